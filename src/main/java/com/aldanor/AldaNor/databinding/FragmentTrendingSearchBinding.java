/*
 * Binds the trending-search screen: a title formatted from the search term and city name, plus two
 * included error-layout bindings nested inside a frame and a linear layout. Setting either string
 * marks a dirty bit and schedules a rebind, and executeBindings later formats the title once and
 * passes the pass on to both included bindings. State is shared through mDirtyFlags under the
 * binding's lock, so setters and the binding pass may run on different threads. Instances come
 * from bind(), which checks the root view's layout tag before building.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.view.RecyclerViewEmptySupport;

public class FragmentTrendingSearchBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 8 binding slots; the include inside view slot 2 lands in slot 4 (emptyView)
        // and the one inside slot 1 lands in slot 5 (mboundView11).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"feedme_error"}, new int[]{4}, new int[]{R.layout.feedme_error});
        sIncludes.setIncludes(1, new String[]{"feedme_error"}, new int[]{5}, new int[]{R.layout.feedme_error});
        // Views that carry an id but no bound expression get their own slots, 6 and 7, so they can
        // still be exposed as typed fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerViewVer, 7);
    }
    // views
    @Nullable
    public final FeedmeErrorBinding emptyView;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final FeedmeErrorBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final LinearLayout recyclerHolder;
    @NonNull
    public final RecyclerViewEmptySupport recyclerViewVer;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private String mCityName;
    @Nullable
    private String mSearch;

    /**
     * Starts with every bit set so nothing reads as clean before the constructor's invalidateAll
     * narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentTrendingSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills an 8-entry array indexed by the slot numbers above; every cast below depends on
        // that slot layout matching the layout file.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyView = (FeedmeErrorBinding) bindings[4];
        setContainedBinding(this.emptyView);
        this.mboundView1 = (FrameLayout) bindings[1];
        // Clears the tag that was used to locate this view, leaving the view's tag free once the
        // binding holds a direct reference.
        this.mboundView1.setTag(null);
        this.mboundView11 = (FeedmeErrorBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerHolder = (LinearLayout) bindings[0];
        this.recyclerHolder.setTag(null);
        this.recyclerViewVer = (RecyclerViewEmptySupport) bindings[7];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);

        // Forces a first binding pass so the title is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 0x8 lies inside the 0xe mask used in
                // executeBindings, so any dropped 0x2 or 0x4 bit would have led to the same work.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own dirty flags, so they must be invalidated separately
        // or their views would stay stale.
        emptyView.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either included binding still has dirty
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the value before raising flag 0x2, so the next executeBindings reads the new city
     * name; the actual text update waits for that pass.
     */
    public void setCityName(@Nullable String cityName) {
        this.mCityName = cityName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Same pattern as setCityName but raises 0x4; both strings feed the same title, so changing
     * either one reformats it.
     */
    public void setSearch(@Nullable String search) {
        this.mSearch = search;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during this pass
        // raises bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityName = mCityName;
        java.lang.String search = mSearch;
        java.lang.String titleJavaLangObjectNullTitleJavaLangObjectNullCityNameStringFormatR1oCityNameSearchJavaLangObjectNullCityNameSearchJavaLangStringFormat = null;

        // 0xe is 0x2 | 0x4 | 0x8; for example setSearch alone leaves 0x4, and 0x4 & 0xe is 0x4, so
        // the title is rebuilt.
        if ((dirtyFlags & 0xeL) != 0) {



                // format the title string with the search term and the city name
                titleJavaLangObjectNullTitleJavaLangObjectNullCityNameStringFormatR1oCityNameSearchJavaLangObjectNullCityNameSearchJavaLangStringFormat = String.format(title.getResources().getString(R.string.trending_search_title_format), search, cityName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.title, titleJavaLangObjectNullTitleJavaLangObjectNullCityNameStringFormatR1oCityNameSearchJavaLangObjectNullCityNameSearchJavaLangStringFormat);
        }
        // Runs the included layouts' own pending bindings within this same pass.
        executeBindingsOn(emptyView);
        executeBindingsOn(mboundView11);
    }
    /* flag mapping
        flag 1 (0x2L): cityName
        flag 2 (0x4L): search
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static FragmentTrendingSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag must match the layout
        if (!"layout/fragment_trending_search_0".equals(view.getTag())) {
            // A view with no tag also fails here, because the equals check is made on the expected
            // string.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTrendingSearchBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.aldanor.AldaNor.BR.cityName == variableId) {
            setCityName((String) variable);
        }
        else if (com.aldanor.AldaNor.BR.search == variableId) {
            setSearch((String) variable);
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
