/*
 * Shows and submits the shop's business licence: its number, the company name and one photo.
 * initData reads a Verify from the "verify" extra and sets up the form by status: "-1" makes it
 * editable with a save button, while "0" and "1" fill in the stored values and photo and disable
 * the inputs. The photo frame opens a bottom sheet offering camera or gallery while no photo is
 * chosen, and preview or delete once one is; onActivityResult records the chosen path in
 * myPhotopath and shows the image. Save requires the number, the name and a photo, then uploads
 * the fields as JSON plus the compressed photo as a form part, posts RefreshEvent("shop_set") and
 * finishes.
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

public class BusinessLicenseActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell camera results apart from gallery results.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    /**
     * Path of the chosen photo. It is cleared on delete and replaced on each capture or gallery
     * pick, and save refuses to submit while it is empty.
     */
    List<String> myPhotopath = new ArrayList<>();
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.et_id_company)
    EditText etIdCompany;
    /**
     * Created in initData; it also remembers the path of the file it asked the camera to write,
     * and onActivityResult reads that path back.
     */
    private ImageCaptureManager captureManager;
    /**
     * Status record from the caller; when it is absent, no branch below runs and the views keep
     * their layout defaults.
     */
    public Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText(R.string.营业执照);
        captureManager = new ImageCaptureManager(this);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            // Status "-1": every input is enabled and the button reads as save with the blue
            // background.
            if ("-1".equals(verify.verify)) {
                etBusinessNum.setEnabled(true);
                etIdCompany.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_common_blu);
            } else if (verify.verify.equals("0")) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                // Concatenating with "" turns a null photo value into the text "null" before it
                // reaches Utils.setImg.
                Utils.setImg(this, ivMyPhoto, verify.yz_photo + "");
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify)) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                Utils.setImg(this, ivMyPhoto, verify.yz_photo + "");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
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
                // Picks the sheet type: 1 (take or pick a photo) while nothing is selected, and 2
                // (preview or delete) once a path exists.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.bt_keep:
                String businessNum = etBusinessNum.getText().toString().trim();
                String company = etIdCompany.getText().toString().trim();

                // All three parts are required: for example, a filled number and company name with
                // no photo still shows the incomplete-information toast.
                if (TextUtils.isEmpty(businessNum) || TextUtils.isEmpty(company) || myPhotopath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData("biz/shop/shop/yyzy", businessNum, company);
                }
                break;
        }
    }

    /**
     * Item positions follow the order the items are added for each type. Every branch also checks
     * that t is "logo", so any other tag does nothing, and the sheet's bottom-button handler is
     * empty.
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
        DialogUIUtils.showSheet(BusinessLicenseActivity.this, stringItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            //拍照
                            if ("logo".equals(t)) {
                                try {
                                    // dispatchTakePictureIntent can throw IOException; in that
                                    // case no camera starts and the error is only printed.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            break;
                        case 1:
                            //从相册选择
                            if ("logo".equals(t)) {
                                // Opens the gallery picker limited to one image; its result
                                // arrives with REQUEST_IMAGE.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)   //最大选择count张
                                        .start(BusinessLicenseActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            //预览
                            if ("logo".equals(t)) {

                            }
                            break;
                        case 1:
                            //删除
                            if ("logo".equals(t)) {
                                // Delete resets the image to the add placeholder and empties the
                                // list, so the next tap offers capture again and save stays
                                // blocked until a new photo is chosen.
                                Utils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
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
        // Results that are not RESULT_OK, such as a cancelled camera, fall through both branches
        // and leave any earlier photo in place.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // Clearing first keeps at most one path after a capture.
            myPhotopath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Replaces the list object with the picker's own list; with count(1), one entry is
            // expected, and the image is shown only when exactly one is present.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
    }

    public void requestData(String api, String yz_number, String company_name) {
        // requestParams carries the file part and s carries the text fields; requestFileData
        // receives both.
        RequestParams requestParams = new RequestParams();
        final JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.put("yz_number", yz_number);
            jsonMap.put("company_name", company_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonMap.toString();
        // Only the first path is uploaded; with no path, the request goes out without a photo
        // part.
        if (myPhotopath != null && myPhotopath.size() > 0) {
            String idPic = myPhotopath.get(0);
            // The compressed copy goes to the cache, so the chosen file itself stays as it is.
            requestParams.addFormDataPart("yz_photo", new File(Utils.compressPicture(idPic, getCacheDir() + "/yz_photo.jpg")));
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, requestParams, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The "shop_set" event goes out before the screen closes, so EventBus subscribers
                // listening for that tag can react.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(BusinessLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the form stays filled and the photo stays selected, so save can be
                // pressed again.
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(BusinessLicenseActivity.this, errorCode);
            }
        });
    }


}
