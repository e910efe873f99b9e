/*
 * Binds a CheckboxItem to a single checkbox in both directions. executeBindings copies the item's
 * text and selected state onto the checkbox, and a checked-change callback writes the user's
 * choice back through setSelected. The callback object is created once in the constructor and
 * attached only on passes that carry the invalidate bit. Changes to the item are recorded as dirty
 * bits under the object's lock and applied in the next bind pass.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.view.View;

/**
 * Implementing Listener lets the callback object route checkbox events to
 * _internalCallbackOnCheckedChanged.
 */
public class ViewCheckboxBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatCheckBox checkBox;
    // variables
    @android.support.annotation.Nullable
    private com.aldanor.interest.CheckboxItem mItem;
    // listeners
    @android.support.annotation.Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCheckedChangeCallback;

    public ViewCheckboxBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the checkbox is itself the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.checkBox = (android.support.v7.widget.AppCompatCheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        mCheckedChangeCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; it also passes the 0x3 mask.
                mDirtyFlags = 0x2L;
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

    public void setItem(@android.support.annotation.Nullable com.aldanor.interest.CheckboxItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 rebinds text and checked state but does not reattach the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemSelected = false;
        com.aldanor.interest.CheckboxItem item = mItem;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the text becomes null and the state false.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.text
                    itemName = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, itemName);
            com.aldanor.baseviews.BindingTags.setCheckedState(this.checkBox, itemSelected);
        }
        // The listener is attached only on the invalidate bit, which the constructor sets, so it
        // is installed in the first pass. No inverse binding listener is passed.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)mCheckedChangeCallback, (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Reads the item at event time, so after a later setItem the events update the new item
        // without the listener being reinstalled.
        com.aldanor.interest.CheckboxItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // With no item bound, the change is dropped.
        if (itemJavaLangObjectNull) {








            // Writes only the model; the checkbox is not rebound here, because no dirty bit is
            // set.
            item.setSelected(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @android.support.annotation.NonNull
    public static ViewCheckboxBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewCheckboxBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewCheckboxBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_checkbox, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewCheckboxBinding bind(android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException is thrown.
        if (!"layout/view_checkbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCheckboxBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; other ids return false.
        if (com.aldanor.AldaNor.BR.item == variableId) {
            setItem((com.aldanor.interest.CheckboxItem) variable);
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
