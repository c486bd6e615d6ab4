/*
 * Incoming data messages and token refreshes follow two separate paths that share no state beyond
 * the title and message fields. On a message, the title and text are read into those fields, the
 * notification channel is registered, and a PendingIntent back to MainActivity is built. An
 * ongoing notification is then posted under one fixed ID. On a new token, updateToken writes it to
 * Firestore under the logged-in user's name. That write is skipped when there is no stored login.
 */
package com.dratania.stdlib.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dratania.common.R;
import com.dratania.common.common.Models.Token;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.utils.KeyValueStore;

/**
 * Handles push messages and token refreshes. Each data message is shown as an ongoing,
 * high-priority notification through the NotificationManager.
 */
public class MyFireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten on every message, so these always hold the most recently received values and
     * nothing from earlier messages.
     */
    String title, message;
    /**
     * Used as the channel ID, as the prefix of the channel's visible name, and as the builder's
     * channel, so all three stay in step.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "MyFireBaseMessagingService";

    @Override
    public void onMessageReceived(@NonNull final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The title and text come only from the data payload, not from a notification block, and
        // are null when the "title" or "message" key is absent.
        title = remoteMessage.getData().get("title");
        message = remoteMessage.getData().get("message");

        Log.d("Message", "Message data payload: " + remoteMessage.getData());

        // Re-registering a channel whose ID already exists doesn't create a second one, so doing
        // this on each message keeps a single channel.
        NotificationChannel channelId = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_ID + "_name",
                NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channelId);

        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // The current time cast to int keeps only its low 32 bits and may be negative. It serves
        // as the request code, so each message gets its own PendingIntent instead of reusing an
        // earlier one.
        int PendingIntentID = (int) System.currentTimeMillis();
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared and gets the intent through onNewIntent instead of being recreated.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A mutability flag is required for apps targeting Android 12 and later; IMMUTABLE stops
        // the receiver from altering the intent.
        final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), PendingIntentID, notificationIntent, flags);


        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, MyFireBaseMessagingService.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_globe)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setCategory(NotificationCompat.CATEGORY_SERVICE);

        // The ID is fixed at 1, so each new message replaces the shown notification rather than
        // adding another.
        notificationManager.notify(1, builder.build());

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        updateToken(token);
    }

    /**
     * The user's name is the Firestore document key, so with no stored login or an empty name
     * there is no path to write to and the method returns early.
     */
    private void updateToken(String mToken) {
        Token token = new Token(mToken);
        Log.d("token1",""+mToken);

        User user = KeyValueStore.getLoginDetails();
        if (user == null || user.getName().isEmpty()){
            return;
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The path is users/{name}/user_token/token. set replaces the whole document, so only the
        // latest token is kept. The result is only logged, with no retry.
        db.collection("users")
                .document(user.getName())
                .collection("user_token")
                .document("token")
                .set(token)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("TAG", "DocumentSnapshot successfully written!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("TAG", "Error writing document", e);
                    }
                });
    }
}
