/*
 * Static helpers that set text, checked state and images on views from data-binding values. Most
 * text helpers return without touching the view when the input is null or empty, so the view keeps
 * its old content; longDate and titleText instead clear the text when given null. Image helpers
 * hand off to CFViewManager or to Picasso. The user-image helpers fall back to the current user's
 * Facebook picture URL when no path is given.
 */
package com.aldanor.baseviews;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.CoreData;
import com.aldanor.cfutils.CFDateManager;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.data.brand.Brand;
import com.aldanor.data.venue.Venue;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Xml data binding tags
 */

public class BindingTags
{
  /**
   * One shared formatter, fixed to the default locale when the class loads: full month name,
   * unpadded day and four-digit year.
   */
  private static final DateFormat LONG_DATE_FORMATTER = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

    public static void longDate(@NonNull TextView view, @Nullable Date date) {
        // A null date clears the text instead of leaving the old value.
        view.setText((date == null) ? null : LONG_DATE_FORMATTER.format(date));
    }

    public static void titleText(@NonNull TextView view, @Nullable String val) {
        view.setText((val == null) ? null : StringHelper.toTitleCase(val));
    }

    public static void setCheckedState(@NonNull AppCompatCheckBox checkBox, boolean val) {
        // The box is hidden while its checked state changes and then gets back its earlier
        // visibility, whichever of the three it had.
        int visibility = checkBox.getVisibility();
        checkBox.setVisibility(View.INVISIBLE);
        checkBox.setChecked(val);
        checkBox.setVisibility(visibility);
    }

    public static void loadDetailImage(ImageView imageView, String path) {
        CFViewManager.setImageWithDefaultPlaceholder(imageView.getContext(), path, imageView);
    }

    public static void loadChefImage(ImageView imageView, String path) {
        CFViewManager.setChefRoundImage(imageView.getContext(), path, imageView);
    }

    public static void loadUserImage(ImageView imageView, String path) {

        // An empty or null path is replaced with the current user's Facebook image URL; the small
        // variant below uses the square URL.
        if (path == null || path.isEmpty())
        {
            path = CFFacebookManager.getFBImageUrl(CoreData.getInstance().getUser());
        }

        CFViewManager.setUserImage(imageView.getContext(), path, imageView);
    }

    public static void loadSmallUserImage(ImageView imageView, String path) {

        if (path == null || path.isEmpty())
        {
            path = CFFacebookManager.getFBImageUrlSquare(CoreData.getInstance().getUser());
        }

        CFViewManager.setSmallUserImage(imageView.getContext(), path, imageView);
    }

    public static void setTextAsLinkToTextView(TextView textView, String text)
    {
        // Null or empty text leaves the view unchanged, which also holds for the link helpers
        // below.
        if (text == null || text.isEmpty()) return;
        CFViewManager.setTextAsLink(textView, text);
    }

    public static void setLinksAntTwitterMentionsToTextView(TextView textView, String text)
    {
        if (text == null || text.isEmpty()) return;

        CFViewManager.setSpannedWithLinksAndTwitterMentions(textView,text);
    }
  
    public static void setMentionsLinksAndTwitterMentionsToTextView(TextView textView, String text)
    {
        if (text == null || text.isEmpty()) return;

        CFViewManager.setMentionsLinksToPost(text, textView);
    }

    public static void setFormattedData(TextView textView, String date)
    {
        if (date == null || date.isEmpty()) return;

        textView.setText(CFDateManager.getFormatData(date));
    }

    public static void setSpannedYellowBackground(TextView textView, String text)
    {
        if (text == null || text.isEmpty()) return;

        // The text is padded with one space on each side before it is styled; 28 is passed
        // straight through to CFViewManager.
        text = " " + text + " ";
        textView.setText(CFViewManager.getSpannedYellowBackgroundAllCaps(text, 28));
    }

    public static void loadMapImage(ImageView imageView, Venue venue)
    {
        // 650 and 200 go to getMapQuery with the coordinates and the Foursquare flag, and the same
        // placeholder is shown while loading and on error. Any exception, including a null venue,
        // is printed and the image is left as it is.
        try {
            Picasso.with(imageView.getContext())
                    .load(DataFromServerProvider.getInstance().getMapQuery(venue.getLatitude(), venue.getLongitude(), 650, 200, venue.isItIsFoursquare()))
                    .placeholder(R.drawable.placeholder_map)
                    .error(R.drawable.placeholder_map)
                    .into(imageView);
        }catch (Exception e) { e.printStackTrace(); }
    }  
  
    public static void setWebsite(TextView textView, String website)
    {
        // A non-empty website gives the plain text "WEBSITE", a newline and the address. Otherwise
        // getGreyBlackSpanna builds the text from the label and the null or empty value.
        if (website != null && !website.equals(""))
        {
            textView.setText("WEBSITE\n" + website);
        } else
        {
            textView.setText(CFViewManager.getGreyBlackSpanna("WEBSITE" + "\n", website));
        }
    }

    /**
     * A null brand leaves the view untouched. Greyscale is also removed for a brand that is not
     * expired, so a view that last showed an expired brand is restored.
     */
    public static void loadDetailImage(ImageView imageView, Brand brand) {
        if (brand != null) {
            CFViewManager.setImageWithDefaultPlaceholder(imageView.getContext(), brand.getMainImageUrl(), imageView);
            if(brand.isExpired()) {
                CFViewManager.setGreyscale(imageView);
            } else {
                CFViewManager.removeGreyscale(imageView);
            }
        }
    }
}
