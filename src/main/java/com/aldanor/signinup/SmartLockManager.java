/*
 * Wraps one shared Credentials API client so the sign-in screens can read, save and delete stored
 * login/password credentials and turn off auto sign-in. Callers get the shared instance from
 * newInstance, which starts connecting when it is created, and onStart reconnects the client if it
 * has dropped. Results come back asynchronously: a read posts a success or failure BaseEvent
 * through EventsSender, and a finished save triggers a user permission fetch from
 * DataFromServerProvider. When a status needs user interaction, a resolution is started on the
 * calling activity. The host must then pass its onActivityResult here so that request codes 300
 * (read) and 301 (save) can finish the flow.
 */
package com.aldanor.signinup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.aldanor.BaseActivity;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class SmartLockManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = SmartLockManager.class.getSimpleName();

    /**
     * Set when logOut is called before the client is connected. onConnected reads it and then
     * clears it, so the deferred disable runs once.
     */
    private boolean mLogOutAfterConnect = false;
    private final GoogleApiClient mCredentialsApiClient;
    /**
     * Process-wide instance shared by every caller of newInstance. Its client is built from the
     * context passed on the first call.
     */
    private static SmartLockManager mSmartLockManager = null;

    /**
     * Only connection callbacks are registered on the builder. Connecting is asynchronous, so
     * isConnected can still be false right after construction.
     */
    private SmartLockManager(Context context) {
        mCredentialsApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        mCredentialsApiClient.connect();
    }

    /**
     * Returns the cached manager when one exists, so the context argument matters only on the
     * first call.
     */
    public static SmartLockManager newInstance(Context context) {

        SmartLockManager manager;
        if (mSmartLockManager == null) {
            manager = new SmartLockManager(context);
            mSmartLockManager = manager;
        } else {
            manager = mSmartLockManager;
        }
        return manager;
    }

    /**
     * Calls connect only when the client is not connected, so repeated calls leave a live
     * connection alone.
     */
    public void onStart() {
        Log.d(TAG, "Try to connect");
        if (!mCredentialsApiClient.isConnected()) {
            Log.d(TAG, "Need to connect");
            mCredentialsApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "GoogleApi is connected");

        // Runs a logout that was requested while disconnected, now that the client is known to be
        // connected.
        if (mLogOutAfterConnect) {
            logOut();
            mLogOutAfterConnect = false;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "GoogleApi connect is failed " + connectionResult.getErrorMessage());
        mCredentialsApiClient.connect();
    }

    /**
     * Turns off automatic sign-in for stored credentials. If the client is not connected yet, the
     * request is deferred to onConnected rather than dropped.
     */
    public void logOut() {
        if (mCredentialsApiClient.isConnected()) {
            Auth.CredentialsApi.disableAutoSignIn(mCredentialsApiClient);
        } else {
            mLogOutAfterConnect = true;
        }
    }

    /**
     * Asks for a saved password credential, and the outcome is reported only through events. A
     * direct success goes to onCredentialRetrieved, and a failed status goes to resolveResult,
     * which may open a chooser on the activity.
     */
    public void requestCredentials(final Activity activity) {
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
        if (mCredentialsApiClient.isConnected()) {
            Auth.CredentialsApi.request(mCredentialsApiClient, request).setResultCallback(
                    (CredentialRequestResult credentialRequestResult) -> {
                        if (credentialRequestResult.getStatus().isSuccess()) {
                            Log.d(TAG, "credentialRequestResult success");
                            onCredentialRetrieved(credentialRequestResult.getCredential());

                        } else {

                            resolveResult(credentialRequestResult.getStatus(), activity);
                            Log.d(TAG, "credentialRequestResult fail");
                        }
                    }
            );
        } else {
            // Fails at once instead of waiting for a connection, so the listener gets the failure
            // event and can open the sign-in screen.
            sendFailRetrieveCredsEvent();
            Log.d(TAG, "is not connected");
        }
    }

    /**
     * Stores the login and password. Every outcome except a started resolution calls
     * doAfterSavedCredentials right away. A started resolution finishes later in onActivityResult
     * under request code 301.
     */
    public void saveCredentials(String login, String password, final BaseActivity activity) {
        Credential credential = new Credential.Builder(login)
                .setPassword(password)
                .build();
        Log.d(TAG, "Try to save login is " + login);
        if (mCredentialsApiClient.isConnected()) {
            Auth.CredentialsApi.save(mCredentialsApiClient, credential).setResultCallback(
                    (@NonNull Status status) -> {

                        Status smartLockStatus = status.getStatus();
                        if (smartLockStatus.isSuccess()) {

                            Log.d(TAG, "SAVE: OK");
                            doAfterSavedCredentials();
                            return;

                        } else if (smartLockStatus.hasResolution()) {
                            try {

                                // Request code 301 must match the case in onActivityResult that
                                // resumes the post-save step.
                                smartLockStatus.startResolutionForResult(activity, 301);
                            } catch (IntentSender.SendIntentException e) {
                                Log.e(TAG, "STATUS: Failed to send resolution.", e);
                                doAfterSavedCredentials();
                            }
                        } else {

                            Log.d(TAG, "Save failed");
                            doAfterSavedCredentials();
                        }
                    });
        } else {
            Log.d(TAG, "is not connected");
            doAfterSavedCredentials();
        }
    }

    private void onCredentialRetrieved(Credential credential) {
        // Only credentials with no account type are forwarded, meaning password entries rather
        // than federated accounts. A null credential or any other kind is dropped without posting
        // any event.
        if (credential != null && credential.getAccountType() == null) {
            Log.d(TAG, "creds retrieved. Login is " + credential.getName() + " id is " + credential.getId());
            EventsSender.postEvent(new BaseEvent<>("SmartLockManager.GET_EXIST_CREDS_FROM_CRED_API_EVENT_SUCCESS", credential));
        }
    }

    /**
     * A RESOLUTION_REQUIRED status opens a chooser under request code 300. Any other status, or a
     * failure to launch the chooser, posts the failure event.
     */
    private void resolveResult(Status status, Activity activity) {
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(activity, 300);
            } catch (IntentSender.SendIntentException e) {
                Log.d(TAG, "STATUS: Failed to send resolution.", e);
                sendFailRetrieveCredsEvent();
            }
        } else {
            Log.d(TAG, "STATUS: Unsuccessful credential request.");
            sendFailRetrieveCredsEvent();
        }
    }

    private void sendFailRetrieveCredsEvent() {
        EventsSender.postEvent(new BaseEvent<>("SmartLockManager.GET_EXIST_CREDS_FROM_CRED_API_EVENT_FAILTURE", null));
    }

    /**
     * Shared last step of the save paths: asks the backend for user permissions and tags the reply
     * with the given event name.
     */
    private void doAfterSavedCredentials() {
        DataFromServerProvider.getInstance().getUserPermission("BaseSignUpInFragmentGetPermissionEvent");
    }

    /**
     * Codes other than 300 and 301 are ignored. For 300, a chosen credential is read from the
     * intent extra and goes through the same filter as a direct success, while a cancel posts the
     * failure event. For 301, the post-save step runs whether the user accepted or cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    onCredentialRetrieved(credential);
                } else {
                    Log.e(TAG, "Credential Read: NOT OK");
                    EventsSender.postEvent(new BaseEvent<>("SmartLockManager.GET_EXIST_CREDS_FROM_CRED_API_EVENT_FAILTURE", null));
                }
                break;
            case 301:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "SAVE: OK by user");
                } else {
                    Log.d(TAG, "SAVE: Canceled by user");
                }
                doAfterSavedCredentials();
                break;
        }
    }

    /**
     * Does not check the connection first. Only a success is logged and no event is posted, so
     * callers get no result back.
     */
    public void deleteSavedCredentials(Credential credential) {
        Auth.CredentialsApi.delete(mCredentialsApiClient, credential).setResultCallback(
                (@NonNull Status status) -> {
                    if (status.getStatus().isSuccess()) {
                        Log.d(TAG, "Credential was deleted successfully");
                    }
                }
        );
    }
}
