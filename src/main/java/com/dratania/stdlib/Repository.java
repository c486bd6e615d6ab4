/*
 * Loads the game catalogue from bundled JSON assets, and reads and writes user accounts, teacher
 * links and assignments through Firestore, Firebase Auth, Firebase Messaging and three Volley POST
 * endpoints. Apart from getGames, which builds its list synchronously, almost every method only
 * starts an asynchronous task and reports later through an RxJava Consumer, usually as an
 * EndpointState wrapped in Response or UserResponse. Most callbacks catch and print exceptions
 * thrown by the consumer, while getCurrentUserData rethrows them. Sign-up and sign-in go on to
 * copy the logged-out user's exercise data and store the messaging token, and loading teachers
 * with justLogin set goes on to changeToken. The only shared mutable state is the static instance,
 * the lazily created Volley queue and docName, which updateUser refreshes on each call.
 */
package com.dratania.stdlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.common.Models.Token;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Account.AccountViewModel.EndpointState;
import com.dratania.stdlib.Games.CodingLargeLogoView;
import com.dratania.stdlib.Games.CodingLogoView;
import com.dratania.stdlib.Games.EquationsLargeLogoView;
import com.dratania.stdlib.Games.EquationsLogoView;
import com.dratania.stdlib.Games.FractionsLargeLogoView;
import com.dratania.stdlib.Games.FractionsLogoView;
import com.dratania.stdlib.Games.GeometryLargeLogoView;
import com.dratania.stdlib.Games.GeometryLogoView;
import com.dratania.stdlib.Games.GraphicFractionsLargeLogoView;
import com.dratania.stdlib.Games.GraphicFractionsLogoView;
import com.dratania.stdlib.Games.LineLargeLogoView;
import com.dratania.stdlib.Games.MatchupLargeLogoView;
import com.dratania.stdlib.Games.MatchupLogoView;
import com.dratania.stdlib.Games.NumberLineLogoView;
import com.dratania.stdlib.Games.OperationsLargeLogoView;
import com.dratania.stdlib.Games.OperationsLogoView;
import com.dratania.stdlib.Games.RacingLargeLogoView;
import com.dratania.stdlib.Games.RacingLogoView;
import com.dratania.stdlib.Models.Response;
import com.dratania.stdlib.Models.UserResponse;
import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.utils.KeyValueStore;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Listeners registered here without an executor (Firestore, Auth, Messaging tasks and Volley
 * responses) are delivered on the Android main thread, so consumers run there.
 */
public class Repository {

    /**
     * Most log calls use this tag, but several methods log under other literal tags such as "TAG",
     * "excep", "Noo" or "DB_values", so filtering on this one alone misses them.
     */
    private static final String TAG = "DBG_Repository";

    /**
     * The endpoint URLs are built by plain concatenation with no separator added, so
     * SERVER_BASE_URL has to end with a slash for these to be valid paths; all three are used only
     * as POST targets with JSON bodies.
     */
    private static final String VERIFY_EMAIL = Constants.SERVER_BASE_URL + "api/email/verify";
    private static final String RECOVER_PASSWORD = Constants.SERVER_BASE_URL + "api/password/reset";
    private static final String RECOVER_USERNAME = Constants.SERVER_BASE_URL + "api/usernames";


    /**
     * Assigned by the constructor rather than by getInstance, so whichever Repository was
     * constructed last becomes the shared one, even one created with new directly.
     */
    private static Repository instance;
    /**
     * Both handles are the default-app singletons, fetched once per Repository; updateToken calls
     * FirebaseFirestore.getInstance() again, which yields this same default instance.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Created lazily by the first of recoverUsername, recoverPassword or verifyEmail and reused
     * afterwards; it is built from the application context, so it does not keep the caller's
     * Activity reachable.
     */
    private RequestQueue requestQueue;
    /**
     * Holds the document id that every updateUser write targets; updateUser rereads it from
     * CommonKeyValueStore.getUserId() at the start of each call, so a change of logged-in user
     * between calls is picked up.
     */
    private String docName;


    /**
     * Because the constructor registers itself, getInstance keeps returning this object until
     * another Repository is constructed.
     */
    public Repository() {
        instance = this;
    }

    /**
     * The first call creates a Repository, whose constructor stores it, and later calls return
     * that stored object.
     */
    public static Repository getInstance() {
        return instance == null ? new Repository() : instance;
    }

