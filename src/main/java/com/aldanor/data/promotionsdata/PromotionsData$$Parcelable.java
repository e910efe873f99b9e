/*
 * Converts a PromotionsData object to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read methods, which do the field work. read must take values in exactly the order write put
 * them: an identity key, then the code list, then the promotion_code_id list. The shared
 * IdentityCollection lets an instance met twice be written as only its key and rebuilt as the same
 * object.
 */
package com.aldanor.data.promotionsdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PromotionsData$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.promotionsdata.PromotionsData>
{

    /**
     * The wrapped object: the one passed to the constructor, or the one createFromParcel rebuilt,
     * handed back by getParcel.
     */
    private com.aldanor.data.promotionsdata.PromotionsData promotionsData$$0;

    public PromotionsData$$Parcelable(com.aldanor.data.promotionsdata.PromotionsData promotionsData$$2)
    {
        promotionsData$$0 = promotionsData$$2;
    }

    public int describeContents()
    {
        return 0;
    }

    public com.aldanor.data.promotionsdata.PromotionsData getParcel()
    {
        return promotionsData$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new IdentityCollection for each top-level write means identity keys only remove
        // repeats within this one parcel.
        write(promotionsData$$0, parcel, flags, new IdentityCollection());
    }

    public static com.aldanor.data.promotionsdata.PromotionsData read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        com.aldanor.data.promotionsdata.PromotionsData promotionsData;
        // A known key means this instance was already rebuilt earlier in the same parcel, so the
        // cached object is returned and no fields are read for it.
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            promotionsData = (com.aldanor.data.promotionsdata.PromotionsData)identitycollection.get(identity);
        } else
        {
            // Reserving a slot before reading fields marks the object as in progress; a nested
            // read that meets this key while it is still reserved hits the loop check above.
            int reservation = identitycollection.reserve();
            promotionsData = new com.aldanor.data.promotionsdata.PromotionsData();
            identitycollection.put(reservation, promotionsData);
            int codeSize = parcel.readInt();
            ArrayList codeList;
            // A size of -1 is how write encodes a null list, while 0 gives an empty list, so null
            // and empty stay distinct after a round trip.
            if(codeSize < 0)
            {
                codeList = null;
            } else
            {
                codeList = new ArrayList(codeSize);
                for(int index = 0; index < codeSize; index++)
                    codeList.add(parcel.readString());

            }
            promotionsData.code = codeList;
            int idSize = parcel.readInt();
            ArrayList idList;
            if(idSize < 0)
            {
                idList = null;
            } else
            {
                idList = new ArrayList(idSize);
                for(int index = 0; index < idSize; index++)
                    idList.add(parcel.readString());

            }
            promotionsData.promotion_code_id = idList;
            // Registers the finished object under the key read from the stream, so later
            // references to that key resolve to it.
            identitycollection.put(identity, promotionsData);
        }
        return promotionsData;
    }

    public static void write(com.aldanor.data.promotionsdata.PromotionsData promotionsData, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int existingKey = identitycollection.getKey(promotionsData);
        // -1 means this instance has not been written yet in this parcel; otherwise only its key
        // goes out and read returns the earlier instance.
        if(existingKey != -1)
        {
            parcel.writeInt(existingKey);
        } else
        {
            // put assigns the key that read sees first. Example: code = ["A1"] and
            // promotion_code_id = null write key, 1, "A1", -1.
            parcel.writeInt(identitycollection.put(promotionsData));
            if(promotionsData.code == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(promotionsData.code.size());
                Iterator iterator = promotionsData.code.iterator();
                while(iterator.hasNext()) 
                    parcel.writeString((String)iterator.next());
            }
            if(promotionsData.promotion_code_id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(promotionsData.promotion_code_id.size());
                Iterator iterator1 = promotionsData.promotion_code_id.iterator();
                while(iterator1.hasNext()) 
                    parcel.writeString((String)iterator1.next());
            }
        }
    }


    public static final Parcelable.Creator<PromotionsData$$Parcelable> CREATOR = new Parcelable.Creator<PromotionsData$$Parcelable>()
    {
        public PromotionsData$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read gets its own IdentityCollection, matching the fresh one used by
            // writeToParcel.
            return new PromotionsData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PromotionsData$$Parcelable[] newArray(int size)
        {
            return new PromotionsData$$Parcelable[size];
        }
    };

}
