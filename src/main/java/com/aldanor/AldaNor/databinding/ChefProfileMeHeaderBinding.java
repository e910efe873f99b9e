/*
 * Holds the views of a chef's own profile header and binds two values into them. A chef's full
 * name goes into the name TextView, and the chef itself is handed to the included bio binding; a
 * user's profile image is loaded into the circular image. mDirtyFlags uses bit 0x2 for the chef,
 * 0x4 for the user and 0x8 for a full refresh, and each pass reads and clears it under
 * synchronized(this). Four included layouts, the save/like/share bar, the bio text, the
 * association holder and the more button, are child bindings that are invalidated, polled and
 * executed along with this one. Views with no bound expressions, such as the save button and the
 * venue, accolade, review, post and list holders, are exposed only for lookup.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.data.chef.Chef;
import com.aldanor.data.user.User;
import com.aldanor.data.user.UserImage;

public class ChefProfileMeHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots. The more button is included under slot 4 and bound at slot 8; the bar,
        // bio and association holder are included under slot 1 and bound at slots 5, 6 and 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(4, new String[] {"more_button"}, new int[] {8}, new int[] {com.aldanor.AldaNor.R.layout.more_button});
        sIncludes.setIncludes(1, new String[] {"save_like_share_bar", "chef_profile_bio_text_view", "association_content_holder"}, new int[] {5, 6, 7}, new int[] {com.aldanor.AldaNor.R.layout.save_like_share_bar, com.aldanor.AldaNor.R.layout.chef_profile_bio_text_view, com.aldanor.AldaNor.R.layout.association_content_holder});
        // Views found by resource id rather than by slot tag occupy slots 9 to 14; they carry no
        // expressions, so the constructor leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.button_save, 9);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chef_venues_layout, 10);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chef_accolades_layout, 11);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chef_profile_reviews_holder, 12);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chef_profile_posts_holder, 13);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.chef_text_lists, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomAnimateLayout;
    @NonNull
    public final android.widget.Button buttonSave;
    @NonNull
    public final android.widget.LinearLayout chefAccoladesLayout;
    @Nullable
    public final com.aldanor.AldaNor.databinding.ChefProfileBioTextViewBinding chefBioLayout;
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView chefImageView;
    @NonNull
    public final android.widget.LinearLayout chefProfilePostsHolder;
    @NonNull
    public final android.widget.LinearLayout chefProfileReviewsHolder;
    @NonNull
    public final android.widget.TextView chefTextLists;
    @NonNull
    public final android.widget.TextView chefTextName;
    @NonNull
    public final android.widget.LinearLayout chefVenuesLayout;
    @NonNull
    public final android.widget.LinearLayout dishProfileHeaderView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding mboundView1;
    @Nullable
    private final com.aldanor.AldaNor.databinding.AssociationContentHolderBinding mboundView11;
    @Nullable
    private final com.aldanor.AldaNor.databinding.MoreButtonBinding mboundView4;
    // variables
    @Nullable
    private Chef mChef;
    @Nullable
    private User mUser;
    /**
     * -1L marks everything dirty until the constructor's invalidateAll sets the full-refresh bit
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public ChefProfileMeHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slot 4 is a plain LinearLayout that is also the parent of the included more button, so
        // it is cast here and its child binding comes from slot 8.
        this.bottomAnimateLayout = (android.widget.LinearLayout) bindings[4];
        this.bottomAnimateLayout.setTag(null);
        this.buttonSave = (android.widget.Button) bindings[9];
        this.chefAccoladesLayout = (android.widget.LinearLayout) bindings[11];
        this.chefBioLayout = (com.aldanor.AldaNor.databinding.ChefProfileBioTextViewBinding) bindings[6];
        setContainedBinding(this.chefBioLayout);
        this.chefImageView = (com.github.siyamed.shapeimageview.CircularImageView) bindings[2];
        this.chefImageView.setTag(null);
        this.chefProfilePostsHolder = (android.widget.LinearLayout) bindings[13];
        this.chefProfileReviewsHolder = (android.widget.LinearLayout) bindings[12];
        this.chefTextLists = (android.widget.TextView) bindings[14];
        this.chefTextName = (android.widget.TextView) bindings[3];
        this.chefTextName.setTag(null);
        this.chefVenuesLayout = (android.widget.LinearLayout) bindings[10];
        // Slot 1 is the header LinearLayout that hosts three includes, while the root at slot 0 is
        // a FrameLayout.
        this.dishProfileHeaderView = (android.widget.LinearLayout) bindings[1];
        this.dishProfileHeaderView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.aldanor.AldaNor.databinding.SaveLikeShareBarBinding) bindings[5];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.aldanor.AldaNor.databinding.AssociationContentHolderBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView4 = (com.aldanor.AldaNor.databinding.MoreButtonBinding) bindings[8];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used in executeBindings, 0xa and 0xc, so one full
                // refresh re-runs the chef and user branches together.
                mDirtyFlags = 0x8L;
        }
        // All four children keep their own dirty state, separate from this binding's flags, so
        // each is invalidated on its own.
        mboundView1.invalidateAll();
        chefBioLayout.invalidateAll();
        mboundView11.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If any child has pending work, the whole header reports pending; the checks return early
        // in declaration order.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (chefBioLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are claimed and cleared in one locked step, so a change that
            // arrives mid-pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Chef chef = mChef;
        boolean userImageNotNull = false;
        User user = mUser;
        UserImage userImage = null;
        String userImageProfile = null;
        String chefChefFullName = null;

        // Mask 0xa is the chef bit 0x2 or the refresh bit 0x8. Example: flags of 0x4 from a user
        // change alone skip this block and also skip the push below, so the name view keeps its
        // previous text.
        if ((dirtyFlags & 0xaL) != 0) {
                if (chef != null) {
                    // read chef.chefFullName
                    chefChefFullName = chef.getChefFullName();
                }
        }
        // Mask 0xc is the user bit 0x4 or the refresh bit 0x8. A null user and a user without an
        // image both end with a null profile passed to loadUserImage.
        if ((dirtyFlags & 0xcL) != 0) {
                if (user != null) {
                    // read user.image
                    userImage = user.getImage();
                }
                // user.image != null
                userImageNotNull = (userImage) != (null);
        // Bits 0x20 and 0x10 record which way the user image null test went.
        if((dirtyFlags & 0xcL) != 0) {if(userImageNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }

            // read user.image != null ? user.image.profile : null
            userImageProfile = ((userImageNotNull) ? userImage.getProfile() : null);
        }


        if ((dirtyFlags & 0xaL) != 0) {
            // The bio child receives the whole chef, null included, before it is executed by
            // executeBindingsOn further down.
            this.chefBioLayout.setChef(chef);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chefTextName, chefChefFullName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.aldanor.baseviews.BindingTags.loadUserImage(this.chefImageView, userImageProfile);
        }
        // Children are executed after this binding has pushed its own values, including the chef
        // handed to the bio binding above.
        executeBindingsOn(mboundView1);
        executeBindingsOn(chefBioLayout);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView4);
    }

    @NonNull
    public static ChefProfileMeHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag; a missing or different tag throws before
        // construction.
        if (!"layout/chef_profile_me_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChefProfileMeHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
