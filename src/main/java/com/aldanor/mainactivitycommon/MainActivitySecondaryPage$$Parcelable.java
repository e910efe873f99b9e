/*
 * Wraps a MainActivitySecondaryPage constant so it can travel in an Android Parcel, storing it as
 * an identity key plus the constant's name and rebuilding it with Enum.valueOf. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, and the static write and read methods must stay
 * in step: write always emits an int key and, only for an instance not yet seen in that pass, the
 * name string; read consumes the key and then reads the name only when the key is new.
 */
package com.aldanor.mainactivitycommon;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public  class MainActivitySecondaryPage$$Parcelable implements Parcelable, ParcelWrapper<com.aldanor.mainactivitycommon.MainActivitySecondaryPage> {

    private com.aldanor.mainactivitycommon.MainActivitySecondaryPage mainActivitySecondaryPage$$0;

    public MainActivitySecondaryPage$$Parcelable(com.aldanor.mainactivitycommon.MainActivitySecondaryPage mainActivitySecondaryPage$$2) {
        mainActivitySecondaryPage$$0 = mainActivitySecondaryPage$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(mainActivitySecondaryPage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.aldanor.mainactivitycommon.MainActivitySecondaryPage mainActivitySecondaryPage, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an instance not yet written in this pass; a repeated instance is
        // written as its key alone, and read resolves it from its own map without reading a name.
        int identity$$2 = identityMap$$1.getKey(mainActivitySecondaryPage);
        if (identity$$2 != -1) {
            parcel$$0.writeInt(identity$$2);
        } else {
            parcel$$0.writeInt(identityMap$$1.put(mainActivitySecondaryPage));
            // A null page still gets a key and is written as a null string, which read turns back
            // into null.
            parcel$$0.writeString(mainActivitySecondaryPage == null ? null : mainActivitySecondaryPage.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.aldanor.mainactivitycommon.MainActivitySecondaryPage getParcel() {
        return mainActivitySecondaryPage$$0;
    }

    public static com.aldanor.mainactivitycommon.MainActivitySecondaryPage read(Parcel parcel$$1, IdentityCollection identityMap$$4) {
        int identity$$5 = parcel$$1.readInt();
        if (identityMap$$4.containsKey(identity$$5)) {
            // A reserved key belongs to an instance whose reading has not finished, so meeting it
            // again is treated as a cycle and reading stops.
            if (identityMap$$4.isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldanor.mainactivitycommon.MainActivitySecondaryPage) identityMap$$4.get(identity$$5);
        }
        // The key is new, so the name written by write follows it in the parcel.
        String name$$0 = parcel$$1.readString();
        com.aldanor.mainactivitycommon.MainActivitySecondaryPage mainActivitySecondaryPage;
        // Enum.valueOf throws IllegalArgumentException when the name matches no current constant.
        mainActivitySecondaryPage = name$$0 == null ? null : (com.aldanor.mainactivitycommon.MainActivitySecondaryPage) Enum.valueOf(com.aldanor.mainactivitycommon.MainActivitySecondaryPage.class, name$$0);
        // Recorded so that later occurrences of this key in the same pass resolve to this value.
        identityMap$$4.put(identity$$5, mainActivitySecondaryPage);
        com.aldanor.mainactivitycommon.MainActivitySecondaryPage mainActivitySecondaryPage$$3 = mainActivitySecondaryPage;
        return mainActivitySecondaryPage$$3;
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MainActivitySecondaryPage$$Parcelable> CREATOR = new Parcelable.Creator<MainActivitySecondaryPage$$Parcelable>() {
        @Override
        public MainActivitySecondaryPage$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each read uses its own IdentityCollection, matching the fresh one used by
            // writeToParcel.
            return new MainActivitySecondaryPage$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public MainActivitySecondaryPage$$Parcelable[] newArray(int size) {
            return new MainActivitySecondaryPage$$Parcelable[size];
        }
    };
}
