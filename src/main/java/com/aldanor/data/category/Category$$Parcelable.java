/*
 * Parcels a Category as its id followed by its name, and reads them back in that order. Each
 * instance is framed by an identity key from an IdentityCollection, so one Category seen twice in
 * a parcel is written once and restored as one object. writeToParcel and CREATOR start a new
 * collection, while the static write and read use the caller's.
 */
package com.aldanor.data.category;

import android.os.Parcelable;

/**
 * Parcelable wrapper for Category. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class Category$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.category.Category>
{

private com.aldanor.data.category.Category category$$0;

public Category$$Parcelable(com.aldanor.data.category.Category p0) {
category$$0 = p0;
}

@Override
public int describeContents() {
// 0 as no file descriptors are involved.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(category$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.category.Category category$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(category$$1);
// Seen before in this parcel, so only the key is written.
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(category$$1);
parcel1.writeInt(i2);
// id then name; read takes them in the same order, and null strings stay null.
parcel1.writeString(category$$1.id);
parcel1.writeString(category$$1.name);
}
}

@Override
public com.aldanor.data.category.Category getParcel() {
return category$$0;
}

public static com.aldanor.data.category.Category read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// An existing key returns the earlier object without reading fields.
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.category.Category) identityCollection4.get(i5);
} else {
// The instance is put into a reserved slot before its two strings are read.
int i6 = identityCollection4.reserve();
com.aldanor.data.category.Category category$$2 = new com.aldanor.data.category.Category();
identityCollection4.put(i6, category$$2);
category$$2.id = parcel3.readString();
category$$2.name = parcel3.readString();
// Filed under the parcel's key for later back-references.
identityCollection4.put(i5, category$$2);
return category$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.category.Category$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.category.Category$$Parcelable>() {
@Override
public com.aldanor.data.category.Category$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// A new collection per top-level read.
return new com.aldanor.data.category.Category$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.category.Category$$Parcelable[] newArray(int size) {
return new com.aldanor.data.category.Category$$Parcelable[size];
}
};
}
