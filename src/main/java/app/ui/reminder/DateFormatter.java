/*
 * Formats a millisecond timestamp as an English month abbreviation followed by day, year and
 * 24-hour time, separated by dots. The month is formatted on its own as a two-digit number and
 * mapped to its abbreviation through a switch, and the rest comes from a second pattern; both
 * patterns use an English locale so digits and text do not vary with the device language.
 */
package app.ui.reminder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formatting utility
 */
public class DateFormatter {
    
    /**
     * Format date with specific format
     * Example: Jan.15.2023 14:30
     */
    public static String formatDate(long timestamp) {
        // Get month number (01-12)
        String monthNum = com.blankj.utilcode.util.TimeUtils.millis2String(timestamp, new SimpleDateFormat("MM", Locale.ENGLISH));
        
        // Convert to month abbreviation
        String month;
        // "MM" always yields 01 to 12, so one of these cases matches; for example "03" becomes
        // "Mar", and the result reads like "Mar.05.2024 09:07".
        switch (monthNum) {
            case "01": month = "Jan"; break;
            case "02": month = "Feb"; break;
            case "03": month = "Mar"; break;
            case "04": month = "Apr"; break;
            case "05": month = "May"; break;
            case "06": month = "Jun"; break;
            case "07": month = "Jul"; break;
            case "08": month = "Aug"; break;
            case "09": month = "Sep"; break;
            case "10": month = "Oct"; break;
            case "11": month = "Nov"; break;
            case "12": month = "Dec"; break;
            default: month = "";
        }
        
        // Get day and time
        String dayAndTime = com.blankj.utilcode.util.TimeUtils.millis2String(timestamp, 
            new SimpleDateFormat("dd.yyyy HH:mm", Locale.ENGLISH));
        
        // Combine parts
        return String.format("%s.%s", month, dayAndTime);
    }

}
