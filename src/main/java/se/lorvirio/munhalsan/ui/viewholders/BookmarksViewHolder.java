/*
 * View holder for a bookmarked syndrome row: it shows the syndrome name and reports the bound
 * SyndromeData to the listener when the row is tapped.
 */
package se.lorvirio.munhalsan.ui.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.listener.SyndromeAdapterListener;
import se.lorvirio.munhalsan.model.SyndromeData;

public class BookmarksViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    public TextView txtTitle;

    private View view;
    private SyndromeAdapterListener listener;

    public BookmarksViewHolder(View itemView, SyndromeAdapterListener listener, Context context) {
        super(itemView);

        // The context is used to load the font asset on every bind.
        mContext = context;
        view = itemView;
        this.listener = listener;

        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
    }

    public void updateUI(SyndromeData synData) {
        applyFonts();
        txtTitle.setText(synData.realmGet$name());
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // always reports the item it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSyndromeSelected(synData);
            }
        });
    }

    private void applyFonts() {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        txtTitle.setTypeface(typeface);
    }
}
