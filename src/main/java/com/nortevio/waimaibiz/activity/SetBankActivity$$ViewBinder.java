/*
 * bind resolves views in declaration order and stops at the first missing or wrongly typed one,
 * with an error that carries its description string, so earlier fields may already be set when it
 * fails. The returned InnerUnbinder holds the three clickable views. On its one allowed unbind it
 * clears five fields and three listeners.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the bank row, the two account fields and the save button; clicks on the bank row, save
 * and back go to onClick.
 */
public class SetBankActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.SetBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // A tap on the bank-name text is how the bank picker is opened.
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    unbinder.tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'");
    target.etAccountName = finder.castView(view, R.id.et_account_name, "field 'etAccountName'");
    view = finder.findRequiredView(source, R.id.et_account_number, "field 'etAccountNumber'");
    target.etAccountNumber = finder.castView(view, R.id.et_account_number, "field 'etAccountNumber'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for its click, so it gets no field and only the unbinder keeps
    // it.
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
    // Protected so a binder for a subclass can return an InnerUnbinder subclass whose unbind(T)
    // clears extra fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.SetBankActivity> implements Unbinder {
    private T target;

    View tvBankNameView;

    View btKeepView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws rather than
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      // Each listener is cleared through the unbinder's own view reference, which stays valid
      // whether or not the matching field was already nulled.
      tvBankNameView.setOnClickListener(null);
      target.tvBankName = null;
      target.etAccountName = null;
      target.etAccountNumber = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
