/*
 * Moves an Open through an Android Parcel as an identity id followed by its renderedTime string,
 * read back in the same order. writeToParcel and CREATOR start a fresh IdentityCollection each
 * time, while the static write and read accept one from outer writers such as
 * OpenHours$$Parcelable, so an Open reached twice in one parcel is written once and restored as
 * one shared instance.
 */
package com.aldanor.data.openhours;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Open$$Parcelable
    implements Parcelable, ParcelWrapper<Open>
{

  private Open open$$0;
  public final static Parcelable.Creator<Open$$Parcelable> CREATOR = new Creator<Open$$Parcelable>() {


    public Open$$Parcelable createFromParcel(Parcel parcel) {
      return new Open$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Open$$Parcelable[] newArray(int size) {
      return new Open$$Parcelable[size] ;
    }

  }
  ;

  public Open$$Parcelable(Open open$$0) {
    this.open$$0 = open$$0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(open$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Open impl, Parcel parcel$$0, int input, IdentityCollection identityMap) {
    int id = identityMap .getKey(impl);
    if (id!= -1) {
      parcel$$0 .writeInt(id);
    } else {
      parcel$$0 .writeInt(identityMap .put(impl));
      parcel$$0 .writeString(impl.renderedTime);
    }
  }

  public int describeContents() {
    return  0;
  }

  public Open getParcel() {
    return open$$0;
  }

  public static Open read(Parcel input, IdentityCollection identityMap) {
    Open impl;
    int arg$$0 = input .readInt();
    if (identityMap .containsKey(arg$$0)) {
      // A reserved id belongs to an instance still being read; returning it would expose an
      // unfinished object, so this case throws.
      if (identityMap .isReserved(arg$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      impl = (Open) identityMap .get(arg$$0);
    } else {
      // Reserving first keeps the new instance registered during its own read; the final put maps
      // the parcel's id to it.
      int id = identityMap .reserve();
      impl = new Open();
      identityMap .put(id, impl);
      impl.renderedTime = input .readString();
      identityMap .put(arg$$0, impl);
    }
    return impl;
  }
}
