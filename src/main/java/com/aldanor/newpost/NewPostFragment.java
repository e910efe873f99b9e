/*
 * Base screen for writing a post with an optional photo and sending it. The Post button calls
 * sendData, which checks for text and network. If the photo changed and is not uploaded yet, it
 * uploads the file and waits for "NewPostFragmentGetAmazonEvent", whose URL is then passed to
 * postToServer. Otherwise it posts directly with the stored URL or no image. The server reply
 * comes back as "NewPostFragmentGetPostAnswerEvent" tagged with getDetailTag. mNewPost and the
 * coordinates survive a pause through the arguments bundle.
 */
package com.aldanor.newpost;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.ErrorDialogWithCloseOKButton;
import com.aldanor.R;
import com.aldanor.analytics.Analytics;
import com.aldanor.camera.BaseCameraFragment;
import com.aldanor.camera.ChoosePhotoSourceFragment;
import com.aldanor.cfutils.AmazonImageManager;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.ScaleTransform;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.post.Post;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.parceler.Parcels;

public class NewPostFragment extends BaseCameraFragment {

    public final static String TAG = NewPostFragment.class.getSimpleName();
    protected EditText mHappening;
    protected TextView mTextCount;
    protected Button mPost;
    protected ImageView mImageView;
    /**
     * True once a new photo is picked; together with mUri it decides whether sendData must upload
     * first.
     */
    protected boolean mChangedPhoto = false;
    /**
     * URL of the uploaded photo; null until the upload event returns, and reset whenever a photo
     * is picked or removed.
     */
    protected String mUri = null;
    /**
     * Post returned by the server; restored from arguments in onStart.
     */
    protected Post mNewPost = null;
    protected SuccessNewPostDialog mSuccessAlertDialog;
    protected ErrorNewPostDialog mErrorAlertDialog;
    private ErrorNewPostDialog mNoTextErrorDialog = null;
    /**
     * 0 in either coordinate is treated as having no location.
     */
    protected double mLat = 0;
    protected double mLon = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_post;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mImageView = (ImageView) view.findViewById(R.id.photo_view);
        // The photo and Post button share one listener that switches on the view id.
        mImageView.setOnClickListener(getOnClickListener());

        mPost = (Button) view.findViewById(R.id.post);
        mPost.setOnClickListener(getOnClickListener());

