/*
 * Only initView and the two showTips overloads, one taking an int resource id and one taking a
 * String.
 */
package com.symevel.bcrent.ui.iView;

public interface IWelcomeView extends IBaseView {
    void showTips(int resId);
    void showTips(String s);
}
