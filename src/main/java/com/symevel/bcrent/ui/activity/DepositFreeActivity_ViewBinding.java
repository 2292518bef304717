/*
 * Connects DepositFreeActivity's fields and click handlers to views found under a source view, and
 * undoes that in unbind. Each lookup uses ButterKnife's required-view helpers, and the description
 * strings name the field or method involved when a view is missing or has the wrong type. Every
 * view that receives a listener is also kept in a field of this object, so unbind can detach the
 * listener later. The three photo slots share the upload handler and the two tab containers share
 * the tab handler; those handlers tell the views apart by id.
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

public class DepositFreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as cleared.
   */
  private DepositFreeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTeacher;

  private View viewStudentFront;

  private View viewStudentHome;

  private View viewBack;

  private View viewSubmit;

  private View viewInstructionTab;

  private View viewUploadTab;

  @UiThread
  public DepositFreeActivity_ViewBinding(DepositFreeActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositFreeActivity_ViewBinding(final DepositFreeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_deposit_free = Utils.findRequiredViewAsType(source, R.id.activity_deposit_free, "field 'activity_deposit_free'", LinearLayout.class);
    target.tv_deposit_free_upload = Utils.findRequiredViewAsType(source, R.id.tv_deposit_free_upload, "field 'tv_deposit_free_upload'", TextView.class);
    target.v_deposit_free_upload = Utils.findRequiredView(source, R.id.v_deposit_free_upload, "field 'v_deposit_free_upload'");
    target.tv_deposit_free_instruction = Utils.findRequiredViewAsType(source, R.id.tv_deposit_free_instruction, "field 'tv_deposit_free_instruction'", TextView.class);
    target.v_deposit_free_instruction = Utils.findRequiredView(source, R.id.v_deposit_free_instruction, "field 'v_deposit_free_instruction'");
    target.ll_deposit_free_upload_v = Utils.findRequiredViewAsType(source, R.id.ll_deposit_free_upload_v, "field 'll_deposit_free_upload_v'", LinearLayout.class);
    target.ll_deposit_free_instruction_v = Utils.findRequiredViewAsType(source, R.id.ll_deposit_free_instruction_v, "field 'll_deposit_free_instruction_v'", LinearLayout.class);
    // Each photo slot is looked up once, then both assigned to its field and given a click
    // listener that calls upload.
    view = Utils.findRequiredView(source, R.id.iv_deposit_free_teacher, "field 'iv_deposit_free_teacher' and method 'upload'");
    target.iv_deposit_free_teacher = Utils.castView(view, R.id.iv_deposit_free_teacher, "field 'iv_deposit_free_teacher'", ImageView.class);
    viewTeacher = view;
    // DebouncingOnClickListener is ButterKnife's listener that suppresses rapid repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to ImageView for upload, which then uses its id to set type.
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit_free_student_front, "field 'iv_deposit_free_student_front' and method 'upload'");
    target.iv_deposit_free_student_front = Utils.castView(view, R.id.iv_deposit_free_student_front, "field 'iv_deposit_free_student_front'", ImageView.class);
    viewStudentFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deposit_free_student_home, "field 'iv_deposit_free_student_home' and method 'upload'");
    target.iv_deposit_free_student_home = Utils.castView(view, R.id.iv_deposit_free_student_home, "field 'iv_deposit_free_student_home'", ImageView.class);
    viewStudentHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    target.edt_deposit_free_school = Utils.findRequiredViewAsType(source, R.id.edt_deposit_free_school, "field 'edt_deposit_free_school'", EditText.class);
    // The back button is bound only to a method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Both tab containers call tab, passing the clicked LinearLayout so its id selects the panel.
    view = Utils.findRequiredView(source, R.id.ll_deposit_free_upload, "method 'tab'");
    viewUploadTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deposit_free_instruction, "method 'tab'");
    viewInstructionTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    // The submit button has no field in the activity, only this click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit_auditing, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws instead of running twice. It then
   * nulls every activity field and removes the listener from each kept view, so the views no
   * longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DepositFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_deposit_free = null;
    target.tv_deposit_free_upload = null;
    target.v_deposit_free_upload = null;
    target.tv_deposit_free_instruction = null;
    target.v_deposit_free_instruction = null;
    target.ll_deposit_free_upload_v = null;
    target.ll_deposit_free_instruction_v = null;
    target.iv_deposit_free_teacher = null;
    target.iv_deposit_free_student_front = null;
    target.iv_deposit_free_student_home = null;
    target.edt_deposit_free_school = null;

    viewTeacher.setOnClickListener(null);
    viewTeacher = null;
    viewStudentFront.setOnClickListener(null);
    viewStudentFront = null;
    viewStudentHome.setOnClickListener(null);
    viewStudentHome = null;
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
