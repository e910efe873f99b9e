/*
 * Flattens a SavedListViewObject into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance met twice in one pass is written once and afterwards
 * referred to by its identity number. CREATOR reads through read, and writeToParcel writes through
 * write, each with a fresh collection. read and write must keep the same order: identity,
 * imageUrl, subtitle, typeTitle, title, roundImage.
 */
package com.aldanor.detail_screens.savedlistprofile.savedListObject;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SavedListViewObject$$Parcelable implements Parcelable,
        ParcelWrapper<SavedListViewObject> {

    public static final Parcelable.Creator<SavedListViewObject$$Parcelable> CREATOR
            = new Creator<SavedListViewObject$$Parcelable>() {
        @Override
        public SavedListViewObject$$Parcelable createFromParcel(Parcel parcel) {
            return new SavedListViewObject$$Parcelable(read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public SavedListViewObject$$Parcelable[] newArray(int size) {
            return new SavedListViewObject$$Parcelable[size];
        }
    };
    private SavedListViewObject viewObject;

    public SavedListViewObject$$Parcelable(SavedListViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static SavedListViewObject read(Parcel parcel,
                                           IdentityCollection identityCollection) {
        SavedListViewObject savedListViewObject;

        // Every record starts with an identity int. An identity already in the collection means
        // its fields were read earlier, so only the existing instance is returned.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity that is not yet filled means its object is still being built
            // further up the stack, so a reference back to it cannot be resolved.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            savedListViewObject = (SavedListViewObject) identityCollection.get(identity);
        } else {
            // The new instance is put under a reserved key before its fields are read, then stored
            // again under the identity taken from the parcel.
            int key = identityCollection.reserve();
            savedListViewObject = new SavedListViewObject();
            identityCollection.put(key, savedListViewObject);
            savedListViewObject.imageUrl = parcel.readString();
            savedListViewObject.subtitle = parcel.readString();
            savedListViewObject.typeTitle = parcel.readString();
            savedListViewObject.title = parcel.readString();
            // Booleans travel as 1 for true and 0 for false, matching write.
            savedListViewObject.roundImage = parcel.readInt() == 1;
            identityCollection.put(identity, savedListViewObject);
        }

        return savedListViewObject;
    }

    public static void write(SavedListViewObject
                                     viewObject, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity;

        // getKey gives -1 for an object not yet written in this pass. Otherwise only its identity
        // is written, so a second reference to the same object in one parcel costs a single int.
        identity = identityCollection.getKey(viewObject);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(viewObject));
            parcel.writeString(viewObject.imageUrl);
            parcel.writeString(viewObject.subtitle);
            parcel.writeString(viewObject.typeTitle);
            parcel.writeString(viewObject.title);
            parcel.writeInt(viewObject.roundImage ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SavedListViewObject getParcel() {
        return viewObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(viewObject, parcel, flags, new IdentityCollection());
    }
}
