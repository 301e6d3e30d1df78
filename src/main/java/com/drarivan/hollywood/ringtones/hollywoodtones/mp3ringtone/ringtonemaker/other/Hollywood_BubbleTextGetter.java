/*
 * Declares one method that returns the bubble text for a given position.
 */
package com.drarivan.hollywood.ringtones.hollywoodtones.mp3ringtone.ringtonemaker.other;

public interface Hollywood_BubbleTextGetter {
    String getTextToShowInBubble(final int pos);
}
