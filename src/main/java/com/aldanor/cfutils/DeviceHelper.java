/*
 * Reports the device name and Android version as display strings, and requests music audio focus
 * through the app context.
 */
package com.aldanor.cfutils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.aldanor.AldanorApp;

import java.util.Locale;

public class DeviceHelper {
    @NonNull
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Skips the maker when the model already starts with it. Example: maker "Acme" and model
        // "Acme X1" give "Acme X1", while model "X1" gives "Acme X1" too.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return String.format(Locale.US, "%s %s", manufacturer, model);
        }
    }

    @NonNull
    public static String getAndroidVersionName() {
        // Release name followed by the API level, e.g. "9 (28)".
        return String.format(Locale.getDefault(), "%s (%s)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    public static void pauseAudioPlaybackIfNeeded() {
        AudioManager audioManager;
        audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // Requests lasting focus on the music stream so that other apps stop playback. The
        // listener ignores any later focus changes.
        audioManager.requestAudioFocus(focusChange -> {
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @NonNull
    private static AldanorApp getAppContext() {
        return AldanorApp.getContext();
    }
}
