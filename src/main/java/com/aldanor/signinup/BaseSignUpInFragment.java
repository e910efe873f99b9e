/*
 * Shared base for the email sign-in and sign-up fragments, built around an email field, a password
 * field and one action button. Each field posts an event whenever its completed state flips. This
 * fragment then recounts the completed fields and enables the button only when the count matches
 * getCountFields. After the subclass sends its request, a user event stores the token and user and
 * saves the credentials. A permission event stores the chef state and then leaves through
 * returnToApp. Typed text is saved into the arguments bundle on pause and restored on start.
 */
package com.aldanor.signinup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldanor.BaseActivity;
import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.Analytics;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.user.User;
import com.aldanor.invitefriends.InviteFriendsActivity;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.swrve.sdk.R;

import java.util.ArrayList;
import java.util.Date;

public abstract class BaseSignUpInFragment extends BaseFragment {

    @Nullable
    protected DataFromServer mDetailScreenData;
    @Nullable
    protected String mCallingFragmentTag;
    /**
     * When set, returnToApp opens the invite-friends screen even if this is not the first Facebook
     * launch.
     */
    private boolean mInvokeFriensAfterLogin = false;
    protected String mExternalEmail = null;
    @Nullable
    protected MainActivityPage mDrawerSelectedItem;

    protected SignUpEditTextView mEmail;
    protected SignUpEditTextView mPassword;
    protected Button mEventButton;
    /**
     * True while the password is masked; setStandartViews sets it to true and the eye icon toggles
     * it.
     */
    Boolean mPasswordMode;

    public abstract int getEventButtonRes();

    public abstract View.OnClickListener getOnClickEventButtonListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setStandartViews(rootView);

