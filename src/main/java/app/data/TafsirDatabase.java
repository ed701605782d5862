/*
 * Wraps the bundled tafsir SQLite database. It reads the verse rows of one set, searches one text
 * column, and stores and lists bookmarks. One shared instance is made lazily through getInstance.
 * open must run before any query, because the database field stays null until then. The query
 * methods never open or close the database themselves.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.tafsir.data.model.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TafsirDatabase {

    /**
     * Null until open is called. After close it still refers to the closed database, and the next
     * open replaces it.
     */
    public SQLiteDatabase database;
    public SQLiteOpenHelper dbHelper;

    public static TafsirDatabase instance;

    public TafsirDatabase(Context context) {
        this.dbHelper = new TafsirOpenHelper(context);
    }

    /**
     * Creates the shared instance on first use. Later calls ignore their context, so the helper
     * keeps the context of the first call.
     */
    public static TafsirDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TafsirDatabase(context);
        }
        return instance;
    }

    public void open() {
        this.database = dbHelper.getWritableDatabase();
    }

    public void close() {

        if(database != null){
            database.close();
        }
    }

    /**
     * Returns every row whose category column equals setNumber. Columns read: 0 id, 3 quran, 4
     * translation, 5 tafsir, 6 page, 7 reference. The tafsir text gets font markup in three
     * passes.
     */
    public ArrayList<Verse> getVerses(int setNumber,String category) {
        ArrayList<Verse>  verseArray = new ArrayList<>();
        // The column name and the number are both spliced into the SQL, so category must name a
        // real TafsirData column. With setNumber 2 the condition reads that column = '2'.
        String query= "SELECT * from TafsirData WHERE "+ category + " = '" + setNumber + "'";
        Cursor cursor = database.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                List<String> tafsirParts = new ArrayList<>();
                List<String> modifiedTafsirParts = new ArrayList<>();
                int id = cursor.getInt(0);
                String quran = cursor.getString(3);
                String translation = cursor.getString(4);
                String tafsir = cursor.getString(5);
                int page =cursor.getInt(6);
                String reference = cursor.getString(7);
                // The brace pattern captures only the text inside the braces, so the output drops
                // the braces. The square and guillemet patterns are lazy, so each match stops at
                // the first closing mark and keeps its delimiters.
                Pattern curlyTafsir  = Pattern.compile("\\{([^}]*.?)\\}");
                Pattern square       = Pattern.compile("\\[.*?\\]");
                Pattern guillemet    = Pattern.compile("«.*?»");

                // All three matchers scan the tafsir text as it was read from the row, while the
                // replacements below rewrite the string pass by pass.
                Matcher curlyMatcher = curlyTafsir.matcher(tafsir);
                Matcher bracketMatcher = square.matcher(tafsir);
                Matcher guillemetMatcher = guillemet.matcher(tafsir);

                while(curlyMatcher.find()){
                    String matched = curlyMatcher.group(1);
                    modifiedTafsirParts.add("<font color='#0000FF' face= 'font/noorehuda.ttf'>"+matched+"</font>");
                    tafsirParts.add(curlyMatcher.group());
                }

                // String.replace swaps every occurrence of each brace span, e.g. "{X} and {X}"
                // becomes two blue fonts around X with the braces gone.
                for (int i = 0; i < tafsirParts.size(); i++) {
                    tafsir = tafsir.replace(tafsirParts.get(i), modifiedTafsirParts.get(i));
                }

                // The lists are emptied so the next pass pairs only its own spans with their
                // markup by index.
                modifiedTafsirParts.clear();
                tafsirParts.clear();

                while(bracketMatcher.find()){
                    String matched = bracketMatcher.group();
                    // A span that occurs again is already wrapped by the first replace.
                    if (tafsirParts.contains(matched)) continue;
                    // Square spans are wrapped in red with the brackets kept, e.g. "[Y]" becomes a
                    // red font around "[Y]".
                    modifiedTafsirParts.add("<font color='#FF0000' face='font/noorehuda.ttf'>"+matched+"</font>");
                    tafsirParts.add(bracketMatcher.group());
                }

                for (int i = 0; i < tafsirParts.size(); i++) {
                    tafsir = tafsir.replace(tafsirParts.get(i), modifiedTafsirParts.get(i));
                }

                modifiedTafsirParts.clear();
                tafsirParts.clear();

                while(guillemetMatcher.find()){
                    String matched = guillemetMatcher.group();
                    // A span that occurs again is already wrapped by the first replace.
                    if (tafsirParts.contains(matched)) continue;
                    // Guillemet spans get the same blue markup as brace spans but keep their « »
                    // marks.
                    modifiedTafsirParts.add("<font color='#0000FF' face='font/noorehuda.ttf'>"+matched+"</font>");
                    tafsirParts.add(guillemetMatcher.group());
                }

                for (int i = 0; i < tafsirParts.size(); i++) {
                    tafsir = tafsir.replace(tafsirParts.get(i), modifiedTafsirParts.get(i));
                }

                Verse verse = new Verse(id,quran,translation,tafsir,page,reference);
                verseArray.add(verse);
            } while (cursor.moveToNext());
        }
        // A set with no rows gives an empty list, not null.
        cursor.close();
        return verseArray;
    }

    /**
     * Returns the matching rows with each hit wrapped in red markup. It returns null if anything
     * throws, for instance a value in column 2 that Integer.parseInt rejects.
     */
    public ArrayList<SearchResult> search(String text, String category){
        try {
            ArrayList<SearchResult> verseArray = new ArrayList<>();
            String searchQuery = "SELECT * FROM TafsirData WHERE " + category + " LIKE ?";
            // The search text is bound as a parameter wrapped in %, so it matches anywhere in the
            // column. The column name itself is concatenated into the query.
            Cursor cursor = database.rawQuery(searchQuery, new String[]{"%" + text + "%"});

            if (cursor.moveToFirst()) {
                do {
                    String highlighted = "<font color='#FF0000'>" + text + "</font>";
                    String modifiedText;
                    SearchResult verse = new SearchResult();
                    verse.ayatNumber = cursor.getInt(1);
                    verse.suraNumber = Integer.parseInt(cursor.getString(2));
                    // category picks the returned column: Quran reads 3, Translation 4 and Tafseer
                    // 5. Any other value adds a result with no text set. The highlight uses
                    // String.replace, which is case-sensitive, while SQLite's LIKE ignores ASCII
                    // case, so a row found with different letter case carries no markup.
                    switch (category) {
                        case "Quran":
                            modifiedText   = cursor.getString(3);
                            verse.text     = modifiedText.replace(text, highlighted);
                            break;
                        case "Translation":
                            modifiedText   = cursor.getString(4);
                            verse.text     = modifiedText.replace(text, highlighted);
                            break;
                        case "Tafseer":
                            modifiedText   = cursor.getString(5);
                            verse.text     = modifiedText.replace(text, highlighted);
                            break;
                    }
                    verseArray.add(verse);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return verseArray;
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The values are bound as parameters, so a name may contain quotes. They go to the five
     * columns in the listed order.
     */
    public void addBookMark(String bookMarkName, int scrollPosition, String setIndex, int openPosition, String reference){

        String query = "INSERT into BookMarks (name, scroll_position, set_index, open_positin, reference) VALUES (?, ?, ?, ?, ?)";
        database.execSQL(query, new Object[]{bookMarkName, scrollPosition, setIndex, openPosition, reference});

    }

    public ArrayList<Verse> getBookMarks(){

        ArrayList<Verse> bookMarksArray = new ArrayList<>();

        String bookMarkQuery = "SELECT * FROM BookMarks";

        Cursor cursor = database.rawQuery(bookMarkQuery,null);

        // Columns 1 to 5 are read in the order addBookMark writes them, after the id in column 0.
        // Each row becomes a Verse through the bookmark constructor.
        if(cursor.moveToFirst()){
            do{
                int id              = cursor.getInt(0);
                String name         = cursor.getString(1);
                int scrollPosition  = cursor.getInt(2);
                String setIndex     = cursor.getString(3);
                int openPosition    = cursor.getInt(4);
                String reference    = cursor.getString(5);

                Verse bookMark = new Verse(id,name,scrollPosition,setIndex,openPosition,reference);
                bookMarksArray.add(bookMark);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return bookMarksArray;
    }
}
