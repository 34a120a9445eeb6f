/*
 * Routes the base fragment's layout and view-setup hooks to two abstract methods that subclasses
 * implement. Also adds a helper that reports a named analytics event.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class EventBaseFragment extends BFYBaseFragment {


    @Override
    public int getBaseLayoutId() {
        return provideLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    @LayoutRes
    public abstract int provideLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void trackEvent(String eventName) {
        // A null name is dropped. Otherwise the name is sent as both the event id and its label,
        // and the fragment must be attached, because requireContext throws when it is not.
        if (eventName == null) {
            return;
        }
        MobclickAgent.onEvent(requireContext(), eventName, eventName);
    }
}
