package com.aldanor.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.launch.AppHost;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.newpost.casescreen.NewPostStartScreenActivity;
import com.aldanor.stats.StatsActivity;
import com.aldanor.useractivities.ActivitiesActivity;
import com.roughike.bottombar.BottomBar;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chef jobs: J35/J36 new post and dish review, J40 stats, J41 activity feed. */
@RunWith(RobolectricTestRunner.class)
public class ChefPostingTest {

    private BackendServer server;
    private AppTrail trail;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        trail = AppTrail.record();
        server = AppHost.startBackend();
        ChefSession.signIn();
        main = ChefSession.main(MainActivityPage.MY_STUFF);
        AppHost.follow(main, () -> SettingsTest.screen(main).contains("Rosa Marin"), 10000);
    }

    @After
    public void tearDown() {
        trail.retireAll();
        server.stop();
    }

    private static Activity open(Activity from, int menuItem, Class<? extends Activity> expected) throws Exception {
        ChefSession.pickMenuItem(from, menuItem);
        Activity a = AppHost.follow(from, () -> false, 500);
        assertEquals(expected, a.getClass());
        return a;
    }

    @Test
    public void chefStats() throws Exception {
        Activity stats = open(main, R.id.action_stats, StatsActivity.class);
        AppHost.follow(stats, () -> SettingsTest.screen(stats).contains("dish I reviewed"), 10000);
        String text = SettingsTest.screen(stats);
        assertTrue(text, text.contains("1 dish reviewed by a chef"));
        assertTrue(text, text.contains("1 dish I reviewed"));
    }

    @Test
    public void activityFeed() throws Exception {
        Activity activities = open(main, R.id.activity, ActivitiesActivity.class);
        RecyclerView list = activities.findViewById(R.id.recyclerView);
        AppHost.follow(activities, () -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertFalse(SettingsTest.screen(activities).contains("TABLE FOR ONE"));
    }

}
