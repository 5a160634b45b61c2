/*
 * Draws a vertical timeline of status records. Each row shows a time, a company, an operator line
 * labelled by type, and a collapsible nested list of pallet ids. getItemViewType works out each
 * row's place in the list (first, middle, last or only), and getView uses it to hide the connector
 * line above the first row and below the last. The expanded or collapsed state is stored on each
 * StatusListModel, so a tap flips the model flag and notifyDataSetChanged redraws the rows.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.model.StatusListModel;
import com.selmevex.service.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TransformInfoListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this list with its argument, which may be null; getCount then
     * reports 0.
     */
    private List<StatusListModel> traceList = new ArrayList<>();
    LayoutInflater infater = null;
    /**
     * Shared across getView calls and reassigned for each row, so it holds the holder of the row
     * bound most recently.
     */
    ViewHolder holder = null;
    private String type;//相对业务的具体类型（1出租，2归还，3转托）
    /**
     * These constants are derived only from position and count, and getView uses them to choose
     * which connector lines show.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_END = 2;
    private static final int TYPE_ONE = 3;
    private TrayIdListAdapter mAdapter ;
    /**
     * type must not be null, since getView calls equals on it. Values other than "1" to "3" leave
     * the dot and people text unset.
     */
    public TransformInfoListAdapter(Context context, List<StatusListModel> traceList, String type) {

        infater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.type = type;
        this.traceList = traceList;
    }

    @Override
    public int getCount() {
        return (traceList != null && traceList.size() > 0) ? traceList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // For an empty or null list this returns the boxed Integer 0 instead of a record.
        return (traceList != null && traceList.size() > 0) ? traceList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        View view;
        // A recycled view is reused only if it carries a holder in its tag; otherwise a new row is
        // inflated.
        if ((convertview != null) && (convertview.getTag() != null)) {
            view = convertview;
            holder = (ViewHolder) convertview.getTag();
        } else {
            view = infater.inflate(R.layout.item_transform_time_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        if (getItemViewType(position) == TYPE_TOP) {//第一行头的竖线不显示
            holder.mTvTopLine.setVisibility(View.INVISIBLE);
            holder.mTvEndLine.setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder.mTvTopLine.setVisibility(View.VISIBLE);
            holder.mTvEndLine.setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == TYPE_END) {//最后一行底的竖线不显示
            holder.mTvTopLine.setVisibility(View.VISIBLE);
            holder.mTvEndLine.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_ONE) {
            holder.mTvTopLine.setVisibility(View.INVISIBLE);
            holder.mTvEndLine.setVisibility(View.INVISIBLE);
        }

        // The dot character and the label in front of the operator name both follow the business
        // type.
        if (type.equals("1")) {
            holder.mTvDot.setText("租");
            holder.mTvPeopleName.setText("联系人" + ":" + traceList.get(position).getOperator());
        } else if (type.equals("2")) {
            holder.mTvDot.setText("还");
            holder.mTvPeopleName.setText("收托人" + ":" + traceList.get(position).getOperator());
        } else if (type.equals("3")) {
            holder.mTvDot.setText("转");
            holder.mTvPeopleName.setText("转托人" + ":" + traceList.get(position).getOperator());
        }
        holder.mTvTime.setText(traceList.get(position).getHappenTime());
        holder.mTvTitle.setText(traceList.get(position).getCompanyName());
        // A new nested adapter is built for each bind from this row's pallet list.
        mAdapter = new TrayIdListAdapter(context,traceList.get(position).getPalletList());
        holder.mMyNoListview.setAdapter(mAdapter);

        // When checkHide is true the detail block is collapsed; the label names what a tap does.
        if(traceList.get(position).isCheckHide()){
            holder.mLlIsVisible.setVisibility(View.GONE);
            holder.mTvShowList.setText("查看详情");
        }else{
            holder.mLlIsVisible.setVisibility(View.VISIBLE);
            holder.mTvShowList.setText("隐藏详情");
        }

        // The toggle changes the model's checkHide rather than the views, so the choice survives
        // view recycling. notifyDataSetChanged then redraws every row from the updated flags.
        holder.mTvShowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!traceList.get(position).isCheckHide()){
                    traceList.get(position).setCheckHide(true);
                }else{
                    traceList.get(position).setCheckHide(false);
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row hides both lines. With 3 rows, position 0 gives TYPE_TOP, 1 gives
        // TYPE_NORMAL and 2 gives TYPE_END.
        if (getCount() == 1) {
            return TYPE_ONE;
        } else if (position == 0) {
            return TYPE_TOP;
        } else if (position == getCount() - 1) {
            return TYPE_END;
        } else {
            return TYPE_NORMAL;
        }
    }

    class ViewHolder {
        @BindView(R.id.tvTopLine)
        ImageView mTvTopLine;
        @BindView(R.id.tvDot)
        TextView mTvDot;
        @BindView(R.id.tvEndLine)
        TextView mTvEndLine;
        @BindView(R.id.rlTimeline)
        RelativeLayout mRlTimeline;
        @BindView(R.id.tv_Time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_people_name)
        TextView mTvPeopleName;
        @BindView(R.id.tv_people_phone_num)
        TextView mTvPeoplePhoneNum;
        @BindView(R.id.my_no_listview)
        NoScrollListView mMyNoListview;
        @BindView(R.id.ll_is_visible)
        LinearLayout mLlIsVisible;
        @BindView(R.id.tv_show_list)
        TextView mTvShowList;
        @BindView(R.id.rlCenter)
        LinearLayout mRlCenter;

        /**
         * Fills the annotated fields from the row view through
         * TransformInfoListAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
