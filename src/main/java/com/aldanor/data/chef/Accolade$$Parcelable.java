/*
 * Writes an Accolade into an Android Parcel and rebuilds it, so accolades can travel in Intents
 * and Bundles on their own or nested inside a Chef. The static write and read methods take a
 * shared IdentityCollection. An object already seen in the same pass is emitted as just its
 * identity int, and on reading that int resolves back to the same instance. Both methods must
 * handle the four fields in exactly the same order.
 */
package com.aldanor.data.chef;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Accolade$$Parcelable implements Parcelable, ParcelWrapper<Accolade> {

    /**
     * Accolade held by this wrapper; writeToParcel serializes it and getParcel hands it back after
     * CREATOR has rebuilt it.
     */
    private Accolade accolade$$0;

    public Accolade$$Parcelable(Accolade accolade$$2) {
        accolade$$0 = accolade$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh identity collection per top-level write means back-references are shared only
        // within this one parcel.
        write(accolade$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Accolade accolade$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        // getKey returns -1 when this Accolade has not been written yet in this pass. Otherwise
        // the earlier identity is reused.
        int identity$$0 = identityMap$$1.getKey(accolade$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // The first write emits the newly assigned identity and then the fields. If the same
            // Accolade appears twice in a list, the second occurrence costs only one int.
            parcel$$0.writeInt(identityMap$$1.put(accolade$$1));
            // Field order here (subtitle, priority, title, sub_priority) is the wire format; read
            // consumes exactly this sequence.
            parcel$$0.writeString(accolade$$1.subtitle);
            parcel$$0.writeInt(accolade$$1.priority);
            parcel$$0.writeString(accolade$$1.title);
            parcel$$0.writeInt(accolade$$1.sub_priority);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Accolade getParcel() {
        return accolade$$0;
    }

    public static final Parcelable.Creator<Accolade$$Parcelable> CREATOR = new Parcelable.Creator<Accolade$$Parcelable>() {

        @Override
        public Accolade$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Accolade$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Accolade$$Parcelable[] newArray(int size) {
            return new Accolade$$Parcelable[size];
        }
    };

    public static Accolade read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        int identity$$1 = parcel$$1.readInt();
        // A known identity is a back-reference. A reserved but unfinished entry means an object is
        // being read while it is still under construction, so the read stops with an exception.
        if (identityMap$$0.containsKey(identity$$1)) {
            if (identityMap$$0.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Accolade)identityMap$$0.get(identity$$1);
        } else {
            // The fresh instance is registered under a reserved key before its fields are read.
            int key$$0 = identityMap$$0.reserve();
            Accolade accolade;
            accolade = new Accolade();
            identityMap$$0.put(key$$0, accolade);
            accolade.subtitle = parcel$$1.readString();
            accolade.priority = parcel$$1.readInt();
            accolade.title = parcel$$1.readString();
            accolade.sub_priority = parcel$$1.readInt();
            // Storing under the identity read from the stream lets later back-references to it
            // return this same instance.
            identityMap$$0.put(identity$$1, accolade);
            return accolade;
        }
    }
}
