/*
 * Robolectric tests of the product screens, logged in as shop A: searching and paging products,
 * shelving them in batches or by row, adding and editing a product with its photo sheet and
 * category pickers, the spec list and the local image preview. Each test drives real activities
 * with clicks and typed text. It then waits through the base class's waitFor helpers for the HTTP
 * answer before it checks views, toasts or list items. The private helpers wrap the shared steps:
 * search fires the keyboard search and waits for the refresh header to hide, shelve also waits for
 * the success toast first, and call uses the HTTP API directly to seed or read data.
 */
package com.nortevio.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.nortevio.waimaibiz.activity.AddOutDeliverProductActivity;
import com.nortevio.waimaibiz.activity.AddSpecificationActivity;
import com.nortevio.waimaibiz.activity.LookLocalImageActivity;
import com.nortevio.waimaibiz.activity.SearchProductManagerActivity;
import com.nortevio.waimaibiz.activity.SpecificationActivity;
import com.nortevio.waimaibiz.model.Api;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductTest extends AppTestBase {
    /**
     * Runs before every test, so every screen below starts with shop A's token.
     */
    @Before
    public void logIn() {
        login(SHOP_A);
    }

    /** Four more products with 饭 in the title, so that searching it gives a second page. */
    private void riceBalls() {
        // Each create goes through call, so a rejected create fails the test at once with the API
        // path and message rather than leaving the search one row short.
        for (int i = 0; i < 4; i++) {
            call("biz/waimai/product/product/create", "{\"cate_id\":\"3\",\"cat_id\":\"106\",\"title\":\"饭团" + i
                    + "\",\"price\":\"5\",\"package_price\":\"1\"}");
        }
    }

    @Test
    public void searchPagesAppendsAndShowsNoData() {
        riceBalls();
        SearchProductManagerActivity a = start(SearchProductManagerActivity.class);
        ListView list = a.findViewById(R.id.list_view);
        // A title of only a space is refused with a toast, and the empty-state view stays up
        // because no list was loaded.
        ime(a, " ");
        assertEquals("请输入商品名称", toast());
        assertEquals(VISIBLE, vis(a, R.id.ll_no_data));
        search(a, "饭");
        // The first page holds 10 rows even though more products match, so 10 here and 11 after
        // scrolling show that the page size is 10 and that a second page is needed.
        assertEquals(10, list.getCount());
        assertEquals(GONE, vis(a, R.id.ll_no_data));
        // Selecting the last loaded row brings the list's end into view, which triggers the load
        // of the next page; the 11th row must come from that page.
        list.setSelection(9);
        waitFor(() -> list.getCount() == 11);
        assertEquals("扬州炒饭", title(list, 0));
        assertEquals("鱼香肉丝盖饭", title(list, 10));
        // Select-all ticks every row loaded, not only the last page's.
        click(a, R.id.ll_product_manager);
        // Select-all works as a toggle: 11 checked, then 0, then 11 again.
        click(a, R.id.ll_all_select);
        assertEquals(11, list.getCheckedItemCount());
        click(a, R.id.ll_all_select);
        assertEquals(0, list.getCheckedItemCount());
        click(a, R.id.ll_all_select);
        ImageView allIcon = a.findViewById(R.id.iv_select_bg);
        // Unticking a single row must switch the select-all icon off, and ticking it again must
        // switch it back on. The drawable's resource id is how Robolectric shows which icon is
        // set.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(R.mipmap.checkbox_off_bg, shadowOf(allIcon.getDrawable()).getCreatedFromResId());
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(R.mipmap.checkbox_on_bg, shadowOf(allIcon.getDrawable()).getCreatedFromResId());
        shelve(a, a.findViewById(R.id.ll_group_status));
        // The reload after shelving only brings back the first page, so the list is scrolled again
        // to get all 11 rows before reading their sale flags.
        list.setSelection(9);
        waitFor(() -> list.getCount() == 11);
        // 11 zeros mean that every loaded row, including the one from page two, was taken off sale
        // by the batch action.
        assertEquals("00000000000", onsale(list));
        // A term with no match empties the list and brings the empty-state view back.
        search(a, "没有这个");
        assertEquals(0, list.getCount());
        assertEquals(VISIBLE, vis(a, R.id.ll_no_data));
    }

    @Test
    public void failedCallsCloseTheirDialogAndLoadMoreAsksForItsPageAgain() {
        riceBalls();
        SearchProductManagerActivity a = start(SearchProductManagerActivity.class);
        ListView list = a.findViewById(R.id.list_view);
        search(a, "饭");
        // The edit screen is opened here, before the token is broken, so that its category picker
        // and save button can be tried with the bad token below.
        click(row(list, 1).findViewById(R.id.tv_repair));
        AddOutDeliverProductActivity e = start(AddOutDeliverProductActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        // With an invalid token every request fails with the login toast, starting with the
        // load-more request that the scroll below sets off.
        App.setTOKEN("expired");
        list.setSelection(9);
        waitForToast("请先登录");
        for (View button : new View[]{row(list, 0).findViewById(R.id.tv_shelf), e.findViewById(R.id.rl_product_select),
                e.findViewById(R.id.right_tv)}) {
            // Each failing action must close its loading dialog, or assertNotLoading fails.
            clickForToast(button, "请先登录");
            assertNotLoading();
        }
        // A failed save must not close the edit screen.
        assertFalse(e.isFinishing());
        App.setTOKEN(Api.TOKEN);
        // With the token back, pulling up must ask for page two again: reaching 11 rows shows that
        // the failed page was not counted as loaded.
        pullUp(a.findViewById(R.id.refresh_layout));
        waitFor(() -> list.getCount() == 11);
        assertEquals("鱼香肉丝盖饭", title(list, 10));
    }

    @Test
    public void manageModeChecksRowsAndBatchesThem() {
        SearchProductManagerActivity a = start(SearchProductManagerActivity.class);
        ListView list = a.findViewById(R.id.list_view);
        // This search gives 5 rows, which select-all relies on below.
        search(a, "炒饭");
        click(a, R.id.ll_product_manager);
        // Manage mode shows a checkbox on each row, and the batch button reads as the
        // take-off-sale action.
        assertEquals(VISIBLE, row(list, 0).findViewById(R.id.cb_select).getVisibility());
        assertEquals("下架", text(a, R.id.tv_shelve_status));
        click(a, R.id.ll_group_status);
        // The batch action with nothing checked only gives a toast and sends no request.
        assertEquals("没有选中需要上下架的", toast());
        list.performItemClick(row(list, 0), 0, 0);
        list.performItemClick(row(list, 2), 2, 2);
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));
        assertTrue(checked(list, 2));
        // Shelving leaves manage mode, hides the checkboxes and reloads the list.
        shelve(a, a.findViewById(R.id.ll_group_status));
        assertEquals(VISIBLE, vis(a, R.id.ll_bottom_one));
        assertEquals(GONE, row(list, 0).findViewById(R.id.cb_select).getVisibility());
        // One sale flag per row: the checked rows 0 and 2 now read 0.
        assertEquals("01001", onsale(list));

        click(a, R.id.ll_product_manager);
        click(a, R.id.ll_all_select);
        assertEquals(5, list.getCheckedItemCount());
        assertTrue(checked(list, 1));
        // right_tv leaves manage mode without any action, and entering manage mode again starts
        // with no row checked.
        click(a, R.id.right_tv);
        assertEquals(VISIBLE, vis(a, R.id.ll_bottom_one));
        click(a, R.id.ll_product_manager);
        assertEquals(0, list.getCheckedItemCount());
        click(a, R.id.ll_all_select);
        shelve(a, a.findViewById(R.id.ll_group_status));
        assertEquals("00000", onsale(list));
    }

    @Test
    public void rowButtonsShelveOpenSpecsAndEdit() {
        SearchProductManagerActivity a = start(SearchProductManagerActivity.class);
        ListView list = a.findViewById(R.id.list_view);
        search(a, "炒饭");
        // The row's shelf button toggles that one product: the first tap takes it off sale, the
        // second puts it back.
        shelve(a, row(list, 0).findViewById(R.id.tv_shelf));
        assertEquals("已下架", text(row(list, 0), R.id.tv_status));
        shelve(a, row(list, 0).findViewById(R.id.tv_shelf));
        assertEquals("已上架", text(row(list, 0), R.id.tv_status));

        click(row(list, 1).findViewById(R.id.tv_add_spec));
        Intent spec = nextStarted();
        // The spec screen is opened with the row's product id: row 1 holds product 2.
        assertEquals("2", spec.getStringExtra("product_id"));

        click(row(list, 1).findViewById(R.id.tv_repair));
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        // The edit screen is opened for a result with types "repair", and it fills its form from
        // the row's product, with the price shown to two decimals.
        assertEquals("repair", edit.getStringExtra("types"));
        AddOutDeliverProductActivity e = start(AddOutDeliverProductActivity.class, edit);
        assertEquals("修改外送商品", text(e, R.id.title_name));
        assertEquals("主食-炒饭", text(e, R.id.tv_product_name));
        assertEquals("12.00", text(e, R.id.et_sale_price));
        type(e, R.id.et_sale_price, "14");
        clickForToast(e.findViewById(R.id.right_tv), "修改成功");
        assertTrue(e.isFinishing());
        // A cancelled result must not start a reload, so the refresh header stays hidden.
        shadowOf(a).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertEquals(GONE, header(a).getVisibility());
        // The edit screen's own result code starts the reload, after which the row shows the price
        // typed, formatted as ￥14.00.
        shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), null);
        reloaded(a);
        assertEquals("￥14.00", text(row(list, 1), R.id.tv_price));
    }

    @Test
    public void addProductWithPhotoSheetAndPickersShowsInList() throws Exception {
        SearchProductManagerActivity s = start(SearchProductManagerActivity.class);
        search(s, "酥饼");
        // The search for a product that does not exist yet leaves the list empty, so the single
        // row after the save can only be the new one.
        click(s, R.id.ll_add_product);
        Intent intent = shadowOf(s).getNextStartedActivityForResult().intent;
        AddOutDeliverProductActivity a = start(AddOutDeliverProductActivity.class, intent);
        sheet(a, "拍照");
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        File shot = new File(png());
        // shoot stands in for the camera app with the temp PNG as its picture, and RESULT_OK makes
        // the screen take it as the product photo.
        shoot(cam, shot);
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, null);
        // The preview gets the photo's path in "pics" and starts at page 0; a file of equal length
        // shows that the picture taken was passed on.
        sheet(a, "预览");
        Intent look = nextStarted();
        assertEquals(LookLocalImageActivity.class.getName(), look.getComponent().getClassName());
        List<String> pics = look.getStringArrayListExtra("pics");
        assertEquals(1, pics.size());
        assertEquals(shot.length(), new File(pics.get(0)).length());
        assertEquals(0, look.getIntExtra("page", -1));
        // The photo is deleted, then a gallery pick supplies the photo instead, returned in
        // "select_result" as the selector would.
        sheet(a, "删除");
        sheet(a, "从相册选择");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png()))));
        type(a, R.id.et_product_name, "酥饼");
        type(a, R.id.et_sale_price, "8");
        type(a, R.id.et_group_price, "0.5");
        click(a, R.id.rl_product_select);
        // The three picker indexes select an option in each wheel; the label joins the chosen
        // levels with hyphens, so the category shows two levels and the system category three.
        pick(0, 1, 0);
        assertEquals("热销-新品尝鲜", text(a, R.id.tv_product_name));
        click(a, R.id.rl_system_select);
        pick(1, 0, 1);
        assertEquals("饮品甜品-奶茶果汁-水果茶", text(a, R.id.tv_system_name));
        click(a, R.id.ll_sale_type);
        pick(0, 0, 0);
        assertEquals("份", text(a, R.id.tv_sale_type));
        clickForToast(a.findViewById(R.id.right_tv), "添加商品成功");
        // Passing the add screen's result code back to the search screen starts its reload, which
        // now lists the new product.
        shadowOf(s).receiveResult(intent, shadowOf(a).getResultCode(), null);
        reloaded(s);
        ListView list = s.findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        Item item = (Item) list.getItemAtPosition(0);
        assertEquals("热销-新品尝鲜", item.cate_name);
        assertEquals("饮品甜品-奶茶果汁-水果茶", item.cat_name);
        // The photo is the failure message, so a failing check shows the URL it received;
        // containing attach/ shows that the photo was uploaded and stored.
        assertTrue(item.photo, item.photo.contains("attach/"));
    }

    @Test
    public void requiredFieldsAndChildlessCategoriesGiveTheirOwnIds() {
        AddOutDeliverProductActivity a = start(AddOutDeliverProductActivity.class,
                new Intent(app, AddOutDeliverProductActivity.class).putExtra("types", "add"));
        type(a, R.id.et_product_name, "果冻");
        type(a, R.id.et_sale_price, "3");
        click(a, R.id.rl_product_select);
        // A category without children can be chosen by itself: the label shows only its name.
        pick(2, 0, 0);
        assertEquals("饮品", text(a, R.id.tv_product_name));
        // Group price 0 is filled in, so the toast that follows can only be about the missing
        // system category.
        type(a, R.id.et_group_price, "0");
        click(a, R.id.right_tv);
        assertEquals("请将信息补充完整", toast());
        click(a, R.id.rl_system_select);
        pick(2, 0, 0);
        assertEquals("其他", text(a, R.id.tv_system_name));
        click(a, R.id.rl_system_select);
        // The system category is changed from a childless one to a two-level one before saving.
        pick(1, 1, 0);
        assertEquals("饮品甜品-甜品", text(a, R.id.tv_system_name));
        type(a, R.id.et_group_price, "");
        // Without the reset, the older toast with the same text would still be the latest and the
        // check after it would pass even if no new toast came.
        ShadowToast.reset();
        click(a, R.id.right_tv);
        assertEquals("请将信息补充完整", toast());
        // A group price of 0 counts as filled, while an empty one does not.
        type(a, R.id.et_group_price, "0");
        clickForToast(a.findViewById(R.id.right_tv), "添加商品成功");
        // Reads the saved product back from the server to prove that the ids sent match the
        // category names shown.
        Item item = call("biz/waimai/product/product/items", "{\"title\":\"果冻\",\"page\":1}").data.items.get(0);
        assertEquals("饮品", item.cate_name);
        assertEquals("饮品甜品-甜品", item.cat_name);
    }

    @Test
    public void specsListDeleteAndAdd() {
        SpecificationActivity a = start(SpecificationActivity.class,
                new Intent(app, SpecificationActivity.class).putExtra("product_id", "1"));
        ListView list = a.findViewById(R.id.list_view);
        // Product 1 starts with two specs; the screen title is the product's name.
        waitFor(() -> list.getCount() == 2);
        assertEquals("扬州炒饭", text(a, R.id.title_name));
        // Deleting the first spec removes its row right away, leaving the other spec.
        clickForToast(row(list, 0).findViewById(R.id.tv_delete), "删除成功");
        assertEquals(1, list.getCount());
        assertEquals("小份", title(list, 0));

        click(a, R.id.ll_bottom);
        Intent intent = nextStarted();
        assertEquals("1", intent.getStringExtra("product_id"));
        AddSpecificationActivity add = start(AddSpecificationActivity.class, intent);
        type(add, R.id.et_spec_name, "特大份");
        type(add, R.id.et_spec_price, "30");
        type(add, R.id.et_spec_sku, "9");
        clickForToast(add.findViewById(R.id.bt_keep), "保存成功");
        assertTrue(add.isFinishing());
        // Saving the new spec finishes its screen, and the spec list reloads to two rows, showing
        // the price to two decimals and the stock as typed.
        waitFor(() -> list.getCount() == 2);
        assertEquals("价格 ￥30.00", text(row(list, 1), R.id.tv_price));
        assertEquals("库存 9", text(row(list, 1), R.id.tv_sku));
    }

    @Test
    public void localImagePreviewOpensAtPage() {
        LookLocalImageActivity a = start(LookLocalImageActivity.class, new Intent(app, LookLocalImageActivity.class)
                .putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList("/a.png", "/b.png", "/c.png"))).putExtra("page", 1));
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The pager opens at the "page" extra, and the index text counts from 1, so page 1 of 3
        // reads 2/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(a, R.id.tv_index));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_index));
    }

    private BizResponse call(String api, String json) {
        // A one-element array lets the anonymous callback store the response, as a local variable
        // it captures cannot be reassigned.
        final BizResponse[] answer = new BizResponse[1];
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request fails the test with the API path and message, so callers always
                // get a response.
                throw new AssertionError(api + ": " + msg);
            }
        });
        // Returns only after onSuccess has run.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** The search action on the keyboard; Robolectric keeps the activity's focus apart. */
    private void ime(Activity a, String name) {
        EditText et = a.findViewById(R.id.et_order_num);
        et.setText(name);
        shadowOf(a).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void search(Activity a, String name) {
        ime(a, name);
        // Waits for the refresh that the search starts, so the rows read afterwards come from this
        // search.
        reloaded(a);
    }

    /** A shelf button: its answer's toast, then the reload it starts. */
    private void shelve(Activity a, View button) {
        clickForToast(button, "修改成功");
        reloaded(a);
    }

    private void reloaded(Activity a) {
        // The refresh layout's second child is its header, and the header being GONE marks the end
        // of a reload.
        waitFor(() -> header(a).getVisibility() == GONE);
    }

    private static View header(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.refresh_layout)).getChildAt(1);
    }

    private View row(ListView list, int pos) {
        // The list creates row views only after layout, so this waits until enough children exist;
        // the position counts from the first row on screen.
        waitFor(() -> list.getChildCount() > pos);
        return list.getChildAt(pos);
    }

    private boolean checked(ListView list, int pos) {
        // Each row has a checkbox, whose state follows the list's choice in manage mode.
        return ((CheckBox) row(list, pos).findViewById(R.id.cb_select)).isChecked();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, so it also finds views outside the content view, such as the
        // title bar.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String title(ListView list, int pos) {
        return ((Item) list.getItemAtPosition(pos)).title;
    }

    private static String onsale(ListView list) {
        String out = "";
        // Appends each loaded item's is_onsale in list order, so five rows of which the first and
        // fourth are on sale read "01001".
        for (int i = 0; i < list.getCount(); i++) out += ((Item) list.getItemAtPosition(i)).is_onsale;
        return out;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps the photo, then the sheet's item. */
    private void sheet(Activity a, String item) {
        click(a, R.id.iv_add_photo);
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view in the latest dialog that shows the item's text, so the sheet must
        // be the latest dialog open.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** Waits for the picker, chooses and submits. */
    private void pick(int o1, int o2, int o3) {
        // The picker may appear after a request, so this waits until the latest dialog is a
        // showing OptionsPickerView.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionsPickerView && ShadowDialog.getLatestDialog().isShowing());
        OptionsPickerView p = (OptionsPickerView) ShadowDialog.getLatestDialog();
        p.setSelectOptions(o1, o2, o3);
        // The picker's confirm button is found by its "submit" tag.
        click(p.getWindow().getDecorView().findViewWithTag("submit"));
    }

    private String png() throws Exception {
        File f = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4x4 ARGB bitmap saved as PNG, which ignores the quality argument, written to a new
            // temp file whose absolute path is returned.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
