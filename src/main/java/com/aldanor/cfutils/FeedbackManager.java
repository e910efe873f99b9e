/*
 * Opens the user's email app with a feedback message. It builds a mailto intent addressed to the
 * recipient held in string resources. The subject is formatted from the device name, the Android
 * version, a fixed string and the current user's id. The body greets the user by full name.
 */
package com.aldanor.cfutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;

import java.util.Locale;

public class FeedbackManager {

    public static void sendFeedback(@NonNull Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A "mailto:" URI with ACTION_SENDTO makes only email apps match the intent.
        intent.setData(Uri.parse("mailto:"));

        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{activity.getResources().getString(R.string.sendto)});

        // Stays empty when getUser returns null, so the subject pattern still gets all four
        // arguments.
        String string = "";
        if (CoreData.getInstance().getUser() != null) {
            string = CoreData.getInstance().getUser().getId();
            String chefUpdateId = CoreData.getInstance().getChefUpdateId();
            // The update id is added only when it is non-null and non-empty, giving for example
            // "42 (abc)".
            if(chefUpdateId != null && !chefUpdateId.isEmpty()) {
                string += String.format(Locale.getDefault(), " (%s)", chefUpdateId);
            }

        }

        intent.putExtra(Intent.EXTRA_SUBJECT, String.format(Locale.getDefault(),
                activity.getResources().getString(R.string.feedback_subject_pattern),
                DeviceHelper.getDeviceName(), DeviceHelper.getAndroidVersionName(),
                "4.4.3-2", string));

        String userName = "";
        if (CoreData.getInstance().getUser() != null) {
            userName = CoreData.getInstance().getUser().getFullName();
        }
        intent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.getDefault(),
                activity.getResources().getString(R.string.feedback_text_pattern),
                userName));

        // resolveActivity returns null when no app can handle the intent, and startActivity would
        // then throw ActivityNotFoundException, so nothing is launched.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

}
