/*
 * Handles sign-in by email and password or by Facebook. The email path posts the field text to
 * DataFromServerProvider under the name BaseSignUpInFragmentGetSignUpInDataEvent. The Facebook
 * path runs the LoginManager flow and asks CFFacebookManager for the user's email, tagged with
 * this fragment's tag. It then signs in with the resulting map under
 * SignInFragmentGetLoginFBDataEvent. onEvent routes these replies: a Facebook user is re-posted
 * under the email event name, so both paths share one null-user check that shows the error dialog.
 */
package com.aldanor.signinup.signin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.user.User;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.BaseSignUpInFragment;
import com.aldanor.signinup.resetpassword.ResetPasswordActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;

public class SignInFragment extends BaseSignUpInFragment {
    public static final String TAG = SignInFragment.class.getSimpleName();

    private SignInErrorDialog mErrorAlertDialog;
    /**
     * Created in onCreateView; onActivityResult forwards results to it, so the view must have been
     * created before the Facebook login screen returns.
     */
    private CallbackManager mCallbackManager;
    protected Button mLogInWithFB;
    /**
     * Email last stored in SharedPreferencesManager, used to prefill the email field when it is
     * empty.
     */
    private String mEmailPreference;

    @Override protected int getLayoutResource() {
        return R.layout.fragment_signin;
    }

    @Override public int getEventButtonRes() {
        return R.id.cf_signin_log_in;
    }

    /**
     * Sets the inherited fields directly on the new instance; both arguments may be null.
     */
    @NonNull
    public static SignInFragment newInstance(@Nullable DataFromServer detailScreenData,
        @Nullable MainActivityPage drawerSelectedItem) {
        SignInFragment singInFragment = new SignInFragment();
        singInFragment.mDetailScreenData = detailScreenData;
        singInFragment.mDrawerSelectedItem = drawerSelectedItem;
        return singInFragment;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mCallbackManager = CallbackManager.Factory.create();
        // Success moves on to fetching the email, cancel only logs, and an error records a failed
        // facebook login and shows the error dialog.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override public void onSuccess(LoginResult loginResult) {
                getEmailFromFB();
            }

            @Override public void onCancel() {
                Log.d(TAG, "Facebook cancel");
            }

