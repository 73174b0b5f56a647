package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's observer: the login and wake-up notices that the project's callback takes.
 */
public interface WGPlatformObserver
{
	void OnLoginNotify(LoginRet ret);

	void OnWakeupNotify(WakeupRet ret);
}
