/*
 * Declares the Retrofit service for the app's backend REST calls. Each method maps to one HTTP
 * verb and a relative path, and its parameter annotations decide where each argument goes: the URL
 * path, the query string, a form-encoded body, a multipart body, or a body serialized by the
 * configured converter. Retrofit's create builds the implementation from a Retrofit instance set
 * up outside this interface. Methods returning Call run only on execute or enqueue, while methods
 * returning Single run when subscribed, which needs an RxJava 2 call adapter. The interface holds
 * no state, and paths have no leading slash, so they resolve against the base URL.
 */
package com.aldanor.cfutils.backend;

import com.aldanor.data.DataFromServer;
import com.aldanor.data.IpAddressLocation;
import com.aldanor.data.SearchResponse;
import com.aldanor.data.activitydata.BaseActivityData;
import com.aldanor.data.brand.Brand;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeries;
import com.aldanor.data.category.Category;
import com.aldanor.data.chef.BookmarkResponse;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.RecommendResponse;
import com.aldanor.data.city.City;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.fbstringids.FBStringIds;
import com.aldanor.data.filtercategories.FilterCategories;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.permission.CFPermission;
import com.aldanor.data.post.Post;
import com.aldanor.data.promotionsdata.PromotionsData;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.stats.Stats;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.NotificationsBody;
import com.aldanor.data.user.User;
import com.aldanor.data.venue.Venue;
import com.aldanor.home.treanding.Tag;
import com.aldanor.interest.InterestsUpdateRequest;
import com.aldanor.share.common.sharelink.ShotShareLink;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * A list of the API methods that used via Retrofit Library
 *
 */
public interface RestAPI {

    /**
     * Sends the address as a form field named email; with Call<Void> no body is converted, so the
     * outcome is read from the response status alone.
     */
    @FormUrlEncoded
    @POST("passwords/reset")
    Call<Void> postResetPassword(@Field("email") String userEmail);

    /**
     * Posts the same request as postSignInUserData but keeps the raw ResponseBody instead of
     * converting it to a User, so the caller parses it and must close it.
     */
    @FormUrlEncoded
    @POST("me/authorize")
    Call<ResponseBody> postCheckUserEmail(@Field("user[email]") String emailForCheck,
                                          @Field("user[password]") String passwordForCheck);

    /**
     * Same request as postCheckUserEmail, but the converter turns the reply into a User; the
     * bracketed names group the values under user[...] keys in the form body.
     */
    @FormUrlEncoded
    @POST("me/authorize")
    Call<User> postSignInUserData(@Field("user[email]") String emailForCheck,
                                  @Field("user[password]") String passwordForCheck);

    /**
     * Creates an account by POSTing to me with all four values under user[...] keys; a null
     * argument is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("me")
    Call<User> postSignUpUserData(@Field("user[first_name]") String userFirstName,
                                  @Field("user[last_name]") String userLastName,
                                  @Field("user[email]") String userEmail,
                                  @Field("user[password]") String userPassword);

    /**
     * Facebook sign-up sends the email as a top-level email field, while the Facebook id, token,
     * expiry and names go under user[...]; the expiry is a preformatted String, so the caller
     * fixes its format.
     */
    @FormUrlEncoded
    @POST("me")
    Call<User> postSignUpFBUserData(@Field("email") String userEmail,
                                    @Field("user[facebook_user_id]") String facebookId,
                                    @Field("user[facebook_access_token]") String token,
                                    @Field("user[facebook_access_token_expires_at]") String tokenFinishTime,
                                    @Field("user[first_name]") String userFirstName,
                                    @Field("user[last_name]") String userLastName);

