/*
 * Binds ExtraPayActivity's annotated view fields and its back and pay click handlers to views in
 * the layout, and removes them again in unbind. The one-argument constructor uses the window's
 * decor view as the root, so the activity's content view must already be set. Each lookup is
 * required: a missing id or a view of the wrong type throws at bind time, with the field or method
 * name in the message. Clicks go through DebouncingOnClickListener, which ignores rapid repeat
 * clicks.
 */
package com.symevel.bcrent.ui.activity.rent;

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

public class ExtraPayActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null in unbind, which also marks the bindings as cleared.
     */
    private ExtraPayActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View backView;
    private View payView;

    @UiThread
    public ExtraPayActivity_ViewBinding(ExtraPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtraPayActivity_ViewBinding(final ExtraPayActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_extra_pay_no = Utils.findRequiredViewAsType(source, R.id.tv_extra_pay_no, "field 'tv_extra_pay_no'", TextView.class);
        target.tv_extra_pay_fix = Utils.findRequiredViewAsType(source, R.id.tv_extra_pay_fix, "field 'tv_extra_pay_fix'", TextView.class);
        target.tv_extra_pay_sos = Utils.findRequiredViewAsType(source, R.id.tv_extra_pay_sos, "field 'tv_extra_pay_sos'", TextView.class);
        target.tv_extra_pay_wu = Utils.findRequiredViewAsType(source, R.id.tv_extra_pay_wu, "field 'tv_extra_pay_wu'", TextView.class);
        target.tv_extra_pay_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_extra_pay_total_amount, "field 'tv_extra_pay_total_amount'", TextView.class);
        target.tv_extra_pay_real_amount = Utils.findRequiredViewAsType(source, R.id.tv_extra_pay_real_amount, "field 'tv_extra_pay_real_amount'", TextView.class);
        target.activity_extra_pay = Utils.findRequiredViewAsType(source, R.id.activity_extra_pay, "field 'activity_extra_pay'", LinearLayout.class);
        target.cb_extra_wcpay = Utils.findRequiredViewAsType(source, R.id.cb_extra_wcpay, "field 'cb_extra_wcpay'", CheckBox.class);
        target.cb_extra_alipay = Utils.findRequiredViewAsType(source, R.id.cb_extra_alipay, "field 'cb_extra_alipay'", CheckBox.class);

        // Back and confirm are bound only as click targets, not as fields.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_extra_pay_confirm, "method 'pay'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExtraPayActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_extra_pay_no = null;
        target.tv_extra_pay_fix = null;
        target.tv_extra_pay_sos = null;
        target.tv_extra_pay_wu = null;
        target.tv_extra_pay_total_amount = null;
        target.tv_extra_pay_real_amount = null;
        target.activity_extra_pay = null;
        target.cb_extra_wcpay = null;
        target.cb_extra_alipay = null;

        // Removing the listeners drops the anonymous classes that still hold the activity.
        backView.setOnClickListener(null);
        backView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
