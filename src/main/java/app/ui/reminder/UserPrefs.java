package app.ui.reminder;

import com.bafenyi.zh.bafenyilib.BFYMethod;

/**
 * Each setter writes the same key its getter reads; renaming a key leaves values stored under the
 * old key unread.
 */
public class UserPrefs {
    
    public static boolean isVip() {
        // While BFYMethod.isReviewState() is true this returns true, whatever was stored with
        // setVip.
        if (BFYMethod.isReviewState()) {
            return true;
        }
        return f.b.a.a.j_2.b().a("VIP", false);
    }
    
    public static void setVip(boolean vip) {
        f.b.a.a.j_2.b().m("VIP", vip);
    }
    
    public static int getSex() {
        return f.b.a.a.j_2.b().e("SEX", 0);
    }
    
    public static void setSex(int sex) {
        f.b.a.a.j_2.b().i("SEX", sex);
    }
    
    public static int getAge() {
        return f.b.a.a.j_2.b().e("AGE", 0);
    }
    
    public static void setAge(int age) {
        f.b.a.a.j_2.b().i("AGE", age);
    }
    
    public static int getHeight() {
        return f.b.a.a.j_2.b().e("HEIGHT", 0);
    }
    
    public static void setHeight(int height) {
        f.b.a.a.j_2.b().i("HEIGHT", height);
    }
    
    public static int getWeight() {
        return f.b.a.a.j_2.b().e("WEIGHT", 0);
    }
    
    public static void setWeight(int weight) {
        f.b.a.a.j_2.b().i("WEIGHT", weight);
    }
    
    public static int getDayPart() {
        return f.b.a.a.j_2.b().e("DAY_PART", 0);
    }
    
    public static void setDayPart(int dayPart) {
        f.b.a.a.j_2.b().i("DAY_PART", dayPart);
    }
    
    public static boolean isSexAge() {
        return f.b.a.a.j_2.b().a("SEX_AGE", false);
    }
    
    public static void setSexAge(boolean sexAge) {
        f.b.a.a.j_2.b().m("SEX_AGE", sexAge);
    }
    
    public static boolean isDetectFirst() {
        return f.b.a.a.j_2.b().a("DETECT_FIRST", false);
    }
    
    public static void setDetectFirst(boolean detectFirst) {
        f.b.a.a.j_2.b().m("DETECT_FIRST", detectFirst);
    }
    
    /**
     * With nothing stored, the reminder time is 09:00.
     */
    public static int getHour() {
        return f.b.a.a.j_2.b().e("HOUR", 9);
    }
    
    public static void setHour(int hour) {
        f.b.a.a.j_2.b().i("HOUR", hour);
    }
    
    public static int getMinute() {
        return f.b.a.a.j_2.b().e("MINUTE", 0);
    }
    
    public static void setMinute(int minute) {
        f.b.a.a.j_2.b().i("MINUTE", minute);
    }
    
    /**
     * Frequency and language pass an empty string as their default.
     */
    public static String getFrequency() {
        return f.b.a.a.j_2.b().g("FREQUENCY", "");
    }
    
    public static void setFrequency(String frequency) {
        f.b.a.a.j_2.b().k("FREQUENCY", frequency);
    }
    
    public static String getLanguage() {
        return f.b.a.a.j_2.b().g("LANGUAGE", "");
    }
    
}
