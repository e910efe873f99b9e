/*
 * Converts a Story to and from an Android Parcel, either on its own through CREATOR and
 * writeToParcel or nested inside another wrapper through the static write and read methods. Both
 * directions share an IdentityCollection, so an object met twice in one pass is written in full
 * once and afterwards only as its integer key. Image, category, date and associated entries are
 * handed to their own wrappers with the same map. A Parcel carries no field names, so read must
 * consume values in exactly the order write produced them.
 */
package com.aldanor.data.story;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Story$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.story.Story>
{

    /**
     * Story held by this wrapper, set by the constructor and returned by getParcel.
     */
    private com.aldanor.data.story.Story story$$0;
    /**
     * Each createFromParcel starts a fresh IdentityCollection, so identity keys only have meaning
     * within one top-level parcel.
     */
    public final static Parcelable.Creator<Story$$Parcelable> CREATOR = new Creator<Story$$Parcelable>() {


        public Story$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Story$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Story$$Parcelable[] newArray(int size) {
            return new Story$$Parcelable[size] ;
        }

    }
    ;

    public Story$$Parcelable(com.aldanor.data.story.Story story$$2) {
        story$$0 = story$$2;
    }

    public int describeContents() {
        // No special content flags are reported.
        return  0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A new identity map per call means repeated references are collapsed only within this one
        // story's graph.
        write(story$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The first int is always an identity key. If this story was already written in the current
     * pass, only that key goes out and nothing else follows. Otherwise put assigns a fresh key,
     * which is written before all fields, so a story reached twice in one pass is stored in full
     * only once.
     */
    public static void write(com.aldanor.data.story.Story story$$2, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(story$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(story$$2));
            parcel$$3 .writeString(story$$2 .overview);
            com.aldanor.data.story.StoryImage$$Parcelable.write(story$$2 .image, parcel$$3, flags$$0, identityMap$$0);
            parcel$$3 .writeString(story$$2 .subtitle);
            // Booleans become 1 or 0, and read maps only 1 back to true.
            parcel$$3 .writeInt(story$$2 .sponsored ? 1 : 0);
            parcel$$3 .writeString(story$$2 .title);
            parcel$$3 .writeString(story$$2 .body);
            parcel$$3 .writeString(story$$2 ._score);
            com.aldanor.data.category.Category$$Parcelable.write(story$$2 .category, parcel$$3, flags$$0, identityMap$$0);
            // Size -1 marks a null list so read can restore null rather than an empty list; an
            // empty list writes 0 and comes back empty.
            if (story$$2 .associated_content == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(story$$2 .associated_content.size());
                for (java.util.Iterator iteratorListableEntity$$1 = story$$2 .associated_content.iterator(); iteratorListableEntity$$1 .hasNext();) {
                    com.aldanor.data.DataFromServer$$Parcelable.write(((com.aldanor.data.DataFromServer) iteratorListableEntity$$1 .next()), parcel$$3, flags$$0, identityMap$$0);
                }
            }
            // Inherited fields are reached through package helper accessors, and their order here
            // must match the setter calls in read one for one.
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(story$$2)));
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(story$$2)) ? 1 : 0);
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(story$$2)) ? 1 : 0);
            parcel$$3 .writeDouble((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(story$$2)));
            java_.util.Date$$Parcelable.write((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(story$$2)), parcel$$3, flags$$0, identityMap$$0);
            // The enum is stored by its name, with null written as a null string; read restores it
            // with Enum.valueOf, which throws IllegalArgumentException if the name matches no
            // constant.
            parcel$$3 .writeString((((com.aldanor.data.ServerDataType)(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$type(story$$2))) == null? null: ((com.aldanor.data.ServerDataType)(com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$type(story$$2))) .name()));
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(story$$2)) ? 1 : 0);
            parcel$$3 .writeDouble((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$score(story$$2)));
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(story$$2)));
            parcel$$3 .writeString((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(story$$2)));
            parcel$$3 .writeString((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(story$$2)));
            parcel$$3 .writeString((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(story$$2)));
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(story$$2)));
            parcel$$3 .writeInt((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(story$$2)));
            parcel$$3 .writeDouble((com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(story$$2)));
            // The id is written last, after all the DataFromServer fields.
            parcel$$3 .writeString((com.aldanor.data.ShareObject$$PackageHelper.accessShareObject$FG$id(story$$2)));
        }
    }

    public com.aldanor.data.story.Story getParcel() {
        return story$$0;
    }

    /**
     * The identity key is read first. A known, finished key returns the cached instance, so shared
     * references come back as the same object. A key the map still reports as reserved stops
     * reading with ParcelerRuntimeException.
     */
    public static com.aldanor.data.story.Story read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        com.aldanor.data.story.Story story$$1;
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            story$$1 = ((com.aldanor.data.story.Story) identityMap$$1 .get(identity$$1));
        } else {
            // The empty story is stored under a reserved slot before any field is read, so nested
            // reads can find it while it is still being filled.
            int reservation$$0 = identityMap$$1 .reserve();
            story$$1 = new com.aldanor.data.story.Story();
            identityMap$$1 .put(reservation$$0, story$$1);
            story$$1 .overview  =  parcel$$4 .readString();
            story$$1 .image  =  com.aldanor.data.story.StoryImage$$Parcelable.read(parcel$$4, identityMap$$1);
            story$$1 .subtitle  =  parcel$$4 .readString();
            story$$1 .sponsored  =  parcel$$4 .readInt() == 1;
            story$$1 .title  =  parcel$$4 .readString();
            story$$1 .body  =  parcel$$4 .readString();
            story$$1 ._score  =  parcel$$4 .readString();
            story$$1 .category  =  com.aldanor.data.category.Category$$Parcelable.read(parcel$$4, identityMap$$1);
            // A negative size restores null; otherwise the list is presized and filled in write
            // order.
            int size$$1 = parcel$$4 .readInt();
            java.util.List<com.aldanor.data.DataFromServer> list$$0;
            if (size$$1 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.aldanor.data.DataFromServer>(size$$1);
                for (int i$$0 = 0; i$$0 < size$$1; i$$0 ++) {
                    list$$0 .add(com.aldanor.data.DataFromServer$$Parcelable.read(parcel$$4, identityMap$$1));
                }
            }
            story$$1 .associated_content  =  list$$0;
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(story$$1, parcel$$4 .readInt());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(story$$1, parcel$$4 .readInt() == 1);
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(story$$1, parcel$$4 .readInt() == 1);
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(story$$1, parcel$$4 .readDouble());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(story$$1, java_.util.Date$$Parcelable.read(parcel$$4, identityMap$$1));
            java.lang.String string$$1 = parcel$$4 .readString();
            // A null name gives a null type.
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$type(story$$1, ((string$$1 != null)? Enum.<com.aldanor.data.ServerDataType>valueOf(com.aldanor.data.ServerDataType.class, string$$1): null));
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(story$$1, parcel$$4 .readInt() == 1);
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$score(story$$1, parcel$$4 .readDouble());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(story$$1, parcel$$4 .readInt());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(story$$1, parcel$$4 .readString());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(story$$1, parcel$$4 .readString());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(story$$1, parcel$$4 .readString());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(story$$1, parcel$$4 .readInt());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(story$$1, parcel$$4 .readInt());
            com.aldanor.data.DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(story$$1, parcel$$4 .readDouble());
            com.aldanor.data.ShareObject$$PackageHelper.accessShareObject$FS$id(story$$1, parcel$$4 .readString());
            // The finished story is recorded under the key read from the parcel, so later
            // references to that key resolve to this instance.
            identityMap$$1 .put(identity$$1, story$$1);
        }
        return story$$1;
    }

}
