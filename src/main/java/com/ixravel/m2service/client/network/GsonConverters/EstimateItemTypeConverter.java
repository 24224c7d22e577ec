/*
 * Converts estimate line items to and from JSON. The Taxs value may arrive as a JSON array or as a
 * string that holds a JSON array, and a list is set on the item either way. Both directions build
 * a plain Gson limited to @Expose fields for the ordinary fields, so this adapter is not
 * re-entered, and then handle Taxs on their own. Serializing writes Taxs back as a string of JSON,
 * which is the form the string branch reads.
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
import com.google.gson.reflect.TypeToken;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EstimateItemTypeConverter implements
        JsonDeserializer<EstimateItemEntity>,JsonSerializer<EstimateItemEntity> {

    @Override
    public EstimateItemEntity deserialize(JsonElement json, Type typeOfT,
                                          JsonDeserializationContext context) throws JsonParseException {

        // This Gson does not have this converter registered, so fromJson here maps fields directly
        // instead of calling back into deserialize.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        EstimateItemEntity estimateItem = gson.fromJson(json,EstimateItemEntity.class);

        // The cast assumes an object; any other element throws ClassCastException.
        JsonObject jo = (JsonObject) json;

        //Intercept two different type of Tax object from API and updated as List<TaxRateEntity>
        JsonElement taxs = jo.get("Taxs");
        // A missing or JSON-null Taxs leaves this empty list in place, replacing whatever the
        // inner Gson set.
        List<TaxRateEntity> taxList = new ArrayList<>();
        if (taxs!=null && !taxs.isJsonNull()) {
            if (taxs.isJsonPrimitive()) {
                taxList = deserializeJP(gson, taxs);
            } else if (taxs.isJsonArray()) {
                taxList = deserializeJA(gson, taxs);
            }
        }
        estimateItem.setTaxs(taxList);
        return estimateItem;
    }

    @Override
    public JsonElement serialize(EstimateItemEntity src, Type typeOfSrc, JsonSerializationContext context) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // This runs before the tree is built, so anything it sets on src is in the output.
        src.calculateAll();
        JsonObject jo = (JsonObject) gson.toJsonTree(src);
        if (src.getTaxs()!=null) {
            jo.addProperty("Taxs", gson.toJson(src.getTaxs()));
        }
        return jo;
    }

    private List<TaxRateEntity> deserializeJP(Gson gson,JsonElement taxs){
        Type TaxListType = new TypeToken<List<TaxRateEntity>>() {}.getType();
        return gson.fromJson(taxs.getAsString(), TaxListType);
    }

    private List<TaxRateEntity> deserializeJA(Gson gson,JsonElement taxs){
        Type TaxListType = new TypeToken<List<TaxRateEntity>>() {}.getType();
        return gson.fromJson(taxs, TaxListType);
    }
}
