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

/**
 * 配置车辆列表: the vehicle rows of CarManagementAdapter plus a pick control that reports the
 * chosen vehicle through myItemClick.
 */
public class ConfigurationVehicleAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference: updata stores the caller's list and removeAll empties that same list.
     */
    private List<CarManagementModel> mData;
    private OnClickBtItem onClickBtItem;

    public ConfigurationVehicleAdapter(Context context) {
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
        if (mData != null && mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                mData.remove(i);
            }
        }
    }

    public void OnClickBtItem(OnClickBtItem onClickBtItem) {
        this.onClickBtItem = onClickBtItem;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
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
            tvCarPick.setVisibility(View.VISIBLE);
        }

        void setData(final int position, final CarManagementModel singleData) {
            tvCarName.setText("司机: " + StringUtils.NullToStr(singleData.getBranchVehicleName()));
            tvCarPhone.setText("电话: " + StringUtils.NullToStr(singleData.getBranchVehicleMobile()));
            tvCarType.setText("车型: " + StringUtils.NullToStr(singleData.getBranchVehicleTypeName()));
            tvCarNumber.setText("车牌号: " + StringUtils.NullToStr(singleData.getBranchVehicleNo()));
            tvCarLength.setText("车长: " + CarManagementAdapter.formatNum(singleData.getBranchVehicleLength()) + "米");
            tvCarLoad.setText("载重: " + CarManagementAdapter.formatNum(singleData.getBranchVehicleLoad()) + "吨");

            tvCarEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBtItem != null) {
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
            // 选择此车: the activity confirms and assigns the vehicle to its order.
            tvCarPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBtItem != null) {
                        onClickBtItem.myItemClick(position, singleData.getBranchVehicleId());
                    }
                }
            });
        }
    }

    /**
     * Row actions; branchId / carId is the vehicle id (branchVehicleId).
     */
    public interface OnClickBtItem {
        //编辑
        void myJumpClick(int position, String branchId, String name, String phone, String type, String num, double length, double load);

        //删除
        void myDeleteClick(int position, String branchId);

        //选择车辆
        void myItemClick(int position, String carId);
    }
}
