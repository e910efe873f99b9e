/*
 * Converts a DishWithReview, which pairs one dish with one post, to and from an Android Parcel
 * using Parceler's IdentityCollection. write emits an identity key and, on first sight, the nested
 * Dish and Post through their own writers, followed by the inherited server fields. read consumes
 * the same order. The nested readers and writers share one collection, so an object already
 * written in this operation is sent as a bare key and read back as the same instance. CREATOR and
 * writeToParcel each start with an empty collection.
 */
package com.aldanor.data.dish;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.post.Post$$Parcelable;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DishWithReview$$Parcelable
    implements Parcelable, ParcelWrapper<DishWithReview>
{

    /**
     * The wrapped object, returned by getParcel and written by writeToParcel.
     */
    private DishWithReview dishWithReview$$2;
    public static final Parcelable.Creator<DishWithReview$$Parcelable> CREATOR = new Parcelable.Creator<DishWithReview$$Parcelable>() {


        public DishWithReview$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh IdentityCollection is created for each top-level read, matching
            // writeToParcel.
            return new DishWithReview$$Parcelable(DishWithReview$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public DishWithReview$$Parcelable[] newArray(int size)
        {
            return new DishWithReview$$Parcelable[size];
        }

    }
;

    public DishWithReview$$Parcelable(DishWithReview dishwithreview)
    {
        dishWithReview$$2 = dishwithreview;
    }

    /**
     * Reads one DishWithReview in the format write produces. A key seen earlier in this parcel
     * returns the instance built then, without reading any fields.
     */
    public static DishWithReview read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        DishWithReview dishwithreview;
        if(identitycollection.containsKey(identity))
        {
            // A key that is still only reserved names an object under construction with nothing to
            // return, so reading stops with an exception.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            dishwithreview = (DishWithReview)identitycollection.get(identity);
        } else
        {
            int reservation = identitycollection.reserve();
            // Registered before the nested reads, so a nested value that refers back to this
            // object by key receives this instance.
            dishwithreview = new DishWithReview();
            identitycollection.put(reservation, dishwithreview);
            // The nested dish is read in full by Dish$$Parcelable, including its own identity key
            // and fields, before the post starts.
            dishwithreview.mDish = Dish$$Parcelable.read(parcel, identitycollection);
            dishwithreview.mPost = Post$$Parcelable.read(parcel, identitycollection);
            // No name field comes here, matching write, and the inherited fields follow in the
            // same order as the tail of Dish's stream.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(dishwithreview, parcel.readInt());
            // Only an int of 1 reads back as true.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(dishwithreview, parcel.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(dishwithreview, parcel.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(dishwithreview, parcel.readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(dishwithreview, Date$$Parcelable.read(parcel, identitycollection));
            // null stays null, and a name that is not a ServerDataType constant makes Enum.valueOf
            // throw IllegalArgumentException.
            String typeName = parcel.readString();
            ServerDataType serverdatatype;
            if(typeName == null)
                serverdatatype = null;
            else
                serverdatatype = Enum.valueOf(ServerDataType.class, typeName);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$type(dishwithreview, serverdatatype);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(dishwithreview, parcel.readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$score(dishwithreview, parcel.readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(dishwithreview, parcel.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(dishwithreview, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(dishwithreview, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(dishwithreview, parcel.readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(dishwithreview, parcel.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(dishwithreview, parcel.readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(dishwithreview, parcel.readDouble());
            ShareObject$$PackageHelper.accessShareObject$FS$id(dishwithreview, parcel.readString());
            // Also stored under the key read from the parcel, so later occurrences of that key
            // resolve to this instance.
            identitycollection.put(identity, dishwithreview);
        }
        return dishwithreview;
    }

    /**
     * Writes in the exact order read expects. An object already in the collection, where getKey is
     * not -1, is written as its key alone, so anything reachable twice from this object is sent in
     * full only the first time.
     */
    public static void write(DishWithReview dishwithreview, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(dishwithreview);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The new key comes first so read can register the object before reading its fields.
            parcel.writeInt(identitycollection.put(dishwithreview));
            // The nested writers receive the same collection, so shared references are kept across
            // the whole tree.
            Dish$$Parcelable.write(dishwithreview.mDish, parcel, flags, identitycollection);
            Post$$Parcelable.write(dishwithreview.mPost, parcel, flags, identitycollection);
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(dishwithreview));
            int bookmarkedFlag;
            int prevBookmarkedFlag;
            int recommendedFlag;
            ServerDataType serverdatatype;
            // Booleans become 1 or 0 to suit the == 1 test in read.
            if(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(dishwithreview))
                bookmarkedFlag = 1;
            else
                bookmarkedFlag = 0;
            parcel.writeInt(bookmarkedFlag);
            if(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(dishwithreview))
                prevBookmarkedFlag = 1;
            else
                prevBookmarkedFlag = 0;
            parcel.writeInt(prevBookmarkedFlag);
            parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(dishwithreview));
            Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(dishwithreview), parcel, flags, identitycollection);
            serverdatatype = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(dishwithreview);
            String typeName;
            // Stored by constant name, so reading depends on the names, not their ordinal
            // positions.
            if(serverdatatype == null)
                typeName = null;
            else
                typeName = serverdatatype.name();
            parcel.writeString(typeName);
            if(DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(dishwithreview))
                recommendedFlag = 1;
            else
                recommendedFlag = 0;
            parcel.writeInt(recommendedFlag);
            parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(dishwithreview));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(dishwithreview));
            parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(dishwithreview));
            parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(dishwithreview));
            parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(dishwithreview));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(dishwithreview));
            parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(dishwithreview));
            parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(dishwithreview));
            parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(dishwithreview));
        }
    }

    /**
     * 0: no special contents such as file descriptors are flagged.
     */
    public int describeContents()
    {
        return 0;
    }

    public DishWithReview getParcel()
    {
        return dishWithReview$$2;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each call starts a fresh collection, so identity keys are local to this parcel.
        write(dishWithReview$$2, parcel, flags, new IdentityCollection());
    }

}
