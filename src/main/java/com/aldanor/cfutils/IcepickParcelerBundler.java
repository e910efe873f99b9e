/*
 * Lets Icepick save and restore fields of types Parceler can handle. The value is wrapped with
 * Parcels.wrap and stored as a Parcelable under the key, and it is unwrapped on restore.
 */
package com.aldanor.cfutils;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import icepick.Bundler;

import org.parceler.Parcels;

public class IcepickParcelerBundler<T> implements Bundler<T> {

    @Override
    public void put(@NonNull String key, @Nullable Object entity,
                    @NonNull Bundle outState) {
        outState.putParcelable(key, Parcels.wrap(entity));
    }

    @Override
    public T get(@NonNull String key, @NonNull Bundle inState) {
        Parcelable parcelable = inState.getParcelable(key);
        // The cast is unchecked, so T must match the type stored by put under the same key.
        return (T) Parcels.unwrap(parcelable);
    }

}
