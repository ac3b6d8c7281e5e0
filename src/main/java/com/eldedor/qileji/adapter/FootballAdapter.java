/*
 * Feeds an expandable list of football matches: each group is a key from parentList whose match
 * list comes from dataset, and each child is one FootballListBean. footballType decides in
 * getChildView which one of four child sub-layouts is visible and how it is wired, with SCORE and
 * DOUBLE_RESULT sharing the score layout. Only the handicap layout reacts to taps, toggling home
 * victory, draw and defeat flags on the bean and redrawing the whole list so the check marks
 * follow those flags. Rows are recycled through convertView, with child lookups cached in a
 * ViewHolder tag.
 */
package com.eldedor.qileji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.gsonBean.FootballListBean;
import com.eldedor.qileji.view.CheckRelativeLayout;

import java.util.List;
import java.util.Map;

/**
 * @Description : 足球投注界面的列表适配器
 */
public class FootballAdapter extends BaseExpandableListAdapter {

    /**
     * Chooses the child layout that switchViewType makes visible.
     */
    public enum Type {
        VICTORY_DREW_DEFEAT,//胜平负
        MODESTY_VICTORY_DREW_DEFEAT,//让球胜平负
        SCORE,//比分
        DOUBLE_RESULT,//半全场
        TOTAL_GOAL//总进球数
    }

    /**
     * Default, so children render the plain win/draw/loss layout until setFootballType is called.
     */
    private Type footballType = Type.VICTORY_DREW_DEFEAT;

    public Type getFootballType() {
        return footballType;
    }

    /**
     * Applies on the next redraw; a null type makes getChildView return empty views.
     */
    public void setFootballType(Type footballType) {
        this.footballType = footballType;
    }

    private Context context;
    private Map<String, List<FootballListBean>> dataset;
    private List<String> parentList;

    public FootballAdapter(Context context, Map<String, List<FootballListBean>> dataset, List<String> parentList) {
        this.context = context;
        this.dataset = dataset;
        this.parentList = parentList;
    }

