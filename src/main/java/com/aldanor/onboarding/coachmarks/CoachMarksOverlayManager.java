/*
 * Shows a chain of coach marks in one ShowcaseView. The first coach mark is taken off the caller's
 * list and displayed. The rest of the list goes to a ShowCaseClickListener, which steps through
 * them on each button click. start() must be called after construction to begin analytics
 * tracking.
 */
package com.aldanor.onboarding.coachmarks;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brightcove.ima.R;
import com.aldanor.cfutils.DeviceParameters;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.List;

public class CoachMarksOverlayManager {

    private ShowCaseClickListener mClickListener;

    public CoachMarksOverlayManager(@Nullable List<Coachmark> coachmarks,
                                    @NonNull Activity activity) {
        // With no coach marks the constructor returns at once, and no overlay or listener is
        // created.
        if (coachmarks == null || coachmarks.isEmpty()) {
            return;
        }

        Coachmark currentCoachmark = coachmarks.get(0);
        ViewTarget viewTarget = currentCoachmark.getTargetView();

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(activity.getResources().getDimension(R.dimen.coach_mark_text_size));
        paint.setStrikeThruText(true);
        paint.setColor(Color.WHITE);

        // This changes the caller's list: after this call it holds only the coach marks still to
        // come, and the listener works through it.
        coachmarks.remove(0);

        try {

            ShowcaseView.Builder builder = new ShowcaseView.Builder(activity)
                    .withMaterialShowcase()
                    .setTarget(viewTarget)
                    .setContentText(currentCoachmark.getText())
                    .hideOnTouchOutside()
                    .setStyle(R.style.CoachMarkShowcaseTheme);

            mClickListener = new ShowCaseClickListener(coachmarks, currentCoachmark);
            // The click listener is attached only when more coach marks remain; with a single
            // coach mark the button keeps the ShowcaseView's own behaviour.
            if (!coachmarks.isEmpty()) {
                builder.setOnClickListener(mClickListener);
            }

            ShowcaseView showcaseView = builder.build();
            showcaseView.setButtonText(currentCoachmark.getButtonText());

            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            float density = DeviceParameters.getScreenDensity(activity);

            // These are dp values converted to pixels, pinning the button bottom-right. For
            // example, at density 2 the bottom margin is 152 px and the right margin 32 px.
            int margin = Math.round(76 * density);
            int margin2 = Math.round(16 * density);
            lps.setMargins(0, 0, margin2, margin);

            showcaseView.setButtonPosition(lps);

            if (showcaseView.getChildCount() > 0) {
                try {
                    // Child 0 is taken to be the ShowcaseView button; if it is another view type,
                    // the cast fails, is logged, and styling is skipped.
                    Button button = (Button) showcaseView.getChildAt(0);
                    if (button != null) {
                        button.setBackgroundColor(activity.getResources().getColor(R.color.coach_mark_button_background));
                        button.setTextColor(activity.getResources().getColor(R.color.white));
                        int hp = Math.round(density * 8);
                        button.setPadding(hp, 0, hp, 0);
                    }
                } catch (ClassCastException exception) {
                    exception.printStackTrace();
                }
            }

            mClickListener.setShowcaseView(showcaseView);
            showcaseView.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void start() {
        mClickListener.start();
    }

}
