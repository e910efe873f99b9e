/*
 * Hosts a saved list's screen in a single fragment, unwrapping the list and its owner, a User or a
 * Chef, from Parceler-wrapped intent extras.
 */
package com.aldanor.detail_screens.savedlistprofile;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.user.User;

import org.parceler.Parcels;

public class SavedListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment getNewFragmentInstance() {
        SavedListFragment fragment = null;

        if(getIntent() != null && getIntent().getExtras() != null) {
            SavedList list = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.listid.EXTRAS"));
            User user = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.userid.EXTRAS"));
            Chef chef = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.chefid.EXTRAS"));
            // A fragment is made only when the list and at least one owner are present; otherwise,
            // or with no extras, the method returns null. Both owners may be passed together.
            if(list != null && (user != null || chef != null))
                fragment = SavedListFragment.newInstance(list, user, chef);
        }

        return fragment;
    }

}
