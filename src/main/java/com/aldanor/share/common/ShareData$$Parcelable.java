/*
 * Parceler wrapper that writes and reads a ShareData to and from an Android Parcel. An
 * IdentityCollection gives each instance an integer identity, so an instance written twice is
 * stored once and comes back as the same object. Fields are written in the order image URI,
 * subject, text, and read in that same order.
 */
package com.aldanor.share.common;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ShareData$$Parcelable implements Parcelable, ParcelWrapper<com.aldanor.share.common.ShareData> {

    /**
     * The wrapped instance, returned by getParcel.
     */
    private com.aldanor.share.common.ShareData shareData$$0;

    public ShareData$$Parcelable(com.aldanor.share.common.ShareData shareData) {
        shareData$$0 = shareData;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity collection.
        write(shareData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.share.common.ShareData shareData, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(shareData);
        // An instance already seen in this write is stored only as its identity number.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // A new identity is followed by the fields. read must consume them in exactly this
            // order.
            parcel.writeInt(identityCollection.put(shareData));
            parcel.writeParcelable(shareData.mImageUrl, flags);
            parcel.writeString(shareData.mSubject);
            parcel.writeString(shareData.mText);
        }
    }

    public int describeContents() {
        // Returns 0, meaning the content has no special objects such as file descriptors.
        return 0;
    }

    public com.aldanor.share.common.ShareData getParcel() {
        return shareData$$0;
    }

    public static com.aldanor.share.common.ShareData read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the instance already built. If its slot is still reserved, the
        // instance refers to itself while being built, and reading fails.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.aldanor.share.common.ShareData) identityCollection.get(identity);
        } else {
            // The slot is reserved and the empty instance stored before its fields are read, so
            // nested references can be resolved or detected.
            int reservedIndex = identityCollection.reserve();
            com.aldanor.share.common.ShareData shareData = new com.aldanor.share.common.ShareData();
            identityCollection.put(reservedIndex, shareData);
            shareData.mImageUrl = ((android.net.Uri) parcel.readParcelable(ShareData$$Parcelable.class.getClassLoader()));
            shareData.mSubject = parcel.readString();
            shareData.mText = parcel.readString();
            // The instance is also stored under the identity read from the parcel, so later
            // references to that number return it.
            identityCollection.put(identity, shareData);
            return shareData;
        }
    }

    public static final android.os.Parcelable.Creator<ShareData$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ShareData$$Parcelable>() {
        @Override
        public ShareData$$Parcelable[] newArray(int size) {
            return new ShareData$$Parcelable[size];
        }

        @Override
        public ShareData$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each parcel is read with its own identity collection, matching writeToParcel.
            return new ShareData$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
    };
}
