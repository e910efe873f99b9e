/*
 * Converts ActivityDataChefJoined to and from an Android Parcel through Parceler. write and read
 * share one IdentityCollection with Chef$$Parcelable, so repeated objects in one parcel are
 * written once and then referred to by integer identity. Each object is laid out as identity,
 * chef, type name, timestamp. read must take the fields in that same order, or later fields are
 * misread. Every writeToParcel and createFromParcel call starts a new identity map.
 */
package com.aldanor.data.activitydata;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.chef.Chef$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataChefJoined$$Parcelable
    implements Parcelable,
    ParcelWrapper<ActivityDataChefJoined>
{

  public static final Parcelable.Creator<ActivityDataChefJoined$$Parcelable> CREATOR = new ActivityDataChefJoined$$Parcelable.Creator$$0();

  private ActivityDataChefJoined activityDataChefJoined$$0;

  public ActivityDataChefJoined$$Parcelable(ActivityDataChefJoined activityDataChefJoined$$2) {
    this.activityDataChefJoined$$0 = activityDataChefJoined$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ActivityDataChefJoined$$Parcelable.write(activityDataChefJoined$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ActivityDataChefJoined activityDataChefJoined$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(activityDataChefJoined$$1);
    // A key other than -1 means the object was already written with this map, so only its number
    // is emitted.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(activityDataChefJoined$$1));
      // The chef goes out before type and timestamp, and read at 476 expects it first.
      Chef$$Parcelable.write(activityDataChefJoined$$1.chef, parcel$$1, flags$$0, identityMap$$0);
      // type is stored by name() or as null, so read can rebuild it with Enum.valueOf.
      parcel$$1 .writeString(activityDataChefJoined$$1.type == null?null:activityDataChefJoined$$1.type.name());
      parcel$$1 .writeString(activityDataChefJoined$$1.timestamp);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ActivityDataChefJoined getParcel() {
    return activityDataChefJoined$$0;
  }

  private static class Creator$$0
      implements Parcelable.Creator<ActivityDataChefJoined$$Parcelable>
  {

    @Override
    public ActivityDataChefJoined$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ActivityDataChefJoined$$Parcelable(ActivityDataChefJoined$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ActivityDataChefJoined$$Parcelable[] newArray(int size) {
      return new ActivityDataChefJoined$$Parcelable[size];
    }
  }

  public static ActivityDataChefJoined read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // An identity already in the map returns the earlier instance, unless it is still reserved,
    // which marks an object not yet finished and throws.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ActivityDataChefJoined) identityMap$$1 .get(identity$$1);
    }
    // The instance is put under a reserved key before its nested Chef is read; the final put links
    // it to the parcel's identity for later references.
    int id$$0 = identityMap$$1 .reserve();
    ActivityDataChefJoined activityDataChefJoined$$3 = new ActivityDataChefJoined();
    identityMap$$1 .put(id$$0, activityDataChefJoined$$3);
    activityDataChefJoined$$3.chef = Chef$$Parcelable.read(parcel$$3, identityMap$$1);
    ActivityDataChefJoined activityDataChefJoined$$4 = activityDataChefJoined$$3;
    String string$$0 = parcel$$3 .readString();
    // A name missing from ActivityTypes makes Enum.valueOf throw IllegalArgumentException; null
    // stays null.
    activityDataChefJoined$$4.type = string$$0 == null?null:(BaseActivityData.ActivityTypes)Enum.valueOf(BaseActivityData.ActivityTypes.class, string$$0);
    activityDataChefJoined$$3.timestamp = parcel$$3 .readString();
    identityMap$$1 .put(identity$$1, activityDataChefJoined$$3);
    return activityDataChefJoined$$3;
  }
}
