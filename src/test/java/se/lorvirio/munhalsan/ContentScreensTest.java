/*
 * Drives the content screens that show stored HTML in a web view with link buttons below it: an
 * oral-care item, familiarisation, contact and about, plus settings with its language switch and
 * the bundled licence page. Each test starts from the launched home screen or builds one activity
 * directly, taps through it, and checks titles, the HTML last loaded, the order of link buttons
 * and the view intent each link starts. Two helpers hold the checks shared by screens: the link
 * labels in order, and the back button finishing its screen.
 */
package se.lorvirio.munhalsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.model.RealmQuery;
import se.lorvirio.munhalsan.ui.activitys.AboutActivity;
import se.lorvirio.munhalsan.ui.activitys.BookmarksActivity;
import se.lorvirio.munhalsan.ui.activitys.ContactsActivity;
import se.lorvirio.munhalsan.ui.activitys.DiagnoserActivity;
import se.lorvirio.munhalsan.ui.activitys.GentelcareActivity;
import se.lorvirio.munhalsan.ui.activitys.LicenseActivity;
import se.lorvirio.munhalsan.ui.activitys.MainActivity;
import se.lorvirio.munhalsan.ui.activitys.OralcareActivity;
import se.lorvirio.munhalsan.ui.activitys.SearchActivity;
import se.lorvirio.munhalsan.ui.activitys.SettingsActivity;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

/** Jobs 3 and 8 to 12: oral-care item, familiarisation, contact, about, settings, licences. */
public class ContentScreensTest extends AppTestBase {

