/*
 * Connects PayActivity's annotated fields to the views in its layout and wires the back, top-up
 * and confirm buttons to its back and operate methods. The constructor must run before the
 * activity uses any bound field. unbind reverses each field assignment and listener so the
 * activity and its views can be released, and a second call throws.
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
 * Keeps the target and the three clickable views so unbind can detach their listeners.
 */
public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * Views whose listeners unbind must clear: iv_back, tv_pay_topup and tv_pay_confirm, in that
     * order.
     */
    private View view2131230874;
    private View view2131231247;
    private View view2131231237;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Searches from the window's decor view, so any view in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout change fails here rather than later as a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.activity_pay = Utils.findRequiredViewAsType(source, R.id.activity_pay, "field 'activity_pay'", LinearLayout.class);
        target.cb_pay_bean = Utils.findRequiredViewAsType(source, R.id.cb_pay_bean, "field 'cb_pay_bean'", CheckBox.class);
        target.cb_pay_wechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'cb_pay_wechat'", CheckBox.class);
        target.cb_pay_alipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'cb_pay_alipay'", CheckBox.class);
        target.tv_pay_real_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_real_amount, "field 'tv_pay_real_amount'", TextView.class);

        target.tv_pay_mileage_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_mileage_amount, "field 'tv_pay_mileage_amount'", TextView.class);
        target.tv_pay_mileage = Utils.findRequiredViewAsType(source, R.id.tv_pay_mileage, "field 'tv_pay_mileage'", TextView.class);
        target.tv_pay_other = Utils.findRequiredViewAsType(source, R.id.tv_pay_other, "field 'tv_pay_other'", TextView.class);
        target.tv_pay_time_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_amount, "field 'tv_pay_time_amount'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_pay_silver_beans = Utils.findRequiredViewAsType(source, R.id.tv_pay_silver_beans, "field 'tv_pay_silver_beans'", TextView.class);
        target.tv_pay_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_amount, "field 'tv_pay_total_amount'", TextView.class);
        target.tv_pay_gold_beans = Utils.findRequiredViewAsType(source, R.id.tv_pay_gold_beans, "field 'tv_pay_gold_beans'", TextView.class);

        View view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run back
        // or operate twice.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Both buttons share operate, which tells them apart by the view id passed as p0.
        view = Utils.findRequiredView(source, R.id.tv_pay_topup, "method 'operate'");
        view2131231247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_confirm, "method 'operate'");
        view2131231237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // running against fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.activity_pay = null;
        target.cb_pay_bean = null;
        target.cb_pay_wechat = null;
        target.cb_pay_alipay = null;
        target.tv_pay_real_amount = null;

        target.tv_pay_mileage_amount = null;
        target.tv_pay_mileage = null;
        target.tv_pay_other = null;
        target.tv_pay_time_amount = null;
        target.tv_pay_time = null;
        target.tv_pay_silver_beans = null;
        target.tv_pay_total_amount = null;
        target.tv_pay_gold_beans = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231247.setOnClickListener(null);
        view2131231247 = null;
        view2131231237.setOnClickListener(null);
        view2131231237 = null;
    }
}
