/*
 * Shows a five-tab picker (audio, image, video, apps, contacts, in the order of title) in which
 * each tab is a SelectListFragment page in a view pager. Opening a tab loads that category on a
 * background thread into a static cache on MainApp. The items go to the page together with the
 * matching list from MainApp.selectedId. Item events from the pages come back through the
 * FragmentEventListener methods and are forwarded to the outer callback. They also update the
 * select-all box, the per-tab allCheckedTag flags and the count bar. setSelectType must run before
 * createView, and setCallback before pages report selections, because onSelectedItem and
 * onUnSelectedItem call callback directly.
 */
package com.nortenex.quickbackups.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.ShoppingActivity;
import com.nortenex.quickbackups.adapter.ViewPagerAdapter;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentSelectBinding;
import com.nortenex.quickbackups.listener.FragmentEventListener;
import com.elnoren.libtransport.bean.FileInfoBean;
import com.elnoren.libtransport.utils.ContactOperateUtil;
import com.elnoren.libtransport.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BaseFragment implements View.OnClickListener, FragmentEventListener, TabLayout.OnTabSelectedListener {

    private FragmentSelectBinding mBinding;

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Slide animations for the count bar (fseCountGroup), loaded by initAnimation before any click
     * can use them.
     */
    private Animation animationHide, animationShow;
    /**
     * Holds 0 to 4, matching the title order, and is changed by onTabSelected whenever the user
     * switches tabs.
     */
    private int selectType; //跳转到当前界面时所选择的类型

    /**
     * One page per title entry, so a page's index equals its tab position and its index in
     * MainApp.selectedId.
     */
    private List<SelectListFragment> fragments;

    private int[] title;    //顶部分类标签
    private int[] headImageId;    //顶部标签背景图片
    private int selectCount;    //当前已选择个数

    private boolean isSingle;   //是否为单一类型界面

    /**
     * Remembers whether select-all was on for each tab; getMediaList restores the checkbox from it
     * when the tab is opened again.
     */
    private boolean[] allCheckedTag;    //分类全选选项

    /**
     * Outer listener that receives forwarded selection events and onToFragment(1) when the submit
     * button is pressed.
     */
    private FragmentEventListener callback;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        // The arrays and the page list must be filled before initView, which iterates title and
        // adds to fragments.
        mBinding = FragmentSelectBinding.inflate(inflater, container, false);

        title = new int[]{R.string.item_audio, R.string.item_image, R.string.item_video, R.string.item_app, R.string.item_contact};
        allCheckedTag = new boolean[]{false, false, false, false, false};
        headImageId = new int[]{R.drawable.ic_audio_bg, R.drawable.ic_image_gb, R.drawable.ic_video_bg, R.drawable.ic_app_bg, R.drawable.ic_contact_bg};
        fragments = new ArrayList<>();

        selectCount = getSelectedCount();

        initAnimation();

        initView();

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the activity and fixed arguments to DaStar once the view exists.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_selt");
    }

    /**
     * isSingle is read only by initView, so a later call changes only selectType for clicks and
     * permission results.
     */
    public void setSelectType(int selectType, boolean isSingle) {
        this.isSingle = isSingle;
        this.selectType = selectType;
        Log.e("SelectFragment", String.valueOf(selectType));
    }

    /**
     * 设置SelectFragment的回调
     *
     * @param callback
     */
    public void setCallback(FragmentEventListener callback) {
        this.callback = callback;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The header always starts with the audio background; onTabSelected replaces it when a tab
        // becomes selected.
        mBinding.fseHeadBg.setImageResource(headImageId[0]);

        // Builds one tab and one page per title; each page reports its item events back to this
        // fragment.
        for (int i = 0; i < title.length; i++) {
            mBinding.fseTopTab.addTab(mBinding.fseTopTab.newTab().setText(title[i]));
            SelectListFragment selectListFragment = new SelectListFragment();
            selectListFragment.setCallback(this);
            fragments.add(selectListFragment);
        }

        // Single mode hides the header and tabs, and onTabSelected checks tab visibility, so no
        // tab change reloads data there.
        if (isSingle) {
            mBinding.fseHeadGroup.setVisibility(View.GONE);
            mBinding.fseTopTab.setVisibility(View.GONE);
        }

        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        mBinding.fseViewPager.setAdapter(viewPagerAdapter);
        // The offscreen limit equals the page count (5), so every page stays alive and keeps its
        // adapter across tab switches.
        mBinding.fseViewPager.setOffscreenPageLimit(title.length);
        // In single mode the pager cannot be swiped or animated between pages.
        mBinding.fseViewPager.setNoScroll(isSingle);
        mBinding.fseViewPager.setNoAnimation(isSingle);

        // Swiping the pager selects the matching tab, which in turn calls onTabSelected below.
        mBinding.fseViewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.fseTopTab));
        // A height of 0 hides the tab indicator; the header image marks the current category
        // instead.
        mBinding.fseTopTab.setSelectedTabIndicatorHeight(0);
        mBinding.fseTopTab.setOnTabSelectedListener(this);

        //初始化控件监听
        mBinding.fseBtnBack.setOnClickListener(this);
        mBinding.fseAllCheck.setOnClickListener(this);
        mBinding.fseBtnSubmit.setOnClickListener(this);

        //初始化数据填充
        if (selectType == 0 || selectType == 1 || selectType == 2) {
            if (MainApp.permission_file) {
                getMediaList(selectType);
            } else {
                showStorageDialog();
            }
        } else {
            getMediaList(selectType);
        }
    }

    /**
     * 获取指定类型的多媒体文件
     *
     * @param index
     */
    private void getMediaList(int index) {

        // Restores this tab's select-all state before the data arrives.
        mBinding.fseAllCheck.setChecked(allCheckedTag[index]);

        mBinding.fseViewPager.setCurrentItem(index);

        // The dialog is closed by showList, showGrid or showEmpty on the UI thread; on the app
        // permission request path it stays open until getAppList finishes.
        showLoadingDialog("正在读取", "", 0);

        // Sets a reading hint for the category; an index outside 0 to 4 leaves the hint unchanged.
        switch (index) {
            case 0:
                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_read_audio));
                break;
            case 1:
                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_read_image));
                break;
            case 2:
                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_read_video));
                break;
            case 3:
                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_read_apps));
                break;
            case 4:
                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_read_contact));
                break;
        }

        // Queries run off the main thread and post UI changes back with runOnUiThread; getActivity
        // is checked before and after the query because the fragment may detach meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                switch (index) {
                    case 0:
                        // The cache is queried only when null or empty, so an empty result is
                        // queried again on each visit and a non-empty list is reused while MainApp
                        // holds it.
                        if (MainApp.musicSendBean == null || MainApp.musicSendBean.size() <= 0) {
                            MainApp.musicSendBean = MediaFileUtil.getAllMusicInfo(getActivity());
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no items, select-all is disabled and only the dialog is
                                    // closed; the page keeps whatever it showed before.
                                    if (MainApp.musicSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_no_audio));
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_audio_count, MainApp.musicSendBean.size()));
                                        showList(index, MainApp.musicSendBean);
                                    }
                                }
                            });
                        }
                        break;
                    case 1:
                        // Same caching as audio, but images are shown as a grid.
                        if (MainApp.photoSendBean == null || MainApp.photoSendBean.size() <= 0) {
                            MainApp.photoSendBean = MediaFileUtil.getAllImageInfo(getActivity());
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainApp.photoSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_no_image));
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_image_count, MainApp.photoSendBean.size()));
                                        showGrid(index, MainApp.photoSendBean);
                                    }
                                }
                            });
                        }

                        break;
                    case 2:
                        // Videos use the same caching and are also shown as a grid.
                        if (MainApp.videoSendBean == null || MainApp.videoSendBean.size() <= 0) {
                            MainApp.videoSendBean = MediaFileUtil.getAllVideoInfo(getActivity());
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainApp.videoSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_no_video));
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_video_count, MainApp.videoSendBean.size()));
                                        showGrid(index, MainApp.videoSendBean);
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        try {
                            // If the device defines this permission and it is not granted, it is
                            // requested with code 2345 and onRequestPermissionsResult loads the
                            // apps. If it is granted, the apps load now. NameNotFoundException
                            // means the permission is not defined, so the apps load without it.
                            if (getActivity().getApplicationContext().getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0) != null) {
                                if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), "com.android.permission.GET_INSTALLED_APPS") != PackageManager.PERMISSION_GRANTED) {
                                    //申请权限
                                    requestPermissions(new String[]{"com.android.permission.GET_INSTALLED_APPS"}, 2345);
                                } else {
                                    getAppList(index);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            getAppList(index);
                        }
                        break;
                    case 4:
                        // Contacts use the same caching as audio and are shown as a list.
                        if (MainApp.contactSendBean == null || MainApp.contactSendBean.size() <= 0) {
                            MainApp.contactSendBean = ContactOperateUtil.getAllContact(getActivity());
                        }

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainApp.contactSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_no_contact));
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_contact_count, MainApp.contactSendBean.size()));
                                        showList(index, MainApp.contactSendBean);
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        }).start();
    }

    /**
     * Unlike the other categories, apps are queried on every call and replace MainApp.appSendBean;
     * this starts its own thread even when called from getMediaList's worker.
     */
    private void getAppList(int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                MainApp.appSendBean = MediaFileUtil.getAllAppInfo(getActivity().getApplicationContext());

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (MainApp.appSendBean.size() == 0) {
                                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_no_apps));
                                mBinding.fseAllCheck.setEnabled(false);
                                showEmpty();
                            } else {
                                mBinding.fseTxtHint.setText(getResources().getString(R.string.sel_apps_count, MainApp.appSendBean.size()));
                                showList(index, MainApp.appSendBean);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // animationShow is played when the count bar appears and animationHide when it is hidden.
        animationShow = AnimationUtils.loadAnimation(getActivity(), R.anim.main_bottom_show);
        animationHide = AnimationUtils.loadAnimation(getActivity(), R.anim.main_bottom_hide);
    }

    /**
     * 显示列表数据
     *
     * @param fileInfoBeans
     */
    private void showList(int pageIndex, List<FileInfoBean> fileInfoBeans) {
        Log.e("SelectFragment", "pageIndex：" + pageIndex);
        closeLoadingDialog();
        mBinding.fseAllCheck.setEnabled(true);
        // Passes the page's persistent list from MainApp.selectedId at the same index, so earlier
        // selections are marked again after a reload; isSingle is always false here.
        fragments.get(pageIndex).showMediaList(true, fileInfoBeans, MainApp.selectedId.get(pageIndex), false);
    }

    private void showGrid(int pageIndex, List<FileInfoBean> fileInfoBeans) {
        closeLoadingDialog();
        mBinding.fseAllCheck.setEnabled(true);
        // Same as showList but in grid mode, used for images and videos.
        fragments.get(pageIndex).showMediaList(false, fileInfoBeans, MainApp.selectedId.get(pageIndex), false);
    }

    private void showEmpty() {
        // Only closes the loading dialog; the page content is not touched.
        closeLoadingDialog();
    }

    /**
     * Builds a 200 ms fade-in combined with a slide down from one own height above; the 0.5 delay
     * starts each child 100 ms after the previous one, in normal order.
     */
    private LayoutAnimationController getAnimationController() {
        int duration = 200;
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(duration);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Sums the selections of every category, for example 2 audio plus 1 contact gives 3; the limit
     * and the count bar use this global total, not the current tab's.
     */
    private int getSelectedCount() {
        int count = 0;
        for (List<Integer> selectedIdList : MainApp.selectedId) {
            count += selectedIdList.size();
        }
        return count;
    }

    @Override
    public void networkResult(int requestCode, int resultCode, String result) {

    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        // A storage or contact grant reloads the current category and moves the pager to it.
        switch (result) {
            case STORAGE_RESULT_OK:
                getMediaList(selectType);
                mBinding.fseViewPager.setCurrentItem(selectType);
                break;
            case CONTACT_RESULT_OK:
                getMediaList(selectType);
                mBinding.fseViewPager.setCurrentItem(selectType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the hosting activity; submit asks the callback to switch to fragment 1.
        switch (v.getId()) {
            case R.id.fse_btn_back:
                getActivity().finish();
                break;
            case R.id.fse_btn_submit:
                if (callback != null) {
                    callback.onToFragment(1);
                }
                break;
            case R.id.fse_all_check:
                // The click has already toggled the box, so non-VIP users get it unchecked again,
                // a hint toast and the shopping screen.
                if (!MainApp.ISVIP) {
                    mBinding.fseAllCheck.setChecked(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.sel_vip_hint1), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), ShoppingActivity.class));
                } else {
                    // isChecked is the state after the click. Categories 0, 3 and 4 use the list
                    // adapter and 1 and 2 the grid, matching how getMediaList displays them.
                    if (mBinding.fseAllCheck.isChecked()) {
                        switch (selectType) {
                            case 0:
                            case 3:
                                //列表项
                                fragments.get(selectType).setListAllSelected();
                                this.callback.onAllSelected(selectType, true, true);
                                break;
                            case 1:
                            case 2:
                                //网格项
                                fragments.get(selectType).setGridAllSelected();
                                this.callback.onAllSelected(selectType, true, true);
                                break;
                            case 4:
                                fragments.get(selectType).setListAllSelected();
                                this.callback.onAllSelected(selectType, true, true);
                                break;
                        }

                        allCheckedTag[selectType] = true;
                        // The count is read again from MainApp.selectedId after the page changed
                        // its selection.
                        mBinding.fseTxtCount.setText(getResources().getString(R.string.sel_used_count, getSelectedCount()));
                        // The show animation replays on each select-all, even when the bar is
                        // already visible.
                        mBinding.fseCountGroup.startAnimation(animationShow);
                        mBinding.fseCountGroup.setVisibility(View.VISIBLE);
                    } else {
                        switch (selectType) {
                            case 0:
                            case 3:
                                //列表项
                                fragments.get(selectType).setListUndoSelected();
                                this.callback.onAllSelected(selectType, false, true);
                                break;
                            case 1:
                            case 2:
                                //网格项
                                fragments.get(selectType).setGridUndoSelected();
                                this.callback.onAllSelected(selectType, false, true);
                                break;
                            case 4:
                                fragments.get(selectType).setListUndoSelected();
                                this.callback.onAllSelected(selectType, false, true);
                                break;
                        }

                        allCheckedTag[selectType] = false;
                        mBinding.fseTxtCount.setText(getResources().getString(R.string.sel_used_count, getSelectedCount()));

                        // The bar is hidden only when nothing remains selected in any category.
                        if (getSelectedCount() <= 0) {
                            mBinding.fseCountGroup.startAnimation(animationHide);
                            mBinding.fseCountGroup.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Pages report only item events, so this and onToFragment have no work here.
     */
    @Override
    public void onAllSelected(int pageIndex, boolean isAllSelected, boolean forceSetFlag) {

    }

    @Override
    public void onToFragment(int index) {

    }

    @Override
    public void onSelectedItem(int position, int index, int type) {
        if (!MainApp.ISVIP && getSelectedCount() >= 2) {
            switch (type) {
                case 0://列表
                    fragments.get(selectType).cancelListSelected(index);
                    break;
                case 1://网格
                    fragments.get(selectType).cancelGridSelected(index);
                    break;
            }
            callback.onUnSelectedItem(position, index);
            Toast.makeText(getActivity(), getResources().getString(R.string.sel_vip_hint2), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), ShoppingActivity.class));
        } else {
            callback.onAllSelected(selectType, false, false);
            callback.onSelectedItem(position, index, type);

            mBinding.fseAllCheck.setChecked(false);
            allCheckedTag[selectType] = false;
            mBinding.fseTxtCount.setText(getResources().getString(R.string.sel_used_count, getSelectedCount()));

            if (getSelectedCount() == 1) {
                mBinding.fseCountGroup.startAnimation(animationShow);
                mBinding.fseCountGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUnSelectedItem(int pageIndex, Integer position) {
        callback.onAllSelected(selectType, false, false);
        callback.onUnSelectedItem(pageIndex, position);

        mBinding.fseAllCheck.setChecked(false);
        allCheckedTag[selectType] = false;
        mBinding.fseTxtCount.setText(getResources().getString(R.string.sel_used_count, getSelectedCount()));

        if (getSelectedCount() <= 0) {
            mBinding.fseCountGroup.startAnimation(animationHide);
            mBinding.fseCountGroup.setVisibility(View.GONE);
        }
    }

    /**
     * TabLayout 点击事件监听
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position becomes the current category. Contacts additionally need
        // MainApp.permission_contact, otherwise a dialog is shown and loading continues on
        // CONTACT_RESULT_OK. Data loads only while the tabs are visible.
        selectType = tab.getPosition();
        mBinding.fseHeadBg.setImageResource(headImageId[selectType]);
        if (selectType == 4) {
            if (MainApp.permission_contact) {
                if (mBinding.fseTopTab.getVisibility() != View.GONE) {
                    getMediaList(selectType);
                    mBinding.fseViewPager.setCurrentItem(tab.getPosition());
                }
            } else {
                showContactDialog();
            }
        } else {
            if (mBinding.fseTopTab.getVisibility() != View.GONE) {
                getMediaList(selectType);
                mBinding.fseViewPager.setCurrentItem(tab.getPosition());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //已安装应用列表权限的请求码
        if (requestCode == 2345) {
            getAppList(3);
        }
    }
}
