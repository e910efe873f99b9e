/*
 * Lets a NotificationPreferences travel through an Android Parcel by writing and reading its two
 * enum fields as their constant names. The static write and read methods share an
 * IdentityCollection. Each object gets an integer handle, and if the same instance turns up again
 * only that handle is written, so the reader can hand back the object it already built. Values in
 * a Parcel are positional, so the field order in write must match the order in read.
 */
package com.aldanor.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationPreferences$$Parcelable
    implements Parcelable, ParcelWrapper<NotificationPreferences>
{

  private NotificationPreferences notificationPreferences;

  public NotificationPreferences$$Parcelable(NotificationPreferences preferences) {
    notificationPreferences = preferences;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection starts handle numbering for this top-level write.
    // createFromParcel starts a matching fresh one for the read.
    write(notificationPreferences, parcel, flags, new IdentityCollection());
  }

  public static void write(NotificationPreferences preferences, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result other than -1 means this instance was already written into this parcel, so only its
    // handle goes out.
    int _handle = identityMap.getKey(preferences);
    if (_handle != -1) {
      parcel.writeInt(_handle);
      return;
    }
    _handle = identityMap.put(preferences);
    parcel.writeInt(_handle);
    // A null enum is written as a null string, and read turns a null string back into null.
    if (preferences.location == null) {
      parcel.writeString(null);
    } else {
      // Only the constant's name is stored, and read rebuilds the value with Enum.valueOf. The
      // stored string must therefore match an existing constant exactly.
      parcel.writeString(preferences.location.name());
    }
    if (preferences.new_content == null) {
      parcel.writeString(null);
    } else {
      parcel.writeString(preferences.new_content.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NotificationPreferences getParcel() {
    return notificationPreferences;
  }

  public static final Creator<NotificationPreferences$$Parcelable> CREATOR = new Creator<NotificationPreferences$$Parcelable>() {


    @Override
    public NotificationPreferences$$Parcelable createFromParcel(Parcel parcel) {
      return new NotificationPreferences$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NotificationPreferences$$Parcelable[] newArray(int size) {
      return new NotificationPreferences$$Parcelable[size];
    }
  };

  public static NotificationPreferences read(Parcel parcel, IdentityCollection identityMap) {
    int _handle = parcel.readInt();
    // A known handle means the same instance was written earlier, so the existing object is
    // reused. A handle that is still only reserved means the object is needed before it finished
    // building, and reading cannot go on.
    if (identityMap.containsKey(_handle)) {
      if (identityMap.isReserved(_handle)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (NotificationPreferences) identityMap.get(_handle);
    }
    NotificationPreferences notificationPreferences;
    // The new object is registered under a reserved key before its fields are read. Once the
    // fields are set it is also stored under the written handle, so later back-references resolve
    // to it.
    int _reservation = identityMap.reserve();
    notificationPreferences = new NotificationPreferences();
    identityMap.put(_reservation, notificationPreferences);
    String _locationName = parcel.readString();
    notificationPreferences.location = _locationName == null ? null : (Enum.valueOf(com.aldanor.data.user.NotificationPreferences.NotificationsTypes.class, _locationName));
    // The same local variable is reused for the second field's name. The order here mirrors write:
    // location first, then new_content.
    _locationName = parcel.readString();
    notificationPreferences.new_content = _locationName == null ? null : (Enum.valueOf(com.aldanor.data.user.NotificationPreferences.NotificationsTypes.class, _locationName));
    identityMap.put(_handle, notificationPreferences);
    return notificationPreferences;
  }

}
