package com.tencent.msdk.notice;

/**
 * Stand-in for MSDK's notice types.
 */
public enum eMSG_NOTICETYPE
{
	eMSG_NOTICETYPE_ALERT
}