    /**
     * Checks both the number of buttons in the bottom bar and each label at its position, so an
     * extra, missing or reordered link fails.
     */
    private static void assertLinks(Activity screen, String... names) {
        LinearLayout links = screen.findViewById(R.id.llBottomBtns);
        assertEquals(names.length, links.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(links.getChildAt(i)));
        }
    }

    /**
     * Tapping back must leave the activity finishing; the class name in the message tells which
     * screen of a loop failed.
     */
    private static void assertClosesWithBack(Activity screen) {
        tap(screen.findViewById(R.id.imgBtnBack));
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    @Test
    public void oralCareItemShowsItsContentAndLinks() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.btnOralCare));
        // Index 1 is the second oral-care button, the Dry mouth item, tapped after the oral-care
        // button has shown the menu.
        tap(oralCareMenu(main).getChildAt(1));
        OralcareActivity item = opened(OralcareActivity.class);
        assertEquals("Oral care", text(item.findViewById(R.id.txtTitle)));
        assertEquals("Dry mouth", text(item.findViewById(R.id.txtHeading)));
        // Checked with contains rather than equals, so markup around the item's HTML does not
        // matter.
        assertTrue(html(item.findViewById(R.id.webview)).contains("<p>Sip water often and use mild toothpaste.</p>"));
        assertLinks(item, "Saliva substitutes");
        tap(((LinearLayout) item.findViewById(R.id.llBottomBtns)).getChildAt(0));
        // The link opens outside the app as an ACTION_VIEW intent carrying the link's URL.
        assertViewed("https://www.example.org/saliva");
        assertClosesWithBack(item);
    }

    @Test
    public void familiarisationShowsStoredContent() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.rlMiddleContainer));
        // Tapping the middle container already starts the familiarisation screen; that intent is
        // taken off the queue here so that opened below gets the one from the button.
        assertEquals(GentelcareActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.btnFamiliarisation));
        GentelcareActivity screen = opened(GentelcareActivity.class);
        assertEquals("Familiarisation", text(screen.findViewById(R.id.txtTitle)));
        assertTrue(html(screen.findViewById(R.id.webview)).contains("Get used to the dental clinic step by step."));
        assertLinks(screen, "Picture support");
        tap(((LinearLayout) screen.findViewById(R.id.llBottomBtns)).getChildAt(0));
        assertViewed("https://www.example.org/pictures");
    }

    @Test
    public void contactAndAboutShowStoredContent() {
        MainActivity main = startApp();
        // Contact and about are both reached through the drawer of the same home screen.
        tapDrawerItem(main, R.id.nav_contact_fragment);
        ContactsActivity contact = opened(ContactsActivity.class);
        assertEquals("Contact", text(contact.findViewById(R.id.txtTitle)));
        assertTrue(html(contact.findViewById(R.id.webview)).contains("Questions about the content are welcome."));
        assertLinks(contact, "Email us", "Our website");
        tap(((LinearLayout) contact.findViewById(R.id.llBottomBtns)).getChildAt(0));
        // The first contact link is an email address and is viewed as a mailto URL like any other
        // link.
        assertViewed("mailto:info@example.org");

        tapDrawerItem(main, R.id.nav_about_fragment);
        AboutActivity about = opened(AboutActivity.class);
        assertEquals("About", text(about.findViewById(R.id.txtTitle)));
        assertTrue(html(about.findViewById(R.id.webview)).contains("Oral health advice for rare syndromes."));
        assertLinks(about, "Read more");
    }

    @Test
    public void settingsCancelKeepsLanguageAndRestartRelaunchesInSwedish() {
        MainActivity main = startApp();
        tapDrawerItem(main, R.id.nav_settings_fragment);
        SettingsActivity settings = opened(SettingsActivity.class);
        RadioButton english = settings.findViewById(R.id.rbEnglish);
        RadioButton swedish = settings.findViewById(R.id.rbSwedish);
        // With no language saved by this test, English is checked.
        assertTrue(english.isChecked());

        tap(swedish);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling the confirm dialog must both recheck English and leave the saved language as
        // en.
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(english.isChecked());
        assertEquals("en", PreferencesHelper.getLanguage(app));

        tap(swedish);
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("sv", PreferencesHelper.getLanguage(app));
        // Confirming saves sv and empties the Realm store, so the content has to be fetched again
        // in Swedish.
        assertTrue(Realm.getDefaultInstance().isEmpty());

        // The app restarts by starting a new main activity; the test launches it and waits for its
        // oral-care buttons as on a first start.
        MainActivity relaunched = opened(MainActivity.class);
        waitFor(() -> oralCareMenu(relaunched) != null && oralCareMenu(relaunched).getChildCount() > 0);
        assertEquals("Tandborstning", text(oralCareMenu(relaunched).getChildAt(0)));
        assertEquals("Diagnoser", text(relaunched.findViewById(R.id.btnDiagnoses)));
        // Syndrome id 1, Apert syndrome in English, now holds its Swedish name.
        assertEquals("Aperts syndrom", RealmQuery.searchSyndrome(Realm.getDefaultInstance(), 1).realmGet$name());
        tapDrawerItem(relaunched, R.id.nav_settings_fragment);
        SettingsActivity swedishSettings = opened(SettingsActivity.class);
        assertEquals("Inställningar", text(swedishSettings.findViewById(R.id.txtTitle)));
        assertTrue(((RadioButton) swedishSettings.findViewById(R.id.rbSwedish)).isChecked());
    }

    @Test
    public void licenceShowsTheBundledPage() throws Exception {
        // The licence page is reached through the licence text on the settings screen.
        tapDrawerItem(startApp(), R.id.nav_settings_fragment);
        tap(opened(SettingsActivity.class).findViewById(R.id.txtLicense));
        LicenseActivity licence = opened(LicenseActivity.class);
        assertEquals("Licenses", text(licence.findViewById(R.id.txtTitle)));
        WebView page = licence.findViewById(R.id.webview);
        // The page is loaded by URL from the app's bundled assets, not passed in as HTML data.
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(page).getLastLoadedUrl());
        // Reads the asset itself to check that it exists and mentions Glide.
        assertTrue(new String(app.getAssets().open("open_source_licenses.html").readAllBytes()).contains("Glide"));
    }

    @Test
    public void everyBackButtonClosesItsScreen() {
        startApp();
        // Each screen is built without an intent, so each must set up with no extras and still
        // close on back.
        for (Class<? extends Activity> type : List.of(DiagnoserActivity.class, SearchActivity.class,
                BookmarksActivity.class, GentelcareActivity.class, ContactsActivity.class, AboutActivity.class,
                SettingsActivity.class, LicenseActivity.class)) {
            assertClosesWithBack(Robolectric.buildActivity(type).setup().get());
        }
    }

    @Test
    public void linkButtonsOnlyForUsableSourcesAndEachOpensItsOwn() {
        // Five link sources: a dash, an empty URL and a bare host with no scheme get no button,
        // leaving first and second in their given order.
        String item = "{\"name\":\"Links\",\"content\":{\"content\":\"<p>x</p>\",\"links\":["
                + "{\"name\":\"dash\",\"url\":\"-\"},{\"name\":\"empty\",\"url\":\"\"},{\"name\":\"short\",\"url\":\"a.se\"},"
                + "{\"name\":\"first\",\"url\":\"https://a.example\"},{\"name\":\"second\",\"url\":\"https://b.example\"}]}}";
        Intent intent = new Intent(app, OralcareActivity.class).putExtra(AppConstants.EXTRA_ORALCARE, item);
        OralcareActivity screen = Robolectric.buildActivity(OralcareActivity.class, intent).setup().get();
        assertLinks(screen, "first", "second");
        // Tapping the second button must view the second URL, so each button keeps its own link
        // rather than sharing one.
        tap(((LinearLayout) screen.findViewById(R.id.llBottomBtns)).getChildAt(1));
        assertViewed("https://b.example");
    }
}
