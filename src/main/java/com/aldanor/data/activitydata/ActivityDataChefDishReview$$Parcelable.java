/*
 * Converts ActivityDataChefDishReview to and from an Android Parcel through Parceler. The static
 * write and read pass one IdentityCollection into the nested Chef$$Parcelable calls. So an object
 * reached twice in the same graph is written in full once and after that only as its integer
 * identity. The field order in the parcel is identity, chef, type name, timestamp, and read must
 * take them in exactly that order. writeToParcel and CREATOR each start a new identity map, so
 * identities are shared only within a single parcel.
 */
package com.aldanor.data.activitydata;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.chef.Chef$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityDataChefDishReview$$Parcelable
    implements Parcelable,
    ParcelWrapper<ActivityDataChefDishReview>
{

  public static final Parcelable.Creator<ActivityDataChefDishReview$$Parcelable> CREATOR = new ActivityDataChefDishReview$$Parcelable.Creator$$0();

  private ActivityDataChefDishReview activityDataChefDishReview$$0;

  public ActivityDataChefDishReview$$Parcelable(ActivityDataChefDishReview activityDataChefDishReview$$2) {
    this.activityDataChefDishReview$$0 = activityDataChefDishReview$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ActivityDataChefDishReview$$Parcelable.write(activityDataChefDishReview$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ActivityDataChefDishReview activityDataChefDishReview$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(activityDataChefDishReview$$1);
    // -1 means this map has not seen the object; any other key was handed out by an earlier write
    // in this parcel, so writing that number is enough.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(activityDataChefDishReview$$1));
      // Sharing identityMap means a Chef already written elsewhere in this parcel costs only its
      // identity number here.
      Chef$$Parcelable.write(activityDataChefDishReview$$1.chef_dish_review, parcel$$1, flags$$0, identityMap$$0);
      // The enum goes out as its name() string, or null when type is unset, so read can rebuild it
      // by name.
      parcel$$1 .writeString(activityDataChefDishReview$$1.type == null?null:activityDataChefDishReview$$1.type.name());
      parcel$$1 .writeString(activityDataChefDishReview$$1.timestamp);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ActivityDataChefDishReview getParcel() {
    return activityDataChefDishReview$$0;
  }

  private static class Creator$$0
      implements Parcelable.Creator<ActivityDataChefDishReview$$Parcelable>
  {

    @Override
    public ActivityDataChefDishReview$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ActivityDataChefDishReview$$Parcelable(ActivityDataChefDishReview$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ActivityDataChefDishReview$$Parcelable[] newArray(int size) {
      return new ActivityDataChefDishReview$$Parcelable[size];
    }
  }

  public static ActivityDataChefDishReview read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // A known identity means the object was read earlier in this parcel; if it is still reserved,
    // it is only partly built, and the code throws.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ActivityDataChefDishReview) identityMap$$1 .get(identity$$1);
    }
    // The instance is put under a freshly reserved key before its Chef is read, and under the
    // parcel's identity only after every field is set.
    int id$$0 = identityMap$$1 .reserve();
    ActivityDataChefDishReview activityDataChefDishReview$$3 = new ActivityDataChefDishReview();
    identityMap$$1 .put(id$$0, activityDataChefDishReview$$3);
    activityDataChefDishReview$$3.chef_dish_review = Chef$$Parcelable.read(parcel$$3, identityMap$$1);
    ActivityDataChefDishReview activityDataChefDishReview$$4 = activityDataChefDishReview$$3;
    String string$$0 = parcel$$3 .readString();
    // Enum.valueOf throws IllegalArgumentException when the parcel holds a name that ActivityTypes
    // does not define; a null string gives a null type.
    activityDataChefDishReview$$4.type = string$$0 == null?null:(BaseActivityData.ActivityTypes)Enum.valueOf(BaseActivityData.ActivityTypes.class, string$$0);
    activityDataChefDishReview$$3.timestamp = parcel$$3 .readString();
    identityMap$$1 .put(identity$$1, activityDataChefDishReview$$3);
    return activityDataChefDishReview$$3;
  }
}
