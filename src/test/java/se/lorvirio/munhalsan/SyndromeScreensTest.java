/*
 * Tests the syndrome screens reached from home: the diagnoses list with letter headers, search
 * over it, a syndrome's detail page with pictures, links and bookmark, and the bookmarks list.
 * Most tests open the diagnoses list from a started home screen and pick rows by adapter position,
 * so positions depend on the six stored syndromes and their headers. Bookmarks are kept as
 * syndrome ids in preferences and read back through Realm.
 */
package se.lorvirio.munhalsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import se.lorvirio.munhalsan.model.RealmQuery;
import se.lorvirio.munhalsan.ui.activitys.BookmarksActivity;
import se.lorvirio.munhalsan.ui.activitys.DiagnoserActivity;
import se.lorvirio.munhalsan.ui.activitys.MainActivity;
import se.lorvirio.munhalsan.ui.activitys.SearchActivity;
import se.lorvirio.munhalsan.ui.activitys.SyndromeDetailActivity;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

/** Jobs 4 to 7: diagnoses, search, syndrome detail with bookmark, bookmarks. */
public class SyndromeScreensTest extends AppTestBase {

    /**
     * The six names as search lists them before any query: name order with no headers.
     */
    private static final List<String> SORTED = List.of("22q11 deletion syndrome", "Apert syndrome",
            "Crouzon syndrome", "Down syndrome", "Marfan syndrome", "Williams syndrome");

