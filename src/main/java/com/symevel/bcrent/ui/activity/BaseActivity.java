package com.symevel.bcrent.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the presenter-backed screens. onCreate sets the layout, binds the views, then calls
 * initPresenter and initView in that order. onDestroy only clears the bindings; releasing the
 * presenter is left to the subclass.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    protected P presenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract int getLayoutResId();

    protected abstract void initPresenter();

    public abstract void initView();
}
