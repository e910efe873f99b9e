/*
 * Base adapter for detail screens whose rows include an associated-content holder. It forwards
 * associated content, chef lists and clear requests to that one holder.
 */
package com.aldanor.association_content.detail_views_adapter;

import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.Chef;

import java.util.ArrayList;
import java.util.List;

public class AssociatedContentBaseAdapter<T extends BaseViewHolderBinding> extends BaseRecyclerAdapterBinding<DataFromServer, T>{

    /**
     * Stays null unless a subclass assigns it, and while it is null the three forwarding methods
     * do nothing.
     */
    protected AssociatedContentBaseViewHolder mAssociatedContentBaseViewHolder;

    public AssociatedContentBaseAdapter(List<DataFromServer> dataList, String parentFragmentTag) {
        super(dataList, parentFragmentTag);
    }

    public void setAssociatedContent(ArrayList<DataFromServer> associatedContent) {
        if (mAssociatedContentBaseViewHolder != null) {
            mAssociatedContentBaseViewHolder.setAssociatedContent(associatedContent);
        }
    }

    public void setAssociatedChefs(ArrayList<Chef> associatedChefs) {
        if (mAssociatedContentBaseViewHolder != null) {
            // The raw cast passes the chef list as the holder's DataFromServer list without
            // copying it; the compiler does not check element types here.
            mAssociatedContentBaseViewHolder.setAssociatedChefs((ArrayList)associatedChefs);
        }
    }

    public void clearAssociatedContent() {
        if (mAssociatedContentBaseViewHolder != null) {
            mAssociatedContentBaseViewHolder.clearAssociatedContent();
        }
    }
}
