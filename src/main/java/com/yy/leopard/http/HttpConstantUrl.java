/*
 * Holds the server endpoint paths used by the HTTP client as String constants in nested
 * interfaces, one per feature area. Interface fields are implicitly public static final, so
 * callers reference them as HttpConstantUrl.Group.NAME. Almost every value is a path starting with
 * '/', meant to be appended to a base domain, for example through APIUtil.buildApiUrl, which then
 * adds token, oh and release query parameters. SettingConfig.WEBCONFIG is a full absolute address
 * instead. Several paths appear in more than one interface as separate constants, so an edit to
 * one leaves the others unchanged.
 */
package com.yy.leopard.http;

public interface HttpConstantUrl {
    //===================================视频=========================================
    interface VideoCenter {
        /**
         * Like the other paths here it starts with '/', so it can be appended directly after the
         * base domain that APIUtil.buildApiUrl writes first.
         */
        String GET_VIDEO_LIST = "/videoArea/getVideoList"; //视频列表
    }

    //===================================新用户=========================================
    interface NewUser {
        /**
         * The nested interface only serves as a namespace, so this constant is referenced as
         * HttpConstantUrl.NewUser.GUIDE.
         */
        String GUIDE = "/newUser/guide"; //新用户引导
    }

    /**
     * All three MatchGo paths share the '/mg' prefix. The group name and the path prefix differ,
     * so search by the path string when tracing a server route.
     */
    interface MatchGo {
        String GET_BTN_STATUS = "/mg/getBtnStatus";
        String ACTION = "/mg/action";
        String SUBMIT_ANS = "/mg/submitAns";
    }

    //===================================广告=========================================
    interface Advert {
        /**
         * The only '/ad' path in the file.
         */
        String GET_ADS = "/ad/getAds"; //获取广告
    }

    interface Global {
        /**
         * The path sits under '/global/sms' and is sent exactly as written, so it must match the
         * server route character for character.
         */
        String GIFT_RECEIVED = "/global/sms/giftReceievd";
    }

    interface Fraud {
        /**
         * Lives under '/feedback' like the Feedback group's paths, yet is kept in its own group.
         */
        String SENSITIVE_TIPS_WORDS = "/feedback/sensitiveTipsWords"; //敏感词提示
    }

    //====================================化身-友情====================================
    interface Assistant {
        /**
         * Every Assistant path uses the '/assistant' prefix.
         */
        String ASSISTANT_DETAIL = "/assistant/assistantDetail"; //化身-助手-详情
        /**
         * CHANGE_ASS_INFO and CHANGE_ASS map to the changeAskInfo and changeAsk segments. The path
         * value, not the constant name, decides which endpoint is hit.
         */
        String CHANGE_ASS_INFO = "/assistant/changeAskInfo";    //化身-助手-话题分类切换
        String CHANGE_ASS = "/assistant/changeAsk";             //化身-助手-换一批
        String ASSISTANT_SEND_VOICE = "/assistant/assistantSendVoice";  //化身-助手-定时发送语音消息
        String SEND_MESSAGE_LOG = "/assistant/assistantTips";
        String IS_EXPIRE_HEART = "/assistant/isExpireHeart";
        String GET_RED_GIFT = "/assistant/getRedGift";
        String GET_CHAT_ASSISTANT = "/assistant/getChatAssistant";

    }

    //===================================意见反馈=========================================
    interface Feedback {
        /**
         * REPORT_RESULTINFO maps to the reportStatus segment, so look it up by value rather than
         * by name.
         */
        String REPORT_RESULTINFO = "/feedback/reportStatus"; //查询举报回复
        String REPORT_CONTENT = "/feedback/reportContent"; //举报细节
        String REPORT = "/feedback/report"; //举报
    }

    //===================================收礼UNITY控制接口=========================================
    interface Unity {
        /**
         * The two Unity paths differ only in their last segment: one for the square scene and one
         * for one-to-one.
         */
        String SQUARE_UNITY = "/unity/squareUnity"; //广场收礼
        String ONE_2_ONE_UNITY = "/unity/one2OneUnity"; //一对一收礼
    }

