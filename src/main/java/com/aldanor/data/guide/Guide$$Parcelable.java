/*
 * Writes a Guide, including the fields it inherits, to an Android Parcel and rebuilds it, using
 * Parceler's identity scheme. CREATOR and writeToParcel each open a fresh IdentityCollection and
 * delegate to the static write and read. The image and created_at date are passed to their own
 * parcelables with the same collection, so shared objects stay shared. Inherited fields go through
 * the PackageHelper accessors, the $FG$ ones on the write side and the $FS$ ones on the read side.
 * write and read walk the same 24 values in the same order, which is the whole wire format, so any
 * field added or moved must change both alike.
 */
package com.aldanor.data.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServerWithNameField$$PackageHelper;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.story.StoryImage$$Parcelable;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Guide$$Parcelable
    implements Parcelable, ParcelWrapper<Guide>
{

    /**
     * Guide held by this wrapper; getParcel returns it and writeToParcel writes it.
     */
    private Guide guide$$0;
    public static final android.os.Parcelable.Creator<Guide$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Guide$$Parcelable>() {


        public Guide$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Guide$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Guide$$Parcelable[] newArray(int size)
        {
            return new Guide$$Parcelable[size];
        }

    }
;

    public Guide$$Parcelable(Guide guide)
    {
        guide$$0 = guide;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(guide$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Guide guide, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means this Guide is not yet in the collection. Any other value means it was already
        // written in this parcel, so only its key is emitted.
        int identity = identitycollection.getKey(guide);
        int sponsored;
        int bookmarked;
        int prevBookmarked;
        int recommended;
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        }
        // put registers the Guide and returns the key written ahead of its fields; read later
        // stores the rebuilt instance under that same key.
        parcel.writeInt(identitycollection.put(guide));
        StoryImage$$Parcelable.write(guide.image, parcel, flags, identitycollection);
        parcel.writeString(guide.description_when_link_present);
        parcel.writeString(guide.tombstoned_at);
        parcel.writeString(guide.description);
        parcel.writeString(guide.link_url);
        // Booleans are written as int 1 or 0 and read back with == 1, so any other int reads as
        // false.
        if(guide.sponsored)
            sponsored = 1;
        else
            sponsored = 0;
        parcel.writeInt(sponsored);
        parcel.writeString(guide.link_description);
        parcel.writeString(DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FG$name(guide));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(guide));
        if(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(guide))
            bookmarked = 1;
        else
            bookmarked = 0;
        parcel.writeInt(bookmarked);
        if(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(guide))
            prevBookmarked = 1;
        else
            prevBookmarked = 0;
        parcel.writeInt(prevBookmarked);
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(guide));
        Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(guide), parcel, flags, identitycollection);
        ServerDataType serverdatatype = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(guide);
        String s;
        // The enum goes out by constant name, with null for a null type, so the parcel does not
        // depend on ordinal positions.
        if(serverdatatype == null)
            s = null;
        else
            s = serverdatatype.name();
        parcel.writeString(s);
        if(DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(guide))
            recommended = 1;
        else
            recommended = 0;
        parcel.writeInt(recommended);
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(guide));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(guide));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(guide));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(guide));
        parcel.writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(guide));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(guide));
        parcel.writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(guide));
        parcel.writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(guide));
        parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(guide));
    }

    public int describeContents()
    {
        return 0;
    }

    public Guide getParcel()
    {
        return guide$$0;
    }

    public static Guide read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A key already in the collection points to an instance built earlier in this parcel. If
        // that key is only reserved, the instance is not yet available and reading stops with an
        // exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Guide)identitycollection.get(identity);
        }
        // The new Guide is stored under a reserved key before any field is read, so nested reads
        // sharing the collection can refer back to it while it is still being filled.
        int reservation = identitycollection.reserve();
        Guide guide = new Guide();
        identitycollection.put(reservation, guide);
        // Each value below is read in the same order write emitted it; reading one out of place
        // would shift every later value onto the wrong field.
        guide.image = StoryImage$$Parcelable.read(parcel, identitycollection);
        guide.description_when_link_present = parcel.readString();
        guide.tombstoned_at = parcel.readString();
        guide.description = parcel.readString();
        guide.link_url = parcel.readString();
        guide.sponsored = parcel.readInt() == 1;
        guide.link_description = parcel.readString();
        DataFromServerWithNameField$$PackageHelper.accessDataFromServerWithNameField$FS$name(guide, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(guide, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(guide, parcel.readInt() == 1);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(guide, parcel.readInt() == 1);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(guide, parcel.readDouble());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(guide, Date$$Parcelable.read(parcel, identitycollection));
        String s = parcel.readString();
        ServerDataType serverdatatype;
        // A null string restores a null type. A name that is not a ServerDataType constant makes
        // Enum.valueOf throw IllegalArgumentException.
        if(s == null)
            serverdatatype = null;
        else
            serverdatatype = Enum.valueOf(ServerDataType.class, s);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$type(guide, serverdatatype);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(guide, parcel.readInt() == 1);
        DataFromServer$$PackageHelper.accessDataFromServer$FS$score(guide, parcel.readDouble());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(guide, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(guide, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(guide, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(guide, parcel.readString());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(guide, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(guide, parcel.readInt());
        DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(guide, parcel.readDouble());
        ShareObject$$PackageHelper.accessShareObject$FS$id(guide, parcel.readString());
        // Stored again under the key from the parcel once fully filled, so later back-references
        // to that key return this Guide.
        identitycollection.put(identity, guide);
        return guide;
    }
}
