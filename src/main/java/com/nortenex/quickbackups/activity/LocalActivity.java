/*
 * Hosts the local transfer flow in a single frame, showing one of four pages chosen by the "index"
 * extra and switched later by fragments through the FragmentEventListener callbacks. The select
 * page reports whole-tab and single-item choices, which are stored as positions in the shared
 * MainApp.checkedId lists, one list per media slot. A QR scan result arriving in onActivityResult
 * is parsed as JSON and, if it is a transfer code with a valid address, passed to the send page.
 */
package com.nortenex.quickbackups.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.databinding.ActivityLocalBinding;
import com.nortenex.quickbackups.fargment.ReceiveFragment;
import com.nortenex.quickbackups.fargment.SelectFragment;
import com.nortenex.quickbackups.fargment.SendFragment;
import com.nortenex.quickbackups.fargment.TranListFragment;
import com.nortenex.quickbackups.listener.FragmentEventListener;
import com.nortenex.quickbackups.utils.DeviceSearchUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalActivity extends AppCompatActivity implements FragmentEventListener {
    SelectFragment selectFragment = new SelectFragment();
    SendFragment sendFragment = new SendFragment();
    ReceiveFragment receiveFragment = new ReceiveFragment();
    TranListFragment tranListFragment = new TranListFragment();
    /**
     * Array positions are the page numbers selectFragmentPage switches on, so reordering it
     * changes which fragment each number shows.
     */
    Fragment[] fragments;
    ActivityLocalBinding mBinding;
    /**
     * selectType and pageTag come from the "type" and "index" extras, both defaulting to 0;
     * pageTag keeps the starting page and is not updated when the page later changes.
     */
    int selectType,pageTag;
    boolean singleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityLocalBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        fragments = new Fragment[]{selectFragment,sendFragment,receiveFragment,tranListFragment};
        selectType = getIntent().getIntExtra("type",0);
        pageTag = getIntent().getIntExtra("index",0);
        singleItem = getIntent().getBooleanExtra("single",false);
        selectFragmentPage(pageTag);
    }

    private void initStatusBar(){
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        StatusBarUtil.setDarkMode(this);
    }

    //0：选择页 1：发送页 2：接收页 3：传输记录
    private void selectFragmentPage(int index){
        // Each case replaces the frame contents and commits. The select page is given the
        // selection mode and this activity as its callback before its commit, and the list page
        // gets the "list" extra. An index outside 0 to 3 does nothing.
        switch (index){
            case 0:
                selectFragment.setSelectType(selectType,singleItem);
                selectFragment.setCallback(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.alo_frame,fragments[index]).show(fragments[index]).commit();
                break;
            case 1:
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.alo_frame,fragments[index]).show(fragments[index]).commit();
                break;
            case 3:
                tranListFragment.setListIndex(getIntent().getIntExtra("list",0));
                getSupportFragmentManager().beginTransaction().replace(R.id.alo_frame,fragments[index]).show(fragments[index]).commit();
                break;
        }
    }

    @Override
    public void onToFragment(int index) {
        selectFragmentPage(index);
    }

    /**
     * Maps a select type to its shared list: 0 music, 1 photo, 3 video, 4 app, 5 contact; any
     * other value, including 2, yields null.
     */
    private ArrayList<SendFileInfoBean> getCheckedBean(int selectType){
        switch (selectType){
            case 0:
                return MainApp.musicSendBean;
            case 1:
                return MainApp.photoSendBean;
            case 3:
                return MainApp.videoSendBean;
            case 4:
                return MainApp.appSendBean;
            case 5:
                return MainApp.contactSendBean;
        }
        return null;
    }

    /**
     * The index here is a checkedId slot: 0 music, 1 photo, 2 video, 3 app, 4 contact, and case k
     * fills slot k from that slot's list (SelectFragment turns its tab index into the slot with
     * typeConvert). This order differs from the select-type mapping above. "selected" wins over
     * "unselected". If both are false, nothing changes.
     */
    @Override
    public void onAllSelected(int index,boolean selected,boolean unselected) {
        switch (index){
            case 0:
                // Select-all rebuilds the slot as every position from 0 to size-1, so three music
                // items give [0, 1, 2]. Clearing first keeps earlier single picks from appearing
                // twice. The other cases repeat this for their own slot and list.
                if(selected){
                    MainApp.checkedId.get(0).clear();
                    for(int i=0;i<MainApp.musicSendBean.size();i++){
                        MainApp.checkedId.get(0).add(i);
                    }
                }else if(unselected){
                    MainApp.checkedId.get(0).clear();
                }
                break;
            case 1:
                if(selected){
                    MainApp.checkedId.get(1).clear();
                    for(int i=0;i<MainApp.photoSendBean.size();i++){
                        MainApp.checkedId.get(1).add(i);
                    }
                }else if(unselected){
                    MainApp.checkedId.get(1).clear();
                }
                break;
            case 2:
                if(selected){
                    MainApp.checkedId.get(2).clear();
                    for(int i=0;i<MainApp.videoSendBean.size();i++){
                        MainApp.checkedId.get(2).add(i);
                    }
                }else if(unselected){
                    MainApp.checkedId.get(2).clear();
                }
                break;
            case 3:
                if(selected){
                    MainApp.checkedId.get(3).clear();
                    for(int i=0;i<MainApp.appSendBean.size();i++){
                        MainApp.checkedId.get(3).add(i);
                    }
                }else if(unselected){
                    MainApp.checkedId.get(3).clear();
                }
                break;
            case 4:
                if(selected){
                    MainApp.checkedId.get(4).clear();
                    for(int i=0;i<MainApp.contactSendBean.size();i++){
                        MainApp.checkedId.get(4).add(i);
                    }
                }else if(unselected){
                    MainApp.checkedId.get(4).clear();
                }
                break;
        }
    }

    @Override
    public void onSelectedItem(int index, int position,int type) {
        Log.e("OnSelectedItem", index+"    "+position);
        // index picks the checkedId slot, and position, the item's index in that slot's source
        // list, is appended to it.
        MainApp.checkedId.get(index).add(position);
    }



    @Override
    public void onUnSelectedItem(int index, Integer position) {
        Log.e("OnSelectedItem", index+"    "+position);
        // Because position is an Integer, List.remove(Object) runs and deletes the first entry
        // equal to that value, not the entry at that index. A value that is not present leaves the
        // list unchanged.
        MainApp.checkedId.get(index).remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = null;
        // Only results for the IntentIntegrator request code are handled; a cancelled scan or
        // empty contents is ignored without a message.
        if(requestCode == IntentIntegrator.REQUEST_CODE){
            if(resultCode == RESULT_OK){
                result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if(result!=null && result.getContents()!=null){
                    String contents = result.getContents();
                    Log.e("code",contents);
                    try {
                        JSONObject content = new JSONObject(contents);
                        // getInt throws JSONException when "tag" is missing or not a number. That
                        // lands in the catch below and is shown as a non-transfer code, as is text
                        // that is not JSON at all.
                        int tag = content.getInt("tag");
                        // Only payloads whose tag equals this value count as transfer codes; any
                        // other tag shows the non-transfer toast.
                        if(tag==157530){
                            String url = content.getString("ip");
                            // The "ip" value must pass DeviceSearchUtil.isValidUrl before the send
                            // page receives it; otherwise a toast says the address cannot be
                            // parsed.
                            if( DeviceSearchUtil.isValidUrl(url)){
                                sendFragment.codeScanSend(url);
                            }else{
                                Toast.makeText(this, "无法解析传输地址", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(this, "非传输二维码", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "非传输二维码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs first, so selections are cleared even when a fragment consumes the press.
        for (ArrayList<Integer> list : MainApp.checkedId){
            list.clear();
        }
        // pageTag is the page the activity opened on, so one started on the select page finishes
        // on back even after moving to another page. Other starts let BackHandlerHelper offer the
        // press to the fragments, falling back to the default only when none handles it.
        if(pageTag==0){
            super.onBackPressed();
        }else{
            if (!BackHandlerHelper.handleBackPress(this))
                super.onBackPressed();
        }
    }
}
