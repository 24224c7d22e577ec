/*
 * Implements the toolbar binding by copying its three bindable values into the views during each
 * rebind. A setter stores its value and sets one bit in mDirtyFlags under the object lock, then
 * requests a rebind. executeBindings later snapshots and clears those bits and rewrites only the
 * views whose bits are set. The left action drives the left image's drawable, click listener and
 * visibility. The right action drives the right image and the right text together with one
 * listener and one visibility, and the title goes to the TextView at binding index 2.
 * invalidateAll sets bit 0x8, which every apply mask contains, so a full refresh rewrites every
 * view.
 */
package com.ixravel.m2service.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixravel.m2service.client.widget.ToolbarAction;

public class IncludeToolbarBindingImpl extends IncludeToolbarBinding {

    /**
     * Both are null because this layout has no included layouts and no views matched by id alone;
     * mapBindings finds all five views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root Toolbar at binding index 0, kept privately because the abstract class exposes no field
     * for it.
     */
    @NonNull
    private final Toolbar mboundView0;
    /**
     * Title TextView at binding index 2; it receives mTitle whenever bit 0x4 or 0x8 is dirty.
     */
    @NonNull
    private final TextView mboundView2;

    public IncludeToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of binding slots: 0 Toolbar, 1 left image, 2 title text, 3 right text, 4
        // right image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the binding tags once the views are located, so the views' tags are free for
        // other use.
        this.ivToolbarLeft.setTag(null);
        this.ivToolbarRight.setTag(null);
        this.mboundView0 = (Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvToolbarRight.setTag(null);
        // Records this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Forces the first binding pass to write every view even though no variable has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x8, which drops any pending bits. Nothing is lost
                // by this, because each apply mask in executeBindings (0x9, 0xa, 0xc) includes
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen here.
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
        // variable ids: 3 = leftAction, 2 = rightAction, 7 = title
        if (3 == variableId) {
            setLeftAction((ToolbarAction) variable);
        }
        else if (2 == variableId) {
            setRightAction((ToolbarAction) variable);
        }
        else if (7 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftAction(@Nullable ToolbarAction LeftAction) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value. notifyPropertyChanged(3) then informs property callbacks, and requestRebind
        // schedules the pass.
        this.mLeftAction = LeftAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRightAction(@Nullable ToolbarAction RightAction) {
        // Same steps as setLeftAction, using bit 0x2 and property id 2.
        this.mRightAction = RightAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // Same steps, using bit 0x4 and property id 7; a null title is passed through and clears
        // the text.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes mDirtyFlags in one locked step. A setter that runs during this pass
        // sets its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable androidDatabindingViewAdaptersImageViewBindingAdapterLeftActionDrawable = null;
        View.OnClickListener androidDatabindingViewAdaptersImageViewBindingAdapterLeftActionListener = null;
        View.OnClickListener androidDatabindingViewAdaptersImageViewBindingAdapterRightActionListener = null;
        ToolbarAction leftAction = mLeftAction;
        String rightActionText = null;
        String title = mTitle;
        Drawable androidDatabindingViewAdaptersImageViewBindingAdapterRightActionDrawable = null;
        int leftActionVisibility = 0;
        ToolbarAction rightAction = mRightAction;
        int rightActionVisibility = 0;
        boolean leftActionNull = false;
        boolean rightActionNull = false;

        // 0x9 is the leftAction bit 0x1 plus the full-refresh bit 0x8. For example, after only
        // setLeftAction the flags are 0x1, so 0x1 & 0x9 is nonzero and this block runs, while the
        // 0xa and 0xc blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null action leaves the drawable and listener null, so the left view loses both
                // and becomes INVISIBLE. INVISIBLE keeps the view's space in the layout.
                if (leftAction != null) {
                    // read leftAction.drawable
                    androidDatabindingViewAdaptersImageViewBindingAdapterLeftActionDrawable = leftAction.drawable;
                    // read leftAction.listener
                    androidDatabindingViewAdaptersImageViewBindingAdapterLeftActionListener = leftAction.listener;
                }

                // read (leftAction) == (null)
                leftActionNull = (leftAction) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(leftActionNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (leftAction) == (null) ? View.INVISIBLE : View.VISIBLE
                leftActionVisibility = ((leftActionNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Reads the listener, text and drawable from the same action object, so the right
                // image and the right text always share one action.
                if (rightAction != null) {
                    // read rightAction.listener
                    androidDatabindingViewAdaptersImageViewBindingAdapterRightActionListener = rightAction.listener;
                    // read rightAction.text
                    rightActionText = rightAction.text;
                    // read rightAction.drawable
                    androidDatabindingViewAdaptersImageViewBindingAdapterRightActionDrawable = rightAction.drawable;
                }

                // read (rightAction) == (null)
                rightActionNull = (rightAction) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(rightActionNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (rightAction) == (null) ? View.INVISIBLE : View.VISIBLE
                rightActionVisibility = ((rightActionNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // Both right-side views share one listener and one visibility. A non-null rightAction with
        // only text set still shows ivToolbarRight, with no drawable.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivToolbarRight.setOnClickListener(androidDatabindingViewAdaptersImageViewBindingAdapterRightActionListener);
            // Passing a null drawable clears the image rather than keeping the previous one.
            ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight, androidDatabindingViewAdaptersImageViewBindingAdapterRightActionDrawable);
            this.ivToolbarRight.setVisibility(rightActionVisibility);
            this.tvToolbarRight.setOnClickListener(androidDatabindingViewAdaptersImageViewBindingAdapterRightActionListener);
            // The binding adapter leaves the view untouched when the new text matches the current
            // text, which avoids extra layout work.
            TextViewBindingAdapter.setText(this.tvToolbarRight, rightActionText);
            this.tvToolbarRight.setVisibility(rightActionVisibility);
        }
        // Reuses the 0x9 mask from above, so the left views are written exactly when their values
        // were computed.
        if ((dirtyFlags & 0x9L) != 0) {

            this.ivToolbarLeft.setOnClickListener(androidDatabindingViewAdaptersImageViewBindingAdapterLeftActionListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivToolbarLeft, androidDatabindingViewAdaptersImageViewBindingAdapterLeftActionDrawable);
            this.ivToolbarLeft.setVisibility(leftActionVisibility);
        }
        // 0xc is the title bit 0x4 plus the full-refresh bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftAction
        flag 1 (0x2L): rightAction
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): leftAction == null ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): leftAction == null ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): rightAction == null ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): rightAction == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
