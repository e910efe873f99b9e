/*
 * Hosts WelcomeSignInUpFragment and builds it from optional intent extras: the selected page, a
 * title string resource, wrapped detail data with its caller tag, and an invite-friends flag.
 * Missing extras fall back to the trending page, a default title, no detail data and false.
 */
package com.aldanor.signinup;

import android.view.Menu;

import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.DataFromServer;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.signup.BaseSignInUpActivity;

import org.parceler.Parcels;

public class WelcomeSignUpActivity extends BaseSignInUpActivity {

    public static final String TAG = WelcomeSignUpActivity.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {
        MainActivityPage selectedTrab = MainActivityPage.TRENDING;
        int title = R.string.sign_in_in_order_to_api_select_in_order_to_continue;
        DataFromServer data = null;
        String key = null;
        boolean isInvokeFriends = false;
        if (getIntent() != null) {
            if (getIntent().hasExtra("com.aldanor.signinup.WelcomeSignUpActivity.Extras.SelectedItem")) {
                // getExtras is non-null here because hasExtra has just returned true.
                selectedTrab = getIntent().getExtras().getParcelable("com.aldanor.signinup.WelcomeSignUpActivity.Extras.SelectedItem");
            }
            if (getIntent().hasExtra("com.aldanor.signinup.WelcomeSignUpActivity.Extras.Title_string_res")) {
                title = getIntent().getExtras().getInt("com.aldanor.signinup.WelcomeSignUpActivity.Extras.Title_string_res");
            }
            if (getIntent().hasExtra("com.aldanor.signinup.WelcomeSignUpActivity.extras.DATA")) {
                // Detail data arrives wrapped with Parcels, so it must be unwrapped rather than
                // read as a plain Parcelable.
                data = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.signinup.WelcomeSignUpActivity.extras.DATA"));
            }
            if (getIntent().hasExtra("com.aldanor.signinup.WelcomeSignUpActivity.extras.invokefriends")) {
                isInvokeFriends = getIntent().getExtras().getBoolean("com.aldanor.signinup.WelcomeSignUpActivity.extras.invokefriends");
            }
            if (getIntent().hasExtra("com.aldanor.signinup.WelcomeSignUpActivity.extras.CALLING_FRAG_TAG")) {
                key = getIntent().getExtras().getString("com.aldanor.signinup.WelcomeSignUpActivity.extras.CALLING_FRAG_TAG");
            }
        }
        // The title resource is resolved to a string here, and the fragment shows it as its
        // welcome copy.
        final WelcomeSignInUpFragment frag = WelcomeSignInUpFragment.newInstance(selectedTrab, getResources().getString(title));
        // Detail data is applied only together with its tag. Either one on its own is dropped.
        if (data != null && key != null) {
            frag.setDetailScreenData(data, key);
        }
        frag.setInvokeFriensAfterLogin(isInvokeFriends);
        return frag;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Blanks the title and clears any inflated items so the toolbar shows no actions.
        // Returning true still displays the now-empty menu.
        mToolbar.setTitle("");
        if (menu != null) {
            menu.clear();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling, so the activity closes even when
        // super only popped a fragment.
        finish();
    }
}
