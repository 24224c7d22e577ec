/*
 * Builds the main screen binding from the inflated activity_main tree. The public constructor has
 * mapBindings place the root at slot 0 and the six id-mapped views at slots 1 to 6. The private
 * constructor then hands these views to the base class and queues a first pass. setViewModel only
 * keeps a reference and executeBindings only clears the flags, so a pass never changes a view.
 */
package com.ixravel.m2service.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;

/**
 * Maps activity_main's container and tab views. No view reads the view model, so
 * executeBindings never touches a view.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the view's index in the bindings array; the root takes index 0.
        sViewsWithIds.put(R.id.containerLayout, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.rbJobsites, 3);
        sViewsWithIds.put(R.id.rbContacts, 4);
        sViewsWithIds.put(R.id.rbProjects, 5);
        sViewsWithIds.put(R.id.rbToolBox, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the views of sViewsWithIds after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slots: rbJobsites sits at slot 3
        // and rbContacts at slot 4, so bindings[4] is passed before bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (com.ixravel.m2service.client.widget.view.BubbleRadioButton) bindings[4]
            , (com.ixravel.m2service.client.widget.view.BubbleRadioButton) bindings[3]
            , (com.ixravel.m2service.client.widget.view.BubbleRadioButton) bindings[5]
            , (com.ixravel.m2service.client.widget.view.BubbleRadioButton) bindings[6]
            );
        // The root LinearLayout loses its layout tag, and setRootTag then attaches this binding to
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This file maps no flag and executeBindings reads none, so the bit only keeps
                // hasPendingBindings true until the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // A value that is not a MainActivityViewModel fails this cast with a
            // ClassCastException.
            setViewModel((com.ixravel.m2service.client.viewModel.MainActivityViewModel) variable);
        }
        else {
            // Ids other than 6 are reported as not set, so a caller can tell that this layout
            // lacks that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.MainActivityViewModel ViewModel) {
        // Only stores the reference. No view reads it, so no dirty bit is set.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock is the pass's only effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
