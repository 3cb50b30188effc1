package com.nortevio.waimaibiz.fragment;

/**
 * Order tab 0 (新订单), server type 1.
 */
public class ReceiveOrderFragment extends OrderListFragment {

    public ReceiveOrderFragment() {
    }

    @Override
    protected int getIndex() {
        return 0;
    }
}
