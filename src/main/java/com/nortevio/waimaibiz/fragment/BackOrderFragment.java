package com.nortevio.waimaibiz.fragment;

/**
 * Order tab 4 (退款), server type 5.
 */
public class BackOrderFragment extends OrderListFragment {

    public BackOrderFragment() {
    }

    @Override
    protected int getIndex() {
        return 4;
    }
}
