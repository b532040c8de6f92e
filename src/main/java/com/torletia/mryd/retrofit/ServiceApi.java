/*
 * Declares the HTTP calls the app makes to its backend as a Retrofit service interface, so
 * Retrofit generates the implementation and no request code is written by hand. Each method binds
 * one relative path, resolved against the Retrofit instance's base URL, to typed arguments sent as
 * query parameters or form fields. Most calls return an RxJava Observable that sends the request
 * when subscribed and emits the parsed JSON body; two return a plain Call instead. Several paths
 * are declared more than once with different argument sets, so callers pick the overload that
 * sends exactly the fields they need.
 */
package com.torletia.mryd.retrofit;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Building this interface needs a Gson converter, since every response is a Gson JsonObject, and
 * an RxJava 1 call adapter for the Observable methods; without either, Retrofit rejects the
 * methods when it parses them.
 */
public interface ServiceApi {

    /**
     * The whole address comes from the url argument, so an absolute URL here bypasses the base URL
     * entirely; key and cardno are appended as query parameters, and Retrofit leaves out a query
     * parameter whose value is null.
     */
    @GET
    Observable<JsonObject> idcard(@Url String url, @Query("key") String key,@Query("cardno") String cardno);

    /**
     * Form-encoded POST: each non-null argument becomes one name=value pair in the request body,
     * and a null argument is dropped from the body rather than sent as empty.
     */
    @POST("msg/regvcode")
    @FormUrlEncoded
    Observable<JsonObject> regVcode(@Field("mobile") String mobile, @Field("usrType") String usrType);

    @POST("msg/drawvcode")
    @FormUrlEncoded
    Observable<JsonObject> drawVcode(@Field("mobile") String mobile, @Field("usrType") String usrType);

    /**
     * Registration sends the verification code together with device details (type, token, id, OS),
     * so a code from regVcode is expected first; a null invitor simply leaves that field out.
     */
    @POST("doc/reg")
    @FormUrlEncoded
    Observable<JsonObject> reg(@Field("mobile") String mobile, @Field("passwd") String passwd, @Field("vcode") String vcode, @Field("invitor") String invitor,@Field("devType") String devType,@Field("devToken") String devToken,@Field("devId") String devId,@Field("devOs") String devOs);

    /**
     * Login sends the same device fields as reg plus a type field, all as one form body.
     */
    @POST("doc/login")
    @FormUrlEncoded
    Observable<JsonObject> login(@Field("mobile") String mobile, @Field("passwd") String passwd, @Field("devType") String devType,@Field("devToken") String devToken, @Field("devId") String devId, @Field("devOs") String devOs, @Field("type") String type);

    @POST("doc/fgtpasswd")
    @FormUrlEncoded
    Observable<JsonObject> fgtpasswd(@Field("mobile") String mobile, @Field("passwd") String passwd, @Field("vcode") String vcode);

    @POST("msg/mdfvcode")
    @FormUrlEncoded
    Observable<JsonObject> mdfvcode(@Field("mobile") String mobile, @Field("usrType") String usrType);

    @POST("doc/mdfmobile")
    @FormUrlEncoded
    Observable<JsonObject> mdfMobile(@Field("mobile") String mobile, @Field("passwd") String passwd, @Field("newMobile") String newMobile, @Field("vcode") String vcode);

    @POST("doc/reqfriend")
    @FormUrlEncoded
    Observable<JsonObject> reqFriend(@Field("mobile") String mobile);

    /**
     * The overload on the next declaration posts to the same path without orgId, so the server
     * sees only kind; use this one when a parent organisation is known.
     */
    @POST("usr/qryorgchild")
    @FormUrlEncoded
    Observable<JsonObject> qryorgchild(@Field("kind") String kind, @Field("orgId") String orgId);

    @POST("usr/qryorgchild")
    @FormUrlEncoded
    Observable<JsonObject> qryorgchild(@Field("kind") String kind);

    @POST("doc/qryappslide")
    Observable<JsonObject> qryappslide();

    /**
     * The argument is sent under the form name im, whatever the parameter is called.
     */
    @POST("doc/imon")
    @FormUrlEncoded
    Observable<JsonObject> imon(@Field("im") String time);

    @POST("doc/qryimon")
    Observable<JsonObject> qryimon();

    @POST("doc/qryimgturn")
    Observable<JsonObject> qryimgturn();

