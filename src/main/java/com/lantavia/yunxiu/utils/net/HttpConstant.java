/*
 * Collects the constants the client's network code shares: server status codes, local error codes,
 * JSON reply keys and the server action paths. The server base is built from HTTP, SERVER_IP and
 * SERVER_PORT. getSerivceAddr returns that base, and getUrlRoot and TEST_IP add the "/shop/phone/"
 * prefix to it. Most CMD_ and URL constants are bare paths with no host. ALL_CITY_URL, the payment
 * notify URLs and the Baidu converter are full URLs. The class keeps no instance state, so
 * getUrlRoot is the only member that needs an object.
 */
package com.lantavia.yunxiu.utils.net;

public class HttpConstant {
	public static final String send_from="send_from";
	public static final boolean isTest=false;
	public static final boolean isLocalTest=false;
	/**
	 * The leading zeros make this an octal literal in Java, so its value is the integer 2. A
	 * comparison matches the number 2, not the text "000002".
	 */
	public static final int HTTP_UNLOGIN=000002;//用户未登录
	/**
	 * Written in decimal, unlike the two codes on either side of it.
	 */
	public static final int HTTP_RESULT=10000;
	/**
	 * Also written with leading zeros, but its value is simply 0. A parsed server status has to
	 * equal 0 to match it.
	 */
	public static final int HTTP_SUCCESS=000000;
	public static final String clienttype="1";
	/**
	 * Client-side error codes run from 9000 to 9006 as one block. They never collide with the
	 * server values 0, 2 and 10000, so local failures stay distinct from server replies.
	 */
	public static final int ERROR_NET_NOT_CONNECTEED=9000;
	public static final int ERROR_OTHER=9001;
	public static final int ERROR_SEND_PARAM=9002;
	public static final int ERROR_HTTP_EXCEPTION=9003;
	public static final int ERROR_JSON_EXCEPTION=9004;
	public static final int ERROR_SQL_EXCEPTION=9005;
	public static final int ERROR_NO_LOGIN=9006;
	public static final String FIRST_STAET="firstStart";
	/**
	 * Unlike the keys around them, these three are not final. Any code can reassign them at
	 * runtime, and every later reader sees the new value.
	 */
	public static String parameter_lng="lng";
	public static String parameter_lat="lat";
	public static String parameter_range="range";
	public static final String CMD_USER_INFO = "";
	/**
	 * A bare action path with no host or prefix of its own, unlike ALL_CITY_URL.
	 */
	public static final String CMD_REG = "member!normalRegistJson.action";
	public static final String CMD_GAIN_VERIFICATION_CODE ="member!gainVerificationCode.action";
	public static final String CMD_LOGIN = "member!login.action";
	public static final String CMD_ADD_ADD_FAVORITE_BUSINESS="member!addFavoriteBusinessJson.action";
	public static final String CMD_ADD_FAVORITE_BUSINESS="member!addFavoriteGoodsJson.action";
	public static final String CMD_FAVORITE_BUSINESS="member!getFavoriteBusinessJson.action";
	public static final String CMD_FAVORITE_GOODS="member!getFavoriteGoodsJson.action";
	public static final String CMD_BUSINESS_PROFILES="business!businessProfilesJson.action";
	
	/**
	 * HTTP, SERVER_IP and SERVER_PORT are compile-time constants, so they are inlined. They
	 * already hold their values when the static fields below call getSerivceAddr during class
	 * initialisation, whatever the textual order.
	 */
	public static final String HTTP = "http://";
	public static final String SERVER_IP = "app.shop-api.example";
	public static final String SERVER_PORT = "60888";
	
//正式
	 public static String getSerivceAddr() { return HTTP + SERVER_IP + ":" + SERVER_PORT; }
	 
	 public String getUrlRoot(){
		 return getSerivceAddr()+"/shop/phone/";
	 }
	/**
	 * Built by its own concatenation rather than through getSerivceAddr. A change to the base
	 * address format has to be made here and in getSerivceAddr to keep the two roots equal.
	 */
	public static final String TEST_IP = HTTP+SERVER_IP+":"+SERVER_PORT+"/shop/phone/";
	
