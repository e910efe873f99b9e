/*
 * Binds a delete-confirmation dialog: a root frame holds a content column with a title, a message
 * and yes and no buttons. Only those four are public, and the two containers stay private. The
 * class binds no data: its constructor maps views into slots, bind() checks the layout tag, and
 * one dirty flag guarded by the instance lock tracks pending work.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.swrve.sdk.R;

public class SavedListDeleteDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        // The message ID comes from a different R class than the other IDs, but it must still
        // resolve to the TextView that slot 3's cast expects.
        sViewsWithIds.put(com.facebook.common.R.id.message, 3);
        sViewsWithIds.put(R.id.yesButton, 4);
        sViewsWithIds.put(R.id.noButton, 5);
    }

    @NonNull
    public final Button noButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button yesButton;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final FrameLayout rootFrame;
    private long dirtyFlags = -1L;

    public SavedListDeleteDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 rootFrame, 1 contentLayout, 2 title, 3 message, 4 yesButton, 5 noButton.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // contentLayout has no ID entry, so it is located through its layout tag, which is cleared
        // here after mapping, just as on the root.
        this.contentLayout.setTag(null);
        this.message = (TextView) bindings[3];
        this.noButton = (Button) bindings[5];
        this.title = (TextView) bindings[2];
        this.yesButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since the flag starts at -1 and
            // invalidateAll sets it to 1.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the flag under the lock pairs with invalidateAll, so a later invalidation
            // makes hasPendingBindings true again.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static SavedListDeleteDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/saved_list_delete_dialog_0".equals(view.getTag())) {
            return new SavedListDeleteDialogBinding(bindingComponent, view);
        }
        // The tag is printed as is, so a null tag shows as "null" in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
