/*
 * Registers the app for XG push, passing the application context rather than the activity itself.
 */
package com.torbenix.utils;

import android.app.Activity;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.msdk.tools.Logger;

/**
 * XG push for the game.
 */
public class XGSDKApi
{
	public static void registerPush(Activity activity)
	{
		Logger.d("XG registerPush");
		XGPushManager.registerPush(activity.getApplicationContext());
	}
}
