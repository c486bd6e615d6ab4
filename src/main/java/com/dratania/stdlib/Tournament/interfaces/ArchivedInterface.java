/*
 * Callback pair that reports either a loaded ArchivedModel or an error message string.
 */
package com.dratania.stdlib.Tournament.interfaces;

import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;

public interface ArchivedInterface {
    void success(ArchivedModel archivedModel);
    void failed(String error);
}
