/*
 * Binds a Post, a detail click handler and a full-screen image click handler to a scrolling
 * profile screen. The screen is built from three included layouts: a header, the post content
 * layout and an association holder. None of its own views carry expressions; it only forwards each
 * variable to the children and then runs their bindings. Bit 0x2 marks clickHandler, 0x4
 * clickImage, 0x8 post and 0x10 a full invalidate.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

public class PostProfileBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the scroll view at 0, a frame at 1, and a linear layout at 2 holding the
        // three includes in slots 3, 4 and 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[] {"detail_screens_image_title_share_header", "post_content_layout", "association_content_holder"},
                        new int[] {3, 4, 5}, new int[] {R.layout.detail_screens_image_title_share_header,
                        R.layout.post_content_layout, R.layout.association_content_holder});
        // No id-only views need exposing, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.aldanor.AldaNor.databinding.DetailScreensImageTitleShareHeaderBinding dsHolder;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.aldanor.AldaNor.databinding.PostContentLayoutBinding mboundView21;
    @Nullable
    private final com.aldanor.AldaNor.databinding.AssociationContentHolderBinding mboundView22;
    // variables
    @Nullable
    private OpenDetailScreenClickHandler mClickHandler;
    @Nullable
    private OpenFullScreenClickHandler mClickImage;
    @Nullable
    private Post mPost;
    private long mDirtyFlags = -1L;

    public PostProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dsHolder = (com.aldanor.AldaNor.databinding.DetailScreensImageTitleShareHeaderBinding) bindings[3];
        setContainedBinding(this.dsHolder);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.aldanor.AldaNor.databinding.PostContentLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.aldanor.AldaNor.databinding.AssociationContentHolderBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three masks used in executeBindings (0x18, 0x14, 0x12), so
                // every variable is forwarded again.
                mDirtyFlags = 0x10L;
        }
        // Each child has its own dirty flags and must be invalidated as well.
        dsHolder.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dsHolder.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setClickHandler(@Nullable OpenDetailScreenClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setClickImage(@Nullable OpenFullScreenClickHandler ClickImage) {
        this.mClickImage = ClickImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setPost(@Nullable Post Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock keeps setter calls made during the
            // pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenDetailScreenClickHandler clickHandler = mClickHandler;
        OpenFullScreenClickHandler clickImage = mClickImage;
        com.aldanor.data.post.Post post = mPost;

        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Under 0x18 (post or invalidate), the same post reaches the header as its detail data
            // and the content layout as its post; the association holder receives no variable.
            this.dsHolder.setDetailData(post);
            this.mboundView21.setPost(post);
        }
        // Example: calling setClickImage alone sets only 0x4, so this block runs and the two other
        // forwarding blocks are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            // The header receives the full-screen image handler through its setClickHandler, while
            // the content layout receives the detail handler below.
            this.dsHolder.setClickHandler(clickImage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView21.setClickHandler(clickHandler);
        }
        // All three children are run on every pass; PostContentLayoutBinding, for one, writes
        // views only for the dirty bits it holds.
        executeBindingsOn(dsHolder);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }

    @NonNull
    public static PostProfileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/post_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostProfileBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids fall through and return false.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((OpenDetailScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.clickImage == variableId) {
            setClickImage((OpenFullScreenClickHandler) variable);
        }
        else if (com.aldanor.AldaNor.BR.post == variableId) {
            setPost((Post) variable);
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
