/*
 * Binds a saved-item edit dialog: a root frame holds a row with like, save and share controls and
 * a delete item. All eight views are public fields. No data is bound: the constructor fills eight
 * slots, six found by ID and the two containers by layout tag. invalidateAll, hasPendingBindings
 * and executeBindings share one dirty flag under the instance lock.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SavedListEditDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.likeContainer, 2);
        sViewsWithIds.put(R.id.like, 3);
        sViewsWithIds.put(R.id.saveContainer, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.share, 6);
        // There are six ID entries in slots 2 to 7; slots 0 and 1, the holder and
        // saveLikeShareHolder, have none.
        sViewsWithIds.put(R.id.deleteItem, 7);
    }

    @NonNull
    public final TextView deleteItem;
    @NonNull
    public final FrameLayout holder;
    @NonNull
    public final ImageView like;
    @NonNull
    public final LinearLayout likeContainer;
    @NonNull
    public final ImageView save;
    @NonNull
    public final LinearLayout saveContainer;
    @NonNull
    public final LinearLayout saveLikeShareHolder;
    @NonNull
    public final LinearLayout share;
    /**
     * Starts at -1, so hasPendingBindings is true before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public SavedListEditDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 holder, 1 saveLikeShareHolder, 2 likeContainer, 3 like, 4 saveContainer,
        // 5 save, 6 share, 7 deleteItem.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.deleteItem = (TextView) bindings[7];
        this.holder = (FrameLayout) bindings[0];
        this.holder.setTag(null);
        this.like = (ImageView) bindings[3];
        // Here likeContainer, saveContainer and share are cast to LinearLayout, whereas the
        // same-named fields in SaveLikeShareBarBinding are FrameLayouts, so code written against
        // one class's field types does not fit the other.
        this.likeContainer = (LinearLayout) bindings[2];
        this.save = (ImageView) bindings[5];
        this.saveContainer = (LinearLayout) bindings[4];
        this.saveLikeShareHolder = (LinearLayout) bindings[1];
        // Both containers are located by tag during mapping and have the tag cleared afterwards,
        // before setRootTag links the binding to the root.
        this.saveLikeShareHolder.setTag(null);
        this.share = (LinearLayout) bindings[6];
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flag drops to 0 under the lock, and invalidateAll sets it to 1 again.
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static SavedListEditDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that includes the tag.
        if ("layout/saved_list_edit_dialog_0".equals(view.getTag())) {
            return new SavedListEditDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns false, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
