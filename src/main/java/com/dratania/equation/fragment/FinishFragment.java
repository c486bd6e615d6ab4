package com.dratania.equation.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dratania.equation.R;
import com.dratania.equation.activity.MainActivity;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.util.SharedPreferenceUtil;

/**
 * Shows up when the user has completed an equation or has failed it.
 * This dialog is not cancelable; it is left by clicking {@link #nextEquation},
 * {@link #repeatEquation} or {@link #mainMenu}.
 * The key of the current equation stack is read from the activity's intent into
 * {@link #stackToPlayWith}. If the user clicks {@link #repeatEquation}, the stack is reduced
 * to its last equation before the activity is finished.
 */
public class FinishFragment extends AppCompatDialogFragment {

    public static final String SOURCE = "ActivitySource";
    public static final String SUCCESSFUL_STATE = "IsSuccessfull";

    private String stackToPlayWith;
    private Button nextEquation;
    private Button repeatEquation;
    private Button mainMenu;

    private TextView mainFinishText;
    private ImageView finishImage;
    private TextView finishMessage;
    private TextView equationSolution;
    private boolean isSuccessful;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here rather than in onCreateView because onCreateDialog runs first, and
        // initializeDialog needs both fields.
        stackToPlayWith = getActivity().getIntent().getStringExtra(SOURCE);
        // A missing extra counts as success, so the solution is shown unless the caller passes
        // false.
        isSuccessful = getActivity().getIntent().getBooleanExtra(SUCCESSFUL_STATE, true);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_finish, container, false);
        initializeDialog(inflatedView);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextEquation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        repeatEquation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored stack is cut to its last equation before the activity is finished.
                SharedPreferenceUtil.repeatEquation(stackToPlayWith);
                dismissDialog();
            }
        });

        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this activity or dismissing the dialog.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
    }

    /**
     * Finishing the host activity also removes the dialog, so the dialog is dismissed on its own
     * only when the fragment is detached.
     */
    private void dismissDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getActivity().finish();
        } else {
            getDialog().dismiss();
        }
    }

    /**
     * Binds the views, makes the dialog non-cancelable with a transparent window background,
     * and shows either the failure message or the solved equation.
     */
    private void initializeDialog(View inflatedView) {
        nextEquation = (Button) inflatedView.findViewById(R.id.nextButton);
        repeatEquation = (Button) inflatedView.findViewById(R.id.repeatEquation);
        mainMenu = (Button) inflatedView.findViewById(R.id.mainMenuButton);
        mainFinishText = (TextView) inflatedView.findViewById(R.id.congratulationText);
        finishMessage = (TextView) inflatedView.findViewById(R.id.congratulationMessage);
        finishImage = (ImageView) inflatedView.findViewById(R.id.finishImage);
        equationSolution = (TextView) inflatedView.findViewById(R.id.equationSolutionTextView);

        // Back presses and touches outside are ignored, so only the three buttons close the
        // dialog.
        setCancelable(false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // If the user did not solve the equation.
        if (!isSuccessful) {
            // After a failure only repeating or going to the main menu is possible.
            nextEquation.setEnabled(false);
            finishImage.setImageResource(R.drawable.ic_fail);
            mainFinishText.setText(getResources().getString(R.string.failText));
            finishMessage.setVisibility(View.VISIBLE);
            equationSolution.setVisibility(View.GONE);
            finishMessage.setText(getResources().getString(R.string.failMessage));
        } else {
            equationSolution.setVisibility(View.VISIBLE);
            finishMessage.setVisibility(View.GONE);
            // Requires a non-empty stored stack. peek gives the first element, while
            // repeatEquation keeps the last one.
            equationSolution.setText(SharedPreferenceUtil.loadStack(stackToPlayWith).peek().getEquation());
        }
    }
}
