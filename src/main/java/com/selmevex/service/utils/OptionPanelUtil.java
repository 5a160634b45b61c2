/*
 * Builds one radio-button panel per search option inside a given layout and records the chosen
 * value for each option. The constructor inflates a FlowRadioGroup for each SearchOptionModel,
 * tags it with the option name and registers this object as its listener. onCheckedChanged then
 * stores the tag and the checked button's text in the map that getSelectedOption returns.
 */
package com.selmevex.service.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selmevex.service.R;
import com.selmevex.service.model.SearchOptionModel;
import com.selmevex.service.widget.FlowRadioGroup;

import java.util.HashMap;
import java.util.List;

public class OptionPanelUtil implements RadioGroup.OnCheckedChangeListener {
    /**
     * Keyed by option name with one value per option, so a later check in the same group
     * overwrites the earlier one; it stays empty until a button is checked.
     */
    private HashMap<String, String> selectedOption = new HashMap<>();

    public OptionPanelUtil(Context context, LinearLayout layoutPanel, List<SearchOptionModel> viewData) {
        if (layoutPanel != null) {
            // Clearing first stops repeated construction on the same layout from stacking
            // duplicate panels; a null layoutPanel skips building entirely.
            layoutPanel.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (SearchOptionModel singleViewData : viewData) {
                View singlePanel = inflater.inflate(R.layout.include_search_panel, null);
                FlowRadioGroup frg = singlePanel.findViewById(R.id.frg_group);
                // The tag is the map key that onCheckedChanged reads back.
                frg.setTag(singleViewData.getOptionName());
                frg.setChildMargin(R.dimen.x3, R.dimen.y2);
                frg.addItemRB(R.layout.item_search_option, singleViewData.getOptionValues(), this);
                layoutPanel.addView(singlePanel);
            }
        }
    }

    public HashMap<String, String> getSelectedOption() {
        return selectedOption;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        selectedOption.put(group.getTag().toString(), rb.getText().toString());
        Log.d("TAG", "被选中的是" + group.getTag() + "---" + rb.getText());
    }
}
