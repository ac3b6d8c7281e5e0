/*
 * Turns a list of strings into tag views for a FlowLayout, inflating one item_recharge text view
 * per string and setting its text.
 */
package com.eldedor.qileji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RechargeAdapter extends TagAdapter<String> {

    private List<String> datas;
    private LayoutInflater inflater;

    public RechargeAdapter(Context context,List<String> datas) {
        super(datas);
        // The inflater comes from the given context, which must not be null.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The view is inflated with the parent for layout params but not attached, since the flow
        // layout adds it itself; the layout's root must be a TextView or the cast fails.
        TextView tv = (TextView) inflater.inflate(R.layout.item_recharge, parent,false);
        tv.setText(s);
        return tv;
    }
}
