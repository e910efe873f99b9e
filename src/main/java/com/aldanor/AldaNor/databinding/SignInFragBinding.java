/*
 * Binds the sign-in screen and exposes its input fields and buttons as public fields, so callers
 * can attach listeners and read values themselves. mapBindings fills nine slots. The
 * CFInsetsLayout root, a FrameLayout and a LinearLayout come from tags at slots 0 to 2, and the
 * six id'd views come from slots 3 to 8. No variables are declared, so a binding pass only clears
 * the dirty flag and setVariable refuses everything. bind accepts only a view carrying this
 * layout's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.cfutils.CFInsetsLayout;
import com.aldanor.signinup.SignUpEditTextView;
import com.swrve.sdk.R;

public class SignInFragBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 3 to 8 in this order: facebook, email, passwort, show_password,
        // sign_in, forgot_password. Slots 0 to 2 hold the tagged containers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.facebook, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.passwort, 5);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.show_password, 6);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.sign_in, 7);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.forgot_password, 8);
    }
    // views
    @NonNull
    public final SignUpEditTextView email;
    @NonNull
    public final Button facebook;
    @NonNull
    public final TextView forgotPassword;
    @NonNull
    private final CFInsetsLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final SignUpEditTextView passwort;
    @NonNull
    public final ImageView showPassword;
    @NonNull
    public final Button signIn;

    public  SignInFragBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.email = (SignUpEditTextView) bindings[4];
        this.facebook = (Button) bindings[3];
        this.forgotPassword = (TextView) bindings[8];
        // The three containers stay private, and their layout tags are cleared once mapping is
        // done; only the six id'd views are public.
        this.mboundView0 = (CFInsetsLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.passwort = (SignUpEditTextView) bindings[5];
        this.showPassword = (ImageView) bindings[6];
        this.signIn = (Button) bindings[7];
        // setRootTag attaches this binding to the root, and invalidateAll then queues one pass,
        // which does no view work.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared below, but its initializer has already run, so this sets
                // the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true from an invalidation until the next executeBindings pass clears the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so the pass only consumes the flag.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static SignInFragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/sign_in_frag_0" passes. A mismatched or null tag throws a
        // RuntimeException that shows the tag.
        if (!"layout/sign_in_frag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignInFragBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
