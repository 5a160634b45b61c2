/*
 * Shows stock plan records as cards, one per list row. Each card shows a company or branch name, a
 * serial-number line, a status block chosen by flagFrom, and a nested list of pallet details.
 * updata supplies the records. getView reuses row views by keeping a ViewHolder in the view tag,
 * and ViewHolder.setData refills every view on each bind. Taps on the action button, the info
 * block or a nested row are passed to the OnClickBtItem callback, which must be registered through
 * OnClickBtItem(...) beforehand.
 */
package com.selmevex.service.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.StockPlanListModel;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.view.NoScrollListView;

import java.util.List;

/**
 * 按入库，出库计划单操作为单位
 */
public class StockPlanListNewAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so removeAll empties the caller's own list as well.
     */
    private List<StockPlanListModel> mData;
    public Context mContext;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;

    /**
     * Selects the status layout. "0" is pending outbound, "1" is done outbound, "2" is pending
     * inbound and "3" is done inbound. It must not be null, because setIvStatusByOrder switches on
     * it.
     */
    private String flagFrom;
    /**
     * Replaced on every setData call, so it refers only to the nested adapter of the row bound
     * most recently.
     */
    private PalletInfoListByStockPlanAdapter mAdapter;
    /**
     * Shown on any card whose record has an empty company name.
     */
    private String branchName;
    /**
     * The click listeners call this without a null check, so it must be set before the user can
     * tap a row.
     */
    private OnClickBtItem onClickBtItem;


    public StockPlanListNewAdapter(Context context, String flagFrom) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = new GlideImageLoader();
        this.flagFrom = flagFrom;
    }

    /**
     * Only stores the list and name; the caller still has to call notifyDataSetChanged for the
     * list view to redraw.
     */
    public void updata(List<StockPlanListModel> data, String branchName) {
        mData = data;
        this.branchName = branchName;
    }

    /**
     * 清空列表数据
     */
    public void removeAll() {
        // Removes from the last index down to 0, so no element shifts under the loop. It does not
        // notify the list view.
        if (mData != null && mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                mData.remove(i);
            }
        }
    }

    /**
     * Registers the callback that every tap in setData reports to.
     */
    public void OnClickBtItem(OnClickBtItem onClickBtItem) {
        this.onClickBtItem = onClickBtItem;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before updata is
        // called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A fresh row is inflated without a parent, and its holder is kept in the tag. A recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_stock_plan_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // setData overwrites text, icons, visibility and listeners on every bind, so a recycled
        // row keeps nothing from its previous record.
        vh.setData(position, mData.get(position));

        return convertView;
    }

    /**
     * 订单界面视图
     */
    class ViewHolder {
        @BindView(R.id.tv_order_branch_name)
        TextView mTvOrderBranchName;
        @BindView(R.id.iv_status_by_order)
        TextView mIvStatusByOrder;
        @BindView(R.id.my_no_listview)
        NoScrollListView mMyNoListView;
        @BindView(R.id.tv_order_serial_number)
        TextView mTvOrderSerialNumber;
        @BindView(R.id.l_item_info)
        LinearLayout mLItemInfo;
        @BindView(R.id.tv_in_stock_time)
        TextView mTvInStockTime;
        @BindView(R.id.tv_operator_name)
        TextView mTvOperatorName;
        @BindView(R.id.bt_order_status)
        TextView mBtOrderStatus;

        /**
         * Fills the annotated fields from the row view through
         * StockPlanListNewAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void setData(final int positions, final StockPlanListModel singleData) {
            // An empty company name shows branchName with one icon; otherwise the company name is
            // shown with another. setBounds is needed because setCompoundDrawables draws using the
            // bounds already set on the drawable.
            if (StringUtil.isEmpty(singleData.getCompanyName())) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_order_wangdan);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvOrderBranchName.setText(branchName);
                mTvOrderBranchName.setCompoundDrawables(drawable, null, null, null);

            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_order_gongsi);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvOrderBranchName.setText(singleData.getCompanyName());
                mTvOrderBranchName.setCompoundDrawables(drawable, null, null, null);
            }

            // An order number, when present, is shown as is. Otherwise the record id is labelled
            // as inbound for flagFrom "2" or "3" and as outbound for any other value. For example,
            // flagFrom "3" with orderNum "" gives "入库编号 :" followed by the record id.
            if (singleData.getOrderNum() == null || singleData.getOrderNum().equals("")) {
                if (!StringUtil.isEmpty(flagFrom) && (flagFrom.equals("2") || flagFrom.equals("3"))) {
                    mTvOrderSerialNumber.setText("入库编号 :" + singleData.getRecordId());
                } else {
                    mTvOrderSerialNumber.setText("出库编号 :" + singleData.getRecordId());
                }
            } else {
                mTvOrderSerialNumber.setText("订单编号 :" + singleData.getOrderNum());
            }
            setIvStatusByOrder(singleData);
            // The listener is rebuilt on each bind, so it always captures this row's position and
            // record, even in a recycled view.
            mBtOrderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBtItem.myInStockClick(positions, StringUtils.NullToStr(singleData.getLink()),
                            StringUtils.NullToStr(singleData.getOrderId()),
                            StringUtils.NullToStr(singleData.getRecordId()),
                            StringUtils.NullToStr(singleData.getOrderNum()),
                            StringUtils.NullToStr(singleData.getStockType()));
                }
            });
            // A tap on the info block and a tap on any nested pallet row both report the same
            // linkSee for this card.
            mLItemInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBtItem.myInStockInfoClick(positions, singleData.getLinkSee());
                }
            });
            // A new nested adapter is built from the record's detail list every time the row is
            // bound.
            mAdapter = new PalletInfoListByStockPlanAdapter(mContext, singleData.getStockDetailList());
            mMyNoListView.setAdapter(mAdapter);


            mMyNoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onClickBtItem.myInStockInfoClick(positions, singleData.getLinkSee());
                }
            });
        }

        @SuppressLint("SetTextI18n")
        private void setIvStatusByOrder(StockPlanListModel singleData) {
            // For "0" the card shows 待出库 in orange, a visible 出库 button, the planned date, and no
            // operator. Any value other than "0" to "3" matches no case and leaves these views as
            // an earlier bind left them.
            switch (flagFrom) {
                case "0":
                    mIvStatusByOrder.setText("待出库");
                    mTvOperatorName.setVisibility(View.GONE);
                    mBtOrderStatus.setVisibility(View.VISIBLE);
                    mBtOrderStatus.setText("出库");
                    mTvInStockTime.setText("计划出库时间: " + singleData.getDate());
                    mIvStatusByOrder.setTextColor(mContext.getResources().getColor(R.color.font_orange));
                    break;
                // Done states hide the button, show the operator, and use the actual date with
                // gray status text.
                case "1":
                    mIvStatusByOrder.setText("已出库");
                    mBtOrderStatus.setVisibility(View.GONE);
                    mTvOperatorName.setVisibility(View.VISIBLE);
                    mTvInStockTime.setText("实际出库时间: " + singleData.getActualDate());
                    mIvStatusByOrder.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    mTvOperatorName.setText("操作人: " + singleData.getOutStockName());
                    break;
                case "2":
                    mTvOperatorName.setVisibility(View.GONE);
                    mBtOrderStatus.setVisibility(View.VISIBLE);
                    mBtOrderStatus.setText("入库");
                    mTvInStockTime.setText("计划入库时间: " + singleData.getDate());
                    mIvStatusByOrder.setTextColor(mContext.getResources().getColor(R.color.font_orange));
                    mIvStatusByOrder.setText("待入库");
                    break;
                case "3":
                    mIvStatusByOrder.setText("已入库");
                    mBtOrderStatus.setVisibility(View.GONE);
                    mTvOperatorName.setVisibility(View.VISIBLE);
                    mTvInStockTime.setText("实际入库时间: " + singleData.getActualDate());
                    mTvOperatorName.setText("操作人: " + singleData.getOutStockName());
                    mIvStatusByOrder.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    break;
            }
        }
    }

    /**
     * Callbacks for card taps. myInStockClick carries the record's identifiers for the action
     * button, and myInStockInfoClick carries its detail link.
     */
    public interface OnClickBtItem {
        void myInStockInfoClick(int position, String linkSee);

        void myInStockClick(int position, String link, String orderId, String recordId, String orderNum, String stockType);
    }

    private void dialogShow(final int position, String status, final StockPlanListModel singleData) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_exit);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.tv_title);
        if (status.equals("入库")) {
            textViewTitle.setText("您确定要入库吗?");
        } else if (status.equals("出库")) {
            textViewTitle.setText("您确定要出库吗?");
        }
        dialog.findViewById(R.id.dialog_cancleRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        dialog.findViewById(R.id.dialog_goRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickBtItem.myInStockClick(position, StringUtils.NullToStr(singleData.getLink()),
                        StringUtils.NullToStr(singleData.getOrderId()),
                        StringUtils.NullToStr(singleData.getRecordId()),
                        StringUtils.NullToStr(singleData.getOrderNum()),
                        StringUtils.NullToStr(singleData.getStockType()));
            }
        });
        dialog.show();
    }
}
