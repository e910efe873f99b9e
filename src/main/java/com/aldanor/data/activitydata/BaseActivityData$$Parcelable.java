/*
 * Flattens a BaseActivityData into a Parcel and rebuilds it: an identity key, the type's constant
 * name, then the timestamp string. It writes only these two fields, and read always constructs a
 * plain BaseActivityData. A subclass instance passed to write therefore comes back without its
 * subclass fields and as the base type. The IdentityCollection shared by write and read maps
 * repeated references to one key and back to one instance.
 */
package com.aldanor.data.activitydata;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseActivityData$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.data.activitydata.BaseActivityData>
{

    /**
     * Wrapped entry, returned by getParcel.
     */
    private com.aldanor.data.activitydata.BaseActivityData baseActivityData$$0;
    /**
     * Android's unparcelling hook; a fresh IdentityCollection per call limits shared references to
     * one parcel.
     */
    public final static android.os.Parcelable.Creator<BaseActivityData$$Parcelable> CREATOR = new Creator<BaseActivityData$$Parcelable>() {


        public BaseActivityData$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new BaseActivityData$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public BaseActivityData$$Parcelable[] newArray(int size) {
            return new BaseActivityData$$Parcelable[size] ;
        }

    }
    ;

    public BaseActivityData$$Parcelable(com.aldanor.data.activitydata.BaseActivityData baseActivityData$$2) {
        baseActivityData$$0 = baseActivityData$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(baseActivityData$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.data.activitydata.BaseActivityData baseActivityData$$3, android.os.Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // -1 means this object has not been written yet in the current collection.
        int identity$$1 = identityCollection$$0 .getKey(baseActivityData$$3);
        if (identity$$1  != -1) 
        {
            // Already written: emitting the key alone lets read return the same instance.
            parcel$$2 .writeInt(identity$$1 );
            return ;
        }
         else
        {
            // The key goes out before type and timestamp, matching read.
            parcel$$2 .writeInt(identityCollection$$0 .put(baseActivityData$$3));
            com.aldanor.data.activitydata.BaseActivityData.ActivityTypes type = baseActivityData$$3 .type;
            // Constant name, or a null string when type is null.
            parcel$$2 .writeString(((type == null)?null:type.name()));
            parcel$$2 .writeString(baseActivityData$$3 .timestamp);
            return ;
        }
    }

    /**
     * 0: no file descriptors are included.
     */
    public int describeContents() {
        return 0 ;
    }

    public com.aldanor.data.activitydata.BaseActivityData getParcel() {
        return baseActivityData$$0;
    }

    public static com.aldanor.data.activitydata.BaseActivityData read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityCollection$$1) {
        com.aldanor.data.activitydata.BaseActivityData baseActivityData$$1 ;
        // Identity key that write placed before the fields.
        int identity$$0 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$0)) 
        {
            // A reserved key marks an object whose read is unfinished, so an instance loop is
            // reported instead of returning it.
            if (identityCollection$$1 .isReserved(identity$$0)) 
            {
                throw new ParcelerRuntimeException(((((("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most" + " ") + "likely due to using @ParcelConstructor or @ParcelFactory.")))));
            }
            baseActivityData$$1  = ((com.aldanor.data.activitydata.BaseActivityData) identityCollection$$1 .get(identity$$0));
        }
         else
        {
            int baseActivityData$$4$$0 = identityCollection$$1 .reserve();
            // The concrete type is always BaseActivityData here, whatever subclass was written.
            com.aldanor.data.activitydata.BaseActivityData baseActivityData$$4 = new com.aldanor.data.activitydata.BaseActivityData();
            identityCollection$$1 .put(baseActivityData$$4$$0, baseActivityData$$4);
            String string$$0 = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no
            // ActivityTypes constant.
            baseActivityData$$4 .type = ((string$$0 == null)?null:Enum.valueOf(com.aldanor.data.activitydata.BaseActivityData.ActivityTypes.class,string$$0));
            baseActivityData$$4 .timestamp = parcel$$3 .readString();
            // Made available under the parcel's key once both fields are read.
            identityCollection$$1 .put(identity$$0, baseActivityData$$4);
            baseActivityData$$1  = baseActivityData$$4;
        }
        return baseActivityData$$1 ;
    }

}
