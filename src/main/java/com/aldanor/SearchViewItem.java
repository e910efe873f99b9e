/*
 * A support SearchView whose inner edit text, buttons and plates are looked up once, restyled,
 * then adjusted by XML attributes. Each text change restarts a one-second timer; when typing
 * pauses, the current text is posted through EventsSender as a BaseEvent named by getEventName, so
 * callers set an event name and listen on the bus rather than on query callbacks. Gaining query
 * focus shows the keyboard, and the listener from getSearchOnQueryChangeListener hides it on
 * submit.
 */
package com.aldanor;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.R;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.view.ViewUtils;

public class SearchViewItem extends SearchView {

    public EditText getEditText() {
        return mEditText;
    }

    public LinearLayout getSearchEditFrame() {
        return mSearchEditFrame;
    }

    public LinearLayout getSearchPlate() {
        return mSearchPlate;
    }

    public ImageView getCloseButton() {
        return mCloseButton;
    }

    /**
     * Inner views of the SearchView layout, found once in setEditTextSettings; they must exist
     * before bindAttrs or any setter uses them.
     */
    private ImageView mSearchButton;
    private EditText mEditText;
    private LinearLayout mSearchEditFrame;
    private LinearLayout mSearchPlate;
    private ImageView mCloseButton;
    /**
     * Name for posted text events; it stays empty until setEventName is called and is read when
     * the timer fires, so changing it during the delay still affects the pending post.
     */
    private String mEventName = "";
    private Handler mHandler = new Handler();
    /**
     * Debounce delay, and the last scheduled post kept so the next keystroke can cancel it.
     */
    private final long DELAY = 1000; // in ms
    private Runnable mRunnableTask = null;


    public SearchViewItem(Context context) {
        this(context, null);
    }
    public SearchViewItem(Context context, AttributeSet attrs) {
        // Uses the searchViewStyle theme attribute as the default style.
        this(context, attrs, android.support.design.R.attr.searchViewStyle);
    }

    public SearchViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before bindAttrs, which writes to mEditText and mSearchButton found here.
        setEditTextSettings();

        bindAttrs(context, attrs);


