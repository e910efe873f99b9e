/*
 * A BaseFragment variant that inflates its required layout through data binding and keeps the
 * binding for subclasses. Its progress view is found in the binding root, and everything else
 * comes from the parent.
 */
package com.aldanor.baseviews;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragmentBinding<B extends ViewDataBinding> extends BaseFragment {

    /**
     * This constant resolves to the BaseFragment name, the same value as the parent's TAG.
     */
    public static final String TAG = BaseFragment.class.getSimpleName();


    private B mBinding;

    public B getBinding() {
        return mBinding;
    }


    /**
     * Both fields hide the parent's fields of the same name; isNotifyScene and updateMainData in
     * BaseFragment keep using the parent's mNotifyScene.
     */
    protected Dialog mAlertDialog = null;
    public boolean mNotifyScene = false;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutResource() == -1) {
            // A missing layout resource (-1) fails right away, because data binding needs a
            // layout.
            throw new NullPointerException("Fragment resource can not be null");
        }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        mCircularProgressBar = mBinding.getRoot().findViewById(R.id.rotate_progressbar);

        setHasOptionsMenu(true);
        return mBinding.getRoot();
    }


}
