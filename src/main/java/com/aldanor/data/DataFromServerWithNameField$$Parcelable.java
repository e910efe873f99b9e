/*
 * Flattens a DataFromServerWithNameField into an Android Parcel and rebuilds it. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and call the static write or read. Other wrappers
 * call those two directly with their own collection, so an object reached twice in one parcel is
 * written once and read back as one instance. Each object is framed by an int key: a key already
 * seen stands alone as a back-reference, while a new key is followed by every field in a fixed
 * order that read must follow exactly.
 */
package com.aldanor.data;

import android.os.Parcelable;

/**
 * Parcelable wrapper for DataFromServerWithNameField. write and read must handle the fields in
 * exactly the same order and types, because a Parcel holds no field names.
 */
public class DataFromServerWithNameField$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.DataFromServerWithNameField>
{

/**
 * The wrapped instance: the constructor takes it from the caller, CREATOR supplies it from read,
 * and getParcel hands it back.
 */
private com.aldanor.data.DataFromServerWithNameField dataFromServerWithNameField$$0;

public DataFromServerWithNameField$$Parcelable(com.aldanor.data.DataFromServerWithNameField p0) {
dataFromServerWithNameField$$0 = p0;
}

@Override
public int describeContents() {
// 0 declares that the parcel carries no file descriptors.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
// A new collection per top-level write means back-reference keys only have meaning inside this one
// parcel.
write(dataFromServerWithNameField$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.DataFromServerWithNameField dataFromServerWithNameField$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
// getKey returns -1 for an object not yet written through this collection; any other value means
// it already went out earlier in this parcel.
int i2 = identityCollection2.getKey(dataFromServerWithNameField$$1);
if (i2 != -1) {
// Back-reference: only the key is written, with no fields, so read must already hold an object
// under this key.
parcel1.writeInt(i2);
} else {
// put registers the object and returns its new key, which is written ahead of its fields.
i2 = identityCollection2.put(dataFromServerWithNameField$$1);
parcel1.writeInt(i2);
parcel1.writeString(dataFromServerWithNameField$$1.name);
parcel1.writeInt(dataFromServerWithNameField$$1.like_count);
// Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
parcel1.writeInt(dataFromServerWithNameField$$1.bookmarked ? 1 : 0);
parcel1.writeInt(dataFromServerWithNameField$$1.prev_bookmarked ? 1 : 0);
parcel1.writeDouble(dataFromServerWithNameField$$1.latitude);
// The Date goes through its own wrapper with the same collection, so a Date shared with another
// object in this parcel keeps its identity.
java_.util.Date$$Parcelable.write(dataFromServerWithNameField$$1.created_at, parcel1, i, identityCollection2);
// The enum is written as its constant name, with null staying null. read turns it back with
// Enum.valueOf, which throws IllegalArgumentException for a name that is not a ServerDataType
// constant.
parcel1.writeString(dataFromServerWithNameField$$1.type == null ? null : dataFromServerWithNameField$$1.type.name());
parcel1.writeInt(dataFromServerWithNameField$$1.recommended ? 1 : 0);
parcel1.writeDouble(dataFromServerWithNameField$$1.score);
parcel1.writeInt(dataFromServerWithNameField$$1.like_category_previous_threshold);
parcel1.writeString(dataFromServerWithNameField$$1.updated_at);
parcel1.writeString(dataFromServerWithNameField$$1.canonicalPath);
parcel1.writeString(dataFromServerWithNameField$$1.representName);
parcel1.writeInt(dataFromServerWithNameField$$1.like_category_next_threshold);
parcel1.writeInt(dataFromServerWithNameField$$1.like_category);
parcel1.writeDouble(dataFromServerWithNameField$$1.longitude);
parcel1.writeString(dataFromServerWithNameField$$1.id);
}
}

@Override
public com.aldanor.data.DataFromServerWithNameField getParcel() {
return dataFromServerWithNameField$$0;
}

public static com.aldanor.data.DataFromServerWithNameField read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// A key already in the collection is a back-reference to an object rebuilt earlier from this
// parcel.
if (identityCollection4.containsKey(i5)) {
// A reserved key has a slot but no object yet; meeting it here means an object's construction
// needs itself, so reading cannot go on.
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.DataFromServerWithNameField) identityCollection4.get(i5);
} else {
// The empty instance is put into a reserved slot before any field is read, so it is already known
// to the collection while the nested Date is read.
int i6 = identityCollection4.reserve();
com.aldanor.data.DataFromServerWithNameField dataFromServerWithNameField$$2 = new com.aldanor.data.DataFromServerWithNameField();
identityCollection4.put(i6, dataFromServerWithNameField$$2);
dataFromServerWithNameField$$2.name = parcel3.readString();
dataFromServerWithNameField$$2.like_count = parcel3.readInt();
dataFromServerWithNameField$$2.bookmarked = parcel3.readInt() == 1;
dataFromServerWithNameField$$2.prev_bookmarked = parcel3.readInt() == 1;
dataFromServerWithNameField$$2.latitude = parcel3.readDouble();
dataFromServerWithNameField$$2.created_at = java_.util.Date$$Parcelable.read(parcel3, identityCollection4);
String string7 = parcel3.readString();
dataFromServerWithNameField$$2.type = string7 == null ? null : (com.aldanor.data.ServerDataType) Enum.valueOf(com.aldanor.data.ServerDataType.class, string7);
dataFromServerWithNameField$$2.recommended = parcel3.readInt() == 1;
dataFromServerWithNameField$$2.score = parcel3.readDouble();
dataFromServerWithNameField$$2.like_category_previous_threshold = parcel3.readInt();
dataFromServerWithNameField$$2.updated_at = parcel3.readString();
dataFromServerWithNameField$$2.canonicalPath = parcel3.readString();
dataFromServerWithNameField$$2.representName = parcel3.readString();
dataFromServerWithNameField$$2.like_category_next_threshold = parcel3.readInt();
dataFromServerWithNameField$$2.like_category = parcel3.readInt();
dataFromServerWithNameField$$2.longitude = parcel3.readDouble();
dataFromServerWithNameField$$2.id = parcel3.readString();
com.aldanor.data.DataFromServerWithNameField dataFromServerWithNameField$$0 = dataFromServerWithNameField$$2;
// The finished object is stored under the key read from the parcel, so later back-references to
// that key return it.
identityCollection4.put(i5, dataFromServerWithNameField$$0);
return dataFromServerWithNameField$$0;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.DataFromServerWithNameField$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.DataFromServerWithNameField$$Parcelable>() {
@Override
public com.aldanor.data.DataFromServerWithNameField$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// Each top-level unparcel starts its own collection to match the fresh one writeToParcel used.
return new com.aldanor.data.DataFromServerWithNameField$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.DataFromServerWithNameField$$Parcelable[] newArray(int size) {
// Required by the Parcelable contract; the array slots start out null.
return new com.aldanor.data.DataFromServerWithNameField$$Parcelable[size];
}
};
}
