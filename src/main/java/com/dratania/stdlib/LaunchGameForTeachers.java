/*
 * Starts one game at a chosen section and level in teacher test mode, picked by a game number from
 * 0 to 8. The single static method first fetches six view models from the calling activity's
 * ViewModelStore. It then branches on the game number: some games start as activities carrying a
 * "teacherTestGame" extra, and others are set up through shared view models or stored values and
 * reached by a navigation action from the given view. Every call overwrites the class's static
 * fields, so they only hold the last launch. Several branches hand on level+1 instead of the level
 * as given.
 */
package com.dratania.stdlib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;

import com.melnodex.muhammed.operationsgames.activity.AdditionActivity;
import com.melnodex.muhammed.operationsgames.activity.DivisionActivity;
import com.melnodex.muhammed.operationsgames.activity.MultipleOperations;
import com.melnodex.muhammed.operationsgames.activity.MultiplicationActivity;
import com.melnodex.muhammed.operationsgames.activity.SubtractionActivity;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.DivisionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultipleOpHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.SubtractionLevelHelper;
import com.dratania.code.CodingViewModel;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.equation.EquationViewModel;
import com.dratania.equation.util.SharedPreferenceUtil;
import com.dratania.fraction.activity.ComparisonActivity;
import com.dratania.fraction.activity.DecompositionActivity;
import com.dratania.fraction.activity.SimplificationActivity;
import com.dratania.geometry.GeometryViewModel;
import com.dratania.graphicfraction.GraphicFractionViewModel;
import com.dratania.racing.GameActivity;
import com.dratania.stdlib.Games.GamesViewModel;
import com.dratania.stdlib.Levels.LineGame;
import com.ixririo.studios.MemoryViewModel;

public class LaunchGameForTeachers {
    /**
     * Static, so the fetched instances stay reachable after the call; every call replaces them
     * with those of whichever activity called last.
     */
    public static GamesViewModel gamesViewModel;
    public static CodingViewModel codingViewModel;
    public static MemoryViewModel memoryViewModel;
    /**
     * gameId, sectionId and levelId are the int arguments turned into strings, so the branches
     * compare text such as "1". A gameNum outside 0–8 matches no branch and launches nothing.
     */
    static String gameId;
    static String sectionId = "";
    public static GeometryViewModel geometryViewModel;
    public static GraphicFractionViewModel graphicFractionViewModel;
    static String levelId="";
    public static EquationViewModel equationViewModel;
    /**
     * Holds the last intent built, or null when the chosen branch starts no activity.
     */
    static Intent intent;

