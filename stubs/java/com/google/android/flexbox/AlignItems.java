// Stand-in for the flexbox library's AlignItems (com.google.android.flexbox); the served flexbox is AndroidX-only.
package com.google.android.flexbox;

/**
 * How the items of one line are placed across the line.
 */
public interface AlignItems {

    /** Items sit at the start (top) of their line. */
    int FLEX_START = 0;
}
