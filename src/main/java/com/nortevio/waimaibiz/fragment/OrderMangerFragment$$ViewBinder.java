/*
 * Binds an OrderMangerFragment's views to its fields, wires their clicks, and undoes both on
 * request. bind looks up each required view in the source and casts it into the matching target
 * field. Seven clickable views get a debouncing listener that forwards to target.onClick, and the
 * same views are stored in an InnerUnbinder. The returned unbinder later nulls every bound field,
 * detaches each listener through its stored views, and can be used once.
 */
package com.nortevio.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

public class OrderMangerFragment$$ViewBinder<T extends com.nortevio.waimaibiz.fragment.OrderMangerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; a subclass can override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so binding stops there instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = finder.castView(view, R.id.ll_receive_order, "field 'llReceiveOrder'");
    unbinder.receiveOrderView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click is
    // released, so a quick double tap reaches onClick once; every bound click goes to that one
    // method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = finder.castView(view, R.id.ll_send_order, "field 'llSendOrder'");
    unbinder.sendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = finder.castView(view, R.id.ll_take_order, "field 'llTakeOrder'");
    unbinder.takeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = finder.castView(view, R.id.ll_reminder_order, "field 'llReminderOrder'");
    unbinder.reminderOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = finder.castView(view, R.id.ll_back_order, "field 'llBackOrder'");
    unbinder.backOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.view_page, "field 'viewPage'");
    // The title_back view fills the ivScan field and, like the tabs, routes its clicks to onClick.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.title_back, "field 'ivScan'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_tv gets a field only and no listener, so the unbinder does not store it.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = finder.castView(view, R.id.right_second_tv, "field 'rightSecondTv'");
    unbinder.rightSecondTvView = view;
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

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.fragment.OrderMangerFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private T target;

    /**
     * Clickable views are kept apart from the target's fields so their listeners can still be
     * removed after those fields are nulled.
     */
    View receiveOrderView;

    View sendOrderView;

    View takeOrderView;

    View reminderOrderView;

    View backOrderView;

    View scanView;

    View rightSecondTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than clearing a null target again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listener removal goes through the stored views, not the target fields, so nulling each field
     * first does not stop its listener from being detached.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.llReceiveOrder = null;
      receiveOrderView.setOnClickListener(null);
      target.llSendOrder = null;
      sendOrderView.setOnClickListener(null);
      target.llTakeOrder = null;
      takeOrderView.setOnClickListener(null);
      target.llReminderOrder = null;
      reminderOrderView.setOnClickListener(null);
      target.llBackOrder = null;
      backOrderView.setOnClickListener(null);
      target.viewPage = null;
      target.ivScan = null;
      scanView.setOnClickListener(null);
      target.rightTv = null;
      target.rightSecondTv = null;
      rightSecondTvView.setOnClickListener(null);
    }
  }
}
