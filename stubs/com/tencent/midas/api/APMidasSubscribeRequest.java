package com.tencent.midas.api;

/**
 * Stand-in for the Midas payment SDK's request for a service: a game request with its code.
 */
public class APMidasSubscribeRequest extends APMidasGameRequest
{
	public String serviceCode = "";
}
