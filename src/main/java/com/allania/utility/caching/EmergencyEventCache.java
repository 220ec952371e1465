/*
 * Caches emergency events by the hash of their string id, and on each update refreshes the shared
 * responder and user caches from the event. A separate map keeps an activity type per event id;
 * update fills it and getEventType reads it.
 */
package com.allania.utility.caching;

import androidx.collection.SimpleArrayMap;

import com.allania.db.entities.event.EmergencyEvent;
import com.allania.db.entities.event.Event;
import com.allania.type.EventType;

import java.util.List;

public class EmergencyEventCache extends BaseCache<EmergencyEvent> {
    private final EmergencyResponderCache mEmergencyResponderCache;
    private final AllaniaSimpleCache mAllaniaSimpleCache;
    private final SimpleArrayMap<String, String> mEventType;

    private EmergencyEventCache() {
        mEmergencyResponderCache = EmergencyResponderCache.getInstance();
        mAllaniaSimpleCache = AllaniaSimpleCache.getInstance();
        mEventType = new SimpleArrayMap<>();
    }

    /**
     * The holder class is initialized on the first getInstance call, which gives lazy, thread-safe
     * creation without locks.
     */
    private static final class SInstanceHolder{
        static final EmergencyEventCache sInstance = new EmergencyEventCache();
    }

    public static EmergencyEventCache getInstance() {
        return SInstanceHolder.sInstance;
    }

    @Override
    public void updateCache(EmergencyEvent data) {
        // The base call skips a null event; a non-null event needs a non-null id, because getKey
        // hashes it.
        super.updateCache(data);
        if (data != null) {
            // This emergency's old responders are removed before the current list is added, so
            // responders no longer in the event are dropped.
            mEmergencyResponderCache.removeResponders(data.getId());
            mEmergencyResponderCache.updateCache(data.getResponders());
            mAllaniaSimpleCache.updateCache(data.getRequester());
        }
    }

    @Override
    public List<EmergencyEvent> getData() {
        return super.getData();
    }


    @Override
    public int getKey(EmergencyEvent data) {
        return data.getId().hashCode();

    }

    public EmergencyEvent findData(EmergencyEvent data) {
        if (data != null && data.getId() != null){
            // Returns null when the event or its id is null, or when no cached event has the same
            // id hash.
            return super.findData(data.getId().hashCode());
        }
        return null;
    }

    public void update(Event ... events){
        if (events != null && events.length > 0){
            for (Event e: events){
                mEventType.put(e.getId(), e.getActivityType());
            }
        }
    }

    @EventType
    public String getEventType(String eventId){
        String s = mEventType.get(eventId);
        // Ids never passed to update give "emergency".
        return s == null ? "emergency" : s;
    }

}
