/*
 * Gets and sets ShareObject's protected id for ShareObject$$Parcelable's read and write methods.
 */
package com.aldanor.data;

public class ShareObject$$PackageHelper {

  public static String accessShareObject$FG$id(ShareObject instance) {
    return instance.id;
  }

  public static void accessShareObject$FS$id(ShareObject instance, String id) {
    instance.id = id;
  }
}
