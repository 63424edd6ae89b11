/*
 * Creates payment handlers by reflection. Each createCommonPurchase overload builds a fully
 * qualified class name under com.braletor.bill., loads it with Class.forName, creates an instance
 * through its no-argument constructor and casts it to CommonPurchase. The int overload looks the
 * name up in sClassMap, while the string overload just prepends the package prefix to param. Any
 * failure is logged and yields null, so callers must check the result. The isJinke overloads test
 * a string channel key or an integer id against a fixed group and do not read either map; both
 * maps are filled once, when the class is initialized.
 */
package com.braletor.lib_billing.common;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonPurchaseFactory {
    /**
     * Channel keys used by mClassMap and the string isJinke; map lookup and string switch are both
     * case-sensitive, so a caller's key must match exactly.
     */
    private static final String CHANNEL_HAOYOUKUAIBAO = "haoyoukuaibao";
    private static final String CHANNEL_JINKE = "jinke";
    // TapTap
    private static final String CHANNEL_TAPTAP = "taptap";
    // 4399
    private static final String CHANNEL_4399 = "4399";
    // 腾讯
    private static final String CHANNEL_TENCENT = "tencent";
    // 华为
    private static final String CHANNEL_HUAWEI = "huawei";
    // 谷歌
    private static final String CHANNEL_GOOGLE = "google";
    private static final String CHANNEL_DANGLE = "dangle";
    private static final String CHANNEL_TANCHENG = "tancheng";
    // OPPO渠道
    private static final String CHANNEL_OPPO = "oppo";
    // 360渠道
    private static final String CHANNEL_360 = "360";
    // Vivo渠道
    private static final String CHANNEL_VIVO = "vivo";
    // 小米渠道
    private static final String CHANNEL_XIAOMI = "xiaomi";
    // lenovo渠道
    private static final String CHANNEL_LENOVO = "lenovo";
    // meizu支付
    private static final String CHANNEL_MEIZU = "meizu";
    //9you
    private static final String CHANNEL_UC9YOU = "uc";
    //乐嗨嗨
    private static final String CHANNEL_LEHIHI = "lehihi";
    //三星
    private static final String CHANNEL_SAMSUNG = "samsung";
    //久遥
    private static final String CHANNEL_JIUYAO = "jiuyao";
    //头条
    private static final String CHANNEL_TT = "tt";
    private static final String CHANNEL_YOUXIFAN = "youxifan";
    //果盘
    private static final String CHANNEL_GUOPAN = "guopan";
    // 支付实现类所在包名前缀
    private static final String COMMON = "com.braletor.bill.";

    /**
     * Maps channel keys to fully qualified class names; jinke, taptap and haoyoukuaibao all share
     * BlackPurchaseManager.
     */
    private static Map mClassMap=new HashMap<String,String>(){
        {
            put(CHANNEL_JINKE,"com.braletor.bill.BlackPurchaseManager");
            put(CHANNEL_TAPTAP,"com.braletor.bill.BlackPurchaseManager");
            put(CHANNEL_HAOYOUKUAIBAO,"com.braletor.bill.BlackPurchaseManager");
            put(CHANNEL_4399,"com.braletor.bill.M4399PurchaseManager");
            put(CHANNEL_TENCENT,"com.braletor.bill.TencentPurchaseManager");
            put(CHANNEL_HUAWEI,"com.braletor.bill.HuaweiPurchaseManager");
            put(CHANNEL_GOOGLE,"com.braletor.bill.GooglePurchaseManager");
            put(CHANNEL_TANCHENG,"com.braletor.bill.TanchengPurchaseManager");
            put(CHANNEL_OPPO,"com.braletor.bill.OppoPurchaseManager");
            put(CHANNEL_VIVO,"com.braletor.bill.VivoPurchaseManager");
            put(CHANNEL_XIAOMI,"com.braletor.bill.XiaomiPurchaseManager");
            put(CHANNEL_360,"com.braletor.bill.SDK360PurchaseManager");
            put(CHANNEL_LENOVO,"com.braletor.bill.LenovoPurchaseManager");
            put(CHANNEL_MEIZU,"com.braletor.bill.MeizuOnlinePurchaseManager");
            put(CHANNEL_UC9YOU,"com.braletor.bill.UcOnlinePurchaseManager");
            put(CHANNEL_SAMSUNG,"com.braletor.bill.SamsungOnlinePurchaseManager");
            put(CHANNEL_LEHIHI,"com.braletor.bill.LehihiPurchaseManager");
            put(CHANNEL_DANGLE,"com.braletor.bill.DangleOnlinePurchaseManager");
            put(CHANNEL_JIUYAO,"com.braletor.bill.JiuyaoPurchaseManager");
            put(CHANNEL_TT,"com.braletor.bill.TTOnlinePurchaseManager");
            put(CHANNEL_YOUXIFAN,"com.braletor.bill.YouxifanPurchaseManager");
            put(CHANNEL_GUOPAN,"com.braletor.bill.GuoPanPurchaseManager");
        }
    };
    /**
     * Maps integer ids to class names for the int overload of createCommonPurchase; several ids
     * share a class (47, 34 and 48 all give BlackPurchaseManager), and 13 and 77 have no
     * counterpart in mClassMap. It is declared as a raw Map, so get returns Object, which is why
     * the lookup below calls toString.
     */
    private static Map sClassMap=new HashMap<Integer,String>(){
        {
            put(13,"com.braletor.bill.XiaomiSinglePurchaseManager");
            put(47,"com.braletor.bill.BlackPurchaseManager");
            put(34,"com.braletor.bill.BlackPurchaseManager");
            put(48,"com.braletor.bill.BlackPurchaseManager");
            put(50,"com.braletor.bill.M4399PurchaseManager");
            put(62,"com.braletor.bill.TencentPurchaseManager");
            put(69,"com.braletor.bill.HuaweiPurchaseManager");
            put(5,"com.braletor.bill.GooglePurchaseManager");
            put(55,"com.braletor.bill.TanchengPurchaseManager");
            put(60,"com.braletor.bill.OppoPurchaseManager");
            put(59,"com.braletor.bill.VivoPurchaseManager");
            put(63,"com.braletor.bill.XiaomiPurchaseManager");
            put(61,"com.braletor.bill.SDK360PurchaseManager");
            put(70,"com.braletor.bill.LenovoPurchaseManager");
            put(72,"com.braletor.bill.MeizuOnlinePurchaseManager");
            put(73,"com.braletor.bill.UcOnlinePurchaseManager");
            put(81,"com.braletor.bill.LehihiPurchaseManager");
            put(71,"com.braletor.bill.SamsungOnlinePurchaseManager");
            put(82,"com.braletor.bill.DangleOnlinePurchaseManager");
            put(96,"com.braletor.bill.JiuyaoPurchaseManager");
            put(76,"com.braletor.bill.TTOnlinePurchaseManager");
            put(78,"com.braletor.bill.YouxifanPurchaseManager");
            put(109,"com.braletor.bill.GuoPanPurchaseManager");
            put(77,"com.braletor.bill.WifiPurchaseManager");
        }
    };
    /**
     * 创建支付工厂
     *
     * @param param 支付方式
     * @return 支付实体
     */
    public static CommonPurchase createCommonPurchase(String param) {
        LogUtils.d("CommonPurchaseFactory--createCommonPurchase");

        CommonPurchase commonPurchase = null;
        String className = null;
        try {
            // param is a simple class name, not a channel key. For example,
            // "GooglePurchaseManager" becomes "com.braletor.bill.GooglePurchaseManager".
            className = COMMON + param;
            if (!EmptyUtils.checkText(className)) {
                // A null param becomes "com.braletor.bill.null" by string concatenation, so
                // forName throws ClassNotFoundException here and the method returns null.
                Class target = Class.forName(className);
                // newInstance needs an accessible no-argument constructor; a loaded class that is
                // not a CommonPurchase fails this cast with ClassCastException, which the catch
                // also handles.
                commonPurchase = (CommonPurchase) target.newInstance();
            }
        } catch (Exception e) {
            // Every failure, whether reflective or from the cast, ends here and leaves
            // commonPurchase null; only the cause goes to the log, with the full stack trace
            // printed after it.
            LogUtils.d("CommonPurchaseFactory--createCommonPurchase error : " + e.getCause());
            e.printStackTrace();
        }

        return commonPurchase;
    }
    public static CommonPurchase createCommonPurchase(int param) {
        LogUtils.d("CommonPurchaseFactory--createCommonPurchase");

        CommonPurchase commonPurchase = null;
        String className = null;
        try {
            // An id missing from sClassMap makes get return null, so toString throws
            // NullPointerException, which is caught below; for example 5 yields a
            // GooglePurchaseManager, while 1 yields null.
            className = sClassMap.get(param).toString();
            if (!EmptyUtils.checkText(className)) {
                Class target = Class.forName(className);
                commonPurchase = (CommonPurchase) target.newInstance();
            }
        } catch (Exception e) {
            LogUtils.d("CommonPurchaseFactory--createCommonPurchase error : " + e.getCause());
            e.printStackTrace();
        }

        return commonPurchase;
    }
    /**
     * 判断渠道是否属于指定的渠道集合
     *
     * @param channel 渠道
     * @return 是否属于该集合
     */
    public static boolean isJinke(String channel) {
        LogUtils.d("CommonPurchaseFactory--isJinke");
        // A null channel throws NullPointerException from the string switch, and no catch
        // surrounds it; only jinke, taptap, haoyoukuaibao and google return true, and the first
        // three map to BlackPurchaseManager in mClassMap.
        switch (channel) {
            case CHANNEL_JINKE:
            case CHANNEL_TAPTAP:
            case CHANNEL_HAOYOUKUAIBAO:
            case CHANNEL_GOOGLE:
                return true;
            default:
                return false;
        }
    }
    /**
     * 判断渠道是否属于指定的渠道集合
     *
     * @param channel 渠道
     * @return 是否属于该集合
     */
    public static boolean isJinke(int channel) {
        LogUtils.d("CommonPurchaseFactory--isJinke");
        // Returns true for 47, 34 and 48 (BlackPurchaseManager in sClassMap), 5
        // (GooglePurchaseManager) and 13 (XiaomiSinglePurchaseManager); any other id, including 0
        // or a negative value, returns false.
        switch (channel) {
            case 47:
            case 34:
            case 48:
            case 5:
            case 13:
                return true;
            default:
                return false;
        }
    }
}
