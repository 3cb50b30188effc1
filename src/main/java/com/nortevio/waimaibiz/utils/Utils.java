package com.nortevio.waimaibiz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortevio.waimaibiz.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /**
     * Longest side of an uploaded photo, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    /**
     * Loads an image from the address the server gave, with the add placeholder until it arrives.
     */
    public static void setImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_shop_add).into(imageView);
    }

    public static void setLocalImg(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Scales the photo at src down to MAX_SIDE and writes it to dst as JPEG, leaving src as it is.
     * Gives the file to upload: dst, or src when it can't be decoded or dst can't be written.
     */
    public static String compressPicture(String src, String dst) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return src;
        }
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        }
        return dst;
    }

    /**
     * Formats a dateline in unix seconds, e.g. "1700000000" with "yyyy-MM-dd HH:mm"; empty or
     * non-numeric input gives "".
     */
    public static String convertDate(String dateline, String pattern) {
        if (TextUtils.isEmpty(dateline) || !TextUtils.isDigitsOnly(dateline)) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(dateline) * 1000));
    }

    /**
     * Asks first, then opens the dialer with the number.
     */
    public static void dialPhone(final Context context, String message, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage(message + "\n" + phone)
                .setNegativeButton(R.string.取消, null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }
}
