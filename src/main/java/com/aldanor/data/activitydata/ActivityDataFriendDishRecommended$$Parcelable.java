/*
 * Writes an ActivityDataFriendDishRecommended into a Parcel and reads it back. After an identity
 * key it writes the nested ActivityDataDish, the User friend, the activity type as its constant
 * name, and the timestamp string. A Parcel carries no field names, so write and read must visit
 * these four in exactly this order; any mismatch shifts every later value. One IdentityCollection
 * travels through the nested write and read calls, so an object reached twice in one graph is
 * written once and comes back as one shared instance.
 */
package com.aldanor.data.activitydata;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataFriendDishRecommended$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.activitydata.ActivityDataFriendDishRecommended>
{

    /**
     * Wrapped entry, returned by getParcel. When CREATOR built this wrapper, it holds the instance
     * that read produced.
     */
    private com.aldanor.data.activitydata.ActivityDataFriendDishRecommended activityDataFriendDishRecommended$$0;
    /**
     * Android uses this field to unparcel. Each call begins with a new IdentityCollection, so
     * shared references are kept only inside one top-level parcel.
     */
    public final static android.os.Parcelable.Creator<ActivityDataFriendDishRecommended$$Parcelable> CREATOR = new Creator<ActivityDataFriendDishRecommended$$Parcelable>() {


        public ActivityDataFriendDishRecommended$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ActivityDataFriendDishRecommended$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public ActivityDataFriendDishRecommended$$Parcelable[] newArray(int size) {
            return new ActivityDataFriendDishRecommended$$Parcelable[size] ;
        }

    }
    ;

    public ActivityDataFriendDishRecommended$$Parcelable(com.aldanor.data.activitydata.ActivityDataFriendDishRecommended activityDataFriendDishRecommended$$2) {
        activityDataFriendDishRecommended$$0 = activityDataFriendDishRecommended$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(activityDataFriendDishRecommended$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.activitydata.ActivityDataFriendDishRecommended activityDataFriendDishRecommended$$3, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // -1 means this entry has not been written yet in the current graph.
        int identity$$1 = identityCollection$$0 .getKey(activityDataFriendDishRecommended$$3);
        if (identity$$1  != -1) 
        {
            // Back-reference: only the existing key is written, and read resolves it to the
            // instance it already built.
            parcel$$2 .writeInt(identity$$1 );
            return ;
        }
         else
        {
            // The fresh key goes out before any field, matching read, which takes the key first.
            parcel$$2 .writeInt(identityCollection$$0 .put(activityDataFriendDishRecommended$$3));
            // The nested wrappers get the same collection. An object reachable from both dish and
            // friend is therefore written only once.
            com.aldanor.data.activitydata.ActivityDataDish$$Parcelable.write(activityDataFriendDishRecommended$$3 .dish, parcel$$2, flags$$0, identityCollection$$0);
            com.aldanor.data.user.User$$Parcelable.write(activityDataFriendDishRecommended$$3 .friend, parcel$$2, flags$$0, identityCollection$$0);
            com.aldanor.data.activitydata.BaseActivityData.ActivityTypes type = activityDataFriendDishRecommended$$3 .type;
            // The enum travels by constant name. A null type is written as a null string and read
            // back as null.
            parcel$$2 .writeString(((type == null)?null:type.name()));
            parcel$$2 .writeString(activityDataFriendDishRecommended$$3 .timestamp);
            return ;
        }
    }

    /**
     * No file descriptors are placed in the parcel, hence 0.
     */
    public int describeContents() {
        return 0 ;
    }

    public com.aldanor.data.activitydata.ActivityDataFriendDishRecommended getParcel() {
        return activityDataFriendDishRecommended$$0;
    }

    public static com.aldanor.data.activitydata.ActivityDataFriendDishRecommended read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityCollection$$1) {
        com.aldanor.data.activitydata.ActivityDataFriendDishRecommended activityDataFriendDishRecommended$$1 ;
        // The first int of this entry, written by write, is either a fresh key or a
        // back-reference.
        int identity$$0 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$0)) 
        {
            // A reserved key points at an entry still being rebuilt. That is reported as an
            // instance loop instead of returning an incomplete object.
            if (identityCollection$$1 .isReserved(identity$$0)) 
            {
                throw new ParcelerRuntimeException(((((("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " ") + "likely due to using @ParcelConstructor or @ParcelFactory.")))));
            }
            activityDataFriendDishRecommended$$1  = ((com.aldanor.data.activitydata.ActivityDataFriendDishRecommended) identityCollection$$1 .get(identity$$0));
        }
         else
        {
            int activityDataFriendDishRecommended$$4$$0 = identityCollection$$1 .reserve();
            com.aldanor.data.activitydata.ActivityDataFriendDishRecommended activityDataFriendDishRecommended$$4 = new com.aldanor.data.activitydata.ActivityDataFriendDishRecommended();
            // The slot is filled before dish and friend are read, so nested reads see it as taken.
            identityCollection$$1 .put(activityDataFriendDishRecommended$$4$$0, activityDataFriendDishRecommended$$4);
            activityDataFriendDishRecommended$$4 .dish = com.aldanor.data.activitydata.ActivityDataDish$$Parcelable.read(parcel$$3, identityCollection$$1);
            activityDataFriendDishRecommended$$4 .friend = com.aldanor.data.user.User$$Parcelable.read(parcel$$3, identityCollection$$1);
            String string$$0 = parcel$$3 .readString();
            // Enum.valueOf needs an exact constant name; a non-null string matching no
            // ActivityTypes constant throws IllegalArgumentException here.
            activityDataFriendDishRecommended$$4 .type = ((string$$0 == null)?null:Enum.valueOf(com.aldanor.data.activitydata.BaseActivityData.ActivityTypes.class,string$$0));
            activityDataFriendDishRecommended$$4 .timestamp = parcel$$3 .readString();
            // The entry is only now reachable under the parcel's key, after all four fields are
            // set.
            identityCollection$$1 .put(identity$$0, activityDataFriendDishRecommended$$4);
            activityDataFriendDishRecommended$$1  = activityDataFriendDishRecommended$$4;
        }
        return activityDataFriendDishRecommended$$1 ;
    }

}
