/*
 * Shared cache of users keyed by user id, created lazily on the first getInstance call; the event
 * and responder caches add users to it.
 */
package com.allania.utility.caching;

import com.allania.db.entities.user.User;

public class AllaniaSimpleCache extends BaseCache<User> {
    private static AllaniaSimpleCache sInstance = null;

    public static AllaniaSimpleCache getInstance(){
        if (sInstance == null){
            synchronized (AllaniaSimpleCache.class){
                if (sInstance == null)
                    sInstance = new AllaniaSimpleCache();
            }

        }
        return sInstance;
    }

    private AllaniaSimpleCache() {
    }

    @Override
    public int getKey(User data) {
        // The long id is cast to int, keeping its low 32 bits.
        return (int) data.getUserId();
    }

}
