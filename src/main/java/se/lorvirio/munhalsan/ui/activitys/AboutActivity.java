/*
 * Shows the stored about text in the shared web view and adds a link button for each usable
 * source, on top of the common Contact/About screen.
 */
package se.lorvirio.munhalsan.ui.activitys;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.model.AboutData;

/**
 * AboutActivity activity class. It is used as a screen activity.
 */
public class AboutActivity extends BaseCommonActivity {

    private AboutData data;

    @Override
    protected void updateUI() {
        super.updateUI();

        applyFonts();

        setTxtTitle(getStringText(R.string.menuAbout));

        getDataFromDatabase();

        // data stays null when no AboutData row has been stored, and then the web view and the
        // button row are left empty.
        if (data != null) {
            displayWebView(data.getContent().getContent());
            addButtons(data.getContent().getLinks());
        }
    }

    @Override
    protected void getDataFromDatabase() {
        super.getDataFromDatabase();

        // Only the first AboutData row is read.
        AboutData aboutData = realm.where(AboutData.class).findFirst();

        if (aboutData != null) {
            aboutData.load();
            // copyFromRealm detaches the row into a plain object, so its content and links can
            // still be read after the query.
            data = realm.copyFromRealm(aboutData);
        }
    }

    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);

        // The back button is the only id this screen handles; it closes the screen.
        if (id == R.id.imgBtnBack) {
            finish();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_about;
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }
}
