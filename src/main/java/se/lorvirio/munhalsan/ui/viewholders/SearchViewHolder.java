/*
 * View holder for a search result row: the name is shown in bold, with the synonyms and ICD-10
 * code below it in the regular font. Tapping the row reports the bound SyndromeData to the
 * listener.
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
import se.lorvirio.munhalsan.utilities.UtilChecks;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    /**
     * The three text views are public, so an adapter can reach them directly, besides going
     * through updateUI.
     */
    public TextView txtName, txtSynonyms, txtIcd;

    private View view;
    private SyndromeAdapterListener listener;

    public SearchViewHolder(View itemView, SyndromeAdapterListener listener, Context context) {
        super(itemView);

        mContext = context;
        view = itemView;
        this.listener = listener;

        txtName = (TextView) itemView.findViewById(R.id.txtName);
        txtSynonyms = (TextView) itemView.findViewById(R.id.txtSynonyms);
        txtIcd = (TextView) itemView.findViewById(R.id.txtIcd);
    }

    public void updateUI(SyndromeData synData) {
        applyFonts();
        txtName.setText(synData.realmGet$name());
        // Any value that isNotEmptyString rejects is shown as "N/A", so a recycled row never keeps
        // the previous item's synonyms.
        if(UtilChecks.isNotEmptyString(synData.realmGet$synonyms())){
            txtSynonyms.setText(synData.realmGet$synonyms());
        }else{
            txtSynonyms.setText("N/A");
        }

        // The ICD-10 code follows the same rule, so an item with no code shows "N/A".
        if(UtilChecks.isNotEmptyString(synData.realmGet$icd10())){
            txtIcd.setText(synData.realmGet$icd10());
        }else{
            txtIcd.setText("N/A");
        }

        // The listener is replaced on every bind so that a click reports the item currently bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSyndromeSelected(synData);
            }
        });
    }

    private void applyFonts() {
        // Two typefaces are loaded from assets on each bind: bold for the name, regular for the
        // detail lines.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        Typeface typefaceBold = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);
        txtName.setTypeface(typefaceBold);
        txtSynonyms.setTypeface(typeface);
        txtIcd.setTypeface(typeface);
    }
}