        setViewsData(view);
        return view;
    }

    protected void setViewsData(View view) {
        mTextCount = (TextView) view.findViewById(R.id.new_post_text_count);
        mHappening = (EditText) view.findViewById(R.id.new_post_happening_content);
        Linkify.addLinks(mHappening, Linkify.ALL);
        // The counter watcher gets 250 and writes the character count into mTextCount.
        mHappening.addTextChangedListener(CFViewManager.getCountCharactersWatcher(250, mTextCount));
    }

    @Override
    protected void setCameraImage() {
        // A new photo clears mUri so the next sendData uploads it instead of reusing an old URL.
        mChangedPhoto = true;
        mUri = null;
        Picasso. with(getActivity()).load(getFileUri()).placeholder(R.drawable.ic_edit_photo)
                .error(R.drawable.ic_edit_photo)
                .transform(new ScaleTransform())
                .into(mImageView);
        mImageView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener getOnClickListener() {
        return view -> {
            switch (view.getId()) {
                case R.id.photo_view:
                    startChoosePhotoDialog();
                    break;
                case R.id.post:
                    sendData();
                    break;
            }
        };
    }

    protected void startChoosePhotoDialog() {
        // Passes whether an image is currently shown, so the dialog knows whether to offer
        // deleting it.
        ChoosePhotoSourceFragment.newInstance(showDeleteImage())
                .show(getActivity().getSupportFragmentManager(), null);
    }

    protected boolean showDeleteImage() {
        return mImageView != null && mImageView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void removeCameraPhoto() {
        mImageView.setVisibility(View.GONE);
        mChangedPhoto = false;
        mUri = null;
    }

    /**
     * Example: a picked photo with mUri null is uploaded first; after a failed post, try again
     * reruns this with mUri set, so the upload is skipped. With the photo removed, mChangedPhoto
     * is false and no image URL is sent.
     */
    protected void sendData() {
        if (canPost()) {
            if (!DataFromServerProvider.getInstance().networkIsAvailable(getActivity())) {
                // Offline: keeps the Post button enabled and shows the error dialog without
                // sending anything.
                Toast.makeText(getActivity(), R.string.cant_connect_to_server, Toast.LENGTH_LONG).show();
                deleteProgressAlert();
                mPost.setEnabled(true);
                showErrorAlert();
            } else {
                // Disabled to block a second send until a success or error dialog re-enables it.
                mPost.setEnabled(false);

                //if user change photo
                if (mChangedPhoto && mUri == null)
                    AmazonImageManager.uploadFile(getActivity().getApplicationContext(), getBucketName(), getFile(), "NewPostFragmentGetAmazonEvent", getDetailTag());
                else
                    postToServer(mChangedPhoto ? mUri : null);
                // Progress is shown after either path starts, since both finish through events.
                showProgressAlert();
            }
        } else
            showCannotPostError();
    }

    /**
     * Subclasses override this to choose which error to show when canPost fails.
     */
    protected void showCannotPostError() {
        showErrorNoText();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so this screen shows no option items.
        if (menu != null)
            menu.clear();
    }

    protected void showErrorNoText() {
        mPost.setEnabled(true);
        // The dialog is created once and reused; the isAdded check stops it from being shown
        // twice.
        if (mNoTextErrorDialog == null) {
            mNoTextErrorDialog = new ErrorDialogWithCloseOKButton();
            mNoTextErrorDialog.setTryAgainButtonText(getResources().getString(R.string.dialog_ok_button));
            mNoTextErrorDialog.setTextError(getResources().getString(R.string.no_text_error));
        }
        if (!mNoTextErrorDialog.isAdded())
            mNoTextErrorDialog.show(getActivity().getFragmentManager(), null);
    }

    protected String getBucketName() {
        return getResources().getString(R.string.newPost_bucket_name);
    }



    /**
     * Posting needs non-empty text as read by the CFViewManager helper; a photo alone is not
     * enough.
     */
    protected boolean canPost() {
        return !CFViewManager.getStringTextFromEditText(mHappening).isEmpty();
    }


    protected void postToServer(@Nullable String uri) {
        // Both coordinates must be non-zero to send a location; for example, lat 0 with lon 30
        // uses the overload without coordinates.
        if (mLat != 0 && mLon != 0) {
            DataFromServerProvider.getInstance()
                    .postPostChef(
                            "NewPostFragmentGetPostAnswerEvent",
                            getPostBody(), uri,
                            getVenueId(), getVenueType(),
                            getSubjectId(), getSubjectType(),
                            mLat, mLon, getDetailTag()
                    );
        } else {
            DataFromServerProvider.getInstance()
                    .postPostChef(
                            "NewPostFragmentGetPostAnswerEvent",
                            getPostBody(), uri,
                            getVenueId(), getVenueType(),
                            getSubjectId(), getSubjectType(),
                            getDetailTag()
                    );
        }
    }

    /**
     * Default venue and subject values are null; subclasses override these getters.
     */
    public String getVenueId() {
        return null;
    }

    public String getVenueType() {
        return null;
    }

    protected String getSubjectId() {
        return null;
    }

    public String getSubjectType() {
        return null;
    }

    /**
     * Trimmed, so text made only of spaces sends an empty body.
     */
    protected String getPostBody() {
        return mHappening.getEditableText().toString().trim();
    }


    @Override
    public String getMainDataId() {
        return CoreData.getInstance().getChefPostId();
    }


    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "NewPostFragmentGetAmazonEvent":
                if (isTagsEquals(event)) {
                    // The upload result is the URL string; null shows the error alert instead of
                    // posting.
                    mUri = (String) event.getData();
                    if (mUri != null)
                        postToServer(mUri);
                    else
                        showErrorAlert();
                }
                break;
            case "ErrorNewPostDialogTryAgainPostEvent":
                // Closes the error dialog, then reruns sendData, which skips the upload if mUri is
                // already set.
                if (mErrorAlertDialog != null && mErrorAlertDialog.isAdded())
                    mErrorAlertDialog.closeDialog();
                sendData();
                break;
        }
    }

    protected void successFinish() {
        getActivity().finish();
    }

    /**
     * Wraps the trimmed text in double quotes and adds the chef's full name in front when a user
     * is present.
     */
    protected String getCrosspostText() {
        return CoreData.getInstance().getUser() != null ?
                "From Chef " + CoreData.getInstance().getUser().getFullName() + " on @AldaNor  " + '"' + mHappening.getText().toString().trim() + '"' :
                "On @AldaNor  " + '"' + mHappening.getText().toString().trim() + '"';
    }

    /**
     * Records a ChefPost analytics event with the chef post id and the new post id.
     */
    protected void sendChefPostEvent(DataFromServer dataFromServer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chef_id", CoreData.getInstance().getChefPostId());
        map.put("post_id", dataFromServer.getId());
        Analytics.postEvent(Analytics.Events.ChefPost, map);
    }

    /**
     * Returns the form to a blank state, dropping the server Post, photo file, URI and uploaded
     * URL.
     */
    protected void postAgain() {
        mPost.setEnabled(true);
        mNewPost = null;
        mChangedPhoto = false;
        mImageView.setVisibility(View.GONE);
        mHappening.setText("");
        mUri = null;
        setFile(null);
        setFileUri(null);
    }


    /**
     * Re-enables Post, closes any error dialog and reuses one success dialog instance.
     */
    protected void showSuccessAlert() {
        mPost.setEnabled(true);
        if (mErrorAlertDialog != null)
            mErrorAlertDialog.closeDialog();
        if (mSuccessAlertDialog == null)
            mSuccessAlertDialog = SuccessNewPostDialog.newInstance();
        if (!mSuccessAlertDialog.isAdded())
            mSuccessAlertDialog.show(getActivity().getFragmentManager(), null);
    }

    /**
     * Also removes progress and any success dialog; exceptions from show are caught and printed.
     */
    protected void showErrorAlert() {
        mPost.setEnabled(true);
        deleteProgressAlert();
        if (mSuccessAlertDialog != null)
            mSuccessAlertDialog.closeDialog();
        if (mErrorAlertDialog == null)
            mErrorAlertDialog = new ErrorNewPostDialog();
        if (!mErrorAlertDialog.isAdded()) {
            try {
                mErrorAlertDialog.show(getActivity().getFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Values in memory win; only a null Post or a 0 coordinate is filled from the saved keys
     * "SAVED_NEW_POST", "SavedLan" and "SavedLon".
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mNewPost == null)
            mNewPost = Parcels.unwrap(getArguments().getParcelable("SAVED_NEW_POST"));

        if (mLat == 0)
            mLat = getArguments().getDouble("SavedLan", 0);
        if (mLon == 0)
            mLon = getArguments().getDouble("SavedLon", 0);

    }

    @Override
    public void onPause() {
        // Saved before super.onPause, using the same keys onStart reads.
        getArguments().putParcelable("SAVED_NEW_POST", Parcels.wrap(mNewPost));
        getArguments().putDouble("SavedLan", mLat);
        getArguments().putDouble("SavedLon", mLon);
        super.onPause();
    }
}
