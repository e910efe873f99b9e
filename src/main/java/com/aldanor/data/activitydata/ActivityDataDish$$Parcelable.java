/*
 * Flattens an ActivityDataDish into an Android Parcel and rebuilds it. write emits an int identity
 * key and then hands the dish field to Dish$$Parcelable; read consumes the key and the field in
 * that same order, so the two methods must stay in step. Both pass one IdentityCollection through
 * the whole object graph. An object reached twice is written once and read back as the same
 * instance. CREATOR and writeToParcel each start a fresh collection, so this sharing holds only
 * within one top-level parcel.
 */
package com.aldanor.data.activitydata;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataDish$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.activitydata.ActivityDataDish>
{

    /**
     * The wrapped object. It is set by the constructor, including the one CREATOR calls after
     * read, and handed back unchanged by getParcel.
     */
    private com.aldanor.data.activitydata.ActivityDataDish activityDataDish$$0;
    /**
     * Android looks up this public static field to rebuild the wrapper. createFromParcel starts
     * from an empty IdentityCollection, so keys from any earlier parcel never leak in.
     */
    public final static android.os.Parcelable.Creator<ActivityDataDish$$Parcelable> CREATOR = new Creator<ActivityDataDish$$Parcelable>() {


        public ActivityDataDish$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ActivityDataDish$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public ActivityDataDish$$Parcelable[] newArray(int size) {
            return new ActivityDataDish$$Parcelable[size] ;
        }

    }
    ;

    public ActivityDataDish$$Parcelable(com.aldanor.data.activitydata.ActivityDataDish activityDataDish$$2) {
        activityDataDish$$0 = activityDataDish$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(activityDataDish$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.activitydata.ActivityDataDish activityDataDish$$3, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // getKey yields -1 while this object has not yet been written through the current
        // collection.
        int identity$$1 = identityCollection$$0 .getKey(activityDataDish$$3);
        if (identity$$1  != -1) 
        {
            // The object was already written, so only its key goes out; read maps that key back to
            // the existing instance instead of building a copy.
            parcel$$2 .writeInt(identity$$1 );
            return ;
        }
         else
        {
            // put registers the object before dish is written. A reference back to it from inside
            // dish is therefore emitted as a bare key rather than recursing.
            parcel$$2 .writeInt(identityCollection$$0 .put(activityDataDish$$3));
            com.aldanor.data.dish.Dish$$Parcelable.write(activityDataDish$$3 .dish, parcel$$2, flags$$0, identityCollection$$0);
            return ;
        }
    }

    /**
     * 0 tells Android the flattened contents hold no file descriptors.
     */
    public int describeContents() {
        return 0 ;
    }

    public com.aldanor.data.activitydata.ActivityDataDish getParcel() {
        return activityDataDish$$0;
    }

    public static com.aldanor.data.activitydata.ActivityDataDish read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityCollection$$1) {
        com.aldanor.data.activitydata.ActivityDataDish activityDataDish$$1 ;
        // The key that write put first decides between reusing a known instance and building a new
        // one.
        int identity$$0 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$0)) 
        {
            // A key that is still only reserved belongs to an object whose fields are being read
            // right now. Returning it would hand out a half-filled instance, so the read fails
            // instead.
            if (identityCollection$$1 .isReserved(identity$$0)) 
            {
                throw new ParcelerRuntimeException(((((("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " ") + "likely due to using @ParcelConstructor or @ParcelFactory.")))));
            }
            activityDataDish$$1  = ((com.aldanor.data.activitydata.ActivityDataDish) identityCollection$$1 .get(identity$$0));
        }
         else
        {
            int activityDataDish$$4$$0 = identityCollection$$1 .reserve();
            com.aldanor.data.activitydata.ActivityDataDish activityDataDish$$4 = new com.aldanor.data.activitydata.ActivityDataDish();
            // The new instance takes its reserved slot before dish is read, so the nested reads
            // see that slot as occupied.
            identityCollection$$1 .put(activityDataDish$$4$$0, activityDataDish$$4);
            activityDataDish$$4 .dish = com.aldanor.data.dish.Dish$$Parcelable.read(parcel$$3, identityCollection$$1);
            // The instance is stored under the parcel's key only once its field is filled, so
            // later references carrying that key resolve to this same object.
            identityCollection$$1 .put(identity$$0, activityDataDish$$4);
            activityDataDish$$1  = activityDataDish$$4;
        }
        return activityDataDish$$1 ;
    }

}
