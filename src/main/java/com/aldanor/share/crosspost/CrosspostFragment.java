/*
 * Shows a preview of one ShareObject, made of a picture, a name line, an extra info line and an
 * editable message. From it the user can post to Twitter and Facebook together, upload the image
 * to Instagram, or open a generic share intent. The CrosspostObject built in onCreateView owns the
 * network buttons. post() hands it the data, the message and the parent tag, and onEvent waits for
 * a combined success or error event carrying that same tag, then closes the activity or shows an
 * error. onPause writes the data, the parent tag and the typed text into the arguments bundle, and
 * onStart reads them back and fills the views.
 */
package com.aldanor.share.crosspost;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.ErrorDialogWithCloseOKButton;
import com.aldanor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.camera.StorageAccessManager;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.instagram.CFInstagramManager;
import com.aldanor.data.ShareObject;
import com.aldanor.data.chef.Chef;
import com.aldanor.share.common.DefaultShareObject;
import com.aldanor.share.crosspost.crosspostuidata.CrosspostUIData;
import com.aldanor.share.crosspost.crosspostuidata.CrosspostUIDataFactory;
import com.github.siyamed.shapeimageview.CircularImageView;

import org.parceler.Parcels;

public class CrosspostFragment extends BaseFragment {

    public static final String TAG = CrosspostFragment.class.getSimpleName();
    //========================================================================================================================================================================
    //  Data
    //========================================================================================================================================================================

    private ShareObject mDataFromServer;

    /**
     * Handles the plain share button and its events. It is created with the fragment, so it exists
     * before onCreateView wires its listener.
     */
    protected DefaultShareObject mShareCommonFunctionObject = new DefaultShareObject();

    /**
     * Tag of the fragment that opened sharing. It is used as the event tag, so only results
     * belonging to this share are handled.
     */
    private String mParentFragmentTag;
    /**
     * Message text restored from the arguments in onStart. Null means nothing was saved, and the
     * UI data's default share text is used instead.
     */
    private String mEditString = null;

    //========================================================================================================================================================================
    //  Small data
    //========================================================================================================================================================================

    private ImageView mImageView;
    private CircularImageView mChefImageView;
    private TextView mBlackText;
    private TextView mGreyText;

    private EditText mEditText;

    /**
     * Built in onCreateView. The post, event, activity-result and permission callbacks all use it,
     * so they depend on the view having been created first.
     */
    protected CrosspostObject mPublishObject;

    /**
     * Created on first use and then reused. The isAdded check in showErrorSelectSocial keeps
     * repeated taps from showing it twice.
     */
    private ErrorDialogWithCloseOKButton mErrorSelectNetworkDialog;

    //========================================================================================================================================================================
    //  Init
    //========================================================================================================================================================================

    public static CrosspostFragment newInstance(ShareObject recipesData, String parentFragmentTag) {
        // Values are set straight on the fields, not in the arguments. Later restores in onStart
        // read from the arguments bundle that onPause fills.
        CrosspostFragment fragment = new CrosspostFragment();
        fragment.mDataFromServer = recipesData;
        fragment.mParentFragmentTag = parentFragmentTag;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_crosspost;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        Button shareButton = (Button) root.findViewById(R.id.share);

        // Sends the current data with the parent tag through the shared helper. The same helper
        // also receives this fragment's events in onEvent.
        shareButton.setOnClickListener(v -> mShareCommonFunctionObject.startShareIntent(getActivity(), mParentFragmentTag , mDataFromServer));


        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------
        mImageView = (ImageView) root.findViewById(R.id.image);
        mChefImageView = (CircularImageView) root.findViewById(R.id.chefImage);
        mBlackText = (TextView) root.findViewById(R.id.blackText);
        mGreyText = (TextView) root.findViewById(R.id.greyText);

        TextView textCount = (TextView) root.findViewById(R.id.editTextCount);
        mEditText = (EditText) root.findViewById(R.id.editText);

        //----------------------------------------------------------------------------------------------------------------------------------------------------------------------
        // buttons
        mPublishObject = new CrosspostObject.Builder(this, root)
                .addTwitterButton(getTwitterOnClickListener(textCount))
                .addFBButton(null)
                .addInstButton(v -> uploadImageToInstagram())
                .build();
        // The data is given now, before any post(), so an Instagram success tracked for analytics
        // already has a share object to report.
        mPublishObject.setShareObject(mDataFromServer);

        // limit for edit text: 92 for twitter and 14000 for a big text
        mEditText.addTextChangedListener(CFViewManager.getCountCharactersWatcher(92, textCount));

        Button postButton = (Button) root.findViewById(R.id.post);

        // Posting goes through post(), which first checks that a network is selected.
        postButton.setOnClickListener(v -> post());
        return root;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.USER_SHARE;
    }

