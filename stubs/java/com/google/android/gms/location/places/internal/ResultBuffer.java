// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry serves
// here; the served android-reactive-location2 2.1 names these classes.
package com.google.android.gms.location.places.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The items of one answer of the places service, with the answer's status. After
 * {@link #release()} the buffer holds no items.
 */
public abstract class ResultBuffer<T> implements Result, Iterable<T> {

    private final Status status;
    private final List<T> items;

    protected ResultBuffer(Status status, List<T> items) {
        this.status = status;
        this.items = new ArrayList<>(items);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public T get(int position) {
        return items.get(position);
    }

    public void release() {
        items.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
