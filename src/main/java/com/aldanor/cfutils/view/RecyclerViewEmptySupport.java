/*
 * Keeps a RecyclerView and a separate empty-state view mutually exclusive. The list shows when its
 * adapter has items or when a loading callback returns true, and the empty view shows otherwise.
 * The empty view comes from setEmptyView, or from an id in the XML attributes that is looked up
 * among the ancestors in a runnable posted from the constructor. One adapter observer re-runs the
 * decision on every data notification, and setAdapter moves it from the old adapter to the new
 * one.
 */
package com.aldanor.cfutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.aldanor.AldaNor.R;

public class RecyclerViewEmptySupport extends RecyclerView {

    //region Ivars
    @IdRes
    private int emptyViewId ;
    /**
     * While this is null, showCorrectView changes nothing.
     */
    @Nullable private View emptyView;
    /**
     * Returning true keeps the list shown with zero items, so the empty view stays hidden during
     * loading.
     */
    @Nullable private Function<RecyclerView, Boolean> isInLoadingState;
    /**
     * A single instance, so setAdapter can unregister exactly this observer from a replaced
     * adapter.
     */
    @NonNull private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCorrectView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            showCorrectView(); }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            showCorrectView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            showCorrectView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            showCorrectView();
        }
    };

    @Nullable private Consumer<Integer> onVisibilityChangeListener;
    //endregion

    //region Constructors
    public RecyclerViewEmptySupport(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are bound first because initializeEmptyView reads emptyViewId.
     */
    public RecyclerViewEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bindAttributes(context, attrs);

        initializeEmptyView();
    }
    //endregion

    //region Customizing Attributes
    private void bindAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray emptyView = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewEmptySupport, 0, 0);
        // This is -1 when the attribute is absent, which initializeEmptyView treats as no id.
        emptyViewId = emptyView.getResourceId(0, -1);
        emptyView.recycle();
    }
    //endregion

    private void initializeEmptyView(){
        if (emptyViewId <= 0) {
            return;
        }
        // Look the empty view up once the parents are available
        post(() -> {
            // This also replaces any view passed to setEmptyView before the runnable ran, and sets
            // null when nothing is found.
            emptyView = findEmptyViewById(this, emptyViewId);
            if (emptyView != null) {
                showCorrectView();
            }
        });
    }

    /**
     * Searches each ancestor's whole subtree, climbing one level at a time, so the empty view may
     * be a sibling of the list or of any ancestor. Example: the list sits in a LinearLayout inside
     * a FrameLayout, and the empty view is a child of the FrameLayout. The LinearLayout search
     * fails and the next level finds it. The search stops with null at a parent that is missing or
     * is not a ViewGroup.
     */
    @Nullable
    private View findEmptyViewById(@Nullable View view, @IdRes int emptyViewId) {
        View emptyView = null;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                emptyView = ((ViewGroup) parent).findViewById(emptyViewId);
                if (emptyView == null) {
                    emptyView = findEmptyViewById((View)parent, emptyViewId);
                }
            }
        }
        return emptyView;
    }

    /**
     * Example: 0 items and no callback give the empty view VISIBLE and the list GONE, and 3 items
     * give the reverse. A null adapter counts as empty.
     */
    private void showCorrectView() {
        Adapter adapter = getAdapter();
        if (emptyView != null){
            boolean showContent = (adapter != null && adapter.getItemCount() > 0) || (isInLoadingState != null && isInLoadingState.apply(this));
            emptyView.setVisibility(showContent ? GONE : VISIBLE);
            // Routed through the overridden setVisibility, so the listener fires on every
            // evaluation even when nothing changes.
            RecyclerViewEmptySupport.this.setVisibility(showContent ? VISIBLE : GONE);
        }
    }

    //region Overrides
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null && oldAdapter != adapter) {
            try {
                oldAdapter.unregisterAdapterDataObserver(emptyObserver);
            } catch (IllegalStateException e) {
                // Not registered. Nothing to do here.
            }
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            try {
                adapter.registerAdapterDataObserver(emptyObserver);
            } catch (IllegalStateException e) {
                // Already registered. Nothing to do here.
            }
        }
        // Evaluates at once for the new adapter; a null adapter shows the empty view when one is
        // known.
        emptyObserver.onChanged();
    }
    //endregion

    //region Interface ways of communication
    public void setEmptyView(@Nullable View emptyView) {
        // No re-evaluation happens here; the new view is toggled at the next data notification,
        // setAdapter call or callback change.
        this.emptyView = emptyView;
    }

    public void setIsInLoadingStateCallback(@Nullable Function<RecyclerView, Boolean> isInLoadingState) {
        this.isInLoadingState = isInLoadingState;
        showCorrectView();
    }

    public void setOnVisibilityChangeListener(@Nullable Consumer<Integer> onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }
    //endregion

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (onVisibilityChangeListener != null) {
            onVisibilityChangeListener.accept(visibility);
        }
    }
}
