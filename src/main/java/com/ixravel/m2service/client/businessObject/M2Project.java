/*
 * Project record read from JSON through the SerializedName keys and passed between Android
 * components as a Parcelable. The local PDF path is derived from the project id under the app's
 * internal cache directory.
 */
package com.ixravel.m2service.client.businessObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Objects;

public class M2Project implements Parcelable {
    @SerializedName("ProjectId")
    private String projectId;
    @SerializedName("Name")
    private String name;
    @SerializedName("CreatorM2Id")
    private String creatorM2Id;
    @SerializedName("UsedM2Id")
    private String usedM2Id;
    @SerializedName("LastUpdatedOn")
    private int lastUpdatedOn;

    /**
     * Without SerializedName, Gson uses the field name "viewUrl" as the JSON key.
     */
    private String viewUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        M2Project m2Project = (M2Project) o;
        return lastUpdatedOn == m2Project.lastUpdatedOn &&
                Objects.equals(projectId, m2Project.projectId) &&
                Objects.equals(name, m2Project.name) &&
                Objects.equals(creatorM2Id, m2Project.creatorM2Id) &&
                Objects.equals(usedM2Id, m2Project.usedM2Id) &&
                Objects.equals(viewUrl, m2Project.viewUrl);
    }

    /**
     * Hashes three of the six fields compared by equals; objects that are equal always share those
     * three, so the hash stays consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(projectId, creatorM2Id, usedM2Id);
    }

    /**
     * For example, projectId "42" gives the cache path plus a separator plus "M2Project_42".
     */
    public String getPdfPath() {
        return PathUtils.getInternalAppCachePath() + File.separator + "M2Project_" + projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorM2Id() {
        return creatorM2Id;
    }

    public void setCreatorM2Id(String creatorM2Id) {
        this.creatorM2Id = creatorM2Id;
    }

    public String getUsedM2Id() {
        return usedM2Id;
    }

    public void setUsedM2Id(String usedM2Id) {
        this.usedM2Id = usedM2Id;
    }

    public int getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(int lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, or fields are
     * read into the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.name);
        dest.writeString(this.creatorM2Id);
        dest.writeString(this.usedM2Id);
        dest.writeInt(this.lastUpdatedOn);
        dest.writeString(this.viewUrl);
    }

    public M2Project() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them.
     */
    protected M2Project(Parcel in) {
        this.projectId = in.readString();
        this.name = in.readString();
        this.creatorM2Id = in.readString();
        this.usedM2Id = in.readString();
        this.lastUpdatedOn = in.readInt();
        this.viewUrl = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<M2Project> CREATOR = new Parcelable.Creator<M2Project>() {
        @Override
        public M2Project createFromParcel(Parcel source) {
            return new M2Project(source);
        }

        @Override
        public M2Project[] newArray(int size) {
            return new M2Project[size];
        }
    };
}
