// Stand-in for the flexbox library's FlexDirection (com.google.android.flexbox); the served flexbox is AndroidX-only.
package com.google.android.flexbox;

/**
 * The direction items are laid out in.
 */
public interface FlexDirection {

    /** Left to right, lines top to bottom. */
    int ROW = 0;
}
