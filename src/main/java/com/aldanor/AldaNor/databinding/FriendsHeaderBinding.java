/*
 * Binds the friends header, whose only dynamic part is the invite button's click listener. The
 * listener is attached once on a full refresh, and each click reads the current click handler at
 * that moment and calls inviteFriends on it. Because of that, setClickHandler only stores the
 * handler; no view changes when it is replaced. The two copy text views are exposed by id but
 * carry no bound values.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.invitefriends.InviteFriendsClickHandler;

public class FriendsHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These text views have ids but no bound expressions, so they take slots 2 and 3 and keep
        // their tags untouched.
        sViewsWithIds.put(R.id.friendsCopy, 2);
        sViewsWithIds.put(R.id.emptyFriendsCopy, 3);
    }
    // views
    @NonNull
    public final TextView emptyFriendsCopy;
    @NonNull
    public final TextView friendsCopy;
    @NonNull
    public final Button inviteFriends;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private InviteFriendsClickHandler mClickHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    /**
     * All bits start set until the constructor's invalidateAll narrows them to the full-refresh
     * bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public FriendsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyFriendsCopy = (TextView) bindings[3];
        this.friendsCopy = (TextView) bindings[2];
        this.inviteFriends = (Button) bindings[1];
        this.inviteFriends.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, and that is the one bit executeBindings tests to attach the
                // button listener.
                mDirtyFlags = 0x2L;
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
     * Raises 0x1, which executeBindings never tests; the new handler takes effect simply because
     * each click reads mClickHandler afresh.
     */
    public void setClickHandler(@Nullable InviteFriendsClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldanor.invitefriends.InviteFriendsClickHandler clickHandler = mClickHandler;
        // The listener is attached only on a full refresh, so later handler changes never re-set
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.inviteFriends.setOnClickListener(mCallback28);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldanor.invitefriends.InviteFriendsClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no handler set, a click does nothing instead of throwing.
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.inviteFriends();
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FriendsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FriendsHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.friends_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FriendsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag must match the layout
        if (!"layout/friends_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendsHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((InviteFriendsClickHandler) variable);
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
