/*
 * Shows selectable lottery numbers, one CheckBox per bean labelled with its select number plus a
 * remind text, and keeps each bean's hasChecked flag as the selection state. With checkedNumber 1,
 * a tap unchecks the row stored in NumberList and stores the tapped one. Otherwise taps are
 * accepted until NumberList holds checkedNumber positions. Each tap ends with notifyDataSetChanged
 * and then the optional item listener; the getters read the flags back.
 */
package com.eldedor.qileji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.ElevenSelectionFiveBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * des:十一选五号码
 */
public class ElevenSelectionFiveAdapter extends BaseRecycleAdapter<ElevenSelectionFiveBean> {
    private LayoutInflater inflater;
    /**
     * Same list object handed to the base adapter; setDatas refills it in place so both keep
     * seeing the same contents.
     */
    private List<ElevenSelectionFiveBean> datas;
    private int checkedNumber = 1;//可选中的最大数量
    /**
     * 记录下当前被选中的位置，在选一的时候使用，只能记录当前选中的号码，如果又重新，
     * 不会恢复原来的号码状态
     */
    private int clickPosition = -1;
    /**
     * Positions counted toward the selection; as a TreeSet it iterates in ascending order, so the
     * single-choice loop ends on the largest stored position.
     */
    private Set<Integer> NumberList = new TreeSet<>();

    public ElevenSelectionFiveAdapter(Context context, List<ElevenSelectionFiveBean> datas) {
        super(datas);
        this.datas = datas;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        CheckBox tvItem = (CheckBox) holder.getView(R.id.esf_tvItem);
        TextView tv_remind_Item = (TextView) holder.getView(R.id.esf_tv_remind_Item);
        tvItem.setText(datas.get(position).getSelectNumber());
        tv_remind_Item.setText(datas.get(position).getSelectRemind());
        // While clickPosition is -1, each row shows its bean's own flag. Once a single-choice
        // click that checks a row, or setChecked, has set it, only that row is drawn checked,
        // whatever the flags say; a single-choice click that unchecks sets it back to -1.
        if (clickPosition == -1) {
            tvItem.setChecked(datas.get(position).isHasChecked());
        } else {
            tvItem.setChecked(clickPosition == position);
        }
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case with checkedNumber 1: row 3 is checked and stored, and tapping row 5
                // gives hasChecked true, so row 3 is set false, NumberList becomes {5} and
                // clickPosition 5. Tapping row 5 again leaves it unchecked with clickPosition -1.
                boolean hasChecked = datas.get(position).isHasChecked();
                hasChecked = !hasChecked;
                if (checkedNumber == 1) {//只能选择一个
                    Integer lastPosition = -1;
                    for (Integer i : NumberList) {
                        lastPosition = i;
                    }
                    if (lastPosition != -1) {
                        datas.get(lastPosition).setHasChecked(!hasChecked);
                        NumberList.clear();
                    }
                    datas.get(position).setHasChecked(hasChecked);
                    NumberList.add(position);
                    clickPosition = hasChecked ? position : -1;
                } else {//可以选择多个
                    if (hasChecked) {
                        // With a limit of 2 and rows 1 and 4 stored, tapping row 6 is refused and
                        // its flag stays false.
                        if (NumberList.size() < checkedNumber) {//选中的数量小于可选最大值
                            datas.get(position).setHasChecked(hasChecked);
                            NumberList.add(position);
                        } else {
                            datas.get(position).setHasChecked(!hasChecked);
                        }
                    } else {
                        datas.get(position).setHasChecked(hasChecked);
                        // Set only has remove(Object), so the int position is boxed to an Integer
                        // and removed by value.
                        NumberList.remove(position);
                    }
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    /**
     * 获取被选中的号码
     */
    public List<String> getCheckedNumber() {
        List<String> selectedNumber = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isHasChecked()) {
                selectedNumber.add(datas.get(i).getNumber());
            }
        }
        return selectedNumber;
    }

    public List<String> getSelectedNumber() {
        List<String> selectedNumber = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isHasChecked()) {
                selectedNumber.add(datas.get(i).getSelectNumber());
            }
        }
        return selectedNumber;
    }

    /**
     * 设置选择数量的大小,不设置默认为一
     */
    public void setCheckedNumber(int checkedNumber) {
        // Existing flags and NumberList are kept; any value other than 1 sends taps to the
        // multi-select branch.
        this.checkedNumber = checkedNumber;
    }

    /**
     * 设置全选
     */
    public void setAllChecked(boolean isAllChecked) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setHasChecked(isAllChecked);
        }
        clickPosition = -1;
        NumberList.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据位置的设置单个的是否选中
     */
    public void setChecked(int position) {
        // Single-choice mode clears everything first, which also empties NumberList, so only this
        // position ends up checked; multi mode adds it without comparing against checkedNumber.
        if (checkedNumber == 1) {
            setAllChecked(false);
        }
        datas.get(position).setHasChecked(true);
        if (checkedNumber == 1) {
            clickPosition = position;
        }//只有设置为选一的时候存储一个点击的位置
        NumberList.add(position);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.eleven_selection_five_number_item;
    }

    public List<ElevenSelectionFiveBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ElevenSelectionFiveBean> datas) {
        // Makes no notify call, so the caller refreshes the view.
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
