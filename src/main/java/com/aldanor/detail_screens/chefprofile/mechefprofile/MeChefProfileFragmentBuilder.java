package com.aldanor.detail_screens.chefprofile.mechefprofile;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldanor.data.chef.Chef;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class MeChefProfileFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  private static final ParcelerArgsBundler bundler = new com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler();
  /**
   * Creates a builder for a fragment of type {@link MeChefProfileFragment}.
   *
   * @param chef  type:  Chef  nullable : false
   */
  public MeChefProfileFragmentBuilder(@NonNull Chef chef) {
    // This flag key records that chef was set. injectArguments checks the key, not the chef value.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef",true);
    bundler.put("chef", chef,mArguments);
  }


  /**
   * Build a new Instance of the fragment {@link MeChefProfileFragment} with the data you provided via the builder.
   */
  @NonNull
  public static MeChefProfileFragment newMeChefProfileFragment(@NonNull Chef chef) {
    return new MeChefProfileFragmentBuilder(chef).build();
  }

  /**
   * Injects the arguments, that are previously set via {@link MeChefProfileFragmentBuilder} into the given fragment {@link MeChefProfileFragment}.
   */
  public static final void injectArguments(@NonNull MeChefProfileFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      // Thrown when the fragment was made without build(), for example through its bare
      // constructor.
      throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chef")) {
      throw new IllegalStateException("required argument chef is not set");
    }
    f.mChef = (Chef)(bundler.get("chef",args));
  }

  @NonNull
  public MeChefProfileFragment build() {
    MeChefProfileFragment f = new MeChefProfileFragment();
    // Hands over this builder's own Bundle, so repeated build() calls share it.
    f.setArguments(mArguments);
    return f;
  }
}
