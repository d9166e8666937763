/*
 * View holder for a plain title row. The holder itself listens for row clicks and passes the view
 * and adapter position to a RecyclerViewClickListener, which decides what the position means.
 */
package se.lorvirio.munhalsan.ui.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.listener.RecyclerViewClickListener;

public class DiagnoserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Context mContext;
    public TextView txtTitle;

    private RecyclerViewClickListener mListener;

    public DiagnoserViewHolder(View itemView, RecyclerViewClickListener listener, Context context) {
        super(itemView);

        mContext = context;
        mListener = listener;
        // The listener is set once here, so the position is read at click time rather than
        // captured at bind time.
        itemView.setOnClickListener(this);

        txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
    }

    public void updateUI(String title) {
        applyFonts();
        txtTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns -1 (NO_POSITION) if the item was removed before layout, and
        // the listener receives that value unchanged.
        mListener.onClick(view, getAdapterPosition());
    }

    private void applyFonts() {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        txtTitle.setTypeface(typeface);
    }
}
