/*
 * Flattens a FilterCategories into an Android Parcel and rebuilds it, following Parceler's
 * identity scheme. CREATOR and writeToParcel each start a fresh IdentityCollection and hand off to
 * the static write and read. Nested parcelables also call write and read with a shared collection,
 * so an object seen twice in one parcel is written once and read back as one instance. write and
 * read must handle the fields in the same order: name, options, id.
 */
package com.aldanor.data.filtercategories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FilterCategories$$Parcelable
    implements Parcelable, ParcelWrapper<FilterCategories>
{

    private FilterCategories filterCategories$$0;
    public static final android.os.Parcelable.Creator<FilterCategories$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FilterCategories$$Parcelable>() {


        public FilterCategories$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FilterCategories$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public FilterCategories$$Parcelable[] newArray(int size)
        {
            return new FilterCategories$$Parcelable[size];
        }

    }
;

    public FilterCategories$$Parcelable(FilterCategories filterCategories)
    {
        filterCategories$$0 = filterCategories;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(filterCategories$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FilterCategories filterCategories, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // getKey returns -1 for an object not yet written. Any other value means it was written
        // earlier in this parcel, so only that key goes out and read returns the stored instance.
        int identity = identitycollection.getKey(filterCategories);
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identitycollection.put(filterCategories));
            parcel.writeString(filterCategories.name);
            // A null list is written as size -1 and an empty one as 0, so read can restore null
            // and empty lists separately.
            if(filterCategories.options == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(filterCategories.options.size());
                for(FilterCategoriesOptionsItem filtercategoriesoptionsitem : filterCategories.options)
                    FilterCategoriesOptionsItem$$Parcelable.write(filtercategoriesoptionsitem, parcel, flags, identitycollection);

            }
            parcel.writeString(filterCategories.id);
            return;
        }
    }


    public int describeContents()
    {
        return 0;
    }

    public FilterCategories getParcel()
    {
        return filterCategories$$0;
    }

    public static FilterCategories read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FilterCategories)identitycollection.get(identity);
        } else
        {
            // The empty instance is registered under a reserved key before its fields are read, so
            // nested reads sharing the collection can find it. A key found only reserved makes the
            // check above throw instead.
            int reservation = identitycollection.reserve();
            FilterCategories filterCategories = new FilterCategories();
            identitycollection.put(reservation, filterCategories);
            filterCategories.name = parcel.readString();
            ArrayList<FilterCategoriesOptionsItem> arraylist;
            int size = parcel.readInt();
            if(size < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList<>(size);
                for(int index = 0; index < size; index++)
                    arraylist.add(FilterCategoriesOptionsItem$$Parcelable.read(parcel, identitycollection));

            }
            filterCategories.options = arraylist;
            filterCategories.id = parcel.readString();
            // Stored again under the key read from the parcel, which later back-references in the
            // same parcel use.
            identitycollection.put(identity, filterCategories);
            return filterCategories;
        }
    }
}