    /**
     * Takes the image URL from the UI data built for this share object. If no UI data can be
     * built, null is passed as the URL.
     */
    private void uploadImageToInstagram(){
        CrosspostUIData crosspostUIData = CrosspostUIDataFactory.getCrosspostUIData(mDataFromServer);
        CFInstagramManager.uploadNetworkImageToInstagram(crosspostUIData != null ? crosspostUIData.getImageUrl() : null, this);
    }

    @NonNull
    private View.OnClickListener getTwitterOnClickListener(TextView textCount) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Twitter button's default handling runs first. Only then is the view's
                // selected state read, so the text limit follows whatever state that handling
                // leaves.
                mPublishObject.getTwitter().getDefaultClickListener().onClick(v);
                clickTwitterButton(v);
            }

            private void clickTwitterButton(View view) {
                InputFilter[] inputFilter = new InputFilter[1];
                // When selected, storage permission is requested if it is missing, the counter is
                // shown and input is capped at 92 characters. When deselected, the counter is
                // hidden and the cap becomes 14000.
                if (view.isSelected()) {
                    if (StorageAccessManager.missedStoragePermission(getActivity())) {
                        StorageAccessManager.getStoragePermission(CrosspostFragment.this);
                    }
                    textCount.setVisibility(View.VISIBLE);
                    inputFilter[0] = new InputFilter.LengthFilter(92);
                    // setFilters replaces all earlier filters, so only one length cap is active at
                    // any time.
                    mEditText.setFilters(inputFilter);
                } else {
                    textCount.setVisibility(View.GONE);
                    inputFilter[0] = new InputFilter.LengthFilter(14000);
                    mEditText.setFilters(inputFilter);
                }
            }
        };
    }

    private void post() {
        // With no active network nothing is posted, and a dialog asks the user to pick one.
        // Otherwise the progress alert stays until onEvent receives a result event for this tag.
        if (mPublishObject.isActive()) {
            showProgressAlert();
            mPublishObject.post(mDataFromServer, CFViewManager.getStringTextFromEditText(mEditText), mParentFragmentTag);
        } else {
            showErrorSelectSocial();
        }
    }

    private void showErrorSelectSocial() {
        if (mErrorSelectNetworkDialog == null) {
            mErrorSelectNetworkDialog = new ErrorDialogWithCloseOKButton();
            mErrorSelectNetworkDialog.setTextError(getActivity().getResources().getString(R.string.error_select_network_for_share));
            mErrorSelectNetworkDialog.setTryAgainButtonText(getActivity().getResources().getString(R.string.ok));
        }
        try {
            // Exceptions thrown while showing the dialog are only logged, so the screen stays
            // open.
            if (!mErrorSelectNetworkDialog.isAdded()) mErrorSelectNetworkDialog.show(getActivity().getFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the network buttons. mPublishObject must already exist, which holds once
        // onCreateView has run.
        mPublishObject.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPublishObject.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request code 6005, the Instagram upload is retried once storage permission is no
            // longer missing.
            case 6005: {
                if (!StorageAccessManager.missedStoragePermission(getActivity())) uploadImageToInstagram();
                break;
            }
        }
    }

    //========================================================================================================================================================================
    //  LifeCycle
    //========================================================================================================================================================================

    @Override
    public void onStart() {
        // Values set by newInstance take priority. Arguments saved in onPause fill a field only
        // when it is empty, as when the fragment is recreated without newInstance.
        if (mDataFromServer == null) {
            mDataFromServer = Parcels.unwrap((Parcelable) getArguments().get("SAVED_SERVER_DATA"));
        }

        if (mParentFragmentTag == null || mParentFragmentTag.isEmpty()) {
            mParentFragmentTag = getArguments().getString("SAVED_PARENT_FRAGMENT_TAG");
        }

        // Saved text always replaces mEditString here, and it becomes null when nothing was saved.
        mEditString = getArguments().getString("SAVED_EDIT_TEXT", null);

        CrosspostUIData dataUI = CrosspostUIDataFactory.getCrosspostUIData(mDataFromServer);

        // A Chef is detected by comparing simple class names and gets the round image view. Every
        // other type gets the plain image view.
        if (mDataFromServer.getClass().getSimpleName().equals(Chef.class.getSimpleName())) {
            mImageView.setVisibility(View.GONE);
            mChefImageView.setVisibility(View.VISIBLE);
            if (dataUI != null) CFViewManager.setChefRoundImage(getActivity(), dataUI.getImageUrl(), mChefImageView);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mChefImageView.setVisibility(View.GONE);
            if (dataUI != null) CFViewManager.setImageWithDefaultPlaceholderSmallImages(getActivity(), dataUI.getImageUrl(), mImageView);
        }

        if (dataUI != null) {
            mBlackText.setText(dataUI.getNameText());
            mGreyText.setText(dataUI.getAddInfoText());
        }

        // Saved text takes priority over the default share text. For example, if the user types a
        // message and the screen pauses, onPause stores that text and it is shown here instead of
        // the default.
        if (mEditString == null && dataUI != null) mEditString = dataUI.getEditShareText();
        if (mEditString != null) mEditText.setText(mEditString);

        super.onStart();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // Each helper receives every event and filters by tag itself. The crosspost object may
        // respond by posting its own combined result event, which the switch below handles.
        CFInstagramManager.onEvent(event, getActivity());
        mPublishObject.onEvent(event, mParentFragmentTag);
        mShareCommonFunctionObject.onEvent(event, mParentFragmentTag, this);
        switch (event.getName()) {
            case "NewCrossPostObjectERROR_POST_TO_SOCIAL": {
                // Only results tagged with this fragment's parent tag count. The error event's
                // data is the joined error text from every failed network.
                if (CFUtils.equalsData(event.getTag(), mParentFragmentTag)) {
                    deleteProgressAlert();
                    String ERROR_TEXT = (String) event.getData();
                    showPostErrorDialog(ERROR_TEXT);
                }

                break;
            }
            case "NewCrossPostObjectSUCCESS_POST_TO_SOCIAL": {
                if (CFUtils.equalsData(event.getTag(), mParentFragmentTag)) {
                    deleteProgressAlert();
                    // A combined success closes the whole activity, not just this fragment.
                    getActivity().finish();
                }

                break;
            }
        }
    }

    private void showPostErrorDialog(String errorText) {
        // A new dialog is made for each error, unlike the reused select-network dialog, so each
        // error's own text is shown.
        ErrorDialogWithCloseOKButton errorDialog = new ErrorDialogWithCloseOKButton();
        errorDialog.setTextError(errorText);
        errorDialog.setTryAgainButtonText(getResources().getString(R.string.ok));
        if (!errorDialog.isAdded()) {
            try {
                errorDialog.show(getActivity().getFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Saves state into the arguments bundle that onStart reads back, including whatever text
        // is typed now.
        getArguments().putParcelable("SAVED_SERVER_DATA", Parcels.wrap(mDataFromServer));
        getArguments().putString("SAVED_PARENT_FRAGMENT_TAG", mParentFragmentTag);
        getArguments().putString("SAVED_EDIT_TEXT", mEditText.getText().toString());
        super.onPause();
    }

    //========================================================================================================================================================================
    //  Fragment Behaviour
    //========================================================================================================================================================================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Clears any menu items before the base call, so this screen shows none.
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