    private DiagnoserActivity openDiagnoses() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.btnDiagnoses));
        return opened(DiagnoserActivity.class);
    }

    /** Opens the detail of the diagnoses list's row at this position. */
    private SyndromeDetailActivity openDetail(int position) {
        // Positions count headers too, so 3 is Apert syndrome and 5 is Crouzon syndrome.
        tap(row(openDiagnoses().findViewById(R.id.listview), position));
        return opened(SyndromeDetailActivity.class);
    }

    @Test
    public void diagnosesListsSyndromesUnderLetterHeaders() {
        MainActivity main = startApp();
        // Both the top container and the diagnoses button open the diagnoses list; the second
        // intent is only checked, not launched.
        tap(main.findViewById(R.id.rlTopContainer));
        DiagnoserActivity diagnoses = opened(DiagnoserActivity.class);
        tap(main.findViewById(R.id.btnDiagnoses));
        assertEquals(DiagnoserActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        RecyclerView list = diagnoses.findViewById(R.id.listview);
        assertEquals(List.of("#", "22q11 deletion syndrome", "A", "Apert syndrome", "C", "Crouzon syndrome",
                "D", "Down syndrome", "M", "Marfan syndrome", "W", "Williams syndrome"), rows(list));
        // A header row has nothing to open, so performClick is called directly; tap would assert
        // that the click was handled.
        row(list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Row 5 comes after #, 22q11, A, Apert and C, so it is Crouzon syndrome.
        tap(row(list, 5));
        assertEquals("Crouzon syndrome", text(opened(SyndromeDetailActivity.class).findViewById(R.id.txtHeading)));
        tap(diagnoses.findViewById(R.id.btnSearch));
        opened(SearchActivity.class);
    }

    @Test
    public void searchFiltersByNameThenSynonymsOrIcd10() {
        tap(openDiagnoses().findViewById(R.id.btnSearch));
        SearchActivity search = opened(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.listview);
        SearchView query = search.findViewById(R.id.etSearch);
        // With an empty query search shows all six, without headers.
        assertEquals(SORTED, rows(list));

        query.setQuery("TRISOMY", false);
        // Filtering shows only after the main looper runs, so each query waits for its expected
        // row count.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Down syndrome"), rows(list));
        query.setQuery("q87", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // q87 in lower case matches two syndromes, listed in name order.
        assertEquals(List.of("Apert syndrome", "Marfan syndrome"), rows(list));
        query.setQuery("no such syndrome", false);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        query.setQuery("", false);
        // Clearing the query brings back all six in sorted order.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(SORTED, rows(list));

        // Position 3 in the header-less list is Down syndrome.
        tap(row(list, 3));
        assertEquals("Down syndrome", text(opened(SyndromeDetailActivity.class).findViewById(R.id.txtHeading)));
    }

    @Test
    public void detailShowsSyndromeLinksAndTogglesBookmark() {
        SyndromeDetailActivity detail = openDetail(3);
        assertEquals("Apert syndrome", text(detail.findViewById(R.id.txtHeading)));
        assertEquals("Q87.0", text(detail.findViewById(R.id.txtIcd10)));
        assertEquals("87", text(detail.findViewById(R.id.txtOrpha)));
        // The page is split over two web views: the first holds the pictures section, the second
        // the oral symptoms and advice.
        String before = html(detail.findViewById(R.id.webview));
        assertTrue(before.contains("Acrocephalosyndactyly type 1"));
        assertTrue(before.contains("<h2>Pictures</h2><p>Narrow palate and crowded teeth.</p>"));
        String after = html(detail.findViewById(R.id.webViewAfterPics));
        assertTrue(after.contains("<h2>Oral symptoms</h2><p>Narrow palate, crowded teeth, late eruption."));
        assertTrue(after.contains("<h2>Advice</h2><p>Regular check-ups and fluoride.</p>"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgPic0).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgPic1).getVisibility());

        LinearLayout links = detail.findViewById(R.id.llBottomBtns);
        // Only one link button is shown, labelled Orphanet; the two report buttons are separate
        // views.
        assertEquals(1, links.getChildCount());
        assertEquals("Orphanet", text(links.getChildAt(0)));
        tap(links.getChildAt(0));
        assertViewed("https://www.orpha.net");
        // btnLink and btnLink2 each view their own report URL.
        tap(detail.findViewById(R.id.btnLink));
        assertViewed("https://www.example.org/reports/apert-questionnaire");
        tap(detail.findViewById(R.id.btnLink2));
        assertViewed("https://www.example.org/reports/apert");

        ToggleButton bookmark = detail.findViewById(R.id.toggleBookmark);
        assertFalse(bookmark.isChecked());
        tap(bookmark);
        // Bookmarking stores the syndrome id, 1, and the Realm bookmark list then returns Apert
        // syndrome; the second tap removes both.
        assertEquals(List.of(1), PreferencesHelper.loadBookmarksArray(app));
        assertEquals("Apert syndrome", RealmQuery.getBookmarksList(Realm.getDefaultInstance()).get(0).realmGet$name());
        tap(bookmark);
        assertEquals(List.of(), PreferencesHelper.loadBookmarksArray(app));
        assertTrue(RealmQuery.getBookmarksList(Realm.getDefaultInstance()).isEmpty());
    }

    @Test
    public void detailHidesWhatTheSyndromeLacks() {
        // Crouzon syndrome has no pictures or links, so each of those views is hidden and the
        // pictures heading is left out of the page.
        SyndromeDetailActivity detail = openDetail(5);
        assertEquals("Crouzon syndrome", text(detail.findViewById(R.id.txtHeading)));
        assertEquals(View.GONE, detail.findViewById(R.id.imgPic0).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imgPic1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btnLink).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btnLink2).getVisibility());
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.llBottomBtns)).getChildCount());
        assertFalse(html(detail.findViewById(R.id.webview)).contains("<h2>Pictures</h2>"));
    }

    @Test
    public void bookmarksListTheBookmarkedAndRefreshOnReturn() {
        SyndromeDetailActivity detail = openDetail(3);
        // The bookmark is set from a detail page and the app is then started again, so the list
        // has to come from the saved id.
        tap(detail.findViewById(R.id.toggleBookmark));
        tap(detail.findViewById(R.id.imgBtnBack));
        assertTrue(detail.isFinishing());

        MainActivity main = startApp();
        tapDrawerItem(main, R.id.nav_bookmarks_fragment);
        // Built through a controller instead of opened so the bookmarks screen can be paused and
        // resumed around the detail page.
        ActivityController<BookmarksActivity> controller =
                Robolectric.buildActivity(BookmarksActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = controller.get().findViewById(R.id.listview);
        assertEquals(List.of("Apert syndrome"), rows(list));

        tap(row(list, 0));
        controller.pause();
        SyndromeDetailActivity again = opened(SyndromeDetailActivity.class);
        ToggleButton bookmark = again.findViewById(R.id.toggleBookmark);
        assertTrue(bookmark.isChecked());
        tap(bookmark);
        tap(again.findViewById(R.id.imgBtnBack));
        // Resuming the bookmarks screen after the bookmark was removed must empty its list without
        // reopening it.
        controller.resume();
        assertEquals(List.of(), rows(list));
    }
}
