/*
 * Lists surahs, showing each one's number, Urdu name and English name. Each row view is inflated
 * once and recycled, with a SurahViewHolder kept in the view's tag. Each bind sets the Urdu name's
 * typeface and all three texts from the Surah at that position.
 */
package app.data;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peldalin.tafsirhafizabdulsalambhutvi.R;

import app.common.util.AppUtils;

import java.util.ArrayList;

public class SurahAdapter extends ArrayAdapter<Surah> {

    /**
     * Kept from the constructor to load the typeface on every bind.
     */
    public Context context;
    public static class SurahViewHolder{
        public TextView nameUrduView;
        public TextView nameEnglishView;
        public TextView numberView;
    }

    public SurahAdapter(ArrayList<Surah> surahArray, Context context) {
        super(context, R.layout.surah_name_items,surahArray);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Getting the data item for this position
        Surah surah = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        SurahViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new SurahViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.surah_name_items, parent, false);
            viewHolder.numberView = convertView.findViewById(R.id.surah_number);
            viewHolder.nameUrduView = convertView.findViewById(R.id.surah_name_urdu);
            viewHolder.nameEnglishView = convertView.findViewById(R.id.surah_name_english);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (SurahViewHolder) convertView.getTag();
        }

        // The typeface is fetched on every bind, for new and recycled rows alike, before the texts
        // are set.
        Typeface noorehuda = AppUtils.getFont(context, R.font.noorehuda);

        viewHolder.nameUrduView.setTypeface(noorehuda);
        // The number is turned into a String first, because passing an int to setText would be
        // read as a string resource id.
        viewHolder.numberView.setText(String.valueOf(surah.surahNumber));
        viewHolder.nameUrduView.setText(surah.nameUrdu);
        viewHolder.nameEnglishView.setText(surah.nameEnglish);

        // Return the completed view to render on screen
        return convertView;
    }
}
