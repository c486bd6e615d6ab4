/*
 * Runs one geometry level screen: onViewCreated reads the section and level, wires the keypad and
 * buttons, and adds a Canvas that shares the current GameState. newQuestion builds that state
 * through newGameState, hands it to the canvas and resets stars, fields and keypad for the
 * section. validate copies the typed or tapped answer into the state, counts the attempt, passes
 * the state to AnswerController and colours the result; a success goes through onSuccess, which
 * records assignment or level progress. next then starts another question, moving to the next
 * level once the level's trials are met. Every new question resets the Singleton's x and y
 * coordinates to -1.
 */
package com.dratania.geometry;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.dratania.common.common.AppReview.Review;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.geometry.Controllers.AnswerController;
import com.dratania.geometry.DrawObjects.Circle;
import com.dratania.geometry.DrawObjects.Dot;
import com.dratania.geometry.DrawObjects.Line;
import com.dratania.geometry.DrawObjects.LineFigure;
import com.dratania.geometry.DrawObjects.Rectangle;
import com.dratania.geometry.DrawObjects.ShapeFourCorners;
import com.dratania.geometry.DrawObjects.Triangle;
import com.dratania.geometry.Enum.ShapeType;
import com.dratania.geometry.Views.Canvas;
import com.dratania.geometry.databinding.FragmentLevelBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The level screen of all eleven geometry sections. The section and the level (1-based) come
 * from GeometryViewModel. Odd sections are answered by tapping grid points, sections 2, 4 and 6
 * by typing coordinates, 8 and 10 by typing a value. A check counts an attempt; a wrong one greys
 * a star and the second reveals the answer.
 */
public class LevelFragment extends Fragment {
    /**
     * Position of this game in the view model's games list, counted from 1; currentLevels and
     * storeUserProgress both use it.
     */
    private static final int GAME = 7;
    /**
     * Leg, leg and hypotenuse of right triangles with whole sides, so the perimeter questions have
     * whole answers; each triple also appears with its legs swapped, changing which leg lies along
     * x.
     */
    private static final int[][] TRIPLES = {{3, 4, 5}, {4, 3, 5}, {6, 8, 10}, {8, 6, 10}};

    private FragmentLevelBinding binding;
    private GeometryViewModel viewModel;
    private GameState gameState;
    private Canvas canvas;
    /**
     * The field that key presses and deletes edit: TVX or TVY in coordinate sections, TVValue in
     * value sections, chosen by newQuestion.
     */
    private TextView activeField;
    private int section, level;
    private final Random random = new Random();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLevelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(GeometryViewModel.class);
        // Without a section or level there is no question to build, so the screen leaves at once.
        if (viewModel.getSection().getValue() == null || viewModel.getLevel().getValue() == null) {
            getActivity().onBackPressed();
            return;
        }
        section = viewModel.getSection().getValue();
        level = viewModel.getLevel().getValue();

        boolean dark = CommonKeyValueStore.getUserMode();
        binding.LLBackground.setBackgroundColor(dark ? Color.parseColor("#121212") : Color.WHITE);
        binding.TVQuestion.setTextColor(dark ? Color.WHITE : Color.BLACK);
        binding.horizontalProgressBar.setHeight(getContext());
        binding.horizontalProgressBar.setBgColor(dark);

        // Each key appends its own label text, so what it shows, π included, is what lands in the
        // field.
        Button[] keys = {binding.BTN0, binding.BTN1, binding.BTN2, binding.BTN3, binding.BTN4, binding.BTN5, binding.BTN6,
                binding.BTN7, binding.BTN8, binding.BTN9, binding.BTNDot, binding.BTNMinus, binding.BTNPi};
        for (Button key : keys) {
            key.setOnClickListener(v -> type(key.getText().toString()));
        }
        binding.BTNDelete.setOnClickListener(v -> {
            // Delete removes the last character only; an empty field is left alone.
            CharSequence text = activeField.getText();
            if (text.length() > 0) {
                activeField.setText(text.subSequence(0, text.length() - 1));
            }
        });
        binding.TVX.setOnClickListener(v -> setActiveField(binding.TVX));
        binding.TVY.setOnClickListener(v -> setActiveField(binding.TVY));
        binding.IBTNValidate.setOnClickListener(v -> validate());
        binding.IVNext.setOnClickListener(v -> next());
        binding.IVRestart.setOnClickListener(v -> newQuestion());
        binding.IVUp.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.IVBack.setOnClickListener(v -> getActivity().onBackPressed());

