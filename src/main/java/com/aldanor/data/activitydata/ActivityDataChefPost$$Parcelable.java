/*
 * Converts ActivityDataChefPost to and from an Android Parcel through Parceler. One
 * IdentityCollection is passed into the nested Chef$$Parcelable calls, so an object that appears
 * more than once in the same parcel is written once and then only as its integer identity. The
 * layout is identity, chef_post, type name, timestamp. read consumes it in the same sequence, so
 * any change to one side must be made to the other. writeToParcel and CREATOR each begin with an
 * empty identity map.
 */
package com.aldanor.data.activitydata;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.chef.Chef$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataChefPost$$Parcelable
    implements Parcelable,
    ParcelWrapper<ActivityDataChefPost>
{

  public static final Parcelable.Creator<ActivityDataChefPost$$Parcelable> CREATOR = new ActivityDataChefPost$$Parcelable.Creator$$0();

  private ActivityDataChefPost activityDataChefPost$$0;

  public ActivityDataChefPost$$Parcelable(ActivityDataChefPost activityDataChefPost$$2) {
    this.activityDataChefPost$$0 = activityDataChefPost$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ActivityDataChefPost$$Parcelable.write(activityDataChefPost$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ActivityDataChefPost activityDataChefPost$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(activityDataChefPost$$1);
    // -1 means this map has not seen the object; otherwise the stored number alone stands for it.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(activityDataChefPost$$1));
      // The Chef shares this identityMap, so a chef already written in this parcel is written here
      // as its identity only.
      Chef$$Parcelable.write(activityDataChefPost$$1.chef_post, parcel$$1, flags$$0, identityMap$$0);
      // The enum is written by name(), with null for an unset type.
      parcel$$1 .writeString(activityDataChefPost$$1.type == null?null:activityDataChefPost$$1.type.name());
      parcel$$1 .writeString(activityDataChefPost$$1.timestamp);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ActivityDataChefPost getParcel() {
    return activityDataChefPost$$0;
  }

  private static class Creator$$0
      implements Parcelable.Creator<ActivityDataChefPost$$Parcelable>
  {

    @Override
    public ActivityDataChefPost$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ActivityDataChefPost$$Parcelable(ActivityDataChefPost$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ActivityDataChefPost$$Parcelable[] newArray(int size) {
      return new ActivityDataChefPost$$Parcelable[size];
    }
  }

  public static ActivityDataChefPost read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // A known identity returns the object read earlier; a reserved one means it is still being
    // built, and reading stops with an exception.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ActivityDataChefPost) identityMap$$1 .get(identity$$1);
    }
    // The empty instance is put under a reserved key before chef_post is read, and under the
    // parcel's identity after all fields are set.
    int id$$0 = identityMap$$1 .reserve();
    ActivityDataChefPost activityDataChefPost$$3 = new ActivityDataChefPost();
    identityMap$$1 .put(id$$0, activityDataChefPost$$3);
    activityDataChefPost$$3.chef_post = Chef$$Parcelable.read(parcel$$3, identityMap$$1);
    ActivityDataChefPost activityDataChefPost$$4 = activityDataChefPost$$3;
    String string$$0 = parcel$$3 .readString();
    // Enum.valueOf throws IllegalArgumentException for a name not in ActivityTypes; a null string
    // leaves type null.
    activityDataChefPost$$4.type = string$$0 == null?null:(BaseActivityData.ActivityTypes)Enum.valueOf(BaseActivityData.ActivityTypes.class, string$$0);
    activityDataChefPost$$3.timestamp = parcel$$3 .readString();
    identityMap$$1 .put(identity$$1, activityDataChefPost$$3);
    return activityDataChefPost$$3;
  }
}