    //===================================小游戏捕获KissMua=========================================
    interface KissMua {
        /**
         * All KissMua paths share '/kissMua'.
         */
        String KISS_MUA_GAME_GUIDE = "/kissMua/kissMuaGameGuide"; //游戏介绍果冻房介绍
        String KISS_MUA_MATCH_GAME = "/kissMua/kissMuaMatchGame"; //游戏开匹配房
        String KISS_MUA_SAVE_VIDEO = "/kissMua/saveKissMuaVideo"; //保存录制视频
        /**
         * KISS_MUA_START_GAME and KISS_MUA_START_GAME_VIDEO carry the same trailing comment but
         * are distinct paths, the second ending in Video, so picking the wrong constant reaches a
         * different endpoint.
         */
        String KISS_MUA_START_GAME = "/kissMua/kissMuaStartGame"; //游戏开始游戏
        String KISS_MUA_START_GAME_VIDEO = "/kissMua/kissMuaStartGameVideo"; //游戏开始游戏
        String KISS_MUA_REWARD = "/kissMua/kissMuaReward"; //游戏奖励
        String KISS_MUA_RETRY_GAME = "/kissMua/kissMuaRetryGame"; //KissMua捕获失败，是否再试一次
        String FINISH_KISS_MUA_GAME_VIDEO = "/kissMua/finishKissMuaGameVideo"; //游戏结算
        String SEND_ONE_GIFT_FOR_KISS_MUA = "/kissMua/sendOneGiftForKissMua"; //游戏发送礼物
    }

    //===================================游戏入口=========================================
    interface GameEnter {
        /**
         * All GameEnter paths share '/gameEnter'.
         */
        String START_GAME = "/gameEnter/startGame";             //游戏匹配(开始游戏)
        String EXIT_SCENE = "/gameEnter/exitScene";             //退出场景房
        String FAST_QA_USER = "/gameEnter/fastQaUser";
    }

    //===================================角色扮演=========================================
    interface RolePlay {
        /**
         * PROGRESS and GAME_MODE are labelled as scene-room calls, yet like the rest of RolePlay
         * they use the lower-case '/roleplay' prefix.
         */
        String CHANGE_MODE = "/roleplay/changeMode";          //角色扮演-切换模式
        String EVALUATE_CONTENT = "/roleplay/evaluateContent";//角色扮演-给评语
        String EVALUATING = "/roleplay/evaluating";          //角色扮演-评价
        String SEND_FILP = "/roleplay/sendFlip";             //角色扮演-发送帕子
        String PROGRESS = "/roleplay/progress";            //场景房-获取进度
        String GAME_MODE = "/roleplay/mode";              //场景房-获取当前模式
    }

    //===================================快问快答=========================================
    interface FastQa {
        /**
         * FastQa mixes prefixes. Besides '/fastqa' it holds '/blindDate', '/gift', '/login',
         * '/setting' and many '/drama1v1' paths, so the group name does not identify the server
         * module.
         */
        String GET_QA_MODULE = "/fastqa/getQAModule";       //快问快答-主页
        String INTERACTIVE_QA_LIST = "/blindDate/getInteractiveQAList"; //快问快答-历史战绩
        String GET_ONE_GIFT_FOR_QA = "/fastqa/getOneGiftForQA";         //快问快答-抽礼物
        String SEND_GIFT_FOR_FAST_QA = "/gift/sendGiftForFastQA";     //快问快答-送礼物
        String GET_TARGET_QA_INFO = "/fastqa/getTargetQAInfo";
        String ANSWER_QA = "/fastqa/answerQA";                          //快问快答-答题
        String GET_QA_INFO = "/fastqa/getQAInfo";                       //快问快答-获取信息
        String GET_GAME_TIME = "/blindDate/getGameTime";      //获取游戏时长
        String ANS_INFO_MAN = "/blindDate/ansInfoMan";        //答题
        String GET_QA_IDS = "/fastqa/getQAIds";
        String GET_TIPS = "/blindDate/getTips";               //提示
        String SHOW_TIP_WINDOW = "/login/tipWindow";
        String GET_TURN_TABLE = "/fastqa/getTurnTable";                //快问快答-转盘
        /**
         * From here the group lists one-to-one drama endpoints under '/drama1v1'.
         * DRAMA_1v1_PERSION is the exception and reads user info from '/setting'.
         */
        String USER_1v1_DRAMA_INFO = "/drama1v1/getUser1v1Drama";
        String DRAMA_1v1_BARRAGE = "/drama1v1/get1v1DramaBarrage";
        String DRAMA_1v1_PERSION = "/setting/get1v1UserInfo";
        String USER_1v1_DRAMA_MESSAGE = "/drama1v1/user1v1MessageRecord";
        String FAST_QA_EXPRESS = "/fastqa/expressList";
        String FAST_QA_GIFT_PACKET = "/gift/fastQaGiftPacket";
        String DRAMA_1v1_GETONEGIFT = "/drama1v1/getOneGift";
        String DRAMA1V1_CONFIG = "/drama1v1/drama1v1Config";
        String DRAMA_1v1_SELECTANSWER_INMSGBOX = "/drama1v1/selectAnswerInMsgBox";
        String DRAMA_1v1_END = "/drama1v1/drama1V1End";
        String DRAMA_1V1_SHOW = "/drama1v1/drama1V1WindowShow";
        String DRAMA_Label = "/drama1v1/drama1v1Label";
        String DRAMA_CHOOSE_Label = "/drama1v1/chooseDrama1v1Label";
        String SEND_GIFT_QUESTION="/drama1v1/sendGiftQuestion";
        String GET_1V1_BARRAGE="/drama1v1/get1v1DramaMatchBarrage";
        String GET_FIX_NUM_USER_INFOS="/drama1v1/getFixNumUserInfos";

    }

