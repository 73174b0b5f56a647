package com.tencent.midas.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Midas payment SDK (billing is not rebuilt here): nothing is ever paid, so every
 * request is answered as cancelled by the buyer.
 */
public class APMidasPayAPI
{
	public static void init(Activity activity, APMidasGameRequest request)
	{
		Log.d("Midas", "init, offerId " + request.offerId);
	}

	public static void launchPay(Activity activity, APMidasGameRequest request, IAPMidasPayCallBack callback)
	{
		Log.d("Midas", "pay request for " + request.openId + " in zone " + request.zoneId);
		APMidasResponseInfo info = new APMidasResponseInfo();
		info.resultCode = APMidasResponseInfo.PAYRESULT_CANCEL;
		info.resultMsg = "cancelled";
		callback.MidasPayCallBack(info);
	}
}
