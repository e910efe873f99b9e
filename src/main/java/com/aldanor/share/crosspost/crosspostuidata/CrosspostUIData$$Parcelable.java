/*
 * Writes a CrosspostUIData into an Android Parcel and rebuilds it from one. CREATOR and
 * writeToParcel each start a fresh IdentityCollection and hand off to the static write and read
 * methods. Those two methods share one wire layout: an int identity key, followed by the object's
 * four strings on its first appearance only. getParcel returns the wrapped instance after
 * unparcelling.
 */
package com.aldanor.share.crosspost.crosspostuidata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Generated code from Parceler
@SuppressWarnings("unchecked")
public class CrosspostUIData$$Parcelable
    implements Parcelable, ParcelWrapper<CrosspostUIData>
{

  private CrosspostUIData crosspostUIData$$0;
  public final static Creator<CrosspostUIData$$Parcelable> CREATOR = new Creator<CrosspostUIData$$Parcelable>() {


    public CrosspostUIData$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new CrosspostUIData$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    public CrosspostUIData$$Parcelable[] newArray(int size) {
      return new CrosspostUIData$$Parcelable[size] ;
    }

  }
  ;

  public CrosspostUIData$$Parcelable(CrosspostUIData crosspostUIData$$1) {
    crosspostUIData$$0 = crosspostUIData$$1;
  }

  public void writeToParcel(Parcel parcel$$6, int flags) {
    write(crosspostUIData$$0, parcel$$6, flags, new IdentityCollection());
  }

  public static void write(CrosspostUIData crosspostUIData$$2, Parcel parcel$$7, int flags, IdentityCollection identityMap$$2) {
    // A key other than -1 means this instance was already written in the same pass, so only that
    // key goes out and the reader resolves it to the same object.
    int identity$$17 = identityMap$$2 .getKey(crosspostUIData$$2);
    if (identity$$17 != - 1) {
      parcel$$7 .writeInt(identity$$17);
    } else {
      parcel$$7 .writeInt(identityMap$$2 .put(crosspostUIData$$2));
      // The string order here (edit share text, add info, image URL, name) must match the reads in
      // read exactly; a Parcel carries no field names, so any reorder would swap values.
      parcel$$7 .writeString(crosspostUIData$$2 .editShareText);
      parcel$$7 .writeString(crosspostUIData$$2 .addInfoText);
      parcel$$7 .writeString(crosspostUIData$$2 .imageUrl);
      parcel$$7 .writeString(crosspostUIData$$2 .nameText);
    }
  }

  public int describeContents() {
    return  0;
  }

  public CrosspostUIData getParcel() {
    return crosspostUIData$$0;
  }

  public static CrosspostUIData read(Parcel parcel$$8, IdentityCollection identityMap$$3) {
    CrosspostUIData crosspostUIData$$3;
    int identity$$18 = parcel$$8 .readInt();
    // A key already in the map resolves to the object recorded for it; if that key is still only
    // reserved, the exception aborts rather than returning a half-built instance.
    if (identityMap$$3 .containsKey(identity$$18)) {
      if (identityMap$$3 .isReserved(identity$$18)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      crosspostUIData$$3 = ((CrosspostUIData) identityMap$$3 .get(identity$$18));
    } else {
      int identity$$19 = identityMap$$3 .reserve();
      crosspostUIData$$3 = new CrosspostUIData();
      identityMap$$3 .put(identity$$19, crosspostUIData$$3);
      crosspostUIData$$3 .editShareText = parcel$$8 .readString();
      crosspostUIData$$3 .addInfoText = parcel$$8 .readString();
      crosspostUIData$$3 .imageUrl = parcel$$8 .readString();
      crosspostUIData$$3 .nameText = parcel$$8 .readString();
      identityMap$$3 .put(identity$$18, crosspostUIData$$3);
    }
    return crosspostUIData$$3;
  }

}
