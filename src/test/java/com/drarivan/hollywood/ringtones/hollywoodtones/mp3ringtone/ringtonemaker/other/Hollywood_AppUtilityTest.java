/*
 * Exercises Hollywood_AppUtility under Robolectric, grouped by area: toasts and dialogs, keyboard
 * hiding, duration text, settings and favourites kept in the "MyPref" preferences, the bundled
 * ringtone list, link and mail intents, files, permissions, screen metrics, player progress and
 * sleep timer values. Each test gets a fresh Activity from setUp, calls the static helpers with
 * it, then reads the outcome back from Robolectric shadows, the preferences or the file system.
 * Dialogs queued on the main looper appear only after that looper is idled, so those checks idle
 * first. The ringtone test alone waits on work done off the main thread, polling the shared list
 * until background duration reads land.
 */
package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.R;
import com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.model.Hollywood_IslamicSongsItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Hollywood_AppUtilityTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the files test
     * never sees paths left by an earlier run.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host dialogs, a
        // content view and started intents.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Idling first runs tasks posted to the main looper, so a dialog shown through a post is
     * already registered; the cast assumes the latest dialog is a SweetAlertDialog.
     */
    private SweetAlertDialog latestSweetAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a label of the library's dialog layout by its id; the id must name a TextView in that
     * layout.
     */
    private static String text(SweetAlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesShowToastAlertAndSweetAlerts() {
        Hollywood_AppUtility.showToastMsg(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        Hollywood_AppUtility.showMessageDialog(activity, "Title", "Body");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(alert).getTitle().toString());
        assertEquals("Body", shadowOf(alert).getMessage().toString());
        // The plain dialog offers a single neutral button labelled Ok, not a positive one.
        assertEquals("Ok", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        Hollywood_AppUtility.showSuccessMessage(activity, "Done", "All set");
        SweetAlertDialog success = latestSweetAlert();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, success.getAlertType());
        assertEquals("Done", text(success, cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("All set", text(success, cn.pedant.SweetAlert.R.id.content_text));

        // Only the type and title are checked for the error dialog.
        Hollywood_AppUtility.showErrorMessage(activity, "Failed", "Try again");
        SweetAlertDialog error = latestSweetAlert();
        assertEquals(SweetAlertDialog.ERROR_TYPE, error.getAlertType());
        assertEquals("Failed", text(error, cn.pedant.SweetAlert.R.id.title_text));
    }

    @Test
    public void confirmedSuccessStoresValideOnlyOnOk() {
        // Shown twice: cancelling the first must leave the "valide" key absent, and confirming the
        // second must store true under it.
        Hollywood_AppUtility.showSuccessMessages(activity, "Rated", "Thanks");
        SweetAlertDialog dialog = latestSweetAlert();
        assertEquals("Rated", text(dialog, cn.pedant.SweetAlert.R.id.title_text));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // The click may post the dismissal, so the looper is idled before checking that the dialog
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // contains is used rather than getBoolean, because a stored false would read the same as
        // an absent key.
        assertFalse(activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).contains("valide"));

        Hollywood_AppUtility.showSuccessMessages(activity, "Rated", "Thanks");
        dialog = latestSweetAlert();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("valide", false));
    }

    @Test
    public void hideKeyboardHidesOnlyForAFocusedView() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // The shadow marks the keyboard as shown even though the field does not have focus yet.
        imm.showSoftInput(field, 0);

        // With no focused view the keyboard stays up; only after setCurrentFocus does the helper
        // hide it, so it works through the focused view.
        Hollywood_AppUtility.hideKeybaordWindow(activity);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        shadowOf(activity).setCurrentFocus(field);
        Hollywood_AppUtility.hideKeybaordWindow(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void durationsAsText() {
        // Worked: 125 s is 2 min 5 s, giving 02:05; 3725 s is 3600 + 120 + 5, giving 01:02:05, so
        // the hour part appears only when nonzero. makeShortTimeString leaves the leading unit
        // unpadded, giving 2:05 and 1:02:05.
        assertEquals("02:05", Hollywood_AppUtility.getDurationBreakdown(125));
        assertEquals("01:02:05", Hollywood_AppUtility.getDurationBreakdown(3725));
        assertEquals("2 mins 5 secs", Hollywood_AppUtility.getDurationBreakdownInText(125));
        assertEquals("1 hours 2 mins 5 secs", Hollywood_AppUtility.getDurationBreakdownInText(3725));
        assertEquals("2:05", Hollywood_AppUtility.makeShortTimeString(activity, 125));
        assertEquals("1:02:05", Hollywood_AppUtility.makeShortTimeString(activity, 3725));
        // fail() sits inside the try, so a normal return fails the test, while the
        // IllegalArgumentException expected for negative seconds is caught and ignored.
        try {
            Hollywood_AppUtility.getDurationBreakdown(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Hollywood_AppUtility.getDurationBreakdownInText(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void savedSettingsSurviveIntoLaterCalls() {
        // Before anything is saved the language reads null, the start millis read 0 and first
        // launch reads true.
        assertNull(Hollywood_AppUtility.getSavedLanguageOption(activity));
        assertEquals(0, Hollywood_AppUtility.getTimerStartTimeInMillis(activity));
        assertTrue(Hollywood_AppUtility.isFirstTimeLaunch(activity));

        Hollywood_AppUtility.saveLanguageOption(activity, "fr");
        Hollywood_AppUtility.saveSoundItemIndex(activity, 7);
        Hollywood_AppUtility.saveTimerStartTime(activity, "10:30");
        // This value exceeds Integer.MAX_VALUE, so reading it back intact shows the millis are
        // stored as a long.
        Hollywood_AppUtility.saveTimerStartTimeInMillis(activity, 1234567890123L);
        Hollywood_AppUtility.setFirstTimeLaunch(activity, false);

        assertEquals("fr", Hollywood_AppUtility.getSavedLanguageOption(activity));
        assertEquals(7, Hollywood_AppUtility.getSoundItemIndex(activity));
        assertEquals("10:30", Hollywood_AppUtility.getTimerStartTime(activity));
        assertEquals(1234567890123L, Hollywood_AppUtility.getTimerStartTimeInMillis(activity));
        assertFalse(Hollywood_AppUtility.isFirstTimeLaunch(activity));
    }

    @Test
    public void rateAppPromptComesOnceInTenUntilDone() {
        // From nothing stored the 11th call answers true, then every 10th.
        for (int call = 1; call <= 31; call++) {
            // Worked: call % 10 == 1 && call > 1 holds for calls 11, 21 and 31 only; call 1 also
            // leaves remainder 1 but must answer false. The message names the call number when an
            // assertion fails.
            assertEquals("call " + call, call % 10 == 1 && call > 1, Hollywood_AppUtility.isRateAppOption(activity));
        }
        // After setRateAppOptionDone, 25 calls, more than two full cycles of ten, must all answer
        // false.
        Hollywood_AppUtility.setRateAppOptionDone(activity);
        for (int i = 0; i < 25; i++) {
            assertFalse(Hollywood_AppUtility.isRateAppOption(activity));
        }
    }

    @Test
    public void favouritesToggleAndKeepOrder() {
        assertTrue(Hollywood_AppUtility.getFavItemList(activity).isEmpty());
        Hollywood_AppUtility.saveFavItem(activity, "Sound 3");
        // Quotes, a comma and brackets in a name check that stored names are neither split nor
        // altered by characters a plain joined format would break on.
        Hollywood_AppUtility.saveFavItem(activity, "Say \"hi\", [ok]");
        Hollywood_AppUtility.saveFavItem(activity, "Sound 1");
        assertEquals(Arrays.asList("Sound 3", "Say \"hi\", [ok]", "Sound 1"), Hollywood_AppUtility.getFavItemList(activity));
        assertTrue(Hollywood_AppUtility.isFavItem(activity, "Sound 1"));

        // Saving a name that is already present removes it instead of adding a duplicate, and the
        // remaining names keep their order.
        Hollywood_AppUtility.saveFavItem(activity, "Sound 3");
        assertFalse(Hollywood_AppUtility.isFavItem(activity, "Sound 3"));
        assertEquals(Arrays.asList("Say \"hi\", [ok]", "Sound 1"), Hollywood_AppUtility.getFavItemList(activity));
    }

    @Test
    public void ringtoneListHas51ItemsAndReadsDurationsInBackground() throws Exception {
        // The shadow retriever answers only for a data source registered with metadata, so the
        // first raw resource is given a duration of "1234" through its android.resource URI.
        Uri first = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/hollywood_music1");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, first),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1234");
        assertEquals("1234", Hollywood_AppUtility.readAudioDuration(activity, "hollywood_music1"));

        // The list holds hollywood_music1 to hollywood_music51, named from string resources;
        // assertSame shows a second call returns the same instance rather than a new list.
        ArrayList<Hollywood_IslamicSongsItem> list = Hollywood_AppUtility.getInstance().getRingToneList(activity);
        assertEquals(51, list.size());
        assertEquals("hollywood_music1", list.get(0).getFileName());
        assertEquals("hollywood_music51", list.get(50).getFileName());
        assertEquals(activity.getString(R.string.Sound_51), list.get(50).mName);
        assertSame(list, Hollywood_AppUtility.getInstance().getRingToneList(activity));

        // Durations are filled in off the main thread, and the loop treats "0" as not yet read,
        // polling up to 100 times at 50 ms, about five seconds. The last item has no registered
        // metadata and ends up null, while the first gets the registered 1234.
        for (int i = 0; i < 100 && "0".equals(list.get(50).mDuration); i++) {
            Thread.sleep(50);
        }
        assertNull(list.get(50).mDuration);
        assertEquals("1234", list.get(0).mDuration);
    }

    @Test
    public void linksAndMail() {
        // Started intents are queued on the shadow and taken one per call, in the order they were
        // started.
        Hollywood_AppUtility.openWebLink(activity, "https://example.com/page");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());

        // The mail is wrapped in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Hollywood_AppUtility.composeMailBy(activity, "help@example.com", R.string.set_ringtone);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.set_ringtone), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities(true) makes startActivity fail when no activity resolves the intent;
        // both helpers must return without throwing, and nothing reaches the queue.
        shadowOf(activity.getApplication()).checkActivities(true);
        Hollywood_AppUtility.openPlayStore(activity, "market://details?id=x");
        Hollywood_AppUtility.composeMailBy(activity, "help@example.com", R.string.set_ringtone);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareImageIsWrittenAsPng() {
        // A 4 by 4 bitmap is enough to produce a nonempty file, which must come back as a file URI
        // to a .png file in the app's external Pictures directory.
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Uri uri = Hollywood_AppUtility.getLocalBitmapUri(activity, bmp);
        File file = new File(uri.getPath());
        assertEquals("file", uri.getScheme());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void textAndIds() {
        // Tags are dropped from the HTML, items are joined with bare commas, and the album art URI
        // ends with the given id.
        assertEquals("bold", Hollywood_AppUtility.getHtmlTxt("<b>bold</b>").toString());
        assertEquals("a,b,c", Hollywood_AppUtility.getCommaSepStr(new ArrayList<>(Arrays.asList("a", "b", "c"))));
        assertEquals("Sound 1", Hollywood_AppUtility.getResStringBy(activity, R.string.Sound_1));
        assertEquals(activity.getPackageName(), Hollywood_AppUtility.getPackageName(activity));
        assertEquals("content://media/external/audio/albumart/5", Hollywood_AppUtility.getAlbumArtUri(5).toString());
    }

    @Test
    public void files() throws Exception {
        String root = tmp.getRoot() + "/a";
        Hollywood_AppUtility.createDirectory(root + "/b/c");
        assertTrue(Hollywood_AppUtility.isFileOrDirExist(root + "/b/c"));

        File text = new File(root + "/b/c/note.txt");
        try (FileWriter writer = new FileWriter(text)) {
            // The CRLF input comes back as LF-terminated lines with a trailing newline, so the
            // reader rebuilds the text line by line instead of copying bytes; a missing file reads
            // "" rather than throwing.
            writer.write("one\r\ntwo");
        }
        assertEquals("one\ntwo\n", Hollywood_AppUtility.readTextFile(text.getPath()));
        assertEquals("", Hollywood_AppUtility.readTextFile(root + "/missing.txt"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 3 MiB plus 5 bytes spans many buffer fills, so the copy must loop until the stream ends,
        // and the odd 5 bytes catch a dropped final partial chunk.
        Hollywood_AppUtility.copyFile(new ByteArrayInputStream(new byte[3 * 1024 * 1024 + 5]), out);
        assertEquals(3 * 1024 * 1024 + 5, out.size());

        assertTrue(Hollywood_AppUtility.removeFile(text.getPath()));
        assertFalse(Hollywood_AppUtility.isFileOrDirExist(text.getPath()));
        new File(root + "/b/c/other.txt").createNewFile();
        // removeFile deletes a nonempty directory with its contents but keeps the parent;
        // removeDirectory then deletes the root, including an empty subdirectory, and returns
        // false once it is gone.
        assertTrue(Hollywood_AppUtility.removeFile(root + "/b"));
        assertTrue(Hollywood_AppUtility.isFileOrDirExist(root));
        new File(root + "/d").mkdir();
        assertTrue(Hollywood_AppUtility.removeDirectory(root));
        assertFalse(Hollywood_AppUtility.isFileOrDirExist(root));
        assertFalse(Hollywood_AppUtility.removeDirectory(root));
    }

    @Test
    public void writeSettingsPermissionDialogOpensSettings() {
        // While the write-settings op is allowed the check passes and no dialog is shown.
        assertTrue(Hollywood_AppUtility.checkSystemWritePermission(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Once the op is set to errored the check fails and shows a dialog whose positive button
        // opens the write-settings screen for this package.
        assertFalse(Hollywood_AppUtility.checkSystemWritePermission(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.set_ringtone), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void contactsPermissionRequestedWithCode47UnlessGranted() {
        // Without the grant the helper returns false and requests READ_CONTACTS with request code
        // 47.
        assertFalse(Hollywood_AppUtility.checkAndRequestContactsPermissions(activity));
        assertEquals(47, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A fresh activity has no recorded request, so the null check below shows that a granted
        // permission is not requested again.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(Hollywood_AppUtility.checkAndRequestContactsPermissions(activity));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void deviceAndScreen() {
        // xhdpi has density 2, so 16 dp gives 32 px.
        assertEquals(32, Hollywood_AppUtility.getDimensionInPixel(activity, 16));

        // Support follows the compass feature alone: an accelerometer without a compass still
        // answers false.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        assertFalse(Hollywood_AppUtility.isCompassSensorSupported(activity));
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        assertTrue(Hollywood_AppUtility.isCompassSensorSupported(activity));
    }

    @Test
    public void playerProgress() {
        // Worked: 45500 of 180000 is 0.2527, truncated to 25 percent.
        assertEquals(25, Hollywood_AppUtility.getProgressPercentage(45500, 180000));
        assertEquals(0, Hollywood_AppUtility.getProgressPercentage(0, 500));
        assertEquals(Integer.MAX_VALUE, Hollywood_AppUtility.getProgressPercentage(2000, 500));
        // Half of 185400 would be 92700, but the result is 92000, a whole second.
        assertEquals(92000, Hollywood_AppUtility.progressToTimer(50, 185400));
    }

    @Test
    public void sleepTimerIndexGivesItsLabelsSeconds() {
        // Each label reads as a number and a unit: a unit starting with "hour" counts 3600 s, any
        // other 60 s, and getTimerValueBy at the label's index must return that many seconds.
        ArrayList<String> labels = Hollywood_AppUtility.getTimerIntervalList();
        assertEquals(11, labels.size());
        for (int i = 0; i < labels.size(); i++) {
            String[] parts = labels.get(i).split(" ");
            int unit = parts[1].startsWith("hour") ? 3600 : 60;
            assertEquals(labels.get(i), Integer.parseInt(parts[0]) * unit, Hollywood_AppUtility.getTimerValueBy(i));
        }
        // Index 11 lies past the last label and returns 10.
        assertEquals(10, Hollywood_AppUtility.getTimerValueBy(11));
    }
}
