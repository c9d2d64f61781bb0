/*
 * A full-screen image browser. The picture list and the start index come from the intent, and a
 * PagerAdapter creates one ImageView per page on demand. The title tracks the position as
 * "current/total". Both the adapter and the page listener read picList, so it must be set before
 * the adapter is attached.
 */
package com.example.cxz.shadowpro.activity.club;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;
import com.example.cxz.shadowpro.utils.ImageViewUtils;

import java.util.List;

/**
 * 查看大图：左右滑动浏览图片列表，从传入的序号开始，标题显示"当前/总数"。
 */
public class ViewPagerActivity extends AppCompatActivity {
    public static final String PIC_LIST = "picList";
    public static final String INDEX = "index";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> picList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        picList = getIntent().getStringArrayListExtra(PIC_LIST);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews themselves, so the key returned by instantiateItem
                // is compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                ImageViewUtils.displayImage(ViewPagerActivity.this, picList.get(position), imageView);
                // The view is added to the container before it is returned, as the pager expects,
                // and destroyItem later removes that same object.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so 1 is added for display. For example, page 0 of 4
                // pictures shows "1/4".
                tvTitle.setText((position + 1) + "/" + picList.size());
            }
        });
        // The title is also set directly, which covers index 0: there the current page does not
        // change and onPageSelected is not fired. For example, index 2 of 5 pictures shows "3/5".
        int index = getIntent().getIntExtra(INDEX, 0);
        viewPager.setCurrentItem(index);
        tvTitle.setText((index + 1) + "/" + picList.size());
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
