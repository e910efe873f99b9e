/*
 * Pages square header images for a detail screen, and binds each page with one shared full-screen
 * click handler. addImages appends only images whose main url is new, both within the incoming
 * list and against those already held. It then refreshes the pager and shows the page indicator
 * once more than one image is held. Pages are inflated on demand in instantiateItem and removed in
 * destroyItem, with the page view itself used as the key object.
 */
package com.aldanor.detail_screens.dishprofile;

import android.support.annotation.MainThread;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Stream;
import com.aldanor.AldaNor.databinding.DetailScreensImageHeaderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.RatioType;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

import java.util.ArrayList;
import java.util.List;

public class DishImagesHeaderViewPagerAdapter extends PagerAdapter {

    /**
     * This adapter only ever makes the indicator visible, and does so once a second image is held.
     */
    private final View pagerIndicator;
    private final OpenFullScreenClickHandler clickHandler;
    /**
     * Images in page order; the shown code only appends to this list.
     */
    private List<MainDataForDetailActivity> mImageUrlList = new ArrayList<>();

    public DishImagesHeaderViewPagerAdapter(View pagerIndicator, OpenFullScreenClickHandler clickHandler) {
        if (pagerIndicator == null) throw new NullPointerException("pagerIndicator");
        if (clickHandler == null) throw new NullPointerException("clickHandler");

        this.pagerIndicator = pagerIndicator;
        this.clickHandler = clickHandler;
    }

    /**
     * Must run on the main thread, because it changes the list the pager reads and calls
     * notifyDataSetChanged.
     */
    @MainThread
    public void addImages(List<? extends MainDataForDetailActivity> imageList) {
        // Keep only images with distinct urls that are not already shown.
        List<? extends MainDataForDetailActivity> filteredImageList = Stream.of(imageList)
                .distinctBy(MainDataForDetailActivity::getMainImageUrl)
                .filterNot(image -> Stream.of(mImageUrlList)
                        .map(MainDataForDetailActivity::getMainImageUrl)
                        .anyMatch(mainImageUrl -> CFUtils.equalsData(mainImageUrl, image.getMainImageUrl())))
                .toList();

        // Example: held [a] and incoming [a, b, b, c] give [a, b, c] after distinctBy, then [b, c]
        // after the filter, so the list becomes [a, b, c].
        mImageUrlList.addAll(filteredImageList);
        // When nothing new arrives, the pager is not refreshed.
        if (!CFUtils.isNullOrEmpty(filteredImageList)) {
            notifyDataSetChanged();
            if (getCount() > 1) {
                pagerIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getCount() {
        return mImageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the root view, so the key object and the page view are the same.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        DetailScreensImageHeaderBinding binding = DetailScreensImageHeaderBinding.inflate(inflater,
                container, false);

        binding.setClickHandler(clickHandler);
        binding.setDetailData(mImageUrlList.get(position));
        binding.image.setRatio(RatioType.SQUARE);

        // A PagerAdapter must add the page to the container itself before returning it.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
