/*
 * Supplies new instances, the name used as the log tag, and the reset applied when an instance is
 * returned.
 */
package com.belronor.android.framework.utils.instantiation;

/**
 * Creates and resets the instances of one pool.
 */
public interface InstancesPoolDelegate<T> {

    T createInstance();

    String getInstancesPoolName();

    void restoreInstanceInitialState(T instance);
}
