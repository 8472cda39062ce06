/*
 * Supplies notification rows to the swipe list. MySwipeAdapter builds each row with its delete
 * view, and bindItem fills the left part from the PushMessageVO at that position. Read state comes
 * from the status string alone.
 */
package com.peldeto.g3.custom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.peldeto.g3.R;
import com.peldeto.g3.vo.PushMessageVO;

import java.util.ArrayList;

/**
 * 通知消息列表: title, content and time of each message; unread ("0") messages are bold and
 * carry a red dot.
 */
public class NotificationMessageAdapter extends MySwipeAdapter {
    private final ArrayList<PushMessageVO> mListData;

    public NotificationMessageAdapter(Context context, ArrayList<PushMessageVO> listData, int rightViewWidth, IOnItemRightClickListener listener) {
        super(context, rightViewWidth, listener);
        mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_notification_message;
    }

    @Override
    protected void bindItem(View item, int position) {
        PushMessageVO vo = mListData.get(position);
        // Only the exact string "0" counts as unread, and null or any other status shows as read.
        // Putting the constant first keeps a null status from throwing.
        boolean unread = "0".equals(vo.getStatus());
        TextView title = item.findViewById(R.id.tvMessageTitle);
        title.setText(vo.getTitle());
        // Both branches set the typeface, so a recycled row never keeps an earlier bold.
        title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) item.findViewById(R.id.tvMessageContent)).setText(vo.getContent());
        ((TextView) item.findViewById(R.id.tvMessageTime)).setText(vo.getCreate_time());
        // INVISIBLE keeps the dot's space, so the row layout is the same whether the message is
        // read or unread.
        item.findViewById(R.id.viewUnread).setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
    }
}
