/*
 * Binds WipeOutRequestActivity's views and click handlers through ButterKnife's helpers and undoes
 * the binding in unbind. The constructor looks up each required view in the source, assigns the
 * activity's fields, and sets debouncing listeners that call operate for the two image slots and
 * submit, and back for the back icon. Views carrying listeners are kept here so unbind can detach
 * them. unbind works once: it clears target first, then nulls the activity's fields and removes
 * every listener.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class WipeOutRequestActivity_ViewBinding implements Unbinder {
  private WipeOutRequestActivity target;

  private View ivWipeOut1View;
  private View ivWipeOut2View;
  private View ivBackView;
  private View tvWipeOutSubmitView;

  @UiThread
  public WipeOutRequestActivity_ViewBinding(WipeOutRequestActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WipeOutRequestActivity_ViewBinding(final WipeOutRequestActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws; the quoted text names the field in that
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_wipe_out_request = Utils.findRequiredViewAsType(source, R.id.activity_wipe_out_request, "field 'activity_wipe_out_request'", LinearLayout.class);
    target.edt_wipe_out_amount = Utils.findRequiredViewAsType(source, R.id.edt_wipe_out_amount, "field 'edt_wipe_out_amount'", EditText.class);
    target.edt_wipe_out_plate = Utils.findRequiredViewAsType(source, R.id.edt_wipe_out_plate, "field 'edt_wipe_out_plate'", EditText.class);
    target.edt_wipe_out_desc = Utils.findRequiredViewAsType(source, R.id.edt_wipe_out_desc, "field 'edt_wipe_out_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_wipe_out_1, "field 'iv_wipe_out_1' and method 'operate'");
    target.iv_wipe_out_1 = Utils.castView(view, R.id.iv_wipe_out_1, "field 'iv_wipe_out_1'", ImageView.class);
    ivWipeOut1View = view;
    // The debouncing listener drops taps that arrive in quick succession, so operate is not run
    // twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wipe_out_2, "field 'iv_wipe_out_2' and method 'operate'");
    target.iv_wipe_out_2 = Utils.castView(view, R.id.iv_wipe_out_2, "field 'iv_wipe_out_2'", ImageView.class);
    ivWipeOut2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wipe_out_submit, "method 'operate'");
    tvWipeOutSubmitView = view;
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
    WipeOutRequestActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_wipe_out_request = null;
    target.edt_wipe_out_amount = null;
    target.edt_wipe_out_plate = null;
    target.edt_wipe_out_desc = null;
    target.iv_wipe_out_1 = null;
    target.iv_wipe_out_2 = null;

    ivWipeOut1View.setOnClickListener(null);
    ivWipeOut1View = null;
    ivWipeOut2View.setOnClickListener(null);
    ivWipeOut2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWipeOutSubmitView.setOnClickListener(null);
    tvWipeOutSubmitView = null;
  }
}
