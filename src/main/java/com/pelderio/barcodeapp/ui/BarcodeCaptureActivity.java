/*
 * Hosts the camera fragment and receives each decoded barcode as its listener. Each result is
 * written to the history and shown in a dialog whose dismissal restarts scanning. The history
 * screen replaces the camera fragment on the back stack. Ads are set up in onCreate, refreshed in
 * onResume and destroyed in onDestroy.
 */
package com.pelderio.barcodeapp.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.Result;
import com.pelderio.android.history.provider.HistoryProvider;
import com.pelderio.android.types.BarcodeTypeInfo;
import com.pelderio.android.types.BarcodeTypes;
import com.pelderio.barcode.BarcodeResult;
import com.pelderio.barcodeapp.ui.history.HistoryFragment;

import app.ads.AdManager;
import app.scanner.ZxingCameraFragment;

/**
 * The start screen: scans with the camera, shows each result and keeps it in the history, and
 * runs the ads.
 */
public class BarcodeCaptureActivity extends AppCompatActivity
        implements ZxingCameraFragment.ZxingDetectListener {

    /**
     * Tag under which the camera fragment is added, so a recreated activity finds the restored
     * fragment instead of adding a second one.
     */
    private static final String CAMERA_FRAGMENT_TAG = "camera";

    private final AdManager adManager = new AdManager();
    private ZxingCameraFragment cameraFragment;
    private HistoryProvider historyProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        historyProvider = new HistoryProvider(this);

        // After a configuration change the fragment manager has already restored the fragment, so
        // it is looked up first.
        cameraFragment = (ZxingCameraFragment) getSupportFragmentManager().findFragmentByTag(CAMERA_FRAGMENT_TAG);
        if (cameraFragment == null) {
            cameraFragment = ZxingCameraFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, cameraFragment, CAMERA_FRAGMENT_TAG)
                    .commit();
        }
        // Set on every create, for a restored fragment or a new one, because the listener is this
        // activity instance.
        cameraFragment.resultListener = this;

        // setup runs before the calls that show or load ads.
        adManager.setup(this);
        adManager.showAds(this, false);
        adManager.loadNativeAd((ViewGroup) findViewById(R.id.native_ad_container));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.showNativeAdOnResume(this);
    }

    @Override
    public void onBarcodeDecoded(int result, Result data, Bitmap image) {
        // The camera fragment converts the format; the timestamp is the zxing result's, in epoch
        // milliseconds.
        BarcodeResult barcodeResult = new BarcodeResult(data.getText(), data.getRawBytes(),
                cameraFragment.toBarcodeFormat(data), data.getTimestamp());
        // Saved before the dialog opens, so the record exists whatever happens to the dialog.
        historyProvider.addHistoryItem(barcodeResult);
        showResult(barcodeResult);
        adManager.updateInterstitialState(this);
    }

    /**
     * Shows a stored result again without adding it to the history a second time.
     */
    public void showResultFromHistory(BarcodeResult result) {
        showResult(result);
    }

    /**
     * Shows the result's type and text; scanning goes on once it is closed.
     */
    private void showResult(BarcodeResult result) {
        // The type is worked out afresh on every showing, from the text and format.
        BarcodeTypeInfo type = BarcodeTypes.find(this, result);
        new AlertDialog.Builder(this)
                .setIcon(type.getIconResId())
                .setTitle(type.getNameResId())
                .setMessage(result.getText())
                .setPositiveButton(R.string.button_ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The capture handler requests a new frame on restart_preview only after a
                        // delivered result. When there is no handler, nothing is sent.
                        Handler captureHandler = cameraFragment.getHandler();
                        if (captureHandler != null) {
                            captureHandler.sendEmptyMessage(R.id.restart_preview);
                        }
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            // replace removes the camera fragment from the container, and addToBackStack lets Back
            // bring it back.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, HistoryFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from the scan screen offers the rate dialog once; from history it returns to scanning.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && adManager.showRateDialog(this)) {
            // When showRateDialog returns true, this back press is consumed.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ads are released before the activity itself is torn down.
        adManager.destroy();
        super.onDestroy();
    }
}
