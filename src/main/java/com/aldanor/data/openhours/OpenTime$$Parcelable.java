/*
 * Parcels an OpenTime as its start string followed by its end string, and reads them back in that
 * order. Each object is framed by an identity key, so the same OpenTime reached twice in one
 * parcel is written once and comes back as one instance. writeToParcel and CREATOR begin with a
 * new IdentityCollection, while the static write and read share one with an enclosing wrapper.
 */
package com.aldanor.data.openhours;

import android.os.Parcelable;

/**
 * Parcelable wrapper for OpenTime. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class OpenTime$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.openhours.OpenTime>
{

private com.aldanor.data.openhours.OpenTime openTime$$0;

public OpenTime$$Parcelable(com.aldanor.data.openhours.OpenTime p0) {
openTime$$0 = p0;
}

@Override
public int describeContents() {
// 0 since no file descriptors are written.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(openTime$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.openhours.OpenTime openTime$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(openTime$$1);
if (i2 != -1) {
// Already in this parcel: the key alone is enough.
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(openTime$$1);
parcel1.writeInt(i2);
// start then end; read must keep this order, and null strings round-trip as null.
parcel1.writeString(openTime$$1.start);
parcel1.writeString(openTime$$1.end);
}
}

@Override
public com.aldanor.data.openhours.OpenTime getParcel() {
return openTime$$0;
}

public static com.aldanor.data.openhours.OpenTime read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// A known key returns the object built earlier.
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.openhours.OpenTime) identityCollection4.get(i5);
} else {
// The empty instance is registered in a reserved slot before its fields are read.
int i6 = identityCollection4.reserve();
com.aldanor.data.openhours.OpenTime openTime$$2 = new com.aldanor.data.openhours.OpenTime();
identityCollection4.put(i6, openTime$$2);
openTime$$2.start = parcel3.readString();
openTime$$2.end = parcel3.readString();
// Keyed by the parcel's value for later back-references.
identityCollection4.put(i5, openTime$$2);
return openTime$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.openhours.OpenTime$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.openhours.OpenTime$$Parcelable>() {
@Override
public com.aldanor.data.openhours.OpenTime$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// Fresh collection per top-level read.
return new com.aldanor.data.openhours.OpenTime$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.openhours.OpenTime$$Parcelable[] newArray(int size) {
return new com.aldanor.data.openhours.OpenTime$$Parcelable[size];
}
};
}
