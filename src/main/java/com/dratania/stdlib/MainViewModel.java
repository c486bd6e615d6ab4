/*
 * Holds activity-scoped state that the main screen and its fragments share: the selected game,
 * section and level, a refresh flag, a teacher-test flag and the current user. The user is loaded
 * from the repository when the view model is built, and MainActivity uses the userListened flag to
 * apply user settings once per load.
 */
package com.dratania.stdlib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.User;

public class MainViewModel extends AndroidViewModel {

    private Repository repo = Repository.getInstance();
    private MutableLiveData<LevelState> level = new MutableLiveData<>();
    private MutableLiveData<Game> game = new MutableLiveData<>();
    private MutableLiveData<Game.Section> section = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshGames = new MutableLiveData<>();
    private MutableLiveData<User> user = new MutableLiveData<>();
    private boolean userListened;

    public enum LevelState {
        ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN
    }

    public MainViewModel(Application application) {
        super(application);
        if (!CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUserId())) {
            // A fetch happens only when a user id is stored. Each delivery publishes the user and
            // clears userListened so that the observer applies settings again.
            repo.getCurrentUser(CommonKeyValueStore.getUserId(), user -> {
                this.user.setValue(user);
                userListened = false;
            });
        }
    }

    public MutableLiveData<Game> getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game.setValue(game);
    }

    public MutableLiveData<Game.Section> getSection() {
        return section;
    }

    public void setSection(Game.Section section) {
        this.section.setValue(section);
    }

    public LiveData<LevelState> getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Takes a 1-based level: 1 maps to ONE and 10 to TEN. Values outside 1 to 10 throw
        // ArrayIndexOutOfBoundsException.
        this.level.setValue(LevelState.values()[level - 1]);
    }

    public void setRefreshGames(boolean refresh) {
        refreshGames.setValue(refresh);
    }

    public MutableLiveData<Boolean> getRefreshGames() {
        return refreshGames;
    }

    private MutableLiveData<Boolean> teacherTestGame = new MutableLiveData<>();

    /**
     * fieldName names the single field to write; the result callback ignores the outcome.
     */
    public void updateUserDetails(User user, String fieldName) {
        repo.updateUser(user, fieldName, aBoolean -> {
        });
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public boolean isUserListened() {
        return userListened;
    }

    public void setUserListened(boolean userListened) {
        this.userListened = userListened;
    }

    public Boolean getTeacherTestGame() {
        // An unset value counts as false.
        return teacherTestGame.getValue() != null && teacherTestGame.getValue();
    }

    public void setTeacherTestGame(Boolean teacherTestGame) {
        this.teacherTestGame.setValue(teacherTestGame);
    }
}
