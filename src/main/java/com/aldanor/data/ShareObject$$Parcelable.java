/*
 * Wraps a ShareObject as an Android Parcelable using Parceler. writeToParcel starts a fresh
 * IdentityCollection and calls the static write. The first time an object is seen, write emits an
 * integer identity followed by the id string; after that it emits only the identity. CREATOR's
 * createFromParcel calls read with its own fresh map and reads the same layout in the same order,
 * so getParcel returns a new ShareObject holding the written id.
 */
package com.aldanor.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShareObject$$Parcelable
    implements Parcelable,
    ParcelWrapper<ShareObject>
{

  public static final Parcelable.Creator<ShareObject$$Parcelable> CREATOR = new ShareObject$$Parcelable.Creator$$0();

  private ShareObject shareObject$$0;

  public ShareObject$$Parcelable(ShareObject shareObject$$2) {
    this.shareObject$$0 = shareObject$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ShareObject$$Parcelable.write(shareObject$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ShareObject shareObject$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this object was already written with this map, so only its number
    // goes out and the reader reuses the earlier instance.
    int identity$$0 = identityMap$$0 .getKey(shareObject$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(shareObject$$1));
      parcel$$1 .writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(shareObject$$1));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ShareObject getParcel() {
    return shareObject$$0;
  }

  private static class Creator$$0
      implements Parcelable.Creator<ShareObject$$Parcelable>
  {

    @Override
    public ShareObject$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ShareObject$$Parcelable(ShareObject$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ShareObject$$Parcelable[] newArray(int size) {
      return new ShareObject$$Parcelable[size];
    }
  }

  public static ShareObject read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // A known identity returns the instance read earlier; if that entry is still only reserved,
    // the object is not finished yet, and the code stops with an exception.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ShareObject) identityMap$$1 .get(identity$$1);
    }
    // The new instance is put under a reserved key before its id is read, and under the parcel's
    // identity only after it is filled.
    int id$$0 = identityMap$$1 .reserve();
    ShareObject shareObject$$3 = new ShareObject();
    identityMap$$1 .put(id$$0, shareObject$$3);
    ShareObject$$PackageHelper.accessShareObject$FS$id(shareObject$$3, parcel$$3 .readString());
    identityMap$$1 .put(identity$$1, shareObject$$3);
    return shareObject$$3;
  }
}
