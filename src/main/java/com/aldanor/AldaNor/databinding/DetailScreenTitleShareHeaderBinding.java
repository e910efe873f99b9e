/*
 * Binds a header made of a title TextView and an included share bar to one SaveLikeShare value.
 * setDatafromserver stores the value and sets dirty bit 0x1, and invalidateAll sets bit 0x2. The
 * view writes happen later in executeBindings, which copies the value's main title into the title
 * view and then runs the share bar's own pending bindings. The flags are read and cleared under
 * the object's lock, so setters and the binding pass can run on different threads.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.SaveLikeShare;

public class DetailScreenTitleShareHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that the share bar layout is included inside view index 2, with its binding
        // placed in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, new String[]{"save_like_share_bar"},
            new int[]{3}, new int[]{R.layout.save_like_share_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final android.widget.FrameLayout shareBarContainer;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding shareBar;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private SaveLikeShare mDatafromserver;

    public DetailScreenTitleShareHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a four-slot array: 0 root, 1 title, 2 share bar
        // container, 3 share bar binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.shareBarContainer = (android.widget.FrameLayout) bindings[2];
        this.shareBarContainer.setTag(null);
        this.shareBar = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[3];
        setContainedBinding(this.shareBar);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the full-invalidation bit, so the first
        // executeBindings writes the title.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The share bar is invalidated as well, so a full rebind also refreshes the nested layout.
        shareBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included share bar counts as pending for this header.
        if (shareBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setDatafromserver(@Nullable SaveLikeShare Datafromserver) {
        this.mDatafromserver = Datafromserver;
        synchronized(this) {
            // Sets only the data bit; the title itself changes on the next executeBindings, not
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String datafromserverMainTitle = null;
        SaveLikeShare datafromserver = mDatafromserver;

        // Mask 0x3 matches a data change (0x1) or a full invalidation (0x2); with null data the
        // title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (datafromserver != null) {
                // read datafromserver.mainTitle
                datafromserverMainTitle = datafromserver.getMainTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, datafromserverMainTitle);
        }
        // Runs the share bar's pending bindings after this header's own writes.
        executeBindingsOn(shareBar);
    }

    @NonNull
    public static DetailScreenTitleShareHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag can be bound; any other tag, or none,
        // throws.
        if (!"layout/detail_screen_title_share_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailScreenTitleShareHeaderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value that is not a SaveLikeShare throws
        // ClassCastException.
        if (com.aldanor.AldaNor.BR.datafromserver == variableId) {
            setDatafromserver((SaveLikeShare) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