    /**
     * Same fields as postSignUpFBUserData, but sent with PUT to me, so it updates the current
     * user's record instead of creating one.
     */
    @FormUrlEncoded
    @PUT("me")
    Call<User> putUpdateFBUserData(@Field("email") String userEmail,
                                   @Field("user[facebook_user_id]") String facebookId,
                                   @Field("user[facebook_access_token]") String token,
                                   @Field("user[facebook_access_token_expires_at]") String tokenFinishTime,
                                   @Field("user[first_name]") String userFirstName,
                                   @Field("user[last_name]") String userLastName);

    /**
     * One of several PUT me variants that differ only in the fields they send; this overload sends
     * no user[image_url] at all.
     */
    @FormUrlEncoded
    @PUT("me")
    Single<User> putUpdateUserData(@Field("user[first_name]") String firstName,
                                   @Field("user[last_name]") String lastName,
                                   @Field("user[email]") String email);

    /**
     * Overload of the previous method that also sends user[image_url]; Java picks between them by
     * argument count.
     */
    @FormUrlEncoded
    @PUT("me")
    Single<User> putUpdateUserData(@Field("user[first_name]") String firstName,
                                   @Field("user[last_name]") String lastName,
                                   @Field("user[email]") String email,
                                   @Field("user[image_url]") String imageUrl);
    /**
     * Sends no parameters; the reply is converted to an IpAddressLocation only when the Single is
     * subscribed.
     */
    @GET("location")
    Single<IpAddressLocation> getLocationFromIpAddress();

    /**
     * Unlike the form-encoded PUT me methods, this one serializes a NotificationsBody into the
     * request body with the configured converter.
     */
    @PUT("me")
    Single<User> putUpdateUserNotificationsLocation(@Body NotificationsBody notificationsBody);

    /**
     * Multipart PUT; encoded=false makes Retrofit percent-encode chefId before inserting it, so a
     * slash in the id cannot add path segments, and a null chefId throws instead of building a
     * request.
     */
    @Multipart
    @PUT("chefs/{chef_id}")
    Single<User> putUpdateUserChefData(@Path(value = "chef_id", encoded = false)
                                       String chefId,
                                       @Part("chef[first_name]")
                                       String firstName,
                                       @Part("chef[last_name]")
                                       String lastName,
                                       @Part("chef[bio]")
                                       String bio);

    /**
     * Overload that adds chef[image_url]; the String parts come in the order first name, last
     * name, image URL, bio, so swapped arguments land in the wrong parts without any error.
     */
    @Multipart
    @PUT("chefs/{chef_id}")
    Single<User> putUpdateUserChefData(@Path(value = "chef_id", encoded = false)
                                       String chefId,
                                       @Part("chef[first_name]")
                                       String firstName,
                                       @Part("chef[last_name]")
                                       String lastName,
                                       @Part("chef[image_url]")
                                       String imageUrl,
                                       @Part("chef[bio]")
                                       String bio);

    /**
     * Serializes an FBStringIds body with the converter and returns the raw ResponseBody, so the
     * caller parses the friends reply and closes it.
     */
    @POST("users/by_facebook_ids")
    Call<ResponseBody> postGetUserFriends(@Body FBStringIds listIds);

    /**
     * Page and per_page are primitive ints, so they are always sent; for example, page 2 with
     * per_page 20 gives me/activity?page=2&per_page=20.
     */
    @GET("me/activity")
    Call<ArrayList<BaseActivityData>> getActivityData(@Query("page") int currentPage,
                                                 @Query("per_page") int currentPerPage);

    /**
     * Coordinates are primitive doubles, so they are always appended; a 0.0 value goes out as
     * latitude=0.0 rather than being omitted.
     */
    @GET("me/suggestions")
    Single<List<DataFromServer>> getRecommendedData(@Query("page") int currentPage,
                                                    @Query("per_page") int currentPerPage,
                                                    @Query("latitude") double currentLatitude,
                                                    @Query("longitude") double currentLongitude);

