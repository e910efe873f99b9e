/*
 * Stands in for the My Stuff tab when the user is not signed in, as an onboarding-style slide with
 * a single button that opens sign-up. newInstance passes the slide layout and an image-animation
 * flag through the arguments. onViewCreated wires the button and enables the options menu, which
 * offers the same About build dialog as the signed-in screen. The fragment reports itself as a
 * pager page and is tracked as the login splash screen view.
 */
package com.aldanor.home.mystuff;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.home.common.AboutBuildDialog;
import com.aldanor.onboarding.SlideWithButton;
import com.aldanor.signinup.WelcomeSignUpActivity;

public class UnloggedUserMyStuffFragment extends SlideWithButton {

    @NonNull
    public static UnloggedUserMyStuffFragment newInstance() {
        UnloggedUserMyStuffFragment fragment = new UnloggedUserMyStuffFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("layoutResId", R.layout.my_stuff_unlogged_user_slide);
        bundle.putBoolean("animateImage", true);

        // The flag is set directly on the field as well as in the arguments, so it is already true
        // on the fresh instance before any argument is read.
        fragment.mAnimateImage = true;

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupGotItButton(view);

        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_about:
                try {
                    new AboutBuildDialog()
                            .show(getActivity().getFragmentManager(), null);
                } catch (Exception exception) {
                    // A failure while showing the dialog is only printed, and the item still
                    // counts as handled.
                    exception.printStackTrace();
                }
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;

        }

        return handled;
    }

    private void setupGotItButton(@NonNull View view) {
        // The listener is kept in the inherited field as well as set on the button. It starts
        // sign-up with the create-account title passed as a string resource id extra.
        mGotItButtonClickListener = v ->
        {
            Intent startIntent = new Intent(getContext(), WelcomeSignUpActivity.class);
            startIntent.putExtra("com.aldanor.signinup.WelcomeSignUpActivity.Extras.Title_string_res", R.string.create_account_title);
            getContext().startActivity(startIntent);
        };

        mGotItButton = (Button) view.findViewById(R.id.got_it_button);
        mGotItButton.setOnClickListener(mGotItButtonClickListener);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The my_stuff items are inflated after the base menu, then passed to
        // checkUserOptionsMenu.
        inflater.inflate(R.menu.my_stuff, menu);

        checkUserOptionsMenu(menu);
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LOGIN_SPLASH;
    }
}
