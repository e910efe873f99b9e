/*
 * Turns a CFCoordinates into Android Parcel data and back. write emits an int identity key, then
 * lat and lon as doubles; read takes the key and either returns the instance already built under
 * it or creates a new one and fills lat and lon in that same order. Within one IdentityCollection
 * the same instance written twice costs only its key the second time.
 */
package com.aldanor.data.venue;

import android.os.Parcelable;

/**
 * Parcelable wrapper for CFCoordinates. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class CFCoordinates$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.venue.CFCoordinates>
{

private com.aldanor.data.venue.CFCoordinates cFCoordinates$$0;

public CFCoordinates$$Parcelable(com.aldanor.data.venue.CFCoordinates p0) {
cFCoordinates$$0 = p0;
}

@Override
public int describeContents() {
// Zero tells Android the parcel holds no file descriptors or other special objects.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(cFCoordinates$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

/**
 * The int argument is not read here. Example: writing one CFCoordinates twice through the same
 * collection gives key, lat, lon on the first call and only that key on the second.
 */
public static void write(com.aldanor.data.venue.CFCoordinates cFCoordinates$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(cFCoordinates$$1);
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(cFCoordinates$$1);
parcel1.writeInt(i2);
parcel1.writeDouble(cFCoordinates$$1.lat);
parcel1.writeDouble(cFCoordinates$$1.lon);
}
}

@Override
public com.aldanor.data.venue.CFCoordinates getParcel() {
return cFCoordinates$$0;
}

/**
 * A key already in the collection returns the same instance, so two references to one coordinates
 * object come back as one shared object; a reserved key throws instead.
 */
public static com.aldanor.data.venue.CFCoordinates read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.venue.CFCoordinates) identityCollection4.get(i5);
} else {
int i6 = identityCollection4.reserve();
com.aldanor.data.venue.CFCoordinates cFCoordinates$$2 = new com.aldanor.data.venue.CFCoordinates();
identityCollection4.put(i6, cFCoordinates$$2);
cFCoordinates$$2.lat = parcel3.readDouble();
cFCoordinates$$2.lon = parcel3.readDouble();
identityCollection4.put(i5, cFCoordinates$$2);
return cFCoordinates$$2;
}
}

/**
 * Android looks for this static field by the name CREATOR; each read through it starts a fresh
 * IdentityCollection.
 */
public static final android.os.Parcelable.Creator<com.aldanor.data.venue.CFCoordinates$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.venue.CFCoordinates$$Parcelable>() {
@Override
public com.aldanor.data.venue.CFCoordinates$$Parcelable createFromParcel(android.os.Parcel parcel8) {
return new com.aldanor.data.venue.CFCoordinates$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.venue.CFCoordinates$$Parcelable[] newArray(int size) {
return new com.aldanor.data.venue.CFCoordinates$$Parcelable[size];
}
};
}
