/*
 * Runs the pick-and-crop flow for one fragment. The camera or gallery is launched for a result,
 * the returned image is copied into a local file, and that file is cropped in place with a fixed
 * aspect ratio, after which the owner's handler gets setPhoto. The owner must call onCreateView
 * first, because it supplies the activity, fragment and handler that later steps use. The owner
 * must also forward onActivityResult, onEvent, onRequestPermissionsResult and onSaveInstanceState.
 * mFile and mFileUri are the shared state: the file being edited and its URI. The URI and the crop
 * flag survive recreation, and the file is rebuilt from the URI.
 */
package com.aldanor.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.aldanor.BaseEvent;
import com.aldanor.cfutils.ImageFilesManager;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class CameraManager {
    private Uri mFileUri;
    private Activity mContext;
    /**
     * True only after a crop returned OK; reset whenever the camera or gallery is started.
     */
    private boolean mImageAlreadyCroped = false;
    private AfterImageFileCreatedHandler mAfterImageFileCreatedHandler;
    private File mFile;
    private Fragment mFragment;

    public static final String TAG = CameraManager.class.getSimpleName();
    /**
     * Record which source was started last, so a crop result of 99 can relaunch it.
     */
    private boolean mCamera = false;
    private boolean mGallery = false;

    public void onCreateView(Activity context, Fragment fragment, Bundle savedInstanceState, AfterImageFileCreatedHandler afterImageFileCreatedHandler) {
        mContext = context;
        mAfterImageFileCreatedHandler = afterImageFileCreatedHandler;
        mFragment = fragment;
        if (savedInstanceState != null) {
            String fileURISaved = savedInstanceState.getString("CameraManagerSAVED_FILE_URI", null);
            if (fileURISaved != null) {
                mFileUri = Uri.parse(fileURISaved);
                if (mFileUri != null) {
                    setFileFromUri();
                    mImageAlreadyCroped = savedInstanceState.getBoolean("SCameraManagerAVED_CROPED_STATE", false);
                }
            }

        }
    }

    private void setFileFromUri() {
        mFile = new File(String.valueOf(mFileUri));
        if (mFile.getPath().contains("file:/")) {
            mFile = new File(mFileUri.getPath());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Gallery result: data holds the chosen content URI, which is copied into a local file
            // so the crop has a file it can write into.
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    mFileUri = data.getData();
                    mFile = getCopyOfOriginalFile();
                    // If the copy failed, the flow stops here without a crop.
                    if (mFile == null) {
                        break;
                    }
                    startEditPhoto(Uri.fromFile(mFile));
                }
                break;
            // Camera result: the camera wrote into the content URI set in startCamera, which is
            // read back and copied; mFileUri then points at the copy.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    mFile = getCopyOfOriginalFile();
                    if (mFile == null) {
                        break;
                    }
                    mFileUri = Uri.fromFile(mFile);
                    startEditPhoto(Uri.fromFile(mFile));
                }
                break;
            // Crop result. OK stores the cropped URI, marks the crop done and calls setPhoto on
            // the handler.
            case 203:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = CropImage.getActivityResult(data).getUri();
                    mFileUri = uri;
                    mImageAlreadyCroped = true;
                    mAfterImageFileCreatedHandler.setPhoto();
                }

                // Restart the source the photo came from
                if (resultCode == 99) {
                    if (mGallery) {
                        startGallery();
                    } else if (mCamera) {
                        startCamera();
                    }

                }
                if (resultCode == 204) {
                    CropImage.getActivityResult(data);
                }
                break;
        }
    }

    /**
     * The output URI equals the input, so the crop overwrites the copied file; the library returns
     * its result to the fragment as request 203.
     */
    protected void startEditPhoto(Uri data) {
        CropImage.activity(data)
                .setFixAspectRatio(true)
                .setOutputUri(data)
                .start(mContext, mFragment);
    }


    /**
     * Copies the content at mFileUri into a new file. When the resolver returns a
     * ParcelFileDescriptor.AutoCloseInputStream, its channel is transferred byte for byte.
     * Otherwise, or if the transfer throws, the stream is decoded as a bitmap and saved by
     * ImageFilesManager. Returns null if the URI cannot be opened.
     */
    private File getCopyOfOriginalFile() {
        InputStream original = null;
        File fileToReturn = null;
        try {
            original = mContext.getContentResolver().openInputStream(mFileUri);
            ParcelFileDescriptor.AutoCloseInputStream test;
            FileChannel channel;
            try {
                // For other stream types the cast throws, which is caught and leads to the bitmap
                // path below.
                test = (ParcelFileDescriptor.AutoCloseInputStream) original;
                channel = test.getChannel();
            } catch (Exception e) {
                e.printStackTrace();
                channel = null;
            }
            if (channel != null) {
                fileToReturn = new File(ImageFilesManager.getNewFilePath());
                FileOutputStream fileOutputStream = new FileOutputStream(fileToReturn);
                FileChannel out = fileOutputStream.getChannel();
                try {
                    channel.transferTo(0, channel.size(), out);
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Bitmap real = BitmapFactory.decodeStream(original);
                    fileToReturn = ImageFilesManager.saveBitMapToFile(real);
                } finally {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Bitmap real = BitmapFactory.decodeStream(original);
                fileToReturn = ImageFilesManager.saveBitMapToFile(real);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed on every path, including after a failed open.
            if (original != null) {
                try {
                    original.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileToReturn;
    }

    /**
     * Passing the new file's content URI as EXTRA_OUTPUT makes the camera write the full image
     * there; the result returns as request 100.
     */
    private void startCamera() {
        mImageAlreadyCroped = false;
        mCamera = true;
        mGallery = false;
        mFile = ImageFilesManager.getImageFile();
        mFileUri = ImageFilesManager.getContentFileUri(mContext, mFile);
        Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        mFragment.startActivityForResult(callCameraApplicationIntent, 100);
    }

    private void startGallery() {
        mImageAlreadyCroped = false;
        mCamera = false;
        mGallery = true;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        mFragment.startActivityForResult(intent, 200);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // A missing URI is stored as null, which onCreateView treats as nothing to restore.
        savedInstanceState.putString("CameraManagerSAVED_FILE_URI", mFileUri != null ? mFileUri.toString() : null);
        savedInstanceState.putBoolean("SCameraManagerAVED_CROPED_STATE", mImageAlreadyCroped);
    }

    /**
     * Handles the choices posted by ChoosePhotoSourceFragment; events with other names are
     * ignored.
     */
    public void onEvent(BaseEvent event) {
        switch (event.getName()) {
            case "CameraManagerFragmentStartCameraEvent":
                startCamera();
                break;
            case "CameraManagerFragmentStartGaleryEvent":
                startGallery();
                break;
            case "CameraManagerFragmentRemoveGaleryEvent":
                mAfterImageFileCreatedHandler.removePhoto();
                break;
        }
    }

    /**
     * 50004 starts the gallery once storage permission is held; 50005 starts the camera once
     * camera and storage permissions are both held. Both recheck the current permissions rather
     * than reading grantResults, and nothing happens while any permission is still missing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsRequired, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 50004:
                if (StorageAccessManager.missedStoragePermission(mContext)) {
                } else {
                    startGallery();
                }
                break;
            case 50005:
                if (StorageAccessManager.missedCameraPermissions(mContext) || StorageAccessManager.missedStoragePermission(mContext)) {
                } else {
                    startCamera();
                }
                break;
        }
    }

    public Uri getFileUri() {
        return mFileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.mFileUri = fileUri;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    public boolean imageAlreadyCroped() {
        return mImageAlreadyCroped;
    }

}
