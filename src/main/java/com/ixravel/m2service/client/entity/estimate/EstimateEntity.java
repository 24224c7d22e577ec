/*
 * Plain holder of one estimate row. Every field except orderDetail carries @Expose and its server
 * key, so an Expose-only Gson maps all of them and leaves orderDetail untouched. The nested Status
 * enum supplies the lowercase words that the status string holds. StatusTime and CreatedOn stay as
 * raw strings, so no date adapter parses or formats them.
 */
package com.ixravel.m2service.client.entity.estimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;

import java.io.Serializable;

/**
 * An estimate, a row of the Estimate table. EstimateTypeConverter reads only @Expose fields and
 * handles "OrderDetail" (the content, sent as JSON text) itself.
 */
public class EstimateEntity implements Serializable {

    private static final long serialVersionUID = -1161066458329017650L;

    /**
     * Estimate states. The text form is lowercase, which is what status holds and what the
     * server receives.
     */
    public enum Status {
        /**
         * Its text is "new"; its Java name, "New", is what name() and valueOf use.
         */
        New("new"),
        Signed("signed");

        /**
         * The lowercase word sent to and received from the server.
         */
        private final String text;

        Status(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    @Expose
    @SerializedName("EstimateId")
    private int estimateId;

    @Expose
    @SerializedName("EstimateNumber")
    private int estimateNumber;

    /**
     * Holds a Status word such as "new", so compare it with Status.New.toString(), not with
     * name().
     */
    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("CorpId")
    private int corpId;

    @Expose
    @SerializedName("Signature")
    private String signature;

    /**
     * Stored exactly as the server sends it; no date conversion is applied.
     */
    @Expose
    @SerializedName("StatusTime")
    private String statusTime;

    @Expose
    @SerializedName("StatusMender")
    private String statusMender;

    @Expose
    @SerializedName("Signer")
    private int signer;

    @Expose
    @SerializedName("ParentId")
    private int parentId;

    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;

    @Expose
    @SerializedName("CreatedBy")
    private String createdBy;

    @Expose
    @SerializedName("CreatorId")
    private int creatorId;

    @Expose
    @SerializedName("Version")
    private int version;

    @Expose
    @SerializedName("FilePath")
    private String filePath;

    private EstimateContent orderDetail;

    @Expose
    @SerializedName("UId")
    private String uid;

    public int getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(int estimateId) {
        this.estimateId = estimateId;
    }

    public int getEstimateNumber() {
        return estimateNumber;
    }

    public void setEstimateNumber(int estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted; nothing here checks that it is one of the Status words.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getStatusMender() {
        return statusMender;
    }

    public void setStatusMender(String statusMender) {
        this.statusMender = statusMender;
    }

    public int getSigner() {
        return signer;
    }

    public void setSigner(int signer) {
        this.signer = signer;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public EstimateContent getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(EstimateContent orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
