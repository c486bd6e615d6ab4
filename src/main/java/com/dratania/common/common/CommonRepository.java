/*
 * Stores and reads a learner's progress and teacher links in Firestore, and sends invitation
 * notifications through a Retrofit service. Exercise completions are kept as arrays of timestamps,
 * one array per level field, in the users/{id}/exercises/completedEx document. listenExercises
 * turns those arrays into successful-trial counts on the caller's Game objects and publishes them
 * through two PublishSubjects and mGames. The invitation methods keep two mirrored records for
 * each link, one under users/{user}/teachers and one under teachers/{teacher}/students, and chain
 * their writes through Task callbacks. Results reach callers only through RxJava Consumer
 * callbacks, or through log lines where no callback is given.
 */
package com.dratania.common.common;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Models.Token;
import com.dratania.common.common.NotificationPack.APIService;
import com.dratania.common.common.NotificationPack.Client;
import com.dratania.common.common.NotificationPack.Data;
import com.dratania.common.common.NotificationPack.MyResponse;
import com.dratania.common.common.NotificationPack.NotificationSender;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.common.dratania.Models.User;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonRepository {

    private static final String TAG = "DBG_Repository";
    /**
     * The constructor sets this field, so any construction, including a direct new, replaces the
     * instance that getInstance returns from then on.
     */
    private static CommonRepository instance;
    /**
     * Every Firestore read and write in this class goes through this client, except in
     * sendInvitations, which calls FirebaseFirestore.getInstance() directly.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * This is the game list last passed to listenExercises, whose levels carry their trial counts.
     * It stays empty until the first call delivers.
     */
    private List<Game> mGames = new ArrayList<>();
    /**
     * The completion callbacks in addCompletedExcerciseData read this field when they run, not
     * when the call was made. They therefore write to whichever reference the most recent call
     * stored.
     */
    private DocumentReference mDocumentReference;
    /**
     * This list is rebuilt on each existing completedEx snapshot from the timestamps of every
     * level listenExercises knows about. It stays null until the first such snapshot arrives.
     */
    public  List<Timestamp> timestamps;
    /**
     * A PublishSubject does not replay, so a subscriber sees only the emissions made after it
     * subscribes.
     */
    private PublishSubject<List<Game>> gamesSubject;
    /**
     * This subject emits the total number of stored completions across all known levels, and only
     * when the completedEx document exists.
     */
    private PublishSubject<Integer> successfulTrialsSubject;
    private APIService apiService;


    public CommonRepository() {
        instance = this;
        gamesSubject = PublishSubject.create();
        successfulTrialsSubject = PublishSubject.create();
        // The notification service is built once per instance against Constants.SERVER_BASE_URL.
        // sendInvitations uses it.
        apiService = Client.getClient(Constants.SERVER_BASE_URL).create(APIService.class);
    }

    public static CommonRepository getInstance() {
        // The first call constructs the object, and the constructor registers it, so later calls
        // return that same object.
        return instance == null ? new CommonRepository() : instance;
    }

    public void retrieveCompletedExcerciseData(Consumer<List<Timestamp>> response) {
        // When no signed-in user id is stored, the logged-out id is used instead. listenExercises
        // follows the same rule, so both read the same document.
        String userId = CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUserId())
                ? CommonKeyValueStore.getLoggedOutUserId()
                : CommonKeyValueStore.getUserId();
        // Only a success listener is attached, so the consumer is never called when the read
        // fails.
        db.collection("users").document(userId).collection("exercises").document("completedEx").get()
                .addOnSuccessListener(document -> {
                    // Every level's field holds the times of its completed exercises.
                    List<Timestamp> all = new ArrayList<>();
                    if (document.exists()) {
                        // The cast relies on each field holding a list of Timestamps, which is the
                        // layout addCompletedExcerciseData writes. For example, fields L1=[t1,t2]
                        // and L2=[t3] yield [t1,t2,t3], in the map's iteration order.
                        for (Object levelTimestamps : document.getData().values()) {
                            all.addAll((List<Timestamp>) levelTimestamps);
                        }
                    }
                    try {
                        // Consumer.accept declares a checked Exception, so each call to a consumer
                        // in this class is wrapped in a try block.
                        response.accept(all);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Appends the current time to the timestamp array stored under exerciseId. A non-empty
     * userName picks the document's user; otherwise the signed-in id is used, with no logged-out
     * fallback.
     */
    public void addCompletedExcerciseData(String exerciseId, String userName) {

        String userId = CommonUtils.isStringNullOrEmpty(userName)
                ? CommonKeyValueStore.getUserId()
                : userName;
        mDocumentReference = db.collection("users").document(userId).collection("exercises").document("completedEx");
        // This map is used only when the completedEx document does not exist yet.
        Map<String, Object> data = new HashMap<>();
        // The whole array is read, extended in memory and written back as a separate step, so the
        // stored value is the list this callback built from the snapshot it read.
        mDocumentReference.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                List<Timestamp> newTimestampList = new ArrayList<Timestamp>();

                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    List<Timestamp> completedExcercises = new ArrayList<Timestamp>();
                    // get returns null when this level has no field yet, for example on its first
                    // completion in an existing document. The list then holds only the new
                    // timestamp. The freshly allocated list is replaced right away by this
                    // assignment.
                    completedExcercises = (List<Timestamp>) document.get(exerciseId);
                    if (completedExcercises != null)
                        newTimestampList.addAll(completedExcercises);
                    // For example, a stored [t1,t2] becomes [t1,t2,now], and the update replaces
                    // the whole field with it.
                    newTimestampList.add(new Timestamp(new Date()));
                    // update succeeds only on an existing document, which is why the
                    // missing-document branch below uses set.
                    mDocumentReference.update(exerciseId, newTimestampList);

                } else {
                    newTimestampList.add(new Timestamp(new Date()));
                    data.put(exerciseId, newTimestampList);
                    // set creates the document with exactly one field, the new single-element
                    // array.
                    mDocumentReference.set(data);
                }
            } else {
                // After a failed read nothing is written and the caller gets no signal.
                Log.d(TAG, "get failed with ", task.getException());
            }
        });
    }

    /**
     * Sets the boolean field review to true on users/{userName}. update fails when that document
     * does not exist, and the outcome is only logged.
     */
    public void updateReview(String userName) {
        DocumentReference userRef = db.collection("users").document(userName);
        Map<String, Object> updates = new HashMap<>();
        updates.put("review", true);
        userRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d("FirestoreUpdate", "Document updated successfully!");
                } else {
                    Log.e("FirestoreUpdate", "Error updating document", task.getException());
                }
            }
        });
    }

    public void addReviews(String review, String userName) {
        Map<String, Object> data = new HashMap<>();
        data.put("userName", userName);
        data.put("review", review);
        db.collection("reviews").add(data).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
                Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w(TAG, "Error adding document", e);
            }
        });
    }

    /**
     * Performs the same append as the two-argument overload, with the same user-id choice and the
     * same document path.
     */
    public void addCompletedExcerciseData(String exerciseId, String userName, Activity activity) {

        String userId = CommonUtils.isStringNullOrEmpty(userName)
                ? CommonKeyValueStore.getUserId()
                : userName;
        mDocumentReference = db.collection("users").document(userId).collection("exercises").document("completedEx");
        Map<String, Object> data = new HashMap<>();
        mDocumentReference.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                List<Timestamp> newTimestampList = new ArrayList<Timestamp>();

                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    List<Timestamp> completedExcercises = new ArrayList<Timestamp>();
                    completedExcercises = (List<Timestamp>) document.get(exerciseId);
                    if (completedExcercises != null)
                        newTimestampList.addAll(completedExcercises);
                    newTimestampList.add(new Timestamp(new Date()));
                    mDocumentReference.update(exerciseId, newTimestampList);

                } else {
                    newTimestampList.add(new Timestamp(new Date()));
                    data.put(exerciseId, newTimestampList);
                    mDocumentReference.set(data);
                }
            } else {
                Log.d(TAG, "get failed with ", task.getException());
            }
        });
    }

    public void addCompletedAssignmentData(Assignmentsdata assignmentsdata, Consumer<Boolean> response) {
        // If building the request throws, for example on an invalid path segment, the exception is
        // swallowed here and the consumer is not called.
        try {
            db.collection("teachers").document(assignmentsdata.getTeacherId()).collection("OpenAssignments").
                    document(assignmentsdata.getGroupName()).collection("exerciseData").
                    document(assignmentsdata.getAssignmentId()).
                    set(assignmentsdata.getProgressList(), SetOptions.merge()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        // An OnCompleteListener runs on every completion, failed or not. A failed
                        // write therefore reaches the consumer twice: true from here and false
                        // from the failure listener.
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            try {
                                response.accept(true);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                    try {
                        response.accept(false);

                    } catch (Exception exception) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Publishes the caller's games, either unchanged (buildOnly) or after filling each level's
     * successful-trial count from completedEx. In the non-buildOnly mode, the counts are written
     * into the passed Game objects themselves, and the update repeats on every change to the
     * document.
     */
    public void listenExercises(List<Game> games, Consumer<List<Game>> response, boolean buildOnly) {

        // buildOnly skips Firestore entirely: the games are emitted and stored as given, and no
        // trial total is emitted.
        if(buildOnly){
            gamesSubject.onNext(games);
            mGames = games;

            try {
                response.accept(games);
            }catch (Exception e) {
                // In this mode an exception from the consumer propagates as a RuntimeException.
                // The listener path below only prints it.
                throw new RuntimeException(e);
            }

            return;
        }

        String userId = CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUserId())
                ? CommonKeyValueStore.getLoggedOutUserId()
                : CommonKeyValueStore.getUserId();
        // This is the same document that addCompletedExcerciseData writes, so each recorded
        // completion triggers the listener again.
        DocumentReference docRef = db.collection("users").document(userId).collection("exercises").document("completedEx");

        // The returned ListenerRegistration is not kept. The listener stays attached, and every
        // non-buildOnly call adds one more.
        docRef.addSnapshotListener((snapshot, e) -> {
            if (e != null) {
                // Listener errors are ignored
                return;
            }
            // Firestore passes a non-null snapshot whenever the error is null, so this check only
            // tells whether the document exists.
            if (snapshot.exists()) {
                Log.d(TAG, "listenExercises: read");
                // Rebuilding the list on each snapshot means it reflects only the document's
                // current contents.
                timestamps = new ArrayList<>();
                int totalTrials = 0;

                // Level ids use 1-based positions. For example, game index 0, section index 1 and
                // level index 2 look up the field encodeLevelId(1, 2, 3).
                for (int i = 0; i < games.size(); i++) {
                    List<Game.Section> sections = games.get(i).getSections();
                    for (int j = 0; j < sections.size(); j++) {
                        List<Game.Section.Level> levels = new ArrayList<>();
                        // The loop runs to getTotalLevels but indexes getLevelsList, so any level
                        // that has a stored field needs an entry at that position in the list.
                        for (int k = 0; k < sections.get(j).getTotalLevels(); k++) {
                            String levelId = CommonUtils.encodeLevelId(i + 1, j + 1, k + 1);
                            List<Timestamp> trialTimestamps = (List<Timestamp>) snapshot.get(levelId);
                            Game.Section.Level level = new Game.Section.Level();
                            // A level with no field keeps the successfulTrials it already had; its
                            // count is not reset to zero.
                            if (trialTimestamps != null) {
                                // The count is the array length, so [t1,t2,t3] gives 3 successful
                                // trials, and 3 is added to the total.
                                sections.get(j).getLevelsList().get(k).setSuccessfulTrials(trialTimestamps.size());
                                totalTrials += trialTimestamps.size();
                                timestamps.addAll(trialTimestamps);
                            }
                        }

                    }
                }
                try {
                    // Emission order is: the games subject, then the trial total, then mGames,
                    // then the consumer. If an earlier step throws, the later ones are skipped and
                    // the exception is printed.
                    gamesSubject.onNext(games);
                    successfulTrialsSubject.onNext(totalTrials);
                    mGames = games;
                    response.accept(games);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                // When the document does not exist, the games are published unchanged, no trial
                // total is emitted, and timestamps keeps its previous value.
                try {
                    gamesSubject.onNext(games);
                    mGames = games;
                    response.accept(games);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    public List<Game> getGames() {
        return mGames;
    }

    public PublishSubject<List<Game>> getGamesSubject() {
        return gamesSubject;
    }

    /**
     * Subscribers get the total only from non-buildOnly snapshots of an existing completedEx
     * document.
     */
    public PublishSubject<Integer> getSuccessfulTrialsSubject() {
        return successfulTrialsSubject;
    }


    /**
     * Fetches the user's teacher records whose updatedAt is strictly greater than the given value,
     * reading from the server only and never from the cache. Passing the last-seen updatedAt
     * returns only the changed records; Firestore leaves out documents that lack the field.
     */
    public void getMyTeachers(String name, Long updatedAt, Boolean requestToken, Consumer<ArrayList<PersonModel>> getResponse) {

        try {

            Log.d("excep", "" + updatedAt);
            db.collection("users").document(name).collection("teachers").whereGreaterThan("updatedAt", updatedAt).get(Source.SERVER).addOnCompleteListener(task -> {

                if (task.isSuccessful()) {
                    ArrayList<PersonModel> newList = new ArrayList<>();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        Log.d("TAG", document.getId() + " => " + document.getData());
                        newList.add(document.toObject(PersonModel.class));
                    }
                    try {
                        getResponse.accept(newList);
                        // requestToken is a Boolean and gets unboxed here. A null value throws
                        // inside this try block, so the exception is only logged and changeToken
                        // is skipped.
                        if (requestToken) {
                            changeToken(name, newList);
                        }
                    } catch (Exception e) {
                        Log.d("excep", "" + e);
                    }
                } else {
                    // On a failed query the consumer receives an empty list, the same value it
                    // gets when nothing has changed.
                    Log.d("TAG", "Error getting documents: ", task.getException());
                    try {
                        getResponse.accept(new ArrayList<>());
                    } catch (Exception ignore) {

                    }
                }
            });
        } catch (Exception ignore) {

        }

    }

    /**
     * Fetches this device's messaging token, then sets status to 50 and token to that value in
     * every listed teacher's students entry that has a positive status. All of these updates go
     * into one batch.
     */
    private void changeToken(String userName, ArrayList<PersonModel> newInvitationsList) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                WriteBatch batch = db.batch();

                for (int i = 0; i < newInvitationsList.size(); i++) {
                    if (newInvitationsList.get(i).getStatus() > 0) {
                        PersonModel teacher = newInvitationsList.get(i);
                        Log.i("Path", teacher.getStdUserName());

                        DocumentReference stdRef = db.collection("teachers").document(teacher.getTeacherUserName()).collection("students").document(teacher.getStdUserName());

                        // Batched updates require each document to exist. If any referenced
                        // students document is missing, the commit fails and none of the changes
                        // is written.
                        batch.update(stdRef, "status", 50);
                        batch.update(stdRef, "token", s);

                    }
                }
                batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        // The commit result is read but not acted on.
                        task.isSuccessful();
                    }
                });
            }
        });

    }

    /**
     * Applies a user's accept or decline of a teacher link to both mirrored records and reports a
     * code to onUpdated. The codes are 1 for accepted, 2 when the user-side status update fails,
     * -1 for declined, and -2 when the user-side delete fails. With a null or empty userName,
     * nothing happens and onUpdated is not called.
     */
    public void invitationResponse(String userName, boolean isAccepted, ArrayList<PersonModel> newList, PersonModel teacher, Consumer<Integer> onUpdated) {
        if (userName != null && !userName.isEmpty()) {

            try {

                // The new timestamp goes onto the teacher object before the branch. Only the
                // accept path writes the whole object, so only that path stores it from here.
                teacher.setUpdatedAt(Calendar.getInstance().getTimeInMillis());
                if (isAccepted) {
                    teacher.setStatus(2);

                    // The stored myteacherslist is replaced wholesale by the caller's newList.
                    db.collection("users").document(userName).update("myteacherslist", newList).addOnCompleteListener(new OnCompleteListener<Void>() {
                        // This runs whether the list update succeeded or not, so the later steps
                        // are attempted in both cases.
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            // update takes alternating field and value arguments, here status=2
                            // and fullName.
                            db.collection("users").document(userName).collection("teachers").document(teacher.getTeacherUserName()).update("status", 2, "fullName", teacher.getFullName()).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    try {
                                        // The device token is stored on the teacher-side record so
                                        // that the teacher side holds this user's current token.
                                        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                                            @Override
                                            public void onSuccess(String s) {

                                                teacher.setToken(s);

                                                // set replaces the teacher-side document with the
                                                // teacher object's fields, which include status 2,
                                                // the new updatedAt and the token.
                                                db.collection("teachers").document(teacher.getTeacherUserName()).collection("students").document(userName).set(teacher).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void aVoid) {
                                                        try {
                                                            onUpdated.accept(1);
                                                        } catch (Exception exception) {
                                                            exception.printStackTrace();
                                                        }
                                                    }
                                                })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                                // A failed write is only logged, and onUpdated is
                                                                // not called.
                                                                Log.w("Wrong", "Error deleting document", e);
                                                            }
                                                        });

                                            }
                                        });
                                    } catch (NullPointerException ignore) {

                                    }


                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // This failure applies only to the user-side status update and
                                    // reports code 2. The earlier list replacement is not undone.
                                    Log.d("user_inserted_failuer", "" + e);

                                    try {
                                        onUpdated.accept(2);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }


                                }
                            });

                        }
                    });
                } else {

                    // The status set on the object is not written as a whole. The teacher-side
                    // record instead gets status 1 through the field update below.
                    teacher.setStatus(1);

                    // The completion listener runs even when the delete fails. In that case the
                    // failure listener also reports -2, and the teacher-side update may still
                    // report -1.
                    db.collection("users").document(userName).collection("teachers").document(teacher.getTeacherUserName()).delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            try {

                                // update requires the teacher-side document to exist. If it is
                                // missing, the failure is only logged and onUpdated is not called.
                                db.collection("teachers").document(teacher.getTeacherUserName()).collection("students").document(userName).update(
                                        "status", 1, "updatedAt", Calendar.getInstance().getTimeInMillis()).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        try {
                                            onUpdated.accept(-1);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Log.w("Wrong", "Error deleting document", e);
                                            }
                                        });

                            } catch (NullPointerException ignore) {

                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.d("user_inserted_failuer", "" + e);
                            try {
                                onUpdated.accept(-2);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });


                }
            } catch (NullPointerException ignore) {
            }
        }
    }

    /**
     * Looks up a teacher document whose name field equals teacher_name, then reads that teacher's
     * stored token and this device's token, and then calls sendInvitations. The query uses
     * teacher_name as given, while the token path uses the trimmed name.
     */
    public void checkUserNameSendInvitation(String teacher_name, User user, Consumer<String> onUpdated) {
        try {
            db.collection("teachers").whereEqualTo("name", teacher_name).limit(1).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {


                    // A failed query sends no message to onUpdated.
                    if (task.isSuccessful()) {

                        // limit(1) means an empty result is the only case where no teacher matched
                        // the name.
                        if (task.getResult().isEmpty()) {

                            try {
                                onUpdated.accept("User does not exist!");
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        } else {
                            try {
                                db.collection("teachers").document(teacher_name.trim()).collection("user_token").document("token").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                    @Override
                                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                                        Gson gson = new Gson();
                                        // The field map becomes a Token by serialising it to JSON
                                        // and parsing it back, so the map keys must match Token's
                                        // field names.
                                        Token token = gson.fromJson(gson.toJson(task.getResult().getData()), Token.class);

                                        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                // s is this device's token and token.getToken() is
                                                // the teacher's; the teacher's token is the one the
                                                // notifications are sent to.
                                                sendInvitations(s, token.getToken(), teacher_name, user, onUpdated);
                                            }
                                        });

                                    }
                                });
                            } catch (Exception ignore) {

                            }
                        }

                    }

                }
            });

        } catch (NullPointerException ignored) {

        }

    }

    /**
     * Writes the teacher-side record pm, then the user-side record pm2, and then sends
     * notifications to the token toke. Progress messages go to onUpdated; network failures of the
     * notification calls are not reported.
     */
    public void sendInvitations(String s, String toke, String teacher_name, User user, Consumer<String> onUpdated) {


        try {
            // pm stores s, this device's token, and the current time. pm2 is built without them.
            PersonModel pm = new PersonModel(user.getName(), user.getFullName(), -100, teacher_name, s, Calendar.getInstance().getTimeInMillis());
            PersonModel pm2 = new PersonModel(user.getName(), "", 100, teacher_name);

            // The user-side write starts only after the teacher-side write succeeds.
            FirebaseFirestore.getInstance().collection("teachers").document(teacher_name).collection("students").document(user.getName()).set(pm).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    FirebaseFirestore.getInstance().collection("users").document(user.getName()).collection("teachers").document(teacher_name).set(pm2).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {


                            // The notification title and body are fixed text.
                            Data data = new Data("New Invitation", "You have received new invitation from Jordan.");


                            NotificationSender notificationSender = new NotificationSender(data, toke);

                            apiService.sendNotifcation(notificationSender).enqueue(new Callback<MyResponse>() {
                                @Override
                                public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                                    // An empty string is always delivered first. A non-200
                                    // response produces only this empty string.
                                    try {
                                        onUpdated.accept("");
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    if (response.code() == 200) {
                                        // On a 200 response, success == 1 yields the "invited to"
                                        // message and any other value yields the generic success
                                        // message.
                                        if (response.body().success == 1) {
                                            try {
                                                onUpdated.accept("You invited to " + teacher_name);
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                onUpdated.accept("You invited your teacher successfully");
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<MyResponse> call, Throwable t) {

                                }
                            });


                        }
                    })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.w("TAG", "Error writing document", e);
                                }
                            });

                    // This second notification is sent as soon as the user-side write starts,
                    // without waiting for it. When that write succeeds, the teacher's token gets
                    // two notifications and onUpdated may receive up to three strings.
                    Data data = new Data("New Invitation", "You have received new invitation from Jordan.");


                    NotificationSender notificationSender = new NotificationSender(data, toke);

                    apiService.sendNotifcation(notificationSender).enqueue(new Callback<MyResponse>() {
                        @Override
                        public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                            // Here success == 1 yields the success message and any other value an
                            // error message. A non-200 response sends nothing to onUpdated.
                            if (response.code() == 200) {
                                if (response.body().success == 1) {
                                    try {
                                        onUpdated.accept("You invited your teacher successfully");
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                } else {
                                    try {
                                        onUpdated.accept("Error happened while sending the notification to " + teacher_name);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<MyResponse> call, Throwable t) {

                        }
                    });

                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // If the teacher-side write fails, it is logged and neither the
                            // user-side write nor any notification happens.
                            Log.w("TAG", "Error writing document", e);
                        }
                    });
        } catch (Exception ignored) {

        }

    }

    /**
     * Adds each PersonModel to myteacherslist with one update per element. arrayUnion skips any
     * element equal to one already in the array, so repeated calls do not duplicate entries.
     * Outcomes are not observed.
     */
    public void postStudents(String userName, List<PersonModel> newTeachers, Long updatedAt) {

        for (PersonModel student :
                newTeachers) {

            db.collection("users").document(userName).update("myteacherslist", FieldValue.arrayUnion(student));

        }
    }

    /**
     * Replaces myteacherslist with newList, then deletes the users/{userName}/teachers document of
     * each removed teacher. The deletions run once the update completes, whether or not it
     * succeeded, and are not awaited.
     */
    public void deleteTeachers(String userName, ArrayList<PersonModel> deletedTeachers, ArrayList<PersonModel> newList) {
        db.collection("users").document(userName).update("myteacherslist", newList).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                for (PersonModel teacher :
                        deletedTeachers) {
                    try {
                        db.collection("users").document(userName).collection("teachers").document(teacher.getTeacherUserName()).delete();
                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }
}
