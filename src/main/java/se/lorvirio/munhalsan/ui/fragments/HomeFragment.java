/*
 * Builds the home screen, whose three entries open the diagnosis screen, the familiarisation
 * screen (GentelcareActivity) and a fold-out oral care menu. The oral care menu is filled from a
 * network request made on every updateUI, with the language taken from preferences. A non-empty
 * reply is saved to Realm, but only while the local oral care store is empty, and then becomes one
 * generated button per item. Each button opens OralcareActivity with its item passed as JSON. A
 * failed or empty reply shows an error layout whose retry button repeats the request. Views found
 * in initComponent are used by every later method, so it has to run before them.
 */
package se.lorvirio.munhalsan.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import se.lorvirio.munhalsan.R;
import se.lorvirio.munhalsan.base.MHCBaseFragment;
import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.model.OralCareData;
import se.lorvirio.munhalsan.model.RealmQuery;
import se.lorvirio.munhalsan.network.ConstantsNetworkApi;
import se.lorvirio.munhalsan.ui.activitys.DiagnoserActivity;
import se.lorvirio.munhalsan.ui.activitys.GentelcareActivity;
import se.lorvirio.munhalsan.ui.activitys.OralcareActivity;
import se.lorvirio.munhalsan.utilities.DpToPxAndPxToDp;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

public class HomeFragment extends MHCBaseFragment {

    /**
     * Default Realm instance opened in initComponent; the response callback uses it to check
     * whether oral care rows exist and to start the asynchronous save.
     */
    private Realm realm;

    private RelativeLayout rlTopContainer, rlMiddleContainer, rlEndContainer;
    private Button btnDiagnoses, btnFamiliarisation, btnOralCare;
    private ImageView imgDiagnoses, imgFamiliarisation, imgOralCare;
    /**
     * Container that receives the generated oral care buttons; openOrCloseOralMenu shows or hides
     * it.
     */
    private LinearLayout llOralCareMenu;
    private View oralCareContentView;

    /**
     * Shown by showOralCareErrorView after a failed or empty reply and hidden again by the retry
     * button before it re-requests.
     */
    private View oralCareErrorLayout;
    private Button oralCareRetryBtn;
    private ProgressBar oralCareProgressBar;

    /**
     * Last response body; generated buttons look up their item here by index, so it must match the
     * list the buttons were built from.
     */
    private List<OralCareData> oralCareData;

