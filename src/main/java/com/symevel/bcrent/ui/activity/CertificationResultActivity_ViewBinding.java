/*
 * Wires CertificationResultActivity to its layout. The constructor looks up the title text and
 * root layout, stores them in the activity's fields, and attaches debouncing click listeners: the
 * back arrow goes to back(), and both result buttons go to operate(). Each clicked view is kept in
 * a field so that unbind can detach its listener. unbind clears everything once and throws if it
 * is called a second time.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class CertificationResultActivity_ViewBinding implements Unbinder {
  private CertificationResultActivity target;

  private View view2131230874;

  private View view2131231128;

  private View view2131231129;

  @UiThread
  public CertificationResultActivity_ViewBinding(CertificationResultActivity target) {
    // Binding against the window's decor view means the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationResultActivity_ViewBinding(final CertificationResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_certification_result = Utils.findRequiredViewAsType(source, R.id.activity_certification_result, "field 'activity_certification_result'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification_result_home, "method 'operate'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView before passing it to operate, which
        // switches on its id.
        target.operate(Utils.<TextView>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification_result_train, "method 'operate'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TextView>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_certification_result = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which is
    // captured as the final target.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
  }
}
