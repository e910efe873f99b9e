/*
 * Shows one BaseFragment in R.id.container and routes toolbar, back, permission and analytics
 * handling around it. onCreate sets the layout and toolbar, then creates a new fragment on a first
 * launch or finds the existing one by tag after recreation. It places that fragment with a replace
 * transaction, or finishes the activity if there is none. At most one start flag from the intent
 * (like, save or share) is passed to the fragment. onResume and onPause post the screen view
 * events, and the time between them is measured from the start time recorded in onResume.
 */
package com.aldanor.baseviews;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.aldanor.BaseActivity;
import com.aldanor.R;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;

import java.util.Calendar;

/**
 * Extension for BaseActivity with BaseFragment inside
 * @see BaseFragment
 */
public abstract class SingleFragmentActivity extends BaseActivity
{
    /**
     * These three are intent extra keys. onCreate checks them in the order like, save, share and
     * applies only the first one present.
     */
    public static final String START_LIKE_EVENT = "SingleFragmentActivityStartLikeEvent";
    public static final String START_SAVE_EVENT = "SingleFragmentActivityStartSaveEvent";
    public static final String START_SHARE_EVENT = "SingleFragmentActivityStartShareEvent";

    public static final String TAG = SingleFragmentActivity.class.getSimpleName();

    /**
     * Set in onResume only when there is a screen analytic event, and passed to onPause's event as
     * the start time.
     */
    private Calendar mScreenShowStartTime;//время начала показа экрана
    /**
     * Public and null until onCreate assigns it; the lifecycle methods below check it for null.
     */
    public BaseFragment mFragment = null;//основной фрагмент экрана

    protected @LayoutRes
    int getResActivityLayout() {
        return R.layout.singlefrag_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getResActivityLayout());

        initToolbar();
        setDataToolbar();

        FragmentManager fm = getSupportFragmentManager();
        // On a first launch a new fragment is built. After recreation the FragmentManager has
        // already restored it under the tag used by replace.
        if (savedInstanceState == null) mFragment = getNewFragmentInstance();
        else mFragment = (BaseFragment) fm.findFragmentByTag(getFragmentTag());

        if (mFragment != null) {
            // The same getFragmentTag value keys both the replace and the lookup above, so the two
            // must match.
            fm.beginTransaction().replace(R.id.container, mFragment, getFragmentTag())
                    .commit();

            if (getIntent() != null) {
                // The else-if chain applies one flag only: with both like and save extras, only
                // like reaches the fragment.
                if (getIntent().hasExtra(START_LIKE_EVENT)) {
                    mFragment.setStartLike(getIntent().getBooleanExtra(START_LIKE_EVENT, false));
                } else if (getIntent().hasExtra(START_SAVE_EVENT)) {
                    mFragment.setStartSave(getIntent().getBooleanExtra(START_SAVE_EVENT, false));
                } else if (getIntent().hasExtra(START_SHARE_EVENT))
                {
                    mFragment.setStartShare(getIntent().getBooleanExtra(START_SHARE_EVENT, false));
                }
            }
        }else {
            ifFragmentIsNull();
        }
    }

    /**
     * By default the activity closes when no fragment is available; subclasses can override this.
     */
    protected void ifFragmentIsNull()
    {
        finish();
    }

    /**
     * Get AnalyticEvent for current screen. It tracks screen appearing.
     *
     * @return null in the default implementation
     */
    @Nullable
    public ScreenAnalyticEvent getScreenViewAnalyticEvent()
    {
        // A null event turns off the timed screen events in onResume and onPause.
        return null;
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        if(mFragment == null) return;

        // A null id skips only the first event; the id is still passed, null or not, to the timed
        // event below.
        String mainDataId = mFragment.getMainDataId();
        if(mainDataId != null)
            Analytics.postScreenViewedEvent(getActivityTag(), mainDataId);

        ScreenAnalyticEvent analyticEvent = getScreenViewAnalyticEvent();
        if(analyticEvent != null)
        {
            // Recorded here so that onPause can report how long the screen was shown.
            mScreenShowStartTime = Calendar.getInstance();
            Analytics.postScreenViewEvent(analyticEvent, mainDataId);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        ScreenAnalyticEvent analyticEvent = getScreenViewAnalyticEvent();
        if(mFragment != null && analyticEvent != null)
            Analytics.postScreenViewedEvent(analyticEvent, mFragment.getMainDataId(), mScreenShowStartTime);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Analytics.postBackPressedEvent(getActivityTag());
        // Runs after the normal back handling. The fragment's scene event is posted 100 ms later
        // on the looper of the calling thread.
        if (mFragment != null && mFragment.isAdded() && mFragment.isNotifyScene()) {
            new Handler().postDelayed(() -> mFragment.sendEventToScene(), 100);
        }
    }

    /**
     * Инициализация AppBar.
     * @see #initToolbar()
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean isOk = super.onCreateOptionsMenu(menu);

        // setupToolbar clears the title and logo here, which includes the title set by
        // setDataToolbar in onCreate, unless a subclass overrides it.
        if (mToolbar != null) setupToolbar();

        return isOk;
    }

    protected void setupToolbar()
    {
        mToolbar.setTitle("");
        mToolbar.setLogo(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId())
        {
            // The toolbar's up button goes through onBackPressed, so the back analytics and the
            // scene notification also run.
            case android.R.id.home:
                onBackPressed();
                result = true;

                break;
            default:
                result = super.onOptionsItemSelected(item);

                break;
        }

        return result;
    }

    /**
     * Заполнение данными AppBar
     */
    public void setDataToolbar()
    {
        // The title is set only when the action bar, its themed context and the toolbar all exist.
        if(getSupportActionBar() != null && getSupportActionBar().getThemedContext() != null && mToolbar != null)
        {
            mToolbar.setTitle(getToolbarTitle());
        }
    }

    protected String getToolbarTitle()
    {
        return "";
    }
    /**
     * Create new fragment
     * @return - new fragment
     */
    public abstract BaseFragment getNewFragmentInstance();

    /**
     * Defaults to the activity tag; onCreate uses it both to place and to find the fragment.
     */
    public String getFragmentTag() {
        return getActivityTag();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are also passed on directly to the hosted fragment.
        if (mFragment != null)
            mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
