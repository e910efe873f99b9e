// Stand-in for the BottomBar library's OnTabSelectListener (com.roughike.bottombar), which no registry serves here.
package com.roughike.bottombar;

/**
 * Told when another tab of a {@link BottomBar} becomes the selected one.
 */
public interface OnTabSelectListener {

    void onTabSelected(int tabId);
}
