package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.model;

/**
 * A ringtone of the list: its name, its duration as text and its raw file name.
 */
public class Hollywood_IslamicSongsItem {
    public String mName;
    public String mDuration;
    public String mFileName;

    public Hollywood_IslamicSongsItem(String name, String duration, String fileName) {
        mName = name;
        mDuration = duration;
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }
}
