/*
 * Callback that reports completion with an integer code.
 */
package com.symevel.bcrent.utils.amap;

public interface ICallBack {
    void onCompleted(int code);
}
