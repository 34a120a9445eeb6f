/*
 * Static getters and setters over the default SPUtils preference store, one key per value. Each
 * getter returns a fixed default when its key has never been written: 0 for the numbers, false for
 * the flags, an empty string for the text values and 9 for HOUR. The VIP check also consults
 * BFYMethod.isReviewState before the stored flag.
 */
package app.ui.reminder;

import com.bafenyi.zh.bafenyilib.BFYMethod;

public class UserPrefs {
    
    /**
     * While review state is on this returns true whatever was stored, so setVip(false) has no
     * visible effect until that state ends.
     */
    public static boolean isVip() {
        if (BFYMethod.isReviewState()) {
            return true;
        }
        // Read fresh on every call; nothing is cached in this class.
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("VIP", false);
    }
    
    public static void setVip(boolean vip) {
        // Overwrites any previous value under the same key.
        com.blankj.utilcode.util.SPUtils.getInstance().put("VIP", vip);
    }
    
    public static int getSex() {
        // 0 means never set, so callers cannot tell an unset value from a stored 0.
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("SEX", 0);
    }
    
    public static void setSex(int sex) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("SEX", sex);
    }
    
    public static int getAge() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("AGE", 0);
    }
    
    public static void setAge(int age) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("AGE", age);
    }
    
    public static int getHeight() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("HEIGHT", 0);
    }
    
    public static void setHeight(int height) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("HEIGHT", height);
    }
    
    public static int getWeight() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("WEIGHT", 0);
    }
    
    public static void setWeight(int weight) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("WEIGHT", weight);
    }
    
    public static int getDayPart() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("DAY_PART", 0);
    }
    
    public static void setDayPart(int dayPart) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("DAY_PART", dayPart);
    }
    
    /**
     * A separate flag from the SEX and AGE values; setting those does not change it.
     */
    public static boolean isSexAge() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("SEX_AGE", false);
    }
    
    public static void setSexAge(boolean sexAge) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("SEX_AGE", sexAge);
    }
    
    public static boolean isDetectFirst() {
        // Stays false until setDetectFirst(true) is stored.
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("DETECT_FIRST", false);
    }
    
    public static void setDetectFirst(boolean detectFirst) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("DETECT_FIRST", detectFirst);
    }
    
    /**
     * With nothing stored, the hour wheel's position is 9, which the reminder takes as 10 o'clock.
     */
    public static int getHour() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("HOUR", 9);
    }
    
    public static void setHour(int hour) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("HOUR", hour);
    }
    
    public static int getMinute() {
        // Unlike the hour, the minute defaults to 0.
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt("MINUTE", 0);
    }
    
    public static void setMinute(int minute) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("MINUTE", minute);
    }
    
    public static String getFrequency() {
        // An empty string means no frequency has been chosen.
        return com.blankj.utilcode.util.SPUtils.getInstance().getString("FREQUENCY", "");
    }
    
    public static void setFrequency(String frequency) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("FREQUENCY", frequency);
    }
    
    public static String getLanguage() {
        // Only read here; it stays empty unless written under the "LANGUAGE" key.
        return com.blankj.utilcode.util.SPUtils.getInstance().getString("LANGUAGE", "");
    }
    
}
