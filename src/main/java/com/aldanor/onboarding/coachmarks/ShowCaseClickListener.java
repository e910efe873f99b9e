/*
 * Moves one ShowcaseView through a list of coach marks, one per button click, and records
 * screen-view analytics for each. coachmarkIndex is the position of the next coach mark in the
 * list. Once it passes the end, a click hides the overlay. Analytics are posted only after start()
 * has run for the current coach mark. setShowcaseView must be called before the first click.
 */
package com.aldanor.onboarding.coachmarks;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.aldanor.analytics.Analytics;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.Calendar;
import java.util.List;

public class ShowCaseClickListener implements View.OnClickListener {

    private final List<Coachmark> mCoachmarks;
    private ShowcaseView mShowcaseView;
    private Coachmark mCurrentCoachmark;
    private Calendar showStartedTime;
    private int coachmarkIndex;
    private boolean started;

    public ShowCaseClickListener(@NonNull  List<Coachmark> coachmarks,
                                 @NonNull Coachmark currentCoachmark) {
        mCoachmarks = coachmarks;
        mCurrentCoachmark = currentCoachmark;
    }

    @Override
    public void onClick(View v) {

        Coachmark nextCoachmark = null;

        // With two remaining coach marks, clicks one and two show indices 0 and 1, and the third
        // click hides the overlay.
        if (coachmarkIndex <= mCoachmarks.size() - 1) {
            nextCoachmark = mCoachmarks.get(coachmarkIndex);

            if (nextCoachmark != null) {
                // Before start(), the overlay still advances, but no start or finish events are
                // posted.
                if (started) {
                    trackFinishAnalytics();
                    trackStartAnalytics(nextCoachmark);
                }
                mShowcaseView.setShowcase(nextCoachmark.getTargetView(), true);
                mShowcaseView.setContentText(nextCoachmark.getText());
                mShowcaseView.setButtonText(nextCoachmark.getButtonText());
            }
        } else {
            trackFinishAnalytics();
            // Cleared before hiding so the hide listener does not post the same event again.
            mCurrentCoachmark = null;
            mShowcaseView.hide();
        }

        // On the hide path nextCoachmark is still null, so the current coach mark stays cleared.
        mCurrentCoachmark = nextCoachmark;
        coachmarkIndex += 1;
    }

    private void trackStartAnalytics(@NonNull  Coachmark initialCoachmark) {
        Analytics.postScreenViewEvent(initialCoachmark.getScreenAnalyticEvent(), null);

        showStartedTime = Calendar.getInstance();
        started = true;

    }

    private void trackFinishAnalytics() {
        // Finish is posted only when a start time exists and a coach mark is current, which keeps
        // a second hide callback from posting again.
        if (showStartedTime != null && mCurrentCoachmark != null) {
            Analytics.postScreenViewedEvent(mCurrentCoachmark.getScreenAnalyticEvent(), null, showStartedTime);
        }
    }

    public void setShowcaseView(@NonNull ShowcaseView showcaseView) {
        mShowcaseView = showcaseView;
        mShowcaseView.setOnShowcaseEventListener(new OnShowcaseEventListener() {
            @Override
            public void onShowcaseViewHide(ShowcaseView showcaseView) {
                // Covers hiding by a touch outside the overlay as well, so the coach mark on
                // screen still gets its finish event.
                trackFinishAnalytics();
            }

            @Override
            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseViewShow(ShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

            }
        });
    }

    void start() {
        if (mCurrentCoachmark != null) {
            trackStartAnalytics(mCurrentCoachmark);
        }
    }
}
