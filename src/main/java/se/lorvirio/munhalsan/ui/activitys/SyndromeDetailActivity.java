/*
 * Shows one diagnosis that arrives as JSON in the launching intent. handleBundleData decodes it
 * into the data field, which every other method reads, so it must run before updateUI and before
 * any click. updateUI fills the header texts, loads up to two images with Glide, and builds two
 * HTML fragments: the general section above the pictures goes to the inherited web view, and the
 * oral-symptom and advice section below them goes to webViewAfterPics. The toolbar toggle writes
 * the bookmark flag to the model, to preferences and to Realm, and the two link buttons open the
 * model's report URLs.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.model.RealmQuery;
import se.lorvirio.munhalsan.model.SyndromeData;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;
import se.lorvirio.munhalsan.utilities.UtilChecks;

public class SyndromeDetailActivity extends BaseCommonActivity {
    public static final String EMPTY = "";
    // Model
    private SyndromeData data;

    // Components
    private Button btnLink;
    private Button btnLink2;
    private ToggleButton toggleBookmark;
    private TextView txtHeading;
    private TextView txtIcd10Heading;
    private TextView txtIcd10;
    private TextView txtOrphaHeading;
    private TextView txtOrpha;
    private ImageView imgPic0;
    private ImageView imgPic1;

    /**
     * Second web view, placed after the two images. It receives the HTML from genrateHTMLAfterPics
     * whenever displayWebView runs.
     */
    private WebView webViewAfterPics;

    private final String H2_START = "<h2>";
    private final String H2_END = "</h2>";
    private final String H3_START = "<h3>";
    private final String H3_END = "</h3>";
    private final String P_START = "<p>";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_syndrome_detail;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The bookmark toggle sits inside the toolbar, so it is looked up there and not in the
        // activity's content view.
        toggleBookmark = toolbar.findViewById(R.id.toggleBookmark);
        txtHeading = findViewById(R.id.txtHeading);
        txtIcd10Heading = findViewById(R.id.txtIcd10Heading);
        txtIcd10 = findViewById(R.id.txtIcd10);
        txtOrphaHeading = findViewById(R.id.txtOrphaHeading);
        txtOrpha = findViewById(R.id.txtOrpha);
        btnLink = findViewById(R.id.btnLink);
        btnLink2 = findViewById(R.id.btnLink2);
        webView = findViewById(R.id.webview);
        // Only the first web view gets JavaScript enabled; webViewAfterPics keeps its default
        // settings.
        webView.getSettings().setJavaScriptEnabled(true);
        imgPic0 = findViewById(R.id.imgPic0);
        imgPic1 = findViewById(R.id.imgPic1);
        webViewAfterPics = findViewById(R.id.webViewAfterPics);
    }

    @Override
    protected void handleBundleData(Bundle bundle) {
        super.handleBundleData(bundle);
        String strData = getIntent().getStringExtra(AppConstants.EXTRA_SYNDROME);
        // The launching intent must carry this extra: Gson yields null for a null string, and
        // every later method dereferences data.
        data = new Gson().fromJson(strData, SyndromeData.class);
    }

    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(this);
        toggleBookmark.setOnClickListener(this);
        btnLink.setOnClickListener(this);
        btnLink2.setOnClickListener(this);
    }

    @Override
    public void onClick(int id) {
        // The base class handles its share of clicks first; the switch then handles this screen's
        // four views and ignores any other id.
        super.onClick(id);
        switch (id) {
            case R.id.btnLink:
                // reportBtnVisibility hides this button when the questionnaire URL is null, so a
                // click here comes with a non-null URL.
                openWebLink(data.realmGet$questionnaireReportURL());
                break;
            case R.id.btnLink2:
                openWebLink(data.realmGet$reportURL());
                break;
            case R.id.imgBtnBack:
                finish();
                break;
            case R.id.toggleBookmark:
                setToggleBookmark();
                break;
            default:
                break;
        }
    }

    private void setToggleBookmark() {
        // Copies the toggle's new checked state into the in-memory model before it is persisted.
        if (toggleBookmark.isChecked())
            data.realmSet$isBookmark(true);
        else
            data.realmSet$isBookmark(false);
        // The id is passed to preferences on both check and uncheck, not only when a bookmark is
        // added.
        PreferencesHelper.storeBookmarkIfNotExist(mContext, data.realmGet$id());
        // Persists the flag to Realm under the same id, so the stored state follows the toggle.
        RealmQuery.storeSyndrome(realm, data.realmGet$id(), data.realmGet$isBookmark());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        applyFonts();
        setTxtTitle(getStringText(R.string.btn_diagnoses));
        // The before-pictures HTML goes through the overridden displayWebView, which also builds
        // and loads the after-pictures HTML, so this one call fills both web views.
        String htmlBefore = genrateHTMLBeforePics();
        displayWebView(getHtmlString(htmlBefore));
        reportBtnVisibility();
        // Sets the toggle from the stored flag so the screen opens showing the current bookmark
        // state.
        updatebookmarkIcon();
        assignValues();
        addButtons(data.realmGet$source());
    }

    private void reportBtnVisibility() {
        // Only a null URL hides a button; an empty string leaves it visible.
        if (data.realmGet$questionnaireReportURL() == null)
            btnLink.setVisibility(View.GONE);
        if (data.realmGet$reportURL() == null)
            btnLink2.setVisibility(View.GONE);
    }

    private void updatebookmarkIcon() {
        toggleBookmark.setChecked(data.realmGet$isBookmark());
    }

    private void assignValues() {
        txtHeading.setText(data.realmGet$name());
        txtIcd10.setText(data.realmGet$icd10());
        txtOrpha.setText(data.realmGet$orpha());


        // Images fill the slots in order. A null or empty list hides both views, one image hides
        // only imgPic1, and images beyond the second are not shown.
        if (data.realmGet$images() != null && data.realmGet$images().size() > 0)
            Glide.with(mContext).load(data.realmGet$images().get(0).realmGet$url()).apply(RequestOptions.centerCropTransform()).into(imgPic0);
        else
            imgPic0.setVisibility(View.GONE);

        if (data.realmGet$images() != null && data.realmGet$images().size() > 1)
            Glide.with(mContext).load(data.realmGet$images().get(1).realmGet$url()).apply(RequestOptions.centerCropTransform()).into(imgPic1);
        else
            imgPic1.setVisibility(View.GONE);
    }

    @Override
    protected void displayWebView(String html) {
        super.displayWebView(html);
        // A transparent background lets the layout behind show through the second web view.
        webViewAfterPics.setBackgroundColor(Color.TRANSPARENT);
        String htmlAfter = genrateHTMLAfterPics();
        // Loads with an empty base URL and an empty history URL, using the mimeType and encoding
        // inherited from the base class.
        webViewAfterPics.loadDataWithBaseURL("", getHtmlString(htmlAfter), mimeType, encoding, "");
    }

    /**
     * Builds the general section: an h2 title and three h3 subsections for occurrence, cause and
     * general symptoms. Their headings are always emitted even when the text is empty; only the
     * synonyms heading is dropped when synonyms are empty. Each non-empty text is wrapped in
     * paragraph tags.
     */
    private String genrateHTMLBeforePics() {
        String html = new StringBuilder(EMPTY)
                .append(H2_START)
                .append(getStringText(R.string.txtGenerally))
                .append(H2_END)
                .append(H3_START)
                .append(getStringText(R.string.txtEstimatedOccurrence))
                .append(H3_END)
                .append(UtilChecks.isNotEmptyString(data.realmGet$occurance()) ? "<p>" + data.realmGet$occurance() + "<p>" : EMPTY)
                .append(H3_START)
                .append(getStringText(R.string.txtCause))
                .append(H3_END)
                .append(UtilChecks.isNotEmptyString(data.realmGet$cause()) ? "<p>" + data.realmGet$cause() + "<p>" : EMPTY)
                .append(H3_START)
                .append(getStringText(R.string.txtGeneralSymptoms))
                .append(H3_END)
                .append(UtilChecks.isNotEmptyString(data.realmGet$symptoms()) ? "<p>" + data.realmGet$symptoms() + "<p>" : EMPTY)
                .append(UtilChecks.isNotEmptyString(data.realmGet$synonyms()) ? (H3_START + getStringText(R.string.txtSynonyms) + H3_END) : EMPTY)
                .append(UtilChecks.isNotEmptyString(data.realmGet$synonyms()) ? "<p>" + data.realmGet$synonyms() + "<p>" : EMPTY)
                .toString();
        // The pictures heading and imageText are added only when there is at least one image and
        // imageText is non-empty, and imageText is appended as raw HTML without paragraph tags.
        // Example: with one image and imageText "Fig", the string ends with the Pictures h2
        // followed by "Fig".
        if (data.realmGet$images() != null && data.realmGet$images().size() > 0 && UtilChecks.isNotEmptyString(data.realmGet$imageText()))
            html += (H2_START + getStringText(R.string.txtPictures) + H2_END) + data.realmGet$imageText();
        return html;
    }

    /**
     * Builds the section shown below the pictures. Both h2 headings are always present, oral
     * symptoms are wrapped in paragraph tags, and recommendations are appended as raw HTML.
     */
    private String genrateHTMLAfterPics() {
        return new StringBuilder(EMPTY)
                .append(H2_START)
                .append(getStringText(R.string.txtOralSymptoms))
                .append(H2_END)
                .append(UtilChecks.isNotEmptyString(data.realmGet$oralSymptoms()) ? "<p>" + data.realmGet$oralSymptoms() + "<p>" : EMPTY)
                .append(H2_START)
                .append(getStringText(R.string.txtAdvice))
                .append(H2_END)
                .append(UtilChecks.isNotEmptyString(data.realmGet$recommendations()) ? data.realmGet$recommendations() : EMPTY)
                .toString();
    }

    @Override
    protected void applyFonts() {
        super.applyFonts();
        // The heading, ICD-10 and Orpha labels and values use the bold face; the toggle and both
        // link buttons use the regular face.
        txtHeading.setTypeface(custom_font_bold);
        txtIcd10Heading.setTypeface(custom_font_bold);
        txtIcd10.setTypeface(custom_font_bold);
        txtOrphaHeading.setTypeface(custom_font_bold);
        txtOrpha.setTypeface(custom_font_bold);

        toggleBookmark.setTypeface(custom_font_reguler);
        btnLink.setTypeface(custom_font_reguler);
        btnLink2.setTypeface(custom_font_reguler);
    }
}
