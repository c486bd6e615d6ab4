/*
 * Retrofit interface with one POST to the relative path "fcm/send": it sends a NotificationSender
 * as a JSON body with fixed content-type and authorization headers and returns a Call that yields
 * MyResponse.
 */
package com.dratania.common.common.NotificationPack;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {
    @Headers
    (
    {
    "Content-Type:application/json",
    "Authorization:key=YOUR_FCM_SERVER_KEY"
    }
    )
    @POST("fcm/send")
    Call<MyResponse> sendNotifcation(@Body NotificationSender body);
}
