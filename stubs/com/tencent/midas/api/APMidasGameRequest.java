package com.tencent.midas.api;

/**
 * Stand-in for the Midas payment SDK's request for game currency: the fields that Pay fills.
 */
public class APMidasGameRequest
{
	public String offerId = "";
	public String openId = "";
	public String openKey = "";
	public String sessionId = "";
	public String sessionType = "";
	public String pf = "";
	public String zoneId = "";
	public String reserv = "";
}
