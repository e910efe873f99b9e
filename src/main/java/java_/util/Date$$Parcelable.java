/*
 * Converts one Date to and from a Parcel through the static write and read methods, which take a
 * shared IdentityCollection so that an index written once can stand for the same instance later in
 * the same parcel. writeToParcel, CREATOR and getParcel wrap a single Date, and each top-level
 * pass starts with a new collection. write and read must see the same sequence of instances,
 * because read takes the index first and consumes a long only for an index it has not met before.
 */
package java_.util;

import android.os.Parcelable;

/**
 * Parcelable wrapper for java.util.Date, used by the parcel wrappers of the data classes for their
 * Date fields. A Date travels as its identity index followed by its time in milliseconds; null and
 * already-written instances travel as the index alone.
 */
public class Date$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<java.util.Date>
{

/**
 * The wrapped Date. getParcel returns it and writeToParcel passes it to write; it may be null.
 */
private java.util.Date date$$0;

public Date$$Parcelable(java.util.Date p0) {
date$$0 = p0;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
// A new IdentityCollection per top-level write means indices start afresh for each parcel; callers
// that embed a Date in a larger object pass their own collection to write instead.
write(date$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(java.util.Date date$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
// -1 means this instance has no index in this collection yet.
int i2 = identityCollection2.getKey(date$$1);
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
// put assigns the index. The time follows it only here, so writing the same Date twice in one
// collection gives int k, long t, then int k alone.
i2 = identityCollection2.put(date$$1);
parcel1.writeInt(i2);
parcel1.writeLong(date$$1.getTime());
}
}

@Override
public java.util.Date getParcel() {
return date$$0;
}

public static java.util.Date read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// A known index means the instance was already read; a reserved one is still being built, so
// returning it would hand back an unfinished object and the read stops with an exception.
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (java.util.Date) identityCollection4.get(i5);
} else {
// First sight of this index: the next long is the time in milliseconds. Storing the Date under
// that index lets a later bare k resolve to this same object.
java.util.Date date$$2 = new java.util.Date(parcel3.readLong());
identityCollection4.put(i5, date$$2);
return date$$2;
}
}

public static final android.os.Parcelable.Creator<java_.util.Date$$Parcelable> CREATOR = new android.os.Parcelable.Creator<java_.util.Date$$Parcelable>() {
@Override
public java_.util.Date$$Parcelable createFromParcel(android.os.Parcel parcel6) {
// A fresh collection, matching the one writeToParcel starts with.
return new java_.util.Date$$Parcelable(read(parcel6, new org.parceler.IdentityCollection()));
}

@Override
public java_.util.Date$$Parcelable[] newArray(int size) {
return new java_.util.Date$$Parcelable[size];
}
};
}
