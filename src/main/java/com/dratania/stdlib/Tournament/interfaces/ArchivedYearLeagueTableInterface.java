/*
 * Callback that receives either a loaded ArchivedYearLeagueTableModel through onSuccess or an
 * error message through onFail.
 */
package com.dratania.stdlib.Tournament.interfaces;

import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;

public interface ArchivedYearLeagueTableInterface {
    void onSuccess(ArchivedYearLeagueTableModel archivedYearLeagueTableModel);
    void onFail(String error);
}
