package c.b.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Stand-in for the obfuscated asset database helper that TafsirOpenHelper extends. It hands on to
 * SQLiteAssetHelper, which copies assets/databases/NAME out of the app on first open.
 */
public class a_2 extends SQLiteAssetHelper {
    public a_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
