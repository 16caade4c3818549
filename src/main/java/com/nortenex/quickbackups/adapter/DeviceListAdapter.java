/*
 * Feeds an Android list view from a caller-supplied list of DeviceInfoBean, showing each device's
 * name as a row label. getView inflates a device list row only when no recycled view is passed in,
 * and otherwise reuses the ViewHolder kept in the view's tag. Count and items come straight from
 * the list, and each position doubles as the item id.
 */
package com.nortenex.quickbackups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortenex.quickbackups.bean.DeviceInfoBean;
import com.nortenex.quickbackups.databinding.DeviceListItemBinding;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {
    ArrayList<DeviceInfoBean> deviceInfoBeans;
    /**
     * Replaced on every inflation, so it refers only to the latest row created.
     */
    DeviceListItemBinding mBinding;

    public DeviceListAdapter(ArrayList<DeviceInfoBean> deviceInfoBeans) {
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
            mBinding = DeviceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.label = mBinding.hliTxtLabel;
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
