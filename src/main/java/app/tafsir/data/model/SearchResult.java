/*
 * Plain holder for one search hit: sura, ayat number and display text.
 */
package app.tafsir.data.model;

public class SearchResult
{
    public int suraNumber;
    public int ayatNumber;
    public String text;
}
