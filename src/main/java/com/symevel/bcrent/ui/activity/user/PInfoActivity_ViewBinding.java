/*
 * Connects the views of a PInfoActivity layout to the activity's fields and click handlers, and
 * later disconnects them. The constructor looks up each view by id under a source view and stores
 * it in a field of the target. It attaches debouncing click listeners that call save, back or
 * operate on the activity. The views that receive listeners are also kept here so unbind can
 * detach them, and unbind may run only once, after construction.
 */
package com.symevel.bcrent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;
import com.symevel.bcrent.utils.CircleImageView;

public class PInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound, set to null by unbind, which is how a repeated unbind is detected.
     */
    private PInfoActivity target;

    /**
     * Views that received a click listener, held only so unbind can clear those listeners again.
     */
    private View view2131231281;
    private View view2131230874;
    private View view2131231072;
    private View view2131231073;
    private View view2131231071;

    @UiThread
    public PInfoActivity_ViewBinding(PInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PInfoActivity_ViewBinding(final PInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException, quoting the description string,
        // when the id is absent under source; the AsType form also fails if the view is not of the
        // given class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view is looked up once and serves both as the field and as the click source;
        // castView then checks its type against the field.
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'save'");
        target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        view2131231281 = view;
        // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick
        // double tap runs save once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        target.activity_pinfo = Utils.findRequiredViewAsType(source, R.id.activity_pinfo, "field 'activity_pinfo'", LinearLayout.class);
        target.civ_pinfo_avatar = Utils.findRequiredViewAsType(source, R.id.civ_pinfo_avatar, "field 'civ_pinfo_avatar'", CircleImageView.class);
        target.tv_pinfo_name = Utils.findRequiredViewAsType(source, R.id.tv_pinfo_name, "field 'tv_pinfo_name'", TextView.class);
        target.tv_pinfo_phone = Utils.findRequiredViewAsType(source, R.id.tv_pinfo_phone, "field 'tv_pinfo_phone'", TextView.class);
        target.edt_pinfo_addr = Utils.findRequiredViewAsType(source, R.id.edt_pinfo_addr, "field 'edt_pinfo_addr'", EditText.class);
        target.edt_pinfo_email = Utils.findRequiredViewAsType(source, R.id.edt_pinfo_email, "field 'edt_pinfo_email'", EditText.class);
        target.tv_pinfo_type = Utils.findRequiredViewAsType(source, R.id.tv_pinfo_type, "field 'tv_pinfo_type'", TextView.class);
        target.tv_pinfo_area = Utils.findRequiredViewAsType(source, R.id.tv_pinfo_area, "field 'tv_pinfo_area'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbr_pinfo_avatar, "method 'operate'");
        view2131231072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TableRow for operate and throws if it is
                // another type; all three rows share operate, which tells them apart by the row
                // passed in.
                target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tbr_pinfo_type, "method 'operate'");
        view2131231073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.tbr_pinfo_area, "method 'operate'");
        view2131231071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PInfoActivity target = this.target;
        // A second unbind throws instead of running again, because the first call cleared the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity keeps no view references after unbinding.
        target.tv_title = null;
        target.tv_right_text = null;
        target.activity_pinfo = null;
        target.civ_pinfo_avatar = null;
        target.tv_pinfo_name = null;
        target.tv_pinfo_phone = null;
        target.edt_pinfo_addr = null;
        target.edt_pinfo_email = null;
        target.tv_pinfo_type = null;
        target.tv_pinfo_area = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the target.
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231072.setOnClickListener(null);
        view2131231072 = null;
        view2131231073.setOnClickListener(null);
        view2131231073 = null;
        view2131231071.setOnClickListener(null);
        view2131231071 = null;
    }
}
