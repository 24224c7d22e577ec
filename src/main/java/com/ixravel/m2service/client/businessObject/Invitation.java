/*
 * Wraps an InvitationEntity and a ContactEntity into one object and maps it to one flat JSON
 * object. The converter reads both parts from the same JSON and writes them back merged. Scalar
 * getters and setters read and write the entity; the contact is reachable only through getContact.
 */
package com.ixravel.m2service.client.businessObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.InvitationEntity;
import com.ixravel.m2service.client.network.GsonConverters.Date8601TypeConverter;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class Invitation {

    private InvitationEntity entity;

    private ContactEntity contact;

    /**
     * Neither argument may be null, and the contact must have a user. The contact's user id and
     * corp id are overwritten with the invitee's ids, so the contact describes the invitee.
     * setContact and the invitee setters do not repeat this sync.
     */
    public Invitation(InvitationEntity entity, ContactEntity contact) {
        this.entity = entity;
        this.contact = contact;
        this.contact.getUser().setId(this.entity.getInviteeUserId());
        this.contact.getUser().setCorpId(this.entity.getInviteeCorpId());
    }

    public InvitationEntity getEntity() {
        return entity;
    }

    public void setEntity(InvitationEntity entity) {
        this.entity = entity;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    /**
     * Every scalar accessor delegates to the entity, so a null entity makes them throw.
     */
    public int getId() {
        return this.getEntity().getId();
    }

    public void setId(int Id) {
        this.getEntity().setId(Id);
    }

    public int getInviterCorpId() {
        return this.getEntity().getInviterCorpId();
    }

    public void setInviterCorpId(int InviterCorpId) {
        this.getEntity().setInviterCorpId(InviterCorpId);
    }

    public int getInviterUserId() {
        return this.getEntity().getInviterUserId();
    }

    public void setInviterUserId(int InviterUserId) {
        this.getEntity().setInviterUserId(InviterUserId);
    }

    public int getInviteeCorpId() {
        return this.getEntity().getInviteeCorpId();
    }

    public void setInviteeCorpId(int InviteeCorpId) {
        this.getEntity().setInviteeCorpId(InviteeCorpId);
    }

    public int getInviteeUserId() {
        return this.getEntity().getInviteeUserId();
    }

    public void setInviteeUserId(int InviteeUserId) {
        this.getEntity().setInviteeUserId(InviteeUserId);
    }

    public boolean isAccepted() {
        return this.getEntity().isAccepted();
    }

    public void setAccepted(boolean IsAccepted) {
        this.getEntity().setAccepted(IsAccepted);
    }

    public boolean isRead() {
        return this.getEntity().isRead();
    }

    public void setRead(boolean isRead) {
        this.getEntity().setRead(isRead);
    }

    public int getIconUserId() {
        return this.getEntity().getIconUserId();
    }

    public void setIconUserId(int IconUserId) {
        this.getEntity().setIconUserId(IconUserId);
    }

    public Date getCreatedOn() {
        return this.getEntity().getCreatedOn();
    }

    public void setCreatedOn(Date CreateOn) {
        this.getEntity().setCreatedOn(CreateOn);
    }

    /**
     * Two invitations are equal only when both the entity and the contact are equal; hashCode uses
     * the same pair.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Invitation that = (Invitation) o;
        return Objects.equals(entity, that.entity) &&
                Objects.equals(contact, that.contact);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entity, contact);
    }

    /**
     * Invitation and contact fields share one JSON object, so each part is read from the whole
     * object and written back merged.
     */
    public static class InvitationTypeConverter implements JsonDeserializer<Invitation>, JsonSerializer<Invitation> {

        @Override
        public Invitation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Dates in InvitationEntity are read through the ISO 8601 converter on a separate
            // Gson. The contact goes through the caller's context with its registered adapters.
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Date8601TypeConverter()).create();
            InvitationEntity invitationEntity = gson.fromJson(json, InvitationEntity.class);
            ContactEntity contact = context.deserialize(json, ContactEntity.class);
            return new Invitation(invitationEntity, contact);
        }

        @Override
        public JsonElement serialize(Invitation src, Type typeOfSrc, JsonSerializationContext context) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Date8601TypeConverter()).create();
            InvitationEntity inv = src.getEntity();
            ContactEntity contactEntity = src.getContact();
            JsonObject invJson = gson.toJsonTree(inv).getAsJsonObject();
            JsonObject contactJson = gson.toJsonTree(contactEntity).getAsJsonObject();
            // A key present in both parts keeps the invitation's value; only contact keys the
            // invitation lacks are copied in.
            for (Map.Entry<String, JsonElement> entry : contactJson.entrySet()) {
                if (!invJson.has(entry.getKey())) {
                    invJson.add(entry.getKey(), entry.getValue());
                }
            }
            return invJson;
        }
    }
}
