/*
 * Binds four variables to one search-result category row. Each setter stores its value, sets a
 * dirty bit under the lock and requests a rebind. executeBindings later reads the collected bits
 * and updates only the text views those bits affect. The count view's click listener is attached
 * once, on a full rebind. At click time that listener reads the current handler and data type, so
 * changing either one later needs no view update.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.AldaNor.BR;
import com.aldanor.data.ServerDataType;
import com.aldanor.home.search.SeeSearchCategoryDataClickHandler;

/**
 * Binds one category of the search results: its title, its result count and the horizontal list
 * of its items. A click on the count passes the category's data type to the click handler.
 */
public class ViewSearchItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the list, found by id; slots 1 and 2 are the title and count text views, which
        // the layout binds expressions to and which have no ids.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.contentList, 3);
    }

    // views
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private SeeSearchCategoryDataClickHandler mClickHandler;
    @Nullable
    private String mTitle;
    /**
     * Starts at 0, so a row whose count is never set shows "0".
     */
    private int mResultCount;
    @Nullable
    private ServerDataType mData;
    /**
     * Bit 0x1 is the click handler, 0x2 the title, 0x4 the result count, 0x8 the data type and
     * 0x10 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ViewSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentList = (RecyclerView) bindings[3];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set, so the first executeBindings attaches the listener
            // and fills both texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The handler is read only when a click happens, so no view changes with it.
     */
    public void setClickHandler(@Nullable SeeSearchCategoryDataClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setResultCount(int ResultCount) {
        this.mResultCount = ResultCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.resultCount);
        super.requestRebind();
    }

    /**
     * The data type is read only when a click happens, so no view changes with it.
     */
    public void setData(@Nullable ServerDataType Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Returns true for the four declared ids and false otherwise; for resultCount the Object is
     * unboxed to int, so a null or non-Integer value throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((SeeSearchCategoryDataClickHandler) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.resultCount == variableId) {
            setResultCount((int) variable);
        }
        else if (BR.data == variableId) {
            setData((ServerDataType) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read once after the flags are taken, so a setter that runs later marks
        // its bit again for the next pass.
        String title = mTitle;
        int resultCount = mResultCount;
        String stringValueOfResultCount = null;

        // 0x14: the result count changed or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            stringValueOfResultCount = String.valueOf(resultCount);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // 0x12 is the title bit plus the full-rebind bit. Example: setTitle then setResultCount
        // before a frame leaves the flags at 0x6; both texts update, and since 0x6 & 0x10 is 0 the
        // listener is not reattached.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // String.valueOf turns a count of 12 into "12".
            TextViewBindingAdapter.setText(this.mboundView2, stringValueOfResultCount);
        }
    }

    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        SeeSearchCategoryDataClickHandler clickHandler = mClickHandler;
        ServerDataType data = mData;

        // A click with no handler is ignored.
        if (clickHandler != null) {
            // The data type is passed through even when it is null.
            clickHandler.onDetailDataClick(data);
        }
    }

    @NonNull
    public static ViewSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates view_search_item with the default binding component; the cast holds because
        // that layout produces this binding class.
        return (ViewSearchItemBinding) DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.view_search_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSearchItemBinding(bindingComponent, view);
    }
}
