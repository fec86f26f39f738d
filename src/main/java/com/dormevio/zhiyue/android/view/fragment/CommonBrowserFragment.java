package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * A tab that shows a web page of the app: the address in its "show_url" argument, loaded with the signed-in
 * session's headers in the app's own web view. A tab without an address stays blank (its tap opens a screen instead).
 */
public class CommonBrowserFragment extends Fragment {
    public static final String SHOW_URL = "show_url";

    private JsWebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (webView == null) {
            webView = new JsWebView(getActivity());
            webView.setWebViewClient(new JsWebView.JsWebViewClient());
            String url = getArguments() == null ? null : getArguments().getString(SHOW_URL);
            if (StringUtils.isNotBlank(url)) {
                webView.loadUrl(url, ZhiyueApplication.getInstance().getHeaders());
            }
        }
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        return webView;
    }
}
