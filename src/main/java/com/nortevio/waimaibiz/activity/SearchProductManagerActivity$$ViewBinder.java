/*
 * Binds the search product manager screen's views to the activity's fields and sends four clicks
 * to its onClick, returning an unbinder that undoes both. bind looks up each required id in
 * source, casts the view and stores it on the target. For each clickable view it also keeps the
 * view on the unbinder, so the listener can be removed later. unbind clears those listeners and
 * nulls the fields, and may be called only once.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

public class SearchProductManagerActivity$$ViewBinder<T extends SearchProductManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound; a subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method for that error, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    unbinder.rightTvView = view;
    // The click is passed on to target.onClick, and ButterKnife's debouncing filters repeated
    // rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne'");
    target.llBottomOne = finder.castView(view, R.id.ll_bottom_one, "field 'llBottomOne'");
    view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
    target.ivSelectBg = finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus'");
    target.llGroupStatus = finder.castView(view, R.id.ll_group_status, "field 'llGroupStatus'");
    view = finder.findRequiredView(source, R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.llBottomTwo = finder.castView(view, R.id.ll_bottom_two, "field 'llBottomTwo'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_shelve_status, "field 'tvShelveStatus'");
    target.tvShelveStatus = finder.castView(view, R.id.tv_shelve_status, "field 'tvShelveStatus'");
    view = finder.findRequiredView(source, R.id.et_order_num, "field 'etOrderNum'");
    target.etOrderNum = finder.castView(view, R.id.et_order_num, "field 'etOrderNum'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    // iv_back has only a method binding and no field, so the view is kept only on the unbinder for
    // removing its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_product, "method 'onClick'");
    unbinder.llAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "method 'onClick'");
    unbinder.llProductManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass return a different InnerUnbinder; bind calls it once per bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the four views that got click listeners, because those listeners
   * must be removed from the views themselves on unbind.
   */
  protected static class InnerUnbinder<T extends SearchProductManagerActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View ivBackView;

    View llAddProductView;

    View llProductManagerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and every bound field on the activity is set
     * to null so it no longer holds the views.
     */
    protected void unbind(T target) {
      rightTvView.setOnClickListener(null);
      target.titleRight = null;
      target.llBottomOne = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvShelveStatus = null;
      target.etOrderNum = null;
      target.llNoData = null;
      ivBackView.setOnClickListener(null);
      llAddProductView.setOnClickListener(null);
      llProductManagerView.setOnClickListener(null);
    }
  }
}
