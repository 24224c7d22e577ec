/*
 * Notification record whose payload type depends on refType. The converter reads the plain fields,
 * then decodes the "Obj" member into the entity class chosen for that refType. Callers get the
 * result back through the generic getNoticeObject.
 */
package com.ixravel.m2service.client.businessObject;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

import java.lang.reflect.Type;

public class Notice {

    /**
     * RefType values that parseNoticeObject maps to payload classes. REF_TYPE_MESSAGE and
     * REF_TYPE_AT both decode to MessageEntity.
     */
    public static final String REF_TYPE_PROJECT = "Project";
    public static final String REF_TYPE_PROJECT_MEMBER = "ProjectMember";
    public static final String REF_TYPE_CONTACT = "Contact";
    public static final String REF_TYPE_INVITE = "Invite";
    public static final String REF_TYPE_ESTIMATE = "Estimate";
    public static final String REF_TYPE_ESTIMATE_ITEM = "EstimateItem";
    public static final String REF_TYPE_MESSAGE = "Eventlog";
    public static final String REF_TYPE_AT = "At";
    public static final String REF_TYPE_STATISTIC = "Statistic";
    public static final String REF_TYPE_TERM = "Term";
    public static final String REF_TYPE_TAX_RATE = "TaxRate";

    @SerializedName("NoticeId")
    private int noticeId;
    @SerializedName("EventType")
    private String operation;

    @SerializedName("RefId")
    private int refId;
    @SerializedName("RefType")
    private String refType;

    @SerializedName("CreatorId")
    private int creatorId;
    /**
     * Set only by the converter. It stays null when refType is unmatched or "Obj" cannot be read.
     */
    private Object noticeObject;

    /**
     * The caller picks T to match the class parseNoticeObject uses for this refType; for example,
     * "Invite" yields an Invitation.
     */
    public <T> T getNoticeObject() {
        try {
            return (T) this.noticeObject;
        } catch (Exception ex) {
            return null;
        }
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }


    public static class NoticeTypeConverter implements JsonDeserializer<Notice> {
        @Override
        public Notice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Uses a plain Gson for the flat fields. If this converter is registered for Notice,
            // calling context.deserialize on Notice would recurse into it.
            Gson gson = new Gson();
            Notice notice = gson.fromJson(json, Notice.class);
            // The payload sits under "Obj", which matches no field, so it is attached here after
            // the plain parse.
            notice.noticeObject = parseNoticeObject(context, json, notice.getRefType());

            return notice;
        }

        /**
         * A missing "Obj", a null refType, an unlisted refType or a payload parse failure all
         * yield null instead of an exception.
         */
        private Object parseNoticeObject(JsonDeserializationContext context, JsonElement json, String refType) {
            try {
                JsonObject obj = json.getAsJsonObject().get("Obj").getAsJsonObject();
                switch (refType) {
                    case REF_TYPE_CONTACT:
                        return context.deserialize(obj, ContactEntity.class);
                    case REF_TYPE_INVITE:
                        return context.deserialize(obj, Invitation.class);
                    case REF_TYPE_ESTIMATE:
                        return context.deserialize(obj, EstimateEntity.class);
                    case REF_TYPE_ESTIMATE_ITEM:
                        return context.deserialize(obj, EstimateItemEntity.class);
                    case REF_TYPE_PROJECT:
                        return context.deserialize(obj, Project.class);
                    case REF_TYPE_MESSAGE:
                        return context.deserialize(obj, MessageEntity.class);
                    case REF_TYPE_AT:
                        return context.deserialize(obj, MessageEntity.class);
                    // Project-member notices carry a Project payload, the same as project notices.
                    case REF_TYPE_PROJECT_MEMBER:
                        return context.deserialize(obj, Project.class);
                    // Statistic notices decode to ProjectNotification.
                    case REF_TYPE_STATISTIC:
                        return context.deserialize(obj, ProjectNotification.class);
                    case REF_TYPE_TERM:
                        return context.deserialize(obj, ContractEntity.class);
                    case REF_TYPE_TAX_RATE:
                        return context.deserialize(obj, TaxRateEntity.class);
                    default:
                        break;
                }
            }catch (Exception ex){
            }
            return null;
        }
    }

    /**
     * Values that may appear in the notice's EventType field, read through getOperation.
     */
    public static class NoticeOperation {
        public static final String OPERATION_CREATE = "Create";
        public static final String OPERATION_UPDATE = "Update";
        public static final String OPERATION_DELETE = "Delete";
    }
}
