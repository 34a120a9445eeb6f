/*
 * Turns the home pop-up ad's three callbacks into distinct analytics events on the main activity:
 * one when the ad is shown, one when it is fetched and one when it completes.
 */
package app.ui;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.selverio.pgf.ldzg.MainActivity;

public class HomePopAdListener implements HomePopAdCallback {
    public final MainActivity activity;

    public HomePopAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowHomePopAd() {
        this.activity.trackEvent("043_.2.0.0_function5");
    }

    @Override
    public void onCompleteHomePopAd() {
        this.activity.trackEvent("045_.2.0.0_function7");
    }

    @Override
    public void getPopAdSuccess() {
        this.activity.trackEvent("044_.2.0.0_function6");
    }
}
