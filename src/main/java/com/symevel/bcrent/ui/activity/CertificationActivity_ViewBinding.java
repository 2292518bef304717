/*
 * Connects CertificationActivity to its layout through ButterKnife. The constructor looks up each
 * required view in the given root, stores it in the activity's fields, and attaches debouncing
 * click listeners that forward to photo, back, tab and submit. The one-argument constructor uses
 * the window's decor view as the root. unbind can run only once; it clears the activity's view
 * fields and detaches every listener.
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

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CertificationActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners later.
   */
  private View viewIdcardFront;
  private View viewIdcardBack;
  private View viewIdcardHand;
  private View viewBack;
  private View viewUploadTab;
  private View viewInstructionTab;
  private View viewSubmit;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // The decor view holds the whole window, so every id below is looked up in the full content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time instead of as a null field later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_certification = Utils.findRequiredViewAsType(source, R.id.activity_certification, "field 'activity_certification'", LinearLayout.class);
    target.tv_certification_upload = Utils.findRequiredViewAsType(source, R.id.tv_certification_upload, "field 'tv_certification_upload'", TextView.class);
    // The underline views are stored as plain View, so no cast is needed for them.
    target.v_certification_upload = Utils.findRequiredView(source, R.id.v_certification_upload, "field 'v_certification_upload'");
    target.tv_certification_instruction = Utils.findRequiredViewAsType(source, R.id.tv_certification_instruction, "field 'tv_certification_instruction'", TextView.class);
    target.v_certification_instruction = Utils.findRequiredView(source, R.id.v_certification_instruction, "field 'v_certification_instruction'");
    target.edt_certification_real_name = Utils.findRequiredViewAsType(source, R.id.edt_certification_real_name, "field 'edt_certification_real_name'", EditText.class);
    target.edt_certification_card_no = Utils.findRequiredViewAsType(source, R.id.edt_certification_card_no, "field 'edt_certification_card_no'", EditText.class);
    target.ll_certification_instruction_v = Utils.findRequiredViewAsType(source, R.id.ll_certification_instruction_v, "field 'll_certification_instruction_v'", LinearLayout.class);
    target.ll_certification_upload_v = Utils.findRequiredViewAsType(source, R.id.ll_certification_upload_v, "field 'll_certification_upload_v'", LinearLayout.class);
    // Each photo slot is found once, cast for the activity field and kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_certification_idcard_front, "field 'iv_certification_idcard_front' and method 'photo'");
    target.iv_certification_idcard_front = Utils.castView(view, R.id.iv_certification_idcard_front, "field 'iv_certification_idcard_front'", ImageView.class);
    viewIdcardFront = view;
    // The debouncing listener drops a second tap that arrives before the first is handled. The
    // clicked view is passed on cast to ImageView, so photo can tell the slots apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo(Utils.<ImageView>castParam(p0, "doClick", 0, "photo", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certification_idcard_back, "field 'iv_certification_idcard_back' and method 'photo'");
    target.iv_certification_idcard_back = Utils.castView(view, R.id.iv_certification_idcard_back, "field 'iv_certification_idcard_back'", ImageView.class);
    viewIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo(Utils.<ImageView>castParam(p0, "doClick", 0, "photo", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_certification_idcard_hand, "field 'iv_certification_idcard_hand' and method 'photo'");
    target.iv_certification_idcard_hand = Utils.castView(view, R.id.iv_certification_idcard_hand, "field 'iv_certification_idcard_hand'", ImageView.class);
    viewIdcardHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo(Utils.<ImageView>castParam(p0, "doClick", 0, "photo", 0));
      }
    });
    // The back button, both tabs and the submit button bind only to methods, so no activity field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification_upload, "method 'tab'");
    viewUploadTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab headers call the same tab method with the clicked LinearLayout, and tab
        // switches on its id.
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification_instruction, "method 'tab'");
    viewInstructionTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_auditing, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The submit button calls submit with no arguments; all its checks happen in the activity.
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's fields can
    // still be reset below.
    CertificationActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer points at views of the old layout.
    target.tv_title = null;
    target.activity_certification = null;
    target.tv_certification_upload = null;
    target.v_certification_upload = null;
    target.tv_certification_instruction = null;
    target.v_certification_instruction = null;
    target.edt_certification_real_name = null;
    target.edt_certification_card_no = null;
    target.ll_certification_instruction_v = null;
    target.ll_certification_upload_v = null;
    target.iv_certification_idcard_front = null;
    target.iv_certification_idcard_back = null;
    target.iv_certification_idcard_hand = null;

    // Each listener is removed and its holder dropped, so the views no longer reach the activity
    // through the anonymous listeners.
    viewIdcardFront.setOnClickListener(null);
    viewIdcardFront = null;
    viewIdcardBack.setOnClickListener(null);
    viewIdcardBack = null;
    viewIdcardHand.setOnClickListener(null);
    viewIdcardHand = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUploadTab.setOnClickListener(null);
    viewUploadTab = null;
    viewInstructionTab.setOnClickListener(null);
    viewInstructionTab = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
