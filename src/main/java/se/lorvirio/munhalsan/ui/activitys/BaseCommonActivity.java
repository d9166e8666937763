/*
 * Shared screen for the Contact and About sections: initComponent looks up the toolbar title and
 * back button, the web view and the bottom button row, and loads two asset fonts, then updateUI
 * calls the getDataFromDatabase hook that subclasses fill in. Subclasses pass the loaded HTML to
 * displayWebView and their source links to addButtons, whose buttons open their URL through
 * openWebLink. initComponent must run before these methods, because they use the views and fonts
 * it sets.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import io.realm.RealmList;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.base.MHCBaseActivity;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.model.Sources;
import se.lorvirio.munhalsan.utilities.DpToPxAndPxToDp;

/**
 * Activity class. It is common for Contact and About sections. It is used as a base activity for all child class.
 */
public class BaseCommonActivity extends MHCBaseActivity {

    protected final String mimeType = "text/html";
    protected final String encoding = "UTF-8";
    private final String txtColor = "#484646";
    /**
     * Link buttons show at most one line, at most 15 ems wide, and cut long names with an ellipsis
     * at the end.
     */
    private final int MAX_LINE = 1;
    private final int MAX_EMS = 15;
    private final int MARGIN_ZERO = 0;
    /**
     * Values in dp; they are converted to pixels with DpToPxAndPxToDp before use.
     */
    private final int MARGIN_8 = 8;
    private final int PADDING_ZERO = 0;
    private final int PADDING_16 = 16;
    /**
     * Zero as a drawable resource id leaves that side of the button without an icon.
     */
    private final int WITHOUT_DRAWABLE = 0;
    protected ImageButton imgBtnBack;
    protected WebView webView;
    protected Typeface custom_font_reguler;
    protected Typeface custom_font_bold;
    protected TextView txtTitle;
    private LinearLayout llBottomBtns;

    @Override
    public void initComponent() {
        toolbar = findViewById(R.id.app_bar);
        imgBtnBack = toolbar.findViewById(R.id.imgBtnBack);
        txtTitle = toolbar.findViewById(R.id.txtTitle);

        webView = findViewById(R.id.webview);
        llBottomBtns = findViewById(R.id.llBottomBtns);
        // JavaScript is switched on for the HTML that displayWebView loads.
        webView.getSettings().setJavaScriptEnabled(true);

        custom_font_reguler = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        custom_font_bold = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
    }

    @Override
    public void setOnClickListener() {
        // Children can add their listener
    }

    @Override
    protected void handleBundleData(Bundle bundle) {
        super.handleBundleData(bundle);
    }

    @Override
    protected void updateUI() {
        super.updateUI();

        // The subclass hook runs after the base update, so each screen loads its own data here.
        getDataFromDatabase();
    }

    protected void getDataFromDatabase() {
        // Children can add their database operations
    }

    protected void displayWebView(String data) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The string from getHtmlString is loaded as UTF-8 HTML with an empty base URL, and the
        // transparent background lets the layout behind the web view show through.
        webView.loadDataWithBaseURL("", getHtmlString(data), mimeType, encoding, "");
    }

    protected void openWebLink(String url) {
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system choose an app, such as a browser, to open the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public int getLayoutResourceId() {
        // Zero here; each screen overrides this with its own layout.
        return 0;
    }

    protected void setTxtTitle(String txt){
        txtTitle.setText(txt);
    }

    protected void applyFonts() {
        txtTitle.setTypeface(custom_font_bold);
    }

    protected void addButtons(RealmList<Sources> sources) {

        final int sdk = Build.VERSION.SDK_INT;

        if (sources != null && sources.size() > 0) {

            // A single LayoutParams object, full width with an 8 dp top margin, is shared by every
            // button added below.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            p.setMargins(MARGIN_ZERO, (int) DpToPxAndPxToDp.convertDpToPixel(MARGIN_8), MARGIN_ZERO, MARGIN_ZERO);

            // For example a URL of "-" or "a.se" (four characters) gets no button, while "x.com"
            // (five characters) does.
            for (int i = 0; i < sources.size(); i++) {
                // Sources with a placeholder or too short url get no button
                if (!sources.get(i).getUrl().equals("-") && !sources.get(i).getUrl().isEmpty() && sources.get(i).getUrl().length() > 4) {
                    Button btn = new Button(mContext);
                    // The button id is the index i into sources, and the click handler uses it to
                    // look the URL up again, so sources must keep its order while the buttons
                    // exist.
                    btn.setId(i);
                    btn.setText(sources.get(i).getName());
                    btn.setAllCaps(false);
                    btn.setMaxLines(MAX_LINE);
                    btn.setMaxEms(MAX_EMS);
                    btn.setEllipsize(TextUtils.TruncateAt.END);
                    btn.setCompoundDrawablesWithIntrinsicBounds(WITHOUT_DRAWABLE, WITHOUT_DRAWABLE, R.drawable.ic_link, WITHOUT_DRAWABLE);
                    btn.setCompoundDrawablePadding((int) DpToPxAndPxToDp.convertDpToPixel(PADDING_16));

                    // setBackground exists only from Jelly Bean on, so older devices use
                    // setBackgroundDrawable.
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        btn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.btn_link_bg));
                    } else {
                        btn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_link_bg));
                    }

                    btn.setPadding((int) DpToPxAndPxToDp.convertDpToPixel(PADDING_16), PADDING_ZERO, (int) DpToPxAndPxToDp.convertDpToPixel(PADDING_16), PADDING_ZERO);
                    btn.setTextColor(Color.parseColor(txtColor));
                    btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    btn.setLayoutParams(p);

                    btn.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                            AppConstants.FONT_NAME_FRUTIGER_REGULER));

                    // A null state list animator drops the press elevation animation from the
                    // button.
                    btn.setStateListAnimator(null);

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWebLink(sources.get(btn.getId()).getUrl());
                        }
                    });

                    // Buttons are appended to llBottomBtns, which this method never clears, so a
                    // second call adds a second set of buttons.
                    llBottomBtns.addView(btn);
                }
            }
        }
    }
}
