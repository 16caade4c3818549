/*
 * Shows the stored transfer records for one category. setListIndex chooses an entry of tableName,
 * initView loads every row of that table through DatabaseOperate into the list, and tapping a row
 * opens its file with MediaFileUtil. setListIndex has to be called before the view is created,
 * because initView reads listIndex only once.
 */
package com.nortenex.quickbackups.fargment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hhw.da.core.DaStar;
import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.adapter.TransportListAdapter;
import com.nortenex.quickbackups.bean.TransportListBean;
import com.nortenex.quickbackups.database.DatabaseOperate;
import com.nortenex.quickbackups.databinding.FragmentListTranBinding;
import com.nortenex.quickbackups.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;

public class TranListFragment extends Fragment implements AdapterView.OnItemClickListener {
    FragmentListTranBinding mBinding;
    TransportListAdapter transportListAdapter;
    ArrayList<TransportListBean> transportListBeans;

    String[] tableName;
    String[] savePaths;

    /**
     * Index into tableName; the default 0 selects "music".
     */
    int listIndex;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaStar.get().getDaBlsAd(getActivity(), "hight", 90, "containerid", "FL_trli");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentListTranBinding.inflate(inflater, container, false);

        // The order matches the sender's categories: music, photo, video, app, contact.
        tableName = new String[]{"music", "photo", "video", "app",  "contact"};
        savePaths = new String[]{MainApp.save_music_path, MainApp.save_photo_path,
            MainApp.save_video_path, MainApp.save_apk_path};

        initView();
        return mBinding.getRoot();
    }

    public void setListIndex(int index) {
        listIndex = index;
    }

    private void initView() {
        transportListBeans = DatabaseOperate.queryAllInfo(MainApp.sqLiteDatabase, tableName[listIndex]);
        // For example, four stored rows show "共4条传输记录".
        mBinding.fltTxtCount.setText("共" + transportListBeans.size() + "条传输记录");

        transportListAdapter = new TransportListAdapter(transportListBeans);
        mBinding.fltDataList.setAdapter(transportListAdapter);
        mBinding.fltDataList.setOnItemClickListener(this);
    }

    /**
     * The row position indexes transportListBeans directly, since the adapter shares that list.
     * The row's path, type and state are passed unchanged to MediaFileUtil.openFile.
     */
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        MediaFileUtil.openFile(getActivity(),
            new File(transportListBeans.get(i).getPath()),
                transportListBeans.get(i).getType(),
                    transportListBeans.get(i).getState());
    }
}
