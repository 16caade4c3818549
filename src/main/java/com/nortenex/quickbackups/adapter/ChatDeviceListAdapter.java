/*
 * Feeds an Android list view from a caller-supplied list of DeviceInfoBean, showing each device's
 * name in a device scan row. getView inflates a row only when the list view offers no recycled
 * view, keeps the row's TextView in a ViewHolder stored as the view's tag, and reads it back from
 * the tag when a view is reused. Count and items come straight from the list, and each position
 * also serves as the item id.
 */
package com.nortenex.quickbackups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.databinding.DeviceScanItemBinding;

import java.util.ArrayList;

public class ChatDeviceListAdapter extends BaseAdapter {
    ArrayList<DeviceInfoBean> deviceInfoBeans;
    /**
     * Replaced on every inflation, so it refers only to the latest row created, not to the row
     * being bound.
     */
    DeviceScanItemBinding mBinding;

    public ChatDeviceListAdapter(ArrayList<DeviceInfoBean> deviceInfoBeans) {
        this.deviceInfoBeans = deviceInfoBeans;
    }

    @Override
    public int getCount() {
        return deviceInfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceInfoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            mBinding = DeviceScanItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.label = mBinding.dsiTxtTitle;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(deviceInfoBeans.get(position).getDeviceName());
        return convertView;
    }

    static class ViewHolder {
        TextView label;
    }
}