        return rootView;

    }

    /**
     * Disables the button so it cannot be tapped twice, and shows a progress alert until an event
     * handler removes it.
     */
    protected void setBlockAfterClick(View v) {
        if (v.isEnabled())
            v.setEnabled(false);

        showProgressAlert();
    }

    public void setDetailScreenData(DataFromServer data, String callingFragmentTag) {
        mDetailScreenData = data;
        mCallingFragmentTag = callingFragmentTag;
    }

    public void setExternalEmail(String email) {
        mExternalEmail = email;
    }

    public void setInvokeFriensAfterLogin(boolean value) {
        mInvokeFriensAfterLogin = value;
    }

    public boolean isInvokeFriensAfterLogin() {
        return mInvokeFriensAfterLogin;
    }

    /**
     * The layout must contain the email, password and show-password views and the subclass's
     * button id, or the casts and listener calls fail.
     */
    protected void setStandartViews(View rootView) {
        mEmail = (SignUpEditTextView) rootView.findViewById(R.id.email);
        mPassword = (SignUpEditTextView) rootView.findViewById(R.id.password);

        // Each field adds its own watcher, and that watcher posts the completion event handled in
        // onEvent.
        mEmail.addTextChangedListener(mEmail.getTextWatcher());
        mPassword.addTextChangedListener(mPassword.getTextWatcher());

        mPasswordMode = true;

        mEventButton = (Button) rootView.findViewById(getEventButtonRes());
        mEventButton.setOnClickListener(getOnClickEventButtonListener());

        ImageView showPassword = (ImageView) rootView.findViewById(R.id.image_password);
        showPassword.setOnClickListener(v -> {

            mPasswordMode = !mPasswordMode;

            if (mPasswordMode) {
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        setDefaultOnStart();

    }

    /**
     * An email from outside wins, and saved text fills a field only while it is still empty, so
     * text already typed is kept. This needs a non-null arguments bundle.
     */
    protected void setDefaultOnStart() {
        if (mExternalEmail != null && !mExternalEmail.isEmpty())
            mEmail.setText(mExternalEmail);

        if (getStringText(mEmail).isEmpty()) {
            String email = getArguments().getString("SAVED_EMAIL");
            mEmail.setText(email);
        }

        if (mPassword != null && getStringText(mPassword).isEmpty()) {
            String pass = getArguments().getString("SAVED_PASSWORD");
            mPassword.setText(pass);
        }
    }

    /**
     * The completion event carries the field's new state, but the handler ignores it and recounts
     * every field from scratch.
     */
    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        switch (event.getName()) {
            case "BaseSignUpInFragmentFieldComplitedEvent": {
                int countFields = countCompletedField(0);
                checkCompletedFields(mEventButton, countFields);
                break;
            }
            // Subclasses post this event with the user their request returned, or with null when
            // it failed.
            case "BaseSignUpInFragmentGetSignUpInDataEvent":
                User user = (User) event.getData();
                if (user != null) {
                    setNewUser(user);
                    doAfterSetNewUser();
                } else {
                    doIfNewUserIsNull();
                }

                break;
            // A non-empty permission list marks the user as a chef and requests their chef record,
            // tagged with this fragment's tag. A null or empty list clears both chef ids in memory
            // and in preferences.
            case "BaseSignUpInFragmentGetPermissionEvent":
                showProgressAlert();

                ArrayList permissionData = (ArrayList) event.getData();

                if (permissionData != null && !permissionData.isEmpty()) {
                    CoreData.getInstance().setIsChef(true);

                    CoreData.getInstance().setChefPostUpdateId(permissionData);
                    SharedPreferencesManager.setChefPreferences(true,
                                                        CoreData.getInstance().getChefPostId(),
                                                        CoreData.getInstance().getChefUpdateId());

                    DataFromServerProvider.getInstance().getChefById(CoreData.getInstance().getChefUpdateId(),
                            "CoreDataGetChefMeInfo", getFragmentTag());
                } else {
                    CoreData.getInstance().setIsChef(false);

                    CoreData.getInstance().setChefPostId(null);
                    CoreData.getInstance().setChefUpdateId(null);
                    SharedPreferencesManager.setChefPreferences(false, null, null);
                }

                // The request time is stored in epoch milliseconds whatever the outcome.
                CoreData.getInstance().setLastChefPermissionRequest((new Date()).getTime());

                Analytics.updateUserProperties();

                deleteProgressAlert();
                // Both branches then leave the screen through returnToApp.
                returnToApp();
                break;
        }
    }

    /**
     * The token goes into CoreData first, because the auth data saved on the last line reads it
     * back from there. A null user only removes the progress alert.
     */
    protected void setNewUser(@Nullable User user) {
        if (user != null) {
            CoreData.getInstance().setToken(user.getToken());
            CoreData.getInstance().setUnmargeTamberUserId(user.getId());
            SharedPreferencesManager.updateUserId(user.getId());
            CoreData.getInstance().setUser(user);
            SharedPreferencesManager.setAuthData(user.getEmail(), CoreData.getInstance().getToken());
        } else {
            deleteProgressAlert();
        }
    }


    /**
     * Saves the credentials as they stand in the two fields, and casts the host activity to
     * BaseActivity.
     */
    protected void doAfterSetNewUser() {
        Log.d("SmartLockManager", "Go and save creds");
        SmartLockManager.newInstance(getActivity().getApplicationContext()).saveCredentials(getStringText(mEmail), getStringText(mPassword), (BaseActivity) getActivity());
    }

    protected void doIfNewUserIsNull() {

    }

    /**
     * Resets the new-activity counter and then takes one of three routes. The first route, on a
     * first Facebook launch or when the invite flag is set, opens invite friends. The second, when
     * no detail data was given, refreshes the user or opens the main activity. The third finishes
     * this activity and reopens the detail screen.
     */
    protected void returnToApp() {
        CoreData.getInstance().setCheckNewActivity(true);
        CoreData.getInstance().setNewActivityCount(0);

        deleteProgressAlert();

        // return to activity !
        if (CoreData.getInstance().isFirstFBLaunch() || mInvokeFriensAfterLogin) {

            Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);

            // Host activities are matched by simple class name. Outside the main activity, it is
            // started on My Stuff before the invite screen is launched over it.
            if (!getActivity().getClass().getSimpleName().equals(MainActivityProvider.getMainActivityClass().getSimpleName())) {
                MainActivityProvider.startMainActivityWithSelectedItem(getActivity(), MainActivityPage.MY_STUFF, true);
            }

            // The first-launch flag is cleared so the invite screen opens by itself only once.
            CoreData.getInstance().setFirstFBLaunch(false);
            startActivity(intent);

        } else if (mDetailScreenData == null) {

            if (getActivity().getClass().getSimpleName().equals(MainActivityProvider.getMainActivityClass().getSimpleName())) {
                EventsSender.postEvent(new BaseEvent<Object>("CoreDataRefreshUserInfo", null));
            } else {
                MainActivityProvider.startMainActivityWithSelectedItem(getActivity(), MainActivityPage.MY_STUFF, true);
            }

        } else {
            // The host activity is finished first, and the click event then asks for the detail
            // screen with the data and caller tag stored by setDetailScreenData.
            getActivity().finish();
            invokeDetailScreen();
        }
    }

    protected void invokeDetailScreen() {
        // sent event BaseFragmentClickEvent
        EventsSender.postEvent(new BaseEvent<DataFromServer>("BaseFragmentClickEvent", mDetailScreenData, mCallingFragmentTag));
    }


    public abstract int getCountFields();

    /**
     * Adds 1 only for a non-null field whose watcher has marked it completed.
     */
    protected int addCompletedField(SignUpEditTextView field) {
        return field != null && field.getCompleted() ? 1 : 0;
    }

    private void checkCompletedFields(Button eventButton, int counCompletedField) {

        if (eventButton == null)
            return;

        // With getCountFields returning 2, a valid email and an empty password count 1, so the
        // button stays disabled until both fields count.
        if (counCompletedField == getCountFields()) {
            eventButton.setEnabled(true);
        } else {
            eventButton.setEnabled(false);
        }

    }

    /**
     * Subclasses with more fields can override this, adding their own fields to the running total
     * passed in.
     */
    protected int countCompletedField(int countCompletedFields) {

        countCompletedFields += addCompletedField(mEmail);
        countCompletedFields += addCompletedField(mPassword);

        return countCompletedFields;

    }

    protected String getStringText(EditText editText) {
        return CFViewManager.getStringTextFromEditText(editText);
    }

    @Override
    public void onPause() {
        // These values are what setDefaultOnStart restores into empty fields when the fragment
        // starts again.
        getArguments().putString("SAVED_EMAIL", getStringText(mEmail));
        getArguments().putString("SAVED_PASSWORD", getStringText(mPassword));
        super.onPause();
    }

    /**
     * Clears any menu items left by the host, so this screen shows no options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            menu.clear();
        }
    }


}
