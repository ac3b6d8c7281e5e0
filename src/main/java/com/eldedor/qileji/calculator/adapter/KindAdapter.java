package com.eldedor.qileji.calculator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Category grid of the account book: the fifteen spending kinds, in the same order and colours
 * as the kinds and colors arrays of AccountBookActivity, which index them by grid position. Each
 * cell is a round icon holding the kind's first character above its name. The checked kind shows
 * its own colour; the others are gray. The first kind is checked until setChecked is called.
 */
public class KindAdapter extends BaseAdapter {

    private static final String[] KINDS = {"餐饮", "交通", "购物", "居家", "娱乐", "医疗", "教育", "人情", "节日", "社交", "保险", "汽车", "健康", "旅游", "其他"};
    private static final String[] COLORS = {"#71CFFF", "#23DDF9", "#39E7ED", "#39ED92", "#9FED39", "#EDD139", "#ED7D39", "#D7582C", "#ED4A39", "#ED39A3", "#6839ED", "#3989ED", "#238DF9", "#FF661A", "#666666"};

    private Context context;
    private int checkedPosition = 0;

    public KindAdapter(Context context) {
        this.context = context;
    }

    /**
     * Marks the kind at this grid position as the chosen one and redraws the grid.
     */
    public void setChecked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return KINDS.length;
    }

    @Override
    public Object getItem(int position) {
        return KINDS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (8 * density);
            cell.setPadding(0, padding, 0, padding);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new ViewHolder();
            holder.icon = new TextView(context);
            holder.icon.setGravity(Gravity.CENTER);
            holder.icon.setTextSize(16);
            holder.iconBackground = new GradientDrawable();
            holder.iconBackground.setShape(GradientDrawable.OVAL);
            holder.icon.setBackground(holder.iconBackground);
            int size = (int) (40 * density);
            cell.addView(holder.icon, new LinearLayout.LayoutParams(size, size));

            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setTextSize(12);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = (int) (4 * density);
            cell.addView(holder.name, nameParams);

            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String kind = KINDS[position];
        int color = Color.parseColor(COLORS[position]);
        boolean checked = position == checkedPosition;
        holder.icon.setText(kind.substring(0, 1));
        holder.name.setText(kind);
        holder.iconBackground.setColor(checked ? color : Color.parseColor("#EEEEEE"));
        holder.icon.setTextColor(checked ? Color.WHITE : Color.parseColor("#999999"));
        holder.name.setTextColor(checked ? color : Color.parseColor("#666666"));
        return convertView;
    }

    static class ViewHolder {
        TextView icon;
        GradientDrawable iconBackground;
        TextView name;
    }
}
