/*
 * Shows how many transfer records are stored in each of five categories (audio, images, video,
 * apps, contacts) and lets the user open or clear each one. onCreateView builds five parallel
 * arrays indexed 0 to 4: category key, display title, row, label, clear button and count. initView
 * then counts each category's rows through DatabaseOperate and sets each label's text and each
 * clear button's visibility. onClick sends each row to toListFragment and each clear button to
 * showClearDialog, passing the index through the currentTab field. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.nortenex.quickbackups.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.adorkable.iosdialog.IosAlertDialog;
import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.database.DatabaseOperate;
import com.nortenex.quickbackups.databinding.FragmentTransportBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransportFragment extends Fragment implements View.OnClickListener {
    FragmentTransportBinding mBinding;
    /**
     * items, labels, clearButtons, tabName, tabTitle and dataCount are parallel: index i in each
     * refers to the same category, and onClick hard-codes these indices, so reordering one array
     * means reordering all of them and the switch.
     */
    LinearLayout[] items;
    TextView[] labels;
    ImageView[] clearButtons;
    String[] tabName;
    String[] tabTitle;
    int[] dataCount;
    /**
     * Category index set by the last clear-button click; the confirm callback in showClearDialog
     * reads it when the button is pressed, not when the dialog opens.
     */
    int currentTab;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the view hierarchy exists; DaStar receives the activity together with a
        // height of 90 and the container id FL_trsp.
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_trsp");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentTransportBinding.inflate(inflater, container, false);
        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Display titles, index-matched to tabName, used in labels, toasts and the cleared-state
        // text: audio, images, video, apps, contacts.
        tabTitle = new String[]{
                "音频",
                "图片",
                "视频",
                "应用",
                "联系人"
        };
        // Category names passed to DatabaseOperate for both counting and deleting records.
        tabName = new String[]{
                "music",
                "photo",
                "video",
                "app",
                "contact"
        };

        items = new LinearLayout[]{
                mBinding.ftrBtnAudio,
                mBinding.ftrBtnImage,
                mBinding.ftrBtnVideo,
                mBinding.ftrBtnApp,
                mBinding.ftrBtnContact
        };
        labels = new TextView[]{
                mBinding.ftrTxtAudio,
                mBinding.ftrTxtImage,
                mBinding.ftrTxtVideo,
                mBinding.ftrTxtApp,
                mBinding.ftrTxtContact
        };
        clearButtons = new ImageView[]{
                mBinding.ftrAudioClear,
                mBinding.ftrImageClear,
                mBinding.ftrVideoClear,
                mBinding.ftrAppClear,
                mBinding.ftrContactClear
        };
        dataCount = new int[]{
                0,
                0,
                0,
                0,
                0
        };
        // initView reads every array above, so it must run after they are all filled.
        initView();
        return mBinding.getRoot();
    }

    @Subscribe
    public void onMessageEvent(String msg) {
        // Only non-empty strings are handled; "isvip" hides the FLTrsp view, and any other message
        // is only logged.
        if (!msg.equals("") && msg != null) {
            Log.d("onEventMainThread", msg);
            if(msg.equals("isvip")){
                mBinding.FLTrsp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a fragment without a view receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        for (LinearLayout item : items) {
            item.setOnClickListener(this);
        }
        for (ImageView clearButton : clearButtons) {
            clearButton.setOnClickListener(this);
        }

        // For each category the row count sets the label and the clear button: with 3 audio rows
        // the label reads 共3条音频传输记录 (3 audio transfer records) and the button shows; with 0 it
        // reads 没有音频传输记录 (no audio transfer records) and the button is hidden.
        for (int i = 0; i < tabName.length; i++) {
            dataCount[i] = DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, tabName[i]).size();
            labels[i].setText(dataCount[i] > 0 ? "共" + dataCount[i] + "条" + tabTitle[i] + "传输记录" : "没有" + tabTitle[i] + "传输记录");
            clearButtons[i].setVisibility(dataCount[i] > 0 ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Public refresh that recomputes counts, labels and clear buttons exactly as initView does but
     * leaves click listeners alone; it can be called after records change elsewhere.
     */
    public void updateData(){
        for (int i = 0; i < tabName.length; i++) {
            dataCount[i] = DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, tabName[i]).size();
            labels[i].setText(dataCount[i] > 0 ? "共" + dataCount[i] + "条" + tabTitle[i] + "传输记录" : "没有" + tabTitle[i] + "传输记录");
            clearButtons[i].setVisibility(dataCount[i] > 0 ? View.VISIBLE : View.GONE);
        }
    }


    private void showClearDialog() {
        IosAlertDialog dialog = new IosAlertDialog(getActivity());
        dialog.init();
        dialog.setTitle("提示");
        dialog.setMsg(true, "\n确定要清空此项记录吗？\n");

        // The button labelled 确定 (confirm) is attached through setNegativeButton and does the
        // clearing: it deletes every record of the currentTab category, then sets the cached
        // count, label and clear button directly instead of querying again.
        dialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseOperate.deleteAll(MainApp.sqLiteDatabase, tabName[currentTab]);
                dataCount[currentTab] = 0;
                clearButtons[currentTab].setVisibility(View.GONE);
                labels[currentTab].setText("没有" + tabTitle[currentTab] + "传输记录");
            }
        });

        // 取消 (cancel) has no listener, so no records change.
        dialog.setPositiveButton("取消", null);
        dialog.show();
    }

    private void toListFragment(int i) {
        // Opens LocalActivity only when the cached count is positive, with extras index=3 and
        // list=i; otherwise it shows a toast, e.g. 暂无视频传输记录 (no video transfer records yet) for i
        // = 2.
        if (dataCount[i] > 0) {
            Intent intent = new Intent(getActivity(), LocalActivity.class).putExtra("index", 3).putExtra("list", i);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "暂无" + tabTitle[i] + "传输记录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Row clicks go straight to toListFragment; clear-button clicks first store the index in
        // currentTab, since that field is the only way the dialog callback knows which category to
        // clear.
        switch (view.getId()) {
            case R.id.ftr_btn_audio:
                toListFragment(0);
                break;
            case R.id.ftr_btn_image:
                toListFragment(1);
                break;
            case R.id.ftr_btn_video:
                toListFragment(2);
                break;
            case R.id.ftr_btn_app:
                toListFragment(3);
                break;
            case R.id.ftr_btn_contact:
                toListFragment(4);
                break;
            case R.id.ftr_audio_clear:
                currentTab = 0;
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
            case R.id.ftr_app_clear:
                currentTab = 3;
                showClearDialog();
                break;
            case R.id.ftr_contact_clear:
                currentTab = 4;
                showClearDialog();
                break;
            default:
                break;
        }
    }
}
