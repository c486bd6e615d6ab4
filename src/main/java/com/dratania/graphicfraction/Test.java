/*
 * Runs a full-screen setup screen where two spinners pick a level and sublevel, and three switches
 * set the static UIMode, Numerals and Color flags; CustomGridLevel_62 reads UIMode for gray cells.
 * The start button maps the level spinner's position to a level fragment. For the first three
 * levels it also checks the sublevel against that level's count. It then shows the fragment over
 * this screen through open, which first marks the activity's view model as a teacher test at the
 * chosen sublevel. Level and sublevel are reset to 0 each time the activity is created.
 */
package com.dratania.graphicfraction;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalnotor.graphicFraction.R;

public class Test extends AppCompatActivity {

    ImageView ProgressBar;
    /**
     * Stays 0 when the platform has no status_bar_height dimension.
     */
    int statusBarHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature and flags are set before super.onCreate and setContentView, since
        // requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        // Looks up the platform status bar height by name. An id of 0 means no such resource, and
        // statusBarHeight then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if(resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        ProgressBar = (ImageView)findViewById(R.id.progressbar);
        ProgressBar.getLayoutParams().height=statusBarHeight;

        // Level and sublevel start at 0 on each creation, matching the spinners' first items
        // before any selection arrives.
        Level=0;
        sublevel=0;


        Switch switchNumerals=(Switch)findViewById(R.id.switch2);
        Switch ui=(Switch)findViewById(R.id.switch1);
        Switch color=(Switch)findViewById(R.id.switch3);

        Spinner Level_select = (Spinner)findViewById(R.id.spinner);
        Spinner sub_Level_Select = (Spinner)findViewById(R.id.spinner2);

        Button start=(Button)findViewById(R.id.button);
        // The level spinner lists R.array.Activity and the sublevel spinner lists R.array.Level;
        // the start button uses their positions, not their text.
        ArrayAdapter<CharSequence> regionAdapter = ArrayAdapter.createFromResource(this,R.array.Activity,android.R.layout.simple_spinner_item);
        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Level_select.setAdapter(regionAdapter);


        ArrayAdapter<CharSequence> playerAdapter = ArrayAdapter.createFromResource(this,R.array.Level,android.R.layout.simple_spinner_item);
        playerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sub_Level_Select.setAdapter(playerAdapter);


        // Each switch is set from its static flag before its listener is attached, so this
        // setChecked does not run the listener.
        if(UIMode==1)
        {
            ui.setChecked(true);
        }
        else
        {
            ui.setChecked(false);
        }

        // Checked means 1 and unchecked 0. The value is static, so it outlasts this activity and
        // is read by CustomGridLevel_62.
        ui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(b)
            {
                UIMode = 1;
            }
            else
            {
                UIMode = 0;
            }
            Log.e("UIMode",""+UIMode);
        }
        });



        if(Numerals==1)
        {
            switchNumerals.setChecked(true);
        }
        else
        {
            switchNumerals.setChecked(false);
        }

        // Same 1 or 0 scheme, applied to the numerals flag.
        switchNumerals.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    Numerals = 1;
                }
                else
                {
                    Numerals = 0;
                }
                Log.e("SwitchNumerals",""+Numerals);
            }
        });



        if(Color==1)
        {
            color.setChecked(true);
        }
        else
        {
            color.setChecked(false);
        }

        // Same 1 or 0 scheme, applied to the color flag.
        color.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b)
                {
                    Color = 1;
                }
                else
                {
                    Color = 0;
                }
                Log.e("SwitchColor",""+Color);
            }
        });



        Level_select
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {

                        Log.e("Level",""+position);
                        // Level is the spinner position in R.array.Activity. The start button maps
                        // positions 0 to 8 onto the level screens.
                        Level = position;
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                        Log.e("","nothing selected");

                    }

                });

        sub_Level_Select
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        Log.e("Sub_Level"," "+position);
                        // sublevel is static; open passes it to the view model as the level.
                        sublevel = position;
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });




        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Levels 0 to 2 check sublevel against their level counts of 6, 4 and 5, and show
                // a toast instead of opening when it is too high. For example, Level 1 with
                // sublevel 4 only shows the toast.
                if (Level == 0)
                {
                    if (sublevel < 6)

                    {
                        open(new Level_1());
                    }

                    else
                        {
                        Toast.makeText(getApplicationContext(),"graphic fraction has only 6 levels", Toast.LENGTH_SHORT).show();
                    }
                }

                else if(Level == 1)
                {


                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    if (sublevel < 4)

                    {
                        open(new Level_2());
                    }

                    else
                        {
                        Toast.makeText(getApplicationContext(),"Value of a graphic fraction has only 4 levels", Toast.LENGTH_SHORT).show();
                    }



                }

                else if(Level == 2)
                {


                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    if (sublevel < 5)

                    {
                        open(new Level_3());
                    }

                    else
                        {
                        Toast.makeText(getApplicationContext(),"Make a fraction has only 5 levels", Toast.LENGTH_SHORT).show();
                    }



                }

                else if(Level == 3)
                {
                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    // From here on no sublevel check is made, and the chosen sublevel goes to the
                    // view model unchanged.
                    open(new Level_4());
                }

                else if(Level == 4)
                {
                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    open(new Level_41());
                }

                else if(Level == 5)
                {
                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    open(new Level_5());
                }

                else if(Level == 6)
                {
                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    open(new Level_51());
                }

                else if(Level == 7)
                {
                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    open(new Level_6());
                }

                else if(Level == 8)
                {
                    Log.e("Start","Level " +Level +"  Sub-Level "+ sublevel);

                    // A Level above 8 matches no branch, so the button then does nothing.
                    open(new Level_62());
                }


            }
        });



    }

    /**
     * Shows the chosen level over this screen at the chosen sublevel, as a teacher's test game: no
     * progress is stored and Next comes back here.
     */
    private void open(Fragment level) {
        // ViewModelProviders.of(this) scopes the model to this activity, so a fragment asking the
        // activity for the same class gets this instance with the values set below.
        GraphicFractionViewModel viewModel = ViewModelProviders.of(this).get(GraphicFractionViewModel.class);
        viewModel.setTeacherTestGame(true);
        viewModel.setExercisesAssignment(false);
        viewModel.setLevel(sublevel);
        // Replacing the window content and adding the change to the back stack lets Back remove
        // the level and show this screen again.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, level).addToBackStack(null).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the immersive flags again on each resume; unlike onCreate, this leaves out
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Static, unlike Level, so it is shared across instances of this activity; onCreate still
     * resets it to 0.
     */
    public static int sublevel;
    int Level;
    /**
     * Static flags, each 0 or 1, that keep their switch states for the life of the process;
     * onCreate does not reset them.
     */
    public static int UIMode = 0;
    public static int Numerals = 0;
    public static int Color = 0;

}
