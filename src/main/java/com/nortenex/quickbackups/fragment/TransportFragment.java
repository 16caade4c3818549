/*
 * Shows, for each of five transfer categories (audio, image, video, app, contact), how many
 * history records exist, and lets the user open or clear them. createView builds five parallel
 * arrays in one fixed order: title resource, TransportType, row, label, clear button and cached
 * count. One index therefore names a category in every array, and onClick maps each view id to
 * that index. initView and updateData fill the counts from TransportData history and set each
 * label and clear button from them, while toListFragment and the clear dialog read and write the
 * same cache. The fragment registers with the default EventBus in createView and unregisters in
 * onDestroyView.
 */
package com.nortenex.quickbackups.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentTransportBinding;
import com.elnoren.libtransport.bean.TransportType;
import com.elnoren.libtransport.manager.TransportData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransportFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTransportBinding mBinding;

    private int[] tabTitle;
    private TransportType[] types;
    private LinearLayout[] items;
    private TextView[] labels;
    private ImageView[] clearButtons;
    /**
     * Cached history sizes per category; toListFragment trusts them to choose between opening the
     * list and a toast, so they need refreshing through updateData after history changes
     * elsewhere.
     */
    private int[] dataCount;

    /**
     * Index of the category whose clear button was tapped last; onClick sets it before
     * showClearDialog, and the dialog's confirm handler reads it only when pressed.
     */
    private int currentTab;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //在容器 FL_trrt 中加载广告
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid", "FL_trrt");

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentTransportBinding.inflate(inflater, container, false);

        // All five arrays must keep this order, because onClick hard-codes the indices 0 audio, 1
        // image, 2 video, 3 app and 4 contact.
        tabTitle = new int[]{R.string.item_audio, R.string.item_image, R.string.item_video,
                R.string.item_app, R.string.item_contact,};
        types = new TransportType[]{TransportType.MUSIC, TransportType.PHOTO, TransportType.VIDEO,
                TransportType.APK, TransportType.CONTACT};
        items = new LinearLayout[]{mBinding.ftrBtnAudio, mBinding.ftrBtnImage, mBinding.ftrBtnVideo,
                mBinding.ftrBtnApp, mBinding.ftrBtnContact};
        labels = new TextView[]{mBinding.ftrTxtAudio, mBinding.ftrTxtImage, mBinding.ftrTxtVideo,
                mBinding.ftrTxtApp, mBinding.ftrTxtContact};
        clearButtons = new ImageView[]{mBinding.ftrAudioClear, mBinding.ftrImageClear, mBinding.ftrVideoClear,
                mBinding.ftrAppClear, mBinding.ftrContactClear};
        // Zeros until initView reads the real history sizes.
        dataCount = new int[]{0, 0, 0, 0, 0};

        initView();
        // Pairs with the unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();//创建视图的时候进行注册

    }

    @Override
    public void networkResult(int type, int resultCode, String msg) {

    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Subscribe()
    public void onMessageEvent(String msg) {//接受消息的进行响应

        // Other strings posted on the bus are ignored; once hidden, the ad container is not shown
        // again by this fragment.
        if(msg.equals("isvip")){
            mBinding.FLTrrt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        for (LinearLayout item : items) {
            item.setOnClickListener(this);
        }
        for (ImageView clearButton : clearButtons) {
            clearButton.setOnClickListener(this);
        }

        // For example, 3 photo records give rec_item_count formatted with 3 and the image title
        // and a visible clear button, while 0 records give rec_no_item and a hidden button.
        for (int i = 0; i < types.length; i++) {
            dataCount[i] = TransportData.getHistoryList(types[i]).size();
            labels[i].setText(dataCount[i] > 0 ? getResources().getString(R.string.rec_item_count,
                    dataCount[i], getString(tabTitle[i])) : getResources().getString(R.string.rec_no_item,
                    getString(tabTitle[i])));
            clearButtons[i].setVisibility(dataCount[i] > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Repeats initView's counting loop without rebinding listeners, so callers can refresh counts
     * after history changes; it needs the arrays, so it can only run after createView.
     */
    public void updateData() {
        for (int i = 0; i < types.length; i++) {
            dataCount[i] = TransportData.getHistoryList(types[i]).size();
            labels[i].setText(dataCount[i] > 0 ? getResources().getString(R.string.rec_item_count,
                    dataCount[i], getString(tabTitle[i])) : getResources().getString(R.string.rec_no_item,
                    getString(tabTitle[i])));
            clearButtons[i].setVisibility(dataCount[i] > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void showClearDialog() {
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle(getString(R.string.dialog_title_alert));
        dialog.setMsg(true, getString(R.string.dialog_hint_clear));
        // The negative-button slot carries the "yes" label and performs the deletion; the positive
        // slot is cancel and has no handler.
        dialog.setNegativeButton(getString(R.string.dialog_btn_yes), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After deleting the stored history, the cache, button and label are set to the
                // empty state directly instead of recounting through updateData.
                TransportData.deleteAll(types[currentTab]);
                dataCount[currentTab] = 0;
                clearButtons[currentTab].setVisibility(View.GONE);
                labels[currentTab].setText(getResources().getString(R.string.rec_no_item,
                        getString(tabTitle[currentTab])));
            }
        });
        dialog.setPositiveButton(getString(R.string.dialog_btn_cancel), null);
        dialog.show();
    }

    private void toListFragment(int index) {

        // Empty categories only show a toast; otherwise the "list" extra carries the category
        // index in the arrays' order.
        if (dataCount[index] > 0) {
            startActivity(new Intent(getActivity(), LocalActivity.class).putExtra("index", 3).
                    putExtra("list", index));
        } else {
            Toast.makeText(getActivity(), getString(R.string.rec_no_item,
                    getString(tabTitle[index])), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clear buttons set currentTab before opening the dialog; row buttons pass their index
        // straight to toListFragment.
        switch (v.getId()) {
            case R.id.ftr_app_clear:
                currentTab = 3;
                showClearDialog();
                break;
            case R.id.ftr_audio_clear:
                currentTab = 0;
                showClearDialog();
                break;
            case R.id.ftr_btn_app:
                toListFragment(3);
                break;
            case R.id.ftr_btn_audio:
                toListFragment(0);
                break;
            case R.id.ftr_btn_contact:
                toListFragment(4);
                break;
            case R.id.ftr_btn_image:
                toListFragment(1);
                break;
            case R.id.ftr_btn_video:
                toListFragment(2);
                break;
            case R.id.ftr_contact_clear:
                currentTab = 4;
                showClearDialog();
                break;
            case R.id.ftr_image_clear:
                currentTab = 1;
                showClearDialog();
                break;
            case R.id.ftr_video_clear:
                currentTab = 2;
                showClearDialog();
                break;
            default:
                break;
        }
    }
}
