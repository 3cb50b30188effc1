/*
 * Wires EvaluationReplyActivity's title, reply field and send button to their views and forwards
 * clicks on send and back to the activity's onClick through debounced listeners. InnerUnbinder
 * holds the two clickable views so unbind can take their listeners off after clearing the fields.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the views of EvaluationReplyActivity and routes their clicks to onClick.
 */
public class EvaluationReplyActivity$$ViewBinder<T extends EvaluationReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // A missing id in the source makes findRequiredView fail at bind time, naming this field in
    // the quoted text.
    view = finder.findRequiredView(source, R.id.et_reply_content, "field 'etReplyContent'");
    target.etReplyContent = finder.castView(view, R.id.et_reply_content, "field 'etReplyContent'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    // Debounced: a second tap is ignored until the main thread has run the first, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

  protected static class InnerUnbinder<T extends EvaluationReplyActivity> implements Unbinder {
    private T target;

    View btKeepView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etReplyContent = null;
      // btKeep is cleared before its listener is removed; the listener is reached through
      // btKeepView, so this order still works.
      target.btKeep = null;
      btKeepView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
    }
  }
}