	/**
	 * Evaluated once, when the class loads. Because the field is not final, a later reassignment
	 * is not recomputed from getSerivceAddr. Note that the path sits under /shop/pc/ rather than
	 * /shop/phone/.
	 */
	public static String weixin_notify_url=getSerivceAddr()+"/shop/pc/payment!weixinNotify.action";

	public static String alipay_notify_url=getSerivceAddr()+"/shop/pc/payment!alipayNotify.action";
	
	/**
	 * A full address on Baidu's map API that does not depend on the server base, so changing
	 * SERVER_IP leaves it untouched.
	 */
	public static String interface_baidu_conver="http://api.map.baidu.com/ag/coord/convert";
	
	/**
	 * Field names read from a JSON reply: the message text sits under errmsg and the numeric code
	 * under status.
	 */
	public static final String KEY_RES_MSG = "errmsg";
	public static final String KEY_RES_STATUS = "status";
	public static final String CMD_PASSWORD_MODIFY="member!resetPasswordJson.action";
	/**
	 * Same path as GET_GOODSCATEGORY_LIST. They are separate constants, so editing one does not
	 * change the other.
	 */
	public static final String BUSINESS_GOODS_CATEGORY="index!getGoodsCategoryListJson.action";
	public static final String INDEX_DATA_URL="index!indexJson.action";
	public static final String GETNEAR_BY_BUSINESS_URL="business!getNearbyBusinessJson.action";
	/**
	 * A full URL with host, port and prefix already included. Joining it to the root again would
	 * repeat the host.
	 */
	public static final String ALL_CITY_URL=HTTP+SERVER_IP+":"+SERVER_PORT+"/shop/phone/index!getAllCityJson.action";
	/**
	 * Same path as CMD_GET_TOWN_SHIP, kept as a separate constant.
	 */
	public static final String ALL_TOWNSHIP_URL="index!getTownshipJson.action";     //获取所有乡镇
	
