/*
 * Minimal contract: a String message and a beans value passed as a String, with no loading
 * callbacks.
 */
package com.symevel.bcrent.ui.iView;

public interface IWXPayView extends IBaseView {
    void showTips(String msg);
    void showBeans(String beans);
}
