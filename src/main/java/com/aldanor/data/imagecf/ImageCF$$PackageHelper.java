/*
 * Exposes static getter and setter pairs for each protected string field of ImageCF, so code
 * holding an instance can read or assign any image variant by method call. Each FG method returns
 * one field and each FS method overwrites that same field with its argument. None of them keeps
 * state or checks its input, so caller and instance share the stored string reference.
 */
package com.aldanor.data.imagecf;

/**
 * This class sits in ImageCF's own package because the fields it reaches are protected, and
 * protected grants same-package access; moving it elsewhere would stop it compiling.
 */
public class ImageCF$$PackageHelper {

  /**
   * A null instance makes any accessor here throw NullPointerException at the field dereference.
   */
  public static String accessImageCF$FG$square_170(ImageCF instance) {
    return instance.square_170;
  }
  public static String accessImageCF$FG$rectangle_16_9_576(ImageCF instance) {
    return instance.rectangle_16_9_576;
  }
  public static String accessImageCF$FG$large(ImageCF instance) {
    return instance.large;
  }
  public static String accessImageCF$FG$tiny(ImageCF instance) {
    return instance.tiny;
  }
  public static String accessImageCF$FG$rectangle_16_9_374(ImageCF instance) {
    return instance.rectangle_16_9_374;
  }
  public static String accessImageCF$FG$small(ImageCF instance) {
    return instance.small;
  }
  public static String accessImageCF$FG$web_small(ImageCF instance) {
    return instance.web_small;
  }
  public static String accessImageCF$FG$web_large(ImageCF instance) {
    return instance.web_large;
  }
  public static String accessImageCF$FG$square_260(ImageCF instance) {
    return instance.square_260;
  }
  public static String accessImageCF$FG$square_374(ImageCF instance) {
    return instance.square_374;
  }
  public static String accessImageCF$FG$medium(ImageCF instance) {
    return instance.medium;
  }
  /**
   * Setters accept null and store it unchanged, so the matching Lombok getter and the CfImage
   * methods built on it can later return null.
   */
  public static void accessImageCF$FS$square_170(ImageCF instance, String x) {
    instance.square_170 = x;
  }
  public static void accessImageCF$FS$rectangle_16_9_576(ImageCF instance, String x) {
    instance.rectangle_16_9_576 = x;
  }
  public static void accessImageCF$FS$large(ImageCF instance, String x) {
    instance.large = x;
  }
  public static void accessImageCF$FS$tiny(ImageCF instance, String x) {
    instance.tiny = x;
  }
  public static void accessImageCF$FS$rectangle_16_9_374(ImageCF instance, String x) {
    instance.rectangle_16_9_374 = x;
  }
  public static void accessImageCF$FS$small(ImageCF instance, String x) {
    instance.small = x;
  }
  public static void accessImageCF$FS$web_small(ImageCF instance, String x) {
    instance.web_small = x;
  }
  public static void accessImageCF$FS$web_large(ImageCF instance, String x) {
    instance.web_large = x;
  }
  public static void accessImageCF$FS$square_260(ImageCF instance, String x) {
    instance.square_260 = x;
  }
  public static void accessImageCF$FS$square_374(ImageCF instance, String x) {
    instance.square_374 = x;
  }
  public static void accessImageCF$FS$medium(ImageCF instance, String x) {
    instance.medium = x;
  }
}
