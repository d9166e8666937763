/*
 * Lets the user filter the stored syndromes by a typed query and open one. initComponent copies
 * every SyndromeData from Realm into a name-sorted list. setOnClickListener creates the item
 * listener and wires the SearchView, and updateUI builds the SearchAdapter from the list and the
 * listener. Each query change or submit goes to the adapter's filter, and a tapped item is sent as
 * JSON to SyndromeDetailActivity.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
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
import se.lorvirio.munhalsan.listener.SyndromeAdapterListener;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.adapters.SearchAdapter;

public class SearchActivity extends MHCBaseActivity {

    private static final int TYPE_DIAGNOSER = 1;
    private SearchView searchView;
    private ImageButton imgBtnBack;
    private RecyclerView mListView;
    private SearchAdapter mAdapter;
    /**
     * Detached, sorted copies of the stored syndromes, handed to the adapter.
     */
    private ArrayList<SyndromeData> mDataList;
    private SyndromeAdapterListener listener;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_search;
    }

    @Override
    public void initComponent() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        searchView = toolbar.findViewById(R.id.etSearch);
        imgBtnBack = toolbar.findViewById(R.id.imgBtnBack);
        mListView = findViewById(R.id.listview);
        retriveSyndromeDataFromDB();
    }

    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter receives this listener when initAdapter builds it, so the listener has to
        // exist before updateUI runs.
        listener = new SyndromeAdapterListener() {
            @Override
            public void onSyndromeSelected(SyndromeData syndromeData) {
                onClickSyndrome(syndromeData);
            }
        };
        search();
    }

    private void retriveSyndromeDataFromDB() {
        // The list is reused and emptied on repeat calls so that rows never appear twice.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        RealmResults<SyndromeData> realmResults = realm.where(SyndromeData.class).findAllAsync();
        realmResults.load();
        // Each row is copied out of Realm so that the list holds plain objects that can be sorted
        // and turned into JSON.
        for (SyndromeData data : realmResults) {
            mDataList.add(realm.copyFromRealm(data));
        }
        // The order comes from SyndromeData.syndromeNameComparator.
        Collections.sort(mDataList, SyndromeData.syndromeNameComparator);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        initAdapter();
    }

    public void onClickSyndrome(SyndromeData syndromeData) {
        Intent intent = new Intent(mContext, SyndromeDetailActivity.class);
        Gson gson = new Gson();
        // The detail screen receives the whole syndrome as a Gson JSON string.
        intent.putExtra(AppConstants.EXTRA_SYNDROME, gson.toJson(syndromeData));
        startActivity(intent);

    }

    private void initAdapter() {
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(mDataList, listener);
        mListView.setAdapter(mAdapter);

    }

    private void search() {
        // Expands the field at once instead of showing just the search icon; the max width lets it
        // fill the toolbar.
        searchView.setIconified(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filters on submit as well as on every keystroke. Returning false leaves the
                // SearchView's default submit handling in place. The filter reads mAdapter, which
                // updateUI creates.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
