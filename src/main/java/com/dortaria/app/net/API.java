/*
 * Holds the server hosts and the relative REST paths of the app. The hosts are read once from
 * system properties when the class loads, falling back to built-in defaults. Most path constants
 * start with "/" and are joined to HOST by getRequest, while the detail and upload constants are
 * already full URLs. getImgLoadUrl turns stored image paths into loadable URLs against IMG_HOST.
 */
package com.dortaria.app.net;

import android.text.TextUtils;

public class API {
    /**
     * Because HOST is static final, a change to the "app.host" property after this class has
     * loaded no longer affects it.
     */
    public static final String HOST = System.getProperty("app.host", "https://app.example");
    /**
     * Reads the same property key and default as HOST, so image URLs and request URLs share one
     * host.
     */
    public static final String IMG_HOST = System.getProperty("app.host", "https://app.example");

    /**
     * These read a separate property, "app.detail.host", and already carry their page path, so
     * they are used as they are. Passing them to getRequest would put HOST in front of a full URL.
     */
    public static final String HOST_FOOTBALL = System.getProperty("app.detail.host", "http://192.168.100.181:8080") + "/CompetitionDetails";
    public static final String HOST_BASKETBALL = System.getProperty("app.detail.host", "http://192.168.100.181:8080") + "/BasketballDetails";
    /**
     * Built from IMG_HOST at class load, so IMG_HOST has to be declared above it.
     */
    public static final String IMG_UPLOAD = IMG_HOST + "/rest/editor/upload";
    /*********首页******************************·**/
    public static final String DATA_HOME_FOOTBALL = "/rest/news/Football/FootballShData";//生活服务页面足球数据
    /**
     * Relative paths such as this one rely on their leading slash, since getRequest inserts none:
     * HOST plus "/rest/..." gives exactly one slash between host and path.
     */
    public static final String DATA_HOME_BASEKETBAL = "/rest/crawler/basketball/fmatchType";//生活服务页面篮球数据

    /***********数据中心**********************************/

    public static final String DATA_HOME_BASEKETBAL_SECOND_DATA = "/rest/crawler/basketball/sonType";
    public static final String DATA_HOME_BASEKETBAL_ACORE_DATA = "/rest/news/broadcast/scores";

    public static final String DATA_HOME_FOOTBAL_SECOND_DATA = "/rest/football/region";//主页足球第二级界面
    public static final String DATA_HOME_FOOTBALL_BD = "/rest/news/Football/beijingRace";//北单足球赛程

    public static final String DATA_HOME_FOOTBALL_JC = "/rest/news/Football/competitionLotteryScheduleFootba";//竞彩赛程
    public static final String DATA_HOME_FOOTBALL_ZC = "/rest/news/Football/theOutcomeColor";//足彩赛程
    public static final String DATA_HOME_FOOTBALL_HOST_TAB_DATA = "/rest/football/hotGaming";//足球
    public static final String DATA_HOME_FOOTBALL_OTHER_TAB_DATA = "/rest/football/EUGaming";//足球
    public static final String DATA_HOME_FOOTBALL_INTERNATION_TAB_DATA = "";//无国际比赛功能

    /******************直播***********************************************************/
    public static final String LIVE_TV_BASEKETBALL = "/rest/news/broadcast//basketballMatchInTimes";//即时比分
    public static final String LIVE_TV_BASEKETBALL_JC = "/rest/news/broadcast/competitionLotterySchedule";//竞彩赛程

    public static final String GET_NAV_TAB_DATA = "/rest/nav/info/queryTab";//底部导航
    public static final String GET_NAV_MANAGER = "/rest/version/infoApi/Version";//版本管理

    /**
     * Like the other relative paths, this is not a full URL and has to go through getRequest
     * before a request is made.
     */
    public static final String BANNER = "/rest/banner/info/queryBenner";//Banner
    public static final String AD_LIST = "/rest/news/operationApi/operationList";//广告位
    public static final String HOME_TAB_LIST = "/rest/contentmenu/infoApi/querymenu";//内容菜单
    public static final String HOME_LIKE = "/rest/news/infoApi/addFabulous";//点赞
    public static final String HOME_CANCEL_LIKE = "/rest/news/infoApi/deletFabulous";//取消点赞
    public static final String HOME_TAB_ITEM_FIRST = "/rest/news/infoApi/queryRecommend";//推荐列表数据
    public static final String HOME_HOST_LIST= "/rest/news/infoApi/queryPopular";//热点列表数据
    public static final String HOME_TAB_ITEM_DATA = "/rest/news/infoApi/querynew";//具体栏目列表数据

    public static final String HOME_DETAILS_MORE_LIST = "/rest/news/infoApi/queryMore";//详情更多接口
    public static final String HOME_DETAILS_READ_REWARD = "/rest/award/AwardRulesApi/reward";//阅读打赏

    public static final String HOME_NEWS_DETAILS = "/rest/news/infoApi/queryDetails";//新闻详情列表
    public static final String HOME_NEWS_SEARCH = "/rest/news/infoApi/querySearch";//搜索数据

