/*
 * Holds one invitation record, read from JSON by Gson through the @SerializedName keys and passed
 * around by Java serialization. Apart from getters and setters, it only defines identity: equals
 * and hashCode use id alone. Because id has a setter, changing it while the object is in a HashSet
 * or is a HashMap key leaves it in the wrong bucket.
 */
package com.ixravel.m2service.client.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * An invitation between two users, a row of the Invitation table. Two invitations are equal when
 * their ids are, so a fetched copy replaces the one already shown.
 */
public class InvitationEntity implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible field changes. Changing it
     * makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7788386307616127563L;

    /**
     * This is 0 until it is set, and any two instances with id 0 compare equal.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("InviterCorpId")
    private int inviterCorpId;

    @SerializedName("InviterUserId")
    private int inviterUserId;

    @SerializedName("InviteeCorpId")
    private int inviteeCorpId;

    @SerializedName("InviteeUserId")
    private int inviteeUserId;

    @SerializedName("IsAccepted")
    private boolean accepted;

    @SerializedName("IsRead")
    private boolean read;

    @SerializedName("IconUserId")
    private int iconUserId;

    /**
     * Null when the JSON has no CreatedOn key.
     */
    @SerializedName("CreatedOn")
    private Date createdOn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInviterCorpId() {
        return inviterCorpId;
    }

    public void setInviterCorpId(int inviterCorpId) {
        this.inviterCorpId = inviterCorpId;
    }

    public int getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(int inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public int getInviteeCorpId() {
        return inviteeCorpId;
    }

    public void setInviteeCorpId(int inviteeCorpId) {
        this.inviteeCorpId = inviteeCorpId;
    }

    public int getInviteeUserId() {
        return inviteeUserId;
    }

    public void setInviteeUserId(int inviteeUserId) {
        this.inviteeUserId = inviteeUserId;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getIconUserId() {
        return iconUserId;
    }

    public void setIconUserId(int iconUserId) {
        this.iconUserId = iconUserId;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an
        // InvitationEntity, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((InvitationEntity) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
