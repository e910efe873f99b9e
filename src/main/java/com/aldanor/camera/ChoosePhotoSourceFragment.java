/*
 * Dialog listing photo sources. The chosen row posts a bus event that CameraManager turns into
 * starting the camera or gallery, or into removing the photo. When the needed permissions are
 * missing, it requests them from this dialog instead, and the permission result that arrives here
 * is only reported to analytics.
 */
package com.aldanor.camera;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;

public class ChoosePhotoSourceFragment extends DialogFragment {

    /**
     * Passing true adds the third "Remove photo" row.
     */
    public static ChoosePhotoSourceFragment newInstance(boolean hided) {
        ChoosePhotoSourceFragment dialog = new ChoosePhotoSourceFragment();
        dialog.mShowRemovePhoto = hided;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String cancel = "Remove photo";
        String[] items1 = {"Take photo", "Select photo"};
        String[] items2 = {"Take photo", "Select photo", cancel};
        String[] items;
        if (mShowRemovePhoto) {
            items = items2;
        } else {
            items = items1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Item indexes follow the array order, so index 2 can occur only when the remove row was
        // added.
        builder.setItems(items, (dialog, item) -> {
            switch (item) {
                case 0:
                    // The camera needs both camera and storage permission; if either is missing,
                    // the request is made and no event is posted.
                    if (StorageAccessManager.missedCameraPermissions(getActivity()) || StorageAccessManager.missedStoragePermission(getActivity())) {
                        StorageAccessManager.getCameraAndStoragePermission(this);
                    } else {
                            EventsSender.postEvent(new BaseEvent<>("CameraManagerFragmentStartCameraEvent", null));
                    }
                    break;
                case 1:
                    // The gallery needs only storage permission.
                    if (StorageAccessManager.missedStoragePermission(getActivity())) {
                        StorageAccessManager.getStoragePermission(this);
                    } else {
                            EventsSender.postEvent(new BaseEvent<>("CameraManagerFragmentStartGaleryEvent", null));
                    }
                    break;
                case 2:
                        EventsSender.postEvent(new BaseEvent<>("CameraManagerFragmentRemoveGaleryEvent", null));
                    break;
        }
    });

    return builder.create();
}

    /**
     * Stays false unless set through newInstance; the plain constructor, as used in
     * BaseRecyclerFragmentChangePhoto, shows two rows.
     */
    private boolean mShowRemovePhoto = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsRequired, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsRequired, grantResults);
        // The requested permissions and their grant results become an analytics event.
        Analytics.trackSnowplowEvents(AnalyticHelper.createSnowplowEventFromPermissionResult(permissionsRequired, grantResults));
    }
}
