/*
 * One page of the selection pager, showing a category's items either as a list or as a grid. Each
 * showMediaList call builds a fresh adapter for the chosen mode and shares the given selected-id
 * list with it. SelectFragment calls the select-all, clear and cancel methods on the adapter
 * matching that mode, so showMediaList must have run in that mode first. Item events from the
 * adapters are relayed to the callback.
 */
package com.nortenex.quickbackups.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortenex.quickbackups.adapter.SelectGridAdapter;
import com.nortenex.quickbackups.adapter.SelectListAdapter;
import com.nortenex.quickbackups.bean.PermissionsResult;
import com.nortenex.quickbackups.databinding.FragmentListSelectBinding;
import com.nortenex.quickbackups.listener.FragmentEventListener;
import com.nortenex.quickbackups.listener.ListEventListener;
import com.elnoren.libtransport.bean.FileInfoBean;

import java.util.List;

public class SelectListFragment extends BaseFragment implements ListEventListener {

    FragmentListSelectBinding mBinding;

    private SelectListAdapter selectListAdapter;
    private SelectGridAdapter selectGridAdapter;

    /**
     * Set by setParam and 0 by default; only 0 (list) and 1 (grid) change visibility in initView.
     */
    private int listIndex;  //第几个页面

    FragmentEventListener callback;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mBinding = FragmentListSelectBinding.inflate(inflater, container, false);

        initView();

        return mBinding.getRoot();
    }

    public void setCallback(FragmentEventListener callback) {
        this.callback = callback;
    }

    private void initView() {
        // Shows the list or grid view at creation; any other index leaves both as the layout
        // defines.
        switch (listIndex) {
            case 0:
                mBinding.fliDataList.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBinding.fliDataGrid.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void networkResult(int requestCode, int resultCode, String result) {

    }

    /**
     * Showing one mode does not hide the other view, so switching modes on the same page leaves
     * both visible.
     */
    public void showMediaList(boolean isList, List<FileInfoBean> fileInfoBeans, List<Integer> selectedList, boolean isSingle) {
        Log.e("SelectListFragment", String.valueOf(selectedList));
        if (isList) {
            selectListAdapter = new SelectListAdapter(getActivity(), fileInfoBeans, selectedList, isSingle);
            selectListAdapter.setCallback(this);
            mBinding.fliDataList.setAdapter(selectListAdapter);

            //设置显示
            mBinding.fliDataList.setVisibility(View.VISIBLE);
        } else {
            selectGridAdapter = new SelectGridAdapter(getActivity(), fileInfoBeans, selectedList, isSingle);
            selectGridAdapter.setCallback(this);
            mBinding.fliDataGrid.setAdapter(selectGridAdapter);

            //设置显示
            mBinding.fliDataGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void permissionsResult(PermissionsResult result) {

    }

    public void setParam(int index, String param) {
        // param is ignored; only the index is stored.
        this.listIndex = index;
    }

    /**
     * Requires the list adapter created by showMediaList with isList true.
     */
    public void setListAllSelected() {
        selectListAdapter.selectAll();
    }

    public void setListUndoSelected() {
        selectListAdapter.disSelectAll();
    }

    /**
     * Requires the grid adapter created by showMediaList with isList false.
     */
    public void setGridAllSelected() {
        selectGridAdapter.selectAll();
    }

    public void setGridUndoSelected() {
        selectGridAdapter.disSelectAll();
    }

    public void cancelListSelected(int index) {
        selectListAdapter.cancelSelected(index);
    }

    public void cancelGridSelected(int index) {
        selectGridAdapter.cancelSelected(index);
    }

    @Override
    public void onSelectedItem(int currentPage, int position, int type) {
        if (callback != null) {
            callback.onSelectedItem(currentPage, position, type);
        }
    }

    @Override
    public void onUnSelectedItem(int pageIndex, Integer position) {
        if (callback != null) {
            callback.onUnSelectedItem(pageIndex, position);
        }
    }
}