    public static final String ARG_DIAGNOSES_FRAGMENT = "diagnoses_fragment";
    /*
     * Overridden Methods
     */
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initComponent() {
        rlTopContainer = (RelativeLayout) view.findViewById(R.id.rlTopContainer);
        rlMiddleContainer = (RelativeLayout) view.findViewById(R.id.rlMiddleContainer);
        rlEndContainer = (RelativeLayout) view.findViewById(R.id.rlOralCareContainer);

        btnDiagnoses = (Button) view.findViewById(R.id.btnDiagnoses);
        btnFamiliarisation = (Button) view.findViewById(R.id.btnFamiliarisation);
        oralCareContentView = view.findViewById(R.id.rlOralCareContentView);
        btnOralCare = (Button) view.findViewById(R.id.btnOralCare);
        llOralCareMenu = (LinearLayout) view.findViewById(R.id.llOralCareMenu);

        oralCareErrorLayout = view.findViewById(R.id.fragment_home_oralCareErrorLayout);
        oralCareRetryBtn = (Button) view.findViewById(R.id.fragment_home_oralCareRetryBtn);
        // Hides the error layout first so that only the progress bar shows while the new request
        // runs.
        oralCareRetryBtn.setOnClickListener((View v) -> {
            oralCareErrorLayout.setVisibility(View.GONE);
            sendRequestOralCareButtonsData();
        });

        oralCareProgressBar = (ProgressBar) view.findViewById(R.id.fragment_home_oralCareProgressBar);

        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onClick(int viewId) {
        super.onClick(viewId);
        // Each button and its surrounding container lead to the same action, so a tap anywhere in
        // a section behaves like a tap on its button.
        switch (viewId) {
            case R.id.btnDiagnoses:
                openDiagnoserActivity();
                break;
            case R.id.btnFamiliarisation:
                openFamiliarisationActivity();
                break;
            case R.id.btnOralCare:
                openOrCloseOralMenu();
                break;
            case R.id.rlTopContainer:
                openDiagnoserActivity();
                break;
            case R.id.rlMiddleContainer:
                openFamiliarisationActivity();
                break;
            case R.id.rlOralCareContainer:
                openOrCloseOralMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnClickListener() {
        btnDiagnoses.setOnClickListener(this);
        btnFamiliarisation.setOnClickListener(this);
        btnOralCare.setOnClickListener(this);
        rlTopContainer.setOnClickListener(this);
        rlMiddleContainer.setOnClickListener(this);
        rlEndContainer.setOnClickListener(this);
    }

    @Override
    protected void updateUI() {
        // Fonts are applied before the request so the static buttons are styled while oral care
        // data loads.
        super.updateUI();
        applyFonts();
        sendRequestOralCareButtonsData();
    }

    @Override
    protected void setTitle(final String title) {
        super.setTitle(title);
    }

    /*
     * Methods
     */
    private void animationArrow(int from, int to){
        Drawable[] drawables = btnOralCare.getCompoundDrawables();
        for(Drawable d: drawables){
            if(d != null){
                ObjectAnimator an = ObjectAnimator.ofInt(d, "level", from, to);
                an.start();
            }
        }
    }

    private void animateOralMenu1() {
        // Starts the menu offset by its own height and slides it up to its laid-out position over
        // 500 ms.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, llOralCareMenu.getHeight(), 0.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        llOralCareMenu.startAnimation(anim);
        llOralCareMenu.setVisibility(View.GONE);
    }

    private void animateOralMenu() {
        // Moves the menu down by its own height over 300 ms and makes it visible once the
        // animation ends.
        llOralCareMenu.animate().translationY(llOralCareMenu.getHeight())
                .alpha(1.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        llOralCareMenu.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Creates one full-width button per item and styles it in code to match the layout buttons.
     */
    private void addBtnForOralCareMenu(List<OralCareData> oralCareData) {
        oralCareContentView.setVisibility(View.VISIBLE);
        for (int i = 0; i < oralCareData.size(); i++) {
            final Button btn = new Button(mContext);
            // The list index becomes the view id, so the third item gets id 2.
            btn.setId(i);
            // The loop index is copied into a final local so the click lambda captures this item's
            // position and not the loop variable.
            final int oralCarePos = i;
            btn.setText(oralCareData.get(i).realmGet$name());
            btn.setBackgroundResource(R.drawable.btn_border);
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_twirl_black, 0);
            // Horizontal padding of 16 dp, converted to pixels for setPadding.
            btn.setPadding((int)DpToPxAndPxToDp.convertDpToPixel(16), 0, (int) DpToPxAndPxToDp.convertDpToPixel(16), 0);
            btn.setTextColor(mContext.getResources().getColor(R.color.colorButtonText));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(layoutParams);
            btn.setAllCaps(false);
            // getDimension already returns pixels, so the size is set in px to avoid scaling it a
            // second time.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.fontMediumX));
            // Clears the press state animator that default buttons have, so generated buttons do
            // not lift on touch.
            btn.setStateListAnimator(null);
            btn.setTypeface(Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_REGULER));
            btn.setOnClickListener((View v) -> {
                openOralcareSubViewActivity(oralCarePos);
            });

            llOralCareMenu.addView(btn);
        }
    }

    private void openDiagnoserActivity() {
        startActivity(new Intent(getActivity(), DiagnoserActivity.class));
    }

    private void openFamiliarisationActivity() {
        startActivity(new Intent(getActivity(), GentelcareActivity.class));
    }

    private void openOralcareSubViewActivity(int pos) {
        Intent intent = new Intent(getActivity(), OralcareActivity.class);
        // With an empty list the activity starts without the extra; otherwise the item at pos is
        // serialised by Gson and passed as a string.
        if (oralCareData.size() > 0) {
            Gson gson = new Gson();
            String oralCareJsonText = gson.toJson(oralCareData.get(pos));
            intent.putExtra(AppConstants.EXTRA_ORALCARE, oralCareJsonText);
        }
        startActivity(intent);
    }

    private void openOrCloseOralMenu() {
        // Only GONE counts as closed; any other visibility, INVISIBLE included, takes the closing
        // branch, and the arrow icon always follows the new state.
        if (llOralCareMenu.getVisibility() == View.GONE) {
            llOralCareMenu.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_up);
            btnOralCare.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            llOralCareMenu.setVisibility(View.GONE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_down);
            btnOralCare.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private void sendRequestOralCareButtonsData() {
        oralCareProgressBar.setVisibility(View.VISIBLE);
        // A stored language of "en" selects the US English parameter; any other value selects the
        // Swedish one.
        String language = PreferencesHelper.getLanguage(mContext).equals("en") ? ConstantsNetworkApi.PARAM_EN_US : ConstantsNetworkApi.PARAM_SV_SE;

        // Retrofit on Android delivers enqueue callbacks on the main thread, so the callbacks
        // below can change views directly.
        client.getOralcareList(language).enqueue(new retrofit2.Callback<List<OralCareData>>() {
            @Override
            public void onResponse(Call<List<OralCareData>> call, Response<List<OralCareData>> response) {
                oralCareProgressBar.setVisibility(View.GONE);
                // The body is null for a non-successful HTTP response, which ends in the error
                // view just like an empty list.
                oralCareData = response.body();
                if (oralCareData != null && !oralCareData.isEmpty()) {
                    // Once Realm holds any oral care rows, later replies are shown in the menu but
                    // not written.
                    if (RealmQuery.isOralCareEmpty(realm)) {
                        saveOralcareDataIntoDB(oralCareData);

                    }
                    addBtnForOralCareMenu(oralCareData);
                } else {
                    showOralCareErrorView();
                }
            }

            @Override
            public void onFailure(Call<List<OralCareData>> call, Throwable t) {
                oralCareProgressBar.setVisibility(View.GONE);
                // A transport failure shows a long toast as well as the error layout; an empty
                // reply shows only the layout.
                Toast.makeText(mContext, mContext.getString(R.string.unable_to_initiate_oral_care), Toast.LENGTH_LONG).show();
                showOralCareErrorView();
            }
        });
    }

    private void showOralCareErrorView() {
        oralCareErrorLayout.setVisibility(View.VISIBLE);
    }

    private void saveOralcareDataIntoDB(final List<OralCareData> oralCareDataList) {
        // The transaction runs on a background thread with its own Realm instance, passed in as
        // the parameter, and outcomes are only logged.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(oralCareDataList);
                Log.v("Database: ", "Data saved");
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.v("Database: ", "Data Inserted");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.v("Database: ", error.getMessage());
            }
        });
    }

    private void applyFonts() {
        // Bold face for the three section buttons; generated menu buttons use the regular face.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD);
        btnDiagnoses.setTypeface(typeface);
        btnFamiliarisation.setTypeface(typeface);
        btnOralCare.setTypeface(typeface);
    }
}
