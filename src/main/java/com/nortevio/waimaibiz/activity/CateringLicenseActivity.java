/*
 * Lets a shop enter a catering licence number and attach one photo, taken with the camera or
 * picked from the gallery, then uploads both as a multipart request. initData reads the Verify
 * extra and either unlocks the form or fills it from the stored record and locks it. The photo
 * sheet and onActivityResult maintain myPhotopath, which save, preview and upload all read. A
 * successful upload posts a refresh event and closes the screen.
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
 * Catering licence submission: a licence number and one photo. Editable only when verify.verify
 * is "-1"; "0" (pending) and "1" (passed) show the stored values read-only.
 */
public class CateringLicenseActivity extends BaseActivity {
    /**
     * These request codes tell the camera result apart from the gallery result in
     * onActivityResult, so the two values must differ.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    /** At most one local photo path. */
    List<String> myPhotopath = new ArrayList<>();
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_cy_number)
    EditText etCyNumber;
    /**
     * Created in initData and kept for the activity's life, because onActivityResult reads back
     * from it the path of the photo the camera was told to write.
     */
    private ImageCaptureManager captureManager;
    public Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("餐饮许可证");
        captureManager = new ImageCaptureManager(this);
        // Without a Verify extra neither branch below runs, and the views keep the state the
        // layout gives them.
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            // "-1" (not submitted) unlocks the number field, the photo frame and a blue save
            // button.
            if ("-1".equals(verify.verify)) {
                etCyNumber.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_common_blu);
            } else if ("0".equals(verify.verify) || "1".equals(verify.verify)) {
                etCyNumber.setText(verify.cy_number);
                // Concatenating "" turns a null cy_photo into the string "null" instead of passing
                // null to setImg.
                Utils.setImg(this, ivMyPhoto, verify.cy_photo + "");
                btKeep.setText("0".equals(verify.verify) ? R.string.认证中 : R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCyNumber.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // An empty list opens the camera and gallery sheet (type 1); a held photo opens
                // the preview and delete sheet (type 2).
                showPhotoDialog(myPhotopath == null || myPhotopath.size() == 0 ? 1 : 2);
                break;
            case R.id.bt_keep:
                String cyNumber = etCyNumber.getText().toString().trim();
                // Both a number and a local photo in myPhotopath are required; the server photo
                // shown for a locked record is not in that list.
                if (TextUtils.isEmpty(cyNumber) || myPhotopath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData("biz/shop/shop/cyxk", cyNumber);
                }
                break;
        }
    }

    /**
     * type 1: camera / gallery; otherwise preview / delete.
     */
    public void showPhotoDialog(final int type) {
        List<TieBean> stringItems = new ArrayList<>();
        if (type == 1) {
            stringItems.add(new TieBean(getString(R.string.拍照)));
            stringItems.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            stringItems.add(new TieBean(getString(R.string.预览)));
            stringItems.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(CateringLicenseActivity.this, stringItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    if (position == 0) { //拍照
                        try {
                            // dispatchTakePictureIntent may throw IOException; in that case the
                            // trace is printed and no camera starts.
                            Intent intent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(intent, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else { //从相册选择
                        // count(1) limits the gallery to a single picture, matching the one
                        // licence photo.
                        MultiImageSelector.create().multi().count(1)
                                .start(CateringLicenseActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) { //预览
                        Intent i = new Intent(CateringLicenseActivity.this, LookLocalImageActivity.class);
                        // A copy of the list is passed, and page 0 opens its first and only
                        // picture.
                        i.putStringArrayListExtra("pics", new ArrayList<>(myPhotopath));
                        i.putExtra("page", 0);
                        startActivity(i);
                    } else { //删除
                        // Deleting resets the image to the add icon and empties the list, so the
                        // next tap on the frame offers camera and gallery again.
                        Utils.setLocalImg(CateringLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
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
            // The list is cleared before adding, so a retake replaces the earlier photo and the
            // list never holds more than one path.
            myPhotopath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // The gallery result replaces the list outright; a missing extra becomes an empty
            // list, so later size() calls still work.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath == null) {
                myPhotopath = new ArrayList<>();
            }
            // The preview updates only when exactly one path came back.
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
    }

    public void requestData(String api, String cy_number) {
        RequestParams requestParams = new RequestParams();
        // The JSON part carries only the number; the photo travels beside it as a form-data part
        // named cy_photo.
        JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.put("cy_number", cy_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The chosen file is run through Utils.compressPicture with a fixed target name under the
        // cache directory, and the file at the path it returns is what gets uploaded.
        if (myPhotopath != null && myPhotopath.size() > 0) {
            String pic = myPhotopath.get(0);
            requestParams.addFormDataPart("cy_photo", new File(Utils.compressPicture(pic, getCacheDir() + "/cy_photo.jpg")));
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, requestParams, jsonMap.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Posted before finish so listeners of "shop_set" hear of the submission while
                // this screen closes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(CateringLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                // The dialog is dismissed first so it does not stay over the screen; the typed
                // number and photo remain for a retry.
                ToastUtil.showNetworkError(CateringLicenseActivity.this, errorCode);
            }
        });
    }
}
