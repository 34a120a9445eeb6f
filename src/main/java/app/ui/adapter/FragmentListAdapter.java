/*
 * Feeds a ViewPager from a list of fragments supplied by the caller, so the page count and each
 * page's fragment come straight from that list.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * The constructor stores the caller's list itself rather than a copy, so later edits to that
     * list change what the pager reports.
     */
    public List<Fragment> fragments;

    public FragmentListAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    /**
     * @return  返回viewpager里页面的数量
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * @param position   viewpager里当前页下标
     * @return  viewpager当前页
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position is a zero-based page index; a value outside the list throws, as List.get does.
        return fragments.get(position);
    }
}
