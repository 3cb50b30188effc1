/*
 * Connects AddSpecificationActivity's fields to views found by id in the given source, and wires
 * two debounced click listeners that forward to the activity's onClick. bind looks up each view as
 * required, casts it into the target's field, and records the clickable views in an InnerUnbinder.
 * unbind later uses that record to detach the listeners and null the fields. bind must run before
 * any field is read, and unbind may run only once.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the title, the four spec fields and the save button; clicks on save and back go to
 * onClick.
 */
public class AddSpecificationActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.AddSpecificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded in it as soon as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, so every id here must exist in
    // activity_add_specification; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_spec_name, "field 'etSpecName'");
    target.etSpecName = finder.castView(view, R.id.et_spec_name, "field 'etSpecName'");
    view = finder.findRequiredView(source, R.id.et_spec_price, "field 'etSpecPrice'");
    target.etSpecPrice = finder.castView(view, R.id.et_spec_price, "field 'etSpecPrice'");
    view = finder.findRequiredView(source, R.id.et_spec_package_price, "field 'etSpecPackagePrice'");
    target.etSpecPackagePrice = finder.castView(view, R.id.et_spec_package_price, "field 'etSpecPackagePrice'");
    view = finder.findRequiredView(source, R.id.et_spec_sku, "field 'etSpecSku'");
    target.etSpecSku = finder.castView(view, R.id.et_spec_sku, "field 'etSpecSku'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    // A debounced listener ignores further clicks on any debounced view until the main thread has
    // run the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field in the activity; only its view is kept, through titleBackView, so
    // unbind can remove its listener.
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

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.AddSpecificationActivity> implements Unbinder {
    private T target;

    View btKeepView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing the fields again; target is nulled just below,
      // which is what makes this check work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etSpecName = null;
      target.etSpecPrice = null;
      target.etSpecPackagePrice = null;
      target.etSpecSku = null;
      // The anonymous listeners capture target, so they are removed to stop the views from keeping
      // the activity reachable.
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
