/*
 * Shows a prompt for users who are not logged in, reusing the welcome sign-in/up fragment with a
 * dialog layout. The factory stores the screen data and the caller's tag. onCreateView builds one
 * shared click listener and wires the close and email buttons to it. Tapping email dismisses the
 * prompt and opens the sign-up activity, passing the data and tag along as intent extras.
 */
package com.aldanor.signinup.notlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.aldanor.R;
import com.aldanor.data.DataFromServer;
import com.aldanor.signinup.WelcomeSignInUpFragment;
import com.aldanor.signinup.WelcomeSignUpActivity;

import org.parceler.Parcels;

public class NotLoginFragmentDialog extends WelcomeSignInUpFragment {
    public static final String TAG = NotLoginFragmentDialog.class.getSimpleName();

    /**
     * Static, so every instance shares it; the lambda holds the fragment that built it, which is
     * why onDestroyView clears it.
     */
    protected static View.OnClickListener mClickListener;

    protected View mEmailSignUp;

    public NotLoginFragmentDialog() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.login_alert_dialog;
    }

    public static NotLoginFragmentDialog newInstance(DataFromServer data, String callingFragmentTag) {
        NotLoginFragmentDialog fragment = new NotLoginFragmentDialog();
        fragment.mDetailScreenData = data;
        fragment.mCallingFragmentTag = callingFragmentTag;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Must run before the buttons are wired, otherwise they would get whatever listener was
        // stored before, possibly null.
        initClickListener();
        ImageButton closeDialog = view.findViewById(R.id.close_dialog);
        closeDialog.setOnClickListener(mClickListener);
        mEmailSignUp = view.findViewById(R.id.log_with_email_buttont);
        mEmailSignUp.setOnClickListener(mClickListener);
        return view;
    }

    @Override
    protected void setStandartViews(View view) {
    }

    @Override
    protected void setDefaultOnStart() {
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the static field no longer keeps this fragment reachable once
        // its view is gone.
        mClickListener = null;
        super.onDestroyView();
    }

    protected void initClickListener() {
        mClickListener = view -> {
            switch (view.getId()) {
                case R.id.close_dialog:
                    this.dismiss();
                    break;
                case R.id.log_with_email_buttont:
                    invokeSignInUp(WelcomeSignUpActivity.class);
                    break;
            }
        };
    }

    /**
     * The data and caller tag are added only when screen data was given; the title resource and
     * the false friends flag are always added.
     */
    private void invokeSignInUp(Class c) {
        Intent intent = new Intent(getActivity(),c);
        if (mDetailScreenData != null) {
            intent.putExtra("com.aldanor.signinup.WelcomeSignUpActivity.extras.DATA", Parcels.wrap(mDetailScreenData));
            intent.putExtra("com.aldanor.signinup.WelcomeSignUpActivity.extras.CALLING_FRAG_TAG", mCallingFragmentTag);
        }
        intent.putExtra("com.aldanor.signinup.WelcomeSignUpActivity.Extras.Title_string_res",R.string.classes_add_a_class);
        intent.putExtra("com.aldanor.signinup.WelcomeSignUpActivity.extras.invokefriends", false);
        // Dismissed before starting the activity, so the prompt is no longer showing when the user
        // comes back from sign-up.
        dismiss();
        startActivity(intent);
    }

    @Override
    protected void returnToApp() {
        super.returnToApp();
    }

}
