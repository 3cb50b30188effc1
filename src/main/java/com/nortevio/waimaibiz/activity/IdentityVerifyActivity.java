/*
 * Lets a merchant submit a name, an ID card number and two photos for verification, or shows an
 * earlier submission read-only. initData reads the Verify object from the intent. It either
 * unlocks the form (status "-1") or fills it and disables every control (status "0" or "1").
 * Tapping a photo slot opens a bottom sheet that starts the camera or a single-image picker, and
 * onActivityResult stores the chosen path in myPhotopath ("logo") or myShoppath ("banner") and
 * shows it. On save, request compresses the photos into the cache and uploads them with the text
 * fields as a JSON body; on success it posts a RefreshEvent and closes.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.utils.ImageCaptureManager;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份验证
 */

public class IdentityVerifyActivity extends BaseActivity {
    /**
     * The four request codes are distinct, so onActivityResult can tell camera from gallery and
     * the personal photo from the shop photo. They are public static and not final, so reassigning
     * one anywhere changes that routing.
     */
    public static int REQUEST_IMAGE = 0x111;
    public static int CAPTURE_IMAGE = 0x123;
    public static int REQUEST_SHOP = 0x112;
    public static int CAPTURE_SHOP = 0x124;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * The same instance that builds the camera intent is later asked for getCurrentPhotoPath, so
     * it must persist between those two calls.
     */
    private ImageCaptureManager captureManager;
    /**
     * Each list holds at most one path in these flows: a camera result clears the list and adds
     * one path, and the picker is capped at count(1). An empty list means no photo has been
     * chosen, which switches the tap menu and blocks saving.
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();
    private Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.身份验证);
        // Verify must arrive as the intent extra "verify". Its verify field selects the screen
        // state below.
        verify = (Verify) getIntent().getSerializableExtra("verify");
        captureManager = new ImageCaptureManager(this);
        // Status "-1" makes the form editable with a blue save button. Any status other than the
        // three handled values leaves the views as the layout defines them.
        if ("-1".equals(verify.verify)) {
            etName.setEnabled(true);
            etIdCardNum.setEnabled(true);
            fLAddMyPhoto.setEnabled(true);
            flAddShopPhoto.setEnabled(true);
            btKeep.setEnabled(true);
            btKeep.setText(R.string.保存);
            btKeep.setBackgroundResource(R.drawable.bg_common_blu);
        } else if (verify.verify.equals("0")) {
            etName.setText(verify.id_name);
            etIdCardNum.setText(verify.id_number);
            // Concatenating with "" passes the photo value to setImg as a String.
            Utils.setImg(this, ivMyPhoto, verify.id_photo + "");
            Utils.setImg(this, ivShopPhoto, verify.shop_photo + "");
            btKeep.setText(R.string.认证中);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        } else if ("1".equals(verify.verify)) {
            etName.setText(verify.id_name);
            etIdCardNum.setText(verify.id_number);
            Utils.setImg(this, ivMyPhoto, verify.id_photo + "");
            Utils.setImg(this, ivShopPhoto, verify.shop_photo + "");
            btKeep.setText(R.string.认证通过);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep, R.id.fl_add_shop_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // With no personal photo chosen, the sheet offers take or pick (type 1). With one
                // chosen, it offers preview or delete (type 2).
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String cardNum = etIdCardNum.getText().toString().trim();
                // Saving needs both text fields non-blank after trimming and a path in each photo
                // list. Otherwise a toast asks for the missing information and nothing is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNum) || myPhotopath.size() == 0 || myShoppath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                request("biz/shop/shop/dianzhu", name, cardNum);
                break;
            case R.id.fl_add_shop_photo:
                if (myShoppath == null || myShoppath.size() == 0) {
                    showPhotoDialog(1, "banner");
                } else {
                    showPhotoDialog(2, "banner");
                }
                break;
        }
    }

    /**
     * type picks the menu: 1 gives the camera and album items, and any other value gives preview
     * and delete. imageType is compared only against "logo", so any other string acts on the shop
     * photo.
     */
    public void showPhotoDialog(int type, String imageType) {
        final List<TieBean> stringItems = new ArrayList<>();
        if (type == 1) {
            stringItems.add(new TieBean(getString(R.string.拍照)));
            stringItems.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            stringItems.add(new TieBean(getString(R.string.预览)));
            stringItems.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, stringItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // position is the index into stringItems, so 0 and 1 match the two items added
                // above for the same type.
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(imageType)) {
                                try {
                                    // If building the camera intent throws IOException, the stack
                                    // trace is printed and no activity starts, so the tap has no
                                    // visible effect.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_SHOP);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(imageType)) {
                                // The picker is limited to one image. Its result comes back under
                                // REQUEST_IMAGE or REQUEST_SHOP.
                                MultiImageSelector.create().multi().count(1).start(IdentityVerifyActivity.this, REQUEST_IMAGE);
                            } else {
                                MultiImageSelector.create().multi().count(1).start(IdentityVerifyActivity.this, REQUEST_SHOP);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(imageType)) {
                            }
                            break;
                        case 1:
                            // Delete puts the add placeholder back in the image view and empties
                            // the path list. The next tap then offers take or pick again, and save
                            // stays blocked until a new photo is chosen.
                            if ("logo".equals(imageType)) {
                                Utils.setLocalImg(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            } else {
                                Utils.setLocalImg(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                                myShoppath.clear();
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
        // The two photo slots are checked in separate chains, because a request code belongs to
        // only one slot. A result that is not RESULT_OK changes nothing.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            // The path is not read from data. It is read back from captureManager, which produced
            // the capture intent.
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's list replaces myPhotopath outright, so any earlier choice is dropped.
            // The image is shown only when exactly one path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
        if (requestCode == CAPTURE_SHOP && resultCode == RESULT_OK) {
            myShoppath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myShoppath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivShopPhoto);
        } else if (requestCode == REQUEST_SHOP && resultCode == RESULT_OK) {
            // Same replacement rule as the personal photo, applied to the shop slot.
            myShoppath = data.getStringArrayListExtra("select_result");
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopPhoto);
            }
        }
    }

    /**
     * The text fields go into a JSON string that is sent alongside the multipart file parts.
     */
    public void request(String api, String id_name, String id_number) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("id_name", id_name);
            object.put("id_number", id_number);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = object.toString();
        // Each photo part is added only when its list has a path. onClick already requires both
        // paths, so in this flow both parts are sent.
        if (null != myPhotopath && myPhotopath.size() > 0) {
            String logoPath = myPhotopath.get(0);
            // The compressed copy goes to the cache, so the chosen file itself stays as it is.
            File logoFile = new File(Utils.compressPicture(logoPath, getCacheDir() + "/id_photo.jpg"));
            params.addFormDataPart("id_photo", logoFile);
        }
        if (null != myShoppath && myShoppath.size() > 0) {
            String bannerPath = myShoppath.get(0);
            // Separate target file names keep the two compressed copies apart.
            File bannerFile = new File(Utils.compressPicture(bannerPath, getCacheDir() + "/shop_photo.jpg"));
            params.addFormDataPart("shop_photo", bannerFile);
        }
        // The progress dialog is dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, params, jsonBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The event carries "shop_set" to any EventBus subscribers of RefreshEvent before
                // this screen closes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(IdentityVerifyActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the dialog is dismissed. The screen stays open with its input, so the
                // user can submit again.
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(IdentityVerifyActivity.this, errorCode);
            }
        });
    }
}
