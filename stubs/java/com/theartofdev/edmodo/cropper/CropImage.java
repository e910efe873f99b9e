// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper.CropImage), which
// no registry serves here. Plain: there is no crop screen; the photo passes through uncropped
// (see CropImageActivity).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public final class CropImage {

    /** Request code of the crop screen; its result arrives in onActivityResult under it. */
    static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE_URI = "com.theartofdev.edmodo.cropper.SOURCE_URI";
    static final String EXTRA_OUTPUT_URI = "com.theartofdev.edmodo.cropper.OUTPUT_URI";
    static final String EXTRA_FIX_ASPECT_RATIO = "com.theartofdev.edmodo.cropper.FIX_ASPECT_RATIO";
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";

    private CropImage() {
    }

    /** Starts building a crop request for the image at the uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result carried by the data of onActivityResult, or null if there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        return new ActivityResult(uri);
    }

    public static final class ActivityBuilder {

        private final Uri mSource;
        private Uri mOutput;
        private boolean mFixAspectRatio;

        ActivityBuilder(Uri source) {
            mSource = source;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mFixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setOutputUri(Uri output) {
            mOutput = output;
            return this;
        }

        /** Opens the crop screen; its result goes to the fragment. */
        public void start(Context context, Fragment fragment) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE_URI, mSource);
            intent.putExtra(EXTRA_OUTPUT_URI, mOutput);
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, mFixAspectRatio);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        /** Where the cropped image is. */
        public Uri getUri() {
            return mUri;
        }
    }
}
