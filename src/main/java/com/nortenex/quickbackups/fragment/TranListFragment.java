/*
 * Lists the transfer history for one category and opens an entry when it is tapped. The category
 * comes from listIndex, which picks from types in the order music, photo, video, APK, contact.
 * setListIndex must be called before the view is created, because initView reads types[listIndex]
 * straight away; an unset index stays 0, which gives music.
 */
package com.nortenex.quickbackups.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.adapter.TransportListAdapter;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentListTranBinding;
import com.elnoren.libtransport.bean.TransportListBean;
import com.elnoren.libtransport.bean.TransportType;
import com.elnoren.libtransport.manager.TransportData;
import com.elnoren.libtransport.utils.MediaFileUtil;

import java.io.File;
import java.util.List;

public class TranListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private FragmentListTranBinding mBinding;
    private TransportListAdapter transportListAdapter;
    private List<TransportListBean> transportListBeans;
    private String[] savePaths;
    private TransportType[] types;
    int listIndex;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(),"hight",90,"containerid","FL_trst");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentListTranBinding.inflate(inflater, container, false);

        types = new TransportType[]{
                TransportType.MUSIC,
                TransportType.PHOTO,
                TransportType.VIDEO,
                TransportType.APK,
                TransportType.CONTACT};
        savePaths = new String[]{
                MainApp.save_music_path,
                MainApp.save_photo_path,
                MainApp.save_video_path,
                MainApp.save_apk_path};
        initView();
        return mBinding.getRoot();
    }

    /**
     * There is no bounds check, so an index above 4 makes initView throw.
     */
    public void setListIndex(int index){
        listIndex = index;
    }

    private void initView() {
        transportListBeans = TransportData.getHistoryList(types[listIndex]);
        // The count line is formatted from the list size, with an empty string as the second
        // argument.
        mBinding.fltTxtCount.setText(getString(R.string.rec_item_count,transportListBeans.size(),""));

        transportListAdapter = new TransportListAdapter(transportListBeans);
        mBinding.fltDataList.setAdapter(transportListAdapter);
        mBinding.fltDataList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position indexes the list the adapter was built with. That entry's path, type
        // and state are passed so MediaFileUtil can open the file.
        MediaFileUtil.openFile(getActivity(), new File(transportListBeans.get(i).getPath()), transportListBeans.get(i).getType(), transportListBeans.get(i).getState());
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {

    }

    @Override
    public void networkResult(int type, int msgID, String msg) {

    }
}
