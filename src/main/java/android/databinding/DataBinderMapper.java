/*
 * Maps Android layout resource ids and view tags to data-binding objects for this app's layouts,
 * and maps BR ids to variable names. getLayoutId turns a tag string read from an inflated view
 * into a layout id. getDataBinder takes such an id, the view and a DataBindingComponent, and
 * returns the binding from the matching binding class. convertBrIdToString looks a name up in a
 * fixed table held by InnerBrLookup. The class keeps no instance state, so the methods can be
 * called in any order on any instance. Unknown input gives a neutral value (null binding, layout
 * id 0, null name); the only place this class throws by itself is the feedme_chef_item case, which
 * picks between two binding implementations by the view's tag.
 */
package android.databinding;

import android.view.View;

import com.aldanor.AldaNor.databinding.AccoladesImageBinding;
import com.aldanor.AldaNor.databinding.AccoladesItemBinding;
import com.aldanor.AldaNor.databinding.ActivitiesMenuIconBinding;
import com.aldanor.AldaNor.databinding.ActivityItemBinding;
import com.aldanor.AldaNor.databinding.AddReviewSearchVenueCellItemBinding;
import com.aldanor.AldaNor.databinding.AssociatedItemBinding;
import com.aldanor.AldaNor.databinding.AssociationContentHolderBinding;
import com.aldanor.AldaNor.databinding.BrandContentLayoutBinding;
import com.aldanor.AldaNor.databinding.BrandProfileBinding;
import com.aldanor.AldaNor.databinding.CfShareFragmentBinding;
import com.aldanor.AldaNor.databinding.ChefCopyItemBinding;
import com.aldanor.AldaNor.databinding.ChefProfileBioTextViewBinding;
import com.aldanor.AldaNor.databinding.ChefProfileHeaderBindingBinding;
import com.aldanor.AldaNor.databinding.ChefProfileMeHeaderBinding;
import com.aldanor.AldaNor.databinding.ChefProfilePostItemBinding;
import com.aldanor.AldaNor.databinding.ChefProfilePostReviewHolderBinding;
import com.aldanor.AldaNor.databinding.ChefReviewItemBinding;
import com.aldanor.AldaNor.databinding.ClusterItemLayoutBinding;
import com.aldanor.AldaNor.databinding.ClusterLayoutBinding;
import com.aldanor.AldaNor.databinding.DetailScreenTitleShareHeaderBinding;
import com.aldanor.AldaNor.databinding.DetailScreensImageHeaderBinding;
import com.aldanor.AldaNor.databinding.DetailScreensImageTitleShareHeaderBinding;
import com.aldanor.AldaNor.databinding.DialogWhatsNewBinding;
import com.aldanor.AldaNor.databinding.DishProfileAddReviewBinding;
import com.aldanor.AldaNor.databinding.DishProfileFriendsBinding;
import com.aldanor.AldaNor.databinding.DishProfileFriendsItemBinding;
import com.aldanor.AldaNor.databinding.DishProfileHeaderBinding;
import com.aldanor.AldaNor.databinding.DishProfileReviewBinding;
import com.aldanor.AldaNor.databinding.DishProfileVenueBinding;
import com.aldanor.AldaNor.databinding.DishProfileVenueCentredBinding;
import com.aldanor.AldaNor.databinding.DishProfileVenueRecyclerBinding;
import com.aldanor.AldaNor.databinding.FeaturedHeadIndexLayoutBinding;
import com.aldanor.AldaNor.databinding.FeedMeViewPagerFragBottomTabsBinding;
import com.aldanor.AldaNor.databinding.FeedmeChefItemBindingImpl;
import com.aldanor.AldaNor.databinding.FeedmeChefItemBindingSw426dpImpl;
import com.aldanor.AldaNor.databinding.FeedmeDishItemBinding;
import com.aldanor.AldaNor.databinding.FeedmeDishesItemBinding;
import com.aldanor.AldaNor.databinding.FeedmeErrorBinding;
import com.aldanor.AldaNor.databinding.FeedmeMapBinding;
import com.aldanor.AldaNor.databinding.FragmentChefAboutPageBinding;
import com.aldanor.AldaNor.databinding.FragmentChefProfileBinding;
import com.aldanor.AldaNor.databinding.FragmentInterestBinding;
import com.aldanor.AldaNor.databinding.FragmentInterestsListBinding;
import com.aldanor.AldaNor.databinding.FragmentSearchTagsBinding;
import com.aldanor.AldaNor.databinding.FragmentTrendingSearchBinding;
import com.aldanor.AldaNor.databinding.FriendsHeaderBinding;
import com.aldanor.AldaNor.databinding.FriendsItemBinding;
import com.aldanor.AldaNor.databinding.GuideProfileHeaderBinding;
import com.aldanor.AldaNor.databinding.GuideProfileItemBinding;
import com.aldanor.AldaNor.databinding.MapVenuesVenueItemBinding;
import com.aldanor.AldaNor.databinding.MapViewLayoutBinding;
import com.aldanor.AldaNor.databinding.MapViewVenuesLayoutBinding;
import com.aldanor.AldaNor.databinding.MeProfileBinding;
import com.aldanor.AldaNor.databinding.MeProfileSavedListsItemBinding;
import com.aldanor.AldaNor.databinding.MoreButtonBinding;
import com.aldanor.AldaNor.databinding.MoreButtonChefProfileBinding;
import com.aldanor.AldaNor.databinding.MoreLayoutBinding;
import com.aldanor.AldaNor.databinding.NewAddDishProfileBinding;
import com.aldanor.AldaNor.databinding.NewPostStartScreenBinding;
import com.aldanor.AldaNor.databinding.NewReviewVenueBinding;
import com.aldanor.AldaNor.databinding.PostContentLayoutBinding;
import com.aldanor.AldaNor.databinding.PostProfileBinding;
import com.aldanor.AldaNor.databinding.PostReviewObjectReviewItemBinding;
import com.aldanor.AldaNor.databinding.PromotionsBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewEmptySupportVerticalWithProgressBarBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneBrandsBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneFeaturedBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneGuidesBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewScenePostsBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneReviewsBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneStoriesBinding;
import com.aldanor.AldaNor.databinding.RecyclerViewSceneVideosBinding;
import com.aldanor.AldaNor.databinding.ResetPasswordBinding;
import com.aldanor.AldaNor.databinding.SaveDialogItemBinding;
import com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding;
import com.aldanor.AldaNor.databinding.SavedListDeleteDialogBinding;
import com.aldanor.AldaNor.databinding.SavedListEditDialogBinding;
import com.aldanor.AldaNor.databinding.SavedListHeaderChefBinding;
import com.aldanor.AldaNor.databinding.SavedListHeaderUserBinding;
import com.aldanor.AldaNor.databinding.SavedListItemBinding;
import com.aldanor.AldaNor.databinding.SceneAdSpotItemBinding;
import com.aldanor.AldaNor.databinding.SceneBaseItemBinding;
import com.aldanor.AldaNor.databinding.SceneBrandItemBinding;
import com.aldanor.AldaNor.databinding.SceneFeaturedHeadViewholderBinding;
import com.aldanor.AldaNor.databinding.SceneNewPostItemBinding;
import com.aldanor.AldaNor.databinding.SceneReviewItemBinding;
import com.aldanor.AldaNor.databinding.SceneVideoItemBinding;
import com.aldanor.AldaNor.databinding.SceneViewPagerFragBottomTabsBinding;
import com.aldanor.AldaNor.databinding.SearchCityFirstItemBinding;
import com.aldanor.AldaNor.databinding.SearchCityItemBinding;
import com.aldanor.AldaNor.databinding.SearchCityNearestBinding;
import com.aldanor.AldaNor.databinding.SearchCommonItemViewBinding;
import com.aldanor.AldaNor.databinding.SearchDishItemViewBinding;
import com.aldanor.AldaNor.databinding.SearchItemBinding;
import com.aldanor.AldaNor.databinding.SearchNoResultItemBinding;
import com.aldanor.AldaNor.databinding.SearchSuggestHolderBinding;
import com.aldanor.AldaNor.databinding.SearchVenueItemViewBinding;
import com.aldanor.AldaNor.databinding.ShareAlertItemBinding;
import com.aldanor.AldaNor.databinding.SignInFragBinding;
import com.aldanor.AldaNor.databinding.SignUpFragBinding;
import com.aldanor.AldaNor.databinding.SinglefragActivityDoubleToolbarBinding;
import com.aldanor.AldaNor.databinding.StatsBinding;
import com.aldanor.AldaNor.databinding.StatsItemBinding;
import com.aldanor.AldaNor.databinding.StoryImageViewPagerFragmentBinding;
import com.aldanor.AldaNor.databinding.StoryProfileBinding;
import com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemCenterBinding;
import com.aldanor.AldaNor.databinding.VenueBlackGreyTextItemLeftSceneBinding;
import com.aldanor.AldaNor.databinding.VenueChefItemBinding;
import com.aldanor.AldaNor.databinding.VenueProfileHeaderBinding;
import com.aldanor.AldaNor.databinding.VideoFragBinding;
import com.aldanor.AldaNor.databinding.VideoSeriesItemBinding;
import com.aldanor.AldaNor.databinding.ViewCheckboxBinding;
import com.aldanor.AldaNor.databinding.ViewListItemWithImageBinding;
import com.aldanor.AldaNor.databinding.ViewSearchItemBinding;
import com.aldanor.AldaNor.databinding.ViewSearchListItemBinding;
import com.aldanor.AldaNor.databinding.ViewTagBinding;
import com.aldanor.AldaNor.databinding.ViewholderDishBinding;
import com.aldanor.AldaNor.databinding.WebViewLayoutBinding;
import com.aldanor.AldaNor.databinding.WebViewStoryFullScreenBinding;
import com.aldanor.AldaNor.databinding.WelcomeSigninFragBinding;
import com.aldanor.AldaNor.databinding.WelcomeSigninFragFirstStartBinding;

