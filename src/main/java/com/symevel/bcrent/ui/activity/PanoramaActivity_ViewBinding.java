/*
 * Wires PanoramaActivity's view fields and its back click from a view tree, and clears them again
 * on unbind. The one-argument constructor searches the activity's whole window, while the
 * two-argument one takes any root. Every view must be found, or the lookup throws. unbind() sets
 * target to null before anything else, which is what makes a second call fail its check.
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

/**
 * Binds PanoramaActivity's root layout, title, panorama image and site name and address, and the
 * back click. unbind() may run only once.
 */
public class PanoramaActivity_ViewBinding implements Unbinder {
  private PanoramaActivity target;

  private View viewIvBack;

  @UiThread
  public PanoramaActivity_ViewBinding(PanoramaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanoramaActivity_ViewBinding(final PanoramaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout and the field types must agree.
    target.activity_panorama = Utils.findRequiredViewAsType(source, R.id.activity_panorama, "field 'activity_panorama'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_site_panorama = Utils.findRequiredViewAsType(source, R.id.iv_site_panorama, "field 'iv_site_panorama'", ImageView.class);
    target.tv_panorama_site_name = Utils.findRequiredViewAsType(source, R.id.tv_panorama_site_name, "field 'tv_panorama_site_name'", TextView.class);
    target.tv_panorama_site_addr = Utils.findRequiredViewAsType(source, R.id.tv_panorama_site_addr, "field 'tv_panorama_site_addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Kept here so unbind() can remove the listener; the activity itself holds no reference to
    // this view.
    viewIvBack = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread runs, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled next, while its fields still have to be
    // cleared.
    PanoramaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_panorama = null;
    target.tv_title = null;
    target.iv_site_panorama = null;
    target.tv_panorama_site_name = null;
    target.tv_panorama_site_addr = null;

    // Removing the listener drops the view's hold on the activity through the anonymous class's
    // captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
