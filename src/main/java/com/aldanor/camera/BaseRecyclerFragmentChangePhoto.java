/*
 * Recycler fragment base that lets the user replace a head photo. After the crop, the image file
 * is uploaded to an Amazon bucket and the returned address is stored. The subclass then posts that
 * address to the server and finally shows the new image. Bus events drive each step: add-photo
 * opens the source chooser, the upload result calls either postToServer or the error dialog, and
 * the server result calls either setHeadImage or the error dialog. The dialog's retry event
 * resumes at the upload or at the post, depending on whether mAmazonUri is set. A progress alert
 * covers the steps from upload start until success or error.
 */
package com.aldanor.camera;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.R;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.AmazonImageManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.newpost.ErrorNewPostDialog;

public abstract class BaseRecyclerFragmentChangePhoto<B extends ViewDataBinding> extends BaseRecyclerFragmentBinding<B> {

    /**
     * Set from the upload result; null means no upload has succeeded yet, so retry uploads again
     * instead of posting.
     */
    protected String mAmazonUri = null;
    /**
     * Created on the first error and reused for later ones.
     */
    private ErrorNewPostDialog mErrorDialog = null;
    private CameraManager mCameraManager = new CameraManager();


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mCameraManager.onCreateView(getActivity(), this, savedInstanceState, new AfterImageFileCreatedHandler() {
            @Override
            public void setPhoto() {
                setCameraImage();
            }

            @Override
            public void removePhoto() {

            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCameraManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        mCameraManager.onEvent(event);
        // The switch runs only when isTagsEquals accepts the event; the upload in setCameraImage
        // sends getDetailTag() along with its event name.
        if (isTagsEquals(event)) {
            switch (event.getName()) {
                case "BaseRecyclerFragmentChangePhotoAddPhotoEvent":
                    new ChoosePhotoSourceFragment().show(getActivity().getSupportFragmentManager(), null);
                    break;
                case "BaseRecyclerFragmentChangePhotoPostVenueImageEvent":
                    // Null data is treated as a failed server post.
                    DataFromServer data = (DataFromServer) event.getData();
                    if (data == null) {
                        showErrorDialog();
                    } else {
                        setHeadImage();
                        deleteProgressAlert();
                    }
                    break;
                case "BaseRecyclerFragmentChangePhotoGetAmazonEvent":
                    // Null data is treated as a failed upload.
                    mAmazonUri = (String) event.getData();
                    if (mAmazonUri == null) {
                        showErrorDialog();
                    } else {
                        postToServer();
                    }
                    break;
                case "BaseRecyclerFragmentChangePhotoSaveImageAgainEvent":
                    // Closing first lets a repeated failure show the dialog again, since
                    // showErrorDialog skips a dialog that is already added.
                    if (mErrorDialog.isAdded()) {
                        mErrorDialog.closeDialog();
                    }
                    // With no file there is nothing to retry; otherwise work resumes at the failed
                    // step: upload when no address is stored, else post.
                    if (mCameraManager.getFile() != null) {
                        if (mAmazonUri == null) {
                            setCameraImage();
                        } else {
                            postToServer();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Called after the server result arrives with non-null data.
     */
    protected abstract void setHeadImage();

    /**
     * Sends mAmazonUri to the server; the BaseRecyclerFragmentChangePhotoPostVenueImageEvent
     * branch handles the result, and null data counts as failure.
     */
    protected abstract void postToServer();

    private void showErrorDialog() {
        deleteProgressAlert();
        if (mErrorDialog == null) {
            mErrorDialog = new ErrorNewPostDialog();
            mErrorDialog.setTextError(getResources().getString(R.string.address_fragment_change_head_photo_error));
            // The dialog's retry button posts the event handled in onEvent.
            mErrorDialog.setTryAgainEventName("BaseRecyclerFragmentChangePhotoSaveImageAgainEvent");
        }
        if (!mErrorDialog.isAdded()) {
            // Any exception from show is printed and swallowed, leaving no dialog on screen.
            try {

                mErrorDialog.show(getActivity().getFragmentManager(), null);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Reached from the manager after a successful crop and from retry. The crop wrote over the
     * copied file, so mFile holds the cropped image. The upload result returns as
     * BaseRecyclerFragmentChangePhotoGetAmazonEvent.
     */
    protected void setCameraImage() {
        if (mCameraManager.getFile() != null) {
            showProgressAlert();
                AmazonImageManager.uploadFile(getActivity().getApplicationContext(),
                        getResources().getString(R.string.amazon_head_post_photo_bucket_name),
                        mCameraManager.getFile(),
                        "BaseRecyclerFragmentChangePhotoGetAmazonEvent",getDetailTag());
        }
    }



    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        mCameraManager.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsRequired, @NonNull int[] grantResults) {
        if (mCameraManager != null) {
            mCameraManager.onRequestPermissionsResult(requestCode,permissionsRequired, grantResults);
        }
    }
}
