package com.aldanor.detail_screens.chefprofile;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

/**
 * The builder to create new instances for the {@link ChefProfileFragment}.
 * <br><br>
 * The following arguments are required:
 * <ul>
 * <li><code>chef</code>: <em>com.aldanor.data.chef.Chef</em></li>
 * </ul>
 * 
 */
public final class ChefProfileFragmentBuilder {

  private final Bundle mArguments;

  public ChefProfileFragmentBuilder(@NonNull com.aldanor.data.chef.Chef chef) {
    mArguments = new Bundle();
    // This marker key, not "chef" itself, is what injectArguments checks for, so the two strings
    // must stay identical.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef", true);
    ChefProfileFragmentBuilder.bundler.put("chef", (com.aldanor.data.chef.Chef) chef, mArguments);
  }

  @NonNull
  public static ChefProfileFragment newChefProfileFragment(@NonNull com.aldanor.data.chef.Chef chef) {
    return new ChefProfileFragmentBuilder(
      (com.aldanor.data.chef.Chef) chef
    )
    .build();
  }

  /**
   * Inject the supplied arguments of this builder into the fields of the destination object
   * 
   * @param target Target object where the arguments should be injected into (its fields)
   */
  public static final void injectArguments(@NonNull ChefProfileFragment target) {
    // Throws IllegalStateException when the fragment was created without this builder or without a
    // chef.
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
      throw new IllegalStateException("required argument chef is not set");
    }
    // Overwrites any chef already set on the target.
    target.mChef = (com.aldanor.data.chef.Chef) ChefProfileFragmentBuilder.bundler.get("chef", args);
  }

  /**
   * Creates a new Fragment based on this builder
   * 
   * @return The Fragment with the injected and passed arguments
   */
  @NonNull
  public ChefProfileFragment build() {
    // Every build() attaches the same mArguments Bundle, so fragments built twice from one builder
    // share it.
    ChefProfileFragment fragment = new ChefProfileFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  private final static ParcelerArgsBundler bundler = new ParcelerArgsBundler();
}
