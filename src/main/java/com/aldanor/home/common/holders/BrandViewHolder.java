/*
 * Binds a brand item. The base holder handles the tag settings and data first; then, for a
 * non-null brand, the brand and a click handler built from the fragment tag are set on the
 * binding.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.databinding.SceneBrandItemBinding;
import com.aldanor.data.brand.Brand;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class BrandViewHolder<B> extends GeneralListDataViewHolder<SceneBrandItemBinding, Brand> {

    public BrandViewHolder(final View itemView, final String tag, final boolean showTag) {
        super(itemView, tag, showTag);
    }

    @Override
    public void setData(@Nullable final Brand data) {
        super.setData(data);

        if (data == null) {
            return;
        }

        getBinding().setBrand(data);
        // A new click handler is created on every bind, not once in the constructor as the other
        // holders do.
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(getFragmentTag()));
    }
}
