/*
 * Finds mention tokens of the form {"type":"…","text":"…","id":"…"} inside text. It either
 * replaces each token with its plain text while keeping the other spans, or makes that text a
 * TextView link to the deeplink server built from the type and id. Both paths share the regex from
 * getMatcher.
 */
package com.aldanor.cfutils.mentions;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.util.Linkify;
import android.widget.TextView;

import com.aldanor.CoreData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parsing dynamic links. Can create Span or link. */
public class MentionManager {

  public static SpannableStringBuilder getSpannableTextWithMentions(final Spanned spanned) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
    // The matcher runs over the original text while replacements shrink the builder, so each token
    // is found again by indexOf in the current builder. For example, Try
    // {"type":"dish","text":"Pho","id":"7"} becomes Try Pho.
    Matcher m = getMatcher(spanned.toString());
    while (m.find()) {
      String st = m.group();
      SpannableStringBuilder vanString = new SpannableStringBuilder(m.group(2));
      int ix = spannableStringBuilder.toString().indexOf(st);
      spannableStringBuilder =
          spannableStringBuilder.replace(ix, ix + st.length(), vanString);
    }
    return spannableStringBuilder;
  }

  public static void addMentionLinkify(String strOrig, TextView textView) {
    Matcher m = getMatcher(strOrig);
    while (m.find()) {
      // Group 1 is the lowercase type, group 2 is the shown text, and group 4 is the numeric id;
      // group 3 is only the literal separator between text and id.
      String type = m.group(1);
      String regex = m.group(2);
      String id = m.group(4);
      if (type != null && regex != null && id != null) {
        try {
          // the mention text is matched literally
          Pattern pattern = Pattern.compile(Pattern.quote(regex));
          String deepLinkUrl = CoreData.getInstance().getDeeplinkServer() + "/";
          if (!type.isEmpty() && !id.isEmpty()) {
            String subType = getSchemaFromType(type);
            if (subType != null) {
              deepLinkUrl += subType + "/";
            }
            // The transform filter returns the id, which Linkify appends to the URL. For example,
            // type venue with id 42 links to the deeplink server plus /venues/42. An unknown type
            // leaves out the middle part.
            Linkify.addLinks(textView, pattern, deepLinkUrl, null, (match, url) -> id);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @NonNull
  public static Matcher getMatcher(final String strOrig) {
    // The text group is lazy, so it stops at the first "," followed by "id" in the token, and the
    // id must be digits only.
    Pattern MY_PATTERN = Pattern.compile("\\{\"type\":\"([a-z]+)\",\"text\":\"(.*?)(\",\"id\":\")([0-9]+?)\"\\}");
    return MY_PATTERN.matcher(strOrig);
  }

  private static String getSchemaFromType(String type) {
    String subType;
    // Maps the three known types to their plural path part; any other type gives null.
    switch (type) {
      case "venue":
        subType = "venues";
        break;
      case "dish":
        subType = "dishes";
        break;
      case "chef":
        subType = "chefs";
        break;
      default:
        subType = null;
        break;
    }
    return subType;
  }
}
