package com.nortevio.waimaibiz.fragment;

/**
 * Order tab 3 (催单), server type 4.
 */
public class ReminderFragment extends OrderListFragment {

    public ReminderFragment() {
    }

    @Override
    protected int getIndex() {
        return 3;
    }
}
