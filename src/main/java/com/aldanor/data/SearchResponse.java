package com.aldanor.data;

import android.support.annotation.NonNull;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Representation of all the objects returned by a search API with counts by data type and data per type.
 */
@Data
public class SearchResponse {

    int dishCount;
    int chefCount;
    int venueCount;

    /**
     * Unlike the other counts, this one comes from bc_video_count, and both VIDEO and BC_VIDEO
     * report it.
     */
    @SerializedName("bc_video_count")
    int videoCount;
    int storyCount;
    int collectionCount;

    /**
     * These defaults are immutable empty collections and stay in place when a response omits the
     * field, so they cannot be added to.
     */
    @NonNull List<DataFromServer> data = Collections.emptyList();
    /**
     * The chained setter returns this, so a map can be attached inline.
     */
    @Accessors(chain = true)
    @NonNull Map<ServerDataType, List<DataFromServer>> dataByCategory = Collections.emptyMap();

    /**
     * Returns the number of returned objects of a given type
     * @param serverDataType type of requested data
     * @return the number of objects found in {@code this} search response
     */
    public int getResultCount(@NonNull ServerDataType serverDataType) {
        int count = 0;
        // Types with no case here, such as CITY, REVIEW, CHEF_POST or FOURSQUARE_VENUE, get 0.
        switch (serverDataType) {
            case VENUE:
                return venueCount;
            case DISH:
                return dishCount;
            case CHEF:
                return chefCount;
            case STORY:
                return storyCount;
            case VIDEO:
            case BC_VIDEO:
                return videoCount;
            case COLLECTION:
                return collectionCount;
        }
        return count;
    }

    /**
     * Gives a score to a data type which can be used to sort and display categories based on their relevance.
     * @param serverDataType type of requested data
     * @return score of the given {@code serverDataType}, 0 if it has no results
     */
    public double getCategoryScore(@NonNull ServerDataType serverDataType) {
        // This is the mean score of the category's items, e.g. 0.8 and 0.4 give 0.6. A category
        // with no entry or an empty list gives 0.
        return Stream.ofNullable(dataByCategory.get(serverDataType))
                .mapToDouble(DataFromServer::getScore)
                .average()
                .orElse(0);
    }
}
