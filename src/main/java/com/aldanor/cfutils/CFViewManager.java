/*
 * Static helpers for views: they style text with spans, turn HTML, @mentions and #hashtags in text
 * views into clickable links, grey out image views, load remote images through Picasso with a
 * placeholder fallback, and handle a few small input and keyboard tasks. The class holds no
 * instance state. The only shared data are the two compiled patterns and the transform filter,
 * which several link methods reuse. Each link method first puts a linkified HTML spannable into
 * the view and only then adds pattern links and a movement method, because a later setText would
 * replace spans added earlier.
 */
package com.aldanor.cfutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.R;
import com.aldanor.cfutils.mentions.MentionManager;
import com.squareup.picasso.Picasso;

import java.util.regex.Pattern;

/**
 * Methods for interacting with Views (including TextView setup, Images).
 */
public class CFViewManager {
    private static final Pattern INSTAGRAM_AT_MENTION_PATTERN =
            Pattern.compile("@([A-Za-z0-9_]+)");
    /**
     * Same shape as the mention pattern, but for #. The captured tag is appended to the tags base
     * URL.
     */
    private static final Pattern INSTAGRAM_AT_HASHTAG_PATTERN =
            Pattern.compile("#([A-Za-z0-9_]+)");
    /**
     * Returns capture group 1, so the link URL leaves out the leading @ or #. The url argument
     * that Linkify built from the whole match is ignored.
     */
    private static final Linkify.TransformFilter TRANSFORM_FILTER =
            (match, url) -> match.group(1);

    @Nullable
    public static Typeface getTypefaceRobotoBold(@NonNull Context context) {
        return ResourcesCompat.getFont(context, R.font.roboto_bold);
    }