    /**
     * Takes the same parameters as getRecommendedData against the scene path;
     * getParticularSceneData narrows this same endpoint.
     */
    @GET("scene")
    Single<List<DataFromServer>> getSceneData(@Query("page") int currentPage,
                                              @Query("per_page") int currentPerPage,
                                              @Query("latitude") double currentLatitude,
                                              @Query("longitude") double currentLongitude);

    /**
     * Adds type, only_reviews and only_posts to the scene query; the flags are primitive booleans,
     * so false is sent explicitly, while a null sceneType is dropped.
     */
    @GET("scene")
    Single<List<DataFromServer>> getParticularSceneData(@Query("page") int currentPage,
                                                        @Query("per_page") int currentPerPage,
                                                        @Query("latitude") double currentLatitude,
                                                        @Query("longitude") double currentLongitude,
                                                        @Query("type") String sceneType,
                                                        @Query("only_reviews") boolean areOnlyReviews,
                                                        @Query("only_posts") boolean areOnlyPosts);


    /**
     * Paged list returned as a Single; getFeaturedBrandOpportunities hits the same path as a Call
     * with an extra featured flag.
     */
    @GET("brand_opportunities")
    Single<List<Brand>> getBrandOpportunities(@Query("page") int currentPage,
                                              @Query("per_page") int currentPerPage,
                                              @Query("latitude") double currentLatitude,
                                              @Query("longitude") double currentLongitude);


    /**
     * brandId fills the path and the coordinates go in the query; for brand 42 at 40.7, -74.0 the
     * request is brand_opportunities/42?latitude=40.7&longitude=-74.0.
     */
    @GET("brand_opportunities/{brand_id}")
    Call<Brand> getBrandById(@Path("brand_id") String brandId,
                             @Query("latitude") double currentLatitude,
                             @Query("longitude") double currentLongitude);

    /**
     * featured is primitive, so featured=false is still sent, and calling this with false is not
     * the same request as getBrandOpportunities.
     */
    @GET("brand_opportunities")
    Call<List<Brand>> getFeaturedBrandOpportunities(@Query("page") int currentPage,
                                                    @Query("per_page") int currentPerPage,
                                                    @Query("latitude") double currentLatitude,
                                                    @Query("longitude") double currentLongitude,
                                                    @Query("featured") boolean isFeatured);

    /**
     * POST with no body; the reply is converted to Brand, and deleteSubscribeBrandOpportunity
     * undoes the subscription through a different sub-path.
     */
    @POST("brand_opportunities/{brand_id}/subscribe")
    Call<Brand> postSubscribeBrandOpportunity(@Path("brand_id") String brandId);

    /**
     * Targets the singular subscription path, not subscribe, and returns a raw ResponseBody that
     * the caller must close.
     */
    @DELETE("brand_opportunities/{brand_id}/subscription")
    Call<ResponseBody> deleteSubscribeBrandOpportunity(@Path("brand_id") String brandId);


    /**
     * Saved lists of the given chef; getSavedLists covers the signed-in user and getUserSavedLists
     * covers any user id.
     */
    @GET("chefs/{chef_id}/lists")
    Single<List<SavedList>> getChefSavedLists(@Path("chef_id") String chefId,
                                              @Query("page") int page,
                                              @Query("per_page") int perPage);
    /**
     * Both ids are path segments, and the paging parameters are sent even though only one
     * SavedList comes back.
     */
    @GET("chefs/{chef_id}/lists/{list_id}")
    Single<SavedList> getChefSavedList(@Path("chef_id") String chefId,
                                       @Path("list_id") String listId,
                                       @Query("page") int page,
                                       @Query("per_page") int perPage);
    @GET("chefs/{chef_id}/stats")
    Single<Stats> getChefStats(@Path("chef_id") String chefId);

    @POST("chefs/{chef_id}/lists")
    @FormUrlEncoded
    Single<SavedList> postChefSavedLists(@Path("chef_id") String chefId,
                                         @Field("user_list[name]") String listName);

