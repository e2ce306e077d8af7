/*
 * Defines the fixed string keys that name app screens, scenes and user actions, grouped loosely by
 * feature: home and news, government info, tip-offs (broke), circles, live and video, startup and
 * login, campaigns and shopping, wallet and rewards, and the large practice/volunteer section.
 * Nothing is computed here. Each constant is a compile-time String, so Java inlines the literal
 * into every class that references it, and changing a value means rebuilding those classes.
 */
package com.elledor.webtv.commonlib.utils.action;

/**
 * @description 行为统计常量类
 */
public class ActionConstant {
    /**
     * The Chinese note after each constant names the screen or action it stands for. The string
     * value, not the constant name, is what other code compares, and String comparison is exact
     * and case-sensitive. Several values differ from their constant names in spelling or case, so
     * refer to the constant rather than retyping the text.
     */
    public static final String HOME = "home";//首页
    public static final String SEARCH = "search";//搜索
    public static final String NEWS = "news";//新闻列表
    public static final String NEWS_DETAIL = "newsDetail";//新闻详情
    /**
     * Pinned, recommended and pinned-recommended news are three separate values; the last is its
     * own key, not a combination of the two before it.
     */
    public static final String TOP_NEWS = "topNews";//置顶新闻
    public static final String RECOMMEND_NEWS = "recommendNews";//推荐新闻
    public static final String TOP_RECOMMEND_NEWS = "topRecommendNews";//置顶推荐新闻
    public static final String ADV = "adv";//广告
    public static final String INFORMATION = "information";//政务
    /**
     * The broke keys cover the tip-off feature; BROKE_ADD, BROKE_DETAIL and BROKE_HOME further
     * down belong to the same group.
     */
    public static final String BROKE_MINE = "brokeMine";//我的爆料
    public static final String BROKE_MY_CONCERN = "brokeMyConcern";//我的关注
    public static final String COLLECT = "collect";//收藏
    public static final String SETTING = "setting";//设置
    /**
     * The circle keys separate the circle home, the user's own circle, fans, detail, other users,
     * topics and posting, each with its own value.
     */
    public static final String CIRCLE_HOME = "circleHome";//圈子首页
    public static final String CIRCLE_USER = "circleUser";//用户圈子
    public static final String CIRCLE_FANS = "circleFans";//粉丝
    public static final String TOWN_DETAIL = "townDetail";//所有乡镇详情
    /**
     * Government detail and the teletext (图文政务) detail and list are separate keys.
     */
    public static final String GOV_DETAIL = "govDetail";//政务详情
    public static final String TELETEXT_DETAIL = "teletextDetail";//图文政务
    public static final String TELETEXT_LIST = "teletextList";//图文政务列表
    public static final String CIRCLE_DETAIL = "circleDetail";//圈子详情
    public static final String BROKE_ADD = "brokeAdd";//爆料
    public static final String CIRCLE_OTHER_USER = "circleOtherUser";//圈子其他用户
    public static final String CIRCLE_TOPIC = "circleTopic";//圈子主题
    public static final String CIRCLE_ADD = "circleAdd";//发布动态
    public static final String BROKE_DETAIL = "brokeDetail";//爆料详情
    public static final String LIVE_LIST = "liveList";//直播列表
    public static final String SHARE = "share";//分享
    /**
     * These two values are all lower case, unlike the camelCase used by most keys, so a
     * camel-cased string will not match them.
     */
    public static final String SMALL_VIDEO = "smallvideo";//小视频
    public static final String INTERACTIVE_LIVE = "interactivelive";//互动直播
    public static final String MIX_LIVE = "mixLive";//混流直播
    public static final String SECTIONS = "sections";//栏目
    public static final String PLAYER_DETAIL = "playerDetail";//直播选手详情
    public static final String GOOD_LIFE = "goodLife";//好食光
    public static final String GOOD_LIFE_DETAIL = "goodLifeDetail";//好食光详情
    /**
     * First launch and ordinary launch are separate keys; STARTUP_PAGE further down is another
     * value again.
     */
    public static final String FIRST_START = "firstStart";//首次启动详情
    public static final String START_UP = "startUp";//启动详情
    public static final String SHARE_QR_CODE = "shareQRcode";//分享二维码
    public static final String UPDATE = "update";//升级
    public static final String NO_UPDATE = "noUpdate";//无升级
    public static final String PHONE_LOGIN = "phoneLogin";//手机登录
    /**
     * This value starts with a capital letter, unlike the other login and register values.
     */
    public static final String SIGNIN = "Signin";//登录
    public static final String ACCOUNT_LOGIN = "accountLogin";//帐号登录
    public static final String REGISTER = "register";//注册
    public static final String AD4 = "ad4";//广告4广告
    /**
     * This is the only value here that uses an underscore; the plain ad-4 key has no click prefix.
     */
    public static final String CLICK_AD4 = "click_ad4";//点击广告4
    public static final String EDIT_USER_INFO = "editUserInfo";//编辑用户信息
    /**
     * A browsed scene and a browsed page are recorded under different keys.
     */
    public static final String FLOW_SCENE = "flowScene";//浏览场景
    public static final String VISIT_PAGE = "visitPage";//浏览页面
    public static final String DANG_SHI_STUDY = "dangShiStudy";//党史学习
    public static final String WATCH_AUDIO = "watchAudio";//视听党史
    public static final String STARTUP_PAGE = "startupPage";//启动页
    public static final String LOTTERY = "lottery";//抽奖
    public static final String BUY_GOODS = "buyGoods";//购买商品
    public static final String GOODS_DETAIL = "goodsDetail";//商品详情
    public static final String GOODS_SPECIAL = "goodsSpecial";//商品专题
    public static final String TELETEXT_SPECIAL = "speciaDetail";//图文专题
    public static final String USER_CENTER = "userCenter";//用户中心
    /**
     * The activity keys cover collected and signed-up activities, the activity list and detail,
     * and the vote and stamp-collecting variants.
     */
    public static final String MY_COLLECTION_ACTIVITY = "myCollectionActivity";//我的收藏
    public static final String MY_SIGN_UP_ACTIVITY = "mySignUpActivity";//我的报名
    public static final String ACTIVITY_LIST = "activityList";//活动列表
    public static final String ACTIVITY_DETAIL = "activityDetail";//活动详情
    public static final String ACTIVITY_VOTE = "activityVote";//投票活动
    public static final String SIGN_ACTIVITY = "signActivity";//集章活动
    /**
     * Coupon, wallet, withdrawal, gold exchange, invitation code, sign-in and lucky-wheel keys
     * make up the rewards group.
     */
    public static final String FIND_COUPON = "findCoupon";//找券
    public static final String WALLET_HOME = "wallerHome";//钱包
    public static final String PUTFORWARD = "putforward";//提现
    public static final String EXCHANGE_GOLD = "exchangeGold";//兑换金币
    public static final String COMMIT_INVITATION_CODE = "commitInvitationCode";//提交邀请码
    public static final String SIGN_IN_HOME = "signInHome";//签到
    public static final String LUCK_DRAW_HOME = "luckDrawHome";//大转盘
    public static final String LUCK_DRAW_DETAIL = "luckDrawDetail";//大转盘详情
    public static final String COUPON_HOME = "couponHome";//优惠券
    public static final String BROKE_HOME = "brokeHome";//爆料首页
    /**
     * Every key from here to the end starts with practice and belongs to the practice/volunteer
     * section, so it never collides with the general keys above.
     */
    public static final String PRACTICE_HOME = "practiceHome";//实践惠首页
    public static final String PRACTICE_DONATE_LIST = "practiceDonateList";//实践慧--捐赠列表
    public static final String PRACTICE_DONATE_DETAIL = "practiceDonateDetail";//实践慧，捐赠详情
    public static final String PRACTICE_BRAND_LIST = "practiceBrandList";//善行榜列表
    public static final String PRACTICE_BRAND_DETAIL = "practiceBrandDetail";//善行榜详情
    public static final String PRACTICE_ORDER = "practiceOrder";//在线订单
    public static final String PRACTICE_ORDER_MINE = "practiceOrderMine";//我的订单
    public static final String PRACTICE_ORDER_DETAIL = "practiceOrderDetail";//订单详情
    /**
     * The (新) order keys are distinct values from practiceOrder, practiceOrderMine and
     * practiceOrderDetail, so the old and new order screens stay distinguishable.
     */
    public static final String PRACTICE_ORDER_NEW = "practiceOrderNew";//在线订单(新)
    public static final String PRACTICE_MY_ORDER_NEW = "practiceMyOrderNew";//我的订单(新)
    public static final String PRACTICE_NEW_ORDER_DETAIL = "practiceNewOrderDetail";//订单详情(新)
    public static final String PRACTICE_STUDY = "practiceStudy";//视频学习
    public static final String PRACTICE_LOVE = "practiceLove";//微心愿
    public static final String PRACTICE_SCORE_BANK = "practiceScoreBank";//积分银行
    public static final String PRACTICE_SHOW_SCORE = "practiceShowScore";//积分分类
    public static final String PRACTICE_SCORE_MY_SHOP = "practiceScoreMyShop";//我的店铺
    public static final String PRACTICE_ORDER_PENDING = "practiceOrderPending";//未接取订单
    public static final String PRACTICE_ORDER_ACCEPT = "practiceOrderAccept";//已接取订单
    /**
     * This key and PRACTICE_SIGN_HOME carry the same note but hold different values, so they are
     * two separate keys.
     */
    public static final String PRACTICE_VOLUNTEER_SIGN = "practiceVolunteerSign";//志愿者签到
    public static final String PRACTICE_VOL_LIST = "practiceVolList";//志愿者招募列表
    public static final String PRACTICE_VOL_SEARCH = "practiceVolSearch";//志愿者搜索
    public static final String PRACTICE_COMMENT = "practiceComment";//志愿者评论
    public static final String PRACTICE_SHOPPING_DETAIL = "practiceShoppingDetail";//购物详情
    public static final String PRACTICE_SCAN = "practiceScan";//扫一扫
    public static final String PRACTICE_SERVICE = "practiceService";//志愿者积分说明
    /**
     * The ranking has separate keys for the overall list and for its team and institution views.
     * PRACTICE_SCORE_RANK below is yet another value.
     */
    public static final String PRACTICE_RANK = "practiceRank";//志愿者积分排行榜
    public static final String PRACTICE_RANK_TEAM = "practiceRankTeam";//志愿者积分排行榜团队
    public static final String PRACTICE_RANK_INST = "practiceRankInst";//志愿者积分排行榜机构
    public static final String PRACTICE_CENTER = "practiceCenter";//个人中心
    public static final String PRACTICE_ACT_MINE = "practiceActMine";//我的活动
    public static final String PRACTICE_MESSAGE = "practiceMessage";//消息列表
    public static final String PRACTICE_APPLY = "practiceApply";//申请
    public static final String PRACTICE_ACT_DETAIL = "practiceActDetail";//我的活动详情
    public static final String PRACTICE_MAP = "practiceMap";//地图列表
    public static final String PRACTICE_SIGN_HOME = "practiceSignHome";//志愿者签到
    public static final String PRACTICE_QR_CODE = "practiceQRCode";//扫二维码
    public static final String PRACTICE_SCORE_RANK = "practiceScoreRank";//积分排行榜
    public static final String PRACTICE_SCORE_COMPLAIN = "practiceScoreComplain";//积分排行榜-投诉
    public static final String PRACTICE_SCORE_BILL = "practiceScoreBill";//积分账单
    /**
     * This value differs from both SEARCH and PRACTICE_VOL_SEARCH.
     */
    public static final String PRACTICE_SEARCH = "practiceSearch";//搜索
    public static final String PRACTICE_SUB_STREET = "practiceSubStreet";//更多街道列表
    public static final String PRACTICE_STREET_DETAIL = "practiceStreetDetail";//街道详情
    /**
     * Activity, team list and team detail keys for volunteers close the practice group.
     */
    public static final String PRACTICE_LIST = "practiceList";//志愿者活动列表
    public static final String PRACTICE_TEAM_LIST = "practiceTeamList";//志愿者队伍列表
    public static final String PRACTICE_TEAM_DETAIL = "practiceTeamDetail";//志愿者队伍详情
    public static final String PRACTICE_VOL_LEVEL = "practiceVolLevel";//志愿者等级获取积分说明
}
