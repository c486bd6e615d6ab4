/*
 * Shows the privacy policy page in an in-app WebView with JavaScript and automatic image loading
 * turned on, and keeps followed links inside that same view.
 */
package com.dratania.stdlib.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratania.stdlib.R;

public class PrivacyWebviewFragment extends Fragment {
    private WebView privacyWebview;
    private String url = "http://app-vendor.example/privacy.html";
    public PrivacyWebviewFragment() {
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
       return inflater.inflate(R.layout.fragment_privacy_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreateView because it needs the inflated view in order
        // to find the WebView.
        init(view);
    }

    private void init(View view) {

        privacyWebview = view.findViewById(R.id.privacyWebview);
        privacyWebview.setWebViewClient(new MyBrowser());
        privacyWebview.getSettings().setLoadsImagesAutomatically(true);
        privacyWebview.getSettings().setJavaScriptEnabled(true);
        privacyWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        privacyWebview.loadUrl(url);
    }

    /**
     * Returning true after loading the URL itself stops the system from handing link clicks to
     * another app, so navigation stays inside this WebView.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
