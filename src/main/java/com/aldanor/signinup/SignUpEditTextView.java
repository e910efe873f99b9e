/*
 * Text field for the sign-in and sign-up forms that tracks whether its content counts as
 * completed. The watcher from getTextWatcher updates that state after each edit. A non-empty field
 * counts as completed, except that an email-type field must hold a valid email. A check icon is
 * shown at the end of any completed field that is not a password field. A sign-up completion event
 * is posted only when the state flips, and the hosting fragment reads getCompleted when it
 * recounts the fields.
 */
package com.aldanor.signinup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.cfutils.CFViewManager;

public class SignUpEditTextView extends AppCompatEditText {

    private Drawable mImage;
    /**
     * Set only by the watcher, so it stays false until a watcher has been attached and the text
     * has changed.
     */
    private Boolean mCompleted = false;
    private Boolean mEmail = false;


    public SignUpEditTextView(Context context) {
        super(context);
        setImage();
    }

    public SignUpEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImage();
    }

    public SignUpEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImage();
    }

    private void setImage() {
        // setCompoundDrawables draws a drawable only within its bounds, so the icon's bounds are
        // set to its own full size here.
        mImage = getResources().getDrawable(R.drawable.icon_completed);
        if (mImage != null)
            mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());
    }


    public TextWatcher getTextWatcher() {
        return new TextWatcher() {

            // Holds the state from before this edit, so an event fires only on a change.
            Boolean prevCompleted;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                prevCompleted = mCompleted;
                if (s.length() >= 1) {

                    // The input type must equal exactly text plus email address; any other type,
                    // password included, counts as completed once it is non-empty.
                    if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                        mCompleted = CFViewManager.isValidEmail(getText());
                    } else {
                        mCompleted = true;
                    }

                    setImage();

                } else {
                    mCompleted = false;
                    setImage();
                }
                // Typing more letters into a field that is already valid posts nothing; clearing
                // it or making the email invalid posts false.
                if (prevCompleted != mCompleted)
                    EventsSender.postEvent(new BaseEvent<>("BaseSignUpInFragmentFieldComplitedEvent", mCompleted));
            }

            private void setImage() {
                // Password fields never show the check icon, whatever their state.
                if (getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    if (mCompleted) {
                        setCompoundDrawables(null, null, mImage, null);
                    } else {
                        setCompoundDrawables(null, null, null, null);
                    }
                }

            }
        };
    }

    public Boolean getCompleted() {
        return mCompleted;
    }
}
