/*
 * Shows which of the user's Facebook friends the server knows and lets the user invite others.
 * Opening the view registers a Facebook login callback and calls refresh, which either reuses the
 * current access token or starts a login. Both paths reach successLoginToFB, which asks for the
 * user's email. The email reply comes back through onEvent, which updates the user on the server
 * and requests the Graph friends list; the friend ids are then sent to the server, whose reply
 * fills the adapter. The progress alert shown at the start is dismissed on login cancel or error,
 * a missing permission, empty email data, a failed friends response, or the server's friends
 * reply.
 */
package com.aldanor.invitefriends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @description: This is class used for display Fragment.
 */
public class InviteFriendsFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {
    public static final String TAG = InviteFriendsFragment.class.getSimpleName();

    /**
     * Created in onCreateView; onActivityResult forwards login results to it, so it must exist
     * before a login activity returns.
     */
    private CallbackManager mCallbackManager;
    /**
     * Shared invite helper that receives every event passed to onEvent, before the switch runs.
     */
    private InviteFriendsDefaultShareObject mShareCommonFunctionObject = new InviteFriendsDefaultShareObject();
    /**
     * Set only through newInstance; when true, startSharing dismisses the progress alert as soon
     * as the email reply arrives, before the friends requests finish.
     */
    private boolean mInvokeCommonInviteAfterStart = false;

    public static InviteFriendsFragment newInstance(boolean invokeCommonInvite) {
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        fragment.mInvokeCommonInviteAfterStart = invokeCommonInvite;
        return fragment;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // Starts with null data; friends are added later from the server reply in onEvent.
        return new InviteFriendsAdapter(null, getFragmentTag());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The manager and the callback registration come before refresh, because refresh may start
        // a login whose result is routed back through this manager.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                successLoginToFB();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Facebook cancel");
                // Cancel and error both only dismiss the alert that loginToFacebook showed; no
                // retry is made.
                deleteProgressAlert();
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(TAG, "Facebook error");
                deleteProgressAlert();
            }
        });
        refresh();
        return view;

    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.FRIENDS;
    }

    private void successLoginToFB() {
        // Without the friends permission only a toast is shown and the progress alert dismissed,
        // and no email, update or friends request is made.
        if (CFFacebookManager.checkFriendsPermission()) {
            // The reply comes back as a CFFacebookManagerGetFbEmailResponse event carrying this
            // fragment's tag.
            CFFacebookManager.getEmailFromFB(getFragmentTag());
        } else {
            Toast.makeText(getActivity(), "We need your facebook access permissions. Please accept.", Toast.LENGTH_LONG).show();
            deleteProgressAlert();
        }
    }

    private void loginToFacebook() {
        // The alert stays up until the login callback or a later step in the chain dismisses it.
        showProgressAlert();
        CFFacebookManager.newLoginToFacebook(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this, the LoginManager callback registered in onCreateView would never receive
        // the login result.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void updateUserInfo(HashMap<String, String> hashMap) {
        HashMap<String, String> map = CFFacebookManager.getUserUpdateMap(hashMap);
        DataFromServerProvider.getInstance().updateUserWithFB("InviteFriendsFragmentGetUpdateDataEvent", map);
    }

    /**
     * Asks the Graph API for the current user's friends and reads the "data" array from the
     * response. Any failure reading it is printed and dismisses the progress alert, and no server
     * request follows.
     */
    private void getFriends() {
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                response -> {
                    try {
                        // A null JSON body, a missing "data" key or a non-array value all throw
                        // here and end in the catch.
                        parseFriends((JSONArray) response.getJSONObject().get("data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        deleteProgressAlert();
                    }
                }
        ).executeAsync();
    }

    /**
     * Collects each friend's "id" string in array order. An entry whose id can't be read leaves
     * null in its slot, and the others are still sent; for example, three friends with the second
     * unreadable give [id0, null, id2].
     */
    private void parseFriends(JSONArray jsonArray) {
        String[] strings = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                strings[i] = (String) jsonArray.getJSONObject(i).get("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty friends array is still sent. The server answers with an
        // InviteFriendsFragmentGetUserFriendsFromServer event, which onEvent handles.
        DataFromServerProvider.getInstance().getUserFriends("InviteFriendsFragmentGetUserFriendsFromServer", strings);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        mShareCommonFunctionObject.onEvent(event, getFragmentTag(), this);
        switch (event.getName()) {
            case "CFFacebookManagerGetFbEmailResponse":
                // Only email replies carrying this fragment's tag are acted on; replies for other
                // tags are ignored.
                if (isTagsEquals(event)) {
                    startSharing();
                    HashMap<String, String> data = (HashMap<String, String>) event.getData();
                    // Null or empty data means no usable Facebook profile, so the chain stops here
                    // and only the alert is cleared.
                    if (data != null && !data.isEmpty()) {
                        // The user update and the friends request start one after the other,
                        // without waiting for the update's reply.
                        updateUserInfo(data);
                        getFriends();
                    } else {
                        deleteProgressAlert();
                    }
                }
                break;
            case "InviteFriendsFragmentGetUserFriendsFromServer":
                // Dismissed before the null check, so an empty or null reply still clears the
                // alert.
                deleteProgressAlert();
                ArrayList<InviteFriendsDataObject> friends = (ArrayList<InviteFriendsDataObject>) event.getData();
                if (friends != null && !friends.isEmpty()) {
                    ((InviteFriendsAdapter) mAdapter).setUpdateHeader(true);
                    mAdapter.addItemsToDataList(friends);
                }
                break;
            case "InviteFriendsFragmentInviteViaEmailEvent":
                // Posts the FRIENDS screen event, then opens the share intent with an empty data
                // object.
                Analytics.postScreenViewEvent(ScreenAnalyticEvent.FRIENDS, getMainDataId());
                mShareCommonFunctionObject.startShareIntent(getActivity(), getFragmentTag(), new InviteFriendsDataObject());
                break;
        }
    }

    @Override
    public void refresh() {
        // Each refresh restarts the whole chain: with a current token it goes straight to the
        // permission check, otherwise it opens the Facebook login. A progress alert is shown first
        // in both cases.
        super.refresh();
        CFFacebookManager.loginToFacebookWithToken(getActivity());
        if (AccessToken.getCurrentAccessToken() != null) {
            showProgressAlert();
            successLoginToFB();
        } else {
            loginToFacebook();
        }
    }

    private void startSharing() {
        //Check if someone call callback method for invite friends when start fragment
        if (mInvokeCommonInviteAfterStart) {
            deleteProgressAlert();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Clean action bar
        if (menu != null) {
            menu.clear();
        }
    }
}
