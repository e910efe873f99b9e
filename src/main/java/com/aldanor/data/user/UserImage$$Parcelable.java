/*
 * Lets a UserImage travel through a Parcel. After the handle it writes four strings in a fixed
 * order — share_page, headshot, profile, avatar — and read restores them in that same order. The
 * identity handles mean an image instance shared between users in one parcel is written only once
 * and read back as one object.
 */
package com.aldanor.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserImage$$Parcelable
    implements Parcelable, ParcelWrapper<UserImage>
{

  private UserImage userImage;

  public UserImage$$Parcelable(UserImage image) {
    userImage = image;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userImage, parcel, flags, new IdentityCollection());
  }

  public static void write(UserImage image, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result other than -1 means this image was already written, so only its handle is emitted.
    int _handle = identityMap.getKey(image);
    if (_handle != -1) {
      parcel.writeInt(_handle);
      return;
    }
    _handle = identityMap.put(image);
    parcel.writeInt(_handle);
    // The order here differs from the field declaration order. Only matching the read sequence
    // matters.
    parcel.writeString(image.share_page);
    parcel.writeString(image.headshot);
    parcel.writeString(image.profile);
    parcel.writeString(image.avatar);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public UserImage getParcel() {
    return userImage;
  }

  public static final Creator<UserImage$$Parcelable> CREATOR = new Creator<UserImage$$Parcelable>() {


    @Override
    public UserImage$$Parcelable createFromParcel(Parcel parcel) {
      return new UserImage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UserImage$$Parcelable[] newArray(int size) {
      return new UserImage$$Parcelable[size];
    }
  };

  public static UserImage read(Parcel parcel, IdentityCollection identityMap) {
    int _handle = parcel.readInt();
    if (identityMap.containsKey(_handle)) {
      // A still-reserved handle signals an object loop, so reading stops with an exception.
      if (identityMap.isReserved(_handle)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (UserImage) identityMap.get(_handle);
    }
    UserImage userImage;
    // The image is registered under a reservation before its strings are read, then stored under
    // the written handle when complete.
    int _reservation = identityMap.reserve();
    userImage = new UserImage();
    identityMap.put(_reservation, userImage);
    userImage.share_page = parcel.readString();
    userImage.headshot = parcel.readString();
    userImage.profile = parcel.readString();
    userImage.avatar = parcel.readString();
    identityMap.put(_handle, userImage);
    return userImage;
  }

}
