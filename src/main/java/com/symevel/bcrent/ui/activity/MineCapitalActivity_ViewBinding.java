/*
 * Wires MineCapitalActivity's view fields and click handlers to views found under a source view,
 * and undoes that wiring in unbind. The constructor looks up each required view by id through
 * butterknife's Utils and casts it to the field's widget type. For each clickable view it keeps
 * the view in a private field and attaches a DebouncingOnClickListener that forwards the click to
 * target.operate or target.back. Unbind runs at most once: it nulls the target's fields, detaches
 * every stored listener and drops its own target reference, so a second call throws.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

/**
 * Holds the bound activity and the clickable views so that unbind can reach them after the
 * constructor returns.
 */
public class MineCapitalActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private MineCapitalActivity target;

    /**
     * Each of these ten fields keeps one view that received a click listener, so unbind can call
     * setOnClickListener(null) on it; views bound only as target fields get no slot here.
     */
    private View view2131231118;
    private View view2131231116;
    private View view2131231114;
    private View view2131231110;
    private View view2131231112;
    private View view2131231113;
    private View view2131231115;
    private View view2131231111;
    private View view2131230874;
    private View view2131231119;

    /**
     * Searches the activity's whole window, via its decor view, so the activity's content must
     * already be set when this runs or the required lookups fail.
     */
    @UiThread
    public MineCapitalActivity_ViewBinding(MineCapitalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCapitalActivity_ViewBinding(final MineCapitalActivity target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view between its lookup, its cast to a field
        // and its listener registration.
        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.activity_mine_capital = Utils.findRequiredViewAsType(source, R.id.activity_mine_capital, "field 'activity_mine_capital'", LinearLayout.class);
        target.ll_capital_bean = Utils.findRequiredViewAsType(source, R.id.ll_capital_bean, "field 'll_capital_bean'", LinearLayout.class);
        target.ll_capital_deposit = Utils.findRequiredViewAsType(source, R.id.ll_capital_deposit, "field 'll_capital_deposit'", LinearLayout.class);
        // Uses findRequiredView plus castView rather than findRequiredViewAsType because the same
        // view serves both as a target field and as a listener host, and the description names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_capital_gold_bean, "field 'tv_capital_gold_bean' and method 'operate'");
        target.tv_capital_gold_bean = Utils.castView(view, R.id.tv_capital_gold_bean, "field 'tv_capital_gold_bean'", TextView.class);
        view2131231118 = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so a double
        // tap reaches operate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to operate's parameter type; its extra
                // arguments only feed the error message if that cast fails. Because operate
                // receives the clicked view, this one method serves all eight amount views plus
                // the pay view and must tell them apart itself.
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_capital_deposit, "field 'tv_capital_deposit' and method 'operate'");
        target.tv_capital_deposit = Utils.castView(view, R.id.tv_capital_deposit, "field 'tv_capital_deposit'", TextView.class);
        view2131231116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        // The bean options 50, 100, 200, 300, 500 and 1000 repeat the same pattern, each with its
        // own slot so that unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_capital_bean_50, "field 'tv_capital_bean_50' and method 'operate'");
        target.tv_capital_bean_50 = Utils.castView(view, R.id.tv_capital_bean_50, "field 'tv_capital_bean_50'", TextView.class);
        view2131231114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_capital_bean_100, "field 'tv_capital_bean_100' and method 'operate'");
        target.tv_capital_bean_100 = Utils.castView(view, R.id.tv_capital_bean_100, "field 'tv_capital_bean_100'", TextView.class);
        view2131231110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_capital_bean_200, "field 'tv_capital_bean_200' and method 'operate'");
        target.tv_capital_bean_200 = Utils.castView(view, R.id.tv_capital_bean_200, "field 'tv_capital_bean_200'", TextView.class);
        view2131231112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_capital_bean_300, "field 'tv_capital_bean_300' and method 'operate'");
        target.tv_capital_bean_300 = Utils.castView(view, R.id.tv_capital_bean_300, "field 'tv_capital_bean_300'", TextView.class);
        view2131231113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_capital_bean_500, "field 'tv_capital_bean_500' and method 'operate'");
        target.tv_capital_bean_500 = Utils.castView(view, R.id.tv_capital_bean_500, "field 'tv_capital_bean_500'", TextView.class);
        view2131231115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_capital_bean_1000, "field 'tv_capital_bean_1000' and method 'operate'");
        target.tv_capital_bean_1000 = Utils.castView(view, R.id.tv_capital_bean_1000, "field 'tv_capital_bean_1000'", TextView.class);
        view2131231111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        // These views are bound as fields only; with no listener attached they need no slot for
        // unbind.
        target.tv_mine_capital_deposit = Utils.findRequiredViewAsType(source, R.id.tv_mine_capital_deposit, "field 'tv_mine_capital_deposit'", TextView.class);
        target.tv_mine_capital_gold = Utils.findRequiredViewAsType(source, R.id.tv_mine_capital_gold, "field 'tv_mine_capital_gold'", TextView.class);
        target.tv_mine_capital_silver = Utils.findRequiredViewAsType(source, R.id.tv_mine_capital_silver, "field 'tv_mine_capital_silver'", TextView.class);
        target.tv_capital_amount = Utils.findRequiredViewAsType(source, R.id.tv_capital_amount, "field 'tv_capital_amount'", TextView.class);
        target.tv_capital_deposit_amount = Utils.findRequiredViewAsType(source, R.id.tv_capital_deposit_amount, "field 'tv_capital_deposit_amount'", TextView.class);
        target.cb_capital_wcpay = Utils.findRequiredViewAsType(source, R.id.cb_capital_wcpay, "field 'cb_capital_wcpay'", CheckBox.class);
        target.cb_capital_alipay = Utils.findRequiredViewAsType(source, R.id.cb_capital_alipay, "field 'cb_capital_alipay'", CheckBox.class);
        // The back view has no field on target; only its listener is bound, so view2131230874 is
        // the sole reference to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Like the back view, the pay view is bound without a field, yet it shares operate with
        // the amount views.
        view = Utils.findRequiredView(source, R.id.tv_capital_pay, "method 'operate'");
        view2131231119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
            }
        });
    }

    /**
     * CallSuper makes any subclass that overrides unbind call this version too.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineCapitalActivity target = this.target;
        // A second call throws instead of silently succeeding, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so the view hierarchy
        // can be released even if the activity object lives on.
        target.tv_title = null;
        target.activity_mine_capital = null;
        target.ll_capital_bean = null;
        target.ll_capital_deposit = null;
        target.tv_capital_gold_bean = null;
        target.tv_capital_deposit = null;
        target.tv_capital_bean_50 = null;
        target.tv_capital_bean_100 = null;
        target.tv_capital_bean_200 = null;
        target.tv_capital_bean_300 = null;
        target.tv_capital_bean_500 = null;
        target.tv_capital_bean_1000 = null;
        target.tv_mine_capital_deposit = null;
        target.tv_mine_capital_gold = null;
        target.tv_mine_capital_silver = null;
        target.tv_capital_amount = null;
        target.tv_capital_deposit_amount = null;
        target.cb_capital_wcpay = null;
        target.cb_capital_alipay = null;

        // Each anonymous listener captures target, so detaching them stops the views from keeping
        // the activity reachable.
        view2131231118.setOnClickListener(null);
        view2131231118 = null;
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231114.setOnClickListener(null);
        view2131231114 = null;
        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231112.setOnClickListener(null);
        view2131231112 = null;
        view2131231113.setOnClickListener(null);
        view2131231113 = null;
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231119.setOnClickListener(null);
        view2131231119 = null;
    }
}
