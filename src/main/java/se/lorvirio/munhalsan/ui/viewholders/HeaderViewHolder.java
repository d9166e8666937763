/*
 * Non-clickable section header row that shows a title in the bold font.
 */
package se.lorvirio.munhalsan.ui.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.common.AppConstants;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    public TextView txtHeading;

    public HeaderViewHolder(View itemView, Context context) {
        super(itemView);

        mContext = context;

        txtHeading = (TextView) itemView.findViewById(R.id.txtHeading);
    }

    public void updateUI(String title) {
        // The typeface is loaded from assets again on every bind.
        applyFonts();
        txtHeading.setText(title);
    }

    private void applyFonts() {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);
        txtHeading.setTypeface(typeface);
    }
}
