package com.nortevio.waimaibiz.fragment;

/**
 * Order tab 1 (待配送与配送中), server type 2.
 */
public class SendOrderFragment extends OrderListFragment {

    public SendOrderFragment() {
    }

    @Override
    protected int getIndex() {
        return 1;
    }
}
