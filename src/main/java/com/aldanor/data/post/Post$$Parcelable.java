/*
 * Converts a Post to and from an Android Parcel through the Parceler runtime. writeToParcel starts
 * a fresh IdentityCollection and calls write, and CREATOR.createFromParcel does the same for read.
 * Both walk the Post's own fields and then its inherited DataFromServer and ShareObject fields in
 * one fixed order. Nested objects go to their own Parcelable wrappers with the same
 * IdentityCollection, so an object reached twice is stored once and comes back as one shared
 * instance. The two orders must stay identical, or every later value is taken from the wrong
 * position.
 */
package com.aldanor.data.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.DataFromServer$$PackageHelper;
import com.aldanor.data.DataFromServer$$Parcelable;
import com.aldanor.data.DataFromServerWithNameField$$Parcelable;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.chef.Chef$$Parcelable;
import com.aldanor.data.dish.Dish$$Parcelable;
import com.aldanor.data.imagecf.ImageCF$$Parcelable;
import com.aldanor.data.venue.Venue$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java_.util.Date$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Post$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.post.Post>
{

    /**
     * The wrapped Post; set in the constructor, returned by getParcel and serialised by
     * writeToParcel.
     */
    private com.aldanor.data.post.Post post$$0;

    public Post$$Parcelable(com.aldanor.data.post.Post post$$2) {
        post$$0 = post$$2;
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each top-level write gets its own IdentityCollection, so identity keys are shared only among
     * the objects reachable from this one Post.
     */
    public void writeToParcel(Parcel parcel$$0, int flags$$0) {
        write(post$$0, parcel$$0, flags$$0, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or a full record. If the Post is already in identityMap
     * during this write, only its existing key is written, and the reader returns the instance it
     * already built. Otherwise the new key from put is written, followed by every field in the
     * order read expects.
     */
    public static void write(com.aldanor.data.post.Post post$$2, Parcel parcel$$5, int flags$$3, IdentityCollection identityMap$$4) {
        boolean z$$9;
        boolean z$$4;
        boolean z$$8;
        int identity$$0 = identityMap$$4.getKey(post$$2);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        }
        else {
            // The Post is registered before its fields are written, so a nested writer that meets
            // this same Post again emits just its key instead of recursing without end.
            parcel$$5 .writeInt(identityMap$$4.put(post$$2));
            ImageCF$$Parcelable.write(post$$2.image, parcel$$5, flags$$3, identityMap$$4);
            DataFromServer$$Parcelable.write(post$$2.venue, parcel$$5, flags$$3, identityMap$$4);
            parcel$$5 .writeString(post$$2.raw_body);
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel$$5 .writeInt(post$$2.is_from_instagram ? 1 : 0);
            DataFromServerWithNameField$$Parcelable.write(post$$2.subject, parcel$$5, flags$$3, identityMap$$4);
            parcel$$5 .writeString(post$$2.resource_type);
            Chef$$Parcelable.write(post$$2.chef, parcel$$5, flags$$3, identityMap$$4);
            parcel$$5 .writeString(post$$2.body);
            Dish$$Parcelable.write(post$$2.subject_dish, parcel$$5, flags$$3, identityMap$$4);
            // A null list is marked by -1 so that read can tell it apart from an empty list, which
            // writes 0. For example, a list of two items writes 2 followed by two DataFromServer
            // records.
            if (post$$2.associated_content == null) {
                parcel$$5 .writeInt(-1);
            }
            else {
                parcel$$5 .writeInt(post$$2.associated_content.size());
                Iterator<DataFromServer> iterator$$0 = post$$2.associated_content.iterator();
                while (iterator$$0 .hasNext()) {
                    DataFromServer$$Parcelable.write(iterator$$0 .next(), parcel$$5, flags$$3, identityMap$$4);
                }
            }
            Venue$$Parcelable.write(post$$2.subject_venue, parcel$$5, flags$$3, identityMap$$4);
            parcel$$5 .writeString(post$$2.user_id);
            parcel$$5 .writeString(post$$2.resource_id);
            z$$4 = post$$2.isReview;
            parcel$$5 .writeInt(z$$4?1 :0);
            z$$9 = post$$2.isSelfReview;
            parcel$$5 .writeInt(z$$9?1 :0);
            // Inherited DataFromServer fields are read through DataFromServer$$PackageHelper,
            // which sits in DataFromServer's own package, rather than directly.
            parcel$$5 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_count(post$$2));
            parcel$$5 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$bookmarked(post$$2) ? 1 : 0);
            parcel$$5 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$prev_bookmarked(post$$2) ? 1 : 0);
            parcel$$5 .writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$latitude(post$$2));
            Date$$Parcelable.write(DataFromServer$$PackageHelper.accessDataFromServer$FG$created_at(post$$2), parcel$$5, flags$$3, identityMap$$4);
            ServerDataType serverDataType$$1 = DataFromServer$$PackageHelper.accessDataFromServer$FG$type(post$$2);
            // The enum goes out as its constant name, or as null. read turns it back with
            // Enum.valueOf, so the string must still match a ServerDataType constant when it is
            // read.
            parcel$$5 .writeString(((serverDataType$$1 == null)?null :serverDataType$$1 .name()));
            z$$8 = DataFromServer$$PackageHelper.accessDataFromServer$FG$recommended(post$$2);
            parcel$$5 .writeInt(z$$8?1 :0);
            parcel$$5 .writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$score(post$$2));
            parcel$$5 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_previous_threshold(post$$2));
            parcel$$5 .writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$updated_at(post$$2));
            parcel$$5 .writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$canonicalPath(post$$2));
            parcel$$5 .writeString(DataFromServer$$PackageHelper.accessDataFromServer$FG$representName(post$$2));
            parcel$$5 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category_next_threshold(post$$2));
            parcel$$5 .writeInt(DataFromServer$$PackageHelper.accessDataFromServer$FG$like_category(post$$2));
            parcel$$5 .writeDouble(DataFromServer$$PackageHelper.accessDataFromServer$FG$longitude(post$$2));
            // The ShareObject id is written last and must also be read last.
            parcel$$5 .writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(post$$2));
        }
    }

    /**
     * Returns the wrapped Post; when this wrapper came from CREATOR, that is the instance built by
     * read.
     */
    public com.aldanor.data.post.Post getParcel() {
        return post$$0;
    }

    /**
     * Android uses this static CREATOR to rebuild the wrapper. createFromParcel starts read with a
     * fresh IdentityCollection, mirroring writeToParcel.
     */
    public static final Parcelable.Creator<com.aldanor.data.post.Post$$Parcelable > CREATOR = new Parcelable.Creator<com.aldanor.data.post.Post$$Parcelable >() {


        public com.aldanor.data.post.Post$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new com.aldanor.data.post.Post$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public com.aldanor.data.post.Post$$Parcelable[] newArray(int size) {
            return new com.aldanor.data.post.Post$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Reads the record that write produced. The first int is an identity key. A key already in
     * identityMap is a back-reference, so the existing Post is returned. If that key is only
     * reserved, the object is still under construction, so reading stops with a
     * ParcelerRuntimeException.
     */
    public static com.aldanor.data.post.Post read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        boolean z$$5;
        boolean z$$7;
        boolean z$$12;
        int identity$$5 = parcel$$2 .readInt();
        if (identityMap$$2 .containsKey(identity$$5)) {
            if (identityMap$$2 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.aldanor.data.post.Post) identityMap$$2 .get(identity$$5));
        }
        else {
            // The new Post is registered under a reserved key before any field is read, so a
            // nested object that points back to this Post gets this same instance rather than a
            // copy.
            int identity$$1tmp$$0 = identityMap$$2 .reserve();
            com.aldanor.data.post.Post post$$1 = new com.aldanor.data.post.Post();
            identityMap$$2 .put(identity$$1tmp$$0, post$$1);
            post$$1.image = ImageCF$$Parcelable.read(parcel$$2, identityMap$$2);
            post$$1.venue = DataFromServer$$Parcelable.read(parcel$$2, identityMap$$2);
            post$$1.raw_body = parcel$$2 .readString();
            post$$1.is_from_instagram = (parcel$$2 .readInt() == 1);
            post$$1.subject = DataFromServerWithNameField$$Parcelable.read(parcel$$2, identityMap$$2);
            post$$1.resource_type = parcel$$2 .readString();
            post$$1.chef = Chef$$Parcelable.read(parcel$$2, identityMap$$2);
            post$$1.body = parcel$$2 .readString();
            post$$1.subject_dish = Dish$$Parcelable.read(parcel$$2, identityMap$$2);
            int int$$3 = parcel$$2 .readInt();
            List<DataFromServer> list$$1;
            // A negative count, written as -1 for a null list, restores null. Otherwise the list
            // is created with capacity equal to the count and filled with exactly that many
            // elements.
            if (int$$3 < 0) {
                list$$1 = null;
            }
            else {
                list$$1 = new ArrayList<DataFromServer>(int$$3);
                int i$$2 = 0;
                while (i$$2 < int$$3) {
                    list$$1 .add(DataFromServer$$Parcelable.read(parcel$$2, identityMap$$2));
                    i$$2 = (i$$2 + 1);
                }
            }

            post$$1.associated_content = list$$1;
            post$$1.subject_venue = Venue$$Parcelable.read(parcel$$2, identityMap$$2);
            post$$1.user_id = parcel$$2 .readString();
            post$$1.resource_id = parcel$$2 .readString();
            z$$5 = (parcel$$2 .readInt() == 1);
            post$$1.isReview = z$$5;
            z$$7 = (parcel$$2 .readInt() == 1);
            post$$1.isSelfReview = z$$7;
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_count(post$$1, parcel$$2 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$bookmarked(post$$1, (parcel$$2 .readInt() == 1));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$prev_bookmarked(post$$1, (parcel$$2 .readInt() == 1));
            DataFromServer$$PackageHelper.accessDataFromServer$FS$latitude(post$$1, parcel$$2 .readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$created_at(post$$1, Date$$Parcelable.read(parcel$$2, identityMap$$2));
            String string$$0 = parcel$$2 .readString();
            // Enum.valueOf throws IllegalArgumentException if the string is not the name of a
            // ServerDataType constant.
            DataFromServer$$PackageHelper.accessDataFromServer$FS$type(post$$1, ((string$$0 == null)?null :Enum.valueOf(ServerDataType.class, string$$0)));
            z$$12 = (parcel$$2 .readInt() == 1);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$recommended(post$$1, z$$12);
            DataFromServer$$PackageHelper.accessDataFromServer$FS$score(post$$1, parcel$$2 .readDouble());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_previous_threshold(post$$1, parcel$$2 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$updated_at(post$$1, parcel$$2 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$canonicalPath(post$$1, parcel$$2 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$representName(post$$1, parcel$$2 .readString());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category_next_threshold(post$$1, parcel$$2 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$like_category(post$$1, parcel$$2 .readInt());
            DataFromServer$$PackageHelper.accessDataFromServer$FS$longitude(post$$1, parcel$$2 .readDouble());
            ShareObject$$PackageHelper.accessShareObject$FS$id(post$$1, parcel$$2 .readString());
            // The finished Post is also stored under the key read from the parcel, so later
            // back-references that carry that key resolve to it.
            identityMap$$2 .put(identity$$5, post$$1);
            return post$$1;
        }
    }

}
