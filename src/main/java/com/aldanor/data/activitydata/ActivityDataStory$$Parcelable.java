/*
 * Flattens an ActivityDataStory into a Parcel and rebuilds it. write sends an identity key, the
 * story through Story$$Parcelable, the type's constant name and the timestamp; read takes them
 * back in exactly that order. The IdentityCollection passed through every nested call ensures that
 * an object met twice is written once and restored as one shared instance. Each top-level
 * writeToParcel or createFromParcel starts a fresh collection.
 */
package com.aldanor.data.activitydata;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataStory$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.activitydata.ActivityDataStory>
{

    /**
     * Wrapped entry, set once by the constructor and exposed through getParcel.
     */
    private com.aldanor.data.activitydata.ActivityDataStory activityDataStory$$0;
    /**
     * Creator Android calls when unparcelling. Its new IdentityCollection means keys from other
     * parcels are never consulted.
     */
    public final static android.os.Parcelable.Creator<ActivityDataStory$$Parcelable> CREATOR = new Creator<ActivityDataStory$$Parcelable>() {


        public ActivityDataStory$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ActivityDataStory$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public ActivityDataStory$$Parcelable[] newArray(int size) {
            return new ActivityDataStory$$Parcelable[size] ;
        }

    }
    ;

    public ActivityDataStory$$Parcelable(com.aldanor.data.activitydata.ActivityDataStory activityDataStory$$2) {
        activityDataStory$$0 = activityDataStory$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(activityDataStory$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.activitydata.ActivityDataStory activityDataStory$$3, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // -1 means not yet written in this graph.
        int identity$$1 = identityCollection$$0 .getKey(activityDataStory$$3);
        if (identity$$1  != -1) 
        {
            // Repeat visit: only the key is written, which read turns back into the existing
            // instance.
            parcel$$2 .writeInt(identity$$1 );
            return ;
        }
         else
        {
            // The key is registered before story is written, so a reference back to this entry
            // from within story becomes a key.
            parcel$$2 .writeInt(identityCollection$$0 .put(activityDataStory$$3));
            com.aldanor.data.story.Story$$Parcelable.write(activityDataStory$$3 .story, parcel$$2, flags$$0, identityCollection$$0);
            com.aldanor.data.activitydata.BaseActivityData.ActivityTypes type = activityDataStory$$3 .type;
            // The type is written by name; null round-trips as null.
            parcel$$2 .writeString(((type == null)?null:type.name()));
            parcel$$2 .writeString(activityDataStory$$3 .timestamp);
            return ;
        }
    }

    /**
     * 0: no file descriptors are carried.
     */
    public int describeContents() {
        return 0 ;
    }

    public com.aldanor.data.activitydata.ActivityDataStory getParcel() {
        return activityDataStory$$0;
    }

    public static com.aldanor.data.activitydata.ActivityDataStory read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityCollection$$1) {
        com.aldanor.data.activitydata.ActivityDataStory activityDataStory$$1 ;
        // The identity key written ahead of the fields.
        int identity$$0 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$0)) 
        {
            // A reserved key belongs to an entry still being filled. Reusing it would expose a
            // partial object, so a ParcelerRuntimeException is thrown.
            if (identityCollection$$1 .isReserved(identity$$0)) 
            {
                throw new ParcelerRuntimeException(((((("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " ") + "likely due to using @ParcelConstructor or @ParcelFactory.")))));
            }
            activityDataStory$$1  = ((com.aldanor.data.activitydata.ActivityDataStory) identityCollection$$1 .get(identity$$0));
        }
         else
        {
            int activityDataStory$$4$$0 = identityCollection$$1 .reserve();
            com.aldanor.data.activitydata.ActivityDataStory activityDataStory$$4 = new com.aldanor.data.activitydata.ActivityDataStory();
            // The slot is occupied before story is read, so nested reads treat this entry as in
            // progress.
            identityCollection$$1 .put(activityDataStory$$4$$0, activityDataStory$$4);
            activityDataStory$$4 .story = com.aldanor.data.story.Story$$Parcelable.read(parcel$$3, identityCollection$$1);
            String string$$0 = parcel$$3 .readString();
            // A non-null name with no matching ActivityTypes constant makes Enum.valueOf throw
            // IllegalArgumentException.
            activityDataStory$$4 .type = ((string$$0 == null)?null:Enum.valueOf(com.aldanor.data.activitydata.BaseActivityData.ActivityTypes.class,string$$0));
            activityDataStory$$4 .timestamp = parcel$$3 .readString();
            // Stored under the parcel's key only after story, type and timestamp are set.
            identityCollection$$1 .put(identity$$0, activityDataStory$$4);
            activityDataStory$$1  = activityDataStory$$4;
        }
        return activityDataStory$$1 ;
    }

}
