/*
 * Fragment base that hands camera and gallery handling to a CameraManager it owns, and forwards
 * activity results, bus events, permission results and state saving to it. In onCreateView it
 * binds the manager to the activity and to itself, and passes a handler whose calls land in the
 * overridable setCameraImage and removeCameraPhoto hooks. The file and URI accessors read and
 * write the manager's state directly.
 */
package com.aldanor.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.baseviews.BaseFragment;

import java.io.File;

public class BaseCameraFragment extends BaseFragment {

    public static final String TAG = BaseCameraFragment.class.getSimpleName();
    protected boolean mImageAlreadyCroped = false;
    private CameraManager mCameraManager = new CameraManager();


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs on each view creation because the manager needs the activity and fragment to launch
        // intents and the handler to report results; savedInstanceState lets it restore the last
        // file URI and crop flag after recreation.
        mCameraManager.onCreateView(getActivity(), this, savedInstanceState, new AfterImageFileCreatedHandler() {
            @Override
            public void setPhoto() {
                setCameraImage();
            }

            @Override
            public void removePhoto() {
                removeCameraPhoto();
            }
        });

        return view;
    }

    /**
     * Empty hook, reached when the user picks the remove-photo row in ChoosePhotoSourceFragment.
     */
    public void removeCameraPhoto() {}

    /**
     * Empty hook, reached after the crop screen returns OK, when getFileUri points at the cropped
     * image.
     */
    protected void setCameraImage() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCameraManager.onActivityResult(requestCode,resultCode, data);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        mCameraManager.onEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the current file URI and crop flag under the keys that onCreateView reads back.
        mCameraManager.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    public Uri getFileUri() {
        return mCameraManager.getFileUri();
    }

    public boolean imageAlreadyCropped() {
        return mCameraManager.imageAlreadyCroped();
    }

    public void setFileUri(Uri fileUri) {
        mCameraManager.setFileUri(fileUri);
    }

    public File getFile() {
        return mCameraManager.getFile();
    }

    public void setFile(File file) {
        mCameraManager.setFile(file);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsRequired, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsRequired, grantResults);
        if (mCameraManager != null) {
            mCameraManager.onRequestPermissionsResult(requestCode, permissionsRequired, grantResults);
        }
    }

}
