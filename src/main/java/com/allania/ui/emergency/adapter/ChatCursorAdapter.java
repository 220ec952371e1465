/*
 * Binds chat-message cursor rows to ChatMessageCursorItemView views, passing each row the senders
 * of its neighbouring rows. The adapter starts with no cursor and no automatic requery.
 */
package com.allania.ui.emergency.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.allania.view.list_item.ChatMessageCursorItemView;

public class ChatCursorAdapter extends CursorAdapter {

    private final ChatMessageCursorItemView.OnChatMessageListener mListener;
    /**
     * Sender column index, cached on the first bind; 0 also means the index has not been looked up
     * yet.
     */
    private int mColumnSender;

    public ChatCursorAdapter(Context context,ChatMessageCursorItemView.OnChatMessageListener listener) {
        super(context, null, false);

        mListener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new ChatMessageCursorItemView(context, mListener);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (mColumnSender == 0) {
            mColumnSender = cursor.getColumnIndex("sender");
        }
        // Compare with previous message
        long prevSender = 0;
        // From row p the cursor moves to p-1, back to p, on to p+1, then back to p, so setData
        // sees the bound row. At an edge the failed move stops just outside the rows, the next
        // move returns, and the missing sender stays 0. Example: with senders 5, 5 and 7, binding
        // the middle row gives 5 and 7.
        if( cursor.moveToPrevious() ) {
            prevSender = cursor.getLong(mColumnSender);
        }
        // Compare with next message
        long nextSender = 0;
        if( cursor.moveToNext() ) {
            if( cursor.moveToNext() ) {
                nextSender = cursor.getLong(mColumnSender);
            }
        }
        cursor.moveToPrevious();
        ((ChatMessageCursorItemView)view).setData(cursor, prevSender,nextSender);
    }
}
