/*
 * Extends the new-post screen with a subject header, cross-posting to Twitter, Facebook and
 * Instagram, and draft restore across pause and start. When the server answer event carries the
 * created Post, it is kept in mNewPost. If the cross-post object reports active, postToSocial
 * hands the Post to it. Otherwise success is shown at once. While mNewPost is set, any later
 * postToServer call skips the server and repeats only the social step. Subject and body text are
 * written to the arguments bundle in onPause; the subject is read back in onStart and the body in
 * onResume.
 */
package com.aldanor.newpost;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.ErrorDialogWithCloseOKButton;
import com.aldanor.R;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.ScaleTransform;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.cfutils.instagram.CFInstagramManager;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.imagecf.ImageCF;
import com.aldanor.data.post.Post;
import com.aldanor.newpost.casescreen.NewPostStartScreenActivity;
import com.aldanor.share.common.ShareManager;
import com.aldanor.share.crosspost.CrosspostObject;
import com.aldanor.stats.StatsActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.parceler.Parcels;

public class NewPostComplexActionFragment extends NewPostFragment {

    /**
     * Built in onCreateView; onActivityResult and onEvent call it without a null check, so they
     * rely on the view having been created first.
     */
    protected CrosspostObject mCrosspostPublishObject;
    /**
     * Currently chosen subject; its id is what getSubjectId sends, and null means no subject.
     */
    protected DataFromServerWithNameField mCurSubject;
    private ImageView mHeadImage;
    private TextView mHeadTitle;
    private TextView mSubjectText;

    /**
     * Coordinates go straight into the fields; the base onStart only falls back to saved arguments
     * while they are 0, and the base onPause saves them.
     */
    public static NewPostComplexActionFragment newInstance(double lat, double lon) {
        NewPostComplexActionFragment fragment = new NewPostComplexActionFragment();
        fragment.mLat = lat;
        fragment.mLon = lon;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super, so the view is already inflated and setViewsData has bound its widgets
        // when the builder receives it.
        setCrosspostPublishObject(view);
        return view;
    }


    /**
     * Twitter and Facebook buttons get no extra handler; the Instagram handler uploads the local
     * photo only when a file exists.
     */
    protected void setCrosspostPublishObject(View view) {
        mCrosspostPublishObject = new CrosspostObject.Builder(this, view)
                .addTwitterButton(null)
                .addFBButton(null)
                .addInstButton(socialButtonName
                        -> {
                    if (getFile() != null)
                        CFInstagramManager.uploadLocalImageToInstagram(getFile(), getActivity());
                })
                .build();
    }

    /**
     * Called from the base onCreateView; binding the header views here is what lets
     * addOrReplaceSubject pass its mSubjectText check.
     */
    @Override
    protected void setViewsData(View view) {
        super.setViewsData(view);
        mHeadImage = (ImageView)view.findViewById(R.id.head_image);
        mHeadTitle = (TextView)view.findViewById(R.id.head_title);
        mSubjectText = (TextView)view.findViewById(R.id.subject_text);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A subject already in memory wins over the one saved in the arguments; only a missing one
        // is restored.
        if (mCurSubject == null)
            mCurSubject = Parcels.unwrap(getArguments().getParcelable("SAVED_CUR_SUBJECT"));

        restoreImage();

        if (mCurSubject != null)
            addOrReplaceSubject(mCurSubject);
    }

