/*
 * Checks the launcher splash and the home screen it opens. openHome times the splash's delayed
 * start to the millisecond. The tests then check the home screen's permission request, its Start,
 * Creations and Rate buttons, and the rating dialog shown on back. A store is simulated by
 * registering an activity for the market URI, or by leaving none registered while strict activity
 * checking is on.
 */
package com.alberio.editor.autumnphotoeditor.splashexit.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;

import com.alberio.editor.autumnphotoeditor.MyApplication;
import com.alberio.editor.autumnphotoeditor.R;
import com.alberio.editor.autumnphotoeditor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the app's launcher screen and opens the home screen that it starts after 2000 ms. */
    public static SplashActivity openHome() {
        // Reading the uptime before and after setup brackets the splash's onCreate, where its
        // delay starts.
        long created = SystemClock.uptimeMillis();
        FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        long shown = SystemClock.uptimeMillis();
        // The delay counts from onCreate, which ran between the two readings.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - shown));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Example: created 100 and shown 103 give a first idle of 1996 ms, reaching 2099, one
        // short of the due time, and then a second idle of 4 ms, reaching 2103, past it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(shown - created + 1));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, home).setup().get();
        // Clears whatever the home screen started while being set up, so callers see only the
        // starts their own clicks cause.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void startShowsHomeAndAsksForStorage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity home = openHome();
        assertTrue(home.startButton.isShown() && home.rateButton.isShown() && home.creationButton.isShown());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The home screen asks for storage read access as soon as it opens, with request code 1.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void startAndCreationsOpenTheirScreens() {
        SplashActivity home = openHome();
        home.startButton.performClick();
        ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), editor.intent.getComponent().getClassName());
        // Start opens the editor for a result with code 1020, while Creations opens its screen
        // with a plain start.
        assertEquals(1020, editor.requestCode);
        home.creationButton.performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNone() {
        SplashActivity home = openHome();
        // With activity checking on, a start that nothing resolves throws, so without a store the
        // Rate button shows a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.rateButton.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        Uri market = Uri.parse("market://details?id=" + home.getPackageName());
        installMarket(market);
        home.rateButton.performClick();
        // Once a store is registered, the same click opens the app's details page by its market
        // URI.
        assertEquals(market, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void backShowsTheRatingDialog() {
        SplashActivity home = openHome();
        Uri market = Uri.parse("market://details?id=" + home.getPackageName());
        installMarket(market);

        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Love this app ?? please rate us on google play",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Rate Us", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button opens the store page, the neutral one only dismisses the dialog, and
        // the negative one finishes the home screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(market, shadowOf(home).getNextStartedActivity().getData());

        home.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    private static void installMarket(Uri market) {
        // Registers an activity for ACTION_VIEW on exactly this URI, so the package manager
        // resolves it.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "market.app";
        store.activityInfo.name = "market.app.Details";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
    }
}
