/*
 * Lets a NewDishRequest travel inside a Bundle or Intent as a Parcelable, which is how
 * Parcels.wrap and Parcels.unwrap move it between screens. Writing records an identity number for
 * each instance before its fields. Reading uses that number to return an instance already rebuilt
 * instead of making a second copy. Both sides must handle the three strings in the same order:
 * imageUri, venueId, dishName.
 */
package com.aldanor.newpost.newdish;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewDishRequest$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.newpost.newdish.NewDishRequest>
{

    /**
     * Android uses this creator to rebuild the wrapper from a parcel, starting each read with an
     * empty identity map.
     */
    public static final Parcelable.Creator<NewDishRequest$$Parcelable> CREATOR = new Parcelable.Creator<NewDishRequest$$Parcelable>() {


        @Override
        public NewDishRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new NewDishRequest$$Parcelable((com.aldanor.newpost.newdish.NewDishRequest) com.aldanor.newpost.newdish.NewDishRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NewDishRequest$$Parcelable[] newArray(int size) {
            return new NewDishRequest$$Parcelable[size] ;
        }

    } ;
    private com.aldanor.newpost.newdish.NewDishRequest newDishRequest$$0;

    public NewDishRequest$$Parcelable(com.aldanor.newpost.newdish.NewDishRequest newDishRequest$$1) {
        newDishRequest$$0 = newDishRequest$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(newDishRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.newpost.newdish.NewDishRequest newDishRequest$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an instance not yet written. An instance that repeats is written
        // as its identity number alone, with no fields.
        int identity$$0 = identityMap$$0 .getKey(newDishRequest$$2);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put assigns a new number, which is written before the fields so read can match it.
            parcel$$1 .writeInt(identityMap$$0 .put(newDishRequest$$2));
            parcel$$1 .writeString(newDishRequest$$2 .imageUri);
            parcel$$1 .writeString(newDishRequest$$2 .venueId);
            parcel$$1 .writeString(newDishRequest$$2 .dishName);
        }
    }

    @Override
    public int describeContents() {
        // The parcel holds no special objects such as file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public com.aldanor.newpost.newdish.NewDishRequest getParcel() {
        return newDishRequest$$0;
    }

    public static com.aldanor.newpost.newdish.NewDishRequest read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        NewDishRequest newDishRequest$$3;
        com.aldanor.newpost.newdish.NewDishRequest newDishRequest$$4;
        // A number already in the map refers to an instance read earlier from this same parcel.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved entry is an instance still being built, so reaching it again means it
            // refers to itself during construction.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            newDishRequest$$4 = ((com.aldanor.newpost.newdish.NewDishRequest) identityMap$$1 .get(identity$$1));
        } else {
            // A slot is reserved and filled before the fields are read. The object is then also
            // stored under the number read from the parcel, so later references to that number
            // resolve to it.
            int reserve$$1 = identityMap$$1 .reserve();
            newDishRequest$$3 = new NewDishRequest();
            identityMap$$1 .put(reserve$$1, newDishRequest$$3);
            newDishRequest$$3 .imageUri = parcel$$2 .readString();
            newDishRequest$$3 .venueId = parcel$$2 .readString();
            newDishRequest$$3 .dishName = parcel$$2 .readString();
            com.aldanor.newpost.newdish.NewDishRequest newDishRequest$$5 = newDishRequest$$3;
            identityMap$$1 .put(identity$$1, newDishRequest$$5);
            newDishRequest$$4 = newDishRequest$$5;
        }
        return newDishRequest$$4;
    }

}
