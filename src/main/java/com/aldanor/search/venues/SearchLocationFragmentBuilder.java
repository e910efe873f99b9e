package com.aldanor.search.venues;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

/**
 * Builder for {@link com.aldanor.search.venues.SearchLocationFragment}.
 *
 */
public final class SearchLocationFragmentBuilder {
  /**
   * One bundler shared by every builder.
   */
  private static final  ParcelerArgsBundler bundler = new  ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for {@link com.aldanor.search.venues.SearchLocationFragment}.
   */
  public SearchLocationFragmentBuilder(@NonNull ScreenAnalyticEvent event) {
    mArguments = new Bundle();
    // This flag marks that the event was supplied. injectArguments checks only the flag; the event
    // itself is stored under "event".
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.event", true);
    bundler.put("event", event, mArguments);
  }

  /**
   * Inject the arguments and save them into 
   *  the fields of the annotated members of the supplied {@link com.aldanor.search.venues.SearchLocationFragment}.
   *
   * @param target
   *            for which the arguments will be injected
   * @throws java.lang.IllegalStateException
   * 	if no arguments were have been supplied 
   *  by the builder or the required arguments are missing
   */
  public static final void injectArguments(@NonNull SearchLocationFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if ((!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.event"))) {
      throw new IllegalStateException("required argument event is not set");
    }
    target.event =  (ScreenAnalyticEvent) bundler.get("event", args);
  }

  /**
   * Create the {@link com.aldanor.search.venues.SearchLocationFragment} instance.
   * @return build instance
   */
  @NonNull
  public SearchLocationFragment build() {
    SearchLocationFragment fragment = new SearchLocationFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
