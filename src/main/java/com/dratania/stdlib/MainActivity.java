/*
 * Hosts the main screen. On creation it sets up the key-value stores, copies stored identity data
 * into the common store, binds the layout to a shared MainViewModel and creates activity-scoped
 * view models for each game module so hosted fragments get the same instances. A bottom bar of
 * three LinearLayouts sits inside a BlurView and drives the navigation controller. The selected
 * tab is shown by giving its first child a background, and that background also serves as the
 * "already selected" check. onResume refreshes assignments and the game list and records the
 * device's ANDROID_ID on the user. Touches outside a focused EditText hide the keyboard, and Back
 * on the two top-level destinations closes the activity.
 */
package com.dratania.stdlib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.game.education.gameeducational.ViewModel.LineViewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.dratania.code.CodingViewModel;
import com.dratania.common.common.AnalyticsHelper;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.CommonUtils;
import com.dratania.common.common.Constants;
import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.common.dratania.Models.User;
import com.dratania.equation.EquationViewModel;
import com.dratania.equation.util.SharedPreferenceUtil;
import com.dratania.fraction.activity.FractionViewModel;
import com.dratania.geometry.GeometryViewModel;
import com.dratania.graphicfraction.GraphicFractionViewModel;
import com.dratania.racing.ViewModel.RacingViewModel;
import com.dratania.racing.module_time.MainRace;
import com.dratania.stdlib.Account.AccountViewModel;
import com.dratania.stdlib.Games.GamesViewModel;
import com.dratania.stdlib.databinding.ActivityMainBinding;
import com.dratania.stdlib.utils.KeyValueStore;
import com.dratania.stdlib.utils.Settings;
import com.ixririo.studios.MemoryViewModel;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class MainActivity extends AppCompatActivity {

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    FractionViewModel mFractionViewModel;
    EquationViewModel mEquationViewModel;

    LineViewModel mLineViewModel;
    GraphicFractionViewModel mGraphicFractionViewModel;
    MainViewModel mainViewModel;
    GamesViewModel gamesViewModel;

    AccountViewModel accountViewModel;
    GeometryViewModel mGeometryViewModel;
    MemoryViewModel mMemoryViewModel;
    RacingViewModel mRacingViewModel;
    LinearLayout llGame, llVideo, llProfile;

    private int currentApiVersion;
    CodingViewModel codingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.topBar));
        // The stores must be initialised before anything reads them, including saveAndroidID just
        // below.
        KeyValueStore.initRemoteConfig();
        KeyValueStore.initPref(MainActivity.this);
        CommonKeyValueStore.initPref(MainActivity.this);
        SharedPreferenceUtil.init(MainActivity.this);
        KeyValueStore.setTestMode(false);
        // Runs before initDataBinding because the MainViewModel constructor and setUserId in
        // initDataBinding both read CommonKeyValueStore.getUserId, which this step may fill in.
        saveAndroidID();
        // Sets the content view, so every findViewById below depends on this call coming first.
        initDataBinding();
        llGame = findViewById(R.id.ll_analytics);
        llVideo = findViewById(R.id.ll_video);
        llProfile = findViewById(R.id.ll_profile);

        currentApiVersion  = android.os.Build.VERSION.SDK_INT;

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
            }
        });
        AnalyticsHelper.kEventAppOpen(getApplicationContext(), CommonKeyValueStore.getUserId(), CommonUtils.getLocalTime(), String.valueOf(new Timestamp(new Date())));
        // Writes only the "lastAppOpen" field of the stored login user through the repository.
        mainViewModel.updateUserDetails(KeyValueStore.getLoginDetails(), "lastAppOpen");
        ArrayList<PersonModel> personModels = KeyValueStore.getListTeachers(Constants.teachers, PersonModel.class);
        User user = KeyValueStore.getLoginDetails();
        // Token checking is skipped when no teachers are stored locally.
        if (!personModels.isEmpty()) {
            gamesViewModel.checkTokenUdate(personModels, user.getName());
        }
        // Resolves any pending dynamic link carried by the launch intent; the success callback
        // receives null when there is none.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData data) {
                        if (data != null) {
                           Uri deepLink = data.getLink();
                            Map<String, String> queryParams = new HashMap<>();
                            // Parse the query string of the deep link
                            String query = deepLink.getQuery();
                            if (query != null) {
                                // Pairs are split on '&' and then '='; anything that does not
                                // split into exactly two parts is dropped, so "a=1&b&c=2=3" keeps
                                // only a→1.
                                String[] queryParameters = query.split("&");
                                for (String queryParameter : queryParameters) {
                                    String[] keyValue = queryParameter.split("=");
                                    if (keyValue.length == 2) {
                                        queryParams.put(keyValue[0], keyValue[1]);
                                    }
                                }
                            }
                            Log.d("DBG_" , "onSuccess: "+deepLink.getPath());
                            Bundle bundle = new Bundle();
                            // A "/delete-user" path marks the bundle with page=delete.
                            if(deepLink.getPath().equals("/delete-user")) {
                                bundle.putString("page", "delete");
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("DBG_", "getDynamicLink:onFailure", e);
                    }
                });

        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        // The blur samples the content root and clears each frame with the window background
        // before blurring at radius 20.
        BlurView blurView = findViewById(R.id.blurViewBB);
        //Set up the blur.
        float radius = 20f;
        blurView.setupWith(rootView, new RenderScriptBlur(this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius);

        // Starts with the games tab marked as selected and the other two cleared.
        llProfile.getChildAt(0).setBackground(null);
        llVideo.getChildAt(0).setBackground(null);
        llGame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.bn_bg_selected));

        // Captured once here and reused by the profile tab listener.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        llProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.kEventAccountPage(MainActivity.this, KeyValueStore.getUserId());
                try {
                    // A non-null background means the profile tab is already selected, so repeated
                    // taps do not push the account page again.
                    if(((LinearLayout) view).getChildAt(0).getBackground() != null) {
                        return;
                    }
                    ((LinearLayout) view).getChildAt(0).setBackground(getResources().getDrawable(R.drawable.bn_bg_selected));
                    llVideo.getChildAt(0).setBackground(null);
                    llGame.getChildAt(0).setBackground(null);
                    // Pops back to gamesFragment, keeping it, so the account page always sits
                    // directly above games.
                    navController.popBackStack(R.id.gamesFragment, false);
                    navController.navigate(R.id.action_gamesFragment_to_accountFragment);
                } catch (Exception e) {
                    Log.d("DBG_", "onClick: "+e.getLocalizedMessage());
                }
            }
        });

        llGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.kEventAccountPage(MainActivity.this, KeyValueStore.getUserId());
                try {
                    llProfile.getChildAt(0).setBackground(null);
                    llVideo.getChildAt(0).setBackground(null);
                    llGame.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.bn_bg_selected));
                    // Goes up one level. Because the profile tab places the account page right
                    // above games, this returns to the games screen; failures are ignored.
                    Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment).navigateUp();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Copies user id, username and race data from KeyValueStore into CommonKeyValueStore only when
     * the common store lacks them. If both the username and the user id are still empty
     * afterwards, it generates a random UUID as the user id.
     */
    public void saveAndroidID() {
        // The id is copied only while no logged-out user id is recorded in the common store.
        if (!CommonUtils.isStringNullOrEmpty(KeyValueStore.getUserIdOnly()) && CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getLoggedOutUserId())) {
            CommonKeyValueStore.setUserID(KeyValueStore.getUserId());

        }
        if (!CommonUtils.isStringNullOrEmpty(KeyValueStore.getUserName()) && CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUsername())) {
            CommonKeyValueStore.setUsername(KeyValueStore.getUserName());

        }
        // Race data is copied only when the common store has none and the local store has some; an
        // existing common copy is never overwritten.
        MainRace raceCommon = (MainRace) CommonKeyValueStore.getObject("race_data", MainRace.class, this);
        MainRace race = (MainRace) KeyValueStore.getObject("race_data", MainRace.class, this);
        if (raceCommon == null && race != null) {
            CommonKeyValueStore.putObject("race_data", race);

        }
        // Checked after the copies above, so a UUID is created only when neither store supplied an
        // identity.
        if (CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUsername()) && CommonUtils.isStringNullOrEmpty(CommonKeyValueStore.getUserId())) {
            CommonKeyValueStore.setUserID(UUID.randomUUID().toString());

        }

    }

    /**
     * Inflates the layout and obtains view models through ViewModelProviders.of(this), which
     * scopes them to this activity so fragments requesting the same classes share the instances.
     */
    private void initDataBinding() {
        ActivityMainBinding activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mEquationViewModel = ViewModelProviders.of(this).get(EquationViewModel.class);
        gamesViewModel = ViewModelProviders.of(this).get(GamesViewModel.class);
        mEquationViewModel.setUsername(KeyValueStore.getLoginDetails().getName());

        mGraphicFractionViewModel = ViewModelProviders.of(this).get(GraphicFractionViewModel.class);
        mFractionViewModel = ViewModelProviders.of(this).get(FractionViewModel.class);
        mRacingViewModel = ViewModelProviders.of(this).get(RacingViewModel.class);
        mGeometryViewModel = ViewModelProviders.of(this).get(GeometryViewModel.class);
        mMemoryViewModel = ViewModelProviders.of(this).get(MemoryViewModel.class);
        mLineViewModel = ViewModelProviders.of(this).get(LineViewModel.class);
        codingViewModel = ViewModelProviders.of(this).get(CodingViewModel.class);
        // The observer fires each time the repository delivers the current user.
        mainViewModel.getUser().observe(this, this::onUserUpdated);
        mRacingViewModel.setUserId(CommonKeyValueStore.getUserId());
        activityMainBinding.setViewModel(mainViewModel);

        // Applies the binding immediately rather than on the next frame.
        activityMainBinding.executePendingBindings();
    }

    /**
     * Applies the user's numeral setting and the night mode stored in CommonKeyValueStore. The
     * userListened flag limits this to once per repository delivery, because the view model resets
     * the flag to false whenever it loads a user.
     */
    private void onUserUpdated(User user) {
        if (!mainViewModel.isUserListened()) {
            Settings.setArabicNumberal(user.isNumerals());
            if (CommonKeyValueStore.getUserMode()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            user.isMode();
            mainViewModel.setUserListened(true);
        }
    }

    /**
     * Reads the device's ANDROID_ID, stores it on the saved login user and pushes only the
     * "deviceUniqueId" field. It runs on every onResume.
     */
    private void attachedUniqueLoginFunctionality() {
        String uniqueId = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        User user = KeyValueStore.getLoginDetails();
        user.setDeviceUniqueId(uniqueId);
        mainViewModel.updateUserDetails(user, "deviceUniqueId");


    }

    /**
     * Sets the process default locale and the given activity's resource configuration to the
     * language code, but forces this window's layout direction to left-to-right whatever the
     * language.
     */
    public  void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    public void onBackPressed() {
        try {
            NavController navController = Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment);
            // The games and account screens are the top-level destinations, so Back leaves the
            // activity there instead of navigating up.
            if(navController.getCurrentDestination().getLabel().equals("games_fragment") || navController.getCurrentDestination().getLabel().equals("account_fragment")) {
                finish();
            } else {
                Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
            }
        } catch (Exception e) {
            AnalyticsHelper.logCrash("navcontroller in mainactivity");
            finish();
        }
    }
    /**
     * Reapplies the status and navigation bar colours each time the window gains focus. Drawing
     * system bar backgrounds and clearing the translucent flags are both needed for these colours
     * to show.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            int navColor = getResources().getColor(R.color.navigationBar);
            getWindow().setNavigationBarColor(navColor);

            int statusColor = getResources().getColor(R.color.topBar);
            getWindow().setStatusBarColor(statusColor);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Hides the soft keyboard when a move or release happens outside the focused EditText; WebView
     * inputs are excluded. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the view's parent coordinates. For example, with
            // a view left edge of 100, an on-screen x of 150 and a touch rawX of 160, x = 160 +
            // 100 − 150 = 110, which lies inside the view.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden for the whole window rather
     * than for one field.
     */
    private void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        User user = KeyValueStore.getLoginDetails();
        // Assignments are fetched only for a logged-in user with a non-empty name.
        if(user.getName() != null && !user.getName().isEmpty()) {
            gamesViewModel.getNewAssignments(user.getName());
        }
        // Reuses the cached game list when it has entries; otherwise it asks the view model to
        // reload.
        if(CommonRepository.getInstance().getGames().size()> 0) {
            gamesViewModel.setGames(CommonRepository.getInstance().getGames());
        }
        else {
            gamesViewModel.refreshGames();
        }

        attachedUniqueLoginFunctionality();
        int orientation = getResources().getConfiguration().orientation;
        // Landscape hides the bottom bar; portrait leaves its visibility as it is.
        if(orientation != Configuration.ORIENTATION_PORTRAIT)
            makeBottomBarVisible(false);

    }

    /**
     * Held so that an earlier dialog is dismissed before a new one is shown.
     */
    AlertDialog dialog = null;
    private void showLogoutDialog() {
        if(dialog != null)
            dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("This account is signIn on another device");
        // Not cancelable, so the user must press the button, which logs out.
        builder.setCancelable(false);
        builder.setPositiveButton("Got it", (dialog, which) -> {
            KeyValueStore.logout();
            dialog.cancel();
            // Pops up to and including the existing gamesFragment before navigating to it, leaving
            // one fresh games screen on the back stack.
            NavOptions.Builder options = new NavOptions.Builder().setPopUpTo(R.id.gamesFragment, true);
            Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment).navigate(R.id.gamesFragment, null, options.build());
        });
        dialog = builder.create();
        dialog.show();
    }

    public void makeBottomBarVisible(boolean b) {
        BlurView blurView = findViewById(R.id.blurViewBB);
        // GONE also removes the bar's layout space, unlike INVISIBLE.
        blurView.setVisibility(b?View.VISIBLE:View.GONE);

    }

}
