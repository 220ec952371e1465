/*
 * Keeps items in an int-keyed sparse array, with each subclass supplying the key through getKey.
 * The list and array updates pass each item to the single-item updateCache, which subclasses
 * override to add side effects; the base methods skip null lists, arrays and items.
 */
package com.allania.utility.caching;

import androidx.collection.SparseArrayCompat;

import com.allania.interfaces.CacheInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCache<DATA> implements CacheInterface<DATA> {
    private final SparseArrayCompat<DATA> mCache = new SparseArrayCompat<>();

    protected BaseCache() {
    }


    @Override
    public void updateCache(List<DATA> list) {
        if (list != null) {
            for (DATA item : list) {
                updateCache(item);
            }
        }
    }

    @Override
    public void updateCache(DATA[] list) {
        if (list != null) {
            for (DATA item : list) {
                updateCache(item);
            }
        }
    }

    @Override
    public void updateCache(DATA item) {
        if (item != null) {
            // An item whose key is already present replaces the earlier one.
            mCache.put(this.getKey(item), item);
        }
    }

    @Override
    public boolean contains(int key) {
        return mCache.get(key) != null;
    }

    @Override
    public List<DATA> getData() {
        // Copies the values into a new list in ascending key order, so editing the list leaves the
        // cache unchanged.
        List<DATA> list = new ArrayList<>(mCache.size());
        for (int i = 0; i < mCache.size(); i++) {
            list.add(mCache.valueAt(i));
        }
        return list;
    }

    @Override
    public DATA findData(int id) {
        return mCache.get(id);
    }

    @Override
    public void clear() {
        mCache.clear();
    }

    @Override
    public int size() {
        return mCache.size();
    }

    /**
     * Returns the live array, so changes made through it bypass updateCache and its subclass side
     * effects.
     */
    protected SparseArrayCompat<DATA> getCache() {
        return mCache;
    }
}
