package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.activity;

/**
 * One bundled ringtone: the string resource of its name and its raw resource.
 */
public class songs {
    private final int textname;
    private final int fileraw;

    public songs(int textname, int fileraw) {
        this.textname = textname;
        this.fileraw = fileraw;
    }

    public int getTextname() {
        return textname;
    }

    public int getFileraw() {
        return fileraw;
    }
}
