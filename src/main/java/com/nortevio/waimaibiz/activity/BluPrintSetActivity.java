/*
 * Lets the user set the number of print copies, kept between 1 and 99. initData reads the stored
 * count from Hawk under "print_num" (default 1) into num and shows it. Each minus or plus click
 * changes num by one, writes it back under the same key and refreshes the text, or only shows a
 * toast at a limit. ButterKnife.bind must run before initData because initData uses the bound
 * views.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

public class BluPrintSetActivity extends BaseActivity {
    /**
     * In-memory copy of the stored count; each change is saved right after it is made, so this
     * value and storage move together.
     */
    private int num = 1;

    @BindView(R.id.printer_num)
    TextView printerNum;
    @BindView(R.id.title_name)
    TextView titleName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print_set);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("打印机设置");
        num= Hawk.get("print_num",1);
        printerNum.setText(num+"");
    }

    @OnClick({R.id.title_back, R.id.printer_sub, R.id.printer_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.printer_sub:
                // Lower limit: from 2, one click gives 1, which is saved and shown; at 1, the
                // count stays unchanged and only the toast appears.
                if (num==1){
                    Toast.makeText(BluPrintSetActivity.this, getString(R.string.不能再减啦), Toast.LENGTH_SHORT).show();
                }else {
                    num--;
                    Hawk.put("print_num",num);
                    printerNum.setText(num + "");
                }
                break;
            case R.id.printer_add:

                // Upper limit: from 98, one click gives 99; at 99, further clicks only show the
                // toast and nothing is saved.
                if (num==99){
                    Toast.makeText(BluPrintSetActivity.this, getString(R.string.不能再加啦), Toast.LENGTH_SHORT).show();
                }else {
                    num++;
                    Hawk.put("print_num",num);
                    printerNum.setText(num + "");
                }
                break;
        }
    }
}
