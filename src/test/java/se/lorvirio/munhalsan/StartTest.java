/*
 * Tests launching the app against the stub back end: the drawer and home screen shown once content
 * is stored, the no-data layout and retry when the back end is unreachable, the oral-care menu
 * toggle, its error layout, late answers for a home screen already replaced, and Swedish content.
 * Tests that need to stop a back end start their own, so the shared one keeps running for the rest
 * of the class.
 */
package se.lorvirio.munhalsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import backend.StubBackend;

import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import se.lorvirio.munhalsan.model.RealmQuery;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.network.ConstantsNetworkApi;
import se.lorvirio.munhalsan.ui.activitys.MainActivity;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

/** Jobs 1 and 2: start, and the home screen's oral-care menu. */
public class StartTest extends AppTestBase {

    /**
     * Reads the title text from each drawer item's action view rather than the menu item's own
     * title.
     */
    private static List<String> menuTitles(MainActivity main) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nvView)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(text(menu.getItem(i).getActionView().findViewById(R.id.title)));
        }
        return titles;
    }

    private static List<String> labels(MainActivity main) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < oralCareMenu(main).getChildCount(); i++) {
            labels.add(text(oralCareMenu(main).getChildAt(i)));
        }
        return labels;
    }

    @Test
    public void startStoresContentAndShowsHome() {
        // Bookmark id 1 is saved before start so that the stored bookmark list can be checked
        // afterwards.
        PreferencesHelper.storeBookmarkIfNotExist(app, 1);
        MainActivity main = startApp();

        assertEquals(List.of("Bookmarks", "Settings", "Contact", "About"), menuTitles(main));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, main.findViewById(R.id.activity_drawer_progressBar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.flContent).getVisibility());

        Realm realm = Realm.getDefaultInstance();
        List<SyndromeData> stored = RealmQuery.getSyndromeList(realm);
        // The six syndromes are stored by id; ids 0, 1 and 5 are spot-checked by name.
        assertEquals(6, stored.size());
        assertEquals("Marfan syndrome", RealmQuery.searchSyndrome(realm, 0).realmGet$name());
        assertEquals("Apert syndrome", RealmQuery.searchSyndrome(realm, 1).realmGet$name());
        assertEquals("Down syndrome", RealmQuery.searchSyndrome(realm, 5).realmGet$name());
        List<SyndromeData> bookmarks = RealmQuery.getBookmarksList(realm);
        assertEquals(1, bookmarks.size());
        assertEquals(1, bookmarks.get(0).realmGet$id());
        // Contact, about and oral-care content must all have been stored as well.
        assertFalse(RealmQuery.isContactEmpty(realm) || RealmQuery.isAboutEmpty(realm));
        assertFalse(RealmQuery.isOralCareEmpty(realm));
    }

    @Test
    public void backendDownShowsNoDataAndRetryLoads() throws Exception {
        // The port is kept and the back end stopped, so the base URL points at a closed port.
        StubBackend down = new StubBackend(0);
        int port = down.port();
        down.stop();
        System.setProperty(ConstantsNetworkApi.BASE_URL_SETTING, down.baseUrl());

        MainActivity main = launch();
        View noData = main.findViewById(R.id.activity_drawer_noDataLayout);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("Could not load the content.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.flContent).getVisibility());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // With no content the drawer is locked closed and the content frame hidden.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        // Restarting on the same port makes the base URL already set reachable again before retry
        // is tapped.
        StubBackend up = new StubBackend(port);
        try {
            tap(main.findViewById(R.id.activity_drawer_retryBtn));
            // Three buttons show that the retry fetched the oral-care list as well as the
            // syndromes.
            waitFor(() -> oralCareMenu(main) != null && oralCareMenu(main).getChildCount() == 3);
            assertEquals(View.GONE, noData.getVisibility());
            assertEquals(6, RealmQuery.getSyndromeList(Realm.getDefaultInstance()).size());
        } finally {
            up.stop();
        }
    }

    @Test
    public void oralCareMenuHasOneButtonPerItemAndOpensAndCloses() {
        MainActivity main = startApp();
        assertEquals(List.of("Tooth brushing", "Dry mouth", "Dental visits"), labels(main));
        View menu = oralCareMenu(main);
        Button oralCare = main.findViewById(R.id.btnOralCare);
        // The menu starts hidden even though its buttons already exist.
        assertEquals(View.GONE, menu.getVisibility());

        tap(oralCare);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Compound drawable index 2 is the right-hand one, which swaps between the up and down
        // arrow as the menu opens and closes.
        assertEquals(R.drawable.ic_arrow_up, shadowOf(oralCare.getCompoundDrawables()[2]).getCreatedFromResId());
        // Tapping the surrounding container hides the menu again.
        tap(main.findViewById(R.id.rlOralCareContainer));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(R.drawable.ic_arrow_down, shadowOf(oralCare.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void oralCareRequestFailureShowsErrorLayout() throws Exception {
        StubBackend own = new StubBackend(0);
        System.setProperty(ConstantsNetworkApi.BASE_URL_SETTING, own.baseUrl());
        MainActivity main = startApp();
        // Only this test's own back end is stopped, after the first home screen has loaded.
        own.stop();
        // Any other drawer entry shows a new home screen, which asks for the oral-care list again.
        main.selectDrawerItem(new RoboMenuItem(0));
        waitFor(() -> main.findViewById(R.id.fragment_home_oralCareErrorLayout).getVisibility() == View.VISIBLE);
        assertEquals("Could not load oral care.", ShadowToast.getTextOfLatestToast());
        // On failure no buttons are added and the progress bar is hidden.
        assertEquals(0, oralCareMenu(main).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_home_oralCareProgressBar).getVisibility());
    }

    /** Shows a new home screen and replaces it by another before its oral-care list arrives. */
    private static LinearLayout replaceHomeWhileLoading(MainActivity main) {
        main.selectDrawerItem(new RoboMenuItem(0));
        // Running pending transactions makes each replacement happen at once, so the first screen
        // is replaced while its request is still out.
        main.getFragmentManager().executePendingTransactions();
        // Kept so the caller can check the replaced screen's menu after its answer arrives.
        LinearLayout replaced = oralCareMenu(main);
        main.selectDrawerItem(new RoboMenuItem(0));
        main.getFragmentManager().executePendingTransactions();
        return replaced;
    }

    @Test
    public void lateOralCareAnswerToAReplacedHomeScreenDoesNotCrash() throws Exception {
        StubBackend own = new StubBackend(0);
        System.setProperty(ConstantsNetworkApi.BASE_URL_SETTING, own.baseUrl());
        MainActivity main = startApp();
        LinearLayout replaced = replaceHomeWhileLoading(main);
        // With the back end up, both the replaced and the current screen end with three buttons,
        // so the late answer is still applied to the detached view.
        waitFor(() -> replaced.getChildCount() == 3 && oralCareMenu(main).getChildCount() == 3);

        own.stop();
        int toasts = ShadowToast.shownToastCount();
        replaceHomeWhileLoading(main);
        // With the back end down, each of the two screens reports its failure with a toast, and
        // the test passes only if neither failure crashes.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    @Test
    public void swedishAsksForSwedishContent() {
        PreferencesHelper.saveLanguage(app, "sv");
        MainActivity main = startApp();
        // A saved sv makes the drawer, the oral-care buttons, the stored syndromes and the home
        // buttons all Swedish.
        assertEquals(List.of("Bokmärken", "Inställningar", "Kontakt", "Om"), menuTitles(main));
        assertEquals(List.of("Tandborstning", "Muntorrhet", "Tandvårdsbesök"), labels(main));
        assertEquals("Marfans syndrom", RealmQuery.searchSyndrome(Realm.getDefaultInstance(), 0).realmGet$name());
        assertEquals("Diagnoser", text(main.findViewById(R.id.btnDiagnoses)));
        assertEquals("Försök igen", text(main.findViewById(R.id.activity_drawer_retryBtn)));
    }
}
