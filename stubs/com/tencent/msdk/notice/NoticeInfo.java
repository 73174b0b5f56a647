package com.tencent.msdk.notice;

/**
 * Stand-in for MSDK's notice: the fields that the project reads.
 */
public class NoticeInfo
{
	public String mNoticeTitle = "";
	public String mNoticeContent = "";
	public String mNoticeContentWebUrl = "";
}
