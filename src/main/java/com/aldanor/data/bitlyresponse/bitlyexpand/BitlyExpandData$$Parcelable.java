/*
 * Writes a BitlyExpandData and its list of BitlyExpand entries into an Android Parcel and rebuilds
 * it, wrapping the instance so it can travel as a Parcelable. writeToParcel and the Creator each
 * start a fresh IdentityCollection. The static write and read pass that collection down to
 * BitlyExpand$$Parcelable, so an object met twice in one parcel is stored in full once and
 * afterwards only as its key. read must consume ints in exactly the order write emits them: the
 * identity key, then the list size or -1, then each entry.
 */
package com.aldanor.data.bitlyresponse.bitlyexpand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BitlyExpandData$$Parcelable
    implements Parcelable, ParcelWrapper<BitlyExpandData>
{

    private BitlyExpandData bitlyExpandData$$0;
    public static final android.os.Parcelable.Creator<BitlyExpandData$$Parcelable> CREATOR = new Creator();

    public BitlyExpandData$$Parcelable(BitlyExpandData bitlyexpanddata$$0)
    {
        bitlyExpandData$$0 = bitlyexpanddata$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    public BitlyExpandData getParcel()
    {
        return bitlyExpandData$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(bitlyExpandData$$0, parcel, i, new IdentityCollection());
    }

    public static void write(BitlyExpandData data, Parcel parcel, int i, IdentityCollection collection)
    {
        // getKey gives -1 for an object not yet in this collection; any other value means it was
        // already written earlier in the same parcel.
        int identity = collection.getKey(data);
        if (identity != -1) {
            // Already written: store only the back-reference
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(data));
            if (data.expand == null) {
                // -1 marks a null list, distinct from 0 for an empty one; read maps any size below
                // zero back to null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(data.expand.size());
                for (BitlyExpand expand : data.expand) {
                    BitlyExpand$$Parcelable.write(expand, parcel, i, collection);
                }
            }
        }
    }

    public static BitlyExpandData read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        BitlyExpandData data;
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            data = (BitlyExpandData) collection.get(identity);
        } else {
            // The new instance is registered before its list is read, so a nested entry pointing
            // back to it resolves to this object.
            int reservation = collection.reserve();
            data = new BitlyExpandData();
            collection.put(reservation, data);
            int size = parcel.readInt();
            ArrayList<BitlyExpand> list;
            if (size < 0) {
                list = null;
            } else {
                // Example: a written size of 2 yields a list filled by two BitlyExpand reads in
                // written order, while size 0 gives an empty list, not null.
                list = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    list.add(BitlyExpand$$Parcelable.read(parcel, collection));
                }
            }
            data.expand = list;
            collection.put(identity, data);
        }
        return data;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<BitlyExpandData$$Parcelable>
    {

        public BitlyExpandData$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BitlyExpandData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BitlyExpandData$$Parcelable[] newArray(int i)
        {
            return new BitlyExpandData$$Parcelable[i];
        }

    }

}
