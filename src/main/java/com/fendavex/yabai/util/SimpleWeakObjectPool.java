/*
 * Keeps up to a fixed number of objects as weak references in a last-in-first-out stack, so pooled
 * objects can still be garbage-collected. put pushes into the array slot after curPointer, get
 * pops the top slot, and clearPool empties every slot. These three methods are synchronized on the
 * pool.
 */
package com.fendavex.yabai.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 一个简单的弱引用对象缓冲池。
 * @param <T>
 */
public final class SimpleWeakObjectPool<T> {
    private WeakReference<T>[] objsPool = null;
    private int size = 0;
    /**
     * 当前指针，指向最后一个缓冲对象
     */
    private int curPointer = -1;

    /**
     * @param size 指定缓冲池的容量。
     */
    public SimpleWeakObjectPool(int size) {
        super();
        this.size = size;
        // Array.newInstance builds the generic array that new WeakReference<T>[size] cannot.
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    /**
     * 默认的缓冲池容量为5.
     */
    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * 获取最后一个加入到缓冲池内的对象.
     * @return 任意对象。
     */
    public synchronized T get() {
        if(curPointer != -1 && curPointer <= objsPool.length) {
            // The popped value can be null if the object was collected while it was pooled.
            T t = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;

            return t;
        }else {
            return null;
        }
    }

    /**
     * 添加一个新的引用到缓冲池，若缓冲池满，则放弃缓存对象。 <strong>NOTICE:</strong>
     * 添加该引用到缓冲池，将不再引用到一个对象的强引用。 <strong>NOTICE:</strong>
     * 该方法不做入参判断
     * @param t 待缓存对象。
     * @return true表示添加成功，false表示缓冲池已满。
     */
    public synchronized boolean put(T t) {
        // With the default capacity of 5, the sixth put finds curPointer at 4 and returns false.
        if(curPointer==-1 || curPointer < objsPool.length - 1) {
            curPointer++;
            objsPool[curPointer] = new WeakReference<T>(t);
            return true;
        }else {
            return false;
        }
    }

    public synchronized void clearPool() {
        for(int i = 0; i< objsPool.length; i++){
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    public int size() {
        if(objsPool == null)
        {
            return 0;
        }
        // Returns the capacity, not the number of pooled objects.
        return objsPool.length;
    }
}
