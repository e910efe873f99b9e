/*
 * Lets a User travel through a Parcel using the same handle scheme as the other wrappers. The
 * user's handle comes first, then its nested objects and strings in a fixed order, which read
 * restores in the same order. The nested image, chef and notification preferences go through their
 * own wrappers with the same IdentityCollection, so an instance shared between them is written
 * once. The id field inherited from ShareObject is reached through the accessors in
 * ShareObject$$PackageHelper.
 */
package com.aldanor.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldanor.data.ShareObject$$PackageHelper;
import com.aldanor.data.chef.Chef$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

  private User user;

  public User$$Parcelable(User wrappedUser) {
    user = wrappedUser;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(user, parcel, flags, new IdentityCollection());
  }

  public static void write(User user, Parcel parcel, int flags, IdentityCollection identityMap) {
    int _handle = identityMap.getKey(user);
    if (_handle != -1) {
      parcel.writeInt(_handle);
      return;
    }
    _handle = identityMap.put(user);
    parcel.writeInt(_handle);
    // The nested wrapper writes its own handle or body inline. Its position in the sequence must
    // stay the same in read.
    UserImage$$Parcelable.write(user.image, parcel, flags, identityMap);
    parcel.writeString(user.facebook_access_token_expires_at);
    Chef$$Parcelable.write(user.chef, parcel, flags, identityMap);
    parcel.writeString(user.last_name);
    parcel.writeString(user.bio);
    parcel.writeString(user.ad_keywords);
    parcel.writeString(user.token);
    parcel.writeString(user.facebook_user_id);
    parcel.writeString(user.facebook_access_token);
    NotificationPreferences$$Parcelable.write(user.notification_preferences, parcel, flags, identityMap);
    parcel.writeString(user.first_name);
    parcel.writeString(user.email);
    parcel.writeString(user.username);
    // id is written last through a package helper accessor. This works even though the field is
    // declared in ShareObject in another package.
    parcel.writeString(ShareObject$$PackageHelper.accessShareObject$FG$id(user));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public User getParcel() {
    return user;
  }

  public static final Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {


    @Override
    public User$$Parcelable createFromParcel(Parcel parcel) {
      return new User$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }
  };

  public static User read(Parcel parcel, IdentityCollection identityMap) {
    int _handle = parcel.readInt();
    if (identityMap.containsKey(_handle)) {
      // A reserved but unfilled handle means an object loop that this reader cannot resolve, so it
      // throws.
      if (identityMap.isReserved(_handle)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (User) identityMap.get(_handle);
    }
    User user;
    // The User is registered under a reserved key before any nested object is read. It is stored
    // under the written handle only after all its fields are set.
    int _reservation = identityMap.reserve();
    user = new User();
    identityMap.put(_reservation, user);
    // Each read must mirror the write order exactly, because a Parcel has no field names. Swapping
    // two lines would shift every later value.
    user.image = UserImage$$Parcelable.read(parcel, identityMap);
    user.facebook_access_token_expires_at = parcel.readString();
    user.chef = Chef$$Parcelable.read(parcel, identityMap);
    user.last_name = parcel.readString();
    user.bio = parcel.readString();
    user.ad_keywords = parcel.readString();
    user.token = parcel.readString();
    user.facebook_user_id = parcel.readString();
    user.facebook_access_token = parcel.readString();
    // The field is assigned directly, so the setter's copy into SharedPreferencesManager does not
    // run for parcelled users.
    user.notification_preferences = NotificationPreferences$$Parcelable.read(parcel, identityMap);
    user.first_name = parcel.readString();
    user.email = parcel.readString();
    user.username = parcel.readString();
    // id comes back last, matching its place in write, through the setter side of the package
    // helper.
    ShareObject$$PackageHelper.accessShareObject$FS$id(user, parcel.readString());
    identityMap.put(_handle, user);
    return user;
  }

}