    //===================================QA=========================================
    interface QA {
        /**
         * QA holds more '/fastqa' paths, kept apart from FastQa. FastQa.GET_QA_INFO and
         * QA_GET_QA_LIST here are different endpoints.
         */
        String QA_GET_RANLIST_BY_GIFT = "/fastqa/getRanListByGift";        //礼物-风云榜
        String QA_GET_QA_LIST = "/fastqa/getQAList";
        String QA_GAME_EXPLAIN = "/fastqa/gameExplain";                    //游戏介绍
        String QA_ANSWER_PROMPT = "/fastqa/getQAPrompt";                    //回答提示
    }

    //===================================福利中心=========================================
    interface Welfare {
        /**
         * The same value is repeated as Space.WELFARE_CENTER. The two constants are independent,
         * so an edit to one does not reach the other.
         */
        String WELFARE_CENTER = "/welfare/center";                    //福利中心
    }

    //===================================任务=========================================
    interface Task {
        /**
         * All Task paths share '/task'. GET_USER_TASK and GET_USER_TASK_BY_ONE_DAY differ only by
         * their suffix.
         */
        String GET_ALL_USER_TASK = "/task/getAllUserTask";                    //获取所有任务
        String GET_NEW_USER_TASK_REWARD = "/task/getNewUserTaskReward";                    //新人任务奖励
        String GET_USER_TASK = "/task/getUserTask";                    //获取某个标签任务
        String GET_USER_TASK_BY_ONE_DAY = "/task/getUserTaskByOneDay";
        String GET_TASK_REWARD = "/task/getReward";                    //领取任务奖励
        String GET_TAG_RED_LIST = "/task/getTagRedList";               //任务标签小红点接口
        String COMPLETE_TASK = "/task/completeTask";                    //完成任务
        String RECEIVE_TASK = "/task/receiveTask";                      //领取任务
        String GET_RECOMMEND_TASK = "/task/getRecommendTask";                  //获取推荐任务
        String COMPLETE_RECOMMEND_TASK = "/task/completeRecommendTask";                 //完成推荐任务
        String GET_FAST_USER_TASK_ENTRY = "/task/getFastUserTaskEntry";
        String CLICK_RECORD = "/task/clickRecord";
        String USER_MSG_COLLECT = "/task/userMsgCollect";
        String GET_TASK_QA_LIST="/task/getTaskQaList"; //获取任务qa列表
        String GET_TASK_DY_QA_LIST="/task/getTaskDyQaList";
        String  GET_TASK_INFO_BY_TASK_ID="/task/getTaskInfoByTaskId";
    }

    //===================================幸运及好评=========================================
    interface Notice {
        /**
         * GET_NOTICE uses '/lucky' while GET_NOTICE_GOOD uses '/fastqa', so the two notices go to
         * different server modules.
         */
        String GET_NOTICE = "/lucky/receiveReward";
        String GET_NOTICE_GOOD = "/fastqa/receiveGood";
    }

    //===================================广场行为=========================================
    interface Action {
        /**
         * These three '/lucky' paths parallel Square.SQUARE_UP_SLIDE and SQUARE_DOWN_REFRESH,
         * which use '/square' instead. Each pair points at different endpoints.
         */
        String GET_BANNER = "/lucky/getBanner";                           //广场运营Banner
        String SDAY_ACTION = "/lucky/downRefresh";                        //下拉刷新接口
        String SQUARE_ACTION = "/lucky/upSlide";                          //上滑接口
    }

