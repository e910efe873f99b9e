/*
 * Wraps a SceneDataType so it can be written to and read from an Android Parcel, storing it as an
 * identity key followed by the constant's name. The static write and read methods take an
 * IdentityCollection from the caller, so a value already handled in the same pass is stored only
 * as its key and read back as the same instance. writeToParcel and CREATOR each start with a fresh
 * collection.
 */
package com.aldanor.home.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SceneDataType$$Parcelable implements Parcelable, ParcelWrapper<SceneDataType>
{
  private SceneDataType sceneDataType$$0;
  public static final Parcelable.Creator<SceneDataType$$Parcelable> CREATOR = new Creator<SceneDataType$$Parcelable>()
  {
    public SceneDataType$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      return new SceneDataType$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public SceneDataType$$Parcelable[] newArray(int size)
    {
      return new SceneDataType$$Parcelable[size];
    }
  };

  public SceneDataType$$Parcelable(SceneDataType sceneDataType$$1)
  {
    sceneDataType$$0 = sceneDataType$$1;
  }

  public void writeToParcel(Parcel parcel$$0, int flags)
  {
    write(sceneDataType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SceneDataType sceneDataType$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1)
  {
    // getKey gives -1 when this value is not yet in the collection; then the key that put assigns
    // is written with the name, otherwise the key alone.
    int identity$$2 = identityCollection$$1.getKey(sceneDataType$$1);
    if (identity$$2 != -1)
    {
      parcel$$1.writeInt(identity$$2);
    }
    else
    {
      parcel$$1.writeInt(identityCollection$$1.put(sceneDataType$$1));
      // A null value is written as a null string, which read turns back into null.
      parcel$$1.writeString(sceneDataType$$1 == null ? null : sceneDataType$$1.name());
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public SceneDataType getParcel()
  {
    return sceneDataType$$0;
  }

  public static SceneDataType read(Parcel parcel$$3, IdentityCollection identityCollection$$3)
  {
    int identity$$4 = parcel$$3.readInt();
    SceneDataType sceneDataType$$3;
    // A key already in the collection was read earlier in this pass, so no name follows it in the
    // parcel.
    if (identityCollection$$3.containsKey(identity$$4))
    {
      // A reserved key has been claimed but holds no finished value, so the read stops with an
      // exception instead of returning it.
      if (identityCollection$$3.isReserved(identity$$4))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      sceneDataType$$3 = (SceneDataType) identityCollection$$3.get(identity$$4);
    }
    else
    {
      String name$$0 = parcel$$3.readString();
      // valueOf throws IllegalArgumentException if the name matches no constant of SceneDataType.
      sceneDataType$$3 = name$$0 == null ? null : (SceneDataType)Enum.valueOf(SceneDataType.class, name$$0);
      // The key is recorded even for null, so later references to it resolve without reading
      // another string.
      identityCollection$$3.put(identity$$4, sceneDataType$$3);
    }
    return sceneDataType$$3;
  }
}
