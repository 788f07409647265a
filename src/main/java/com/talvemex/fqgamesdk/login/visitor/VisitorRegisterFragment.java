/*
 * Shows the outcome of a visitor registration. When the presenter's request succeeds, the screen
 * fills in the generated account and password, saves a screenshot of them if storage permission
 * allows, then runs a countdown before handing the login back to the game. onActivityCreated
 * triggers the request, so the presenter must already be set through setPresenter (the presenter's
 * constructor does this). From onResume on the back key is swallowed, so the screen closes only
 * when the countdown finishes or a failure pops it.
 */
package com.talvemex.fqgamesdk.login.visitor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ImageUtils;

public class VisitorRegisterFragment extends BaseFragment implements VisitorRegisterView {

    /**
     * Package-private because VisitorCountDown reads uid, token, accountView and
     * countDownView directly.
     */
    String uid;
    String token;
    private VisitorRegisterPresenter presenter;

    /**
     * The layout whose drawing becomes the saved screenshot.
     */
    private LinearLayout rootLayout;

    TextView accountView;
    private TextView     passwordView;
    private TextView     tipsView;

    TextView countDownView;
    private ProgressBar countDownBar;

    public VisitorRegisterFragment() {
    }

    /**
     * Views are looked up by resource name at runtime, so the layout must define each of these
     * ids.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(AppUtils.getResourceId("root_ll", "id"));
        accountView = view.findViewById(AppUtils.getResourceId("account_tv", "id"));
        passwordView = view.findViewById(AppUtils.getResourceId("pwd_tv", "id"));
        tipsView = view.findViewById(AppUtils.getResourceId("tips_tv", "id"));
        countDownView = view.findViewById(AppUtils.getResourceId("count_down_tv", "id"));
        countDownBar = view.findViewById(AppUtils.getResourceId("count_down_pb", "id"));
    }

    public static VisitorRegisterFragment newInstance() {
        return new VisitorRegisterFragment();
    }

    /**
     * Saves a picture of the account details shown on screen.
     */
    private void captureScreen() {
        // The tips line is hidden before capture so it stays out of the picture, and it reappears
        // only when saving succeeds.
        tipsView.setVisibility(View.GONE);
        rootLayout.setDrawingCacheEnabled(true);
        Bitmap drawingCache = Bitmap.createBitmap(rootLayout.getDrawingCache());
        rootLayout.setDrawingCacheEnabled(false);
        // On a failed save nothing is reported and the tips line stays hidden.
        if (ImageUtils.saveBitmap(drawingCache)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(AppUtils.getString(AppUtils.getResourceId("capture_saved", "string")));
        }
    }

    @Override
    public void setPresenter(VisitorRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAccountError(String errorMsg) {
        accountView.setTextColor(Color.RED);
        accountView.setText(errorMsg);
    }

    @Override
    public void saveAccountAndStart(String uid, String token) {
        this.uid = uid;
        this.token = token;
        // When permission is missing, capture and countdown wait for onRequestPermissionsResult
        // with request code 1.
        boolean granted = ActivityCompat.checkSelfPermission(AppUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            captureScreen();
            startCountDown();
        }
    }

    @Override
    public void showPasswordError(String errorMsg) {
        passwordView.setTextColor(Color.RED);
        passwordView.setText(errorMsg);
    }

    public void startCountDown() {
        countDownBar.setVisibility(View.VISIBLE);
        // The resource holds seconds; a value of 5 gives a 5000 ms timer ticking every 1000 ms.
        int second = AppUtils.getIntegerRes(AppUtils.getResourceId("visitor_count_down", "integer"));
        new VisitorCountDown(this, second * 1000, 1000).start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // backButton comes from BaseFragment and may be null; it is hidden because the screen is
        // not meant to be left by hand.
        if (null != backButton) {
            backButton.setVisibility(View.GONE);
        }
        // The request starts only after onCreateView has bound the views, because the result
        // writes into them.
        presenter.register();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppUtils.getResourceId("fragment_visitor_register", "layout"), container, false);
        // The touch listener is the fragment itself, supplied through BaseFragment.
        view.setOnTouchListener(this);
        bindViews(view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureScreen();
                } else {
                    // The int overload of setText loads the string resource with this id.
                    tipsView.setText(AppUtils.getResourceId("insufficient_permissions", "string"));
                }
                // The countdown starts whether or not permission was granted; only the screenshot
                // is skipped.
                startCountDown();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and focused to get key events, so BackKeyListener can consume
        // back presses.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }
}
