/*
 * Opens the prepackaged SQLite database named "tafsir" at version 3 through SQLiteAssetHelper.
 */
package app.data;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class TafsirOpenHelper extends SQLiteAssetHelper {

    public TafsirOpenHelper(Context context) {
        super(context, "tafsir", null, 3);
    }
}
