/*
 * Converts ActivityDataCollection to and from an Android Parcel through Parceler. Its collection
 * is a Guide, written and read through Guide$$Parcelable with the same IdentityCollection, so
 * objects shared across the graph are written once and then referenced by integer identity. The
 * layout is identity, guide, type name, timestamp, and read takes the fields in that order.
 * writeToParcel and CREATOR's createFromParcel each start a fresh identity map, so identities are
 * valid only within one parcel.
 */
package com.aldanor.data.activitydata;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.guide.Guide$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataCollection$$Parcelable
    implements Parcelable,
    ParcelWrapper<ActivityDataCollection>
{

  public static final Parcelable.Creator<ActivityDataCollection$$Parcelable> CREATOR = new ActivityDataCollection$$Parcelable.Creator$$0();

  private ActivityDataCollection activityDataCollection$$0;

  public ActivityDataCollection$$Parcelable(ActivityDataCollection activityDataCollection$$2) {
    this.activityDataCollection$$0 = activityDataCollection$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ActivityDataCollection$$Parcelable.write(activityDataCollection$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ActivityDataCollection activityDataCollection$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(activityDataCollection$$1);
    // A key other than -1 means the object is already in this parcel, so writing its number is
    // enough for the reader to reuse it.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(activityDataCollection$$1));
      // Passing identityMap lets a Guide already written in this parcel be emitted as its identity
      // only.
      Guide$$Parcelable.write(activityDataCollection$$1.collection, parcel$$1, flags$$0, identityMap$$0);
      // type is written by name(), or as null when unset, so read can restore it with
      // Enum.valueOf.
      parcel$$1 .writeString(activityDataCollection$$1.type == null?null:activityDataCollection$$1.type.name());
      parcel$$1 .writeString(activityDataCollection$$1.timestamp);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ActivityDataCollection getParcel() {
    return activityDataCollection$$0;
  }

  private static class Creator$$0
      implements Parcelable.Creator<ActivityDataCollection$$Parcelable>
  {

    @Override
    public ActivityDataCollection$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ActivityDataCollection$$Parcelable(ActivityDataCollection$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ActivityDataCollection$$Parcelable[] newArray(int size) {
      return new ActivityDataCollection$$Parcelable[size];
    }
  }

  public static ActivityDataCollection read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // An identity already in the map returns the earlier instance; a reserved one marks an object
    // still under construction, and the code throws.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ActivityDataCollection) identityMap$$1 .get(identity$$1);
    }
    // The instance is put under a reserved key before its Guide is read, and under the parcel's
    // identity only when complete.
    int id$$0 = identityMap$$1 .reserve();
    ActivityDataCollection activityDataCollection$$3 = new ActivityDataCollection();
    identityMap$$1 .put(id$$0, activityDataCollection$$3);
    activityDataCollection$$3.collection = Guide$$Parcelable.read(parcel$$3, identityMap$$1);
    ActivityDataCollection activityDataCollection$$4 = activityDataCollection$$3;
    String string$$0 = parcel$$3 .readString();
    // An unknown name makes Enum.valueOf throw IllegalArgumentException; a null string gives a
    // null type.
    activityDataCollection$$4.type = string$$0 == null?null:(BaseActivityData.ActivityTypes)Enum.valueOf(BaseActivityData.ActivityTypes.class, string$$0);
    activityDataCollection$$3.timestamp = parcel$$3 .readString();
    identityMap$$1 .put(identity$$1, activityDataCollection$$3);
    return activityDataCollection$$3;
  }
}
