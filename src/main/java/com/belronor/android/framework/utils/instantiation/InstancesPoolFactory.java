/*
 * Builds the pool implementation: an ArrayDeque of idle instances guarded by the pool object's own
 * lock.
 */
package com.belronor.android.framework.utils.instantiation;

import com.belronor.android.framework.map.settings.MapConfigInfo;

import java.util.ArrayDeque;

public final class InstancesPoolFactory {

    private InstancesPoolFactory() {
    }

    /**
     * A thread-safe pool keeping at most {@code size} idle instances. A taken instance is an idle
     * one or a new one; a returned one is restored to its initial state first.
     */
    public static <T> InstancesPool<T> createInstancesPool(final int size, final InstancesPoolDelegate<T> delegate) {
        return new InstancesPool<T>() {
            private final ArrayDeque<T> mIdle = new ArrayDeque<>(size);

            @Override
            public synchronized T takeInstance() {
                // poll and push both work at the head of the deque, so the most recently returned
                // instance is taken first. An empty deque yields null, and a new instance is
                // created instead.
                final T instance = mIdle.poll();
                return (instance != null) ? instance : delegate.createInstance();
            }

            @Override
            public synchronized void notifyInstanceNotInUse(final T instance) {
                // The reset runs even when the instance is then dropped. ArrayDeque rejects null,
                // so handing back null throws.
                delegate.restoreInstanceInitialState(instance);
                if (mIdle.size() < size) {
                    mIdle.push(instance);
                } else {
                    MapConfigInfo.d(delegate.getInstancesPoolName(), "pool is full, instance dropped");
                }
            }
        };
    }
}
