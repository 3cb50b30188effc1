/*
 * Loads and saves the shop's payout bank account. initData sets up an options picker whose
 * selection writes bankList[options1] into the bank-name text, then requestBank fetches
 * biz/shop/money/bank. That reply refills bankList, hands it to the picker, and prefills the three
 * fields from my_bank. Save checks that all three trimmed values are non-empty, posts them to
 * biz/shop/money/set_bank, and on success broadcasts RefreshEvent "shop_set" and closes. bankList
 * is the shared state: the picker's indexes point into it, and the bank row only opens the picker
 * once it holds entries.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行账户: the bank is picked from the server's bank_list, the account name and number are typed.
 * The current account (my_bank) fills the fields when there is one.
 */
public class SetBankActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.bt_keep)
    Button btKeep;

    private OptionsPickerView pvOptions;
    /**
     * Shared by the picker and its listener: the index the picker reports is looked up here, so it
     * must stay the same list that was passed to setPicker.
     */
    private ArrayList<String> bankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("银行账户");
        pvOptions = new OptionsPickerView(this);
        // Lets the picker be dismissed without choosing, leaving tvBankName as it was.
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first wheel is used; e.g. choosing the third bank gives options1 = 2
                // and shows bankList.get(2).
                tvBankName.setText(bankList.get(options1));
            }
        });
        // The bank list and current account are fetched on open; until the reply arrives, bankList
        // is empty and the bank row ignores taps.
        requestBank("biz/shop/money/bank");
    }

    @OnClick({R.id.title_back, R.id.tv_bank_name, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_bank_name:
                // Avoids showing a picker with nothing to choose, e.g. while loading or after a
                // reply with no bank_list.
                if (bankList.size() > 0) {
                    pvOptions.show();
                }
                break;
            case R.id.bt_keep:
                String bankName = tvBankName.getText().toString().trim();
                String accountName = etAccountName.getText().toString().trim();
                String accountNumber = etAccountNumber.getText().toString().trim();
                // The bank name comes from a TextView, so it stays empty until the picker or
                // my_bank has filled it.
                if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountNumber)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestSetBank("biz/shop/money/set_bank", bankName, accountName, accountNumber);
                }
                break;
        }
    }

    public void requestBank(String api) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // A reply with no data leaves the list and fields as they were.
                if (data == null) {
                    return;
                }
                // Cleared before refilling so a repeated request cannot duplicate entries.
                bankList.clear();
                if (data.bank_list != null) {
                    bankList.addAll(data.bank_list);
                }
                pvOptions.setPicker(bankList);
                Bank bank = data.my_bank;
                // Prefill happens only when an account exists; with none, the fields stay empty
                // for first-time entry.
                if (bank != null) {
                    tvBankName.setText(bank.bank_name);
                    etAccountName.setText(bank.account_name);
                    etAccountNumber.setText(bank.account_number);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(SetBankActivity.this, errorCode);
            }
        });
    }

    public void requestSetBank(String api, String bankName, String accountName, String accountNumber) {
        JSONObject object = new JSONObject();
        try {
            object.put("bank_name", bankName);
            object.put("account_name", accountName);
            object.put("account_number", accountNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SetBankActivity.this, getString(R.string.保存成功));
                // Posts the "shop_set" refresh before finishing, so a subscribed screen can reload
                // the saved account.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(SetBankActivity.this, errorCode);
            }
        });
    }
}
