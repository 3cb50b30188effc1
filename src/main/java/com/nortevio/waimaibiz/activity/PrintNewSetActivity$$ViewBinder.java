/*
 * Connects PrintNewSetActivity's layout to its fields. bind looks up each required view in source,
 * casts it into the matching field, and hooks the print-copies row and the back button to
 * target.onClick. It then returns an InnerUnbinder that remembers those two clickable views.
 * Calling unbind on that object once clears every bound field and both listeners, and a second
 * call throws.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the views of PrintNewSetActivity and routes their clicks to onClick.
 */
public class PrintNewSetActivity$$ViewBinder<T extends PrintNewSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.cb_blu, "field 'cbBlu'");
    target.cbBlu = finder.castView(view, R.id.cb_blu, "field 'cbBlu'");
    view = finder.findRequiredView(source, R.id.cb_cloud, "field 'cbCloud'");
    target.cbCloud = finder.castView(view, R.id.cb_cloud, "field 'cbCloud'");
    view = finder.findRequiredView(source, R.id.tv_connect_status, "field 'tvConnectStatus'");
    target.tvConnectStatus = finder.castView(view, R.id.tv_connect_status, "field 'tvConnectStatus'");
    view = finder.findRequiredView(source, R.id.lv_devices, "field 'lvDevices'");
    target.lvDevices = finder.castView(view, R.id.lv_devices, "field 'lvDevices'");
    // Found once and used both as the llPrintNum field and as a click source; the description
    // names both uses, so the error for a missing view says what needed it.
    view = finder.findRequiredView(source, R.id.ll_print_num, "field 'llPrintNum' and method 'onClick'");
    target.llPrintNum = finder.castView(view, R.id.ll_print_num, "field 'llPrintNum'");
    unbinder.llPrintNumView = view;
    // Debouncing drops a repeat tap that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field, so the unbinder's reference is the only one kept for clearing
    // its listener later.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PrintNewSetActivity> implements Unbinder {
    private T target;

    View llPrintNumView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.cbBlu = null;
      target.cbCloud = null;
      target.tvConnectStatus = null;
      target.lvDevices = null;
      target.llPrintNum = null;
      llPrintNumView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
    }
  }
}
