/*
 * Converts a Dish to and from an Android Parcel, using Parceler's IdentityCollection to keep
 * shared references intact. The static write emits an identity key and, the first time an object
 * is seen, every field in a fixed order. The static read consumes that same order and rebuilds the
 * object, and returns the already built instance when a key repeats. CREATOR and writeToParcel are
 * the Parcelable entry points, and each starts a fresh IdentityCollection, so deduplication spans
 * one top-level operation. Nested values go through their own readers and writers with the same
 * collection.
 */
package com.aldanor.data.dish;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServer$$Parcelable;
import com.aldanor.data.DataFromServerWithNameField$$PackageHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.imagecf.ImageCF$$Parcelable;
import com.aldanor.data.post.Post;
import com.aldanor.data.post.Post$$Parcelable;
import com.aldanor.data.venue.Venue;
import com.aldanor.data.venue.Venue$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Dish$$Parcelable
    implements Parcelable, ParcelWrapper<Dish>
{

    /**
     * The wrapped dish: set by the constructor, returned by getParcel and serialized by
     * writeToParcel.
     */
    private Dish dish$$2;
    public static final Parcelable.Creator<Dish$$Parcelable> CREATOR = new Parcelable.Creator<Dish$$Parcelable>() {


        public Dish$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read gets its own empty IdentityCollection, mirroring writeToParcel,
            // which also starts from an empty one.
            return new Dish$$Parcelable(Dish$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Dish$$Parcelable[] newArray(int size)
        {
            // Only allocates the array; no entries are filled.
            return new Dish$$Parcelable[size];
        }

    }
;

    public Dish$$Parcelable(Dish dish)
    {
        dish$$2 = dish;
    }

    /**
     * Reads one Dish in the format write produces, and the first int is its identity key. A key
     * already in the collection means the dish appeared earlier in this parcel and only its key
     * was written. In that case the earlier instance is returned and no fields are read.
     */
    public static Dish read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        Dish dish;
        if(identitycollection.containsKey(identity))
        {
            // A key that is only reserved names an object still being built, with no instance to
            // hand back, so the loop cannot be resolved and reading stops with an exception.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            dish = (Dish)identitycollection.get(identity);
        } else
        {
            int reservation = identitycollection.reserve();
            ArrayList reviewList;
            ArrayList venueList;
            int reviewsSize;
            int reviewIndex;
            ArrayList contentList;
            int venuesSize;
            // The empty dish is registered before any nested read, so a nested object that refers
            // back to this dish by key gets this same instance instead of recursing.
            dish = new Dish();
            identitycollection.put(reservation, dish);
            // From here each read must match the corresponding write below in type and order; a
            // single mismatch shifts every later value.
            dish.closest_venue = Venue$$Parcelable.read(parcel, identitycollection);
            dish.image = ImageCF$$Parcelable.read(parcel, identitycollection);
            dish.distance_km = parcel.readDouble();
            // A negative count means the list was null when written, and 0 gives an empty list,
            // not null. For example, a count of 2 reads exactly two Posts in order.
            reviewsSize = parcel.readInt();
            if(reviewsSize < 0)
            {
                reviewList = null;
            } else
            {
                reviewList = new ArrayList(reviewsSize);
                for(reviewIndex = 0; reviewIndex < reviewsSize; reviewIndex++)
                    reviewList.add(Post$$Parcelable.read(parcel, identitycollection));

            }
            dish.reviews = reviewList;
            venuesSize = parcel.readInt();
            if(venuesSize < 0)
            {
                venueList = null;
            } else
            {
                venueList = new ArrayList(venuesSize);
                for(int venueIndex = 0; venueIndex < venuesSize; venueIndex++)
                    venueList.add(Venue$$Parcelable.read(parcel, identitycollection));

            }
            dish.venues = venueList;
            dish.ad_keywords = parcel.readString();
            int contentSize = parcel.readInt();
            if(contentSize < 0)
            {
                contentList = null;
            } else
            {
                contentList = new ArrayList(contentSize);
                for(int contentIndex = 0; contentIndex < contentSize; contentIndex++)
                    contentList.add(DataFromServer$$Parcelable.read(parcel, identitycollection));

            }
            // A negative count leaves associated_content null; otherwise each element is read
            // through DataFromServer's own reader.
            dish.associated_content = contentList;
            dish.reviews_count = parcel.readInt();
            // Inherited fields are set through the helper classes of the com.aldanor.data package
            // rather than by direct field access.
            DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FS$name(dish, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(dish, parcel.readInt());
            // Booleans travel as ints, and only 1 reads as true, so any other value becomes false.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(dish, parcel.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(dish, parcel.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(dish, parcel.readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(dish, Date$$Parcelable.read(parcel, identitycollection));
            // The enum travels by constant name, and null stays null. Enum.valueOf throws
            // IllegalArgumentException if the name is not a ServerDataType constant.
            String typeName = parcel.readString();
            ServerDataType serverdatatype;
            if(typeName == null)
                serverdatatype = null;
            else
                serverdatatype = Enum.valueOf(ServerDataType.class, typeName);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$type(dish, serverdatatype);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(dish, parcel.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$score(dish, parcel.readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(dish, parcel.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(dish, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(dish, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(dish, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(dish, parcel.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(dish, parcel.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(dish, parcel.readDouble());
            ShareObject$$PackageHelper.accessShareObject$FS$id(dish, parcel.readString());
            // The dish is also recorded under the key read from the parcel, so later occurrences
            // of that key resolve to it.
            identitycollection.put(identity, dish);
        }
        return dish;
    }

    /**
     * Writes dish in the exact order read expects. getKey returns -1 for an object not yet in the
     * collection; otherwise only the existing key is written. For example, if the same Venue is
     * both closest_venue and an entry of venues, it is written in full once and then as a bare
     * key, and read returns one shared instance for both.
     */
    public static void write(Dish dish, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(dish);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put registers the dish and returns its new key. The key is written first so read can
            // register the object under it before reading the fields.
            parcel.writeInt(identitycollection.put(dish));
            Venue$$Parcelable.write(dish.closest_venue, parcel, flags, identitycollection);
            ImageCF$$Parcelable.write(dish.image, parcel, flags, identitycollection);
            parcel.writeDouble(dish.distance_km);
            if(dish.reviews == null)
            {
                // -1 marks a null list so read can tell it apart from an empty one, which writes
                // size 0.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(dish.reviews.size());
                Post post;
                for(Iterator reviewIterator = dish.reviews.iterator(); reviewIterator.hasNext(); Post$$Parcelable.write(post, parcel, flags, identitycollection))
                    post = (Post)reviewIterator.next();

            }
            if(dish.venues == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(dish.venues.size());
                Venue venue;
                for(Iterator venueIterator = dish.venues.iterator(); venueIterator.hasNext(); Venue$$Parcelable.write(venue, parcel, flags, identitycollection))
                    venue = (Venue)venueIterator.next();

            }
            parcel.writeString(dish.ad_keywords);
            if(dish.associated_content == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(dish.associated_content.size());
                DataFromServer datafromserver;
                for(Iterator contentIterator = dish.associated_content.iterator(); contentIterator.hasNext(); DataFromServer$$Parcelable.write(datafromserver, parcel, flags, identitycollection))
                    datafromserver = (DataFromServer)contentIterator.next();

            }
            parcel.writeInt(dish.reviews_count);
            // Inherited fields are read through the same package helper classes, in the order read
            // assigns them.
            parcel.writeString(DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FG$name(dish));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(dish));
            int bookmarkedFlag;
            int prevBookmarkedFlag;
            int recommendedFlag;
            ServerDataType serverdatatype;
            // Booleans are written as 1 or 0 to match the == 1 test in read.
            if(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(dish))
                bookmarkedFlag = 1;
            else
                bookmarkedFlag = 0;
            parcel.writeInt(bookmarkedFlag);
            if(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(dish))
                prevBookmarkedFlag = 1;
            else
                prevBookmarkedFlag = 0;
            parcel.writeInt(prevBookmarkedFlag);
            parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(dish));
            Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(dish), parcel, flags, identitycollection);
            serverdatatype = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(dish);
            String typeName;
            // Stored by name(), so reading depends on the constant names, not their ordinal
            // positions.
            if(serverdatatype == null)
                typeName = null;
            else
                typeName = serverdatatype.name();
            parcel.writeString(typeName);
            if(DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(dish))
                recommendedFlag = 1;
            else
                recommendedFlag = 0;
            parcel.writeInt(recommendedFlag);
            parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(dish));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(dish));
            parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(dish));
            parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(dish));
            parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(dish));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(dish));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(dish));
            parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(dish));
            parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(dish));
        }
    }

    /**
     * 0: no special contents such as file descriptors are flagged.
     */
    public int describeContents()
    {
        return 0;
    }

    public Dish getParcel()
    {
        return dish$$2;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each call starts a fresh IdentityCollection, so identity keys are local to this parcel.
        write(dish$$2, parcel, flags, new IdentityCollection());
    }

}
