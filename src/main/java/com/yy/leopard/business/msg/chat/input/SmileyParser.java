package com.yy.leopard.business.msg.chat.input;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the smiley codes of chat texts ("[微笑]") into the smileys themselves. The app ships no
 * smiley pictures here, so each known code becomes its emoji; unknown codes stay as typed.
 */
public class SmileyParser {

    private static SmileyParser sInstance;

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    private final Map<String, String> smileys = new HashMap<>();

    private SmileyParser() {
        String[][] table = {
                {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[害羞]", "\uD83D\uDE0A"},
                {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"}, {"[调皮]", "\uD83D\uDE1C"},
                {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"}, {"[发怒]", "\uD83D\uDE20"},
                {"[惊讶]", "\uD83D\uDE32"}, {"[难过]", "\uD83D\uDE1E"}, {"[偷笑]", "\uD83E\uDD2D"},
                {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"}, {"[玫瑰]", "\uD83C\uDF39"},
                {"[爱心]", "\u2764\uFE0F"}, {"[心碎]", "\uD83D\uDC94"}, {"[礼物]", "\uD83C\uDF81"},
                {"[拥抱]", "\uD83E\uDD17"}, {"[OK]", "\uD83D\uDC4C"}
        };
        for (String[] row : table) {
            smileys.put(row[0], row[1]);
        }
    }

    public static synchronized SmileyParser getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SmileyParser();
        }
        return sInstance;
    }

    /**
     * The text with each known smiley code replaced by its smiley, at the text's own size.
     */
    public CharSequence addSmileySpansWithoutScal(CharSequence text, boolean small) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = CODE.matcher(text);
        int shift = 0;
        while (matcher.find()) {
            String smiley = smileys.get(matcher.group());
            if (smiley != null) {
                builder.replace(matcher.start() + shift, matcher.end() + shift, smiley);
                shift += smiley.length() - (matcher.end() - matcher.start());
            }
        }
        return builder;
    }
}