        // This first state exists so the Canvas can be constructed; newQuestion replaces it at
        // once and passes the new one to the canvas.
        gameState = new GameState(section, level);
        canvas = new Canvas(getContext(), gameState);
        binding.LLCoordinateSystem.addView(canvas, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newQuestion();

        // The progress bar is recomputed whenever the games list changes.
        viewModel.getGames().observe(getViewLifecycleOwner(), games -> updateProgress());
        // A sent assignment progress clears the pending flag; an unsent one sets it, so onPause
        // stores the data again.
        viewModel.assignmentProgressSent.observe(getViewLifecycleOwner(), sent -> CommonKeyValueStore.putBoolean("assignmentDone", !sent));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while the pending flag is set stores the assignment data and then
        // clears the flag.
        if (viewModel.getExercisesAssignment() && CommonKeyValueStore.getBoolean("assignmentDone")) {
            viewModel.storeUserExerciseData(viewModel.getAssignmentData().getValue());
            CommonKeyValueStore.putBoolean("assignmentDone", false);
        }
    }

    private void updateProgress() {
        // Teacher test games show no progress.
        if (viewModel.getTeacherTestGame()) return;
        float progress = 0;
        if (viewModel.getExercisesAssignment()) {
            Assignmentsdata assignment = viewModel.getAssignmentData().getValue();
            if (assignment.getProgressList() != null && assignment.getProgressList().get(CommonKeyValueStore.getUsername()) != null) {
                // Assignment progress is recorded entries over exercises: 3 entries of 12
                // exercises gives 25.
                progress = (float) assignment.getProgressList().get(CommonKeyValueStore.getUsername()).size() / assignment.getNumber_of_exercises() * 100;
            }
        } else if (viewModel.getGames().getValue() != null) {
            Game.Section.Level current = currentLevels().get(level - 1);
            // Level progress is successful trials over trials, 0 when nothing was tried: 3 of 4
            // gives 75.
            progress = current.getTrials() == 0 ? 0 : (float) current.getSuccessfulTrials() / current.getTrials() * 100;
        }
        binding.horizontalProgressBar.setProgress((int) progress);
    }

    private List<Game.Section.Level> currentLevels() {
        // Both GAME and section are counted from 1, hence the minus one on each index.
        return viewModel.getGames().getValue().get(GAME - 1).getSections().get(section - 1).getLevelsList();
    }

    private void setActiveField(TextView field) {
        activeField = field;
        // Only the active field is shaded light grey.
        binding.TVX.setBackgroundColor(field == binding.TVX ? Color.LTGRAY : Color.TRANSPARENT);
        binding.TVY.setBackgroundColor(field == binding.TVY ? Color.LTGRAY : Color.TRANSPARENT);
    }

    private void type(String key) {
        // Typing stops once the answer is right or both attempts are spent, so a revealed answer
        // stays in place.
        if (gameState.isAnsweredCorrectly() || gameState.getAttempt() >= 2) return;
        activeField.setText(activeField.getText() + key);
        // Replaces the red or green left by a previous check with the question's text colour.
        activeField.setTextColor(binding.TVQuestion.getCurrentTextColor());
    }

