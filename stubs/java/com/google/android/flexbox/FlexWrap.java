// Stand-in for the flexbox library's FlexWrap (com.google.android.flexbox); the served flexbox is AndroidX-only.
package com.google.android.flexbox;

/**
 * Whether items go on one line or wrap to new lines.
 */
public interface FlexWrap {

    int NOWRAP = 0;

    int WRAP = 1;
}
