/*
 * Shows saved bookmarks in a list, one row per Verse built by the bookmark constructor, with its
 * name and reference. Each row view is inflated once and then recycled. A BookMarkViewHolder is
 * kept in the view's tag so recycled rows skip the findViewById lookups.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldalin.tafsirhafizabdulsalambhutvi.R;

import java.util.ArrayList;

public class BookMarkAdapter extends ArrayAdapter<Verse> {
    /**
     * Holds the two text views of one inflated row and lives in that row's tag.
     */
    public static class BookMarkViewHolder {
        public TextView nameView;
        public TextView referenceView;
    }

    public BookMarkAdapter(ArrayList<Verse> verseArray, Context context) {
        super(context, R.layout.book_mark_items, verseArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Getting the data item for this position
        Verse verse = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        BookMarkViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BookMarkViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.book_mark_items, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.name);
            viewHolder.referenceView = convertView.findViewById(R.id.book_mark_reference);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder set when this adapter inflated it, so the cast
            // holds.
            viewHolder = (BookMarkViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(verse.name);
        viewHolder.referenceView.setText(verse.reference);
        // Return the completed view to render on screen
        return convertView;
    }
}
