/*
 * Lets MainActivityPage values travel in Intents and Bundles through Parceler. A page is written
 * as an identity key, followed by its enum name only the first time that page is written. Reading
 * reverses this with an IdentityCollection, so repeated references resolve to the same value.
 */
package com.aldanor.mainactivitycommon;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MainActivityPage$$Parcelable implements Parcelable, ParcelWrapper<com.aldanor.mainactivitycommon.MainActivityPage> {

  private com.aldanor.mainactivitycommon.MainActivityPage mainActivityPage$$0;

  public MainActivityPage$$Parcelable(com.aldanor.mainactivitycommon.MainActivityPage mainActivityPage$$2) {
    mainActivityPage$$0 = mainActivityPage$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(mainActivityPage$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * With one collection, writing MAP_PAGE twice writes the key and "MAP_PAGE", then only the key
   * the second time.
   */
  public static void write(com.aldanor.mainactivitycommon.MainActivityPage mainActivityPage$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    int identity$$0 = identityCollection$$0.getKey(mainActivityPage$$1);
    if (identity$$0 != -1) {
       parcel$$1.writeInt(identity$$0);
    } else {
       parcel$$1.writeInt(identityCollection$$0.put(mainActivityPage$$1));
      // A null page still gets a key, followed by a null string.
      parcel$$1.writeString(mainActivityPage$$1 == null ? null : mainActivityPage$$1.name());
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public com.aldanor.mainactivitycommon.MainActivityPage getParcel() {
    return mainActivityPage$$0;
  }

  @SuppressWarnings("unchecked")
  public static com.aldanor.mainactivitycommon.MainActivityPage read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
    // Must read in the same order that write used: the key first, then the name only for a key not
    // yet seen.
    int identity$$1 = parcel$$2.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved key marks a value that is still being built, so returning it would close a
      // loop.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.aldanor.mainactivitycommon.MainActivityPage) identityCollection$$1.get(identity$$1);
    } else {
      String string$$0 = parcel$$2.readString();
      // Enum.valueOf throws IllegalArgumentException when the name matches no MainActivityPage
      // constant.
      com.aldanor.mainactivitycommon.MainActivityPage mainActivityPage$$3 = string$$0 == null ? null : (com.aldanor.mainactivitycommon.MainActivityPage)Enum.valueOf(com.aldanor.mainactivitycommon.MainActivityPage.class, string$$0);
      // Stored under the key just read, so later references in the same parcel return this value.
      identityCollection$$1.put(identity$$1, mainActivityPage$$3);
      return mainActivityPage$$3;
    }
  }

  public static final Parcelable.Creator<MainActivityPage$$Parcelable> CREATOR = new Parcelable.Creator<MainActivityPage$$Parcelable>() {
    @Override
    public MainActivityPage$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new MainActivityPage$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public MainActivityPage$$Parcelable[] newArray(int size) {
      return new MainActivityPage$$Parcelable[size];
    }
  };
}
