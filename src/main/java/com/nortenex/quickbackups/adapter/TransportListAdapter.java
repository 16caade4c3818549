/*
 * Feeds an Android list view with records from TransportListBean, each row showing a type icon, a
 * title, a date and a direction icon. Rows are recycled through a ViewHolder kept in the view's
 * tag, and the whole list can be swapped with setTransportListBeans.
 */
package com.nortenex.quickbackups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.bean.TransportListBean;
import com.nortenex.quickbackups.databinding.TransportListItemBinding;

import java.util.ArrayList;

public class TransportListAdapter extends BaseAdapter {
    ArrayList<TransportListBean> transportListBeans;
    /**
     * Replaced each time a row is inflated, so it refers only to the latest row.
     */
    TransportListItemBinding mBinding;

    public TransportListAdapter(ArrayList<TransportListBean> transportListBeans) {
        this.transportListBeans = transportListBeans;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the list view to
     * redraw, and getCount reports the new size from then on.
     */
    public void setTransportListBeans(ArrayList<TransportListBean> transportListBeans) {
        this.transportListBeans = transportListBeans;
    }

    @Override
    public int getCount() {
        return transportListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return transportListBeans.get(position);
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
            mBinding = TransportListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.icon = mBinding.tliImgIcon;
            holder.title = mBinding.tliTxtLabel;
            holder.date = mBinding.tliTxtDate;
            holder.state = mBinding.tliImgType;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TransportListBean transportListBean = transportListBeans.get(position);
        // Types 0 to 4 map to the audio, image, video, app and contact icons in that order; any
        // other type sets nothing, so a recycled row keeps the previous item's icon.
        switch (transportListBean.getType()) {
            case 0:
                holder.icon.setImageResource(R.drawable.ic_item_audio);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.ic_item_image);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.ic_item_video);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.ic_item_app);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.ic_item_contact);
                break;
        }
        holder.title.setText(transportListBean.getTitle());
        holder.date.setText(transportListBean.getDate());
        // State 0 shows the upload icon and every other value shows the download icon, so for
        // example 1 and 2 both show download.
        holder.state.setImageResource(transportListBean.getState() == 0 ? R.drawable.ic_item_upload : R.drawable.ic_item_download);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView date;
        ImageView state;
    }
}
