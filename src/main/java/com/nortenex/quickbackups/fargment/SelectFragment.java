/*
 * Hosts five tabbed pages (apps, music, images, video, contacts) where the user picks items, and
 * relays each page's selection events to an outer FragmentEventListener. The host calls
 * setSelectType and setCallback before the view exists; onCreateView then builds one
 * SelectListFragment per tab, shows a loading dialog and loads the chosen tab. Loading runs on a
 * worker thread that fills the shared MainApp lists and posts back to the UI thread to hand the
 * list to its page. Selected ids live in MainApp.checkedId, indexed through typeConvert, and their
 * total drives the count bar and the two-item limit for non-VIP users.
 */
package com.nortenex.quickbackups.fargment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hhw.da.core.DaStar;
import com.nortenex.loadingdialog.LoadingDialog;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.ShoppingActivity;
import com.nortenex.quickbackups.adapter.ViewPagerAdapter;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.databinding.FragmentSelectBinding;
import com.nortenex.quickbackups.listener.FragmentEventListener;
import com.nortenex.quickbackups.utils.ContactOperateUtil;
import com.nortenex.quickbackups.utils.MediaFileUtil;

import java.util.ArrayList;

public class SelectFragment extends Fragment implements View.OnClickListener, FragmentEventListener, TabLayout.OnTabSelectedListener {

