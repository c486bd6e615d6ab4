/*
 * Builds one NumberLine exercise from the bundled "level.xls" spreadsheet, using the sheet for the
 * level and the row given by index. lineGame reads fifteen columns of that row and turns the range
 * columns into fixed numbers, drawing a random n when column 11 holds a rand range. It then
 * derives grades, arrow and visibility modes, and sizes the line to 95% of the longer screen side.
 * round supplies the decimal rounding used for the derived values so that float arithmetic keeps
 * the sheet's precision. Any parse or I/O failure yields null.
 */
package com.game.education.gameeducational.config;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.game.education.gameeducational.NumberLine;
import com.game.education.gameeducational.R;
import com.dratania.common.common.CommonKeyValueStore;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class AppConfig {

    /**
     * An instance flag with only a getter and setter; the static lineGame does not read it.
     */
    private boolean isShowReload = false;

    public boolean isShowReload() {
        return isShowReload;
    }

    public void setShowReload(boolean showReload) {
        isShowReload = showReload;
    }

    /**
     * Sheets are chosen by level counted from 1 (level 1 is sheet 0), and index is a 0-based row.
     * If column 14 or column 4 of the row is empty, the NumberLine comes back with none of its
     * fields set. Any exception, such as a non-numeric cell, returns null instead.
     */
    public static NumberLine lineGame(int index, int level, Activity activity) {
        ArrayList<NumberLine> lnarray = new ArrayList<>();
        Workbook wb = null;
        InputStream inputStream = null;
        try {

            inputStream = activity.getAssets().open("level.xls");
            wb = Workbook.getWorkbook(inputStream);
            Sheet sheet = wb.getSheet(level - 1);
            NumberLine ln = new NumberLine();


            Cell cell_1 = sheet.getCell(0, index);
            Cell cell_2 = sheet.getCell(1, index);
            Cell cell_3 = sheet.getCell(2, index);
            Cell cell_4 = sheet.getCell(3, index);
            Cell cell_5 = sheet.getCell(4, index);
            Cell cell_6 = sheet.getCell(5, index);
            Cell cell_7 = sheet.getCell(6, index);
            Cell cell_8 = sheet.getCell(7, index);
            Cell cell_9 = sheet.getCell(8, index);
            Cell cell_10 = sheet.getCell(9, index);
            Cell cell_11 = sheet.getCell(10, index);
            Cell cell_12 = sheet.getCell(11, index);
            Cell cell_13 = sheet.getCell(12, index);
            Cell cell_14 = sheet.getCell(13, index);
            Cell cell_15 = sheet.getCell(14, index);

            if (!cell_14.getContents().equals("")) {
                ln.setQMode(Integer.parseInt(cell_14.getContents()));
                ln.setVisibArrow(cell_8.getContents());
                if (!cell_4.getContents().equals("")) {
                    ln.setDirection(cell_13.getContents());
                    ln.setFraction(cell_15.getContents());
                    ln.setOpsign(cell_12.getContents());
                    // An empty column 11 means fixed bounds: column 4 is parsed as the maximum and
                    // column 3 as the minimum.
                    if (cell_11.getContents().trim().equals("")) {
                        ln.setMaxRange(Float.parseFloat(cell_4.getContents()));
                        ln.setMinRange(Float.parseFloat(cell_3.getContents()));
                    } else {// random
                        Log.d("random:", "h" + cell_11.getContents() + "h");
                        // Column 11 is stripped of " n = rand[", "]" and spaces and split on
                        // commas, so " n = rand[2,5]" gives min 2 and max 5, and randomNumber is a
                        // uniform integer from 2 to 5 inclusive.
                        String[] cellval_11 = cell_11.getContents().replace(" n = rand[", "").replace("]", "").replace(" ", "").split(",");
                        int min = Integer.parseInt(cellval_11[0]);
                        int max = Integer.parseInt(cellval_11[1]);
                        int randomNumber = new Random().nextInt((max - min) + 1) + min;
                        // Here the minimum is an expression a·n±b. "2n+1" becomes "2,1" by
                        // replacing "n+", while "2n-1" becomes "2,-1" by replacing only "n", which
                        // keeps the minus sign on b. Column 4 holds c·n with the n removed, so
                        // "3n" and "2n+1" with n = 4 give max 12 and min 9.
                        if (cell_3.getContents().indexOf("n+") != -1 || cell_3.getContents().indexOf("n-") != -1) {
                            String[] cellval_3;
                            if (!cell_3.getContents().contains("n-")) {
                                cellval_3 = cell_3.getContents().replace("n+", ",").split(",");

                            } else {
                                if (cell_3.getContents().contains("n-")) {
                                    cellval_3 = cell_3.getContents().replace("n", ",").split(",");
                                } else {
                                    cellval_3 = cell_3.getContents().replace("n-", ",").split(",");
                                }
                            }
                            float a_n = Float.parseFloat(cellval_3[0]);
                            float b_n = Float.parseFloat(cellval_3[1]);
                            String a_n_string = "" + a_n;
                            // flow_no counts the digits after the point in a's float text (2.0
                            // gives 1, 0.25 gives 2) and becomes the rounding scale for both
                            // bounds.
                            int i = a_n_string.indexOf('.');
                            int flow_no = a_n_string.length() - i - 1;

                            float c_n = Float.parseFloat(cell_4.getContents().replace("n", ""));
                            ln.setMaxRange(round(c_n * randomNumber, flow_no));
                            ln.setMinRange(round(a_n * randomNumber + b_n, flow_no));


                        } else if (cell_3.getContents().indexOf("n+") == -1 && cell_3.getContents().indexOf("n-") == -1) {
                            // Mirror of the case above with the roles swapped: column 4 holds
                            // a·n±b and becomes the maximum, while column 3 holds c·n and becomes
                            // the minimum.
                            if (cell_4.getContents().indexOf("n+") != -1 || cell_4.getContents().indexOf("n-") != -1) {
                                String[] cellval_4;
                                if (cell_4.getContents().indexOf("n-") == -1) {
                                    cellval_4 = cell_4.getContents().replace("n+", ",").split(",");
                                } else {
                                    cellval_4 = cell_4.getContents().replace("n", ",").split(",");
                                }
                                float a_n = Float.parseFloat(cellval_4[0]);
                                float b_n = Float.parseFloat(cellval_4[1]);
                                String a_n_string = "" + a_n;
                                int i = a_n_string.indexOf('.');
                                int flow_no = a_n_string.length() - i - 1;

                                float c_n = Float.parseFloat(cell_3.getContents().replace("n", ""));
                                ln.setMaxRange(round(a_n * randomNumber + b_n, flow_no));
                                ln.setMinRange(round(c_n * randomNumber, flow_no));

                            } else if (cell_4.getContents().indexOf("+n") != -1 || cell_4.getContents().indexOf("-n") != -1) {

                                if (cell_4.getContents().indexOf("-n") == -1) {
                                    String cellval_3 = cell_4.getContents().replace("+n", "");
                                    String cellval_4 = cell_3.getContents().replace("+n", "");
                                    float a_n = Float.parseFloat(cellval_3);
                                    float b_n = Float.parseFloat(cellval_4);
                                    String a_n_string = "" + a_n;
                                    int i = a_n_string.indexOf('.');
                                    int flow_no = a_n_string.length() - i - 1;

                                    ln.setMaxRange(round(a_n + randomNumber, flow_no));
                                    ln.setMinRange(round(b_n + randomNumber, flow_no));
                                } else {
                                    String cellval_3 = cell_4.getContents().replace("-n", "");
                                    String cellval_4 = cell_3.getContents().replace("-n", "");
                                    float a_n = Float.parseFloat(cellval_3);
                                    float b_n = Float.parseFloat(cellval_4);
                                    String a_n_string = "" + a_n;
                                    int i = a_n_string.indexOf('.');
                                    int flow_no = a_n_string.length() - i - 1;

                                    ln.setMaxRange(round(a_n - randomNumber, flow_no));
                                    ln.setMinRange(round(b_n + randomNumber, flow_no));
                                }
                            }
                        }
                    }

                    // Levels 3, 4 and 5 map to modes 0, 1 and 2; any other level leaves the mode
                    // as NumberLine starts with it.
                    if (level == 3) {
                        ln.setMode(0);
                    } else if (level == 4) {
                        ln.setMode(1);
                    } else if (level == 5) {
                        ln.setMode(2);
                    }
                    if (CommonKeyValueStore.isArabicLanguage()) {
                        ln.setModeArabic(1);
                    } else {
                        ln.setModeArabic(0);
                    }
                    // minorGrade is column 5 divided by column 6, rounded to the major grade's
                    // decimal places; "2" and "4" give 2.0/4 = 0.5 at scale 1.
                    ln.setMajorGrade(Float.parseFloat(cell_5.getContents()));
                    String a_n_string = "" + ln.getMajorGrade();
                    int i = a_n_string.indexOf('.');
                    int flow_no = a_n_string.length() - i - 1;


                    ln.setMinorGrade(round(Float.parseFloat(cell_5.getContents()) / Float.parseFloat(cell_6.getContents()), flow_no));
                    ln.setMinor(Float.parseFloat(cell_6.getContents()));
                    // "#" in column 10 selects arrow mode 1 with no step size; any other value has
                    // to parse as a float step size, or the whole call returns null.
                    if (cell_10.getContents().equals("#")) {
                        ln.setModeArrow(1);
                    } else {
                        ln.setModeArrow(0);
                        ln.setStepSize(Float.parseFloat(cell_10.getContents()));
                    }
                    ln.setType(Integer.parseInt(cell_1.getContents()));
                    ln.setCategory(Integer.parseInt(cell_2.getContents()));
                    if (cell_7.getContents().equals("Y")) {
                        ln.setVisib(1);
                    } else {
                        ln.setVisib(0);
                    }
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;

                    // Width is 95% of the longer side whatever the orientation, so 1080×1920 gives
                    // 1824; a square display gives 0.
                    if (width > height) {
                        ln.setWidthla((int) (width * 0.95f));
                    } else if (height > width) {
                        ln.setWidthla((int) (height * 0.95f));

                    } else {
                        ln.setWidthla(0);
                    }

                    activity.getResources().getDimension(R.dimen._20sdp);
                    float dpi = activity.getResources().getDisplayMetrics().density;

                    activity.getResources().getDimension(R.dimen._300sdp);
                    dpi = activity.getResources().getDisplayMetrics().density;


                    int k = 0;
                    // Counts grade marks from min to max inclusive, stepping by the minor value
                    // from column 6 and rounding each step to flow_no places so float error does
                    // not build up. For example, min 0, max 10 and minor 2 visit 0, 2, 4, 6, 8 and
                    // 10, giving ngrades 6.
                    for (float i2 = ln.getMinRange(); i2 <= ln.getMaxRange(); i2 = round(i2 + ln.getMinor(), flow_no)) {
                        k++;
                    }
                    ln.setngrades(k);
                    lnarray.add(ln);
                }

            }
            // Returning inside try still runs finally, so the workbook and asset stream are closed
            // on success and failure alike.
            return ln;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (wb != null) {
                wb.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Goes through Float.toString so the float's shortest decimal text is rounded rather than its
     * exact binary value, rounding half up: round(2.345f, 2) gives 2.35. The result is converted
     * back to the nearest float.
     */
    public static float round(float d, int decimal) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(d));
        bigDecimal = bigDecimal.setScale(decimal, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }
}
