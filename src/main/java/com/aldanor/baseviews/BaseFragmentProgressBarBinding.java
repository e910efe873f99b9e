/*
 * A binding fragment that shows and hides its progress view through its own reference to the
 * rotate_progressbar view, instead of through the inherited field.
 */
package com.aldanor.baseviews;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragmentProgressBarBinding<B extends ViewDataBinding> extends BaseFragmentBinding<B> {


    private View mProgressBar = null;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // This is the same view id the parent already stores in mCircularProgressBar; it is null
        // when the layout lacks it.
        mProgressBar = view.findViewById(R.id.rotate_progressbar);
        return view;
    }

    @Override
    public void showProgressAlert() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteProgressAlert() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }
}
