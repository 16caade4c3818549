/*
 * Binds a list of ChatMessageBean to a RecyclerView, using the same chat row layout as the
 * list-view chat adapter. onCreateViewHolder inflates a row and wraps its binding in a ViewHolder,
 * which looks up the six child views once. onBindViewHolder then fills a holder for a given
 * position, showing the sent or the received group according to the message's send flag. The item
 * count is the list's current size.
 */
package com.nortenex.quickbackups.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenex.quickbackups.bean.ChatMessageBean;
import com.nortenex.quickbackups.databinding.ChatListItemBinding;

import java.util.ArrayList;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder> {
    ArrayList<ChatMessageBean> chatMessageBeans;
    ChatListItemBinding mBinding;

    public ChatRecyclerAdapter(ArrayList<ChatMessageBean> chatMessageBeans) {
        this.chatMessageBeans = chatMessageBeans;
    }

    @NonNull
    @Override
    public ChatRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call replaces this field, so afterwards it refers only to the newest holder's
        // binding.
        mBinding = ChatListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRecyclerAdapter.ViewHolder holder, int position) {
        ChatMessageBean chatMessageBean = chatMessageBeans.get(position);
        // Exactly one group is visible after binding; both are set each time because RecyclerView
        // reuses holders across positions of either kind.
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
    }

    @Override
    public int getItemCount() {
        return chatMessageBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sendGroup;
        TextView sendName;
        TextView sendMsg;
        LinearLayout receiveGroup;
        TextView receiveName;
        TextView receiveMsg;

        /**
         * Caches the child views here so that binding does no view lookups.
         */
        public ViewHolder(ChatListItemBinding mBinding) {
            super(mBinding.getRoot());
            sendGroup = mBinding.cliSendGroup;
            sendName = mBinding.cliSendName;
            sendMsg = mBinding.cliTxtSend;
            receiveGroup = mBinding.cliReceiveGroup;
            receiveName = mBinding.cliReceiveName;
            receiveMsg = mBinding.cliTxtReceive;
        }
    }
}
