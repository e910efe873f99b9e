/*
 * Holds one shared provider that builds two Retrofit RestAPI proxies and then hands each app
 * request to a task object. refreshRestAPIs builds both proxies with the same base URL,
 * converters, call adapter and OkHttp setup. The two differ only in the Gson type adapter factory,
 * so getRestAPI and getActivityDataRestAPI decode the same endpoints into different types. Most
 * public request methods take a node id, and sometimes a tag, paging values and entity ids, then
 * build the matching task and call execute; getSearchVenuesSingle instead returns the task's
 * Single. The constructor is private, so callers reach all of this through getInstance.
 */
package com.aldanor.cfutils.backend;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.aldanor.AldaNor.R;
import com.aldanor.AldanorApp;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.entities.AnalyticSearchValueType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.city.City;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.NotificationsBody;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.chefprofile.ChefLikeServiceAsyncTask;
import com.aldanor.detail_screens.chefprofile.ChefProfileGetChefByIdServiceAsyncTask;
import com.aldanor.detail_screens.chefprofile.ChefProfileGetDishById;
import com.aldanor.detail_screens.chefprofile.ChefProfileGetPostsServiceAsyncTask;
import com.aldanor.detail_screens.chefprofile.ChefProfileGetReviewsServiceAsyncTask;
import com.aldanor.detail_screens.chefprofile.ChefProfileGetVenuesServiceAsyncTask;
import com.aldanor.detail_screens.chefprofile.ChefSaveServiceAsyncTask;
import com.aldanor.detail_screens.chefprofile.GetChefDishes;
import com.aldanor.detail_screens.chefprofile.GetChefLists;
import com.aldanor.detail_screens.chefprofile.SavedListChefGetListServiceAsyncTask;
import com.aldanor.detail_screens.dishprofile.DishLikeServiceAsyncTask;
import com.aldanor.detail_screens.dishprofile.DishProfileGetReviewsServiceAsyncTask;
import com.aldanor.detail_screens.dishprofile.DishProfileGetUsersLikedDishServiceAsyncTask;
import com.aldanor.detail_screens.dishprofile.DishProfileGetVenuesServiceAsyncTask;
import com.aldanor.detail_screens.dishprofile.DishProfilePostImageServiceAsyncTask;
import com.aldanor.detail_screens.dishprofile.DishSaveServiceAsyncTask;
import com.aldanor.detail_screens.guideprofile.GuideLikeServiceAsyncTask;
import com.aldanor.detail_screens.guideprofile.GuideProfileGetDishesServiceAsyncTask;
import com.aldanor.detail_screens.guideprofile.GuideProfileGetGuideByIdServiceAsyncTask;
import com.aldanor.detail_screens.guideprofile.GuideSaveServiceAsyncTask;
import com.aldanor.detail_screens.postprofile.PostLikeServiceAsyncTask;
import com.aldanor.detail_screens.postprofile.PostProfileGetPostByIdServiceAsyncTask;
import com.aldanor.detail_screens.postprofile.PostSaveServiceAsyncTask;
import com.aldanor.detail_screens.savedlistprofile.DeleteBookmarkServiceAsyncTask;
import com.aldanor.detail_screens.savedlistprofile.SavedListChangeNameServiceAsyncTask;
import com.aldanor.detail_screens.savedlistprofile.SavedListDeleteListServiceAsyncTask;
import com.aldanor.detail_screens.savedlistprofile.SavedListUserGetListServiceAsyncTask;
import com.aldanor.detail_screens.storyprofile.StoryProfileGetStoryByIdServiceAsyncTask;
import com.aldanor.detail_screens.storyprofile.storyimage.StoryLikeServiceAsyncTask;
import com.aldanor.detail_screens.storyprofile.storyimage.StorySaveServiceAsyncTask;
import com.aldanor.detail_screens.userprofile.GetUserByIdServiceAsyncTask;
import com.aldanor.detail_screens.userprofile.GetUserLists;
import com.aldanor.detail_screens.userprofile.MeProfileGetDataServiceAsyncTask;
import com.aldanor.detail_screens.venueprofile.VenueLikeServiceAsyncTask;
import com.aldanor.detail_screens.venueprofile.VenueProfileGetChefsServiceAsyncTask;
import com.aldanor.detail_screens.venueprofile.VenueProfileGetDishReviewsWithPosition;
import com.aldanor.detail_screens.venueprofile.VenueProfileGetDishesServiceAsyncTask;
import com.aldanor.detail_screens.venueprofile.VenueProfilePostImageServiceAsyncTask;
import com.aldanor.detail_screens.venueprofile.VenueSaveServiceAsyncTask;
import com.aldanor.detail_screens.videoprofile.VideoLikeServiceAsyncTask;
import com.aldanor.detail_screens.videoprofile.VideoProfileGetVideoByIdServiceAsyncTask;
import com.aldanor.detail_screens.videoprofile.VideoProfileGetVideoSeriesServiceAsyncTask;
import com.aldanor.detail_screens.videoprofile.VideoSaveServiceAsyncTask;
import com.aldanor.editprofile.EditProfileChefSaveChangesServiceAsyncTask;
import com.aldanor.editprofile.EditProfileSaveChangesServiceAsyncTask;
import com.aldanor.filter.cuisines.GetCuisinesServiceAsyncTask;
import com.aldanor.filter.neighborshoods.GetNeighborhoodsServiceAsyncTask;
import com.aldanor.home.common.SceneDataType;
import com.aldanor.home.common.SceneGetDataListServiceRxTask;
import com.aldanor.home.map.experts.FeedMeSearchChefsServiceAsyncTask;
import com.aldanor.home.map.list.SearchDishesServiceRxTask;
import com.aldanor.interest.InterestsUpdateRequest;
import com.aldanor.invitefriends.GetUserFriendsFromServerServiceAsyncTask;
import com.aldanor.invitefriends.UpdateUserWithFacebookServiceAsyncTask;
import com.aldanor.newpost.NewPostPutServiceAsyncTask;
import com.aldanor.newpost.NewPostServiceAsyncTask;
import com.aldanor.newpost.newdish.AddDishServiceAsyncTask;
import com.aldanor.promotions.PromotionsPostPromocodeServiceAsyncTask;
import com.aldanor.scene.brandopportunities.GetBrandOpportunitiesServiceAsyncTask;
import com.aldanor.search.suggest.SearchSuggestTask;
import com.aldanor.search.venues.GetVenueByIdServiceAsyncTask;
import com.aldanor.search.venues.SearchVenuesServiceAsyncTask;
import com.aldanor.share.common.sharelink.GetShortShareLinkServiceAsyncTask;
import com.aldanor.share.savelikesharebar.savedialog.GetSavedListsServiceAsyncTask;
import com.aldanor.share.savelikesharebar.savedialog.newsavedlist.CreateNewChefSavedListServiceAsyncTask;
import com.aldanor.share.savelikesharebar.savedialog.newsavedlist.CreateNewSavedListServiceAsyncTask;
import com.aldanor.signinup.CheckUsersEmailServiceAsyncTask;
import com.aldanor.signinup.GetPermissionServiceAsyncTask;
import com.aldanor.signinup.resetpassword.ResetPasswordServiceAsyncTask;
import com.aldanor.signinup.signin.SignInServiceAsyncTask;
import com.aldanor.signinup.signin.SignInUpWithFacebookServiceAsyncTask;
import com.aldanor.signinup.signup.SignUpEmailServiceAsyncTask;
import com.aldanor.stats.StatsServiceAsyncTask;
import com.aldanor.useractivities.ActivitiesGetDatServiceAsyncTask;
import com.aldanor.usersettings.UpdateNotificationsServiceAsyncTask;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.reactivex.Single;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataFromServerProvider {

    /**
     * Proxy whose Gson uses ServerDataTypesFactory. It is null until the constructor's
     * refreshRestAPIs call assigns it, and each later refresh replaces it.
     */
    private RestAPI mRestAPI = null;
    /**
     * Built for the same RestAPI endpoints as mRestAPI, but decoded with ActivityDataTypesFactory.
     * It is always rebuilt together with mRestAPI.
     */
    private RestAPI mActivityDataRestAPI = null;

    /**
     * Building both proxies here means neither getter returns null once an instance exists.
     */
    private DataFromServerProvider() {
        refreshRestAPIs();
    }

    /**
     * Rebuilds both proxies from scratch and reads AldanorApp.getApiURL() and
     * AldanorApp.getCache() again, so requests made afterwards through the getters use the current
     * values. Any object that kept a RestAPI from an earlier getter call keeps the old proxy, with
     * its old base URL and client.
     */
    public void refreshRestAPIs() {
        // Snake-case JSON keys map to camelCase fields, so "first_name" fills firstName. Dates are
        // ISO-8601 in UTC, as in 2020-01-31T12:00:00.000Z, and the date adapter reads and writes
        // them.
        Gson userObjectGson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapterFactory(new ServerDataTypesFactory())
                .registerTypeAdapter(Date.class, utcDateAdapter())
                .create();

        Retrofit retrofit = getRetrofitBuilder(userObjectGson);

        mRestAPI = retrofit.create(RestAPI.class);

        // Uses the same naming policy, date format and Date adapter as userObjectGson, so keys and
        // dates decode the same way in both proxies. Only the adapter factory differs.
        Gson activityDataGson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapterFactory(new ActivityDataTypesFactory())
                .registerTypeAdapter(Date.class, utcDateAdapter())
                .create();

        // Each call to getRetrofitBuilder creates its own OkHttpClient, so the two proxies share
        // only what getCache returns and nothing else of the client.
        retrofit = getRetrofitBuilder(activityDataGson);

        mActivityDataRestAPI = retrofit.create(RestAPI.class);
    }

    @NonNull
    private Retrofit getRetrofitBuilder(Gson gson) {
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that accepts a type. StringConverterFactory therefore gets the first chance at every
        // body, and Gson takes the rest. Gson accepts any type, so it has to stay last, or nothing
        // after it would ever be reached. The RxJava2 adapter lets RestAPI methods return Single
        // and other Rx types.
        return new Retrofit.Builder()
                .baseUrl(AldanorApp.getApiURL())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClientWithHeaderInterceptor())
                .build();
    }

    @NonNull
    private static OkHttpClient getOkHttpClientWithHeaderInterceptor() {
        // A fresh builder on every call gives each Retrofit instance its own dispatcher and
        // connection pool.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // addInterceptor registers an application interceptor, which OkHttp runs once per call
        // ahead of its cache layer. Responses served from the cache therefore still pass through
        // SessionInformationNetworkInterceptor.
        builder.cache(AldanorApp.getCache()).addInterceptor(new SessionInformationNetworkInterceptor());
        return builder.build();
    }

    /**
     * Registered for Date.class in both Gson instances built by refreshRestAPIs, so Date fields in
     * both proxies are read and written through it.
     */
    private static TypeAdapter<Date> utcDateAdapter() {
        // ISO-8601 in UTC: written with milliseconds and Z, read with or without milliseconds or
        // with an offset.
        return new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                // A null Date is written as JSON null instead of reaching the formatter.
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The true flag keeps milliseconds, so a Date at epoch millisecond 0 is written as
                // 1970-01-01T00:00:00.000Z.
                out.value(ISO8601Utils.format(value, true));
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                // Consumes the null token so the reader stays in step with the stream, and returns
                // null for the field.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // If the token is an object or an array rather than a string, nextString throws
                // IllegalStateException before any parsing starts.
                String text = in.nextString();
                try {
                    return ISO8601Utils.parse(text, new ParsePosition(0));
                } catch (ParseException e) {
                    // ParseException is a checked exception and read may only throw IOException.
                    // Wrapping it in the unchecked JsonSyntaxException, with the bad text as the
                    // message, makes the failure surface as a Gson parse error on the call.
                    throw new JsonSyntaxException(text, e);
                }
            }
        };
    }

    /**
     * Filled in lazily by getInstance and kept from then on; nothing in this class resets it.
     */
    private static DataFromServerProvider mDataFromServerProvider = null;

    /**
     * The first call runs the private constructor, which builds both proxies. Every later call
     * returns that same object.
     */
    public static DataFromServerProvider getInstance() {
        return mDataFromServerProvider == null ? mDataFromServerProvider = new DataFromServerProvider() : mDataFromServerProvider;
    }

    /**
     * Returns the proxy that is current at call time. Call this again after refreshRestAPIs
     * instead of caching the result.
     */
    public RestAPI getRestAPI() {
        return mRestAPI;
    }

    /**
     * Same rule as getRestAPI: after refreshRestAPIs this returns the new activity-data proxy.
     */
    public RestAPI getActivityDataRestAPI() {
        return mActivityDataRestAPI;
    }

    //region Network utils

    public boolean networkIsAvailable(Context context) {
        // Any Context works here, because only the system connectivity service is read from it.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline. A network that is present but not connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds a static map image URL with one marker, at scale 2 and zoom 17. For example, latitude
     * 40.5, longitude -73.9, width 300, height 200 and night false give
     * markers=color%3A0xFFFF00%7C40.5%2C-73.9&size=300x200&scale=2&zoom=17&sensor=true after the
     * question mark. The colon, bar and comma are percent-encoded, while digits, dots, minus signs
     * and the x pass through unchanged.
     */
    public String getMapQuery(double latitude, double longitude, int width, int height, boolean night) throws UnsupportedEncodingException {
        // night chooses the first color value and day the second. The trailing bar separates the
        // marker style from its location inside the markers parameter.
        String color = night ? "color:0x848484|" : "color:0xFFFF00|";
        String coords = latitude + "," + longitude;
        String pxSize = width + "x" + height;
        // UTF-8 is a charset every Java platform must support, so the declared
        // UnsupportedEncodingException is not raised by these encode calls.
        return "http://maps.googleapis.com/maps/api/staticmap?"
                + String.format("markers=%s&size=%s&scale=%s&zoom=%s&sensor=%s",
                URLEncoder.encode(color + coords, "UTF-8"),
                URLEncoder.encode(pxSize, "UTF-8"),
                URLEncoder.encode("2", "UTF-8"),
                URLEncoder.encode("17", "UTF-8"),
                URLEncoder.encode("true", "UTF-8"));
    }

    //endregion

    //region Interests methods

    public void getFeaturedTag(@NonNull final String nodeId,
                               @Nullable final String tag,
                               final int skip,
                               final int limit) {
        // skip and limit go both into the task constructor and into the request. The lambda
        // receives the task itself, so mMethods is the RestAPI that the task holds when it makes
        // the call, not one captured here.
        new SimpleFunctionalServiceRxTask<com.aldanor.home.treanding.Tag>(nodeId, skip, limit)
                .serviceCall(task -> task.mMethods.getFeaturedTag(skip, limit, true))
                .setTag(tag)
                .execute();
    }

    public void getUserTags(@NonNull final String nodeId,
                            @Nullable final String tag,
                            final int skip,
                            final int limit) {
        // Same pattern as getFeaturedTag, but the response is decoded as a list of tags.
        new SimpleFunctionalServiceRxTask<List<com.aldanor.home.treanding.Tag>>(nodeId, skip, limit)
                .serviceCall(task -> task.mMethods.getUserTags(skip, limit, true))
                .setTag(tag)
                .execute();
    }

    public void getTrendingTags(@NonNull final String nodeId,
                                @Nullable final String tag) {
        // No paging here: neither the constructor nor the request gets skip or limit.
        new SimpleFunctionalServiceRxTask<List<com.aldanor.home.treanding.Tag>>(nodeId)
                .serviceCall(task -> task.mMethods.getTrendingTags())
                .setTag(tag)
                .execute();
    }

    public void updateUserTags(@NonNull final String nodeId,
                               @Nullable final String tag,
                               @NonNull final InterestsUpdateRequest body) {
        // Of the calls in this file, only this one attaches an onError handler. It shows a long
        // toast through the application context, so it needs no live Activity.
        new SimpleFunctionalServiceRxTask<com.aldanor.data.user.User>(nodeId)
                .serviceCall(task -> task.mMethods.updateUserTags(body))
                .onError(throwable -> Toast.makeText(AldanorApp.getContext(),
                        R.string.error_update_interests,
                        Toast.LENGTH_LONG).show())
                .setTag(tag)
                .execute();
    }

    //endregion

    //region Recommendations methods

    public void getRecommendedData(@NonNull final String nodeId,
                                   @Nullable final String tag,
                                   final int skip,
                                   final int limit) {
        // Unlike the tag methods, skip and limit reach only the request, not the task constructor.
        // Latitude and longitude come from the task's getLat and getLng when the call runs.
        new SimpleFunctionalServiceRxTask<List<DataFromServer>>(nodeId)
                .serviceCall(task -> task.mMethods.getRecommendedData(skip, limit, task.getLat(), task.getLng()))
                .setTag(tag)
                .execute();
    }

    //endregion

    //region Scene Screen methods

    public void getSceneData(@NonNull final String nodeId,
                             @Nullable final String tag,
                             final int skip,
                             final int limit) {
        // Differs from getSceneParticularList only by passing a null data type. What null selects
        // is up to SceneGetDataListServiceRxTask.
        getSceneParticularList(nodeId, tag, skip, limit, null);
    }

    public void getSceneParticularList(@NonNull final String nodeId,
                                       @Nullable final String tag,
                                       final int skip,
                                       final int limit,
                                       @Nullable final SceneDataType dataType) {
        // The tag goes into the constructor here, whereas the SimpleFunctionalServiceRxTask calls
        // set it with setTag.
        new SceneGetDataListServiceRxTask(nodeId, tag, skip, limit, dataType).execute();
    }

    //endregion

    //region Brand opportunities methods

    public void getBrandOpportunities(@NonNull final String nodeId,
                                      @Nullable final String tag,
                                      final int skip,
                                      final int limit) {
        // skip and limit go to the constructor and the tag is applied afterwards with setTag.
        new GetBrandOpportunitiesServiceAsyncTask(nodeId, skip, limit)
                .setTag(tag)
                .execute();
    }

    //endregion

    //region Search methods

    public void getSearchSuggest(@NonNull final String nodeId,
                                 @Nullable final String tag,
                                 @Nullable final City city) {
        // city may be null and is passed on unchanged, along with the tag.
        new SearchSuggestTask(nodeId, tag, city).execute();
    }
    
    /**
     * Here skip is the page and limit the page size, in the same order as getSearchVenues().
     */
    public void getSearchDishes(final String nodeId, 
                                final int skip,
                                final int limit,
                                final Map<String, String> filters) {
        // Takes no tag and builds no analytics event, unlike the story, video and guide searches.
        new SearchDishesServiceRxTask(nodeId, skip, limit, filters).execute();
    }
    
    /**
     * Parameter order is page, then page size, and the task constructor takes them the same way.
     */
    public void getSearchVenues(final String nodeId, 
                                final int page,
                                final int perPage,
                                final double lat,
                                final double lng,
                                final Map<String, String> filters) {
        // The filters map is passed on as given. getSearchParticularType always hands in its own
        // fresh copy.
        new SearchVenuesServiceAsyncTask(nodeId, page, perPage, lat, lng, filters).execute();
    }

    @CallSuper
    @NonNull
    public Single<List<DataFromServer>> getSearchVenuesSingle(final int page,
                                                              final int perPage,
                                                              final double lat,
                                                              final double lng,
                                                              final @NonNull Map<String, String> filters) {
        return new SearchVenuesServiceAsyncTask("DataFromServerProvider.GENERAL_SERVICE_CALL_EVENT", page, perPage, lat, lng, filters)
                .getRequestSingle();
    }

    public void getSearchChefs(final String nodeId,
                               final int skip,
                               final int limit,
                               final Map<String, String> filters) {
        // Like getSearchDishes, this takes no tag and sends no analytics event.
        new FeedMeSearchChefsServiceAsyncTask(nodeId, skip, limit, filters).execute();
    }

    public void getSearchStories(@NonNull final String nodeId,
                                 @Nullable final String tag,
                                 final int skip,
                                 final int limit,
                                 @NonNull final Map<String, String> filters) {
        // The event records the free-text query from the q entry, which is null when filters has
        // no q, together with the stories search-type key.
        SnowplowUnstructuredEvent analyticsEvent = SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SEARCH_COMPLETED)
                .property(filters.get("q"))
                .value1(AnalyticSearchValueType.STORIES.getKey())
                .build();
        // Reads the coordinates from the task's mLat and mLng fields, while getRecommendedData
        // calls getLat and getLng. Both read location from the task, not from this provider.
        new SimpleFunctionalServiceRxTask<List<DataFromServer>>(nodeId)
                .serviceCall(task -> task.mMethods.searchStories(skip, limit, task.mLat, task.mLng, filters))
                .analyticEvent(analyticsEvent)
                .setTag(tag)
                .execute();
    }

    public void getSearchVideos(@NonNull final String nodeId,
                                @Nullable final String tag,
                                final int skip,
                                final int limit,
                                @NonNull final Map<String, String> filters) {
        // Identical to getSearchStories except for the VIDEOS key and the searchVideos endpoint.
        SnowplowUnstructuredEvent analyticsEvent = SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SEARCH_COMPLETED)
                .property(filters.get("q"))
                .value1(AnalyticSearchValueType.VIDEOS.getKey())
                .build();
        new SimpleFunctionalServiceRxTask<List<DataFromServer>>(nodeId)
                .serviceCall(task -> task.mMethods.searchVideos(skip, limit, task.mLat, task.mLng, filters))
                .analyticEvent(analyticsEvent)
                .setTag(tag)
                .execute();
    }

    public void getSearchGuides(@NonNull final String nodeId,
                                @Nullable final String tag,
                                final int skip,
                                final int limit,
                                @NonNull final Map<String, String> filters) {
        // Guides are reported under the COLLECTIONS key, which matches the COLLECTION case that
        // routes here from getSearchParticularType.
        SnowplowUnstructuredEvent analyticsEvent = SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SEARCH_COMPLETED)
                .property(filters.get("q"))
                .value1(AnalyticSearchValueType.COLLECTIONS.getKey())
                .build();
        new SimpleFunctionalServiceRxTask<List<DataFromServer>>(nodeId)
                .serviceCall(task -> task.mMethods.searchGuides(skip, limit, task.mLat, task.mLng, filters))
                .analyticEvent(analyticsEvent)
                .setTag(tag)
                .execute();
    }

    /**
     * Sends one search to the method for dataType, after folding the query into a copy of the
     * filters.
     */
    public void getSearchParticularType(@NonNull final String nodeId,
                                        @Nullable final String tag,
                                        @NonNull final ServerDataType dataType,
                                        final int skip,
                                        final int limit,
                                        final @Nullable String query,
                                        final @Nullable Map<String, String> filters) {
        // Copying means adding q never changes the caller's map. Null filters become an empty map.
        Map<String, String> params = filters == null ? new HashMap<>() : new HashMap<>(filters);
        // A null or empty query adds no q. For example, query pho with filters {cuisine=x} gives
        // params {cuisine=x, q=pho}.
        if (!StringHelper.isNullOrEmpty(query))
            params.put("q", query);
        switch (dataType) {
            case VENUE:
                // Venue search needs coordinates and takes them from CoreCityProvider's current
                // city. skip and limit fill the page and perPage slots.
                getSearchVenues(nodeId, skip, limit, 
                        CoreCityProvider.getInstance().getCity().getLatitude(), 
                        CoreCityProvider.getInstance().getCity().getLongitude(),
                        params);
                break;
            case DISH:
                // The dish, chef and venue methods take no tag, so tag is dropped on these three
                // routes.
                getSearchDishes(nodeId, skip, limit, params);
                break;
            case CHEF:
                getSearchChefs(nodeId, skip, limit, params);
                break;
            case STORY:
                getSearchStories(nodeId, tag, skip, limit, params);
                break;
            case VIDEO:
            // Both video types share the single video search endpoint and analytics key.
            case BC_VIDEO:
                getSearchVideos(nodeId, tag, skip, limit, params);
                break;
            case COLLECTION:
                getSearchGuides(nodeId, tag, skip, limit, params);
                break;
            default:
                // Any ServerDataType without a case above throws, with its name in the message, so
                // a newly added type has to be given a route here before it can be searched.
                throw new IllegalStateException(String.format("Type not recognized, type %s", dataType));
        }
    }

    //endregion

    //region SDP methods

    public void getDishReviews(String nodeId, String entityId, int limit, int skip, String auth0UserId) {
        // Here limit comes before skip, the reverse of the search methods, and the task takes them
        // in this same order.
        new DishProfileGetReviewsServiceAsyncTask(nodeId, entityId, limit, skip, auth0UserId).execute();
    }

    public void getDishById(String nodeId, String entityId, String auth0UserId) {
        // A dish is fetched through the task class that lives in the chef profile package.
        new ChefProfileGetDishById(nodeId, entityId, auth0UserId).execute();
    }

    public void getUsersWhoLikesThisDish(String nodeId, String entityId, int limit, int skip, String auth0UserId) {
        new DishProfileGetUsersLikedDishServiceAsyncTask(nodeId, entityId, limit, skip, auth0UserId).execute();
    }

    public void getUsersWhoLikesThisDishWithNumberOfFriends(String nodeId, String entityId, int limit, int skip, boolean getFriendsToo, String auth0UserId) {
        // Uses the same task class as getUsersWhoLikesThisDish, through a constructor that adds
        // the getFriendsToo flag before the user id.
        new DishProfileGetUsersLikedDishServiceAsyncTask(nodeId, entityId, limit, skip, getFriendsToo, auth0UserId).execute();
    }

    public void getDishVenues(String nodeId, String entityId, int limit, int skip, String auth0UserId) {
        new DishProfileGetVenuesServiceAsyncTask(nodeId, entityId, limit, skip, auth0UserId).execute();
    }

    public void postChangeDishImage(String nodeId, String entityId, String imagePath, String auth0userId) {
        // The task takes the dish id before the node id, the reverse of this method's parameter
        // order.
        new DishProfilePostImageServiceAsyncTask(entityId, nodeId, imagePath, auth0userId).execute();
    }

    public void likeDish(String nodeId, Dish entity, boolean makeLiked) {
        // The task receives makeLiked before the Dish, which is typed, whereas the save methods
        // accept any DataFromServer.
        new DishLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void saveDish(String nodeId, DataFromServer entity, String auth0UserId) {
        new DishSaveServiceAsyncTask(nodeId, entity, auth0UserId).execute();
    }

    //endregion

    //region VenueProfile methods

    public void getVenueById(String nodeId, String venueId, String auth0userId) {
        new GetVenueByIdServiceAsyncTask(nodeId, venueId, auth0userId).execute();
    }

    public void getVenueDishes(String nodeId, String venueId, int limit, int skip, String auth0userId) {
        new VenueProfileGetDishesServiceAsyncTask(nodeId, venueId, limit, skip, auth0userId).execute();
    }

    public void getDishReviewsWithPosition(String nodeId, String dishId, int limit, int skip, int position, String auth0userId) {
        new VenueProfileGetDishReviewsWithPosition(nodeId, dishId, limit, skip, position, auth0userId).execute();
    }

    public void getVenueChefs(String nodeId, String venueId, int limit, int skip, String auth0userId) {
        new VenueProfileGetChefsServiceAsyncTask(nodeId, venueId, limit, skip, auth0userId).execute();
    }

    public void postChangeVenueImage(String nodeId, String venueId, String imagePath, String auth0userId) {
        // As with postChangeDishImage, venueId goes before nodeId in the task.
        new VenueProfilePostImageServiceAsyncTask(venueId, nodeId, imagePath, auth0userId).execute();
    }

    public void likeVenue(String nodeId, Venue entity, boolean makeLiked) {
        new VenueLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void saveVenue(String nodeId, DataFromServer venue, String auth0UserId) {
        new VenueSaveServiceAsyncTask(nodeId, venue, auth0UserId).execute();
    }

    //endregion

    //region ChefsProfile

    public void getChefById(String nodeId, String chefId, String auth0UserId) {
        new ChefProfileGetChefByIdServiceAsyncTask(nodeId, chefId, auth0UserId).execute();
    }

    public void getChefVenues(String nodeId, String chefId, int limit, int skip, String auth0UserId) {
        // A null or empty node id makes this a no-op: no task is built and nothing is requested.
        // No other method in this file has this guard.
        if (nodeId != null && !nodeId.isEmpty()) {
            new ChefProfileGetVenuesServiceAsyncTask(nodeId, chefId, limit, skip, auth0UserId).execute();
        }
    }

    public void getChefStats(String auth0UserId, String nodeId) {
        // The parameters arrive as auth0UserId then nodeId and are swapped for the task
        // constructor.
        new StatsServiceAsyncTask(nodeId, auth0UserId).execute();
    }

    public void getChefPosts(String nodeId, String chefId, int limit, int skip, String auth0UserId) {
        // chefId comes before nodeId in the task, as in getChefReviews, getChefSavedLists and
        // getChefOwnedDishes.
        new ChefProfileGetPostsServiceAsyncTask(chefId, nodeId, limit, skip, auth0UserId).execute();
    }

    public void getChefReviews(String nodeId, String chefId, int limit, int skip, String auth0UserId) {
        new ChefProfileGetReviewsServiceAsyncTask(chefId, nodeId, limit, skip, auth0UserId).execute();
    }

    public void likeChef(String nodeId, Chef entity, boolean makeLiked) {
        new ChefLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void saveChef(String nodeId, DataFromServer chef, String auth0UserId) {
        new ChefSaveServiceAsyncTask(nodeId, chef, auth0UserId).execute();
    }

    public void getChefSavedLists(String nodeId, String chefId, int limit, int skip, String auth0UserId) {
        new GetChefLists(chefId, nodeId, limit, skip, auth0UserId).execute();
    }

    public void getChefOwnedDishes(String nodeId, String chefId, int limit, int skip, String auth0UserId) {
        // The trailing true is fixed here, so callers of this method cannot change that
        // GetChefDishes argument.
        new GetChefDishes(chefId, nodeId, limit, skip, auth0UserId, true).execute();
    }

    //endregion

    //region GuidesProfile

    public void getGuidesDishes(String nodeId, String guideId, int limit, int skip, String auth0userId) {
        new GuideProfileGetDishesServiceAsyncTask(nodeId, guideId, limit, skip, auth0userId).execute();
    }

    public void getGuideById(String nodeId, String guideId, String auth0userId) {
        new GuideProfileGetGuideByIdServiceAsyncTask(nodeId, guideId, auth0userId).execute();
    }

    public void likeGuide(String nodeId, Guide entity, boolean makeLiked) {
        new GuideLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void saveGuide(String nodeId, DataFromServer entity, String auth0UserId) {
        new GuideSaveServiceAsyncTask(nodeId, entity, auth0UserId).execute();
    }

    //endregion

    //region VideosProfile

    public void getVideoById(String nodeId, String videoId, String auth0UserId) {
        new VideoProfileGetVideoByIdServiceAsyncTask(nodeId, videoId, auth0UserId).execute();
    }

    public void getVideoSeries(String nodeId, String seriesId, String auth0UserId) {
        // seriesId sits where the other video getter passes a video id.
        new VideoProfileGetVideoSeriesServiceAsyncTask(nodeId, seriesId, auth0UserId).execute();
    }

    public void likeVideo(String nodeId, CFBrightcoveVideo entity, boolean makeLiked) {
        new VideoLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void saveVideo(String nodeId, DataFromServer entity, String auth0UserId) {
        new VideoSaveServiceAsyncTask(nodeId, entity, auth0UserId).execute();
    }

    //endregion

    //region PostsProfile

    public void getPostById(String nodeId, String postId, String auth0UserId) {
        new PostProfileGetPostByIdServiceAsyncTask(nodeId, postId, auth0UserId).execute();
    }

    public void likePost(String nodeId, Post entity, boolean makeLiked) {
        new PostLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void savePost(String nodeId, DataFromServer entity, String auth0UserId) {
        new PostSaveServiceAsyncTask(nodeId, entity, auth0UserId).execute();
    }

    //endregion

    //region StoriesProfile

    public void getStoryById(String nodeId, String storyId, String auth0UserId) {
        new StoryProfileGetStoryByIdServiceAsyncTask(nodeId, storyId, auth0UserId).execute();
    }

    public void likeStory(String nodeId, Story entity, boolean makeLiked) {
        new StoryLikeServiceAsyncTask(nodeId, makeLiked, entity).execute();
    }

    public void saveStory(String nodeId, DataFromServer entity, String auth0UserId) {
        new StorySaveServiceAsyncTask(nodeId, entity, auth0UserId).execute();
    }

    //endregion

    public void postUserSignUpData(String nodeId, String email, String password, String confirmPassword, String auth0UserId) {
        new SignUpEmailServiceAsyncTask(nodeId, email, password, confirmPassword, auth0UserId).execute();
    }

    public void postUserSignInData(String nodeId, String email, String password) {
        new SignInServiceAsyncTask(nodeId, email, password).execute();
    }

    public void getMeData(String nodeId) {
        // A stored time in milliseconds, where -1 counts as no earlier fetch. This method only
        // reads it and never updates it.
        long getMeTm = CoreCityProvider.getInstance().getCanUpdateMeDataTimestamp();
        // refresh at most once every three minutes
        if (getMeTm == -1 || (new Date().getTime() - getMeTm) > 180000L) {
            new MeProfileGetDataServiceAsyncTask(nodeId).execute();
        }
    }

    public void getUserPermission(String auth0UserId) {
        // Takes no node id: the task gets only the user id.
        new GetPermissionServiceAsyncTask(auth0UserId).execute();
    }

    public void putUserDataUpdate(String nodeId, HashMap<String, String> userData) {
        new EditProfileSaveChangesServiceAsyncTask(nodeId, userData).execute();
    }

    public void putUserChefDataUpdate(String nodeId, HashMap<String, String> userData) {
        new EditProfileChefSaveChangesServiceAsyncTask(nodeId, userData).execute();
    }

    public void putUserNotificationsSettingsUpdate(String nodeId, NotificationsBody notificationsBody) {
        new UpdateNotificationsServiceAsyncTask(nodeId, notificationsBody).execute();
    }

    public void signInUpWithFB(String nodeId, HashMap<String, String> extraFields) {
        new SignInUpWithFacebookServiceAsyncTask(nodeId, extraFields).execute();
    }

    public void updateUserWithFB(String nodeId, HashMap<String, String> extraFields) {
        new UpdateUserWithFacebookServiceAsyncTask(nodeId, extraFields).execute();
    }

    public void getUserFriends(String nodeId, String[] friendsList) {
        new GetUserFriendsFromServerServiceAsyncTask(nodeId, friendsList).execute();
    }

    public void getNeighborhoods(String nodeId) {
        new GetNeighborhoodsServiceAsyncTask(nodeId).execute();
    }

    public void getCuisines(String nodeId) {
        new GetCuisinesServiceAsyncTask(nodeId).execute();
    }

    public void getActivityData(String auth0UserId, int limit, int skip) {
        // Also takes no node id, and limit comes before skip.
        new ActivitiesGetDatServiceAsyncTask(auth0UserId, limit, skip).execute();
    }

    public void getUserById(String dataNode, String userId, String auth0userid) {
        // The node parameter is named dataNode here, and the task takes userId before it.
        new GetUserByIdServiceAsyncTask(userId, dataNode, auth0userid).execute();
    }

    public void postPromocode(String nodeId, String promoCode) {
        // promoCode comes before nodeId in the task.
        new PromotionsPostPromocodeServiceAsyncTask(promoCode, nodeId).execute();
    }

    public void resetPassword(String nodeId, String email) {
        new ResetPasswordServiceAsyncTask(nodeId, email).execute();
    }

    public void checkUserEmail(String nodeId, String email) {
        new CheckUsersEmailServiceAsyncTask(nodeId, email).execute();
    }

    public void getMySavedLists(String nodeId, int limit, int skip, String auth0UserId) {
        new GetSavedListsServiceAsyncTask(nodeId, limit, skip, auth0UserId).execute();
    }

    public void postCreateNewMySavedList(String nodeId, String title) {
        new CreateNewSavedListServiceAsyncTask(nodeId, title).execute();
    }

    public void getUserSavedLists(String nodeId, String auth0UserId, int limit, int skip, String myAuth0UserId) {
        // The task takes auth0UserId before nodeId, with myAuth0UserId last after the paging
        // values.
        new GetUserLists(auth0UserId, nodeId, limit, skip, myAuth0UserId).execute();
    }

    public void postPostChef(String nodeId, String description, String imagePath, String dishId, String chefId, String venueId, String cityId, String auth0UserId) {
        new NewPostServiceAsyncTask(nodeId, description, imagePath, dishId, chefId, venueId, cityId, auth0UserId).execute();
    }

    public void putPostChef(String nodeId, String postId, String description, String imagePath, String dishId, String chefId, String venueId, String cityId, String auth0UserId) {
        // Same fields as the first postPostChef, plus postId right after nodeId, sent through the
        // put task.
        new NewPostPutServiceAsyncTask(nodeId, postId, description, imagePath, dishId, chefId, venueId, cityId, auth0UserId).execute();
    }

    public void postPostChef(String nodeId, String description, String imagePath, String dishId, String chefId, String venueId, String cityId, double latitude, double longtitude, String auth0UserId) {
        // Overload of postPostChef that also sends latitude and longitude, placed just before the
        // user id.
        new NewPostServiceAsyncTask(nodeId, description, imagePath, dishId, chefId, venueId, cityId, latitude, longtitude, auth0UserId).execute();
    }


    public void postAddNewDish(String nodeId, String dishName, String venueId, String auth0UserId) {
        // dishName comes before nodeId in the task.
        new AddDishServiceAsyncTask(dishName, nodeId, venueId, auth0UserId).execute();
    }

    public void getShortShareLink(String nodeId, String deepLink, String auth0UserId) {
        new GetShortShareLinkServiceAsyncTask(nodeId, deepLink, auth0UserId).execute();
    }

    public void getChefSavedListById(String nodeId, String listId, String chefId, int limit, int skip, String authoUserId) {
        // The task takes listId first and puts chefId after skip, so its order differs from this
        // method's.
        new SavedListChefGetListServiceAsyncTask(listId, nodeId, limit, skip, chefId, authoUserId).execute();
    }

    public void deleteItemFromSavedList(String nodeId, String listId, DataFromServer entityFromServer, String userId) {
        // listId comes first, then nodeId, then the entity to remove and userId.
        new DeleteBookmarkServiceAsyncTask(listId, nodeId, entityFromServer, userId).execute();
    }

    public void deleteSavedListById(String nodeId, String listId, String userAuth0Id) {
        new SavedListDeleteListServiceAsyncTask(listId, nodeId, userAuth0Id).execute();
    }

    public void getUserSavedListById(String nodeId, String listId, String auth0userId, int limit, int skip, String userId) {
        // After the paging values, the task gets auth0userId before userId.
        new SavedListUserGetListServiceAsyncTask(listId, nodeId, limit, skip, auth0userId, userId).execute();
    }

    public void changeSavedListName(String changeNameNode, String savedListId, String name) {
        // The node parameter is named changeNameNode here, and savedListId goes first in the task.
        new SavedListChangeNameServiceAsyncTask(savedListId, changeNameNode, name).execute();
    }

    public void postCreateNewChefSavedList(String chefSaveNewListNode, String chefId, String title) {
        // chefId comes before the node id in the task, and the title goes last.
        new CreateNewChefSavedListServiceAsyncTask(chefId, chefSaveNewListNode, title).execute();
    }

}