    //===================================五分钟限时聊天=========================================
    interface Scene {

        /**
         * Mostly '/fiveMinLove' paths; DRAMA1V1_LIMITINFO at the end of the group uses
         * '/drama1v1'.
         */
        String FINISH_LOVE_GAME = "/fiveMinLove/finishLoveGame";        //五分钟-场景房-结束游戏
        String SAVE_LOVE_VIDEO = "/fiveMinLove/saveLoveVideo";        //五分钟-场景房-保存视频
        String PUT_LOVE_NICKNAME = "/fiveMinLove/putLoveNickname";        //五分钟-场景房-设置昵称
        String GET_LOVE_SCENARIO_LIST = "/fiveMinLove/getLoveScenarioList";    //五分钟-场景房-剧本列表
        String GET_LOVE_SCENARIO = "/fiveMinLove/getLoveScenario";           //五分钟-场景房-获取剧本
        String GET_LOVE_SCENARIO_AND_VIDEO = "/fiveMinLove/getLoveScenarioAndVideo";
        String FIVE_MIN_LOVE_MODULE = "/fiveMinLove/fiveMinLoveModule";    //五分钟-场景房-五分钟限时首页
        String NPC_SEND_REAL = "/fiveMinLove/npcSendReal";
        String GET_ONE_GIFT = "/fiveMinLove/getOneGift";   //五分钟-场景房-抽礼物
        String CALL_RECOMMEND = "/fiveMinLove/callRecommend";
        String DRAMA1V1_LIMITINFO = "/drama1v1/drama1V1LimitInfo";
    }

    //===================================积分=========================================
    interface Point {
        /**
         * GET_LOTTERY_WITHDRAW_LIST maps to integralWithdrawList. AUTHENTICATION_USER_AUTH_LIST
         * goes to '/setting', and GET_REWARD and SYNCH_SATE go to '/timebonus' rather than
         * '/integral'.
         */
        String GET_LOTTERY_WITHDRAW_LIST = "/integral/integralWithdrawList";   //提现记录
        String GET_GIFT_LIST = "/integral/integralGiftList";
        String AUTHENTICATION = "/integral/authentication";               //身份验证
        String AUTHENTICATION_USER_AUTH_LIST = "/setting/userAuthList";
        String GET_INTEGRAL_WITHDRAW = "/integral/integralWithdraw";         //提现
        String INTEGRAL_DETAIL = "/integral/integralDetail";                       //明细
        String BIND_ALI = "/integral/bindAli";          //绑定ali
        String SYNC_SIGN = "/integral/updateIsSignAgreement";                //同步签约
        String WITHDRAW_WITH_WECHAT = "/integral/integralWithdrawWithWechat";         //微信提现接口
        String BIND_WX_OPEN_ID = "/integral/bindWxOpenId";         //微信绑定
        String GET_WX_USER_INFO = "/integral/getWxUserInfo";  //微信用户信息
        String GET_REWARD = "/timebonus/getReward";
        String SYNCH_SATE = "/timebonus/synchState";
    }

    //===================================话题=========================================
    interface Cose {
        /**
         * All Cose paths share '/cose'. RECOMMEND and RECOMMEND_23 carry the same comment but are
         * separate endpoints.
         */
        String GET_COSE_LIST = "/cose/getCoseList";
        String GET_COSE_TIME = "/cose/getWaitTime"; //话题等待
        String GET_COSE_TALK = "/cose/getTalk"; //随机话题
        String PUBLISH_COSE = "/cose/publishCose"; //发布话题
        String CHECKUSERINFO = "/cose/checkUserInfo";
        String CONFIG = "/cose/getConfig";  //配置
        String RECOMMEND = "/cose/getRecommendUser";  //获取推荐用户
        String RECOMMEND_23 = "/cose/getRecommendUser23";  //获取推荐用户
        String COSE_BARRAGE = "/cose/coseBarrage";  //话题弹幕
        String COSE_FIVE_MINUTE_WINDOW = "/cose/coseFiveMinuteWindow";  //五分钟限时
    }

