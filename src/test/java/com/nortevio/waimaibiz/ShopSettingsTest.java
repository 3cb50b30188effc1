/*
 * Robolectric tests of the shop settings screen and the screens its rows open: identity, business
 * licence and catering licence checks, bank account, album and shop bulletin. Shop A is fully
 * verified and its screens open read-only, while shop B starts unverified and fills, uploads and
 * submits the forms. Photos are added through the app's own photo sheet, either as a camera shot
 * or a gallery result. Checks that a photo is on screen read the scale Glide used, and the uploads
 * are fetched back to check that they are JPEGs. Each settings screen is built through its
 * controller and kept in screens, so that the @After method can destroy it.
 */
package com.nortevio.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.biz.httputils.mode.Verify;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.nortevio.waimaibiz.activity.BulletinManagerActivity;
import com.nortevio.waimaibiz.activity.BusinessLicenseActivity;
import com.nortevio.waimaibiz.activity.CateringLicenseActivity;
import com.nortevio.waimaibiz.activity.EviAlbumActivity;
import com.nortevio.waimaibiz.activity.IdentityVerifyActivity;
import com.nortevio.waimaibiz.activity.SetBankActivity;
import com.nortevio.waimaibiz.activity.ShopSettingActivity;
import com.nortevio.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

public class ShopSettingsTest extends AppTestBase {
    /** Heights of the 40x30 photo we add, of the 96 px placeholder and of the seeded 16 px photos. */
    private static final int PHOTO = 30, PLACEHOLDER = 96, SEEDED = 16;
    /**
     * Every settings screen built by settings() is kept here until leaveEventBus.
     */
    private final ArrayList<ActivityController<ShopSettingActivity>> screens = new ArrayList<>();

    @After
    public void leaveEventBus() {
        // Destroys each settings screen the test built, so none of them outlives its test; the
        // settings screen is what reacts to RefreshEvent "shop_set" posted on the default
        // EventBus.
        for (ActivityController<ShopSettingActivity> c : screens) c.destroy();
    }

    @Test
    public void settingsRowsOpenTheirScreensWithTheShopRecord() {
        ShopSettingActivity s = settings(SHOP_A);
        // Shop A has passed all three checks.
        assertEquals("认证通过 认证通过 认证通过", labels(s));
        int[] rows = {R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license};
        Class<?>[] types = {IdentityVerifyActivity.class, BusinessLicenseActivity.class, CateringLicenseActivity.class};
        int[] fields = {R.id.et_name, R.id.et_business_num, R.id.et_cy_number};
        for (int i = 0; i < 3; i++) {
            Activity a = start(types[i].asSubclass(Activity.class), opens(s, rows[i], types[i])); // "1": passed
            assertEquals("认证通过", text(a, R.id.bt_keep));
            // A verified record opens read-only: both the save button and the photo frame are
            // disabled.
            assertFalse(a.findViewById(R.id.bt_keep).isEnabled() || a.findViewById(R.id.fL_add_my_photo).isEnabled());
            assertEquals(new String[]{"王大明", "91310101MA1FL0XX1A", "JY23101010000001"}[i], text(a, fields[i]));
            // The seeded photo must load into its view, which the 16 px scale shows.
            waitFor(() -> shows(a, R.id.iv_my_photo, SEEDED));
        }
        opens(s, R.id.ll_bank_setting, SetBankActivity.class);
        // The album row opens the album with type "1".
        assertEquals("1", opens(s, R.id.ll_album, EviAlbumActivity.class).getStringExtra("type"));
    }

    @Test
    public void identityVerificationIsSubmittedAndThenPending() throws Exception {
        Verify v = submitAndReopen(R.id.ll_verify_identity, IdentityVerifyActivity.class, new int[]{R.id.et_name,
                R.id.et_id_card_num}, new String[]{"李小明", "310101199001011234"}, true, R.id.iv_my_photo, R.id.iv_shop_photo);
        assertJpeg(v.id_photo);
        assertJpeg(v.shop_photo);
    }

