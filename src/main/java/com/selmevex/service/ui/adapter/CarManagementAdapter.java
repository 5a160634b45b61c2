/*
 * Binds a list of vehicles to item_car_info rows for a ListView. The caller sets the list with
 * updata and the listener with OnClickBtItem. getView reuses rows through ViewHolder, whose
 * setData fills the labels and wires the edit and delete buttons to the listener. It then calls
 * bindPick, the hook a subclass overrides to change the row after the base binding; here that hook
 * hides the pick control.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.model.CarManagementModel;
import com.selmevex.service.utils.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * Vehicle list: one row per vehicle with its driver, phone, type, number, length and load, and an
 * edit and a delete button that report to OnClickBtItem.
 */
public class CarManagementAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference: updata stores the caller's list and removeAll empties that same list.
     */
    private List<CarManagementModel> mData;
    private OnClickBtItem onClickBtItem;

    public CarManagementAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list; the caller calls notifyDataSetChanged.
     */
    public void updata(List<CarManagementModel> data) {
        this.mData = data;
    }

    /**
     * 清除所有item
     */
    public void removeAll() {
        // Removes from the end so the indexes still to visit do not shift. The caller's list is
        // emptied too, since it is the same list.
        if (mData != null && mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                mData.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. With null the row buttons do nothing, since each click checks
     * the listener first.
     */
    public void OnClickBtItem(OnClickBtItem onClickBtItem) {
        this.onClickBtItem = onClickBtItem;
    }

    @Override
    public int getCount() {
        // Zero before updata has been called, so the list shows no rows instead of reading a null
        // list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not vehicle ids, so they change when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated only when there is none to reuse. The holder is stored as the tag
        // so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_car_info, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.setData(position, mData.get(position));
        return convertView;
    }

    /**
     * Length and load with two decimals, e.g. 4.5 -> "4.50".
     */
    static String formatNum(double value) {
        // Locale.US fixes the decimal point. Under a locale that writes decimals with a comma, 4.5
        // would otherwise become "4,50".
        return String.format(Locale.US, "%.2f", value);
    }

    class ViewHolder {
        TextView tvCarName;
        TextView tvCarPhone;
        TextView tvCarType;
        TextView tvCarNumber;
        TextView tvCarLength;
        TextView tvCarLoad;
        TextView tvCarEdit;
        TextView tvCarDelete;
        TextView tvCarPick;

        ViewHolder(View view) {
            tvCarName = (TextView) view.findViewById(R.id.tv_car_name);
            tvCarPhone = (TextView) view.findViewById(R.id.tv_car_phone);
            tvCarType = (TextView) view.findViewById(R.id.tv_car_type);
            tvCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
            tvCarLength = (TextView) view.findViewById(R.id.tv_car_length);
            tvCarLoad = (TextView) view.findViewById(R.id.tv_car_load);
            tvCarEdit = (TextView) view.findViewById(R.id.tv_car_edit);
            tvCarDelete = (TextView) view.findViewById(R.id.tv_car_delete);
            tvCarPick = (TextView) view.findViewById(R.id.tv_car_pick);
        }

        void setData(final int position, final CarManagementModel singleData) {
            // Every label is rewritten on each bind, so a recycled row never keeps the previous
            // vehicle's text.
            tvCarName.setText("司机: " + StringUtils.NullToStr(singleData.getBranchVehicleName()));
            tvCarPhone.setText("电话: " + StringUtils.NullToStr(singleData.getBranchVehicleMobile()));
            tvCarType.setText("车型: " + StringUtils.NullToStr(singleData.getBranchVehicleTypeName()));
            tvCarNumber.setText("车牌号: " + StringUtils.NullToStr(singleData.getBranchVehicleNo()));
            tvCarLength.setText("车长: " + formatNum(singleData.getBranchVehicleLength()) + "米");
            tvCarLoad.setText("载重: " + formatNum(singleData.getBranchVehicleLoad()) + "吨");

            // Listeners are set on every bind because rows are recycled; each captures its row.
            tvCarEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBtItem != null) {
                        // The vehicle type goes out as the String of its type value, not the type
                        // name shown in the row. The position and vehicle are the ones captured
                        // when this row was bound.
                        onClickBtItem.myJumpClick(position, singleData.getBranchVehicleId(),
                                singleData.getBranchVehicleName(), singleData.getBranchVehicleMobile(),
                                String.valueOf(singleData.getBranchVehicleType()), singleData.getBranchVehicleNo(),
                                singleData.getBranchVehicleLength(), singleData.getBranchVehicleLoad());
                    }
                }
            });
            tvCarDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBtItem != null) {
                        onClickBtItem.myDeleteClick(position, singleData.getBranchVehicleId());
                    }
                }
            });
            // Called last so a subclass's changes to the row apply after the base binding.
            bindPick(this, position, singleData);
        }
    }

    /**
     * This list only edits and deletes; picking is ConfigurationVehicleAdapter's.
     */
    protected void bindPick(ViewHolder vh, int position, CarManagementModel singleData) {
        // Set on every bind, so a recycled row always ends up with the pick control hidden.
        vh.tvCarPick.setVisibility(View.GONE);
    }

    /**
     * Row actions; branchId / branchVId is the vehicle id (branchVehicleId).
     */
    public interface OnClickBtItem {
        //编辑
        void myJumpClick(int position, String branchId, String name, String phone, String type, String num, double length, double load);

        //删除
        void myDeleteClick(int position, String branchVId);
    }
}
