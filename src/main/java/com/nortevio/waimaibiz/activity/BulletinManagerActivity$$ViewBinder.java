/*
 * Connects the bulletin editing screen's views to its activity. bind finds the title text view and
 * the edit box by id and assigns them to the activity's fields. It also sends clicks on the edit
 * box, the back view and the commit button to the activity's onClick through debouncing listeners.
 * InnerUnbinder keeps those three clickable views so unbind can remove their listeners and null
 * the fields, and it rejects a second unbind.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

public class BulletinManagerActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.BulletinManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The edit box is both a field and a click target, so the same view is assigned to the
    // activity and also recorded on the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.et_declare, "field 'etDeclare' and method 'onClick'");
    target.etDeclare = finder.castView(view, R.id.et_declare, "field 'etDeclare'");
    unbinder.etDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view and commit button have no activity fields; the unbinder's reference is the
    // only one kept for them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Simply returns {@link InnerUnbinder} for the passed {@code target}. This is a hook that allows for constructing custom {@link Unbinder} implementations. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.BulletinManagerActivity> implements Unbinder {
    private T target;

    View etDeclareView;

    View titleBackView;

    View btCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is non-null from construction until the first
      // successful unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views saved on the unbinder, not through the activity's
     * fields, which is how the back and commit views are reached at all.
     */
    protected void unbind(T target) {
      target.titleName = null;

      etDeclareView.setOnClickListener(null);
      target.etDeclare = null;

      titleBackView.setOnClickListener(null);
      btCommitView.setOnClickListener(null);
    }
  }
}
