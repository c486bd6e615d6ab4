/*
 * Turns a section number and a row index into one number-line exercise, then launches the screen
 * that plays it. Each lineGame call maps the section to a sheet of the bundled level.xls workbook
 * and a row offset. It reads fifteen cells of that row, fills a NumberLine with ranges, grades,
 * step and display settings, and puts it in an Intent extra. When the row has a random spec, a
 * number n is drawn and substituted into the min and max formulas. Both overloads save the section
 * number to CommonKeyValueStore and replace the application's AppConfig before starting the
 * activity; the second also marks the launch as a teacher test.
 */
package com.dratania.stdlib.Levels;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.game.education.gameeducational.AddSub;
import com.game.education.gameeducational.FindNumber;
import com.game.education.gameeducational.NumberLine;
import com.game.education.gameeducational.R;
import com.game.education.gameeducational.application.MainApplication;
import com.game.education.gameeducational.comparaison;
import com.game.education.gameeducational.config.AppConfig;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.dratania.Models.Assignmentsdata;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Keeps the constructor's activity only to reach the MainApplication. Each lineGame call rebuilds
 * its list and reads the workbook again, so the only thing carried between calls is the array
 * field.
 */
public class LineGame {
    Activity callingactivity;
    /**
     * Cast from the constructor activity's application, so construction throws ClassCastException
     * if that application is not a MainApplication. Its appConfig is replaced on every launch.
     */
    private MainApplication application;

    public LineGame(Activity callingactivity) {
        this.callingactivity = callingactivity;
        application = (MainApplication) callingactivity.getApplication();
    }

