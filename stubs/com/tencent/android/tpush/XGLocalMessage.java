package com.tencent.android.tpush;

/**
 * Stand-in for XG push's local message: what it shows and when (date yyyyMMdd, hour, minute).
 */
public class XGLocalMessage
{
	int type;
	String title = "";
	String content = "";
	String date = "";
	String hour = "";
	String min = "";
	long builderId;

	public void setType(int type)
	{
		this.type = type;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setHour(String hour)
	{
		this.hour = hour;
	}

	public void setMin(String min)
	{
		this.min = min;
	}

	public void setBuilderId(long builderId)
	{
		this.builderId = builderId;
	}
}
