package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's QQ share scenes.
 */
public enum eQQScene
{
	QQScene_None, QQScene_Session, QQScene_QZone
}
