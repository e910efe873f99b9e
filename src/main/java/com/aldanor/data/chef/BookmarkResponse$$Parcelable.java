/*
 * Writes a BookmarkResponse into an Android Parcel as eight strings and rebuilds it from them. It
 * uses the same identity scheme as the other wrappers: each object is tagged with an int from a
 * shared IdentityCollection, and a repeat reference is written as that int alone. write and read
 * must visit the fields in the same order, or every later string lands in the wrong field.
 */
package com.aldanor.data.chef;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BookmarkResponse$$Parcelable implements Parcelable, ParcelWrapper<BookmarkResponse> {

    /**
     * Response held by this wrapper, set by the constructor or by CREATOR.createFromParcel.
     */
    private BookmarkResponse bookmarkResponse$$0;

    public BookmarkResponse$$Parcelable(BookmarkResponse bookmarkResponse$$2) {
        bookmarkResponse$$0 = bookmarkResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a new identity collection, so identities are not shared
        // across separate parcels.
        write(bookmarkResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BookmarkResponse bookmarkResponse$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        // A result other than -1 means this object was already written in this pass, so only its
        // identity is emitted.
        int identity$$0 = identityMap$$1.getKey(bookmarkResponse$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // put assigns a new identity that is written first. The reader uses it to register the
            // rebuilt object.
            parcel$$0.writeInt(identityMap$$1.put(bookmarkResponse$$1));
            // All eight fields are nullable strings written with writeString, so null values
            // round-trip as null. The order user_list_id, type, updated_at, user_id,
            // resource_type, resource_id, created_at, id defines the layout.
            parcel$$0.writeString(bookmarkResponse$$1.user_list_id);
            parcel$$0.writeString(bookmarkResponse$$1.type);
            parcel$$0.writeString(bookmarkResponse$$1.updated_at);
            parcel$$0.writeString(bookmarkResponse$$1.user_id);
            parcel$$0.writeString(bookmarkResponse$$1.resource_type);
            parcel$$0.writeString(bookmarkResponse$$1.resource_id);
            parcel$$0.writeString(bookmarkResponse$$1.created_at);
            parcel$$0.writeString(bookmarkResponse$$1.id);
        }
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors in the flattened form.
        return 0;
    }

    public BookmarkResponse getParcel() {
        return bookmarkResponse$$0;
    }

    public static final Parcelable.Creator<BookmarkResponse$$Parcelable> CREATOR = new Parcelable.Creator<BookmarkResponse$$Parcelable>() {

        @Override
        public BookmarkResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Android calls this through CREATOR when unparcelling; the new identity collection
            // scopes back-references to this single parcel.
            return new BookmarkResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public BookmarkResponse$$Parcelable[] newArray(int size) {
            // Required by Parcelable.Creator for array unparcelling; elements start as null.
            return new BookmarkResponse$$Parcelable[size];
        }
    };

    public static BookmarkResponse read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        int identity$$1 = parcel$$1.readInt();
        // A known identity returns the existing instance, unless it is only reserved. In that case
        // an object is referenced before its construction finished, and an exception is thrown.
        if (identityMap$$0.containsKey(identity$$1)) {
            if (identityMap$$0.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BookmarkResponse)identityMap$$0.get(identity$$1);
        } else {
            // Reserving a key and storing the empty instance before reading fields follows the
            // same pattern the nested-object wrappers rely on.
            int key$$0 = identityMap$$0.reserve();
            BookmarkResponse bookmarkResponse;
            bookmarkResponse = new BookmarkResponse();
            identityMap$$0.put(key$$0, bookmarkResponse);
            bookmarkResponse.user_list_id = parcel$$1.readString();
            bookmarkResponse.type = parcel$$1.readString();
            bookmarkResponse.updated_at = parcel$$1.readString();
            bookmarkResponse.user_id = parcel$$1.readString();
            bookmarkResponse.resource_type = parcel$$1.readString();
            bookmarkResponse.resource_id = parcel$$1.readString();
            bookmarkResponse.created_at = parcel$$1.readString();
            bookmarkResponse.id = parcel$$1.readString();
            // Registration under the stream's identity lets any later repeat of that identity
            // resolve to this object.
            identityMap$$0.put(identity$$1, bookmarkResponse);
            return bookmarkResponse;
        }
    }
}
