/*
 * Full-screen activity that shows the URI from its launching intent's data inside a
 * JavaScript-enabled WebView. onCreate shows a placeholder page, and onStart loads the real URI
 * each time the activity starts. A centered indeterminate spinner is visible only while progress
 * is zero. Load errors are logged and replaced by a local page with retry and browser links,
 * navigations caused by a touched link go to an external app, and the page's geolocation requests
 * are answered through a dialog.
 */
package com.calravik.retail.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calravik.retail.android.internal.util.ErrorLogger;

import java.util.Locale;

public class LandingPageActivity extends Activity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which happens at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        final ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);

        final Activity activity = this;

        // Placeholder shown until onStart loads the real URI.
        webView.loadData("<!doctype html><html><head><meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\"></head><body><h1>Loading...</h1></body></html>", "text/html", "UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                final String message =
                        String.format(Locale.ENGLISH, "Error during loading of landing page: (%d) %s on %s", errorCode, description, failingUrl);
                ErrorLogger.logError(activity, "LandingPageActivity", message, null);
                // The URL ends up inside HTML attributes, so it is escaped first.
                final String escapedUrl = failingUrl != null ? TextUtils.htmlEncode(failingUrl) : null;
                final String html = "<!doctype html><html><meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\">" +
                    "<style>body {text-align: center;}\n" +
                    ".button { border: none; margin-top: 15px; padding: 25px 35px; display: inline-block; background-color:#c63d43; color:#ffffff; }\n" +
                    ".browserlink { margin-top: 50px;}" +
                "</style><body>" +
                "<h1>Oops, the page couldn't be loaded</h1>" +
                "<p>Make sure you are connected to the internet and press <i>Try again</i>.</p>" +
                    "<a href=\"" + escapedUrl + "\"><button class=\"button\">Try again</button></a>" +
                    "<p class=\"browserlink\"><a href=\"" + escapedUrl + "\">Open in browser</a></p>" +
                "</body></html>";


                // With no base URL, the error page is loaded as plain data; both of its links
                // target the escaped failing URL.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hit-test result describes what the user last touched; a type above 0
                // (UNKNOWN_TYPE) means a touched element is known, which separates taps from
                // navigations started without one.
                WebView.HitTestResult result = view.getHitTestResult();

                // Links the user followed are opened in an external app.
                if (result != null && result.getType() > 0) {
                    final int resultType = result.getType();

                    // A match means the navigation goes exactly to the touched link's target.
                    boolean match = url.equals(result.getExtra());

                    // For the two image-anchor types the result's extra may hold the image source
                    // rather than the link, so they are accepted without a match. Returning true
                    // stops the WebView from loading the URL itself; returning false lets it load
                    // in place.
                    if (url != null && (match || resultType == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || resultType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(i);
                        return true;
                    }
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(activity)
                        .setMessage(origin + " wants to use your location.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The third argument, false, means the choice is not retained, so
                                // the page is asked again on a later request.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog counts as a refusal, so the page always
                                // gets an answer.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 0 shows the spinner, while 10 or 100 hides it, so the spinner
                // disappears as soon as loading reports any progress.
                progressBar.setVisibility(newProgress == 0 ? ProgressBar.VISIBLE : ProgressBar.INVISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });

        layout.addView(webView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Added after the WebView, so the spinner is drawn on top of it, centered.
        layout.addView(progressBar, layoutParams);

        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including a return from another activity, so the URI is loaded
        // again each time.
        Intent i = getIntent();

        if (i != null) {
           webView.loadUrl(i.getData().toString());
        }
    }
}
