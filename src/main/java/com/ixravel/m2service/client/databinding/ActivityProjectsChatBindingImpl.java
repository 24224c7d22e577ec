/*
 * Ties activity_projects_chat to its ten named view fields, with a LinearLayout root and no
 * expressions. The public constructor maps an eleven-slot array through sViewsWithIds, and the
 * private one casts each slot into the base class. A view model can be set by id 6 or through
 * setViewModel, but only the reference is kept. executeBindings only clears mDirtyFlags, so
 * neither path changes any view.
 */
package com.ixravel.m2service.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixravel.m2service.client.R;

public class ActivityProjectsChatBindingImpl extends ActivityProjectsChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 10 follow the order in which the ids are listed here. The casts in the
        // private constructor read the same numbers, so both must change together.
        sViewsWithIds.put(R.id.tvSignalRStatus, 1);
        sViewsWithIds.put(R.id.mrMessageRecycler, 2);
        sViewsWithIds.put(R.id.vInputTopLine, 3);
        sViewsWithIds.put(R.id.llMessageInput, 4);
        sViewsWithIds.put(R.id.ibAudio, 5);
        sViewsWithIds.put(R.id.etInput, 6);
        sViewsWithIds.put(R.id.btnAudioMike, 7);
        sViewsWithIds.put(R.id.ibAttachments, 8);
        sViewsWithIds.put(R.id.vInputButtonLine, 9);
        sViewsWithIds.put(R.id.gvAttachmentsExtra, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProjectsChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProjectsChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are in field order, not slot order, so slot 7 comes first and slot 1
        // comes eighth.
        super(bindingComponent, root, 0
            , (com.ixravel.m2service.client.widget.view.AudioRecorderButton) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.GridView) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixravel.m2service.client.widget.view.SignalRStatusTextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind of the same view can return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. The all-ones start value is replaced, and
                // hasPendingBindings reports true until the next pass.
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
        // Any other id returns false and leaves mViewModel unchanged.
        if (6 == variableId) {
            setViewModel((com.ixravel.m2service.client.viewModel.ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.ChatMessageViewModel ViewModel) {
        // No dirty bit and no rebind follow this assignment. executeBindings reads nothing from
        // the view model, so setting one changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock is the whole pass. It makes hasPendingBindings
            // return false until invalidateAll sets a bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
