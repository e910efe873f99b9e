/*
 * Binds the search "no result" row, which is a root LinearLayout plus one TextView found by id.
 * The constructor maps the view tree into an array and keeps the views. It then creates a single
 * click callback and marks the binding dirty, so the first executeBindings pass puts that callback
 * on the root. A click handler arrives through setClickHandler or setVariable, but it is read only
 * when a tap arrives, so swapping it never needs a view update. The inflate methods build the view
 * from the layout, while bind accepts only a view whose tag names this layout.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.search.SearchOnClickHandler;

public class SearchNoResultItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // search_city_text goes to slot 1 and the tagged root fills slot 0, which is why
        // mapBindings below is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.search_city_text, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView searchCityText;
    // variables
    @Nullable
    private SearchOnClickHandler mClickHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback32;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchNoResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.searchCityText = (TextView) bindings[1];
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        // This must run after mCallback32 is assigned, because the rebind it requests puts that
        // listener on the root.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. Bit 0x2 is the full-refresh bit that installs the click
     * listener; bit 0x1 (handler changed) needs no view work.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true while any dirty bit is set. executeBindings clears all of them in one
        // step, so it turns false after a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is accepted, and taps are then ignored. Bit 0x1 is set, but executeBindings only tests
     * 0x2, because the handler is looked up at click time.
     */
    public void setClickHandler(@Nullable SearchOnClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during the pass then
        // sets fresh bits and schedules another pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchOnClickHandler clickHandler = mClickHandler;

        // Only invalidateAll sets 0x2, so the listener is attached once per full invalidation and
        // not on each handler change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback32);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // ClickHandler
        SearchOnClickHandler clickHandler = mClickHandler;


        // The handler is read at tap time. If it is null the tap does nothing; otherwise
        // startFeedMeVenues runs.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.startFeedMeVenues();
        }
    }
    @NonNull
    public static SearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SearchNoResultItemBinding)DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.search_no_result_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchNoResultItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged "layout/search_no_result_item_0" passes. Any other tag, including null
        // (equals returns false), throws a RuntimeException that shows the tag.
        if (!"layout/search_no_result_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchNoResultItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.clickHandler is accepted. Any other id returns false and changes nothing. An
        // object that is not a SearchOnClickHandler fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.clickHandler == variableId) {
            setClickHandler((SearchOnClickHandler) variable);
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
