package com.quavatro.ingkee.common.widget.emoji.model;

import java.io.Serializable;

/**
 * One cell of the emoji panel: the emoji text, or the delete key when isDelete is set.
 */
public class Emojicon implements Serializable {
    public String emoji;
    public boolean isDelete;

    public Emojicon() {
    }

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
