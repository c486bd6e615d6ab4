/*
 * Shows the login screen: it inflates the login layout, sets the status bar colour and a
 * multicoloured title, and wires the up button to navigate back through the Navigation component.
 * The view model is obtained from a ViewModelProvider scoped to this fragment.
 */
package com.dratania.stdlib.Account;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dratania.stdlib.R;

public class LoginFragment extends Fragment {

    private LoginViewModel mViewModel;
    private TextView title;
    private ImageView upButton;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance survives this fragment's configuration
        // changes.
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //change the color of the statusbar
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.topBar));
        init(view);
    }

    private void init(View view) {
        title = view.findViewById(R.id.titleTextView);
        upButton = view.findViewById(R.id.up_button);


        //change the color of the title letters
        String dratania = "s" +
                "<font color='#9B3BEA'>" +
                "t" +
                "</font><font color='#825AE7'>" +
                "u" + "</font><font color='#6A78E4'>" + "d" +
                "</font><font color='#5197E1'>" +
                "y" +
                "</font><font color='#38B6DE'>" +
                "o"
                + "</font>";
        title.setText(Html.fromHtml(dratania, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

        // The NavController is found from this fragment's view.
        upButton.setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
    }


}
