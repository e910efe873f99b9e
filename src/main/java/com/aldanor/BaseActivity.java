/*
 * Common base for the app's screens: it ties each activity's lifecycle to shared services,
 * analytics and the overflow menu. onCreate patches an input-method leak and resolves a
 * display-name string; onStart and onStop register and unregister with the default EventBus and
 * the active-activities tracker as a matched pair, so bus events reach onEvent only while the
 * activity is started. Opening and closing the options menu is reported as a SETTINGS screen view
 * with its duration. Menu items open profile, settings, web and other screens, or log out.
 */
package com.aldanor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.ActiveActivitiesTracker;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.FeedbackManager;
import com.aldanor.cfutils.GeoUtil;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.immleaks.IMMLeaks;
import com.aldanor.cfutils.manager.TagManager;
import com.aldanor.editprofile.EditProfileActivity;
import com.aldanor.interest.UserInterestActivity;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.notifications.cfplot.CFPlotManager;
import com.aldanor.promotions.PromotionsActivity;
import com.aldanor.search.city.SearchCityActivity;
import com.aldanor.useractivities.ActivityMenuManager;
import com.aldanor.usersettings.UserSettingType;
import com.aldanor.usersettings.UserSettingsActivity;
import com.aldanor.webview.aboutus.AboutAsActivity;
import com.aldanor.webview.termsofservice.TermsOfServiceActivity;
import com.swrve.sdk.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.parceler.Parcels;

