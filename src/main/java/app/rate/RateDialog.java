/*
 * Asks the user in two steps whether to rate the app and reports the choice through onYes or onNo.
 * The first dialog's positive button opens a second confirmation, and its negative button calls
 * onNo. The confirm button opens the store page for the app's own package and then calls onYes,
 * while deny calls onNo. Neither dialog can be cancelled, so the user must press a button; each
 * button that ends the flow calls the matching callback when it is non-null, always with a null
 * view.
 */
package app.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelderio.rate.R;

public class RateDialog {

    public static void show(final FragmentActivity activity,
                         final View.OnClickListener onYes,
                         final View.OnClickListener onNo) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_question)
                .setPositiveButton(R.string.rate_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.rate_title)
                                .setMessage(activity.getString(R.string.rate_text_1))
                                .setPositiveButton(R.string.rate_confirm, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Uses the running app's package name, so the store page
                                        // always matches whatever app hosts the dialog.
                                        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                                        try {
                                            activity.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            // No store app on this device.
                                        }
                                        // onYes runs even when no store app could handle the
                                        // intent, so the caller goes on the same way either way.
                                        if (onYes != null) {
                                            onYes.onClick(null);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.rate_deny, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (onNo != null) {
                                            onNo.onClick(null);
                                        }
                                    }
                                }).setCancelable(false).show();
                    }
                })
                .setNegativeButton(R.string.rate_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onNo != null) {
                            onNo.onClick(null);
                        }
                    }
                })
                .setCancelable(false).show();
    }
}
