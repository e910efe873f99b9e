/*
 * Declares the shared shape of the chef list item binding: three public views (image, name,
 * venues) and two protected variables (the chef and a click handler) that concrete subclasses fill
 * and react to. Subclasses get the views already cast and pass them to the protected constructor.
 * They must implement both setters, which is where the dirty flags and rebinds are driven. The
 * static inflate overloads all end in DataBindingUtil.inflate with the feedme_chef_item layout.
 * They cast the result to this type, so the returned object is whichever subclass DataBindingUtil
 * produces for that layout.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FeedmeChefItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImage;
    @NonNull
    public final android.widget.TextView chefName;
    @NonNull
    public final android.widget.TextView chefVenues;
    // variables
    protected com.aldanor.data.chef.Chef mChef;
    /**
     * Both variables stay null until their setters run. Subclasses read them when binding and when
     * handling clicks, so they must accept null.
     */
    protected com.aldanor.detail_screens.OpenDetailScreenClickHandler mClickHandler;

    protected FeedmeChefItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.github.siyamed.shapeimageview.CircularImageView chefImage
        , android.widget.TextView chefName
        , android.widget.TextView chefVenues
    ) {
        // _localFieldCount is passed through unchanged. The implementations in this package pass
        // 0, meaning no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.chefImage = chefImage;
        this.chefName = chefName;
        this.chefVenues = chefVenues;
    }
    //setters
    public abstract void setChef(@Nullable com.aldanor.data.chef.Chef Chef);
    /**
     * The setters are the only way the variables change. Implementations are expected to flag the
     * change and request a rebind, as both subclasses here do.
     */
    public abstract void setClickHandler(@Nullable com.aldanor.detail_screens.OpenDetailScreenClickHandler ClickHandler);
    @NonNull
    public static FeedmeChefItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedmeChefItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload below, which inflates with no parent and
        // attachToRoot false. The returned root is therefore detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent and attachToRoot true, DataBindingUtil attaches the view. With a null parent,
     * the layout params from the parent are not applied.
     */
    @NonNull

    public static FeedmeChefItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FeedmeChefItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.feedme_chef_item, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static FeedmeChefItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The no-parent form passes null and false together, since a view cannot be attached to a
        // missing parent.
        return (FeedmeChefItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.feedme_chef_item, null, false, bindingComponent);
    }
}
