/*
 * Empty subclass; all WeChat callback handling comes from Umeng's WXCallbackActivity.
 */
package com.example.cxz.shadowpro.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
