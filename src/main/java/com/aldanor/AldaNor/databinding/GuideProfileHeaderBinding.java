/*
 * Binds a guide's profile header: the guide's description, an optional link description, and an
 * included image-title-share header that receives the guide, its sponsored flag and the image
 * click handler. Setting the guide or the click handler raises a dirty bit, and executeBindings
 * reads the guide once, works out whether the link line is shown, and pushes the values to the
 * views and the included binding. The pass then runs the included binding's own pending work.
 * State is shared through mDirtyFlags under the binding's lock, and the included binding is
 * invalidated and checked together with this one.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BindingTags;
import com.aldanor.data.guide.Guide;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;

public class GuideProfileHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the included header inside the root (slot 0) lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"detail_screens_image_title_share_header"}, new int[]{3}, new int[]{R.layout.detail_screens_image_title_share_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TextView guideDesc;
    @Nullable
    private final DetailScreensImageTitleShareHeaderBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView urlLinkDesc;
    // variables
    @Nullable
    private Guide mGuide;
    @Nullable
    private OpenFullScreenClickHandler mOnimageclick;

    /**
     * Every bit starts set until the constructor's invalidateAll replaces it with the full-refresh
     * bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public GuideProfileHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.guideDesc = (TextView) bindings[1];
        this.guideDesc.setTag(null);
        this.mboundView0 = (DetailScreensImageTitleShareHeaderBinding) bindings[3];
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.urlLinkDesc = (TextView) bindings[2];
        this.urlLinkDesc.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 guide mask and the 0x6 click mask, so a full
                // refresh rebinds every view.
                mDirtyFlags = 0x4L;
        }
        // The included header has its own flags and must be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending work here too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Raises 0x1, which every guide-derived step tests through the 0x5 mask.
     */
    public void setGuide(@Nullable Guide Guide) {
        this.mGuide = Guide;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Raises 0x2, which only the 0x6 step that forwards the handler to the included header tests.
     */
    public void setOnimageclick(@Nullable OpenFullScreenClickHandler onimageclick) {
        this.mOnimageclick = onimageclick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared in one locked step, so setters running during this pass take
            // effect on the next one.
            mDirtyFlags = 0;
        }
        int mGuideInt0VisibleInt8Gone = 0;
        com.aldanor.data.guide.Guide guide = mGuide;
        com.aldanor.detail_screens.OpenFullScreenClickHandler onimageclick = mOnimageclick;
        java.lang.String guideHtmlLinkDescription = null;
        java.lang.String guideDescription = null;
        boolean guideIsSponsored = false;
        boolean guideHtmlLinkDescriptionJavaLangObjectNullTrueGuideHtmlLinkDescriptionIsEmpty = false;
        boolean guideHtmlLinkDescriptionJavaLangObjectNullTrue = false;

        // 0x5 is 0x1 | 0x4; with a null guide the strings stay null and sponsored stays false, so
        // the link line ends up hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                if (guide != null) {
                    // read guide.getHtmlLinkDescription()
                    guideHtmlLinkDescription = guide.getHtmlLinkDescription();
                    // read guide.getDescription()
                    guideDescription = guide.getDescription();
                    // read guide.isSponsored()
                    guideIsSponsored = guide.isSponsored();
                }


                // read (guide.getHtmlLinkDescription()) == (null)
                guideHtmlLinkDescriptionJavaLangObjectNullTrue = (guideHtmlLinkDescription) == (null);
                // Records locally whether the link description is null (0x40) or present (0x20);
                // these bits live only in the local copy and never reach mDirtyFlags.
                if((dirtyFlags & 0x5L) != 0) {
                    if(guideHtmlLinkDescriptionJavaLangObjectNullTrue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // isEmpty is called only when the link is present, so a null link can never cause a
        // NullPointerException here.
        if ((dirtyFlags & 0x20L) != 0) {

                if (guideHtmlLinkDescription != null) {
                    // read guide.getHtmlLinkDescription().isEmpty()
                    guideHtmlLinkDescriptionJavaLangObjectNullTrueGuideHtmlLinkDescriptionIsEmpty = guideHtmlLinkDescription.isEmpty();
                }
        }
        // Example: null gives hidden, "" is present but empty and is also hidden, and any
        // non-empty text gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                // a missing link description counts as empty
                if (guideHtmlLinkDescriptionJavaLangObjectNullTrue) {
                    guideHtmlLinkDescriptionJavaLangObjectNullTrueGuideHtmlLinkDescriptionIsEmpty = true;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(guideHtmlLinkDescriptionJavaLangObjectNullTrueGuideHtmlLinkDescriptionIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // hide the link when there is no link description
                mGuideInt0VisibleInt8Gone = ((guideHtmlLinkDescriptionJavaLangObjectNullTrueGuideHtmlLinkDescriptionIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Visibility is set before the link text, and both come from the same guide read as the
        // description and the header values.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingTags.setLinksAntTwitterMentionsToTextView(this.guideDesc, guideDescription);
            this.mboundView0.setDetailData(guide);
            this.mboundView0.setIsSponsored(guideIsSponsored);

            this.urlLinkDesc.setVisibility(mGuideInt0VisibleInt8Gone);
            BindingTags.setTextAsLinkToTextView(this.urlLinkDesc, guideHtmlLinkDescription);
        }
        // 0x6 is 0x2 | 0x4, so the handler is forwarded after setOnimageclick or a full refresh
        // but not after setGuide alone.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView0.setClickHandler(onimageclick);
        }
        // Runs the included header's bindings now so it shows the guide values passed to it above
        // in this same pass.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): guide
        flag 1 (0x2L): onimageclick
        flag 2 (0x4L): null
        flag 3 (0x8L): link description shown
        flag 4 (0x10L): link description hidden
        flag 5 (0x20L): guide.htmlLinkDescription != null
        flag 6 (0x40L): guide.htmlLinkDescription == null
    flag mapping end*/
    @NonNull
    public static GuideProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GuideProfileHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.guide_profile_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GuideProfileHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag must match the layout
        if (!"layout/guide_profile_header_0".equals(view.getTag())) {
            // A view with no tag also fails this check and throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideProfileHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.guide == variableId) {
            setGuide((Guide) variable);
        }
        else if (com.aldanor.AldaNor.BR.onimageclick == variableId) {
            setOnimageclick((OpenFullScreenClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
