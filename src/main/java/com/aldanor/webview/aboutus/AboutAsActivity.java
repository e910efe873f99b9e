package com.aldanor.webview.aboutus;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.webview.WebViewActivity;

/**
 * The "about" page, shown in the web view.
 */
public class AboutAsActivity extends WebViewActivity {

    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.ABOUT_ALDANOR;
    }
}
