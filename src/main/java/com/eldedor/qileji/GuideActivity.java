/*
 * Shows a swipeable guide of three full-screen pictures and then leads on to the main screen.
 * initView fills mGuidePicture and hands a GuidePagerAdapter to the ViewPager. The adapter builds
 * one ImageView per picture on demand and removes it when the pager releases it. A page-change
 * listener shows the access button only on the last page, and tapping that button starts
 * MainActivity and closes this screen.
 */
package com.eldedor.qileji;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {


    private ViewPager mViewPager;
    /**
     * Drawable ids in page order. Their count sets both the page count and which page is last, so
     * adding an id adds a page and moves the button to the new last page.
     */
    private int[] mGuidePicture;
    private Button mAccess;
    private int[] resID;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        hideLine();
        mViewPager = (ViewPager) findViewById(R.id.guide_vp);
        mGuidePicture = new int[]{R.drawable.bg_guide01, R.drawable.bg_guide02, R.drawable.bg_guide03};
        mAccess = (Button) findViewById(R.id.guide_access);
        mAccess.setOnClickListener(btClickListener);
        mViewPager.setAdapter(new GuidePagerAdapter());
        mViewPager.setCurrentItem(0);
        // 监听viewPager滑动事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 4.如果是最后一页,我们需要添加一个点击事件,跳转到主界面
                if (position == mGuidePicture.length - 1) {
                    mAccess.setVisibility(View.VISIBLE);
                } else {
                    mAccess.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private View.OnClickListener btClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
            // Finishing here stops the back key on MainActivity from returning to the guide.
            finish();
        }
    };

    private class GuidePagerAdapter extends PagerAdapter {
        private Context context = GuideActivity.this;
        private LayoutInflater mLayoutInflater = LayoutInflater.from(context);

        @Override
        public int getCount() {
            return mGuidePicture.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 1.加载容器页面的视图
            ImageView imageView = new ImageView(context);
            // 2.给图片控件填充图片
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The pager asks for positions from 0 to getCount() minus 1, so this index stays
            // inside mGuidePicture.
            imageView.setImageResource(mGuidePicture[position]);
            // 3.将视图添加到容器里将视图添加到容器里
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough to match a view to its page.
            return view == object;
        }
    }

}
