/*
 * Callback that reports a person with a yes (true) or no (false) choice.
 */
package com.dratania.stdlib.Account.listeners;

import com.dratania.common.dratania.Account.teacherModel.PersonModel;

public interface TeacherAccepted {
    public void acceptedStudents(PersonModel model,boolean status);
}