    /**
     * Builds nine Game objects, one per asset file, and list positions follow the order of the
     * blocks below, Racing first and Coding last. All asset reading runs synchronously on the
     * calling thread. A missing asset or malformed JSON returns null rather than a partial list,
     * while Gson syntax errors and number-format errors are not caught here and propagate. When a
     * consumer is given, the games and justLogin are passed to CommonRepository.listenExercises,
     * and the list is returned without waiting for it.
     */
    public List<Game> getGames(Context context,
                               Consumer<List<Game>> success_and_failure, boolean justLogin) {
        List<Game> games = new ArrayList<>();

        try {
            // Each asset is read whole: available() gives the buffer size, a single read fills it,
            // and the bytes are decoded as UTF-8; the same pattern repeats for every game below.
            InputStream is = context.getAssets().open("racing.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            Game game1 = gson.fromJson(json, Game.class);
            // The racing file is parsed a second time with org.json because the speed and bonus
            // settings are read by key, as strings, from its "settings" object; a missing key
            // throws JSONException and the whole load returns null.
            JSONObject jsonObject = new JSONObject(json);

            // speed coefficients per level, followed by the bonus values
            game1.getSpeeds().add(0, 1f);

            // Index 0 is fixed at 1 and indices 1 to 4 come from speedLevelCoef2 to
            // speedLevelCoef5. add(index, value) inserts, so any speeds Gson already placed in the
            // list are pushed behind these ten values rather than replaced. Float.parseFloat
            // rejects a non-numeric string with NumberFormatException, which the catch at the end
            // does not cover.
            game1.getSpeeds().add(1, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("speedLevelCoef2")));
            game1.getSpeeds().add(2, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("speedLevelCoef3")));
            game1.getSpeeds().add(3, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("speedLevelCoef4")));
            game1.getSpeeds().add(4, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("speedLevelCoef5")));

            // Indices 5 to 9 hold bonus1 to bonus5, so bonus n sits at index n + 4; for example,
            // bonus3 is at index 7.
            game1.getSpeeds().add(5, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("bonus1")));
            game1.getSpeeds().add(6, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("bonus2")));
            game1.getSpeeds().add(7, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("bonus3")));
            game1.getSpeeds().add(8, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("bonus4")));
            game1.getSpeeds().add(9, Float.parseFloat(jsonObject
                    .getJSONObject("settings").getString("bonus5")));

            // This setter overrides whatever score Gson read from the asset; each game below gets
            // its own fixed score the same way, and only the racing game has its speeds list
            // filled in.
            game1.setScore(58);
            game1.drawable = R.drawable.ic_racing_logo;
            // Both logo views are constructed with the passed context, so every returned Game
            // holds views bound to that context and keeps it reachable as long as the list is
            // kept.
            game1.setLogoView(new RacingLogoView(context));
            game1.setLargeLogoView(new RacingLargeLogoView(context));
            games.add(game1);


            is = context.getAssets().open("operations.json");
            // From here on, each block repeats the read, parse and decorate steps with a different
            // asset, score, drawable and view pair; none of the later games touches getSpeeds.
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Game game2 = gson.fromJson(json, Game.class);
            game2.setScore(78);
            game2.drawable = R.drawable.ic_operations_logo;
            game2.setLogoView(new OperationsLogoView(context));
            game2.setLargeLogoView(new OperationsLargeLogoView(context));
            games.add(game2);

            is = context.getAssets().open("line.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            // The number line game pairs NumberLineLogoView with LineLargeLogoView; its levels
            // later get trials summed from levelSettings instead of from a trials list.
            Game game3 = gson.fromJson(json, Game.class);
            game3.setScore(18);
            game3.drawable = R.drawable.ic_number_logo;
            game3.setLogoView(new NumberLineLogoView(context));
            game3.setLargeLogoView(new LineLargeLogoView(context));
            games.add(game3);

            is = context.getAssets().open("memory.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            // The fixed trial count of three applied below depends on this asset's JSON name being
            // "Match up", because that branch matches getName(), not the file name.
            Game game4 = gson.fromJson(json, Game.class);
            game4.setScore(16);
            game4.drawable = R.drawable.ic_match_logo;
            game4.setLogoView(new MatchupLogoView(context));
            game4.setLargeLogoView(new MatchupLargeLogoView(context));
            games.add(game4);

            is = context.getAssets().open("graphic.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Game game5 = gson.fromJson(json, Game.class);
            game5.setScore(78);
            game5.drawable = R.drawable.ic_graphic_logo;
            game5.setLogoView(new GraphicFractionsLogoView(context));
            game5.setLargeLogoView(new GraphicFractionsLargeLogoView(context));
            games.add(game5);

            is = context.getAssets().open("fractions.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Game game6 = gson.fromJson(json, Game.class);
            game6.setScore(78);
            game6.drawable = R.drawable.ic_fractions_logo;
            game6.setLogoView(new FractionsLogoView(context));
            game6.setLargeLogoView(new FractionsLargeLogoView(context));
            games.add(game6);

            is = context.getAssets().open("geometry.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Game game7 = gson.fromJson(json, Game.class);
            game7.setScore(100);
            game7.drawable = R.drawable.ic_geometry_logo;
            game7.setLogoView(new GeometryLogoView(context));
            game7.setLargeLogoView(new GeometryLargeLogoView(context));
            games.add(game7);

            is = context.getAssets().open("equation.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Game game8 = gson.fromJson(json, Game.class);
            game8.setScore(96);
            game8.drawable = R.drawable.ic_equations_logo;
            game8.setLogoView(new EquationsLogoView(context));
            game8.setLargeLogoView(new EquationsLargeLogoView(context));
            games.add(game8);

            is = context.getAssets().open("coding.json");
            size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            // Once this block finishes, the list always holds nine games, because any earlier
            // asset failure has already returned null.
            Game game9 = gson.fromJson(json, Game.class);
            game9.setScore(85);
            game9.drawable = R.drawable.ic_coding_logo;
            game9.setLogoView(new CodingLogoView(context));
            game9.setLargeLogoView(new CodingLargeLogoView(context));
            games.add(game9);

            // build the level list of every section with its number of trials
            for (Game tempGame : games) {
                // Every section gets a fresh Level list with exactly getTotalLevels() entries, and
                // each entry's trial count depends on the game name read from the JSON. Names are
                // compared exactly and case-sensitively, so a renamed game falls through to the
                // trials-list branch.
                for (Game.Section section : tempGame.getSections()) {
                    List<Game.Section.Level> levels = new ArrayList<>();
                    for (int i = 0; i < section.getTotalLevels(); i++) {
                        Game.Section.Level level = new Game.Section.Level();
                        // Racing uses five trials for every level of every section.
                        if (tempGame.getName().equals("Racing")) {
                            level.setTrials(5);
                        } else {
                            // Match up uses three trials per level. Games other than Racing, Match
                            // up and Number Line take entry i of the section's trials list, or 0
                            // when that list is null, so the list needs at least getTotalLevels()
                            // entries or get(i) throws IndexOutOfBoundsException, which is not
                            // caught here.
                            if (tempGame.getName().equals("Match up")) {
                                level.setTrials(3);
                            } else if (tempGame.getName().equals("Number Line")) {
                                // Number Line sums column 1 of every row of level i's settings
                                // table, each parsed as an int. For example, rows {"a","4"} and
                                // {"b","6"} give 4 + 6 = 10 trials. levelSettings needs an entry
                                // for every level, and every column-1 value has to be numeric, or
                                // the exception escapes this method.
                                int counter = 0;
                                for (int j = 0; j < section.getLevelSettings().get(i).length; j++) {
                                    counter += Integer.parseInt(section.getLevelSettings().get(i)[j][1]);
                                }
                                level.setTrials(counter);
                            } else
                                level.setTrials(section.getTrials() != null ?
                                        section.getTrials().get(i) : 0);
                        }
                        levels.add(level);
                    }
                    // Replaces whatever level list the section held after Gson parsing.
                    section.setLevelsList(levels);
                }
            }

            // The consumer is optional; with null the games are returned without any exercise
            // listening, and otherwise CommonRepository receives the same Game objects that are
            // returned.
            if (success_and_failure != null) {
                CommonRepository.getInstance().listenExercises(games,
                        success_and_failure, justLogin);
            }
            // Returned without waiting on listenExercises.
            return games;

        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            // null means an asset could not be opened or its JSON could not be parsed; callers
            // must check for it.
            return null;
        }
    }

    /**
     * Downloads every document of "users" only to collect the ids, so the cost grows with the
     * number of accounts. The returned list is empty when the method returns and is filled later
     * on the main thread, just before the consumer receives that same list object. If the query
     * fails the error is only logged and the consumer is never called.
     */
    public List<String> getUserNames(Consumer<List<String>> success_and_failure) {
        List<String> userNames = new ArrayList<>();
        db.collection("users").get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                for (QueryDocumentSnapshot document : task.getResult()) {
                    // Ids are lowercased, so a check against this list treats "Ana" and "ana" as
                    // the same name.
                    userNames.add(document.getId().toLowerCase());
                }
                try {
                    success_and_failure.accept(userNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("DBG_", "Error getting documents: ", task.getException());
            }
        });
        return userNames;
    }

    /**
     * Looks up accounts whose "name" field equals the given string exactly, which Firestore
     * matches case-sensitively; the returned list starts empty and is filled asynchronously. On
     * success the consumer is called once, with an empty list for no match or with one lowercased
     * id; a failed query is only logged and produces no callback.
     */
    public List<String> checkUserName(Consumer<List<String>> success_and_failure, String name) {
        List<String> userNames = new ArrayList<>();
        db.collection("users").whereEqualTo("name", name)
                .get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                try {
                    // Only the first matching document is taken, so the list never holds more than
                    // one id even if several documents share the name.
                    if (task.getResult().getDocuments().size() > 0) {
                        userNames.add(task.getResult().getDocuments().get(0).
                                getId().toLowerCase());
                    }
                    success_and_failure.accept(userNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("DBG_", "Error checking username documents: ", task.getException());
            }
        });
        return userNames;
    }

    /**
     * Sign-up flow: hash the password, read emails/<email> to enforce the per-email account limit,
     * then write users/<name>. An existing email document whose usersCount is below the limit
     * allows the write and then an increment, and an absent one is created with a count of 1. The
     * consumer gets SUCCESS only after the user document is written, and FAILURE for a failed
     * write, a reached limit or a failed email read. If reading usersCount throws, the consumer
     * gets nothing at all.
     */
    public void createUser(final User user, Consumer<Response> success_and_failure) {
        // The digest goes into passwordv1 before any read. signIn and updateUserPassword compare
        // against this same encrypt output, so changing encrypt makes existing accounts fail to
        // log in.
        user.setPasswordv1(encrypt(user.getPassword()));

        db.collection("emails").document(user.getEmail()).get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot.exists()) {
                        try {
                            // The count passes through toString and parseInt, so either a stored
                            // number or a numeric string works; a missing usersCount throws
                            // NullPointerException, which the outer catch only prints.
                            int usersCount = Integer.parseInt(documentSnapshot.get("usersCount").toString());
                            // With a limit of 3, counts 0, 1 and 2 allow another account and 3
                            // rejects it; the limit is read from KeyValueStore on each check.
                            if (usersCount < KeyValueStore.getUsersPerEmailLimit()) {
                                // The user document id is the user name, and set replaces any
                                // existing document with that id; this method does not check
                                // whether the name is already taken.
                                db.collection("users").document(user.getName()).set(user)
                                        .addOnCompleteListener(task -> {
                                            if (!task.isSuccessful()) {
                                                try {
                                                    success_and_failure.accept(new Response(EndpointState.FAILURE, "Signup failed!"));
                                                } catch (Exception ignored) {
                                                }
                                                return;
                                            }
                                            // Local login state is recorded only after the user
                                            // document write has succeeded, and before the email
                                            // count is raised.
                                            CommonKeyValueStore.login(user.getName(), user.getEmail());

                                            // Writes the count read earlier plus one (2 becomes 3,
                                            // for example); the write is not awaited, so the
                                            // consumer may already have SUCCESS before it lands or
                                            // fails.
                                            db.collection("emails").document(user.getEmail())
                                                    .update("usersCount", usersCount + 1);

                                            // Copying the logged-out data and saving the messaging
                                            // token are both started without waiting, and then
                                            // SUCCESS is sent; an exception from any of the three
                                            // is ignored.
                                            try {
                                                copyAnonymousUserToNewUserData(user.getName());
                                                updateToken(user.getName());
                                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Account created successfully"));
                                            } catch (Exception ignored) {
                                            }
                                        }).addOnFailureListener(error -> Log.d(TAG, "onFailure: " + error.getMessage()));
                            } else {
                                try {
                                    success_and_failure.accept(new Response(EndpointState.FAILURE, "Signup failed! "+ KeyValueStore.getUsersPerEmailLimit()+" users per email reached"));
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // First account for this email: the email document is created with a count
                        // of 1 without waiting, so the user write below goes ahead even if this
                        // set fails.
                        Map<String, Object> data = new HashMap<>();
                        data.put("usersCount", 1);
                        db.collection("emails").document(user.getEmail()).set(data);
                        db.collection("users").document(user.getName()).set(user)
                                .addOnCompleteListener(task -> {
                                    if (!task.isSuccessful()) {
                                        try {
                                            success_and_failure.accept(new Response(EndpointState.FAILURE, "Signup failed!"));
                                        } catch (Exception ignored) {
                                        }
                                        return;
                                    }
                                    // Unlike the existing-email branch, this branch does not call
                                    // updateToken.
                                    CommonKeyValueStore.login(user.getName(), user.getEmail());
                                    try {
                                        copyAnonymousUserToNewUserData(user.getName());
                                        success_and_failure.accept(new Response(EndpointState.SUCCESS, "Account created successfully"));
                                    } catch (Exception ignored) {
                                    }
                                }).addOnFailureListener(error -> Log.d(TAG, "onFailure: " + error.getMessage()));
                    }
                }).addOnFailureListener(new OnFailureListener() {
            // Any failure to read the email document, whatever its cause, is reported to the
            // consumer as a missing connection.
            @Override
            public void onFailure(@NonNull Exception e) {
                try {
                    success_and_failure.accept(new Response(EndpointState.FAILURE, "No internet Connection"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Decrements the email's account count and deletes users/<name> when the email document exists
     * with a positive count. task.getResult() is read without checking isSuccessful, so a failed
     * read throws inside the listener. A missing email document or a count of zero produces only a
     * log line and no callback.
     */
    public void deleteAccount(final User user, Consumer<Response> success_and_failure) {
        db.collection("emails").document(user.getEmail()).get().addOnCompleteListener(task -> {
            if (task.getResult().exists()) {
                int usersCount = Integer.parseInt(task.getResult().get("usersCount").toString());
                if (usersCount > 0) {
                    // The decrement is started before the delete and is neither awaited nor
                    // undone, so the count drops by one even when the user document delete then
                    // fails.
                    db.collection("emails").document(user.getEmail())
                            .update("usersCount", usersCount - 1);
                    db.collection("users").document(user.getName()).delete()
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    try {
                                        // Only the outcome of the delete decides the state the
                                        // consumer receives.
                                        success_and_failure.accept(new Response(EndpointState.SUCCESS, "Account successfully deleted!"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            try {
                                success_and_failure.accept(new Response(EndpointState.FAILURE, "Error deleting account " + e));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "No of users is <= 0");
                }

            } else
                Log.d(TAG, "get failed with ", task.getException());
        });
    }

    /**
     * Computes a one-way SHA-1 digest, not a reversible encryption. The password's bytes in the
     * platform default charset, which is UTF-8 on Android, are hashed, printed as zero-padded hex
     * and lowercased. A null password throws NullPointerException, and if SHA-1 were unavailable
     * the result would be the empty string.
     */
    public String encrypt(String password) {
        String passwordToHash = password;
        String generatedPassword = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = md.digest(passwordToHash.getBytes());
            // The digest is 20 bytes, so the format becomes "%040X". BigInteger(1, bytes) reads it
            // as positive and the width restores leading zeros, so a digest whose first byte is
            // 0x0A still yields 40 characters, starting "0a" after lowercasing.
            generatedPassword = String.format("%0" + (bytes.length * 2) + "X", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return generatedPassword.toLowerCase();
    }

    /**
     * Looks up users whose name equals the given username and whose passwordv1 equals its digest,
     * and builds a User from the first match. It then signs in to Firebase Auth with that
     * document's email and a fixed password literal, not the typed one. Only after that Auth
     * sign-in succeeds does it store the username, report SUCCESS, and cache the archive list and
     * token. A failed query is reported as no internet connection.
     */
    public void signIn(String username, String password, Consumer<UserResponse> logIn) {

        Log.d(TAG, "signIn:");

        db.collection("users").whereEqualTo("name",
                username).whereEqualTo("passwordv1", encrypt(password)).get()
                .addOnSuccessListener(queryDocumentSnapshots -> {

            if (queryDocumentSnapshots.getDocuments().size() > 0) {
                DocumentSnapshot doc = queryDocumentSnapshots.getDocuments().get(0);

                final Gson gson = new Gson();
                // Firestore returns dob as a map, so it is turned back into JSON here and parsed
                // into User.Dob further down.
                String dob = gson.toJson(doc.get("dob"));

                // The User carries the typed password, not its digest, and takes its email from
                // the document; if the document has no email, toString throws inside the listener,
                // outside any try.
                User user = new User(username, password, doc.get("email").toString());
                user.setName(doc.getString("name"));

                // The whole document makes a round trip through Gson so that myArchiveList comes
                // back as the typed list that AssignmentDataContainer declares, instead of
                // Firestore's raw maps.
                AssignmentDataContainer data =
                        gson.fromJson(gson.toJson(doc.getData()),
                                AssignmentDataContainer.class);

                user.setMyArchiveList(data.getMyArchiveList());

                // Review is set here only when present, and set again unconditionally below,
                // inside a try that catches the NullPointerException an absent value can cause.
                if (doc.contains("review"))
                    CommonKeyValueStore.setReview(doc.getBoolean("review"));
                user.setEmailVerified(doc.getBoolean("emailVerified"));
                if (doc.contains("color"))
                    user.setColor(doc.getBoolean("color"));
                user.setNumerals(doc.getBoolean("numerals"));
                if (doc.contains("mode"))
                    user.setMode(doc.getBoolean("mode"));
                user.setLocation(doc.getString("location"));
                user.setLanguage(doc.getString("language"));
                // gender is stored as a number: toString then parseInt turns a stored 2 into 2,
                // while a fractional value such as 2.5 would throw NumberFormatException.
                if (doc.contains("gender"))
                    user.setGender(Integer.parseInt(doc.get("gender").toString()));
                if (doc.contains("firstname"))
                    user.setFirstName(doc.get("firstname").toString());
                if (doc.contains("lastname"))
                    user.setLastName(doc.get("lastname").toString());
                // gson.toJson(null) gives "null", which parses back to null, so a document without
                // dob leaves dobObject null and the next line throws NullPointerException inside
                // this listener.
                User.Dob dobObject = gson.fromJson(dob, User.Dob.class);
                user.getDob().setMonth(dobObject.getMonth());
                user.getDob().setYear(dobObject.getYear());

                try {
                    CommonKeyValueStore.setReview(doc.getBoolean("review"));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // The Auth sign-in starts only after the name and password digest matched; if it
                // fails, the consumer gets FAILURE with the partly built User attached.
                FirebaseAuth.getInstance().signInWithEmailAndPassword(doc.get("email").toString(),
                        "<FIREBASE_AUTH_PASSWORD>").addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signIn: done");
                        try {
                            // The username is stored and the logged-out random-id data cleared
                            // before the consumer is called.
                            CommonKeyValueStore.setUsername(doc.getString("name"));
                            KeyValueStore.clearRandomIdData(doc.getString("name"));
                            // SUCCESS is sent before the archive list is cached, the token is
                            // updated and login is recorded, so the consumer cannot count on those
                            // being done yet.
                            logIn.accept(new UserResponse(EndpointState.SUCCESS, "Logged in successfully", user));
                            // A null or empty archive list leaves any previously cached archive
                            // untouched.
                            if (user.getMyArchiveList() != null
                                    && !user.getMyArchiveList().isEmpty()
                            ) CommonKeyValueStore.putListObject(Constants.archivedAssignments,
                                    user.getMyArchiveList());

                            // updateToken uses the typed username as the users document id.
                            updateToken(username);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so login is recorded even if the consumer or the
                        // archive caching throws.
                        CommonKeyValueStore.login(user.getName(), user.getEmail());
                    } else {
                        Log.d(TAG, "signIn: not done");
                        try {
                            logIn.accept(new UserResponse(EndpointState.FAILURE, "Firebase sign in failed", user));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else
                try {
                    // The same message covers an unknown username and a wrong password, because
                    // the single query cannot tell them apart.
                    logIn.accept(new UserResponse(EndpointState.FAILURE, "Incorrect username or password"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                try {
                    logIn.accept(new UserResponse(EndpointState.FAILURE, "No internet connection"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Three steps, each started from the previous one's success: read users/<username>, fetch the
     * current messaging token, then write it as a Token to users/<username>/user_token/token. A
     * failure in the first two steps produces no log and no callback; the final write only logs
     * its outcome.
     */
    private void updateToken(String username) {
        db.collection("users").
                document(username)
                .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new OnSuccessListener<String>() {

                            @Override
                            public void onSuccess(String token) {
                                // An empty or null token is skipped, leaving any stored token as
                                // it was.
                                if (!TextUtils.isEmpty(token)) {
                                    try {
                                        // Same default Firestore instance as db; set replaces the
                                        // whole token document.
                                        FirebaseFirestore.getInstance().collection("users").document(username)
                                                .collection("user_token").document("token")
                                                .set(new Token(token))
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void aVoid) {
                                                        Log.d("TAG", "Token1" + " successfully written!");
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Log.w("TAG", "Error writing Token1", e);
                                                    }
                                                });
                                    } catch (NullPointerException e) {
                                        Log.w("TAG", "User is null for token" + e);
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches the student's teachers documents whose updatedAt is greater than lastUpdationAt and
     * hands them to the consumer as PersonModel objects. The consumer is called once: with an
     * empty list when nothing matches or the query fails, otherwise after the last document has
     * been added. When justLogin is true, changeToken is started first with the same list.
     * Exceptions thrown while building the query are swallowed and produce no callback.
     */
    public void getMyTeachers(String username, Long lastUpdationAt, Boolean justLogin,
                              Consumer<ArrayList<PersonModel>> response_success_and_failure) {
        try {
            Log.d("excep", "" + lastUpdationAt);
            db.collection("users")
                    .document(username)
                    .collection("teachers")
                    .whereGreaterThan("updatedAt", lastUpdationAt)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                ArrayList<PersonModel> invitations = new ArrayList<>();
                                // The loop below does not run for an empty result, so the consumer
                                // is not called a second time.
                                if (task.getResult().isEmpty()) {
                                    try {
                                        response_success_and_failure.accept(invitations);
                                    } catch (Exception e) {
                                        Log.d("excep", "" + e);
                                    }
                                }
                                for (int k = 0; k < task.getResult().getDocuments().size(); k++) {
                                    DocumentSnapshot document = task.getResult().getDocuments().get(k);
                                    Log.d("TAG", document.getId() + " => " + document.getData());

                                    PersonModel data = document.toObject(PersonModel.class);
                                    invitations.add(data);
                                    // The consumer fires on the last index; for three documents
                                    // that is k == 2, after all three have been added.
                                    if (k == task.getResult().getDocuments().size() - 1) {
                                        try {
                                            // justLogin is a Boolean, so a null value throws
                                            // NullPointerException on unboxing; the catch logs it
                                            // and the consumer is skipped.
                                            if (justLogin)
                                                changeToken(username, invitations);
                                            response_success_and_failure.accept(invitations);
                                        } catch (Exception e) {
                                            Log.d("excep", "" + e);
                                        }
                                    }
                                }
                            } else {
                                Log.d("TAG", "Error getting documents: ", task.getException());
                                try {
                                    response_success_and_failure.accept(new ArrayList<>());
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Gets the messaging token and, in one batch, sets status 50 and the token on
     * teachers/<teacher>/students/<username> for each listed teacher. Batch updates need every
     * target document to exist and apply all or nothing, so one missing student document means
     * none of them apply; the outcome is not reported. checkTokenUdate queries for this same value
     * 50 in the student's own teachers subcollection and changes it to 2.
     */
    private void changeToken(String username, ArrayList<PersonModel> newInvitationsList) {

        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        WriteBatch batch = db.batch();
                        for (int i = 0; i < newInvitationsList.size(); i++) {
                            PersonModel data = newInvitationsList.get(i);
                            // Logs the model's student name, while the path below uses the
                            // username argument.
                            Log.i("Path", data.getStdUserName());
                            DocumentReference reference = db.collection("teachers")
                                    .document(data.getTeacherUserName())
                                    .collection("students")
                                    .document(username);
                            batch.update(reference, "status", 50);
                            batch.update(reference, "token", s);
                        }

                        // With an empty list the commit writes nothing.
                        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {

                                }
                            }
                        });
                    }
                });
    }

    /**
     * One-time read of users/<name>, mapped to User, with its teacher list cached through
     * KeyValueStore before the consumer gets SUCCESS. A failed read produces no callback, and a
     * missing document makes toObject return null, so the next line throws. Unlike most methods
     * here, an exception from the consumer is rethrown as an unchecked exception on the main
     * thread.
     */
    public void getCurrentUserData(String name, Consumer<UserResponse> success) {
        db.collection("users").
                document(name)
                .get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                User user = task.getResult().toObject(User.class);
                KeyValueStore.putListTeachers(Constants.teachers, user.getMyteacherslist());
                try {
                    success.accept(new UserResponse(EndpointState.SUCCESS,
                            "Logged in successfully", user));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

        });
    }

    /**
     * Registers a snapshot listener on users/<username> that calls the consumer now and again
     * after every later change; the registration is not returned, so this class offers no way to
     * remove it. The User is rebuilt from scratch each time, with defaults for missing fields. Any
     * exception while building it, a missing document or a listener error all deliver a bare User
     * with only its id set.
     */
    public void getCurrentUser(String username, Consumer<User> success) {
        db.collection("users").document(username).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot doc, @Nullable FirebaseFirestoreException e) {
                if (doc != null && doc.exists()) {
                    try {
                        User user = new User();
                        String name = username;

                        // For the logged-out user id, the identity fields (name, updatedAt,
                        // password, email, first and last name) are skipped, so that user gets
                        // only preferences and defaults.
                        if (!name.equals(CommonKeyValueStore.getLoggedOutUserId())) {
                            if (doc.get("name") != null)
                                user.setName(doc.get("name").toString());

                            if ((doc.get("updatedAt") != null)) {
                                // updatedAt is cast to String, so a value stored as a number
                                // throws ClassCastException, and the outer catch then delivers the
                                // bare User.
                                KeyValueStore.putLong(Constants.updatedAt,
                                        Long.valueOf((String) doc.get("updatedAt")));
                            }

                            if (doc.get("name") != null)
                                user.setName(doc.get("name").toString());
                            if (doc.get("password") != null)
                                user.setPassword(doc.get("password").toString());
                            if (doc.get("email") != null)
                                user.setEmail(doc.get("email").toString());
                            if (doc.get("firstname") != null)
                                user.setFirstName(doc.get("firstname").toString());
                            if (doc.get("lastname") != null)
                                user.setLastName(doc.get("lastname").toString());
                        }
                        // When absent, location defaults to "Afghanistan", language to "English"
                        // and gender to 1.
                        if (doc.get("location") != null)
                            user.setLocation(doc.get("location").toString());
                        else
                            user.setLocation("Afghanistan");
                        if (doc.get("language") != null)
                            user.setLanguage(doc.get("language").toString());
                        else
                            user.setLanguage("English");
                        // getLong returns null when gender is absent, which selects the default; a
                        // present value goes through toString and parseInt.
                        if (doc.getLong("gender") != null)
                            user.setGender(Integer.parseInt(doc.get("gender").toString()));
                        else
                            user.setGender(1);
                        if (doc.getBoolean("numerals") != null)
                            user.setNumerals(Boolean.valueOf(doc.get("numerals").toString()));
                        // dob is converted through JSON before its presence is checked; when
                        // absent it parses to null, but it is only read in the branch that checks
                        // presence.
                        Gson gson = new Gson();
                        String dob_ = gson.toJson(doc.get("dob"));
                        User.Dob dob = gson.fromJson(dob_, User.Dob.class);

                        // A missing dob defaults to month 1 and year 2015.
                        if (doc.get("dob") != null) {
                            user.getDob().setMonth(dob.getMonth());
                            user.getDob().setYear(dob.getYear());
                        } else {
                            user.getDob().setMonth(1);
                            user.getDob().setYear(2015);
                        }

                        // mode defaults to false and color to true, while emailVerified keeps
                        // whatever a new User holds when the field is absent.
                        if (doc.getBoolean("mode") != null)
                            user.setMode(Boolean.valueOf(doc.get("mode").toString()));
                        else
                            user.setMode(false);
                        if (doc.getBoolean("color") != null)
                            user.setColor(Boolean.valueOf(doc.get("color").toString()));
                        else
                            user.setColor(true);

                        if (doc.getBoolean("emailVerified") != null)
                            user.setEmailVerified(doc.getBoolean("emailVerified"));

                        // With no Tname stored, setTRacerName assigns one asynchronously, so the
                        // consumer below may receive this User before the name is set and find it
                        // on the same object later.
                        if (doc.get("Tname") != null)
                            user.setTname(doc.getString("Tname"));
                        else setTRacerName(user);

                        // Math.toIntExact throws ArithmeticException for a Tcity or Tcountry
                        // outside int range, 3000000000 for example, and the outer catch turns
                        // that into the bare User.
                        if (doc.get("Tcity") != null)
                            user.setTcity(Math.toIntExact(doc.getLong("Tcity")));

                        if (doc.get("Tcountry") != null)
                            user.setTcountry(Math.toIntExact(doc.getLong("Tcountry")));

                        try {
                            success.accept(user);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "getCurrentUser: " + ex);
                        User user = new User();
                        user.setId(username);
                        try {
                            success.accept(user);
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                    }
                } else {
                    User user = new User();
                    user.setId(username);
                    try {
                        success.accept(user);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Writes one named field of the given User to the document whose id is the stored user id, not
     * the User's own name or id. A field name not handled by the switch does nothing and never
     * calls the consumer. Most preference branches reuse the password branch's message texts, so
     * callers should go by the EndpointState rather than the text.
     */
    public void updateUser(User user, String field,
                           Consumer<Response> success_and_failure) {
        docName = CommonKeyValueStore.getUserId();
        switch (field) {
            // Stores the digest of user.getPassword() under passwordv1; update fails if the
            // document does not exist yet.
            case "password":
                db.collection("users").document(docName).update("passwordv1", encrypt(user.getPassword()))
                        .addOnSuccessListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // A set with merge writes only this key and creates the document when it is missing,
            // unlike update; the key is the switch label itself. The branches from mode through
            // lastAppOpen all use this form.
            case "mode":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.isMode()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "color":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.isColor()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS,
                                        "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE,
                                "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "language":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.getLanguage()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "location":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.getLocation()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // dob is written as the Dob object, which Firestore stores as a nested map;
            // getCurrentUser and signIn read it back through Gson.
            case "dob":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.getDob()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "firstInstall":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.getFirstInstall()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "gender":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.getGender()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "numerals":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, user.isNumerals()), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // Ignores the passed User and writes the device's current time as a Firestore
            // Timestamp, so the value follows the device clock.
            case "lastAppOpen":
                db.collection("users").document(docName)
                        .set(Collections.singletonMap(field, new Timestamp(new Date())), SetOptions.merge())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Password updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update password!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // Changing the email resets emailVerified to false in the same update, so the flag
            // stays false until something sets it again.
            case "email":
                db.collection("users").document(docName)
                        .update("email", user.getEmail(), "emailVerified", false)
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS, "Email updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "Failed to update email!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // Both name parts are written in one update, so they change together or not at all.
            case "firstname_lastname":
                db.collection("users").document(docName)
                        .update("firstname", user.getFirstName(), "lastname", user.getLastName())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS,
                                        "FirstName and lastname updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE,
                                "Failed to update email!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // A plain update, so the document must already exist.
            case "deviceUniqueId":
                db.collection("users").document(docName)
                        .update("deviceUniqueId", user.getDeviceUniqueId())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS,
                                        "DeviceID updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE,
                                "Failed to update DeviceID!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "lastname":
                db.collection("users").document(docName)
                        .update("lastname", user.getLastName())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS,
                                        "LastName updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE,
                                "Failed to update email!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "firstname":
                db.collection("users").document(docName)
                        .update("firstname", user.getFirstName())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS,
                                        "FirstName updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE,
                                "Failed to update email!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;

            // Writes all three tournament fields in one update; getCurrentUser later reads Tcity
            // and Tcountry back through Math.toIntExact.
            case "TournamentInfo":
                db.collection("users").document(docName)
                        .update("Tcity", user.getTcity(),
                                "Tcountry", user.getTcountry(),
                                "Tname", user.getTname())
                        .addOnCompleteListener(task -> {
                            try {
                                success_and_failure.accept(new Response(EndpointState.SUCCESS,
                                        "Tournament-User-Info updated successfully!"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).addOnFailureListener(error -> {
                    try {
                        success_and_failure.accept(new Response(EndpointState.FAILURE,
                                "Failed to update Tournament-User-Info!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }

    /**
     * Reads users/<first argument> and compares its stored passwordv1 with the digest of oldPass;
     * on a match it hands off to updateUser's "password" branch and forwards that Response.
     * updateUser writes to the document named by the stored user id and uses only the password of
     * the User built here. A failed read, a missing passwordv1 or a throwing consumer ends in the
     * catch, which only prints.
     */
    public void updateUserPassword(String email, String oldPass, String newPass, Consumer<Response> success_and_failure) {
        db.collection("users").document(email).get().addOnCompleteListener(task -> {
            try {
                if (task.getResult().exists()) {
                    if (task.getResult().get("passwordv1").toString().equals(encrypt(oldPass))) {
                        updateUser(new User(email, newPass, null), "password", new Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Exception {
                                success_and_failure.accept(response);
                            }
                        });

                    } else {
                        // Reached when the document exists but the stored digest differs from the
                        // digest of oldPass.
                        success_and_failure.accept(new Response(EndpointState.FAILURE, "wrong password entered!"));
                    }
                } else {
                    success_and_failure.accept(new Response(EndpointState.FAILURE, "User not found!"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * POSTs {"email": email} to the username-recovery endpoint and reports SUCCESS for any JSON
     * object response, whatever it contains. Volley sends HTTP errors and non-JSON or empty bodies
     * to the error listener, which reports FAILURE.
     */
    public void recoverUsername(Context context, String email, Consumer<Response> success_and_failure) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        try {
            JSONObject postData = new JSONObject();
            postData.put("email", email);
            JsonObjectRequest jsObjRequest =
                    new JsonObjectRequest(Request.Method.POST,
                            RECOVER_USERNAME, postData, response -> {
                        try {
                            success_and_failure.accept(new Response(EndpointState.SUCCESS, "Email sent with usernames"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                            error -> {
                        try {
                            Log.d(TAG, "recoverUsername: ");
                            success_and_failure.accept(new Response(EndpointState.FAILURE, "Request failed"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }) {
                        // The override returns a new empty map, so the request carries no headers
                        // beyond what Volley adds itself.
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> headers = new HashMap<>();
                            return headers;
                        }
                    };
            requestQueue.add(jsObjRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request pattern as recoverUsername, with both email and username in the body, sent to
     * the password-reset endpoint; the response body is only logged.
     */
    public void recoverPassword(Context context, User user, Consumer<Response> success_and_failure) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        try {
            JSONObject postData = new JSONObject();
            postData.put("email", user.getEmail());
            postData.put("username", user.getName());
            JsonObjectRequest jsObjRequest =
                    new JsonObjectRequest(Request.Method.POST,
                            RECOVER_PASSWORD, postData, response -> {
                        try {
                            Log.d(TAG, "recoverPassword: " + String.valueOf(response));
                            success_and_failure.accept(new Response(EndpointState.SUCCESS, "Email sent with reset link"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                            error -> {
                        try {
                            Log.d(TAG, "recoverUsername: asdffff" + error.getMessage());
                            success_and_failure.accept(new Response(EndpointState.FAILURE,
                                    "Request failed"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> headers = new HashMap<>();
                            return headers;
                        }
                    };
            requestQueue.add(jsObjRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern again for the verification endpoint, posting email and username; SUCCESS only
     * means the server answered with a JSON object.
     */
    public void verifyEmail(Context context, User user, Consumer<Response> success_and_failure) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        try {
            JSONObject postData = new JSONObject();
            postData.put("email", user.getEmail());
            postData.put("username", user.getName());
            JsonObjectRequest jsObjRequest =
                    new JsonObjectRequest(Request.Method.POST,
                            VERIFY_EMAIL, postData, response -> {
                        try {
                            success_and_failure.accept(new Response(EndpointState.SUCCESS, "Email sent with verification link"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                            error -> {
                        try {
                            Log.d(TAG, "recoverUsername: sdaf" + error.getMessage());
                            success_and_failure.accept(new Response(EndpointState.FAILURE, "Request failed"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> headers = new HashMap<>();
                            return headers;
                        }
                    };

            requestQueue.add(jsObjRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the logged-out user's completedEx exercise document to dstUserId, then clears the old
     * exercises subcollection and deletes the old user document. Firestore does not delete
     * subcollections along with their parent, so the exercise documents are deleted one by one.
     * When the source document is empty or absent nothing is copied or deleted, and a failed read
     * throws from getResult inside the listener.
     */
    public void copyAnonymousUserToNewUserData(String dstUserId) {
        String loggedOutUserId = CommonKeyValueStore.getLoggedOutUserId();

        db.collection("users").document(loggedOutUserId).collection("exercises").document("completedEx").get().addOnCompleteListener(task -> {
            if (task.getResult().getData() != null) {
                // set replaces any completedEx document the new user already has; the cleanup
                // starts once this write completes, whether or not it succeeded.
                db.collection("users").document(dstUserId).collection("exercises").document("completedEx").set(task.getResult().getData()).addOnCompleteListener(task2 -> {

                    // The per-document deletes and the user-document delete run concurrently and
                    // none of them is awaited.
                    db.collection("users").document(loggedOutUserId).collection("exercises").get().addOnCompleteListener(task1 -> {
                        for (DocumentSnapshot doc : task1.getResult().getDocuments()) {
                            db.collection("users").document(loggedOutUserId).collection("exercises").document(doc.getId()).delete();
                        }
                    });

                    db.collection("users").document(loggedOutUserId).delete().addOnFailureListener(e -> Log.d(TAG, "onFailure: " + e.getMessage()));
                }).addOnFailureListener(e -> Log.d(TAG, "onFailure: " + e.getMessage()));
            }
        });

    }


    /**
     * Fetches assignments under users/<teacherId>/OpenAssignments whose startTime is greater than
     * the cached latestAssignmentAt, always from the server. A null or empty teacherId does
     * nothing, and a failed query is only logged, so in both cases the consumer is never called.
     * While LoginFirstTime is true, the list passes through getAssignmentProgress before the
     * consumer sees it.
     */
    public void getAssignments(String teacherId, Consumer<ArrayList<Assignmentsdata>>
            response_success_and_failure) {
        ArrayList<Assignmentsdata> filtered_invitation_list = new ArrayList<>();
        if (teacherId != null && !(teacherId.equals(""))) {
            Long updatedLastdate = KeyValueStore.getLong(Constants.latestAssignmentAt, 0L);
            // The cutoff is compared as a string, so startTime has to be stored as a string and
            // ordering is lexicographic: with cutoff "1000", "999" counts as greater, while
            // equal-length millisecond values compare like numbers. Source.SERVER skips the local
            // cache, so the query fails offline rather than returning cached documents.
            db.collection("users")
                    .document(teacherId)
                    .collection("OpenAssignments")
                    .whereGreaterThan("startTime", updatedLastdate.toString())
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                Log.d("dataSize", "  " + task.getResult().getDocuments().size());
                                if (task.getResult().isEmpty()) {
                                    try {
                                        response_success_and_failure.accept(filtered_invitation_list);
                                    } catch (Exception e) {
                                        Log.d("Noo", "Cached document data:   " + e);
                                    }
                                }
                                for (int i = 0; i < task.getResult().getDocuments().size(); i++) {
                                    try {
                                        Assignmentsdata data = task.getResult().getDocuments().get(i)
                                                .toObject(Assignmentsdata.class);
                                        // Documents that map to null are skipped, and the hand-off
                                        // still happens at the last index, so the list can be
                                        // shorter than the result.
                                        if (data != null) {
                                            filtered_invitation_list.add(data);
                                        }
                                        if (task.getResult().getDocuments().size() - 1 == i) {
                                            try {
                                                // getAssignmentProgress runs inside this try, so
                                                // anything it throws while grouping is logged and no
                                                // callback follows.
                                                if (CommonKeyValueStore.getBoolean("LoginFirstTime")) {
                                                    getAssignmentProgress(teacherId, filtered_invitation_list,
                                                            response_success_and_failure);
                                                    Log.d("dataSize1", "  " + filtered_invitation_list.size());
                                                } else {
                                                    response_success_and_failure.accept(filtered_invitation_list);
                                                    Log.d("dataSize1", "  " + filtered_invitation_list.size());
                                                }
                                            } catch (Exception e) {
                                                Log.d("Noo", "Cached document data:   " + e);
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        Log.d("Noo", "Cached document data:   " + e);
                                    }
                                }
                            } else {
                                Log.d(TAG, "Cached get failed: ", task.getException());
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d("Failure", "Cached get failed: ", e);
                }
            });
        }
    }

    /**
     * Groups the assignments by group name and, for each group, queries that group's exerciseData
     * under the first assignment's teacher, keeping documents that contain a field named by
     * teacherId. Progress stored under that field is attached to the assignment whose id equals
     * the document id. The grouped lists hold the same objects as filtered_invitation_list, so
     * setting progress through dataList updates the caller's list in place.
     */
    private void getAssignmentProgress(String teacherId,
                                       ArrayList<Assignmentsdata> filtered_invitation_list,
                                       Consumer<ArrayList<Assignmentsdata>> response_success_and_failure) {
        // assignments grouped by group name, one exerciseData query per group
        Map<String, List<Assignmentsdata>> map_assignments = filtered_invitation_list.stream()
                .collect(Collectors.groupingBy(Assignmentsdata::getGroupName));
        // Counts group queries that have succeeded; it is an array so the anonymous listener can
        // change it. When it equals the number of groups, the last group to finish sends the full
        // list. For example, assignments in groups A, A and B make two queries, and the second to
        // succeed triggers the final call. groupingBy throws NullPointerException for a null group
        // name.
        final int[] doc_i = {0};
        ArrayList<Assignmentsdata> finalAssignmentData = new ArrayList<>();

        for (Map.Entry<String, List<Assignmentsdata>> entry : map_assignments.entrySet()) {
            List<Assignmentsdata> dataList = entry.getValue();
            // orderBy on the teacherId field leaves out documents lacking that field, and
            // startAt("") begins from the lowest string in that order.
            db.collection("teachers")
                    .document(dataList.get(0).getTeacherId())
                    .collection("OpenAssignments")
                    .document(entry.getKey())
                    .collection("exerciseData")
                    .orderBy(teacherId)
                    .startAt("")
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            doc_i[0]++;
                            // The first-login flag is cleared on the first successful group query,
                            // so later getAssignments calls pass their lists straight to the
                            // consumer.
                            CommonKeyValueStore.putBoolean("LoginFirstTime", false);
                            // A group with no exerciseData documents makes its own consumer call
                            // with the list as it stands then, so the consumer can be called more
                            // than once.
                            if (queryDocumentSnapshots.isEmpty()) {
                                try {
                                    response_success_and_failure.accept(filtered_invitation_list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else
                                for (int a = 0; a < queryDocumentSnapshots.getDocuments().size(); a++) {
                                    DocumentSnapshot doc = queryDocumentSnapshots.getDocuments().get(a);

                                    for (int k = 0; k < dataList.size(); k++) {
                                        // Every returned document is compared with every
                                        // assignment in the group, so the work is documents ×
                                        // assignments per group.
                                        if (dataList.get(k).getAssignmentId().equals(doc.getId())) {
                                            // The value under the teacherId field is cast to a
                                            // list of strings and wrapped in a one-entry map keyed
                                            // by that same id.
                                            List<String> progress = (List<String>) doc.get(teacherId);

                                            Map<String, List<String>> infoMap = new HashMap<>();
                                            infoMap.put(teacherId, progress);
                                            dataList.get(k).setProgressList(infoMap);
                                            Log.d("DB_values", "as" + a + " " + dataList.size());

                                        }
                                    }
                                    // The final call needs both this group's last document and a
                                    // full count of groups; finalAssignmentData receives all of
                                    // filtered_invitation_list, with progress already attached in
                                    // place.
                                    if (a == queryDocumentSnapshots.getDocuments().size() - 1)
                                        if (doc_i[0] == map_assignments.size()) {
                                            try {
                                                map_assignments.put(entry.getKey(), dataList);
                                                finalAssignmentData.addAll(filtered_invitation_list);
                                                Log.d("DB_values", "Will not run" + finalAssignmentData.size());
                                                response_success_and_failure.accept(finalAssignmentData);
                                            } catch (Exception e) {
                                                Log.d("DB_values", "Error" + e);
                                                e.printStackTrace();
                                            }
                                        }
                                }
                        }
                    });
        }
    }

    /**
     * For each assignment, queues a delete of users/<userId>/OpenAssignments/<assignmentId> in a
     * batch, and separately appends the assignment to myArchiveList with arrayUnion, which adds it
     * only if no equal element is present. The consumer gets true once per assignment, when that
     * array update completes, whatever its outcome. The batch is committed after the loop and its
     * result is ignored; a null or empty userId does nothing.
     */
    public void postAssignmentsArchive(String userId,
                                       ArrayList<Assignmentsdata> realm_data,
                                       Consumer<Boolean> response_success_and_failure) {
        if (userId != null && !userId.isEmpty()) {
            WriteBatch batch = db.batch();
            for (Assignmentsdata data : realm_data) {
                try {
                    batch.delete(
                            db.collection("users")
                                    .document(userId)
                                    .collection("OpenAssignments")
                                    .document(data.getAssignmentId()));
                    // This update runs at once, outside the batch, so the archive entry can be
                    // written even if the batched delete later fails, and the reverse.
                    db.collection("users")
                            .document(userId)
                            .update("myArchiveList", FieldValue.arrayUnion(data))
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    Log.d("user_inserted", "User is writtern");
                                    try {
                                        response_success_and_failure.accept(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (NullPointerException e) {
                    // An assignment whose path or update throws NullPointerException is logged and
                    // skipped, and the loop continues with the rest.
                    Log.d("user_inserted_failuer", "" + e);
                }
            }

            // With an empty list the batch commits nothing and the consumer is never called.
            batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            });
        }
    }

    /**
     * Sets lastAssignmentReadAt on teachers/<teacherId>; update needs the document to exist, and
     * the outcome is only logged as true or false.
     */
    public void postAssignmentsTime(String teacherId, Long updatedAt) {
        db.collection("teachers")
                .document(teacherId)
                .update("lastAssignmentReadAt", updatedAt)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d("Message", "" + task.isSuccessful());
                    }
                });

    }

    /**
     * Deletes each assignment's OpenAssignments document separately, without a batch and without
     * waiting, so a partial failure can leave some deleted and others not; deleting an already
     * missing document succeeds in Firestore.
     */
    public void removeAssignments(String stdUserName, ArrayList<Assignmentsdata> assignmentData) {

        for (Assignmentsdata data : assignmentData) {
            db.collection("users")
                    .document(stdUserName)
                    .collection("OpenAssignments")
                    .document(data.getAssignmentId())
                    .delete();
        }
    }


    /**
     * Finds the student's teachers documents with status 50, sets each to 2 in one batch, and
     * mirrors the change in the passed list, which is cached through KeyValueStore once the batch
     * succeeds. No matches means no writes and no caching.
     */
    public void checkTokenUdate(ArrayList<PersonModel> list, String username) {
        db.collection("users")
                .document(username)
                .collection("teachers")
                .whereEqualTo("status", 50)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        WriteBatch batch = db.batch();
                        if (!queryDocumentSnapshots.isEmpty()) {
                            ArrayList<PersonModel> updatedList = new ArrayList<>();
                            for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {
                                PersonModel data = doc.toObject(PersonModel.class);
                                data.setStatus(2);
                                updatedList.add(data);
                                // indexOf relies on PersonModel equality to find the matching
                                // entry already in list; when none matches it returns -1, and set
                                // throws inside this listener before the batch is committed.
                                int index = list.indexOf(data);
                                // The list changes in memory before the batch commits, so a failed
                                // commit leaves the list changed but not cached.
                                list.set(index, data);
                                DocumentReference reference = db.collection("users")
                                        .document(username)
                                        .collection("teachers")
                                        .document(data.getTeacherUserName());
                                batch.update(reference, "status", 2);
                            }
                            batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        KeyValueStore.putListTeachers(Constants.teachers,
                                                list);
                                    }
                                }
                            });
                        }
                    }
                });


    }

    /**
     * Draws a random racer name and asks TournamentRepo about it: a true answer makes it draw
     * again, and false stores the name on user and in CommonKeyValueStore. Retries continue until
     * an answer is false, with no attempt limit. The user is the object getCurrentUser has already
     * handed to its consumer, so the name appears on it afterwards.
     */
    private void setTRacerName(User user) {
        Timber.e("SavingNewRacer %s", "Setting up new racer name");

        String tname = UTILS.getInstance().getRandomRacerName();

        TournamentRepo.getInstance().isNameUnique(tname, aBoolean -> {
            if (aBoolean) {
                setTRacerName(user);
            } else {
                user.setTname(tname);
                Timber.e("SavingNewRacer %s", "Name => " + user.getTname());
                CommonKeyValueStore.setTname(user.getTname());
            }
        });
    }


}
