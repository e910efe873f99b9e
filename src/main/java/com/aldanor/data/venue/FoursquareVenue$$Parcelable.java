/*
 * Serializes a FoursquareVenue to and from an Android Parcel using Parceler's identity tracking.
 * The CREATOR and writeToParcel begin each top-level read or write with a fresh
 * IdentityCollection, then call the static read and write, which other generated wrappers can also
 * call for nested objects. write emits an identity key and, the first time an instance is seen in
 * that collection, all of its fields. read consumes the key and either returns the instance
 * already built for it or builds a new one, filling the fields in exactly the same order.
 * Superclass fields are reached through the package helper accessors.
 */
package com.aldanor.data.venue;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServerWithNameField$$PackageHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;

import java.util.ArrayList;
import java.util.List;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FoursquareVenue$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.venue.FoursquareVenue>
{

    /**
     * The wrapped venue, set by the constructor and returned by getParcel.
     */
    private com.aldanor.data.venue.FoursquareVenue foursquareVenue$$0;
    /**
     * Android finds this public static CREATOR field by name when it rebuilds the wrapper from a
     * parcel.
     */
    public final static FoursquareVenue$$Parcelable.Creator<FoursquareVenue$$Parcelable> CREATOR = new Creator<FoursquareVenue$$Parcelable>() {


        @Override
        public FoursquareVenue$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A new IdentityCollection means identity keys are resolved only against objects read
            // from this parcel.
            return new FoursquareVenue$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public FoursquareVenue$$Parcelable[] newArray(int size) {
            return new FoursquareVenue$$Parcelable[size] ;
        }

    }
    ;

    public FoursquareVenue$$Parcelable(com.aldanor.data.venue.FoursquareVenue foursquareVenue$$2) {
        foursquareVenue$$0 = foursquareVenue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Mirrors createFromParcel: identity keys are assigned fresh for each top-level write.
        write(foursquareVenue$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.venue.FoursquareVenue foursquareVenue$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this instance has not yet been written through this collection. If
        // the same venue is written twice, the second write emits only its key.
        int identity$$0 = identityMap$$0 .getKey(foursquareVenue$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // The venue is registered before its fields are written, so a nested reference back to
            // it is written as a bare key instead of recursing forever.
            parcel$$2 .writeInt(identityMap$$0 .put(foursquareVenue$$1));
            // Every value from here on must stay in the same order as the reads in read; moving or
            // adding one shifts every later value.
            FoursquarePrice$$Parcelable.write(foursquareVenue$$1 .price, parcel$$2, flags$$0, identityMap$$0);
            CFCoordinates$$Parcelable.write(foursquareVenue$$1 .coordinates, parcel$$2, flags$$0, identityMap$$0);
            FoursquareLocation$$Parcelable.write(foursquareVenue$$1 .location, parcel$$2, flags$$0, identityMap$$0);
            // -1 marks a null list, while an empty list writes 0 and is read back as an empty
            // ArrayList.
            if (foursquareVenue$$1 .categories == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(foursquareVenue$$1 .categories.size());
                for (FoursquareCategory foursquareCategory: foursquareVenue$$1 .categories) {
                    FoursquareCategory$$Parcelable.write(foursquareCategory, parcel$$2, flags$$0, identityMap$$0);
                }
            }
            parcel$$2 .writeString(DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FG$name(foursquareVenue$$1));
            parcel$$2 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(foursquareVenue$$1));
            // Booleans travel as 1 or 0; read treats only 1 as true.
            parcel$$2 .writeInt(((DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(foursquareVenue$$1))?1 : 0));
            parcel$$2 .writeInt(((DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(foursquareVenue$$1))?1 : 0));
            parcel$$2 .writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(foursquareVenue$$1));
            // created_at goes through the Date wrapper and shares this identity map.
            Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(foursquareVenue$$1), parcel$$2, flags$$0, identityMap$$0);
            ServerDataType serverDataType$$0 = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(foursquareVenue$$1);
            // The enum travels as its constant name, and a null type is written as a null string.
            parcel$$2 .writeString(((serverDataType$$0 == null)?null:serverDataType$$0 .name()));
            parcel$$2 .writeInt(((DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(foursquareVenue$$1))?1 : 0));
            parcel$$2 .writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(foursquareVenue$$1));
            parcel$$2 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(foursquareVenue$$1));
            parcel$$2 .writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(foursquareVenue$$1));
            parcel$$2 .writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(foursquareVenue$$1));
            parcel$$2 .writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(foursquareVenue$$1));
            parcel$$2 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(foursquareVenue$$1));
            parcel$$2 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(foursquareVenue$$1));
            parcel$$2 .writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(foursquareVenue$$1));
            parcel$$2 .writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(foursquareVenue$$1));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.aldanor.data.venue.FoursquareVenue getParcel() {
        return foursquareVenue$$0;
    }

    public static com.aldanor.data.venue.FoursquareVenue read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        // This key is the one write emitted, either new or repeated.
        int identity$$1 = parcel$$3 .readInt();
        com.aldanor.data.venue.FoursquareVenue foursquareVenue$$3;
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an instance that is still being built, so it cannot be
            // returned and deserialization stops.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key seen earlier yields the same instance, which keeps shared references shared
            // after the round trip.
            foursquareVenue$$3 = ((com.aldanor.data.venue.FoursquareVenue) identityMap$$1 .get(identity$$1));
        } else {
            // The empty venue is stored under a reserved key before its nested objects are read,
            // so references back to it can resolve.
            int identity$$2 = identityMap$$1 .reserve();
            foursquareVenue$$3 = new com.aldanor.data.venue.FoursquareVenue();
            identityMap$$1 .put(identity$$2, foursquareVenue$$3);
            // The reads must follow the exact order of the writes in write.
            foursquareVenue$$3 .price = FoursquarePrice$$Parcelable.read(parcel$$3, identityMap$$1);
            foursquareVenue$$3 .coordinates = CFCoordinates$$Parcelable.read(parcel$$3, identityMap$$1);
            foursquareVenue$$3 .location = FoursquareLocation$$Parcelable.read(parcel$$3, identityMap$$1);
            int int$$0 = parcel$$3 .readInt();
            List<FoursquareCategory> list$$0;
            // Only the -1 written for a null list is negative.
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                // Presized to the count that was written; for example, 2 is followed by two
                // category records.
                List<FoursquareCategory> _foursquareCategoryList = new ArrayList<FoursquareCategory>(int$$0);
                for (int int$$1 = 0; (int$$1 < int$$0); int$$1 ++) {
                    FoursquareCategory foursquareCategory;
                    foursquareCategory = FoursquareCategory$$Parcelable.read(parcel$$3, identityMap$$1);
                    _foursquareCategoryList .add(foursquareCategory);
                }
                list$$0 = _foursquareCategoryList;
            }
            foursquareVenue$$3 .categories = list$$0;
            DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FS$name(foursquareVenue$$3, parcel$$3 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(foursquareVenue$$3, parcel$$3 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(foursquareVenue$$3, (parcel$$3 .readInt() == 1));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(foursquareVenue$$3, (parcel$$3 .readInt() == 1));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(foursquareVenue$$3, parcel$$3 .readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(foursquareVenue$$3, Date$$Parcelable.read(parcel$$3, identityMap$$1));
            String serverDataTypeName$$0 = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException if the name is not a ServerDataType
            // constant.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$type(foursquareVenue$$3, ((serverDataTypeName$$0 == null)?null:((ServerDataType)Enum.valueOf(ServerDataType.class, serverDataTypeName$$0))));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(foursquareVenue$$3, (parcel$$3 .readInt() == 1));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$score(foursquareVenue$$3, parcel$$3 .readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(foursquareVenue$$3, parcel$$3 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(foursquareVenue$$3, parcel$$3 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(foursquareVenue$$3, parcel$$3 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(foursquareVenue$$3, parcel$$3 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(foursquareVenue$$3, parcel$$3 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(foursquareVenue$$3, parcel$$3 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(foursquareVenue$$3, parcel$$3 .readDouble());
            ShareObject$$PackageHelper.accessShareObject$FS$id(foursquareVenue$$3, parcel$$3 .readString());
            // The venue is also recorded under the key read from the parcel, so later occurrences
            // of that key return this instance.
            identityMap$$1 .put(identity$$1, foursquareVenue$$3);
            return foursquareVenue$$3;
        }
        // Reached only when the key was already known.
        return foursquareVenue$$3;
    }

}
