/*
 * Lists the syndromes marked as bookmarks and opens the detail screen for the one tapped. The
 * bookmarked rows are read from Realm into mDataList as detached copies and handed to
 * BookmarksAdapter together with a listener that routes a selection to onClickSyndrome. onResume
 * reloads them, so the list matches the database each time the screen comes back. onClickSyndrome
 * sends the chosen syndrome to SyndromeDetailActivity as a Gson JSON string.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.realm.RealmResults;

import java.util.ArrayList;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.base.MHCBaseActivity;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.listener.SyndromeAdapterListener;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.adapters.BookmarksAdapter;

/**
 * BookmarksActivity activity class.
 */
public class BookmarksActivity extends MHCBaseActivity {

    private ImageButton imgBtnBack;
    private RecyclerView mListView;
    private SyndromeAdapterListener listener;

    private TextView txtTitle;
    /**
     * The same list instance is cleared and refilled on every reload, so the adapter built once in
     * initAdapter keeps pointing at the current data.
     */
    private ArrayList<SyndromeData> mDataList;
    private BookmarksAdapter mAdapter;

    @Override
    public void initComponent() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        txtTitle = toolbar.findViewById(R.id.txtTitle);
        imgBtnBack = toolbar.findViewById(R.id.imgBtnBack);
        mListView = (RecyclerView) findViewById(R.id.listview);
    }

    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must exist before initAdapter runs, since the adapter receives whatever listener holds
        // at that moment.
        listener = new SyndromeAdapterListener() {
            @Override
            public void onSyndromeSelected(SyndromeData data) {
                onClickSyndrome(data);
            }

        };
    }

    /**
     * Open selected syndrome details screen.
     *
     * @param data
     */
    public void onClickSyndrome(SyndromeData data) {

            Intent intent = new Intent(mContext, SyndromeDetailActivity.class);

            // The syndrome is a detached copy made in retriveSyndromeDataFromDB, and the detail
            // screen receives it as a JSON string under EXTRA_SYNDROME.
            Gson gson = new Gson();
            String json = gson.toJson(data);
            intent.putExtra(AppConstants.EXTRA_SYNDROME, json);
            startActivity(intent);
    }

    @Override
    protected void updateUI() {
        super.updateUI();

        applyFonts();

        txtTitle.setText(getStringText(R.string.menuBookmarks));

        retriveSyndromeDataFromDB();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Relies on updateUI having created mAdapter; the reload refills the list the adapter
        // already holds, and notifyDataSetChanged redraws it.
        retriveSyndromeDataFromDB();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Setup RecyclerView with the help of Adapter class.
     */
    private void initAdapter() {
        mListView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BookmarksAdapter(mDataList, listener);
        mListView.setAdapter(mAdapter);

    }

    /**
     * Retrieving data from database and store into array list for further uses.
     */
    private void retriveSyndromeDataFromDB() {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        else
            mDataList.clear();

        // Only rows whose isBookmark field is true; load blocks until the async query has
        // finished, so the loop sees every result.
        RealmResults<SyndromeData> realmResults = realm.where(SyndromeData.class).equalTo("isBookmark", true).findAllAsync();
        realmResults.load();

        for (SyndromeData data : realmResults) {
            // copyFromRealm gives a plain copy that keeps its values until the next reload,
            // whatever the database does meanwhile.
            mDataList.add(realm.copyFromRealm(data));
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_bookmarks;
    }

    /**
     * Applying Fonts into UI components.
     */
    private void applyFonts() {
        // The typeface is loaded from assets again on each call.
        Typeface custom_font_bold = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);

        txtTitle.setTypeface(custom_font_bold);
    }
}
