/*
 * Turns one row of the bundled level.xls workbook into a NumberLine and opens a game screen for it
 * when the play button is tapped. The group spinner picks the sheet and the act_level field picks
 * the row. Each column of that row feeds one NumberLine setter, and the range cells may hold an
 * expression in n that is resolved against a random factor read from the same row. The screen
 * width and a count of grade marks are then added, and an intent chosen by group carries the
 * NumberLine and the day-mode, colour and loadingbar settings, while the reload setting goes into
 * an AppConfig held by MainApplication.
 */
package com.game.education.gameeducational;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.game.education.gameeducational.application.MainApplication;
import com.game.education.gameeducational.config.AppConfig;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class Trial extends AppCompatActivity {
    /**
     * Rebuilt on every play tap, and each tap adds at most one NumberLine to it.
     */
    ArrayList<NumberLine> array;
    EditText lvl_num;
    /**
     * Its checked state becomes the NumberLine's Arabic mode flag, 1 when on and 0 when off.
     */
    Switch mode;
    /**
     * Lists the groups 1 to 5; the chosen entry selects both the workbook sheet and the screen
     * that is launched.
     */
    Spinner group;

    /**
     * Shared application object; the reload setting reaches later screens through its appConfig
     * field rather than through the intent.
     */
    MainApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//to hide the status bar
        setContentView(R.layout.activity_test);

        application = (MainApplication) getApplication();


        Button bb = findViewById(R.id.play);
        lvl_num = findViewById(R.id.act_level);
        mode = findViewById(R.id.modeNumber);
        group = findViewById(R.id.groups);

        final String[] modeItems ={"western Number","eastern Number"};
        ArrayAdapter<String> adapterMode = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,modeItems);

        final String[] groups ={"1","2","3","4","5"};
        ArrayAdapter<String> adapterGroups = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,groups);
        // Its entries are the strings 1 to 5, which each tap parses back to numbers.
        group.setAdapter(adapterGroups);

        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                array = new ArrayList<NumberLine>();
                try {
                    // Turns the selected spinner entry back into its group number; since the
                    // entries are 1 to 5, the range test below passes for any selection.
                    int selectedPosition = Integer.parseInt(groups[group.getSelectedItemPosition()]);
                    if (selectedPosition < 6 && selectedPosition > 0) {

                        // The workbook is read again from the app's assets on every tap, and each
                        // group has its own sheet, with group 1 at sheet index 0.
                        InputStream ins = getAssets().open("level.xls");
                        /*  open Excel file */
                        Workbook book = Workbook.getWorkbook(ins);

                        /*  get the sheet of the selected group */
                        Sheet sheet = book.getSheet(selectedPosition - 1);
                        // rowCount bounds the level number: values above it only show a toast, and
                        // the launch further down also requires the level to be below it.
                        int rowCount = sheet.getRows();
                        EditText editText = (EditText) findViewById(R.id.loadingbar);
                        // Non-numeric text in act_level or loadingbar throws
                        // NumberFormatException, which the catch at the end only prints.
                        if (Integer.parseInt(lvl_num.getText().toString()) > rowCount) {
                            Toast toast = Toast.makeText(Trial.this, "the maximum level is: " + rowCount, Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            // The level number is used directly as the zero-based row index, so
                            // level 3 reads the fourth row of the sheet.
                            int index = Integer.parseInt(lvl_num.getText().toString());
                            NumberLine l = new NumberLine();
                            Cell operation = sheet.getCell(0, index);
                            Cell categ = sheet.getCell(1, index);
                            Cell mini = sheet.getCell(2, index);// Range
                            Cell maxi = sheet.getCell(3, index);
                            Cell major = sheet.getCell(4, index);//Grade
                            Cell minor = sheet.getCell(5, index);
                            Cell at = sheet.getCell(6, index);//Interval number visibility
                            Cell genre = sheet.getCell(7, index);//Vis Interval
                            Cell comment = sheet.getCell(8, index);
                            Cell random = sheet.getCell(10, index);//Random range
                            Cell step = sheet.getCell(9, index);//Step size
                            Cell highlight = sheet.getCell(11, index);//Highlight element
                            Cell dir = sheet.getCell(12, index);//Number line Direction
                            Cell question = sheet.getCell(13, index);//Question
                            Cell frac = sheet.getCell(14, index);//Fraction
                            // setFraction is reached only when both the question and maximum cells
                            // are filled; the launch further down checks getFraction to tell such
                            // rows apart.
                            if (!question.getContents().equals("")) {

                                l.setQMode(Integer.parseInt(question.getContents()));
                                l.setVisibArrow(genre.getContents());
                                if (!maxi.getContents().equals("")) {

                                    l.setDirection(dir.getContents());
                                    l.setFraction(frac.getContents());

                                    l.setOpsign(highlight.getContents());
                                    // Without a random cell, the min and max cells are plain
                                    // numbers; with one, they are expressions in n that are
                                    // evaluated against a random factor.
                                    if(random.getContents().trim().equals("")) {
                                        l.setMaxRange(Float.parseFloat(maxi.getContents()));
                                        l.setMinRange(Float.parseFloat(mini.getContents()));
                                    }else{
                                        Log.d("random:", "h"+random.getContents()+"h");
                                        // The random cell is stripped down to two comma-separated
                                        // integers, so " n = rand[2, 5]" becomes "2,5", giving low
                                        // 2 and max 5, and the factor is drawn uniformly from 2 to
                                        // 5 inclusive; a max below low makes nextInt throw into
                                        // the outer catch.
                                        String temp = random.getContents().replace(" n = rand[","");
                                        temp = temp.replace("]","");
                                        temp = temp.replace(" ","");
                                        String temp1[] = temp.split(",");
                                        int low = Integer.parseInt(temp1[0]);
                                        int max = Integer.parseInt(temp1[1]);
                                        int factor = new Random().nextInt((max - low)+1) + low;
                                        // Min cell of the form a n + b: min becomes a times the
                                        // factor plus b, and max becomes the max cell's
                                        // coefficient times the factor.
                                        if(mini.getContents().indexOf("n+")!=-1 || mini.getContents().indexOf("n-")!=-1){
                                            String[] s ;
                                            if(!maxi.getContents().contains("-")){
                                                // "0.5n+1" splits into 0.5 and 1, so with a max cell
                                                // of "2n" and a factor of 3, max is 6.0 and min is
                                                // 0.5*3+1 = 2.5.
                                                s = mini.getContents().replace("n+",",").split(",");

                                            }else if(mini.getContents().contains("n-")){
                                                // Replacing only the n keeps the minus sign with the
                                                // second part, so "0.5n-1" splits into 0.5 and -1
                                                // and the constant is subtracted.
                                                s = mini.getContents().replace("n",",").split(",");

                                            }else{
                                                s = mini.getContents().replace("n-",",").split(",");

                                            }
                                            float tmpOne = Float.parseFloat(s[0]);
                                            float tmpSecond = Float.parseFloat(s[1]);
                                            // dec counts the digits after the point in the float's
                                            // string form, so 0.5 gives 1 and a whole 2 ("2.0")
                                            // also gives 1; both ends are rounded to that many
                                            // places.
                                            int pow = ("" + tmpOne).indexOf('.');
                                            int dec = ("" + tmpOne).length() - pow - 1;
                                            l.setMaxRange(round ((Float.parseFloat(maxi.getContents().replace("n",""))*factor),dec));
                                            l.setMinRange(round ((tmpOne*factor)+tmpSecond,dec));
                                        }else{
                                            // Max cell without an n+ or n- term; only the "+n" and
                                            // "-n" suffix forms set the range here, and with
                                            // neither the range setters are not called.
                                            if(maxi.getContents().indexOf("n+")==-1 && maxi.getContents().indexOf("n-")==-1){
                                                if(maxi.getContents().indexOf("+n")!=-1 || maxi.getContents().indexOf("-n")!=-1){
                                                    if(maxi.getContents().indexOf("-n")== -1) {
                                                        // "+n" form: both ends shift up by the factor, so
                                                        // max "10+n", min "0+n" and a factor of 3 give 13
                                                        // and 3.
                                                        String tmp1 = maxi.getContents().replace("+n", "");
                                                        String tmp2 = mini.getContents().replace("+n", "");
                                                        float a = Float.parseFloat(tmp1);
                                                        float b = Float.parseFloat(tmp2);
                                                        int pow = ("" + a).indexOf('.');
                                                        int dec = ("" + a).length() - pow - 1;
                                                        l.setMaxRange(round(a + factor, dec));
                                                        l.setMinRange(round(b + factor,dec));
                                                    }else{
                                                        // "-n" form: the max cell loses the factor while the
                                                        // min cell gains it, so max "10-n", min "0-n" and a
                                                        // factor of 3 give 7 and 3.
                                                        String tmp1 = maxi.getContents().replace("-n", "");
                                                        String tmp2 = mini.getContents().replace("-n", "");
                                                        float a = Float.parseFloat(tmp1);
                                                        float b = Float.parseFloat(tmp2);
                                                        int pow = ("" + a).indexOf('.');
                                                        int dec = ("" + a).length() - pow - 1;
                                                        l.setMaxRange(round(a - factor, dec));
                                                        l.setMinRange(round(b + factor,dec));
                                                    }
                                                }
                                            }else {
                                                // Max cell of the form a n + b or a n - b, where the
                                                // separator depends on whether the min cell contains
                                                // a minus sign; max "2n+1", min "1n" and a factor of
                                                // 4 give a max of 9.0 and a min of 4.0.
                                                String[] s;
                                                if (mini.getContents().indexOf("-") == -1) {
                                                    s = maxi.getContents().replace("n+", ",").split(",");
                                                } else {
                                                    s = maxi.getContents().replace("n-", ",").split(",");
                                                }
                                                float tmpOne = Float.parseFloat(s[0]);
                                                float tmpSecond = Float.parseFloat(s[1]);
                                                int pow = ("" + tmpOne).indexOf('.');
                                                int dec = ("" + tmpOne).length() - pow - 1;
                                                l.setMaxRange(round(((tmpOne * factor) + tmpSecond), dec));
                                                l.setMinRange(round((Float.parseFloat(mini.getContents().replace("n", "")) * factor), dec));
                                            }
                                        }
                                    }
                                    // Groups 3, 4 and 5 map to NumberLine modes 0, 1 and 2, while
                                    // groups 1 and 2 do not call setMode.
                                    switch (selectedPosition) {
                                        case 3:
                                            l.setMode(0);
                                            break;
                                        case 4:
                                            l.setMode(1);
                                            break;
                                        case 5:
                                            l.setMode(2);
                                            break;
                                        default:
                                            break;
                                    }
                                    l.setModeArabic(mode.isChecked() ? 1 : 0);
                                    l.setMajorGrade(Float.parseFloat(major.getContents()));
                                    // dec is taken from the major grade, so a major of 1 ("1.0")
                                    // gives one place; with a minor of 4, the minor grade 0.25
                                    // rounds half up to 0.3.
                                    int pow = ("" + l.getMajorGrade()).indexOf('.');
                                    int dec = ("" + l.getMajorGrade()).length() - pow - 1;
                                    l.setMinorGrade(round(Float.parseFloat(major.getContents()) / Float.parseFloat(minor.getContents()), dec));
                                    // The raw minor cell value is stored as well, and it, not the
                                    // rounded minor grade, is the step of the grade count below.
                                    l.setMinor(Float.parseFloat(minor.getContents()));
                                    // A "#" step cell switches to arrow mode 1 and leaves the step
                                    // size unset; any other content must parse as a number.
                                    if(step.getContents().equals("#")) {
                                        l.setModeArrow(1);
                                    }else{
                                        l.setModeArrow(0);
                                        l.setStepSize(Float.parseFloat(step.getContents()));
                                    }
                                    l.setType(Integer.parseInt(operation.getContents()));
                                    l.setCategory(Integer.parseInt(categ.getContents()));
                                    // Only an exact "Y" makes the interval numbers visible; any
                                    // other text, including a lowercase y, gives 0.
                                    if (at.getContents().equals("Y")) {
                                        l.setVisib(1);
                                    } else {
                                        l.setVisib(0);
                                    }
                                    // The number line width is 95% of the longer screen side, for
                                    // example 1824 px on a 1080x1920 display, and a square display
                                    // gives 0.
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    Trial.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    int height = displayMetrics.heightPixels;
                                    int width = displayMetrics.widthPixels;
                                    if (width > height) {
                                        l.setWidthla((int)(width*0.95f));
                                    } else if (height > width) {
                                        l.setWidthla((int)(height*0.95f));
                                    } else {
                                        l.setWidthla(0);
                                    }
                                    float scaleWidth = Trial.this.getResources().getDimension(R.dimen._20sdp);
                                    float density = Trial.this.getResources().getDisplayMetrics().density;
                                    float maxSpacing = Trial.this.getResources().getDimension(R.dimen._300sdp);
                                    density = Trial.this.getResources().getDisplayMetrics().density;
                                    // count how many grades the range has
                                    float nd = l.getMinRange();
                                    // Counts the marks from min to max in steps of the minor
                                    // value, rounding each step to dec places so float drift does
                                    // not drop or add the last mark; min 0, max 2 and minor 0.5
                                    // give 0, 0.5, 1, 1.5 and 2, so k is 5. The minor must be
                                    // positive whenever min is not above max, or the loop does not
                                    // end.
                                    int k = 0;
                                    while (nd <= l.getMaxRange()) {
                                        k++;
                                        nd = round((nd + l.getMinor()), dec);
                                    }
                                    l.setngrades(k);
                                    array.add(l);
                                }
                            }
                            // Group 1 opens FindNumber and group 2 opens AddSub, while groups 3 to
                            // 5 share the comparaison screen and are told apart by the mode set
                            // above.
                            Intent nextScreen =  null;
                            switch (Integer.parseInt(groups[group.getSelectedItemPosition()])){
                                case 1 :
                                    nextScreen = new Intent(Trial.this, FindNumber.class);
                                    break;
                                case 2 :
                                    nextScreen = new Intent(Trial.this, AddSub.class);
                                    break;
                                case 3 :
                                    nextScreen = new Intent(Trial.this, comparaison.class);
                                    break;
                                case 4 :
                                    nextScreen = new Intent(Trial.this, comparaison.class);
                                    break;
                                case 5 :
                                    nextScreen = new Intent(Trial.this, comparaison.class);
                                    break;
                            }
                            // Only levels from 1 to rowCount minus one are launched; level 0,
                            // negative levels and rowCount itself get the dialog below.
                            if(Integer.parseInt(lvl_num.getText().toString())>0&& Integer.parseInt(lvl_num.getText().toString())<rowCount){
                                if(l.getFraction()!= null) {
                                    // The whole NumberLine travels in the intent under "class",
                                    // next to the day-mode and selection-colour switch states and
                                    // the raw loadingbar text.
                                    nextScreen.putExtra("class", l);
                                    Switch SwitchMode = (Switch) findViewById(R.id.modeDay);
                                    Switch ColorSwitch = (Switch) findViewById(R.id.selectioncolor);
                                    Switch ReloadSwitch = (Switch) findViewById(R.id.selectionReload);
                                    nextScreen.putExtra("mode", SwitchMode.isChecked());
                                    nextScreen.putExtra("selectioncolor", ColorSwitch.isChecked());
                                    nextScreen.putExtra("loadingbar", editText.getText().toString());
                                    // A new AppConfig replaces the one on MainApplication before
                                    // the screen starts, so this tap's reload setting overrides
                                    // whatever a previous tap left there.
                                    AppConfig appConfig=new AppConfig();
                                    appConfig.setShowReload(ReloadSwitch.isChecked());

                                    application.appConfig=appConfig;
                                    startActivity(nextScreen);
                                }else{
                                    Toast toast = Toast.makeText(Trial.this, "The level doesnt exists", Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Trial.this);
                                builder.setMessage("you must put an existant level");
                                // The Ok button only closes the dialog; the user corrects the
                                // level and taps play again.
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                AlertDialog dlg = builder.create();
                                dlg.show();
                            }
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Trial.this);
                        builder.setMessage("there is only 5 activity from 1 to 5");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog dlg = builder.create();
                        dlg.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Scales dp by the display density of this activity's resources, so 10 dp becomes 20 px at
     * density 2.
     */
    float convertDpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Rounds half up from the float's shortest decimal string rather than from its binary value,
     * so round(2.675f, 2) gives 2.68; a negative decimal rounds to tens, hundreds and so on.
     */
    public static float round(float d, int decimal) {
        return new BigDecimal(Float.toString(d))
                .setScale(decimal, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
