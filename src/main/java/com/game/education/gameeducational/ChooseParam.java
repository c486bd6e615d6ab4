/*
 * Screen where the player sets up a number-line game: three spinners pick the game type, the
 * number mode and the arrow mode, and text fields give range, grades, step size and the share of
 * the screen the line may use. On Play, the fields are parsed into the shared NumberLine instance,
 * then a chain of checks runs in a fixed order and the first one that fails shows a dialog instead
 * of starting the game. If every check passes, the chosen game activity is started with that
 * NumberLine as the "class" extra.
 */
package com.game.education.gameeducational;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class ChooseParam extends AppCompatActivity {

    /**
     * Game type; its position picks the activity in the click handler, so the order of its items
     * must match the switch cases.
     */
    Spinner dropdown;
    /**
     * One instance is reused by every Play click, so values set on an earlier or failed attempt
     * stay until they are overwritten.
     */
    NumberLine nb = new NumberLine();
    Spinner mode;
    /**
     * Position 0 shows the step-size row and makes step size a required, parsed field; any other
     * position hides it.
     */
    Spinner arrowMode;
    //to know how much of the screen is used for the number line
    int widthLayout=0;
    //to know how much of the screen is used for anything except the number line
    int differenceWidth=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_param);
        getSupportActionBar().hide();
        dropdown = findViewById(R.id.spinner1);
        String[] items = new String[]{"Find Number On The Line", "Addition and Subtraction","Comparison"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
        dropdown.setAdapter(adapter);

        mode = findViewById(R.id.spinnerMode);
        String[] mod=new String[]{"Number to Number","Number to addition","Addition to Addition"};
        ArrayAdapter<String> a = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,mod);
        mode.setAdapter(a);

        arrowMode = findViewById(R.id.arrowMode);
        String[] arr=new String[]{"Mode1","Mode2"};
        ArrayAdapter<String> arrmode = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,arr);
        arrowMode.setAdapter(arrmode);

        EditText stepSize=findViewById(R.id.stepSize);
        LinearLayout step=findViewById(R.id.step);


        // Stores the chosen arrow mode in nb right away, so the click handler can read it later
        // with getModeArrow.
        arrowMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,int i, long rowId) {
                nb.setModeArrow(i);
                if(i==0){
                    step.setVisibility(View.VISIBLE);
                }else
                if(step.getVisibility()==View.VISIBLE){
                    step.setVisibility(View.GONE);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        EditText maxRange=(EditText)findViewById(R.id.maxRange);
        EditText minRange=(EditText)findViewById(R.id.minRange);
        EditText majorGrade=(EditText)findViewById(R.id.majorGrade);
        EditText minorGrade=(EditText)findViewById(R.id.minorGrade);
        EditText pourc=(EditText)findViewById(R.id.pourc);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String s=dropdown.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
            Button play =(Button) findViewById(R.id.play);
        // Parses the inputs, sizes the line, picks the target game, validates and either starts
        // the game or shows a dialog.
        play.setOnClickListener(new View.OnClickListener(){


            public void onClick(View view) {
                // layoutWidth is the longer screen side times the fraction in pourc, e.g. 2340 x
                // 1080 px with pourc 0.8 gives 2340 * 0.8 = 1872 px; on a square screen neither
                // branch runs, pourc is never parsed and layoutWidth stays 0.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                 int h = displayMetrics.heightPixels;
                 int w = displayMetrics.widthPixels;
                 int layoutWidth=0;
                 try {
                 if(h>w)
                    layoutWidth=(int) (h * Double.parseDouble(pourc.getText().toString()));
                 if(w>h)
                     layoutWidth=(int) (w * Double.parseDouble(pourc.getText().toString()));
                     // Any empty or non-numeric field makes the parse calls throw
                     // NumberFormatException, which shows a dialog and stops here.
                     if(nb.getModeArrow()==0)
                         nb.setStepSize(Float.parseFloat(stepSize.getText().toString()));
                     // nb is updated one setter at a time, so a parse failure partway leaves the
                     // earlier setters from this click applied.
                     nb.setMajorGrade(Float.parseFloat(String.valueOf(majorGrade.getText())));
                     nb.setMaxRange(Float.parseFloat(String.valueOf(maxRange.getText())));
                     // Minor grade is stored as the number of minor steps per major step, e.g.
                     // major 10 and minor 2 give 5, while setMinor keeps the raw minor value.
                     nb.setMinorGrade(Float.parseFloat(majorGrade.getText().toString())/Float.parseFloat(minorGrade.getText().toString()));
                     nb.setMinor(Float.parseFloat(minorGrade.getText().toString()));
                     nb.setFraction("N");
                     nb.setOpsign("N");
                     nb.setVisibArrow("Y");
                     nb.setMinRange(Float.parseFloat(String.valueOf(minRange.getText())));
                 } catch (NumberFormatException e) {
                     AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                     builder.setMessage("please fill every field with a number");
                     builder.setPositiveButton("Ok", null);
                     builder.create().show();
                     return;
                 }
                     // Only reached when every parse above succeeded.
                     nb.setWidthla(layoutWidth);

                     //set mode to nb class
                     int p=mode.getSelectedItemPosition();
                     nb.setMode(p);
                     Intent intent=null;
                     // The dropdown holds three items, so positions 0 to 2 each select one game
                     // activity.
                     int pos=dropdown.getSelectedItemPosition();

                     switch (pos){
                         case 0:
                             intent=new Intent(ChooseParam.this,FindNumber.class);

                             break;
                         case 1:
                             intent=new Intent(ChooseParam.this,AddSub.class);

                             break;
                         case 2:
                             intent=new Intent(ChooseParam.this,comparaison.class);
                                 break;
                             default:
                                 break;
                     }
                    //number of major grade for the layout size specified in the xml resource
                    float s=getResources().getDimension(R.dimen._5sdp);
                    float d=getResources().getDisplayMetrics().density;
                    // j and k are the grade-slot and validation widths read from dimension
                    // resources and divided by density to get dp values.
                    int j=(int)(getResources().getDimension(R.dimen._20sdp)  / getResources().getDisplayMetrics().density);
                   //high layout for validation
                    int  k =(int) (getResources().getDimension(R.dimen._300sdp)  / getResources().getDisplayMetrics().density);

                    //number of possible major grade for the device
                    int nb1 = (int)(layoutWidth/convertDpToPx(j,ChooseParam.this));
                    // nb2 counts major ticks including both ends, e.g. range 0 to 100 with major
                    // 10 gives 100 / 10 + 1 = 11.
                    int nb2 = (int) ((nb.getMaxRange()-nb.getMinRange())/nb.getMajorGrade())+1;
                    // Total grade count is ratio * nb2 - 1; with ratio 5 and nb2 11 this is 5 * 11
                    // - 1 = 54.
                    nb.setngrades((int)((nb.getMinorGrade()-1)*nb2+nb2)-1);

                    // Checks run in this order and only the first failing one is reported; Find
                    // Number needs either the max or the min to be 0.
                    if(nb.getMaxRange()!=0 && nb.getMinRange()!=0 && dropdown.getSelectedItemPosition()==0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                        builder.setMessage("for the 'find number' activity you must enter a 0 max number or 0 min number or choose another type of game");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else if(nb.getModeArrow()==0 && (Float.parseFloat(minorGrade.getText().toString()))/nb.getStepSize()%1!=0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                        builder.setMessage("minor grade must divide stepSize");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else if(nb.getMaxRange()<=nb.getMinRange()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                        builder.setMessage("max range should be > min range");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else if(Double.parseDouble(majorGrade.getText().toString())%Double.parseDouble(minorGrade.getText().toString())!=0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                        builder.setMessage("major grade should divide mminor grade");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else if(Double.parseDouble(majorGrade.getText().toString())<=Double.parseDouble(minorGrade.getText().toString())){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                        builder.setMessage("major grade should be > minor grade");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else if((nb.getngrades())*j>k){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChooseParam.this);
                        builder.setMessage("u should shoose a minor grade value to fit with ur screen size");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }else {
                        // Reached only after all checks pass, so the started game receives nb with
                        // every field from this click set.
                        intent.putExtra("class",nb);
                        startActivity(intent);
                    }
                }
        });
    }
    /**
     * Scales dp by the density of this activity's display metrics, e.g. 20 dp at density 2.0 gives
     * 40 px.
     */
    float convertDpToPx(float dp, Context context){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }
}
