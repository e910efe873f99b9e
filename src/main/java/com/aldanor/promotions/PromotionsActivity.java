/*
 * Hosts the promotions screen: it supplies a new PromotionsFragment as the single content
 * fragment, reports the promotions screen-view analytics event, and clears the options menu so the
 * toolbar shows only the promotions title.
 */
package com.aldanor.promotions;

import android.support.annotation.Nullable;
import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class PromotionsActivity extends SingleFragmentActivity {

    public static final String TAG = PromotionsActivity.class.getSimpleName();


    @Override
    public BaseFragment getNewFragmentInstance() {
        return new PromotionsFragment();
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.PROMOTIONS;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass result is kept and returned, so the decision to show a menu still comes
        // from the superclass even though the next line removes every item.
        Boolean isCreate = super.onCreateOptionsMenu(menu);
        if (menu != null) menu.clear();

        mToolbar.setTitle(getResources().getString(R.string.promotions_title));

        return isCreate;
    }
}
