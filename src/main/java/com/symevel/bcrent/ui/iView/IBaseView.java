/*
 * Root view contract with a single no-argument initView method, inherited by each of the other
 * view interfaces here.
 */
package com.symevel.bcrent.ui.iView;

public interface IBaseView {
    void initView();
}
