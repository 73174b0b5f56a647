/*
 * Empty subclass; WeChat entry handling is inherited entirely from BaseWXEntryActivity.
 */
package com.tencent.tmgp.ttlz.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity
{

}
