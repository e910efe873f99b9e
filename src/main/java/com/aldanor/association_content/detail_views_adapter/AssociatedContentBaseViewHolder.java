/*
 * A view holder that owns an AssociationContentObject built over its own item view and guards
 * against filling it twice. Associated content is filled only while the object's added flag is
 * false, and chefs only while this holder's own flag is false. Clearing resets both flags.
 */
package com.aldanor.association_content.detail_views_adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.aldanor.GdcAdvertViewHolder;
import com.aldanor.association_content.AssociationContentObject;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SaveLikeShare;

import java.util.ArrayList;

public class AssociatedContentBaseViewHolder<B extends ViewDataBinding, D extends SaveLikeShare> extends GdcAdvertViewHolder<B, D> {

    protected AssociationContentObject mAssociatedContentViewObject = null;
    private boolean mChefsAdded = false;

    public AssociatedContentBaseViewHolder(View itemView, String parentFragmentTag, String screenName, String pageName) {
        super(itemView, parentFragmentTag, screenName, pageName);
        mAssociatedContentViewObject = new AssociationContentObject(itemView, parentFragmentTag, itemView.getContext());
    }

    @Override
    protected String getAdKeywords() {
        // Returns null, so this holder supplies no ad keywords.
        return null;
    }

    public void setAssociatedContent(ArrayList<DataFromServer> associatedContent) {
        // A non-empty chef list filled first also sets the object's added flag, so content
        // arriving after it is ignored. Content filled first does not block chefs, which are then
        // appended to the same adapter.
        if (mAssociatedContentViewObject != null && !mAssociatedContentViewObject.isAssociatedContentAdded()) {
            mAssociatedContentViewObject.fillAssociatedContentFromList(associatedContent);
        }
    }

    public void setAssociatedChefs(ArrayList<DataFromServer> chefs) {
        if (mAssociatedContentViewObject != null && !mChefsAdded) {
            mAssociatedContentViewObject.fillAssociatedContentFromList(chefs);
            // Set even when the list was null or empty and nothing was filled, so later chef lists
            // are ignored until clearAssociatedContent runs.
            mChefsAdded = true;
        }
    }

    public void clearAssociatedContent(){
        if (mAssociatedContentViewObject != null) {
            mAssociatedContentViewObject.clearContent();
            mChefsAdded = false;
        }
    }
}
