/*
 * Sends a FoursquarePrice through an Android Parcel as an int identity key followed by tier, also
 * an int. Because both values are ints, read tells them apart only by position: the first readInt
 * is always the key and the second, taken only for an unseen key, is the tier. Wrapping a price,
 * calling writeToParcel and then passing the parcel to CREATOR returns a new FoursquarePrice with
 * the same tier.
 */
package com.aldanor.data.venue;

import android.os.Parcelable;

/**
 * Parcelable wrapper for FoursquarePrice. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class FoursquarePrice$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.venue.FoursquarePrice>
{

private com.aldanor.data.venue.FoursquarePrice foursquarePrice$$0;

public FoursquarePrice$$Parcelable(com.aldanor.data.venue.FoursquarePrice p0) {
foursquarePrice$$0 = p0;
}

@Override
public int describeContents() {
// Zero declares no file descriptors in the parcel.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(foursquarePrice$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.venue.FoursquarePrice foursquarePrice$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
// Example: a price with tier 2 written into an empty collection yields its new key then 2; written
// again through the same collection it yields just the key.
int i2 = identityCollection2.getKey(foursquarePrice$$1);
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(foursquarePrice$$1);
parcel1.writeInt(i2);
parcel1.writeInt(foursquarePrice$$1.tier);
}
}

@Override
public com.aldanor.data.venue.FoursquarePrice getParcel() {
return foursquarePrice$$0;
}

public static com.aldanor.data.venue.FoursquarePrice read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.venue.FoursquarePrice) identityCollection4.get(i5);
} else {
int i6 = identityCollection4.reserve();
com.aldanor.data.venue.FoursquarePrice foursquarePrice$$2 = new com.aldanor.data.venue.FoursquarePrice();
identityCollection4.put(i6, foursquarePrice$$2);
// Any int round-trips unchanged, including 0 for a price whose tier was never set.
foursquarePrice$$2.tier = parcel3.readInt();
identityCollection4.put(i5, foursquarePrice$$2);
return foursquarePrice$$2;
}
}

/**
 * newArray lets Android build typed arrays of wrappers.
 */
public static final android.os.Parcelable.Creator<com.aldanor.data.venue.FoursquarePrice$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.venue.FoursquarePrice$$Parcelable>() {
@Override
public com.aldanor.data.venue.FoursquarePrice$$Parcelable createFromParcel(android.os.Parcel parcel8) {
return new com.aldanor.data.venue.FoursquarePrice$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.venue.FoursquarePrice$$Parcelable[] newArray(int size) {
return new com.aldanor.data.venue.FoursquarePrice$$Parcelable[size];
}
};
}
