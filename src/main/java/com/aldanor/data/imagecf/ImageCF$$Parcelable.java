/*
 * Wraps an ImageCF so Android can pass it through a Parcel. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read, which outer writers
 * may call with a shared collection. write emits an identity id and, for an unseen instance only,
 * the eleven strings; read consumes them in the same order.
 */
package com.aldanor.data.imagecf;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageCF$$Parcelable
    implements Parcelable, ParcelWrapper<ImageCF>
{

  private ImageCF imageCF$$0;
  public final static Parcelable.Creator<ImageCF$$Parcelable> CREATOR = new Creator<ImageCF$$Parcelable>() {


    @Override
    public ImageCF$$Parcelable createFromParcel(Parcel parcel) {
      return new ImageCF$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ImageCF$$Parcelable[] newArray(int size) {
      return new ImageCF$$Parcelable[size] ;
    }

  }
  ;

  public ImageCF$$Parcelable(ImageCF imageCF$$0) {
    this.imageCF$$0 = imageCF$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(imageCF$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * The int parameter carries writeToParcel's flags; the id lookup means an ImageCF reached twice
   * in one write is stored in full once, then as its id only.
   */
  public static void write(ImageCF impl$$0, Parcel parcel$$0, int input, IdentityCollection identityMap$$0) {
    int id = identityMap$$0 .getKey(impl$$0);
    if (id != -1) {
      parcel$$0 .writeInt(id);
    } else {
      parcel$$0 .writeInt(identityMap$$0 .put(impl$$0));
      // This string order must match the readString order in read exactly, because the parcel
      // stores no field names; swapping two lines swaps those values on arrival.
      parcel$$0 .writeString(impl$$0.small);
      parcel$$0 .writeString(impl$$0.web_small);
      parcel$$0 .writeString(impl$$0.square_374);
      parcel$$0 .writeString(impl$$0.large);
      parcel$$0 .writeString(impl$$0.square_170);
      parcel$$0 .writeString(impl$$0.web_large);
      parcel$$0 .writeString(impl$$0.square_260);
      parcel$$0 .writeString(impl$$0.tiny);
      parcel$$0 .writeString(impl$$0.medium);
      parcel$$0 .writeString(impl$$0.rectangle_16_9_576);
      parcel$$0 .writeString(impl$$0.rectangle_16_9_374);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ImageCF getParcel() {
    return imageCF$$0;
  }

  public static ImageCF read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    ImageCF impl$$1;
    int arg$$3 = parcel$$1 .readInt();
    // A known but still reserved id belongs to an instance mid-construction, so reusing it would
    // hand back a half-filled object; that case throws instead.
    if (identityMap$$1 .containsKey(arg$$3)) {
      if (identityMap$$1 .isReserved(arg$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      impl$$1 = (ImageCF) identityMap$$1 .get(arg$$3);
    } else {
      // The new instance is registered under a reserved id before its fields are read, then under
      // the parcel's id once complete, so repeated ids resolve to it.
      int id$$3 = identityMap$$1 .reserve();
      impl$$1 = new ImageCF();
      identityMap$$1 .put(id$$3, impl$$1);
      impl$$1.small = parcel$$1 .readString();
      impl$$1.web_small = parcel$$1 .readString();
      impl$$1.square_374 = parcel$$1 .readString();
      impl$$1.large = parcel$$1 .readString();
      impl$$1.square_170 = parcel$$1 .readString();
      impl$$1.web_large = parcel$$1 .readString();
      impl$$1.square_260 = parcel$$1 .readString();
      impl$$1.tiny = parcel$$1 .readString();
      impl$$1.medium = parcel$$1 .readString();
      impl$$1.rectangle_16_9_576 = parcel$$1 .readString();
      impl$$1.rectangle_16_9_374 = parcel$$1 .readString();
      identityMap$$1 .put(arg$$3, impl$$1);
    }
    return impl$$1;
  }
}
