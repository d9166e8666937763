/*
 * Hosts the main screen: it fetches syndrome, contact, GentelCare and about content from the
 * network in one combined request, stores each part in Realm, and only then unlocks the navigation
 * drawer and shows the home fragment. updateUI starts fetchData, which locks the drawer and shows
 * a progress bar. Success leads to showView, and failure leads to showErrorView, whose retry
 * button calls fetchData again. Drawer items open separate activities, and the toolbar button
 * opens or closes the drawer by hand. The running request is kept in mSubscription so that a retry
 * or onDestroy can cancel it.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.base.MHCBaseActivity;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.model.AboutData;
import se.lorvirio.munhalsan.model.CompleteData;
import se.lorvirio.munhalsan.model.ContactData;
import se.lorvirio.munhalsan.model.GentelCareData;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.network.ConstantsNetworkApi;
import se.lorvirio.munhalsan.ui.fragments.HomeFragment;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

public class DrawerActivity extends MHCBaseActivity {
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private TextView bookmarks, settings, contact, about;
    private DrawerLayout mDrawer;
    private NavigationView nvDrawer;
    private FrameLayout contentFrameLayout;
    private Button retryBtn;
    private ProgressBar progressBar;
    /**
     * Request started by the latest fetchData call; it is cancelled before each new fetch and in
     * onDestroy.
     */
    private Subscription mSubscription;
    private View noDataLayout;

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        return true;
                    }
                });
    }

    /**
     * Four menu ids each open their own activity on top of this one; any other id replaces the
     * content frame with a new HomeFragment. The drawer is closed in every case, after the choice
     * is acted on.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_settings_fragment:
                openActivity(SettingsActivity.class);
                break;
            case R.id.nav_bookmarks_fragment:
                openActivity(BookmarksActivity.class);
                break;
            case R.id.nav_contact_fragment:
                openActivity(ContactsActivity.class);
                break;
            case R.id.nav_about_fragment:
                openActivity(AboutActivity.class);
                break;
            default:
                openFragment(HomeFragment.class);
                break;
        }
        mDrawer.closeDrawers();
    }

    private void openActivity(Class activityClass) {
        Intent intent = new Intent(DrawerActivity.this, activityClass);
        startActivity(intent);
    }

    /**
     * Unchecks every menu item so that no drawer entry stays highlighted; it runs each time the
     * toolbar button is pressed.
     */
    private void clearDrawerSelection() {
        int size = nvDrawer.getMenu().size();
        for (int i = 0; i < size; i++)
            nvDrawer.getMenu().getItem(i).setChecked(false);
    }

    /**
     * Creates the fragment through its no-argument constructor and puts it in flContent in place
     * of whatever fragment was there.
     */
    private void openFragment(Class fragmentClass) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        android.app.FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item always opens the drawer rather than toggling it.
        if (item.getItemId() == android.R.id.home) {
            mDrawer.openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the toggle to the toolbar; the two strings are the accessibility descriptions for the
     * open and closed drawer.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_drawer;
    }

    @Override
    public void initComponent() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        contentFrameLayout = (FrameLayout) findViewById(R.id.flContent);
        noDataLayout = findViewById(R.id.activity_drawer_noDataLayout);
        progressBar = (ProgressBar) findViewById(R.id.activity_drawer_progressBar);
        retryBtn = (Button) findViewById(R.id.activity_drawer_retryBtn);
        nvDrawer = (NavigationView) findViewById(R.id.nvView);
        setupDrawerContent(nvDrawer);
        mDrawer.addDrawerListener(drawerToggle);
        // With the indicator disabled, taps on the toolbar icon go to the listener below instead
        // of the toggle, and the icon itself comes from setHomeAsUpIndicator in setDrawerState.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawer.isDrawerVisible(Gravity.START)) {
                    mDrawer.closeDrawer(Gravity.START);
                } else {
                    mDrawer.openDrawer(Gravity.START);
                }
                clearDrawerSelection();
            }
        });
        // Retry starts the whole four-part fetch again.
        retryBtn.setOnClickListener((View v) -> fetchData());

    }

    @Override
    public void setOnClickListener() {
    }

    @Override
    protected void updateUI() {
        // Each updateUI call starts a network fetch; stored Realm data is not read here.
        fetchData();
    }

    private void fetchData() {
        // Until the fetch ends, the drawer is locked shut and only the progress bar is visible.
        setDrawerState(false);
        progressBar.setVisibility(View.VISIBLE);
        contentFrameLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        String languageCode;
        // Any stored language other than "en" gets the Swedish code.
        if (PreferencesHelper.getLanguage(mContext).equals("en")) {
            languageCode = ConstantsNetworkApi.PARAM_EN_US;
        } else {
            languageCode = ConstantsNetworkApi.PARAM_SV_SE;
        }
        // Cancels a request still running from an earlier call, so that only the newest one can
        // save data or change the views.
        unsubscribe(mSubscription);

        // zip waits until all four calls have each emitted once and combines them into one
        // CompleteData; if any call fails, the whole fetch fails and the error branch runs.
        // Network work runs on the io scheduler and both callbacks run on the main thread, since
        // they touch views.
        mSubscription = Observable.zip(client.getSyndromeList(languageCode), client.getContact(languageCode),
                client.getGentelCare(languageCode), client.getAbout(languageCode),
                (syndromeListData, contactData, gentelCareData, aboutData) -> new CompleteData(syndromeListData, contactData, gentelCareData, aboutData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completeData -> {
                    // Each save starts an asynchronous Realm transaction and returns at once, so
                    // showView runs before the writes have finished.
                    saveSyndromeDataIntoDB(completeData.getSyndromeListData().realmGet$syndromes());
                    saveAboutDataIntoDB(completeData.getAboutData());
                    saveContactDataIntoDB(completeData.getContactData());
                    saveGentelCareDataIntoDB(completeData.getGentalCareData());
                    showView();
                }, throwable -> {
                    Toast.makeText(mContext, getString(R.string.unable_to_initiate_data), Toast.LENGTH_LONG).show();
                    showErrorView();
                });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the toggle's icon to the drawer state once the activity has restored its state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must see configuration changes to refresh its state.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Unlocks the drawer, swaps the progress bar for the content frame and loads HomeFragment.
     * Each of the four drawer items has an action view whose title TextView gets its label here.
     * These fields are the ones applyFonts reads, so applyFonts has to come after them.
     */
    private void showView() {
        setDrawerState(true);
        progressBar.setVisibility(View.GONE);
        contentFrameLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        openFragment(HomeFragment.class);
        Menu menu = nvDrawer.getMenu();
        MenuItem bookmarksItem = menu.findItem(R.id.nav_bookmarks_fragment);
        View bookmarksView = bookmarksItem.getActionView();
        bookmarks = bookmarksView.findViewById(R.id.title);
        bookmarks.setText(R.string.menuBookmarks);

        MenuItem settingitem = menu.findItem(R.id.nav_settings_fragment);
        View settingView = settingitem.getActionView();
        settings = settingView.findViewById(R.id.title);
        settings.setText(R.string.menuSettings);

        MenuItem contactItem = menu.findItem(R.id.nav_contact_fragment);
        View contactView = contactItem.getActionView();
        contact = contactView.findViewById(R.id.title);
        contact.setText(R.string.menuContacts);

        MenuItem aboutItem = menu.findItem(R.id.nav_about_fragment);
        View aboutView = aboutItem.getActionView();
        about = aboutView.findViewById(R.id.title);
        about.setText(R.string.menuAbout);
        applyFonts();

    }

    /**
     * Leaves the no-data layout, with its retry button, as the only visible part, and keeps the
     * drawer locked.
     */
    private void showErrorView() {
        setDrawerState(false);
        progressBar.setVisibility(View.GONE);
        contentFrameLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * true unlocks the drawer and shows the ic_drawer1 icon on the toolbar; false locks it closed
     * and sets a null indicator. Each branch reports STATE_IDLE to the toggle and calls syncState
     * so that the toolbar icon is redrawn at once.
     */
    public void setDrawerState(boolean isEnabled) {
        if (isEnabled) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_drawer1, getTheme());
            drawerToggle.setHomeAsUpIndicator(drawable);
            drawerToggle.syncState();
        } else {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
            drawerToggle.setHomeAsUpIndicator(null);
            drawerToggle.syncState();
        }

    }

    /**
     * Persist the data into database
     *
     * @param syndromeData
     */
    private void saveSyndromeDataIntoDB(List<SyndromeData> syndromeData) {
        // Ids are the item's position in the downloaded list; for example, the third syndrome gets
        // id 2. Bookmarks saved in preferences are matched against these ids.
        for (int i = 0; i < syndromeData.size(); i++) {
            syndromeData.get(i).realmSet$id(i);
        }
        final List<SyndromeData> finalSyndromeData = updateSyndromListForBookmarks(syndromeData);
        // The write runs on a Realm background thread; success and failure are only logged.
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              bgRealm.insertOrUpdate(finalSyndromeData);
                                              Log.v("Syndrome Database: ", "Data saved");
                                          }
                                      },
                () -> Log.v("Syndrome Database: ", "Data Inserted"), (Throwable error) -> Log.v("Syndrome Database: ", error.getMessage()));
    }

    /**
     * For each bookmarked id in preferences, finds the syndrome with that id and sets its
     * isBookmark flag; an id with no match changes nothing. For example, bookmarks [0, 3] on a
     * five-item list flag the first and fourth items. The list is changed in place and returned.
     */
    private List<SyndromeData> updateSyndromListForBookmarks(List<SyndromeData> syndromeList) {
        ArrayList<Integer> bookmarkIdList = PreferencesHelper.loadBookmarksArray(mContext);
        for (int i = 0; i < bookmarkIdList.size(); i++) {
            loop:
            for (int j = 0; j < syndromeList.size(); j++) {
                if ((bookmarkIdList.get(i)) == (syndromeList.get(j).realmGet$id())) {
                    syndromeList.get(j).realmSet$isBookmark(true);
                    // Stops at the first match and goes on with the next bookmarked id.
                    break loop;
                }
            }
        }
        return syndromeList;
    }

    /**
     * Persist the data into database
     *
     * @param contactData
     */
    private void saveContactDataIntoDB(ContactData contactData) {
        // Same pattern as saveSyndromeDataIntoDB: insertOrUpdate on a background Realm, with the
        // outcome only logged.
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              bgRealm.insertOrUpdate(contactData);
                                              Log.v("Contact Database: ", "Data saved");
                                          }
                                      },
                () -> Log.v("Contact Database: ", "Data Inserted"), (Throwable error) -> Log.v("Contact Database: ", error.getMessage()));
    }


    /**
     * Persist the data into database
     *
     * @param aboutData
     */
    private void saveAboutDataIntoDB(AboutData aboutData) {
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              bgRealm.insertOrUpdate(aboutData);
                                              Log.v("About Database: ", "Data saved");
                                          }
                                      },
                () -> Log.v("About Database: ", "Data Inserted"), (Throwable error) -> Log.v("About Database: ", error.getMessage()));

    }

    /**
     * Persist the data into database
     *
     * @param gentelCareData
     */
    private void saveGentelCareDataIntoDB(GentelCareData gentelCareData) {
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm bgRealm) {
                                              bgRealm.insertOrUpdate(gentelCareData);
                                              Log.v("GentelCare Database: ", "Data saved");
                                          }
                                      },
                () -> Log.v("GentelCare Database: ", "Data Inserted"), (Throwable error) -> Log.v("GentelCare Database: ", error.getMessage()));

    }

    /**
     * Sets the regular font on three of the titles filled by showView; these fields stay null
     * until showView has run.
     */
    private void applyFonts() {
        Typeface customFontRegular = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        settings.setTypeface(customFontRegular);
        contact.setTypeface(customFontRegular);
        about.setTypeface(customFontRegular);
    }

    /**
     * Skips null and already-ended subscriptions, so it can be called before any fetch has started
     * or after one has ended.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending fetch so that its callbacks cannot touch the views of the destroyed
        // activity.
        unsubscribe(mSubscription);
        super.onDestroy();
    }

}
