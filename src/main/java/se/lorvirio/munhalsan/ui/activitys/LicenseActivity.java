/*
 * Displays the bundled open-source licence HTML in the common web view under a licence title, and
 * the back button closes the screen.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;

import se.lorvirio.munhalsan.R;

public class LicenseActivity extends BaseCommonActivity {
    /**
     * Path into the app's assets folder, which the WebView loads without any network.
     */
    private static final String URL = "file:///android_asset/open_source_licenses.html";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_license;
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }


    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.imgBtnBack) {
            finish();
        }
    }

    @Override
    protected void handleBundleData(Bundle bundle) {
        super.handleBundleData(bundle);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        applyFonts();
        setTxtTitle(getStringText(R.string.txtLicense));
        // Made transparent so the layout's background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl(URL);
    }
}