        // Shows the keyboard for whichever child holds focus once the query gains it.
        setOnQueryTextFocusChangeListener((view, hasFocus) -> {

            if (hasFocus){
                ViewUtils.showKeyboard(view.findFocus());
            }
        });
    }



    /**
     * Reads the SearchViewItem styleable by index; reads guarded by hasValue leave the
     * setEditTextSettings values in place when an attribute is absent, and the color defaults
     * repeat those values.
     */
    private void bindAttrs(@NonNull Context context, @Nullable AttributeSet attrs){

        TypedArray a = context.obtainStyledAttributes(attrs,
                com.aldanor.AldaNor.R.styleable.SearchViewItem, 0, 0);

        Drawable imageButton = a.getDrawable(8);
        // The drawable goes to the end side of the text; a null one leaves that slot empty.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(null,null,imageButton,null);
        mEditText.setText(a.getText(5));
        mEditText.setHint(a.getText(6));
        mEditText.setHintTextColor(a.getColor(2,getResources().getColor(com.aldanor.AldaNor.R.color.cf_black50)));
        mEditText.setTextColor(a.getColor(1,getResources().getColor(com.aldanor.AldaNor.R.color.cf_black87)));

        if (a.hasValue(9)){
            Typeface typeface = ResourcesCompat.getFont(getContext(), a.getResourceId(9, 0));
            if (typeface != null) {
                mEditText.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            }
        }

        if (a.hasValue(3)){
            boolean isFocusable = a.getBoolean(3,true);
            mEditText.setFocusable(isFocusable);
        }

        if (a.hasValue(4)){
            boolean isFocusableInTouch = a.getBoolean(4,true);
            mEditText.setFocusableInTouchMode(isFocusableInTouch);
        }

        if (a.hasValue(7)){
            boolean isCursorVisible = a.getBoolean(7,true);
            mEditText.setCursorVisible(isCursorVisible);
        }

        if (a.hasValue(0)){
            // The size is read in pixels and applied as COMPLEX_UNIT_PX, so it is not scaled a
            // second time.
            int textSize = a.getDimensionPixelSize(0,0);
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }

        // The search button is hidden only when this attribute is set to false, and the bar
        // expands below only when its attribute is set to true.
        if (!a.getBoolean(11, true)){
            mSearchButton.setVisibility(GONE);
        }

        if (a.getBoolean(10,false)){
            onActionViewExpanded(); // this method expanded search bar and also request focus
            clearFocus();   // focus cleared so it can be handled once the screen is loaded
        }


        // Returns the TypedArray for reuse; nothing may read from it afterwards.
        a.recycle();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Also hands the listener to the inner edit text, so focus changes there reach it as well
        // as those of the outer view.
        super.setOnFocusChangeListener(listener);
        mEditText.setOnFocusChangeListener(listener);
    }

    /**
     * Submitting hides the keyboard and returns false so SearchView still runs its default submit;
     * text changes return false and are left to the debounced posts.
     */
    public  OnQueryTextListener getSearchOnQueryChangeListener(Activity activity){

        return new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                hideKeyboard(activity);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;

            }
        };


    }

    public void hideKeyboard (Activity activity){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                activity.INPUT_METHOD_SERVICE);
        // With nothing focused, a null window token is passed.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus() == null ? null : activity.getCurrentFocus().getWindowToken(),
                0);
        }

    private void setEditTextSettings(){

        mSearchButton = (ImageView) findViewById(R.id.search_button);
        mEditText = (EditText) findViewById(R.id.search_src_text);
        mEditText.setHintTextColor(getResources().getColor(com.aldanor.AldaNor.R.color.cf_black50));
        mEditText.setTextColor(getResources().getColor(com.aldanor.AldaNor.R.color.cf_black87));
        mEditText.setHint(getResources().getString(com.aldanor.AldaNor.R.string.cf_banner_search_hint));
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        mSearchEditFrame = (LinearLayout) findViewById(R.id.search_edit_frame);
        mCloseButton = (ImageView) findViewById(R.id.search_close_btn);

        mCloseButton.setImageResource(com.aldanor.AldaNor.R.drawable.cf_ic_close_search);


        mSearchPlate = (LinearLayout) findViewById(R.id.search_plate);

        mSearchPlate.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels the pending post so only the text left after a one-second pause is sent.
                // Example: typing "a" and then "b" 300 ms later drops the "a" post and sends "ab"
                // one second after the "b".
                if (mHandler != null && mRunnableTask != null) {
                    mHandler.removeCallbacks(mRunnableTask);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The text is captured when the task is created; the event name is read when it
                // runs.
                mRunnableTask = () -> EventsSender.postEvent(new BaseEvent<>(getEventName(), text));
                mHandler.postDelayed(mRunnableTask, DELAY);
            }
        });
    }


    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public void setHint(@StringRes int hintRes){
        mEditText.setHint(hintRes);
    }

    public void setHint(@Nullable String hint){
        mEditText.setHint(hint);
    }

    public void setText(@Nullable String text) {
        setText(text, false);
    }

    public void setText(@Nullable String text, boolean showCloseButton){
        // Setting the text goes through the text watcher as well, so it also posts an event after
        // the delay.
        mEditText.setText(text);
        // The close button shows only when asked for and the text is non-empty: ("x", true) shows
        // it, while ("", true) and ("x", false) hide it.
        mCloseButton.setVisibility(showCloseButton && !StringHelper.isNullOrEmpty(text) ? VISIBLE : GONE);
    }

    public void clearEditText() {
        // Empties the text in place together with its key input state; the watcher still fires and
        // posts an empty query after the delay.
        TextKeyListener.clear(mEditText.getText());
    }

    @NonNull
    public String getText(){ return mEditText.getText().toString(); }

    public void appendText(String text){ mEditText.append(text); }

    public void setSelection(){
        // Posted to the edit text's queue so the cursor moves to the end only after work already
        // queued there.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mEditText.setSelection(mEditText.getText().length());}
        };
        mEditText.post(r);
    }
}
