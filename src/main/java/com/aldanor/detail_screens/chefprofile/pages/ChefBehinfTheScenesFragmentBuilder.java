package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChefBehinfTheScenesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  private static final ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();
  /**
   * Creates a builder for a fragment of type {@link ChefBehinfTheScenesFragment}.
   *
   * @param chef  type:  Chef  nullable : false
   * @param isProfileView  type:  boolean  nullable : false
   */
  public ChefBehinfTheScenesFragmentBuilder(@NonNull Chef chef, boolean isProfileView) {
    // The chef is stored by the Parceler bundler, and this flag key marks it as present for
    // injectArguments.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef",true);
    bundler.put("chef", chef,mArguments);
    mArguments.putBoolean("isProfileView", isProfileView);
  }

  /**
   * Injects the arguments, that are previously set via {@link ChefBehinfTheScenesFragmentBuilder} into the given fragment {@link ChefBehinfTheScenesFragment}.
   */
  public static final void injectArguments(@NonNull ChefBehinfTheScenesFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // A missing argument fails at once with IllegalStateException instead of leaving mChef null.
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
      throw new IllegalStateException("required argument chef is not set");
    }
    f.mChef = (Chef)(bundler.get("chef",args));

    if(!args.containsKey("isProfileView")) {
      throw new IllegalStateException("required argument isProfileView is not set");
    }
    // Checked with containsKey because getBoolean returns false for an absent key.
    f.isProfileView = (boolean)(args.getBoolean("isProfileView"));
  }

  @NonNull
  public ChefBehinfTheScenesFragment build() {
    // Arguments are set before returning so injectArguments can read them later.
    ChefBehinfTheScenesFragment f = new ChefBehinfTheScenesFragment();
    f.setArguments(mArguments);
    return f;
  }
}
