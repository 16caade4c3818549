package com.nortenex.quickbackups.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nortenex.quickbackups.fargment.SelectListFragment;

import java.util.List;

/**
 * Pager over the caller's list of SelectListFragment instances. Pages are never destroyed, so each
 * fragment stays added once shown.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<SelectListFragment> data;
    private FragmentManager fm;

    public ViewPagerAdapter(FragmentManager fm, List<SelectListFragment> data) {
        super(fm);
        this.fm = fm;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than an exception.
        return null == data ? 0 : data.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may hand back a fragment the FragmentManager already holds for this position. If
        // it is not the instance in data, it is removed and the data instance is added under its
        // tag and returned, so the pager always shows the list's own objects, once each.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment itemFragment = data.get(position);
        if (fragment == itemFragment) {
            return fragment;
        } else {
            fm.beginTransaction().remove(fragment).add(container.getId(), itemFragment, fragment.getTag())
                    .commitNowAllowingStateLoss();
            return itemFragment;
        }
    }

    /**
     * 未添加或已不在data中的fragment返回POSITION_NONE，其余返回其在data中的位置
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment && (!((Fragment) object).isAdded() || !data.contains(object))) {
            return POSITION_NONE;
        } else {
            return data.indexOf(object);
        }
    }

    /**
     * Skipping super keeps fragments attached when they leave the screen, so their views and state
     * survive paging.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁fragment
    }
}
