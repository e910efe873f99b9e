/*
 * Static helpers that parse server timestamps, format a four-digit time and a month-name date, and
 * check the current weekday in a named time zone with Joda-Time.
 */
package com.aldanor.cfutils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CFDateManager {

    public static Date getDateFromStringUpdateDate(String dateString) {
        // The trailing 'Z' is a quoted literal, so the time is read in the device's default zone
        // rather than UTC; unparseable input returns null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  convertedDate;
    }

    public static DateTime getJodaDateFromStringUpdateDate(String dateString) {

        // Joda's ISO parser throws on malformed input instead of returning null as the method
        // above does.
        DateTime dt = DateTime.parse(dateString);
        return  dt;
    }

    public static String getTimeToPmAmFormat(String time) {

        // let's get the date from the string
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // create the new formatter
        SimpleDateFormat formatter = new SimpleDateFormat("KK:mm a", Locale.US);
        String resultTime;
        // if we have a valid date convert it
        if (null != date) {
            resultTime = formatter.format(date).toLowerCase();
            switch (resultTime) {
                case "00:00 am":
                    resultTime = "midnight";
                    break;
                case "00:00 pm":
                    resultTime = "noon";
                    break;
            }
        } else {
            // Unparseable input yields an empty string rather than null.
            resultTime = "";
        }

        return resultTime;
    }

    public static String getFormatData(String dateFromServer) {

        // The string must parse, because a null date from the helper cannot be passed to setTime.
        Date date = getDateFromStringUpdateDate(dateFromServer);

        Calendar cal = Calendar.getInstance();;
        cal.setTime(date);

        int month = cal.get(Calendar.MONTH);
        // Month names follow the default locale while day and year are plain numbers, e.g. month
        // index 2 gives "March 7, " plus the year in an English locale.
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();

        String formattedData = months[month] + " " + cal.get(Calendar.DATE)+ ", " + cal.get(Calendar.YEAR);

        return formattedData;
    }

    public static DateTime getCurrentDate(String timeZone) {
        DateTime dt = new DateTime();
        // DateTimeZone.forID throws for an unknown zone id.
        dt = dt.withZone(DateTimeZone.forID(timeZone));
        return  dt;
    }

    public static boolean isToday(int dayOfWeek, String timeZone) {
        // Joda numbers days 1 for Monday to 7 for Sunday, so dayOfWeek must use that scale; a null
        // zone returns false.
        boolean result = timeZone != null && getCurrentDate(timeZone).getDayOfWeek() == dayOfWeek;
        return result;
    }
}