	public static final String GET_GOODSCATEGORY_LIST="index!getGoodsCategoryListJson.action";
	public static final String GET_CHILD_CATEGORY_URL="index!getChildCategoryJson.action";
	public static final String GET_NEXT_CATEGORY_URL="index!getParentCategoryJson.action";
	public static final String GET_GOODS_LISTBY_TYPE="goods!getGoodsListJson.action";
	public static final String VIEW_BUSINESS_SHOP="business!viewBusinessShopJson.action";
	public static final String SEARCH_URL="member!searchJson.action";
	public static final String SEARCH_URL_YKW="member!searchJsonYkw.action";
	public static final String MAP_SEARCH="member!mapSearch.action";
	public static final String CMD_CHECK_VERSION="client!checkClientVersionJson.action";
	public static final String CMD_RESET_PWD="member!resetPassword.action";
	public static final String CMD_GET_TOP_AREA="index!getTopAreaJson.action";    //获取顶级地区
	public static final String CMD_GET_TOWN_SHIP="index!getTownshipJson.action";    //根据顶级地区获取地区下的乡镇
	public static final String CMD_GET_ARTICLE="article!getArticleJson.action";   //获取文章
	/**
	 * Shares its path with CMD_GET_ARTICLE, so both constants name the same server action.
	 */
	public static final String CMD_AD="article!getArticleJson.action";   //获取广告
	public static final String CMD_GET_PRESALE_GOODS_LIST="crowdfunding!getPresaleGoodsList.action";   //获取众筹列表
	public static final String CMD_GET_CROWDFUNDING_GOODS_DETAIL="crowdfunding!getCrowdfundingGoodsDetailJson.action";   //获取商品详情
	public static final String CMD_GET_SHOP_CART="shop_cart!myShopCart.action";   //获取购物车商品
	public static final String CMD_MODIFY_ORDER_PAYMENT_METHOD="shop_cart!modifyOrderPaymentMethod.action";  //修改订单支付方式
	public static final String CMD_GET_DELIVERY_TYPE="business!getDeliveryTypeJson.action";   //获取配送方式
	public static final String CMD_RECEIVER_INFO="member!getReceiverInfoJson.action";   //获取配送信息
	public static final String CMD_TO_BOOK_GOODS="crowdfunding!toBookGoods.action";  //加入预约
	public static final String CMD_ADD_SHOPPING="shop_cart!addShopCart.action";  //加入购物车
	public static final String CMD_PRESALE_INDEX="crowdfunding!presaleIndexJson.action";//获取众筹首页
	public static final String CMD_GET_MEMBER_INFO="member!getMemberInfoJson.action";  //会员中心信息
	public static final String CMD_PUBLISH_REVIEW="review!publishReviewJson.action";  //发表商品评论
	public static final String CMD_GET_MEMBER_SCORE="member!getMemberScoreInfoJson.action";  //积分/钱包
	public static final String CMD_GET_STATUS_ORDER="member!getStatusOrderListJson.action";  //获取待付款/待发货/待收货/已完成
	public static final String CMD_GET_STATUS_Crowdfunding_ORDER="member!getJoinCrowdfundingList.action";  //获取众筹待付款/待发货/待收货/已完成
	public static final String CMD_GAIN_PAY_ORDER="shop_cart!gainPayOrderJson.action";  //获取待付款单号
	public static final String CMD_SAVE_ORDER="shop_cart!saveOrderJson.action";  //提交订单
	public static final String CMD_SAVE_NEW_RECEIVER="member!saveNewReceiverInfoJson.action";  //保存新的收货信息
	public static final String CMD_DELETE_CART = "shop_cart!deleteCartItem.action";//删除购物车商品
	public static final String CMD_BAR_CODE="goods!getBarCodeJson.action";//根据条形码获取商品
	public static final String CMD_CLOUD_PAT_LIST="cloud_pat!cloudPatListJson.action";//获取云拍列表信息
	public static final String CMD_CLOUD_PAT_DETAIL="cloud_pat!cloudPatDetailJson.action";//获取云拍详情
	public static final String CMD_GET_ROLE_LIST="member!getRoleListJson.action";//获取用户角色列表
	public static final String CMD_POPULARIZE="open_shop_certification!popularizeJson.action";//获取 邀请好友
	public static final String CMD_OPEN_SHOP_CODE="open_shop_certification!openShopCodeJson.action";//申请验证码
	public static final String CMD_OPEN_SHOP="open_shop_certification!saveJson.action";//申请开店
	public static final String CMD_GOODS_EXCHANGE="member!goodsExchangeJson.action";//兑换商品
	public static final String CMD_TO_GOODS_EXCHANGE="member!toGoodsExchangeJson.action";//兑换商品申请页面
	public static final String CMD_GET_UNREVIEW_ORDER="member!getUnReviewOrderJson.action";//获取可评论
	public static final String CMD_GET_ORDER_DTL_BY_ID="business!getOrderDtlById.action";//通过订单id获取订单详情
	public static final String CMD_CONFIRM_RECEIPT="business!confirmReceipt.action";//确认收货
	public static final String CMD_PAY_WAY="business!getPayWayJson.action";//获取支付方式
	public static final String CMD_GET_LOCK_STATE_HEX_CMD="hm_parking_lock!getLockStateHexCmd.action";//获取锁控制指令
	public static final String CMD_GET_KEY_LIST="hm_parking_lock!getKeyList.action";//获取钥匙列表
	public static final String CMD_SAVE="hm_parking_lock!save.action";//添加钥匙
	public static final String CMD_GET_ADMIN_LOCK_HEX_CMD="hm_parking_lock!getAdminLockHexCmd.action";//管理员锁车获取锁控制指令
	public static final String CMD_GET_ADMIN_UNLOCK_HEX_CMD="hm_parking_lock!getAdminUnLockHexCmd.action";//管理员开锁获取锁控制指令
	public static final String CMD_GET_ADD_ADMIN_HEX_CMD="hm_parking_lock!getAddAdminHexCmd.action";//添加管理员钥匙控制指令
	public static final String CMD_MODIFY_MOBILE="member!modifyMobile.action";//更换手机号码
	public static final String CMD_CONFIRM_ORDER="member!confirmOrderJson.action";//确认订单
	public static final String SAVE_LEAVE_MESSAGE="leave_message!saveLeaveMessageJson.action";//客户留言
	public static final String GET_REVIEW_LIST_URL="review!getReviewListJson.action";
	public static final String GOODS_DETAIL_URL="goods!getGoodsDetailJson.action";
	/**
	 * Same path as CMD_ADD_SHOPPING. Both constants name the same add-to-cart action and have to
	 * be edited together to stay in step.
	 */
	public static final String ADD_TO_SHOPPING_CART_URL="shop_cart!addShopCart.action";
}
