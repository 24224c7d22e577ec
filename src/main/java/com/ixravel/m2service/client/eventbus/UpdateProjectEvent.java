package com.ixravel.m2service.client.eventbus;

import com.ixravel.m2service.client.businessObject.Project;

/**
 * Carries a project whose data changed, for the jobsite list to merge.
 */
public class UpdateProjectEvent {

    private final Project project;

    public UpdateProjectEvent(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }
}
