/*
 * Wraps a DataFromServer so it can travel in an Android Parcel, writing and reading its fields in
 * one fixed order. An IdentityCollection maps each instance to an int key. The first write of an
 * object puts its key before its fields, later references write only the key, and so shared
 * instances come back as one object. read must consume values in exactly the order write emits
 * them; changing a field in one method and not the other corrupts every value after it.
 */
package com.aldanor.data;

import android.os.Parcelable;

public class DataFromServer$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.DataFromServer>
{

private com.aldanor.data.DataFromServer dataFromServer$$0;

public DataFromServer$$Parcelable(com.aldanor.data.DataFromServer p0) {
dataFromServer$$0 = p0;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
// A fresh identity collection per top-level write, so keys are only meaningful within one parcel.
write(dataFromServer$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.DataFromServer dataFromServer$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(dataFromServer$$1);
// Already written in this parcel, so only the back-reference key goes out.
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(dataFromServer$$1);
parcel1.writeInt(i2);
parcel1.writeInt(dataFromServer$$1.like_count);

// Booleans travel as int 1 or 0, and read treats only 1 as true.
parcel1.writeInt(dataFromServer$$1.bookmarked ? 1 : 0);

parcel1.writeInt(dataFromServer$$1.prev_bookmarked ? 1 : 0);

parcel1.writeDouble(dataFromServer$$1.latitude);


// The Date goes through its own Parcelable helper, which shares the same identity collection.
java_.util.Date$$Parcelable.write(dataFromServer$$1.created_at, parcel1, i, identityCollection2);


// The enum is written by name, or as a null string when unset.
parcel1.writeString(dataFromServer$$1.type == null ? null : dataFromServer$$1.type.name());

parcel1.writeInt(dataFromServer$$1.recommended ? 1 : 0);

parcel1.writeDouble(dataFromServer$$1.score);

parcel1.writeInt(dataFromServer$$1.like_category_previous_threshold);


parcel1.writeString(dataFromServer$$1.updated_at);


parcel1.writeString(dataFromServer$$1.canonicalPath);


parcel1.writeString(dataFromServer$$1.representName);

parcel1.writeInt(dataFromServer$$1.like_category_next_threshold);

parcel1.writeInt(dataFromServer$$1.like_category);

parcel1.writeDouble(dataFromServer$$1.longitude);


parcel1.writeString(dataFromServer$$1.id);

}
}

@Override
public com.aldanor.data.DataFromServer getParcel() {
return dataFromServer$$0;
}

public static com.aldanor.data.DataFromServer read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
if (identityCollection4.containsKey(i5)) {
// A key that is reserved but not yet filled belongs to an object still being built, which means a
// reference loop.
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.DataFromServer) identityCollection4.get(i5);
} else {
// The slot is reserved and filled with the new instance before its fields are read, so a nested
// reference to it resolves to this object.
int i6 = identityCollection4.reserve();
com.aldanor.data.DataFromServer dataFromServer$$2 = new com.aldanor.data.DataFromServer();
identityCollection4.put(i6, dataFromServer$$2);
dataFromServer$$2.like_count = parcel3.readInt();


dataFromServer$$2.bookmarked = parcel3.readInt() == 1;


dataFromServer$$2.prev_bookmarked = parcel3.readInt() == 1;


dataFromServer$$2.latitude = parcel3.readDouble();



dataFromServer$$2.created_at = java_.util.Date$$Parcelable.read(parcel3, identityCollection4);



String string7 = parcel3.readString();
// Enum.valueOf throws IllegalArgumentException for a name the enum does not have.
dataFromServer$$2.type = string7 == null ? null : (com.aldanor.data.ServerDataType) Enum.valueOf(com.aldanor.data.ServerDataType.class, string7);


dataFromServer$$2.recommended = parcel3.readInt() == 1;


dataFromServer$$2.score = parcel3.readDouble();


dataFromServer$$2.like_category_previous_threshold = parcel3.readInt();



dataFromServer$$2.updated_at = parcel3.readString();



dataFromServer$$2.canonicalPath = parcel3.readString();



dataFromServer$$2.representName = parcel3.readString();


dataFromServer$$2.like_category_next_threshold = parcel3.readInt();


dataFromServer$$2.like_category = parcel3.readInt();


dataFromServer$$2.longitude = parcel3.readDouble();



dataFromServer$$2.id = parcel3.readString();


com.aldanor.data.DataFromServer dataFromServer$$0 = dataFromServer$$2;
// Also records the object under the key read from the parcel, so later back-references with that
// key find it.
identityCollection4.put(i5, dataFromServer$$0);
return dataFromServer$$0;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.DataFromServer$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.DataFromServer$$Parcelable>() {
@Override
public com.aldanor.data.DataFromServer$$Parcelable createFromParcel(android.os.Parcel parcel8) {
return new com.aldanor.data.DataFromServer$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.DataFromServer$$Parcelable[] newArray(int size) {
return new com.aldanor.data.DataFromServer$$Parcelable[size];
}
};
}