            @Override public void onError(FacebookException e) {
                Analytics.postLoginFailed("facebook");
                showErrorAlert();
            }
        });
        mLogInWithFB = (Button) v.findViewById(R.id.cf_signin_log_in_with_fb);
        mLogInWithFB.setOnClickListener(fbOnClickListener());
        setSignInFragViews(v);
        return v;
    }

    @Nullable @Override public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LOGIN_PASSWORD;
    }

    private View.OnClickListener fbOnClickListener() {
        // Disables the button on click so further taps find it disabled; onResume turns it back
        // on. fbOnClick still runs even if the view was already disabled.
        return view -> {
            if (view.isEnabled()) {
                view.setEnabled(false);
            }
            fbOnClick();
        };
    }

    protected void fbOnClick() {
        // Logs out any current Facebook token first, so the login below starts without an existing
        // session and requests these three read permissions.
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email"));
    }

    private void getEmailFromFB() {
        showProgressAlert();
        // The email request carries this fragment's tag, and onEvent ignores email responses with
        // another tag. Without the friends permission only a toast is shown and no request is
        // sent.
        if (CFFacebookManager.checkFriendsPermission()) {
            CFFacebookManager.getEmailFromFB(this.getFragmentTag());
        } else {
            Toast.makeText(getActivity(), "We need your facebook access permissions. Please accept.", Toast.LENGTH_LONG)
                .show();
        }
    }

    protected void setSignInFragViews(View v) {
        TextView resetPassword = (TextView) v.findViewById(R.id.cf_forgot_password);
        resetPassword.setOnClickListener(view -> invokeResetPassword());
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's login result reaches the fragment here, and forwarding it to mCallbackManager
        // is what triggers the callback registered in onCreateView.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void invokeResetPassword() {
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        // The email extra is added only when the field holds non-blank text. Surrounding spaces
        // are trimmed, and an empty field opens the reset screen with no extra.
        String email = null;
        if (mEmail != null && mEmail.getText() != null)
            email = mEmail.getText().toString().trim();
        if (email != null && !email.isEmpty()) {
            intent.putExtra("com.aldanor.signinup.resetpassword.ResetPasswordActivity.EMAIL_EXTRAS", email);
        }
        startActivity(intent);
    }

    @Override public void onResume() {
        super.onResume();
        mLogInWithFB.setEnabled(true);
    }

    @Override protected void setDefaultOnStart() {
        super.setDefaultOnStart();
        mEmailPreference = SharedPreferencesManager.getEmail();
        // Prefill only when nothing has been typed, so text already in the field is kept.
        if (getStringText(mEmail).isEmpty()) {
            mEmail.setText(mEmailPreference);
        }
    }

    //==============Sign In with Facebook
    private void signInWithFacebook(HashMap<String, String> map) {
        // The reply is posted under the event name handled by the first case in onEvent.
        HashMap<String, String> fbMap = CFFacebookManager.getUserUpdateMap(map);
        DataFromServerProvider.getInstance().signInUpWithFB("SignInFragmentGetLoginFBDataEvent", fbMap);
    }

    @Override public View.OnClickListener getOnClickEventButtonListener() {
        return signInButtonClickListener();
    }

    @Override public int getCountFields() {
        // Matches the two fields this screen reads, email and password.
        return 2;
    }

    @NonNull private View.OnClickListener signInButtonClickListener() {
        return view -> {
            // Blocks the clicked button through the base helper before posting. The event name
            // given here is the one onEvent checks for a null user.
            setBlockAfterClick(view);
            DataFromServerProvider.getInstance()
                .postUserSignInData("BaseSignUpInFragmentGetSignUpInDataEvent", getStringText(mEmail),
                    getStringText(mPassword));
        };
    }

    /**
     * Sets CoreData's first-Facebook-launch flag from the FIRST_LAUNCH preference, which defaults
     * to true when unset. If the preference is unset and there is no detail screen data, the
     * preference is written false and the flag is set true. If detail data is present, the flag is
     * false and the preference stays unchanged, so a later sign-in without detail data can still
     * count as first.
     */
    private void checkFirstFBLaunch() {
        if (SharedPreferencesManager.getSharedPreferences()
            .getBoolean(SharedPreferencesManager.PreferencesKeys.FIRST_LAUNCH.getLabel(), true)) {
            if (mDetailScreenData != null) {
                CoreData.getInstance().setFirstFBLaunch(false);
            } else {
                SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
                editor.putBoolean(SharedPreferencesManager.PreferencesKeys.FIRST_LAUNCH.getLabel(), false);
                editor.apply();
                CoreData.getInstance().setFirstFBLaunch(true);
            }
        } else {
            CoreData.getInstance().setFirstFBLaunch(false);
        }
    }

    @SuppressWarnings("unchecked") @Override public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "SignInFragmentGetLoginFBDataEvent":
                User user = (User) event.getData();
                // Re-posting under the email sign-in event name lets the next case and the base
                // onEvent handle both login types alike, including a null user.
                EventsSender.postEvent(new BaseEvent<>("BaseSignUpInFragmentGetSignUpInDataEvent", user));
                if (user != null) {
                    checkFirstFBLaunch();
                }
                break;
            case "BaseSignUpInFragmentGetSignUpInDataEvent":
                user = (User) event.getData();
                if (user == null) {
                    Analytics.postLoginFailed("signup");
                    showErrorAlert();
                }
                break;
            case "CFFacebookManagerGetFbEmailResponse":
                // Responses with other tags are skipped. A null or empty map counts as a failed
                // facebook login.
                if (event.getTag() != null && event.getTag().equals(getFragmentTag())) {
                    HashMap map = (HashMap) event.getData();
                    if (map != null && !map.isEmpty()) {
                        signInWithFacebook(map);
                    } else {
                        Analytics.postLoginFailed("facebook");
                        showErrorAlert();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showErrorAlert() {
        // Removes the progress alert first so it does not stay behind the error dialog.
        deleteProgressAlert();
        if (mErrorAlertDialog == null) {
            mErrorAlertDialog = new SignInErrorDialog();
        }
        // One dialog instance is reused, and the isAdded check keeps it from being shown a second
        // time while it is still attached.
        if (!mErrorAlertDialog.isAdded()) {
            mErrorAlertDialog.show(getActivity().getFragmentManager(), null);
        }
    }
}
