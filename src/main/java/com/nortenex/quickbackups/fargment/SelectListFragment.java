/*
 * Shows one type's items either as a list or a grid and passes each item's select and unselect
 * events up to the listener set by the host. showMediaList must run before any select-all or
 * cancel method, since those use the adapter it creates. The adapter gets this fragment as its
 * listener, so a tap travels from the adapter through this fragment to the host.
 */
package com.nortenex.quickbackups.fargment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nortenex.quickbackups.adapter.SelectGridAdapter;
import com.nortenex.quickbackups.adapter.SelectListAdapter;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.databinding.FragmentListSelectBinding;
import com.nortenex.quickbackups.listener.FragmentEventListener;
import com.nortenex.quickbackups.listener.ListEventListener;

import java.util.ArrayList;

public class SelectListFragment extends Fragment implements ListEventListener {
    FragmentListSelectBinding mBinding;
    private int listIndex;//页面类型
    private SelectListAdapter selectListAdapter;
    private SelectGridAdapter selectGridAdapter;
    /**
     * Null until setCallback runs; the forwarders skip the call while it is unset.
     */
    FragmentEventListener callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentListSelectBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventListener listener) {
        callback = listener;
    }

    /**
     * listIndex 0 reveals the list view and 1 the grid; it stays 0 unless setParam ran before the
     * view was created, and other values leave both views as the layout set them.
     */
    private void initView() {
        switch (listIndex) {
            case 0:
                mBinding.fliDataList.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBinding.fliDataGrid.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 展示媒体文件，
     *
     * @param type 是否以列表形式展示（否则以宫格展示）
     * @param list 文件数据
     */
    public void showMediaList(boolean type, ArrayList<SendFileInfoBean> list, ArrayList<Integer> id, boolean isShowCheck) {
        Log.e("SelectListFragment", String.valueOf(id));
        // Each call builds a fresh adapter over the given items and hands it the checked-id list
        // and isShowCheck as given; type true picks the list, false the grid.
        if (type) {
            selectListAdapter = new SelectListAdapter(getActivity(), list, id, isShowCheck);
            selectListAdapter.setCallback(this);
            mBinding.fliDataList.setAdapter(selectListAdapter);
            mBinding.fliDataList.setVisibility(View.VISIBLE);
        } else {
            selectGridAdapter = new SelectGridAdapter(getActivity(), list, id, isShowCheck);
            selectGridAdapter.setCallback(this);
            mBinding.fliDataGrid.setAdapter(selectGridAdapter);
            mBinding.fliDataGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before onCreateView to change which view initView reveals.
     */
    public void setParam(int index, String name) {
        listIndex = index;
    }

    /**
     * 全选
     */
    public void setListAllSelected() {
        // Needs showMediaList to have run in list mode first; before that selectListAdapter is
        // null.
        selectListAdapter.selectAll();
    }

    /**
     * 取消全选
     */
    public void setListUndoSelected() {
        selectListAdapter.disSelectAll();
    }

    /**
     * 全选
     */
    public void setGridAllSelected() {
        // Needs showMediaList to have run in grid mode first; before that selectGridAdapter is
        // null.
        selectGridAdapter.selectAll();
    }

    /**
     * 取消全选
     */
    public void setGridUndoSelected() {
        selectGridAdapter.disSelectAll();
    }

    /**
     * 取消选中
     *
     * @param position
     */
    public void cancelListSelected(int position) {
        selectListAdapter.cancelSelected(position);
    }

    /**
     * 取消选中
     *
     * @param position
     */
    public void cancelGridSelected(int position) {
        selectGridAdapter.cancelSelected(position);
    }

    @Override
    public void onSelectedItem(int groupId, int position, int type) {
        // Forwarded only when the host has set a callback.
        if (callback != null) {
            callback.onSelectedItem(groupId, position, type);
        }
    }

    @Override
    public void onUnSelectedItem(int groupId, Integer position) {
        if (callback != null) {
            callback.onUnSelectedItem(groupId, position);
        }
    }
}
