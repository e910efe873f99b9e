package com.aldanor.webview.termsofservice;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.webview.WebViewActivity;

/**
 * The terms of service page, shown in the web view.
 */
public class TermsOfServiceActivity extends WebViewActivity {

    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.TERMS_OF_SERVICE;
    }
}
