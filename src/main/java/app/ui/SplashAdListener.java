/*
 * Lets the splash ad decide when to leave the splash screen. Only the skip callback acts, moving
 * the activity on; the error, show and click callbacks do nothing.
 */
package app.ui;

import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.selverio.pgf.ldzg.SplashActivity;

public class SplashAdListener implements SplashAdCallBack {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void skipNextPager() {
        SplashActivity.navigateNext(this.activity);
    }

    @Override
    public void OnError(boolean z, String str, int i) {
    }

    @Override
    public void OnShow() {
    }

    @Override
    public void OnClick() {
    }
}
