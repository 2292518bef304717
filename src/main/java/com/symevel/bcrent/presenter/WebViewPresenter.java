/*
 * Holds the web page screen's context and view through BasePresenter and adds no behaviour of its
 * own; release frees nothing.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;

import com.symevel.bcrent.ui.iView.IWebViewView;

public class WebViewPresenter extends BasePresenter<IWebViewView>{
    public WebViewPresenter(Context context, IWebViewView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }
}
