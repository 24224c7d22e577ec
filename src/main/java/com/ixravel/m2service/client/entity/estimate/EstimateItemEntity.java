/*
 * Quote line item that holds a quantity, a unit price and a list of taxes, and derives tax and
 * cost totals from them. calculateAll computes the derived amounts through calTotalTax, calTaxCost
 * and calCost and writes totalTax, taxCost, cost and total. For output, createJsonData builds a
 * map that carries the tax list as a nested JSON string. For input, the nested
 * EstimateItemTypeConverter reads the exposed fields with Gson and then parses "Taxs" separately,
 * whether it arrives as a string or as an array. Equality and hashing use only estimateId and
 * creatorId.
 */
package com.ixravel.m2service.client.entity.estimate;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixravel.m2service.client.utils.GsonHelper;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EstimateItemEntity implements Serializable {
    @Expose
    @SerializedName("EstimateItemId")
    private int estimateId;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Describe")
    private String describe;
    @Expose
    @SerializedName("Quantity")
    private double quantity;
    @Expose
    @SerializedName("Price")
    private double rate;
    @SerializedName("Taxs")
    private List<TaxRateEntity> taxs;
    @Expose
    @SerializedName("Unit")
    private String unit;
    @Expose
    @SerializedName("CorpId")
    private int corpId;
    @Expose
    @SerializedName("CreatorId")
    private int creatorId;
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("totalTax")
    private double totalTax;
    @Expose
    @SerializedName("cost")
    private double cost;
    @Expose
    @SerializedName("taxCost")
    private double taxCost;
    /**
     * Has no annotations, so the converter never reads it; it stays 0 until calculateAll or
     * setTotal sets it.
     */
    private double total;

    public int getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(int estimateId) {
        this.estimateId = estimateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public List<TaxRateEntity> getTaxs() {
        return taxs;
    }

    public void setTaxs(List<TaxRateEntity> taxs) {
        this.taxs = taxs;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getTaxCost() {
        return taxCost;
    }

    public void setTaxCost(double taxCost) {
        this.taxCost = taxCost;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Only the fields below are written; creatorId, createdOn and the derived amounts are left
     * out. Taxs is first serialised to a JSON string and then embedded, so it appears as a quoted
     * string, which the converter's JsonPrimitive branch reads back.
     */
    public String createJsonData() {
        Map map = new HashMap();
        map.put("EstimateItemId", estimateId);
        map.put("Name", name);
        map.put("Describe", describe);
        map.put("Quantity", quantity);
        map.put("Taxs", GsonHelper.getAppGson().toJson(taxs));
        map.put("Price", rate);
        map.put("Unit", unit);
        map.put("CorpId", corpId);
        return GsonHelper.getAppGson().toJson(map);
    }

    /**
     * Example: quantity 2, rate 50, open taxes of 10 and 5 and a closed tax of 8 give totalTax
     * 0.15, taxCost 2 * 50 * 0.15 = 15, cost 100 and total 115. total is the sum of the two fields
     * set just before it, so it must come last.
     */
    public void calculateAll() {
        this.totalTax = calTotalTax();
        this.taxCost = calTaxCost();
        this.cost = calCost();
        this.total = taxCost + cost;
    }

    /**
     * Sums the percent of open taxes only and skips closed ones; a null list gives 0.
     */
    public double calTotalTax() {
        double totalTax = 0;
        if (taxs != null) {
            for (int i = 0; i < taxs.size(); i++) {
                TaxRateEntity tax = taxs.get(i);
                if (tax.isOpen()) {
                    totalTax += tax.getPercent();
                }
            }
        }
        // percentages are summed, then turned into a fraction
        double taxRate = 0.01;
        return totalTax * taxRate;
    }

    /**
     * Recomputes the tax fraction from the current list instead of reading the totalTax field, so
     * the result is correct even before calculateAll runs.
     */
    public double calTaxCost() {
        double totalTax = calTotalTax();
        return quantity * rate * totalTax;
    }

    public double calCost() {
        return quantity * rate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals an EstimateItemEntity.
        if (o == null || getClass() != o.getClass()) return false;
        EstimateItemEntity entity = (EstimateItemEntity) o;
        // Only the id and the creator are compared, so two copies of an item with a different
        // name, quantity or taxes are still equal. hashCode hashes the same pair to stay
        // consistent with this.
        return estimateId == entity.estimateId && creatorId == entity.creatorId;
    }

    @Override
    public int hashCode() {

        return Objects.hash(estimateId, creatorId);
    }

    public static class EstimateItemTypeConverter implements JsonDeserializer<EstimateItemEntity> {

        @Override
        public EstimateItemEntity deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws
            JsonParseException {
            // A new Gson is built on every call. Excluding unexposed fields leaves taxs and total
            // unset by this pass, and because no adapter is registered on it, it does not call
            // back into this converter.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            EstimateItemEntity entity = gson.fromJson(json, EstimateItemEntity.class);
            // The cast assumes the item is a JSON object; any other element throws
            // ClassCastException.
            JsonObject jsonObject = (JsonObject) json;
            JsonElement jsonElement = jsonObject.get("Taxs");

            // A missing key or the JSON string "null" yields an empty list rather than null. A
            // JSON null literal fails this test but matches neither branch below, so it also ends
            // up as an empty list.
            if (jsonElement == null || TextUtils.equals(jsonElement.toString(), "\"null\"")) {
                entity.setTaxs(new ArrayList<TaxRateEntity>());
            } else {
                // "Taxs" may arrive either as a JSON-encoded string or as an array
                List<TaxRateEntity> transferredTaxs = new ArrayList<>();
                // In the string form, the string's contents are parsed as JSON text holding the
                // array, which is the shape createJsonData produces.
                if (jsonElement instanceof JsonPrimitive) {
                    // A plain Gson is used here, so TaxRateEntity fields are matched by their
                    // @SerializedName keys without needing @Expose.
                    transferredTaxs = new Gson().fromJson(jsonElement.getAsString(), new
                        TypeToken<List<TaxRateEntity>>() {
                        }.getType());
                } else if (jsonElement instanceof JsonArray) {
                    transferredTaxs = new Gson().fromJson(jsonElement, new
                        TypeToken<List<TaxRateEntity>>() {
                        }.getType());
                }
                entity.setTaxs(transferredTaxs);
            }

            return entity;
        }
    }
}
