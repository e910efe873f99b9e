/*
 * Lets the signed-in user edit their profile and saves the changes through named events answered
 * in onEvent. The fields start from the CoreData user; chefs see a bio with a 140-character
 * counter, other users see an email field. On save, a newly picked photo is uploaded to Amazon
 * first and the upload's answer event triggers sendToServer with the URL; without a new photo
 * sendToServer runs at once. The save result either updates the stored user and returns to the
 * main activity's MY_STUFF page, or shows an error dialog.
 */
package com.aldanor.editprofile;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.R;
import com.aldanor.camera.BaseCameraFragment;
import com.aldanor.camera.ChoosePhotoSourceFragment;
import com.aldanor.cfutils.AmazonImageManager;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.ScaleTransform;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.data.user.User;
import com.aldanor.data.user.UserImage;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.newpost.ErrorNewPostDialog;
import com.aldanor.signinup.resetpassword.ResetPasswordErrorDialog;
import com.aldanor.signinup.resetpassword.ResetPasswordSuccessDialog;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;

public class EditProfileFragment extends BaseCameraFragment {
	public static final String TAG = EditProfileFragment.class.getSimpleName();

	private ImageView mPhoto;
	private EditText mFirstName;
	private EditText mLastName;
	private EditText mEmail;
	private EditText mBio;
	private TextView mBioCount;
	private TextView mResetPassword;
	private Button mSave;

	private User mUser;

	/**
	 * Set once a camera or gallery image is chosen; it decides whether saving uploads first,
	 * whether IMAGE goes into the map and whether the stored user gets the local image.
	 */
	private boolean mChangedPhoto = false;

	private ResetPasswordErrorDialog mErrorAlertDialogReset = null;
	private ResetPasswordSuccessDialog mSuccessAlertDialogReset = null;
	private ErrorNewPostDialog mErrorDialog = null;

	/**
	 * Failed uploads since the last onStart, used so that only the first failure shows a dialog.
	 */
	private int mFailAmazonCount;

	@Override
	protected int getLayoutResource() {
		return R.layout.edit_profile_fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The user is read once here; with no user the activity is closed and no view is returned,
		// so setViewData never runs.
		mUser = CoreData.getInstance().getUser();

		if (mUser != null) {
			setViewData(v);
		} else {
			getActivity().finish();
			v = null;
		}

		return v;
	}

	private void setViewData(View v) {
		mPhoto = v.findViewById(R.id.photo);
		mPhoto.setOnClickListener(getOnClickListener());

		mFirstName = v.findViewById(R.id.first_name);
		mLastName = v.findViewById(R.id.last_name);

		LinearLayout emailLayout = v.findViewById(R.id.email_layout);
		LinearLayout bioLayout = v.findViewById(R.id.bio_layout);

		// Only one of mBio and mEmail is looked up, so the other stays null; later code checks
		// isChef again before touching either.
		if (CoreData.getInstance().isChef()) {
			bioLayout.setVisibility(View.VISIBLE);
			mBio = v.findViewById(R.id.bio);
			Linkify.addLinks(mBio, Linkify.ALL);

			mBioCount = v.findViewById(R.id.bio_count);
			mBio.addTextChangedListener(CFViewManager.getCountCharactersWatcher(140, mBioCount));
		} else {
			emailLayout.setVisibility(View.VISIBLE);
			mEmail = v.findViewById(R.id.email);
		}

		mSave = v.findViewById(R.id.save_button);
		mSave.setOnClickListener(getOnClickListener());

		mResetPassword = v.findViewById(R.id.reset_password);
		mResetPassword.setOnClickListener(getOnClickListener());

		if (mUser != null) {

			String image = null;

			// Image choice: the profile-size image first, then the Facebook picture if the user
			// has a Facebook id, otherwise null.
			if (mUser.getImage() != null) {
				image = mUser.getImage().getProfile();
			}

			if (mUser.getFacebook_user_id() != null && image == null) {
				image = CFFacebookManager.getFBImageUrl(mUser);
			}

			CFViewManager.setUserImage(getActivity(), image, mPhoto);

			mFirstName.setText(mUser.getFirst_name());
			mLastName.setText(mUser.getLast_name());

			if (CoreData.getInstance().isChef()) {
				// A null or empty bio becomes an empty field; any other bio is trimmed.
				if (mUser.getBio() != null && !mUser.getBio().isEmpty()) {
					mBio.setText(mUser.getBio().trim());
				} else {
					mBio.setText("");
				}
			} else {
				mEmail.setText(mUser.getEmail());
			}

		}
	}

