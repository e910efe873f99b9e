/*
 * Hosts a single CrosspostFragment built from two intent extras: a parceled ShareObject and the
 * tag of the fragment that started sharing. It removes any options menu, and it passes activity
 * and permission results on to the hosted fragment after the base class has handled them.
 */
package com.aldanor.share.crosspost;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Menu;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.aldanor.data.ShareObject;

import org.parceler.Parcels;

public class CrosspostActivity extends SingleFragmentActivity {

    public static final String TAG = CrosspostActivity.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {
        CrosspostFragment crosspostFragment = null;
        if (getIntent() != null && getIntent().hasExtra("com.aldanor.share.crosspost.CrosspostActivity.Crossdata.EXTRAS")
                && getIntent().hasExtra("com.aldanor.share.crosspost.CrosspostActivity.FragmentTag.EXTRAS")) {
            ShareObject data = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.share.crosspost.CrosspostActivity.Crossdata.EXTRAS"));

            String fragmentTag = getIntent().getExtras().getString("com.aldanor.share.crosspost.CrosspostActivity.FragmentTag.EXTRAS");
            if (data != null) crosspostFragment = CrosspostFragment.newInstance(data, fragmentTag);
        }
        return crosspostFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // The menu is emptied before the base call, so no items from an earlier inflation stay
            // on this screen.
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding after the base handling lets the fragment, which owns the social network
        // buttons, see every activity result too.
        if (mFragment != null && mFragment != null) mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFragment != null) mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
