/*
 * Gathers app-wide static values in one class: a version number and name, the base address of the
 * app's own servers, lists of views and single view references, and string keys. Nothing here is
 * instantiated. Every member is reached through the class, so all code in the process reads and
 * writes the same lists and references.
 */
package com.dratania.common.common;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class Constants {

    /**
     * Kept in step with VERSION_NAME: 312 reads as 3.12 once a point is placed before the last two
     * digits.
     */
    public static final int VERSION_CODE = 312;
    public static final String VERSION_NAME = "3.12";

    /**
     * Where the app's own servers (e-mail and password recovery, notification sending) are
     * reached: the local replacement on this machine.
     */
    public static final String SERVER_BASE_URL = "http://localhost:8089/";


    /**
     * These lists start empty and are filled elsewhere; being static and never cleared here,
     * entries stay until some code removes them, and filling again without clearing adds
     * duplicates.
     */
    public static ArrayList<ImageView> secondImageList = new ArrayList<>();
    public static ArrayList<ImageView> thirdImageList = new ArrayList<>();
    public static ArrayList<ImageView> forthImageList = new ArrayList<>();
    public static ArrayList<ImageView> fifthImageList = new ArrayList<>();
    public static ArrayList<ImageView> sixthImageList = new ArrayList<>();
    public static ArrayList<ImageView> seventhImageList = new ArrayList<>();
    public static ArrayList<ImageView> eightImageList = new ArrayList<>();
    public static ArrayList<ImageView> ninthImageList = new ArrayList<>();
    public static ArrayList<CardView> cardsList = new ArrayList<>();

    public static ArrayList<ImageView> secondMinImageList = new ArrayList<>();
    public static ArrayList<ImageView> thirdMinImageList = new ArrayList<>();
    public static ArrayList<ImageView> forthMinImageList = new ArrayList<>();
    public static ArrayList<ImageView> fifthMinImageList = new ArrayList<>();
    public static ArrayList<ImageView> sixthMinImageList = new ArrayList<>();
    public static ArrayList<ImageView> seventhMinImageList = new ArrayList<>();
    public static ArrayList<ImageView> eightMinImageList = new ArrayList<>();

    /**
     * The literal values are the keys, so renaming a field is harmless but editing a string points
     * at different data; these lack final, so any code may reassign them.
     */
    public static String assignments = "assignments";
    public static String firebaseToken = "firebaseToken";
    public static String latestAssignmentAt = "LatestAssignmentAt";
    public static String invitations = "invitations";
    public static String archivedAssignments = "archivedAssignments";
    public static String teachers = "teachers";
    public static String updatedAt = "updatedAt";
    /**
     * Null until some code assigns them, so readers must expect null before that.
     */
    public static ImageView ivCar;
    public static ImageView ivMinCar;
    public static ConstraintLayout secondGeneral, thirdGeneral, forthGeneral, fifthGeneral, sixthGeneral, seventhGeneral, eightGeneral, ninthGeneral;
    public static ConstraintLayout secondMinGeneral, thirdMinGeneral, forthMinGeneral, fifthMinGeneral, sixthMinGeneral, seventhMinGeneral, eightMinGeneral, ninthMinGeneral;


    /**
     * Final string keys; several values differ from their field names, for example TO_EX holds
     * completed_exercises, so search by value as well as by name.
     */
    public static final String ACTIVITY = "activity_opened";
    public static final String GAME_OPENED = "game_opened";
    public static final String LEVEL_START = "level_start";
    public static final String LEVEL_FAILED = "level_failed";
    public static final String LEVEL_COMPLETED = "level_completed";
    public static final String TO_EX = "completed_exercises";
    public static final String LEVEL_UP = "level_up";
    public static final String SIGN_UP = "sign_up";
    public static final String SIGN_IN = "sign_in";
    public static final String GENDER = "gender_updated";
    public static final String AGE = "age_updated";
    public static final String LOCATION = "location_updated";
    public static final String ACCOUNT_PAGE = "account_page";
    public static final String SHARE = "share";
    public static final String WHATSAPP_SHARE = "whatsappShare";
    /**
     * Unlike its neighbours this key is not final, so an assignment anywhere changes it for every
     * later reader.
     */
    public static String  EQUATIONS_COUNT= "EquationsCount";
    public static final String LEVEL_MODE_INDEX = "LevelModeIndex";
    public static final String LEVEL_MODE_LEVEL = "LevelModeLevel";
    public static final String FREE_MODE_INDEX = "FreeModeIndex";
    public static final String FREE_MODE_LEVEL = "FreeModeLevel";
    public static final String EQUATION_LEVELS_STACK = "LevelsStack";
    public static final String EQUATION_FREE_STACK = "FreeStack";
    public static final String EQUATION_LEVELS_PRE_STACK = "LevelsPreStack";
    public static final String EQUATION_FREE_PRE_STACK = "FreePreStack";
    public static final String DISPLAY_MODE = "display_mode";
    public static final String LAST_APP_OPEN = "last_app_open";
    public static final String race_data = "race_data";

}