public class BaseActivity extends RxAppCompatActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    @Nullable
    private ScreenAnalyticEvent mEvent;
    /**
     * String resource id resolved in onCreate; 0 when no string resource is named after the
     * canonical class name.
     */
    public int mActivityId;
    private EventBus mBus = EventBus.getDefault();
    @NonNull
    private Calendar mOptionMenuOpenTime = Calendar.getInstance();
    protected Toolbar mToolbar;

    public String getActivityTag() {
        return this.getClass().getSimpleName();
    }

    public String getActivityName() {
        // With no matching resource (id 0), analytics get "default" instead of a failed getString
        // lookup.
        return mActivityId == 0 ? "default" : getString(mActivityId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replace the stored intent so later getIntent calls see the newest extras, not those that
        // first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMMLeaks.fixFocusedViewLeak(getApplication());
        // getIdentifier returns 0 when nothing matches, and getActivityName relies on that.
        mActivityId = getResources()
                .getIdentifier(getClass().getCanonicalName(), "string", getPackageName());

        CoreData.getInstance().checkUserInPreferences();
        CoreData.getInstance().updateChefVenues();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop bracket the visible period; registering
        // twice without unregistering would make EventBus throw.
        mBus.register(this);
        ActiveActivitiesTracker.getInstance().activityStarted();
        if (!DataFromServerProvider.getInstance().networkIsAvailable(this)) {
            // no network connection message
            Toast.makeText(this, R.string.no_network_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location-based setup starts only once the geo permission is held.
        if (!GeoUtil.missedGeoPermission(this))
            CFPlotManager.initPlot(this);
        CoreCityProvider.
                getInstance().
                setListOfCFCitiesIfEmpty();
    }

    @Override
    @CallSuper
    public void
    onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                               @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, granted or denied, is turned into analytics events; @CallSuper
        // makes subclasses keep this.
        Analytics.trackSnowplowEvents(AnalyticHelper.createSnowplowEventFromPermissionResult(
                permissions,
                grantResults));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Reported under the resolved activity name, after the activity is told to finish.
        Analytics.postBackPressedEvent(getActivityName());
    }

    @Override
    protected void onStop() {
        // Unregister before super.onStop, in reverse of the order used in onStart.
        mBus.unregister(this);
        ActiveActivitiesTracker.getInstance().activityStopped();
        super.onStop();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // A menu reopened without a close in between posts no second view and keeps the first open
        // time.
        if (mEvent != ScreenAnalyticEvent.SETTINGS) {
            mEvent = ScreenAnalyticEvent.SETTINGS;
            Analytics.postScreenViewEvent(mEvent, null);
            mOptionMenuOpenTime = Calendar.getInstance();
        }
        return super.onMenuOpened(featureId, menu);
    }


    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        // Only a close that follows a tracked open posts the viewed event with its start time;
        // clearing mEvent lets the next open be tracked again.
        if (mEvent == ScreenAnalyticEvent.SETTINGS) {
            mEvent = null;
            Analytics.postScreenViewedEvent(ScreenAnalyticEvent.SETTINGS, null,
                    mOptionMenuOpenTime);
        }
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_terms_of_service:
                // terms of service page url and title
                invokeWebActivity(TermsOfServiceActivity.class, R.string.terms_of_service_url,
                        R.string.terms_of_service);
                break;
            case R.id.action_edit_profile:
                Intent intent = new Intent(this, EditProfileActivity.class);
                // SINGLE_TOP reuses an edit-profile instance already on top instead of stacking
                // another.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.action_promotions:
                startActivity(new Intent(this, PromotionsActivity.class));
                break;
            case R.id.action_notifications:
                startUserSettingsActivity(UserSettingType.NOTIFICATIONS);
                break;
            case R.id.action_interest:
                startActivity(new Intent(this, UserInterestActivity.class));
                break;
            case R.id.action_social:
                startUserSettingsActivity(UserSettingType.SOCIAL);
                break;
            case R.id.action_about:
                // about us page url and title
                invokeWebActivity(AboutAsActivity.class, R.string.about_us_url,
                        R.string.about_us);
                break;
            case R.id.action_log_out:
                logOut();
                break;
            case R.id.action_send_feedback:
                Analytics.postScreenViewEvent(ScreenAnalyticEvent.SEND_FEEDBACK, null);
                FeedbackManager.sendFeedback(this);
                break;
            default:
                // Unhandled items go to the superclass; every case handled here returns true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void startUserSettingsActivity(@NonNull UserSettingType settingsType) {
        Intent intent = new Intent(this, UserSettingsActivity.class);
        Bundle bundle = new Bundle();
        // The enum travels wrapped by Parceler, so the receiver must unwrap it with Parcels.unwrap
        // under the same key.
        Parcelable parcelableType = Parcels.wrap(settingsType);
        bundle.putParcelable(UserSettingsActivity.EXTRA_SETTINGS_TYPE, parcelableType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startChangeCityActivity() {
        Intent intent = new Intent(this, SearchCityActivity.class);
        startActivity(intent);
    }

    public void logOut() {
        // Tracked first so the event reads getUserId before userLogOut runs.
        trackLogOutAnalyticEvent();

        CoreData.getInstance().userLogOut(this);
        // After logout the user lands on the main screen at the MY_STUFF page.
        MainActivityProvider.startMainActivityWithSelectedItem(this, MainActivityPage.MY_STUFF,
                true);
    }

    private void trackLogOutAnalyticEvent() {
        SnowplowUnstructuredEvent event = SnowplowUnstructuredEvent
                .builder()
                .action(AnalyticActionEventType.SIGN_OUT)
                .value1(CoreData.getInstance().getUserId())
                .build();
        Analytics.trackSnowplowEvent(event);
    }

    /**
     * url and title are string resource ids, resolved here into the two extras the web screen
     * reads; an id that is not a string resource makes getString throw.
     */
    public void invokeWebActivity(Class c, int url, int title) {
        Intent intent = new Intent(this, c);
        intent.putExtra("com.aldanor.webview.extras.EXTRAS_URL", getResources().getString(url));
        intent.putExtra("com.aldanor.webview.extras.EXTRAS_TITLE", getResources().getString(title));
        startActivity(intent);
    }

    /**
     * Each bus event the activity receives is passed to the menu manager, CoreData and TagManager,
     * in that order.
     */
    public void onEvent(@NonNull BaseEvent event) {
        ActivityMenuManager.onEvent(event);
        CoreData.getInstance().onEvent(event);
        TagManager.getInstance().onEvent(event);
    }

    /**
     * Must run after the content view is set; layouts without R.id.toolbar leave mToolbar null and
     * the action bar untouched.
     */
    protected void initToolbar() {
        mToolbar = ((Toolbar) findViewById(R.id.toolbar));
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Null until initToolbar runs, or when the layout has no toolbar.
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
