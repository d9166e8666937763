/*
 * RecyclerView adapter over one mixed list in which String entries are section headers and all
 * other entries are diagnoses. getItemViewType picks each entry's type from its object, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder gives headers their
 * text and gives diagnosis rows only the syndrome's name. updateData swaps the contents and
 * redraws.
 */
package se.lorvirio.munhalsan.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.listener.RecyclerViewClickListener;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.adapters.continer.DataContiner;
import se.lorvirio.munhalsan.ui.viewholders.DiagnoserViewHolder;
import se.lorvirio.munhalsan.ui.viewholders.HeaderViewHolder;

public class DiagnoserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DIAGNOSER = 1;

    private ArrayList<DataContiner> mContinerList;
    private ArrayList<SyndromeData> mSyndromeList;
    private RecyclerViewClickListener mListener;

    /**
     * The caller's list is kept by reference, so updateData later clears and refills that same
     * list object.
     */
    public DiagnoserAdapter(ArrayList<DataContiner> continerList, RecyclerViewClickListener listener) {
        this.mContinerList = continerList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_list_diagnoser, parent, false);
            return new HeaderViewHolder(v, parent.getContext());
        } else if (viewType == TYPE_DIAGNOSER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_diagnoser, parent, false);
            return new DiagnoserViewHolder(v, mListener, parent.getContext());
        } else {
            // Any type other than 0 or 1 is rejected with an unchecked exception.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataContiner dataContiner = getItem(position);    // returns the container at this position
        // now determine what type of viewHolder it is, then call the appropriate call to update.. in its own way
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // Header entries are Strings, so toString returns the header text itself.
            String str = dataContiner.getObj().toString();

            headerViewHolder.updateUI(str);
        } else if (holder instanceof DiagnoserViewHolder) {
            // Every entry that is not a String is cast to SyndromeData here; an entry of any other
            // type would raise ClassCastException.
            SyndromeData syndromeData = (SyndromeData) dataContiner.getObj();
            ((DiagnoserViewHolder) holder).updateUI(syndromeData.realmGet$name());
        }
    }

    @Override
    public int getItemCount() {
        return mContinerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: entries ["A", s1, s2, "B", s3] give types 0, 1, 1, 0, 1, so each letter heads
        // the diagnoses that follow it.
        if (mContinerList.get(position).getObj() instanceof String)
            return TYPE_HEADER;
        else
            return TYPE_DIAGNOSER; // String entries are headers, all other entries are diagnoses
    }

    private DataContiner getItem(int position) {
        return mContinerList.get(position);
    }

    public void updateData(List<DataContiner> updateData) {
        mContinerList.clear(); // clear the list
        mContinerList.addAll(updateData); // add all new items to the list
        // A full refresh redraws every row because the old and new lists are not compared.
        notifyDataSetChanged();
    }

}
