/*
 * Supplies a list with one row per OrderListModel. Each row shows the company, order number,
 * optional batch line, a status label, up to three action buttons and a nested pallet list.
 * getView inflates a row or reuses one, then calls the row's ViewHolder.setData, which writes the
 * status text, sets button labels and visibility, and attaches click handlers that choose their
 * action from the button's current label. F_flag_from, fixed at construction, selects which table
 * of state codes applies to both the label and the buttons. Button actions open a delivery popup,
 * confirm a phone call in a dialog, start ConfigurationVehicleActivity, or report to the
 * OnClickBtItem listener. That listener must be registered before any such button is tapped.
 */
package com.selmevex.service.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.OrderListModel;
import com.selmevex.service.ui.activity.ConfigurationVehicleActivity;
import com.selmevex.service.ui.activity.ItemTransformInfoPopwindow;
import com.selmevex.service.ui.fragment.RentOrderNewFragment;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.view.NoScrollListView;

import java.util.List;

public class OrderListNewAdapter extends BaseAdapter {

    /**
     * The backing list is kept as the same object the caller passed in, so removeAll also empties
     * the caller's list.
     */
    private List<OrderListModel> mData;
    private LayoutInflater mInflater;
    /**
     * Passed unchanged to each row's PalletInfoListOnlyOneAdapter.
     */
    private String Flag_from;
    /**
     * The dialog and the activity launches run through this adapter's own context.
     */
    public Context mContext;
    private String branchId;
    /**
     * "0" selects one set of status codes and buttons, and any other value selects the other set.
     * It must not be null, because setOrderStatus calls equals on it for every row.
     */
    private String F_flag_from;
    private GlideImageLoader mImageLoader;
    /**
     * Given to each pallet adapter and to ItemTransformInfoPopwindow.showPW when the delivery
     * popup opens.
     */
    private View rootView;

    private RentOrderNewFragment mFragment;
    /**
     * Replaced on every setData call, so it only ever refers to the pallet adapter of the row
     * bound most recently.
     */
    private PalletInfoListOnlyOneAdapter mAdapter;
    /**
     * Receives stock-in, stock-out, acceptance and confirmed-call actions. It stays null until
     * OnClickBtItem(...) is called.
     */
    private OnClickBtItem onClickBtItem;

    public OrderListNewAdapter(Context context, List<OrderListModel> data, String Flag_from, View rootView, RentOrderNewFragment mRentOrderFragment, String F_flag_from, String branchId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        mImageLoader = new GlideImageLoader();
        this.Flag_from = Flag_from;
        this.F_flag_from = F_flag_from;
        this.rootView = rootView;
        this.mFragment = mRentOrderFragment;
        this.branchId = branchId;
    }

    /**
     * Swaps in the new list and branch without calling notifyDataSetChanged, so the caller has to
     * trigger the redraw.
     */
    public void updata(List<OrderListModel> data, String branchId) {
        this.mData = data;
        this.branchId = branchId;
    }

    /**
     * Removes items from the last index down to 0, so no remaining index shifts during the loop. A
     * null or empty list is left as it is. Like updata, it does not notify the list view.
     */
    public void removeAll() {
        if (mData != null && mData.size() > 0) {
            for (int i = this.mData.size() - 1; i >= 0; i--) {
                this.mData.remove(i);
            }
        }
    }

    public void OnClickBtItem(OnClickBtItem onClickBtItem) {
        this.onClickBtItem = onClickBtItem;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return this.mData == null ? 0 : this.mData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mData.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        ViewHolder vh = null;

        // A new row is inflated only when there is no recycled view. The holder is stored as the
        // view's tag so that a reused view carries its holder back.
        if (view == null) {
            view = this.mInflater.inflate(R.layout.item_order_info_one, null);
            vh = new ViewHolder(view);
            view.setTag(vh);

        } else {
            vh = (ViewHolder) view.getTag();

        }

        // Every bind rewrites text, visibility and listeners, because a recycled row still holds
        // whatever the previous order set.
        vh.setData(i, mData.get(i));
        return view;
    }

