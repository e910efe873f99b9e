/*
 * Converts a SavedList and its whole object tree to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each create one IdentityCollection and pass it through the static write
 * and read methods. These methods also hand it down to ImageCF$$Parcelable and
 * SavedListData$$Parcelable for nested objects. An object that is referenced from several places
 * is written once and rebuilt as a single instance. read must consume values in the same order
 * write emits them, including the inherited id written last.
 */
package com.aldanor.data.savedList;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.imagecf.ImageCF$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SavedList$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.savedList.SavedList>
{

    /**
     * The wrapped SavedList: the one passed to the constructor, or the one rebuilt by
     * createFromParcel.
     */
    private com.aldanor.data.savedList.SavedList savedList$$0;

    public SavedList$$Parcelable(com.aldanor.data.savedList.SavedList savedlist)
    {
        savedList$$0 = savedlist;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.aldanor.data.savedList.SavedList getParcel()
    {
        return savedList$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(savedList$$0, parcel, flags, new IdentityCollection());
    }

    public static com.aldanor.data.savedList.SavedList read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.aldanor.data.savedList.SavedList savedlist;
        // A key seen before returns the already rebuilt list; if that key is still only reserved,
        // the stream refers back to an object being built and reading stops with an exception.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            savedlist = (com.aldanor.data.savedList.SavedList)identitycollection.get(identity);
        } else
        {
            // The empty object is registered under a reservation before its nested image and
            // entries are read, so an object that is still being built can be recognised.
            int reservation = identitycollection.reserve();
            savedlist = new com.aldanor.data.savedList.SavedList();
            identitycollection.put(reservation, savedlist);
            // The nested read uses the same identitycollection, so an image shared across the tree
            // comes back as one instance.
            savedlist.image = ImageCF$$Parcelable.read(parcel, identitycollection);
            savedlist.long_link = parcel.readString();
            savedlist.updated_at = parcel.readString();
            // -1 marks a null data list; 0 gives an empty list.
            int dataSize = parcel.readInt();
            ArrayList dataList;
            if(dataSize < 0)
            {
                dataList = null;
            } else
            {
                dataList = new ArrayList(dataSize);
                // Each entry goes through SavedListData$$Parcelable.read, which may return an
                // instance already rebuilt earlier in this parcel.
                for(int index = 0; index < dataSize; index++)
                    dataList.add(SavedListData$$Parcelable.read(parcel, identitycollection));

            }
            savedlist.data = dataList;
            savedlist.user_id = parcel.readString();
            savedlist.image_url = parcel.readString();
            savedlist.user_name = parcel.readString();
            savedlist.name = parcel.readString();
            int flagsSize = parcel.readInt();
            ArrayList flagsList;
            if(flagsSize < 0)
            {
                flagsList = null;
            } else
            {
                flagsList = new ArrayList(flagsSize);
                for(int index = 0; index < flagsSize; index++)
                    flagsList.add(parcel.readString());

            }
            savedlist.flags = flagsList;
            savedlist.created_at = parcel.readString();
            // The id is assigned through ShareObject$$PackageHelper rather than a direct field
            // write, and is the last value in the stream, matching the last value written.
            ShareObject$$PackageHelper.accessShareObject$FS$id(savedlist, parcel.readString());
            // Registers the finished list under its stream key so later references to that key
            // resolve to it.
            identitycollection.put(identity, savedlist);
        }
        return savedlist;
    }

    public static void write(com.aldanor.data.savedList.SavedList savedlist, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int existingKey = identitycollection.getKey(savedlist);
        // A known instance is written as its key alone; read then returns the object it already
        // rebuilt.
        if(existingKey != -1)
        {
            parcel.writeInt(existingKey);
        } else
        {
            parcel.writeInt(identitycollection.put(savedlist));
            // This order fixes the read order: image, long_link, updated_at, data, user_id,
            // image_url, user_name, name, flags, created_at, id. Changing only one side shifts
            // every later value onto the wrong field.
            ImageCF$$Parcelable.write(savedlist.image, parcel, flags, identitycollection);
            parcel.writeString(savedlist.long_link);
            parcel.writeString(savedlist.updated_at);
            if(savedlist.data == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(savedlist.data.size());
                SavedListData savedlistdata;
                // The for-update clause writes each element after the body has cast it, so entries
                // go out in list iteration order.
                for(Iterator iterator = savedlist.data.iterator(); iterator.hasNext(); SavedListData$$Parcelable.write(savedlistdata, parcel, flags, identitycollection))
                    savedlistdata = (SavedListData)iterator.next();

            }
            parcel.writeString(savedlist.user_id);
            parcel.writeString(savedlist.image_url);
            parcel.writeString(savedlist.user_name);
            parcel.writeString(savedlist.name);
            if(savedlist.flags == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(savedlist.flags.size());
                String s;
                // Same pattern as the data loop: each flag string is written in the update clause
                // after being taken from the iterator.
                for(Iterator iterator1 = savedlist.flags.iterator(); iterator1.hasNext(); parcel.writeString(s))
                    s = (String)iterator1.next();

            }
            parcel.writeString(savedlist.created_at);
            parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(savedlist));
        }
    }


    public static final Parcelable.Creator<SavedList$$Parcelable> CREATOR = new Parcelable.Creator<SavedList$$Parcelable>()
    {
        public SavedList$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh IdentityCollection per top-level read mirrors the one created in
            // writeToParcel.
            return new SavedList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SavedList$$Parcelable[] newArray(int size)
        {
            return new SavedList$$Parcelable[size];
        }
    };

}
