/*
 * Abstract base shared by the detail-screen activities, adding nothing to SingleFragmentActivity.
 */
package com.aldanor.detail_screens;

import com.aldanor.baseviews.SingleFragmentActivity;

public abstract class BaseDetailActivity extends SingleFragmentActivity {
}
