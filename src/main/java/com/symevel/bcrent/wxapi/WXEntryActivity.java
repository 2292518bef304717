/*
 * Receives WeChat callbacks by inheriting WXCallbackActivity and adds no behavior of its own.
 */
package com.symevel.bcrent.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
