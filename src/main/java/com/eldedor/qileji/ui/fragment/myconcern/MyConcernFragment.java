/*
 * Fragment for the followed-users list: initView gives my_concern_fragment_rv a vertical layout
 * and a MyConcernAdapter over seven placeholder rows.
 */
package com.eldedor.qileji.ui.fragment.myconcern;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.MyConcernAdapter;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.JointPurchaseLists;

/**
 * 我的关注
 */
public class MyConcernFragment extends BaseFragment {

    public MyConcernFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_concern;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        // my_concern_fragment_rv must be a RecyclerView inside the view passed in, or the cast or
        // show() fails.
        JointPurchaseLists.show((RecyclerView) view.findViewById(R.id.my_concern_fragment_rv), new MyConcernAdapter(JointPurchaseLists.rows()));
    }
}
