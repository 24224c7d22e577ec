/*
 * A Room type converter that stores a Date as its epoch-millisecond Long and back; for example, 0L
 * maps to the Unix epoch. Null maps to null in both directions.
 */
package com.ixravel.m2service.client.database;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateTypeConverter {
    @TypeConverter
    public static Date toDate(Long dateLong) {
        return dateLong == null ? null : new Date(dateLong);
    }

    @TypeConverter
    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }
}
