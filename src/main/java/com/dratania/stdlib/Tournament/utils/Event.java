/*
 * Wraps a non-null value so it is delivered once: the first getContentIfNotHandled call returns it
 * and marks it handled, and later calls return null.
 */
package com.dratania.stdlib.Tournament.utils;

public class Event<T> {

    private T mContent;

    private boolean hasBeenHandled = false;

    public Event (T mContent){

        if (mContent == null){
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        this.mContent = mContent;
    }

    public T getContentIfNotHandled(){
        if (hasBeenHandled){
            return null;
        }else{
            hasBeenHandled = true;
            return mContent;
        }
    }

    public boolean hasBeenHandled(){
        return hasBeenHandled;
    }
}
