/*
 * Base for fragments: onCreateView inflates the subclass layout, creates the presenter, then hands
 * the new view to initView before returning it.
 */
package com.eldedor.qileji.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldedor.qileji.utils.ToastUtils;

/**
 * Fragment 基类：presenter 在 initView 之前创建
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter basePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(setLayoutId(), container, false);
        basePresenter = initPresenter();
        initView(view);
        return view;
    }

    public void showMsg(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    public abstract int setLayoutId();

    public abstract void initView(View view);

    protected abstract BasePresenter initPresenter();
}