/**
 * Package-private and without fields of its own. Its answers come only from the switch tables and
 * the static InnerBrLookup array, so two instances give identical results for the same arguments.
 */
class DataBinderMapper
  {
    final static int TARGET_MIN_SDK = 16;
    
    /**
     * Takes no arguments and sets nothing up. Every lookup below works purely from its parameters
     * and compile-time constants, so creating an instance has no side effect beyond allocating the
     * object.
     */
    public DataBinderMapper() {
    }
    
    // Creates the binding for the given layout resource, or null if the layout has no binding.
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View view, int layoutId) {
      // Stays null on every path. Each matching case returns directly, so this value is reached
      // only when layoutId matches none of the cases and control falls through to the final
      // return. For example, a layoutId of 0 matches no case and the method returns this null.
      ViewDataBinding binding = null;
      // Java requires each case label to be a constant expression, so the R.layout fields used
      // here must be compile-time int constants. Two labels with the same value would not compile,
      // so each layout id selects at most one branch. There is no default branch, so an unlisted
      // id simply leaves the switch. Because an int switch matches by value, the order of the
      // cases has no effect on which branch runs.
      switch(layoutId) {
        // Every plain case has the same shape. It passes the caller's view and bindingComponent,
        // unchanged and in that order, to the static bind method of the binding class named after
        // the layout, and returns that call's result at once, so no break is needed. For example,
        // a layoutId equal to R.layout.accolades_image returns AccoladesImageBinding.bind(view,
        // bindingComponent).
        case com.aldanor.AldaNor.R.layout.accolades_image:
                    return AccoladesImageBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.accolades_item:
                    return AccoladesItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.activities_menu_icon:
                    return ActivitiesMenuIconBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.activity_item:
                    return ActivityItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.add_review_search_venue_cell_item:
                    return AddReviewSearchVenueCellItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.associated_item:
                    return AssociatedItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.association_content_holder:
                    return AssociationContentHolderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.brand_content_layout:
                    return BrandContentLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.brand_profile:
                    return BrandProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.cf_share_fragment:
                    return CfShareFragmentBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.chef_copy_item:
                    return ChefCopyItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.chef_profile_bio_text_view:
                    return ChefProfileBioTextViewBinding.bind(view, bindingComponent);
        // The binding class name is the layout name in camel case with Binding appended, as in
        // every other case. Because this layout name already ends in binding, the word appears
        // twice in ChefProfileHeaderBindingBinding.
        case com.aldanor.AldaNor.R.layout.chef_profile_header_binding:
                    return ChefProfileHeaderBindingBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.chef_profile_me_header:
                    return ChefProfileMeHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.chef_profile_post_item:
                    return ChefProfilePostItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.chef_profile_post_review_holder:
                    return ChefProfilePostReviewHolderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.chef_review_item:
                    return ChefReviewItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.cluster_item_layout:
                    return ClusterItemLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.cluster_layout:
                    return ClusterLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.detail_screen_title_share_header:
                    return DetailScreenTitleShareHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.detail_screens_image_header:
                    return DetailScreensImageHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.detail_screens_image_title_share_header:
                    return DetailScreensImageTitleShareHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dialog_whats_new:
                    return DialogWhatsNewBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_add_review:
                    return DishProfileAddReviewBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_friends:
                    return DishProfileFriendsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_friends_item:
                    return DishProfileFriendsItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_header:
                    return DishProfileHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_review:
                    return DishProfileReviewBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_venue:
                    return DishProfileVenueBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_venue_centred:
                    return DishProfileVenueCentredBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.dish_profile_venue_recycler:
                    return DishProfileVenueRecyclerBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.featured_head_index_layout:
                    return FeaturedHeadIndexLayoutBinding.bind(view, bindingComponent);
        // feed_me_view_pager_frag_bottom_tabs and the feedme_ layouts that follow are separate
        // resources. The underscore in feed_me produces a capital M in
        // FeedMeViewPagerFragBottomTabsBinding, while the feedme_ layouts produce classes
        // beginning with Feedme.
        case com.aldanor.AldaNor.R.layout.feed_me_view_pager_frag_bottom_tabs:
                    return FeedMeViewPagerFragBottomTabsBinding.bind(view, bindingComponent);
        // The braces give this case its own block so that the local tag variable stays scoped to
        // it. Unlike the other cases, this one does not call a static bind method. It constructs
        // one of two implementation classes itself, chosen by the view's tag, because the layout
        // id alone cannot tell the two variants apart.
        case com.aldanor.AldaNor.R.layout.feedme_chef_item: {
          // This layout has a default and an sw426dp variant; the view tag tells which one was inflated.
          final Object tag = view.getTag();
          // The null test must come first. Calling equals on a null tag would throw
          // NullPointerException, while this check throws a RuntimeException with a readable
          // message instead.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // equals is called on the tag object and compares by content, so the tag must equal this
          // exact, case-sensitive string. This string and the one checked next are the two strings
          // that getLayoutId maps to R.layout.feedme_chef_item, so a tag accepted there is also
          // accepted here.
          if(tag.equals("layout/feedme_chef_item_0")) {
            // This constructor takes bindingComponent first and view second, which is the reverse
            // of the argument order used by the bind calls in the other cases.
            return new FeedmeChefItemBindingImpl(bindingComponent, view);
          }
          // Checked only after the default variant fails to match. The two strings differ only in
          // their directory prefix, so no tag can match both, and swapping the order of the two
          // checks would not change the outcome.
          if(tag.equals("layout-sw426dp/feedme_chef_item_0")) {
            return new FeedmeChefItemBindingSw426dpImpl(bindingComponent, view);
          }
          // Reached when the tag is non-null but matches neither variant string, for example the
          // tag layout/feedme_dish_item_0 arriving with the feedme_chef_item id. The message
          // builds the received tag in by string concatenation, so a non-String tag is shown
          // through its toString.
          throw new IllegalArgumentException("The tag for feedme_chef_item is invalid. Received: " + tag);
        }
        // feedme_dish_item and feedme_dishes_item are distinct ids with distinct classes,
        // FeedmeDishItemBinding and FeedmeDishesItemBinding. Swapping these two case labels would
        // make each id return the other layout's binding class.
        case com.aldanor.AldaNor.R.layout.feedme_dish_item:
                    return FeedmeDishItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.feedme_dishes_item:
                    return FeedmeDishesItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.feedme_error:
                    return FeedmeErrorBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.feedme_map:
                    return FeedmeMapBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.fragment_chef_about_page:
                    return FragmentChefAboutPageBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.fragment_chef_profile:
                    return FragmentChefProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.fragment_interest:
                    return FragmentInterestBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.fragment_interests_list:
                    return FragmentInterestsListBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.fragment_search_tags:
                    return FragmentSearchTagsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.fragment_trending_search:
                    return FragmentTrendingSearchBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.friends_header:
                    return FriendsHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.friends_item:
                    return FriendsItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.guide_profile_header:
                    return GuideProfileHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.guide_profile_item:
                    return GuideProfileItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.map_venues_venue_item:
                    return MapVenuesVenueItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.map_view_layout:
                    return MapViewLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.map_view_venues_layout:
                    return MapViewVenuesLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.me_profile:
                    return MeProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.me_profile_saved_lists_item:
                    return MeProfileSavedListsItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.more_button:
                    return MoreButtonBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.more_button_chef_profile:
                    return MoreButtonChefProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.more_layout:
                    return MoreLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.new_add_dish_profile:
                    return NewAddDishProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.new_post_start_screen:
                    return NewPostStartScreenBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.new_review_venue:
                    return NewReviewVenueBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.post_content_layout:
                    return PostContentLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.post_profile:
                    return PostProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.post_review_object_review_item:
                    return PostReviewObjectReviewItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.promotions:
                    return PromotionsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_base_vertical_with_progress_bar:
                    return RecyclerViewBaseVerticalWithProgressBarBinding.bind(view, bindingComponent);
        // Like every other case, this long layout name maps word for word to its class name.
        // recycler_view_empty_support_vertical_with_progress_bar becomes
        // RecyclerViewEmptySupportVerticalWithProgressBarBinding, which keeps it separate from the
        // base_vertical variant in the case above.
        case com.aldanor.AldaNor.R.layout.recycler_view_empty_support_vertical_with_progress_bar:
                    return RecyclerViewEmptySupportVerticalWithProgressBarBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene:
                    return RecyclerViewSceneBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_brands:
                    return RecyclerViewSceneBrandsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_featured:
                    return RecyclerViewSceneFeaturedBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_guides:
                    return RecyclerViewSceneGuidesBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_posts:
                    return RecyclerViewScenePostsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_reviews:
                    return RecyclerViewSceneReviewsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_stories:
                    return RecyclerViewSceneStoriesBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.recycler_view_scene_videos:
                    return RecyclerViewSceneVideosBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.reset_password:
                    return ResetPasswordBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.save_dialog_item:
                    return SaveDialogItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.save_like_share_bar:
                    return SaveLikeShareBarBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.saved_list_delete_dialog:
                    return SavedListDeleteDialogBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.saved_list_edit_dialog:
                    return SavedListEditDialogBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.saved_list_header_chef:
                    return SavedListHeaderChefBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.saved_list_header_user:
                    return SavedListHeaderUserBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.saved_list_item:
                    return SavedListItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_ad_spot_item:
                    return SceneAdSpotItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_base_item:
                    return SceneBaseItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_brand_item:
                    return SceneBrandItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_featured_head_viewholder:
                    return SceneFeaturedHeadViewholderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_new_post_item:
                    return SceneNewPostItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_review_item:
                    return SceneReviewItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.scene_video_item:
                    return SceneVideoItemBinding.bind(view, bindingComponent);
        // This layout mirrors feed_me_view_pager_frag_bottom_tabs in name shape, but it is its own
        // resource id and returns its own SceneViewPagerFragBottomTabsBinding.
        case com.aldanor.AldaNor.R.layout.scene_view_pager_frag_bottom_tabs:
                    return SceneViewPagerFragBottomTabsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_city_first_item:
                    return SearchCityFirstItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_city_item:
                    return SearchCityItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_city_nearest:
                    return SearchCityNearestBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_common_item_view:
                    return SearchCommonItemViewBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_dish_item_view:
                    return SearchDishItemViewBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_item:
                    return SearchItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_no_result_item:
                    return SearchNoResultItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_suggest_holder:
                    return SearchSuggestHolderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.search_venue_item_view:
                    return SearchVenueItemViewBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.share_alert_item:
                    return ShareAlertItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.sign_in_frag:
                    return SignInFragBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.sign_up_frag:
                    return SignUpFragBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.singlefrag_activity_double_toolbar:
                    return SinglefragActivityDoubleToolbarBinding.bind(view, bindingComponent);
        // stats and stats_item are separate ids; the shorter name gives StatsBinding and the
        // longer gives StatsItemBinding, as in the next case.
        case com.aldanor.AldaNor.R.layout.stats:
                    return StatsBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.stats_item:
                    return StatsItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.story_image_view_pager_fragment:
                    return StoryImageViewPagerFragmentBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.story_profile:
                    return StoryProfileBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.venue_black_grey_text_item_center:
                    return VenueBlackGreyTextItemCenterBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.venue_black_grey_text_item_left_scene:
                    return VenueBlackGreyTextItemLeftSceneBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.venue_chef_item:
                    return VenueChefItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.venue_profile_header:
                    return VenueProfileHeaderBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.video_frag:
                    return VideoFragBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.video_series_item:
                    return VideoSeriesItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.view_checkbox:
                    return ViewCheckboxBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.view_list_item_with_image:
                    return ViewListItemWithImageBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.view_search_item:
                    return ViewSearchItemBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.view_search_list_item:
                    return ViewSearchListItemBinding.bind(view, bindingComponent);
        // view_tag here is an ordinary layout named view_tag that binds through ViewTagBinding
        // like the rest. It is unrelated to the View tag read in the feedme_chef_item case.
        case com.aldanor.AldaNor.R.layout.view_tag:
                    return ViewTagBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.viewholder_dish:
                    return ViewholderDishBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.web_view_layout:
                    return WebViewLayoutBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.web_view_story_full_screen:
                    return WebViewStoryFullScreenBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.welcome_signin_frag:
                    return WelcomeSigninFragBinding.bind(view, bindingComponent);
        case com.aldanor.AldaNor.R.layout.welcome_signin_frag_first_start:
                    return WelcomeSigninFragFirstStartBinding.bind(view, bindingComponent);
      }
      // Only reached for an id with no case above. Android resource ids are never 0, so the 0 that
      // getLayoutId returns for a null or unknown tag always ends up here. The caller then gets a
      // null binding rather than an exception.
      return binding;
    }
    
    /**
     * This overload takes an array of views and returns null for every layoutId, whatever views or
     * component are passed. None of this application's layouts produce a binding through it.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View[] views, int layoutId) {
      return null;
    }
    
    // Maps a layout view tag to its layout resource id, or 0 if the tag is unknown.
    int getLayoutId(String tag) {
      // Needed because a switch on a String calls hashCode on the value and would throw
      // NullPointerException for null. Returning 0 here makes a null tag behave the same as any
      // other unknown tag.
      if (tag == null) {
        return 0;
      }
      // Matching is exact and case-sensitive: the switch compares hash codes and then confirms
      // with equals. For example, layout/stats_0 returns R.layout.stats, while Layout/stats_0 or
      // layout/stats_1 falls through to 0. The cases follow no particular order, and their order
      // has no effect on the result.
      switch(tag) {
        // Every tag has the form resource directory, slash, layout name, then a trailing _0. The
        // sw426dp variant of feedme_chef_item is the only tag here whose directory is not plain
        // layout.
        case "layout/scene_review_item_0":
          return com.aldanor.AldaNor.R.layout.scene_review_item;
        case "layout/brand_content_layout_0":
          return com.aldanor.AldaNor.R.layout.brand_content_layout;
        case "layout/recycler_view_scene_brands_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_brands;
        case "layout/chef_profile_post_item_0":
          return com.aldanor.AldaNor.R.layout.chef_profile_post_item;
        case "layout/detail_screens_image_title_share_header_0":
          return com.aldanor.AldaNor.R.layout.detail_screens_image_title_share_header;
        case "layout/map_venues_venue_item_0":
          return com.aldanor.AldaNor.R.layout.map_venues_venue_item;
        case "layout/recycler_view_scene_reviews_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_reviews;
        // This tag and the layout-sw426dp tag further down both return R.layout.feedme_chef_item,
        // so the id alone loses which variant was inflated. That is why getDataBinder reads the
        // view's tag again for this id to choose between FeedmeChefItemBindingImpl and
        // FeedmeChefItemBindingSw426dpImpl.
        case "layout/feedme_chef_item_0":
          return com.aldanor.AldaNor.R.layout.feedme_chef_item;
        case "layout/venue_profile_header_0":
          return com.aldanor.AldaNor.R.layout.venue_profile_header;
        case "layout/fragment_trending_search_0":
          return com.aldanor.AldaNor.R.layout.fragment_trending_search;
        case "layout/recycler_view_scene_posts_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_posts;
        case "layout/dish_profile_venue_recycler_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_venue_recycler;
        case "layout/feedme_dishes_item_0":
          return com.aldanor.AldaNor.R.layout.feedme_dishes_item;
        case "layout/search_common_item_view_0":
          return com.aldanor.AldaNor.R.layout.search_common_item_view;
        case "layout/post_review_object_review_item_0":
          return com.aldanor.AldaNor.R.layout.post_review_object_review_item;
        case "layout/venue_chef_item_0":
          return com.aldanor.AldaNor.R.layout.venue_chef_item;
        case "layout/sign_up_frag_0":
          return com.aldanor.AldaNor.R.layout.sign_up_frag;
        case "layout/scene_view_pager_frag_bottom_tabs_0":
          return com.aldanor.AldaNor.R.layout.scene_view_pager_frag_bottom_tabs;
        case "layout/view_search_item_0":
          return com.aldanor.AldaNor.R.layout.view_search_item;
        case "layout/post_profile_0":
          return com.aldanor.AldaNor.R.layout.post_profile;
        case "layout/map_view_layout_0":
          return com.aldanor.AldaNor.R.layout.map_view_layout;
        case "layout/view_search_list_item_0":
          return com.aldanor.AldaNor.R.layout.view_search_list_item;
        case "layout/add_review_search_venue_cell_item_0":
          return com.aldanor.AldaNor.R.layout.add_review_search_venue_cell_item;
        // Second tag for the same id as layout/feedme_chef_item_0. A String switch lets distinct
        // labels share a result; only duplicate labels are rejected at compile time.
        case "layout-sw426dp/feedme_chef_item_0":
          return com.aldanor.AldaNor.R.layout.feedme_chef_item;
        case "layout/search_no_result_item_0":
          return com.aldanor.AldaNor.R.layout.search_no_result_item;
        case "layout/association_content_holder_0":
          return com.aldanor.AldaNor.R.layout.association_content_holder;
        case "layout/chef_review_item_0":
          return com.aldanor.AldaNor.R.layout.chef_review_item;
        case "layout/associated_item_0":
          return com.aldanor.AldaNor.R.layout.associated_item;
        case "layout/video_series_item_0":
          return com.aldanor.AldaNor.R.layout.video_series_item;
        case "layout/new_post_start_screen_0":
          return com.aldanor.AldaNor.R.layout.new_post_start_screen;
        case "layout/accolades_image_0":
          return com.aldanor.AldaNor.R.layout.accolades_image;
        case "layout/cluster_layout_0":
          return com.aldanor.AldaNor.R.layout.cluster_layout;
        case "layout/scene_video_item_0":
          return com.aldanor.AldaNor.R.layout.scene_video_item;
        case "layout/recycler_view_empty_support_vertical_with_progress_bar_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_empty_support_vertical_with_progress_bar;
        case "layout/recycler_view_scene_videos_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_videos;
        case "layout/me_profile_0":
          return com.aldanor.AldaNor.R.layout.me_profile;
        case "layout/recycler_view_scene_stories_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_stories;
        case "layout/detail_screens_image_header_0":
          return com.aldanor.AldaNor.R.layout.detail_screens_image_header;
        case "layout/scene_featured_head_viewholder_0":
          return com.aldanor.AldaNor.R.layout.scene_featured_head_viewholder;
        case "layout/promotions_0":
          return com.aldanor.AldaNor.R.layout.promotions;
        case "layout/web_view_story_full_screen_0":
          return com.aldanor.AldaNor.R.layout.web_view_story_full_screen;
        case "layout/new_review_venue_0":
          return com.aldanor.AldaNor.R.layout.new_review_venue;
        case "layout/fragment_search_tags_0":
          return com.aldanor.AldaNor.R.layout.fragment_search_tags;
        case "layout/view_checkbox_0":
          return com.aldanor.AldaNor.R.layout.view_checkbox;
        case "layout/share_alert_item_0":
          return com.aldanor.AldaNor.R.layout.share_alert_item;
        case "layout/dish_profile_venue_centred_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_venue_centred;
        case "layout/map_view_venues_layout_0":
          return com.aldanor.AldaNor.R.layout.map_view_venues_layout;
        case "layout/dish_profile_header_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_header;
        case "layout/search_city_nearest_0":
          return com.aldanor.AldaNor.R.layout.search_city_nearest;
        case "layout/fragment_interest_0":
          return com.aldanor.AldaNor.R.layout.fragment_interest;
        case "layout/fragment_interests_list_0":
          return com.aldanor.AldaNor.R.layout.fragment_interests_list;
        case "layout/sign_in_frag_0":
          return com.aldanor.AldaNor.R.layout.sign_in_frag;
        case "layout/scene_new_post_item_0":
          return com.aldanor.AldaNor.R.layout.scene_new_post_item;
        case "layout/saved_list_item_0":
          return com.aldanor.AldaNor.R.layout.saved_list_item;
        case "layout/dish_profile_friends_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_friends;
        case "layout/chef_profile_bio_text_view_0":
          return com.aldanor.AldaNor.R.layout.chef_profile_bio_text_view;
        case "layout/chef_profile_me_header_0":
          return com.aldanor.AldaNor.R.layout.chef_profile_me_header;
        case "layout/venue_black_grey_text_item_center_0":
          return com.aldanor.AldaNor.R.layout.venue_black_grey_text_item_center;
        case "layout/feedme_dish_item_0":
          return com.aldanor.AldaNor.R.layout.feedme_dish_item;
        case "layout/search_suggest_holder_0":
          return com.aldanor.AldaNor.R.layout.search_suggest_holder;
        case "layout/scene_ad_spot_item_0":
          return com.aldanor.AldaNor.R.layout.scene_ad_spot_item;
        case "layout/chef_profile_header_binding_0":
          return com.aldanor.AldaNor.R.layout.chef_profile_header_binding;
        case "layout/venue_black_grey_text_item_left_scene_0":
          return com.aldanor.AldaNor.R.layout.venue_black_grey_text_item_left_scene;
        case "layout/reset_password_0":
          return com.aldanor.AldaNor.R.layout.reset_password;
        case "layout/scene_base_item_0":
          return com.aldanor.AldaNor.R.layout.scene_base_item;
        case "layout/cluster_item_layout_0":
          return com.aldanor.AldaNor.R.layout.cluster_item_layout;
        case "layout/dish_profile_venue_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_venue;
        case "layout/welcome_signin_frag_first_start_0":
          return com.aldanor.AldaNor.R.layout.welcome_signin_frag_first_start;
        case "layout/stats_item_0":
          return com.aldanor.AldaNor.R.layout.stats_item;
        case "layout/dish_profile_review_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_review;
        case "layout/activity_item_0":
          return com.aldanor.AldaNor.R.layout.activity_item;
        case "layout/post_content_layout_0":
          return com.aldanor.AldaNor.R.layout.post_content_layout;
        case "layout/search_item_0":
          return com.aldanor.AldaNor.R.layout.search_item;
        case "layout/featured_head_index_layout_0":
          return com.aldanor.AldaNor.R.layout.featured_head_index_layout;
        case "layout/chef_copy_item_0":
          return com.aldanor.AldaNor.R.layout.chef_copy_item;
        case "layout/fragment_chef_about_page_0":
          return com.aldanor.AldaNor.R.layout.fragment_chef_about_page;
        case "layout/feedme_error_0":
          return com.aldanor.AldaNor.R.layout.feedme_error;
        case "layout/search_city_first_item_0":
          return com.aldanor.AldaNor.R.layout.search_city_first_item;
        case "layout/more_layout_0":
          return com.aldanor.AldaNor.R.layout.more_layout;
        case "layout/friends_item_0":
          return com.aldanor.AldaNor.R.layout.friends_item;
        case "layout/accolades_item_0":
          return com.aldanor.AldaNor.R.layout.accolades_item;
        case "layout/more_button_chef_profile_0":
          return com.aldanor.AldaNor.R.layout.more_button_chef_profile;
        case "layout/saved_list_edit_dialog_0":
          return com.aldanor.AldaNor.R.layout.saved_list_edit_dialog;
        case "layout/activities_menu_icon_0":
          return com.aldanor.AldaNor.R.layout.activities_menu_icon;
        case "layout/friends_header_0":
          return com.aldanor.AldaNor.R.layout.friends_header;
        case "layout/saved_list_header_chef_0":
          return com.aldanor.AldaNor.R.layout.saved_list_header_chef;
        case "layout/more_button_0":
          return com.aldanor.AldaNor.R.layout.more_button;
        case "layout/me_profile_saved_lists_item_0":
          return com.aldanor.AldaNor.R.layout.me_profile_saved_lists_item;
        case "layout/save_like_share_bar_0":
          return com.aldanor.AldaNor.R.layout.save_like_share_bar;
        case "layout/recycler_view_scene_guides_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_guides;
        case "layout/brand_profile_0":
          return com.aldanor.AldaNor.R.layout.brand_profile;
        case "layout/feedme_map_0":
          return com.aldanor.AldaNor.R.layout.feedme_map;
        case "layout/recycler_view_scene_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene;
        case "layout/guide_profile_item_0":
          return com.aldanor.AldaNor.R.layout.guide_profile_item;
        case "layout/search_city_item_0":
          return com.aldanor.AldaNor.R.layout.search_city_item;
        case "layout/dialog_whats_new_0":
          return com.aldanor.AldaNor.R.layout.dialog_whats_new;
        case "layout/view_list_item_with_image_0":
          return com.aldanor.AldaNor.R.layout.view_list_item_with_image;
        case "layout/saved_list_header_user_0":
          return com.aldanor.AldaNor.R.layout.saved_list_header_user;
        case "layout/story_image_view_pager_fragment_0":
          return com.aldanor.AldaNor.R.layout.story_image_view_pager_fragment;
        case "layout/welcome_signin_frag_0":
          return com.aldanor.AldaNor.R.layout.welcome_signin_frag;
        case "layout/saved_list_delete_dialog_0":
          return com.aldanor.AldaNor.R.layout.saved_list_delete_dialog;
        case "layout/detail_screen_title_share_header_0":
          return com.aldanor.AldaNor.R.layout.detail_screen_title_share_header;
        case "layout/guide_profile_header_0":
          return com.aldanor.AldaNor.R.layout.guide_profile_header;
        case "layout/video_frag_0":
          return com.aldanor.AldaNor.R.layout.video_frag;
        case "layout/scene_brand_item_0":
          return com.aldanor.AldaNor.R.layout.scene_brand_item;
        case "layout/viewholder_dish_0":
          return com.aldanor.AldaNor.R.layout.viewholder_dish;
        case "layout/stats_0":
          return com.aldanor.AldaNor.R.layout.stats;
        case "layout/cf_share_fragment_0":
          return com.aldanor.AldaNor.R.layout.cf_share_fragment;
        case "layout/story_profile_0":
          return com.aldanor.AldaNor.R.layout.story_profile;
        case "layout/singlefrag_activity_double_toolbar_0":
          return com.aldanor.AldaNor.R.layout.singlefrag_activity_double_toolbar;
        case "layout/search_venue_item_view_0":
          return com.aldanor.AldaNor.R.layout.search_venue_item_view;
        case "layout/feed_me_view_pager_frag_bottom_tabs_0":
          return com.aldanor.AldaNor.R.layout.feed_me_view_pager_frag_bottom_tabs;
        case "layout/view_tag_0":
          return com.aldanor.AldaNor.R.layout.view_tag;
        case "layout/search_dish_item_view_0":
          return com.aldanor.AldaNor.R.layout.search_dish_item_view;
        case "layout/recycler_view_scene_featured_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_scene_featured;
        case "layout/fragment_chef_profile_0":
          return com.aldanor.AldaNor.R.layout.fragment_chef_profile;
        case "layout/new_add_dish_profile_0":
          return com.aldanor.AldaNor.R.layout.new_add_dish_profile;
        case "layout/dish_profile_friends_item_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_friends_item;
        case "layout/web_view_layout_0":
          return com.aldanor.AldaNor.R.layout.web_view_layout;
        case "layout/dish_profile_add_review_0":
          return com.aldanor.AldaNor.R.layout.dish_profile_add_review;
        case "layout/recycler_view_base_vertical_with_progress_bar_0":
          return com.aldanor.AldaNor.R.layout.recycler_view_base_vertical_with_progress_bar;
        case "layout/save_dialog_item_0":
          return com.aldanor.AldaNor.R.layout.save_dialog_item;
        case "layout/chef_profile_post_review_holder_0":
          return com.aldanor.AldaNor.R.layout.chef_profile_post_review_holder;
      }
      // Fallback for any non-null tag not listed above. 0 is not a valid Android resource id, so
      // callers can treat it as "no layout found", and passing it on to getDataBinder yields null.
      return 0;
    }

    // Names the variable behind a BR id, or null for an id that no layout declares.
    String convertBrIdToString(int id) {
      // Both bounds are checked before indexing so that no id can raise
      // ArrayIndexOutOfBoundsException. With the 45-entry table, 44 is the last valid index; id 45
      // or id -1 returns null here.
      if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
      }
      // Entries are read directly, so an in-range id can still produce null, because ids 1 and 15
      // hold null. For example, id 0 gives _all, id 4 gives chef and id 11 gives data. A null
      // result therefore does not tell the caller whether the id was out of range or an empty
      // slot. clickHandler at 6 and clickhandler at 8 are separate entries with separate ids.
      return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the table in a nested static class means the JVM builds the array only when
     * InnerBrLookup is first initialised. That happens on the first convertBrIdToString call that
     * reaches the bounds check, not when DataBinderMapper is loaded or constructed. The class is
     * private, so only code inside DataBinderMapper can reach sKeys.
     */
    private static class InnerBrLookup {
      // Indexed by BR id; the ids that no layout declares hold null.
      static String[] sKeys = new String[] {
        "_all",
        null,
        "brand",
        "changePhotoHandler",
        "chef",
        "cityName",
        "clickHandler",
        "clickImage",
        "clickhandler",
        "comment",
        "curVideoId",
        "data",
        "dataclick",
        "datafromserver",
        "desc",
        null,
        "detailData",
        "dish",
        "editlistclick",
        "entity",
        "entityWithImage",
        "fullscreenclick",
        "guide",
        "hide",
        "hideImage",
        "imageClick",
        "isChefSelfReview",
        "isMyVenue",
        "isSponsored",
        "item",
        "likes",
        "onVenueClickHandler",
        "onimageclick",
        "post",
        "resultCount",
        "savedList",
        "savedlistobject",
        "search",
        "showTag",
        "story",
        "tag",
        "title",
        "user",
        "venue",
        "video" };
    }
  }
