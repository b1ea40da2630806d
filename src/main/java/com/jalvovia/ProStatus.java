/*
 * Shared singleton that keeps a pro flag in the app's default SharedPreferences. initPrefs must
 * run before the other methods: it fills the static prefs and, while AppOfTheDay is active, writes
 * the flag. The flag stays set afterwards, so isPro keeps returning true once it has been granted.
 */
package com.jalvovia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class ProStatus {

    static ProStatus instance = new ProStatus();

    private ProStatus() {

    }

    public static ProStatus getInstance() {
        return instance;
    }

    String launchDate = "05 12 00:00:00 GMT+02:00 2005";
    String expiryDate = "05 27 19:00:00 GMT+02:00 2115";


    public static SharedPreferences prefs;

    public void initPrefs(Activity context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (AppOfTheDay.isActive(context)) {
            prefs.edit().putBoolean("~!@adasdasdsfgsadgt2344fsdagdsg", true).commit();
        }
    }

    public void showProUnlockedMessage(Activity context) {
        // A second key makes the toast appear only once; if prefs is still null while AppOfTheDay
        // is active, this line throws.
        if (AppOfTheDay.isActive(context) && !prefs.getBoolean("~!@adasdasdsfgsadgt2344fsdagdsg123123123123", false)) {
            Toast.makeText(context, "You have now the Pro version, thanks to App of the Day", Toast.LENGTH_LONG).show();
            prefs.edit().putBoolean("~!@adasdasdsfgsadgt2344fsdagdsg123123123123", true).commit();
        }
    }

    public boolean isPro() {
        // Returns false before initPrefs has run.
        if (prefs != null) {
            return prefs.getBoolean("~!@adasdasdsfgsadgt2344fsdagdsg", false);
        }
        return false;
    }
}
