/*
 * Lets the user switch the app language between English and Swedish and open the licence screen.
 * The radio buttons start on the saved language, and tapping either one, even the one already
 * checked, opens a confirmation dialog. Confirming saves the language, deletes all Realm data in a
 * background transaction and, once that commits, relaunches the app's launch activity. Cancelling
 * sets the checked button back to the saved language.
 */
package se.lorvirio.munhalsan.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.realm.Realm;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.base.MHCBaseActivity;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

public class SettingsActivity extends MHCBaseActivity {

    private ImageButton imgBtnBack;
    private TextView txtTitle;
    private RadioGroup radioGroup;
    private RadioButton rbEnglish, rbSwedish;
    private TextView txtLicense;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initComponent() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        imgBtnBack = toolbar.findViewById(R.id.imgBtnBack);
        txtTitle = toolbar.findViewById(R.id.txtTitle);
        radioGroup = findViewById(R.id.rgLaguage);
        rbEnglish = findViewById(R.id.rbEnglish);
        rbSwedish = findViewById(R.id.rbSwedish);
        txtLicense = findViewById(R.id.txtLicense);

        // Only "en" checks English; any other stored value shows Swedish as selected.
        if (PreferencesHelper.getLanguage(mContext).equals("en")) {
            rbEnglish.setChecked(true);
        } else {
            rbSwedish.setChecked(true);
        }
    }

    @Override
    public void setOnClickListener() {
        imgBtnBack.setOnClickListener(this);
        rbEnglish.setOnClickListener(this);
        rbSwedish.setOnClickListener(this);
        txtLicense.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        super.onClick(viewId);
        switch (viewId) {
            case R.id.imgBtnBack:
                finish();
                break;

            // The tap has already checked the radio button when the dialog opens, so the dialog
            // decides whether the change is kept.
            case R.id.rbEnglish:
                openLanguageAlertDialog("en");
                break;

            case R.id.rbSwedish:
                openLanguageAlertDialog("sv");
                break;

            case R.id.txtLicense:
                openLicenceActivity();
                break;
        }
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        applyFonts();
        txtTitle.setText(getStringText(R.string.menuSettings));
    }

    /**
     * deleteAll clears every Realm class. restartApplication is called once the transaction has
     * committed.
     */
    private void deleteDataFromDB() {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                restartApplication();
            }
        });
    }

    /**
     * The language is saved and the data cleared only when the restart is confirmed. Cancel, or
     * dismissing the dialog, reverts the radio buttons.
     */
    private void openLanguageAlertDialog(final String lang) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);

        builder.setPositiveButton(R.string.txtRestart, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The language is saved before the data is deleted; DrawerActivity's fetch reads
                // this preference to choose the language code of its request.
                PreferencesHelper.saveLanguage(mContext, lang);
                deleteDataFromDB();
            }
        });
        builder.setNegativeButton(R.string.txtCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // dialog.cancel() also triggers the cancel listener below, which resets the
                // buttons again.
                setDefaultValue();
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                setDefaultValue();
            }
        });
        builder.setMessage(R.string.txtAlertMessage);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Checks the button of the saved language again, as initComponent does.
     */
    private void setDefaultValue() {
        if (PreferencesHelper.getLanguage(mContext).equals("en")) {
            rbEnglish.setChecked(true);
        } else {
            rbSwedish.setChecked(true);
        }
    }

    private void restartApplication() {
        // The package's launch intent with CLEAR_TOP brings the launch activity forward and, if it
        // is already in the task, finishes the activities above it.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Bold for the toolbar title and regular for both radio buttons; the licence link keeps its
     * default font.
     */
    private void applyFonts() {
        Typeface customFontRegular = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER);
        Typeface customFontBold = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);
        txtTitle.setTypeface(customFontBold);
        rbEnglish.setTypeface(customFontRegular);
        rbSwedish.setTypeface(customFontRegular);
    }

    private void openLicenceActivity() {
        Intent intent = new Intent(this, LicenseActivity.class);
        startActivity(intent);
    }
}
