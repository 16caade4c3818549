/*
 * Feeds an Android list view from a list of ChatMessageBean, one chat message per row. Each row
 * layout carries both a sent group and a received group, and getView shows one of them by the
 * message's send flag and hides the other. Rows are recycled through a ViewHolder kept in the
 * view's tag, so each view is inflated and its six child views are looked up only once.
 */
package com.nortenex.quickbackups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenex.quickbackups.bean.ChatMessageBean;
import com.nortenex.quickbackups.databinding.ChatListItemBinding;

import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter {
    ArrayList<ChatMessageBean> chatMessageBeans;
    /**
     * Overwritten on each inflation, so it holds only the most recently created row's binding.
     */
    ChatListItemBinding mBinding;

    public ChatListAdapter(ArrayList<ChatMessageBean> chatMessageBeans) {
        this.chatMessageBeans = chatMessageBeans;
    }

    @Override
    public int getCount() {
        return chatMessageBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessageBeans.get(position);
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
            mBinding = ChatListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = mBinding.getRoot();
            holder.sendGroup = mBinding.cliSendGroup;
            holder.sendName = mBinding.cliSendName;
            holder.sendMsg = mBinding.cliTxtSend;
            holder.receiveGroup = mBinding.cliReceiveGroup;
            holder.receiveName = mBinding.cliReceiveName;
            holder.receiveMsg = mBinding.cliTxtReceive;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessageBean chatMessageBean = chatMessageBeans.get(position);
        // Both groups get their visibility set on every bind because a recycled row may last have
        // shown the other kind; for example, a row reused from a received message still has its
        // received group visible until it is hidden here.
        if (chatMessageBean.isSend()) {
            holder.receiveGroup.setVisibility(View.GONE);
            holder.sendName.setText(chatMessageBean.getName());
            holder.sendMsg.setText(chatMessageBean.getMessage());
            holder.sendGroup.setVisibility(View.VISIBLE);
        } else {
            holder.sendGroup.setVisibility(View.GONE);
            holder.receiveName.setText(chatMessageBean.getName());
            holder.receiveMsg.setText(chatMessageBean.getMessage());
            holder.receiveGroup.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayout sendGroup;
        TextView sendName;
        TextView sendMsg;
        LinearLayout receiveGroup;
        TextView receiveName;
        TextView receiveMsg;
    }
}
