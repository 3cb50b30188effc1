/*
 * Wires RegisterActivity's views to its fields and click handler. bind looks up each view by id in
 * source, casts it into the matching field of target, and gives each clickable view a
 * DebouncingOnClickListener that forwards to target.onClick. Two views carry only a click handler
 * and have no field on target, so the returned InnerUnbinder keeps every clickable view itself.
 * unbind must come after bind and may run only once; it clears what bind set.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

public class RegisterActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored on it as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source and uses the quoted description in
    // its message; castView does the same when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.btObtainCodeView = view;
    // Every listener forwards to the single onClick, which branches on the view id; debouncing
    // drops a repeat click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register, "field 'ivRegister'");
    target.ivRegister = finder.castView(view, R.id.iv_register, "field 'ivRegister'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    unbinder.tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_back and ll_register have no field on target, so the unbinder's reference is the only
    // way to remove their listeners later.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    unbinder.llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subclass with more to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.RegisterActivity> implements Unbinder {
    private T target;

    View btObtainCodeView;

    View tvProtocolView;

    View btCommitView;

    View titleBackView;

    View llRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time, then the target's fields are
     * nulled so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.etMobile = null;
      target.etVerifyCode = null;
      target.etPassword = null;
      btObtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.ivRegister = null;
      tvProtocolView.setOnClickListener(null);
      target.tvProtocol = null;
      btCommitView.setOnClickListener(null);
      target.btCommit = null;
      titleBackView.setOnClickListener(null);
      llRegisterView.setOnClickListener(null);
    }
  }
}
