/*
 * Flattens an ImageChef into an Android Parcel and rebuilds it, as the Parcelable wrapper that
 * Parceler uses. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection
 * and hand off to the static write and read. Other wrappers can also call those methods with a
 * shared collection, so one instance that appears twice is stored once. read must consume values
 * in exactly the order write emits them: five ImageChef strings, then eleven ImageCF strings
 * reached through the package helper.
 */
package com.aldanor.data.chef;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.imagecf.ImageCF$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageChef$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.chef.ImageChef>
{

    /**
     * The wrapped chef image: set by the constructor, serialized by writeToParcel and returned by
     * getParcel.
     */
    private com.aldanor.data.chef.ImageChef imageChef$$1;
    public static final android.os.Parcelable.Creator<com.aldanor.data.chef.ImageChef$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.aldanor.data.chef.ImageChef$$Parcelable>()
    {
        public com.aldanor.data.chef.ImageChef$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level parcel gets its own identity table, so back-references only ever
            // point to objects inside the same parcel.
            return new com.aldanor.data.chef.ImageChef$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public com.aldanor.data.chef.ImageChef$$Parcelable[] newArray(int i)
        {
            return new com.aldanor.data.chef.ImageChef$$Parcelable[i];
        }
    };

    public ImageChef$$Parcelable(com.aldanor.data.chef.ImageChef imagechef)
    {
        imageChef$$1 = imagechef;
    }

    public static void write(com.aldanor.data.chef.ImageChef imagechef, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey yields -1 for an instance not yet recorded in this collection. Any other value
        // means it was already written, so only its key goes out as a back-reference and the
        // fields are skipped.
        int j = identitycollection.getKey(imagechef);
        if(j != -1)
        {
            parcel.writeInt(j);
            return;
        }
        // put records the instance and returns its new key, which is written ahead of the fields
        // so read can tell a new instance from a repeat.
        parcel.writeInt(identitycollection.put(imagechef));
        parcel.writeString(imagechef.square_48);
        parcel.writeString(imagechef.share_page);
        parcel.writeString(imagechef.headshot);
        parcel.writeString(imagechef.profile);
        parcel.writeString(imagechef.avatar);
        // The inherited ImageCF fields go through package helper accessors instead of direct field
        // access. Their order here fixes the order in which read must set them.
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$small(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$web_small(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$square_374(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$large(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$square_170(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$web_large(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$square_260(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$tiny(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$medium(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$rectangle_16_9_576(imagechef));
        parcel.writeString(ImageCF$$PackageHelper.accessImageCF$FG$rectangle_16_9_374(imagechef));
    }

    public static com.aldanor.data.chef.ImageChef read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The leading int is either the key of a new instance or a back-reference written by
        // write.
        int i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            // A reserved key belongs to an instance still being built further up the stack, so
            // meeting it again means a reference loop that cannot be resolved.
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.aldanor.data.chef.ImageChef)identitycollection.get(i);
        } else
        {
            // Registers the new object under a reserved key before any field is read; the same
            // object is stored again under the key from the parcel once all fields are set.
            int j = identitycollection.reserve();
            ImageChef imagechef = new ImageChef();
            identitycollection.put(j, imagechef);
            imagechef.square_48 = parcel.readString();
            imagechef.share_page = parcel.readString();
            imagechef.headshot = parcel.readString();
            imagechef.profile = parcel.readString();
            imagechef.avatar = parcel.readString();
            ImageCF$$PackageHelper.accessImageCF$FS$small(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$web_small(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$square_374(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$large(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$square_170(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$web_large(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$square_260(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$tiny(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$medium(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$rectangle_16_9_576(imagechef, parcel.readString());
            ImageCF$$PackageHelper.accessImageCF$FS$rectangle_16_9_374(imagechef, parcel.readString());
            identitycollection.put(i, imagechef);
            return imagechef;
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents()
    {
        return 0;
    }

    public com.aldanor.data.chef.ImageChef getParcel()
    {
        return imageChef$$1;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(imageChef$$1, parcel, i, new IdentityCollection());
    }

}
