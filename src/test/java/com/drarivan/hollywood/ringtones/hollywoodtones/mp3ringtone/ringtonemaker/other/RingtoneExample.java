/*
 * Runs the utility's main features once on a Robolectric activity and prints what they return. It
 * loads the ringtone list, marks the first ringtone as a favourite, formats two durations and
 * shows a success dialog. Nothing is asserted; the results go to standard output.
 */
package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.other;

import android.app.Activity;

import com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.model.Hollywood_IslamicSongsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The module's start: an app's screen using it. Run with mvn test -Dtest=RingtoneExample
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneExample {
    @Test
    public void run() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        ArrayList<Hollywood_IslamicSongsItem> ringtones = Hollywood_AppUtility.getInstance().getRingToneList(screen);
        System.out.println("Ringtones: " + ringtones.size() + ", first " + ringtones.get(0).mName
                + ", last " + ringtones.get(ringtones.size() - 1).mName);

        // saveFavItem toggles, so this prints true only if the name was not already saved.
        Hollywood_AppUtility.saveFavItem(screen, ringtones.get(0).mName);
        System.out.println("Favourite: " + Hollywood_AppUtility.isFavItem(screen, ringtones.get(0).mName));

        System.out.println("125 s and 3725 s: " + Hollywood_AppUtility.getDurationBreakdown(125)
                + " / " + Hollywood_AppUtility.makeShortTimeString(screen, 3725));

        Hollywood_AppUtility.showSuccessMessage(screen, "Ready", "Ringtones loaded");
    }
}
