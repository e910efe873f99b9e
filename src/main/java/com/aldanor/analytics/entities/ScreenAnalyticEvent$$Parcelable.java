/*
 * Wraps a ScreenAnalyticEvent so it can travel in an Android Parcel. writeToParcel and CREATOR
 * call the static write and read, which encode the constant by its name() behind an int identity
 * taken from an IdentityCollection. The name is stored rather than the label or ordinal. As a
 * result, renaming a constant breaks reading parcels written earlier, while reordering constants
 * does not.
 */
package com.aldanor.analytics.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScreenAnalyticEvent$$Parcelable implements Parcelable, ParcelWrapper<com.aldanor.analytics.entities.ScreenAnalyticEvent> {

  private com.aldanor.analytics.entities.ScreenAnalyticEvent screenAnalyticEvent$$0;

  public ScreenAnalyticEvent$$Parcelable(com.aldanor.analytics.entities.ScreenAnalyticEvent screenAnalyticEvent$$2) {
    screenAnalyticEvent$$0 = screenAnalyticEvent$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per call keeps the identity keys scoped to this one parcel.
    write(screenAnalyticEvent$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.aldanor.analytics.entities.ScreenAnalyticEvent screenAnalyticEvent$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(screenAnalyticEvent$$1);
    // A known instance is written as its key alone, and read resolves that same key from the map
    // instead of reading a name.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(screenAnalyticEvent$$1));
      // A null event is written as a null name and comes back as null from read.
      parcel$$1.writeString(screenAnalyticEvent$$1 == null ? null : screenAnalyticEvent$$1.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.aldanor.analytics.entities.ScreenAnalyticEvent getParcel() {
    return screenAnalyticEvent$$0;
  }

  public static com.aldanor.analytics.entities.ScreenAnalyticEvent read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    com.aldanor.analytics.entities.ScreenAnalyticEvent screenAnalyticEvent$$3;
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$2.containsKey(identity$$1)) {
      // A reserved identity is treated as an instance loop, and reading stops with
      // ParcelerRuntimeException.
      if (identityMap$$2.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      screenAnalyticEvent$$3 = ((com.aldanor.analytics.entities.ScreenAnalyticEvent)identityMap$$2.get(identity$$1));
    } else {
      String name$$0 = parcel$$3.readString();
      // valueOf throws IllegalArgumentException if the stored name matches no current constant.
      identityMap$$2.put(identity$$1, (screenAnalyticEvent$$3 = name$$0 == null ? null : com.aldanor.analytics.entities.ScreenAnalyticEvent.valueOf(name$$0)));
    }
    return screenAnalyticEvent$$3;
  }

  public static final Parcelable.Creator<ScreenAnalyticEvent$$Parcelable> CREATOR = new Parcelable.Creator<ScreenAnalyticEvent$$Parcelable>() {

    public ScreenAnalyticEvent$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new ScreenAnalyticEvent$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    public ScreenAnalyticEvent$$Parcelable[] newArray(int size) {
      return new ScreenAnalyticEvent$$Parcelable[size];
    }
    
  };

}
