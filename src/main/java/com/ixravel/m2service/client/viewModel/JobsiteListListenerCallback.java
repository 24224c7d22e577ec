/*
 * Orders and diffs the projects of a sorted list. Projects stuck to the top come before all
 * others, and within the same group a newer notify time comes first.
 */
package com.ixravel.m2service.client.viewModel;

import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.entity.ProjectStatusEntity;

public class JobsiteListListenerCallback extends SortedListListenerCallback<Project> {

    @Override
    public int compare(Project o1, Project o2) {
        int statusValue1 = getStatusValue(o1);
        int statusValue2 = getStatusValue(o2);
        // Equal status values fall back to notify time with the operands swapped, which gives
        // descending order: a later time sorts earlier.
        if (statusValue1 == statusValue2) {
            return o2.getNotifyTime().compareTo(o1.getNotifyTime());
        }
        if (statusValue1 > statusValue2) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean areItemsTheSame(Project item1, Project item2) {
        return item1.getId() == item2.getId();
    }

    @Override
    public boolean areContentsTheSame(Project oldItem, Project newItem) {
        // Returning false makes every matched item count as changed, so each update rebinds its
        // row.
        return false;
    }

    /**
     * A missing status entity counts as not stuck, value 0; only STATUS_STICK_TOP gives 1.
     */
    private int getStatusValue(Project project) {
        ProjectStatusEntity entity = project.getStatusEntity();
        if (entity == null) {
            return 0;
        }
        return project.getStatusEntity().getStatus() == ProjectStatusEntity.STATUS_STICK_TOP ? 1 : 0;
    }

}
