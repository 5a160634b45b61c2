/*
 * Opens the damage-record screen: it sets the header-bar layout and title, then places one
 * DamagedFragment into fl_damaged_content.
 */
package com.selmevex.service.ui.activity;

import android.os.Bundle;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.ui.fragment.DamagedFragment;

/**
 * Damage records: shows DamagedFragment under the header bar.
 */
public class DamagedActivity extends BaseHeaderBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damaged);
        setHeaderTitle("破损记录");
        // A recreated activity gets its fragment back from the fragment manager, so adding one
        // here then would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_damaged_content, new DamagedFragment())
                    .commit();
        }
    }
}
