/*
 * Serializes an OpenHours through an Android Parcel: an identity id, includesToday as 1 or 0, then
 * the days array and the open list, each preceded by a length where -1 marks null. OpenTime
 * entries go through OpenTime$$Parcelable with the same IdentityCollection, so a shared OpenTime
 * is written once and read back as one instance; read consumes values in exactly the order write
 * emits them.
 */
package com.aldanor.data.openhours;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OpenHours$$Parcelable
    implements Parcelable, ParcelWrapper<OpenHours>
{

  private OpenHours openHours$$0;
  public final static Parcelable.Creator<OpenHours$$Parcelable> CREATOR = new Creator<OpenHours$$Parcelable>() {


    public OpenHours$$Parcelable createFromParcel(Parcel parcel) {
      return new OpenHours$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public OpenHours$$Parcelable[] newArray(int size) {
      return new OpenHours$$Parcelable[size] ;
    }

  }
  ;

  public OpenHours$$Parcelable(OpenHours openHours$$0) {
    this.openHours$$0 = openHours$$0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(openHours$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(OpenHours impl, Parcel parcel$$0, int input, IdentityCollection identityMap) {
    int id = identityMap .getKey(impl);
    if (id!= -1) {
      parcel$$0 .writeInt(id);
    } else {
      parcel$$0 .writeInt(identityMap .put(impl));
      parcel$$0 .writeInt((impl.includesToday?1 : 0));
      // For days {1, 3} this writes 2, 1, 3; null writes -1 and an empty array writes 0, so read
      // can tell null from empty.
      if (impl.days == null) {
        parcel$$0 .writeInt(-1);
      } else {
        parcel$$0 .writeInt(impl.days.length);
        for (int arg$$7: impl.days) {
          parcel$$0 .writeInt(arg$$7);
        }
      }
      if (impl.open == null) {
        parcel$$0 .writeInt(-1);
      } else {
        parcel$$0 .writeInt(impl.open.size());
        for (OpenTime arg$$6: impl.open) {
          // Passing the flags and identity map on keeps OpenTime entries shared elsewhere in the
          // graph from being duplicated.
          OpenTime$$Parcelable.write(arg$$6, parcel$$0, input, identityMap);
        }
      }
    }
  }

  public int describeContents() {
    return  0;
  }

  public OpenHours getParcel() {
    return openHours$$0;
  }

  public static OpenHours read(Parcel input, IdentityCollection identityMap) {
    OpenHours impl;
    int arg$$0 = input .readInt();
    if (identityMap .containsKey(arg$$0)) {
      if (identityMap .isReserved(arg$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      impl = (OpenHours) identityMap .get(arg$$0);
    } else {
      int id = identityMap .reserve();
      impl = new OpenHours();
      identityMap .put(id, impl);
      // Only 1 reads back as true; any other int gives false.
      impl.includesToday = (input .readInt()== 1);
      int arg$$3 = input .readInt();
      int[] arg$$1;
      // Any negative length yields null and zero an empty array, mirroring write.
      if (arg$$3 < 0) {
        arg$$1 = null;
      } else {
        arg$$1 = new int[arg$$3] ;
        for (int i$$0 = 0; (i$$0 <arg$$1 .length); i$$0 ++) {
          arg$$1[i$$0] = input .readInt();
        }
      }
      impl.days = arg$$1;
      int arg$$8 = input .readInt();
      List<OpenTime> arg$$5;
      if (arg$$8 < 0) {
        arg$$5 = null;
      } else {
        // The list is presized to the read count; each element consumes its own id and fields
        // through OpenTime$$Parcelable.
        arg$$5 = new ArrayList<OpenTime>((arg$$8));
        for (int i$$1 = 0; (i$$1 <arg$$8); i$$1 ++) {
          arg$$5 .add(((OpenTime) OpenTime$$Parcelable.read(input, identityMap)));
        }
      }
      impl.open = arg$$5;
      identityMap .put(arg$$0, impl);
    }
    return impl;
  }
}
