/*
 * Pages story images full screen, one WebView per URL. instantiateItem inflates a page, disables
 * extra windows, enables pinch zoom without buttons and loads a small HTML page holding the image
 * at that position. The inflated root view serves as the page key for isViewFromObject and
 * destroyItem. A null or empty list gives zero pages.
 */
package com.aldanor.detail_screens.storyprofile.storyimage;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.aldanor.AldaNor.databinding.WebViewStoryFullScreenBinding;

import java.util.ArrayList;
import java.util.Locale;

public class StoryImageViewPagerAdapter extends PagerAdapter {
    private ArrayList<String> mImagesUrl;

    public StoryImageViewPagerAdapter(ArrayList<String> mImagesUrl) {
        this.mImagesUrl = mImagesUrl;
    }

    public ArrayList<String> getImagesUrl() {
        return mImagesUrl;
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for a position in a missing
        // list.
        if (mImagesUrl != null && !mImagesUrl.isEmpty()) {
            return mImagesUrl.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page's root view itself, so identity
        // comparison is enough.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebViewStoryFullScreenBinding webViewStoryFullScreenBinding = WebViewStoryFullScreenBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

        webViewStoryFullScreenBinding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webViewStoryFullScreenBinding.webView.getSettings().setSupportMultipleWindows(false);
        webViewStoryFullScreenBinding.webView.getSettings().setBuiltInZoomControls(true);
        webViewStoryFullScreenBinding.webView.getSettings().setSupportZoom(true);
        webViewStoryFullScreenBinding.webView.getSettings().setDisplayZoomControls(false);

        // Text autosizing is used on KitKat and later; older versions fall back to the normal
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewStoryFullScreenBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webViewStoryFullScreenBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }


        // Guards the get below; when the page is built the position is within the list because
        // getCount bounds it.
        if (mImagesUrl != null && !mImagesUrl.isEmpty()) {
            // The image is capped to the page width so it fits the screen before any zoom.
            String image = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/><style>img{max-width:100%;};</style></head><body style='word-wrap: break-word'><img alt=\"\" src=\"" + mImagesUrl.get(position) + "\"/>";
            String endTags = "</body></html>";
            String webViewBodyData = String.format(Locale.US, "%s%s", image, endTags);

            webViewStoryFullScreenBinding.webView.loadDataWithBaseURL(null, webViewBodyData, "text/html", "utf-8", null);
        }

        // The page must be added to the container here; ViewPager does not add it itself.
        container.addView(webViewStoryFullScreenBinding.getRoot());
        return webViewStoryFullScreenBinding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
