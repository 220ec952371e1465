package com.allania.utility

import com.allania.interfaces.ObjectsReceiver
import java.lang.ref.WeakReference

/**
 * Keeps which conversations have unread chat messages and tells the subscribed receivers when a
 * conversation changes: onObjectsReceive(CODE, conversationId, unread).
 */
class UnreadMessagesCenter private constructor() {
    private val mUnread = HashSet<String>()
    private val mSubscribers = HashMap<String, MutableList<WeakReference<ObjectsReceiver>>>()

    /**
     * Subscribes [receiver] to the changes of the given conversations.
     */
    @Synchronized
    fun subscribe(receiver: ObjectsReceiver, vararg conversationIds: String) {
        for (id in conversationIds) {
            val list = mSubscribers.getOrPut(id) { ArrayList() }
            list.removeAll { it.get() == null || it.get() === receiver }
            list.add(WeakReference(receiver))
        }
    }

    fun conversationHasUnreadMessage(conversationId: String?, unread: Boolean) {
        if (conversationId == null) return
        val receivers: List<ObjectsReceiver>
        synchronized(this) {
            val changed = if (unread) mUnread.add(conversationId) else mUnread.remove(conversationId)
            if (!changed) return
            receivers = mSubscribers[conversationId]?.mapNotNull { it.get() } ?: emptyList()
        }
        for (receiver in receivers) {
            receiver.onObjectsReceive(CODE, conversationId, unread)
        }
    }

    @Synchronized
    fun haveUnreadMessage(conversationId: String?): Boolean = mUnread.contains(conversationId)

    /**
     * The given conversations that have unread messages.
     */
    @Synchronized
    fun whoHaveUnreadMessage(conversationIds: Array<String>): MutableList<String> =
        conversationIds.filterTo(ArrayList()) { mUnread.contains(it) }

    companion object {
        const val CODE = 0

        private var sInstance: UnreadMessagesCenter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): UnreadMessagesCenter {
            if (sInstance == null) {
                sInstance = UnreadMessagesCenter()
            }
            return sInstance!!
        }
    }
}
