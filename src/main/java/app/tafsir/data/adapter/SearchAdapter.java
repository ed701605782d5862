/*
 * Binds a list of search hits to a RecyclerView. Each row is inflated from the search_item layout
 * and shows the hit's text parsed as HTML, in the font loaded through AppUtils. A tap on a row is
 * reported to the listener as the row's adapter position. The listener given to the constructor is
 * handed to every view holder, so the caller maps that position back into its own list.
 */
package app.tafsir.data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.tafsir.data.model.SearchResult;

import com.peldalin.tafsirhafizabdulsalambhutvi.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    public Context context;
    /**
     * The caller's list is kept by reference, and getItemCount and onBindViewHolder read it
     * directly, so a change to it needs a notify call to show.
     */
    public ArrayList<SearchResult> verses;
    public OnItemClickListener listener;

    public SearchAdapter(Context context, ArrayList<SearchResult> verses, OnItemClickListener listener) {
        this.context = context;
        this.verses = verses;
        this.listener = listener;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new SearchViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        SearchResult verse = verses.get(position);
        holder.textView.setText(Html.fromHtml(verse.text));
        // The font is looked up on every bind rather than once for the adapter.
        Typeface typeface = AppUtils.getFont(context, R.font.jameel);
        holder.textView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;
        public OnItemClickListener listener;

        public SearchViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) while a layout is pending, and
            // that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
