package app.ui.reminder;

import android.content.Context;

import com.selverio.pgf.ldzg.R;

public class AppConfig {
    
    /**
     * Reads the localized resource on every call, so the text follows the current locale of the
     * given context.
     */
    public static String getCopyright(Context context) {
        return context.getString(R.string.copyright);
    }
    
    /**
     * Get advertisement IDs for current app
     */
    public static String getAdIds(Context context) {
        // The package name is the only key for the lookup, so builds that share this code but
        // differ in package get different IDs.
        String appId = context.getPackageName();
        
        // Default for any package not listed below; it is returned unchanged when no case matches.
        String result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_1\",\"tt_id\":\"YOUR_TT_APP_ID_1\"}";
        
        // Matching is exact and case-sensitive. Some entries deliberately leave "tt_id" as an
        // empty string, so callers must treat an empty ID as "not configured" rather than as a
        // missing key.
        switch (appId) {
            case "com.chev7.cnt5.bpw":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_1\",\"tt_id\":\"\"}";
                break;
            case "com.uzbr.hqjy.uy4":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_2\",\"tt_id\":\"YOUR_TT_APP_ID_2\"}";
                break;
            case "com.pbqj.ncgbo.wrif":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_3\",\"tt_id\":\"YOUR_TT_APP_ID_3\"}";
                break;
            case "com.cmqyk.e74t.lya6":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_1\",\"tt_id\":\"YOUR_TT_APP_ID_1\"}";
                break;
            case "com.selverio.pgf.hf7o.h2v.hwuk":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_4\",\"tt_id\":\"YOUR_TT_APP_ID_4\"}";
                break;
            case "com.selverio.pgf.u05.tsew.jk15":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_5\",\"tt_id\":\"YOUR_TT_APP_ID_5\"}";
                break;
            case "com.f69.d8r4.gc56":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_6\",\"tt_id\":\"\"}";
                break;
            case "com.dio.e52.trqu":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_7\",\"tt_id\":\"\"}";
                break;
            case "com.selverio.pgf.omra":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_8\",\"tt_id\":\"YOUR_TT_APP_ID_8\"}";
                break;
            case "com.ljovt.fm6.esi":
                result = "{\"gdt_id\":\"YOUR_GDT_APP_ID_9\",\"tt_id\":\"YOUR_TT_APP_ID_9\"}";
                break;
        }
        // Always a JSON object string with both keys present, never null.
        return result;
    }
    
}