    /**
     * activity must implement ViewModelStoreOwner, or the casts below throw ClassCastException.
     * view is used only by the navigating branches, and there it must sit inside a NavHost for
     * findNavController to succeed.
     */
    public static void LaunchGameForTeacher(Activity activity,int gameNum,int section,int level,View view){
        gameId = ""+ gameNum;
        sectionId = ""+section;
        levelId = ""+level;
        intent = null;
        // Fetching from the activity's store returns the same instance that any fragment of that
        // activity gets for the class. That is how the setters below reach the game screens. Each
        // class is created only on its first request.
        gamesViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(GamesViewModel.class);
        codingViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(CodingViewModel.class);
        memoryViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(MemoryViewModel.class);
        geometryViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(GeometryViewModel.class);
        graphicFractionViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(GraphicFractionViewModel.class);
        equationViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(EquationViewModel.class);
        if(gameId.equals("0")){
            // Racing: the section is first saved as given, then replaced below by the zero-based
            // index for sections 1–4. For example, section 2 with level 0 stores section 1 and
            // level 1. Any other section keeps the raw number, but no activity is started.
            CommonKeyValueStore.saveRacingSectionNo(Integer.parseInt(sectionId));
            CommonKeyValueStore.saveRacingLevelNo(level+1);
            intent = new Intent(activity, GameActivity.class);
            intent.putExtra("teacherTestGame", true);
            if(sectionId.equals("1")){
                CommonKeyValueStore.saveRacingSectionNo(0);
                activity.startActivity(intent);
            }else if(sectionId.equals("2")){
                CommonKeyValueStore.saveRacingSectionNo(1);
                activity.startActivity(intent);
            }else if(sectionId.equals("3")){
                CommonKeyValueStore.saveRacingSectionNo(2);
                activity.startActivity(intent);
            }else if(sectionId.equals("4")){
                CommonKeyValueStore.saveRacingSectionNo(3);
                activity.startActivity(intent);
            }

        }
        else if(gameId.equals("1")){

            sectionId = ""+section;
            if(sectionId.equals("1")){//Addition
                // The level travels through a static field on the section's helper, not through
                // the intent; for example, level 0 is stored as 1. It is set before startActivity.
                AdditionLevelHelper.currentLevel = level+1;
                intent = new Intent(activity, AdditionActivity.class);
                // Every arithmetic section passes the same fixed progress of 10 out of a
                // maxProgress of 20; a section outside 1–5 starts nothing.
                intent.putExtra("progress",10);
                intent.putExtra("maxProgress",20);
                intent.putExtra("teacherTestGame", true);
                activity.startActivity(intent);
            }else if(sectionId.equals("2")){//Subtraction
                SubtractionLevelHelper.currentLevel = level+1;
                intent = new Intent(activity, SubtractionActivity.class);
                intent.putExtra("progress",10);
                intent.putExtra("maxProgress",20);
                intent.putExtra("teacherTestGame", true);
                activity.startActivity(intent);
            }else if(sectionId.equals("3")){//Multiplication
                MultiplicationLevelHelper.currentLevel = level+1;
                intent = new Intent(activity, MultiplicationActivity.class);
                intent.putExtra("progress",10);
                intent.putExtra("maxProgress",20);
                intent.putExtra("teacherTestGame", true);
                activity.startActivity(intent);
            }else if(sectionId.equals("4")){
                DivisionLevelHelper.currentLevel = level+1;
                intent = new Intent(activity, DivisionActivity.class);
                intent.putExtra("progress",10);
                intent.putExtra("maxProgress",20);
                intent.putExtra("teacherTestGame", true);
                activity.startActivity(intent);
            }else if(sectionId.equals("5")){
                MultipleOpHelper.currentLevel = level+1;
                intent = new Intent(activity, MultipleOperations.class);
                intent.putExtra("teacherTestGame", true);
                intent.putExtra("progress",10);
                intent.putExtra("maxProgress",20);
                activity.startActivity(intent);
            }
        }
        else if(gameId.equals("2")){
            // Line game: the work is left to LineGame, which gets level+1, the section as an int,
            // null and true; nothing else is set here.
            LineGame lineGame = new LineGame(activity);
            lineGame.lineGame(activity, level + 1,Integer.parseInt(sectionId), null,true);

        }
        else if(gameId.equals("3")){
            // Memory: section and level pass through without the +1 offset, so level 3 stays 3.
            // The flags are set before navigating so the destination finds them in the shared view
            // model.
            memoryViewModel.setSection(Integer.parseInt(sectionId));
            memoryViewModel.setLevel(Integer.parseInt(levelId));
            memoryViewModel.setExercisesAssignment(false);
            memoryViewModel.setTeacherTestGame(true);
            Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_memoryFragment);
        }
        else if(gameId.equals("4")){
            // Graphic fraction: the level is passed unchanged, and sections 1–9 each pick a fixed
            // navigation action. Any other section sets the view model but navigates nowhere.
            graphicFractionViewModel.setLevel(Integer.parseInt(levelId));
            graphicFractionViewModel.setExercisesAssignment(false);
            graphicFractionViewModel.setTeacherTestGame(true);
            switch (sectionId){
                case "1":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_1);
                    break;
                case "2":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_2);
                    break;
                case "3":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_3);
                    break;
                case "4":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_4);
                    break;
                case "5":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_41);
                    break;
                case "6":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_5);
                    break;
                case "7":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_51);
                    break;
                case "8":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_6);
                    break;
                case "9":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_level_62);
                    break;

            }
        }
        else if(gameId.equals("5")){
            // Fractions: only the section chooses the activity, and the level is not passed on.
            // Sections outside 1–4 start nothing.
            intent = null;
            switch (sectionId){
                case "1":
                    intent = new Intent(activity, DecompositionActivity.class);
                    intent.putExtra("teacherTestGame", true);
                    activity.startActivity(intent);
                    break;
                case "2":
                    intent = new Intent(activity, SimplificationActivity.class);
                    intent.putExtra("teacherTestGame", true);
                    activity.startActivity(intent);
                    break;
                case "3":
                    intent = new Intent(activity, com.dratania.fraction.activity.AdditionActivity.class);
                    intent.putExtra("teacherTestGame", true);
                    activity.startActivity(intent);
                    break;
                case "4":
                    intent = new Intent(activity, ComparisonActivity.class);
                    intent.putExtra("teacherTestGame", true);
                    activity.startActivity(intent);
                    break;
            }

        }
        else if(gameId.equals("6")){
            // setLevel is called twice, and the second call with level+1 is the value left; for
            // example, level 0 ends as 1.
            geometryViewModel.setLevel(Integer.parseInt(levelId));
            geometryViewModel.setArabicNumeral(false);
            geometryViewModel.setExercisesAssignment(false);
            geometryViewModel.setTeacherTestGame(true);
            geometryViewModel.setLevel(level+1);
            // Sections 1–11 all use the same levelFragment action and differ only in the section
            // number stored first; any other section navigates nowhere.
            switch (sectionId){
                case "1":
                    geometryViewModel.setSection(1);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "2":
                    geometryViewModel.setSection(2);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "3":
                    geometryViewModel.setSection(3);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "4":
                    geometryViewModel.setSection(4);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "5":
                    geometryViewModel.setSection(5);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "6":
                    geometryViewModel.setSection(6);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "7":
                    geometryViewModel.setSection(7);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "8":
                    geometryViewModel.setSection(8);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "9":
                    geometryViewModel.setSection(9);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "10":
                    geometryViewModel.setSection(10);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;
                case "11":
                    geometryViewModel.setSection(11);
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_levelFragment);
                    break;

            }
        }
        else if(gameId.equals("7")){
            equationViewModel.setExercisesAssignment(false);
            equationViewModel.setTeacherTestGame(true);
            // Equation: the level is saved as the pair {0, n} under the "LevelsStack" key, with n
            // offset by section: +1, +5 or +12. For example, section 3 with level 2 stores {0,
            // 14}. The save happens before the navigation call, and sections outside 1–3 do
            // neither.
            switch (sectionId){
                case "1":
                    SharedPreferenceUtil.saveLevel(new int[]{0,level+1},"LevelsStack");
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_equationFragment);
                    break;
                case "2":
                    SharedPreferenceUtil.saveLevel(new int[]{0,level+5},"LevelsStack");
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_equationFragment);
                    break;
                case "3":
                    SharedPreferenceUtil.saveLevel(new int[]{0,level+1+11},"LevelsStack");
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_equationFragment);
                    break;
            }

        }
        else if(gameId.equals("8")){
            sectionId = ""+section;
            // Coding: level+1 goes into the shared view model before navigating, and sections 1–5
            // each select a different fragment action. Any other section navigates nowhere.
            codingViewModel.setLevel(level+1);
            codingViewModel.setExercisesAssignment(false);
            codingViewModel.setTeacherTestGame(true);


            switch (sectionId){
                case "1":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_burgerFragment);
                    break;
                case "2":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_buildingFragment);
                    break;
                case "3":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_pizzaFragment);
                    break;
                case "4":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_droneFragment);
                    break;
                case "5":
                    Navigation.findNavController(view).navigate(R.id.action_gamesFragment_to_algoFragment);
                    break;
            }

        }
    }
}