    //电话确认弹出框
    @SuppressLint("SetTextI18n")
    public void dialog_call_phone(String phong_num, Uri uri) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_exit);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        // A null number is shown as the text "null", because of string concatenation.
        tv_title.setText("电话: " + phong_num);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setText("呼叫");
        dialog.findViewById(R.id.dialog_cancleRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        dialog.findViewById(R.id.dialog_goRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickBtItem.myOrderCallPhoneClick(uri);

            }
        });
        dialog.show();
    }

    /**
     * Holds one row's views. The generated binding fills the fields in the constructor, and
     * setData rewrites them for whichever order the row shows at the moment.
     */
    class ViewHolder {
        @BindView(R.id.tv_order_branch_name)
        TextView mTvOrderBranchName;
        @BindView(R.id.iv_status_by_order)
        TextView mIvStatusByOrder;
        @BindView(R.id.tv_batch_num)
        TextView mTvBatchNum;
        @BindView(R.id.tv_plan_time_hite)
        TextView mTvPlanTimeHite;
        @BindView(R.id.tv_receive_time)
        TextView mTvReceiveTime;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_status_cancel)
        TextView mTvStatusCancel;
        @BindView(R.id.ll_batch_number)
        LinearLayout mLlBatchNumber;
        @BindView(R.id.my_no_listview)
        NoScrollListView mMyNoListview;
        @BindView(R.id.tv_order_serial_number)
        TextView mTvOrderSerialNumber;
        @BindView(R.id.tv_info_by_order_status)
        TextView mTvInfoByOrderStatus;
        @BindView(R.id.tv_info_by_order_money)
        TextView mTvInfoByOrderMoney;
        @BindView(R.id.ll_money_all)
        LinearLayout mLlMoneyAll;
        @BindView(R.id.bt_order_status1)
        TextView mBtOrderStatus1;
        @BindView(R.id.bt_order_status2)
        TextView mBtOrderStatus2;
        @BindView(R.id.bt_order_status_3)
        TextView mBtOrderStatus3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Runs in this order: company icon and name, order number, batch line, status label,
         * button labels and visibility, click listeners, then a fresh pallet list. Each call fully
         * redraws the row for singleData.
         */
        void setData(final int position, final OrderListModel singleData) {

            //改变默认图标大小
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_order_gongsi);
            // setCompoundDrawables draws a drawable only when its bounds are set, so the bounds
            // are set to its intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            mTvOrderBranchName.setText(singleData.getCompanyName());
            mTvOrderBranchName.setCompoundDrawables(drawable, null, null, null);//只放左边
            mTvOrderSerialNumber.setText("订单编号 :" + singleData.getOrderNum());

            // The batch line is hidden when the batch count is empty or at most 1. For example, a
            // count of "3" shows the line with getBatch converted by numToChinese and the date,
            // while "1" or "" hides it.
            if (StringUtil.isEmpty(singleData.getBatchNum()) || StringUtil.String2int(singleData.getBatchNum()) <= 1) {
                mLlBatchNumber.setVisibility(View.GONE);
            } else {
                mLlBatchNumber.setVisibility(View.VISIBLE);
                String getNum = StringUtil.numToChinese(singleData.getBatch());
                mTvBatchNum.setText("第" + getNum + "批");
                mTvReceiveTime.setText(singleData.getDate());
            }

            // The label and buttons are both derived from the state codes. The listeners read the
            // button text only at click time, so they follow whatever setOrderStatusOnBt set.
            setOrderStatus(position, singleData);//设置状态
            setOrderStatusOnBt(position, singleData);//设置按钮状态
            setOnClickByStatus(position, singleData);//设置根据状态的点击事件

            // A new pallet adapter is created for each bind from this order's stock details, so
            // the nested list never shows a previous order's items.
            mAdapter = new PalletInfoListOnlyOneAdapter(mFragment, rootView, mContext, singleData.getStockDetailList(), Flag_from);
            mMyNoListview.setAdapter(mAdapter);

        }

        /**
         * Each button gets one listener that compares its own label at click time. A label with no
         * matching case does nothing when tapped. Listeners are replaced on every bind, so they
         * always capture the current position and singleData.
         */
        private void setOnClickByStatus(int position, OrderListModel singleData) {
            //点击事件
            mBtOrderStatus1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBtOrderStatus1.getText().equals("配送信息")) {
                        //配送信息弹出框
                        ItemTransformInfoPopwindow pop = new ItemTransformInfoPopwindow();
                        // Opens the delivery popup for this order, using the fragment and rootView
                        // held by the adapter.
                        pop.showPW(mFragment, singleData, rootView);
                    } else if (mBtOrderStatus1.getText().equals("联系司机")) {
                        String branchVehicleMobile = singleData.getBranchVehicleMobile();
                        // Builds a tel: Uri from the driver's number. Nothing is dialled here: the
                        // uri only reaches the listener after the dialog is confirmed.
                        Uri uri = Uri.parse("tel:" + branchVehicleMobile);
                        dialog_call_phone(branchVehicleMobile, uri);

                    } else if (mBtOrderStatus1.getText().equals("详情")) {
                    }
                }
            });

            mBtOrderStatus2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBtOrderStatus2.getText().equals("联系客户")) {
                        String receiveMobile = singleData.getReceiveMobile();
                        // Same confirm flow as the driver button, but using the customer's
                        // receiving number.
                        Uri uri = Uri.parse("tel:" + receiveMobile);
                        dialog_call_phone(receiveMobile, uri);
                    }
                }
            });

            mBtOrderStatus3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBtOrderStatus3.getText().equals("配车")) {
                        if (F_flag_from.equals("0")) {
                            singleData.getCarLink();
                            // type is F_flag_from read as an int plus one and sent as text. In
                            // this branch the flag is "0", so type is "1".
                            int flag = StringUtil.String2int(F_flag_from);
                            int type = flag + 1;
                            Intent intent = new Intent(mContext, ConfigurationVehicleActivity.class);
                            intent.putExtra("type", type + "");
                            intent.putExtra("orderId", singleData.getOrderId());
                            intent.putExtra("orderBatchId", singleData.getOrderBatchId());
                            // Opens vehicle assignment for this order and batch, using the
                            // adapter's context.
                            mContext.startActivity(intent);
                        } else {
                            singleData.getCarLink();
                            // Same arithmetic as above, applied to whatever non-"0" value
                            // F_flag_from holds.
                            int flag = StringUtil.String2int(F_flag_from);
                            int type = flag + 1;
                            Intent intent = new Intent(mContext, ConfigurationVehicleActivity.class);
                            intent.putExtra("type", type + "");
                            intent.putExtra("orderId", singleData.getOrderId());
                            intent.putExtra("orderBatchId", singleData.getOrderBatchId());
                            mContext.startActivity(intent);
                        }
                    } else if (mBtOrderStatus3.getText().equals("验收")) {
                        // The listener receives the row position so the host can find the row
                        // after acceptance.
                        onClickBtItem.myOrderCheckIsRepeatClick(position, singleData.getOrderId(), singleData.getOrderNum());
                    } else if (mBtOrderStatus3.getText().equals("出库")) {
                        // Stock-out also passes the batch id, which the other callbacks do not.
                        onClickBtItem.myOrderOutClick(position, singleData.getOrderId(), singleData.getOrderNum(), singleData.getOrderBatchId());
                    } else if (mBtOrderStatus3.getText().equals("入库")) {
                        // Stock-in reports the position, order id and order number.
                        onClickBtItem.myOrderInClick(position, singleData.getOrderId(), singleData.getOrderNum());
                    }
                }
            });
        }

        /**
         * Sets the status label from the codes that F_flag_from and realFlg select. The label is
         * cleared first, so a recycled row never keeps the previous order's text. state and
         * leaseOrderStatus go through NullToStr, and realFlg is checked with isEmpty before equals
         * is called on it.
         */
        private void setOrderStatus(int position, OrderListModel singleData) {
            String state = StringUtils.NullToStr(singleData.getState());
            String realFlg = singleData.getRealFlg();
            String leaseOrderStatus = StringUtils.NullToStr(singleData.getLeaseOrderStatus());
            // Logs the flag, state and position on every bind.
            LogUtil.d("F_flag_from   :" + F_flag_from + "  状态  : " + state + " 位置 :  " + position);

            // With F_flag_from "0", realFlg selects the code set: "0" reads leaseOrderStatus and
            // "1" reads state. Any other flag value reads state only, and an empty state shows
            // 待确认. A code with no case shows no status.
            mIvStatusByOrder.setText("");
            if (F_flag_from.equals("0")) {
                if (!StringUtil.isEmpty(realFlg) && realFlg.equals("0")) {
                    if (leaseOrderStatus.equals("0")) {
                        mIvStatusByOrder.setText("已取消");
                    } else if (leaseOrderStatus.equals("1")) {
                        mIvStatusByOrder.setText("待确认");
                    } else if (leaseOrderStatus.equals("2")) {
                        mIvStatusByOrder.setText("待支付");
                    } else if (leaseOrderStatus.equals("3")) {
                        mIvStatusByOrder.setText("待出库");
                    } else if (leaseOrderStatus.equals("4")) {
                        mIvStatusByOrder.setText("待配送");
                    } else if (leaseOrderStatus.equals("5")) {
                        mIvStatusByOrder.setText("待验收");
                    } else if (leaseOrderStatus.equals("7")) {
                        mIvStatusByOrder.setText("待评价");
                    } else if (leaseOrderStatus.equals("8")) {
                        mIvStatusByOrder.setText("已完成");
                    } else if (leaseOrderStatus.equals("9")) {
                        mIvStatusByOrder.setText("已删除");
                    } else if (leaseOrderStatus.equals("10")) {
                        mIvStatusByOrder.setText("已支付");
                    } else if (leaseOrderStatus.equals("11")) {
                        mIvStatusByOrder.setText("付款待确认");
                    }
                } else if (!StringUtil.isEmpty(realFlg) && realFlg.equals("1")) {
                    if (state.equals("0")) {
                        mIvStatusByOrder.setText("待配送");
                    } else if (state.equals("1")) {
                        mIvStatusByOrder.setText("待验收");
                    } else if (state.equals("2")) {
                        mIvStatusByOrder.setText("已验收");
                    } else if (state.equals("3")) {
                        mIvStatusByOrder.setText("已取消");
                    } else if (state.equals("4")) {
                        mIvStatusByOrder.setText("付款确认中");
                    } else if (state.equals("5")) {
                        mIvStatusByOrder.setText("待出库");
                    } else if (state.equals("6")) {
                        mIvStatusByOrder.setText("已支付");
                    }
                }
            } else {
                if (StringUtil.isEmpty(state)) {
                    mIvStatusByOrder.setText("待确认");
                } else if (state.equals("0")) {
                    mIvStatusByOrder.setText("已取消");
                } else if (state.equals("1")) {
                    mIvStatusByOrder.setText("待配送");
                } else if (state.equals("2")) {
                    mIvStatusByOrder.setText("待验收");
                } else if (state.equals("3")) {
                    mIvStatusByOrder.setText("已验收");
                } else if (state.equals("4")) {
                    mIvStatusByOrder.setText("待入库");
                } else if (state.equals("5")) {
                    mIvStatusByOrder.setText("已入库");
                }
            }
        }

        /**
         * Sets label and visibility for all three buttons. Every branch assigns the visibility of
         * all three, so buttons from a recycled row never stay shown. Hidden buttons may keep an
         * old label, but a GONE view cannot be tapped.
         */
        private void setOrderStatusOnBt(int position, OrderListModel singleData) {

            // An empty state hides all three buttons, whatever the flag.
            if (StringUtil.isEmpty(singleData.getState())) {
                mBtOrderStatus1.setVisibility(View.GONE);
                mBtOrderStatus2.setVisibility(View.GONE);
                mBtOrderStatus3.setVisibility(View.GONE);
            } else {
                String state = singleData.getState();
                if (F_flag_from.equals("0")) {
                    // Flag "0" codes work as follows: state 0 offers 配车 unless the delivery mode
                    // is "0", state 1 offers a contact button chosen by delivery mode, and state 6
                    // offers 出库. For example, state "1" with mode "1" shows only 联系司机.
                    if (state.equals("0")) {

                        // "0".equals(...) tolerates a null mode. A null mode therefore takes the
                        // else branch and shows 配车.
                        if ("0".equals(singleData.getDeliveryMode())) {
                            mBtOrderStatus3.setText("配车");
                            mBtOrderStatus3.setVisibility(View.GONE);
                        } else {
                            mBtOrderStatus3.setText("配车");
                            mBtOrderStatus3.setVisibility(View.VISIBLE);
                        }
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);

                    } else if (state.equals("1")) {

                        // A null mode, or any mode other than "0" or "1", hides both contact
                        // buttons.
                        if (singleData.getDeliveryMode() != null && singleData.getDeliveryMode().equals("0")) {
                            mBtOrderStatus2.setText("联系客户");
                            mBtOrderStatus2.setVisibility(View.VISIBLE);
                            mBtOrderStatus1.setVisibility(View.GONE);
                        } else if (singleData.getDeliveryMode() != null && singleData.getDeliveryMode().equals("1")) {
                            mBtOrderStatus1.setText("联系司机");
                            mBtOrderStatus1.setVisibility(View.VISIBLE);
                            mBtOrderStatus2.setVisibility(View.GONE);
                        } else {
                            mBtOrderStatus1.setVisibility(View.GONE);
                            mBtOrderStatus2.setVisibility(View.GONE);
                        }

                        mBtOrderStatus3.setVisibility(View.GONE);

                    } else if (state.equals("2")) {
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);
                        mBtOrderStatus3.setVisibility(View.GONE);
                    } else if (state.equals("6")) {
                        mBtOrderStatus3.setText("出库");
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);
                        mBtOrderStatus3.setVisibility(View.VISIBLE);
                    } else {
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);
                        mBtOrderStatus3.setVisibility(View.GONE);
                    }
                } else {
                    // For other flag values, state 1 offers 配车 (hidden when the mode is "0"), 2
                    // offers 验收 and 3 offers 入库. These labels are what setOnClickByStatus compares
                    // against.
                    if (state.equals("1")) {//待配送

                        if ("0".equals(singleData.getDeliveryMode())) {
                            mBtOrderStatus3.setText("配车");
                            mBtOrderStatus3.setVisibility(View.GONE);
                        } else {
                            mBtOrderStatus3.setText("配车");
                            mBtOrderStatus3.setVisibility(View.VISIBLE);
                        }
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);

                    } else if (state.equals("2")) {//待验收
                        mBtOrderStatus3.setText("验收");
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);
                        mBtOrderStatus3.setVisibility(View.VISIBLE);
                    } else if (state.equals("3")) {
                        mBtOrderStatus3.setText("入库");
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);
                        mBtOrderStatus3.setVisibility(View.VISIBLE);
                    } else {
                        mBtOrderStatus1.setVisibility(View.GONE);
                        mBtOrderStatus2.setVisibility(View.GONE);
                        mBtOrderStatus3.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Callbacks for the row actions that the adapter does not carry out itself. position is the
     * row index passed to getView. myOrderCallPhoneClick receives the tel: Uri only after the user
     * confirms the dialog.
     */
    public interface OnClickBtItem {

        //入库
        void myOrderInClick(int position, String orderId, String orderNum);

        //出库
        void myOrderOutClick(int position, String orderId, String orderNum, String orderBatchIds);

        //验收
        void myOrderCheckIsRepeatClick(int position, String orderId, String orderNum);


        //呼叫电话
        void myOrderCallPhoneClick(Uri uri);

    }
}
