/*
 * Serializes a Brand into an Android Parcel and restores it field by field. Its BrandImage is
 * delegated to BrandImage$$Parcelable with the same IdentityCollection, so an image shared by
 * several brands is written once per parcel. writeToParcel and the Creator each begin with an
 * empty collection, while the static write and read do the work and must stay in lockstep.
 */
package com.aldanor.data.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.ShareObject$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Brand$$Parcelable
    implements Parcelable, ParcelWrapper<Brand>
{

    private Brand brand$$0;
    public static final android.os.Parcelable.Creator<Brand$$Parcelable> CREATOR = new Creator();

    public Brand$$Parcelable(Brand brand)
    {
        brand$$0 = brand;
    }

    public int describeContents()
    {
        return 0;
    }

    public Brand getParcel()
    {
        return brand$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(brand$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Brand brand, Parcel parcel, int i, IdentityCollection collection)
    {
        int identity = collection.getKey(brand);
        if (identity != -1) {
            // Already written: store only the back-reference
            parcel.writeInt(identity);
        } else {
            // Field order here is the wire format: reward, image, subscribed, subtitle,
            // description, title, apply_by, then the value from ShareObject$$PackageHelper. read
            // takes them back in this exact order, so adding or moving a field means changing both
            // methods.
            parcel.writeInt(collection.put(brand));
            parcel.writeString(brand.reward);
            BrandImage$$Parcelable.write(brand.image, parcel, i, collection);
            // Booleans travel as ints: true becomes 1, and read treats only 1 as true.
            parcel.writeInt(brand.subscribed ? 1 : 0);
            parcel.writeString(brand.subtitle);
            parcel.writeString(brand.description);
            parcel.writeString(brand.title);
            parcel.writeString(brand.apply_by);
            parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(brand));
        }
    }

    public static Brand read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        Brand brand;
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            brand = (Brand) collection.get(identity);
        } else {
            // The empty Brand is registered under a reserved key before its fields are read, so a
            // nested reference back to it returns this instance; a key found still only reserved
            // throws instead.
            int reservation = collection.reserve();
            brand = new Brand();
            collection.put(reservation, brand);
            brand.reward = parcel.readString();
            brand.image = BrandImage$$Parcelable.read(parcel, collection);
            brand.subscribed = parcel.readInt() == 1;
            brand.subtitle = parcel.readString();
            brand.description = parcel.readString();
            brand.title = parcel.readString();
            brand.apply_by = parcel.readString();
            // The final string is handed back through ShareObject$$PackageHelper, at the same
            // position where write took it.
            ShareObject$$PackageHelper.accessShareObject$FS$id(brand, parcel.readString());
            collection.put(identity, brand);
        }
        return brand;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<Brand$$Parcelable>
    {

        public Brand$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Brand$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Brand$$Parcelable[] newArray(int i)
        {
            return new Brand$$Parcelable[i];
        }

    }

}
