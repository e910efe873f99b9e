/*
 * Lets the user enter a promo code and submit it through the server provider under the event name
 * "PromotionsFragmentGetPromocodeResponse", which onEvent then handles. onEvent enables or
 * disables the apply button when field-completion events arrive. For the response it shows a
 * success or an error dialog, and for each dialog's OK event it closes that dialog. Both dialogs
 * are built on first use, kept in fields and reused, and confirming success finishes the hosting
 * activity.
 */
package com.aldanor.promotions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.promotionsdata.PromotionsData;
import com.aldanor.newpost.ErrorNewPostDialog;
import com.aldanor.signinup.SignUpEditTextView;

public class PromotionsFragment extends BaseFragment {


    public static final String TAG = PromotionsFragment.class.getSimpleName();

    private Button mApplyButton;
    private SignUpEditTextView mPromoCodeTextView;

    /**
     * Holds the error text from the latest failed response; the error dialog reads it only when
     * the dialog is first built.
     */
    private String mErrorString;

    /**
     * Both dialogs use the same dialog class: the success one gets an empty message, its own title
     * and a different OK event name.
     */
    private ErrorNewPostDialog mErrorDialog = null;
    private ErrorNewPostDialog mSuccesDialog = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);

        mPromoCodeTextView = (SignUpEditTextView) view.findViewById(R.id.promocode_fragment_promotions);
        mPromoCodeTextView.addTextChangedListener(mPromoCodeTextView.getTextWatcher());

        mApplyButton = (Button) view.findViewById(R.id.apply_promocode);

        mApplyButton.setOnClickListener(view1 -> applyPromoCode());

        return view;
    }

    private void applyPromoCode() {
        // The code is trimmed before sending, so "  ABC12 " is posted as "ABC12"; the first
        // argument is the event name that onEvent matches for the response.
        DataFromServerProvider.getInstance().postPromocode("PromotionsFragmentGetPromocodeResponse", mPromoCodeTextView.getText().toString().trim());
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        switch (event.getName()) {
            case "BaseSignUpInFragmentFieldComplitedEvent":
                // The apply button is enabled only while the code field reports itself completed,
                // and any other state disables it.
                if (mPromoCodeTextView.getCompleted()) {
                    mApplyButton.setEnabled(true);
                } else {
                    mApplyButton.setEnabled(false);
                }
                break;
            case "PromotionsFragmentErrorOkEvent":
                if (mErrorDialog.isAdded())
                    mErrorDialog.closeDialog();
                break;
            case "PromotionsFragmentSuccessOkEvent":
                if (mSuccesDialog.isAdded())
                    mSuccesDialog.closeDialog();
                // Confirming the success dialog also closes the promotions screen.
                getActivity().finish();
                break;
            case "PromotionsFragmentGetPromocodeResponse":
                // a null result means the promo code was accepted
                PromotionsData promocodeData = (PromotionsData) event.getData();
                if (promocodeData == null) {
                    showSuccessDialog();
                } else {
                    // A non-null result carries the error text, which is stored before
                    // showErrorDialog builds the dialog from it.
                    mErrorString = promocodeData.getErrorString();
                    showErrorDialog();
                }
                break;
        }
    }

    private void showErrorDialog() {
        // The dialog is built only on the first error; later calls reuse this instance and do not
        // set its text again.
        if (mErrorDialog == null) {
            mErrorDialog = new ErrorNewPostDialog();
            mErrorDialog.setTextError(mErrorString);
            mErrorDialog.setTitleString(getResources().getString(R.string.reported_error_title));

            mErrorDialog.setTryAgainButtonText(getResources().getString(R.string.ok));
            // This event name matches the case in onEvent that closes this dialog.
            mErrorDialog.setTryAgainEventName("PromotionsFragmentErrorOkEvent");
        }
        // The isAdded check stops the same dialog instance from being shown again while it is
        // already attached.
        if (!mErrorDialog.isAdded()) {
            mErrorDialog.show(getActivity().getFragmentManager(), null);
        }
    }

    private void showSuccessDialog() {
        if (mSuccesDialog == null) {
            mSuccesDialog = new ErrorNewPostDialog();
            // The message is empty, so only the title tells the user the code was applied.
            mSuccesDialog.setTextError("");
            mSuccesDialog.setTitleString(getResources().getString(R.string.promotions_applyed_title));

            mSuccesDialog.setTryAgainButtonText(getResources().getString(R.string.ok));
            mSuccesDialog.setTryAgainEventName("PromotionsFragmentSuccessOkEvent");
        }
        if (!mSuccesDialog.isAdded()) {
            mSuccesDialog.show(getActivity().getFragmentManager(), null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so this fragment adds no items to the toolbar.
        if (menu != null) menu.clear();
    }

}
