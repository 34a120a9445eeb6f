/*
 * Makes an activity's status bar see-through so content can draw beneath it, choosing the
 * mechanism by API level. setTranslucentStatus hands the activity's window to
 * applyTranslucentStatus, which takes the Lollipop path on API 21 and above, the KitKat flag on
 * API 19 and 20, and does nothing below that.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {
  /**
   * 设置状态栏透明
   *
   * @param activity Activity
   */
  public static void setTranslucentStatus(Activity activity) {
    Window window = activity.getWindow();
    applyTranslucentStatus(window);
  }

  public static void applyTranslucentStatus(Window window) {
    int currentVersion = Build.VERSION.SDK_INT;
    if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
      setTranslucentLollipop(window);
    } else if (currentVersion >= Build.VERSION_CODES.KITKAT) {
      setTranslucentKitKat(window);
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static void setTranslucentKitKat(Window window) {
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setTranslucentLollipop(Window window) {
    // The color set below takes effect only while this translucent flag is off and the
    // system-bar-backgrounds flag is on, so this clears one and the code below adds the other.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
  }
}
