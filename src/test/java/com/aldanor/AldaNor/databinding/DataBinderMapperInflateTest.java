/*
 * Checks that data binding works for every layout the generated DataBinderMapper resolves. It
 * parses USED_FIELDS into a map and reaches the mapper's getLayoutId by reflection. It then walks
 * every R.layout field, inflates each mapped layout through DataBindingUtil and runs its pending
 * bindings, and reads each listed public field of the resulting binding. Failures are collected
 * rather than thrown, so one run reports them all. After the default configuration it switches the
 * qualifiers to sw480dp and checks that feedme_chef_item gets its sw426dp binding class.
 */
package com.aldanor.AldaNor.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.aldanor.AldaNor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflates every layout that DataBinderMapper knows through DataBindingUtil and checks that the
 * binding exists and that the binding fields the app code reads are bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperInflateTest {

    // Binding class -> fields that the app's code reads (binding fields only assigned are left out).
    private static final String USED_FIELDS =
            "ActivityItemBinding:videoImage,activityTime,activityLayout,activityTitle,activityMark,circleActivityView,activityImage;"
            + "AssociatedItemBinding:name,typeTitle,image;"
            + "AssociationContentHolderBinding:associatedContentTitle,associatedContentHolder,associatedContentRecycler;"
            + "BrandProfileBinding:registerInterestButton;"
            + "ChefReviewItemBinding:recommendations;"
            + "ClusterItemLayoutBinding:clusterItemImage,clusterText;"
            + "ClusterLayoutBinding:clusterImage,clusterText;"
            + "DetailScreensImageHeaderBinding:image;"
            + "DialogWhatsNewBinding:ok;"
            + "DishProfileFriendsBinding:friendsContainer;"
            + "DishProfileHeaderBinding:addPhoto,dishImagesViewPager,editPhoto,pageIndicator;"
            + "DishProfileVenueRecyclerBinding:dishVenueRecycler,recyclerHolder;"
            + "FeedMeViewPagerFragBottomTabsBinding:cancelSearch,searchLayout,searchText,tabs,viewPager;"
            + "FeedmeChefItemBindingImpl:chefVenues;"
            + "FeedmeDishesItemBinding:dishRecycler;"
            + "FeedmeErrorBinding:bigText,smallText;"
            + "FragmentChefAboutPageBinding:accoladesList,accoladesTitle,bioTextView,myRestaurantList,myRestaurantTitle,readMore,scrollView;"
            + "FragmentChefProfileBinding:slidingTabs,viewpager;"
            + "FragmentSearchTagsBinding:recentTagsRecyclerView,recentTagsTitleView,trendingTagsRecyclerView;"
            + "FragmentTrendingSearchBinding:emptyView,recyclerViewVer,title;"
            + "FriendsHeaderBinding:emptyFriendsCopy,friendsCopy;"
            + "MapViewLayoutBinding:mapView;"
            + "MapViewVenuesLayoutBinding:mapView,pager,redoSearch;"
            + "MeProfileBinding:dishLiked,emptyDishList;"
            + "PostProfileBinding:dsHolder;"
            + "RecyclerViewBaseVerticalWithProgressBarBinding:recyclerViewVer,recyclerHolder;"
            + "RecyclerViewEmptySupportVerticalWithProgressBarBinding:emptyView,recyclerViewVer;"
            + "SaveDialogItemBinding:title;"
            + "SceneAdSpotItemBinding:gdcAdview;"
            + "SceneVideoItemBinding:brightcoveVideoView,desc;"
            + "SceneViewPagerFragBottomTabsBinding:cancelSearch,searchLayout,searchText,tabs,viewPager;"
            + "SearchCityItemBinding:searchCityText,selectedImage;"
            + "SearchCityNearestBinding:searchCityText;"
            + "SearchItemBinding:chefImage,searchDesc,searchImage,searchName;"
            + "SearchSuggestHolderBinding:itemHolder,title;"
            + "ShareAlertItemBinding:image,title;"
            + "StatsBinding:dishesIReviewed,dishesReviewedByChef,usersSavedLikedYourDishes,usersSevedLikedYourRecommendedDishes;"
            + "StatsItemBinding:statCount,statsTitle;"
            + "StoryImageViewPagerFragmentBinding:pager;"
            + "StoryProfileBinding:storyBody;"
            + "VenueProfileHeaderBinding:venueDays,venueHours;"
            + "VideoFragBinding:dishRecycler;"
            + "ViewSearchItemBinding:contentList;"
            + "ViewSearchListItemBinding:text,selectedImage;"
            + "ViewTagBinding:tag;"
            + "WebViewStoryFullScreenBinding:webView";

    @Test
    public void everyMappedLayoutInflatesAndBindsItsUsedFields() throws Exception {
        // Each ';'-separated entry is "BindingClass:field,field". For example,
        // "DialogWhatsNewBinding:ok" maps DialogWhatsNewBinding to ["ok"]. An entry without ':'
        // would make parts[1] throw before any layout is checked, and a repeated class name keeps
        // only its last list.
        Map<String, String[]> usedFields = new HashMap<>();
        for (String entry : USED_FIELDS.split(";")) {
            String[] parts = entry.split(":");
            usedFields.put(parts[0], parts[1].split(","));
        }
        // The mapper is loaded by name and its constructor and getLayoutId are made accessible, so
        // the calls work whatever their declared visibility.
        Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
        Constructor<?> constructor = mapperClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mapper = constructor.newInstance();
        Method getLayoutId = mapperClass.getDeclaredMethod("getLayoutId", String.class);
        getLayoutId.setAccessible(true);

        Application app = RuntimeEnvironment.getApplication();
        // The inflater is wrapped in AppTheme so layouts that refer to theme attributes resolve
        // them during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        // The parent only supplies layout parameters; inflate is called with attach false, so
        // nothing accumulates in it.
        FrameLayout parent = new FrameLayout(app);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // Each public static field of R.layout is one layout resource, and its field name is the
        // resource name.
        for (Field layoutField : R.layout.class.getFields()) {
            String name = layoutField.getName();
            // The mapper is asked for the tag key "layout/<name>_0", for example
            // "layout/feedme_error_0". A result of 0 is taken as not mapped, and that layout is
            // skipped.
            int layoutId = (int) getLayoutId.invoke(mapper, "layout/" + name + "_0");
            if (layoutId == 0) {
                continue;
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                // A null binding or root is recorded as a failure rather than thrown, and the loop
                // moves on.
                if (binding == null || binding.getRoot() == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // Running the binding expressions now makes any error in them surface inside this
                // try, where it is recorded against the layout.
                binding.executePendingBindings();
                // bound counts only layouts that produced a binding with a root, before their
                // fields are checked.
                bound++;
                // The lookup uses the binding's runtime simple name, so an implementation subclass
                // needs its own entry, as FeedmeChefItemBindingImpl has. A class with no entry
                // gets an empty list, and only its inflation is checked.
                String[] fields = usedFields.get(binding.getClass().getSimpleName());
                for (String field : fields == null ? new String[0] : fields) {
                    // getField finds only public fields. A misspelt name throws
                    // NoSuchFieldException, which the catch below records like any other failure.
                    if (binding.getClass().getField(field).get(binding) == null) {
                        failures.add(name + ": " + binding.getClass().getSimpleName() + "." + field + " is null");
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable records errors as well as exceptions, so one broken layout
                // does not hide the rest.
                failures.add(name + ": " + e);
            }
        }
        // Without this floor, a change that made every getLayoutId call return 0 would skip every
        // layout and still leave failures empty.
        assertTrue("bound only " + bound + " layouts", bound >= 121);
        // The message puts the count first and then each failure on its own line.
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());

        // feedme_chef_item also has an sw426dp configuration, which the mapper binds by its root tag.
        RuntimeEnvironment.setQualifiers("sw480dp");
        // The inflater is rebuilt from the application after setQualifiers, so resource selection
        // sees the new configuration. A smallest width of 480dp is at least 426dp, so the sw426dp
        // layout is chosen.
        LayoutInflater wideInflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding wide = DataBindingUtil.inflate(wideInflater, R.layout.feedme_chef_item, parent, false);
        // String.valueOf shows whatever binding came back instead, including "null".
        assertTrue(String.valueOf(wide), wide instanceof FeedmeChefItemBindingSw426dpImpl);
        assertTrue(((FeedmeChefItemBindingSw426dpImpl) wide).chefVenues != null);
    }
}
