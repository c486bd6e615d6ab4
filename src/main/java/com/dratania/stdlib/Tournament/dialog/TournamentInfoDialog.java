/*
 * Shows a full-screen dialog where the player sets a tournament name, country and city, then
 * passes them to a TournamentUserInfoInterface callback. onCreateView fills the fields from values
 * saved in CommonKeyValueStore. It keeps the current choices in atomic holders that all click
 * lambdas share. Country and city are picked through two CountryPointDialog instances, and the
 * city list is reloaded for each chosen country. The name field is editable only once the
 * temporary point count reaches 2000. Done checks the name and country, checks that a changed name
 * is unique through TournamentRepo, and then calls the callback.
 */
package com.dratania.stdlib.Tournament.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.interfaces.TournamentUserInfoInterface;
import com.dratania.stdlib.Tournament.model.cityModel.CityModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import timber.log.Timber;

public class TournamentInfoDialog extends DialogFragment {

    /**
     * Read once, when the instance is built, so points earned while the dialog is open do not
     * unlock the name field until a new instance is made.
     */
    private final int tempTPoints = CommonKeyValueStore.getTempTPoints();
    /**
     * Gives each country's race points; searched by country ID to fill the saved country's points
     * and handed to the country picker.
     */
    ArrayList<AllCountries> allCountriesArrayList;
    ArrayList<CountryItem> countryList;

    TournamentUserInfoInterface tournamentUserInfoInterface;
    /**
     * Kept in fields so the picker's selection lambda can dismiss the same dialog instance that
     * invoked it.
     */
    CountryPointDialog countryPointDialog = null;
    CountryPointDialog cityPointDialog = null;
    /**
     * When false, both drop-down arrows are tinted gray, and tapping the country or city row shows
     * the retry text instead of opening a picker.
     */
    private final boolean allowCountrySelection;


    /**
     * Used when the fragment manager recreates the dialog. Its lists and listener are not
     * restored, so the dialog closes.
     */
    public TournamentInfoDialog() {
        this(false, null, null, null);
    }

