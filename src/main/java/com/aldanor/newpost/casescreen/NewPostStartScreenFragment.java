/*
 * Start screen of the new-post flow. It offers two choices, reviewing a dish or making another
 * post, and opens the matching activity for each. The dish choice opens a venue search for adding
 * a dish, while the other opens the post editor.
 */
package com.aldanor.newpost.casescreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aldanor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.search.venues.adddish.SearchVenuesActivityAddDish;

public class NewPostStartScreenFragment extends BaseFragment {

  @Override
  protected int getLayoutResource() {
    return R.layout.new_posts_case_fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The base class inflates the layout from getLayoutResource, so the views looked up below come
    // from new_posts_case_fragment.
    View root = super.onCreateView(inflater, container, savedInstanceState);

    LinearLayout dish = (LinearLayout) root.findViewById(R.id.review_dish);
    dish.setOnClickListener(view -> invokeDishChooser());

    LinearLayout post = (LinearLayout) root.findViewById(R.id.other_post);
    post.setOnClickListener(view -> invokeNewPostActivity());

    return root;
  }

  @Nullable
  @Override
  public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
    return ScreenAnalyticEvent.ADD_POST_SELECT_TYPE;
  }


  private void invokeDishChooser() {
    Intent intent = new Intent(getActivity(), SearchVenuesActivityAddDish.class);
    startActivity(intent);
  }

  private void invokeNewPostActivity() {
    startActivity(new Intent(getActivity(), NewPostActivity.class));
    // Finishing here removes the start screen, so Back from the post editor does not return to it;
    // the dish path keeps it open.
    getActivity().finish();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    if (menu != null) {
      // Clearing earlier items leaves this screen with no options-menu entries.
      menu.clear();
    }
  }
}
