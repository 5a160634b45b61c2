/*
 * Reuses CarManagementAdapter's row binding and overrides only bindPick, which hides delete and
 * shows the pick control. Its listener setter overloads the parent's: it passes the listener up
 * for the edit button and keeps its own copy, typed with myItemClick, for picks.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selmevex.service.model.CarManagementModel;

/**
 * Vehicle pick list: the vehicle rows of CarManagementAdapter without delete, plus a pick control
 * that reports the chosen vehicle through myItemClick.
 */
public class ConfigurationVehicleAdapter extends CarManagementAdapter {
    private OnClickBtItem onClickBtItem;

    public ConfigurationVehicleAdapter(Context context) {
        super(context);
    }

    /**
     * Only this overload stores the pick listener. A listener given through the parent-typed
     * setter gets edit calls but no picks.
     */
    public void OnClickBtItem(OnClickBtItem onClickBtItem) {
        super.OnClickBtItem(onClickBtItem);
        this.onClickBtItem = onClickBtItem;
    }

    @Override
    protected void bindPick(ViewHolder vh, final int position, final CarManagementModel singleData) {
        // Only picking here: ConfigurationVehicleActivity deletes nothing.
        vh.tvCarDelete.setVisibility(View.GONE);
        vh.tvCarPick.setVisibility(View.VISIBLE);
        // Picking this vehicle: the activity confirms and assigns the vehicle to its order.
        vh.tvCarPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBtItem != null) {
                    onClickBtItem.myItemClick(position, singleData.getBranchVehicleId());
                }
            }
        });
    }

    public interface OnClickBtItem extends CarManagementAdapter.OnClickBtItem {
        //选择车辆
        void myItemClick(int position, String carId);
    }
}
