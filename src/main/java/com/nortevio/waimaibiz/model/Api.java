package com.nortevio.waimaibiz.model;

import com.orhanobut.hawk.Hawk;

/**
 * The session token and the addresses the backend reports through biz/app/info.
 */
public class Api {
    public static String TOKEN;
    /**
     * The identity-verification page (wmbizurl). Kept in Hawk, so it is valid from the next
     * launch on, before biz/app/info answers.
     */
    public static String IDENTIFY;
    public static String SITE_URL;
    /**
     * Base address of uploaded files (attachurl).
     */
    public static String IMAGE_ADDRESS;

    public static final String GAODE = "gaode";
    public static final String GOOGLE = "google";

    public static void appInfo(String siteurl, String wmbizurl, String attachurl) {
        SITE_URL = siteurl;
        IDENTIFY = wmbizurl;
        IMAGE_ADDRESS = attachurl;
        Hawk.put("wmbizurl", wmbizurl);
    }
}
