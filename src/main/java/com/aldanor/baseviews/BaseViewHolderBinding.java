package com.aldanor.baseviews;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldanor.AldanorApp;

/**
 * Base binding ViewHolder for RecyclerView
 * @param <B> - тип binding для layout ViewHolder`a
 * @param <D> - тип дата, которую принимает ViewHolder
 */
public abstract class BaseViewHolderBinding<B extends ViewDataBinding, D> extends RecyclerView.ViewHolder implements View.OnClickListener {
    //binding для layout ViewHolder`a
    @NonNull
    private B mBinding;

    /**
     * Binds the item view and makes the whole row clickable. Subclasses react by overriding
     * onClick.
     */
    public BaseViewHolderBinding(@NonNull View itemView)
    {
        super(itemView);

        mBinding = DataBindingUtil.bind(itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Заполнение данными ViewHolder`a
     * @param data - дата, которую принимает ViewHolder
     */
    public abstract void setData(D data);

    /**
     * Обработка клика по ViewHolder`у
     * @param view - View, на которой произошел клик
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Геттер для binding
     * @return - binding для layout ViewHolder`a
     */
    @NonNull
    public B getBinding() {
        return mBinding;
    }

    /**
     * Get string by resource id
     * @param id - string id
     * @return string
     */
    @NonNull
    protected String getString(@StringRes int id)
    {
        // Uses the application context, so strings resolve without the holder's view.
        return AldanorApp.getContext().getString(id);
    }

}
