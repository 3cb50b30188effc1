package com.nortevio.waimaibiz.activity;

/**
 * The customer's position when the app's map is Google (MyApplication.MAP == Api.GOOGLE); same
 * screen as ShopMapActivity, whose view binder ButterKnife finds through the superclass.
 */
public class ShopMapActivityGMS extends ShopMapActivity {
}
