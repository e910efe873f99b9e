/*
 * Wraps the inflated web_view_story_full_screen layout, a RelativeLayout root holding a
 * TouchWebView, and exposes that web view to callers. The layout declares no variables or
 * observable fields, so binding only tracks a dirty flag. The constructor and invalidateAll set
 * the flag and request a rebind, and executeBindings clears it without touching any view.
 * Instances come from the inflate overloads or from bind, which first checks the root's layout
 * tag.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aldanor.AldaNor.R;
import com.aldanor.detail_screens.storyprofile.storyimage.touchwebview.TouchWebView;

public class WebViewStoryFullScreenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the webView id to slot 1 of the array mapBindings returns; the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TouchWebView webView;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WebViewStoryFullScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 2 sizes the result array: slot 0 is the root and slot 1 is the id-mapped web
        // view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Once the tag is cleared, a later bind call on this same root fails the tag check and
        // throws.
        this.mboundView0.setTag(null);
        this.webView = (TouchWebView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and zeroed under the same lock invalidateAll uses, so a flag set by a
            // concurrent invalidateAll is not half-seen.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static WebViewStoryFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewStoryFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WebViewStoryFullScreenBinding) DataBindingUtil.inflate(inflater, R.layout.web_view_story_full_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebViewStoryFullScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this exact tag, including one with a null tag, makes bind throw instead
        // of wrapping the wrong layout.
        if (!"layout/web_view_story_full_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebViewStoryFullScreenBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
