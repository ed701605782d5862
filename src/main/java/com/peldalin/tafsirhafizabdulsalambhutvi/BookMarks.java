/*
 * Lists saved bookmarks and lets the user open or delete one. onCreate reads all bookmarks from
 * the database once into a list that is passed to the adapter and read by both click handlers. A
 * tap opens AyatDetails at the bookmark's index, set and scroll row. A long press asks for
 * confirmation, then deletes the row from the BookMarks table and the entry from the adapter. The
 * database is opened just before each access and closed right after.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.data.BookMarkAdapter;
import app.data.TafsirDatabase;
import app.data.Verse;

import java.util.ArrayList;

public class BookMarks extends Activity {
    public TafsirDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marks);

        ImageView backIconImageView = findViewById(R.id.back_icon);
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView toolbarTitle =  findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Bookmarks");

        database = TafsirDatabase.getInstance(this);
        database.open();
        // Read once here; the list is not reloaded when the screen is shown again.
        final ArrayList<Verse> bookMarks = database.getBookMarks();
        database.close();
        ListView listview = findViewById(R.id.book_mark_list);
        final BookMarkAdapter adapter = new BookMarkAdapter(bookMarks, BookMarks.this);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AyatDetails.class);
                view.setSelected(true);
                Bundle bundle = new Bundle();
                // These extras match what AyatDetails reads: the zero-based index, the scroll row
                // and the set key, with "BookMarks" as the caller so that the scroll is applied.
                bundle.putInt("position", bookMarks.get(position).openPosition);
                bundle.putInt("scroll", bookMarks.get(position).scrollPosition);
                bundle.putString("set", bookMarks.get(position).setIndex);
                bundle.putString("activity", "BookMarks");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listview.setOnItemLongClickListener(new BookmarkLongClickListener(this, bookMarks, adapter));
    }

    /**
     * Holds the activity, the list and the adapter so that the nested delete listener can reach
     * the database and remove the entry.
     */
    public class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener
    {
        public final BookMarks bookMarks;
        /**
         * Raw ArrayList; its elements are cast to Verse when deleting.
         */
        public final ArrayList list;
        public final BookMarkAdapter adapter;

        public BookmarkLongClickListener(BookMarks bookMarks, ArrayList list, BookMarkAdapter adapter) {
            this.bookMarks = bookMarks;
            this.list = list;
            this.adapter = adapter;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            view.setSelected(true);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(bookMarks);
            alertDialogBuilder.setMessage("Do you really want to delete?");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            // The position is captured at long-press time and used later, when Yes is pressed.
            alertDialogBuilder.setPositiveButton("Yes", new DeleteBookmarkListener(this, position));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // Returning true consumes the long press, so the plain item click does not also fire.
            return true;
        }

        public class DeleteBookmarkListener implements DialogInterface.OnClickListener
        {
            public final int position;
            public final BookmarkLongClickListener longClickListener;

            public DeleteBookmarkListener(BookmarkLongClickListener longClickListener, int position){
                this.longClickListener = longClickListener;
                this.position = position;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the activity's database instance, opened for this single delete and closed
                // right after.
                longClickListener.bookMarks.database.open();
                TafsirDatabase database = longClickListener.bookMarks.database;
                // Takes the bookmark id from the list entry at the captured position.
                int bookmarkId = ((Verse) longClickListener.list.get(position)).bookMarkId;
                // Removes the table row whose _id equals that bookmark id.
                database.database.delete("BookMarks", "_id = '" + bookmarkId + "'", null);
                longClickListener.bookMarks.database.close();
                // Removes the entry from the adapter by the same position, so the row disappears
                // without reloading the table.
                longClickListener.adapter.remove(longClickListener.adapter.getItem(position));
                longClickListener.adapter.notifyDataSetChanged();
            }
        }
    }
}