    //===================================扑克=========================================
    interface Poker {
        /**
         * GET_QA_INFO_AGAIN is '/poker/getQAInfo', a different endpoint from FastQa.GET_QA_INFO
         * despite the matching last segment. The same holds for ANSWER_QA here and in FastQa.
         */
        String GET_QA_INFO_AGAIN = "/poker/getQAInfo";
        String ANSWER_QA = "/poker/answerQA";
        String GET_ALL_STATUS = "/poker/getAllStatus";
        String POKER_GET_GAME_INFO = "/poker/getGameInfo";
        String POKER_EXIT = "/poker/exit"; //退出游戏
        String CHANGE_MIRROR_STATUS = "/poker/changeMirrorStatus";
        String MATCH = "/poker/match";  //匹配
        String RECEIVE_REWARD = "/poker/receiveReward";  //领取奖励
        String SAVE_RECORD = "/poker/saveRecord";  //保存记录
    }

    //===================================会员=========================================
    interface Member {
        /**
         * The member center lives under '/pay', the same prefix the Pay group uses.
         */
        String CENTER = "/pay/member/center"; //会员中心首页
    }

    //===================================支付=========================================
    interface Pay {
        /**
         * INFO's path segment is newInfo.
         */
        String INFO = "/pay/newInfo"; //支付信息
        String PRODUCT = "/pay/product"; //获取商品信息
    }

    //===================================地区=========================================
    interface Area {
        /**
         * Apart from Upload.USER_UPLOAD_USERICON, this is the only single-segment path in the
         * file.
         */
        String LOCAL = "/local"; //当前地区的信息
    }

    //===================================消息=========================================
    interface Msg {
        /**
         * Message sends use the three-segment '/send/msg' prefix with the media type last.
         * LOBBY_ANSWER does not follow that pattern and goes to '/interactive'.
         */
        String MESSAGE_VOICE = "/send/msg/voice";  //语音消息
        String MESSAGE_TEXT = "/send/msg/text"; //文本消息
        String MESSAGE_IMAGE = "/send/msg/image";  //图片消息
        String LOBBY_ANSWER = "/interactive/answerQa";
    }

    interface Follow {
        /**
         * FOLLOW_MY maps to meFollow and MY_FOLLOW maps to followMe. The names and the path
         * segments run in opposite order, so choose by the value.
         */
        String FOLLOW_DYNAMIC = "/relationship/follow"; //关注
        String UNFOLLOW_DYNAMIC = "/relationship/unFollow"; //取消关注
        String FOLLOW_MY = "/relationship/meFollow";  //我的关注
        String MY_FOLLOW = "/relationship/followMe";  //关注我的
        String FOLLOW_STATUS = "/relationship/followStatus";  // 关注状态
    }

    interface rank {
        /**
         * Referenced as HttpConstantUrl.rank. Weekly and all-time lists come in pairs: the vote
         * lists are under '/dynamic' and the gift lists under '/gift'.
         */
        String WEEK_RANK = "/dynamic/weekVoteTopList";  //周人气榜
        String RANK = "/dynamic/voteTopList";    //总人气榜
        String WEEK_RANK_HOT = "/gift/dynamicWeekGiftTopList"; //周礼物排行
        String RANK_HOT = "/gift/dynamicGiftTopList"; //总礼物排行
    }

    interface Gift {
        /**
         * GIFT_TOAST_REBATE_AND_ADCOPY below is the one Gift path outside '/gift'; it points at
         * '/broadcast/getBroadcast'.
         */
        String GIFT_ALL_LIST = "/gift/giftListAll";  // 获取全部礼物
        String SEND_GIFT = "/gift/sendGift";  // 发送礼物
        String GIFT_GET_LIST = "/gift/myGiftList";  //获取我的礼物列表接口
        String GIFT_GET_INFO = "/gift/getUserGift";
        String GIFT_GET_FREE_GIFT = "/gift/getFreeGift"; // 获得免费礼物
        String GIFT_GET_GIFT_STATUS = "/gift/getGiftStatus"; // 礼物状态
        String GIFT_GET_CONFIG = "/gift/getGiftReplyConfig";
        String GET_GIFT_ADDITIONAL = "/gift/getGiftAdditional";
        String GIFT_TOAST_REBATE_AND_ADCOPY = "/broadcast/getBroadcast";

        String INDEX_RECOMMEND_SEND_GIFT = "/gift/indexRecommendSendGift"; //获取推荐送的礼物
    }

