/*
 * Builds the paged request for a chef's dishes. The base task holds the id, page, page size and
 * the mLat and mLng values, and this class only chooses which of two requests to send.
 */
package com.aldanor.detail_screens.chefprofile;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.dish.Dish;

import io.reactivex.Single;

import java.util.List;

public class GetChefDishes extends BaseServiceRxTask<List<Dish>> {

    private final boolean mOwnedDishes;

    public GetChefDishes(String id, String dataKey, int page, int perPage, String tag, boolean ownedDishes) {
        super(id, dataKey, page, perPage);
        this.mOwnedDishes = ownedDishes;
        setTag(tag);
    }

    @NonNull
    @Override
    public Single<List<Dish>> getRequestSingle() {
        // The flag fixed at construction picks the owned-dishes request over the general one; both
        // get the same paging and mLat/mLng values.
        if (mOwnedDishes) {
            return mMethods.getChefOwnedDishes(mId, mPage, mPerPage, mLat, mLng);
        } else {
            return mMethods.getChefDishes(mId, mPage, mPerPage, mLat, mLng);
        }
    }
}
