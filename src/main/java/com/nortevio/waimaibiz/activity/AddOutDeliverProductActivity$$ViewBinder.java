/*
 * Connects the views of AddOutDeliverProductActivity's layout to its fields and sends clicks on
 * six of them to the activity's single onClick(View) method. bind looks up each id in source
 * through the Finder and casts the view into the matching target field. For clickable views it
 * also records the View in an InnerUnbinder before attaching a debouncing listener. The returned
 * InnerUnbinder keeps those six views so that unbind can later detach their listeners and null
 * every bound field. bind must therefore run before unbind, and unbind succeeds only once.
 */
package com.nortevio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevio.waimaibiz.R;

public class AddOutDeliverProductActivity$$ViewBinder<T extends com.nortevio.waimaibiz.activity.AddOutDeliverProductActivity>
        implements ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which throws an exception naming the quoted
     * description when source lacks the id. A layout change that drops any of these ids therefore
     * fails at bind time instead of leaving a null field. castView then casts the view to the
     * field's declared type.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each click view can be stored in it as soon as it
        // is found. createUnbinder is protected, so a subclass can supply its own unbinder.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // The description names both a field and a method because this one view fills a field and
        // also forwards clicks; the text only appears in the error message.
        view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
        target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
        // Keeping the view here, not only in the target field, lets unbind clear its listener
        // independently of the activity's fields.
        unbinder.ivAddPhotoView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled on the main thread, so a fast double tap reaches target.onClick once. The
        // clicked view is passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
        target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.rl_product_select, "field 'rlProductSelect' and method 'onClick'");
        target.rlProductSelect = finder.castView(view, R.id.rl_product_select, "field 'rlProductSelect'");
        unbinder.rlProductSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
        target.tbOnsaleSelect = finder.castView(view, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
        view = finder.findRequiredView(source, R.id.et_ku_cun, "field 'etKuCun'");
        target.etKuCun = finder.castView(view, R.id.et_ku_cun, "field 'etKuCun'");
        view = finder.findRequiredView(source, R.id.et_line_num, "field 'etLineNum'");
        target.etLineNum = finder.castView(view, R.id.et_line_num, "field 'etLineNum'");
        view = finder.findRequiredView(source, R.id.et_sale_price, "field 'etSalePrice'");
        target.etSalePrice = finder.castView(view, R.id.et_sale_price, "field 'etSalePrice'");
        view = finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'");
        target.etGroupPrice = finder.castView(view, R.id.et_group_price, "field 'etGroupPrice'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
        target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
        unbinder.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
        target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
        view = finder.findRequiredView(source, R.id.ll_ku, "field 'llKu'");
        target.llKu = finder.castView(view, R.id.ll_ku, "field 'llKu'");
        view = finder.findRequiredView(source, R.id.tv_sale_type, "field 'tvSaleType'");
        target.tvSaleType = finder.castView(view, R.id.tv_sale_type, "field 'tvSaleType'");
        view = finder.findRequiredView(source, R.id.ll_sale_type, "field 'llSaleType' and method 'onClick'");
        target.llSaleType = finder.castView(view, R.id.ll_sale_type, "field 'llSaleType'");
        unbinder.llSaleTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_system_name, "field 'tvSystemName'");
        target.tvSystemName = finder.castView(view, R.id.tv_system_name, "field 'tvSystemName'");
        // The back button and the system category row have no field in the activity. Their only
        // reference is the one kept in the unbinder, used for clearing the listener.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_system_select, "method 'onClick'");
        unbinder.rlSystemSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target until unbind, plus the six views that carry listeners. These are
     * package-visible fields that bind fills directly.
     */
    protected static class InnerUnbinder<T extends com.nortevio.waimaibiz.activity.AddOutDeliverProductActivity>
            implements Unbinder {
        private T target;

        View ivAddPhotoView;

        View rlProductSelectView;

        View titleRightView;

        View llSaleTypeView;

        View titleBackView;

        View rlSystemSelectView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call makes any second unbind throw instead of running the
         * clearing twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Relies on bind having completed, since every stored click view is dereferenced here.
         * Listeners are removed alongside the field clearing. The two click-only views have only
         * their listeners removed.
         */
        protected void unbind(T target) {
            target.titleName = null;
            ivAddPhotoView.setOnClickListener(null);
            target.ivAddPhoto = null;
            target.etProductName = null;
            target.tvProductName = null;
            rlProductSelectView.setOnClickListener(null);
            target.rlProductSelect = null;
            target.tbOnsaleSelect = null;
            target.etKuCun = null;
            target.etLineNum = null;
            target.etSalePrice = null;
            target.etGroupPrice = null;
            titleRightView.setOnClickListener(null);
            target.titleRight = null;
            target.etInfo = null;
            target.llKu = null;
            target.tvSaleType = null;
            llSaleTypeView.setOnClickListener(null);
            target.llSaleType = null;
            target.tvSystemName = null;
            titleBackView.setOnClickListener(null);
            rlSystemSelectView.setOnClickListener(null);
        }
    }
}
