/*
 * Moves a FoursquareLocation through an Android Parcel: an int identity key, then address, city,
 * state and postalCode as four strings. read must consume those strings in the same order, because
 * they share one type and a swapped pair, such as city and state, would load without any error
 * into the wrong fields. An instance already recorded in the IdentityCollection is written as its
 * key alone and read back as the same object.
 */
package com.aldanor.data.venue;

import android.os.Parcelable;

/**
 * Parcelable wrapper for FoursquareLocation. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class FoursquareLocation$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.venue.FoursquareLocation>
{

private com.aldanor.data.venue.FoursquareLocation foursquareLocation$$0;

public FoursquareLocation$$Parcelable(com.aldanor.data.venue.FoursquareLocation p0) {
foursquareLocation$$0 = p0;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(foursquareLocation$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

/**
 * getKey gives -1 for an instance the collection has not seen; put then assigns it a key, which is
 * written ahead of the fields so read can register the object under the same number.
 */
public static void write(com.aldanor.data.venue.FoursquareLocation foursquareLocation$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(foursquareLocation$$1);
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(foursquareLocation$$1);
parcel1.writeInt(i2);
parcel1.writeString(foursquareLocation$$1.address);
parcel1.writeString(foursquareLocation$$1.city);
parcel1.writeString(foursquareLocation$$1.state);
parcel1.writeString(foursquareLocation$$1.postalCode);
}
}

@Override
public com.aldanor.data.venue.FoursquareLocation getParcel() {
return foursquareLocation$$0;
}

public static com.aldanor.data.venue.FoursquareLocation read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
if (identityCollection4.containsKey(i5)) {
// A key that the collection marks as reserved ends the read with ParcelerRuntimeException instead
// of returning an object.
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.venue.FoursquareLocation) identityCollection4.get(i5);
} else {
int i6 = identityCollection4.reserve();
com.aldanor.data.venue.FoursquareLocation foursquareLocation$$2 = new com.aldanor.data.venue.FoursquareLocation();
identityCollection4.put(i6, foursquareLocation$$2);
foursquareLocation$$2.address = parcel3.readString();
foursquareLocation$$2.city = parcel3.readString();
foursquareLocation$$2.state = parcel3.readString();
foursquareLocation$$2.postalCode = parcel3.readString();
identityCollection4.put(i5, foursquareLocation$$2);
return foursquareLocation$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.venue.FoursquareLocation$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.venue.FoursquareLocation$$Parcelable>() {
@Override
public com.aldanor.data.venue.FoursquareLocation$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// Each Parcel read through this creator gets a fresh IdentityCollection, so identity sharing never
// spans two separate reads.
return new com.aldanor.data.venue.FoursquareLocation$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.venue.FoursquareLocation$$Parcelable[] newArray(int size) {
return new com.aldanor.data.venue.FoursquareLocation$$Parcelable[size];
}
};
}
