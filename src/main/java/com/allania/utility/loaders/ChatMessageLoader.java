/*
 * A cursor loader tied to a fixed loader ID resource; its constructor passes only the context to
 * the superclass.
 */
package com.allania.utility.loaders;

import android.content.Context;

import androidx.loader.content.CursorLoader;

import com.allania.R;

@Deprecated
public class ChatMessageLoader extends CursorLoader {
    public static final int ID = R.id.callback_chatMessage;

    public ChatMessageLoader (Context context, String conversationId) {
    	super(context);
    }
}
