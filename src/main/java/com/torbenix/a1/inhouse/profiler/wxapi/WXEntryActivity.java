/*
 * Adds no behaviour; all WeChat entry handling is inherited from BaseWXEntryActivity.
 */
package com.torbenix.a1.inhouse.profiler.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity{
}
