/*
 * Flattens a CFBrightcoveVideo into a Parcel and rebuilds it. Its own fields go first, then
 * associatedContent as a counted list, then its inherited fields in the same order
 * DataFromServerWithNameField$$Parcelable uses, ending with id. Those inherited fields are
 * protected in com.aldanor.data, which this package cannot reach, so they pass through the static
 * $$PackageHelper getters and setters. Every object is framed by an identity key from one shared
 * IdentityCollection, so a record appearing twice in the parcel is written once and restored as
 * one instance.
 */
package com.aldanor.data.brightcovevideo;

import android.os.Parcelable;

/**
 * Parcelable wrapper for CFBrightcoveVideo. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class CFBrightcoveVideo$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.brightcovevideo.CFBrightcoveVideo>
{

/**
 * The wrapped video: the constructor takes it from the caller, CREATOR builds it with read, and
 * getParcel returns it.
 */
private com.aldanor.data.brightcovevideo.CFBrightcoveVideo cFBrightcoveVideo$$0;

public CFBrightcoveVideo$$Parcelable(com.aldanor.data.brightcovevideo.CFBrightcoveVideo p0) {
cFBrightcoveVideo$$0 = p0;
}

@Override
public int describeContents() {
// 0 because no file descriptors are written.
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
// A fresh collection scopes identity keys to this single parcel.
write(cFBrightcoveVideo$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

public static void write(com.aldanor.data.brightcovevideo.CFBrightcoveVideo cFBrightcoveVideo$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(cFBrightcoveVideo$$1);
// An object already written in this parcel gets only its key; read maps that key back to the
// earlier instance.
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
// put assigns the key for a first sighting, and all fields follow it.
i2 = identityCollection2.put(cFBrightcoveVideo$$1);
parcel1.writeInt(i2);
// These own fields are read straight from the object. sponsored is package-private, and this
// wrapper shares its package.
parcel1.writeString(cFBrightcoveVideo$$1.description);
parcel1.writeString(cFBrightcoveVideo$$1.posterUrl);
parcel1.writeString(cFBrightcoveVideo$$1.brightcoveId);
parcel1.writeString(cFBrightcoveVideo$$1.playlistId);
parcel1.writeString(cFBrightcoveVideo$$1.playlistName);
// Stored as 1 or 0; read treats only 1 as true.
parcel1.writeInt(cFBrightcoveVideo$$1.sponsored ? 1 : 0);
java.util.List<com.aldanor.data.DataFromServer> list1 = cFBrightcoveVideo$$1.associatedContent;
// A null list is marked with size -1 so read can tell it apart from an empty list, which writes 0
// and no items. For example, a list of three records writes 3 followed by three framed records.
if (list1 == null) {
parcel1.writeInt(-1);
} else {
parcel1.writeInt(list1.size());
for (com.aldanor.data.DataFromServer item1 : list1) {
// Each item goes through DataFromServer's wrapper with the shared collection, so items keep their
// identity across the whole parcel.
com.aldanor.data.DataFromServer$$Parcelable.write(item1, parcel1, i, identityCollection2);
}
}
// From here on, inherited fields are read through the package helpers, in the order the setters in
// read consume them.
parcel1.writeString(com.aldanor.data.DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FG$name(cFBrightcoveVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(cFBrightcoveVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(cFBrightcoveVideo$$1) ? 1 : 0);
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(cFBrightcoveVideo$$1) ? 1 : 0);
parcel1.writeDouble(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(cFBrightcoveVideo$$1));
// created_at goes through the Date wrapper with the same collection.
java_.util.Date$$Parcelable.write(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(cFBrightcoveVideo$$1), parcel1, i, identityCollection2);
// Despite its name, this local holds the enum. Only its constant name is written, and null stays
// null.
com.aldanor.data.ServerDataType string2 = com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$type(cFBrightcoveVideo$$1);
parcel1.writeString(string2 == null ? null : string2.name());
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(cFBrightcoveVideo$$1) ? 1 : 0);
parcel1.writeDouble(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$score(cFBrightcoveVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(cFBrightcoveVideo$$1));
parcel1.writeString(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(cFBrightcoveVideo$$1));
parcel1.writeString(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(cFBrightcoveVideo$$1));
parcel1.writeString(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(cFBrightcoveVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(cFBrightcoveVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(cFBrightcoveVideo$$1));
parcel1.writeDouble(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(cFBrightcoveVideo$$1));
// id comes last, so read must take it last too.
parcel1.writeString(com.aldanor.data.ShareObject$$PackageHelper.accessShareObject$FG$id(cFBrightcoveVideo$$1));
}
}

@Override
public com.aldanor.data.brightcovevideo.CFBrightcoveVideo getParcel() {
return cFBrightcoveVideo$$0;
}

public static com.aldanor.data.brightcovevideo.CFBrightcoveVideo read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
int i5 = parcel3.readInt();
// A key seen before is a back-reference; the stored object is returned and no fields follow in the
// parcel.
if (identityCollection4.containsKey(i5)) {
// A reserved but unfilled key means the object is needed before it exists, so deserialization
// stops.
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.brightcovevideo.CFBrightcoveVideo) identityCollection4.get(i5);
} else {
// The empty instance is registered before anything is read, so it is known to the collection while
// the list items and the Date are read.
int i6 = identityCollection4.reserve();
com.aldanor.data.brightcovevideo.CFBrightcoveVideo cFBrightcoveVideo$$2 = new com.aldanor.data.brightcovevideo.CFBrightcoveVideo();
identityCollection4.put(i6, cFBrightcoveVideo$$2);
cFBrightcoveVideo$$2.description = parcel3.readString();
cFBrightcoveVideo$$2.posterUrl = parcel3.readString();
cFBrightcoveVideo$$2.brightcoveId = parcel3.readString();
cFBrightcoveVideo$$2.playlistId = parcel3.readString();
cFBrightcoveVideo$$2.playlistName = parcel3.readString();
cFBrightcoveVideo$$2.sponsored = parcel3.readInt() == 1;
// A negative count means the list was null; 0 yields an empty list.
int size1 = parcel3.readInt();
java.util.List<com.aldanor.data.DataFromServer> list1;
if (size1 < 0) {
list1 = null;
} else {
// Whatever List type was written, the list comes back as an ArrayList presized to the count.
list1 = new java.util.ArrayList<com.aldanor.data.DataFromServer>(size1);
for (int j1 = 0; j1 < size1; j1++) {
list1.add(com.aldanor.data.DataFromServer$$Parcelable.read(parcel3, identityCollection4));
}
}
cFBrightcoveVideo$$2.associatedContent = list1;
// Inherited fields are set through the helpers' setters in exactly the order write used.
com.aldanor.data.DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FS$name(cFBrightcoveVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(cFBrightcoveVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(cFBrightcoveVideo$$2, parcel3.readInt() == 1);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(cFBrightcoveVideo$$2, parcel3.readInt() == 1);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(cFBrightcoveVideo$$2, parcel3.readDouble());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(cFBrightcoveVideo$$2, java_.util.Date$$Parcelable.read(parcel3, identityCollection4));
String string2 = parcel3.readString();
// Enum.valueOf throws IllegalArgumentException for a name that is not a ServerDataType constant.
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$type(cFBrightcoveVideo$$2, string2 == null ? null : (com.aldanor.data.ServerDataType) Enum.valueOf(com.aldanor.data.ServerDataType.class, string2));
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(cFBrightcoveVideo$$2, parcel3.readInt() == 1);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$score(cFBrightcoveVideo$$2, parcel3.readDouble());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(cFBrightcoveVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(cFBrightcoveVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(cFBrightcoveVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(cFBrightcoveVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(cFBrightcoveVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(cFBrightcoveVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(cFBrightcoveVideo$$2, parcel3.readDouble());
com.aldanor.data.ShareObject$$PackageHelper.accessShareObject$FS$id(cFBrightcoveVideo$$2, parcel3.readString());
// Stored under the parcel's key so later back-references in this parcel resolve to it.
identityCollection4.put(i5, cFBrightcoveVideo$$2);
return cFBrightcoveVideo$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable>() {
@Override
public com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// Every top-level read gets its own collection, matching writeToParcel.
return new com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable[] newArray(int size) {
// Required by the Parcelable contract; the slots start null.
return new com.aldanor.data.brightcovevideo.CFBrightcoveVideo$$Parcelable[size];
}
};
}
