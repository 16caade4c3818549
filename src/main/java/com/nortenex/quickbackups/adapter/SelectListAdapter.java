/*
 * Shows items to send as list rows with a radio button, and keeps their checked state in a map
 * from position to flag. The constructor seeds the map. getView fills each row according to the
 * item's send type and flips the entry when the button is tapped, reporting to the
 * ListEventListener given to setCallback, while the bulk methods rewrite the map and redraw
 * without reporting. Positions are indexes into the list, so the list must keep its order and size
 * while the map is in use.
 */
package com.nortenex.quickbackups.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.bean.SendFileInfoBean;
import com.nortenex.quickbackups.databinding.SelectListItemBinding;
import com.nortenex.quickbackups.listener.ListEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectListAdapter extends BaseAdapter {
    private ArrayList<SendFileInfoBean> sendInfoBeans;
    /**
     * Each shown index needs an entry, because its value is unboxed to boolean on read and a
     * missing key would throw.
     */
    private Map<Integer, Boolean> map;
    private Context context;
    private ListEventListener callback;

    public SelectListAdapter(Context context, ArrayList<SendFileInfoBean> sendInfoBeans, ArrayList<Integer> checkedPos, boolean recheck) {
        this.context = context;
        this.sendInfoBeans = sendInfoBeans;
        map = new HashMap<>();
        Log.e("MusicListAdapter", String.valueOf(recheck));
        // recheck checks every item. Otherwise every index starts false and becomes true when it
        // appears in checkedPos; for example, 4 items and checkedPos [0, 3] give {0:true, 1:false,
        // 2:false, 3:true}, and entries outside the list's range are ignored.
        if (recheck) {
            selectAll();
        } else {
            if (checkedPos.size() > 0) {
                for (int i = 0; i < sendInfoBeans.size(); i++) {
                    map.put(i, false);
                    for (int j = 0; j < checkedPos.size(); j++) {
                        if (i == checkedPos.get(j)) {
                            map.put(i, true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < sendInfoBeans.size(); i++) {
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
        return sendInfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return sendInfoBeans.get(position);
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
            final SelectListItemBinding mBinding = SelectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.typeIcon = mBinding.sliTypeIcon;
            holder.label = mBinding.sliTxtLabel;
            holder.hint = mBinding.sliTxtHint;
            holder.btn = mBinding.sliBtnRadio;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SendFileInfoBean sendInfoBean = sendInfoBeans.get(position);
        // Type 0 rows show the audio icon with the file name and path; type 3 uses the bean's own
        // drawable and type 4 the contact icon, both with the contact name and number. Any other
        // type sets nothing, so a recycled row keeps its previous icon and texts.
        switch (sendInfoBean.getSendType()) {
            case 0:
                holder.typeIcon.setImageResource(R.drawable.ic_item_audio);
                holder.label.setText(sendInfoBean.getSendFile().getName());
                holder.hint.setText(sendInfoBean.getSendFile().getPath());
                break;
            case 3:
                holder.typeIcon.setImageDrawable(sendInfoBean.getDrawable());
                holder.label.setText(sendInfoBean.getContName());
                holder.hint.setText(sendInfoBean.getContNum());
                break;
            case 4:
                holder.typeIcon.setImageResource(R.drawable.ic_item_contact);
                holder.label.setText(sendInfoBean.getContName());
                holder.hint.setText(sendInfoBean.getContNum());
                break;
        }

        // Restores the state from the map; setChecked does not fire the OnClickListener, so no
        // callback is sent here.
        holder.btn.setChecked(map.get(position));
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback must be set before a tap. Selecting reports type, position and 0, while
                // unselecting reports type and position. A RadioButton cannot be unchecked by a
                // click, so the map, not the button, holds the state, and the single redraw
                // afterwards shows it.
                if (map.get(position)) {
                    map.put(position, false);
                    callback.onUnSelectedItem(sendInfoBean.getSendType(), position);
                } else {
                    map.put(position, true);
                    callback.onSelectedItem(sendInfoBean.getSendType(), position, 0);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView typeIcon;
        TextView label;
        TextView hint;
        RadioButton btn;
    }

    /**
     * Counts true values of the map given as the argument, which need not be this adapter's own;
     * {0:true, 1:true, 2:false} gives 2.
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
        // Changes only the stored state and redraws. No callback method is called.
        map.put(position, false);
        notifyDataSetChanged();
    }

    /* 全选 */
    public void selectAll() {
        // Puts an entry for each current index, so items added after construction get one too.
        for (int i = 0; i < sendInfoBeans.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    /* 全不选 */
    public void disSelectAll() {
        for (int i = 0; i < sendInfoBeans.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    /* 反选 */
    public void switchSelect() {
        for (int i = 0; i < sendInfoBeans.size(); i++) {
            // Inverts each position, for example {0:true, 1:false, 2:true} becomes {0:false,
            // 1:true, 2:false}. No callback method is called.
            boolean isChecked = map.get(i);
            map.put(i, !isChecked);
        }
        notifyDataSetChanged();
    }
}