    /**
     * Rebuilt empty on each call; the one NumberLine is added only when both the level cell and
     * the max cell are filled.
     */
    private ArrayList<NumberLine> array;
    /**
     * line is the row within a section, mode is the section number 1 to 14, and assignmentsdata
     * may be null. Any mode outside 1 to 14 passes through unchanged as a sheet number. All work,
     * including parsing the asset workbook, runs synchronously on the calling thread. The activity
     * argument supplies assets, display and intent, while the AppConfig goes to the application
     * taken from the constructor's activity.
     */
    public void lineGame(Activity activity, int line, int mode,Assignmentsdata assignmentsdata) {
        // Maps the section number to a sheet of level.xls and a row offset within it
        switch (mode) {
            case 1:
                // The original section number is saved before mode is overwritten with the sheet
                // number. The store therefore keeps 1 to 14, while the rest of the method sees 1,
                // 2, 4 or 5.
                CommonKeyValueStore.saveLineSectionNo(1);
                mode = 1;
                line = line + 0;
                break;
            case 2:
                CommonKeyValueStore.saveLineSectionNo(2);
                mode = 1;
                line = line + 44;
                break;
            case 3:
                CommonKeyValueStore.saveLineSectionNo(3);
                mode = 2;
                line = line + 0;
                break;
            case 4:
                CommonKeyValueStore.saveLineSectionNo(4);
                mode = 2;
                line = line + 41;
                break;
            case 5:
                CommonKeyValueStore.saveLineSectionNo(5);
                mode = 2;
                line = line + 59;
                break;
            case 6:
                CommonKeyValueStore.saveLineSectionNo(6);
                mode = 2;
                line = line + 77;
                break;
            // Sections 7 to 10 use sheet 4 at offsets 0, 19, 37 and 55.
            case 7:
                CommonKeyValueStore.saveLineSectionNo(7);
                mode = 4;
                line = line + 0;
                break;
            case 8:
                CommonKeyValueStore.saveLineSectionNo(8);
                mode = 4;
                line = line + 19;
                break;
            case 9:
                CommonKeyValueStore.saveLineSectionNo(9);
                mode = 4;
                line = line + 37;
                break;
            case 10:
                CommonKeyValueStore.saveLineSectionNo(10);
                mode = 4;
                line = line + 55;
                break;
            // Sections 11 to 14 use sheet 5 at offsets 0, 30, 48 and 66.
            case 11:
                CommonKeyValueStore.saveLineSectionNo(11);
                mode = 5;
                line = line + 0;
                break;
            case 12:
                CommonKeyValueStore.saveLineSectionNo(12);
                mode = 5;
                line = line + 30;
                break;
            case 13:
                CommonKeyValueStore.saveLineSectionNo(13);
                mode = 5;
                line = line + 48;
                break;
            case 14:
                CommonKeyValueStore.saveLineSectionNo(14);
                mode = 5;
                line = line + 66;
                break;
            // Other values leave mode and line untouched, so mode is used directly as a 1-based
            // sheet number and nothing is saved to the store.
            default:
                break;
        }

        // A fresh list on each call, so the previous call's exercise is dropped.
        array = new ArrayList<NumberLine>();

        InputStream inputStream = null;
        Workbook workbook = null;
        try {
            // A missing asset or an unreadable workbook throws into the catch below, and then no
            // activity is started.
            inputStream = activity.getAssets().open("level.xls");
            workbook = Workbook.getWorkbook(inputStream);
            // jxl numbers sheets from 0, hence mode - 1: sheet 2 is index 1.
            Sheet sheet = workbook.getSheet(mode - 1);
            NumberLine worksheet = new NumberLine();
            // Columns 0 to 14 of the chosen row are read in this order: type, section, bmin, bmax,
            // m_grades, ngrades, vis, varrow, h, s, random, op, priority, level and frac.
            Cell type = sheet.getCell(0, line);
            Cell section = sheet.getCell(1, line);
            Cell bmin = sheet.getCell(2, line);
            Cell bmax = sheet.getCell(3, line);
            Cell m_grades = sheet.getCell(4, line);
            Cell ngrades = sheet.getCell(5, line);
            Cell vis = sheet.getCell(6, line);
            Cell varrow = sheet.getCell(7, line);
            Cell h = sheet.getCell(8, line);
            Cell s = sheet.getCell(9, line);
            Cell random = sheet.getCell(10, line);
            Cell op = sheet.getCell(11, line);
            Cell priority = sheet.getCell(12, line);
            Cell level = sheet.getCell(13, line);
            Cell frac = sheet.getCell(14, line);


            // An empty level cell skips all setup, yet the NumberLine is still sent to the game
            // below without any of these values set.
            if ((!level.getContents().equals(""))) {

                // Integer.parseInt throws NumberFormatException on non-integer text, which aborts
                // the launch through the catch.
                worksheet.setQMode(Integer.parseInt(level.getContents()));
                worksheet.setVisibArrow(varrow.getContents());
                // Rows with an empty max cell get only the question mode and the arrow visibility
                // set above; ranges, grades and step stay unset.
                if ((!bmax.getContents().equals(""))) {
                    worksheet.setDirection(priority.getContents());
                    worksheet.setFraction(frac.getContents());
                    worksheet.setOpsign(op.getContents());
                    // A blank or all-space random cell means fixed bounds, and min and max are
                    // parsed as plain floats, such as "0" and "10".
                    if (random.getContents().trim().equals("")) {
                        worksheet.setMaxRange(Float.parseFloat(bmax.getContents()));
                        worksheet.setMinRange(Float.parseFloat(bmin.getContents()));

                    } else {
                        Log.d("random:", "h" + random.getContents() + "h");
                        // Strips the spec down to two integers: " n = rand[2, 9]" becomes "2, 9]",
                        // then "2, 9", then "2,9", which splits into 2 and 9.
                        String str = random.getContents().replace(" n = rand[", "");
                        str = str.replace("]", "");
                        str = str.replace(" ", "");
                        String spl[] = str.split(",");
                        Random r = new Random();
                        int no1 = Integer.parseInt(spl[0]);
                        int no2 = Integer.parseInt(spl[1]);
                        // For 2 and 9, nextInt(8) gives 0 to 7, so no falls in 2 to 9 with both
                        // ends possible.
                        int no = r.nextInt(no2 - no1 + 1) + no1;

                        // The formula shape depends on where n sits. When neither min nor max has
                        // an "n+" or "n-" term, the offset forms such as "20+n" apply. Coefficient
                        // forms such as "2n+5" go to the else branches.
                        if ((bmin.getContents().indexOf("n+") == -1) && (bmin.getContents().indexOf("n-") == -1)) {
                            if ((bmax.getContents().indexOf("n+") == -1) && (bmax.getContents().indexOf("n-") == -1)) {
                                // If max has neither "+n" nor "-n", neither range is set for this
                                // row.
                                if ((bmax.getContents().indexOf("+n") != -1) || (bmax.getContents().indexOf("-n") != -1)) {
                                    // Both bounds add no: max "20+n" and min "5+n" with no = 3
                                    // give 23 and 8. Only "+n" is stripped from min before it is
                                    // parsed.
                                    if (bmax.getContents().indexOf("-n") == -1) {
                                        String b1 = bmax.getContents();
                                        b1 = b1.replace("+n", "");
                                        String b2 = bmin.getContents();
                                        b2 = b2.replace("+n", "");
                                        float br1 = Float.parseFloat(b1);
                                        float br2 = Float.parseFloat(b2);
                                        // d counts the digits after the point in br1's float text:
                                        // 20.0 prints as "20.0", the point is at index 2, so d = 4
                                        // - 2 - 1 = 1. It is passed to LevelsFragment.round along
                                        // with each bound.
                                        String dd = br1 + "";
                                        int d = dd.indexOf('.');
                                        d = dd.length() - d - 1;

                                        worksheet.setMaxRange(LevelsFragment.round(br1 + no, d));
                                        worksheet.setMinRange(LevelsFragment.round(br2 + no, d));
                                    } else {
                                        // Max and min both subtract no, e.g. max
                                        // "20-n", min "5-n", no = 3 gives max 17 and min 2.
                                        String b1 = bmax.getContents();
                                        b1 = b1.replace("-n", "");
                                        String b2 = bmin.getContents();
                                        b2 = b2.replace("-n", "");
                                        float br1 = Float.parseFloat(b1);
                                        float br2 = Float.parseFloat(b2);
                                        String dd = br1 + "";
                                        int d = dd.indexOf('.');
                                        d = dd.length() - d - 1;
                                        worksheet.setMaxRange(LevelsFragment.round(br1 - no, d));
                                        worksheet.setMinRange(LevelsFragment.round(br2 - no, d));
                                    }
                                }

                            } else {

                                String[] b;
                                // The separator to strip depends on whether max contains an
                                // "n-" term.
                                if (bmax.getContents().indexOf("n-") == -1) {
                                    String b1 = bmax.getContents();
                                    b1 = b1.replace("n+", ",");
                                    b = b1.split(",");
                                } else {
                                    String b1 = bmax.getContents();
                                    b1 = b1.replace("n-", ",");
                                    b = b1.split(",");

                                }

                                // Max is no times the coefficient plus the constant: "2n+5"
                                // becomes "2,5", which with no = 3 gives 11.
                                float br1 = Float.parseFloat(b[0]);
                                float br2 = Float.parseFloat(b[1]);
                                String dd = br1 + "";
                                int d = dd.indexOf('.');
                                d = dd.length() - d - 1;
                                worksheet.setMaxRange(LevelsFragment.round(no * br1 + br2, d));
                                // Min is a multiple of n: "2n" loses its n to leave 2, and 2 times
                                // 3 gives 6. It reuses d from the max coefficient.
                                String b3 = bmin.getContents();
                                b3 = b3.replace("n", "");
                                worksheet.setMinRange(LevelsFragment.round(Float.parseFloat(b3) * no, d));
                            }
                        } else {


                            // In this branch min carries the coefficient form and max is a
                            // multiple of n.
                            String[] b;
                            if (!bmin.getContents().contains("n-")) {
                                String b1 = bmin.getContents();
                                b1 = b1.replace("n+", ",");
                                b = b1.split(",");
                            } else {
                                // With "n-" in min, splitting on "n" leaves the minus sign on the
                                // second part, so it is subtracted when added.
                                if(bmin.getContents().contains("n-")){
                                    String b1 = bmin.getContents();
                                    b1 = b1.replace("n", ",");
                                    b = b1.split(",");
                                }else {
                                    String b1 = bmin.getContents();
                                    b1 = b1.replace("n-", ",");
                                    b = b1.split(",");
                                }

                            }

                            // With min "2n-5" and no = 3, b holds 2 and -5, so min = 2 * 3 - 5 =
                            // 1; "2n+5" would give 11 instead. d comes from min's coefficient.
                            float br1 = Float.parseFloat(b[0]);
                            float br2 = Float.parseFloat(b[1]);
                            String dd = br1 + "";
                            int d = dd.indexOf('.');
                            d = dd.length() - d - 1;
                            String b4 = bmax.getContents();

                            // Max "4n" loses its n to leave 4, and 4 times 3 gives 12.
                            b4 = b4.replace("n", "");
                            worksheet.setMaxRange(LevelsFragment.round(Float.parseFloat(b4) * no, d));
                            worksheet.setMinRange(LevelsFragment.round(no * br1 + br2, d));


                        }
                    }


                    // Only the comparaison sheets set a NumberLine mode: sheets 3, 4 and 5 map to
                    // 0, 1 and 2, and sheets 1 and 2 leave it unset.
                    if (mode == 3) {
                        worksheet.setMode(0);
                    } else if (mode == 4) {
                        worksheet.setMode(1);
                    } else if (mode == 5) {
                        worksheet.setMode(2);
                    }
                    // 1 when CommonKeyValueStore reports Arabic, else 0.
                    worksheet.setModeArabic(CommonKeyValueStore.isArabicLanguage() ? 1 : 0);
                    worksheet.setMajorGrade(Float.parseFloat(m_grades.getContents()));
                    // dd is the number of digits after the point of the major grade (10.0 gives
                    // 1). It is reused for the minor grade and in the counting loop below.
                    String d = worksheet.getMajorGrade() + "";
                    int dd = d.indexOf('.');
                    dd = d.length() - dd - 1;
                    // The minor grade is the major grade divided by ngrades: m_grades 10 with
                    // ngrades 5 gives 2.
                    worksheet.setMinorGrade(LevelsFragment.round(Float.parseFloat(m_grades.getContents()) / Float.parseFloat(ngrades.getContents()), dd));
                    // setMinor gets the raw ngrades value, not the quotient above, and the
                    // counting loop steps by it.
                    worksheet.setMinor(Float.parseFloat(ngrades.getContents()));


                    // "#" in the step column switches to arrow mode 1 and leaves the step size
                    // unset; any other text must parse as a float.
                    if (s.getContents().equals("#")) {
                        worksheet.setModeArrow(1);
                    } else {
                        worksheet.setModeArrow(0);
                        worksheet.setStepSize(Float.parseFloat(s.getContents()));

                    }
                    worksheet.setType(Integer.parseInt(type.getContents()));
                    worksheet.setCategory(Integer.parseInt(section.getContents()));

                    // Only an exact "Y" makes the line visible; any other text, including "y",
                    // gives 0.
                    if (vis.getContents().equals("Y")) {
                        worksheet.setVisib(1);
                    } else {
                        worksheet.setVisib(0);
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager windowManager = activity.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();

                    display.getMetrics(metrics);

                    int heightPixels = metrics.heightPixels;
                    int widthPixels = metrics.widthPixels;

                    // The line width is 95% of the longer screen side, so 1080 by 1920 gives 1824.
                    // A square screen matches neither test and leaves 0.
                    int lay = 0;
                    if (widthPixels > heightPixels) {
                        lay = (int) (widthPixels * 0.95f);
                    } else if (heightPixels > widthPixels) {
                        lay = (int) (heightPixels * 0.95f);
                    }
                    worksheet.setWidthla(lay);
                    float pixels1 = activity.getResources().getDimension(R.dimen._20sdp);
                    float dp1 = activity.getResources().getDisplayMetrics().density;
                    float pixels2 = activity.getResources().getDimension(R.dimen._300sdp);
                    float dp2 = activity.getResources().getDisplayMetrics().density;

                    // Counts the minor grades between the minimum and maximum range
                    float dialog_number = worksheet.getMinRange();
                    int n = 0;
                    // Both ends are counted: min 0, max 10 and step 1 visit 0, 1, ..., 10, which
                    // is eleven passes, so n = 11. Each step is passed through
                    // LevelsFragment.round with dd.
                    while (dialog_number <= worksheet.getMaxRange()) {
                        dialog_number = LevelsFragment.round(dialog_number + worksheet.getMinor(), dd);
                        n = n + 1;
                    }

                    worksheet.setngrades(n);

                    array.add(worksheet);


                }
            }

            Intent i;
            // The sheet number picks the game screen: 1 is FindNumber, 2 is AddSub, and 3 to 5 are
            // comparaison.
            switch (mode) {
                case 2:
                    i = new Intent(activity, AddSub.class);
                    break;
                case 1:
                    i = new Intent(activity, FindNumber.class);
                    break;
                case 3:
                    i = new Intent(activity, comparaison.class);
                    break;
                case 4:
                    i = new Intent(activity, comparaison.class);
                    break;
                case 5:
                    i = new Intent(activity, comparaison.class);
                    break;
                default:
                    i = null;
                    break;
            }


            // The NumberLine travels as the "class" extra, which putExtra accepts as a
            // Serializable or Parcelable. It goes with the user mode and colour preference from
            // CommonKeyValueStore and a fixed loading-bar value of "1".
            i.putExtra("class", worksheet);
            i.putExtra("mode", CommonKeyValueStore.getUserMode());
            i.putExtra("selectioncolor", CommonKeyValueStore.useTealTextIsTrue());
            i.putExtra("loadingbar", "1");
            // The assignment is attached only when one is given. isAssignmentData, below, is put
            // on every launch and records which case applies.
            if (assignmentsdata!=null)
                i.putExtra("assignmentdata",assignmentsdata);

                i.putExtra("isAssignmentData",assignmentsdata != null);

            // A new AppConfig with reload shown replaces any earlier one on the application before
            // the activity starts.
            AppConfig appConfig = new AppConfig();
            appConfig.setShowReload(true);
            application.appConfig = appConfig;

            // Starting the activity is the last step in the try, so an exception anywhere before
            // it means no launch.
            activity.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            // Runs after both success and failure: the workbook is closed first, then the stream,
            // and a close failure on the stream is only printed.
            if (workbook != null) {
                workbook.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Performs the same section lookup, NumberLine build and launch as the four-argument overload,
     * and adds one extra, teacherTestGame set to true. A change to the section table or to the
     * cell parsing has to be made in both overloads.
     */
    public void lineGame(Activity activity, int line, int mode,Assignmentsdata assignmentsdata,boolean isTeacherTest) {
        // Maps the section number to a sheet of level.xls and a row offset within it
        switch (mode) {
            // Section 1 reads sheet index 0 starting at row line, and section 2 reads the same
            // sheet at row line + 44.
            case 1:
                CommonKeyValueStore.saveLineSectionNo(1);
                mode = 1;
                line = line + 0;
                break;
            case 2:
                CommonKeyValueStore.saveLineSectionNo(2);
                mode = 1;
                line = line + 44;
                break;
            case 3:
                CommonKeyValueStore.saveLineSectionNo(3);
                mode = 2;
                line = line + 0;
                break;
            case 4:
                CommonKeyValueStore.saveLineSectionNo(4);
                mode = 2;
                line = line + 41;
                break;
            case 5:
                CommonKeyValueStore.saveLineSectionNo(5);
                mode = 2;
                line = line + 59;
                break;
            case 6:
                CommonKeyValueStore.saveLineSectionNo(6);
                mode = 2;
                line = line + 77;
                break;
            case 7:
                CommonKeyValueStore.saveLineSectionNo(7);
                mode = 4;
                line = line + 0;
                break;
            case 8:
                CommonKeyValueStore.saveLineSectionNo(8);
                mode = 4;
                line = line + 19;
                break;
            case 9:
                CommonKeyValueStore.saveLineSectionNo(9);
                mode = 4;
                line = line + 37;
                break;
            case 10:
                CommonKeyValueStore.saveLineSectionNo(10);
                mode = 4;
                line = line + 55;
                break;
            case 11:
                CommonKeyValueStore.saveLineSectionNo(11);
                mode = 5;
                line = line + 0;
                break;
            case 12:
                CommonKeyValueStore.saveLineSectionNo(12);
                mode = 5;
                line = line + 30;
                break;
            case 13:
                CommonKeyValueStore.saveLineSectionNo(13);
                mode = 5;
                line = line + 48;
                break;
            case 14:
                CommonKeyValueStore.saveLineSectionNo(14);
                mode = 5;
                line = line + 66;
                break;
            // Unmatched values skip saveLineSectionNo and index the workbook directly.
            default:
                break;
        }

        array = new ArrayList<NumberLine>();

        InputStream inputStream = null;
        Workbook workbook = null;
        try {
            // The asset is opened and parsed again on every call; nothing is cached between
            // launches.
            inputStream = activity.getAssets().open("level.xls");
            workbook = Workbook.getWorkbook(inputStream);
            // getSheet takes a 0-based index, so sheet 5 is index 4.
            Sheet sheet = workbook.getSheet(mode - 1);
            NumberLine worksheet = new NumberLine();
            // getCell takes the column first, then the row, so all fifteen cells come from the
            // same row.
            Cell type = sheet.getCell(0, line);
            Cell section = sheet.getCell(1, line);
            Cell bmin = sheet.getCell(2, line);
            Cell bmax = sheet.getCell(3, line);
            Cell m_grades = sheet.getCell(4, line);
            Cell ngrades = sheet.getCell(5, line);
            Cell vis = sheet.getCell(6, line);
            Cell varrow = sheet.getCell(7, line);
            Cell h = sheet.getCell(8, line);
            Cell s = sheet.getCell(9, line);
            Cell random = sheet.getCell(10, line);
            Cell op = sheet.getCell(11, line);
            Cell priority = sheet.getCell(12, line);
            Cell level = sheet.getCell(13, line);
            Cell frac = sheet.getCell(14, line);


            // A blank level cell skips all setup, but the launch below still happens with an
            // unfilled NumberLine.
            if ((!level.getContents().equals(""))) {

                worksheet.setQMode(Integer.parseInt(level.getContents()));
                worksheet.setVisibArrow(varrow.getContents());
                if ((!bmax.getContents().equals(""))) {
                    worksheet.setDirection(priority.getContents());
                    worksheet.setFraction(frac.getContents());
                    worksheet.setOpsign(op.getContents());
                    // Without a random spec the bounds are taken as literal floats, so a bound
                    // that still contains n throws NumberFormatException here.
                    if (random.getContents().trim().equals("")) {
                        worksheet.setMaxRange(Float.parseFloat(bmax.getContents()));
                        worksheet.setMinRange(Float.parseFloat(bmin.getContents()));

                    } else {
                        Log.d("random:", "h" + random.getContents() + "h");
                        // A spec of " n = rand[1, 4]" yields spl = {"1", "4"}.
                        String str = random.getContents().replace(" n = rand[", "");
                        str = str.replace("]", "");
                        str = str.replace(" ", "");
                        String spl[] = str.split(",");
                        Random r = new Random();
                        int no1 = Integer.parseInt(spl[0]);
                        int no2 = Integer.parseInt(spl[1]);
                        // For that spec, no is uniform over 1 to 4, from nextInt(4) plus 1. If the
                        // second value is below the first, the bound passed to nextInt is zero or
                        // negative and it throws.
                        int no = r.nextInt(no2 - no1 + 1) + no1;

                        if ((bmin.getContents().indexOf("n+") == -1) && (bmin.getContents().indexOf("n-") == -1)) {
                            if ((bmax.getContents().indexOf("n+") == -1) && (bmax.getContents().indexOf("n-") == -1)) {
                                if ((bmax.getContents().indexOf("+n") != -1) || (bmax.getContents().indexOf("-n") != -1)) {
                                    // Add case: "10+n" and "0+n" with no = 2 give 12 and 2.
                                    if (bmax.getContents().indexOf("-n") == -1) {
                                        String b1 = bmax.getContents();
                                        b1 = b1.replace("+n", "");
                                        String b2 = bmin.getContents();
                                        b2 = b2.replace("+n", "");
                                        float br1 = Float.parseFloat(b1);
                                        float br2 = Float.parseFloat(b2);
                                        String dd = br1 + "";
                                        int d = dd.indexOf('.');
                                        d = dd.length() - d - 1;

                                        worksheet.setMaxRange(LevelsFragment.round(br1 + no, d));
                                        worksheet.setMinRange(LevelsFragment.round(br2 + no, d));
                                    } else {
                                        // Min has no subtracted even when its own text lacks "-n",
                                        // because only that text is stripped before parsing; any
                                        // other non-numeric text in min throws.
                                        String b1 = bmax.getContents();
                                        b1 = b1.replace("-n", "");
                                        String b2 = bmin.getContents();
                                        b2 = b2.replace("-n", "");
                                        float br1 = Float.parseFloat(b1);
                                        float br2 = Float.parseFloat(b2);
                                        String dd = br1 + "";
                                        int d = dd.indexOf('.');
                                        d = dd.length() - d - 1;
                                        worksheet.setMaxRange(LevelsFragment.round(br1 - no, d));
                                        worksheet.setMinRange(LevelsFragment.round(br2 - no, d));
                                    }
                                }

                            } else {

                                String[] b;
                                // Max in coefficient form: "3n+1" becomes "3,1", so with no = 2
                                // max is 7.
                                if (bmax.getContents().indexOf("n-") == -1) {
                                    String b1 = bmax.getContents();
                                    b1 = b1.replace("n+", ",");
                                    b = b1.split(",");
                                } else {
                                    String b1 = bmax.getContents();
                                    b1 = b1.replace("n-", ",");
                                    b = b1.split(",");

                                }

                                float br1 = Float.parseFloat(b[0]);
                                float br2 = Float.parseFloat(b[1]);
                                String dd = br1 + "";
                                int d = dd.indexOf('.');
                                d = dd.length() - d - 1;
                                worksheet.setMaxRange(LevelsFragment.round(no * br1 + br2, d));
                                // Min "3n" gives 6 for no = 2; a plain number such as "4" also
                                // parses and is multiplied by no.
                                String b3 = bmin.getContents();
                                b3 = b3.replace("n", "");
                                worksheet.setMinRange(LevelsFragment.round(Float.parseFloat(b3) * no, d));
                            }
                        } else {


                            String[] b;
                            // Min in "n+" form: "1n+2" becomes "1,2", so b holds 1 and 2.
                            if (!bmin.getContents().contains("n-")) {
                                String b1 = bmin.getContents();
                                b1 = b1.replace("n+", ",");
                                b = b1.split(",");
                            } else {
                                if(bmin.getContents().contains("n-")){
                                    String b1 = bmin.getContents();
                                    b1 = b1.replace("n", ",");
                                    b = b1.split(",");
                                }else {
                                    String b1 = bmin.getContents();
                                    b1 = b1.replace("n-", ",");
                                    b = b1.split(",");
                                }

                            }

                            // d here comes from min's coefficient: "0.5n+1" gives br1 = 0.5, which
                            // prints as "0.5", so d = 3 - 1 - 1 = 1.
                            float br1 = Float.parseFloat(b[0]);
                            float br2 = Float.parseFloat(b[1]);
                            String dd = br1 + "";
                            int d = dd.indexOf('.');
                            d = dd.length() - d - 1;
                            String b4 = bmax.getContents();

                            b4 = b4.replace("n", "");
                            // Max "3n" with no = 2 gives 6, and min "1n+2" gives 4.
                            worksheet.setMaxRange(LevelsFragment.round(Float.parseFloat(b4) * no, d));
                            worksheet.setMinRange(LevelsFragment.round(no * br1 + br2, d));


                        }
                    }


                    // Sheets 1 and 2 reach this point without any setMode call.
                    if (mode == 3) {
                        worksheet.setMode(0);
                    } else if (mode == 4) {
                        worksheet.setMode(1);
                    } else if (mode == 5) {
                        worksheet.setMode(2);
                    }
                    worksheet.setModeArabic(CommonKeyValueStore.isArabicLanguage() ? 1 : 0);
                    // A major grade of "0.5" prints as "0.5", so dd = 1; with ngrades 5 the minor
                    // grade is 0.5 / 5 = 0.1 before rounding.
                    worksheet.setMajorGrade(Float.parseFloat(m_grades.getContents()));
                    String d = worksheet.getMajorGrade() + "";
                    int dd = d.indexOf('.');
                    dd = d.length() - dd - 1;
                    worksheet.setMinorGrade(LevelsFragment.round(Float.parseFloat(m_grades.getContents()) / Float.parseFloat(ngrades.getContents()), dd));
                    worksheet.setMinor(Float.parseFloat(ngrades.getContents()));


                    // The step text is compared exactly, so " #" with a space goes to parseFloat
                    // and throws.
                    if (s.getContents().equals("#")) {
                        worksheet.setModeArrow(1);
                    } else {
                        worksheet.setModeArrow(0);
                        worksheet.setStepSize(Float.parseFloat(s.getContents()));

                    }
                    worksheet.setType(Integer.parseInt(type.getContents()));
                    worksheet.setCategory(Integer.parseInt(section.getContents()));

                    if (vis.getContents().equals("Y")) {
                        worksheet.setVisib(1);
                    } else {
                        worksheet.setVisib(0);
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager windowManager = activity.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();

                    display.getMetrics(metrics);

                    int heightPixels = metrics.heightPixels;
                    int widthPixels = metrics.widthPixels;

                    int lay = 0;
                    // Portrait and landscape give the same width because the longer side is used
                    // either way.
                    if (widthPixels > heightPixels) {
                        lay = (int) (widthPixels * 0.95f);
                    } else if (heightPixels > widthPixels) {
                        lay = (int) (heightPixels * 0.95f);
                    }
                    worksheet.setWidthla(lay);
                    float pixels1 = activity.getResources().getDimension(R.dimen._20sdp);
                    float dp1 = activity.getResources().getDisplayMetrics().density;
                    float pixels2 = activity.getResources().getDimension(R.dimen._300sdp);
                    float dp2 = activity.getResources().getDisplayMetrics().density;

                    // Counts the minor grades between the minimum and maximum range
                    float dialog_number = worksheet.getMinRange();
                    int n = 0;
                    // A min of 2, a max of 3 and a step of 0.5 visit 2, 2.5 and 3, so n = 3.
                    while (dialog_number <= worksheet.getMaxRange()) {
                        dialog_number = LevelsFragment.round(dialog_number + worksheet.getMinor(), dd);
                        n = n + 1;
                    }

                    worksheet.setngrades(n);

                    array.add(worksheet);


                }
            }

            Intent i;
            switch (mode) {
                case 2:
                    i = new Intent(activity, AddSub.class);
                    break;
                case 1:
                    i = new Intent(activity, FindNumber.class);
                    break;
                case 3:
                    i = new Intent(activity, comparaison.class);
                    break;
                case 4:
                    i = new Intent(activity, comparaison.class);
                    break;
                case 5:
                    i = new Intent(activity, comparaison.class);
                    break;
                default:
                    i = null;
                    break;
            }
            // These extras match the other overload key for key.
            i.putExtra("class", worksheet);
            i.putExtra("mode", CommonKeyValueStore.getUserMode());
            i.putExtra("selectioncolor", CommonKeyValueStore.useTealTextIsTrue());
            i.putExtra("loadingbar", "1");
            if (assignmentsdata!=null)
                i.putExtra("assignmentdata",assignmentsdata);

            i.putExtra("isAssignmentData",assignmentsdata != null);
            // This is the only extra this overload adds, and it is always true.
            i.putExtra("teacherTestGame",true);

            // Reload is shown for teacher tests as well.
            AppConfig appConfig = new AppConfig();
            appConfig.setShowReload(true);
            application.appConfig = appConfig;

            activity.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            // The workbook is closed even when reading a cell threw, before the stream is closed.
            if (workbook != null) {
                workbook.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
