/*
 * Looks up each view of the order detail layout by id, casts it to the matching field's type and
 * stores it in that field of the target activity. It then hangs a debounced click listener on the
 * back button that forwards to the target's onClick. bind returns an InnerUnbinder holding the
 * target and the back view. Calling unbind on it nulls every field bind filled and removes that
 * listener, so unbind must follow bind and works once per bind.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Bound to any T that is OrderDetailActivity or a subclass, so one binder serves subclasses that
 * add no bindings of their own.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the back-button view can be stored on it further down.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local reused for every lookup; each view is read from it immediately after its lookup.
    View view;
    // findRequiredView throws an IllegalStateException, quoting the description string, when
    // source has no view with this id. Every id listed here must therefore exist in the inflated
    // layout, or bind fails at the first missing one.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    // castView converts the found view to the field's declared type; a layout view of an
    // incompatible class fails here with the same description in the message.
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_today_amount, "field 'tvTodayAmount'");
    target.tvTodayAmount = finder.castView(view, R.id.tv_today_amount, "field 'tvTodayAmount'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_oder_num, "field 'tvOderNum'");
    target.tvOderNum = finder.castView(view, R.id.tv_oder_num, "field 'tvOderNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lvProduct'");
    target.lvProduct = finder.castView(view, R.id.lv_product, "field 'lvProduct'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
    target.tvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
    target.llSendAmount = finder.castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
    view = finder.findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'");
    target.tvFirstDiscount = finder.castView(view, R.id.tv_first_discount, "field 'tvFirstDiscount'");
    view = finder.findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'");
    target.llFirstDiscount = finder.castView(view, R.id.ll_first_discount, "field 'llFirstDiscount'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    target.tvRedPacketDiscount = finder.castView(view, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    view = finder.findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    target.llRedPacketDiscount = finder.castView(view, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    view = finder.findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    target.tvAbstractDiscount = finder.castView(view, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    view = finder.findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    target.llAbstractDiscount = finder.castView(view, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    view = finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'");
    target.llProductInfo = finder.castView(view, R.id.ll_product_info, "field 'llProductInfo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_send_type, "field 'tvSendType'");
    target.tvSendType = finder.castView(view, R.id.tv_send_type, "field 'tvSendType'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.lv_log, "field 'lvLog'");
    target.lvLog = finder.castView(view, R.id.lv_log, "field 'lvLog'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.iv_customer_call, "field 'ivCustomerCall'");
    target.ivCustomerCall = finder.castView(view, R.id.iv_customer_call, "field 'ivCustomerCall'");
    view = finder.findRequiredView(source, R.id.iv_receive_address, "field 'ivReceiveAddress'");
    target.ivReceiveAddress = finder.castView(view, R.id.iv_receive_address, "field 'ivReceiveAddress'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.tv_youhui_discount, "field 'tvYouhuiDiscount'");
    target.tvYouhuiDiscount = finder.castView(view, R.id.tv_youhui_discount, "field 'tvYouhuiDiscount'");
    view = finder.findRequiredView(source, R.id.ll_youhui_discount, "field 'llYouhuiDiscount'");
    target.llYouhuiDiscount = finder.castView(view, R.id.ll_youhui_discount, "field 'llYouhuiDiscount'");
    view = finder.findRequiredView(source, R.id.iv_label_newuser, "field 'ivLabelNewuser'");
    target.ivLabelNewuser = finder.castView(view, R.id.iv_label_newuser, "field 'ivLabelNewuser'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvUserStatus = finder.castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    // The generic container with id layout fills topLayout, which the activity uses as the anchor
    // when it centres the abandon-order popup.
    view = finder.findRequiredView(source, R.id.layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.layout, "field 'topLayout'");
    // The back view fills no field, only a listener, hence the "method" description. The unbinder
    // keeps the view itself because the target has no field to reach it through later.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // The debouncing base class turns quick repeated taps into one call, so a double tap cannot
    // run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; the activity's onClick switches on its id and finishes for
        // title_back.
        target.onClick(p0);
      }
    });
    // The caller keeps this object; dropping it leaves no way to clear the fields or the back
    // listener.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the link back to the target between bind and unbind, plus the one view bind wired without
   * a field.
   */
  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.OrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Package-private so bind can set it directly after creating the unbinder.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind, or one after clearing, throws instead of running the field resets again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs while target is still set, so a subclass override sees the live
      // activity.
      unbind(target);
      // Cleared last so this unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls the same fields bind assigned, in the same order, so the activity stops holding its
     * views. A field added to bind needs a matching reset here.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.refreshLayout = null;
      target.tvTodayAmount = null;
      target.llBottom = null;
      target.tvOderNum = null;
      target.tvStatus = null;
      target.lvProduct = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.tvFirstDiscount = null;
      target.llFirstDiscount = null;
      target.tvRedPacketDiscount = null;
      target.llRedPacketDiscount = null;
      target.tvAbstractDiscount = null;
      target.llAbstractDiscount = null;
      target.llProductInfo = null;
      target.tvPayType = null;
      target.tvName = null;
      target.tvMobile = null;
      target.tvDistance = null;
      target.tvOrderTime = null;
      target.tvSendTime = null;
      target.tvNote = null;
      target.tvSendType = null;
      target.tvIncome = null;
      target.tvAddr = null;
      target.lvLog = null;
      target.rightTv = null;
      target.tvTwo = null;
      target.tvOne = null;
      target.ivCustomerCall = null;
      target.ivReceiveAddress = null;
      target.multiStateView = null;
      target.tvYouhuiDiscount = null;
      target.llYouhuiDiscount = null;
      target.ivLabelNewuser = null;
      target.tvAddress = null;
      target.tvUserStatus = null;
      target.llDistance = null;
      target.topLayout = null;

      // Removing the listener drops the anonymous class that captured target, so the back view no
      // longer refers to the activity.
      titleBackView.setOnClickListener(null);
    }
  }
}
