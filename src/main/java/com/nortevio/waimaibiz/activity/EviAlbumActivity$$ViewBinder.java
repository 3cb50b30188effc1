/*
 * Wires EviAlbumActivity's views after setContentView. bind looks up each required view in source,
 * casts it into the activity's field, and gives the clickable ones debounced listeners that call
 * the activity's onClick. The returned InnerUnbinder keeps those clickable views so that unbind
 * can detach their listeners and null the fields, and it allows this only once.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the title, the album grid and the add row; clicks on the add row and back go to onClick.
 */
public class EviAlbumActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.EviAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.gv_album, "field 'gvAlbum'");
    target.gvAlbum = finder.castView(view, R.id.gv_album, "field 'gvAlbum'");
    // One lookup serves both the llAddPhoto field and the click hook, so the same view is cast,
    // kept for unbinding and given a listener.
    view = finder.findRequiredView(source, R.id.ll_add_photo, "field 'llAddPhoto' and method 'onClick'");
    target.llAddPhoto = finder.castView(view, R.id.ll_add_photo, "field 'llAddPhoto'");
    unbinder.llAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field in the activity; only the unbinder keeps it, so that its listener
    // can be cleared later.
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
   * Protected so that a binder for a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.EviAlbumActivity> implements Unbinder {
    private T target;

    View llAddPhotoView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.gvAlbum = null;
      llAddPhotoView.setOnClickListener(null);
      target.llAddPhoto = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
