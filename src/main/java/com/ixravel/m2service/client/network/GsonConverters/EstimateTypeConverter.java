/*
 * Converts estimates to and from JSON, where OrderDetail travels as a string holding JSON rather
 * than as a nested object. Each direction builds its own @Expose-only Gson with the item and
 * company converters registered. Nested line items and the company go through those adapters,
 * while this one is not re-entered. Deserializing maps the ordinary fields first and then parses
 * the OrderDetail string into EstimateContent. Serializing does the reverse, overwriting the
 * OrderDetail key with a string.
 */
package com.ixravel.m2service.client.network.GsonConverters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;

import java.lang.reflect.Type;

public class EstimateTypeConverter implements JsonDeserializer<EstimateEntity>, JsonSerializer<EstimateEntity> {
    @Override
    public EstimateEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(EstimateItemEntity.class, new EstimateItemTypeConverter())
                .registerTypeAdapter(Company.class, new Company.CompanyTypeConverter()).create();

        EstimateEntity estimate = gson.fromJson(json, EstimateEntity.class);

        JsonObject jo = (JsonObject) json;
        JsonElement orderDetail = jo.get("OrderDetail");
        if (orderDetail!=null && !orderDetail.isJsonNull()) {
            // getAsString needs a string or primitive value, so a nested object here makes it
            // throw.
            estimate.setOrderDetail(gson.fromJson(orderDetail.getAsString(), EstimateContent.class));
        }
        return estimate;
    }

    @Override
    public JsonElement serialize(EstimateEntity src, Type typeOfSrc, JsonSerializationContext context) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(EstimateItemEntity.class, new EstimateItemTypeConverter())
                .registerTypeAdapter(Company.class, new Company.CompanyTypeConverter()).create();
        JsonObject jo = (JsonObject) gson.toJsonTree(src);
        if (src.getOrderDetail()!=null) {
            // addProperty stores a string, so the detail is written as quoted JSON, the form
            // deserialize expects.
            jo.addProperty("OrderDetail", gson.toJson(src.getOrderDetail()));
        }
        return jo;
    }
}
