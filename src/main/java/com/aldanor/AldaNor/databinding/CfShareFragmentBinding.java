/*
 * Holds typed references to the ten views of the share fragment layout. It binds no variables:
 * setVariable always returns false and executeBindings only clears the dirty bit. Slots 0 to 2 are
 * found by binding tag and have their tags cleared. Slots 3 to 9 are found by the ids listed in
 * sViewsWithIds, which resolve through the com.facebook.common.R class imported here. bind accepts
 * only a root tagged with this layout's name.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.cfutils.CFInsetsLayout;
import com.facebook.common.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public class CfShareFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings returns; the
        // constructor reads slots 3 to 9 by these numbers.
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.chefImage, 4);
        sViewsWithIds.put(R.id.base_second_copy_left, 5);
        sViewsWithIds.put(R.id.baseItemBlackTextLeft, 6);
        sViewsWithIds.put(R.id.baseItemGreyTextLeft, 7);
        sViewsWithIds.put(R.id.textPost, 8);
        sViewsWithIds.put(R.id.textCount, 9);
    }
    // views
    @NonNull
    public final TextView baseItemBlackTextLeft;
    @NonNull
    public final TextView baseItemGreyTextLeft;
    @NonNull
    public final LinearLayout baseSecondCopyLeft;
    @NonNull
    public final CircularImageView chefImage;
    @NonNull
    public final ImageView image;
    @NonNull
    private final CFInsetsLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final EditText textPost;
    private long mDirtyFlags = -1L;

    public CfShareFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 to 2 come from tagged views and 3 to 9 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.baseItemBlackTextLeft = (TextView) bindings[6];
        this.baseItemGreyTextLeft = (TextView) bindings[7];
        this.baseSecondCopyLeft = (LinearLayout) bindings[5];
        this.chefImage = (CircularImageView) bindings[4];
        this.image = (ImageView) bindings[3];
        this.mboundView0 = (CFInsetsLayout) bindings[0];
        // Only the three tagged views have their tags cleared; the views found by id keep their
        // own tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textCount = (TextView) bindings[9];
        this.textPost = (EditText) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There is nothing to write, so a pass only consumes the pending bit, which makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static CfShareFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag makes bind throw a RuntimeException naming the tag it
        // found.
        if (!"layout/cf_share_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CfShareFragmentBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
