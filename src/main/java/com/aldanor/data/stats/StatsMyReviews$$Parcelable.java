/*
 * Parcels a StatsMyReviews, including the fields it inherits from BaseStats. The layout is the
 * identity key, number_of_dishes_i_reviewed, the three inherited counts, then the id array. It
 * differs from BaseStats$$Parcelable's layout only by that leading count, so one reader cannot
 * decode the other's bytes. Stats$$Parcelable calls write and read with a shared
 * IdentityCollection, while writeToParcel and CREATOR start fresh ones.
 */
package com.aldanor.data.stats;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsMyReviews$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.stats.StatsMyReviews>
{

    private com.aldanor.data.stats.StatsMyReviews statsMyReviews$$0;
    public final static Parcelable.Creator<StatsMyReviews$$Parcelable> CREATOR = new Parcelable.Creator<StatsMyReviews$$Parcelable>() {


        public StatsMyReviews$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each top-level unparcel starts an empty identity table, so sharing is only detected
            // within one parcel.
            return new StatsMyReviews$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public StatsMyReviews$$Parcelable[] newArray(int size) {
            return new StatsMyReviews$$Parcelable[size] ;
        }

    }
    ;

    public StatsMyReviews$$Parcelable(com.aldanor.data.stats.StatsMyReviews statsMyReviews$$2) {
        super();
        statsMyReviews$$0 = statsMyReviews$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(statsMyReviews$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already in the table writes only its key. A second reference costs one int and
     * reads back as the same object, not a copy.
     */
    public static void write(com.aldanor.data.stats.StatsMyReviews statsMyReviews$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(statsMyReviews$$3);
        if ((identity$$0 != -1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(statsMyReviews$$3));
            // The subclass's own count is written before the inherited ones, and read takes them
            // in the same order. Swapping any two would shift every later int.
            parcel$$2 .writeInt(statsMyReviews$$3 .number_of_dishes_i_reviewed);
            parcel$$2 .writeInt(statsMyReviews$$3 .number_of_users_saved_and_faved_dishes);
            parcel$$2 .writeInt(statsMyReviews$$3 .number_of_users_faved_dishes);
            parcel$$2 .writeInt(statsMyReviews$$3 .number_of_users_saved_dishes);
            // A null array is written as length -1, and a non-null one as its length followed by
            // its elements. So {4} becomes 1, 4, and an empty array becomes just 0.
            if ((statsMyReviews$$3 .ids_for_users_saved_and_faved_dishes == null)) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(statsMyReviews$$3 .ids_for_users_saved_and_faved_dishes.length);
                int[] array$$0 = statsMyReviews$$3 .ids_for_users_saved_and_faved_dishes;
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

    public com.aldanor.data.stats.StatsMyReviews getParcel() {
        return statsMyReviews$$0;
    }

    public static com.aldanor.data.stats.StatsMyReviews read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        com.aldanor.data.stats.StatsMyReviews statsMyReviews$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key still marked reserved stops reading with ParcelerRuntimeException instead of
            // handing back an unfinished object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            statsMyReviews$$1 = ((com.aldanor.data.stats.StatsMyReviews) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is put under a reserved key before its fields are read, and finally
            // under the identity read from the parcel. Later back-references in the same parcel
            // then find it.
            int key$$0 = identityMap$$1 .reserve();
            statsMyReviews$$1 = new com.aldanor.data.stats.StatsMyReviews();
            identityMap$$1 .put(key$$0, statsMyReviews$$1);
            statsMyReviews$$1 .number_of_dishes_i_reviewed = parcel$$3 .readInt();
            statsMyReviews$$1 .number_of_users_saved_and_faved_dishes = parcel$$3 .readInt();
            statsMyReviews$$1 .number_of_users_faved_dishes = parcel$$3 .readInt();
            statsMyReviews$$1 .number_of_users_saved_dishes = parcel$$3 .readInt();
            int[] array$$1;
            int length$$1 = parcel$$3 .readInt();
            // Any negative length reads back as a null array; zero gives an empty array.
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
            statsMyReviews$$1 .ids_for_users_saved_and_faved_dishes = array$$1;
            identityMap$$1 .put(identity$$1, statsMyReviews$$1);
        }
        return statsMyReviews$$1;
    }

}
