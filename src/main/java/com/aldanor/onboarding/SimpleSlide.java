/*
 * Builds onboarding slides from a layout id and an optional animate flag, which newInstance stores
 * in the fragment arguments. BaseFragment inflates the layout that getLayoutResource returns.
 * onViewCreated then starts the image animation when the flag asks for it.
 */
package com.aldanor.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFViewManager;

/**
 * An onboarding slide that shows one layout. The layout id travels in the arguments under
 * "layoutResId", so it survives re-creation. With mAnimateImage set, the slide's animated image
 * (image3) is started once the view exists.
 */
public class SimpleSlide extends BaseFragment {

    protected static final String ARG_LAYOUT_RES_ID = "layoutResId";
    protected static final String ARG_ANIMATE_IMAGE = "animateImage";

    /**
     * Only newInstance sets this, so a slide the system re-creates starts with false, and the
     * argument copy is what keeps the flag.
     */
    protected boolean mAnimateImage;

    public static SimpleSlide newInstance(@LayoutRes int layoutResId) {
        return newInstance(layoutResId, false);
    }

    public static SimpleSlide newInstance(@LayoutRes int layoutResId, boolean animateImage) {
        SimpleSlide slide = new SimpleSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putBoolean(ARG_ANIMATE_IMAGE, animateImage);
        slide.setArguments(args);
        slide.mAnimateImage = animateImage;
        return slide;
    }

    @Override
    protected int getLayoutResource() {
        return getArguments().getInt(ARG_LAYOUT_RES_ID);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either source is enough: the argument covers the re-created case, where the field has
        // gone back to false.
        if (mAnimateImage || getArguments().getBoolean(ARG_ANIMATE_IMAGE, false)) {
            animateImage(view.findViewById(R.id.image3));
        }
    }

    protected void animateImage(ImageView imageView) {
        CFViewManager.animateImage(imageView);
    }
}
