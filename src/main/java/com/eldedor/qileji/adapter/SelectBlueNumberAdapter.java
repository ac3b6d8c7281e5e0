/*
 * Turns each string in a list into a tag view for a flow layout. It inflates one text view per
 * entry from the blue-number item layout and shows the string as its text.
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

public class SelectBlueNumberAdapter extends TagAdapter<String> {

    private LayoutInflater inflater;
    private List<String> datas;
    public SelectBlueNumberAdapter(Context context, List<String> datas) {//构造函数传参对象
        super(datas);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//初始化
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing false leaves the view unattached so the caller can add it, while the parent
        // still supplies layout parameters.
        TextView tv = (TextView) inflater.inflate(R.layout.tv_select_blue_number_item,
                parent, false);//加载标签布局

        tv.setText(s);//设置数据
        return tv;
    }

}
