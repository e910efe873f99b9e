/*
 * Activity that hosts a single NewPostStartScreenFragment, where the user chooses a kind of post.
 */
package com.aldanor.newpost.casescreen;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class NewPostStartScreenActivity extends SingleFragmentActivity {
  @Override
  public BaseFragment getNewFragmentInstance() {
    return new NewPostStartScreenFragment();
  }
}
