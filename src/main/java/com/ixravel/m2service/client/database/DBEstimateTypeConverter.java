/*
 * A Room type converter that writes an EstimateContent to a Gson JSON string for storage and
 * parses it back. A null value maps to a null column and back. Each call builds its own Gson, so
 * the two methods share no state.
 */
package com.ixravel.m2service.client.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;

public class DBEstimateTypeConverter {
    @TypeConverter
    public static EstimateContent toEstimateOrderDetailContent(String contentString) {
        if (contentString == null) {
            return null;
        }
        EstimateContent detailContent = new Gson().fromJson(contentString, EstimateContent.class);
        return detailContent;
    }
    @TypeConverter
    public static String toJson(EstimateContent orderDetailContent) {
        if (orderDetailContent == null) {
            return null;
        }
        String jsonDetailContent = new Gson().toJson(orderDetailContent);
        return jsonDetailContent;
    }
}
