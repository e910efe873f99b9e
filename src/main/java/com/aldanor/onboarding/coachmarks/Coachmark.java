/*
 * Holds one coach mark: the target view, its content text, its button text and the screen
 * analytics event posted while it is shown.
 */
package com.aldanor.onboarding.coachmarks;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class Coachmark {

    private final ViewTarget targetView;
    private final String text;
    private final String buttonText;
    /**
     * Not final, but the Lombok annotations generate getters only, so its value comes from the
     * all-args constructor.
     */
    private ScreenAnalyticEvent screenAnalyticEvent;

}
