/*
 * Serializes a City, together with its nested ImageCF and creation Date, into an Android Parcel
 * and back for Parceler. write emits City's own fields first, then the inherited name, then the
 * DataFromServer fields and the ShareObject id through package helper accessors. read consumes
 * them in the same order, so adding or moving a field on one side only shifts every later value.
 * Nested objects are written with the same IdentityCollection, so a shared instance is stored once
 * and later occurrences become back-references. writeToParcel and CREATOR each start a new
 * collection per parcel.
 */
package com.aldanor.data.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServerWithNameField$$PackageHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.imagecf.ImageCF$$Parcelable;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class City$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.city.City>
{

    /**
     * The wrapped City: set by the constructor, written by writeToParcel and returned by
     * getParcel.
     */
    private com.aldanor.data.city.City city$$1;
    public static final android.os.Parcelable.Creator<com.aldanor.data.city.City$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.city.City$$Parcelable>()
    {
        public com.aldanor.data.city.City$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.aldanor.data.city.City$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.aldanor.data.city.City$$Parcelable[] newArray(int i)
        {
            return new com.aldanor.data.city.City$$Parcelable[i];
        }
    };

    public City$$Parcelable(com.aldanor.data.city.City city)
    {
        city$$1 = city;
    }

    public static void write(com.aldanor.data.city.City city, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // A result of -1 means this City has not yet been written into this parcel; any other key
        // is written alone as a back-reference.
        int j = identitycollection.getKey(city);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // The key goes out before the fields so read can distinguish a first occurrence from a
        // repeat.
        int k = identitycollection.put(city);
        parcel.writeInt(k);
        parcel.writeString(city.googleId);
        parcel.writeString(city.country);
        parcel.writeDouble(city.distance);
        // Passing the same identitycollection lets the ImageCF writer emit a back-reference if
        // that image object already appeared earlier in this parcel.
        ImageCF$$Parcelable.write(city.imageCF, parcel, i, identitycollection);
        parcel.writeString(city.mGoogleArea);
        parcel.writeString(city.region);
        parcel.writeString(city.long_name);
        parcel.writeString(city.short_code);
        parcel.writeString(city.mGoogleName);
        parcel.writeString(DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FG$name(city));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(city));
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(city) ? 1 : 0);
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(city) ? 1 : 0);
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(city));
        // The creation Date also shares the collection, so the same Date object referenced twice
        // is written once.
        Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(city), parcel, i, identitycollection);
        ServerDataType serverdatatype = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(city);
        String s;
        // A null type is written as a null string so that read can restore null instead of looking
        // up a constant.
        if(serverdatatype == null)
            s = null;
        else
            s = serverdatatype.name();
        parcel.writeString(s);
        int recommended;
        if(DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(city))
            recommended = 1;
        else
            recommended = 0;
        parcel.writeInt(recommended);
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(city));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(city));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(city));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(city));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(city));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(city));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(city));
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(city));
        parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(city));
    }

    public static com.aldanor.data.city.City read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The leading int is either a fresh key or a back-reference to a City already rebuilt from
        // this parcel.
        int i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            // A reserved key belongs to a City still being built further up the stack, so meeting
            // it again is a reference loop.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.aldanor.data.city.City)identitycollection.get(i);
        }
        // Reserves and fills a slot before reading fields, so the new object is registered before
        // the nested ImageCF and Date reads run.
        int j = identitycollection.reserve();
        com.aldanor.data.city.City city = new com.aldanor.data.city.City();
        identitycollection.put(j, city);
        city.googleId = parcel.readString();
        city.country = parcel.readString();
        city.distance = parcel.readDouble();
        // Reads the nested image with the same collection, so a back-reference written by the
        // ImageCF writer resolves to the object already rebuilt.
        city.imageCF = ImageCF$$Parcelable.read(parcel, identitycollection);
        city.mGoogleArea = parcel.readString();
        city.region = parcel.readString();
        city.long_name = parcel.readString();
        city.short_code = parcel.readString();
        city.mGoogleName = parcel.readString();
        DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FS$name(city, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(city, parcel.readInt());
        boolean bookmarked;
        // Any value other than 1 reads as false, so only the 1 that write emits for true restores
        // true.
        if(parcel.readInt() == 1)
            bookmarked = true;
        else
            bookmarked = false;
        DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(city, bookmarked);
        boolean prevBookmarked;
        if(parcel.readInt() == 1)
            prevBookmarked = true;
        else
            prevBookmarked = false;
        DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(city, prevBookmarked);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(city, parcel.readDouble());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(city, Date$$Parcelable.read(parcel, identitycollection));
        String s = parcel.readString();
        ServerDataType serverdatatype;
        // Enum.valueOf throws IllegalArgumentException if the string names no ServerDataType
        // constant.
        if(s == null)
            serverdatatype = null;
        else
            serverdatatype = Enum.valueOf(com.aldanor.data.ServerDataType.class, s);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$type(city, serverdatatype);
        boolean recommended;
        if(parcel.readInt() == 1)
            recommended = true;
        else
            recommended = false;
        DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(city, recommended);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$score(city, parcel.readDouble());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(city, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(city, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(city, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(city, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(city, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(city, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(city, parcel.readDouble());
        ShareObject$$PackageHelper.accessShareObject$FS$id(city, parcel.readString());
        // Stores the finished City under the key read at the start, so later back-references to
        // that key return this object.
        identitycollection.put(i, city);
        return city;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.aldanor.data.city.City getParcel()
    {
        return city$$1;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(city$$1, parcel, i, new IdentityCollection());
    }

}
