/*
 * Empty subclass; all WeChat entry behaviour comes from BaseWXEntryActivity.
 */
package com.tencent.tmgp.qrzero.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity{

}
