/*
 * Checks MapInstActivity from the outside through its fields, dialogs, toasts, snackbars and
 * started intents. It covers showing a map by mapId, copying the map's raw resource to an external
 * file on a worker thread, the storage-permission paths, the rate and run dialogs, opening the
 * copied map in the game, sharing, and returning the counter on back. Each test opens its own
 * activity with open. The helpers below run the main looper so that work posted by the copy thread
 * or a dialog takes effect before the assertions.
 */
package com.zenrevia.formcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapInstActivityTest {

    /**
     * The one permission the install path asks for; tests grant it up front to go straight to the
     * copy, or leave it out to reach the request paths.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so the views are bound and the extras read before the
     * test touches anything.
     */
    private MapInstActivity open(int mapId, int counter) {
        Intent intent = new Intent(app, MapInstActivity.class).putExtra("mapId", mapId).putExtra("counter", counter);
        return Robolectric.buildActivity(MapInstActivity.class, intent).setup().get();
    }

    /**
     * Runs what is queued on the main looper, such as the UI changes a dialog click or a finished
     * copy posts there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the copy thread first so that it has posted its last step, then idles so that step
     * runs; threadCopy has to be non-null here or join throws.
     */
    private static void endCopy(MapInstActivity activity) throws InterruptedException {
        activity.threadCopy.join();
        idle();
    }

    /**
     * The file a copy is expected to write, named bobmap<mapId>.mcworld in the app's external
     * files folder; map 2 gives bobmap2.mcworld.
     */
    private File mapFile(int mapId) {
        return new File(app.getExternalFilesDir(null), "bobmap" + mapId + ".mcworld");
    }

    /**
     * Reads the raw resource named m<mapId>, for example m2, which the copied file must match byte
     * for byte.
     */
    private byte[] rawMap(int mapId) throws Exception {
        try (InputStream in = app.getResources().openRawResource(app.getResources().getIdentifier("m" + mapId, "raw", app.getPackageName()))) {
            return in.readAllBytes();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The last dialog shown, whichever activity showed it.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle);
    }

    /**
     * Idling after the click lets the dialog's follow-up step, such as the next dialog or a
     * permission request, take effect.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Snackbars share one queue for the whole run: time for the last one to leave.
     */
    private static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    /**
     * snackbar_action is the button of the snackbar on screen.
     */
    private static void clickSnackbarAction(Activity activity) {
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
    }

    /**
     * Registers an activity for the game's package, so the run button no longer answers with
     * msg_install_game.
     */
    private void installGame() {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity"));
    }

    @Test
    public void showsTheMapOfItsMapId() {
        MapInstActivity second = open(2, 0);
        assertEquals(app.getString(R.string.map2_name), second.textViewMapName.getText().toString());
        assertEquals(app.getString(R.string.map2_desc), second.textViewMapDescription.getText().toString());
        // getCreatedFromResId names the resource the drawable was made from, so this checks that
        // R.drawable.m2 was loaded and not just any picture.
        assertEquals(R.drawable.m2, shadowOf(second.imageViewMap.getDrawable()).getCreatedFromResId());
        // Opened after map 2, map 1 must still show its own text.
        MapInstActivity first = open(1, 0);
        assertEquals(app.getString(R.string.map1_name), first.textViewMapName.getText().toString());
        assertEquals(app.getString(R.string.map1_desc), first.textViewMapDescription.getText().toString());
    }

    @Test
    public void installCopiesTheMapThenShowsTheRateDialog() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        MapInstActivity activity = open(2, 0);
        activity.installBtn.performClick();
        // Checked before endCopy, while the copy thread may still be running.
        assertFalse(activity.installBtn.isEnabled());
        assertEquals(View.VISIBLE, activity.progressBarMap.getVisibility());

        endCopy(activity);
        assertArrayEquals(rawMap(2), Files.readAllBytes(mapFile(2).toPath()));
        assertTrue(activity.installBtn.isEnabled());
        assertEquals(View.GONE, activity.progressBarMap.getVisibility());
        assertEquals(View.VISIBLE, activity.runBtn.getVisibility());
        // With no rating stored, the finished copy leads to the rate dialog.
        assertEquals(app.getString(R.string.rate_title), title(latestDialog()));
    }

    @Test
    public void withRatedStoredACopyOpensTheRunDialogAndASecondInstallCopiesNothing() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        MapInstActivity activity = open(1, 0);
        // RATED stored beforehand makes the finished copy go straight to the run dialog.
        activity.setRate(MapInstActivity.RATED);
        activity.installBtn.performClick();
        endCopy(activity);
        assertArrayEquals(rawMap(1), Files.readAllBytes(mapFile(1).toPath()));
        assertEquals(app.getString(R.string.run_title), title(latestDialog()));

        // A fresh activity for the same map finds the file already there: no copy thread is made,
        // a toast says the map is installed, and the run button shows at once.
        MapInstActivity again = open(1, 0);
        again.installBtn.performClick();
        assertNull(again.threadCopy);
        assertEquals(app.getString(R.string.installed_map), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, again.runBtn.getVisibility());
        assertTrue(again.installBtn.isEnabled());
    }

    @Test
    public void anUnknownMapShowsMapOneAndFailsToCopy() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // No resource exists for map 3, so the screen falls back to map 1's text and the copy
        // fails with the literal toast "error copy map", leaving no file behind and the button
        // usable again.
        MapInstActivity activity = open(3, 0);
        assertEquals(app.getString(R.string.map1_name), activity.textViewMapName.getText().toString());
        activity.installBtn.performClick();
        endCopy(activity);
        assertEquals("error copy map", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.installBtn.isEnabled());
        assertFalse(mapFile(3).exists());
    }

    @Test
    public void permissionGrantedOnRequestStartsTheCopy() throws Exception {
        MapInstActivity activity = open(1, 0);
        activity.installBtn.performClick();
        // With no grant, tapping install asks for WRITE under PERM_REQUEST instead of copying.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MapInstActivity.PERM_REQUEST, request.requestCode);
        assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);

        // The grant arrives as a direct call, the way the system delivers it, and that call alone
        // starts the copy.
        activity.onRequestPermissionsResult(MapInstActivity.PERM_REQUEST, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        endCopy(activity);
        assertTrue(mapFile(1).exists());
    }

    @Test
    public void permissionDeniedWithRationaleExplainsAndAsksAgain() {
        // A rationale is due, so the denial below leads to the explaining snackbar rather than the
        // one for settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        MapInstActivity activity = open(1, 0);
        activity.installBtn.performClick();
        activity.onRequestPermissionsResult(MapInstActivity.PERM_REQUEST, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.rationale_mess), snackbarText(activity));
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        clickSnackbarAction(activity);
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        // A new request object means the snackbar action asked again.
        assertNotSame(first, second);

        // Tapping install while still denied shows a warning dialog with the rationale; assertSame
        // proves the tap itself asked for nothing, and only the positive button asks.
        activity.installBtn.performClick();
        AlertDialog warning = latestDialog();
        assertEquals(app.getString(R.string.warning), title(warning));
        assertEquals(app.getString(R.string.rationale_mess), text(warning.getWindow().getDecorView(), android.R.id.message));
        assertSame(second, shadowOf(activity).getLastRequestedPermission());
        click(warning, AlertDialog.BUTTON_POSITIVE);
        assertNotSame(second, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionDeniedForGoodLeadsToTheSettingsAndBack() throws Exception {
        // The shadow package manager reports no rationale by default, so the denial leads to a
        // snackbar that opens this app's settings page under PERM_REQUEST.
        MapInstActivity activity = open(1, 0);
        activity.installBtn.performClick();
        activity.onRequestPermissionsResult(MapInstActivity.PERM_REQUEST, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.rationale_mess_settings), snackbarText(activity));
        clickSnackbarAction(activity);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.intent.getData());
        assertEquals(MapInstActivity.PERM_REQUEST, settings.requestCode);

        // Both returns from settings come back RESULT_CANCELED; what decides the outcome is
        // whether WRITE is granted by then: before the grant there is no copy and the settings
        // snackbar shows again, after it the copy starts.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.threadCopy);
        assertEquals(app.getString(R.string.rationale_mess_settings), snackbarText(activity));

        shadowOf(app).grantPermissions(WRITE);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        endCopy(activity);
        assertTrue(mapFile(1).exists());
    }

    @Test
    public void backReturnsTheCounterAndCancelsEachRunningCopy() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // A folder in place of the map file makes the first install fail with the error toast.
        assertTrue(mapFile(1).mkdirs());
        MapInstActivity activity = open(1, 4);
        activity.runBtn.performClick();
        activity.findViewById(R.id.share).performClick();
        activity.installBtn.performClick();
        endCopy(activity);
        assertEquals("error copy map", ShadowToast.getTextOfLatestToast());

        // With the folder removed, the second install copies for real.
        assertTrue(mapFile(1).delete());
        activity.installBtn.performClick();
        // TIMED_WAITING means the copy thread is parked in a timed wait, so the back press lands
        // while the copy is under way, not before it starts or after it ends.
        while (activity.threadCopy.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        activity.onBackPressed();
        endCopy(activity);
        // The aborted copy leaves no file, shows abort_copy and turns install back on.
        assertFalse(mapFile(1).exists());
        assertEquals(app.getString(R.string.abort_copy), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.installBtn.isEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Started with 4, the result is expected to carry 9 after the run, share and install taps
        // and the back press above.
        assertEquals(9, shadowOf(activity).getResultIntent().getIntExtra("counter", 0));
    }

    @Test
    public void rateDialogButtonsStoreTheChoiceAndGoOn() {
        MapInstActivity activity = open(1, 0);
        // The test calls show on what nextAction returns and then presses a button.
        activity.nextAction(MapInstActivity.ACTION_START_RATE).show();
        // Neutral stores LATER, negative stores RATED, and both go on to the run dialog.
        click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(MapInstActivity.LATER, activity.hasRated());
        assertEquals(app.getString(R.string.run_title), title(latestDialog()));

        activity.nextAction(MapInstActivity.ACTION_START_RATE).show();
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MapInstActivity.RATED, activity.hasRated());
        assertEquals(app.getString(R.string.run_title), title(latestDialog()));

        // Reset to LATER so that a RATED afterwards can only come from the positive button.
        activity.setRate(MapInstActivity.LATER);
        activity.nextAction(MapInstActivity.ACTION_START_RATE).show();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(MapInstActivity.RATED, activity.hasRated());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());

        Uri playLink = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        // With checkActivities on, starting an intent that nothing resolves fails; only the https
        // Play link is registered, so the positive button has to fall back to it.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, playLink), new ResolveInfo());
        activity.nextAction(MapInstActivity.ACTION_START_RATE).show();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(playLink, shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * FileProvider keeps the first folder it resolves for the whole run, while each test has its
     * own: this test alone asks it for a URI.
     */
    @Test
    public void runOpensTheInstalledMapInTheGame() throws Exception {
        MapInstActivity activity = open(2, 0);
        // No game package is known yet: a toast asks to install the game and nothing starts.
        activity.runBtn.performClick();
        assertEquals(app.getString(R.string.msg_install_game), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installGame();
        activity.runBtn.performClick();
        // The game is present but no copied file exists, so the toast asks to install the map.
        assertEquals(app.getString(R.string.msg_install_map), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Writes the copied map by hand so the run path finds it.
        Files.write(mapFile(2).toPath(), rawMap(2));
        activity.runBtn.performClick();
        // The map goes out as a VIEW of a content URI under <package>.fileprovider, typed
        // application/octet-stream, with read access granted to whoever receives it.
        Intent level = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, level.getAction());
        assertEquals("application/octet-stream", level.getType());
        assertEquals("content", level.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", level.getData().getAuthority());
        assertTrue(level.getData().getPath().endsWith("/bobmap2.mcworld"));
        assertTrue((level.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Neutral and negative on the run dialog only close it; positive, below, starts the same
        // URI the run button started.
        for (int button : new int[]{AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            AlertDialog dialog = activity.nextAction(MapInstActivity.ACTION_START_GAME);
            dialog.show();
            click(dialog, button);
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        activity.nextAction(MapInstActivity.ACTION_START_GAME).show();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(level.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersThePlayLink() {
        MapInstActivity activity = open(1, 0);
        // Share starts a chooser titled with R.string.share around a plain-text SEND whose text
        // includes the app's Play link.
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }
}
