/*
 * Contract for a cache of DATA items addressed by an int id that getKey derives from each item,
 * with lookup, bulk or single updates, clearing and size.
 */
package com.allania.interfaces;

import java.util.List;

public interface CacheInterface<DATA> {

    boolean contains(int dataId);

    List<DATA> getData();

    void updateCache(DATA[] data);

    void updateCache(List<DATA> data);

    void updateCache(DATA data);

    void clear();

    int size();

    int getKey(DATA data);

    DATA findData(int dataId);
}
