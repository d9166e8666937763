/*
 * Shows the stored contact text in the shared web view and adds a link button for each usable
 * contact link, following the same load-then-display flow as the about screen.
 */
package se.lorvirio.munhalsan.ui.activitys;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.model.ContactData;

/**
 * ContactsActivity activity class. It is used as a screen activity.
 */
public class ContactsActivity extends BaseCommonActivity {

    private ContactData data;

    @Override
    protected void updateUI() {
        super.updateUI();

        applyFonts();

        setTxtTitle(getStringText(R.string.menuContacts));

        getDataFromDatabase();

        if (data != null) {
            displayWebView(data.getContent());
            addButtons(data.getLinks());
        }
    }

    @Override
    protected void getDataFromDatabase() {
        // Reads only the first ContactData row; when there is none, data stays null and updateUI
        // skips the web view and the buttons.
        ContactData contactData = realm.where(ContactData.class).findFirst();

        if (contactData != null) {
            contactData.load();
            // A detached copy, so its content and links stay readable after the query.
            data = realm.copyFromRealm(contactData);
        }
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
    public int getLayoutResourceId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }
}
