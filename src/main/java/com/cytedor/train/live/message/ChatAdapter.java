/*
 * Keeps chat messages in arrival order and renders each as a single TextView made in code; because
 * addMessage admits only TextMessage, the cast in getView always holds.
 */
package com.cytedor.train.live.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytedor.train.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The chat list of a live room: one line "name：text" per text message, oldest first. The caller
 * calls notifyDataSetChanged after addMessage.
 */
public class ChatAdapter extends BaseAdapter {

    private final List<MessageContent> messages = new ArrayList<MessageContent>();

    /** Only text messages are listed; other kinds are left out. */
    public void addMessage(MessageContent content) {
        if (content instanceof TextMessage) {
            messages.add(content);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageContent getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Messages are only appended, so a position keeps naming the same message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Only a newly made row is styled; a recycled convertView keeps the padding, colour and
        // size it got when it was created.
        if (textView == null) {
            textView = new TextView(parent.getContext());
            // 8 dp in pixels: at density 2.0 this is 16, giving 16 px left and right and 8 px top
            // and bottom.
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setTextColor(parent.getResources().getColor(R.color.c3));
            textView.setTextSize(14);
        }
        TextMessage message = (TextMessage) messages.get(position);
        UserInfo user = message.getUserInfo();
        // No user info, or a null or empty name, falls back to the live_chat_me string.
        String name = user == null || user.getName() == null || user.getName().isEmpty()
                ? parent.getContext().getString(R.string.live_chat_me) : user.getName();
        textView.setText(name + "：" + message.getContent());
        return textView;
    }
}
