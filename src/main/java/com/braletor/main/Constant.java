/*
 * Holds shared constants: ad status and ad type strings, exit-window flags, two separate sets of
 * result codes, bridge message names for Cocos and Unity, request field keys, a config URL and
 * integer event ids. Nested interfaces group related values, and their fields are implicitly
 * public static final. Most values are Strings meant to be compared with equals, not ints.
 */
package com.braletor.main;

public class Constant {
    public static final String CHINNEL_ID = "YOUR_CHANNEL_ID";
    public static final String PLCAEMENT_ID = "YOUR_PLACEMENT_ID";
    public static final String AD_STATUS = "adStatus";//广告状态
    public static final String AD_SHOW_COMPLETE = "adShowCmplete";//视频广告播放完成
    public static final String AD_CLICK = "adClick";//广告被点击了
    public static final String AD_CLOSE = "adClose";//广告关闭了
    public static final String AD_FETCH_SUCCESS = "adFetchSuccess";//广告加载成功
    public static final String AD_FETCH_FAIL = "adFetchFail";//广告加载失败
    public static final String AD_SHOW_SUCCESS = "adShowSuccess";//广告显示成功
    public static final String AD_SHOW_FAIL = "adShowFail";//广告显示失败
    public static final String AD_SHOW_FINISH = "adShowFinish";//广告专场动画完成
    /**
     * Ad kinds are lowercase with underscores, unlike the camelCase status values above.
     */
    public static final String AD_BANNER = "banner";
    public static final String AD_VIDEO = "video";
    public static final String AD_INTERSTITIAL = "interstitial";
    public static final String AD_FULL_SCREEN = "full_screen";
    public static final String AD_START_SCREEN = "start_screen";

    public static final String BLACK_PURCHASE_MANAGER = "BlackPurchaseManager";
    //无退出窗口
    public static final String NO_EXIT_WINDOW = "0";
    //有退出窗口
    public static final String HAS_EXIT_WINDOW = "1";
    //是否有退出窗口 0：无退出窗口；1：有退出窗口
    public static final String IS_EXIT_WINDOW = "isExitWindow";

    /**
     * Five distinct codes from 1 to 5. They don't match PAY below: 1 means SUCCESS here but FAIL
     * in PAY.
     */
    public static final int SUCCESS = 1;
    public static final int PAYING = 2;
    public static final int FAIL = 3;
    public static final int CANCEL = 4;
    public static final int ERROR = 5;

    //SP存放的数据
    public static String SP = "UserCenterShare";
    //获取当前好友
    public static final String GET_FRIENDS_LIST = "getFriendsList";
    //单机 1 联网 2
    public static final String GAME_TYPE_SINGLE = "1";
    public static final String GAME_TYPE_NET = "2";
    //返回登入成功的消息的Key
    public static final String LOGIN_SUCCESS_RETURN = "loginSuccessReturn";

    //通用第三方登入接口
    public static final int COMMON_THIRD_ACCOUNT_TYPE = 11;

    /**
     * Cocos messages use snake_case and Unity messages use camelCase. COCOS_PAYING and
     * UNITY_PAYING are both "paying", so that value alone doesn't show which set it came from.
     */
    public static final String COCOS_LOADER_SUCCESS = "loader_success";
    public static final String COCOS_LOADER_FAIL = "loader_fail";
    public static final String COCOS_LOGIN_SUCCESS = "login_success";
    public static final String COCOS_LOGIN_ERROR = "login_error";
    public static final String COCOS_PAYING = "paying";
    public static final String COCOS_PAY_SUCCESS = "pay_success";
    public static final String COCOS_PAY_FAIL = "pay_fail";
    public static final String COCOS_PAY_CANCEL = "pay_cancel";
    public static final String COCOS_LOGOUT_SUCCESS = "logout_success";

    public static final String UNITY_PARAM = "JKSdk";
    public static final String UNITY_LOADER_SUCCESS = "loaderSuccess";
    public static final String UNITY_LOADER_FAIL = "loaderFail";
    public static final String UNITY_LOGIN_SUCCESS = "loginSuccess";
    public static final String UNITY_LOGIN_ERROR = "loginError";
    public static final String UNITY_PAYING = "paying";
    public static final String UNITY_PAY_SUCCESS = "paySuccess";
    public static final String UNITY_PAY_FAIL = "payFail";
    public static final String UNITY_PAY_CANCEL = "payCancel";
    public static final String UNITY_LOGOUT_SUCCESS = "logoutSuccess";
    public static final String UNITY_PUSH_TOKEN = "pushToken";//推送token，注册成功时返回
    public static final String UNITY_PUSH_ERROR_MSG = "pushErrorMsg";//推送出错时返回
    public static final String UNITY_PUSH_MSG = "pushMsg";//推送信息
    public static final String UNITY_LOCATION_MSG = "locationMsg";//定位信息
    public static final String UNITY_GET_CAPTURE = "getCapture";//截屏
    public static final String UNITY_GYROSCOPE_MSG = "gyroscopeMsg";//陀螺仪返回
    public static final String UNITY_GRAVITY_MSG = "gravityMsg";//重力感应返回
    public static final String UNITY_SHARE_SUCCESS = "shareSuccess";
    public static final String UNITY_SHARE_CANCEL = "shareCancel";
    public static final String UNITY_SHARE_ERROR = "shareError";


