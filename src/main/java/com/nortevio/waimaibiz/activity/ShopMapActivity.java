/*
 * Shows a customer's coordinates as two text lines taken from the launching Intent's string
 * extras, with back closing the screen.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;

/**
 * 顾客位置: the customer's "lat"/"lng" extras as text (no map SDK here).
 */
public class ShopMapActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lng)
    TextView tvLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        ButterKnife.bind(this);
        titleName.setText("顾客位置");
        // A missing extra gives null, which string concatenation prints as "null", e.g. 纬度: null.
        tvLat.setText("纬度: " + getIntent().getStringExtra("lat"));
        tvLng.setText("经度: " + getIntent().getStringExtra("lng"));
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // Only title_back is wired to this method, so the single case covers every click it
        // receives.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
