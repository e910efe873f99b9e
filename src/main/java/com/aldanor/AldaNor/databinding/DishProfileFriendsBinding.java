/*
 * Shows a line of text built from a "likes" string inside a linear layout that also holds a
 * container for friend items. setLikes stores the value, marks dirty bit 1 and asks for a rebind.
 * invalidateAll sets bit 2 instead. executeBindings reads and clears the flags under the lock,
 * then rebuilds the text when either bit is set. Instances come from inflate, or from bind, which
 * accepts only a view carrying this layout's tag.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DishProfileFriendsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView dishFriendsText;
    @NonNull
    public final LinearLayout friendsContainer;
    @Nullable
    private String mLikes;
    /**
     * Pending-work bits: 1 means likes changed and 2 means full refresh; 0 means nothing to bind.
     * Reads and writes happen inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout dishFriendsRoot;

    static {
        // view id of the friends container, bound at index 2
        sViewsWithIds.put(R.id.friendsContainer, 2);
    }

    public DishProfileFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below then replaces this with 2.
        this.mDirtyFlags = -1;
        // Fills three slots: 0 is the root, 1 is the text view, and 2 is the container mapped by
        // id in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dishFriendsText = (TextView) bindings[1];
        this.dishFriendsText.setTag(null);
        this.friendsContainer = (LinearLayout) bindings[2];
        this.dishFriendsRoot = (LinearLayout) bindings[0];
        this.dishFriendsRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits; 2 is enough because
            // executeBindings tests the mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setLikes(@Nullable String likes) {
        this.mLikes = likes;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setter that runs during
            // binding marks the flags dirty again and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String friendsText = null;
        String likes = this.mLikes;
        // Mask 3 covers setLikes (1) and invalidateAll (2); right after construction the flags are
        // 2, and 2 & 3 = 2, so the text is set.
        if ((dirtyFlags & 3) != 0) {
            // The text joins the friends resource, the open-bracket resource, likes and the
            // close-bracket resource. A null likes is appended by Java string concatenation as the
            // literal text "null".
            friendsText = this.dishFriendsText.getResources().getString(R.string.friends_who_like_this) + this.dishFriendsText.getResources().getString(R.string.open_bracket) + likes;
            friendsText += this.dishFriendsText.getResources().getString(R.string.close_bracket);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.dishFriendsText, friendsText);
        }
    }

    @NonNull
    public static DishProfileFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DishProfileFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DishProfileFriendsBinding) DataBindingUtil.inflate(inflater, R.layout.dish_profile_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DishProfileFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag matches this layout's tag string is bound; any other view causes a
        // RuntimeException that reports the tag it found.
        if ("layout/dish_profile_friends_0".equals(view.getTag())) {
            return new DishProfileFriendsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than likes, so the caller can tell that the variable was
        // not taken.
        if (com.aldanor.AldaNor.BR.likes == variableId) {
            setLikes((String) variable);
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
