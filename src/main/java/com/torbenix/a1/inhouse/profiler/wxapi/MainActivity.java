/*
 * Wraps the Unity player activity and forwards its lifecycle and new intents to WGPlatform.
 * Protected wrapper methods delegate login, notification, sharing and payment work to SDKApi and
 * Pay, passing this activity as context where required. SDKApi.init runs in onCreate, so that
 * setup precedes any wrapper that uses the activity.
 */
package com.torbenix.a1.inhouse.profiler.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.torbenix.utils.Pay;
import com.torbenix.utils.SDKApi;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    static {
        // Runs once, when the class is initialized and before onCreate. A missing NativeRQD
        // library surfaces as UnsatisfiedLinkError.
        System.loadLibrary("NativeRQD");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("msdk create!");
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so SDKApi receives an activity whose base setup has
        // completed.
        SDKApi.init (this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d("onNewIntent");
        super.onNewIntent(intent);
        // 判断是否是大厅拉起
        if (WGPlatform.wakeUpFromHall(intent)) {
            Logger.d("LoginPlatform is Hall");
        } else {
            Logger.d("LoginPlatform is not Hall");
            // Not reached for hall launches, which keeps a hall intent from also being handled as
            // a callback.
            WGPlatform.handleCallback(intent);
        }
        LoginRet ret = new LoginRet();
        // WGGetLoginRecord populates the given LoginRet. The log fires only when the platform
        // equals the QQ or WeChat id.
        WGPlatform.WGGetLoginRecord(ret);
        if (ret.platform == WeGame.QQPLATID || ret.platform == WeGame.WXPLATID) {
            Logger.d("模拟登录");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WGPlatform.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WGPlatform.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass destroy, so WGPlatform is notified last.
        WGPlatform.onDestory(this);
        Logger.d("onDestroy");
    }

    protected boolean loginQQ(){
        return SDKApi.loginQQ(this);
    }

    protected boolean loginWX() {
        return SDKApi.loginWX(this);
    }

    protected boolean logout(){
        return SDKApi.logout(this);
    }

    protected String autoLogin(){
        return SDKApi.autoLogin(this);
    }

    protected boolean isWXInstall() {
        return SDKApi.isWXInstall();
    }

    protected boolean autoLoginNew(){
        return SDKApi.autoLoginNew(this);
    }

    protected void addLocalNotification(String clock, String title, String body) {
        SDKApi.addLocalNotification(this, clock, title, body);
    }

    protected void inviteFriend() {
        SDKApi.inviteFriend(this);
    }

    protected void launchPay(final int lv, final int zoneid) {
        Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                Pay.launchPay(MainActivity.this, lv, zoneid);
            }
        };
        // runOnUiThread runs immediately when already on the main thread and otherwise queues the
        // task there. As a result, Pay.launchPay always executes on the UI thread.
        runOnUiThread(_runnable);
    }

    protected void launchOpenService(int lv, int zoneid, String serviceCode) {
        Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                // The three parameters are captured without final. That compiles only while none
                // of them is reassigned.
                Pay.launchOpenService(MainActivity.this, lv, zoneid, serviceCode);
            }
        };
        runOnUiThread(_runnable);
    }

    protected void flauntSelf(int scene, String path) {
        SDKApi.flauntSelf(scene, path);
    }

    protected String RequestNotify(int scene) {
        return SDKApi.requestNotify(scene);
    }

    protected void sendStructMsg(String title, String msg) {
        SDKApi.sendStructMsg(this, title, msg);
    }

    protected boolean isLoginWXorQQBefore() {
        return SDKApi.isLoginWXorQQBefore(this);
    }

    protected boolean isReceivedSwitchUserNotify() {
        return SDKApi.isReceivedSwitchUserNotify();
    }

    protected void initPath(String path) {
        SDKApi.initPath(path);
    }

}