    @POST("doc/logout")
    Observable<JsonObject> logout();

    @GET("doc/listconsulttype")
    Observable<JsonObject> listConsultType();

    /**
     * GET with the user id as an id query parameter, for example doc/qryd?id=42 for userId "42".
     */
    @GET("doc/qryd")
    Observable<JsonObject> qryd(@Query("id") String userId);

    @FormUrlEncoded
    @POST("doc/qryskill")
    Observable<JsonObject> qryskill(@Field("type") String type);

    @POST("doc/qryinvitor")
    @FormUrlEncoded
    Observable<JsonObject> qryinvitor(@Field("invitor") String invitor);

    /**
     * Paging arguments are strings, so callers convert page numbers themselves; for instance "1"
     * and "20" ask for page 1 with 20 items.
     */
    @FormUrlEncoded
    @POST("doc/listhomedoc")
    Observable<JsonObject> listhomedoc(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount);

    @POST("doc/listconsulttype")
    Observable<JsonObject> listconsulttype();

    @FormUrlEncoded
    @POST("doc/listconsult")
    Observable<JsonObject> listconsult(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount,@Field("type") String type);

    @FormUrlEncoded
    @POST("doc/listnearbyd")
    Observable<JsonObject> listnearbyd(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount,@Field("lon") String lon,@Field("lat") String lat);

    @FormUrlEncoded
    @POST("doc/listorgd")
    Observable<JsonObject> listorgd(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount,@Field("id") String id);

    @POST("doc/qryusr")
    Observable<JsonObject> qryusr();

    /**
     * Same path as the no-argument qryusr above; this one adds a filter form field, so an
     * empty-body request and a filtered one both reach doc/qryusr.
     */
    @FormUrlEncoded
    @POST("doc/qryusr")
    Observable<JsonObject> qryusr(@Field("filter") String filter);

    @FormUrlEncoded
    @POST("doc/qryothusr")
    Observable<JsonObject> qryothusr(@Field("filter") String filter, @Field("othId") String othId);

    /**
     * Returns a Call rather than an Observable, so the caller runs it with execute (blocking) or
     * enqueue (callback); a Call runs only once, and clone is needed to repeat it.
     */
    @POST("doc/qryothusr")
    @FormUrlEncoded
    Call<JsonObject> qryothusr(@Field("othId") String othId);

