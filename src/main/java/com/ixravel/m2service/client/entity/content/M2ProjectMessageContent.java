/*
 * Message content sharing an M2Project: viewer url, creator id, name, last-updated value and
 * project id, each under an explicit JSON key. The no-argument constructor sets the M2 project
 * type and version 1. fromM2Project copies a project's fields onto a fresh instance.
 */
package com.ixravel.m2service.client.entity.content;

import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.M2Project;

public class M2ProjectMessageContent extends MessageContent {
    public static final int LATEST_VERSION = 1;

    @SerializedName("m2ProjectViewerUrl")
    private String          m2ProjectViewerUrl;
    @SerializedName("m2ProjectCreatorM2Id")
    private String          m2ProjectCreatorM2Id;
    @SerializedName("name")
    private String          name;
    /**
     * Stored as an int, copied straight from getLastUpdatedOn.
     */
    @SerializedName("m2ProjectLastUpdatedOn")
    private int             m2ProjectLastUpdatedOn;
    /**
     * The project id is a String here, unlike the int ids in the other entities.
     */
    @SerializedName("m2ProjectId")
    private String             m2ProjectId;

    public M2ProjectMessageContent() {
        init();
    }

    /**
     * Returns null for a null project. Otherwise each field is copied as its getter returns it,
     * with getViewUrl going into m2ProjectViewerUrl. Building through the constructor means the
     * result already carries the type and version.
     */
    public static M2ProjectMessageContent fromM2Project(M2Project m2Project) {
        if (m2Project == null) {
            return null;
        }

        M2ProjectMessageContent m2ProjectMessageContent = new M2ProjectMessageContent();
        m2ProjectMessageContent.m2ProjectViewerUrl = m2Project.getViewUrl();
        m2ProjectMessageContent.m2ProjectCreatorM2Id = m2Project.getCreatorM2Id();
        m2ProjectMessageContent.name = m2Project.getName();
        m2ProjectMessageContent.m2ProjectLastUpdatedOn = m2Project.getLastUpdatedOn();
        m2ProjectMessageContent.m2ProjectId = m2Project.getProjectId();
        return m2ProjectMessageContent;
    }

    private void init() {
        // M2 project content type
        setType(MESSAGE_TYPE_M2PROJECT);
        setVersion(LATEST_VERSION);
    }

    public String getM2ProjectViewerUrl() {
        return m2ProjectViewerUrl;
    }

    public void setM2ProjectViewerUrl(String m2ProjectViewerUrl) {
        this.m2ProjectViewerUrl = m2ProjectViewerUrl;
    }

    public String getM2ProjectCreatorM2Id() {
        return m2ProjectCreatorM2Id;
    }

    public void setM2ProjectCreatorM2Id(String m2ProjectCreatorM2Id) {
        this.m2ProjectCreatorM2Id = m2ProjectCreatorM2Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getM2ProjectLastUpdatedOn() {
        return m2ProjectLastUpdatedOn;
    }

    public void setM2ProjectLastUpdatedOn(int m2ProjectLastUpdatedOn) {
        this.m2ProjectLastUpdatedOn = m2ProjectLastUpdatedOn;
    }

    public String getM2ProjectId() {
        return m2ProjectId;
    }

    public void setM2ProjectId(String m2ProjectId) {
        this.m2ProjectId = m2ProjectId;
    }
}
