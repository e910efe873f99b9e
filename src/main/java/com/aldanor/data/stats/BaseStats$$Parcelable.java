/*
 * Moves a BaseStats through an Android Parcel by wrapping it as a Parcelable. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass the work to the static write and read.
 * Other wrappers call write and read with their own shared collection, so an instance reached more
 * than once is sent only once. The layout is an identity int, three counts, then the id array, and
 * read must consume the ints in exactly the order write emits them.
 */
package com.aldanor.data.stats;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseStats$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.stats.BaseStats>
{

    private com.aldanor.data.stats.BaseStats baseStats$$0;
    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper from a parcel.
     */
    public final static Parcelable.Creator<BaseStats$$Parcelable> CREATOR = new Parcelable.Creator<BaseStats$$Parcelable>() {


        public BaseStats$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each top-level unparcel gets its own identity table, so back-references resolve only
            // within one parcel.
            return new BaseStats$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public BaseStats$$Parcelable[] newArray(int size) {
            return new BaseStats$$Parcelable[size] ;
        }

    }
    ;

    public BaseStats$$Parcelable(com.aldanor.data.stats.BaseStats baseStats$$2) {
        super();
        baseStats$$0 = baseStats$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(baseStats$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity key goes first. An instance already in the table costs one int and nothing
     * more, and it reads back as the same object instead of a copy.
     */
    public static void write(com.aldanor.data.stats.BaseStats baseStats$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(baseStats$$3);
        if ((identity$$0 != -1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(baseStats$$3));
            parcel$$2 .writeInt(baseStats$$3 .number_of_users_saved_and_faved_dishes);
            parcel$$2 .writeInt(baseStats$$3 .number_of_users_faved_dishes);
            parcel$$2 .writeInt(baseStats$$3 .number_of_users_saved_dishes);
            // A null array is written as length -1, and a non-null one as its length followed by
            // each element. So {7, 9} becomes 2, 7, 9, and an empty array becomes just 0.
            if ((baseStats$$3 .ids_for_users_saved_and_faved_dishes == null)) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(baseStats$$3 .ids_for_users_saved_and_faved_dishes.length);
                int[] array$$0 = baseStats$$3 .ids_for_users_saved_and_faved_dishes;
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

    public com.aldanor.data.stats.BaseStats getParcel() {
        return baseStats$$0;
    }

    /**
     * For a key not seen before, this always builds a plain BaseStats and fills in its counts and
     * array. For a key already seen, it returns the stored object, which may be a subclass
     * instance.
     */
    public static com.aldanor.data.stats.BaseStats read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        com.aldanor.data.stats.BaseStats baseStats$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key still marked reserved stops reading with ParcelerRuntimeException instead of
            // handing back an unfinished object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            baseStats$$1 = ((com.aldanor.data.stats.BaseStats) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is put under a reserved key before its fields are read. It is put
            // again under the identity taken from the parcel, so later back-references in the same
            // parcel find it.
            int key$$0 = identityMap$$1 .reserve();
            baseStats$$1 = new com.aldanor.data.stats.BaseStats();
            identityMap$$1 .put(key$$0, baseStats$$1);
            baseStats$$1 .number_of_users_saved_and_faved_dishes = parcel$$3 .readInt();
            baseStats$$1 .number_of_users_faved_dishes = parcel$$3 .readInt();
            baseStats$$1 .number_of_users_saved_dishes = parcel$$3 .readInt();
            int[] array$$1;
            int length$$1 = parcel$$3 .readInt();
            // Any negative length, not only -1, reads back as a null array; zero gives an empty
            // array.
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
            baseStats$$1 .ids_for_users_saved_and_faved_dishes = array$$1;
            identityMap$$1 .put(identity$$1, baseStats$$1);
        }
        return baseStats$$1;
    }

}
