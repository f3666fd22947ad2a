/*
 * Declares the HTTP endpoints a courier client calls through Retrofit: login and token exchange,
 * courier profile, status and position updates, per-stop order status changes, permanent routes,
 * earnings reports and settings lookups. Retrofit builds an implementation from these annotations,
 * and each method returns an unexecuted Call that runs once through execute or enqueue and must be
 * cloned to send again. Relative paths resolve against the base URL given to the Retrofit builder,
 * and each Call's type parameter decides which converter reads the response body. The four
 * stop-status methods and CancelByCurrier share the same courier, stop and device-token
 * parameters.
 */
package com.customer.utils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebApiInterface {

    /**
     * Although this is a POST, all three values travel as URL query parameters, and Retrofit
     * leaves a null String out of the URL instead of sending it empty.
     */
    @POST("api/login/LoginDeliver2")
    Call<JSONObject> LoginDeliver2(@Query("sUserName") String sUserName, @Query("sDeviceToken") String sDeviceToken, @Query("sCulture") String sCulture);

    @POST("api/login/LoginCourier")
    Call<JSONObject> LoginCourier(@Body JSONObject arg);

    /**
     * The int argument is sent under the query key iTaxiSeq, whatever the Java parameter is
     * called.
     */
    @POST("api/login/LogOutCourier")
    Call<Boolean> LogOutCourier(@Query("iTaxiSeq") int iCurrierSeq);

    /**
     * Sends a form-encoded body to the same path as token; Retrofit omits any null field, so an
     * absent id simply does not appear in the form.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<JSONObject> refreshToken(@Field("grant_type") String grantType, @Field("client_id") String client_id,
                                    @Field("client_secret") String client_secret, @Field("refresh_token") String refresh_token, @Field("id") String id);
    /**
     * Shares the path of refreshToken but carries the login fields, and a caller may pass null for
     * fields that do not apply because null form fields are dropped from the body.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<JSONObject> token(@Field("grant_type") String grantType, @Field("client_id") String client_id,
                           @Field("client_secret") String client_secret, @Field("email") String email
            , @Field("code") String code, @Field("phoneNumber") String phoneNumber, @Field("deviceToken") String deviceToken, @Field("name") String name, @Field("appType") String appType, @Field("courierType") String courierType);

    @POST("api/couriers/UpdateCurrierDetails")
    Call<Boolean> UpdateCurrierDetails(@Body JSONObject arg);

    /**
     * Every vehicle field, including the license image value, goes into the query string, so each
     * value is URL-encoded into the request line.
     */
    @POST("api/couriers/UpdateCurrierVehicleDetails")
    Call<Boolean> UpdateCurrierVehicleDetails(@Query("sCurrierSeq") String currierSeq, @Query("sVehicleNumber") String vehicleNumber
            , @Query("sVehicleType") String vehicleType, @Query("sVehicleModel") String vehicleModel, @Query("sVehicleLicenseImg") String vehicleLicenseImg);

    /**
     * Primitive doubles cannot be null, so all three coordinates are always sent, each turned into
     * text, for example 32.5 as "32.5".
     */
    @POST("api/couriers/UpdateCurrierPosition")
    Call<Boolean> UpdateCurrierPosition(@Query("iCurrierSeq") int iCurrierSeq, @Query("dLat") double dLat, @Query("dLong") double dLng, @Query("dAlt") double dAlt);

    @POST("api/couriers/UpdateCourierStatus")
    Call<Boolean> UpdateCourierStatus(@Query("iCourierSeq") int iCourierSeq, @Query("iStatusFreeBusy") int sStatus);

    /**
     * Uses the same iTaxi, stopId and sDeviceToken keys as the stop-status calls, with no
     * position.
     */
    @POST("api/couriers/CancelByCurrier")
    Call<Boolean> CancelByCurrier(@Query("iTaxi") int iTaxi, @Query("stopId") long stopId, @Query("sDeviceToken") String sDeviceToken);

    @POST("api/couriers/IsCourierNewRouteInProgress")
    Call<Boolean> IsCourierNewRouteInProgress(@Query("iCourierSeq") int iCourierSeq);

    @POST("api/login/IsValidCodeCourier")
    Call<Boolean> IsValidCodeCourier(@Query("sTel") String sTel, @Query("sCode") String sCode, @Query("sDeviceToken") String sDeviceToken, @Query("sName") String sName, @Query("sEmail") String sEmail);


    @POST("api/login/IsNeedAuthentication2Courier")
    Call<Integer> IsNeedAuthentication2Courier(@Body JSONObject param);


    /**
     * The Accept header asks the server for JSON, while the reply is declared as a String.
     */
    @Headers({"Accept: application/json"})
    @POST("api/couriers/AcceptMission")
    Call<String> AcceptMission(@Body JSONObject body);

    /**
     * Each of the four stop-status calls takes the same six query parameters, so one captured
     * position can be passed to any of them; stopId is a long, unlike the int courier id.
     */
    @POST("api/orders/UpdateOnTheWayToPickStatus2")
    Call<Boolean> UpdateOnTheWayToPickStatus2(@Query("iTaxi") int iTaxi, @Query("stopId") long stopId, @Query("sDeviceToken") String sDeviceToken, @Query("dLat") double dLat, @Query("dLong") double dLng, @Query("dAlt") double dAlt);

    @POST("api/orders/UpdateTookPackageStatus2")
    Call<Boolean> UpdateTookPackageStatus2(@Query("iTaxi") int iTaxi, @Query("stopId") long stopId, @Query("sDeviceToken") String sDeviceToken,@Query("dLat") double dLat, @Query("dLong") double dLng, @Query("dAlt") double dAlt);

    @POST("api/orders/UpdateOnTheWayToPassStatus2")
    Call<Boolean> UpdateOnTheWayToPassStatus2(@Query("iTaxi") int iTaxi, @Query("stopId") long stopId, @Query("sDeviceToken") String sDeviceToken, @Query("dLat") double dLat, @Query("dLong") double dLng, @Query("dAlt") double dAlt);

    @POST("api/orders/UpdatePassedThePackageStatus2")
    Call<Boolean> UpdatePassedThePackageStatus2(@Query("iTaxi") int iTaxi, @Query("stopId")long stopId, @Query("sDeviceToken") String sDeviceToken, @Query("dLat") double dLat, @Query("dLong") double dLng, @Query("dAlt") double dAlt);

    /**
     * Reads a JSON array of stops from a body-based request.
     */
    @Headers({"Accept: application/json"})
    @POST("api/couriers/GetCourierStops")
    Call<JSONArray> GetCourierStops(@Body JSONObject body);

    /**
     * The response is declared as a Double rather than the Boolean used by the other status calls.
     */
    @POST("api/orders/SetSignatureImg")
    Call<Double> SetSignatureImg(@Body JSONObject body);

    @Headers({"Accept: application/json"})
    @POST("api/orders/GetStops")
    Call<JSONArray> GetStops(@Body JSONObject body);

    /**
     * These fixed headers are added to every tokens request on top of the JSON body, and the bare
     * path "tokens" resolves against the base URL of whichever Retrofit instance creates this
     * interface.
     */
    @Headers({"app_id: YOUR_APP_ID",
            "public_key: YOUR_PUBLIC_KEY",
            "Content-Type: application/json",
            "api-version: 1.3.0",
            "x-payments-os-env: live"
    })
    @POST("tokens")
    Call<JSONObject> tokens(@Body JSONObject body);


    @GET("api/track/GetAllPermanentRoutes")
    Call<JSONObject> GetAllPermanentRoutes(@Query("sCourierSeq") String sCourierSeq);

    /**
     * The weekly schedule is one int per weekday plus a repeat flag, and StartTime is a String, so
     * the caller decides its format; the reply is an Integer.
     */
    @POST("api/track/AddNewPermanentRoute")
    Call<Integer> AddNewPermanentRoute(@Query("sCourierSeq") String sCourierSeq,@Query("sPickUpAddress") String sPickUpAddress,
                                             @Query("sDestinationAddress") String sDestinationAddress,@Query("StartTime") String StartTime,
                                             @Query("bSunday") int bSunday,@Query("bMonday") int bMonday, @Query("bTuesday") int bTuesday,
                                             @Query("bWednesday") int bWednesday,@Query("bThursday") int bThursday,@Query("bFriday") int bFriday,
                                             @Query("bSaturday") int bSaturday,@Query("bIsRepeated") int bIsRepeated);

    /**
     * Names the route by iN_PermanentRoute and, unlike AddNewPermanentRoute, takes no repeat flag.
     */
    @POST("api/track/UpdatePermanentRoute")
    Call<Integer> UpdatePermanentRoute(@Query("iN_PermanentRoute") int iN_PermanentRoute,@Query("sCourierSeq") String sCourierSeq,
                                       @Query("sPickUpAddress") String sPickUpAddress,
                                       @Query("sDestinationAddress") String sDestinationAddress,@Query("StartTime") String StartTime,
                                       @Query("bSunday") int bSunday,@Query("bMonday") int bMonday, @Query("bTuesday") int bTuesday,
                                       @Query("bWednesday") int bWednesday,@Query("bThursday") int bThursday,@Query("bFriday") int bFriday,
                                       @Query("bSaturday") int bSaturday);

    /**
     * Sends the route id and its owner as query parameters, with the owner under the key
     * sPassengerSeq.
     */
    @DELETE("api/track/DeletePermanentRoute")
    Call<Boolean> DeletePermanentRoute(@Query("iN_PermanentRoute") int iN_PermanentRoute,@Query("sPassengerSeq") String sPassengerSeq);

    /**
     * bIsActive is an int passed straight through in the query string.
     */
    @POST("api/track/UpdateOnOffPermanentRoute")
    Call<Boolean> UpdateOnOffPermanentRoute(@Query("iN_PermanentRoute") int iN_PermanentRoute,@Query("sCourierSeq") String sCourierSeq,@Query("bIsActive") int bIsActive);

    @GET("api/couriers/GetCourierParam")
    Call<String> GetCourierParam(@Query("sDeviceToken") String sDeviceToken);


    @POST("api/orders/UpdatePickupedkPackagesStatus")
    Call<Boolean> UpdatePickupedkPackagesStatus(@Body JSONObject body);

    /**
     * The dFrom and dTo bounds are plain Strings, so the caller formats them; the two other
     * date-range calls below take them the same way.
     */
    @GET("api/couriers/GetCompletedCourierOrders")
    Call<JSONObject> GetCompletedCourierOrders(@Query("iCourierSeq") int iCourierSeq, @Query("dFrom") String dFrom, @Query("dTo") String dTo);

    @GET("api/couriers/GetCompletedCourierStops")
    Call<JSONArray> GetCompletedCourierStops(@Query("courierId") int courierId, @Query("dFrom") String dFrom, @Query("dTo") String dTo);

    @GET("api/couriers/GetCourierSallary")
    Call<JSONObject> GetCourierSallary(@Query("iCourierSeq") int iCourierSeq, @Query("dFrom") String dFrom, @Query("dTo") String dTo);

    @GET("api/couriers/GetCourierMoneyBalance")
    Call<Integer> GetCourierMoneyBalance(@Query("iCourierSeq") int iCourierSeq);

    /**
     * The body is a raw String, and how it is written depends on the converters registered on the
     * Retrofit instance.
     */
    @POST("code")
    Call<Integer> validateCode(@Body String param);

    @GET("api/couriers/GetStationsByCourierId")
    Call<JSONArray> GetStationsByCourierId(@Query("courierId") int courierId);

    @GET("api/couriers/GetCourierAppSettings")
    Call<JSONObject> GetCourierAppSettings(@Query("courierId") int courierId);

    @POST("api/courierroute/GetMapsDirection")
    Call<JSONObject> GetMapsDirection(@Body JSONObject body);

    /**
     * Open orders are fetched by courier id through a query parameter alone.
     */
    @GET("api/orders/GetOpenOrders")
    Call<JSONObject> GetOpenOrders(@Query("iCourierSeq") int iCourierSeq);

}
