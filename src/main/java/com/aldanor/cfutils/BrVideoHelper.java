/*
 * Returns the first BrightcoveBasePlayerView found by a depth-first search of a view tree,
 * checking the view itself before its children in index order.
 */
package com.aldanor.cfutils;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.cfutils.view.BrightcoveBasePlayerView;

public class BrVideoHelper {

    @Nullable
    public static BrightcoveBasePlayerView findBrightcovePlayerView(@Nullable View view) {
        // Non-group views yield null at once, so a player view is only found if it is itself a
        // ViewGroup.
        if (view == null || !(view instanceof ViewGroup)) {
            return null;
        }

        if (view instanceof BrightcoveBasePlayerView) {
            return (BrightcoveBasePlayerView) view;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        BrightcoveBasePlayerView player = null;
        // The loop condition stops at the first child subtree that returns a player.
        for (int i = 0, len = viewGroup.getChildCount(); i < len && player == null; i++) {
            player = findBrightcovePlayerView(viewGroup.getChildAt(i));
        }

        return player;
    }

}
