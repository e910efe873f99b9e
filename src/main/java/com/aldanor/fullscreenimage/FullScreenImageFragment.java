/*
 * Displays one image, given by URL, across the screen, and shows the action bar when started or
 * when the image area is tapped. The URL is set by newInstance and saved in the arguments bundle
 * on pause. onStart reads it back when the field is empty, then loads it with a default
 * placeholder.
 */
package com.aldanor.fullscreenimage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.FullScreenManager;
import com.facebook.common.R;

public class FullScreenImageFragment extends BaseFragment {

    public static final String TAG = FullScreenImageFragment.class.getSimpleName();

    private String mImageUrl;
    private ImageView mImageView;

    public static FullScreenImageFragment newInstance(String mImageUrl) {
        FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment();
        fullScreenImageFragment.mImageUrl = mImageUrl;
        return fullScreenImageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        FullScreenManager.setSystemUIVisibilityChangeListener(getActivity());

        // The layout and view ids come from the imported com.facebook.common.R class.
        View view = inflater.inflate(R.layout.fullscreen_image_fragment, container, false);

        mImageView = (ImageView) view.findViewById(R.id.image);
        LinearLayout container1 = (LinearLayout) view.findViewById(R.id.imageHolder);
        container1.setOnClickListener(v -> {
            FullScreenManager.showActionBar(getActivity());
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The URL is restored before the image load below, so a recreated fragment still has it.
        if (mImageUrl == null || mImageUrl.isEmpty()) {
            mImageUrl = getArguments().getString("SAVED_IMAGE_URL");
        }
        FullScreenManager.showActionBar(getActivity());
        CFViewManager.setImageWithDefaultPlaceholder(getActivity(), mImageUrl, mImageView);
    }

    @Override
    public void onPause() {
        // The URL is saved before super.onPause, and onStart reads this key back.
        getArguments().putString("SAVED_IMAGE_URL", mImageUrl);
        super.onPause();
    }

}
