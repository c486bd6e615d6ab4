/*
 * Callback interface whose single method receives one Assignmentsdata item.
 */
package com.dratania.stdlib.Games.listeners;

import com.dratania.common.dratania.Models.Assignmentsdata;

public interface GoToGameListener {
    void goToMetaData(Assignmentsdata item);
}