    /**
     * GAME_CONFIG_DATA is a compile-time concatenation with BASE_HOST, so changing BASE_HOST
     * changes it too. POST names the HTTP method.
     */
    public interface URL {
        String BASE_HOST = "https://api.sdk-host.example";//线上地址
        String GAME_CONFIG_DATA = BASE_HOST + "/v1/commonServer/getConfigData";//游戏配置地址
        String POST = "POST";
    }

    /**
     * Request and response key names. Some are near-duplicates with different spellings:
     * ORDER_INFO is "orderInfo" while ORDER_INFO1 is "order_info", and EXT_PARAMS differs from
     * EXTRA_PARAMS. Pick the exact key each side uses.
     */
    public interface FIELD {
        String RESULT = "result";
        String CODE = "code";
        String APP_ID = "app_id";
        String ACCOUNT_TYPE = "account_type";//账号类型
        String ACCOUNT_NAME = "account_name";
        String PLATFORM_ID = "platform_id";
        String ACCESS_TOKEN = "access_token";
        String SIGN_TYPE = "sign_type";
        String SIGN_STR = "sign_str";
        String EXTRA_STR = "extra_str";
        String OPEN_ID = "open_id";
        String EXTRA_PARAMS = "extra_params";
        String SERVER_ID = "server_id";
        String MODE = "mode";//模式
        String JK_ORDER_ID = "jk_order_id";
        String CP_ORDER_ID = "cp_order_id";
        String IAP_ID = "iap_id";
        String GOODS_NAME = "goods_name";
        String ORDER_INFO = "orderInfo";
        String ORDER_INFO1 = "order_info";
        String SVIP_REMAIN = "svip_remain";
        String VIP_TYPE = "vip_type";
        String VIP_LEVEL = "vip_level";//vip等级
        String VIP_REMAIN = "vip_remain";
        String REAL_CURRENCY_TYPE = "real_currency_type";
        String REAL_CURRENCY_AMOUNT = "real_currency_amount";
        String THIRD_LOGIN_MESSAGE = "third_login_message";
        String CURRENCY_BALANCE_INFO = "currency_balance_info";
        String HISTORY_RECHARGE = "history_recharge";
        String ROLE_INFO = "roleInfo";
        String ROLE_ID = "role_id";
        String ROLE_NAME = "role_name";
        String ROLE_LEVEL = "role_level";
        String ROLE_CREATE_TIME = "role_create_time";
        String PARTY_ID = "party_id";
        String TOKEN = "token";
        String EXT_PARAMS = "extParams";//购买物品需要传递的参数
        String TASK_ID = "task_id";//    String    任务id
        String TASK_NAME = "task_name";//String    任务名称
        String TASK_TYPE = "task_type";//String    任务类型
        String TASK_STATUS = "task_status";//String    任务状态
        String TASK_USED_TIME = "task_used_time";//String    任务用时
        String STEP_ID = "step_id";//String    副本id
        String STEP_NAME = "step_name";//String    副本名称
        String STEP_USED_TIME = "step_used_time";//String    副本用时


        String H5_GAME_URL = "h5_game_url";//游戏地址字段
    }

    /**
     * Four distinct pay outcomes, where SUCCESS is 0 rather than the top-level 1. Only FAIL is
     * positive, and CANCEL and PROCESSING are negative.
     */
    public interface PAY {
        int SUCCESS = 0;
        int FAIL = 1;
        int CANCEL = -1;
        int PROCESSING = -2;
    }

    /**
     * Every id in this group is distinct, so a switch over them has no overlapping cases.
     */
    public interface EVENTID {
        int THIRD_LOGIN = 1100;
        int THIRD_PAY_SIGN = 1101;
        int THIRD_PAY_VERIFY_ORDER = 1102;
        int THIRD_PAY_RE_VERIFY_ORDER = 1103;
        int THIRD_QUERY_ORDER = 1104;
        int THIRD_LOGIN_SUCCESS = 1105;
        int THIRD_CREATE_ORDER_SUCCESS = 1106;
        int THIRD_GET_SIGN_SUCCESS = 1107;//获取签名成功
        int ROLE_REGISTER = 112;//角色创建
        int ROLE_LOGIN = 113;//角色登入
        int STEP_START = 134;//副本开始
        int STEP_END = 135;//副本结束
        int TASK_START = 136;//任务开始
        int TASK_PROCESSING = 137;//任务中
        int TASK_FINISH = 138;//任务完成



        int EXTRA_INITIALIZATION = 1011;//预留初始化
        int GAME_ROLE_INFO = 1012;//游戏创建角色信息

        int GENERAL_PARAMETERS = 1014;//通用参数回调
        int CAPTURE_SCREEN = 1015;//截屏
        /**
         * The only negative id in this group.
         */
        int CAPTURE_SCREEN_ID = -5000;//截屏ID
    }

}
