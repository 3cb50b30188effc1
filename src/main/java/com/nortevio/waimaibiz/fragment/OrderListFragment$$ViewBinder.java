/*
 * Connects OrderListFragment's three view fields to the views with ids refresh_layout, list_view
 * and ll_no_data in the inflated layout, and returns an Unbinder that clears them again. bind runs
 * when ButterKnife.bind is called, and findRequiredView fails when an id is missing, naming the
 * field in its message.
 */
package com.nortevio.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the views of OrderListFragment; ButterKnife also uses it for the five tab subclasses,
 * which have no binder of their own.
 */
public class OrderListFragment$$ViewBinder<T extends com.nortevio.waimaibiz.fragment.OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    return unbinder;
  }

  /**
   * Kept as its own method so a subclass binder can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.fragment.OrderListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the fragment and marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
      target.listView = null;
      target.llNoData = null;
    }
  }
}
