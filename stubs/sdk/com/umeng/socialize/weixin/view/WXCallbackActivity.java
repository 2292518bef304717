// Stand-in for the Umeng share SDK: the activity WeChat calls back after a share.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
