/*
 * Shows the stored GentelCare content: updateUI sets the title and fonts, reads the first
 * GentelCareData row from Realm and, if one exists, shows its content in the web view with a
 * button for each link.
 */
package se.lorvirio.munhalsan.ui.activitys;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.model.GentelCareData;

public class GentelcareActivity extends BaseCommonActivity {

    private GentelCareData data;

    @Override
    public int getLayoutResourceId() {
        // Reuses the about-screen layout.
        return R.layout.activity_about;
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
    protected void updateUI() {
        super.updateUI();
        applyFonts();
        setTxtTitle(getStringText(R.string.btn_familiarisation));
        getDataFromDatabase();
        // With no stored row, only the title is shown.
        if (data != null) {
            displayWebView(data.realmGet$content());
            addButtons(data.realmGet$links());
        }

    }

    @Override
    protected void getDataFromDatabase() {
        // Only the first row is used; load() and then copyFromRealm give a detached copy that
        // updateUI reads apart from the Realm instance.
        GentelCareData gentelCareData = realm.where(GentelCareData.class).findFirst();
        if (gentelCareData != null) {
            gentelCareData.load();
            data = realm.copyFromRealm(gentelCareData);
        }
    }


}
