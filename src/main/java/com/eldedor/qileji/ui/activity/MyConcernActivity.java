/*
 * Hosts three tabs (my follows, joined group buys, launched group buys), each backed by a fragment
 * created once in initFragment. Tab labels come from titles and pages from list, both indexed by
 * the same position, so the two must keep the same order and length. setupWithViewPager links the
 * tab bar to the pager, and no presenter is created.
 */
package com.eldedor.qileji.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.fragment.myconcern.BuyInLotteryFragment;
import com.eldedor.qileji.ui.fragment.myconcern.LaunchBuyFragment;
import com.eldedor.qileji.ui.fragment.myconcern.MyConcernFragment;

import java.util.ArrayList;
import java.util.List;

public class MyConcernActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> list;
    private MyAdapter adapter;
    private MyConcernFragment myConcernFragment;
    private BuyInLotteryFragment buyInLotteryFragment;
    private LaunchBuyFragment launchBuyFragment;
    /**
     * Indexed by getPageTitle with the page position, so it needs at least as many entries as
     * list.
     */
    private String[] titles = {"我的关注", "参与合买", "发起合买"};

    @Override
    protected void initView() {
        setTitle("我的关注");
        setTitleTextColor(R.color.white);
        isShowLeftView(true);
        isShowRightView(false);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction();
        tabLayout = findViewById(R.id.my_concern_tl);
        // setupWithViewPager removes these tabs and rebuilds them from getPageTitle, so the labels
        // shown come from titles either way.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));

        viewPager = findViewById(R.id.my_concern_vp);

        // Must run before setAdapter, which calls getCount and so reads list.
        initFragment();
        adapter = new MyAdapter(supportFragmentManager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initFragment() {
        list = new ArrayList<>();
        myConcernFragment = new MyConcernFragment();
        buyInLotteryFragment = new BuyInLotteryFragment();
        launchBuyFragment = new LaunchBuyFragment();
        list.add(myConcernFragment);
        list.add(buyInLotteryFragment);
        list.add(launchBuyFragment);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_concern;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * An inner class, so getItem and getPageTitle read the activity's list and titles; getItem
     * returns the prebuilt fragment instances rather than creating new ones.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * position ranges over 0 to getCount() - 1, here 0 to 2.
         */
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
