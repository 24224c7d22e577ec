package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of ServiceProV2/AddMembersToProject: the users to add and the add-member event log
 * (JSON text) that announces them in the chat.
 */
public class ProjectAddMembers {

    @SerializedName("ProjectId")
    private int projectId;

    @SerializedName("EventLog")
    private String eventLog;

    @SerializedName("Members")
    private List<User> members;

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setEventLog(String eventLog) {
        this.eventLog = eventLog;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }
}