    @Test
    public void identityNeedsEveryPartAndDeleteRestoresThePlaceholder() throws Exception {
        Activity a = start(IdentityVerifyActivity.class,
                opens(settings(SHOP_B), R.id.ll_verify_identity, IdentityVerifyActivity.class));
        // Shop B has no record yet, so the button offers to save.
        assertEquals("保存", text(a, R.id.bt_keep));
        type(a, R.id.et_name, "李小明");
        type(a, R.id.et_id_card_num, "310101199001011234");
        photo(a, frame(a, R.id.iv_my_photo), false);
        click(a, R.id.bt_keep); // no shop photo yet
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        photo(a, frame(a, R.id.iv_shop_photo), true);
        waitFor(() -> shows(a, R.id.iv_my_photo, PHOTO));
        click(a, R.id.fL_add_my_photo);
        sheet("删除"); // own photo gone again
        // Deleting the own photo must bring the 96 px placeholder back in place of the 30 px
        // picture.
        waitFor(() -> shows(a, R.id.iv_my_photo, PLACEHOLDER));
        click(a, R.id.bt_keep);
        // Two toasts in total, both "incomplete": saving with the photo deleted was refused, and
        // there was no success toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessLicenceIsSubmittedAndThenPending() throws Exception {
        assertJpeg(submitAndReopen(R.id.ll_business_license, BusinessLicenseActivity.class, new int[]{R.id.et_business_num,
                R.id.et_id_company}, new String[]{"91310101MA1XX0002B", "上海小李餐饮有限公司"}, false, R.id.iv_my_photo).yz_photo);
    }

    @Test
    public void cateringLicenceIsSubmittedAndThenPending() throws Exception {
        assertJpeg(submitAndReopen(R.id.ll_catering_license, CateringLicenseActivity.class,
                new int[]{R.id.et_cy_number}, new String[]{"JY23101010000099"}, true, R.id.iv_my_photo).cy_photo);
    }

    @Test
    public void bankAccountIsPickedTypedSavedAndShownAgain() {
        login(SHOP_B);
        SetBankActivity b = start(SetBankActivity.class);
        // loaded waits for the bank screen's load; an empty bank name means no account is stored
        // yet.
        loaded();
        assertEquals("", text(b, R.id.tv_bank_name));
        type(b, R.id.et_account_name, "李小明");
        type(b, R.id.et_account_number, "6217000010001234567");
        click(b, R.id.bt_keep); // no bank yet
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        click(b, R.id.tv_bank_name);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options1")).setValue(2);
        click(picker.findViewWithTag("submit"));
        assertEquals("建设银行", text(b, R.id.tv_bank_name));
        clickForToast(b.findViewById(R.id.bt_keep), "保存成功");
        // Saving finishes the screen, and a new screen loads the stored bank, name and account
        // number back.
        assertTrue(b.isFinishing());
        SetBankActivity again = start(SetBankActivity.class);
        loaded();
        assertEquals("建设银行", text(again, R.id.tv_bank_name));
        assertEquals("李小明", text(again, R.id.et_account_name));
        assertEquals("6217000010001234567", text(again, R.id.et_account_number));
    }

