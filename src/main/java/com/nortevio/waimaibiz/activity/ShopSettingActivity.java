/*
 * Shows a shop's settings screen. On creation it posts an empty request to the shop info endpoint,
 * fills the three verification status rows from the returned verify state, and keeps verify and
 * the bulletin info text for later. Each row click opens a different screen, passing verify to the
 * three verification screens and info to the bulletin screen, whose result replaces info. The
 * activity registers on the default EventBus in initData and unregisters in onDestroy; a
 * RefreshEvent with message "shop_set" repeats the request.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopSettingActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    /**
     * The whole data from the last successful info response; only its verify and info parts are
     * read afterwards.
     */
    private Data data;
    /**
     * Null until the first successful response, so a click on a verification row before then puts
     * a null "verify" into the bundle.
     */
    private Verify verify;
    /**
     * Set by each info response and overwritten by the bulletin screen's result, whichever arrives
     * last.
     */
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Binding must come before initData, which writes to titleName.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered once per onCreate and unregistered in onDestroy, which keeps the pair
        // balanced.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        requestData("biz/shop/shop/info");
    }

    @OnClick({R.id.title_back,  R.id.ll_verify_identity, R.id.ll_business_license,
            R.id.ll_catering_license, R.id.ll_bank_setting, R.id.ll_album, R.id.ll_bulletin})

    public void onClick(View view) {
        // A fresh Intent and Bundle are built for each click; the bundle is attached only for the
        // three verification rows.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity://跳到个人身份验证界面
                intent.setClass(ShopSettingActivity.this, IdentityVerifyActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license://跳到营业执照认证界面
                intent.setClass(ShopSettingActivity.this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license://跳到餐饮证认证界面
                intent.setClass(ShopSettingActivity.this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting://跳到设置银行账户界面
                intent.setClass(ShopSettingActivity.this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bulletin://跳到店铺公告界面
                intent.setClass(ShopSettingActivity.this, BulletinManagerActivity.class);
                intent.putExtra("info", info);
                // Request code 101 is what onActivityResult checks before taking back the edited
                // bulletin text.
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_album://跳到资质相册界面
                intent.setClass(ShopSettingActivity.this, EviAlbumActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: only the bulletin screen is started for a result, and only
        // RESULT_OK carries new info; returning with code 101 and RESULT_CANCELED leaves info
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            info = data.getStringExtra("info");
        }
    }

    /**
     * The body is always an empty JSON object "{}". On failure the fields keep their previous
     * values.
     */
    public void requestData(final String api) {
        JSONObject jsonObject = new JSONObject();
        String jsonString = jsonObject.toString();
        // The dialog is dismissed in both callbacks, so it is hidden whichever way the request
        // ends.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                data = bizResponse.data;//成功
                // verify and info are copied out of data so that clicks and the bulletin screen
                // can use them without the response.
                verify = data.verify;
                info = data.info;
                // Each verification row shows the state its screen opens in.
                String state = verify == null ? null : verify.verify;
                // "1" picks R.string.认证通过, "0" picks R.string.认证中, and anything else, including a
                // null verify or state, picks R.string.未认证; for example, state "2" falls through
                // to the last one.
                int status = "1".equals(state) ? R.string.认证通过 : "0".equals(state) ? R.string.认证中 : R.string.未认证;
                // The one chosen resource goes to all three rows, so they cannot show different
                // states.
                tvIdentityStatus.setText(status);
                tvBusinessStatus.setText(status);
                tvCateringStatus.setText(status);
            }

            @Override
            public void onFailure(int status, String errorMessage) {
                ProgressDialogUtil.dismiss();
                // Only the status code is passed on; errorMessage is not shown.
                ToastUtil.showNetworkError(ShopSettingActivity.this, status);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "shop_set" message triggers a reload; other RefreshEvents are ignored.
        if (event.getmMsg().equals("shop_set")) {
            requestData("biz/shop/shop/info");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, refresh events no longer reach the destroyed activity or its views.
        EventBus.getDefault().unregister(this);
    }

}
