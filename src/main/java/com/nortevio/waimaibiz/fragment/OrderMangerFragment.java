/*
 * Hosts a five-page order screen: a pager of child fragments, a row of five tab layouts that pick
 * pages, and title-bar buttons that open other activities. onCreateView binds the views, and
 * onActivityCreated then runs initData, which fills the pager and selects page 0. Tab clicks and
 * pager page changes both pass through checked, so the matching tab is highlighted. currentPage
 * follows the pager listener and is sent in a RefreshEvent whenever the fragment becomes visible
 * again.
 */
package com.nortevio.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.activity.AdvanceOrderActivity;
import com.nortevio.waimaibiz.activity.ScanOrderActivity;
import com.nortevio.waimaibiz.adapter.OrderFragmentAdapter;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMangerFragment extends BaseFragment{


    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;//预定单

    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;

    @BindView(R.id.ll_send_order)
    LinearLayout llSendOrder;

    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;

    @BindView(R.id.ll_reminder_order)
    LinearLayout llReminderOrder;

    @BindView(R.id.ll_back_order)
    LinearLayout llBackOrder;

    @BindView(R.id.view_page)
    NoSlideViewPager viewPage;

    @BindView(R.id.title_back)
    ImageView ivScan;//二维码扫单

    /**
     * Built in initData from mFragmentList; it supplies the pager's pages.
     */
    private OrderFragmentAdapter mFragmentAdapter;
    /**
     * Pages in pager order; each index from 0 to 4 matches the tab index used by checked and
     * onClick.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the selected pager page; it starts at 0 and only the page-change listener changes
     * it.
     */
    int currentPage = 0;

    public OrderMangerFragment(){

    }

    /**
     * Returns the list object itself, the same one handed to the adapter, so a caller's changes
     * reach it.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned view is attached to the container by the fragment manager, not here.
        // Binding must happen before initData, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every bound view exists when initData uses it.
        initData();
    }


    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        ReceiveOrderFragment receiveOrderFragment = new ReceiveOrderFragment();
        SendOrderFragment sendOrderFragment = new SendOrderFragment();
        TakeOrderFragment takeOrderFragment = new TakeOrderFragment();
        ReminderFragment reminderFragment = new ReminderFragment();
        BackOrderFragment backOrderFragment = new BackOrderFragment();

        // Adding order fixes the page indices: receive 0, send 1, take 2, reminder 3, back 4.
        mFragmentList.add(receiveOrderFragment);
        mFragmentList.add(sendOrderFragment);
        mFragmentList.add(takeOrderFragment);
        mFragmentList.add(reminderFragment);
        mFragmentList.add(backOrderFragment);

        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps every other page alive. From page 0, pages 1 to 4
        // all stay created, so switching tabs tears none of them down.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps currentPage and the tab highlight in step with the pager, including
                // changes made by setCurrentItem.
                currentPage = position;
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPage.setCurrentItem(0, false);
        // Highlights the first tab directly instead of relying on the listener for the starting
        // page.
        checked(0);
    }

    /**
     * Highlights only the tab whose index equals page; any value outside 0 to 4 leaves all five
     * unselected.
     */
    public void checked(int page){
        llReceiveOrder.setSelected(page == 0);
        llSendOrder.setSelected(page == 1);
        llTakeOrder.setSelected(page == 2);
        llReminderOrder.setSelected(page == 3);
        llBackOrder.setSelected(page == 4);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Posts only when the fragment becomes visible, not when it is hidden. The page index
            // is sent as a string: page 2 gives "2".
            EventBus.getDefault().post(new RefreshEvent(currentPage + ""));
        }
    }

    @OnClick({R.id.ll_receive_order, R.id.ll_send_order,R.id.ll_take_order,
    R.id.ll_reminder_order, R.id.ll_back_order, R.id.title_back, R.id.right_second_tv})
    public void onClick(View view){
        // Created for every click, but only the two cases that open an activity use it.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_order:
                // Passing false switches pages without the scroll animation. checked runs here
                // directly, and the listener may run it again with the same index, which leaves
                // the same state.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            // Any other id, though none is registered, falls through with no effect.
            default:
                break;

        }
    }


}
