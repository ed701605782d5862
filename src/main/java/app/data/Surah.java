/*
 * Holds one surah's number and its Urdu and English names for the surah list.
 */
package app.data;

public class Surah {
    public int surahNumber;
    public String nameUrdu;
    public String nameEnglish;

    public Surah(int number, String urduName, String englishName) {
        nameUrdu = urduName;
        surahNumber = number;
        nameEnglish = englishName;
    }
}
