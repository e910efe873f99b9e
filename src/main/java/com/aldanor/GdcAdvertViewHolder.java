/*
 * A save/like/share view holder with an ad slot: its constructor asks the subclass hooks showAd
 * and getAdKeywords whether to load an ad and with which keywords. When an ad is shown, one entry
 * read from a string resource is removed from the comma list, the rest is split and sent as
 * "campaign" custom targeting on the request; otherwise the ad view is hidden.
 */
package com.aldanor;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.share.savelikesharebar.SaveLikeShareViewHolder;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class GdcAdvertViewHolder<B extends ViewDataBinding, D extends SaveLikeShare> extends SaveLikeShareViewHolder<B, D> {

    private PublisherAdView mPublisherAdView;

    /**
     * Hook for subclasses; null or empty means the request carries no custom targeting.
     */
    @Nullable
    protected String getAdKeywords(){
        return null;
    }

    /**
     * Both hooks run inside this constructor, before any subclass field initializers, so overrides
     * must not depend on subclass fields.
     */
    public GdcAdvertViewHolder(@NonNull View itemView, String viewFrameworkName, String labelAction, String itemType) {
        super(itemView, viewFrameworkName, labelAction, itemType);

        mPublisherAdView = itemView.findViewById(R.id.publisher_ad_view);

        if(showAd()) {
            PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

            final String adKeywords = getAdKeywords();
            if(StringHelper.isNullOrEmpty(adKeywords) == false){

                String whereNow = itemView.getContext().getString(R.string.ad_where_now);

                String newAdKeywords = adKeywords;
                // Removes the where-now entry in one form only, trying ",W" first, then "W,", then
                // the bare word, each form replaced wherever it occurs. Example with entry W:
                // "a,W,b" becomes "a,b", "W,a" becomes "a" and "W" becomes "".
                if(newAdKeywords.contains("," + whereNow)){
                    newAdKeywords = newAdKeywords.replace("," + whereNow, "");
                }else{
                    if(newAdKeywords.contains(whereNow + ",")){
                        newAdKeywords = newAdKeywords.replace(whereNow + ",", "");
                    }else{
                        if(newAdKeywords.contains(whereNow)){
                            newAdKeywords = newAdKeywords.replace(whereNow, "");
                        }
                    }
                }

                List<String> adKeywordsTmp = new ArrayList<>(Arrays.asList(newAdKeywords.split(",")));
                // remove drops only the first empty string, such as the one "".split(",") yields,
                // so a list that held just the where-now word ends up empty.
                adKeywordsTmp.remove("");

                Timber.d("GdcAdvertViewHolder adKeywords= %s ", adKeywordsTmp);

                // An empty list sends the request without the "campaign" key.
                if(adKeywordsTmp.isEmpty() == false) {
                    adRequestBuilder.addCustomTargeting("campaign", adKeywordsTmp);
                }
            }

            mPublisherAdView.loadAd(adRequestBuilder.build());
        }else{
            // With no ad, the view is hidden and takes no space.
            mPublisherAdView.setVisibility(View.GONE);
        }
    }


    protected boolean showAd(){
        return false; // Overridden by subclasses that show an ad; called from the constructor
    }

    @NonNull public PublisherAdView getPublisherAdView(){
        return mPublisherAdView;
    }
}
