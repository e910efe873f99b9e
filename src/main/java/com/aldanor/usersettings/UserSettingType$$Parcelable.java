/*
 * Lets a UserSettingType travel inside an Android Parcel; SetupSettingsManager uses it through
 * Parcels.wrap to pass the settings type to UserSettingsActivity, which reads it with
 * Parcels.unwrap. The enum is written as an identity key followed, the first time it appears, by
 * its name, and it is read back through Enum.valueOf. One IdentityCollection is shared across a
 * single write or read, so a repeated instance is sent by its key alone.
 */
package com.aldanor.usersettings;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserSettingType$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldanor.usersettings.UserSettingType>
{

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        write(userSettingType$$0, parcel, flags, new IdentityCollection());

    }

    public static void write(UserSettingType userSettingType, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A value already seen in this collection is written as its key alone. Otherwise put
        // assigns a new key, which is written before the name, and null is written as a null name.
        int identity = identityCollection.getKey(userSettingType);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(userSettingType));
            parcel.writeString(((userSettingType == null)?null:userSettingType.name()));
        }
    }

    private com.aldanor.usersettings.UserSettingType userSettingType$$0;

    public UserSettingType$$Parcelable(com.aldanor.usersettings.UserSettingType userSettingType) {
        userSettingType$$0 = userSettingType;
    }

    public static final Parcelable.Creator<com.aldanor.usersettings.UserSettingType$$Parcelable> CREATOR = new Parcelable.Creator<UserSettingType$$Parcelable>() {


        @Override
        public UserSettingType$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, matching the fresh collection
            // in writeToParcel.
            return new UserSettingType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.aldanor.usersettings.UserSettingType$$Parcelable[] newArray(int size) {
            return new UserSettingType$$Parcelable[size];
        }

    }
    ;

    public static UserSettingType read(Parcel parcel, IdentityCollection identityCollection) {
        UserSettingType userSettingType;
        int identity = parcel .readInt();
        // A known key returns the stored instance and reads no name, matching write. A reserved
        // key marks an object that is still being built, so reading stops with an exception.
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            userSettingType = ((UserSettingType) identityCollection .get(identity));
        } else {
            String name = parcel .readString();
            // valueOf throws IllegalArgumentException for a name this enum does not define.
            userSettingType = ((name == null )?null:UserSettingType.valueOf(name));
            identityCollection .put(identity, userSettingType);
        }
        return userSettingType;
        }

    @Override
    public com.aldanor.usersettings.UserSettingType getParcel() {
        return userSettingType$$0;
    }

}
