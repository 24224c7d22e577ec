/*
 * A Room type converter that stores a list of TaxRateEntity as one JSON text column and rebuilds
 * the list on read. Null passes through unchanged in both directions.
 */
package com.ixravel.m2service.client.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;

import java.lang.reflect.Type;
import java.util.List;

public class DBEstimateItemTypeConverter {
    @TypeConverter
    public static List<TaxRateEntity> toTaxRateList(String taxRatesJson) {
        if (taxRatesJson == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures List<TaxRateEntity> at runtime. Without it,
        // Gson would read the elements as generic maps rather than TaxRateEntity objects.
        Type listType = new TypeToken<List<TaxRateEntity>>() {}.getType();
        return gson.fromJson(taxRatesJson, listType);
    }

    @TypeConverter
    public static String fromTaxRateList(List<TaxRateEntity> taxRates) {
        if (taxRates == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<TaxRateEntity>>() {}.getType();
        String json = gson.toJson(taxRates, type);
        return json;
    }
}
