/*
 * Shows every stored syndrome in a sorted list grouped under letter headers, with a search button
 * and a back button. retriveSyndromeDataFromDB copies all syndromes out of Realm, sorts them with
 * the name comparator and rebuilds mContinerList, which mixes header rows and syndrome rows.
 * DiagnoserAdapter draws that list and reports taps by position to onClickSyndrome. The list is
 * built in updateUI and rebuilt in onResume, reusing the same list objects so the adapter sees the
 * new rows.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.base.MHCBaseActivity;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.listener.RecyclerViewClickListener;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.adapters.DiagnoserAdapter;
import se.lorvirio.munhalsan.ui.adapters.continer.DataContiner;

/**
 * DiagnoserActivity activity class.
 */
public class DiagnoserActivity extends MHCBaseActivity {

    /**
     * Item types stored in each DataContiner: header rows carry a label string, syndrome rows
     * carry a SyndromeData.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DIAGNOSER = 1;

    private ImageButton imgBtnBack;
    private RecyclerView mListView;
    private RecyclerViewClickListener listener;

    private TextView txtTitle;
    private Button btnSearch;
    private ArrayList<SyndromeData> mDataList;
    private ArrayList<DataContiner> mContinerList;
    private DiagnoserAdapter mAdapter;

    @Override
    public void initComponent() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        txtTitle = toolbar.findViewById(R.id.txtTitle);
        imgBtnBack = toolbar.findViewById(R.id.imgBtnBack);
        mListView = (RecyclerView) findViewById(R.id.listview);
        btnSearch = (Button) findViewById(R.id.btnSearch);
    }

    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchActivity();
            }
        });

        // Positions from the adapter index into mContinerList, header rows included.
        listener = new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                onClickSyndrome(position);
            }
        };
    }

    /**
     * Open search screen activity.
     */
    private void openSearchActivity() {
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    /**
     * Show detail screen for clicked syndrome.
     *
     * @param position
     */
    public void onClickSyndrome(int position) {
        // Taps on header rows are ignored; only a syndrome row opens the detail screen, with the
        // syndrome as a JSON string under EXTRA_SYNDROME.
        if (mContinerList.get(position).getType() == TYPE_DIAGNOSER) {

            Intent intent = new Intent(this, SyndromeDetailActivity.class);

            Gson gson = new Gson();
            SyndromeData data = (SyndromeData) mContinerList.get(position).getObj();

            String json = gson.toJson(data);
            intent.putExtra(AppConstants.EXTRA_SYNDROME, json);
            startActivity(intent);
        }
    }

    @Override
    protected void updateUI() {
        super.updateUI();

        applyFonts();

        txtTitle.setText(getStringText(R.string.btn_diagnoses));

        retriveSyndromeDataFromDB();
        initAdapter();

    }

    /**
     * Setup RecyclerView with the help of Adapter class.
     */
    private void initAdapter() {
        mListView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new DiagnoserAdapter(mContinerList, listener);
        mListView.setAdapter(mAdapter);

    }

    private void retriveSyndromeDataFromDB() {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        else
            mDataList.clear();

        // All syndromes with no filter; load blocks until the async query is done, before the loop
        // reads the results.
        RealmResults<SyndromeData> realmResults = realm.where(SyndromeData.class).findAllAsync();
        realmResults.load();

        for (SyndromeData data : realmResults) {
            mDataList.add(realm.copyFromRealm(data));
        }

        // Sorting must come before grouping, because createDataContainerList starts a new header
        // only when the first character differs from the last header.
        Collections.sort(mDataList, SyndromeData.syndromeNameComparator);
        createDataContainerList();
    }

    /**
     * Builds the list items, inserting a letter header (or "#" for non-letters) before each new group.
     */
    private void createDataContainerList() {
        if (mContinerList == null)
            mContinerList = new ArrayList<>();
        else
            mContinerList.clear();

        if (mDataList != null && !mDataList.isEmpty()) {
            // a holds the label of the last header added, starting from the NUL character, which
            // neither a letter nor '#' matches.
            char c, a = '\0';
            for (SyndromeData data : mDataList) {
                // A name that is null is grouped under '#'.
                if (data.getName() == null)
                    c = '#';
                else
                    c = data.getName().charAt(0);

                // Consecutive non-letters share one '#' header: "3M", "4H", "Apert", "5p" give #,
                // 3M, 4H, A, Apert, #, 5p, because a non-letter after a letter group starts a new
                // '#' header.
                if (a != '#'
                        && c != a
                        && !Character.isAlphabetic(c)) {
                    DataContiner continer = new DataContiner("#", TYPE_HEADER);
                    mContinerList.add(continer);
                    a = '#';

                } else if (Character.isAlphabetic(c)
                        && c != a) {
                    // Letters compare as exact chars, so 'a' and 'A' get separate headers;
                    // "Alport", "Apert", "Behcet" give A, Alport, Apert, B, Behcet.
                    DataContiner continer = new DataContiner(Character.toString(c), TYPE_HEADER);
                    mContinerList.add(continer);
                    a = c;
                }

                // Each syndrome row follows any header it needed, so it sits under its group.
                DataContiner continer = new DataContiner(data, TYPE_DIAGNOSER);
                mContinerList.add(continer);
            }

        }


    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_diagnoser;
    }

    /**
     * Both typefaces are loaded from assets again on each call.
     */
    private void applyFonts() {
        Typeface custom_font_reguler = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        Typeface custom_font_bold = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);

        txtTitle.setTypeface(custom_font_bold);
        btnSearch.setTypeface(custom_font_reguler);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Relies on mAdapter from updateUI; both lists are refilled in place and
        // notifyDataSetChanged redraws them.
        retriveSyndromeDataFromDB();
        mAdapter.notifyDataSetChanged();
    }
}
