/*
 * Shows a shop's photo album in a grid and adds photos to it. initData reads the album type, sets
 * up the adapter and the capture helper, and loads the album. The add row opens a sheet that
 * starts either the camera or a one-photo gallery picker, and onActivityResult passes the chosen
 * file to requestAdd for upload. Both requests send the same type body, and a successful upload
 * calls requestAlbum again so the grid shows the new photo.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.adapter.AlbumAdapter;
import com.nortevio.waimaibiz.utils.ImageCaptureManager;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.nortevio.waimaibiz.widget.GridViewForScrollView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资质相册: the album of the "type" extra ("1") in a grid. A new photo (camera or gallery) is
 * uploaded at once and the grid reloaded.
 */
public class EviAlbumActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result; the
     * two must stay different.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.gv_album)
    GridViewForScrollView gvAlbum;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;

    private AlbumAdapter adapter;
    /**
     * Holds the path of the photo that the camera intent writes, read back in onActivityResult.
     */
    private ImageCaptureManager captureManager;
    /**
     * The album type sent with every request; it is set once in initData.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("资质相册");
        type = getIntent().getStringExtra("type");
        // Without the extra, type falls back to "1", so typeBody never puts null.
        if (type == null) {
            type = "1";
        }
        captureManager = new ImageCaptureManager(this);
        adapter = new AlbumAdapter(this);
        gvAlbum.setAdapter(adapter);
        // This is the first load; later loads follow only a successful upload.
        requestAlbum("biz/shop/shop/album");
    }

    @OnClick({R.id.title_back, R.id.ll_add_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_add_photo:
                showPhotoDialog();
                break;
        }
    }

    public void showPhotoDialog() {
        List<TieBean> stringItems = new ArrayList<>();
        stringItems.add(new TieBean(getString(R.string.拍照)));
        stringItems.add(new TieBean(getString(R.string.从相册选择)));
        DialogUIUtils.showSheet(EviAlbumActivity.this, stringItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // Position 0 is the first sheet item, the camera; any other position opens the
                // gallery.
                if (position == 0) { //拍照
                    try {
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(intent, CAPTURE_IMAGE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else { //从相册选择
                    // count(1) limits the picker to one image, which matches onActivityResult
                    // reading only the first path.
                    MultiImageSelector.create().multi().count(1)
                            .start(EviAlbumActivity.this, REQUEST_IMAGE);
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // path stays null for a cancelled or unknown result, so nothing is uploaded. For example,
        // backing out of the camera gives a result other than RESULT_OK and requestAdd is skipped.
        String path = null;
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            path = captureManager.getCurrentPhotoPath();
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker returns its choice as a string list under this key; an empty or missing
            // list also leaves path null.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                path = paths.get(0);
            }
        }
        if (path != null) {
            requestAdd("biz/shop/shop/album_add", path);
        }
    }

    /**
     * Builds the JSON body shared by both requests; with the default type it is {"type":"1"}.
     */
    private String typeBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public void requestAlbum(String api) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, typeBody(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // A response without data leaves the grid showing its old items.
                if (response.data != null) {
                    adapter.setDatas(response.data.photo_list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(EviAlbumActivity.this, errorCode);
            }
        });
    }

    public void requestAdd(String api, String path) {
        RequestParams requestParams = new RequestParams();
        // The picked file is first compressed to album.jpg in the cache directory, and that file,
        // not the original, is sent as the "photo" form part. Every upload uses this same target
        // path.
        requestParams.addFormDataPart("photo", new File(Utils.compressPicture(path, getCacheDir() + "/album.jpg")));
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, requestParams, typeBody(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EviAlbumActivity.this, getString(R.string.提交成功));
                // Reloads the list so the new photo appears; this opens a second progress dialog.
                requestAlbum("biz/shop/shop/album");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                // On failure the grid is not reloaded, so it keeps its old items.
                ToastUtil.showNetworkError(EviAlbumActivity.this, errorCode);
            }
        });
    }
}
