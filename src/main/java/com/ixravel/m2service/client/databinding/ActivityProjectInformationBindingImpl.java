/*
 * Keeps the project information screen in step with a ProjectInformationViewModel in both
 * directions. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, walks viewModel.project with a
 * null check at each step, and pushes the title into etProjectName and two booleans into the mute
 * and pin switches. On the reverse path, a listener attached to etProjectName copies edited text
 * back into the project entity's title. Only those three views carry bindings; the other views are
 * only mapped to fields.
 */
package com.ixravel.m2service.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixravel.m2service.client.R;

public class ActivityProjectInformationBindingImpl extends ActivityProjectInformationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The views listed here are reached by id. Slots 1 to 3 have no entry here; they hold the
        // three views that executeBindings writes to.
        sViewsWithIds.put(R.id.llProjectName, 4);
        sViewsWithIds.put(R.id.llProjectStatus, 5);
        sViewsWithIds.put(R.id.tvProjectStatus, 6);
        sViewsWithIds.put(R.id.llProjectAddress, 7);
        sViewsWithIds.put(R.id.tvProjectAddress, 8);
        sViewsWithIds.put(R.id.llMembers, 9);
        sViewsWithIds.put(R.id.llMembersIcon, 10);
        sViewsWithIds.put(R.id.tvAddMembers, 11);
        sViewsWithIds.put(R.id.llProjectMute, 12);
        sViewsWithIds.put(R.id.tvPhotos, 13);
        sViewsWithIds.put(R.id.tvEstimates, 14);
        sViewsWithIds.put(R.id.tvDocuments, 15);
        sViewsWithIds.put(R.id.tvQuitGroup, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etProjectNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches to etProjectName. It copies the
        // current text into the title of the project entity.
        @Override
        public void onChange() {
            // Inverse of viewModel.project.entity.title
            //         is viewModel.project.entity.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProjectName);
            // localize variables for thread safety
            // viewModel
            com.ixravel.m2service.client.viewModel.ProjectInformationViewModel viewModel = mViewModel;
            // viewModel.project
            com.ixravel.m2service.client.businessObject.Project viewModelProject = null;
            // viewModel.project.entity
            com.ixravel.m2service.client.entity.ProjectEntity viewModelProjectEntity = null;

            // Each link of viewModel.project.entity is checked, and if any link is null the edit
            // is dropped. For example, when getProject returns null, typing changes only the
            // EditText and nothing else.
            if (viewModel != null) {
                viewModelProject = viewModel.getProject();

                if (viewModelProject != null) {
                    viewModelProjectEntity = viewModelProject.getEntity();

                    if (viewModelProjectEntity != null) {
                        viewModelProjectEntity.setTitle(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public ActivityProjectInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the ScrollView root at 0, the three bound views at 1 to 3, and the thirteen
        // ids above at 4 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityProjectInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 9 goes
        // second and slot 2 goes eighth. Moving a view in the layout means changing both this list
        // and sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            );
        // Tags are cleared on the three bound views and on the root once mapBindings has filled
        // the array.
        this.etProjectName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sthProjectMute.setTag(null);
        this.sthProjectPin.setTag(null);
        setRootTag(root);
        // Leaves only the one-time bit 0x2, so the first executeBindings both fills the views and
        // attaches the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any pending 0x1. That costs nothing, because 0x2 on its own
                // passes both the value mask 0x3 and the listener mask 0x2.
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
        // 6 is the only variable id this layout accepts, and it is the same id that setViewModel
        // announces. Any other id returns false, so a caller can tell that the variable was not
        // applied.
        if (6 == variableId) {
            setViewModel((com.ixravel.m2service.client.viewModel.ProjectInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.ProjectInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2, so a first pass still attaches the listener. 0x1 on its
            // own reruns the value block but not setTextWatcher.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the new view model under id 6 before the rebind
        // is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setViewModel that arrives mid-pass
        // sets a fresh bit and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.project.statusEntity.status
        int viewModelProjectStatus = 0;
        // viewModel.project.statusEntity != null
        boolean viewModelProjectStatusEntityJavaLangObjectNull = false;
        // viewModel
        com.ixravel.m2service.client.viewModel.ProjectInformationViewModel viewModel = mViewModel;
        // viewModel.project.settings.isNoDisturb
        boolean viewModelProjectSettingsIsNoDisturb = false;
        // viewModel.project.settings != null
        boolean viewModelProjectSettingsJavaLangObjectNull = false;
        // viewModel.project
        com.ixravel.m2service.client.businessObject.Project viewModelProject = null;
        // viewModel.project.entity.title
        java.lang.String viewModelProjectEntityTitle = null;
        // viewModel.project == null
        boolean viewModelProjectJavaLangObjectNull = false;
        // viewModel.project.statusEntity.status == 2
        boolean viewModelProjectStatus2 = false;
        // viewModel.project.settings
        com.ixravel.m2service.client.entity.ProjectSettingsEntity viewModelProjectSettings = null;
        // viewModel.project.entity
        com.ixravel.m2service.client.entity.ProjectEntity viewModelProjectEntity = null;
        // viewModel.project.statusEntity
        com.ixravel.m2service.client.entity.ProjectStatusEntity viewModelProjectStatusEntity = null;

        // Either bit recomputes every value from scratch. For example, flags 0x1 after
        // setViewModel give 0x1 & 0x3 = 1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.project
                    viewModelProject = viewModel.getProject();
                }

                // read viewModel.project == null
                viewModelProjectJavaLangObjectNull = (viewModelProject) == (null);

                // The three sub-objects all come from one non-null project, and each is then
                // null-checked on its own. So a project that has settings but no status entity
                // still drives the mute switch.
                if (!viewModelProjectJavaLangObjectNull) {
                    // read viewModel.project.statusEntity
                    viewModelProjectStatusEntity = viewModelProject.getStatusEntity();
                    // read viewModel.project.settings
                    viewModelProjectSettings = viewModelProject.getSettings();
                    // read viewModel.project.entity
                    viewModelProjectEntity = viewModelProject.getEntity();
                }

                // read viewModel.project.settings != null
                viewModelProjectSettingsJavaLangObjectNull = (viewModelProjectSettings) != (null);
                // read viewModel.project.statusEntity != null
                viewModelProjectStatusEntityJavaLangObjectNull = (viewModelProjectStatusEntity) != (null);

                // read viewModel.project.settings.isNoDisturb
                viewModelProjectSettingsIsNoDisturb = (viewModelProjectSettingsJavaLangObjectNull) ? (viewModelProjectSettings.isNoDisturb()) : (false);
                // read viewModel.project.entity.title
                viewModelProjectEntityTitle = (viewModelProjectEntity != null) ? (viewModelProjectEntity.getTitle()) : (null);

                // read viewModel.project.statusEntity.status
                viewModelProjectStatus = (viewModelProjectStatusEntityJavaLangObjectNull) ? (viewModelProjectStatusEntity.getStatus()) : (0);
                // read viewModel.project.statusEntity.status == 2
                viewModelProjectStatus2 = (viewModelProjectStatus) == (2);
        }
        // With no view model, or a project missing parts, the defaults go out: a null title, mute
        // off, and status 0 so the pin switch is off. The pin switch is on only when the status is
        // exactly 2.
        if ((dirtyFlags & 0x3L) != 0) {
            // setText leaves the EditText untouched when its text already matches. So rebinding a
            // title the user just typed does not reset the text or set off the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProjectName, viewModelProjectEntityTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sthProjectMute, viewModelProjectSettingsIsNoDisturb);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sthProjectPin, viewModelProjectStatus2);
        }
        // Only the 0x2 pass attaches the listener, so this happens at construction and after
        // invalidateAll, not on every view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            // The three null callbacks mean that only etProjectNameandroidTextAttrChanged hears
            // about text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProjectName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProjectNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