    private void validate() {
        // Once answered correctly, the check button acts as the next button.
        if (gameState.isAnsweredCorrectly()) {
            next();
            return;
        }
        if (section == 2 || section == 4 || section == 6) {
            try {
                // Coordinate sections put the typed numbers in the selected dot as axis values,
                // where the point checkers read them; an empty field or one that is not a whole
                // number returns before an attempt is counted.
                gameState.getSelectedDot().moveTo(new Coordinate(Integer.parseInt(binding.TVX.getText().toString()),
                        Integer.parseInt(binding.TVY.getText().toString())));
            } catch (NumberFormatException e) {
                return;
            }
        } else if (section == 8 || section == 10) {
            if (binding.TVValue.getText().length() == 0) return;
            // Value sections hand over the raw text, which GameState parses, π included.
            gameState.setTypedValue(binding.TVValue.getText().toString());
        } else if (gameState.getSelectedDot().getPreviousCoordinates().size() < 2) {
            return;
        }
        // The attempt is counted before the check, so the checkers see 1 on the first try and 2 on
        // the second.
        gameState.setAttempt(gameState.getAttempt() + 1);
        ValidatedAnswer answer = new AnswerController().getAnswer(gameState, section, level);

        int right = ContextCompat.getColor(getContext(), R.color.LightGreen);
        int wrong = ContextCompat.getColor(getContext(), R.color.FalseRed);
        // The x and y flags colour the coordinate fields, and the overall flag colours the value
        // field.
        binding.TVX.setTextColor(answer.isXCorrect() ? right : wrong);
        binding.TVY.setTextColor(answer.isYCorrect() ? right : wrong);
        binding.TVValue.setTextColor(answer.isAnswerCorrect() ? right : wrong);
        // A wrong first try greys the first star, a wrong second try the second.
        if (answer.isAnswerCorrect()) {
            binding.IBTNValidate.setImageResource(R.drawable.greenforward);
            CommonUtils.animations(binding.animationView, getActivity(), true);
            onSuccess();
        } else {
            (gameState.getAttempt() == 1 ? binding.IVFirstStar : binding.IVSecondStar).setImageResource(R.drawable.star3);
            binding.IBTNValidate.setImageResource(R.drawable.cross);
            // The second miss ends the question: the check button is disabled and the restart icon
            // changes to the reload one.
            if (gameState.getAttempt() >= 2) {
                binding.IBTNValidate.setEnabled(false);
                binding.IVRestart.setImageResource(R.drawable.ic_reload_level);
                // Even sections put the correct coordinates in the fields; sections 8 and 10 put
                // the correct value in the value field.
                if (answer.getCorrectAnswer() != null && section % 2 == 0) {
                    binding.TVX.setText(String.valueOf(answer.getCorrectAnswer().getX()));
                    binding.TVY.setText(String.valueOf(answer.getCorrectAnswer().getY()));
                }
                if (answer.getCorrectValue() != null && (section == 8 || section == 10)) {
                    binding.TVValue.setText(answer.getCorrectValue());
                }
            }
            if (section == 7) {
                // the figure is drawn again from the centre of symmetry
                gameState.setSelectedDot(new Dot(gameState.getSymmetryPoint()));
            }
        }
        // Redraws the grid with the updated state.
        canvas.invalidate();
    }