    @POST("doc/qrymsg")
    @FormUrlEncoded
    Observable<JsonObject> qrymsg(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    @POST("doc/delmsg")
    @FormUrlEncoded
    Observable<JsonObject> delmsg(@Field("id") String id);

    @POST("doc/uploc")
    @FormUrlEncoded
    Observable<JsonObject> uploc(@Field("lat") String lat, @Field("lon") String lon);

    @POST("doc/qryacc")
    Observable<JsonObject> qryaccount();

    @POST("doc/qryaccflow")
    @FormUrlEncoded
    Observable<JsonObject> qryAccflow(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount);

    @POST("doc/withdraw")
    @FormUrlEncoded
    Observable<JsonObject> withDraw(@Field("bankcardId") String bankcardId,@Field("amount") String amount,@Field("mobile") String mobile,@Field("vcode") String vcode);

    @POST("doc/addbankcard")
    @FormUrlEncoded
    Observable<JsonObject> addBankcard(@Field("name") String name,@Field("card") String card,@Field("bank") String bank,@Field("mobile") String mobile);

    @POST("doc/delbankcard")
    @FormUrlEncoded
    Observable<JsonObject> delBankcard(@Field("id") String id);

    @POST("doc/qrybankcard")
    @FormUrlEncoded
    Observable<JsonObject> qryBankcard(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount);

    /**
     * Every map entry becomes a form field, so the caller decides which fields are sent; Retrofit
     * throws if the map, any key or any value is null.
     */
    @POST("doc/auth")
    @FormUrlEncoded
    Observable<JsonObject> auth(@FieldMap Map<String, String> map);

    @POST("doc/hasservice")
    @FormUrlEncoded
    Observable<JsonObject> hasService(@Field("type") String type);

    @POST("doc/mdfusr")
    @FormUrlEncoded
    Observable<JsonObject> mdfusr(@Field("imgHead") String imgHead,@Field("name") String name);

    /**
     * Map form of mdfusr, for changing fields other than imgHead and name; the same null rules as
     * auth apply to the map.
     */
    @POST("doc/mdfusr")
    @FormUrlEncoded
    Observable<JsonObject> mdfusr(@FieldMap Map<String, String> map);

    @POST("doc/upduinfo")
    @FormUrlEncoded
    Observable<JsonObject> updateInfo(@Field("imgHead") String imgHead,@Field("name") String name);

    @POST("doc/mdfpasswd")
    @FormUrlEncoded
    Observable<JsonObject> mdfpasswd(@Field("passwd") String passwd,@Field("newPasswd") String newPasswd);

    @POST("doc/qryappstatus")
    Observable<JsonObject> qryAppStatus();

    @POST("doc/buyservice")
    @FormUrlEncoded
    Observable<JsonObject> buyService(@Field("id") String id,@Field("payType") String payType);

    @POST("doc/suggest")
    @FormUrlEncoded
    Observable<JsonObject> suggest(@Field("content") String content);

    @POST("doc/addfriend")
    @FormUrlEncoded
    Observable<JsonObject> addFriend(@Field("id") String id);

    @POST("doc/qryhthhry")
    @FormUrlEncoded
    Observable<JsonObject> qryhthhry(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount);

    @POST("doc/qryhealth")
    Observable<JsonObject> qryhealth();

    /**
     * Overload of qryhealth that narrows the query with parentId and healthId; the no-argument
     * version posts an empty body to the same path.
     */
    @POST("doc/qryhealth")
    @FormUrlEncoded
    Observable<JsonObject> qryhealth(@Field("parentId") String parentId ,@Field("healthId") String healthId );


    @POST("doc/qryhthdtl")
    @FormUrlEncoded
    Observable<JsonObject> qryhthdtl(@Field("historyId") String historyId);

    /**
     * Adds detailId to the historyId-only overload above, both posting to doc/qryhthdtl.
     */
    @POST("doc/qryhthdtl")
    @FormUrlEncoded
    Observable<JsonObject> qryhthdtl(@Field("historyId") String historyId, @Field("detailId") String detailId );

    @POST("doc/mdfhthdtl")
    @FormUrlEncoded
    Observable<JsonObject> mdfhthdtl(@Field("historyId") String historyId,@Field("detailId") String detailId,@Field("detailValue") String detailValue);

    @POST("doc/delhthhry")
    @FormUrlEncoded
    Observable<JsonObject> delhthhry(@Field("id") String id);

    @POST("doc/addhthhry")
    @FormUrlEncoded
    Observable<JsonObject> addhthhry(@Field("treatTime") String treatTime,@Field("hospital") String hospital,@Field("department") String department,@Field("departmentId") String departmentId,@Field("doctor") String doctor,@Field("diagnose") String diagnose);

    @POST("doc/mdfhealth")
    @FormUrlEncoded
    Observable<JsonObject> mdfhealth(@Field("parentId") String parentId,@Field("healthId") String healthId,@Field("healthValue") String healthValue);

    @POST("doc/addhomedoc")
    @FormUrlEncoded
    Observable<JsonObject> addhomedoc(@Field("id") String id);

    @POST("doc/delfriend")
    @FormUrlEncoded
    Observable<JsonObject> delfriend(@Field("id") String id);

    @POST("doc/qryreqfriend")
    @FormUrlEncoded
    Observable<JsonObject> qryReqFriend(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount);

    @POST("doc/delreqfriend")
    @FormUrlEncoded
    Observable<JsonObject> delReqFriend(@Field("id") String id);

    @POST("doc/qryfriend")
    @FormUrlEncoded
    Observable<JsonObject> qryfriend(@Field("pageIndex") String pageIndex,@Field("pageCount") String pageCount);

    @POST("im/sndposts")
    @FormUrlEncoded
    Observable<JsonObject> sndPosts(@Field("text") String text, @Field("imgUrl") String imgUrl);

    @POST("im/delposts")
    @FormUrlEncoded
    Observable<JsonObject> delPosts(@Field("postsId") String postsId);

    @POST("im/qryposts")
    @FormUrlEncoded
    Observable<JsonObject> qryPosts(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    /**
     * Same path as the paged qryPosts, but sends only postsId, so one post can be fetched instead
     * of a page.
     */
    @POST("im/qryposts")
    @FormUrlEncoded
    Observable<JsonObject> qryPosts(@Field("postsId") String postsId);

    @POST("im/qrycomt")
    @FormUrlEncoded
    Observable<JsonObject> qryComt(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    @POST("im/sndcomt")
    @FormUrlEncoded
    Observable<JsonObject> sndComt(@Field("postsId") String postsId, @Field("usrTo") String usrTo, @Field("text") String text);

    /**
     * Overload without usrTo, so the comment is sent with no target user field in the body.
     */
    @POST("im/sndcomt")
    @FormUrlEncoded
    Observable<JsonObject> sndComt(@Field("postsId") String postsId, @Field("text") String text);

    @FormUrlEncoded
    @POST("im/delcomt")
    Observable<JsonObject> delComt(@Field("commentId") String commentId);

    @POST("im/dotlike")
    @FormUrlEncoded
    Observable<JsonObject> dotLike(@Field("postsId") String postsId);

    @POST("im/notlike")
    @FormUrlEncoded
    Observable<JsonObject> notLike(@Field("postsId") String postsId);

    @POST("im/dotrept")
    @FormUrlEncoded
    Observable<JsonObject> dotRept(@Field("postsId") String postsId);

    @POST("im/notrept")
    @FormUrlEncoded
    Observable<JsonObject> notRept(@Field("postsId") String postsId);

    @POST("rc/gettoken")
    Observable<JsonObject> getToken();

    /**
     * The list argument is sent as usrList and the thumbnail as imgGroup, so form names differ
     * from the parameter names.
     */
    @POST("rc/addgroup")
    @FormUrlEncoded
    Observable<JsonObject> addGroup(@Field("usrList")String adminIdList,@Field("groupName") String groupName,@Field("imgGroup") String groupImgThumb);

    @POST("rc/refreshgroup")
    @FormUrlEncoded
    Observable<JsonObject> refreshgroup(@Field("groupId") String groupId,@Field("groupName") String groupName,@Field("imgGroup") String groupImgThumb);

    @POST("rc/joingroup")
    @FormUrlEncoded
    Observable<JsonObject> joingroup(@Field("usrList") String usrIdList,@Field("groupId") String groupId,@Field("groupName") String groupName);

    @POST("rc/quitgroup")
    @FormUrlEncoded
    Observable<JsonObject> quitgroup(@Field("groupId") String groupId);

    @POST("rc/dismissgroup")
    @FormUrlEncoded
    Observable<JsonObject> dismissgroup(@Field("groupId") String groupId);

    @POST("rc/qrygroup")
    @FormUrlEncoded
    Observable<JsonObject> qryGroup(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    /**
     * Returns a Call, so it can be executed synchronously where an Observable would not suit; the
     * usual single-use rule for Call applies.
     */
    @POST("rc/qrygroupusr")
    @FormUrlEncoded
    Call<JsonObject> qryGroupUsr(@Field("groupId") String groupId);

    /**
     * Sends the same three form fields as listconsult, only with the parameters in a different
     * order; callers of either must match the argument order of the method they use.
     */
    @FormUrlEncoded
    @POST("doc/listconsult")
    Observable<JsonObject> listConsult(@Field("type") String type, @Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    /**
     * Same fields as listnearbyd, with lon and lat first; mixing up the argument order of the two
     * methods would send paging values as coordinates.
     */
    @FormUrlEncoded
    @POST("doc/listnearbyd")
    Observable<JsonObject> listNearbyDoc(@Field("lon") String lon, @Field("lat") String lat, @Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    /**
     * Posts to doc/listhomed, a different path from listhomedoc above, though both take the same
     * paging fields.
     */
    @FormUrlEncoded
    @POST("doc/listhomed")
    Observable<JsonObject> listHomeDoc(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    @FormUrlEncoded
    @POST("doc/listorgd")
    Observable<JsonObject> listOrgDoc(@Field("id") String id, @Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    /**
     * Posts to doc/addhomed, not to doc/addhomedoc used by addhomedoc, with the same single id
     * field.
     */
    @FormUrlEncoded
    @POST("doc/addhomed")
    Observable<JsonObject> addHomeDoc(@Field("id") String id);

    @FormUrlEncoded
    @POST("doc/delpatient")
    Observable<JsonObject> delPatient(@Field("id") String id);

    @FormUrlEncoded
    @POST("doc/qrypatient")
    Observable<JsonObject> qryPatient(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);

    @FormUrlEncoded
    @POST("doc/qryconsulter")
    Observable<JsonObject> qryConsulter(@Field("pageIndex") String pageIndex, @Field("pageCount") String pageCount);
}
