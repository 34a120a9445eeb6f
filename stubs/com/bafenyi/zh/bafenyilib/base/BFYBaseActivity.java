// Stand-in for the maker's SDK base activity: a FragmentActivity; swipe-back is not rebuilt, only its gesture flag is kept.
package com.bafenyi.zh.bafenyilib.base;

import androidx.fragment.app.FragmentActivity;

public class BFYBaseActivity extends FragmentActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
