/*
 * Converts a StoryImage to and from an Android Parcel, either on its own through CREATOR and
 * writeToParcel or nested inside another wrapper through the static write and read methods. Both
 * directions share an IdentityCollection, so an image seen twice in one pass is written in full
 * once and then only as its integer key. The eleven URL strings go out and come back in one fixed
 * order, and write and read must keep that order in step.
 */
package com.aldanor.data.story;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoryImage$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.story.StoryImage>
{

    private com.aldanor.data.story.StoryImage storyImage$$0;
    /**
     * Each rebuilt wrapper starts from a fresh identity map.
     */
    public final static Parcelable.Creator<StoryImage$$Parcelable> CREATOR = new Creator<StoryImage$$Parcelable>() {


        public StoryImage$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new StoryImage$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public StoryImage$$Parcelable[] newArray(int size) {
            return new StoryImage$$Parcelable[size] ;
        }

    }
    ;

    public StoryImage$$Parcelable(com.aldanor.data.story.StoryImage storyImage$$2) {
        storyImage$$0 = storyImage$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(storyImage$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The identity key is written first. The strings follow only when the image is new to this
     * map, and a null string comes back as null.
     */
    public static void write(com.aldanor.data.story.StoryImage storyImage$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(storyImage$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(storyImage$$2));
            parcel$$3 .writeString(storyImage$$2 .web_small);
            parcel$$3 .writeString(storyImage$$2 .mobile_large);
            parcel$$3 .writeString(storyImage$$2 .large);
            parcel$$3 .writeString(storyImage$$2 .square_726);
            parcel$$3 .writeString(storyImage$$2 .web_large);
            parcel$$3 .writeString(storyImage$$2 .rectangle_16_9_576);
            parcel$$3 .writeString(storyImage$$2 .square_1218);
            parcel$$3 .writeString(storyImage$$2 .square_640);
            parcel$$3 .writeString(storyImage$$2 .square_750);
            parcel$$3 .writeString(storyImage$$2 .mobile_small);
            parcel$$3 .writeString(storyImage$$2 .rectangle_16_9_374);
        }
    }

    public com.aldanor.data.story.StoryImage getParcel() {
        return storyImage$$0;
    }

    /**
     * A cached key returns the same instance. A key the map still reports as reserved aborts with
     * ParcelerRuntimeException.
     */
    public static com.aldanor.data.story.StoryImage read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        com.aldanor.data.story.StoryImage storyImage$$1;
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            storyImage$$1 = ((com.aldanor.data.story.StoryImage) identityMap$$1 .get(identity$$1));
        } else {
            // The blank image is stored under a reserved slot before its strings are read.
            int reservation$$0 = identityMap$$1 .reserve();
            storyImage$$1 = new com.aldanor.data.story.StoryImage();
            identityMap$$1 .put(reservation$$0, storyImage$$1);
            storyImage$$1 .web_small  =  parcel$$4 .readString();
            storyImage$$1 .mobile_large  =  parcel$$4 .readString();
            storyImage$$1 .large  =  parcel$$4 .readString();
            storyImage$$1 .square_726  =  parcel$$4 .readString();
            storyImage$$1 .web_large  =  parcel$$4 .readString();
            storyImage$$1 .rectangle_16_9_576  =  parcel$$4 .readString();
            storyImage$$1 .square_1218  =  parcel$$4 .readString();
            storyImage$$1 .square_640  =  parcel$$4 .readString();
            storyImage$$1 .square_750  =  parcel$$4 .readString();
            storyImage$$1 .mobile_small  =  parcel$$4 .readString();
            storyImage$$1 .rectangle_16_9_374  =  parcel$$4 .readString();
            // Registered under the key read from the parcel, so later references to that key reuse
            // this instance.
            identityMap$$1 .put(identity$$1, storyImage$$1);
        }
        return storyImage$$1;
    }

}
