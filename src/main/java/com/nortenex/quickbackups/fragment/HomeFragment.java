/*
 * Home screen fragment: shows device storage usage as a progress bar and label, and opens
 * LocalActivity from the send and receive buttons and from the category list. It hides the FL_home
 * container when an "isvip" string arrives on EventBus. createView registers with EventBus and
 * onDestroyView unregisters, so each view lifetime holds one registration. List entries that need
 * storage or contacts are gated by the MainApp permission flags, falling back to BaseFragment's
 * explanation dialogs.
 */
package com.nortenex.quickbackups.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.activity.LocalActivity;
import com.nortenex.quickbackups.adapter.HomeListAdapter;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentHomeBinding;
import com.nortenex.quickbackups.utils.UnitConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private FragmentHomeBinding mBinding;
    private HomeListAdapter homeListAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity() , "hight" , 90 , "containerid" , "FL_home");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Registration happens here so that it pairs with the unregister in onDestroyView;
        // initView needs mBinding, so it runs after inflation.
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        EventBus.getDefault().register(HomeFragment.this);
        initView();
        return mBinding.getRoot();
    }

    @Subscribe
    public void onMessageEvent(String message){
        // Any other string is ignored; once hidden, the container stays hidden for the life of
        // this view.
        if(message.equals("isvip")) mBinding.FLHome.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(HomeFragment.this);
    }

    private void initView() {
        long[] data = UnitConvertUtil.getStorageInfo(getActivity());
        mBinding.fhoBtnSend.setOnClickListener(this);
        mBinding.fhoBtnReceive.setOnClickListener(this);
        // Byte counts are divided by a unit before the int cast: 100 bytes up to about 214 GB, so
        // 128,000,000,000 bytes becomes 1,280,000,000, and a larger unit above that, so the bar
        // keeps its proportion. data[0] sets the maximum and data[1] the progress.
        long unit = Math.max(100, data[0] / Integer.MAX_VALUE + 1);
        mBinding.fhoProGress.setMax((int) (data[0] / unit));
        mBinding.fhoProGress.setProgress((int) (data[1] / unit));
        // The label shows data[1] over data[0] as readable sizes after the receive_hint text,
        // using the raw byte counts rather than the scaled bar values.
        mBinding.fhoStorageSize.setText(getResources().getString(R.string.receive_hint) + "（" + Formatter.formatFileSize(getActivity(), data[1]) + "/" + Formatter.formatFileSize(getActivity(), data[0]) + ")");
        homeListAdapter = new HomeListAdapter();
        mBinding.fhoDataList.setAdapter(homeListAdapter);
        mBinding.fhoDataList.setOnItemClickListener(this);
    }

    private void toSelectPage(int type) {
        // Always opens page index 0 with the tapped position as type and single set to true.
        startActivity(new Intent(getActivity(), LocalActivity.class).putExtra("index" , 0).putExtra("type" , type).putExtra("single" , true));
    }

    private void toTransferPage(int index) {
        // 0 opens page index 0 with single false; 1 opens page index 2 with no single extra; other
        // values do nothing.
        switch (index) {
            case 0:
                startActivity(new Intent(getActivity(), LocalActivity.class).putExtra("index" , 0).putExtra("single" , false));
                break;
            case 1:
                startActivity(new Intent(getActivity(), LocalActivity.class).putExtra("index" , 2));
                break;
            default:
                break;
        }
    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fho_btn_receive:
                toTransferPage(1);
                break;
            case R.id.fho_btn_send:
                toTransferPage(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void networkResult(int id, int type, String message) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 need storage access and position 4 needs contact access, with the
        // position passed on as the type. Position 3 opens without a check, and other positions
        // are ignored.
        switch (position) {
            case 0:
            case 1:
            case 2:
                if(MainApp.permission_file) toSelectPage(position);
                else showStorageDialog();
                break;
            case 3:
                toSelectPage(3);
                break;
            case 4:
                if(MainApp.permission_contact) toSelectPage(position);
                else showContactDialog();
                break;
        }
    }
}