    private FragmentSelectBinding mBinding;
    /**
     * Tab labels in page order; index i here lines up with fragments, headImageId and
     * allCheckedTag.
     */
    private String[] title;
    /**
     * Header background for each tab, swapped in onTabSelected.
     */
    private int[] headImageId;
    private ArrayList<SelectListFragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;//存放视图的适配器
    private boolean isSingle;//是否单独以页面的形式打开此fragment
    private int selectType;//外部传递的默认类型
    private FragmentEventListener callback;//外部传递的回调

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_seli");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSelectBinding.inflate(inflater, container, false);
        title = new String[]{"应用", "音乐", "图片", "视频", "联系人"};
        // One flag per tab, recording whether "select all" is on for that type. getMediaList
        // restores the checkbox from it. The checkbox click sets it, and any single-item change
        // clears it.
        allCheckedTag = new boolean[]{false, false, false, false, false};
        headImageId = new int[]{R.drawable.ic_app_bg, R.drawable.ic_audio_bg, R.drawable.ic_image_gb, R.drawable.ic_video_bg, R.drawable.ic_contact_bg};
        fragments = new ArrayList<>();
        // Snapshot of the total already held in MainApp.checkedId when the view is built;
        // getSelectedCount sums every type, not just this tab.
        selectCount = getSelectedCount();
        // Loaded before initView so the click and selection handlers that slide the count bar in
        // or out have their animations ready.
        initAnimation();
        initView();
        return mBinding.getRoot();
    }

    /**
     * Must be called before the view is created: initView reads isSingle to hide the header and
     * tabs and lock paging, and getMediaList opens the page at type. type must be a tab index from
     * 0 to 4, since it indexes the five-entry arrays.
     */
    public void setSelectType(int type, boolean isSingle) {
        this.isSingle = isSingle;
        selectType = type;
        Log.e("SelectFragment", String.valueOf(selectType));
    }

    /**
     * The selection handlers below call this listener without a null check, so it has to be set
     * before any item is tapped.
     */
    public void setCallback(FragmentEventListener listener) {
        callback = listener;
    }

    /**
     * Builds one tab and one page per title entry, so tabs, pages and the per-tab arrays stay
     * index-aligned.
     */
    private void initView() {
        mBinding.fseHeadBg.setImageResource(headImageId[0]);//先初始化头部背景图片
        for (String s : title) {
            mBinding.fseTopTab.addTab(mBinding.fseTopTab.newTab().setText(s));//给顶部tab添加内容
            SelectListFragment fragment = new SelectListFragment();
            // Each page reports its taps to this fragment, which applies the VIP limit and count
            // bar before passing them on.
            fragment.setCallback(this);//因为单个页面是各个分页之间的一个中转，所有要将回调代理给分页
            fragments.add(fragment);
        }
        if (isSingle) {
            mBinding.fseHeadGroup.setVisibility(View.GONE);
            mBinding.fseTopTab.setVisibility(View.GONE);
        }
        viewPagerAdapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        mBinding.fseViewPager.setAdapter(viewPagerAdapter);
        // Keeping all five pages alive preserves each page's adapter and selection state when the
        // user switches tabs.
        mBinding.fseViewPager.setOffscreenPageLimit(title.length);
        mBinding.fseViewPager.setNoScroll(isSingle);
        mBinding.fseViewPager.setNoAnimation(isSingle);
        // Swiping the pager selects the matching tab, which reaches onTabSelected and reloads that
        // type.
        mBinding.fseViewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.fseTopTab));
        // A height of 0 hides the tab indicator; the header image shows the current type instead.
        mBinding.fseTopTab.setSelectedTabIndicatorHeight(0);
        mBinding.fseTopTab.setOnTabSelectedListener(this);
        mBinding.fseBtnBack.setOnClickListener(this);
        mBinding.fseAllCheck.setOnClickListener(this);
        mBinding.fseBtnSubmit.setOnClickListener(this);
        // The dialog must exist before getMediaList, because the result paths end in showList,
        // showGrid or showEmpty, which dismiss it.
        showLoadDialog();
        getMediaList(selectType);
    }

    /**
     * 获取相应的媒体列表
     *
     * @param index
     */
    private void getMediaList(int index) {
        // Restores this tab's select-all checkbox from allCheckedTag before the pager moves to it.
        mBinding.fseAllCheck.setChecked(allCheckedTag[index]);
        mBinding.fseViewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                mBinding.fseTxtHint.setText("正在读已安装应用...");
                break;
            case 1:
                mBinding.fseTxtHint.setText("正在读取音频文件...");
                break;
            case 2:
                mBinding.fseTxtHint.setText("正在读取图片文件...");
                break;
            case 3:
                mBinding.fseTxtHint.setText("正在读取视频文件...");
                break;
            case 4://读取联系人
                mBinding.fseTxtHint.setText("正在读取联系人...");
                break;
        }
        // The query runs off the UI thread; each case posts its view updates back with
        // runOnUiThread, since views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops if the fragment is detached, because every query needs the activity as
                // context.
                if (getActivity() == null) {
                    return;
                }
                switch (index) {
                    case 0:
                        try {
                            // getPermissionInfo throws NameNotFoundException when the device does
                            // not define this permission, and the catch then loads the apps
                            // directly. When it is defined but not granted, a request goes out
                            // with code 2345 and onRequestPermissionsResult does the loading.
                            if (getActivity().getApplicationContext().getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0) != null) {
                                if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                                        "com.android.permission.GET_INSTALLED_APPS") != PackageManager.PERMISSION_GRANTED) {
                                    // 没有获取该权限，申请该权限
                                    requestPermissions(new String[]{"com.android.permission.GET_INSTALLED_APPS"}, 2345);
                                    // Leaves without loading, so the dialog stays up until the
                                    // permission result arrives.
                                    return;
                                } else {
                                    getAppList(index);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            getAppList(index);
                        }
                        break;
                    case 1:
                        // Music, images, video and contacts are cached in MainApp and queried only
                        // when the cache is null or empty, so returning to a tab reuses the
                        // earlier result while an empty result is queried again next time.
                        if (MainApp.musicSendBean == null || MainApp.musicSendBean.size() <= 0) {
                            MainApp.musicSendBean = MediaFileUtil.getAllMusicInfo(getActivity());
                        }
                        // Checked again because the activity can go away while the query runs.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty result disables select-all and only closes the
                                    // dialog; otherwise the page receives the list.
                                    if (MainApp.musicSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText("未发现音频文件");
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText("共" + MainApp.musicSendBean.size() + "个" + "音频文件");
                                        showList(index, MainApp.musicSendBean);
                                    }
                                }
                            });
                        }
                        break;
                    case 2:
                        if (MainApp.photoSendBean == null || MainApp.photoSendBean.size() <= 0) {
                            MainApp.photoSendBean = MediaFileUtil.getAllImageInfo(getActivity());
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainApp.photoSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText("未发现图片文件");
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText("共" + MainApp.photoSendBean.size() + "个" + "图片文件");
                                        // Images and video use the grid layout, while music,
                                        // contacts and apps use the list layout.
                                        showGrid(index, MainApp.photoSendBean);
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        if (MainApp.videoSendBean == null || MainApp.videoSendBean.size() <= 0) {
                            MainApp.videoSendBean = MediaFileUtil.getAllVideoInfo(getActivity());
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainApp.videoSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText("未发现视频文件");
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText("共" + MainApp.videoSendBean.size() + "个" + "视频文件");
                                        showGrid(index, MainApp.videoSendBean);
                                    }
                                }
                            });
                        }
                        break;
                    case 4:
                        if (MainApp.contactSendBean == null || MainApp.contactSendBean.size() <= 0) {
                            MainApp.contactSendBean = ContactOperateUtil.getAllContact(getActivity());
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MainApp.contactSendBean.size() == 0) {
                                        mBinding.fseTxtHint.setText("未发现联系人");
                                        mBinding.fseAllCheck.setEnabled(false);
                                        showEmpty();
                                    } else {
                                        mBinding.fseTxtHint.setText("共" + MainApp.contactSendBean.size() + "个" + "联系人");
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
     * Unlike the other types, apps are queried on every call and replace MainApp.appSendBean. The
     * query runs on whichever thread calls this: the worker thread from getMediaList, or the UI
     * thread from onRequestPermissionsResult.
     */
    private void getAppList(int index) {
        if (getActivity() == null) {
            return;
        }
        MainApp.appSendBean = MediaFileUtil.getAllAppInfo(getActivity().getApplicationContext());
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MainApp.appSendBean.size() == 0) {
                        mBinding.fseTxtHint.setText("未发现已安装的应用");
                        mBinding.fseAllCheck.setEnabled(false);
                        showEmpty();
                    } else {
                        mBinding.fseTxtHint.setText("共" + MainApp.appSendBean.size() + "个" + "应用");
                        showList(index, MainApp.appSendBean);
                    }
                }
            });
        }
    }

    private void initAnimation() {
        // Show and hide animations for the selected-count bar.
        animationShow = AnimationUtils.loadAnimation(getActivity(), R.anim.main_bottom_show);
        animationHide = AnimationUtils.loadAnimation(getActivity(), R.anim.main_bottom_hide);
    }

    /**
     * 展示默认列表
     *
     * @param pageIndex
     * @param list
     */
    private void showList(int pageIndex, ArrayList<SendFileInfoBean> list) {
        Log.e("SelectFragment", "pageIndex：" + pageIndex);
        // Closes the dialog opened by showLoadDialog and re-enables select-all, which an earlier
        // empty result may have disabled.
        loadingDialog.dismiss();
        mBinding.fseAllCheck.setEnabled(true);
        mBinding.fseTxtHint.setText("共" + list.size() + "个" + title[selectType] + "文件");
        // Gives the page the checked-id list for this type, found through typeConvert, so it works
        // on the same ids the count sums; true asks for the list layout and the final false is
        // passed on as isShowCheck.
        fragments.get(pageIndex).showMediaList(true, list, MainApp.checkedId.get(typeConvert(pageIndex)), false);
    }

    /**
     * 展示宫格
     *
     * @param pageIndex
     * @param list
     */
    private void showGrid(int pageIndex, ArrayList<SendFileInfoBean> list) {
        loadingDialog.dismiss();
        mBinding.fseAllCheck.setEnabled(true);
        mBinding.fseTxtHint.setText("共" + list.size() + "个" + title[selectType] + "文件");
        // Same as showList, but false asks the page for the grid layout.
        fragments.get(pageIndex).showMediaList(false, list, MainApp.checkedId.get(typeConvert(pageIndex)), false);
    }

    /**
     * 展示空列表提示
     */
    private void showEmpty() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fse_btn_back:
                getActivity().finish();
                break;
            case R.id.fse_btn_submit:
                if (callback != null) {
                    // Hands step 1 to the outer listener; what that step does is decided by the
                    // listener.
                    callback.onToFragment(1);
                }
                break;
            case R.id.fse_all_check:
                // Select-all is reserved for VIP users; others get the checkbox reset, a notice
                // and the ShoppingActivity.
                if (MainApp.ISVIP) {
                    // The checkbox has already toggled when the click arrives, so isChecked gives
                    // the new state.
                    if (mBinding.fseAllCheck.isChecked()) {
                        // Tabs 0, 1 and 4 are list pages and 2 and 3 grid pages; the outer
                        // listener gets the checked-id slot from typeConvert, with isInside true.
                        switch (selectType) {
                            case 0:
                            case 1:
                                fragments.get(selectType).setListAllSelected();
                                callback.onAllSelected(typeConvert(selectType), true, true);
                                break;
                            case 2:
                            case 3:
                                fragments.get(selectType).setGridAllSelected();
                                callback.onAllSelected(typeConvert(selectType), true, true);
                                break;
                            case 4:
                                fragments.get(selectType).setListAllSelected();
                                callback.onAllSelected(typeConvert(selectType), true, true);
                                break;
                        }
                        allCheckedTag[selectType] = true;
                        // The shown total covers every type, not only this tab.
                        mBinding.fseTxtCount.setText("已选中" + getSelectedCount() + "个文件");
                        mBinding.fseCountGroup.startAnimation(animationShow);
                        mBinding.fseCountGroup.setVisibility(View.VISIBLE);
                    } else {
                        switch (selectType) {
                            case 0:
                            case 1:
                                fragments.get(selectType).setListUndoSelected();
                                callback.onAllSelected(typeConvert(selectType), false, true);
                                break;
                            case 2:
                            case 3:
                                fragments.get(selectType).setGridUndoSelected();
                                callback.onAllSelected(typeConvert(selectType), false, true);
                                break;
                            case 4:
                                fragments.get(selectType).setListUndoSelected();
                                callback.onAllSelected(typeConvert(selectType), false, true);
                                break;
                        }
                        allCheckedTag[selectType] = false;
                        mBinding.fseTxtCount.setText("已选中" + getSelectedCount() + "个文件");
                        // The bar hides only when nothing of any type is still selected.
                        if (getSelectedCount() <= 0) {
                            mBinding.fseCountGroup.startAnimation(animationHide);
                            mBinding.fseCountGroup.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //弹出购买vip提示
                    mBinding.fseAllCheck.setChecked(false);
                    Toast.makeText(getActivity(), "非VIP用户不支持全选操作", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), ShoppingActivity.class));
                }
                break;
        }
    }

    private int selectCount;//选中数量
    private Animation animationShow;
    private Animation animationHide;
    private boolean[] allCheckedTag;

    @Override
    public void onSelectedItem(int pageIndex, int position, int type) {
        // Enforces the non-VIP limit: with getSelectedCount at 2 or more, the tap is rolled back
        // in the page (type 0 list, 1 grid) and passed up as an unselect instead, followed by a
        // notice and the ShoppingActivity.
        if (!MainApp.ISVIP && getSelectedCount() >= 2) {
            //取消选中
            switch (type) {
                case 0:
                    fragments.get(selectType).cancelListSelected(position);
                    break;
                case 1:
                    fragments.get(selectType).cancelGridSelected(position);
                    break;
            }
            callback.onUnSelectedItem(pageIndex, position);
            Toast.makeText(getActivity(), "非VIP用户，每次只能传输2个文件", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), ShoppingActivity.class));

        } else {
            // Any single tap clears this tab's select-all state, here and in the outer listener,
            // before the tap itself is forwarded.
            callback.onAllSelected(selectType, false, false);
            callback.onSelectedItem(pageIndex, position, type);
            mBinding.fseAllCheck.setChecked(false);
            allCheckedTag[selectType] = false;
            mBinding.fseTxtCount.setText("已选中" + getSelectedCount() + "个文件");
            // A total of 1 after this tap means it is the first selection, so the count bar slides
            // in.
            if (getSelectedCount() == 1) {
                mBinding.fseCountGroup.startAnimation(animationShow);
                mBinding.fseCountGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUnSelectedItem(int pageIndex, Integer position) {
        // Mirrors onSelectedItem: clears select-all for this tab and forwards the removal.
        callback.onAllSelected(selectType, false, false);
        callback.onUnSelectedItem(pageIndex, position);
        mBinding.fseAllCheck.setChecked(false);
        allCheckedTag[selectType] = false;
        mBinding.fseTxtCount.setText("已选中" + getSelectedCount() + "个文件");
        // The bar slides out only once the total across all types reaches zero.
        if (getSelectedCount() <= 0) {
            mBinding.fseCountGroup.startAnimation(animationHide);
            mBinding.fseCountGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 返回已选择数量
     *
     * @return
     */
    private int getSelectedCount() {
        // Sums the sizes of every list in MainApp.checkedId; for example 3 apps and 2 photos give
        // 5.
        int count = 0;
        for (ArrayList<Integer> integers : MainApp.checkedId) {
            count += integers.size();
        }
        return count;
    }

    /**
     * The pages only report single-item changes, so this event and onToFragment need no handling
     * here.
     */
    @Override
    public void onAllSelected(int pageIndex, boolean isAllChecked, boolean isInside) {

    }

    @Override
    public void onToFragment(int step) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // selectType follows the visible tab, and the click and selection handlers index pages and
        // allCheckedTag with it.
        selectType = tab.getPosition();
        mBinding.fseHeadBg.setImageResource(headImageId[selectType]);
        getMediaList(selectType);
        mBinding.fseViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Created by showLoadDialog; the show helpers dismiss it once data is in.
     */
    private LoadingDialog loadingDialog;

    private void showLoadDialog() {
        loadingDialog = new LoadingDialog(getActivity(), "请稍候", R.drawable.ic_areo_loading, true);
        loadingDialog.show();
    }

    // 当用户点击了权限请求弹窗（允许或拒绝）后触发。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads the app list whatever the user answered, and getAppList then runs its query on the
        // UI thread.
        if (requestCode == 2345) {// 匹配读取已安装应用权限的请求码
            getAppList(0);
        }
    }

    /**
     * Builds a layout animation where each child fades from 0 to 1 and slides down from one own
     * height above into place over 200 ms, each child starting half a duration (100 ms) after the
     * one before, in normal order.
     */
    private LayoutAnimationController getAnimationController() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Maps a tab index to its slot in MainApp.checkedId: apps 0→3, music 1→0, images 2→1, video
     * 3→2; contacts 4 and any other value pass through unchanged.
     */
    private int typeConvert(int index) {
        switch (index) {
            case 0:
                return 3;
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return index;
        }
    }
}
