/*
 * Reuses the new-post error dialog to show the build number and a button that toggles the app
 * between the staging and production backends. The staging flag is held as the string "true" or
 * "false". A click flips it, points the deeplink server and API URL at the other backend, rebuilds
 * the REST APIs, and cancels the dialog.
 */
package com.aldanor.home.common;

import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.newpost.ErrorNewPostDialog;

public class AboutBuildDialog extends ErrorNewPostDialog{
    @Override public int getLayoutRes() {
        mErrorString = "Build number: " + getResources().getString(R.string.build_number);
        // Any value other than "true" counts as production, so the button offers staging.
        if (CoreData.getInstance().getIsStaging().equals("true")) {
            mTryAgainButtonString = getResources().getString(R.string.dialog_about_build_switch_to_dev);
        } else {
            mTryAgainButtonString = getResources().getString(R.string.dialog_about_build_switch_to_staging);
        }
        return R.layout.dialog_new_post_error;
    }

    @Override
    protected View.OnClickListener getTryAgainClickListener() {
        return view -> {
            if (CoreData.getInstance().getIsStaging().equals("true")) {
                CoreData.getInstance().setIsStaging("false");
                CoreData.getInstance().setDeeplinkServer("http://share.example");
                AldanorApp.setApiURL("https://api.example");
                DataFromServerProvider.getInstance().refreshRestAPIs();
            } else {
                CoreData.getInstance().setIsStaging("true");
                CoreData.getInstance().setDeeplinkServer("http://share-staging.example");
                AldanorApp.setApiURL("http://api-staging.example");
                DataFromServerProvider.getInstance().refreshRestAPIs();
            }
            mAlertDialog.cancel();
        };
    }
}
