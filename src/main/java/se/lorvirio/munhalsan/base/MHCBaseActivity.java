/*
 * Abstract activity that fixes the setup order for every screen built on it. onCreate applies the
 * stored language and inflates the subclass layout through ILayoutInterface. It then builds the
 * Retrofit client and opens the default Realm, and finally calls the subclass hooks initComponent,
 * setOnClickListener, handleBundleData (only when extras exist) and updateUI, in that order.
 * Clicks reach this activity as a View.OnClickListener and are forwarded by view id to
 * onClick(int). The Realm opened in onCreate is closed in onDestroy, and getHtmlString wraps text
 * in a styled page for HTML display.
 */
package se.lorvirio.munhalsan.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import se.lorvirio.munhalsan.common.AppConstants;
import se.lorvirio.munhalsan.network.APIService;
import se.lorvirio.munhalsan.network.ConstantsNetworkApi;
import se.lorvirio.munhalsan.utilities.FontChangeCrawler;
import se.lorvirio.munhalsan.utilities.PreferencesHelper;

/**
 * Base for app screens. onCreate sets up the language, layout, network and database before any
 * subclass hook runs.
 */
public abstract class MHCBaseActivity extends AppCompatActivity implements View.OnClickListener, ILayoutInterface {

    /**
     * getClass() returns the runtime subclass, so each screen logs under its own class name rather
     * than this base class.
     */
    protected final String TAG = getClass().getName(); // logging tag

    protected Menu menu;
    protected Context mContext;
    //ToolBar Data
    protected Toolbar toolbar;

    /**
     * Retrofit service built in initNetwork; it stays null until onCreate has passed that step.
     */
    protected APIService client;
    /**
     * Opened in initNetwork and closed in onDestroy, so subclasses may use it from initComponent
     * until destruction.
     */
    protected Realm realm;

    /**
     * Called last in onCreate, after the views, listeners and bundle data are all in place.
     */
    protected void updateUI() {
        // Needs override if updateUI is needed
    }

    /**
     * Receives the id of whatever view was clicked, as forwarded by onClick(View).
     */
    protected void onClick(int viewId) {
        // Needs override if onClick is needed
    }

    /**
     * Called only when the launching intent carries a non-null extras bundle, and before updateUI
     * runs.
     */
    protected void handleBundleData(Bundle bundle) {
        // Needs override if handleBundle is needed
    }

    /**
     * The order matters. The language is applied before inflation so the layout resolves strings
     * in the stored locale. The client and realm exist before initComponent, and bundle data is
     * handled before updateUI reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; after inflation the views would already hold text from the
        // previous locale.
        changeLanguage();
        setContentView(getLayoutResourceId());
        mContext = this;
        // Creates client and realm before any subclass hook runs, so initComponent can already
        // query the database or network.
        initNetwork();
        initComponent();
        setOnClickListener();
        checkBundleForActivity();
        updateUI();
    }

    private void initNetwork() {
        // Requests use HTTP/2 when the server offers it and fall back to HTTP/1.1 otherwise.
        // Connect, read and write each give up after 10 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // A JVM system property under BASE_URL_SETTING overrides the base URL; when it is unset,
        // ConstantsNetworkApi.BASE_URL is used. The RxJava adapter lets service methods return
        // Observables, and Gson turns JSON bodies into model objects.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty(ConstantsNetworkApi.BASE_URL_SETTING, ConstantsNetworkApi.BASE_URL))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        this.client = retrofit.create(APIService.class);
        // Each call opens a new reference to the default Realm; it must be matched by the close in
        // onDestroy.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Builds an OkHttp interceptor whose output, if any, goes to Logcat at debug level under TAG.
     */
    private Interceptor getLoggingInterceptor() {

        // Log the data and show
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d(TAG, message);
            }
        };

        // set the level of the logging details
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // At Level.NONE the interceptor writes nothing. BASIC, HEADERS or BODY would send request
        // and response lines to the logger above.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the Realm reference opened in initNetwork before the activity is torn down.
        realm.close();
        super.onDestroy();
    }

    /**
     * To decide if any extra data has been passed from the calling activity
     */
    private void checkBundleForActivity() {
        // getExtras() gives null when the intent carries no extras, which is why the null check
        // guards the subclass hook.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleBundleData(extras);
        }
    }

    /**
     * Passes the id of the clicked view on to onClick(int).
     *
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // Lets subclasses handle clicks by id alone; they only need to register this activity as
        // the listener in setOnClickListener.
        onClick(view.getId());
    }

    /**
     * Resolves through the current resources, so the result follows the locale set by
     * changeLanguage.
     */
    public String getStringText(int stringResourceId) {
        return getResources().getString(stringResourceId);
    }


    /**
     * Applies the language stored in the preferences to the app resources.
     */
    protected void changeLanguage() {
        // Locale.setDefault changes the process-wide default, which also affects locale-sensitive
        // calls elsewhere, such as toUpperCase in the syndrome name comparator.
        Locale locale = new Locale(PreferencesHelper.getLanguage(getApplicationContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The fresh Configuration carries only the locale, and it is written into the base
        // context's resources so later lookups use it.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Runs after every layout inflation through this method, so each screen's content view
        // tree is passed to FontChangeCrawler with the bold font asset.
        new FontChangeCrawler(getAssets(), AppConstants.FONT_NAME_FRUTIGER_BOLD).replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
    }


    /**
     * Returns a full HTML page. The given text is placed as-is inside the body after a style
     * block. It can therefore carry its own markup, such as h1, h2, p or elements with the
     * contentView and idContainer classes that these rules style. Fonts load from the app's assets
     * folder.
     */
    protected String getHtmlString(String fragmentContentText) {
        return "<html><head>"
                + "<style type=\"text/css\">"
                + "body{color: #484646;}"
                + "@font-face{font-family: Frutiger;src: url(\"file:///android_asset/fonts/"
                + "frutiger_light.otf\")}font-weight: normal}"
                + "@font-face{font-family: 'Frutiger';src: url(\"file:///android_asset/fonts/"
                + "frutiger_bold.otf\")}}"
                + "* {font-family: Frutiger, sans-serif;color: #494746;}"
                + "body {-webkit-text-size-adjust:100%;margin-bottom: 30px;font-family: Frutiger;}"
                + "* {margin: 0;padding: 0;font-family: Frutiger;}"
                + ".contentView {margin: 0 8%;font-size: 16px;}"
                + "h1 {font-size: 25px;font-family: Frutiger;}"
                + "h2 {margin: 15px 0 10px 0;font-family: Frutiger;font-size: 20px;}"
                + "h3 {margin: 10px 0;font-family: Frutiger;font-size: 16px;}"
                + "h1.syndrome {text-align: center;margin: 20px 0;}"
                + "ul {list-style-position: outside;margin-left: 20px;}"
                + "p {margin: 15px 0;font-family: Frutiger;}"
                + ".idContainer {display:flex;justify-content: space-around;font-size: 16px;font-weight: bold;}"
                + "</style>"
                + "</head><body>"
                + fragmentContentText
                + "</body></html>";
    }
}
