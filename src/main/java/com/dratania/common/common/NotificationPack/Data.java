/*
 * Title-and-message pair. The capitalized field names would become the JSON keys "Title" and
 * "Message" under Gson's default naming.
 */
package com.dratania.common.common.NotificationPack;

public class Data
{
    private String Title;
    private String Message;
    public Data(String title,String message) {
       this.Title=title;
       this.Message=message;
    }

    public Data() {
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