    @NonNull
    public static SpannableStringBuilder getSpannedYellowBackground(@NonNull String text, @Dimension(unit = Dimension.DP) int size) {
        // All three spans cover the full text, which for an empty string is the range 0 to 0. The
        // colors are opaque black text on an opaque yellow background.
        SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        spanned.setSpan(new ForegroundColorSpan(0xFF000000), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(new BackgroundColorSpan(0xFFFFFF00), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes AbsoluteSizeSpan read size as density-independent pixels, matching
        // the DP annotation.
        spanned.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanned;
    }

    @NonNull
    public static SpannableStringBuilder getSpannedYellowBackgroundAllCaps(@NonNull String text, @Dimension(unit = Dimension.DP) int size) {
        // Upper-cases with the device's default locale before the same spans are applied.
        text = text.toUpperCase();
        return getSpannedYellowBackground(text, size);
    }

    @NonNull
    public static SpannableStringBuilder getBlackGreySpanna(@Nullable String str1, @Nullable String str2) {
        return getTwoColorsSpanned(str1, str2, 0xFF000000, 0xFF888888);
    }

    @NonNull
    public static SpannableStringBuilder getGreyBlackSpanna(@Nullable String str1, @Nullable String str2) {
        return getTwoColorsSpanned(str1, str2, 0xFF888888, 0xFF000000);
    }

    @NonNull
    public static SpannableStringBuilder getTwoColorsSpanned(@Nullable String str1, @Nullable String str2, @ColorInt int color1, @ColorInt int color2) {
        // Null parts become empty strings, so the concatenation never contains the word "null".
        // Example: "Price: " and "12$" give a 10-character text with color1 on 0 to 7 and color2
        // on 7 to 10.
        if (str1 == null) {
            str1 = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        String text = str1 + str2;
        SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        // Each color span is set only when its part is non-empty. The second span starts where the
        // first part ends.
        if (!StringHelper.isNullOrEmpty(str1)) {
            spanned.setSpan(new ForegroundColorSpan(color1), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!StringHelper.isNullOrEmpty(str2)) {
            spanned.setSpan(new ForegroundColorSpan(color2), str1.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    @NonNull
    public static SpannableStringBuilder getBoldSpanned(@Nullable String message) {
        // A null message gives an empty builder with no span.
        SpannableStringBuilder spanned = new SpannableStringBuilder(message == null ? "" : message);
        if (!StringHelper.isNullOrEmpty(message)) {
            spanned.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the platform email pattern runs. matches()
        // requires the whole sequence to fit the pattern, not just a part of it.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static String getStringTextFromEditText(EditText editText) {
        // Returns an empty string for a null view. Otherwise it returns the text with leading and
        // trailing whitespace removed.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public static void setMentionsLinksToPost(String text, TextView textView) {
        // A null text leaves the view unchanged. Otherwise the trimmed text is rendered with a
        // closing quote appended.
        if (text != null) {
            setLinksToMentionTextView(text.trim(), textView, true);
        }
    }

    @NonNull
    private static Spannable linkifyHtml(@NonNull String html) {
        // Linkify.ALL detects every category Linkify supports: web URLs, emails, phone numbers and
        // map addresses.
        return linkifyHtml(html, Linkify.ALL);
    }

    @NonNull
    private static Spannable linkifyHtml(@NonNull String html, int linkifyMask) {
        Spanned text = Html.fromHtml(html);
        // Linkify.addLinks removes URLSpans already on the buffer before adding its own. So the
        // anchors that Html.fromHtml produced are collected here and put back after linkifying.
        URLSpan[] currentSpans = text.getSpans(0, text.length(), URLSpan.class);

        SpannableString buffer = new SpannableString(text);
        Linkify.addLinks(buffer, linkifyMask);

        // Offsets are read from text and reused on the buffer. This is valid because the buffer is
        // a copy of text with the same characters.
        for (URLSpan span : currentSpans) {
            int end = text.getSpanEnd(span);
            int start = text.getSpanStart(span);
            buffer.setSpan(span, start, end, 0);
        }
        return buffer;
    }


    public static void setTextAsLink(TextView textView, String linkText) {
        // The view is cleared before the HTML is parsed, so it never shows stale content while the
        // spans are built.
        textView.setText("");

        Spanned spanned;
        // API 24 and later use the flag overload with legacy mode. Older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(linkText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(linkText);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        textView.setText(builder);
        // Without LinkMovementMethod the URLSpans still render, but tapping them does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setSpannedWithLinksAndTwitterMentions(@NonNull TextView textView, @NonNull String text) {
        // Setting the linkified HTML first matters: the two pattern passes below add profile and
        // tag links onto this text, and a later setText would drop them.
        textView.setText(linkifyHtml(text));
        Linkify.addLinks(textView, INSTAGRAM_AT_MENTION_PATTERN, "https://instagram.com/", null, TRANSFORM_FILTER);
        Linkify.addLinks(textView, INSTAGRAM_AT_HASHTAG_PATTERN, "https://instagram.com/tags/", null, TRANSFORM_FILTER);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void setLinksToMentionTextView(@Nullable String comment, @Nullable TextView textView, boolean useQuotes) {
        if (textView != null) {
            // A null or empty comment clears the view instead of keeping old text.
            if (comment == null || comment.isEmpty()) {
                textView.setText("");
            } else {
                // Removes every "{{" and "}}" before linkifying. Example: "Hi {{@ann}}" becomes
                // "Hi @ann".
                String processedComment = comment.trim()
                        .replace("{{", "")
                        .replace("}}", "");
                // The optional closing quote is appended before linkifying, so it is part of the
                // spanned text that MentionManager processes.
                textView.setText(MentionManager.getSpannableTextWithMentions(linkifyHtml(processedComment + (useQuotes ? "\"" : ""))));
                Linkify.addLinks(textView, INSTAGRAM_AT_MENTION_PATTERN, "https://instagram.com/", null, TRANSFORM_FILTER);
                Linkify.addLinks(textView, INSTAGRAM_AT_HASHTAG_PATTERN, "https://instagram.com/tags/", null, TRANSFORM_FILTER);
                // This call receives the original comment, not the trimmed and brace-stripped text
                // shown in the view.
                MentionManager.addMentionLinkify(comment, textView);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Saturation 0 drops all color, and alpha 0.5 halves the opacity. removeGreyscale reverses
     * both.
     */
    public static void setGreyscale(ImageView imageView) {
        if (imageView != null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
            imageView.setAlpha(0.5f);
        }
    }

    public static void removeGreyscale(ImageView imageView) {
        if (imageView != null) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 1 gives an identity color matrix, so the filter leaves colors as they are
            // while opacity returns to full.
            matrix.setSaturation(1);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
            imageView.setAlpha(1.0f);
        }
    }

    /**
     * The returned watcher writes the number of remaining characters into textView as the user
     * types, and turns it red once the limit is reached.
     */
    public static TextWatcher getCountCharactersWatcher(final int symbolsCount, final TextView textView) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the limit minus the number of characters about to be inserted.
                // afterTextChanged then overwrites this with the count taken from the real length.
                textView.setText(String.valueOf(symbolsCount - after));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Red when the length equals or exceeds the limit. Example: with limit 140, 140
                // characters show "0" in red and 139 show "1" in grey.
                if (symbolsCount <= s.length()) {
                    textView.setTextColor(textView.getResources().getColor(R.color.red));
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.dark_grey_text));
                }
                textView.setText(String.valueOf(symbolsCount - s.length()));
            }
        };
    }

    public static void setImage(Context context, String url, ImageView imageView, int placeholderResourceId, boolean smallImage) {
        // Picasso shows the bordered loading drawable while the image loads, and shows
        // placeholderResourceId if loading fails. Small images also pass through ScaleTransform.
        if (url != null && !url.isEmpty()) {
            if (smallImage) {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.image_loading_border)
                        .error(placeholderResourceId)
                        .transform(new ScaleTransform())
                        .into(imageView);
            } else {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.image_loading_border)
                        .error(placeholderResourceId)
                        .into(imageView);
            }
        } else {
            // A null or empty URL skips loading and shows the placeholder at once.
            imageView.setImageResource(placeholderResourceId);
        }
    }

    public static void setRoundImage(Context context, String url, ImageView imageView, int placeholderResourceId, boolean smallImage) {
        // Same flow as setImage, but with the circular loading drawable.
        if (url != null && !url.isEmpty()) {
            if (smallImage) {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.image_loading_circle)
                        .error(placeholderResourceId)
                        .transform(new ScaleTransform())
                        .into(imageView);
            } else {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.image_loading_circle)
                        .error(placeholderResourceId)
                        .into(imageView);
            }
        } else {
            imageView.setImageResource(placeholderResourceId);
        }
    }

    public static void setUserImage(Context context, String url, ImageView imageView) {
        // The user, chef and dish helpers below differ only in placeholder, shape and small-image
        // flag.
        setRoundImage(context, url,
                imageView, R.drawable.user, false);
    }

    public static void setSmallUserImage(Context context, String url, ImageView imageView) {
        setRoundImage(context, url,
                imageView, R.drawable.user, true);
    }

    public static void setChefRoundImage(Context context, String url, ImageView imageView) {
        setRoundImage(context, url,
                imageView, R.drawable.def_chef_avatar, false);
    }

    public static void setImageWithDefaultPlaceholder(Context context, String url, ImageView imageView) {
        setImage(context, url,
                imageView, R.drawable.default_dish_placeholder, false);
    }

    public static void setImageWithDefaultPlaceholderSmallImages(Context context, String url, ImageView imageView) {
        setImage(context, url,
                imageView, R.drawable.default_dish_placeholder, true);
    }

    public static void animateImage(ImageView view) {
        if (view != null) {
            try {
                // The cast throws ClassCastException when the drawable is not an
                // AnimationDrawable. That exception is caught and only printed, so the view is
                // left as it is.
                AnimationDrawable drawable = (AnimationDrawable) view.getDrawable();
                if (drawable != null) {
                    drawable.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getPriceTierString(int priceTier) {
        // Tiers 1 to 5 map to that many dollar signs, so 3 gives "$$$". Any other value, including
        // 0 or a negative, gives an empty string.
        String priceStr = "";
        if (priceTier == 1) {
            priceStr = "$";
        }
        if (priceTier == 2) {
            priceStr = "$$";
        }
        if (priceTier == 3) {
            priceStr = "$$$";
        }
        if (priceTier == 4) {
            priceStr = "$$$$";
        }
        if (priceTier == 5) {
            priceStr = "$$$$$";
        }
        return priceStr;
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // The window token comes from the focused view. When nothing has focus, null is passed.
        imm.hideSoftInputFromWindow(view == null ? null : view.getWindowToken(), 0);
    }
}
