/*
 * Adapter for a list of ChatMessage, which it shows in place without copying, so additions appear
 * after notifyDataSetChanged. Each row is one reused view with a name and a content field. getView
 * chooses between notice styling and user styling for each message.
 */
package io.dcloud.H5B3E0512.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.im.modle.ChatMessage;
import io.dcloud.H5B3E0512.im.modle.VipLevel;

/**
 * The live-room chat lines: a notice (isMeSend 1) or a user's message after the user's level and
 * name.
 */
public class Adapter_ChatMessage extends BaseAdapter {

    private final Context mContext;
    private final List<ChatMessage> mList;

    public Adapter_ChatMessage(Context context, List<ChatMessage> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it doesn't stay with a message if the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so each branch below must set visibility and colour again
        // rather than rely on defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_chat_name);
        TextView content = convertView.findViewById(R.id.tv_chat_content);
        ChatMessage message = mList.get(position);
        content.setText(message.getContent());
        // isMeSend is a boxed Integer unboxed for the comparison, so a null value throws
        // NullPointerException here.
        if (message.getIsMeSend() == 1) {
            name.setVisibility(View.GONE);
            content.setTextColor(Color.YELLOW);
        } else {
            // Integer.valueOf throws NumberFormatException for a level that isn't all digits. A
            // code with no VipLevel gives null, and the name then has no bracket part.
            VipLevel level = VipLevel.getByCode(Integer.valueOf(message.getLevel()));
            name.setVisibility(View.VISIBLE);
            // For a matching level the line reads "[levelname]userName："; without a match it is
            // just "userName：".
            name.setText((level == null ? "" : "[" + level.getName() + "]") + message.getUserName() + "：");
            content.setTextColor(Color.WHITE);
        }
        return convertView;
    }
}
