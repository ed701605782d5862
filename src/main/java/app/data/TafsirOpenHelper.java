package app.data;

import android.content.Context;

import c.b.a.a_2;

public class TafsirOpenHelper extends a_2 {

    /**
     * Passes the database name "tafsir" and version 3 to the parent constructor.
     */
    public TafsirOpenHelper(Context context) {
        super(context, "tafsir", null, 3);
    }
}
