/*
 * Wraps the Facebook SDK for the app's Facebook features. It fetches profile fields, posts to the
 * user's feed and revokes permissions through Graph requests, and builds profile picture URLs. It
 * runs the login flow, which rebuilds the current AccessToken from the stored user before asking
 * for read or publish permission. Results of the async requests go out as EventsSender events that
 * carry the caller's detailTag, so each caller can pick out its own replies. Most methods read the
 * SDK's current AccessToken, so they depend on a token having been set by the login methods first.
 */
package com.aldanor.cfutils.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFDateManager;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.user.User;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;

public class CFFacebookManager {


    private static final String TAG = CFFacebookManager.class.getSimpleName();

    /**
     * get email from FaceBook profile
     * @param detailTag detail tag calling the event (so the callback will be triggered in the right place)
     */
    public static void getEmailFromFB (final String detailTag) {
        // Filled inside the callback and posted whatever happens, so listeners can get an empty
        // map when the response has no JSON body, or a partial map when parsing stops early.
        final HashMap<String, String> response = new HashMap<>();

        /* make the API call */
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + AccessToken.getCurrentAccessToken().getUserId(),
                null,
                HttpMethod.GET,
                graphResponse -> {
                    try {
                        if (graphResponse != null && graphResponse.getJSONObject() != null) {
                            // JSONObject.get throws on a missing key, so if email is absent (for
                            // example, not granted) the catch is reached and first_name and
                            // last_name are never stored either.
                            response.put("email", (String)graphResponse.getJSONObject().get("email"));
                            response.put("first_name", (String)graphResponse.getJSONObject().get("first_name"));
                            response.put("last_name", (String)graphResponse.getJSONObject().get("last_name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    /* send event response */
                    EventsSender.postEvent(new BaseEvent<>("CFFacebookManagerGetFbEmailResponse", response, detailTag));
                }
        );
        /* add fields for the request */
        Bundle parameters = new Bundle();
        // The Graph API returns only a default subset of user fields unless they are named here,
        // and email, first_name and last_name are read in the callback.
        parameters.putString("fields", "id, name, email, first_name, last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Turns the map posted by getEmailFromFB into user update parameters, adding the id, token and
     * expiry of the current AccessToken. Keys missing from fbResponse become null values, and the
     * expiry is written in Date.toString form.
     */
    public static HashMap<String, String> getUserUpdateMap(HashMap<String, String> fbResponse) {
        HashMap<String, String> paramsMap = new HashMap<>();
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        paramsMap.put("email", fbResponse.get("email"));
        paramsMap.put("user[facebook_user_id]", accessToken.getUserId());
        paramsMap.put("user[facebook_access_token]", accessToken.getToken());
        paramsMap.put("user[facebook_access_token_expires_at]", accessToken.getExpires().toString());
        paramsMap.put("user[first_name]", fbResponse.get("first_name"));
        paramsMap.put("user[last_name]", fbResponse.get("last_name"));

        return paramsMap;
    }

    public static String getFBImageUrl(User user) {
        if (user != null && user.getFacebook_user_id() != null && !user.getFacebook_user_id().isEmpty()) {
            // Returns null when the user or its Facebook id is missing or empty; the square
            // variant below differs only in the type query value.
            return "http://graph.facebook.com/" + user.getFacebook_user_id() + "/picture?type=large";
        }

        return null;
    }

    public static String getFBImageUrlSquare(User user) {
        if (user != null && user.getFacebook_user_id() != null && !user.getFacebook_user_id().isEmpty()) {
            return "http://graph.facebook.com/" + user.getFacebook_user_id() + "/picture?type=square";
        }

        return null;
    }

    public static void deletePublishPermission(String permission) {
        // The id comes from getUserFBId, so the stored user's id is used when no token is current;
        // with no id at all, no request is made.
        if (getUserFBId() != null && !getUserFBId().isEmpty()) {
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/" + getUserFBId() + "/permissions/" + permission,
                    null,
                    HttpMethod.DELETE,
                    callback -> {
                    }
            ).executeAsync();
        }
    }

    public static void postFBMessage(String message, String link, String picture, String detailTag) {
        Bundle params = new Bundle();
        params.putString("message", message);
        // An empty or null link is left out of the post, while picture is always put, even when
        // null.
        if (link != null && !link.isEmpty()) {
            params.putString("link", link);
        }
        params.putString("picture", picture);

        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/feed",
                params,
                HttpMethod.POST,
                response -> {
                    // Only the error field decides the outcome; both events carry null data and
                    // the caller's detailTag.
                    if (response.getError() != null ) {
                        EventsSender.postEvent(new BaseEvent<>("CFFacebookManagerPostToFacebookError", null, detailTag));
                    } else {
                        EventsSender.postEvent(new BaseEvent<>("CFFacebookManagerPostToFacebookSuccess", null, detailTag));
                    }
                }).executeAsync();
    }

    private static String getUserFBId() {
        // Prefers the live token's user id and falls back to the id saved on the stored user.
        if (AccessToken.getCurrentAccessToken() != null) {
            return AccessToken.getCurrentAccessToken().getUserId();
        } else if (CoreData.getInstance().getUser() != null) {
            return CoreData.getInstance().getUser().getFacebook_user_id();
        }

        return null;
    }

    public static boolean checkFriendsPermission() {
        boolean  contains = AccessToken.getCurrentAccessToken().getPermissions().contains("user_friends");
        boolean  emailCon = AccessToken.getCurrentAccessToken().getPermissions().contains("email");
        // Returns true only when both user_friends and email are granted; either one missing gives
        // false.
        if (!emailCon || !contains) {
            return false;
        }
        return true;
    }

    public static boolean checkPublishActionsPermission() {
        boolean  contains = AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");

        return contains;
    }

    public static boolean isPublishPermissionEnabled() {
        boolean isPublishPermissionEnabled = false;
        // Returns false when no token is current, where calling checkPublishActionsPermission
        // directly would need a token.
        if (AccessToken.getCurrentAccessToken() != null) {
            isPublishPermissionEnabled = checkPublishActionsPermission();
        }

        return isPublishPermissionEnabled;
    }
    /**
     *
     * @param callingObj is calling object that will get the callBack when action done.
     */
    public static void loginToFacebookWithPublishPermission(BaseFragment callingObj, Context context){
        // Runs first so that a token saved on the stored user becomes current before the checks
        // below.
        loginToFacebookWithToken(context);
        // try to login with existing token
        if(AccessToken.getCurrentAccessToken() != null) {
            successLoginToFBWithPublishPermission(callingObj);
        } else {
            // When no stored token could be restored, this starts the read-permission login, and
            // the check after it proceeds only if a token is current by then.
            newLoginToFacebook(callingObj);
            if(AccessToken.getCurrentAccessToken() != null) {
                successLoginToFBWithPublishPermission(callingObj);
            }
        }
    }

    public static void successLoginToFBWithPublishPermission(BaseFragment callingObj){
        // get email from FB
        String detailTag = callingObj.getDetailTag();
        // Falls back to the fragment tag so the email response event still has a tag to route by.
        detailTag = detailTag == null ? callingObj.getFragmentTag() : detailTag;
        getEmailFromFB(detailTag);
        // Publish permission is requested only when the current token lacks publish_actions.
        if (!checkPublishActionsPermission()){
            getPublishPermissions(callingObj);
        }
    }

    // login to FB using the access token stored for the current user
    public static void loginToFacebookWithToken(Context context) {

        // Captured before logOut, because logOut clears the current token and its permissions are
        // needed below.
        final AccessToken previousToken = AccessToken.getCurrentAccessToken();
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        try {
            User user = CoreData.getInstance().getUser();
            if (user != null
                    && user.getFacebook_access_token() != null) {
                // The token keeps the permissions of the previous token when it is the same token,
                // else it gets the fixed read permissions. A
                // failure to parse the stored expiry lands in the catch and leaves no current
                // token.
                Collection<String> permissions = previousToken != null
                        && user.getFacebook_access_token().equals(previousToken.getToken())
                        ? previousToken.getPermissions()
                        : Arrays.asList("public_profile" ,"user_friends" ,"email");
                // The app id comes from resources; a null expiry string or a parse failure ends in
                // the catch below, and then no token is current after the logOut above.
                AccessToken.setCurrentAccessToken(new AccessToken(user.getFacebook_access_token(),
                        context.getResources().getString(R.string.facebook_app_id),
                        user.getFacebook_user_id(),
                        permissions,
                        null,
                        null,
                        CFDateManager.getDateFromStringUpdateDate(user.getFacebook_access_token_expires_at()),
                        null));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public static void newLoginToFacebook(Fragment context) {
        // Asks for the same read permissions that loginToFacebookWithToken gives a restored token
        // that differs from the previous one.
        LoginManager.getInstance().logInWithReadPermissions(context ,Arrays.asList("public_profile" ,"user_friends" ,"email"));
    }

    public static void getPublishPermissions(Fragment callingObj) {
        // Asks for publish_actions alone, which is the permission checkPublishActionsPermission
        // looks for.
        LoginManager.getInstance().logInWithPublishPermissions(callingObj, Arrays.asList("publish_actions"));
    }

    public static void fetchDefferedLinks(Activity activity) {
        // The lookup is async; the callback runs later with null when there is no deferred link.
        AppLinkData.fetchDeferredAppLinkData(activity,
                activity.getResources().getString(R.string.facebook_app_id),
                appLinkData -> {
                    if (appLinkData != null) {
                        if (appLinkData.getTargetUri() != null) {
                            try {
                                // The target URI is opened as a deeplink and the launching
                                // activity is finished; if this throws, the activity stays open.
                                CFUtils.startDeeplinkActivity(activity, appLinkData.getTargetUri().toString(), null);
                                activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
