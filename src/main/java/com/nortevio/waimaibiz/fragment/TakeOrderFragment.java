package com.nortevio.waimaibiz.fragment;

/**
 * Order tab 2 (自提), server type 3.
 */
public class TakeOrderFragment extends OrderListFragment {

    public TakeOrderFragment() {
    }

    @Override
    protected int getIndex() {
        return 2;
    }
}