    interface FavorGrade {
        /**
         * All FavorGrade paths use '/grade'. Going by the segments, FAVOR_GET_LIST reads received
         * grades and FAVOR_HAS_LIST reads the user's own.
         */
        String FAVOR_STATUS = "/grade/gradeStatus";
        String FAVOR_LIST = "/grade/gradeList";
        String FAVOR_GRADE = "/grade/recordGrade";       //好感度打分
        String FAVOR_GET_LIST = "/grade/getReceiveGradeList";
        String FAVOR_HAS_LIST = "/grade/getMyGradeList";
        String FAVOR_DETAIL_INFO = "/grade/gradeDetail";        //好感度详情
        String FAVOR_ASK_USER_ICON = "/grade/askUserIcon";
        String FAVOR_DEAL_NEW_USER = "/grade/dealNewUser";
    }

    interface Upload {
        /**
         * USER_UPLOAD_USERICON is the bare '/upload' prefix that the other three paths share. The
         * user-icon path in UserInfo is '/upload/userIcon', a separate constant.
         */
        String USER_UPLOAD_IMAGE = "/upload/uploadImage"; //上传图片接口
        String USER_UPLOAD_USERICON = "/upload";
        String USER_UPLOAD_AUDIO = "/upload/uploadAudio";//语音上传
        String USER_UPLOAD_VIDEO = "/upload/uploadVideo";//视频上传
    }

    interface Setting {
        /**
         * Setting spans '/feedback', '/setting', '/pay', '/zone' and '/user'. ABOUTE_ME here is
         * '/zone/getAboutMeView', a different path from Space.ABOUTE_ME.
         */
        String FEEDBACK = "/feedback/submit";      //意见反馈
        String UPDATE_NICKNAME = "/setting/updateNickname";      //用户中心-昵称
        String UPDATE_SIGNATURE = "/setting/updateSignature";      //个性签名
        String UPDATE_INFO = "/setting/updateInfo";
        String GET_TAGS = "/setting/myTags"; //我的标签
        String UPDATE_INCOME = "/setting/updateIncome"; //修改收入
        String UPDATE_PROFESSION = "/setting/updateProfession"; //修改职业
        String UPDATE_TAGS = "/setting/setShowTags"; //修改标签
        String USER_INFO = "/setting/getUserSettingInfor"; //用户资料
        /**
         * VIP_LEVEL and VIP_LEVEL_INFO both sit under '/pay', as vipLevel and getVipLevel.
         */
        String VIP_LEVEL = "/pay/vipLevel";
        String VIP_LEVEL_INFO = "/pay/getVipLevel"; //vip等级信息
        String USER_INTERESTS = "/setting/userInterests";
        String UPDATE_INTERESTS = "/setting/updateInterestTags"; //上传用户兴趣
        String EXCEPT_VOICE = "/setting/exceptVoice";
        String OBJECTIVE = "/setting/updateObjective"; //个人中心：交友目的修改
        String EMOTIONAL_STATE = "/setting/updateEmotionalState"; //个人中心：情感状态
        String UPDATE_WISH_FRIEND = "/setting/updateWishFriend";
        String ABOUTE_ME = "/zone/getAboutMeView";
        String UPDATE_LOCATION= "/setting/updateLocationBylongitudeAndlatitude";//更新地址
        /**
         * The only '/user' path in Setting; UserInfo.LOGIN3_INFO also uses that prefix.
         */
        String USER_ACCOUNT_CANCELLATION = "/user/delete";//用户注销
    }


    interface Space {
        /**
         * Space mixes '/zone' with '/litefun', '/dynamic', '/interactive', '/signIn', '/setting'
         * and '/welfare'.
         */
        String OTHER_SPACE = "/zone/othersZone";             //获取个人空间
        String MY_SPACE_LIST = "/zone/cutZone";
        String FIND_DYNAMI = "/zone/findDynamicList";            //动态列表
        String USER_CENTER = "/zone/userCenter"; //用户中心
        String MIRROR = "/litefun/mirror";
        String MY_ZONE = "/zone/myZone";
        String GET_TOPIC = "/dynamic/getTopic"; //话题
        String ACCESS_USER_LIST = "/zone/accessUserList"; //来访用户
        String GET_ACCOUNT_CENTER = "/zone/accountCenter";
        String INTERACTIVE_GET_PANEL = "/interactive/getPanel";  //用户面板
        /**
         * SIGNIN, DOUBLE_REWARD and SIGNIN_VIEW carry the same trailing comment but reach signIn,
         * doubleReward and signInView.
         */
        String SIGNIN = "/signIn/signIn";  //签到
        String DOUBLE_REWARD = "/signIn/doubleReward";  //签到
        String SIGNIN_VIEW = "/signIn/signInView";  //签到
        String ABOUTE_ME = "/zone/abouteMe";
        String INVITE_SHARE = "/zone/inviteForAboutMe";
        String GET_SHOW_TIME = "/setting/getShowTime";  //获取设置的时间
        String UPDATE_SHOW_TIME = "/setting/updateShowTime";  //更新时间
        String GET_BUBBLE = "/zone/getBubble";  //获取气泡
        String OTHERS_ZONE_BTN_STATUS="/zone/othersZoneBtnStatus";//获取另一个人首页的按钮展示状态
        String USERINTRODUCE="/zone/userIntroduce";
        String WELFARE_CENTER = "/welfare/center";                    //福利中心
    }

