/*
 * Holds either a verse row or a bookmark row. Each constructor fills only its own group of fields
 * and leaves the rest at their defaults, so the code must know which kind it holds.
 */
package app.data;

public class Verse {

    public int verseId;
    public String quranText;
    public String translation;
    public String tafsir;
    public String reference;
    /**
     * Shared display mode that VerseAdapter reads on every bind. The starting value matches the
     * adapter case that shows Quran, translation and tafsir.
     */
    public static String selectedMode = "مع تفسیر";

    public int scrollPosition;
    public int openPosition;
    public String setIndex;
    public String name;
    public int bookMarkId;

    public Verse(int id,String quran, String translation, String tafsir, int page, String reference) {
        this.verseId    = id;
        this.quranText  = quran;
        this.translation= translation;
        this.tafsir     = tafsir;
        this.reference  = reference;
    }

    public Verse(int bookMarkId,String name, int scrollPosition, String setIndex, int openPosition, String reference){
        this.bookMarkId     = bookMarkId;
        this.name           = name;
        this.scrollPosition = scrollPosition;
        this.setIndex       = setIndex;
        this.openPosition   = openPosition;
        this.reference      = reference;
    }

    public String getTafsir(){
        return tafsir;
    }
}
