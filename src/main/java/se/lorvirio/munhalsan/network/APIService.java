/*
 * Retrofit interface for the back-end GET endpoints; each method sends its string argument as the
 * Accept-Language header, with the path resolved against the Retrofit base URL. Four methods
 * return RxJava Observables that emit the parsed body, while the oral care list comes back as a
 * Call that the caller must execute or enqueue itself.
 */
package se.lorvirio.munhalsan.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

import se.lorvirio.munhalsan.model.AboutData;
import se.lorvirio.munhalsan.model.ContactData;
import se.lorvirio.munhalsan.model.GentelCareData;
import se.lorvirio.munhalsan.model.OralCareData;
import se.lorvirio.munhalsan.model.SyndromeListData;

public interface APIService {

    @GET(ConstantsNetworkApi.API_SYNDROME)
    Observable<SyndromeListData> getSyndromeList(@Header(ConstantsNetworkApi.PARAM_ACCEPT_LANGUAGE) String header);

    @GET(ConstantsNetworkApi.API_ORALCARE)
    Call<List<OralCareData>> getOralcareList(@Header(ConstantsNetworkApi.PARAM_ACCEPT_LANGUAGE) String header);

    @GET(ConstantsNetworkApi.API_CONTACT)
    Observable<ContactData> getContact(@Header(ConstantsNetworkApi.PARAM_ACCEPT_LANGUAGE) String header);

    @GET(ConstantsNetworkApi.API_ABOUT)
    Observable<AboutData> getAbout(@Header(ConstantsNetworkApi.PARAM_ACCEPT_LANGUAGE) String header);

    @GET(ConstantsNetworkApi.API_GENTLEDENTALCARE)
    Observable<GentelCareData> getGentelCare(@Header(ConstantsNetworkApi.PARAM_ACCEPT_LANGUAGE) String header);
}
