/*
 * Hosts the invite-friends fragment, passing on whether the screen was opened with the
 * click-system flag, and shows an empty toolbar menu with its title.
 */
package com.aldanor.invitefriends;

import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class InviteFriendsActivity extends SingleFragmentActivity {
    public static final String TAG = InviteFriendsActivity.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {

        InviteFriendsFragment frag;

        if (getIntent() != null) {
            // A missing extra counts as false; with no intent at all the fragment is created
            // without that argument.
            boolean isClickSystem = getIntent().hasExtra("com.aldanor.invitefriends.InviteFriendsActivity.EXTRAS.ClickSystem") ? getIntent().getExtras().getBoolean("com.aldanor.invitefriends.InviteFriendsActivity.EXTRAS.ClickSystem") : false;
            frag = InviteFriendsFragment.newInstance(isClickSystem);
        } else {
            frag = new InviteFriendsFragment();
        }

        return frag;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            // Clears items added by the base menu setup so this screen shows none; returning true
            // still displays the menu.
            menu.clear();
        }

        mToolbar.setTitle(getString(R.string.invite_friends_toolbar));

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