    interface Dynamic {
        /**
         * Dynamic paths are under '/dynamic' except COMMENT_REPLY, which is
         * '/comment/getCommentsWithReply', the same value as Comment.COMMENT_WITH_REPLY.
         */
        String GET_SHOW_THEME = "/dynamic/getShowTheme";       //获取本期主题
        String TOP_AND_HOT = "/dynamic/topAndHot";
        String SHOW_CURRENT_ALL = "/dynamic/showCurrentAll";
        String GET_SHOW_INFO = "/dynamic/getShowInfo";
        String GET_PAST_SHOW = "/dynamic/getPastShow";         //获取往期主题
        String GET_DYNAMIC_LIST = "/dynamic/getDynamicList";         //获取动态列表
        String PUBLISH_SHOW = "/dynamic/publishShow";           //发布主题
        String DYNAMIC_VOTE = "/dynamic/vote";           //给动态投票
        String PUBLISH_MOMENT = "/dynamic/publishMoment";
        String COMMENT_REPLY = "/comment/getCommentsWithReply";  //动态详情的评论
        /**
         * Holds the same value as Square.DEL_DYNAMIC.
         */
        String DEL_DYNAMIC = "/dynamic/delDynamic";  //删除动态
        String VOTE_REMAIN = "/dynamic/voteRemain";  //剩余票数
        String GET_TOPIC_HOT = "/dynamic/getTopicHot";
        String PUBLISH_DYNAMIC = "/dynamic/publishDynamic";   //发布动态
        String GET_TOPIC_BY_ID = "/dynamic/getTopicById";   //获取话题动态
        String DYNAMIC_PUSH = "/dynamic/initDynamicPush";
    }

    interface Comment {
        /**
         * REPLY_TO_REPLY and COMMENT_REPLY hold the same '/comment/reply' path. GET_VALIDATE_CODE
         * here equals Phone.GET_VALIDATE_CODE.
         */
        String COMMENT_PUBLISH = "/comment/publish";           //评论
        String REPLY_TO_REPLY = "/comment/reply";       //回复回复
        String GET_VALIDATE_CODE = "/mobile/sendSmsVerifyCode";       //获取验证码
        String COMMENT_REPLY = "/comment/reply";  //回复
        String COMMENT_LIST = "/comment/getCommentList"; //评论列表
        String COMMENT_WITH_REPLY = "/comment/getCommentsWithReply";
    }

    interface Phone {
        /**
         * SEND_AUTH_CODE is a separate '/mobile' endpoint from the SMS verify-code path.
         */
        String GET_VALIDATE_CODE = "/mobile/sendSmsVerifyCode";       //获取短信验证码
        String SEND_AUTH_CODE = "/mobile/sendAuthCode";
    }