    private void onSuccess() {
        if (viewModel.getTeacherTestGame()) return;
        if (viewModel.getExercisesAssignment()) {
            // Adds a timestamp to this user's entries, writes the assignment over the stored copy
            // with the same id and sets the pending flag for onPause.
            ArrayList<Assignmentsdata> allAssignments = (ArrayList<Assignmentsdata>) CommonKeyValueStore.getListObject(Constants.assignments, Assignmentsdata.class);
            Assignmentsdata assignment = viewModel.getAssignmentData().getValue();
            Map<String, List<String>> progressList = assignment.getProgressList() == null ? new HashMap<>() : assignment.getProgressList();
            if (progressList.get(CommonKeyValueStore.getUsername()) == null) {
                progressList.put(CommonKeyValueStore.getUsername(), new ArrayList<>());
            }
            progressList.get(CommonKeyValueStore.getUsername()).add(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            assignment.setProgressList(progressList);
            for (int index = 0; index < allAssignments.size(); index++) {
                if (allAssignments.get(index).getAssignmentId().equals(assignment.getAssignmentId())) {
                    allAssignments.set(index, assignment);
                }
            }
            CommonKeyValueStore.putBoolean("assignmentDone", true);
            CommonKeyValueStore.putListObject(Constants.assignments, allAssignments);
            // Once the entries reach the number of exercises, the assignment is stored and the
            // screen closes.
            if (progressList.get(CommonKeyValueStore.getUsername()).size() == assignment.getNumber_of_exercises()) {
                viewModel.storeUserExerciseData(assignment);
                Navigation.findNavController(getView()).navigateUp();
            }
        } else {
            viewModel.storeUserProgress(GAME, section, level, viewModel.getUsername());
            // Outside assignments, a review is requested at every 40th successful trial, such as
            // 40 and 80, while getReview is false.
            if (viewModel.getSuccessfulTrials() > 0 && viewModel.getSuccessfulTrials() % 40 == 0 && !CommonKeyValueStore.getReview())
                new Review(getActivity(), getActivity()).getReviewInfo();
        }
    }

    /** After a success or the last attempt: a new question, of the next level once this one's trials are done. */
    private void next() {
        if (viewModel.getTeacherTestGame()) {
            getActivity().onBackPressed();
            return;
        }
        // Until the question is answered or both attempts are used, next only shows a short
        // message.
        if (!gameState.isAnsweredCorrectly() && gameState.getAttempt() < 2) {
            Toast.makeText(getContext(), R.string.geometry_complete_first, Toast.LENGTH_SHORT).show();
            return;
        }
        if (gameState.isAnsweredCorrectly() && !viewModel.getExercisesAssignment() && viewModel.getGames().getValue() != null) {
            List<Game.Section.Level> levels = currentLevels();
            // The level advances once its successful trials reach its trial count, wrapping from
            // the last level back to 1: with three levels, level 3 leads to level 1.
            if (levels.get(level - 1).getTrials() <= levels.get(level - 1).getSuccessfulTrials()) {
                level = level >= levels.size() ? 1 : level + 1;
                viewModel.setLevel(level);
            }
        }
        newQuestion();
    }

    private void newQuestion() {
        // Replacing the state and handing it to the canvas in one step keeps both on the same
        // question.
        gameState = newGameState();
        canvas.setGameState(gameState);
        binding.IBTNValidate.setEnabled(true);
        binding.IBTNValidate.setImageResource(R.drawable.check);
        binding.IVRestart.setImageResource(R.drawable.restart);
        binding.IVFirstStar.setImageResource(R.drawable.star2);
        binding.IVSecondStar.setImageResource(R.drawable.star2);
        binding.TVX.setText("");
        binding.TVY.setText("");
        binding.TVValue.setText("");
        boolean coordinates = section == 2 || section == 4 || section == 6;
        boolean value = section == 8 || section == 10;
        binding.LLCoordinate.setVisibility(coordinates ? View.VISIBLE : View.GONE);
        binding.TVValue.setVisibility(value ? View.VISIBLE : View.GONE);
        binding.LLButtons.setVisibility(coordinates || value ? View.VISIBLE : View.GONE);
        // The decimal point shows only in value sections, the minus key never shows, and π only
        // when a circle's value is asked.
        binding.BTNDot.setVisibility(value ? View.VISIBLE : View.GONE);
        binding.BTNMinus.setVisibility(View.GONE);
        binding.BTNPi.setVisibility(value && gameState.getShapeType() == ShapeType.CIRCLE ? View.VISIBLE : View.GONE);
        // Typing goes to the value field in value sections and to x otherwise.
        setActiveField(value ? binding.TVValue : binding.TVX);
        binding.TVQuestion.setText(question());
        updateProgress();
    }

    private String number(double value) {
        // Arabic-numeral mode swaps each digit 0-9 after formatting, so a π suffix and the decimal
        // point stay as they are.
        String text = gameState.formatValue(value);
        if (Boolean.TRUE.equals(viewModel.getArabicNumeral().getValue())) {
            for (int digit = 0; digit <= 9; digit++) {
                text = text.replace(String.valueOf(digit), CommonUtils.convertToArabic(digit));
            }
        }
        return text;
    }

    private String question() {
        switch (section) {
            case 1:
                Coordinate target = gameState.getTargetDot().getCoordinate();
                // The target is a grid point; multiplied by the scale it gives the axis values
                // asked for: grid (4, 3) with scale 2 is asked as (8, 6).
                return getString(R.string.geometry_q_find_point, number(target.getX() * gameState.getXScale()), number(target.getY() * gameState.getYScale()));
            case 2:
                return getString(R.string.geometry_q_find_coordinates);
            case 3:
                return getString(R.string.geometry_q_line_point);
            case 4:
                return getString(R.string.geometry_q_line_coordinates);
            case 5:
                return getString(R.string.geometry_q_point_point);
            case 6:
                return getString(R.string.geometry_q_point_coordinates);
            case 7:
                return getString(R.string.geometry_q_point_figure);
            case 8:
                return getString(R.string.geometry_q_perimeter);
            case 10:
                return getString(R.string.geometry_q_area);
            // Sections 9 and 11 name the shape and the value to reach.
            default:
                ShapeType type = gameState.getShapeType();
                int shape = type == ShapeType.RECTANGLE ? R.string.geometry_rectangle : type == ShapeType.CIRCLE ? R.string.geometry_circle
                        : type == ShapeType.TRIANGLE ? R.string.geometry_triangle
                        : type == ShapeType.PARALLELOGRAM ? R.string.geometry_parallelogram : R.string.geometry_trapezoid;
                return getString(section == 9 ? R.string.geometry_q_perimeter_complete : R.string.geometry_q_area_complete,
                        getString(shape), number(gameState.getValue()));
        }
    }

    private int between(int min, int max) {
        // Both ends are included: between(1, 2) returns 1 or 2.
        return min + random.nextInt(max - min + 1);
    }

    /** A grid point other than centre whose image through centre lies on the grid. */
    private Coordinate imagePoint(Coordinate centre) {
        Coordinate point;
        do {
            // Each axis is limited so that 2 × centre − point stays within 0..10: centre (3, 6)
            // allows x 0..6 and y 2..10; the centre itself is drawn again, being its own image.
            point = new Coordinate(between(Math.max(0, 2 * centre.getX() - 10), Math.min(10, 2 * centre.getX())),
                    between(Math.max(0, 2 * centre.getY() - 10), Math.min(10, 2 * centre.getY())));
        } while (point.getX() == centre.getX() && point.getY() == centre.getY());
        return point;
    }

    private static LineFigure path(Coordinate... points) {
        // A path through n points has n − 1 lines, so the capacity fits exactly.
        LineFigure figure = new LineFigure(points.length - 1);
        for (int i = 1; i < points.length; i++) {
            figure.addLine(new Line(points[i - 1], points[i]));
        }
        return figure;
    }

    /**
     * The question of the section and level. Find a point / the coordinates: axis steps of 1, 2
     * or 5. Line symmetry: level 1 mirrors in x = 5 or y = 5, higher levels in a diagonal. Point
     * symmetry: centre (5, 5) at level 1, another centre higher up. Perimeter: rectangle, right
     * triangle, circle. Perimeter, complete: rectangle, circle, right triangle. Area and area,
     * complete: rectangle, triangle, then a four-corner shape.
     */
    private GameState newGameState() {
        GameState state = new GameState(section, level);
        Singleton singleton = Singleton.getInstance();
        singleton.setXCoordinate(-1);
        singleton.setYCoordinate(-1);
        // The lower-left corner of the figures sits at 1 or 2 on each axis, leaving room for the
        // sides within the grid's 10.
        int x0 = between(1, 2), y0 = between(1, 2);
        // In sections 8 and 10 the figure is shown whole; in 9 and 11 its free part starts
        // collapsed for the player to place.
        boolean given = section == 8 || section == 10;
        if (section <= 2) {
            // Level 1 steps by 1, level 2 by 2, level 3 and above by 5.
            int scale = level == 1 ? 1 : level == 2 ? 2 : 5;
            state.setScale(scale, scale);
            state.setTargetDot(new Dot(new Coordinate(between(1, 10), between(1, 10))));
        } else if (section <= 4) {
            int randomNum = random.nextInt(2);
            // The Singleton keeps the mirror choice: 0 for x = 5 or the line y = x, 1 for y = 5 or
            // the line x + y = 10.
            singleton.setRandomNum(randomNum);
            Coordinate target;
            boolean onLine;
            do {
                target = new Coordinate(between(0, 10), between(0, 10));
                int onAxis = randomNum == 0 ? target.getX() : target.getY();
                // Points on the mirror line are drawn again, since their image would be
                // themselves.
                onLine = level == 1 ? onAxis == 5 : randomNum == 0 ? target.getX() == target.getY() : target.getX() + target.getY() == 10;
            } while (onLine);
            state.setTargetDot(new Dot(target));
        } else if (section <= 7) {
            // Above level 1 the centre lies at 3..7 on each axis, so every image range keeps room.
            Coordinate centre = level == 1 ? new Coordinate(5, 5) : new Coordinate(between(3, 7), between(3, 7));
            state.setSymmetryPoint(centre);
            if (section == 7) {
                Coordinate first = imagePoint(centre), second, third;
                // Draws again until the second corner differs from the first and the third from
                // the second; the third may still equal the first.
                do {
                    second = imagePoint(centre);
                    third = imagePoint(centre);
                } while ((second.getX() == first.getX() && second.getY() == first.getY()) || (third.getX() == second.getX() && third.getY() == second.getY()));
                state.setSymmetryFigure(path(first, second, third));
                // The figure is drawn from the centre of symmetry.
                state.setSelectedDot(new Dot(centre));
            } else {
                state.setTargetDot(new Dot(imagePoint(centre)));
            }
        } else if (level == 1) {
            int width = between(2, 5), height = between(2, 5);
            Coordinate topLeft = new Coordinate(x0, y0 + height), topRight = new Coordinate(x0 + width, y0 + height);
            Coordinate bottomLeft = new Coordinate(x0, y0), bottomRight = new Coordinate(x0 + width, y0);
            // In sections 9 and 11 the top edge lies on the bottom one and the dot starts at
            // bottom-right, so the player lifts it.
            state.setRectangle(given ? new Rectangle(topLeft, topRight, bottomLeft, bottomRight) : new Rectangle(bottomLeft, bottomRight, bottomLeft, bottomRight));
            state.setSelectedDot(new Dot(given ? topRight : bottomRight));
            // Width 3 and height 4 ask for perimeter 14 in sections 8 and 9 and area 12 in
            // sections 10 and 11.
            state.setValue(section <= 9 ? 2 * (width + height) : width * height);
            state.setLineFigureCorrectAnswer(path(topLeft, topRight));
        } else if (section == 8 && level == 3 || section == 9 && level == 2) {
            Coordinate centre = new Coordinate(5, 5), end = new Coordinate(5 + between(1, 4), 5);
            state.setCircle(new Circle(centre, given ? end.getX() - 5 : 0));
            state.setSelectedDot(new Dot(given ? end : centre));
            // The radius runs 1..4 along x from (5, 5); radius 3 sets the value to 6π, about
            // 18.85.
            state.setValue(2 * Math.PI * (end.getX() - 5));
            state.setLineFigureCorrectAnswer(path(centre, end));
        } else if (section <= 9 || level == 2) {
            // Perimeter sections take a triple so the hypotenuse is whole; area sections take legs
            // of 2..6 and need no hypotenuse.
            int[] sides = section <= 9 ? TRIPLES[random.nextInt(TRIPLES.length)] : new int[]{between(2, 6), between(2, 6)};
            // The right angle is at first, with sides[1] up the y axis to second and sides[0]
            // along x to third.
            Coordinate first = new Coordinate(x0, y0), second = new Coordinate(x0, y0 + sides[1]), third = new Coordinate(x0 + sides[0], y0);
            state.setTriangle(new Triangle(first, given ? second : first, third));
            state.setSelectedDot(new Dot(given ? second : first));
            // Legs 3 and 4 give perimeter 12; legs 3 and 5 give area 7.5.
            state.setValue(section <= 9 ? sides[0] + sides[1] + sides[2] : sides[0] * sides[1] / 2.0);
            state.setLineFigureCorrectAnswer(path(first, second, third));
        } else {
            // Only a shown figure may be a kite; the completing section uses the two types whose
            // bottom corners hasShapeType judges.
            ShapeType[] types = given ? new ShapeType[]{ShapeType.KITE, ShapeType.PARALLELOGRAM, ShapeType.TRAPEZOID}
                    : new ShapeType[]{ShapeType.PARALLELOGRAM, ShapeType.TRAPEZOID};
            ShapeType type = types[random.nextInt(types.length)];
            int base = between(3, 5), height = between(2, 5), shift = between(1, 2);
            Coordinate topLeft, topRight, bottomLeft, bottomRight;
            if (type == ShapeType.KITE) {
                int halfWidth = between(2, 4);
                // The kite's corners are its top, right, bottom and left points around (5, 5),
                // with the side points level with the centre.
                topLeft = new Coordinate(5, 5 + between(1, 3));
                topRight = new Coordinate(5 + halfWidth, 5);
                bottomRight = new Coordinate(5, 5 - between(2, 4));
                bottomLeft = new Coordinate(5 - halfWidth, 5);
            } else {
                // A trapezoid's top is 1 to base − 1 shorter than its base: base 4 gives a top of
                // 1, 2 or 3.
                int top = type == ShapeType.PARALLELOGRAM ? base : base - between(1, base - 1);
                bottomLeft = new Coordinate(x0, y0);
                bottomRight = new Coordinate(x0 + base, y0);
                topLeft = new Coordinate(x0 + shift, y0 + height);
                topRight = new Coordinate(x0 + shift + top, y0 + height);
            }
            ShapeFourCorners shape = new ShapeFourCorners(type, topLeft, topRight, given ? bottomLeft : topLeft, given ? bottomRight : topLeft);
            // The value is the full shape's area at scale 1: base 4, top 2 and height 3 give 9.
            state.setValue(new ShapeFourCorners(type, topLeft, topRight, bottomLeft, bottomRight).calculateArea(1, 1, level, section));
            Dot dot = new Dot(given ? bottomLeft : topLeft);
            // For a shown shape the dot's path already holds both bottom corners, bottom-right
            // last; in section 11 the player places bottom-left and then bottom-right from the
            // top-left start.
            if (given) {
                dot.moveTo(bottomRight);
            }
            state.setShapeFourCorners(shape);
            state.setSelectedDot(dot);
            state.setLineFigureCorrectAnswer(path(bottomLeft, bottomRight));
        }
        return state;
    }
}
