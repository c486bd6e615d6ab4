/*
 * Holds account and progress state for the screens: it forwards sign-in, sign-up, recovery and
 * profile edits to the repository, stores the results in LiveData fields, and counts completed
 * exercises for the star and achievement displays. Most request methods first set endpointState to
 * LOADING and then, when the repository calls back, write a message and the final state, so
 * observers of endpointState and message see each request's outcome. The cached user is the shared
 * state: the constructor loads it when a user id is stored, and updateEmail, updateFirstLastName
 * and notificationRespose read it, so they need it to hold a value.
 */
package com.dratania.stdlib.Account;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.Timestamp;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.utils.KeyValueStore;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AccountViewModel extends AndroidViewModel {

    /**
     * Account-level repository used for authentication, user records and teacher lists.
     */
    private Repository repo;
    /**
     * Shared repository used for exercise history, invitations and teacher or student updates.
     */
    private CommonRepository mCommonRepository;
    private MutableLiveData<List<String>> names;
    private MutableLiveData<Boolean> logIn;
    private MutableLiveData<Boolean> signUp;
    private MutableLiveData<String> message;
    private MutableLiveData<User> user;

    /**
     * Holds the string the shared repository returns after an invitation check; it is public and
     * has no getter.
     */
    public MutableLiveData<String> invitationSent;
    private MutableLiveData<String> endpointSuccess;
    private MutableLiveData<EndpointState> endpointState;
    /**
     * Filled only when a sign-in or sign-up fails; it keeps the last failure text until the next
     * one.
     */
    private String errorMessage;

    public MutableLiveData<ArrayList<PersonModel>> getAllteachersList = new MutableLiveData<>();
    /**
     * Receives the integer the shared repository reports after an invitation is accepted or
     * rejected.
     */
    public MutableLiveData<Integer> notification_accepted_rejected = new MutableLiveData<>();

    public enum EndpointState {SUCCESS, FAILURE, LOADING}

    public AccountViewModel(Application application) {
        super(application);
        repo = Repository.getInstance();
        mCommonRepository = CommonRepository.getInstance();
        names = new MutableLiveData<>();
        logIn = new MutableLiveData<>();
        signUp = new MutableLiveData<>();
        message = new MutableLiveData<>();
        user = new MutableLiveData<>();
        invitationSent = new MutableLiveData<>();
        endpointSuccess = new MutableLiveData<>();
        endpointState = new MutableLiveData<>();

        // The user is fetched only when a non-empty id is stored, so with no stored id user stays
        // empty until signIn or setUser fills it.
        if (!CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUserId()))
            repo.getCurrentUser(CommonKeyValueStore.getUserId(), user::setValue);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setUser(User user) {
        this.user.setValue(user);
    }

    public List<String> checkUserNames(String name) {
        Repository.getInstance().checkUserName(names::setValue, name);
        // Returns whatever names holds when this line runs; a result the repository delivers later
        // reaches observers only through names.
        return names.getValue();
    }

    public MutableLiveData<Boolean> getLogIn() {
        return logIn;
    }

    public MutableLiveData<Boolean> getSignUp() {
        return signUp;
    }

    public void signIn(String username, String password) {
        endpointState.setValue(EndpointState.LOADING);
        // Response states other than SUCCESS or FAILURE leave logIn untouched but are still
        // written to endpointState.
        repo.signIn(username, password, response -> {
            if (response.getResponseState() == EndpointState.SUCCESS) {
                user.setValue(response.getUser());
                logIn.setValue(true);
            } else if (response.getResponseState() == EndpointState.FAILURE) {
                errorMessage = response.getMessage().toString();
                logIn.setValue(false);
            }
            endpointState.setValue(response.getResponseState());
        });
    }

    public void createUser(User user, Context context) {
        user.setEmailVerified(false);
        endpointState.setValue(EndpointState.LOADING);
        repo.createUser(user, response -> {
            message.setValue(response.getMessage());
            if (response.getResponseState() == EndpointState.SUCCESS) {
                signUp.setValue(true);
                // On success a verification email is sent at once, which sets endpointState to
                // LOADING again.
                verifyEmail(user, context);
            } else if (response.getResponseState() == EndpointState.FAILURE) {
                signUp.setValue(false);
                errorMessage = response.getMessage();
            }
            endpointState.setValue(response.getResponseState());
        });
    }

    public void updatePassword(User user, String newPassword) {
        endpointState.setValue(EndpointState.LOADING);
        repo.updateUserPassword(user.getName(), newPassword, user.getPassword(), response -> {
            message.setValue(response.getMessage());
            endpointState.setValue(response.getResponseState());
        });
    }

    public void recoverUsername(String email, Context context) {
        endpointState.setValue(EndpointState.LOADING);
        repo.recoverUsername(context, email, response -> {
            message.setValue(response.getMessage());
            endpointState.setValue(response.getResponseState());
        });
    }

    public void recoverPassword(String username, Context context) {
        endpointState.setValue(EndpointState.LOADING);
        // The username is resolved to a stored user first; a null user ends the request with
        // FAILURE and never calls recoverPassword.
        repo.getCurrentUser(username, user -> {
            if (user == null) {
                endpointState.setValue(EndpointState.FAILURE);
                message.setValue("Username not found");
            } else {
                repo.recoverPassword(context, user, response -> {
                    message.setValue(response.getMessage());
                    endpointState.setValue(response.getResponseState());
                });
            }
        });
    }

    public void verifyEmail(User user, Context context) {
        endpointState.setValue(EndpointState.LOADING);
        repo.verifyEmail(context, user, response -> {
            message.setValue(response.getMessage());
            endpointState.setValue(response.getResponseState());
        });
    }

    public MutableLiveData<String> getEndpointSuccess() {
        return endpointSuccess;
    }

    public void updateEmail(User user, Context context) {
        // Runs only when the new email differs from the cached one or the cached email is
        // unverified; otherwise no request is made and endpointState stays unchanged.
        if (!user.getEmail().equals(this.user.getValue().getEmail()) || !this.user.getValue().isEmailVerified()) {
            endpointState.setValue(EndpointState.LOADING);
            repo.updateUser(user, "email", response -> {
                if (response.getResponseState() == EndpointState.SUCCESS) {
                    // A changed address counts as unverified again, so both the passed user and
                    // the cached user's email are updated before a new verification email goes
                    // out.
                    user.setEmailVerified(false);
                    this.user.getValue().setEmail(user.getEmail());
                    verifyEmail(user, context);
                }
                message.setValue(response.getMessage());
                endpointState.setValue(response.getResponseState());
            });
        }
    }

    public void updateFirstLastName(User user) {
        // Does nothing unless the first or the last name differs from the cached user's.
        if (!user.getFirstName().equals(this.user.getValue().getFirstName()) || !user.getLastName().equals(this.user.getValue().getLastName())) {
            endpointState.setValue(EndpointState.LOADING);
            repo.updateUser(user, "firstname_lastname", response -> {
                if (response.getResponseState() == EndpointState.SUCCESS) {
                    // The cached user is replaced by the passed object only after the repository
                    // reports success.
                    this.user.setValue(user);
                }
                message.setValue(response.getMessage());
                endpointState.setValue(response.getResponseState());
            });
        }
    }

    public void deleteAccountInUsers() {
        endpointState.setValue(EndpointState.LOADING);
        repo.deleteAccount(KeyValueStore.getLoginDetails(), response -> {
            message.setValue(response.getMessage());
            endpointState.setValue(response.getResponseState());
        });
    }

    public User getLiveUser() {
        repo.getCurrentUser(KeyValueStore.getLoginDetails().getName(), user -> {
            this.user.setValue(user);
        });
        return user.getValue();
    }

    public void updateUserDetails(User user, String detailToChange) {
        repo.updateUser(user, detailToChange, response -> {
        });
    }

    public void updateUserDetails(User user, String detailToChange, Consumer<Boolean> consumer) {
        repo.updateUser(user, detailToChange, response -> {
            // The consumer always receives true, whatever the repository response says.
            consumer.accept(true);
        });
    }

    // Stars
    public void updateStar(Consumer<String> todayConmsumer, Consumer<String> weekConsumer) {
        // Each entry of tempList is a completed exercise's timestamp; the two counts are computed
        // from the same list.
        mCommonRepository.retrieveCompletedExcerciseData(tempList -> {
            // Today's count
            int todaysCount = 0;
            int weekCount = 0;
            String todayAsRequiredFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date()); // Todays date
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < tempList.size(); i++) {
                String DateAtThatIndex = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(tempList.get(i).toDate()); // Date at the index i in the tempList;
                // Dates are compared as yyyy-MM-dd strings in the default time zone, so anything
                // from midnight onward counts as today.
                if (DateAtThatIndex.equals(todayAsRequiredFormat)) {
                    todaysCount++;
                }

                // Weekly Count
                Date date = calendar.getTime();
                Timestamp nowTimestamp = new Timestamp(date);
                long todaysSeconds = nowTimestamp.getSeconds();
                long seconds = tempList.get(i).getSeconds();
                long different = todaysSeconds - seconds;
                // toDays truncates, so a difference of 6 days 23 hours gives 6 and counts, while
                // exactly 7 days gives 7 and does not; a timestamp later than now gives a negative
                // difference and also counts.
                long days = TimeUnit.SECONDS.toDays(different);
                if (days < 7) {
                    weekCount++;
                }
            }
            // Each consumer call has its own try, so an exception from the first does not stop the
            // second from being called.
            try {
                todayConmsumer.accept(String.valueOf(todaysCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                weekConsumer.accept(String.valueOf(weekCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void retrieveExercisesInAppReview(Consumer<Integer> value) {
        // Reports only the number of completed exercises.
        mCommonRepository.retrieveCompletedExcerciseData(tempList -> {
            value.accept(tempList.size());
        });
    }

    public void updateAchievementTextView(Consumer<String> achievementWord, Consumer<String> totalConsumer, Consumer<String> todayConsumer, Consumer<String> weekConsumer) {
        mCommonRepository.retrieveCompletedExcerciseData(tempList -> {
            int totalCount = 0;
            int todaysCount = 0;
            int weekCount = 0;
            String todayAsRequiredFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date()); // Todays date

            // Word Achievements
            if (tempList.size() < 20) {
                try {
                    achievementWord.accept("Hello!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Random random = new Random();
                List<String> wordArray = new ArrayList<>(KeyValueStore.getAchievementWords());

                String word;
                String date;
                try {
                    date = KeyValueStore.getAchievementDate();
                    // A word is picked at most once per day: if the stored date is today, the
                    // stored word is reused.
                    if (date.equals(todayAsRequiredFormat)) {
                        achievementWord.accept(KeyValueStore.getAchievementWord());
                    } else {
                        word = wordArray.get(random.nextInt(wordArray.size()));
                        // Draws again until the word is not in the list of recently used words.
                        while (KeyValueStore.getSavedWordList() != null && KeyValueStore.getSavedWordList().contains(word)) {
                            word = wordArray.get(random.nextInt(wordArray.size()));
                        }
                        KeyValueStore.setAchievementData(word, todayAsRequiredFormat);
                        achievementWord.accept(word);
                        List<String> savedWordList = new ArrayList<>(10);
                        savedWordList.clear();
                        if (KeyValueStore.getSavedWordList() != null) {
                            savedWordList.addAll(KeyValueStore.getSavedWordList());
                        }
                        // Keeps at most 10 recent words by dropping the oldest: with 10 stored,
                        // index 0 is removed and the new word appended, leaving 10.
                        if(savedWordList.size()>=10){
                            savedWordList.remove(0);
                        }
                        savedWordList.add(word);
                        KeyValueStore.saveList(savedWordList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Counters
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < tempList.size(); i++) {
                // totalCount ends equal to tempList.size().
                totalCount++;
                String DateAtThatIndex = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .format(tempList.get(i).toDate()); // Date at the index i in the tempList;
                if (DateAtThatIndex.equals(todayAsRequiredFormat)) {
                    todaysCount++;
                }
                // Weekly Count
                Date date = calendar.getTime();
                Timestamp nowTimestamp = new Timestamp(date);
                long todaysSeconds = nowTimestamp.getSeconds();
                long seconds = tempList.get(i).getSeconds();
                long different = todaysSeconds - seconds;
                long days = TimeUnit.SECONDS.toDays(different);
                if (days < 7) {
                    weekCount++;
                }
            }

            try {
                totalConsumer.accept(String.valueOf(totalCount));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                todayConsumer.accept(String.valueOf(todaysCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                weekConsumer.accept(String.valueOf(weekCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void notificationRespose(String documentId, ArrayList<PersonModel> allTeachers, boolean isInvitationAccepted, PersonModel teacherAdding) {
        endpointState.setValue(EndpointState.LOADING);
        if (isInvitationAccepted) {
            // On acceptance the teacher entry gets the cached user's full name, so user must
            // already hold a value.
            teacherAdding.setFullName(user.getValue().getFullName());
        }
        mCommonRepository.invitationResponse(documentId, isInvitationAccepted, allTeachers, teacherAdding, integer -> notification_accepted_rejected.setValue(integer));
        // Set right after the call is handed off, so SUCCESS does not wait for the repository; the
        // outcome arrives through notification_accepted_rejected.
        endpointState.setValue(EndpointState.SUCCESS);
    }

    public void checkUserExistenceSendInvitation(String Username, User user) {
        endpointState.setValue(EndpointState.LOADING);
        // endpointState becomes SUCCESS whatever string comes back; that string is what tells
        // observers the result.
        mCommonRepository.checkUserNameSendInvitation(Username, user, s -> {
            invitationSent.setValue(s);
            endpointState.setValue(EndpointState.SUCCESS);
        });
    }

    public void getMyTeachers(String id, long timestamp, Boolean isReadStatus) {
        repo.getMyTeachers(id, timestamp, isReadStatus, value -> {
            getAllteachersList.setValue(value);
        });
    }

    public void addNewStudentsToMain(String documentId, List<PersonModel> addindStudentAfterAdding, Long groupId) {
        mCommonRepository.postStudents(documentId, addindStudentAfterAdding, groupId);

    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<List<String>> getNames() {
        return names;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<EndpointState> getEndpointState() {
        return endpointState;
    }

    public void deleteTeachers(String documentId, ArrayList<PersonModel> currentTeachers , ArrayList<PersonModel> teacherToRemove) {
        // The repository receives the removal list before the current list, the reverse of this
        // method's parameter order.
        mCommonRepository.deleteTeachers(documentId , teacherToRemove, currentTeachers);
    }
}
