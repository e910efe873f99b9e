/*
 * Parcels a StatsMyVenues, including the fields it inherits from BaseStats. The layout is the
 * identity key, then number_of_dishes_reviewed_by_chefs and number_of_chefs_reviewed_dishes, then
 * the three inherited counts, then the id array. Stats$$Parcelable calls write and read with its
 * shared IdentityCollection, while writeToParcel and CREATOR each start a fresh one. read must
 * consume the ints in exactly the order write emits them.
 */
package com.aldanor.data.stats;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsMyVenues$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.stats.StatsMyVenues>
{

    private com.aldanor.data.stats.StatsMyVenues statsMyVenues$$0;
    public final static Parcelable.Creator<StatsMyVenues$$Parcelable> CREATOR = new Parcelable.Creator<StatsMyVenues$$Parcelable>() {


        public StatsMyVenues$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each top-level unparcel gets its own identity table, so back-references resolve only
            // within one parcel.
            return new StatsMyVenues$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public StatsMyVenues$$Parcelable[] newArray(int size) {
            return new StatsMyVenues$$Parcelable[size] ;
        }

    }
    ;

    public StatsMyVenues$$Parcelable(com.aldanor.data.stats.StatsMyVenues statsMyVenues$$2) {
        super();
        statsMyVenues$$0 = statsMyVenues$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(statsMyVenues$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.stats.StatsMyVenues statsMyVenues$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // An instance already in the table writes only its key, one int. A repeat reference reads
        // back as the same object instead of a second copy.
        int identity$$0 = identityMap$$0 .getKey(statsMyVenues$$3);
        if ((identity$$0 != -1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(statsMyVenues$$3));
            // The two subclass counts go first, in this order, then the inherited counts. read
            // assigns them in the same sequence, so reordering either side would put values into
            // the wrong fields.
            parcel$$2 .writeInt(statsMyVenues$$3 .number_of_dishes_reviewed_by_chefs);
            parcel$$2 .writeInt(statsMyVenues$$3 .number_of_chefs_reviewed_dishes);
            parcel$$2 .writeInt(statsMyVenues$$3 .number_of_users_saved_and_faved_dishes);
            parcel$$2 .writeInt(statsMyVenues$$3 .number_of_users_faved_dishes);
            parcel$$2 .writeInt(statsMyVenues$$3 .number_of_users_saved_dishes);
            // A null array is written as length -1, and a non-null one as its length followed by
            // its elements. So {3, 5, 8} becomes 3, 3, 5, 8, and an empty array becomes just 0.
            if ((statsMyVenues$$3 .ids_for_users_saved_and_faved_dishes == null)) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(statsMyVenues$$3 .ids_for_users_saved_and_faved_dishes.length);
                int[] array$$0 = statsMyVenues$$3 .ids_for_users_saved_and_faved_dishes;
                int len$$0 = array$$0 .length;
                int i$$0 = 0;
                while (true) {
                    if ((i$$0 >= len$$0)) {
                        break;
                    }
                    int val = array$$0 [i$$0];
                    parcel$$2 .writeInt(val);
                    i$$0 += 1;
                }
            }
        }
    }

    public com.aldanor.data.stats.StatsMyVenues getParcel() {
        return statsMyVenues$$0;
    }

    public static com.aldanor.data.stats.StatsMyVenues read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        com.aldanor.data.stats.StatsMyVenues statsMyVenues$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key still marked reserved stops reading with ParcelerRuntimeException instead of
            // returning an unfinished object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            statsMyVenues$$1 = ((com.aldanor.data.stats.StatsMyVenues) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered under a reserved key before any field is read, and under
            // the parcel's identity at the end. Later references in the same parcel resolve to
            // this object.
            int key$$0 = identityMap$$1 .reserve();
            statsMyVenues$$1 = new com.aldanor.data.stats.StatsMyVenues();
            identityMap$$1 .put(key$$0, statsMyVenues$$1);
            statsMyVenues$$1 .number_of_dishes_reviewed_by_chefs = parcel$$3 .readInt();
            statsMyVenues$$1 .number_of_chefs_reviewed_dishes = parcel$$3 .readInt();
            statsMyVenues$$1 .number_of_users_saved_and_faved_dishes = parcel$$3 .readInt();
            statsMyVenues$$1 .number_of_users_faved_dishes = parcel$$3 .readInt();
            statsMyVenues$$1 .number_of_users_saved_dishes = parcel$$3 .readInt();
            int[] array$$1;
            int length$$1 = parcel$$3 .readInt();
            // Any negative length, not only -1, gives a null array; zero gives an empty one.
            if ((length$$1 < 0)) {
                array$$1 = null;
            } else {
                array$$1 = new int[length$$1];
                int len$$1 = array$$1 .length;
                int i$$1 = 0;
                while (true) {
                    if ((i$$1 >= len$$1)) {
                        break;
                    }
                    array$$1 [i$$1] = parcel$$3 .readInt();
                    i$$1 += 1;
                }
            }
            statsMyVenues$$1 .ids_for_users_saved_and_faved_dishes = array$$1;
            identityMap$$1 .put(identity$$1, statsMyVenues$$1);
        }
        return statsMyVenues$$1;
    }

}
