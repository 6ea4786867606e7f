/*
 * Generic callback: subclasses implement callback to receive one value of type T.
 */
package com.fendavex.yabai.common;

public abstract class CommonCallback<T> {
    public abstract void callback(T t);
}
