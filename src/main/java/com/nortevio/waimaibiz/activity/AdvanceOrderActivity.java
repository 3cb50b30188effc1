/*
 * Shows a titled page whose body is an order list fragment placed in fl_content, with the back
 * button closing the screen.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.fragment.OrderListFragment;

/**
 * 预订单: the all-orders list (server type 6), shown by an OrderListFragment of index 5.
 */
public class AdvanceOrderActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        titleName.setText("预订单");
        // On re-creation the fragment manager restores the fragment already in fl_content, so
        // adding it only on first creation keeps two lists from being stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, OrderListFragment.newInstance(5)).commit();
        }
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
