/*
 * Wires MainActivity's four entry rows after setContentView. Each row is looked up as a required
 * view, cast into the activity's field, stored on the unbinder and given a debounced listener that
 * calls the activity's onClick. The returned InnerUnbinder clears those four listeners and fields
 * on its first unbind and throws on any later one.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the four entry rows of MainActivity and routes their clicks to onClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so that each row's view can be stored on it as the row is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, so a missing row fails at bind time
    // instead of on click.
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onClick'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    unbinder.llProductView = view;
    // Debouncing filters rapid repeat taps, so a double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onClick'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    unbinder.llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_setting, "field 'llShopSetting' and method 'onClick'");
    target.llShopSetting = finder.castView(view, R.id.ll_shop_setting, "field 'llShopSetting'");
    unbinder.llShopSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The print row is bound in the same way as the other three rows.
    view = finder.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onClick'");
    target.llPrint = finder.castView(view, R.id.ll_print, "field 'llPrint'");
    unbinder.llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return an extended unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View llProductView;

    View llMoneyView;

    View llShopSettingView;

    View llPrintView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so none of the rows calls into the
     * finished activity.
     */
    protected void unbind(T target) {
      llProductView.setOnClickListener(null);
      target.llProduct = null;
      llMoneyView.setOnClickListener(null);
      target.llMoney = null;
      llShopSettingView.setOnClickListener(null);
      target.llShopSetting = null;
      llPrintView.setOnClickListener(null);
      target.llPrint = null;
    }
  }
}