    public static final String SHOP_TAB_LIST = "/rest/news/GoodsinfoApi/goodsNavigationBar";//商城品类大标签
    public static final String SHOP_DATA_ITEM_LIST = "/rest/news/GoodsinfoApi/goodsData";//商城列表数据
    public static final String SHOP_DATA_ITEM_DETAILS = "/rest/news/GoodsinfoApi/goodsParticulars";//商品详情
    public static final String GOODS_ITEM_COLOR_STABDARD = "/rest/news/GoodsinfoApi/label";//颜色标尺
    public static final String GOODS_ITEM_CHOOSE_COLOR_STABDARD = "/rest/news/GoodsinfoApi/colorAndSpecifications";//选择规格颜色
    public static final String GOODS_ITEM_FOLLOW = "/rest/members/infoApi/follow";//点击收藏
    public static final String SHOP_COMMIT_WAIT_ORDER = "/rest/goodsClassif/infoApi/increaseOrder";//购物订单生产
    public static final String ORDER_CONFIRM = "/rest/goodsClassif/infoApi/toBePaid";//订单确认
    public static final String ORDER_COMMMIT_PAY = "/rest/goodsClassif/infoApi/payment";//确认提交支付订单
    public static final String PAY = "/rest/money/payment/doPost";//支付
    public static final String PAY_ORDER_STATE = "/rest/money/payment/rotation";//获取支付的状态
    public static final String ORDER_NEW_NUMBER = "/rest/money/payment/updateOrderStatus";//获取最新订单数量

    public static final String TAKE_GOODS_LIST = "/rest/goodsClassif/infoApi/queryadds";//收件地址
    public static final String ADD_UPDATE_TAKE_GOODS_ADDRESS = "/rest/order/infoApi/updateMembersAddress";//修改收件地址
    public static final String AREA_LIST = "/rest/order/infoApi/getAreaInfo";//区域地址
    public static final String ADD_NEW_TAKE_GOODS_ADDRESS = "/rest/members/infoApi/insertMembersAddress";//增加收件地址

    /*******我的**************************************/
    public static final String LOGIN_GET_VERIFY_CODE = "/rest/members/infoApi/sendIdentifyingCode";//验证码
    public static final String LOGIN = "/rest/members/infoApi/login";//登录
    public static final String APP_UPDATE = "/rest/version/infoApi/queryEdition";//更新APD
    public static final String PERSONAL_MONEY = "/rest/members/infoApi/queryBalance";//收益我的钱包
    public static final String ORDER_LIST = "/rest/members/infoApi/orderList";//我的订单流水列表
    public static final String FEED_BACK = "/rest/member/feedbackInfo/save";//意见反馈
    public static final String PERSONAL_CANCEL_BANK_CARD = "/rest/members/infoApi/deleteMemberBankCard";//解除绑定银行卡
    public static final String PERSONAL_HEAD_CHANGE = "/rest/members/infoApi/updateMemberHead";//修改头像
    public static final String PERSONAL_NICKNAME_CHANGE = "/rest/members/infoApi/updateMemberName";//修改昵称
    public static final String PERSONAL_SEX_CHANGE = "/rest/members/infoApi/updateMemberSex";//修改性别
    public static final String PERSONAL_SIGN_CHANGE = "/rest/members/infoApi/updateMemberResume";//修改简介
    public static final String FOLLOW_LIST = "/rest/members/infoApi/goodsCollectionList";//收藏列表
    public static final String ORDER_DETAILS = "/rest/order/infoApi/getApiOrderInfoDetail";//订单详情接口
    public static final String ORDER_STATE_CONFIRM = "/rest/members/infoApi/confirm";//确认收货
    public static final String NOTIFY_LIST = "/rest/members/infoApi/noticeList";//消息通知列表
    public static final String PERSONAL_LIKE_LIST = "/rest/members/infoApi/fabulousList";//用户点赞列表接口
    public static final String PERSONAL_ADD_BANK_CARD = "/rest/members/infoApi/insertMemberBankCard";//添加银行卡
    public static final String PERSONAL_BANK_LIST = "/rest/members/infoApi/userMemberBankCard";//获取用户的银行列表



    //根据主机拼接请求地址
    public static String getRequest(String url) {
        // Plain concatenation with no check. A null argument yields HOST followed by "null", and a
        // path without a leading slash runs straight into the host name.
        return HOST + url;
    }

    /**
     * Returns "" for null or empty input. Input that already starts with "http" (which also
     * matches "https") comes back unchanged, and anything else is joined to IMG_HOST with a slash.
     */
    public static String getImgLoadUrl(String shortUrl) {
        String result = "";
        if (!TextUtils.isEmpty(shortUrl)) {
            if (shortUrl.startsWith("http")) {
                result = shortUrl;
            } else {
                // This branch adds the slash itself, so stored paths are expected without one:
                // "img/a.png" becomes IMG_HOST + "/img/a.png", while "/img/a.png" would give two
                // slashes.
                result = IMG_HOST + "/" + shortUrl;
            }
        }
        return result;
    }
}
