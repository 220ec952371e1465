/*
 * Caches responders keyed by the responding user's id and copies each responder's user into the
 * shared user cache. It also finds or drops the responders of one emergency by scanning all
 * entries.
 */
package com.allania.utility.caching;

import androidx.collection.SparseArrayCompat;

import com.allania.db.entities.event.Responder;

import java.util.ArrayList;
import java.util.List;

public class EmergencyResponderCache extends BaseCache<Responder> {
    private final AllaniaSimpleCache mAllaniaSimpleCache;

    private EmergencyResponderCache() {
        mAllaniaSimpleCache = AllaniaSimpleCache.getInstance();
    }

    public static EmergencyResponderCache getInstance() {
        return SInstanceHolder.sInstance;
    }

    private static final class SInstanceHolder{
        static final EmergencyResponderCache sInstance = new EmergencyResponderCache();
    }


    @Override
    public void updateCache(Responder data) {
        super.updateCache(data);
        if (data != null) {
            mAllaniaSimpleCache.updateCache(data.getResponder());
        }
    }

    @Override
    public int getKey(Responder data) {
        // Each user id holds one responder across all emergencies. Responders without a user all
        // get key 0, so each one replaces the last.
        if (data.getResponder() != null){
            return (int) data.getResponder().getUserId();
        }
        return 0;
    }



    public void removeResponders(String emergencyId){
        SparseArrayCompat<Responder> cache = getCache();
        // Keys are gathered first and removed afterwards, because removing during the scan would
        // shift the indices that valueAt reads.
        int len = cache.size();
        List<Integer> depends = new ArrayList<>(0);
        //collect info
        for (int i = 0; i < len; i++){
            Responder r = cache.valueAt(i);
            if (emergencyId.equals(r.getEmergencyId())){
                depends.add(getKey(r));
            }
        }
        //deletes
        for (Integer key: depends){
            cache.remove(key);
        }
    }

    public List<Responder> findResponders(String emergencyId){
        List<Responder> responders = new ArrayList<>();
        for (int i = 0; i < size(); i++){
            Responder responder = getCache().valueAt(i);
            // emergencyId must be non-null; the result is a new list, empty when nothing matches.
            if (emergencyId.equals(responder.getEmergencyId())){
                responders.add(responder);
            }
        }
        return responders;
    }

}
