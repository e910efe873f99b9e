package com.aldanor.detail_screens.chefprofile.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class ChefAboutPageFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  private static final ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();
  /**
   * Creates a builder for a fragment of type {@link ChefAboutPageFragment}.
   *
   * @param chef  type:  Chef  nullable : false
   * @param isProfileView  type:  boolean  nullable : false
   * @param parentTag  type:  String  nullable : false
   */
  public ChefAboutPageFragmentBuilder(@NonNull Chef chef, boolean isProfileView, @NonNull String parentTag) {
    // The chef goes through the Parceler bundler. The flag under this key is what injectArguments
    // checks for.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef",true);
    bundler.put("chef", chef,mArguments);
    // Plain values go straight into the Bundle under their field names.
    mArguments.putBoolean("isProfileView", isProfileView);
    mArguments.putString("parentTag", parentTag);
  }

  /**
   * Injects the arguments, that are previously set via {@link ChefAboutPageFragmentBuilder} into the given fragment {@link ChefAboutPageFragment}.
   */
  public static final void injectArguments(@NonNull ChefAboutPageFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // Arguments are checked one by one. The first missing one throws and leaves the later fields
    // unset.
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
      throw new IllegalStateException("required argument chef is not set");
    }
    f.mChef = (Chef)(bundler.get("chef",args));

    if(!args.containsKey("parentTag")) {
      throw new IllegalStateException("required argument parentTag is not set");
    }
    // parentTag must match the tag of the parent's full-details event, or that event is ignored.
    f.parentTag = (args.getString("parentTag"));

    if(!args.containsKey("isProfileView")) {
      throw new IllegalStateException("required argument isProfileView is not set");
    }
    // The containsKey guard is needed because getBoolean returns false for an absent key.
    f.isProfileView = (boolean)(args.getBoolean("isProfileView"));
  }

  @NonNull
  public ChefAboutPageFragment build() {
    ChefAboutPageFragment f = new ChefAboutPageFragment();
    f.setArguments(mArguments);
    return f;
  }
}
