/*
 * Hosts the Unity player and connects it to the WGPlatform login SDK. Lifecycle callbacks forward
 * pause, resume, destroy and new intents to WGPlatform. Protected wrappers pass login, sharing,
 * notification and payment requests on to SDKApi and Pay, using this activity as context.
 * SDKApi.init runs in onCreate, so the wrappers that pass the activity depend on onCreate having
 * run first.
 */
package com.torbenix.a1;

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
        // Runs when the class is first initialized, before onCreate. If NativeRQD cannot be found,
        // class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeRQD");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("msdk create!");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the Unity player and activity state exist before SDKApi
        // receives this activity.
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
            // Only intents that did not come from the hall reach handleCallback, so a hall launch
            // is not also handled as an SDK callback.
            WGPlatform.handleCallback(intent);
        }
        LoginRet ret = new LoginRet();
        // WGGetLoginRecord fills the passed LoginRet in place. Its platform field is then compared
        // with the QQ and WeChat ids, and any other value skips the log line.
        WGPlatform.WGGetLoginRecord(ret);
        if (ret.platform == WeGame.QQPLATID || ret.platform == WeGame.WXPLATID) {
            Logger.d("模拟登录");
        }
    }

    @Override
    protected void onPause() {
        Logger.d("onPause");
        super.onPause();
        WGPlatform.onPause();
    }

    @Override
    protected void onResume() {
        Logger.d("onResume");
        super.onResume();
        WGPlatform.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is told about destruction only after the superclass has torn down the activity.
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

    protected boolean autoLoginNew(){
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

    protected void launchPay(final int lv, final int zoneid) {
        Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                Pay.launchPay(MainActivity.this, lv, zoneid);
            }
        };
        // If the caller is already on the main thread, runOnUiThread runs the task immediately;
        // otherwise it posts the task to the main thread. Either way, Pay is always invoked on the
        // UI thread.
        runOnUiThread(_runnable);
    }

    protected void launchOpenService(int lv, int zoneid, String serviceCode) {
        Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                // The anonymous class captures lv, zoneid and serviceCode without a final
                // modifier. This compiles only because none of them is reassigned.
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
