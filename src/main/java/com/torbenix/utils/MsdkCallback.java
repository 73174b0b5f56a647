/*
 * Turns MSDK callbacks into messages for the Unity object SDKManager. Each login result becomes
 * JSON: code 0 with platform, openId, accessToken, pf and token, or code -1 with a message. It is
 * sent as OnAutoLogin or OnLogin, chosen by SDKApi.s_isAutoLogin. A wake-up that needs an account
 * choice sends nothing to the game; it only sets two SDKApi flags.
 */
package com.torbenix.utils;

import android.app.Activity;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.CallbackFlag;
import com.tencent.msdk.tools.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MSDK's observer: sends the game each login result and notes a wake-up by another account.
 */
public class MsdkCallback implements WGPlatformObserver
{
	//接收SDK消息的游戏对象
	public static final String GAME_OBJECT = "SDKManager";

	/**
	 * The constructor only logs the activity's class; it does not keep the activity.
	 */
	public MsdkCallback(Activity activity)
	{
		Logger.d("MsdkCallback for " + activity.getClass().getName());
	}

	public static String PackLoginInfo(int platform, String openId, String accessToken, String pf, String token)
	{
		try
		{
			return new JSONObject().put("code", LoginCode.SUCCESS).put("platform", platform).put("openId", openId)
					.put("accessToken", accessToken).put("pf", pf).put("token", token).toString();
		}
		catch (JSONException e)
		{
			// If a put fails, the game gets an error JSON that carries the exception's message
			// instead of the account.
			return LoginCode.makeLoginErrorJson(e.getMessage());
		}
	}

	@Override
	public void OnLoginNotify(LoginRet ret)
	{
		String json;
		// Any flag other than success gives an error with ret.desc. Any platform other than QQ is
		// packed as WeChat, with token type 5 in place of 2.
		if (ret.flag != CallbackFlag.eFlag_Succ)
			json = LoginCode.makeLoginErrorJson(ret.desc);
		else if (ret.platform == WeGame.QQPLATID)
			json = PackLoginInfo(SDKApi.QQ, ret.open_id, ret.getAccessToken(), ret.pf, ret.getTokenByType(2));
		else
			json = PackLoginInfo(SDKApi.WX, ret.open_id, ret.getAccessToken(), ret.pf, ret.getTokenByType(5));
		Logger.d("OnLoginNotify " + json);
		// The method name is read from SDKApi.s_isAutoLogin when this callback runs, which can be
		// later than the login call, not from its value when the login started.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, SDKApi.s_isAutoLogin ? "OnAutoLogin" : "OnLogin", json);
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret)
	{
		Logger.d("OnWakeupNotify platform " + ret.platform + " flag " + ret.flag);
		//拉起游戏的是另一个帐号，等游戏决定是否切换
		if (ret.flag == CallbackFlag.eFlag_NeedSelectAccount)
		{
			// Only eFlag_NeedSelectAccount sets these flags; every other wake-up is only logged.
			SDKApi.switchFlag = true;
			SDKApi.s_isReceiveSwitchUser = true;
		}
	}
}
