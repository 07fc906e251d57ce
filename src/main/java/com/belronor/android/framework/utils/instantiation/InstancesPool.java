/*
 * Implemented by InstancesPoolFactory; an instance that has been handed back may be given out
 * again.
 */
package com.belronor.android.framework.utils.instantiation;

/**
 * Reuses instances: take one, and hand it back once it is no longer used.
 */
public interface InstancesPool<T> {

    T takeInstance();

    void notifyInstanceNotInUse(T instance);
}
