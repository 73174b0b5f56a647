package com.tencent.midas.api;

/**
 * Stand-in for the Midas payment SDK's callback.
 */
public interface IAPMidasPayCallBack
{
	void MidasPayCallBack(APMidasResponseInfo info);
}
