/*
 * Binds SpecificationActivity's title, list, bottom bar and refresh layout from a view source,
 * looking up each required view by id and casting it into the activity's field. Clicks on the
 * bottom bar and the back button are routed through debouncing listeners to the activity's single
 * onClick. The returned unbinder keeps both clickable views so it can detach their listeners
 * later, and it clears the bound fields; it may be used only once.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

public class SpecificationActivity$$ViewBinder<T extends SpecificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded into it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.list_view, "field 'lvMessage'");
    // This view is both stored in a field and given a click listener, so it is also kept in the
    // unbinder for detaching.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    unbinder.llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // title_back is used only for its click, so no activity field is set; the unbinder reference
    // is the only handle to it.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SpecificationActivity> implements Unbinder {
    private T target;

    View llBottomView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of repeating; nulling target afterwards is what marks the
      // bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.lvMessage = null;
      // Listeners are removed through the views saved in the unbinder, since the activity holds no
      // field for title_back.
      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.refreshLayout = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
