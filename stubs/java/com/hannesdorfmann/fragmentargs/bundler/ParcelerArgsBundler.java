// Stand-in for FragmentArgs' bundler-parceler module (ParcelerArgsBundler), which no registry serves here.
package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;
import android.os.Parcelable;

import org.parceler.Parcels;

/**
 * Puts fragment arguments of {@code @Parcel} types into the arguments Bundle through Parceler,
 * and reads them back.
 */
public class ParcelerArgsBundler implements ArgsBundler<Object> {

    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> V get(String key, Bundle bundle) {
        Parcelable parcelable = bundle.getParcelable(key);
        return (V) Parcels.unwrap(parcelable);
    }
}
