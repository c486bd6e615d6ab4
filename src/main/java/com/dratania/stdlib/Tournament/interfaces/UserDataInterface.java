/*
 * Callback that delivers either a loaded UserDataModel on success or an error message.
 */
package com.dratania.stdlib.Tournament.interfaces;

import com.dratania.stdlib.Tournament.model.temp.UserDataModel;

public interface UserDataInterface {
    void success(UserDataModel userDataModel);

    void failed(String error);
}
