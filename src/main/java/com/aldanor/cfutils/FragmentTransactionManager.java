/*
 * Runs fragment transactions against a single container view. Adding and replacing place the
 * fragment in that container and push the transaction onto the back stack, so Back reverses them.
 * Removal is not recorded there.
 */
package com.aldanor.cfutils;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldanor.AldaNor.R;

public class FragmentTransactionManager {
    
    @NonNull
    private final FragmentManager mFragmentManager;

    @IdRes
    private final int mFragmentHolderResId;

    public FragmentTransactionManager(@NonNull FragmentManager fragmentManager,
                                      @IdRes int fragmentHolderResId) {
        // Fails at construction rather than on the first transaction.
        if(fragmentManager == null) {
            throw new NullPointerException("fragmentManager");
        }
        mFragmentManager = fragmentManager;
        mFragmentHolderResId = fragmentHolderResId;
    }

    public void addFragment(@NonNull Fragment fragment) {
        // commit schedules the transaction asynchronously on the main thread, and it throws
        // IllegalStateException if called after the host saved its state.
        mFragmentManager.beginTransaction()
                .add(mFragmentHolderResId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A null fragment is a no-op. This removal is not added to the back stack, so Back does not
     * restore the fragment.
     */
    public void removeFragmentIfNeeded(@Nullable Fragment fragment) {
        if(fragment != null) {
            mFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    public void replaceFragment(@NonNull Fragment fragment) {
        mFragmentManager.beginTransaction()
                .replace(mFragmentHolderResId, fragment)
                .addToBackStack(null)
                .commit();
    }
    

}
