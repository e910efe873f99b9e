/*
 * Writes BitlyExpand's four link strings to a Parcel and reads them back in the same order. Each
 * object is framed by an identity key, so an instance met twice in one parcel is stored once and
 * restored as a single object. writeToParcel and CREATOR each open a new IdentityCollection, while
 * the static write and read accept one so an enclosing wrapper can share it.
 */
package com.aldanor.data.bitlyresponse.bitlyexpand;

import android.os.Parcelable;

/**
 * Parcelable wrapper for BitlyExpand. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class BitlyExpand$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand>
{

private com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand bitlyExpand$$0;

public BitlyExpand$$Parcelable(com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand p0) {
bitlyExpand$$0 = p0;
}

@Override
public int describeContents() {
// No file descriptors are carried, so 0.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(bitlyExpand$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand bitlyExpand$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(bitlyExpand$$1);
// Already written in this parcel, so only its key is emitted and read will resolve it to the
// earlier instance.
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
// A first sighting registers the object and writes the returned key before the fields.
i2 = identityCollection2.put(bitlyExpand$$1);
parcel1.writeInt(i2);
// The order short_url, long_url, user_hash, global_hash must match read; a null string round-trips
// as null.
parcel1.writeString(bitlyExpand$$1.short_url);
parcel1.writeString(bitlyExpand$$1.long_url);
parcel1.writeString(bitlyExpand$$1.user_hash);
parcel1.writeString(bitlyExpand$$1.global_hash);
}
}

@Override
public com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand getParcel() {
return bitlyExpand$$0;
}

public static com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// A known key resolves to the object already rebuilt under it, without reading any fields.
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			// Thrown when the key is reserved but not yet filled, meaning the object is still
			// under construction.
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand) identityCollection4.get(i5);
} else {
// The instance is registered in a reserved slot before its strings are read. With only strings
// inside, nothing nested can refer back to it.
int i6 = identityCollection4.reserve();
com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand bitlyExpand$$2 = new com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand();
identityCollection4.put(i6, bitlyExpand$$2);
bitlyExpand$$2.short_url = parcel3.readString();
bitlyExpand$$2.long_url = parcel3.readString();
bitlyExpand$$2.user_hash = parcel3.readString();
bitlyExpand$$2.global_hash = parcel3.readString();
// Recording the object under the parcel's key lets later back-references in the same parcel find
// it.
identityCollection4.put(i5, bitlyExpand$$2);
return bitlyExpand$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand$$Parcelable>() {
@Override
public com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// A fresh collection per top-level read, matching the one writeToParcel started.
return new com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand$$Parcelable[] newArray(int size) {
return new com.aldanor.data.bitlyresponse.bitlyexpand.BitlyExpand$$Parcelable[size];
}
};
}
