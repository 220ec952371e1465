/*
 * Lazily created singleton cache of users keyed by their int id, with direct removal by id.
 */
package com.allania.utility.caching;

import com.allania.domain.user.OrdinaryUser;

public class SmsUserCache extends BaseCache<OrdinaryUser> {
    private static SmsUserCache sInstance = null;

    public static SmsUserCache getInstance(){
        if (sInstance == null){
            synchronized (SmsUserCache.class){
                if (sInstance == null)
                        sInstance = new SmsUserCache();
            }
        }
        return sInstance;
    }

    private SmsUserCache() {
    }

    @Override
    public int getKey(OrdinaryUser data) {
        return data.getId();
    }

    @Override
    public void updateCache(OrdinaryUser data) {
        // Users with id 0 are not stored. The item must be non-null, since its id is read before
        // the base null check.
        if (data.getId() != 0) {
            super.updateCache(data);
        }
    }

    public void remove(int userId){
        getCache().remove(userId);
    }

}
