package com.symevel.bcrent.presenter;

import android.content.Context;

import com.symevel.bcrent.ui.iView.IBaseView;

/**
 * Holds the context and the view a presenter works for. The context is the activity that created
 * the presenter.
 */
public abstract class BasePresenter<V extends IBaseView> {

    protected Context context;
    protected V iView;

    public BasePresenter(Context context, V iView) {
        this.context = context;
        this.iView = iView;
    }

    public void init() {

    }

    public abstract void release();
}
