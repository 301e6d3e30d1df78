/*
 * Static helpers for an Android audio app: toasts and dialogs, getters and setters that each
 * create a new Hollywood_AppSharedPref and read or write one key, file and stream helpers,
 * duration and progress conversions, and permission checks. The one stateful part is the lazily
 * made singleton from getInstance. It caches the song list that getRingToneList builds from string
 * and raw resources, then hands to calculateRTDuration, whose background thread fills in each
 * item's duration. Some helpers work in pairs on shared data: getTimerIntervalList and
 * getTimerValueBy share index positions, and isRateAppOption and setRateAppOptionDone share one
 * counter key.
 */
package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.other;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.R;
import com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.activity.songs;
import com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.model.Hollywood_IslamicSongsItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Hollywood_AppUtility {
    public static boolean DEBUG = true;
    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * of getInstance shares the song list cache held in arrSongsList.
     */
    private static Hollywood_AppUtility instance;

    private Hollywood_AppUtility() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; only
     * getRingToneList and its cache need it, since every other method here is static.
     */
    public static Hollywood_AppUtility getInstance() {
        if (instance == null) {
            instance = new Hollywood_AppUtility();
        }
        return instance;
    }

    /**
     * Show Toast
     */
    public static void showToastMsg(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageDialog(Activity context, String title,
                                         String message) {
        // The neutral button's listener does nothing, so pressing Ok just closes the dialog
        // through the platform's default button handling.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    /**
     * Show Success Message
     */
    public static void showSuccessMessages(Activity mContext, String title, String message) {
        // Unlike showSuccessMessage, this has two buttons and a side effect: confirming stores
        // true under "valide" in the private "MyPref" preferences, while cancelling only closes
        // the dialog and stores nothing.
        new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmButton("ok", new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        SharedPreferences pref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();

                        editor.putBoolean("valide", true);
                        // commit writes synchronously before the dialog is dismissed, so code that
                        // reads "valide" after dismissal sees the new value.
                        editor.commit();
                        sweetAlertDialog.dismiss();

                    }
                })
                .setCancelButton("cancel", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }

    public static void showSuccessMessage(Activity activity, String title,
                                          String message) {
        // No listeners are attached, so this only shows the title and message and changes no
        // stored state.
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title).setContentText(message).show();
    }

    /**
     * Show Error Message
     */
    public static void showErrorMessage(Activity activity, String title,
                                        String message) {
        // Same as showSuccessMessage but with the error dialog type.
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title).setContentText(message).show();
    }

    /**
     * Hide Keyboard Window
     */
    public static void hideKeybaordWindow(Activity activity) {
        InputMethodManager inputMethodManager;
        View focusedView = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token taken from a view, so when nothing has
        // focus the call is skipped and the keyboard is left as it is.
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Hours wrap at 24. E.g. 3725 gives "01:02:05", 125 gives
     * "02:05", and 90000 gives "01:00:00".
     */
    public static String getDurationBreakdown(long totalSeconds) {
        // Zero is accepted and gives "00:00"; only negative values throw. Because any hour above
        // zero picks the long form, 3600 gives "01:00:00" while 3599 gives "59:59".
        if (totalSeconds < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        // toSeconds on SECONDS returns its input, so this is just totalSeconds mod 60.
        long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) % 60;
        long hour = TimeUnit.SECONDS.toHours(totalSeconds) % 24;
        if (hour > 0)
            return String.format("%02d:%02d:%02d", hour, minutes, seconds);
        else
            return String.format("%02d:%02d", minutes, seconds);

    }


    /**
     * Same breakdown as getDurationBreakdown, written in words without padding: 3725 gives "1
     * hours 2 mins 5 secs" and 65 gives "1 mins 5 secs". Unit words never change for singular, and
     * a whole day wraps, so 86400 gives "0 mins 0 secs".
     */
    public static String getDurationBreakdownInText(long totalSeconds) {
        if (totalSeconds < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) % 60;
        long hour = TimeUnit.SECONDS.toHours(totalSeconds) % 24;
        if (hour > 0)
            return String.format("%d hours %d mins %d secs", hour, minutes, seconds);
        else
            return String.format("%d mins %d secs", minutes, seconds);

    }


    /**
     * Get saved language, or null if none is saved.
     */
    public static String getSavedLanguageOption(Context ctx) {
        String lang;

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        lang = appSharedPref.getValue_string("LANG_KEY");

        // An empty stored value is mapped to null, so callers have a single "not set" case to
        // test.
        if (lang.length() <= 0)
            lang = null;

        return lang;
    }


    /**
     * Save selected language.
     */
    public static void saveLanguageOption(Context ctx, String language) {

        // Writes the key that getSavedLanguageOption reads; saving an empty string makes that
        // getter return null.
        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        appSharedPref.setValue_string("LANG_KEY", language);
    }


    public static void saveSoundItemIndex(Context ctx, int index) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        // No range check is done, so the caller must keep the index valid for whatever list it
        // indexes; getSoundItemIndex reads the same key back.
        appSharedPref.setValue_int("SOUND_INDEX_KEY", index);
    }

    public static int getSoundItemIndex(Context ctx) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        return appSharedPref.getValue_int("SOUND_INDEX_KEY");

    }

    /**
     * Fires ACTION_VIEW for the parsed link; if no app handles it, the ActivityNotFoundException
     * is swallowed and nothing visible happens, so callers get no failure signal.
     */
    public static void openPlayStore(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException exception) {
            // if GooglePlay is not installed
        }
    }

    /**
     * Behaves exactly like openPlayStore; the two differ only in name, so either works for any
     * link scheme an installed app can handle.
     */
    public static void openWebLink(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException exception) {
            // if web browser is not installed on device
        }
    }

    /**
     * subject is a string resource id resolved through context.getString, while address is used as
     * given; the chooser titled "Send mail" lets the user pick among text/plain ACTION_SEND
     * handlers.
     */
    public static void composeMailBy(Context context, String address, int subject) {
        try {
            String[] emailAddress = {address};

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(subject));
            context.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (ActivityNotFoundException exception) {
            //if email client is not installed
        }
    }

    public static void saveTimerStartTime(Context ctx, String time) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        // This text form of the start time has its own key; the millisecond form is written by
        // saveTimerStartTimeInMillis, and nothing here keeps the two in step.
        appSharedPref.setValue_string("SAVE_TIMER_START_TIME", time);
    }


    public static String getTimerStartTime(Context ctx) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        return appSharedPref.getValue_string("SAVE_TIMER_START_TIME");

    }


    public static void setFirstTimeLaunch(Context ctx, boolean isFirstTime) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        appSharedPref.setValue_bool("IS_FIRST_TIME_LAUNCH", isFirstTime);
    }

    public static boolean isFirstTimeLaunch(Context ctx) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        // The default is true, so a fresh install reports a first launch until
        // setFirstTimeLaunch(ctx, false) is called.
        return appSharedPref.getValue_bool("IS_FIRST_TIME_LAUNCH", true);

    }


    /**
     * Counts calls under "RATE_APP_INDEX_KEY" and returns true about once every ten. A call that
     * finds 10 or more stores 1 and returns true; any other call stores the found value plus one
     * and returns false. Starting from a stored 1, calls see 1 through 9 and return false, and the
     * tenth sees 10 and returns true.
     */
    public static boolean isRateAppOption(Context ctx) {
        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);
        int indexValue = appSharedPref.getValue_int("RATE_APP_INDEX_KEY");

        // The 99 sentinel from setRateAppOptionDone is checked first, so it is never incremented
        // or reset. Counting alone never reaches 99, because the counter is reset once it reaches
        // 10.
        if (indexValue == 99) {
            return false;
        }

        boolean isAppRate = false;

        if (indexValue >= 10) {
            indexValue = 0;
            isAppRate = true;
        }

        appSharedPref.setValue_int("RATE_APP_INDEX_KEY", ++indexValue);


        return isAppRate;
    }

    public static void setRateAppOptionDone(Context ctx) {
        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);
        // Writes the sentinel that makes every later isRateAppOption call return false without
        // touching the counter again.
        appSharedPref.setValue_int("RATE_APP_INDEX_KEY", 99);
    }

    public static void saveTimerStartTimeInMillis(Context ctx, long time) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        appSharedPref.setValue_long("SAVE_TIMER_START_TIME_IN_MILLIS", time);
    }


    public static long getTimerStartTimeInMillis(Context ctx) {

        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(ctx);

        // Returns 0 when nothing was saved, which lets callers treat 0 as "no start time stored".
        return appSharedPref.getValue_long("SAVE_TIMER_START_TIME_IN_MILLIS", 0);

    }

    /**
     * Writes bmp as a PNG into the app-specific external pictures directory. The file name
     * includes the current time in milliseconds, so repeated calls create new files instead of
     * overwriting. PNG is lossless, so the quality value 70 has no effect. Returns a file Uri, or
     * null when writing fails with an IOException. Files are never deleted here.
     */
    public static Uri getLocalBitmapUri(Context context, Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    public static Spanned getHtmlTxt(String str) {
        return Html.fromHtml(str);
    }

    public static String getCommaSepStr(ArrayList<String> selectedItems) {
        // Joins with a bare comma and no spaces: ["a","b"] gives "a,b" and an empty list gives "".
        return TextUtils.join(",", selectedItems);
    }


    public static void writeConsoleLog(String log) {
        System.out.println(log);
    }

    /**
     * Create Directory
     */
    public static void createDirectory(String path) {
        // mkdirs also creates missing parent directories; its boolean result is not passed back,
        // so callers that need the directory can confirm it with isFileOrDirExist.
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
    }


    /**
     * Remove File
     */
    public static boolean removeFile(String path) {
        // Directories go through deleteNoneEmptyDir because File.delete removes only empty ones.
        // Plain files and paths that do not exist go straight to File.delete, which returns false
        // for a missing path.
        File file = new File(path);
        if (file.isDirectory())
            return deleteNoneEmptyDir(file);
        else
            return file.delete();
    }

    public static boolean removeDirectory(String path) {
        File file = new File(path);
        // Goes through the recursive delete even for a plain file, since deleteNoneEmptyDir falls
        // through to dir.delete for anything that is not a directory.
        return deleteNoneEmptyDir(file);
    }

    /**
     * Depth-first: every child, recursively, is deleted before the directory itself. It stops at
     * the first child that fails and returns false, so siblings already removed stay gone and the
     * rest, including the directory, remain.
     */
    public static boolean deleteNoneEmptyDir(File dir) {
        if (dir.isDirectory()) {
            String[] fileList = dir.list();
            for (String temp : fileList) {
                File fileToDelete = new File(dir, temp);
                boolean success = deleteNoneEmptyDir(fileToDelete);
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean isFileOrDirExist(String path) {
        if (new File(path).exists()) {
            return true;
        }

        return false;
    }

    /**
     * Appends '\n' after every line, so line endings become '\n' and the result ends with '\n'
     * even when the file does not: "a\r\nb" gives "a\nb\n". On an IOException, a missing file
     * included, whatever was read so far is returned, which is "" when opening fails.
     */
    public static String readTextFile(String path) {
        File fl = new File(path);

        StringBuilder text = new StringBuilder();

        try {

            BufferedReader br = new BufferedReader(new FileReader(fl));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (IOException e) {
            // return whatever was read so far
        }

        return text.toString();
    }


    public static boolean isCompassSensorSupported(Context context) {
        boolean supported;
        try {
            // Any exception from the package manager query is reported as unsupported rather than
            // passed on.
            supported = context.getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        } catch (Exception e) {
            supported = false;
        }

        return supported;
    }


    public static String getResStringBy(Context context, int id) {
        return context.getResources().getString(id);
    }


    /**
     * Owned by the singleton: created empty on first use and filled once. Afterwards the thread
     * started by calculateRTDuration updates each item's duration.
     */
    private ArrayList<Hollywood_IslamicSongsItem> arrSongsList;

    /**
     * Returns the cached list when it already has items; otherwise fills it once from 51 pairs of
     * a title string resource and a raw audio resource. Each item starts with duration "0", and
     * calculateRTDuration fills in real values on a background thread. A caller that reads
     * durations right after this returns may therefore still see "0" for some items.
     */
    public ArrayList<Hollywood_IslamicSongsItem> getRingToneList(final Context context) {

        // Only a non-empty list counts as cached, so an empty one is rebuilt on the next call.
        if (arrSongsList != null && arrSongsList.size() > 0) {
            return arrSongsList;
        }

        if (arrSongsList == null) {
            arrSongsList = new ArrayList<>();
        }

        ArrayList<songs> sound= new ArrayList<>();
        // Adding order here is the order of items in the cached list.
        sound.add(new songs(R.string.Sound_1, R.raw.hollywood_music1));
        sound.add(new songs(R.string.Sound_2, R.raw.hollywood_music2));
        sound.add(new songs(R.string.Sound_3, R.raw.hollywood_music3));
        sound.add(new songs(R.string.Sound_4, R.raw.hollywood_music4));
        sound.add(new songs(R.string.Sound_5, R.raw.hollywood_music5));
        sound.add(new songs(R.string.Sound_6, R.raw.hollywood_music6));

        sound.add(new songs(R.string.Sound_7, R.raw.hollywood_music7));
        sound.add(new songs(R.string.Sound_8, R.raw.hollywood_music8));
        sound.add(new songs(R.string.Sound_9, R.raw.hollywood_music9));
        sound.add(new songs(R.string.Sound_10, R.raw.hollywood_music10));
        sound.add(new songs(R.string.Sound_11, R.raw.hollywood_music11));
        sound.add(new songs(R.string.Sound_12, R.raw.hollywood_music12));
        sound.add(new songs(R.string.Sound_13, R.raw.hollywood_music13));
        sound.add(new songs(R.string.Sound_14, R.raw.hollywood_music14));
        sound.add(new songs(R.string.Sound_15, R.raw.hollywood_music15));
        sound.add(new songs(R.string.Sound_16, R.raw.hollywood_music16));

        sound.add(new songs(R.string.Sound_17, R.raw.hollywood_music17));
        sound.add(new songs(R.string.Sound_18, R.raw.hollywood_music18));
        sound.add(new songs(R.string.Sound_19, R.raw.hollywood_music19));
        sound.add(new songs(R.string.Sound_20, R.raw.hollywood_music20));

        sound.add(new songs(R.string.Sound_21, R.raw.hollywood_music21));
        sound.add(new songs(R.string.Sound_22, R.raw.hollywood_music22));
        sound.add(new songs(R.string.Sound_23, R.raw.hollywood_music23));

        sound.add(new songs(R.string.Sound_24, R.raw.hollywood_music24));
        sound.add(new songs(R.string.Sound_25, R.raw.hollywood_music25));
        sound.add(new songs(R.string.Sound_26, R.raw.hollywood_music26));

        sound.add(new songs(R.string.Sound_27, R.raw.hollywood_music27));
        sound.add(new songs(R.string.Sound_28, R.raw.hollywood_music28));
        sound.add(new songs(R.string.Sound_29, R.raw.hollywood_music29));
        sound.add(new songs(R.string.Sound_30, R.raw.hollywood_music30));
        sound.add(new songs(R.string.Sound_31, R.raw.hollywood_music31));
        sound.add(new songs(R.string.Sound_32, R.raw.hollywood_music32));
        sound.add(new songs(R.string.Sound_33, R.raw.hollywood_music33));
        sound.add(new songs(R.string.Sound_34, R.raw.hollywood_music34));
        sound.add(new songs(R.string.Sound_35, R.raw.hollywood_music35));
        sound.add(new songs(R.string.Sound_36, R.raw.hollywood_music36));
        sound.add(new songs(R.string.Sound_37, R.raw.hollywood_music37));
        sound.add(new songs(R.string.Sound_38, R.raw.hollywood_music38));
        sound.add(new songs(R.string.Sound_39, R.raw.hollywood_music39));
        sound.add(new songs(R.string.Sound_40, R.raw.hollywood_music40));
        sound.add(new songs(R.string.Sound_41, R.raw.hollywood_music41));
        sound.add(new songs(R.string.Sound_42, R.raw.hollywood_music42));
        sound.add(new songs(R.string.Sound_43, R.raw.hollywood_music43));
        sound.add(new songs(R.string.Sound_44, R.raw.hollywood_music44));
        sound.add(new songs(R.string.Sound_45, R.raw.hollywood_music45));
        sound.add(new songs(R.string.Sound_46, R.raw.hollywood_music46));
        sound.add(new songs(R.string.Sound_47, R.raw.hollywood_music47));
        sound.add(new songs(R.string.Sound_48, R.raw.hollywood_music48));
        sound.add(new songs(R.string.Sound_49, R.raw.hollywood_music49));
        sound.add(new songs(R.string.Sound_50, R.raw.hollywood_music50));
        sound.add(new songs(R.string.Sound_51, R.raw.hollywood_music51));



        for(int i = 0; i < sound.size(); i++) {
            String fileName = context.getResources().getResourceName(sound.get(i).getFileraw());
            // getResourceName returns "package:type/entry", so "pkg:raw/hollywood_music1" gives
            // "hollywood_music1". readAudioDuration later turns that entry name back into a raw
            // resource URI.
            fileName = fileName.split("/")[1];
            arrSongsList.add(new Hollywood_IslamicSongsItem(context.getString(sound.get(i).getTextname()),
                    "0", fileName));
        }

        System.out.println("Total songs count " + arrSongsList.size());
        // Runs after the list is filled, so the thread sees every item; the list returned below is
        // the same object the thread is updating.
        calculateRTDuration(context, arrSongsList);
        return arrSongsList;
    }


    public static String readAudioDuration(Context context, String fileName) {
        Uri uri = Uri.parse("android.resource://" + getPackageName(context) + "/raw/" + fileName);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                // the duration read stands
            }
        }
    }


    /**
     * Each call starts a new thread that reads the list size once, then sets mDuration on each
     * item in list order. Nothing is locked, so other threads can see a mix of "0" and real
     * durations while it runs.
     */
    private void calculateRTDuration(final Context context, final ArrayList<Hollywood_IslamicSongsItem> arrSongsList) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = arrSongsList.size();
                for (int i = 0; i < count; i++) {
                    Hollywood_IslamicSongsItem rt = arrSongsList.get(i);
                    rt.mDuration = readAudioDuration(context, rt.getFileName());
                }
            }
        }).start();
    }


    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"), albumId);
    }


    /**
     * Splits secs into hours, minutes and seconds: 3725 gives 1, 2, 5 and picks
     * durationformatlong, while 125 gives 0, 2, 5 and picks durationformatshort. All three values
     * are always passed in that order, so the chosen format string decides which of them appear.
     */
    public static final String makeShortTimeString(final Context context, long secs) {
        long hours, mins;

        hours = secs / 3600;
        secs %= 3600;
        mins = secs / 60;
        secs %= 60;

        final String durationFormat = context.getResources().getString(
                hours == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        String result = String.format(durationFormat, hours, mins, secs);
        return result != null ? result : "0.0";
    }


    /**
     * Returns the current WRITE_SETTINGS grant at once. When it is missing, a dialog that cannot
     * be cancelled offers to open this package's system settings page. The method has already
     * returned false by then, so callers must check again after the user comes back.
     */
    public static boolean checkSystemWritePermission(final Activity context) {
        boolean retVal = Settings.System.canWrite(context);
        if (!retVal) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.set_ringtone)
                    .setMessage(context.getString(R.string.write_setting_text))
                    .setPositiveButton(R.string.alert_ok_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
            alertDialog.setCancelable(false).show();
        }
        return retVal;
    }

    public static int getDimensionInPixel(Context context, int dimension) {
        // Converts dp to pixels using the display density and truncates toward zero: 16 at density
        // 2.0 gives 32, and 5 at density 1.5 gives 7 rather than 7.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, context.getResources().getDisplayMetrics());
    }


    public static boolean checkAndRequestContactsPermissions(Activity mContext) {
        // Returns true at once if READ_CONTACTS is already granted. Otherwise it requests the
        // permission with request code 47 and returns false, and the user's answer arrives later
        // in the activity's onRequestPermissionsResult under that code.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)
            return true;

        ActivityCompat.requestPermissions(mContext,
                new String[]{Manifest.permission.READ_CONTACTS}, 47);
        return false;
    }


    /**
     * Milliseconds are truncated to whole seconds before dividing: 30500 of 120000 gives 30/120,
     * so 25. A totalDuration under 1000 makes the divisor zero, which gives NaN (returned as 0)
     * for a zero position and Infinity (returned as Integer.MAX_VALUE) otherwise.
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        Double percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }


    /**
     * Inverse of getProgressPercentage at one-second precision: progress 25 with 120000 ms gives
     * 120 s, then 30 s, returned as 30000 ms. Fractional seconds are truncated.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }


    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    /**
     * Get Fav item list
     */
    public static ArrayList<String> getFavItemList(Context context) {
        // Each call reads the stored "FAV_LIST" afresh; saveFavItem and isFavItem both go through
        // this method.
        Hollywood_AppSharedPref appSharedPref = new Hollywood_AppSharedPref(context);
        return appSharedPref.getValue_list("FAV_LIST");
    }


    /**
     * Toggle fav item in list
     */
    public static void saveFavItem(Context context, String rtName) {
        // Toggles the name: an existing one is removed (its first occurrence) and a new one is
        // appended, then the whole list is written back. Toggling twice restores membership but
        // moves the name to the end.
        ArrayList<String> itemList = getFavItemList(context);
        if (itemList.contains(rtName)) {
            itemList.remove(rtName);
        } else {
            itemList.add(rtName);
        }
        new Hollywood_AppSharedPref(context).setValue_list("FAV_LIST", itemList);
    }


    public static boolean isFavItem(Context context, String rtName) {
        ArrayList<String> items = getFavItemList(context);
        // Membership uses String.equals, so names must match exactly, case included.
        if (items.contains(rtName)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Shares positions with getTimerValueBy: the label at index i describes the seconds returned
     * for i, e.g. index 6 is "1 hour" and 3600. A new entry here needs a matching case there.
     */
    public static ArrayList<String> getTimerIntervalList() {
        ArrayList<String> timerList = new ArrayList<String>();
        timerList.add("2 mins");
        timerList.add("10 mins");
        timerList.add("15 mins");
        timerList.add("20 mins");
        timerList.add("30 mins");
        timerList.add("45 mins");
        timerList.add("1 hour");
        timerList.add("2 hours");
        timerList.add("3 hours");
        timerList.add("4 hours");
        timerList.add("5 hours");

        return timerList;
    }


    /**
     * Copies through a 1 MiB buffer until read returns -1. Neither stream is flushed or closed, so
     * the caller owns both, and IOExceptions propagate.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[(1024 * 1024)];
        while (true) {
            int read = in.read(buffer);
            if (read != -1) {
                out.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }


    /**
     * Returns seconds for a timer index: 0 gives 120 and 7 gives 7200. An index outside 0..10
     * matches no case and returns the default of 10.
     */
    public static int getTimerValueBy(int index) {
        int value = 10;
        switch (index) {
            case 0:
                value = 120;
                break;

            case 1:
                value = 60 * 10;
                break;

            case 2:
                value = 15 * 60;
                break;

            case 3:
                value = 20 * 60;
                break;

            case 4:
                value = 30 * 60;
                break;

            case 5:
                value = 45 * 60;
                break;

            case 6:
                value = 60 * 60;
                break;

            case 7:
                value = 2 * 60 * 60;
                break;

            case 8:
                value = 3 * 60 * 60;
                break;

            case 9:
                value = 4 * 60 * 60;
                break;

            case 10:
                value = 5 * 60 * 60;
                break;
        }
        return value;
    }
}
