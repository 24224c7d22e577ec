/*
 * Message content summarizing an estimate: reference id, item count, total, estimate number, title
 * and status, each with a Gson name. The same class serves two message types, picked by a boolean:
 * true gives MESSAGE_TYPE_JSONED_ESTIMATE and false gives MESSAGE_TYPE_SIGN_ESTIMATE. getText
 * returns the whole object as JSON through MessageContentTypeConverter. A static helper builds a
 * cache file path for each estimate id.
 */
package com.ixravel.m2service.client.entity.content;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.database.MessageContentTypeConverter;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;

import java.io.File;

public class EstimateMessageContent extends MessageContent {

    public static final int LATEST_VERSION = 1;

    @SerializedName("RefId")
    private int id;

    @SerializedName("ItemCount")
    private int itemCount;

    @SerializedName("TotalMoney")
    private double totalMoney;

    @SerializedName("EstimateNumber")
    private String estimateNumber;

    @SerializedName("Title")
    private String title;

    @SerializedName("Status")
    private String status;

    /**
     * 获得estimate 客户签名的本地路径
     */
    public static String getClientSignPath(int id) {
        // Example: id 42 gives the app's internal cache path, a separator, then
        // "estimate_uid42.png". The path is only built here and is not checked for existence.
        return PathUtils.getInternalAppCachePath() +
                File.separator + "estimate_uid" + id + ".png";

    }



    /**
     * The no-argument form defaults to the estimate type. setEstimateType(false) switches it to
     * the other type.
     */
    public EstimateMessageContent() {
        init(true);
    }

    /**
     * Copies the estimate's current values. estimateEntity, its order detail and the subject list
     * must be non-null. itemCount is the size of the subject list, and String.valueOf turns the
     * estimate number into text.
     */
    public EstimateMessageContent(EstimateEntity estimateEntity, boolean isEstimate) {
        this.title = estimateEntity.getOrderDetail().getTitle();
        this.estimateNumber = String.valueOf(estimateEntity.getEstimateNumber());
        this.itemCount = estimateEntity.getOrderDetail().getSubjectsAry().size();
        this.totalMoney = estimateEntity.getOrderDetail().getTotalMoney();
        this.id = estimateEntity.getEstimateId();
        this.status = estimateEntity.getStatus();

        init(isEstimate);
    }

    /**
     * Makes the same type choice as init but leaves the version alone, so the type can be changed
     * after construction.
     */
    public void setEstimateType(boolean isEstimate) {
        int type = isEstimate ? MESSAGE_TYPE_JSONED_ESTIMATE : MESSAGE_TYPE_SIGN_ESTIMATE;
        this.setType(type);
    }

    private void init(boolean isEstimate) {
        // 5: estimate, 6: receipt
        int type = isEstimate ? MESSAGE_TYPE_JSONED_ESTIMATE : MESSAGE_TYPE_SIGN_ESTIMATE;
        this.setType(type);
        this.setVersion(LATEST_VERSION);
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getEstimateNumber() {
        return estimateNumber;
    }

    public void setEstimateNumber(String estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The message text is this object's JSON, not a plain-text summary.
     */
    @Override
    public String getText() {
        return MessageContentTypeConverter.toJson(this);
    }

}