	@Override
	public void onStart() {
		// Reset on each start so a new visit can show the upload error dialog again.
		mFailAmazonCount = 0;
		super.onStart();
	}

	private View.OnClickListener getOnClickListener() {
		return view -> {

			switch (view.getId()) {
				case R.id.photo: {

					ChoosePhotoSourceFragment choosePhotoSourceFragment = new ChoosePhotoSourceFragment();
					choosePhotoSourceFragment.show(getActivity().getSupportFragmentManager(), null);

					break;
				}

				case R.id.reset_password: {
					resetPassword();
					break;
				}

				case R.id.save_button: {

					// With a new photo the file goes to the folder named by the chef or customer
					// string resource, and the answer comes back as the Amazon event for this
					// fragment's tag; in both branches the progress alert is shown after the
					// request is started.
					if (mChangedPhoto) {

						int folder = CoreData.getInstance().isChef() ? R.string.change_profile_photo : R.string.change_customer_profile_photo;
						AmazonImageManager.uploadFile(getActivity().getApplicationContext(), getResources().getString(folder), getFile(), "EditProfileFragmentGetAmazonAnswerEvent", getFragmentTag());

					} else {
						sendToServer(null);
					}

					showProgressAlert();
					break;
				}
			}
		};
	}

	private void resetPassword() {
		// Uses the email of the stored user, not the edited field; the reply arrives as an event
		// carrying an HTTP status code.
		DataFromServerProvider.getInstance().resetPassword(CoreData.getInstance().getUser().getEmail(), "EditProfileFragmentResetPasswordEvent");
	}

	private void sendToServer(String imageUrl) {
		if (CoreData.getInstance().isChef()) {
			// The event name chosen here selects which onEvent case handles the reply, since chef
			// and customer replies are applied differently.
			DataFromServerProvider.getInstance().putUserChefDataUpdate("EditProfileFragmentGetChangedChefDataEvent", getUserDataMap(imageUrl));
		} else {
			DataFromServerProvider.getInstance().putUserDataUpdate("EditProfileFragmentGetChangedDataEvent", getUserDataMap(imageUrl));
		}
	}

	/**
	 * Keys must match those the save tasks read. Example: a customer with no new photo gives
	 * FIRST_NAME, LAST_NAME and EMAIL only, so the task uses the overload without an image; IMAGE
	 * is added only when the photo changed and the upload returned a URL.
	 */
	private HashMap<String, String> getUserDataMap(String imageUrl) {

		HashMap<String, String> map = new HashMap<>();
		map.put("FIRST_NAME", CFViewManager.getStringTextFromEditText(mFirstName));
		map.put("LAST_NAME", CFViewManager.getStringTextFromEditText(mLastName));

		if (!CoreData.getInstance().isChef()) {
			map.put("EMAIL", CFViewManager.getStringTextFromEditText(mEmail));
		}

		if (CoreData.getInstance().isChef()) {
			map.put("BIO", mBio.getEditableText().toString().trim());
		}

		if (mChangedPhoto && imageUrl != null) {
			map.put("IMAGE", imageUrl);
		}

		return map;
	}

	@Override
	protected void setCameraImage() {
		// Called by the camera base fragment once a picture is ready; the preview is loaded from
		// the file uri with the default profile drawable as placeholder and on error.
		mChangedPhoto = true;

		Picasso.with(getActivity())
				.load(getFileUri())
				.placeholder(R.drawable.profile_def)
				.error(R.drawable.profile_def)
				.transform(new ScaleTransform())
				.into(mPhoto);
	}

	/**
	 * All four image sizes point at the current file uri; after a successful upload the Amazon
	 * event sets that uri to the uploaded URL.
	 */
	private UserImage getUserLocalImage() {
		UserImage userImage = new UserImage();
		String path = getFileUri().toString();
		userImage.setAvatar(path);
		userImage.setProfile(path);
		userImage.setHeadshot(path);
		userImage.setShare_page(path);

		return userImage;
	}

