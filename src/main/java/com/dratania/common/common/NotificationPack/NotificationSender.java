package com.dratania.common.common.NotificationPack;

/**
 * The body of a push sent through fcm/send: the message data and the receiving device's token.
 */
public class NotificationSender {
    public Data data;
    public String to;

    public NotificationSender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
