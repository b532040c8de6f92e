/*
 * Collects the app's shared constants in one class: the server base address, key strings for
 * passed or stored values, image address prefixes and suffixes, integer request and result codes,
 * and relative endpoint paths. ResultService reads SERVICE as the Retrofit base URL, and each path
 * such as "doc/login" is resolved against it. Reading SERVICE or CrashLogDir initializes the
 * class, which evaluates both. The plain literal constants are compile-time constants, so reading
 * them does not initialize the class.
 */
package com.torletia.mryd.retrofit;

import android.os.Environment;

public class Constants {
    /**
     * network service; the system property mryd.service points the app at another one
     */
    public static final String SERVICE     = System.getProperty("mryd.service", "http://203.0.113.10/mry/");
    /**
     * component parameter
     */
    public static final String VERN        = "Api-Vern:1.0";                                                           //接口版本号
    public static final String TASK        = "task";                                                                    //进度条长度
    public static final String HINT        = "hint";                                                                    //提示信息
    public static final String ISNULL      = "isNull";                                                                  //判断是否为空
    public static final String RESULT_DATA = "result_data";                                                             //传递数据
    public static final String TITLE       = "title";
    public static final String CONTENT     = "content";
    public static final String REAL_CONTENT= "realContent";
    /**
     * Each prefix ends with a slash, so a bare image name can be appended directly, as in
     * IMAGE_HEADER + "a.png".
     */
    public static final String IMAGE_HEADER = "http://img-host.example/";
    public static final String IMAGE_HEADER2 ="res://com.torletia.mry/";
    public static final String IMAGE_HEADER3 = "file://com.torletia.mry/";
    /**
     * The suffixes are named out of numeric order: IMAGE_FOOT2 holds 120, IMAGE_FOOT 240 and
     * IMAGE_FOOT3 800. Pick one by its value, not by the digit in its name.
     */
    public static final String IMAGE_FOOT2 = "@120w";
    public static final String IMAGE_FOOT = "@240w";
    public static final String IMAGE_FOOT3 = "@800w";
    public static final String DATA = "_data";
    public static final String ASPECT_RATIO = "aspectRatio";
    /**
     * Request codes are plain ints written in hexadecimal. Several values below are reused, as
     * noted where they occur.
     */
    public static final int REQ_DRI_PAS = 0x00000001;
    /**
     * Equal to REQ_DRI_PAS (both 1), so code comparing a returned request code cannot tell them
     * apart.
     */
    public static final int REQ_ALBUM = 0x00000001;
    /**
     * Shares the value 2 with CERTIFI_REQUEST_CODE.
     */
    public static final int REQ_CARMER = 0x00000002;
    public static final int REQ_CROP = 0x00000003;
    public static final String IMGPATH = "_imgPath";
    public static final String TASK_SP = "TASK_SP";
    /**
     * Despite the RESULT prefix, its value is the key text requestCode.
     */
    public static final String RESULT_CODE = "requestCode";
    public static final String ID = "id";
    public static final int TIMER_NUM = 240;
    public static final int REQUEST_CODE = 0x00000020;
    /**
     * RESULT_1 through RESULT_7 run from 0 to 6, one apart.
     */
    public static final int RESULT_1 = 0;
    /**
     * The CERTIFI codes are the distinct bits 2, 4, 8 and 16, so each differs from the others.
     */
    public static final int CERTIFI_REQUEST_CODE = 0x00000002;
    public static final int CERTIFI_REQUEST_CODE1 = 0x00000004;
    public static final int CERTIFI_REQUEST_CODE2 = 0x00000008;
    public static final int CERTIFI_REQUEST_CODE3 = 0x00000010;
    /**
     * Same value, 0x20, as REQUEST_CODE.
     */
    public static final int HOME_REQUEST_CODE = 0x00000020;
    /**
     * REQUEST_CODE1 to REQUEST_CODE3 continue the bit sequence at 64, 128 and 256.
     * RESULT_ADD_CARD_CODE reuses 64 and RESULT_SELECT_CARD_CODE reuses 128.
     */
    public static final int REQUEST_CODE1 = 0x00000040;
    public static final int REQUEST_CODE2 = 0x00000080;
    public static final int REQUEST_CODE3 = 0x00000100;
    /**
     * Equal to REQUEST_CODE2, 0x80.
     */
    public static final int RESULT_SELECT_CARD_CODE = 0x00000080;
    public static final int RESULT_2 = 1;
    public static final int RESULT_3 = 2;
    public static final int RESULT_4 = 3;
    public static final int RESULT_5 = 4;
    public static final int RESULT_6 = 5;
    public static final int RESULT_7 = 6;
    /**
     * Equal to REQUEST_CODE1, 0x40.
     */
    public static final int RESULT_ADD_CARD_CODE = 0x00000040;
    public static final String FILED = "操作失败！";
    /**
     * Paths carry no leading slash, so Retrofit resolves them under the base URL's own path. A
     * leading slash would resolve from the host root and drop that path segment.
     */
    public static final String USER_TASK            = "user/task";                                                      //进度
    public static final String USER_PROFILE         = "user/profile";                                                   //用户消息
    public static final String USER_PROFILE_UPDATE  = "user/profile/update";                                            //更新用户用户消息
    public static final String USER_INVITE          = "user/invite";                                                    // 邀请

