/*
 * Hosts the Unity player and connects it to the MSDK login and payment layer. The static block
 * loads the NativeRQD library when the class is first initialised. onCreate initialises SDKApi
 * once the Unity activity exists, and the pause, resume and destroy callbacks forward to
 * WGPlatform after the superclass runs. onNewIntent treats an incoming intent either as a hall
 * wake-up or as a platform callback, then reads the stored login record. The other protected
 * methods are one-line wrappers around SDKApi or Pay; the two payment calls are posted to the UI
 * thread.
 */
package com.tencent.tmgp.qrzero;

import android.content.Intent;
import android.os.Bundle;

import com.torbenix.utils.Pay;
import com.torbenix.utils.SDKApi;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity 
{
    static {
        // Runs once at class initialisation, so the native library is in place before onCreate or
        // any wrapper below runs.
        System.loadLibrary("NativeRQD");
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	Logger.d("msdk create!");
        super.onCreate(savedInstanceState);
		// Comes after super.onCreate, so SDKApi receives an activity whose base setup has
		// finished.
		SDKApi.init(this);
		
    }
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		Logger.d("onNewIntent");
		super.onNewIntent(intent);
        // Only intents that wakeUpFromHall does not recognise are passed to handleCallback.
        if(WGPlatform.wakeUpFromHall(intent))
        {
           Logger.d("LoginPlatform is Hall");
        }
        else
        {
           Logger.d("LoginPlatform is not Hall");
           WGPlatform.handleCallback(intent);
        }
        
        // Fills a fresh LoginRet from the stored record; for QQ or WeChat the branch only logs, so
        // login state is not changed here.
        LoginRet ret = new LoginRet();
        WGPlatform.WGGetLoginRecord(ret);
        if(ret.platform == WeGame.QQPLATID||ret.platform == WeGame.WXPLATID)
        {
            Logger.d("模拟登录");
        } 

	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		WGPlatform.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		WGPlatform.onResume();
	}

	@Override
	protected void onDestroy()  
	{
		super.onDestroy();
		// WGPlatform is told of the destruction only after the superclass has torn down.
		WGPlatform.onDestory(this);
		 Logger.d("onDestroy");
	}
	
	/**
	 * Wrappers from here on return SDKApi's result unchanged and pass this activity wherever
	 * SDKApi takes one.
	 */
	protected boolean loginQQ() {
		return SDKApi.loginQQ(this);
	}
	
	protected boolean loginWX() {
		return SDKApi.loginWX(this);
	}
	
	protected boolean logout() {
		return SDKApi.logout(this);
	} 
	
	protected String autoLogin() {
		return SDKApi.autoLogin(this);
	}
	
	protected boolean autoLoginNew() {
		return SDKApi.autoLoginNew(this);
	}
	
	protected boolean isWXInstall() {
		return SDKApi.isWXInstall();
	}
	
	protected void addLocalNotification(String clock, String title, String body) {
		SDKApi.addLocalNotification(this, clock, title, body);
	}
	
	protected void inviteFriend() {
		SDKApi.inviteFriend(this);
	}
	
	protected void launchPay(final int lv, final int zoneid)
	{
		// The Runnable goes through runOnUiThread so callers on other threads can start a payment;
		// lv and zoneid are final so the anonymous class can capture them.
		Runnable _runnable = new Runnable()
		{
			public void run()
			{
				Pay.launchPay(MainActivity.this,lv,zoneid);
			}
		};
		
		runOnUiThread(_runnable);
	}
	
	//服务代码类型支付
	protected void launchOpenService(final int lv, final int zoneId, final String serviceCode) {
		 // Posted to the UI thread the same way as launchPay, and also passes serviceCode through.
		 Runnable runnable = new Runnable() {
			 public void run() {
				 Pay.launchOpenService(MainActivity.this, lv, zoneId, serviceCode);
			 }	
		};		
		runOnUiThread(runnable);
	}
	
	protected void flauntSelf(int _scene, String _path) {
		SDKApi.flauntSelf(_scene, _path);
	}
	
	protected String RequestNotify(int _sceneID) {
		return SDKApi.requestNotify(_sceneID);
	}
	
	protected void sendStructMsg(String _title, String _msg) {
		SDKApi.sendStructMsg(this, _title, _msg);
	}
	
	protected boolean isLoginWXorQQBefore() {
		return SDKApi.isLoginWXorQQBefore(this);
	}
	
	protected boolean isReceivedSwitchUserNotify() {
		return SDKApi.isReceivedSwitchUserNotify();
	}
	
	protected void initPath(String _path) {
		SDKApi.initPath(_path);
	}
}
