/*
 * Parcels a Stats together with its four nested objects. write and read handle, in the same order:
 * the identity key, number_of_dishes_reviewed_by_chefs, my_reviews, my_venues, by_users and
 * follows through their own wrappers, and last number_of_chefs_reviewed_dishes. One
 * IdentityCollection is passed through every nested call. An instance held by two of these fields
 * is therefore written once and read back as one shared object.
 */
package com.aldanor.data.stats;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Stats$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.stats.Stats>
{

    private com.aldanor.data.stats.Stats stats$$0;
    public final static Parcelable.Creator<Stats$$Parcelable> CREATOR = new Parcelable.Creator<Stats$$Parcelable>() {


        public Stats$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each top-level unparcel starts an empty identity table, so sharing is only detected
            // within one parcel.
            return new Stats$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public Stats$$Parcelable[] newArray(int size) {
            return new Stats$$Parcelable[size] ;
        }

    }
    ;

    public Stats$$Parcelable(com.aldanor.data.stats.Stats stats$$2) {
        super();
        stats$$0 = stats$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(stats$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Nested objects go through each type's static write, which emits only ints and no class name.
     * read must therefore call the matching wrappers in this same order.
     */
    public static void write(com.aldanor.data.stats.Stats stats$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(stats$$3);
        if ((identity$$0 != -1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(stats$$3));
            parcel$$2 .writeInt(stats$$3 .number_of_dishes_reviewed_by_chefs);
            // by_users is written with BaseStats$$Parcelable. If it holds the same instance as
            // my_reviews or my_venues, which both extend BaseStats, only that instance's identity
            // key is written here.
            com.aldanor.data.stats.StatsMyReviews$$Parcelable.write(stats$$3 .my_reviews, parcel$$2, flags, identityMap$$0);
            com.aldanor.data.stats.StatsMyVenues$$Parcelable.write(stats$$3 .my_venues, parcel$$2, flags, identityMap$$0);
            com.aldanor.data.stats.BaseStats$$Parcelable.write(stats$$3 .by_users, parcel$$2, flags, identityMap$$0);
            com.aldanor.data.stats.StatsFollows$$Parcelable.write(stats$$3 .follows, parcel$$2, flags, identityMap$$0);
            parcel$$2 .writeInt(stats$$3 .number_of_chefs_reviewed_dishes);
        }
    }

    public com.aldanor.data.stats.Stats getParcel() {
        return stats$$0;
    }

    public static com.aldanor.data.stats.Stats read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        com.aldanor.data.stats.Stats stats$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key still marked reserved stops reading with ParcelerRuntimeException instead of
            // returning an unfinished Stats.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            stats$$1 = ((com.aldanor.data.stats.Stats) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered under a reserved key before the nested reads, and under
            // the parcel's identity after them. Later references in the same parcel then resolve
            // to this object.
            int key$$0 = identityMap$$1 .reserve();
            stats$$1 = new com.aldanor.data.stats.Stats();
            identityMap$$1 .put(key$$0, stats$$1);
            stats$$1 .number_of_dishes_reviewed_by_chefs = parcel$$3 .readInt();
            stats$$1 .my_reviews = com.aldanor.data.stats.StatsMyReviews$$Parcelable.read(parcel$$3, identityMap$$1);
            stats$$1 .my_venues = com.aldanor.data.stats.StatsMyVenues$$Parcelable.read(parcel$$3, identityMap$$1);
            stats$$1 .by_users = com.aldanor.data.stats.BaseStats$$Parcelable.read(parcel$$3, identityMap$$1);
            stats$$1 .follows = com.aldanor.data.stats.StatsFollows$$Parcelable.read(parcel$$3, identityMap$$1);
            stats$$1 .number_of_chefs_reviewed_dishes = parcel$$3 .readInt();
            identityMap$$1 .put(identity$$1, stats$$1);
        }
        return stats$$1;
    }

}
