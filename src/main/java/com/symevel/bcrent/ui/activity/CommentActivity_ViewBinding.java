package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

/**
 * Binds CommentActivity's input, title and root layout, and routes the back and submit clicks to
 * the activity. unbind() may run only once.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewImgBack;

  private View viewTvSubmit;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the whole window via the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.edt_comment_content = Utils.findRequiredViewAsType(source, R.id.edt_comment_content, "field 'edt_comment_content'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_comment = Utils.findRequiredViewAsType(source, R.id.activity_comment, "field 'activity_comment'", LinearLayout.class);
    // The back button of this screen has the id img_back, not iv_back.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_comment_content = null;
    target.tv_title = null;
    target.activity_comment = null;

    // Listeners are removed so these views no longer reach the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
