/*
 * Supplies rows for an Android list from a list of DialogListBean items, each row showing a title
 * and a hint. Row views are recycled through a ViewHolder kept in the view's tag. Clicks on each
 * row's group layout are passed on by position to an optional DialogListListener.
 */
package com.selrovio.icondialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovio.icondialog.R;
import com.selrovio.icondialog.bean.DialogListBean;
import com.selrovio.icondialog.listener.DialogListListener;

import java.util.List;

public class DialogListAdapter extends BaseAdapter {

    /**
     * Backing data. getCount, getItem and getView all read it directly, so it must be non-null
     * before the list asks for rows.
     */
    private List<DialogListBean> dialogListBeans;
    private DialogListListener listener;

    public DialogListAdapter(List<DialogListBean> dialogListBeans) {
        this.dialogListBeans = dialogListBeans;
    }

    /**
     * Swaps only the list reference. Rows already on screen keep their content until the list view
     * asks for them again.
     */
    public void setDialogListBeans(List<DialogListBean> dialogListBeans) {
        this.dialogListBeans = dialogListBeans;
    }

    /**
     * Can be set before or after rows are built, because each click handler reads this field at
     * click time. Null means clicks are ignored.
     */
    public void setListener(DialogListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dialogListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogListBeans.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when items are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. A new row is inflated, its child
        // views are looked up once and cached in the tag, and recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.hint = (TextView) convertView.findViewById(R.id.tv_item_hint);
            holder.group = (LinearLayout) convertView.findViewById(R.id.ll_item_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DialogListBean listBean = dialogListBeans.get(position);
        holder.title.setText(listBean.getTitle());
        holder.hint.setText(listBean.getHint());
        // A new click listener replaces the old one on every bind, so a recycled row reports its
        // current position rather than the one it was built for.
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView title;
        TextView hint;
        LinearLayout group;
    }
}
