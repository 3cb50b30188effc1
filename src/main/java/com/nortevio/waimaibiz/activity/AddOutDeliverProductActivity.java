/*
 * Screen for creating or editing a delivery product. The "types" intent extra picks add or repair
 * mode, and repair mode pre-fills the form from a serialized Item. The Finish button reads and
 * checks the inputs, then posts them with an optional photo. Store and system category lists are
 * fetched the first time their row is tapped and turned into nested string lists for
 * OptionsPickerView wheels. The chosen wheel positions are mapped back to cate_id or sys_cate_id.
 * Photos come back through onActivityResult into myPhotopath, which drives preview, deletion and
 * upload. ButterKnife.bind in onCreate must run before initData, which uses the bound views.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.ImageCaptureManager;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加外送商品
 */
public class AddOutDeliverProductActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult compares to tell a gallery pick from a camera shot; the
     * two must stay distinct.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;//商品图片
    @BindView(R.id.et_product_name)
    EditText etProductName;//商品名称
    @BindView(R.id.tv_product_name)
    TextView tvProductName;//商品分类
    @BindView(R.id.rl_product_select)
    RelativeLayout rlProductSelect;
    @BindView(R.id.tb_onsale_select)
    ToggleButton tbOnsaleSelect;//是否上架
    @BindView(R.id.et_ku_cun)
    EditText etKuCun;//商品库存
    @BindView(R.id.et_line_num)
    EditText etLineNum;//排列序号
    @BindView(R.id.et_sale_price)
    EditText etSalePrice;//销售价格
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;//拼单价格
    @BindView(R.id.right_tv)
    TextView titleRight;//完成
    @BindView(R.id.et_info)
    EditText etInfo;//商品详情
    @BindView(R.id.ll_ku)
    LinearLayout llKu;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.ll_sale_type)
    LinearLayout llSaleType;
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;

    /**
     * Builds the camera intent and remembers the target file, whose path onActivityResult reads
     * back after a successful capture.
     */
    private ImageCaptureManager captureManager;

    /**
     * Compared with "add" and "repair". requestCreate sends any value other than "add" to the
     * update endpoint, but only "repair" pre-fills the form and adds product_id.
     */
    private String types;//类型是添加还是修改
    private OptionsPickerView pvOptions;//二级商品分类
    private OptionsPickerView pvOptionTwo;//份
    private OptionsPickerView pvSystemOption;//系统分类

    /**
     * Top-level store category titles; options2Items holds, at the same index, the list of child
     * titles. Wheel positions index straight back into cates.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Holds the single unit entry added in initData, so the unit wheel has exactly one choice.
     */
    private ArrayList<String> options1ItemTwo = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Server category lists; the picker listeners index into them with wheel positions, so they
     * must stay parallel to the option lists built from them.
     */
    private List<Item> cates = new ArrayList<>();
    private List<Item> sysCates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    private List<Childrens> sysChildrenses = new ArrayList<>();
    /**
     * Chosen photo path. A camera result clears the list before adding one path, a gallery result
     * replaces the whole list, and requestCreate uploads only element 0.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Non-null once store categories have loaded; onClick uses it to reopen the picker instead of
     * fetching again.
     */
    private Data data;
    /**
     * Three parallel levels for the system category wheels, built from sysCates with the same
     * indexes.
     */
    private ArrayList<String> sysOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> sysOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> sysOptions3Items = new ArrayList<>();

    /**
     * These form values are filled from the inputs when Finish is tapped and then serialized by
     * requestCreate.
     */
    private String cate_id;//分类ID
    private String title;//商品名称
    private String price;//商品价格
    private String package_price;//拼单价格
    private String sale_sku;//商品库存
    private String intro;//商品详情
    private String orderby;//排列序号
    /**
     * "1" when the toggle is checked, otherwise "0".
     */
    private String is_onsale;//是否上架
    /**
     * Set only from the Item in repair mode, and sent only when types is "repair".
     */
    public String productId;//商品ID
    private String sys_cate_id;//系统分类分类ID


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_deliver_product);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Keeps the keyboard hidden when the screen opens, even though the form starts with
        // EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        captureManager = new ImageCaptureManager(this);
        Intent intent = getIntent();
        types = intent.getStringExtra("types");
        if ("add".equals(types)) {
            titleName.setText(R.string.添加新商品);
        } else if ("repair".equals(types)) {
            titleName.setText(R.string.修改外送商品);
            Item item = (Item) intent.getSerializableExtra("item");
            if (item != null) {
                Utils.setImg(this, ivAddPhoto, item.photo + "");
                etProductName.setText(item.title);
                // Presetting both category ids lets an edited product pass the Finish check
                // without reopening either picker.
                cate_id = item.cate_id;
                sys_cate_id = item.cat_id;
                // Only the exact string "0" unchecks the toggle; any other value, including null,
                // leaves it checked.
                if ("0".equals(item.is_onsale)) {
                    tbOnsaleSelect.setChecked(false);
                } else {
                    tbOnsaleSelect.setChecked(true);
                }
                etLineNum.setText(item.orderby);
                etSalePrice.setText(item.price);
                etGroupPrice.setText(item.package_price);
                etInfo.setText(item.intro);
                tvProductName.setText(item.cate_name);
                productId = item.product_id;
                etKuCun.setText(item.sale_sku);
                tvSystemName.setText(item.cat_name);
            }
        }
        titleRight.setText(R.string.完成);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        // The store and system pickers are created empty here; their data and select listeners are
        // attached only after the matching requestCate succeeds.
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        options1ItemTwo.add("份");
        pvOptionTwo = new OptionsPickerView(this);
        pvOptionTwo.setCancelable(true);
        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // With a single entry, options1 is always 0, so any selection shows that one unit.
                tvSaleType.setText(options1ItemTwo.get(options1));
            }
        });
        pvOptionTwo.setPicker(options1ItemTwo);//添加数据
        pvOptionTwo.setCyclic(false, false, false);//设置选项不进行循环
        pvSystemOption = new OptionsPickerView(this);
        pvSystemOption.setCancelable(true);
    }

    /**
     * 添加外送商品请求分类
     */
    public void requestCate(final String api) {
        JSONObject object = new JSONObject();
        final String str = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Store categories have two levels, read from response.data.items.
                if ("biz/waimai/product/cate/items".equals(api)) {
                    data = response.data;
                    cates = data.items;
                    // Each top category appends its title and, at the same index, a list of its
                    // child titles.
                    for (int i = 0; i < cates.size(); i++) {
                        options1Items.add(cates.get(i).title);

                        childrenses = cates.get(i).childrens;
                        ArrayList<String> options2Itemsi = new ArrayList<>();
                        for (int j = 0; j < childrenses.size(); j++) {
                            options2Itemsi.add(childrenses.get(j).title);
                        }
                        // Only the first category gets a blank placeholder when it has no
                        // children. For example, categories A (no children) and B (children x, y)
                        // give options1Items [A, B] and options2Items [[""], [x, y]].
                        if (i == 0 && options2Itemsi.size() == 0) {
                            options2Itemsi.add("");
                        }
                        options2Items.add(options2Itemsi);
                    }
                    // With no categories, setPicker is skipped, but the listener is still set and
                    // show is still called on the empty picker.
                    if (options1Items.size() != 0) {

                        pvOptions.setPicker(options1Items, options2Items, true);//添加数据
                        pvOptions.setCyclic(false, false, true);//设置选项循环
                    }
                    // A top category with children yields the child's cate_id and a "Parent-Child"
                    // label; otherwise it yields the parent's own cate_id. For example, positions
                    // (1, 0) over the lists above set cate_id to x's id and show "B-x".
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            if (cates.get(options1) != null && cates.get(options1).childrens != null &&
                                    cates.get(options1).childrens.size() != 0) {
                                cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                tvProductName.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                            } else {
                                cate_id = cates.get(options1).cate_id;
                                tvProductName.setText(cates.get(options1).title);
                            }
                        }
                    });
                    pvOptions.show();
                } else if ("biz/waimai/cate/system".equals(api)) {
                    sysCates = response.datas;
                    for (int i = 0; i < sysCates.size(); i++) {
                        sysOptions1Items.add(sysCates.get(i).title);

                        sysChildrenses = sysCates.get(i).childrens;
                        ArrayList<String> sysOptions2Itemsi = new ArrayList<>();
                        ArrayList<ArrayList<String>> sysOptions3Items_i = new ArrayList<>();

                        for (int j = 0; j < sysChildrenses.size(); j++) {
                            sysOptions2Itemsi.add(sysChildrenses.get(j).title);

                            ArrayList<String> sysOptions2Itemsij = new ArrayList<>();
                            // Each second-level entry contributes one third-level list. An empty
                            // list gets a single blank so every second-level item has a matching
                            // third column.
                            for (int t = 0; t < sysChildrenses.get(j).childrens.size(); t++) {
                                sysOptions2Itemsij.add(sysChildrenses.get(j).childrens.get(t).title);
                            }
                            if (sysOptions2Itemsij.size() == 0) {
                                sysOptions2Itemsij.add("");
                            }
                            sysOptions3Items_i.add(sysOptions2Itemsij);
                        }
                        // A top entry with no children gets one blank second-level item, while its
                        // third-level list stays empty.
                        if (sysOptions2Itemsi.size() == 0) {
                            sysOptions2Itemsi.add("");
                        }
                        sysOptions2Items.add(sysOptions2Itemsi);
                        sysOptions3Items.add(sysOptions3Items_i);
                    }
                    if (sysOptions1Items.size() != 0) {
                        pvSystemOption.setPicker(sysOptions1Items, sysOptions2Items, sysOptions3Items, true);//添加数据
                        pvSystemOption.setCyclic(false, false, false);//设置选项不循环
                    }
                    // The deepest available level wins. For example, top S whose child T has
                    // children u, v maps positions (0, 0, 1) to v's cate_id and the label "S-T-v".
                    // If T had no children it would map to T's id, and with no children at all to
                    // S's id.
                    pvSystemOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            if (sysCates.get(options1) != null && sysCates.get(options1).childrens != null &&
                                    sysCates.get(options1).childrens.size() != 0 &&
                                    sysCates.get(options1).childrens.get(option2).childrens != null && sysCates.get(options1).childrens.get(option2).childrens.size() != 0) {
                                sys_cate_id = sysCates.get(options1).childrens.get(option2).childrens.get(options3).cate_id;
                                tvSystemName.setText(sysCates.get(options1).title + "-" + sysCates.get(options1).childrens.get(option2).title + "-" +
                                        sysCates.get(options1).childrens.get(option2).childrens.get(options3).title);
                            } else if (sysCates.get(options1) != null && sysCates.get(options1).childrens != null && sysCates.get(options1).childrens.size() != 0) {
                                sys_cate_id = sysCates.get(options1).childrens.get(option2).cate_id;
                                tvSystemName.setText(sysCates.get(options1).title + "-" + sysCates.get(options1).childrens.get(option2).title);
                            } else {
                                sys_cate_id = sysCates.get(options1).cate_id;
                                tvSystemName.setText(sysCates.get(options1).title);
                            }
                        }
                    });
                    pvSystemOption.show();
                }

            }

            // On failure the lists stay unfilled, so data stays null and sysCates stays empty, and
            // the next tap on either row requests again.
            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(AddOutDeliverProductActivity.this, errorCode);
            }
        });
    }

    /**
     * 添加外送商品
     */
    public void requestCreate() {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cate_id);
            object.put("cat_id", sys_cate_id);
            if ("repair".equals(types)) {
                object.put("product_id", productId);
            }
            object.put("title", title);
            object.put("price", price);
            object.put("package_price", package_price);
            object.put("sale_sku", sale_sku);
            object.put("intro", intro);
            object.put("orderby", orderby);
            object.put("is_onsale", is_onsale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        // All product fields travel as one JSON string in the "data" form part.
        params.addFormDataPart("data", str);
        if (myPhotopath.size() > 0) {
            // Only the first path is uploaded, as a compressed copy in the cache, so the chosen
            // file itself stays as it is.
            String idPic = myPhotopath.get(0);
            params.addFormDataPart("photo", new File(Utils.compressPicture(idPic, getCacheDir() + "/photo.jpg")));
        }
        Log.e("product", str);
        ProgressDialogUtil.showProgressDialog(this);
        String url;
        // Only "add" selects the create endpoint; everything else updates.
        if ("add".equals(types)) {
            url = "biz/waimai/product/product/create";
        } else {
            url = "biz/waimai/product/product/update";
        }
        HttpRequestUtil.requestFileData(url, params, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // RESULT_OK is set before finish so the caller can refresh. On failure the screen
                // stays open with the entered values intact.
                setResult(RESULT_OK);
                ProgressDialogUtil.dismiss();
                if ("add".equals(types)) {
                    ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.添加商品成功));
                } else {
                    ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(AddOutDeliverProductActivity.this, errorCode);
            }
        });
    }

    /**
     * One handler for all six clickable ids, dispatched on the view id.
     */
    @OnClick({R.id.iv_add_photo, R.id.rl_system_select, R.id.rl_product_select, R.id.ll_sale_type, R.id.title_back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo://添加商品图片
                // With no photo the sheet offers camera or gallery; with a photo it offers preview
                // or delete.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.rl_system_select://选择系统分类
                // A non-empty sysCates means the system list has loaded. Otherwise the fetch's
                // success callback builds the picker and shows it.
                if (sysCates != null && sysCates.size() > 0) {
                    pvSystemOption.show();
                } else {
                    requestCate("biz/waimai/cate/system");
                }
                break;
            case R.id.rl_product_select://选择商品
                if (data != null) {
                    pvOptions.show();
                } else {
                    requestCate("biz/waimai/product/cate/items");
                }
                break;
            case R.id.ll_sale_type://选择份数
                pvOptionTwo.show();
                break;
            case R.id.title_back://返回
                finish();
                break;
            case R.id.right_tv://完成
                // Values are trimmed, so input of only spaces counts as empty in the check below.
                title = etProductName.getText().toString().trim();
                price = etSalePrice.getText().toString().trim();
                package_price = etGroupPrice.getText().toString().trim();
                sale_sku = etKuCun.getText().toString().trim();
                intro = etInfo.getText().toString().trim();
                orderby = etLineNum.getText().toString().trim();
                if (tbOnsaleSelect.isChecked()) {
                    is_onsale = "1";
                } else {
                    is_onsale = "0";
                }
                // Both category ids, title, sale price and group price are required, while stock,
                // details and order number may be empty. In add mode without a system category
                // pick, sys_cate_id is null, so the toast shows and nothing is sent.
                if (TextUtils.isEmpty(cate_id) || TextUtils.isEmpty(title) ||
                        TextUtils.isEmpty(price) || TextUtils.isEmpty(package_price)
                        || TextUtils.isEmpty(sys_cate_id)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestCreate();
                }
                break;
        }
    }

    /**
     * 弹出拍照和相册对话框
     */
    public void showPhotoDialog(final int type, final String t) {
        List<TieBean> stringItems = new ArrayList<>();
        if (type == 1) {
            stringItems.add(new TieBean(getString(R.string.拍照)));
            stringItems.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            stringItems.add(new TieBean(getString(R.string.预览)));
            stringItems.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, stringItems, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0: // 选择拍照
                            if ("logo".equals(t)) {
                                try {
                                    // If creating the capture file throws, the exception is
                                    // printed and no camera activity starts.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1://选择相册
                            if ("logo".equals(t)) {
                                // Selection is limited to one image, so the returned
                                // "select_result" list holds at most one path.
                                MultiImageSelector.create().multi()
                                        .count(1)
                                        .start(AddOutDeliverProductActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0://预览
                            if ("logo".equals(t)) {
                                Intent i = new Intent(AddOutDeliverProductActivity.this, LookLocalImageActivity.class);
                                Bundle b = new Bundle();
                                // The cast holds because myPhotopath is only ever assigned
                                // ArrayList instances.
                                b.putStringArrayList("pics", (ArrayList<String>) myPhotopath);
                                i.putExtras(b);
                                // position is 0 in this branch, so the preview opens on the first
                                // picture.
                                i.putExtra("page", position);
                                startActivity(i);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 1: // 删除
                            if ("logo".equals(t)) {
                                // Clearing the list resets the photo state, so the next tap offers
                                // camera or gallery again and requestCreate uploads no photo.
                                Utils.setLocalImg(AddOutDeliverProductActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // The list is cleared first so that a retaken photo replaces the earlier one instead
            // of being appended after it.
            myPhotopath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this)
                    .load(new File(fileName))
                    .into(ivAddPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The selector's list replaces myPhotopath outright, and the image view updates only
            // when exactly one path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(AddOutDeliverProductActivity.this)
                        .load(new File(myPhotopath.get(0)))
                        .into(ivAddPhoto);
            }
        }
    }
}
