/*
 * Wires IdentifyWebViewActivity's views after setContentView. bind looks up the title and the
 * WebView and casts them into the activity's fields, and it hooks title_back to the activity's
 * onClick through a debounced listener. The returned InnerUnbinder keeps only title_back, because
 * that is the one view with a listener, and unbind clears the listener and both fields once.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

/**
 * Binds the title and the WebView; title_back goes to onClick.
 */
public class IdentifyWebViewActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.IdentifyWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so that the title_back view can be stored on it when found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    // title_back has no field in the activity, so the view is kept only on the unbinder for later
    // cleanup.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.IdentifyWebViewActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listener stops a late click from reaching the finished activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.webView = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