    @GET("chefs/{chef}/venues")
    Call<ArrayList<Venue>> getChefVenues(@Path("chef") String chefId,
                                    @Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double currentLatitude,
                                    @Query("longitude") double currentLongitude);

    @GET("chefs/{chef}")
    Call<Chef> getChefById(@Path("chef") String chefId,
                           @Query("latitude") double currentLatitude,
                           @Query("longitude") double currentLongitude);

    /**
     * getChefOwnedDishes sends identical parameters to owned_dishes, so switching between the two
     * changes only the path.
     */
    @GET("chefs/{chef_id}/dishes")
    Single<List<Dish>> getChefDishes(@Path("chef_id") String chefId,
                                     @Query("page") int currentPage,
                                     @Query("per_page") int currentPerPage,
                                     @Query("latitude") double currentLatitude,
                                     @Query("longitude") double currentLongitude);

    @GET("chefs/{chef_id}/owned_dishes")
    Single<List<Dish>> getChefOwnedDishes(@Path("chef_id") String chefId,
                                     @Query("page") int currentPage,
                                     @Query("per_page") int currentPerPage,
                                     @Query("latitude") double currentLatitude,
                                     @Query("longitude") double currentLongitude);

    /**
     * Both only_posts and only_reviews are always sent, so true/true and false/false are distinct
     * requests whose meaning the server decides.
     */
    @GET("chefs/{chef_id}/posts")
    Call<ArrayList<Post>> getChefPosts(@Path("chef_id") String chefId,
                                       @Query("page") int currentPage,
                                       @Query("per_page") int currentPerPage,
                                       @Query("latitude") double currentLatitude,
                                       @Query("longitude") double currentLongitude,
                                       @Query("only_posts") boolean postsOnly,
                                       @Query("only_reviews") boolean reviewOnly);

    /**
     * Unpaged; only the coordinates are sent.
     */
    @GET("cuisine_categories")
    Call<List<FilterCategories>> getCuisines(@Query("latitude") double currentLatitude,
                                             @Query("longitude") double currentLongitude);

    /**
     * The Java parameters are named page and perPage, but the query keys are the same page and
     * per_page used elsewhere.
     */
    @GET("dishes/{dish}/venues")
    Call<ArrayList<Venue>> getDishVenues(@Path("dish") String dishId,
                                    @Query("page") int page,
                                    @Query("per_page") int perPage,
                                    @Query("latitude") double currentLatitude,
                                    @Query("longitude") double currentLongitude);

    @GET("dishes/{dish}")
    Call<Dish> getDishById(@Path("dish") String dishId,
                           @Query("latitude") double currentLatitude,
                           @Query("longitude") double currentLongitude);

    /**
     * Fetches dishes/{dish}/posts with only an only_reviews flag; unlike getChefPosts, this
     * request has no only_posts key.
     */
    @GET("dishes/{dish}/posts")
    Call<ArrayList<Post>> getDishReview(@Path("dish") String dishId,
                                   @Query("page") int currentPage,
                                   @Query("per_page") int currentPerPage,
                                   @Query("latitude") double currentLatitude,
                                   @Query("longitude") double currentLongitude,
                                   @Query("only_reviews") boolean onlyReviews);

    /**
     * The id is inserted as a single encoded path segment under videos, and the converter builds a
     * CFBrightcoveVideo from the reply.
     */
    @GET("videos/{video_id}")
    Call<CFBrightcoveVideo> getBrightcoveVideoById(@Path("video_id") String stringId);

    /**
     * The series id fills a placeholder named {video_id}, but under the video_playlists path.
     */
    @GET("video_playlists/{video_id}")
    Call<CFBrightcoveVideoSeries> getBrightcoveVideoSeries(@Path("video_id") String stringSeriesId);

