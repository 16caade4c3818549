/*
 * Supplies a fixed five-entry menu to an Android list or grid view, each row showing a drawable
 * from icons and the string at the same index in labels. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.nortenex.quickbackups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.databinding.HomeListItemBinding;

public class HomeListAdapter extends BaseAdapter {
    HomeListItemBinding mBinding;
    /**
     * Index-matched with labels; getCount uses this array's length, so labels needs at least as
     * many entries or getView fails on the last positions.
     */
    int[] icons = {R.drawable.ic_item_audio, R.drawable.ic_item_image, R.drawable.ic_item_video, R.drawable.ic_item_app, R.drawable.ic_item_contact};
    String[] labels = {"音乐", "图片", "视频", "应用", "联系人"};

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, since the entries have no backing objects.
        return position;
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
            mBinding = HomeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.icon = mBinding.hliImgIcon;
            holder.label = mBinding.hliTxtLabel;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(labels[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
