/*
 * Takes all WeChat callback handling from umeng's WXCallbackActivity and adds nothing of its own.
 */
package com.teldenex.wxapi

import com.umeng.weixin.callback.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
