/*
 * Parcels a FilterCategoriesOptionsItem as two strings, id and then name, and restores them in
 * that order. Every object is preceded by an int key: a key already used in this parcel stands
 * alone as a back-reference, so an option shared by several parents is written once and read back
 * as the same instance. writeToParcel and CREATOR each start an empty IdentityCollection, and the
 * static write and read take the caller's so nested wrappers can share it.
 */
package com.aldanor.data.filtercategories;

import android.os.Parcelable;

/**
 * Parcelable wrapper for FilterCategoriesOptionsItem. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class FilterCategoriesOptionsItem$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.filtercategories.FilterCategoriesOptionsItem>
{

private com.aldanor.data.filtercategories.FilterCategoriesOptionsItem filterCategoriesOptionsItem$$0;

public FilterCategoriesOptionsItem$$Parcelable(com.aldanor.data.filtercategories.FilterCategoriesOptionsItem p0) {
filterCategoriesOptionsItem$$0 = p0;
}

@Override
public int describeContents() {
// No file descriptors, so 0.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
// A new collection keeps keys local to this parcel.
write(filterCategoriesOptionsItem$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.filtercategories.FilterCategoriesOptionsItem filterCategoriesOptionsItem$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(filterCategoriesOptionsItem$$1);
// -1 from getKey means a first sighting; anything else is a repeat, written as just its key.
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
// Registering here gives the key that precedes the fields.
i2 = identityCollection2.put(filterCategoriesOptionsItem$$1);
parcel1.writeInt(i2);
// The order id then name must match read, or the two values swap.
parcel1.writeString(filterCategoriesOptionsItem$$1.id);
parcel1.writeString(filterCategoriesOptionsItem$$1.name);
}
}

@Override
public com.aldanor.data.filtercategories.FilterCategoriesOptionsItem getParcel() {
return filterCategoriesOptionsItem$$0;
}

public static com.aldanor.data.filtercategories.FilterCategoriesOptionsItem read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// A repeated key returns the instance already built, with no fields to read.
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			// A reserved key still lacking its object means construction looped back on itself.
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.filtercategories.FilterCategoriesOptionsItem) identityCollection4.get(i5);
} else {
// A slot is reserved and filled with the empty instance before reading, so the collection knows it
// throughout.
int i6 = identityCollection4.reserve();
com.aldanor.data.filtercategories.FilterCategoriesOptionsItem filterCategoriesOptionsItem$$2 = new com.aldanor.data.filtercategories.FilterCategoriesOptionsItem();
identityCollection4.put(i6, filterCategoriesOptionsItem$$2);
filterCategoriesOptionsItem$$2.id = parcel3.readString();
filterCategoriesOptionsItem$$2.name = parcel3.readString();
// Stored under the parcel's key so later references to the same key resolve to it.
identityCollection4.put(i5, filterCategoriesOptionsItem$$2);
return filterCategoriesOptionsItem$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.filtercategories.FilterCategoriesOptionsItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.filtercategories.FilterCategoriesOptionsItem$$Parcelable>() {
@Override
public com.aldanor.data.filtercategories.FilterCategoriesOptionsItem$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// Each top-level unparcel starts its own collection.
return new com.aldanor.data.filtercategories.FilterCategoriesOptionsItem$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.filtercategories.FilterCategoriesOptionsItem$$Parcelable[] newArray(int size) {
// Array factory required by Parcelable.Creator; entries start null.
return new com.aldanor.data.filtercategories.FilterCategoriesOptionsItem$$Parcelable[size];
}
};
}
