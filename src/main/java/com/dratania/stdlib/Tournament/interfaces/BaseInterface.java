/*
 * Callback that reports a raw response string on success, or an error message on failure.
 */
package com.dratania.stdlib.Tournament.interfaces;

public interface BaseInterface {
    void success(String responseString);
    void failed(String error);
}
