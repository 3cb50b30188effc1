package com.nortevio.waimaibiz.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen; the screens draw their own title bars.
 */
public class BaseActivity extends FragmentActivity {
}