    /**
     * Argument order is page, per_page, latitude, longitude, category; a null category is dropped
     * from the query string.
     */
    @GET("videos")
    Call<List<DataFromServer>> getBrightcoveVideosWithCategory(@Query("page") int page, @Query("per_page") int per_page, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("category") String category);

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it.
     */
    @GET("neighborhoods")
    Call<ResponseBody> getNeighborhoods(@Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * Paged venues near a point, with the same argument order as the other paged location queries.
     */
    @GET("venues")
    Call<List<Venue>> getVenues(@Query("page") int page, @Query("per_page") int per_page, @Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("venues/{venue_id}")
    Call<Venue> getVenueById(@Path("venue_id") String stringVenueId, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * Uses the same paging and coordinate order as getVenueDishes; both declare ArrayList, so
     * callers get that concrete list type.
     */
    @GET("venues/{venue_id}/chefs")
    Call<ArrayList<Chef>> getVenueChefs(@Path("venue_id") String stringVenueId,
                                   @Query("page") int page,
                                   @Query("per_page") int per_page,
                                   @Query("latitude") double latitude,
                                   @Query("longitude") double longitude);

    @GET("venues/{venue_id}/dishes")
    Call<ArrayList<Dish>> getVenueDishes(@Path("venue_id") String stringVenueId,
                                    @Query("page") int page,
                                    @Query("per_page") int per_page,
                                    @Query("latitude") double latitude,
                                    @Query("longitude") double longitude);

    @GET("posts/{post_id}")
    Call<Post> getPostById(@Path("post_id") String stringPostId);

    /**
     * Latitude and longitude are boxed Double here, unlike the primitive coordinates elsewhere, so
     * a null leaves post[latitude] or post[longitude] out of the form; other null arguments are
     * omitted the same way.
     */
    @POST("chefs/{chef_id}/posts")
    @FormUrlEncoded
    Call<Post> postPostChef(@Path("chef_id") String chefId,
                            @Field("post[raw_body]") String body,
                            @Field("post[image_url]") String imageUrl,
                            @Field("post[latitude]") Double lat,
                            @Field("post[longitude]") Double lng,
                            @Field("post[venue_id]") String venueId,
                            @Field("post[venue_type]") String venueType,
                            @Field("post[subject_id]") String subjectId,
                            @Field("post[subject_type]") String subjectType);

    /**
     * Same fields as postPostChef, but as a multipart PUT to the post's own path; each part is
     * serialized by the configured converter, and a null argument skips its part.
     */
    @PUT("chefs/{chef_id}/posts/{post_id}")
    @Multipart
    Call<Post> putPostChef(@Path("chef_id") String chefId,
                           @Path("post_id") String postId,
                           @Part("post[raw_body]") String body,
                           @Part("post[image_url]") String imageUrl,
                           @Part("post[latitude]") Double lat,
                           @Part("post[longitude]") Double lng,
                           @Part("post[venue_id]") String venueId,
                           @Part("post[venue_type]") String venueType,
                           @Part("post[subject_id]") String subjectId,
                           @Part("post[subject_type]") String subjectType);

    /**
     * Each deleteXLike sends DELETE to {type}/{id}/recommendation, and each postXLike sends POST
     * to the same path, so like and unlike differ only in the verb.
     */
    @DELETE("chefs/{chef_id}/recommendation")
    Call<RecommendResponse> deleteChefLike(@Path("chef_id") String chefId);

    @DELETE("dishes/{dish_id}/recommendation")
    Call<RecommendResponse> deleteDishLike(@Path("dish_id") String dishId);

    /**
     * Guides are addressed through the collections path here and in every other guide call.
     */
    @DELETE("collections/{collection_id}/recommendation")
    Call<RecommendResponse> deleteGuideLike(@Path("collection_id") String guideId);

    @DELETE("posts/{post_id}/recommendation")
    Call<RecommendResponse> deletePostLike(@Path("post_id") String postId);

    @DELETE("stories/{story_id}/recommendation")
    Call<RecommendResponse> deleteStoryLike(@Path("story_id") String storyId);

    @DELETE("venues/{venue_id}/recommendation")
    Call<RecommendResponse> deleteVenueLike(@Path("venue_id") String venueId);

    @DELETE("videos/{video_id}/recommendation")
    Call<RecommendResponse> deleteVideoLike(@Path("video_id") String videoId);

    /**
     * Removes a bookmark by its own id under me/bookmarks, not through the item path that the
     * postXSave methods use.
     */
    @DELETE("me/bookmarks/{id}")
    Call<ResponseBody> deleteBookmark(@Path("id") String bookmarkId);

    /**
     * POST counterpart of deleteChefLike; both directions convert the reply to RecommendResponse.
     */
    @POST("chefs/{chef_id}/recommendation")
    Call<RecommendResponse> postChefLike(@Path("chef_id") String chefId);

    @POST("dishes/{dish_id}/recommendation")
    Call<RecommendResponse> postDishLike(@Path("dish_id") String dishId);

    @POST("collections/{collection_id}/recommendation")
    Call<RecommendResponse> postGuideLike(@Path("collection_id") String collectionId);

    @POST("posts/{post_id}/recommendation")
    Call<RecommendResponse> postPostLike(@Path("post_id") String postId);

    @POST("stories/{story_id}/recommendation")
    Call<RecommendResponse> postStoryLike(@Path("story_id") String storyId);

    @POST("venues/{venue_id}/recommendation")
    Call<RecommendResponse> postVenueLike(@Path("venue_id") String venueId);

    @POST("videos/{video_id}/recommendation")
    Call<RecommendResponse> postVideoLike(@Path("video_id") String videoId);

    /**
     * Each postXSave POSTs to {type}/{id}/bookmark with the target list in user_list[id]; a null
     * listId drops that field from the form.
     */
    @FormUrlEncoded
    @POST("chefs/{chef_id}/bookmark")
    Call<BookmarkResponse> postChefSave(@Path("chef_id") String chefId,
                                        @Field("user_list[id]") String listId);

    @FormUrlEncoded
    @POST("dishes/{dish_id}/bookmark")
    Call<BookmarkResponse> postDishSave(@Path("dish_id") String dishId,
                                        @Field("user_list[id]") String listId);

    @FormUrlEncoded
    @POST("collections/{collection_id}/bookmark")
    Call<BookmarkResponse> postGuideSave(@Path("collection_id") String collectionId,
                                         @Field("user_list[id]") String listId);

    @FormUrlEncoded
    @POST("posts/{post_id}/bookmark")
    Call<BookmarkResponse> postPostSave(@Path("post_id") String postId,
                                        @Field("user_list[id]") String listId);

    @FormUrlEncoded
    @POST("stories/{story_id}/bookmark")
    Call<BookmarkResponse> postStorySave(@Path("story_id") String storyId,
                                         @Field("user_list[id]") String listId);

    @FormUrlEncoded
    @POST("venues/{venue_id}/bookmark")
    Call<BookmarkResponse> postVenueSave(@Path("venue_id") String venueId,
                                         @Field("user_list[id]") String listId);

    @FormUrlEncoded
    @POST("videos/{video_id}/bookmark")
    Call<BookmarkResponse> postVideoSave(@Path("video_id") String videoId,
                                         @Field("user_list[id]") String listId);


    @GET("stories/{story_id}")
    Call<Story> getStoryById(@Path("story_id") String storyId);

    /**
     * Same argument order as getBrightcoveVideosWithCategory, sent to the stories path.
     */
    @GET("stories")
    Call<List<DataFromServer>> getStoriesWithCategory(@Query("page") int page, @Query("per_page") int per_page, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("category") String category);

    /**
     * Sends PUT, not POST, to venues/{venue_id}; the fields are top-level with no venue[...]
     * prefix, and the primitive coordinates are always sent.
     */
    @FormUrlEncoded
    @PUT("venues/{venue_id}")
    Call<Venue> postVenueImage(@Path("venue_id") String venueId,
                               @Field("image_url") String imageUrlString,
                               @Field("chef_id") String ownerId,
                               @Field("latitude") double latitude,
                               @Field("longitude") double longitude);

    /**
     * Unlike postVenueImage, the fields here go under dish[...] keys and are posted to the venue's
     * dishes path.
     */
    @FormUrlEncoded
    @POST("venues/{venue_id}/dishes")
    Call<Dish> postNewDishAtVenue(@Path("venue_id") String venueId,
                                  @Field("dish[name]") String name,
                                  @Field("dish[image_url]") String imageUrl);

    /**
     * The first argument fills the {dish_id} placeholder whatever its Java name; the field layout
     * matches postVenueImage.
     */
    @FormUrlEncoded
    @PUT("dishes/{dish_id}")
    Call<Dish> putDishImage(@Path("dish_id") String venueId,
                            @Field("image_url") String imageUrlString,
                            @Field("chef_id") String chefId,
                            @Field("latitude") double latitude,
                            @Field("longitude") double longitude);

    /**
     * include_interested is a primitive boolean, so it is always sent as true or false.
     */
    @GET("tags/public_tags")
    Single<List<Tag>> getUserTags(@Query("page") int currentPage,
                                  @Query("per_page") int currentPerPage,
                                  @Query("include_interested") boolean areTagsSelected);

    /**
     * Takes paging parameters yet converts the reply to a single Tag; include_content is always
     * sent.
     */
    @GET("tags/featured")
    Single<Tag> getFeaturedTag(@Query("page") int currentPage,
                               @Query("per_page") int currentPerPage,
                               @Query("include_content") boolean isContentOnBoard);

    @GET("me/permissions")
    Single<List<CFPermission>> getPermission();

    /**
     * Reads the signed-in user from the same me resource that the PUT me methods write.
     */
    @GET("me")
    Single<User> getMeData();

    /**
     * getPosts and getPostsSingle send identical requests; a Call can be executed or enqueued only
     * once unless cloned, while the Single re-runs the request on each subscription.
     */
    @GET("posts")
    Call<List<DataFromServer>> getPosts(@Query("page") int currentPage,
                                        @Query("per_page") int currentPerPage,
                                        @Query("only_posts") boolean areOnlyPosts);

    @GET("posts")
    Single<List<DataFromServer>> getPostsSingle(@Query("page") int currentPage,
                                        @Query("per_page") int currentPerPage,
                                        @Query("only_posts") boolean areOnlyPosts);

    /**
     * Saved lists of the signed-in user, paged the same way as getUserSavedLists.
     */
    @GET("me/lists")
    Single<List<SavedList>> getSavedLists(@Query("page") int currentPage,
                                                  @Query("per_page") int currentPerPage);

    @GET("users/{user_id}/lists/{list_id}")
    Single<SavedList> getUserSavedList(@Path("user_id") String userId,
                                        @Path("list_id") String listId,
                                        @Query("page") int currentPage,
                                        @Query("per_page") int currentPerPage);

    @GET("users/{user_id}/lists")
    Single<List<SavedList>> getUserSavedLists(@Path("user_id") String userId,
                                              @Query("page") int currentPage,
                                              @Query("per_page") int currentPerPage);

    /**
     * Creates a list for the signed-in user with the same user_list[name] field as
     * postChefSavedLists.
     */
    @POST("me/lists")
    @FormUrlEncoded
    Single<SavedList> postSavedLists(@Field("user_list[name]") String name);

    /**
     * Deletes by list id and returns the raw ResponseBody, so the result is read from the response
     * status.
     */
    @DELETE("me/lists/{list_id}")
    Call<ResponseBody> deleteSavedList(@Path("list_id") String id);

    /**
     * Renames a list by PUTting only user_list[name] to that list's path.
     */
    @FormUrlEncoded
    @PUT("me/lists/{list_id}")
    Call<ResponseBody> putChangeNameSavedList(@Path("list_id") String listId,
                                              @Field("user_list[name]") String name);

    /**
     * Another PUT me variant, serializing an InterestsUpdateRequest as the body instead of sending
     * form fields.
     */
    @PUT("me")
    Single<User> updateUserTags(@Body InterestsUpdateRequest interestsUpdateRequest);

    /**
     * The long URL goes in the url query parameter and is percent-encoded, so its own ? and &
     * characters do not split this request's query.
     */
    @GET("share")
    Call<ShotShareLink> getShortShareLink(@Query("url") String longUrl);

    @GET("users/{user_id}")
    Call<User> getUserById(@Path("user_id") String userId);

    @GET("dishes/{dish_id}/recommenders")
    Call<List<User>> getUsersLikedDish(@Path("dish_id") String dishId,
                                       @Query("page") int currentPage,
                                       @Query("per_page") int currentPerPage);

    @GET("categories")
    Call<List<Category>> getCategories();

    /**
     * The promotion value is placed in the path, so Retrofit percent-encodes it, and a null value
     * throws instead of building a request.
     */
    @POST("me/promotions/{promotions_id}")
    Call<PromotionsData> postPromocode(@Path("promotions_id") String promotionLink);

    @GET("cities")
    Single<List<City>> getCities(@Query("page") int currentPage, @Query("per_page") int currentPerPage, @Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("tags/trending")
    Single<List<Tag>> getTrendingTags();

    /**
     * radius is passed as a String and q as free text; a null radius or q is omitted from the
     * query string.
     */
    @GET("search/suggest")
    Single<SearchResponse> getSearchData(@Query("page") int page,@Query("per_page") int per_page, @Query("latitude")double lat, @Query("longitude") double longitude, @Query("radius") String radius, @Query("q") String query);

    @GET("collections/{collection_id}")
    Call<Guide> getGuideById(@Path("collection_id") String guideId);

    /**
     * Unlike other paged calls, latitude and longitude come before page and per_page here, so
     * argument order cannot be copied from getVenueDishes.
     */
    @GET("collections/{collection_id}/dishes")
    Call<ArrayList<Dish>> getCollectionDishes(@Path("collection_id") String stringGuideId, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * filtersParams entries are appended after the fixed keys, so {"price": "2"} adds &price=2;
     * Retrofit rejects a null map, key or value.
     */
    @GET("search/dishes")
    Single<List<Dish>> searchDishes(@Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double lat,
                                    @Query("longitude") double longitude,
                                    @QueryMap Map<String, String> filtersParams);

    /**
     * Same shape as searchDishes; the venue, video, collection and story searches return
     * DataFromServer lists, while dishes and chefs come back typed.
     */
    @GET("search/venues")
    Single<List<DataFromServer>> searchVenues(@Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double lat,
                                    @Query("longitude") double longitude,
                                    @QueryMap Map<String, String> filtersParams);

    @GET("search/videos")
    Single<List<DataFromServer>> searchVideos(@Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double lat,
                                    @Query("longitude") double longitude,
                                    @QueryMap Map<String, String> filtersParams);

    @GET("search/chefs")
    Single<List<Chef>> searchChefs(@Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double lat,
                                    @Query("longitude") double longitude,
                                    @QueryMap Map<String, String> filtersParams);

    /**
     * Guides are searched through the search/collections path.
     */
    @GET("search/collections")
    Single<List<DataFromServer>> searchGuides(@Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double lat,
                                    @Query("longitude") double longitude,
                                    @QueryMap Map<String, String> filtersParams);

    @GET("search/stories")
    Single<List<DataFromServer>> searchStories(@Query("page") int currentPage,
                                    @Query("per_page") int currentPerPage,
                                    @Query("latitude") double lat,
                                    @Query("longitude") double longitude,
                                    @QueryMap Map<String, String> filtersParams);
}
