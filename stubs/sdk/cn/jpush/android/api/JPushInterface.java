// Stand-in for the JPush SDK: no device is registered for push here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Always "", the id of a device that has not registered.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
