/*
 * Runs one timed arithmetic race. onCreate reads the operation, level, game settings and launch
 * mode, wires the keypad and calls startRace, which resets the state and schedules a three-second
 * countdown on the main-thread handler. At green, go starts the clock, shows the first question
 * and posts the tick runnable. About every 50 ms the tick moves the car by velocity times elapsed
 * time and lets the pulse decay, until the distance reaches the track length. check, run from the
 * keypad on the same thread, changes speedLevel, pulse and distance, which tick reads; onFinish
 * then routes the result by launch mode.
 */
package com.dratania.racing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dratania.R;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.databinding.ActivityGameBinding;
import com.dratania.racing.ViewModel.RacingViewModel;
import com.dratania.racing.module_time.BestTime;
import com.dratania.racing.module_time.MainLevels;
import com.dratania.racing.module_time.MainOperation;
import com.dratania.racing.module_time.MainRace;
import com.dratania.racing.module_time.RaceTimes;
import com.dratania.stdlib.Repository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One race of the racing game. The operation (0 addition .. 3 division) and the 1-based level come
 * from CommonKeyValueStore. The car runs LAPS laps of the track at its velocity; the player answers
 * the level's questions on the keypad: a right answer raises the speed level (up to 5), gives a
 * speed pulse and a distance bonus, a wrong one drops the car back to speed level 1.
 * The race time is kept in "race_data" in normal play, sent as the tournament result map when
 * started from the tournament, counted toward the assignment in an assignment, and not stored in a
 * teacher test.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Operation names, indexed like the stored section number; they are also the keys of the
     * operations kept in "race_data".
     */
    static final String[] OPERATIONS = {"Addition", "Subtraction", "Multiplication", "Division"};
    /**
     * Signs shown between the two numbers of a question, in the same order as OPERATIONS.
     */
    private static final String[] SIGNS = {"+", "\u2212", "\u00d7", "\u00f7"};
    // racing is the first game of the games list
    private static final int GAME = 1;
    /**
     * The track is split into LAPS equal laps; the lap counter and GameView both divide by it.
     */
    static final int LAPS = 3;
    /**
     * Track length in normal play; a tournament race takes its length from CommonKeyValueStore
     * instead.
     */
    static final float TRACK_DISTANCE = 36f;
    // track units per second at speed level 1
    static final float REFERENCE_SPEED = 0.5f;
    static final float MAX_TOURNAMENT_SPEED = 1f;
    /**
     * Milliseconds between two ticks of the race loop.
     */
    private static final long TICK = 50;
    /**
     * Milliseconds after which the pulse has fallen to half: one 50 ms tick keeps 0.5^0.05 of it,
     * about 96.6 percent.
     */
    private static final double PULSE_HALF_LIFE = 1000;
    /**
     * Caps the digit presses only: the sign and point buttons add their character whatever the
     * length.
     */
    private static final int MAX_ANSWER_LENGTH = 9;

    /**
     * Per operation and level (row = level - 1): {min, max} of the first number, {min, max} of the
     * second, decimal places of the first (and of the second for addition and subtraction). The
     * first number is the difference for subtraction and the quotient for division, so the answer
     * always lies in the first range.
     */
    static final int[][][] LEVELS = {
            {{1, 5, 1, 5, 0}, {1, 9, 1, 9, 0}, {10, 19, 1, 9, 0}, {10, 99, 1, 9, 0}, {10, 99, 10, 99, 0},
                    {100, 999, 1, 99, 0}, {100, 999, 100, 999, 0}, {1000, 9999, 100, 999, 0},
                    {1000, 9999, 1000, 9999, 0}, {1, 99, 1, 99, 1}, {100, 999, 1, 99, 1},
                    {100, 999, 100, 999, 1}, {-9, 9, -9, 9, 0}, {-99, 99, -99, 99, 0}},
            {{0, 5, 1, 5, 0}, {0, 9, 1, 9, 0}, {1, 9, 10, 19, 0}, {10, 99, 1, 9, 0}, {10, 99, 10, 99, 0},
                    {100, 999, 1, 99, 0}, {100, 999, 100, 999, 0}, {1000, 9999, 100, 999, 0},
                    {1, 99, 1, 99, 1}, {100, 999, 1, 99, 1}, {-9, -1, 1, 9, 0}, {-99, -1, 1, 99, 0},
                    {-99, 99, -99, 99, 0}},
            {{0, 10, 1, 2, 0}, {0, 10, 3, 5, 0}, {0, 10, 6, 9, 0}, {0, 10, 1, 10, 0}, {11, 20, 2, 5, 0},
                    {10, 99, 2, 9, 0}, {10, 99, 10, 20, 0}, {100, 999, 2, 9, 0}, {10, 99, 10, 99, 0},
                    {1, 99, 2, 9, 1}, {100, 999, 2, 9, 1}, {-10, 10, 1, 10, 0}, {-10, 10, -10, 10, 0},
                    {-99, 99, -9, 9, 0}},
            {{0, 10, 1, 2, 0}, {0, 10, 3, 5, 0}, {0, 10, 6, 9, 0}, {0, 10, 1, 10, 0}, {11, 20, 2, 5, 0},
                    {10, 99, 2, 9, 0}, {10, 99, 10, 20, 0}, {100, 999, 2, 9, 0}, {10, 99, 10, 99, 0},
                    {1, 99, 2, 9, 1}, {100, 999, 2, 9, 1}, {-10, 10, 1, 10, 0}, {-10, 10, -10, 10, 0},
                    {-99, 99, 2, 9, 0}, {-99, 99, -9, 9, 0}}};

    private ActivityGameBinding binding;
    private RacingViewModel racingViewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private int operation;
    private int level;
    private Game.Section section;
    // speed level coefficients 1..5 followed by the bonuses 1..5 (racing.json settings)
    private List<Float> speeds;
    /**
     * Pulse added per right answer at this level, from the section's settings.
     */
    private float pulseAmplitude;
    private float baseSpeed;
    private float trackDistance;

    /**
     * The assignment this race belongs to; only read when isAssignment is set.
     */
    private Assignmentsdata assignmentData;
    private boolean isAssignment;
    private boolean teacherTestGame;
    private boolean isFromTournament;

    /**
     * True from green to the finish; check ignores the keypad while false, so answers during the
     * countdown do nothing.
     */
    private boolean running;
    /**
     * {shown first number, shown second number, answer}, as made by makeQuestion.
     */
    private BigDecimal[] question;
    private String answer = "";
    private int correct;
    private int wrong;
    /**
     * 1 to 5; it indexes the speed coefficients as speedLevel - 1 and the bonuses as 4 +
     * speedLevel.
     */
    private int speedLevel;
    /**
     * Extra velocity from right answers that decays every tick; a wrong answer sets it to 0.
     */
    private float pulse;
    private float distance;
    /**
     * startTime and lastTick use uptimeMillis, which wall-clock changes do not move; only
     * gameStartTime uses wall-clock time.
     */
    private long startTime;
    private long lastTick;
    private long gameStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        racingViewModel = ViewModelProviders.of(this).get(RacingViewModel.class);
        String userId = getIntent().getStringExtra("USERID");
        // The id passed in the intent wins; without one the stored user id is used.
        racingViewModel.setUserId(userId != null ? userId : CommonKeyValueStore.getUserId());
        // A false status from sending leaves "assignmentDone" set, so onPause sends the assignment
        // again; a true one clears it.
        racingViewModel.assignmentProgressSent.observe(this,
                status -> CommonKeyValueStore.putBoolean("assignmentDone", !status));

        assignmentData = (Assignmentsdata) getIntent().getSerializableExtra("assignmentdata");
        isAssignment = getIntent().getBooleanExtra("isAssignmentData", false);
        teacherTestGame = getIntent().getBooleanExtra("teacherTestGame", false);
        isFromTournament = getIntent().getBooleanExtra("isFromTournament", false);

        operation = CommonKeyValueStore.getRacingSectionNo();
        level = CommonKeyValueStore.getRacingLevelNo();
        List<Game> games = CommonRepository.getInstance().getGames();
        // Falls back to the game list loaded through Repository when the common repository holds
        // none.
        if (games == null || games.isEmpty()) {
            games = Repository.getInstance().getGames(this, null, false);
        }
        // GAME is 1-based, so racing is element 0; the section index is the 0-based operation, and
        // level - 1 picks the level's pulse.
        Game racing = games.get(GAME - 1);
        section = racing.getSections().get(operation);
        speeds = racing.getSpeeds();
        pulseAmplitude = section.getLevelPulseAmplitude().get(level - 1);
        // In a tournament both the base speed and the track length come from the stored tournament
        // values, so they can change from one tournament race to the next.
        baseSpeed = isFromTournament ? CommonKeyValueStore.getTournamentSpeed() : REFERENCE_SPEED;
        trackDistance = isFromTournament ? CommonKeyValueStore.getTournamentTrackDistance() : TRACK_DISTANCE;
        AnalyticsHelper.logGameOpened(this, racingViewModel.getUserId().getValue(), GAME, operation + 1, level);

        Button[] digits = {binding.zeroButton, binding.oneButton, binding.twoButton, binding.threeButton,
                binding.fourButton, binding.fiveButton, binding.sixButton, binding.sevenButton,
                binding.eightButton, binding.nineButton};
        for (int i = 0; i < digits.length; i++) {
            String digit = String.valueOf(i);
            // Each listener captures its own digit string; answer is read at click time, not when
            // the listener is wired.
            digits[i].setOnClickListener(v -> type(answer.length() < MAX_ANSWER_LENGTH ? answer + digit : answer));
        }
        // Toggles a leading minus: "12" becomes "-12" and "-12" becomes "12".
        binding.minusButton.setOnClickListener(v -> type(answer.startsWith("-") ? answer.substring(1) : "-" + answer));
        // Only one decimal point is ever added.
        binding.pointButton.setOnClickListener(v -> type(answer.contains(".") ? answer : answer + "."));
        binding.removeButton.setOnClickListener(v -> type(answer.isEmpty() ? answer : answer.substring(0, answer.length() - 1)));
        binding.checkButton.setOnClickListener(v -> check());
        binding.updateButton.setOnClickListener(v -> startRace());
        // In a teacher test the next button closes the screen instead of starting another race.
        binding.nextButton.setOnClickListener(v -> {
            if (teacherTestGame) {
                finish();
            } else {
                startRace();
            }
        });
        binding.settingsButton.setVisibility(View.GONE);
        // Tournament races cannot be restarted or repeated here; onFinish closes the screen
        // itself.
        if (isFromTournament) {
            binding.nextButton.setVisibility(View.GONE);
            binding.updateButton.setVisibility(View.GONE);
        }
        startRace();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends stored assignment progress once and then clears the flag.
        if (isAssignment && CommonKeyValueStore.getBoolean("assignmentDone")) {
            racingViewModel.storeUserExerciseData(assignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A new race of the same level: counts the lights down from 3 and starts the car on green.
     */
    private void startRace() {
        // Cancels the previous race's countdown and tick, so a restart never runs two loops at
        // once.
        handler.removeCallbacksAndMessages(null);
        running = false;
        correct = 0;
        wrong = 0;
        speedLevel = 1;
        pulse = 0;
        distance = 0;
        type("");
        binding.questionText.setText("");
        binding.finishText.setVisibility(View.GONE);
        binding.nextButton.setEnabled(false);
        binding.lapsText.setText(R.string.racing_lap);
        // Draws the car at distance 0 with a zero time before the countdown.
        showRace(0);
        showLevelProgress();
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.trafficLight.setVisibility(View.VISIBLE);
        // Posts the countdown: "3" in red at 0 ms, "2" and "1" in amber at 1000 and 2000 ms, then
        // go at 3000 ms turns the light green.
        for (int i = 0; i < 3; i++) {
            int count = 3 - i;
            handler.postDelayed(() -> {
                binding.countdownText.setText(String.valueOf(count));
                binding.trafficLight.setColorFilter(getColor(count == 3 ? R.color.racing_light_red : R.color.racing_light_amber));
            }, i * 1000L);
        }
        handler.postDelayed(this::go, 3000);
    }

    private void go() {
        binding.countdownText.setText(R.string.racing_go);
        binding.trafficLight.setColorFilter(getColor(R.color.racing_light_green));
        // The light and countdown stay on screen one more second after green.
        handler.postDelayed(() -> {
            binding.countdownText.setVisibility(View.GONE);
            binding.trafficLight.setVisibility(View.GONE);
        }, 1000);
        running = true;
        startTime = SystemClock.uptimeMillis();
        lastTick = startTime;
        // Wall-clock start of the race, only sent in the tournament result.
        gameStartTime = System.currentTimeMillis();
        // The first question appears only at green, and the first tick follows 50 ms later.
        nextQuestion();
        handler.postDelayed(tick, TICK);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // dt is measured rather than assumed to be TICK, so a late tick still moves the car by
            // the real time elapsed.
            long dt = now - lastTick;
            lastTick = now;
            // Example: base 0.5, coefficient 2 and pulse 0.3 give 1.3 units per second, so a 50 ms
            // tick adds 0.065.
            distance += velocity(baseSpeed, speeds, speedLevel, pulse) * dt / 1000f;
            pulse *= (float) Math.pow(0.5, dt / PULSE_HALF_LIFE);
            int raceTime = (int) (now - startTime);
            showRace(raceTime);
            // Reaching the track length stops the loop, because no further tick is posted.
            if (distance >= trackDistance) {
                onFinish(raceTime);
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    private void showRace(int raceTime) {
        binding.gameView.setPosition(distance, trackDistance, LAPS);
        // With length 36 and 3 laps, a lap is 12 units, so distance 13 gives 13 / 12 = 1, plus 1,
        // which is lap 2. The min keeps the counter at 3 once the car is past the line.
        int lap = Math.min(LAPS, (int) (distance / (trackDistance / LAPS)) + 1);
        binding.lapsCount.setText(lap + "/" + LAPS);
        binding.timeText.setText(getString(R.string.racing_seconds, raceTime / 1000f));
        // The gauge's maximum is the velocity at speed level 5 with one pulse of this level added.
        binding.velocityScale.setVelocity(velocity(baseSpeed, speeds, speedLevel, pulse),
                velocity(baseSpeed, speeds, 5, pulseAmplitude), speedLevel);
    }

    private void showLevelProgress() {
        if (isAssignment) {
            // The progress list is keyed by username and holds one entry per completed exercise.
            List<String> done = assignmentData.getProgressList() == null ? null
                    : assignmentData.getProgressList().get(CommonKeyValueStore.getUsername());
            // Percent done by integer division: 3 of 8 exercises show 37.
            binding.horizontalProgressBar.setProgress(done == null ? 0 : done.size() * 100 / assignmentData.getNumber_of_exercises());
        } else if (!teacherTestGame && !isFromTournament) {
            // Outside assignments, tournaments and teacher tests, the bar shows the stored score
            // of this level.
            binding.horizontalProgressBar.setProgress(section.getLevelsList().get(level - 1).getScore());
        }
    }

    private void nextQuestion() {
        question = makeQuestion(operation, level, random);
        // A negative second number is wrapped in brackets so its sign stays apart from the
        // operation sign, e.g. -3 shows as (-3).
        String second = format(question[1]);
        binding.questionText.setText(format(question[0]) + " " + SIGNS[operation] + " "
                + (question[1].signum() < 0 ? "(" + second + ")" : second) + " =");
    }

    private void type(String text) {
        answer = text;
        binding.answerText.setText(answer);
        // Every keypad change resets the bar colour, so the wrong-answer colour lasts only until
        // the next key.
        binding.answerBar.setBackgroundColor(getColor(R.color.racing_answer_bar));
    }

    private void check() {
        // An empty answer is ignored, so pressing check without input neither counts as wrong nor
        // drops the speed.
        if (!running || answer.isEmpty()) {
            return;
        }
        boolean right;
        try {
            // compareTo ignores scale, so "7.40" and "7.4" both match an answer of 7.4; input such
            // as "-" or "." alone fails to parse and counts as wrong.
            right = new BigDecimal(answer).compareTo(question[2]) == 0;
        } catch (NumberFormatException e) {
            right = false;
        }
        if (right) {
            correct++;
            // the bonus of the speed level the answer was given at
            distance += speeds.get(4 + speedLevel);
            // Each right answer raises the level by one; at 5 it stays at 5.
            speedLevel = Math.min(5, speedLevel + 1);
            // Pulses add up, so quick right answers stack before they decay.
            pulse += pulseAmplitude;
            type("");
            nextQuestion();
        } else {
            // the question stays until it is answered right
            wrong++;
            // A wrong answer loses both the level and all remaining pulse at once.
            speedLevel = 1;
            pulse = 0;
            type("");
            binding.answerBar.setBackgroundColor(getColor(R.color.racing_wrong));
        }
    }

    private void onFinish(int raceTime) {
        running = false;
        binding.finishText.setText(getString(R.string.racing_finish, raceTime / 1000f));
        binding.finishText.setVisibility(View.VISIBLE);
        if (isFromTournament) {
            // The tournament result is a map of strings: the two counts, the race time in
            // milliseconds and the wall-clock start.
            HashMap<String, String> result = new HashMap<>();
            result.put("correct", String.valueOf(correct));
            result.put("wrong", String.valueOf(wrong));
            result.put("game_completion_time_milliseconds", String.valueOf(raceTime));
            result.put("game_start_time", String.valueOf(gameStartTime));
            CommonKeyValueStore.saveTournamentGameResult(result);
            // every tournament race makes the car of the next one faster, up to the maximum
            CommonKeyValueStore.setTournamentSpeed(CommonKeyValueStore.calculateTournamentSpeed(baseSpeed, MAX_TOURNAMENT_SPEED));
            // Closes the screen two seconds after the finish, so the finish text can be seen.
            handler.postDelayed(this::finish, 2000);
            return;
        }
        // Next is enabled only once the race is over.
        binding.nextButton.setEnabled(true);
        if (teacherTestGame) {
            return;
        }
        // a race counts as a completed exercise when more answers were right than wrong
        boolean successful = correct > wrong;
        if (isAssignment) {
            if (successful) {
                addAssignmentProgress();
            }
        } else {
            // In normal play the time of every finished race is stored, successful or not; the
            // stored object is read, updated and written back whole.
            MainRace race = (MainRace) CommonKeyValueStore.getObject("race_data", MainRace.class, this);
            CommonKeyValueStore.putObject("race_data", addRaceTime(race, OPERATIONS[operation], level, raceTime));
            if (successful) {
                // operation + 1 makes the section 1-based, as in the analytics call.
                racingViewModel.storeUserProgress(GAME, operation + 1, level, this);
            }
        }
    }

    private void addAssignmentProgress() {
        String username = CommonKeyValueStore.getUsername();
        // Progress goes into the assignment's map under this username, one timestamp per completed
        // exercise.
        Map<String, List<String>> map = assignmentData.getProgressList();
        if (map == null) {
            map = new HashMap<>();
        }
        List<String> list = map.get(username);
        if (list == null) {
            list = new ArrayList<>();
            map.put(username, list);
        }
        list.add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        assignmentData.setProgressList(map);
        // In the stored assignments list, every entry with the same assignment id is replaced by
        // the updated one.
        ArrayList<Assignmentsdata> assignments = CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
        for (int j = 0; j < assignments.size(); j++) {
            if (assignments.get(j).getAssignmentId().equals(assignmentData.getAssignmentId())) {
                assignments.set(j, assignmentData);
            }
        }
        // The flag makes onPause send this progress if the screen is left before all exercises are
        // done.
        CommonKeyValueStore.putBoolean("assignmentDone", true);
        CommonKeyValueStore.putListObject(Constants.assignments, assignments);
        showLevelProgress();
        // the assignment is sent and closed when this user has done all its exercises
        if (list.size() == assignmentData.getNumber_of_exercises()) {
            // Example: with 5 exercises, the fifth successful race brings the list to size 5,
            // sends the data at once and closes the screen.
            racingViewModel.storeUserExerciseData(assignmentData);
            CommonKeyValueStore.putBoolean("assignmentDone", false);
            finish();
        }
    }

    /**
     * Track units per second: the base speed times the coefficient of the speed level, plus what
     * is left of the pulses of the right answers.
     */
    static float velocity(float baseSpeed, List<Float> speeds, int speedLevel, float pulse) {
        // Example: base 0.5 times a coefficient of 2, plus a remaining pulse of 0.4, gives 1.4.
        return baseSpeed * speeds.get(speedLevel - 1) + pulse;
    }

    /**
     * {first number, second number, answer} of a question of the operation at the 1-based level.
     */
    static BigDecimal[] makeQuestion(int operation, int level, Random random) {
        int[] row = LEVELS[operation][level - 1];
        // The random integer is taken as an unscaled value with row[4] decimal places: row {1, 99,
        // 1, 99, 1} and a draw of 37 give 3.7.
        BigDecimal x = BigDecimal.valueOf(row[0] + random.nextInt(row[1] - row[0] + 1), row[4]);
        BigDecimal y;
        do {
            // The second number keeps decimals only for addition and subtraction. In division it
            // is redrawn while zero, which matters for ranges such as -10 to 10.
            y = BigDecimal.valueOf(row[2] + random.nextInt(row[3] - row[2] + 1), operation < 2 ? row[4] : 0);
        } while (operation == 3 && y.signum() == 0);
        switch (operation) {
            case 0:
                return new BigDecimal[]{x, y, x.add(y)};
            case 1:
                // Subtraction is built backwards from the answer: x 4 and y 3 show 7 minus 3, with
                // answer 4.
                return new BigDecimal[]{x.add(y), y, x};
            case 2:
                return new BigDecimal[]{x, y, x.multiply(y)};
            default:
                // Division is built the same way, so the quotient is exact: x 7 and y 2 show 14
                // divided by 2, with answer 7.
                return new BigDecimal[]{x.multiply(y), y, x};
        }
    }

    private static String format(BigDecimal number) {
        // stripTrailingZeros drops the scale of results such as 7.40, and toPlainString avoids the
        // exponent form that stripping can produce: 100 stripped is 1E+2 but prints as "100".
        return number.stripTrailingZeros().toPlainString();
    }

    /**
     * Adds the race time to the level of the operation in race, keeping the levels in order and
     * the best (smallest) time of each.
     */
    static MainRace addRaceTime(MainRace race, String operationName, int level, int time) {
        // With no stored data, a new empty race record is started.
        if (race == null) {
            race = new MainRace(new ArrayList<>());
        }
        MainOperation operation = null;
        // Operations are matched by name; a missing one is appended at the end.
        for (MainOperation o : race.getMainOperationArrayList()) {
            if (o.getOperation_name().equals(operationName)) {
                operation = o;
                break;
            }
        }
        if (operation == null) {
            operation = new MainOperation(operationName, new ArrayList<>());
            race.getMainOperationArrayList().add(operation);
        }
        ArrayList<MainLevels> levels = operation.getMainLevels();
        int i = 0;
        // i stops at the first level not below the given one, so levels stay ascending: with
        // levels 1 and 3 stored, level 2 is inserted at index 1.
        while (i < levels.size() && levels.get(i).getLevel() < level) {
            i++;
        }
        if (i == levels.size() || levels.get(i).getLevel() != level) {
            // The new level's best time is set at once and then recomputed below like any other.
            levels.add(i, new MainLevels(level, new RaceTimes(new ArrayList<>()), new BestTime(time)));
        }
        MainLevels levelTimes = levels.get(i);
        levelTimes.getRaceTimes().getRaceTime().add(time);
        // The best time is the minimum over all stored times of the level, so a slower race leaves
        // it unchanged.
        levelTimes.setBestTime(new BestTime(Collections.min(levelTimes.getRaceTimes().getRaceTime())));
        return race;
    }
}
