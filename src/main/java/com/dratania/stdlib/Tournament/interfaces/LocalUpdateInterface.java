/*
 * Single callback that receives two long values and a StartModelClass when a local update
 * completes.
 */
package com.dratania.stdlib.Tournament.interfaces;

import com.dratania.stdlib.Tournament.model.StartModelClass;

public interface LocalUpdateInterface {
    void onLocalUpdateDone(long checkThisTime, long finishTime, StartModelClass startModelClass);
}
