package se.lorvirio.munhalsan.network;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing that path.
 */
public class ConstantsNetworkApi {

    /**
     * Base URL of the back end. The system property named by BASE_URL_SETTING, when set, replaces
     * it, so that a run or a test can point the app at another server.
     */
    public static final String BASE_URL = "https://api.example/app/api/";
    public static final String BASE_URL_SETTING = "munhalsan.baseUrl";

    /**
     * Server Parameters
     **/
    public static final String API_SYNDROME = "syndromes";
    public static final String API_PHOTOS = "albums/1/photos";
    public static final String API_ORALCARE = "oralcare";
    public static final String API_CONTACT = "contact";
    public static final String API_ABOUT = "about";
    public static final String API_GENTLEDENTALCARE = "gentledentalcare";


    /**
     * Request Parameters
     **/
    public static final String PARAM_ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * Accept-Language values: full locale tags here, bare language codes below.
     */
    public static final String PARAM_SV_SE = "sv-SE";
    public static final String PARAM_EN_US = "en-US";

    public static final String PARAM_SV = "sv";
    public static final String PARAM_EN = "en";


    /**
     * Response Parameters
     **/
    public static final int ERROR_PAGE_NOT_FOUND = 404;
    public static final String UTF_8 = "UTF-8";

}
