/*
 * Handles a tap on a verse's dot by reading that verse's row from TafsirData again. It then shows
 * an action dialog to copy or share the text, or to save a bookmark. The copy and share texts come
 * from this fresh row, not from the shown Verse, whose tafsir carries the font markup added by
 * getVerses. Saving a bookmark opens a second dialog for a name and writes it through the shared
 * TafsirDatabase, opening and closing it around the insert.
 */
package app.data;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.peldalin.tafsirhafizabdulsalambhutvi.R;

public class VerseClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the list index, set and open position that a saved bookmark records.
     */
    public final Verse verse;
    public final VerseAdapter adapter;

    public VerseClickListener(VerseAdapter adapter, Verse verse) {
        this.adapter = adapter;
        this.verse = verse;
    }

    @Override
    public void onClick(View v) {

        TafsirDatabase db = TafsirDatabase.getInstance(v.getContext());
        db.open();
        String quran = null, translation = null, tafsir = null, reference = null;

        // The verse's id selects its row. If several rows match, the loop keeps the last row's
        // values, and with no match all four stay null.
        String query = "SELECT * FROM TafsirData WHERE _id = '" + this.verse.verseId +"'";
        Cursor cursor = db.database.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{
                quran       = cursor.getString(3);
                translation = cursor.getString(4);
                tafsir      = cursor.getString(5);
                reference   = cursor.getString(7);
            }while (cursor.moveToNext());
        }
        cursor.close();

        // Id and page are 0 because only the four text fields are used below.
        final Verse tafsirVerse = new Verse(0,quran,translation,tafsir,0,reference);
        // The character class holds braces, whitespace and '+', so each run of them becomes one
        // space: "a {b}  c" becomes "a b c". Brackets and guillemets stay.
        String tafsirWithoutSpace = tafsirVerse.getTafsir().replaceAll("[{}\\s+]+"," ");

        // The database is closed before the dialog shows, and the Save handler opens it again.
        db.close();
        final Dialog dialog = new Dialog(v.getContext(), R.style.NoTitleDialog);
        dialog.setContentView(R.layout.dialog_action);

        dialog.show();

        Button verseWithTranslation = dialog.findViewById(R.id.copy_verse_with_translation);
        verseWithTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("label", tafsirVerse.quranText+ "\n" + tafsirVerse.translation +"\n"+ tafsirVerse.reference);

                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                dialog.dismiss();
                Toast.makeText(v.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        // Works like the button above but puts the cleaned tafsir between the translation and the
        // reference.
        Button everything = dialog.findViewById(R.id.copy_everything);
        everything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("label", tafsirVerse.quranText+ "\n" + tafsirVerse.translation +"\n"+ tafsirWithoutSpace +"\n"+tafsirVerse.reference);

                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                dialog.dismiss();
                Toast.makeText(v.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        Button shareVerseWithTranslation = dialog.findViewById(R.id.share_verse_with_translation);
        shareVerseWithTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same text as the matching copy button through an ACTION_SEND chooser,
                // where the user picks the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, tafsirVerse.quranText + "\n" + tafsirVerse.translation + "\n" + tafsirVerse.reference);
                sendIntent.setType("text/plain");
                v.getContext().startActivity(Intent.createChooser(sendIntent, "Share Text"));

                dialog.dismiss();
            }
        });

        Button shareEverything = dialog.findViewById(R.id.share_everything);
        shareEverything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, tafsirVerse.quranText + "\n" + tafsirVerse.translation + "\n" + tafsirWithoutSpace+ "\n" + tafsirVerse.reference);
                sendIntent.setType("text/plain");
                v.getContext().startActivity(Intent.createChooser(sendIntent, "Share Text"));

                dialog.dismiss();
            }
        });

        Button bookMark = dialog.findViewById(R.id.book_mark);
        bookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action dialog closes first. The name dialog ignores outside taps, so it
                // stays open until Save or Cancel is pressed.
                dialog.dismiss();
                final Dialog nameDialog = new Dialog(v.getContext(),R.style.NoTitleDialog);
                // This is the same shared instance that was closed earlier, which is why Save
                // opens it again.
                final TafsirDatabase db = TafsirDatabase.getInstance(v.getContext());
                nameDialog.setContentView(R.layout.dialog_name);
                nameDialog.setCanceledOnTouchOutside(false);
                final EditText bookMarkName = nameDialog.findViewById(R.id.book_mark_name);
                bookMarkName.requestFocus();
                Button cancel = nameDialog.findViewById(R.id.cancel);

                Button save = nameDialog.findViewById(R.id.save);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        db.open();
                        // The scroll position is the tapped verse's row; the set and open position
                        // are read from the adapter when Save is pressed. The name is trimmed and
                        // the reference is the tapped verse's.
                        db.addBookMark(bookMarkName.getText().toString().trim(), adapter.verses.indexOf(VerseClickListener.this.verse),adapter.setIndex,adapter.openPosition,VerseClickListener.this.verse.reference);
                        db.close();
                        Toast.makeText(v.getContext(),"Added Successfully", Toast.LENGTH_LONG).show();
                        nameDialog.dismiss();
                        // Hide the soft keyboard
                        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Closes the soft keyboard, if it is shown, using the Save button's window
                        // token.
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the name dialog, and nothing is written.
                        nameDialog.dismiss();
                    }
                });

                // The dialog is shown only after both buttons are wired.
                nameDialog.show();
            }
        });
    }
}
