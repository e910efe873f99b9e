/*
 * Flattens a Chef into an Android Parcel and rebuilds it, including its nested closest venue,
 * image, venue and accolade lists, associated content, and the fields it inherits from
 * DataFromServer and ShareObject. Nested objects go through their own wrappers' static write and
 * read, all sharing one IdentityCollection. An object reached twice in the same pass is therefore
 * stored once and comes back as one shared instance. Inherited protected fields are reached
 * through the PackageHelper accessor methods. The read method must consume values in exactly the
 * order write emits them, because the parcel carries no field names.
 */
package com.aldanor.data.chef;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServer$$Parcelable;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.venue.Venue;
import com.aldanor.data.venue.Venue$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chef$$Parcelable implements Parcelable, ParcelWrapper<Chef> {

    /**
     * Chef held by this wrapper; getParcel returns it after CREATOR has rebuilt it.
     */
    private Chef chef$$0;

    public Chef$$Parcelable(Chef chef$$2) {
        chef$$0 = chef$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The identity collection created here is passed down to every nested write so that shared
        // objects are detected across the whole Chef graph.
        write(chef$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Chef chef$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        // getKey yields -1 for an object not yet written in this pass; any other value is its
        // earlier identity.
        int identity$$0 = identityMap$$1.getKey(chef$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // Wire layout after this identity int: closest venue, image, distance, the counts,
            // names, lists and the inherited fields, in this exact order.
            parcel$$0.writeInt(identityMap$$1.put(chef$$1));
            // Nested writes use the same identity map. If closest_venue is the same object as an
            // entry in venues, the later occurrence is written only as its identity.
            Venue$$Parcelable.write(chef$$1.closest_venue, parcel$$0, flags, identityMap$$1);
            ImageChef$$Parcelable.write(chef$$1.image, parcel$$0, flags, identityMap$$1);
            parcel$$0.writeDouble(chef$$1.distance_km);
            // A nullable Integer is written as a marker then a value. -1 alone means null, while 1
            // followed by the number means present. For example, associatedContentCount 7 is
            // written as 1, 7.
            if (chef$$1.associatedContentCount == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(chef$$1.associatedContentCount);
            }
            parcel$$0.writeString(chef$$1.last_name);
            parcel$$0.writeString(chef$$1.bio);
            if (chef$$1.ownedDishesCount == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(chef$$1.ownedDishesCount);
            }
            parcel$$0.writeString(chef$$1.ad_keywords);
            // A list is written as -1 for null, or as its size followed by that many elements. So
            // an empty list is written as a single 0 and reads back as an empty list, not null.
            if (chef$$1.associated_content == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(chef$$1.associated_content.size());
                // Each element is written through DataFromServer$$Parcelable. An element object
                // already written earlier in this pass is written again only as its identity int.
                for (DataFromServer dataFromServer$$2 : chef$$1.associated_content) {
                    DataFromServer$$Parcelable.write(dataFromServer$$2, parcel$$0, flags, identityMap$$1);
                }
            }
            if (chef$$1.venue_groups == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(chef$$1.venue_groups.size());
                // Strings are written directly, so null entries inside venue_groups survive the
                // round trip as null.
                for (String string$$2 : chef$$1.venue_groups) {
                    parcel$$0.writeString(string$$2);
                }
            }
            if (chef$$1.postsCount == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(chef$$1.postsCount);
            }
            if (chef$$1.venues == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(chef$$1.venues.size());
                for (Venue venue$$2 : chef$$1.venues) {
                    Venue$$Parcelable.write(venue$$2, parcel$$0, flags, identityMap$$1);
                }
            }
            if (chef$$1.accolades == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(chef$$1.accolades.size());
                // If the same Accolade object appears twice in the list, the second occurrence is
                // just its identity int, and reading returns that same instance at both positions.
                for (Accolade accolade$$2 : chef$$1.accolades) {
                    Accolade$$Parcelable.write(accolade$$2, parcel$$0, flags, identityMap$$1);
                }
            }
            parcel$$0.writeString(chef$$1.first_name);
            if (chef$$1.reviews_count == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(chef$$1.reviews_count);
            }
            // The remaining values are fields Chef inherits. They are read and written through
            // PackageHelper accessors because they are not accessible here as plain fields.
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(chef$$1));
            // Booleans are encoded as 1 or 0; read treats only 1 as true.
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(chef$$1) ? 1 : 0);
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(chef$$1) ? 1 : 0);
            parcel$$0.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(chef$$1));
            // created_at goes through Date$$Parcelable with the same identity map.
            Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(chef$$1), parcel$$0, flags, identityMap$$1);
            ServerDataType visibility$$0 = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(chef$$1);
            // The enum is stored by its constant name, with null kept as a null string.
            parcel$$0.writeString(visibility$$0 == null ? null : visibility$$0.name());
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(chef$$1) ? 1 : 0);
            parcel$$0.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(chef$$1));
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(chef$$1));
            parcel$$0.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(chef$$1));
            parcel$$0.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(chef$$1));
            parcel$$0.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(chef$$1));
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(chef$$1));
            parcel$$0.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(chef$$1));
            parcel$$0.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(chef$$1));
            // The id comes from ShareObject's helper and is the last value in the layout. Any
            // field added to Chef must be inserted at the same position in both write and read.
            parcel$$0.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(chef$$1));
        }
    }

    @Override
    public int describeContents() {
        // Zero reports no file descriptors or other special objects in the flattened data.
        return 0;
    }

    public Chef getParcel() {
        return chef$$0;
    }

    public static final Parcelable.Creator<Chef$$Parcelable> CREATOR = new Parcelable.Creator<Chef$$Parcelable>() {

        @Override
        public Chef$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Entry point Android uses when unparcelling. A new identity collection is created so
            // identities resolve only within this parcel.
            return new Chef$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Chef$$Parcelable[] newArray(int size) {
            // Array factory required by Parcelable.Creator; its elements start as null.
            return new Chef$$Parcelable[size];
        }
    };

    public static Chef read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
        int identity$$1 = parcel$$1.readInt();
        // A known identity is a back-reference to an object already rebuilt. If that entry is
        // still only reserved, the object is still being built, and reading stops with
        // ParcelerRuntimeException.
        if (identityMap$$0.containsKey(identity$$1)) {
            if (identityMap$$0.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Chef)identityMap$$0.get(identity$$1);
        } else {
            // The empty Chef is registered under a reserved key before any nested read, so it is
            // already present in the map while its children are read.
            int key$$0 = identityMap$$0.reserve();
            Chef chef;
            chef = new Chef();
            identityMap$$0.put(key$$0, chef);
            chef.closest_venue = Venue$$Parcelable.read(parcel$$1, identityMap$$0);
            chef.image = ImageChef$$Parcelable.read(parcel$$1, identityMap$$0);
            chef.distance_km = parcel$$1.readDouble();
            // A negative marker means the Integer was null. Otherwise the next int is the value,
            // matching write's -1 or 1-then-value encoding.
            int int$$3 = parcel$$1.readInt();
            chef.associatedContentCount = (int$$3 < 0
                    ? null
                    : parcel$$1.readInt());
            chef.last_name = parcel$$1.readString();
            chef.bio = parcel$$1.readString();
            int int$$4 = parcel$$1.readInt();
            chef.ownedDishesCount = (int$$4 < 0
                    ? null
                    : parcel$$1.readInt());
            chef.ad_keywords = parcel$$1.readString();
            // The list length comes first; negative restores null. A length of 0 builds an empty
            // ArrayList, and the initial capacity equals the length read.
            int int$$5 = parcel$$1.readInt();
            List<DataFromServer> list$$2;
            if (int$$5 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<DataFromServer>(int$$5);
                for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
                    DataFromServer dataFromServer$$3;
                    // Elements come back through the same identity map, so repeated element
                    // objects resolve to shared instances.
                    dataFromServer$$3 = (DataFromServer)DataFromServer$$Parcelable.read(parcel$$1, identityMap$$0);
                    list$$2.add(dataFromServer$$3);
                }
            }
            chef.associated_content = list$$2;
            int int$$7 = parcel$$1.readInt();
            List<String> list$$3;
            if (int$$7 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<String>(int$$7);
                for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
                    String string$$3;
                    string$$3 = parcel$$1.readString();
                    list$$3.add(string$$3);
                }
            }
            chef.venue_groups = list$$3;
            int int$$9 = parcel$$1.readInt();
            chef.postsCount = (int$$9 < 0
                    ? null
                    : parcel$$1.readInt());
            int int$$10 = parcel$$1.readInt();
            List<Venue> list$$4;
            if (int$$10 < 0) {
                list$$4 = null;
            } else {
                list$$4 = new ArrayList<Venue>(int$$10);
                for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
                    Venue venue$$3;
                    venue$$3 = (Venue)Venue$$Parcelable.read(parcel$$1, identityMap$$0);
                    list$$4.add(venue$$3);
                }
            }
            chef.venues = list$$4;
            int int$$12 = parcel$$1.readInt();
            List<Accolade> list$$5;
            if (int$$12 < 0) {
                list$$5 = null;
            } else {
                list$$5 = new ArrayList<Accolade>(int$$12);
                for (int int$$13 = 0; int$$13 < int$$12; int$$13++) {
                    Accolade accolade$$3;
                    accolade$$3 = (Accolade)Accolade$$Parcelable.read(parcel$$1, identityMap$$0);
                    list$$5.add(accolade$$3);
                }
            }
            chef.accolades = list$$5;
            // first_name comes after the accolades list here, mirroring its position in write.
            chef.first_name = parcel$$1.readString();
            int int$$14 = parcel$$1.readInt();
            chef.reviews_count = (int$$14 < 0
                    ? null
                    : parcel$$1.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(chef, parcel$$1.readInt());
            // Only the value 1 becomes true, matching write's 1-or-0 encoding.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(chef, parcel$$1.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(chef, parcel$$1.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(chef, parcel$$1.readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(chef, (Date)Date$$Parcelable.read(parcel$$1, identityMap$$0));
            String string$$4 = parcel$$1.readString();
            // A non-null name is turned back into a constant with Enum.valueOf. A name with no
            // matching ServerDataType constant throws IllegalArgumentException.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$type(chef, (ServerDataType)(string$$4 == null ? null : (ServerDataType)Enum.valueOf(ServerDataType.class, string$$4)));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(chef, parcel$$1.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$score(chef, parcel$$1.readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(chef, parcel$$1.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(chef, parcel$$1.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(chef, parcel$$1.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(chef, parcel$$1.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(chef, parcel$$1.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(chef, parcel$$1.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(chef, parcel$$1.readDouble());
            // id is consumed last, mirroring write. A mismatch in order anywhere above would shift
            // every later value.
            ShareObject$$PackageHelper.accessShareObject$FS$id(chef, parcel$$1.readString());
            // After all fields are filled, the Chef is also stored under the identity read from
            // the stream, so later references to it return this instance.
            identityMap$$0.put(identity$$1, chef);
            return chef;
        }
    }
}
