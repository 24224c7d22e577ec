/*
 * Converts between Date values and UTC-style timestamp strings, and builds short display labels.
 * localToUTC shifts an instant by the local zone offset, so formatting it in the local zone shows
 * UTC wall-clock time. utcDateToString formats with the millisecond pattern. utc2Local parses
 * either pattern as UTC, and compareUtcTime orders strings by that parsed result.
 */
package com.ixravel.pasadroid.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UtcTimeUtils {

    /**
     * The Z is quoted, so it is written and matched as plain text, not as a zone designator; the
     * zone comes from the formatter's own time zone setting.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_FORMAT_WITHOUT_MILLISECOND = "yyyy-MM-dd'T'HH:mm:ss";

    private static final String DATE_TODAY_FROMAT = "hh:mm a";
    private static final String DATE_BEFORE_YESTERDAY_FROMAT = "M/d/yyyy";

    private static final String TIME_ZONE_UTC = "UTC";

    public static Date localToUTC(Date date) {
        long localTimeInMillis = date.getTime();

        /** Calendar object with Local TimeZone */
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTimeInMillis(localTimeInMillis);

        /** Offset of the local time zone from UTC, including daylight saving */
        int zoneOffsetInMillis = localCalendar.get(Calendar.ZONE_OFFSET)
                + localCalendar.get(Calendar.DST_OFFSET);

        // Moves the instant back by the combined offset; at UTC+8 with no daylight saving the
        // offset is 28,800,000 ms, so the result is eight hours earlier.
        localCalendar.add(Calendar.MILLISECOND, -(zoneOffsetInMillis));
        Date utcDate = new Date(localCalendar.getTimeInMillis());
        return utcDate;
    }

    public static String localToUTCString(Date date) {

        return utcDateToString(localToUTC(date));
    }

    public static String utcDateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        return TimeUtils.date2String(date, dateFormat);
    }

    public static Date utc2Local(String utcTime) {

        String[] dateFormatArr = new String[]{DATE_FORMAT, DATE_FORMAT_WITHOUT_MILLISECOND};

        // Tries the millisecond pattern first; a string without the fractional part fails it and
        // is retried with the seconds-only pattern, and null is returned when both fail.
        for (String dateFormat : dateFormatArr) {
            try {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat(dateFormat, Locale.getDefault());
                dateFormat2.setTimeZone(TimeZone.getTimeZone(TIME_ZONE_UTC));
                return dateFormat2.parse(utcTime);
            } catch (ParseException e) {
                continue;
            }
        }

        return null;
    }


    public static int compareUtcTime(String neweTime, String olderTime) {

        Date newerDate = utc2Local(neweTime);
        Date olderDate = utc2Local(olderTime);

        if (newerDate == null && olderDate == null) {
            return 0;
        }

        // An unparseable string ranks below any parseable one, and two unparseable strings compare
        // equal.
        if (olderDate == null) {
            return 1;
        }

        if (newerDate == null) {
            return -1;
        }

        // Clamping before the cast keeps large gaps from overflowing int: a difference of 5000 ms
        // gives 1, and -5000 gives -1.
        return (int) (Math.max(-1, Math.min(1, newerDate.getTime() - olderDate.getTime())));

    }

    public static String getUIDateText(Date utcTime) {
        if (utcTime == null) {
            return "";
        }

        // Today's dates show only a 12-hour time with AM/PM; any other day shows month/day/year
        // without leading zeros.
        if (TimeUtils.isToday(utcTime)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TODAY_FROMAT, Locale.ENGLISH);
            return TimeUtils.date2String(utcTime, dateFormat);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_BEFORE_YESTERDAY_FROMAT, Locale.ENGLISH);
            return TimeUtils.date2String(utcTime, dateFormat);
        }
    }


    public static int timeDiffHour(long time1, long time2) {
        long msec = time2 - time1;
        // Integer division truncates toward zero: 5,400,000 ms gives 1 and -5,400,000 gives -1, so
        // the result is negative when time1 is later.
        return (int) (msec / (60 * 60 * 1000));
    }
}
