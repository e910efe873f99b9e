/*
 * Binds the sign-up screen and exposes its four input fields, password toggle, sign-up button and
 * privacy policy text as public fields for callers to wire up. mapBindings fills nine slots. The
 * CFInsetsLayout root and a FrameLayout come from tags at slots 0 and 1, and the seven id'd views
 * come from slots 2 to 8. Nothing is bound declaratively, so setVariable refuses every id and a
 * binding pass only clears the dirty flag. bind checks the root's layout tag before building an
 * instance.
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
import android.widget.TextView;

import com.aldanor.cfutils.CFInsetsLayout;
import com.aldanor.signinup.SignUpEditTextView;
import com.swrve.sdk.R;

public class SignUpFragBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 2 to 8 in this order: email, first_name, last_name, passwort,
        // show_password, sign_up, privacy_policy. Slots 0 and 1 hold the tagged containers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.first_name, 3);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.last_name, 4);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.passwort, 5);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.show_password, 6);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.sign_up, 7);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.privacy_policy, 8);
    }
    // views
    @NonNull
    public final SignUpEditTextView email;
    @NonNull
    public final SignUpEditTextView firstName;
    @NonNull
    public final SignUpEditTextView lastName;
    @NonNull
    private final CFInsetsLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    public final SignUpEditTextView passwort;
    @NonNull
    public final TextView privacyPolicy;
    @NonNull
    public final ImageView showPassword;
    @NonNull
    public final Button signUp;

    public  SignUpFragBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.email = (SignUpEditTextView) bindings[2];
        this.firstName = (SignUpEditTextView) bindings[3];
        this.lastName = (SignUpEditTextView) bindings[4];
        // Only the two private containers have their layout tags cleared; the id'd views keep
        // their tags.
        this.mboundView0 = (CFInsetsLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwort = (SignUpEditTextView) bindings[5];
        this.privacyPolicy = (TextView) bindings[8];
        this.showPassword = (ImageView) bindings[6];
        this.signUp = (Button) bindings[7];
        // setRootTag attaches this binding to the root, and invalidateAll then schedules one pass,
        // which has no views to update.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared below, but its all-ones initializer has run already, so
                // this leaves only bit 0x1 set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true only while the flag set by invalidateAll is still waiting for
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass just zeroes the flag under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static SignUpFragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/sign_up_frag_0" is accepted. Any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/sign_up_frag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignUpFragBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is refused, and the variable is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
