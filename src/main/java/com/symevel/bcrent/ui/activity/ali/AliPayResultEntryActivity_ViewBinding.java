/*
 * Connects AliPayResultEntryActivity to its layout: each view id is looked up in a source view
 * tree, cast to the field's type and assigned to the activity. Five clickable views get debouncing
 * listeners that forward to the activity's back, rePay, comment, go2Home and beans methods. The
 * one-argument constructor uses the window's decor view as the source. unbind undoes the bindings
 * by clearing every field and listener, and it may run only once.
 */
package com.symevel.bcrent.ui.activity.ali;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class AliPayResultEntryActivity_ViewBinding implements Unbinder {
    private AliPayResultEntryActivity target;
    /**
     * Each clickable view is kept so unbind can detach its listener, including the two views that
     * have no field in the activity.
     */
    private View view2131230874;
    private View view2131231310;
    private View view2131231309;
    private View view2131231308;
    private View view2131231320;

    @UiThread
    public AliPayResultEntryActivity_ViewBinding(AliPayResultEntryActivity target) {
        // Searching the decor view covers the whole window, so the content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AliPayResultEntryActivity_ViewBinding(final AliPayResultEntryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131230874 = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been released, so one tap cannot trigger back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views that have no click handler are found and cast in a single call.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.activity_ali_pay_result = Utils.findRequiredViewAsType(source, R.id.activity_ali_pay_result, "field 'activity_ali_pay_result'", LinearLayout.class);
        target.iv_pay_succeed = Utils.findRequiredViewAsType(source, R.id.iv_pay_succeed, "field 'iv_pay_succeed'", ImageView.class);
        target.iv_pay_faile = Utils.findRequiredViewAsType(source, R.id.iv_pay_faile, "field 'iv_pay_faile'", ImageView.class);
        target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wc_repay, "field 'tv_wc_repay' and method 'rePay'");
        target.tv_wc_repay = Utils.castView(view, R.id.tv_wc_repay, "field 'tv_wc_repay'", TextView.class);
        view2131231310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rePay();
            }
        });
        target.ll_wx_pay_succeed = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay_succeed, "field 'll_wx_pay_succeed'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_wc_comment, "field 'tv_wc_comment' and method 'comment'");
        target.tv_wc_comment = Utils.castView(view, R.id.tv_wc_comment, "field 'tv_wc_comment'", TextView.class);
        view2131231309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });
        target.tv_wx_pay_beans_amount = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay_beans_amount, "field 'tv_wx_pay_beans_amount'", TextView.class);
        // These ids are looked up only to attach a listener, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_wc_back_to_home, "method 'go2Home'");
        view2131231308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2Home();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx_pay_beans, "method 'beans'");
        view2131231320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.beans();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AliPayResultEntryActivity target = this.target;
        // target is nulled below, so a second call throws here instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.iv_back = null;
        target.tv_title = null;
        target.activity_ali_pay_result = null;
        target.iv_pay_succeed = null;
        target.iv_pay_faile = null;
        target.tv_pay_result = null;
        target.tv_wc_repay = null;
        target.ll_wx_pay_succeed = null;
        target.tv_wc_comment = null;
        target.tv_wx_pay_beans_amount = null;

        // Removing each listener breaks the link from the view to the anonymous class, which holds
        // a reference to the activity.
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231310.setOnClickListener(null);
        view2131231310 = null;
        view2131231309.setOnClickListener(null);
        view2131231309 = null;
        view2131231308.setOnClickListener(null);
        view2131231308 = null;
        view2131231320.setOnClickListener(null);
        view2131231320 = null;
    }
}
