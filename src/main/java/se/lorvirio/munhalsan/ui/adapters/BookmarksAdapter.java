/*
 * RecyclerView adapter that shows a list of diagnoses with a single row type. Each row is inflated
 * from the diagnosis item layout and set in the bold font. It is then handed to a
 * BookmarksViewHolder with the shared listener, and that holder draws the SyndromeData bound to
 * it. The adapter keeps the caller's list reference and has no method to change it.
 */
package se.lorvirio.munhalsan.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.listener.SyndromeAdapterListener;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.viewholders.BookmarksViewHolder;
import se.lorvirio.munhalsan.utilities.FontChangeCrawler;

public class BookmarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DIAGNOSER = 1;

    private ArrayList<SyndromeData> mSyndromeList;
    private SyndromeAdapterListener mListener;

    public BookmarksAdapter(ArrayList<SyndromeData> mSyndromeList, SyndromeAdapterListener listener) {
        this.mSyndromeList = mSyndromeList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_diagnoser, parent, false);
        // Fonts are replaced once per created row view, not on each bind, because the holder
        // reuses the same view for later positions.
        FontChangeCrawler fontChanger = new FontChangeCrawler(parent.getContext().getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);
        fontChanger.replaceFonts((ViewGroup) v);
        return new BookmarksViewHolder(v, mListener,parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SyndromeData syndromeData = getItem(position);    // returns the syndrome at this position
        ((BookmarksViewHolder) holder).updateUI(syndromeData);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return mSyndromeList.size();
    }

    private SyndromeData getItem(int position) {
        return mSyndromeList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_DIAGNOSER; // every row is a diagnosis, there are no headers
    }

}
