/*
 * Placeholder screen for a user without a bank card whose only action opens AddIcCardActivity; it
 * needs no presenter, so initPresenter returns null.
 */
package com.eldedor.qileji.ui.fragment.withdrawabls;

import android.content.Intent;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.activity.AddIcCardActivity;

public class NoCardFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int setLayoutId() {
        return R.layout.include_withdrawals_no_card;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.llAddCard).setOnClickListener(this);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // No id check is needed because llAddCard is the only view given this listener.
        startActivity(new Intent(getActivity(), AddIcCardActivity.class));
    }
}
