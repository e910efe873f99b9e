/*
 * Packs a CFVideo into an Android Parcel and rebuilds it: an identity key, the video's own title
 * and image, then the DataFromServer fields and the ShareObject id through their PackageHelper
 * accessors. read must mirror that sequence exactly, value for value and type for type. The nested
 * StoryImage and Date are passed the same IdentityCollection, so an image or date shared by
 * several objects in one parcel is written once and restored as one shared instance.
 */
package com.aldanor.data.video;

import android.os.Parcelable;

/**
 * Parcelable wrapper for CFVideo. write and read must handle the fields in exactly the same order and types, because a Parcel holds no field names.
 */
public class CFVideo$$Parcelable
implements
Parcelable,
org.parceler.ParcelWrapper<com.aldanor.data.video.CFVideo>
{

private com.aldanor.data.video.CFVideo cFVideo$$0;

public CFVideo$$Parcelable(com.aldanor.data.video.CFVideo p0) {
cFVideo$$0 = p0;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel0, int flags) {
write(cFVideo$$0, parcel0, flags, new org.parceler.IdentityCollection());
}

/**
 * The int flags argument is forwarded unchanged to the nested StoryImage and Date writers.
 */
public static void write(com.aldanor.data.video.CFVideo cFVideo$$1, android.os.Parcel parcel1, int i, org.parceler.IdentityCollection identityCollection2) {
int i2 = identityCollection2.getKey(cFVideo$$1);
if (i2 != -1) {
parcel1.writeInt(i2);
} else {
i2 = identityCollection2.put(cFVideo$$1);
parcel1.writeInt(i2);
parcel1.writeString(cFVideo$$1.title);
// The image goes through its own wrapper with this collection, so it is written as a key and
// fields, or as a key alone when that image was already seen.
com.aldanor.data.story.StoryImage$$Parcelable.write(cFVideo$$1.image, parcel1, i, identityCollection2);
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(cFVideo$$1));
// Booleans travel as ints, 1 for true and 0 for false; read turns them back with == 1, so any
// other value would read as false.
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(cFVideo$$1) ? 1 : 0);
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(cFVideo$$1) ? 1 : 0);
parcel1.writeDouble(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(cFVideo$$1));
java_.util.Date$$Parcelable.write(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(cFVideo$$1), parcel1, i, identityCollection2);
// The enum is written by its name(), or as a null string when unset, so read can restore it with
// Enum.valueOf; a name with no matching ServerDataType constant makes Enum.valueOf throw
// IllegalArgumentException.
com.aldanor.data.ServerDataType string1 = com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$type(cFVideo$$1);
parcel1.writeString(string1 == null ? null : string1.name());
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(cFVideo$$1) ? 1 : 0);
// score and latitude are both doubles, so swapping their order on one side only would not fail but
// would silently mix the two values.
parcel1.writeDouble(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$score(cFVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(cFVideo$$1));
parcel1.writeString(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(cFVideo$$1));
parcel1.writeString(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(cFVideo$$1));
parcel1.writeString(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(cFVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(cFVideo$$1));
parcel1.writeInt(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(cFVideo$$1));
parcel1.writeDouble(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(cFVideo$$1));
// The ShareObject id comes last on both sides; anything added after it in write must be read after
// it too.
parcel1.writeString(com.aldanor.data.ShareObject$$PackageHelper.accessShareObject$FG$id(cFVideo$$1));
}
}

@Override
public com.aldanor.data.video.CFVideo getParcel() {
return cFVideo$$0;
}

public static com.aldanor.data.video.CFVideo read(android.os.Parcel parcel3, org.parceler.IdentityCollection identityCollection4) {
// The key read here is the one write emitted first; a known key returns the already built video
// without reading any further values.
int i5 = parcel3.readInt();
if (identityCollection4.containsKey(i5)) {
if (identityCollection4.isReserved(i5)) {
			throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
return (com.aldanor.data.video.CFVideo) identityCollection4.get(i5);
} else {
int i6 = identityCollection4.reserve();
com.aldanor.data.video.CFVideo cFVideo$$2 = new com.aldanor.data.video.CFVideo();
// The video is registered before any nested read, then its fields are restored in write's order.
identityCollection4.put(i6, cFVideo$$2);
cFVideo$$2.title = parcel3.readString();
cFVideo$$2.image = com.aldanor.data.story.StoryImage$$Parcelable.read(parcel3, identityCollection4);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(cFVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(cFVideo$$2, parcel3.readInt() == 1);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(cFVideo$$2, parcel3.readInt() == 1);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(cFVideo$$2, parcel3.readDouble());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(cFVideo$$2, java_.util.Date$$Parcelable.read(parcel3, identityCollection4));
String string1 = parcel3.readString();
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$type(cFVideo$$2, string1 == null ? null : (com.aldanor.data.ServerDataType) Enum.valueOf(com.aldanor.data.ServerDataType.class, string1));
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(cFVideo$$2, parcel3.readInt() == 1);
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$score(cFVideo$$2, parcel3.readDouble());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(cFVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(cFVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(cFVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(cFVideo$$2, parcel3.readString());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(cFVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(cFVideo$$2, parcel3.readInt());
com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(cFVideo$$2, parcel3.readDouble());
com.aldanor.data.ShareObject$$PackageHelper.accessShareObject$FS$id(cFVideo$$2, parcel3.readString());
// Only after every field is set is the video stored under the parcel's key, the key that later
// references to it carry.
identityCollection4.put(i5, cFVideo$$2);
return cFVideo$$2;
}
}

public static final android.os.Parcelable.Creator<com.aldanor.data.video.CFVideo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.video.CFVideo$$Parcelable>() {
@Override
public com.aldanor.data.video.CFVideo$$Parcelable createFromParcel(android.os.Parcel parcel8) {
// Each createFromParcel call starts its own IdentityCollection, matching the fresh one
// writeToParcel creates.
return new com.aldanor.data.video.CFVideo$$Parcelable(read(parcel8, new org.parceler.IdentityCollection()));
}

@Override
public com.aldanor.data.video.CFVideo$$Parcelable[] newArray(int size) {
return new com.aldanor.data.video.CFVideo$$Parcelable[size];
}
};
}
