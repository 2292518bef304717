// Stand-in for the WeChat OpenSDK: a response WeChat sends back to the app's entry activity,
// carried in the intent's extras.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    /**
     * Extra holding the response's getType().
     */
    public static final String EXTRA_TYPE = "wxapi_resp_type";
    /**
     * Extra holding the response's errCode.
     */
    public static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";

    /**
     * 0 success, -1 error, -2 cancelled by the user.
     */
    public int errCode;

    public abstract int getType();

    /**
     * Writes this response into extras that IWXAPI.handleIntent reads back.
     */
    public void toBundle(Bundle bundle) {
        bundle.putInt(EXTRA_TYPE, getType());
        bundle.putInt(EXTRA_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(EXTRA_ERR_CODE);
    }
}
