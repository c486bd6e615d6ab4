/*
 * Response body of the notification send; only the success count field is kept.
 */
package com.dratania.common.common.NotificationPack;

public class MyResponse {
    public int success;
}
