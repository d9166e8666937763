/*
 * Shows one oral-care entry passed in as JSON: handleBundleData parses the intent extra into an
 * OralCareData, and updateUI shows its name as the heading, its content in the web view and a
 * button for each link.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.model.OralCareData;

public class OralcareActivity extends BaseCommonActivity {
    private TextView txtHeading;
    private OralCareData data;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_oralcare;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        txtHeading = findViewById(R.id.txtHeading);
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
        // The extra holds Gson JSON of an OralCareData; updateUI reads the parsed data, so this
        // parse has to run before it.
        data = new Gson().fromJson(getIntent().getStringExtra(AppConstants.EXTRA_ORALCARE), new TypeToken<OralCareData>() {
        }.getType());
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        applyFonts();
        setTxtTitle(getStringText(R.string.btn_oralCare));
        txtHeading.setText(data.realmGet$name());
        // The text and links sit one level down, in the entry's content object.
        displayWebView(data.realmGet$content().realmGet$content());
        addButtons(data.realmGet$content().realmGet$links());
    }

}