    /**
     * Marking the photo as changed makes the next sendData treat it as a new photo, uploading it
     * if mUri is still null.
     */
    protected void restoreImage() {
        if (getFileUri() != null && imageAlreadyCropped()) {
            mChangedPhoto = true;
            Picasso.with(getActivity()).load(getFileUri())
                    .placeholder(R.drawable.ic_edit_photo)
                    .error(R.drawable.ic_edit_photo)
                    .transform(new ScaleTransform())
                    .into(mImageView);
            mImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing before the views are bound or for a null subject. mCurSubject is cleared first
     * and set again only after all three views update, so it stays null if any update throws.
     */
    protected void addOrReplaceSubject(DataFromServerWithNameField obj) {
        if (mSubjectText != null && obj != null) {
            mCurSubject = null;
            mHeadImage.setImageResource(getSubjectIconRes());
            mHeadTitle.setText(getResources().getString(getSubjectTitleRes()));
            mSubjectText.setText(obj.getName());
            mCurSubject = obj;
        }
    }

    /**
     * Subclasses override this and getSubjectIconRes to change the header title and icon.
     */
    protected int getSubjectTitleRes() {
        return R.string.ncpf_current_subject_title;
    }

    protected int getSubjectIconRes() {
        return R.drawable.table_icon_new_post;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume, after onStart has restored the subject and image.
        restoreText();
    }

    protected void restoreText() {
        // Fills the editor only when it is empty, so text already typed is not overwritten; for
        // example, saved "abc" with an empty field becomes "abc".
        if (mHappening != null && (mHappening.getText() == null || mHappening.getText().toString().isEmpty())) {
            String tmp = getArguments().getString("SAVED_RAW_BODY", null);
            if (tmp != null && !tmp.isEmpty())
                mHappening.setText(tmp);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base handling so the cross-post object can finish its own login or
        // share flows.
        mCrosspostPublishObject.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A non-null mNewPost means the server post already exists, whether returned earlier or
     * restored from arguments, so uri is ignored and only the social step repeats.
     */
    @Override
    protected void postToServer(String uri) {
        if (mNewPost == null)
            super.postToServer(uri);
        else
            postToSocial();
    }

    protected void postToSocial() {
        if (mNewPost != null) {
            showProgressAlert();
            String text = getCrosspostText();
            // Replaces the image when the post has none, has no large version, or the user changed
            // the photo; both large and medium take the same mUri.
            if (mNewPost.getImage() == null || mNewPost.getImage().getLarge() == null || mChangedPhoto) {
                final ImageCF image = new ImageCF();
                image.setLarge(mUri);
                image.setMedium(mUri);
                mNewPost.setImage(image);
            }

            // Twitter gets the string built by ShareManager from a quote mark and the text; the
            // other networks get the raw text. The tag routes result events back here.
            mCrosspostPublishObject.post(mNewPost, ShareManager.getTwitterString("\"", text), text, getDetailTag());
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        // The base handles upload and try-again events first; the cross-post object then sees
        // every event before this switch.
        super.onEvent(event);
        mCrosspostPublishObject.onEvent(event, getDetailTag());
        switch (event.getName()) {
            // postAgain is overridden to finish and relaunch the start screen, so the image reset
            // and dialog close act on a finishing activity.
            case "SuccessNewPostDialogPostAgainEvent":
                postAgain();
                mImageView.setImageResource(R.drawable.ic_edit_photo);
                if (mSuccessAlertDialog.isAdded())
                    mSuccessAlertDialog.closeDialog();
                break;
            case "NewPostFragmentGetPostAnswerEvent":
                // Only this fragment's answer is handled; a null Post means the server call
                // failed.
                if (isTagsEquals(event)) {
                    mNewPost = (Post) event.getData();
                    if (mNewPost != null) {
                        sendChefPostEvent(mNewPost);

                        // When cross-posting is active, success is shown only after the social
                        // step reports back.
                        if (mCrosspostPublishObject.isActive())
                            postToSocial();
                        else {
                            deleteProgressAlert();
                            showSuccessAlert();
                        }
                    } else {
                        deleteProgressAlert();
                        showErrorAlert();
                    }
                }
                break;
            case "BaseAlertDialogCancelAlertEvent":
                // Cancelling the alert closes the activity.
                successFinish();
                break;
            case "SuccessNewPostDialogCheckStatsEvent":
                if (mSuccessAlertDialog.isAdded())
                    mSuccessAlertDialog.closeDialog();
                Intent intent = new Intent(getActivity(), StatsActivity.class);
                // Opens stats for the chef post id and finishes this activity before starting the
                // new one.
                intent.putExtra("com.aldanor.stats.statsactivity.EXTRAS", CoreData.getInstance().getChefPostId());
                getActivity().finish();
                startActivity(intent);
                break;
            case "CFFacebookManagerGetFbEmailResponse":
                if (isTagsEquals(event)) {
                    // Converts the Facebook response into a user update map and sends it to the
                    // server; progress is removed without waiting for that reply.
                    HashMap<String, String> map = CFFacebookManager.getUserUpdateMap((HashMap) event.getData());
                    DataFromServerProvider.getInstance().updateUserWithFB("NewPostFragmentUpdateFBDataEvent", map);
                    deleteProgressAlert();
                }
                break;
            case "NewCrossPostObjectERROR_POST_TO_SOCIAL":
                if (isTagsEquals(event)) {
                    deleteProgressAlert();
                    // Both buttons of this dialog finish the activity.
                    showPostToSocialErrorDialog((String) event.getData());
                }
                break;
            case "NewCrossPostObjectSUCCESS_POST_TO_SOCIAL":
                if (isTagsEquals(event)) {
                    deleteProgressAlert();
                    showSuccessAlert();
                }
                break;
        }
    }

    /**
     * Re-enables Post, then builds a new dialog on each call; exceptions from show are caught and
     * printed, so a failed show leaves the screen open.
     */
    private void showPostToSocialErrorDialog(String error) {
        mPost.setEnabled(true);
        ErrorDialogWithCloseOKButton dialog = new ErrorDialogWithCloseOKButton();
        dialog.setTextError(error);
        dialog.setTryAgainButtonText(getResources().getString(R.string.dialog_ok_button));
        dialog.setTryAgainClickListener(view -> getActivity().finish());
        dialog.setCancelButtonClickListener(view -> getActivity().finish());
        if (!dialog.isAdded()) {
            try {
                dialog.show(getActivity().getFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getPostBody() {
        // Reads the body through the CFViewManager helper instead of the base trimmed text.
        return CFViewManager.getStringTextFromEditText(mHappening);
    }

    @Override
    public String getSubjectId() {
        return mCurSubject != null ? mCurSubject.getId() : null;
    }

    @Override
    protected void showCannotPostError() {
        // Shows the no-text error only when the body is empty; otherwise nothing is shown.
        if (CFViewManager.getStringTextFromEditText(mHappening).isEmpty())
            showErrorNoText();
    }

    @Override
    protected void postAgain() {
        // Instead of clearing the fields like the base, finishes and restarts the start screen.
        getActivity().finish();
        startActivity(new Intent(getActivity(), NewPostStartScreenActivity.class));
    }

    @Override
    public void onPause() {

        // Saved before super.onPause, which stores the Post and coordinates in the same bundle.
        getArguments().putParcelable("SAVED_CUR_SUBJECT", Parcels.wrap(mCurSubject));
        getArguments().putString("SAVED_RAW_BODY", getPostBody());
        getArguments().putInt("SAVED_CUR_TEXT_POSITION", mHappening.getSelectionStart());

        super.onPause();
    }


}
