/*
 * Holds app-wide helpers: loading a font resource, reading and writing string settings in one
 * private SharedPreferences file, and the fixed Urdu name lists for the 30 parahs and 114 surahs.
 * The list screens show the name arrays in order, so an array index is the zero-based position
 * passed to the reader. A value written by saveSetting is read back by getSetting under the same
 * key, and an empty string stands for unset.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * App helper: fonts, stored string settings, and the parah and surah names in Urdu script.
 */
public class AppUtils {
    /**
     * Name of the preferences file both setting methods open; changing it leaves every stored
     * setting behind in the old file.
     */
    public static final String PREFERENCES = "settings";

    /**
     * Index i holds parah i + 1, so JuzName's row 2 is parah 3.
     */
    public static final String[] PARAH_NAMES = {
            "الم", "سیقول", "تلک الرسل", "لن تنالوا", "والمحصنات", "لا یحب اللہ", "و اذا سمعوا",
            "ولو اننا", "قال الملا", "واعلموا", "یعتذرون", "وما من دابۃ", "وما ابرئ", "ربما",
            "سبحن الذی", "قال الم", "اقترب للناس", "قد افلح", "وقال الذین", "امن خلق",
            "اتل ما اوحی", "ومن یقنت", "وما لی", "فمن اظلم", "الیہ یرد", "حم", "قال فما خطبکم",
            "قد سمع اللہ", "تبارک الذی", "عم"};

    /**
     * Index i holds surah i + 1; SurahNameList pairs each entry with the English name at the same
     * index.
     */
    public static final String[] SURAH_NAMES = {
            "الفاتحہ", "البقرہ", "آل عمران", "النساء", "المائدہ", "الانعام", "الاعراف", "الانفال",
            "التوبہ", "یونس", "ہود", "یوسف", "الرعد", "ابراہیم", "الحجر", "النحل", "بنی اسرائیل",
            "الکہف", "مریم", "طٰہٰ", "الانبیاء", "الحج", "المؤمنون", "النور", "الفرقان", "الشعراء",
            "النمل", "القصص", "العنکبوت", "الروم", "لقمان", "السجدہ", "الاحزاب", "سبا", "فاطر",
            "یٰس", "الصافات", "ص", "الزمر", "المؤمن", "حم السجدہ", "الشوریٰ", "الزخرف", "الدخان",
            "الجاثیہ", "الاحقاف", "محمد", "الفتح", "الحجرات", "ق", "الذاریات", "الطور", "النجم",
            "القمر", "الرحمٰن", "الواقعہ", "الحدید", "المجادلہ", "الحشر", "الممتحنہ", "الصف",
            "الجمعہ", "المنافقون", "التغابن", "الطلاق", "التحریم", "الملک", "القلم", "الحاقہ",
            "المعارج", "نوح", "الجن", "المزمل", "المدثر", "القیامہ", "الدہر", "المرسلات", "النبا",
            "النازعات", "عبس", "التکویر", "الانفطار", "المطففین", "الانشقاق", "البروج", "الطارق",
            "الاعلیٰ", "الغاشیہ", "الفجر", "البلد", "الشمس", "اللیل", "الضحیٰ", "الم نشرح", "التین",
            "العلق", "القدر", "البینہ", "الزلزال", "العادیات", "القارعہ", "التکاثر", "العصر",
            "الہمزہ", "الفیل", "قریش", "الماعون", "الکوثر", "الکافرون", "النصر", "اللہب", "الاخلاص",
            "الفلق", "الناس"};

    /** Loads a font resource. */
    public static Typeface getFont(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }

    /** Stores a string setting. */
    public static void saveSetting(Context context, String key, String value) {
        // apply() writes to disk in the background, but a getSetting right after it already sees
        // the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Reads a string setting back, "" when unset. */
    public static String getSetting(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    /** The 30 parah names, in order. */
    public static String[] getParahNames() {
        // Returns the shared array itself, so a caller writing into it changes the names for every
        // screen.
        return PARAH_NAMES;
    }

    /** The 114 surah names, in order. */
    public static String[] getSurahNames() {
        // Same shared-array caution as getParahNames.
        return SURAH_NAMES;
    }
}
