/*
 * Callback that delivers either a populated StartModelClass or an error message string.
 */
package com.dratania.stdlib.Tournament.interfaces;

import com.dratania.stdlib.Tournament.model.StartModelClass;

public interface SharedLastUpdateInterface {
    void success(StartModelClass startModelClass);
    void failed(String error);
}
