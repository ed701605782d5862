/*
 * Binds a list of Verse rows to RecyclerView items that show Quran text, translation, tafsir and
 * reference. Which parts appear depends on the shared Verse.selectedMode. Text sizes are read from
 * stored settings each time a row is bound. Each row's dot gets a VerseClickListener for that
 * verse, which reads setIndex and openPosition from this adapter when a bookmark is saved.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldalin.tafsirhafizabdulsalambhutvi.R;

import app.common.util.AppUtils;

import java.util.ArrayList;

public class VerseAdapter extends RecyclerView.Adapter {

    public ArrayList<Verse> verses;
    public Context context;
    /**
     * The constructor leaves these at 0 and null. VerseClickListener reads both when it saves a
     * bookmark.
     */
    public int openPosition;
    public String setIndex;

    public VerseAdapter(ArrayList<Verse>  verses){
        this.verses = verses;
    }

    public static class VerseViewHolder extends RecyclerView.ViewHolder{
        public final TextView quranView;
        public final TextView translationView;
        public final TextView tafsirView;
        public final TextView referenceView;
        public final ImageView dotView;

        public VerseViewHolder(View itemView) {
            super(itemView);
            quranView       = itemView.findViewById(R.id.quran);
            dotView         = itemView.findViewById(R.id.dot);
            translationView = itemView.findViewById(R.id.tarjuma);
            referenceView   = itemView.findViewById(R.id.reference);
            tafsirView      = itemView.findViewById(R.id.tafsir);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_detail_items, parent, false);

        TafsirDatabase.getInstance(parent.getContext());
        // The parent's context is kept for the font and setting lookups in onBindViewHolder, which
        // runs only after a holder has been created.
        context = parent.getContext();
        return new VerseViewHolder(v);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //bind data by getting information from arraylist
        VerseAdapter.VerseViewHolder viewHolder = (VerseAdapter.VerseViewHolder) holder;
        Verse verse   = verses.get(position);
        // Typefaces are set again on every bind, so a recycled holder gets them afresh.
        // Translation and tafsir share the same face.
        Typeface quranFile = AppUtils.getFont(context,R.font.noorehuda);
        Typeface translationFile = AppUtils.getFont(context,R.font.jameel);
        viewHolder.quranView.setTypeface(quranFile);
        viewHolder.translationView.setTypeface(translationFile);
        viewHolder.tafsirView.setTypeface(translationFile);

        // The first case hides translation and tafsir, the second hides only tafsir, and the third
        // shows all three. Html.fromHtml renders the font markup that getVerses put into tafsir. A
        // mode that matches no case leaves the holder's texts and visibility as they were.
        switch (Verse.selectedMode){
            case "قرآن":
                viewHolder.quranView.setText(Html.fromHtml(verse.quranText));
                viewHolder.referenceView.setText(verse.reference);
                viewHolder.translationView.setVisibility(View.GONE);
                viewHolder.tafsirView.setVisibility(View.GONE);
                break;

            case "مع ترجمہ":
                viewHolder.quranView.setText(Html.fromHtml(verse.quranText));
                viewHolder.translationView.setText(Html.fromHtml(verse.translation));
                viewHolder.referenceView.setText(verse.reference);
                viewHolder.translationView.setVisibility(View.VISIBLE);
                viewHolder.tafsirView.setVisibility(View.GONE);
                break;

            case "مع تفسیر":
                viewHolder.quranView.setText(Html.fromHtml(verse.quranText));
                viewHolder.translationView.setText(Html.fromHtml(verse.translation));
                viewHolder.tafsirView.setText(Html.fromHtml(verse.getTafsir()));
                viewHolder.referenceView.setText(verse.reference);
                viewHolder.translationView.setVisibility(View.VISIBLE);
                viewHolder.tafsirView.setVisibility(View.VISIBLE);
                break;
        }

        String quranFont = AppUtils.getSetting(context,"quranFont");
        String translationFont = AppUtils.getSetting(context,"tarjumaFont");
        String tafsirFont = AppUtils.getSetting(context,"tafsirFont");

        // An empty setting falls back to 16. Otherwise the stored string is parsed, so "22" gives
        // 22, read by setTextSize(float) as scaled pixels.
        if(!quranFont.equals("")) {
            viewHolder.quranView.setTextSize(Float.parseFloat(quranFont));
        }else {
            viewHolder.quranView.setTextSize(16);
        }

        if(!translationFont.equals("")) {
            viewHolder.translationView.setTextSize(Float.parseFloat(translationFont));
        }else {
            viewHolder.translationView.setTextSize(16);
        }

        if(!tafsirFont.equals("")) {
            viewHolder.tafsirView.setTextSize(Float.parseFloat(tafsirFont));
        }else {
            viewHolder.tafsirView.setTextSize(16);
        }


        // A new listener is attached on each bind, so a recycled dot refers to the verse now
        // shown.
        viewHolder.dotView.setOnClickListener(new VerseClickListener(this,verse));

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        if(verses != null) {
            return verses.size();
        }else {
            return 0;
        }
    }
}
