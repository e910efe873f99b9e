/*
 * Writes a Venue into an Android Parcel and reads it back with the Parceler runtime, keeping one
 * fixed field order on both sides. Both directions share an IdentityCollection. An object already
 * met in the same parcel is stored only as its integer key, and reading that key returns the
 * instance already built. Nested objects (image, hours, dishes, associated content, coordinates,
 * dates) go through their own static write/read with the same collection. Lists are encoded as a
 * size followed by the items, or -1 for null. The nullable Float is encoded as a marker int
 * followed by the value, and the enum as its name.
 */
package com.aldanor.data.venue;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServer$$Parcelable;
import com.aldanor.data.DataFromServerWithNameField$$PackageHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.dish.Dish$$Parcelable;
import com.aldanor.data.imagecf.ImageCF$$Parcelable;
import com.aldanor.data.openhours.OpenHours;
import com.aldanor.data.openhours.OpenHours$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Venue$$Parcelable
implements Parcelable,
ParcelWrapper<Venue> {
    /**
     * Android calls this to rebuild the wrapper; each parcel gets a fresh IdentityCollection, so
     * keys are only meaningful within one parcel.
     */
    public static final Parcelable.Creator<Venue$$Parcelable> CREATOR = new Parcelable.Creator<Venue$$Parcelable>(){

        @Override
        public Venue$$Parcelable createFromParcel(Parcel parcel) {
            return new Venue$$Parcelable(Venue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Venue$$Parcelable[] newArray(int size) {
            return new Venue$$Parcelable[size];
        }
    };
    private Venue venue$$0;

    /**
     * Keeps the given reference as is, so later changes to that venue are what writeToParcel
     * serializes.
     */
    public Venue$$Parcelable(Venue venue) {
        this.venue$$0 = venue;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write matches the new one CREATOR uses when
        // reading.
        Venue$$Parcelable.write(this.venue$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Every field written here must be read back at the same position in read; adding, removing or
     * reordering a line on one side only shifts every later value and corrupts the result.
     */
    public static void write(Venue venue, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A venue already registered in this parcel is written as just its key; read sees the key
        // is known and returns the earlier instance instead of reading fields.
        int identity = identityCollection.getKey(venue);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The venue is registered before its fields are written, so a nested object that leads
        // back to it is written as a back-reference rather than recursing forever.
        parcel.writeInt(identityCollection.put(venue));
        parcel.writeString(venue.street_address);
        ImageCF$$Parcelable.write(venue.image, parcel, flags, identityCollection);
        parcel.writeString(venue.mailing_city);
        // -1 marks a null list, while an empty list writes 0, so read can restore null and empty
        // as distinct values.
        if (venue.hours == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.hours.size());
            Iterator<OpenHours> iterator = venue.hours.iterator();
            while (iterator.hasNext()) {
                OpenHours$$Parcelable.write(iterator.next(), parcel, flags, identityCollection);
            }
        }
        if (venue.neighborhoods == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.neighborhoods.size());
            Iterator<String> iterator = venue.neighborhoods.iterator();
            while (iterator.hasNext()) {
                parcel.writeString(iterator.next());
            }
        }
        parcel.writeString(venue.mailing_state);
        // Marker -1 means null; otherwise 1 is written, then the float, so read knows whether a
        // float follows.
        if (venue.distance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(venue.distance.floatValue());
        }
        parcel.writeString(venue.timezone);

        if (venue.dishes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.dishes.size());
            for (Dish dish : venue.dishes) {
                Dish$$Parcelable.write(dish, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(venue.mailing_zip);
        parcel.writeString(venue.ad_keywords);
        parcel.writeString(venue.url);
        if (venue.neighborhoods_filter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.neighborhoods_filter.size());
            Iterator<String> iterator = venue.neighborhoods_filter.iterator();
            while (iterator.hasNext()) {
                parcel.writeString(iterator.next());
            }
        }
        if (venue.associated_content == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.associated_content.size());
            Iterator<DataFromServer> iterator = venue.associated_content.iterator();
            while (iterator.hasNext()) {
                DataFromServer$$Parcelable.write(iterator.next(), parcel, flags, identityCollection);
            }
        }
        // Booleans travel as 1 or 0; read treats only 1 as true.
        parcel.writeInt(venue.mItIsFoursquare ? 1 : 0);
        if (venue.cuisines == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.cuisines.size());
            Iterator<String> iterator = venue.cuisines.iterator();
            while (iterator.hasNext()) {
                parcel.writeString(iterator.next());
            }
        }
        parcel.writeInt(venue.price_tier);
        if (venue.cuisines_filter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.cuisines_filter.size());
            Iterator<String> iterator = venue.cuisines_filter.iterator();
            while (iterator.hasNext()) {
                parcel.writeString(iterator.next());
            }
        }
        parcel.writeString(venue.open_table_id);
        parcel.writeString(venue.street_address2);
        parcel.writeString(venue.street_address3);
        parcel.writeString(venue.phone_number);
        CFCoordinates$$Parcelable.write(venue.location, parcel, flags, identityCollection);
        parcel.writeInt(venue.dishes_count);
        // The inherited fields from the base classes are reached through PackageHelper getters;
        // their order here must match the setters from the name setter onward in read.
        parcel.writeString(DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FG$name(venue));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(venue));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(venue) ? 1 : 0);
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(venue) ? 1 : 0);
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(venue));
        Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(venue), parcel, flags, identityCollection);
        ServerDataType serverDataType = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(venue);
        // The enum travels by name, or null when unset; read restores it with Enum.valueOf.
        parcel.writeString(serverDataType == null ? null : serverDataType.name());
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(venue) ? 1 : 0);
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(venue));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(venue));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(venue));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(venue));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(venue));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(venue));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(venue));
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(venue));
        parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(venue));
    }

    @Override
    public Venue getParcel() {
        return this.venue$$0;
    }

    /**
     * The first int is the key the writer assigned; reading it is what decides between a
     * back-reference and a full object.
     */
    public static Venue read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is only reserved means its object is still under construction; returning
            // it would expose a half-built instance, so reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Venue)identityCollection.get(identity);
        }
        // The key is reserved and the empty venue is stored under it before any field is read, so
        // nested reads that point back to this venue receive this same object.
        int reservedIdentity = identityCollection.reserve();
        Venue venue = new Venue();
        identityCollection.put(reservedIdentity, venue);
        venue.street_address = parcel.readString();
        venue.image = ImageCF$$Parcelable.read(parcel, identityCollection);
        venue.mailing_city = parcel.readString();
        int hoursSize = parcel.readInt();
        // Negative size restores null; otherwise the list is presized, and size 0 gives an empty
        // list. Example: size 3 reads exactly three OpenHours entries next.
        ArrayList<OpenHours> hoursList = hoursSize < 0 ? null : new ArrayList<OpenHours>(hoursSize);
        venue.hours = hoursList;
        if (hoursSize >= 0) {
            for (int i = 0; i < hoursSize; ++i) {
                venue.hours.add(OpenHours$$Parcelable.read(parcel, identityCollection));
            }
        }
        int neighborhoodsSize = parcel.readInt();
        ArrayList<String> neighborhoodsList = neighborhoodsSize < 0 ? null : new ArrayList<String>(neighborhoodsSize);
        venue.neighborhoods = neighborhoodsList;
        if (neighborhoodsSize >= 0) {
            for (int i = 0; i < neighborhoodsSize; ++i) {
                venue.neighborhoods.add(parcel.readString());
            }
        }
        venue.mailing_state = parcel.readString();
        // The marker int must be consumed first; a negative marker means null and no float is
        // read, any other value means a float follows.
        venue.distance = parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat());
        venue.timezone = parcel.readString();
        int dishesSize = parcel.readInt();
        ArrayList<Dish> dishesListTemp  = dishesSize < 0 ? null : new ArrayList<Dish>(dishesSize);
        venue.dishes = dishesListTemp;
        if (dishesSize >= 0) {
            for (int i = 0; i < dishesSize; ++i) {
                venue.dishes.add(Dish$$Parcelable.read(parcel, identityCollection));
            }
        }
        venue.mailing_zip = parcel.readString();
        venue.ad_keywords = parcel.readString();
        venue.url = parcel.readString();
        int neighborhoodsFilterSize = parcel.readInt();
        ArrayList<String> neighborhoodsFilterList = neighborhoodsFilterSize < 0 ? null : new ArrayList<String>(neighborhoodsFilterSize);
        venue.neighborhoods_filter = neighborhoodsFilterList;
        if (neighborhoodsFilterSize >= 0) {
            for (int i = 0; i < neighborhoodsFilterSize; ++i) {
                venue.neighborhoods_filter.add(parcel.readString());
            }
        }
        int associatedContentSize = parcel.readInt();
        ArrayList<DataFromServer> dataFromServers = associatedContentSize < 0 ? null : new ArrayList<DataFromServer>(associatedContentSize);
        venue.associated_content = dataFromServers;
        if (associatedContentSize >= 0) {
            for (int i = 0; i < associatedContentSize; ++i) {
                venue.associated_content.add(DataFromServer$$Parcelable.read(parcel, identityCollection));
            }
        }
        // Only the value 1 restores true, mirroring the 1/0 write.
        venue.mItIsFoursquare = parcel.readInt() == 1;
        int cuisinesSize = parcel.readInt();
        ArrayList<String> cuisinesList = cuisinesSize < 0 ? null : new ArrayList<String>(cuisinesSize);
        venue.cuisines = cuisinesList;
        if (cuisinesSize >= 0) {
            for (int i = 0; i < cuisinesSize; ++i) {
                venue.cuisines.add(parcel.readString());
            }
        }
        venue.price_tier = parcel.readInt();
        int cuisinesFilterSize = parcel.readInt();
        ArrayList<String> cuisinesFilterList = cuisinesFilterSize < 0 ? null : new ArrayList<String>(cuisinesFilterSize);
        venue.cuisines_filter = cuisinesFilterList;
        if (cuisinesFilterSize >= 0) {
            for (int i = 0; i < cuisinesFilterSize; ++i) {
                venue.cuisines_filter.add(parcel.readString());
            }
        }
        venue.open_table_id = parcel.readString();
        venue.street_address2 = parcel.readString();
        venue.street_address3 = parcel.readString();
        venue.phone_number = parcel.readString();
        venue.location = CFCoordinates$$Parcelable.read(parcel, identityCollection);
        venue.dishes_count = parcel.readInt();
        // From here the inherited fields are set through PackageHelper setters in the same order
        // as written.
        DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FS$name(venue, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(venue, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(venue, parcel.readInt() == 1);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(venue, parcel.readInt() == 1);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(venue, parcel.readDouble());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(venue, Date$$Parcelable.read(parcel, identityCollection));
        String typeName = parcel.readString();
        ServerDataType serverDataType = null;
        // A null name leaves the type null. A name that is not a ServerDataType constant makes
        // Enum.valueOf throw IllegalArgumentException.
        if (typeName != null) {
            serverDataType = Enum.valueOf(ServerDataType.class, typeName);
        }
        DataFromServer$$PackageHelper.accessDataFromServer$FS$type(venue, serverDataType);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(venue, parcel.readInt() == 1);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$score(venue, parcel.readDouble());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(venue, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(venue, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(venue, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(venue, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(venue, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(venue, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(venue, parcel.readDouble());
        ShareObject$$PackageHelper.accessShareObject$FS$id(venue, parcel.readString());
        // Registers the finished venue under the key read from the parcel, which is the key later
        // back-references in this stream carry.
        identityCollection.put(identity, venue);
        return venue;
    }
}
