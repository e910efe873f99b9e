package com.aldanor.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldanor.R;

/**
 * An onboarding slide with a "got it" button (got_it_button). The button's listener is kept in a
 * field, so only the layout id and the animation flag survive re-creation from the arguments.
 */
public class SlideWithButton extends SimpleSlide {

    protected View.OnClickListener mGotItButtonClickListener;
    protected Button mGotItButton;

    public static SlideWithButton newInstance(@LayoutRes int layoutResId, boolean animateImage, View.OnClickListener onClickListener) {
        SlideWithButton slide = new SlideWithButton();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putBoolean(ARG_ANIMATE_IMAGE, animateImage);
        slide.setArguments(args);
        slide.mAnimateImage = animateImage;
        slide.mGotItButtonClickListener = onClickListener;
        return slide;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mGotItButton = view.findViewById(R.id.got_it_button);
        if (mGotItButton != null) {
            mGotItButton.setOnClickListener(mGotItButtonClickListener);
        }
        return view;
    }

}
