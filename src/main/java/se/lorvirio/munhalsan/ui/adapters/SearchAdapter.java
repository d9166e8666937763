/*
 * RecyclerView adapter that lists diagnoses and narrows them by a text query through the
 * Filterable interface. It holds the full list and a filtered list that starts as the same object,
 * and getItemCount and binding read only the filtered list. The Filter built in getFilter computes
 * a new list in performFiltering, which Android runs on a worker thread. publishResults then swaps
 * that list in on the UI thread and redraws.
 */
package se.lorvirio.munhalsan.ui.adapters;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.listener.SyndromeAdapterListener;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.viewholders.SearchViewHolder;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final int TYPE_DIAGNOSER = 1;
    private static final String TAG = SearchAdapter.class.getSimpleName();

    private ArrayList<SyndromeData> mSyndromeList;
    private SyndromeAdapterListener listener;
    private ArrayList<SyndromeData> mSyndromeListFiltered;

    public SearchAdapter(ArrayList<SyndromeData> syndromeList, SyndromeAdapterListener listener) {
        this.listener = listener;
        this.mSyndromeList = syndromeList;
        // Until the first filter result is published, both fields refer to the caller's list, so
        // the rows show every diagnosis in the caller's order.
        this.mSyndromeListFiltered = mSyndromeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_search, parent, false);
        return new SearchViewHolder(v, listener, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SyndromeData syndromeData = getItem(position);    // returns the syndrome at this position
        ((SearchViewHolder) holder).updateUI(syndromeData);
    }

    @Override
    public int getItemCount() {
        return mSyndromeListFiltered.size();
    }

    private SyndromeData getItem(int position) {
        return mSyndromeListFiltered.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new Filter object is created on every call, so filter state is not kept between calls
        // to getFilter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
				Log.d(TAG,"Search started for: "+constraint );
                ArrayList<SyndromeData> filteredDiagnoses = new ArrayList<>();
                // The constraint must be non-null, because toString is called on it directly.
                String query = constraint.toString();
                if (query.isEmpty()) {
                    // An empty query copies the whole list, which restores the unfiltered view.
                    filteredDiagnoses.addAll(mSyndromeList);
                } else {
                    // Name matches are listed first, followed by the other synonym or ICD-10
                    // matches. Empty fields never match. toLowerCase uses the device's default
                    // locale.
                    for (SyndromeData syndrome : mSyndromeList) {
                        if (!TextUtils.isEmpty(syndrome.realmGet$name()) && syndrome.realmGet$name().toLowerCase().contains(query.toLowerCase())) {
                            filteredDiagnoses.add(syndrome);
                        }
                    }
                    // The second pass adds entries whose synonyms or ICD-10 contain the query,
                    // skipping any already found by name; the contains check relies on
                    // SyndromeData equality. Example: query "ab" over [Y with synonyms "tab", X
                    // named "Abc"] yields [X, Y], because X matched in the first pass.
                    for (SyndromeData syndrome : mSyndromeList) {
                        if (!filteredDiagnoses.contains(syndrome) && ((!TextUtils.isEmpty(syndrome.realmGet$synonyms()) && syndrome.realmGet$synonyms().toLowerCase().contains(query.toLowerCase()))
                                || (!TextUtils.isEmpty(syndrome.realmGet$icd10()) && syndrome.realmGet$icd10().toLowerCase().contains(query.toLowerCase())))) {
                            filteredDiagnoses.add(syndrome);
                        }
                    }
                }
				Log.d(TAG,"Search done for: "+constraint+" with "+filteredDiagnoses.size()+" hits." );
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredDiagnoses;
				Log.d(TAG,"returning results for "+constraint );
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
				Log.d(TAG,"Publishing results for: "+constraint );
                if(results.values!=null) {
                    // The cast matches the ArrayList built in performFiltering. The adapter now
                    // reads this new list, while mSyndromeList stays untouched as the source for
                    // the next search.
                    mSyndromeListFiltered = (ArrayList<SyndromeData>) results.values;
                    notifyDataSetChanged();
                }else{
					Log.e(TAG,"No results for: "+constraint );
				}
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_DIAGNOSER; // every row is a diagnosis, there are no headers
    }

}