    @Test
    public void albumPhotoFromGalleryOrCameraIsUploadedAndShown() throws Exception {
        login(SHOP_A);
        EviAlbumActivity e = start(EviAlbumActivity.class, new Intent(app, EviAlbumActivity.class).putExtra("type", "1"));
        loaded();
        GridView grid = e.findViewById(R.id.gv_album);
        // Shop A's album starts with 2 photos; the gallery upload makes it 3 and the camera upload
        // 4.
        assertEquals(2, grid.getAdapter().getCount());
        photo(e, e.findViewById(R.id.ll_add_photo), false);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        photo(e, e.findViewById(R.id.ll_add_photo), true);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertJpeg((String) grid.getAdapter().getItem(3));
        // All four entries are also drawn as grid children, not only counted by the adapter.
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void failedSubmissionsAndReloadCloseTheirDialogAndAreTold() throws Exception {
        ShopSettingActivity s = settings(SHOP_B);
        Activity id = start(IdentityVerifyActivity.class, opens(s, R.id.ll_verify_identity, IdentityVerifyActivity.class));
        type(id, R.id.et_name, "李小明");
        type(id, R.id.et_id_card_num, "310101199001011234");
        photo(id, frame(id, R.id.iv_my_photo), false);
        photo(id, frame(id, R.id.iv_shop_photo), false);
        Activity licence = start(BusinessLicenseActivity.class, opens(s, R.id.ll_business_license, BusinessLicenseActivity.class));
        type(licence, R.id.et_business_num, "91310101MA1XX0002B");
        type(licence, R.id.et_id_company, "上海小李餐饮有限公司");
        photo(licence, frame(licence, R.id.iv_my_photo), false);
        click(s, R.id.ll_bulletin);
        Activity bulletin = start(BulletinManagerActivity.class, shadowOf(s).getNextStartedActivityForResult().intent);
        type(bulletin, R.id.et_declare, "今日休息");
        // Every form is filled while the server runs; stopping it only now makes each save reach
        // the network and fail there.
        server.stop();
        for (Activity a : new Activity[]{id, licence, bulletin}) {
            // The bulletin screen saves with bt_commit, the other two with bt_keep.
            clickForToast(a.findViewById(a == bulletin ? R.id.bt_commit : R.id.bt_keep), "网络出现错误");
            assertNotLoading();
            assertFalse(a.isFinishing());
        }
        // The same event that makes settings reload after a submit is posted here; the failed
        // reload must also show the network toast and close its loading dialog.
        EventBus.getDefault().post(new RefreshEvent("shop_set"));
        waitForToast("网络出现错误");
        assertNotLoading();
    }

    @Test
    public void bulletinIsSavedReturnedToSettingsAndReloaded() {
        ShopSettingActivity s = settings(SHOP_A);
        click(s, R.id.ll_bulletin);
        IntentForResult open = shadowOf(s).getNextStartedActivityForResult();
        // Settings opens the bulletin for result with request code 101, passing the current
        // bulletin, which is shown in the form.
        assertEquals(101, open.requestCode);
        BulletinManagerActivity b = start(BulletinManagerActivity.class, open.intent);
        assertTrue(text(b, R.id.et_declare).startsWith("本店新开业"));
        // Text of only spaces is refused with a toast, as if empty.
        type(b, R.id.et_declare, "   ");
        click(b, R.id.bt_commit);
        assertEquals("请输入公告信息", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_declare, "今日休息");
        click(b, R.id.bt_commit);
        waitFor(b::isFinishing);
        // Passing the bulletin's result intent back updates the text that settings hands on in
        // "info", before any reload.
        shadowOf(s).receiveResult(open.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        click(s, R.id.ll_bulletin);
        assertEquals("今日休息", shadowOf(s).getNextStartedActivityForResult().intent.getStringExtra("info"));
        ShopSettingActivity fresh = settings(SHOP_A); // loads the server's bulletin
        click(fresh, R.id.ll_bulletin);
        assertEquals("今日休息", shadowOf(fresh).getNextStartedActivityForResult().intent.getStringExtra("info"));
    }

    /**
     * Shop B fills and saves the screen of a settings row (photos by camera, or gallery, then the other
     * way); on RefreshEvent "shop_set" settings reloads and the row opens it again read-only, as stored.
     */
    private Verify submitAndReopen(int row, Class<? extends Activity> type, int[] fields, String[] texts,
                                   boolean camera, int... images) throws Exception {
        ShopSettingActivity s = settings(SHOP_B);
        assertEquals("未认证 未认证 未认证", labels(s));
        Activity a = start(type, opens(s, row, type));
        for (int i = 0; i < fields.length; i++) type(a, fields[i], texts[i]);
        ArrayList<File> picked = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // camera == (i == 0) takes the first photo by camera and the rest from the gallery, or
            // the other way when camera is false; for example, identity with camera true shoots
            // the own photo and picks the shop photo.
            File f = photo(a, frame(a, images[i]), camera == (i == 0));
            // Only gallery files are kept, so that they can be checked as unchanged after upload.
            if (camera != (i == 0)) picked.add(f);
        }
        clickForToast(a.findViewById(R.id.bt_keep), "提交成功");
        assertTrue(a.isFinishing());
        // The mask turns the signed byte back into 0x89, the first byte of a PNG, instead of -119.
        for (File f : picked) assertEquals(0x89, Files.readAllBytes(f.toPath())[0] & 0xff); // the gallery's PNG stays
        loaded();
        // After the submit, the settings screen reloads and the labels read as pending.
        assertEquals("认证中 认证中 认证中", labels(s));
        Intent open = opens(s, row, type);
        // The row passes its stored record as the serializable "verify" extra, where "0" marks it
        // as pending.
        Verify v = (Verify) open.getSerializableExtra("verify");
        assertEquals("0", v.verify);
        Activity again = start(type, open);
        assertEquals("认证中", text(again, R.id.bt_keep));
        // A pending record also opens read-only: button, first photo frame and every field are
        // disabled, and the fields keep the texts submitted.
        assertFalse(again.findViewById(R.id.bt_keep).isEnabled() || frame(again, images[0]).isEnabled());
        for (int i = 0; i < fields.length; i++) {
            assertEquals(texts[i], text(again, fields[i]));
            assertFalse(again.findViewById(fields[i]).isEnabled());
        }
        // Every uploaded photo loads back at the 30 px scale.
        for (int id : images) waitFor(() -> shows(again, id, PHOTO));
        return v;
    }

    private ShopSettingActivity settings(String mobile) {
        login(mobile);
        // setup takes the activity through create, start and resume, so its first load starts at
        // once.
        screens.add(Robolectric.buildActivity(ShopSettingActivity.class).setup());
        loaded();
        // Returns the activity of the controller just added.
        return screens.get(screens.size() - 1).get();
    }

    /** Waits until the loading dialog of the latest request is gone. */
    private void loaded() {
        // Takes the latest dialog at the time of the call, so the request's loading dialog must
        // already be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> !d.isShowing());
    }

    private Intent opens(Activity a, int row, Class<?> type) {
        click(a, row);
        // The row must start an activity, and it must be of the expected class.
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String labels(Activity s) {
        return text(s, R.id.tv_identity_status) + " " + text(s, R.id.tv_business_status) + " " + text(s, R.id.tv_catering_status);
    }

    private static View frame(Activity a, int image) {
        // The parent of the image is the frame that takes the taps and shows the photo sheet.
        return (View) a.findViewById(image).getParent();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Glide centre-crops a picture of this height into the square view: Robolectric notes the scale. */
    private static boolean shows(Activity a, int id, int height) {
        ImageView v = a.findViewById(id);
        Drawable d = v.getDrawable();
        // While fading in, the view holds a LayerDrawable whose second layer is the new picture.
        if (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(1); // cross-fade from the placeholder
        d = d == null ? null : d.getCurrent();
        // The scale is the view's height over the picture's height: a view 96 px high showing the
        // 30 px photo gives "scale=3.2 ". The trailing space keeps 3.2 from matching 3.25.
        return d instanceof GlideBitmapDrawable && shadowOf(((GlideBitmapDrawable) d).getBitmap()).getDescription()
                .contains("scale=" + v.getHeight() / (float) height + " ");
    }

    private void sheet(String item) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** Adds a 40x30 PNG: the camera writes it into the file the app made, or the gallery returns it. */
    private File photo(Activity a, View frame, boolean camera) throws Exception {
        click(frame);
        // The sheet's entry is found in the latest dialog by its text, and the first match is
        // clicked.
        sheet(camera ? "拍照" : "从相册选择");
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The PNG is written to the app's cache directory, and the same file is returned so that
        // the caller can check it afterwards.
        File f = File.createTempFile("pick", ".png", app.getCacheDir());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        if (camera) {
            shoot(req.intent, f);
        }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, camera ? null : new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(f.getPath()))));
        return f;
    }

    /** The server holds the upload as the app compressed it: a JPEG, not the PNG added. */
    private static void assertJpeg(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Java evaluates the left read first, so 0xFF shifted by 8 or-ed with 0xD8 gives
            // 0xFFD8, the marker that starts a JPEG.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
    }
}
