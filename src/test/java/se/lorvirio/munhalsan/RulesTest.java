/*
 * Checks, without the home screen, the sorting, grouping, search and bookmark rules the screens
 * rest on, using syndromes written straight into Realm or bookmark ids written straight into
 * preferences.
 */
package se.lorvirio.munhalsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.ui.activitys.DiagnoserActivity;
import se.lorvirio.munhalsan.ui.activitys.SearchActivity;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

/** The rules the jobs rest on, where a real fault could hide. */
public class RulesTest extends AppTestBase {

    /**
     * Builds an unmanaged syndrome whose fields may be null; its id is set later by store.
     */
    private static SyndromeData syndrome(String name, String synonyms, String icd10) {
        SyndromeData data = new SyndromeData();
        data.realmSet$name(name);
        data.realmSet$synonyms(synonyms);
        data.realmSet$icd10(icd10);
        return data;
    }

    private static void store(SyndromeData... syndromes) {
        for (int i = 0; i < syndromes.length; i++) {
            // Ids follow argument order, so the first syndrome stored gets id 0.
            syndromes[i].realmSet$id(i);
            Realm.getDefaultInstance().insertOrUpdate(syndromes[i]);
        }
    }

    private static List<String> names(List<SyndromeData> syndromes) {
        List<String> names = new ArrayList<>();
        for (SyndromeData syndrome : syndromes) {
            names.add(syndrome.realmGet$name());
        }
        return names;
    }

    @Test
    public void nameComparatorIgnoresCaseAndPutsNullNamesFirst() {
        List<SyndromeData> list = new ArrayList<>(Arrays.asList(syndrome("banana", null, null),
                syndrome("Cherry", null, null), syndrome(null, null, null), syndrome("apple", null, null)));
        list.sort(SyndromeData.syndromeNameComparator);
        // apple, banana and Cherry sort as if all in one case, and the null name comes before all
        // of them.
        assertEquals(Arrays.asList(null, "apple", "banana", "Cherry"), names(list));
        // Comparing apple with the null name gives exactly 1, not merely some positive number.
        assertEquals(1, SyndromeData.syndromeNameComparator.compare(list.get(1), list.get(0)));
    }

    @Test
    public void diagnosesGroupNonLettersUnderOneHashHeader() {
        store(syndrome("Bro", null, null), syndrome("2b", null, null), syndrome("apa", null, null),
                syndrome("1a", null, null), syndrome("Bäck", null, null), syndrome("Apa", null, null));
        DiagnoserActivity diagnoses = Robolectric.buildActivity(DiagnoserActivity.class).setup().get();
        // Names starting with digits share one # header ahead of the letters; apa and Apa get
        // separate a and A headers, and Bro precedes Bäck as in plain character order, where r is
        // U+0072 and ä is U+00E4.
        assertEquals(List.of("#", "1a", "2b", "a", "apa", "A", "Apa", "B", "Bro", "Bäck"),
                rows(diagnoses.findViewById(R.id.listview)));
    }

    @Test
    public void searchListsNameMatchesFirstAndEachSyndromeOnce() {
        store(syndrome("Alpha", "beta-like", null), syndrome("Gamma", null, "BETA1"),
                syndrome("Betamax", "beta", "B1"), syndrome("", "", ""), syndrome("Delta", null, null));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.listview);
        ((SearchView) search.findViewById(R.id.etSearch)).setQuery("Beta", false);
        // All five stored syndromes are listed before the query, so a count other than 5 shows the
        // filter has run.
        waitFor(() -> list.getAdapter().getItemCount() != 5);
        // Betamax matches by name and comes first though its synonyms also match, and it is listed
        // once; Alpha matches by synonym and Gamma by ICD-10 code, case ignored, while Delta and
        // the empty row are left out.
        assertEquals(List.of("Betamax", "Alpha", "Gamma"), rows(list));
    }

    @Test
    public void bookmarkToggleRemovesTheValueNotTheIndex() {
        PreferencesHelper.storeBookmarkIfNotExist(app, 5);
        PreferencesHelper.storeBookmarkIfNotExist(app, 0);
        PreferencesHelper.storeBookmarkIfNotExist(app, 3);
        // Storing 0 again removes the value 0, leaving [5, 3]; removing position 0 would have
        // dropped 5 instead.
        PreferencesHelper.storeBookmarkIfNotExist(app, 0);
        assertEquals(List.of(5, 3), PreferencesHelper.loadBookmarksArray(app));
        PreferencesHelper.storeBookmarkIfNotExist(app, 5);
        PreferencesHelper.storeBookmarkIfNotExist(app, 3);
        assertTrue(PreferencesHelper.loadBookmarksArray(app).isEmpty());
    }
}