    public static final String TASK_LIST               = "task/list";                                                   // 导师任务
    public static final String TASK_PUSH               = "task/push";                                                   // 导师推送任务配置
    public static final String USER_PROFILE_UPDATE_USERFACE = "user/profile/update/userface";                           // 更改头像地址

    /**
     * Built once when the class initializes, from the external storage root, a crashLog folder and
     * a name taken from the current time in milliseconds. Every use within one process therefore
     * gets the same path. Despite the name, it ends in .txt and names a file, not a directory.
     */
    public static final String CrashLogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crashLog/" + System.currentTimeMillis()
                                                    + ".txt";
    public static final String QRYSTATUS = "ord/qrystatus";
    public static final String    AJAX_VCODE=    "ajax/vcode";                                                    /******验证码*************/
    public static final String    AJAX_LOC=      "ajax/loc";
    public static final String    AJAX_OSS=      "ajax/oss";

    /**
     * From here to the end, the doc/ entries are mixed with im/, rc/, msg/, ali/ and usr/ paths,
     * so a constant's name alone does not show its prefix.
     */
    public static final String    REG=       "doc/reg";                                                          /******注册***********/
    public static final String    LOGIN   =           "doc/login";                                                  /***********登录***********/
    public static final String    FGTPASSWD=         "doc/fgtpasswd";                                                  /*********忘记密码********/
    public static final String    QRYUSR  =           "doc/qryusr";/*****一个个人用户信息以及他的问题**********/
    public static final String    QRYD    =           "doc/qryd";/********询问人id获取个人详情***********/
    public static final String    QRYOTHUSR =         "doc/qryothusr";/*************获取其他病人信息************/
    public static final String    QRYHEALTH =         "doc/qryhealth";/**********独享的健康百科************/
    public static final String    QRYIMGTURN=         "doc/qryimgturn";/**********获取图片推荐的信息地址************/
    public static final String    LOGINOUT=           "doc/logout";/***********登出*****************/
    public static final String   QRYCONSULTER=       "doc/qryconsulter"; /********main页面中拿取关注用户接口**********/
    public static final String   QRYAPPSLIDE =       "doc/qryappslide";  /************拿取app滑动界面图片Url**************/
    public static final String   QRYAPPSTATUS=       "doc/qryappstatus";  /***********更新app*******************/
    public static final String    QRYHTHDTL=          "doc/qryhthdtl";                                          /***8.1获取用户健康档案************/
    public static final String    MDFHEALTH =         "doc/mdfhealth";                                           /***8.2更改用户健康档案************/
    public static final String    QRYHTHHRY =         "doc/qryhthhry";                                            /*******8.3获取用户健康历史***********/
    public static final String    WITHDRAW =          "doc/withdraw";                                              /*********提现申请***********/
    public static final String    QRYBANKCARD=        "doc/qrybankcard";                                            /********账户绑定*********/
    public static final String    ADDBANKCARD=        "doc/addbankcard";                                            /*********添加银行卡*********/
    public static final String    DELBANKCARD=        "doc/delbankcard";                                            /********删除银行卡**********/
    public static final String    QRYACCFLOW=         "doc/qryaccflow";                                             /********账户明细**********/
    public static final String    QRYACCOUNT=         "doc/qryacc";                                                 /********账户信息**********/
    public static final String REQFRIEND          = "doc/reqfriend";                                               /******添加好友请求******************/
    public static final String ADDFRIEND          = "doc/addfriend";                                               /******确认好友关系*****/
    public static final String DELPATIENT         = "doc/delpatient";                                               /******删除病人*****************/
    public static final String QRYPATIENT         = "doc/qrypatient";
    public static final String DELFRIEND          = "doc/delfriend";                                               /******删除好友*****************/
    public static final String QRYREQFRIEND       = "doc/qryreqfriend";                                            /**获得自己增加的好友的请求 （对方关系已经中断）**/
    public static final String DELREQFRIEND       = "doc/delreqfriend";                                            /**删除增加好友的信息****/
    public static final String DELCONSULTER       = "doc/delconsulter";                                            /*****删除我关注的人*****/
    public static final String ADDHOMEDDOC        = "doc/addhomedoc";                                              /*****获取与我关联的医生*****/
    public static final String LISTCONSULT        = "doc/listconsult";                                             /*****获取我关联的病人*****/
    public static final String DELMSG             = "doc/delmsg";                                                  /*******删除未接受的消息*****/
    public static final String  QRYMSG            =   "doc/qrymsg";                                               /*******提到医生后使用的消息列表**********/
    public static final String  LISTNEARBYD       =   "doc/listnearbyd";                                           /******获取附近的其他医生*******/
    public static final String  LISTORGD         =    "doc/listorgd";                                              /*****获取机构医生（未关联用户）****/
    public static final String  ADDHOMED          =   "doc/addhomed";                                              /*****添加自己的主治医生*******/
    public static final String  LISTHOMEDOC       =   "doc/listhomedoc";                                           /******询问人获取自己的主治医生****/
    public static final String  LISTHOMED         =   "doc/listhomed";                                               /*****医生获取关联自己的病人（可被添加）******/
    public static final String  UPLOC             =   "doc/uploc";                                                     /******更新位置*********/
    public static final String  UPDUINFO          =   "doc/upduinfo";
    public static final String  IMON              =   "doc/imon";
    public static final String  QRYIMON           =    "doc/qryimon";                                                  /****拉去医生的图文问诊设置值****/
    public static final String  AUTH               =   "doc/auth";                                                       /*****医生认证****/
    public static final String  MDFMOBILE          =   "doc/mdfmobile";                                                    /******更换手机号********/
    public static final String  SUGGEST            =   "doc/suggest";                                                    /*****意见建议******/
    public static final String  MDFPASSWD          =   "doc/mdfpasswd";                                                  /*****修改密码******/
    /**
     * Sits among the doc/ paths but uses the im/ prefix, as DELPOSTS and DOTREPT below also do.
     */
    public static final String  DELCOMT           =    "im/delcomt";                                              /******删除评论*******/
    public static final String  QRYSKILL           =   "doc/qryskill";
    public static final String  MDFHTHDTL          =   "doc/mdfhthdtl";
    public static final String  ADDHTHHRY         =    "doc/addhthhry";                                                /**********病历上传*******/
    public static final String  DELHTHHRY         =    "doc/delhthhry";                                                    /********删除病历上传**********/
    public static final String  MDFUSR            =     "doc/mdfusr";                                                    /*******修改用户信息********************/
    public static final String  QRYINVITOR       =       "doc/qryinvitor";                                            /*********获取邀请人微信号********************/
    public static final String  DELPOSTS          =     "im/delposts";                                               /*********删除微话题********************/
    public static final String  DOTREPT          =    "im/dotrept";                                                 /*********举报********************/
    /**
     * GETTOKEN and the other rc/ paths form one prefix group. REGVCODE, DRAWVCODE and MDFVCODE
     * form the msg/ group.
     */
    public static final String GETTOKEN="rc/gettoken"; //获取token
    public static final String REGVCODE="msg/regvcode"; //发送注册验证码
    public static final String ADDGROUP="rc/addgroup";
    public static final String JOINGROUP="rc/joingroup"; // 加入群组
    public static final String REFRESHGROUP="rc/refreshgroup"; // 刷新群组
    public static final String QUITGROUP="rc/quitgroup"; //退出群组
    public static final String DISMISSGROUP="rc/dismissgroup"; // 解散群组
    public static final String GETOSSTOKEN="ali/getosstoken"; //获取OSS临时身份
    public static final String NOTLIKE="im/notlike"; // 未赞
    public static final String DOTLIKE="im/dotlike"; // 取赞
    public static final String NOTREPT="im/notrept"; // 未举报
    public static final String  QRYGROUPUSR="rc/qrygroupusr"; // 群组成员查询
    /**
     * QRYPOSTS, QRYCOMT, SNDPOSTS and SNDCOMT carry the same im/ prefix as DELPOSTS and DELCOMT.
     */
    public static final String QRYPOSTS="im/qryposts";
    public static final String QRYCOMT="im/qrycomt";
    public static final String SNDPOSTS="im/sndposts";
    public static final String SNDCOMT="im/sndcomt";
    public static final String RECHARGE="doc/recharge";
    /**
     * The only path under usr/, which is a separate prefix from the user/ paths at the top.
     */
    public static final String QRYORGCHILD="usr/qryorgchild";
    public static final String LISTCONSULTTYPE="doc/listconsulttype";  //获取问诊类型
    public static final String DRAWVCODE="msg/drawvcode";      /*******申请提现时候需要发送信息的接口*******/
    public static final String QRYGROUP="rc/qrygroup";   // 群推区域查询
    public static final String HASSERVICE="doc/hasservice";
    public static final String QRYFRIEND="doc/qryfriend";
    public static final String BUYSERVICE="doc/buyservice";
    public static final String MDFVCODE = "msg/mdfvcode"; //发送改密码验证码
}
