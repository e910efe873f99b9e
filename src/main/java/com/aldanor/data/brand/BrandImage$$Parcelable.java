/*
 * Serializes a BrandImage's three strings into an Android Parcel and restores them. Keys come from
 * an IdentityCollection, so an image reached from several owners in one parcel is written once and
 * read back as one shared instance. Brand$$Parcelable calls the static write and read with its own
 * collection, while writeToParcel and the Creator start a fresh one when an image is parceled
 * alone.
 */
package com.aldanor.data.brand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrandImage$$Parcelable
    implements Parcelable, ParcelWrapper<BrandImage>
{

    private BrandImage brandImage$$0;
    public static final android.os.Parcelable.Creator<BrandImage$$Parcelable> CREATOR = new Creator();

    public BrandImage$$Parcelable(BrandImage brandimage$$0)
    {
        brandImage$$0 = brandimage$$0;
    }

    public int describeContents()
    {
        return 0;
    }

    public BrandImage getParcel()
    {
        return brandImage$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(brandImage$$0, parcel, i, new IdentityCollection());
    }

    public static void write(BrandImage image, Parcel parcel, int i, IdentityCollection collection)
    {
        int identity = collection.getKey(image);
        if (identity != -1) {
            // Already written: store only the back-reference
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(image));
            // Strings go out as web_small, web_large, square_640, and read must take them in that
            // same order or values land in the wrong fields.
            parcel.writeString(image.web_small);
            parcel.writeString(image.web_large);
            parcel.writeString(image.square_640);
        }
    }

    public static BrandImage read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        BrandImage image;
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            image = (BrandImage) collection.get(identity);
        } else {
            // The blank image is registered under a reserved key before its strings are read, and
            // finally under the identity from the parcel, so later back-references to that
            // identity return this same object.
            int reservation = collection.reserve();
            image = new BrandImage();
            collection.put(reservation, image);
            image.web_small = parcel.readString();
            image.web_large = parcel.readString();
            image.square_640 = parcel.readString();
            collection.put(identity, image);
        }
        return image;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<BrandImage$$Parcelable>
    {

        public BrandImage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BrandImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BrandImage$$Parcelable[] newArray(int i)
        {
            return new BrandImage$$Parcelable[i];
        }

    }

}
