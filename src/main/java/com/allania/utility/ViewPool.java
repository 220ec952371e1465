/*
 * Keeps detached views for reuse. Each release path strips click listeners and appends the view to
 * the end of a list, and acquire takes from the front, so views come back in release order. A view
 * already in the pool is never added twice.
 */
package com.allania.utility;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collection;

// TODO save views in a list or heap, and can get them by position
public class ViewPool<V extends View> implements Pools.Pool<V> {

    private final ArrayList<V> mPool;

    /**
     * The size is only an initial capacity; the pool grows past it.
     */
    public ViewPool(int size) {
        mPool = new ArrayList<>(size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V acquire() {
        // Returns null when empty. remove(0) shifts the remaining views.
        return mPool.size() > 0 ? mPool.remove(0) : null;
    }

    @Override
    public boolean release(V view) {
        // contains relies on View equality, which is reference equality unless a subclass
        // overrides it.
        if (mPool.contains(view)) return false;

        ViewParent parent = view.getParent();
        // Detaches the view from a ViewGroup parent so it can be added to a new parent later.
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);

        clearView(view);

        mPool.add(view);

        return true;
    }

    public boolean releaseAndRemove(ViewGroup parent, V view) {
        if (mPool.contains(view)) return false;

        parent.removeView(view);

        clearView(view);

        mPool.add(view);

        return true;
    }

    /**
     * For views already removed from their parent; null is ignored.
     */
    public void releaseRemovedView(V view) {
        if (view == null || mPool.contains(view)) return;

        clearView(view);

        mPool.add(view);
    }

    public void releaseRemovedViews(Collection<V> views) {
        for (V v : views) {
            if (mPool.contains(v)) continue;

            clearView(v);

            mPool.add(v);
        }
    }

    /**
     * Dropping the listeners keeps pooled views from holding on to the handlers of their previous
     * use.
     */
    private static void clearView(View view) {
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        // TODO clear text and image resources
    }

}
