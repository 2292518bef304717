/*
 * Binds CertifyDriverActivity's view fields and click handlers in one pass. Nine fields are looked
 * up in the given source view, and the license image both fills its field and gets a click
 * listener that calls photo. The back arrow, the two tabs and submit each get a debouncing
 * listener. The five clicked views are kept in fields so that unbind can remove their listeners.
 * unbind nulls every bound field and listener once; a second call throws.
 */
package com.symevel.bcrent.ui.activity;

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

public class CertifyDriverActivity_ViewBinding implements Unbinder {
  private CertifyDriverActivity target;

  private View view2131230877;

  private View view2131230874;

  private View view2131230926;

  private View view2131230924;

  private View view2131231300;

  @UiThread
  public CertifyDriverActivity_ViewBinding(CertifyDriverActivity target) {
    // Using the decor view means lookups cover the whole window content, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyDriverActivity_ViewBinding(final CertifyDriverActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_certification = Utils.findRequiredViewAsType(source, R.id.activity_certification, "field 'activity_certification'", LinearLayout.class);
    target.tv_certification_upload = Utils.findRequiredViewAsType(source, R.id.tv_certification_upload, "field 'tv_certification_upload'", TextView.class);
    // Both underline views are bound as plain View, so no type check is needed.
    target.v_certification_upload = Utils.findRequiredView(source, R.id.v_certification_upload, "field 'v_certification_upload'");
    target.tv_certification_instruction = Utils.findRequiredViewAsType(source, R.id.tv_certification_instruction, "field 'tv_certification_instruction'", TextView.class);
    target.v_certification_instruction = Utils.findRequiredView(source, R.id.v_certification_instruction, "field 'v_certification_instruction'");
    target.ll_certification_instruction_v = Utils.findRequiredViewAsType(source, R.id.ll_certification_instruction_v, "field 'll_certification_instruction_v'", LinearLayout.class);
    target.ll_certification_upload_v = Utils.findRequiredViewAsType(source, R.id.ll_certification_upload_v, "field 'll_certification_upload_v'", LinearLayout.class);
    // A single lookup serves both the field and the click handler; castView checks that the view
    // is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.iv_certification_driver_license, "field 'iv_certification_driver_license' and method 'photo'");
    target.iv_certification_driver_license = Utils.castView(view, R.id.iv_certification_driver_license, "field 'iv_certification_driver_license'", ImageView.class);
    view2131230877 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap does not run photo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo(Utils.<ImageView>castParam(p0, "doClick", 0, "photo", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification_upload, "method 'tab'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab views call tab with the clicked LinearLayout, and tab switches on its id to
        // choose the pane.
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification_instruction, "method 'tab'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_auditing, "method 'submit'");
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The submit view calls submit with no argument; the token and license url checks happen
        // inside the activity.
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifyDriverActivity target = this.target;
    // Unbinding twice throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_certification = null;
    target.tv_certification_upload = null;
    target.v_certification_upload = null;
    target.tv_certification_instruction = null;
    target.v_certification_instruction = null;
    target.ll_certification_instruction_v = null;
    target.ll_certification_upload_v = null;
    target.iv_certification_driver_license = null;

    // Each of the five kept views loses its listener and reference, so the activity is no longer
    // reachable through them.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
  }
}
