/*
 * Shows files as a grid of thumbnails with checkboxes and records which positions are checked in a
 * map from position to flag. The constructor seeds that map, and getView draws each cell from it.
 * A tap flips a cell's entry and tells the ListEventListener given to setCallback, while the bulk
 * methods rewrite the map and redraw without telling the listener. The map is keyed by index into
 * the file list, so it matches the items only while the list keeps its order and size.
 */
package com.nortenex.quickbackups.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.databinding.SelectGridItemBinding;
import com.nortenex.quickbackups.listener.ListEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectGridAdapter extends BaseAdapter {
    private ArrayList<SendFileInfoBean> sendFileInfoBeans;
    private Context context;
    /**
     * Every index that is shown needs an entry here: map.get is unboxed to boolean, so a missing
     * key would throw instead of reading as unchecked.
     */
    private Map<Integer, Boolean> map;
    private ListEventListener callback;

    public SelectGridAdapter(Context context, ArrayList<SendFileInfoBean> sendFileInfoBeans, ArrayList<Integer> checkedPos, boolean recheck) {
        this.context = context;
        this.sendFileInfoBeans = sendFileInfoBeans;
        this.map = new HashMap<>();
        Log.e("MusicListAdapter", String.valueOf(recheck));
        // With recheck, every item starts checked. Otherwise each index starts unchecked and is
        // set to true if it appears in checkedPos; for example, 3 files and checkedPos [2, 5] give
        // {0:false, 1:false, 2:true}, with 5 out of range and ignored, and duplicates changing
        // nothing.
        if (recheck) {
            selectAll();
        } else {
            if (checkedPos.size() > 0) {
                for (int i = 0; i < sendFileInfoBeans.size(); i++) {
                    map.put(i, false);
                    for (int j = 0; j < checkedPos.size(); j++) {
                        if (i == checkedPos.get(j)) {
                            map.put(i, true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < sendFileInfoBeans.size(); i++) {
                    map.put(i, false);
                }
            }
        }
    }

    public void setCallback(ListEventListener callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return sendFileInfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return sendFileInfoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            /*view binding*/
            SelectGridItemBinding mBinding = SelectGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.icon = mBinding.sgiItemMicon;
            holder.label = mBinding.sgiItemTitle;
            holder.check = mBinding.sgiItemSelbox;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SendFileInfoBean sendInfoBean = sendFileInfoBeans.get(position);
        // Glide loads the file at its path as the cell image, resized to 800 by 480 pixels.
        Glide.with(context).load(sendInfoBean.getSendFile().getPath()).override(800, 480).into(holder.icon);
        holder.label.setText(sendInfoBean.getSendFile().getName());
        // setChecked runs before the new listener is attached and does not trigger an
        // OnClickListener, so restoring the state here sends no callback.
        holder.check.setChecked(map.get(position));
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallback must have been called before the user can tap, since callback is
                // used without a check. The tap reports the item's send type and position, plus 1
                // on selection, then redraws so the checkbox matches the map.
                if (map.get(position)) {
                    Log.e("radioButton", "true");
                    map.put(position, false);
                    callback.onUnSelectedItem(sendInfoBean.getSendType(), position);
                    notifyDataSetChanged();
                } else {
                    Log.e("radioButton", "false");
                    map.put(position, true);
                    callback.onSelectedItem(sendInfoBean.getSendType(), position, 1);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView label;
        CheckBox check;
    }

    /**
     * Counts true values in the map passed in, not in this adapter's own map; for example,
     * {0:true, 1:false, 2:true} gives 2.
     */
    public int getSelectedCount(Map<Integer, Boolean> map) {
        int count = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                count++;
            }
        }
        return count;
    }

    /* 设置指定item未选中状态 */
    public void cancelSelected(int position) {
        // Changes only the stored state and redraws. No callback method is called, unlike a tap on
        // the checkbox.
        map.put(position, false);
        notifyDataSetChanged();
    }

    /* 全选 */
    public void selectAll() {
        // Writes an entry for every current index, so this also covers items added to the list
        // after construction.
        for (int i = 0; i < sendFileInfoBeans.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    /* 全不选 */
    public void disSelectAll() {
        for (int i = 0; i < sendFileInfoBeans.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /* 反选 */
    public void switchSelect() {
        // Inverts every position, for example {0:true, 1:false} becomes {0:false, 1:true}. No
        // callback method is called.
        for (int i = 0; i < sendFileInfoBeans.size(); i++) {
            boolean isChecked = map.get(i);
            map.put(i, !isChecked);
        }
        notifyDataSetChanged();
    }
}
