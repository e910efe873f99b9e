/*
 * Parcels a StatsFollows as an identity key followed by number_of_following and
 * number_of_followers. writeToParcel and CREATOR start their own IdentityCollection.
 * Stats$$Parcelable instead calls the static write and read with the collection it shares, and
 * read must consume the ints in the order write emits them.
 */
package com.aldanor.data.stats;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsFollows$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.stats.StatsFollows>
{

    private com.aldanor.data.stats.StatsFollows statsFollows$$0;
    public final static Parcelable.Creator<StatsFollows$$Parcelable> CREATOR = new Parcelable.Creator<StatsFollows$$Parcelable>() {


        public StatsFollows$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each top-level unparcel gets a fresh identity table, so back-references work only
            // within one parcel.
            return new StatsFollows$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public StatsFollows$$Parcelable[] newArray(int size) {
            return new StatsFollows$$Parcelable[size] ;
        }

    }
    ;

    public StatsFollows$$Parcelable(com.aldanor.data.stats.StatsFollows statsFollows$$2) {
        super();
        statsFollows$$0 = statsFollows$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(statsFollows$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already in the table writes only its key, a single int. A second reference adds
     * nothing more and reads back as the same object.
     */
    public static void write(com.aldanor.data.stats.StatsFollows statsFollows$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(statsFollows$$3);
        if ((identity$$0 != -1)) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            parcel$$2 .writeInt(identityMap$$0 .put(statsFollows$$3));
            parcel$$2 .writeInt(statsFollows$$3 .number_of_following);
            parcel$$2 .writeInt(statsFollows$$3 .number_of_followers);
        }
    }

    public com.aldanor.data.stats.StatsFollows getParcel() {
        return statsFollows$$0;
    }

    public static com.aldanor.data.stats.StatsFollows read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        com.aldanor.data.stats.StatsFollows statsFollows$$1;
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key still marked reserved stops reading with ParcelerRuntimeException instead of
            // returning an unfinished object.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            statsFollows$$1 = ((com.aldanor.data.stats.StatsFollows) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered under a reserved key before its two counts are read, then
            // under the parcel's identity. Later references in the same parcel resolve to this
            // object.
            int key$$0 = identityMap$$1 .reserve();
            statsFollows$$1 = new com.aldanor.data.stats.StatsFollows();
            identityMap$$1 .put(key$$0, statsFollows$$1);
            statsFollows$$1 .number_of_following = parcel$$3 .readInt();
            statsFollows$$1 .number_of_followers = parcel$$3 .readInt();
            identityMap$$1 .put(identity$$1, statsFollows$$1);
        }
        return statsFollows$$1;
    }

}
