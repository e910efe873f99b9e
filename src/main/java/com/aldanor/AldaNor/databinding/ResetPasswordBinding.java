/*
 * Binds a password-reset layout: an insets-aware root wraps a frame that holds an email field and
 * a reset button. Only the email field and the button are public; both containers stay private. No
 * data is bound, so the class only maps views into slots and keeps one dirty flag that
 * invalidateAll sets and executeBindings clears, both under the instance lock.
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

import com.aldanor.cfutils.CFInsetsLayout;
import com.aldanor.signinup.SignUpEditTextView;
import com.swrve.sdk.R;

public class ResetPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the email field (slot 2) and the button (slot 3) have ID entries; slot 1, the inner
        // frame, has none and is located through the tag the layout gave it.
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(R.id.reset_password, 3);
    }

    @NonNull
    public final SignUpEditTextView email;
    @NonNull
    public final Button resetPassword;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final CFInsetsLayout rootInsets;
    private long dirtyFlags = -1L;

    public ResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are filled: 0 rootInsets, 1 frame, 2 email, 3 resetPassword.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.email = (SignUpEditTextView) bindings[2];
        this.rootInsets = (CFInsetsLayout) bindings[0];
        // Both containers have the tag cleared once they are mapped, and the root then receives
        // this binding through setRootTag.
        this.rootInsets.setTag(null);
        this.frame = (FrameLayout) bindings[1];
        this.frame.setTag(null);
        this.resetPassword = (Button) bindings[3];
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
            // True right after construction (the flag starts at -1 and invalidateAll sets it to
            // 1), and false only once executeBindings has zeroed it.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, and a null tag also ends in the
        // RuntimeException.
        if ("layout/reset_password_0".equals(view.getTag())) {
            return new ResetPasswordBinding(bindingComponent, view);
        }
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
