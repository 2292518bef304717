/*
 * Connects SiteActivity's annotated fields and click handlers to its layout views, and undoes that
 * in unbind. The constructor looks up each view by id and assigns it to the activity, then
 * attaches listeners that call back, panorama, site and confirm. The four clicked views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.symevel.bcrent.ui.activity.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.symevel.bcrent.R;

public class SiteActivity_ViewBinding implements Unbinder {
  private SiteActivity target;

  private View view2131230874;

  private View view2131231289;

  private View view2131231288;

  private View view2131231285;

  @UiThread
  public SiteActivity_ViewBinding(SiteActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteActivity_ViewBinding(final SiteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_site = Utils.findRequiredViewAsType(source, R.id.activity_site, "field 'activity_site'", LinearLayout.class);
    target.rv_site = Utils.findRequiredViewAsType(source, R.id.rv_site, "field 'rv_site'", RecyclerView.class);
    target.tv_site_addr = Utils.findRequiredViewAsType(source, R.id.tv_site_addr, "field 'tv_site_addr'", TextView.class);
    target.tv_site_distance = Utils.findRequiredViewAsType(source, R.id.tv_site_distance, "field 'tv_site_distance'", TextView.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.site_map_view = Utils.findRequiredViewAsType(source, R.id.site_map_view, "field 'site_map_view'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // The debouncing listener drops a quick repeat tap, so an action such as finishing the
    // activity is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_site_panorama, "method 'panorama'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.panorama();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_site_navi, "method 'site'");
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.site();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_site_confirm, "method 'confirm'");
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * Can run only once; a second call throws. It nulls the activity's view fields and removes the
   * four listeners so the views stop referencing the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SiteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.activity_site = null;
    target.rv_site = null;
    target.tv_site_addr = null;
    target.tv_site_distance = null;
    target.tv_site_name = null;
    target.site_map_view = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
  }
}