    @Override
    public int getGroupCount() {
        // The count comes from the map while every lookup goes through parentList, so parentList
        // must hold a key for each group position below dataset.size(), in display order.
        return dataset == null ? 0 : dataset.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a missing or empty map or key list, and for a key with no list, so such
        // groups expand to nothing.
        if (dataset == null || dataset.size() == 0) {
            return 0;
        }
        if (parentList == null || parentList.size() == 0) {
            return 0;
        }
        List<FootballListBean> footballListBeen = dataset.get(parentList.get(groupPosition));
        return (footballListBeen != null) ? footballListBeen.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's match list, not its key.
        return dataset.get(parentList.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<FootballListBean> footballListBeen = dataset.get(parentList.get(groupPosition));
        return footballListBeen.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled convertView is reused as is, and only its title and arrow are rewritten.
            convertView = inflater.inflate(R.layout.football_lottery_item_parent, null);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.parent_title);
        // Key, then match count: key A with 3 matches gives "A有3场比赛".
        titleTv.setText(parentList.get(groupPosition) + "有" + dataset.get(parentList.get(groupPosition)).size() + "场比赛");
        ImageView imageView = (ImageView) convertView.findViewById(R.id.parent_image);
        if (isExpanded) {
            imageView.setBackgroundResource(R.drawable.ic_arrow_up);
        } else {
            imageView.setBackgroundResource(R.drawable.ic_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final FootballListBean footballListBean;
        // With no type set, each child is an empty View.
        if (footballType != null) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.football_lottery_item_child, null);
                // Stored as the tag so later reuses of this row skip the findViewById calls.
                holder = new ViewHolder();
                holder.victoryDrewDefeat = (LinearLayout) convertView.findViewById(R.id.football_victory_drew_defeat);
                holder.modestyVictoryDrewDefeat = (LinearLayout) convertView
                        .findViewById(R.id.football_modesty_victory_drew_defeat);
                holder.mScore = (LinearLayout) convertView.findViewById(R.id.football_score);
                holder.mTotalGoal = (LinearLayout) convertView.findViewById(R.id.football_total_goal);
                holder.mGameName = (TextView) convertView.findViewById(R.id.child_game_name);
                holder.mGameDate = (TextView) convertView.findViewById(R.id.child_game_date);
                holder.mGameEndTime = (TextView) convertView.findViewById(R.id.child_game_end_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Looked up on every bind because a recycled row may have shown another match.
            List<FootballListBean> footballListBeen = dataset.get(parentList.get(groupPosition));
            footballListBean = footballListBeen.get(childPosition);
            //初始化布局
            holder.mGameName.setText(footballListBean.getGameName());
            holder.mGameDate.setText(footballListBean.getNum());
            holder.mGameEndTime.setText(footballListBean.getMatchTime());
            //切换布局
            switchViewType(convertView, footballListBean, groupPosition, childPosition, holder.victoryDrewDefeat, holder.modestyVictoryDrewDefeat, holder.mScore, holder.mTotalGoal);
        } else {
            convertView = new View(context);
        }
        return convertView;
    }

    private void switchViewType(View convertView, FootballListBean footballListBean, int groupPosition, int childPosition, LinearLayout victoryDrewDefeat, LinearLayout modestyVictoryDrewDefeat, LinearLayout football_score, LinearLayout football_total_goal) {
        // Exactly one of the four sub-layouts is made visible and the rest hidden, since a
        // recycled row may still show the layout of an earlier type.
        switch (footballType) {
            case VICTORY_DREW_DEFEAT:
                victoryDrewDefeat.setVisibility(View.VISIBLE);
                modestyVictoryDrewDefeat.setVisibility(View.GONE);
                football_score.setVisibility(View.GONE);
                football_total_goal.setVisibility(View.GONE);
                initVictoryDrewDefeat(convertView);
                break;
            case MODESTY_VICTORY_DREW_DEFEAT:
                victoryDrewDefeat.setVisibility(View.GONE);
                modestyVictoryDrewDefeat.setVisibility(View.VISIBLE);
                football_score.setVisibility(View.GONE);
                football_total_goal.setVisibility(View.GONE);
                initModestyVictoryDrewDefeat(convertView, footballListBean, groupPosition, childPosition);
                break;
            case SCORE:
            case DOUBLE_RESULT:
                victoryDrewDefeat.setVisibility(View.GONE);
                modestyVictoryDrewDefeat.setVisibility(View.GONE);
                football_score.setVisibility(View.VISIBLE);
                football_total_goal.setVisibility(View.GONE);
                initScore(convertView);
                break;
            case TOTAL_GOAL:
                victoryDrewDefeat.setVisibility(View.GONE);
                modestyVictoryDrewDefeat.setVisibility(View.GONE);
                football_score.setVisibility(View.GONE);
                football_total_goal.setVisibility(View.VISIBLE);
                initTotalGoal(convertView);
                break;
        }
    }

    private void initVictoryDrewDefeat(View view) {
        View victoryCrl = view.findViewById(R.id.football_victory);
        // Clears any listener on the three plain result cells, so taps there change no bean state
        // in this mode.
        victoryCrl.setOnClickListener(null);
        View drewCrl = view.findViewById(R.id.football_drew);
        drewCrl.setOnClickListener(null);
        View defeatCrl = view.findViewById(R.id.football_defeat);
        defeatCrl.setOnClickListener(null);
    }

    private void initModestyVictoryDrewDefeat(View view, final FootballListBean footballListBean, final int groupPosition, final int childPosition) {
        CheckRelativeLayout victoryCrl = (CheckRelativeLayout) view.findViewById(R.id.football_modesty_victory);
        // Each cell's listener fetches the bean again from dataset by the captured group and child
        // positions, flips one flag and calls notifyDataSetChanged; the redraw then sets the check
        // mark from the new flag. The three flags toggle on their own, so any combination can be
        // selected.
        victoryCrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<FootballListBean> groupBeans = dataset.get(parentList.get(groupPosition));
                FootballListBean tappedBean = groupBeans.get(childPosition);
                tappedBean.setHomeVictory(!tappedBean.isHomeVictory());
                notifyDataSetChanged();
            }
        });
        // Set on every bind so the check mark mirrors the bean, recycled rows included.
        victoryCrl.setChecked(footballListBean.isHomeVictory());
        CheckRelativeLayout drewCrl = (CheckRelativeLayout) view.findViewById(R.id.football_modesty_drew);
        drewCrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<FootballListBean> groupBeans = dataset.get(parentList.get(groupPosition));
                FootballListBean tappedBean = groupBeans.get(childPosition);
                tappedBean.setHomeDrew(!tappedBean.isHomeDrew());
                notifyDataSetChanged();
            }
        });
        drewCrl.setChecked(footballListBean.isHomeDrew());
        CheckRelativeLayout defeatCrl = (CheckRelativeLayout) view.findViewById(R.id.football_modesty_defeat);
        defeatCrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<FootballListBean> groupBeans = dataset.get(parentList.get(groupPosition));
                FootballListBean tappedBean = groupBeans.get(childPosition);
                tappedBean.setHomeDefeat(!tappedBean.isHomeDefeat());
                notifyDataSetChanged();
            }
        });
        defeatCrl.setChecked(footballListBean.isHomeDefeat());
        CheckBox modestyGo = (CheckBox) view.findViewById(R.id.team_let_ball_negative);
        CheckBox modestyCome = (CheckBox) view.findViewById(R.id.team_let_ball_positive);
        // handicapScore must be non-null. A value containing '+', such as "+1", goes to the
        // positive box and hides the negative one; anything else, such as "-1", goes to the
        // negative box.
        String handicapScore = footballListBean.getHandicapScore();
        if (handicapScore.contains("+")) {
            modestyCome.setVisibility(View.VISIBLE);
            modestyGo.setVisibility(View.GONE);
            modestyCome.setText(handicapScore);
        } else {
            modestyCome.setVisibility(View.GONE);
            modestyGo.setVisibility(View.VISIBLE);
            modestyGo.setText(handicapScore);
        }
    }

    private void initScore(View view) {

    }

    private void initTotalGoal(View view) {

    }

    /**
     * Caches the child row's text fields and four sub-layouts, one instance per inflated child
     * view.
     */
    static class ViewHolder {
        TextView mGameName;
        TextView mGameDate;
        TextView mGameEndTime;
        LinearLayout victoryDrewDefeat;
        LinearLayout modestyVictoryDrewDefeat;
        LinearLayout mScore;
        LinearLayout mTotalGoal;
    }

    public interface onItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
