/*
 * Pages through local image files full screen. initData reads the path list and the start page
 * from the intent, then installs a PagerAdapter that makes one ImageView per page, loaded with
 * Glide. A page-change listener keeps the "n/total" text in step with the pager. The pics list is
 * shared by the adapter and showIndex.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.waimaibiz.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Previews the local images of the "pics" extra in a pager, opened at the "page" extra. Tapping
 * an image closes the screen.
 */
public class LookLocalImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    /**
     * The file paths being shown; it is never null after initData and is read by both the adapter
     * and showIndex.
     */
    private ArrayList<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_local_image);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        pics = getIntent().getStringArrayListExtra("pics");
        if (pics == null) {
            // A missing extra becomes an empty list, so the pager shows no pages and the index
            // text stays empty.
            pics = new ArrayList<>();
        }
        int page = getIntent().getIntExtra("page", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // when the key is that view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView; tapping it closes the screen.
                ImageView imageView = new ImageView(LookLocalImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(LookLocalImageActivity.this).load(new File(pics.get(position))).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, which is the same object as the
                // key.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range page is ignored and the pager stays on 0; with 3 pics, a page of 5 opens
        // the first image.
        if (page >= 0 && page < pics.size()) {
            viewPager.setCurrentItem(page);
        }
        // Shown directly because no page change fires when the pager stays on item 0.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // position is 0-based; page 0 of 3 shows "1/3", and an empty list shows "".
        tvIndex.setText(pics.size() == 0 ? "" : (position + 1) + "/" + pics.size());
    }
}
