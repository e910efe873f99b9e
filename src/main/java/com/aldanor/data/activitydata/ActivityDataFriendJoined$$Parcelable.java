/*
 * Writes an ActivityDataFriendJoined into a Parcel and rebuilds it. The parcel order is an
 * identity key, the User friend through User$$Parcelable, the type as its constant name, then the
 * timestamp. read consumes exactly that sequence, so adding or reordering a field means changing
 * both methods alike. The IdentityCollection shared across the nested calls lets an object that
 * appears twice be written once and restored as a single instance.
 */
package com.aldanor.data.activitydata;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataFriendJoined$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.activitydata.ActivityDataFriendJoined>
{

    /**
     * Wrapped entry; CREATOR fills it from read, and getParcel returns it.
     */
    private com.aldanor.data.activitydata.ActivityDataFriendJoined activityDataFriendJoined$$0;
    /**
     * Entry point Android uses to unparcel. It starts an empty IdentityCollection per call, so
     * keys are meaningful only inside one parcel.
     */
    public final static android.os.Parcelable.Creator<ActivityDataFriendJoined$$Parcelable> CREATOR = new Creator<ActivityDataFriendJoined$$Parcelable>() {


        public ActivityDataFriendJoined$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ActivityDataFriendJoined$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public ActivityDataFriendJoined$$Parcelable[] newArray(int size) {
            return new ActivityDataFriendJoined$$Parcelable[size] ;
        }

    }
    ;

    public ActivityDataFriendJoined$$Parcelable(com.aldanor.data.activitydata.ActivityDataFriendJoined activityDataFriendJoined$$2) {
        activityDataFriendJoined$$0 = activityDataFriendJoined$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(activityDataFriendJoined$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.activitydata.ActivityDataFriendJoined activityDataFriendJoined$$3, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // -1 signals this entry has not been written through the current collection.
        int identity$$1 = identityCollection$$0 .getKey(activityDataFriendJoined$$3);
        if (identity$$1  != -1) 
        {
            // Already written, so just its key is emitted and read hands back the same object.
            parcel$$2 .writeInt(identity$$1 );
            return ;
        }
         else
        {
            // Registering before writing friend means a path leading back to this entry writes a
            // key, not a second copy.
            parcel$$2 .writeInt(identityCollection$$0 .put(activityDataFriendJoined$$3));
            com.aldanor.data.user.User$$Parcelable.write(activityDataFriendJoined$$3 .friend, parcel$$2, flags$$0, identityCollection$$0);
            com.aldanor.data.activitydata.BaseActivityData.ActivityTypes type = activityDataFriendJoined$$3 .type;
            // A null type becomes a null string, and read turns that back into null.
            parcel$$2 .writeString(((type == null)?null:type.name()));
            parcel$$2 .writeString(activityDataFriendJoined$$3 .timestamp);
            return ;
        }
    }

    /**
     * 0 marks the contents as free of file descriptors.
     */
    public int describeContents() {
        return 0 ;
    }

    public com.aldanor.data.activitydata.ActivityDataFriendJoined getParcel() {
        return activityDataFriendJoined$$0;
    }

    public static com.aldanor.data.activitydata.ActivityDataFriendJoined read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityCollection$$1) {
        com.aldanor.data.activitydata.ActivityDataFriendJoined activityDataFriendJoined$$1 ;
        // Read first because write put the identity key before any field.
        int identity$$0 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$0)) 
        {
            // A still-reserved key means the entry is referenced while its own fields are being
            // read, so deserialization stops with an exception.
            if (identityCollection$$1 .isReserved(identity$$0)) 
            {
                throw new ParcelerRuntimeException(((((("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " ") + "likely due to using @ParcelConstructor or @ParcelFactory.")))));
            }
            activityDataFriendJoined$$1  = ((com.aldanor.data.activitydata.ActivityDataFriendJoined) identityCollection$$1 .get(identity$$0));
        }
         else
        {
            int activityDataFriendJoined$$4$$0 = identityCollection$$1 .reserve();
            com.aldanor.data.activitydata.ActivityDataFriendJoined activityDataFriendJoined$$4 = new com.aldanor.data.activitydata.ActivityDataFriendJoined();
            // The reserved slot is taken before friend is read, so nested reads see this entry as
            // under construction.
            identityCollection$$1 .put(activityDataFriendJoined$$4$$0, activityDataFriendJoined$$4);
            activityDataFriendJoined$$4 .friend = com.aldanor.data.user.User$$Parcelable.read(parcel$$3, identityCollection$$1);
            String string$$0 = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException for any non-null name that is not an
            // ActivityTypes constant.
            activityDataFriendJoined$$4 .type = ((string$$0 == null)?null:Enum.valueOf(com.aldanor.data.activitydata.BaseActivityData.ActivityTypes.class,string$$0));
            activityDataFriendJoined$$4 .timestamp = parcel$$3 .readString();
            // Stored under the parcel's key after all fields are in place, so later
            // back-references resolve to this completed instance.
            identityCollection$$1 .put(identity$$0, activityDataFriendJoined$$4);
            activityDataFriendJoined$$1  = activityDataFriendJoined$$4;
        }
        return activityDataFriendJoined$$1 ;
    }

}
