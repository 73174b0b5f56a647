/*
 * Starts Midas purchases, of game currency or of a subscribed service, and reports each result to
 * the Unity object as OnPayResult, with the result code and message. init must run first: it
 * stores the offer id that fill copies into every later request, and before init requests carry an
 * empty offer id. fill reads the MSDK login record on each call, so a payment goes to whoever is
 * logged in at that moment. The session fields are chosen by SDKApi's current platform.
 */
package com.torbenix.utils;

import android.app.Activity;

import com.tencent.midas.api.APMidasGameRequest;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponseInfo;
import com.tencent.midas.api.APMidasSubscribeRequest;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing through Midas: the QQ app id is the offer id, each request carries the logged-in
 * account, and the result goes to the game.
 */
public class Pay
{
	/**
	 * Set only by init; copied into each request by fill.
	 */
	private static String s_offerId = "";

	private static final IAPMidasPayCallBack s_callback = new IAPMidasPayCallBack()
	{
		@Override
		public void MidasPayCallBack(APMidasResponseInfo info)
		{
			// If the JSON cannot be built, the game still gets OnPayResult, with an empty string.
			String json = "";
			try
			{
				json = new JSONObject().put("code", info.resultCode).put("msg", info.resultMsg).toString();
			}
			catch (JSONException e)
			{
				Logger.e("pay result " + e);
			}
			Logger.d("pay result " + json);
			UnityPlayer.UnitySendMessage(MsdkCallback.GAME_OBJECT, "OnPayResult", json);
		}
	};

	public static void init(String qqAppId, Activity activity)
	{
		s_offerId = qqAppId;
		APMidasGameRequest request = new APMidasGameRequest();
		request.offerId = qqAppId;
		APMidasPayAPI.init(activity, request);
	}

	public static void launchPay(Activity activity, int lv, int zoneid)
	{
		APMidasGameRequest request = new APMidasGameRequest();
		fill(request, lv, zoneid);
		APMidasPayAPI.launchPay(activity, request, s_callback);
	}

	public static void launchOpenService(Activity activity, int lv, int zoneId, String serviceCode)
	{
		APMidasSubscribeRequest request = new APMidasSubscribeRequest();
		fill(request, lv, zoneId);
		// fill does not touch serviceCode, so setting it after fill is enough.
		request.serviceCode = serviceCode;
		APMidasPayAPI.launchPay(activity, request, s_callback);
	}

	private static void fill(APMidasGameRequest request, int lv, int zoneId)
	{
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		request.offerId = s_offerId;
		request.openId = ret.open_id;
		request.pf = ret.pf;
		// Numbers travel as text: zone 3 gives zoneId "3", and level 10 gives reserv "10".
		request.zoneId = String.valueOf(zoneId);
		request.reserv = String.valueOf(lv);
		// A QQ login sends token type 2 as the open key under openid/kp_actoken. Any other
		// platform sends the access token under hy_gameid/wc_actoken.
		if (SDKApi.getCurrentLoginPlatform() == SDKApi.QQ)
		{
			request.sessionId = "openid";
			request.sessionType = "kp_actoken";
			request.openKey = ret.getTokenByType(2);
		}
		else
		{
			request.sessionId = "hy_gameid";
			request.sessionType = "wc_actoken";
			request.openKey = ret.getAccessToken();
		}
	}
}