    /**
     * allCountriesArrayList is streamed without a null check when a country is already saved, so
     * it must be non-null in that case; countryList is only stored here.
     */
    public TournamentInfoDialog(boolean allowCountrySelection, ArrayList<CountryItem> countryList,ArrayList<AllCountries> allCountriesArrayList, TournamentUserInfoInterface tournamentUserInfoInterface) {
        this.countryList = countryList;
        this.allowCountrySelection = allowCountrySelection;
        this.allCountriesArrayList = allCountriesArrayList;
        this.tournamentUserInfoInterface = tournamentUserInfoInterface;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and stretches the dialog window to match its parent in both
        // directions, so the dialog fills the screen.
        Objects.requireNonNull(this.requireDialog().getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The second call replaces the drawable resource with a color whose alpha is zero, so the
        // window ends up with a fully transparent background.
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawableResource(R.drawable.white_curve_with_blue_outline);
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An instance rebuilt through the no-argument constructor has no listener, so it closes
        // itself and returns no view instead of showing fields that cannot report a result.
        if (tournamentUserInfoInterface == null) {
            dismiss();
            return null;
        }


        View tournamentInfo = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tournament_info, container, false);
        RelativeLayout countryIDLayout = tournamentInfo.findViewById(R.id.countryIDLayout);
        ImageView countryFlagImage = tournamentInfo.findViewById(R.id.countryFlagImage);
        ImageView cityFlagImage = tournamentInfo.findViewById(R.id.cityFlagImage);
        ImageView countryFlagTop = tournamentInfo.findViewById(R.id.countryFlagTop);
        TextView countryName = tournamentInfo.findViewById(R.id.countryName);
        TextView countryPoints = tournamentInfo.findViewById(R.id.countryPoints);
        TextView cityName = tournamentInfo.findViewById(R.id.cityName);
        TextView changeName = tournamentInfo.findViewById(R.id.dialog_tournamnet_info_change_name);
        TextView point = tournamentInfo.findViewById(R.id.dialog_tournamnet_info_point);
        FrameLayout done = tournamentInfo.findViewById(R.id.done);
        RelativeLayout countryIDLayoutID = tournamentInfo.findViewById(R.id.countryIDLayout);
        RelativeLayout cityIDLayout = tournamentInfo.findViewById(R.id.cityIDLayout);
        ImageView countryDropDown = tournamentInfo.findViewById(R.id.layout_offline_races_drop_down);
        ImageView cityDropDown = tournamentInfo.findViewById(R.id.cityDropDown);
        TextView tryAgainCountrySelection = tournamentInfo.findViewById(R.id.tryAgainCountrySelection);
        EditText tournament_name_edit_text = tournamentInfo.findViewById(R.id.tournament_name_edit_text);


        // Lambdas can only capture effectively final locals, so these atomic objects act as
        // mutable boxes that hold the current selection for every listener below.
        AtomicReference<List<String>> cities = new AtomicReference<>(new ArrayList<>());
        AtomicInteger selectedCityId = new AtomicInteger();
        AtomicInteger selectedCountryId = new AtomicInteger();
        AtomicLong pointsCountry = new AtomicLong();
        AtomicReference<String> selectedCountry = new AtomicReference<>();

        {
            // Pre-fills the field with the saved name; the Done handler later compares the edited
            // text against this same saved value.
            tournament_name_edit_text.setText(CommonKeyValueStore.getTname());
        }


        // Example: with tempTPoints at 2000 or more the field is black and editable; at 1200 it is
        // disabled and the point label reads 800.
        if (tempTPoints >= 2000) {
            point.setVisibility(View.GONE);
            changeName.setVisibility(View.VISIBLE);
            tournament_name_edit_text.setEnabled(true);
            tournament_name_edit_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
            UTILS.updateBackgroundColor(tournament_name_edit_text, R.color.pale_lavender);
        } else {
            tournament_name_edit_text.setEnabled(false);
            point.setVisibility(View.VISIBLE);
            changeName.setVisibility(View.GONE);
            point.setText(String.format("%s", 2000 - tempTPoints));
            tournament_name_edit_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.cold_light_of_day));
            UTILS.updateBackgroundColor(tournament_name_edit_text, R.color.textview_bg_purple);
        }

        // -1 means no country is saved; selectedCountry then stays null, Done is tinted gray, and
        // pressing it shakes the country and city rows.
        if (CommonKeyValueStore.getTcountry() != -1) {
            selectedCountryId.set(CommonKeyValueStore.getTcountry());
            selectedCityId.set(CommonKeyValueStore.getTcity());
            // Compares the saved ID with each country's ID; if no entry matches, the points stay 0
            // instead of failing on get(0).
            List<AllCountries> selectedCountries = allCountriesArrayList.stream().filter(it -> it.getCountryID() == CommonKeyValueStore.getTcountry()).collect(Collectors.toList());

            long finalPoint = 0;
            if(!selectedCountries.isEmpty()){
                finalPoint = selectedCountries.get(0).getCountryRacePoint().getRacePoints();
            }
            long rawPoints = finalPoint;
            countryPoints.setText(rawPoints + "");
            CountryItem selectedCounter = UTILS.getInstance().getCountryOfID(CommonKeyValueStore.getTcountry());
            Drawable drawable = ContextCompat.getDrawable(requireActivity(), selectedCounter.getFlagImage());
            selectedCountry.set(selectedCounter.getCountryName());
            countryName.setText(selectedCounter.getCountryName());
            countryFlagImage.setImageDrawable(drawable);
            cityFlagImage.setImageDrawable(drawable);
            countryFlagTop.setImageDrawable(drawable);
            CityModel selectedCountryCities = UTILS.getInstance().getSelectedCountryCities(requireContext(), selectedCounter.getCountryName());
            // The saved city value is used as an index into the saved country's city list, so it
            // must be within that list's range.
            cityName.setText(selectedCountryCities.getCities().get(CommonKeyValueStore.getTcity()));
            cities.set(selectedCountryCities.getCities());
            pointsCountry.set(finalPoint);
            // A purple Done button marks that a country is already chosen; otherwise it is gray.
            UTILS.updateBackgroundColor(done, R.color.bg_purple2);
        } else {
            UTILS.updateBackgroundColor(done, R.color.gray);
        }

        if (!allowCountrySelection) {
            UTILS.updateBackgroundImageColor(countryDropDown, R.color.gray);
            UTILS.updateBackgroundImageColor(cityDropDown, R.color.gray);
        }


        countryIDLayout.setOnClickListener(v1 -> {
            if (allowCountrySelection) {
                // The picker reports the list position, the chosen CountryItem and that country's
                // points.
                countryPointDialog = new CountryPointDialog(UTILS.getInstance().getCountryList(), allCountriesArrayList, (position, counter, point1) -> {
                    List<String> countryCities = UTILS.getInstance().getSelectedCountryCities(requireContext(), counter.getCountryName()).getCities();
                    // A country without cities leaves every field and the picker unchanged, so the
                    // user can choose another country from the same open picker.
                    if (countryCities.isEmpty()) {
                        Toast.makeText(requireContext(), "This country will be available soon in the tournament\nPlease select another to continue", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        UTILS.updateBackgroundColor(done, R.color.bg_purple2);
                    }
                    cities.set(countryCities);
                    countryPointDialog.dismiss();
                    Drawable drawable1 = ContextCompat.getDrawable(requireActivity(), counter.getFlagImage());
                    countryFlagImage.setImageDrawable(drawable1);
                    cityFlagImage.setImageDrawable(drawable1);
                    countryFlagTop.setImageDrawable(drawable1);
                    countryName.setText(counter.getCountryName());
                    // The picker's list position becomes the country ID that is later sent to the
                    // callback.
                    selectedCountryId.set(position);
                    Timber.e("Tournament => SelectedCountryId:" + selectedCountryId + ", Position:" + position);
                    countryPoints.setText("0");
                    // The count-up animation runs only when the position is within
                    // allCountriesArrayList; otherwise the label keeps the "0" set just above,
                    // even though pointsCountry still gets point1.
                    if (position < allCountriesArrayList.size()) {
                        // Math.toIntExact throws an ArithmeticException if point1 does not fit in
                        // an int.
                        UTILS.getInstance().roundNumPoints(countryPoints, 0, Math.toIntExact(point1), 0);
                    }
                    selectedCountry.set(counter.getCountryName());
                    pointsCountry.set((point1));
                    // Any new country resets the city to its first entry; index 0 is valid because
                    // an empty city list returned earlier.
                    selectedCityId.set(0);
                    cityName.setText(cities.get().get(selectedCityId.get()));
                });

                countryPointDialog.show(getChildFragmentManager(), "CountryPointDialog");
            } else {
                tryAgainCountrySelection.setVisibility(View.VISIBLE);
            }

        });


        cityIDLayout.setOnClickListener(v12 -> {
            if (allowCountrySelection) {
                // Shows the city list of the current country; the reported position is then used
                // as an index into that same list.
                cityPointDialog = new CountryPointDialog(cities.get(), (position, counter, point12) -> {
                    selectedCityId.set(position);
                    cityName.setText(cities.get().get(selectedCityId.get()));
                    cityPointDialog.dismiss();
                });
                cityPointDialog.show(getChildFragmentManager(), "CityPointDialog");
            } else {
                tryAgainCountrySelection.setVisibility(View.VISIBLE);
            }
        });

        changeName.setOnClickListener(v13 -> {
            // The change-name label triggers the same checks and submission as the Done button.
            done.performClick();
        });

        // Checks run in this order: a non-empty name, then a chosen country; the city always has a
        // value, because choosing a country sets it to index 0. This handler never dismisses the
        // dialog itself.
        done.setOnClickListener(v14 -> {

            String previousTName = CommonKeyValueStore.getTname();
            String currentTName = tournament_name_edit_text.getText().toString();
            if (currentTName.isEmpty()) {
                Toast.makeText(getContext(), getString(R.string.please_enter_your_name), Toast.LENGTH_SHORT).show();
            } else if (selectedCountry.get() == null || selectedCountry.get().isEmpty()) {
                YoYo.with(Techniques.Shake).duration(500).playOn(countryIDLayoutID);
                YoYo.with(Techniques.Shake).duration(500).playOn(cityIDLayout);
                Toast.makeText(getContext(), getString(R.string.please_select_country_and_city), Toast.LENGTH_SHORT).show();
            } else {
                // The uniqueness check runs only when the name differs from the saved one; its
                // result is true when the name is already taken.
                if (!previousTName.equals(currentTName)) {
                    TournamentRepo.getInstance().isNameUnique(currentTName, aBoolean -> {
                        if(aBoolean){
                            // getContext is checked because the result arrives asynchronously and
                            // the fragment may have been detached by then.
                            if (getContext() != null) Toast.makeText(getContext(), getString(R.string.this_username_is_already_exist_choose_another), Toast.LENGTH_SHORT).show();
                        } else {
                            tournamentUserInfoInterface.onClick(currentTName, selectedCountryId.get(), selectedCityId.get(), pointsCountry.get());
                            // The temporary points are reset only after a renamed submission, not
                            // when the name is unchanged.
                            CommonKeyValueStore.resetTpoint();
                        }
                    });

                } else {
                    tournamentUserInfoInterface.onClick(currentTName, selectedCountryId.get(), selectedCityId.get(), pointsCountry.get());
                }
            }
        });
        return tournamentInfo;
    }
}