    interface UserInfo {
        /**
         * UserInfo groups many prefixes: '/upload', '/findPassword', '/setting', '/system',
         * '/login', '/dialog', '/heart', '/user' and '/userAgreement'.
         */
        String UPLOAD_USER_IMAGES = "/upload/userIcon";
        String USER_PASSWORD = "/findPassword/reset";             //找回密码
        String USER_PASSWORD_CHANGE = "/setting/modifyPassword";                                        //修改密码
        String HEART = "/system/heartbeat";                                                             //心跳
        String FREE_ZONE = "/login/loginActivity";
        String FIRST_PAY = "/dialog/limitTimeGift";
        String ACTIVITY_ENTRY = "/login/userActivityEntry";
        String ACTIVITY_ENTRY2 = "/login/redPacketActivityEntry";
        String SEND_LOGIN_ACTIVITY_MSG = "/login/sendLoginActivityMsg";
        String ACTIVITY_DISPOSABLE_ENTRY = "/login/exposureActivityEntry";
        /**
         * The HEART_ constants use the '/heart' prefix. HEART above is a separate
         * '/system/heartbeat' path.
         */
        String HEART_HASHEART = "/heart/hasHeart";
        String HEART_HEARTUSERLIST = "/heart/heartUserList";
        String HEART_HEARTFAQ = "/heart/heartFaq";
        String HEART_HEARTRATELIST = "/heart/heartRateList";
        String HEART_FILPRECEIVE = "/heart/flipReceive";
        String HEART_GETPOPUP = "/heart/getPopup";
        String LOGIN3_INFO = "/user/info";
        String USER_AGREEMENT = "/userAgreement/getUserAgreement";
        String INTERCEPT = "/dialog/intercept";
        String PAY_WELFARE = "/dialog/payWelfare"; //支付福利
    }

    //===================================推荐配置=========================================
    interface DataProvider {
        String GET_BEAUTIFUL_USER_IDS = "/beautifulUser/getIds";
    }

    interface Config {
        /**
         * Config paths mostly use '/app'. GET_GPS uses '/position' and GPS_DISTANCE uses
         * '/location', two different prefixes.
         */
        String GET_ADV_BY_GRADE = "/app/config";
        String GET_ACTIVE = "/app/activation"; //激活信息
        String ASSISTANT_AUDIO_CONFIG = "/app/emptyAudioConfig";
        String ASSISTANT_VIDEO_CONFIG = "/app/assistantConfig";
        String GET_GPS = "/position/location";//获取gps
        String GET_SC = "/app/imeiActivation";
        String GPS_DISTANCE = "/location/getDistance"; //获取距离
    }

    interface RegisterLogin {
        /**
         * Login paths share '/login' and registration paths share '/register'. BIND_MOBILE goes to
         * '/setting'.
         */
        String LOGIN_BY_TOKEN = "/login/byToken"; //自动登录
        String LOGIN_BY_PASSWORD = "/login/byAccount"; //账号登录
        String LOGIN_BY_MOBILE = "/login/byMobile"; //手机登陆接口
        String SIGN_UP = "/register/signUp"; //注册
        String BIND_MOBILE = "/setting/bindMobile"; //绑定手机
        String AGREEEMENT_STATUS = "/register/getAgreementStatus"; //获取展示协议状态
    }


    interface Square {
        /**
         * Square adds '/square' feed paths alongside several '/dynamic' ones. Its DEL_DYNAMIC
         * repeats the value of Dynamic.DEL_DYNAMIC.
         */
        String SQUARE_UP_SLIDE = "/square/upSlide"; //上滑
        String SQUARE_DOWN_REFRESH = "/square/downRefresh"; //刷新
        String FOLLOW_DYNAMIC = "/square/follow"; //关注动态
        String GET_INTEGER_INFO = "/dynamic/getMomentInfo";
        String DYNAMIC_LIKE = "/dynamic/like"; //点赞
        String GET_DYNAMIC_INFO = "/dynamic/getDynamicInfo"; //获取动态详情
        String DEL_DYNAMIC = "/dynamic/delDynamic"; //删除动态
        String FOLLOW_RED = "/square/followRed";
        String SQUARE_FOLLOW_TOP = "/square/followTop";
        String SQUARE_RETOPIC = "/square/reTopic";
    }

    interface SettingConfig {
        /**
         * The next constant, WEBCONFIG, is a complete absolute address with scheme and host. It
         * cannot be appended to a base domain the way the other paths are.
         */
        String SETTINGS = "/system/setting"; //系统设置
        String WEBCONFIG = "http://dev.app.example/resources/conf/ConfigMessage.props";
        /**
         * Names a JSON resource under '/resources/config', three segments deep, unlike the
         * two-segment endpoint paths.
         */
        String COMMONCONFIG = "/resources/config/commonConfig.json";
        String UPGRADE = "/system/client/upgrade"; //检测更新
        String ARRIVAL = "/system/arrival";
        String GET_AUDIO_TOKEN = "/system/getAudioToken";
        /**
         * The path is '/transformer/info', and its segments share nothing with the constant name,
         * so look it up by value.
         */
        String PUBLISH_PUSH_MESSAGE = "/transformer/info";
    }
}
