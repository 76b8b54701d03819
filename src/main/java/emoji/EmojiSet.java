package emoji;

import com.quavatro.ingkee.common.widget.emoji.model.Emojicon;

/**
 * The emojis the panel offers: the Unicode "emoticons" block, U+1F600 to U+1F64F.
 */
public final class EmojiSet {
    public static final Emojicon[] EMOJIS = build(0x1F600, 0x1F64F);

    private EmojiSet() {
    }

    private static Emojicon[] build(int first, int last) {
        Emojicon[] emojis = new Emojicon[last - first + 1];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = Emojicon.fromCodePoint(first + i);
        }
        return emojis;
    }
}
