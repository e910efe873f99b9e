/*
 * Writes an ActivityDataVideo into a Parcel and reads it back. The order is an identity key, the
 * CFVideo through CFVideo$$Parcelable, the type name, then the timestamp. write and read must keep
 * that order identical, because a Parcel is read strictly in sequence. One IdentityCollection runs
 * through the nested calls so an object that occurs twice in a graph is written once and rebuilt
 * once.
 */
package com.aldanor.data.activitydata;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataVideo$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.activitydata.ActivityDataVideo>
{

    /**
     * Wrapped entry. It is filled by the constructor, including from CREATOR after read, and
     * returned by getParcel.
     */
    private com.aldanor.data.activitydata.ActivityDataVideo activityDataVideo$$0;
    /**
     * Used by Android to unparcel; each call starts an empty IdentityCollection, so sharing spans
     * one parcel only.
     */
    public final static android.os.Parcelable.Creator<ActivityDataVideo$$Parcelable> CREATOR = new Creator<ActivityDataVideo$$Parcelable>() {


        public ActivityDataVideo$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ActivityDataVideo$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public ActivityDataVideo$$Parcelable[] newArray(int size) {
            return new ActivityDataVideo$$Parcelable[size] ;
        }

    }
    ;

    public ActivityDataVideo$$Parcelable(com.aldanor.data.activitydata.ActivityDataVideo activityDataVideo$$2) {
        activityDataVideo$$0 = activityDataVideo$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(activityDataVideo$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.activitydata.ActivityDataVideo activityDataVideo$$3, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // -1 indicates the entry is not yet in the current collection.
        int identity$$1 = identityCollection$$0 .getKey(activityDataVideo$$3);
        if (identity$$1  != -1) 
        {
            // Back-reference case: only the known key is written.
            parcel$$2 .writeInt(identity$$1 );
            return ;
        }
         else
        {
            // Registered before video is written, so any reference back to this entry from inside
            // video emits a key instead of recursing.
            parcel$$2 .writeInt(identityCollection$$0 .put(activityDataVideo$$3));
            com.aldanor.data.video.CFVideo$$Parcelable.write(activityDataVideo$$3 .video, parcel$$2, flags$$0, identityCollection$$0);
            com.aldanor.data.activitydata.BaseActivityData.ActivityTypes type = activityDataVideo$$3 .type;
            // The type is stored by constant name, and a null type writes a null string.
            parcel$$2 .writeString(((type == null)?null:type.name()));
            parcel$$2 .writeString(activityDataVideo$$3 .timestamp);
            return ;
        }
    }

    /**
     * 0 means no file descriptors in the contents.
     */
    public int describeContents() {
        return 0 ;
    }

    public com.aldanor.data.activitydata.ActivityDataVideo getParcel() {
        return activityDataVideo$$0;
    }

    public static com.aldanor.data.activitydata.ActivityDataVideo read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityCollection$$1) {
        com.aldanor.data.activitydata.ActivityDataVideo activityDataVideo$$1 ;
        // Key written by write before the fields.
        int identity$$0 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$0)) 
        {
            // Hitting a key that is only reserved means the entry is referenced while still being
            // built, which ends deserialization with an exception.
            if (identityCollection$$1 .isReserved(identity$$0)) 
            {
                throw new ParcelerRuntimeException(((((("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " ") + "likely due to using @ParcelConstructor or @ParcelFactory.")))));
            }
            activityDataVideo$$1  = ((com.aldanor.data.activitydata.ActivityDataVideo) identityCollection$$1 .get(identity$$0));
        }
         else
        {
            int activityDataVideo$$4$$0 = identityCollection$$1 .reserve();
            com.aldanor.data.activitydata.ActivityDataVideo activityDataVideo$$4 = new com.aldanor.data.activitydata.ActivityDataVideo();
            // The reserved slot is claimed before video is read, so nested reads see it as taken.
            identityCollection$$1 .put(activityDataVideo$$4$$0, activityDataVideo$$4);
            activityDataVideo$$4 .video = com.aldanor.data.video.CFVideo$$Parcelable.read(parcel$$3, identityCollection$$1);
            String string$$0 = parcel$$3 .readString();
            // Enum.valueOf rejects any non-null string that is not an exact ActivityTypes name
            // with IllegalArgumentException.
            activityDataVideo$$4 .type = ((string$$0 == null)?null:Enum.valueOf(com.aldanor.data.activitydata.BaseActivityData.ActivityTypes.class,string$$0));
            activityDataVideo$$4 .timestamp = parcel$$3 .readString();
            // The entry becomes reachable under its parcel key only once fully populated.
            identityCollection$$1 .put(identity$$0, activityDataVideo$$4);
            activityDataVideo$$1  = activityDataVideo$$4;
        }
        return activityDataVideo$$1 ;
    }

}
