/*
 * Hosts a WebView for a URL given in the starting intent, with an optional title and screen
 * analytics event. onCreate sets up the toolbar and the view, then either restores the saved page
 * state or loads the URL. onSaveInstanceState stores that state for the next creation. onResume
 * and onPause bracket each visible period: a screen-view event at the start, and a viewed event
 * that carries the start time at the end. Subclasses fix the event by overriding
 * getScreenViewAnalyticEvent.
 */
package com.aldanor.webview;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldanor.BaseActivity;
import com.aldanor.R;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;

import java.util.Calendar;

/**
 * Shows a web page inside the app. The starter puts the page under EXTRAS_URL, and may put the
 * toolbar title under EXTRAS_TITLE and the screen analytics event under EXTRAS_ANALYTIC_EVENT.
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRAS_URL = "com.aldanor.webview.extras.EXTRAS_URL";
    public static final String EXTRAS_TITLE = "com.aldanor.webview.extras.EXTRAS_TITLE";
    public static final String EXTRAS_ANALYTIC_EVENT = "com.aldanor.webview.extras.EXTRAS_ANALYTIC_EVENT";

    private WebView mWebView;
    /**
     * Set when the screen is shown with an event; null until then.
     */
    private Calendar mScreenShowStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.web_view_layout);
        initToolbar();
        setToolbarTitle();

        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // On re-creation the saved state brings back the page, so the URL is not loaded a second
        // time; with no URL extra the view stays empty.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            String url = getIntent().getStringExtra(EXTRAS_URL);
            if (url != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    private void setToolbarTitle() {
        if (mToolbar != null) {
            String title = getIntent().getStringExtra(EXTRAS_TITLE);
            // A missing title gives an empty toolbar title.
            mToolbar.setTitle(title == null ? "" : title);
        }
    }

    /**
     * The event of this screen for analytics: the one the starter put, if any.
     */
    @Nullable
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return (ScreenAnalyticEvent) getIntent().getSerializableExtra(EXTRAS_ANALYTIC_EVENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenAnalyticEvent analyticEvent = getScreenViewAnalyticEvent();
        if (analyticEvent != null) {
            // The start time is only recorded when there is an event, so onPause posts nothing
            // unless a start was recorded.
            mScreenShowStartTime = Calendar.getInstance();
            Analytics.postScreenViewEvent(analyticEvent, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenAnalyticEvent analyticEvent = getScreenViewAnalyticEvent();
        if (analyticEvent != null && mScreenShowStartTime != null) {
            Analytics.postScreenViewedEvent(analyticEvent, null, mScreenShowStartTime);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This relies on mWebView from onCreate; onCreate reads the state back through
        // restoreState.
        mWebView.saveState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No option items on this screen; only the title.
        menu.clear();
        // The title is applied again each time the menu is built.
        setToolbarTitle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