	@Override
	public void onEvent(@NonNull BaseEvent event) {
		super.onEvent(event);

		switch (event.getName()) {

			case "EditProfileFragmentGetChangedDataEvent": {

				// For customers the returned user replaces the stored one outright; null data
				// means the save failed.
				User changedData = (User) event.getData();

				if (changedData != null) {

					if (mChangedPhoto) {
						// Records the time of the photo change in CoreCityProvider.
						CoreCityProvider.getInstance().setCanUpdateMeDataTimestamp(new Date().getTime());
						changedData.setImage(getUserLocalImage());
					}

					CoreData.getInstance().setUser(changedData);
					invokeDrawerActivity();
				} else {
					showErrorDialog();
				}
				break;
			}

			case "EditProfileFragmentGetChangedChefDataEvent": {

				User changedData = (User) event.getData();

				if (changedData != null) {
					// For chefs only the names and bio are copied onto the stored user instead of
					// replacing it.
					User user = CoreData.getInstance().getUser();
					user.setFirst_name(changedData.getFirst_name());
					user.setLast_name(changedData.getLast_name());
					user.setBio(changedData.getBio());

					if (mChangedPhoto) {
						CoreCityProvider.getInstance().setCanUpdateMeDataTimestamp(new Date().getTime());
						user.setImage(getUserLocalImage());
					}

					invokeDrawerActivity();
				} else {
					showErrorDialog();
				}
				break;
			}

			case "EditProfileFragmentGetAmazonAnswerEvent": {

				// A null URL means the upload failed.
				String imageUrl = (String) event.getData();
				if (imageUrl != null) {
					sendToServer(imageUrl);
					setFileUri(Uri.parse(imageUrl));
				} else {
					mFailAmazonCount++;

					// only the first failed upload shows the error dialog
					if (mFailAmazonCount <= 1) {
						showErrorDialog();
					} else {
						deleteProgressAlert();
					}

				}
				break;
			}

			case "EditProfileFragmentResetPasswordEvent": {
				// HTTP 204 (no content) counts as success; any other status shows the reset error
				// dialog.
				if ((Integer) event.getData() == HttpURLConnection.HTTP_NO_CONTENT) {
					showSuccessAlertReset();
				} else {
					showErrorAlertReset();
				}

				break;
			}

			// Sent by the reset error dialog's try-again button, so the same reset request is
			// repeated.
			case "ResetPasswordFragmentTryAgainResetPasswordEvent": {
				resetPassword();
				break;
			}

			case "EditProfileFragmentGetErrorDialogOkButtonEvent": {

				if (mErrorDialog.isAdded()) {
					mErrorDialog.closeDialog();
				}

				break;
			}
		}
	}

	public void showErrorAlertReset() {
		// Each dialog is created once and reused; the isAdded check stops it from being shown
		// twice.
		if (mErrorAlertDialogReset == null) {
			mErrorAlertDialogReset = new ResetPasswordErrorDialog();
		}

		if (!mErrorAlertDialogReset.isAdded()) {
			mErrorAlertDialogReset.show(getActivity().getFragmentManager(), null);
		}
	}

	private void showSuccessAlertReset() {
		if (mSuccessAlertDialogReset == null) {
			mSuccessAlertDialogReset = new ResetPasswordSuccessDialog();
		}

		if (!mSuccessAlertDialogReset.isAdded()) {
			mSuccessAlertDialogReset.show(getActivity().getFragmentManager(), null);
		}
	}

	private void invokeDrawerActivity() {
		// The progress alert is removed before leaving, then the main activity is brought to the
		// top with the MY_STUFF page selected and this activity finishes.
		deleteProgressAlert();

		Intent intent = new Intent(getActivity(), MainActivityProvider.getMainActivityClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("com.aldanor.extras.SELECTED_ITEM", MainActivityPage.MY_STUFF);
		startActivity(intent);

		getActivity().finish();
	}

	private void showErrorDialog() {
		deleteProgressAlert();

		// Built once with its texts; its button sends the OK event that onEvent uses to close it.
		if (mErrorDialog == null) {
			mErrorDialog = new ErrorNewPostDialog();
			mErrorDialog.setTitleString(getResources().getString(R.string.uh_oh));
			mErrorDialog.setTextError(getResources().getString(R.string.error_editing_profile));
			mErrorDialog.setTryAgainButtonText(getResources().getString(R.string.ok));
			mErrorDialog.setTryAgainEventName("EditProfileFragmentGetErrorDialogOkButtonEvent");
		}

		if (!mErrorDialog.isAdded()) {
			mErrorDialog.show(getActivity().getFragmentManager(), null);
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu keeps this fragment from adding any options items.
		if (menu != null) {
			menu.clear();
		}
	}
}
