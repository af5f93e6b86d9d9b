/*
 * Empty activity whose whole behavior comes from the inherited Umeng WXCallbackActivity.
 */
package com.velleno.hiai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
