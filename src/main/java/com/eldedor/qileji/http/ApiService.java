package com.eldedor.qileji.http;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.ChaseNumberBean;
import com.eldedor.qileji.bean.SensitiveWordBean;
import com.eldedor.qileji.gsonBean.AccountDetailBuyInBean;
import com.eldedor.qileji.gsonBean.AccountDetailWithdrawalsBean;
import com.eldedor.qileji.gsonBean.AccountDetaliedBean;
import com.eldedor.qileji.gsonBean.AliPayBean;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CardManagerBean;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailBean;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailHearBean;
import com.eldedor.qileji.gsonBean.ChaseNumberManageBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.FootballListBean;
import com.eldedor.qileji.gsonBean.HomeChaseNumberBean;
import com.eldedor.qileji.gsonBean.HomeHotBean;
import com.eldedor.qileji.gsonBean.IntegralDetailBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;
import com.eldedor.qileji.gsonBean.IntegralMallListBean;
import com.eldedor.qileji.gsonBean.LoginBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailHearBean;
import com.eldedor.qileji.gsonBean.LotteryDetailBean;
import com.eldedor.qileji.gsonBean.LotteryFragmentBean;
import com.eldedor.qileji.gsonBean.LotteryRecordBean;
import com.eldedor.qileji.gsonBean.MeAccountRedHandselBean;
import com.eldedor.qileji.gsonBean.MeRedPointBean;
import com.eldedor.qileji.gsonBean.NoteRecordBean;
import com.eldedor.qileji.gsonBean.NoticeCenterHttpBean;
import com.eldedor.qileji.gsonBean.RealNameBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.RechargeRedPacketBean;
import com.eldedor.qileji.gsonBean.RedPacketsBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.gsonBean.WithdrawalsBean;
import com.eldedor.qileji.gsonBean.userIconBean;
import com.eldedor.qileji.upload.CheckVersion;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * API 服务类
 */
public interface ApiService {

    /**
     * 大厅
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<LotteryFragmentBean>> LotteryFragmentCall(@Body RequestBody requestBody);

    /**
     * 彩票详情
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<LotteryDetailBean>>> LotteryDetailCall(@Body RequestBody requestBody);

    /**
     * 进入投注页面调用
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<CodeTypeBean>>> getCodeTypeCall(@Body RequestBody requestBody);


    /**
     * 投注数据(彩票详情页面）
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<BettingDataBean>> getBettingDataCall(@Body RequestBody requestBody);


    /**
     * 验证码
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> identifyingCodeCall(@Body RequestBody requestBody);


    /**
     * 登陆
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<LoginBean>> loginCall(@Body RequestBody requestBody);

    /**
     * 注册
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> uploadCall(@Body RequestBody requestBody);


    /**
     * 注册登录输入 输入完成附验证回调接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> TestCall(@Body RequestBody requestBody);

    /**
     * 老用户留言接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<String>> waistcoatCall(@Body RequestBody requestBody);

    /**
     * 修改密码接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> modifyPasswordCall(@Body RequestBody requestBody);

    /**
     * 我的头像跟我的昵称上传接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<userIconBean>> uploadIconCall(@Body RequestBody requestBody);

    /**
     * 我的下载昵称 头像接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<userIconBean>> downloadIconCall(@Body RequestBody requestBody);


    /**
     * 更换昵称接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> nicknameEditCall(@Body RequestBody requestBody);


    /**
     * 退出登录接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> signOutCall(@Body RequestBody requestBody);

    /**
     * 重置密码接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> resetPasswordCall(@Body RequestBody requestBody);

    /**
     * 提现 接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> WithdrawalsFragmentCall(@Body RequestBody requestBody);

    /**
     * 提现 验证码 接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> WithdrawalsIdentifyingCodeCall(@Body RequestBody requestBody);

    /**
     * 真实姓名验证接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<RealNameBean>> checkRealNameCall(@Body RequestBody requestBody);

    /**
     * 检查是否绑定卡片接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<WithdrawalsBean>> checkBankCardCall(@Body RequestBody requestBody);

    /**
     * 获取验证码接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> bankIdentifyingCodeCall(@Body RequestBody requestBody);

    /**
     * 添加银行接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> addBankCardCall(@Body RequestBody requestBody);


    /**
     * 银行卡管理
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<CardManagerBean>>> BankCardLCall(@Body RequestBody requestBody);

    /**
     * 绑定银行 删除信息
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> deleteBankCardCall(@Body RequestBody requestBody);


    /**
     * 认证
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> CertificationCall(@Body RequestBody requestBody);


    /**
     * 获取红包 领取红包
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<RechargeRedPacketBean>> getRedPacketCall(@Body RequestBody requestBody);

    /**
     * 投注
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> goBettingCall(@Body RequestBody requestBody);

    /**
     * 充值/alipay接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<AliPayBean>> aliPayuCall(@Body RequestBody requestBody);

    /**
     * 充值/支付宝第三方验证是否第一次充值
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<CheckAlipayBean>> RechargeAlipayCheckCall(@Body RequestBody requestBody);


    /**
     * 充值/支付宝第三方充值接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<AliPayBean>> RechargeAlipayCall(@Body RequestBody requestBody);


    /**
     * 充值/信用卡用户充值联联接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> RechargeLianLianCall(@Body RequestBody requestBody);


    /**
     * 充值页面接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<RechargeBean>> RechargeCall(@Body RequestBody requestBody);


    /**
     * 用户记录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<NoteRecordBean>> NoteRecordCall(@Body RequestBody requestBody);


    /**
     * 乐透记录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<LotteryRecordBean>> LotteryRecordCall(@Body RequestBody requestBody);

    /**
     * 资金记录(充值)
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<AccountDetaliedBean>> AccountDetaliedCall(@Body RequestBody requestBody);

    /**
     * 资金记录(提现)
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<NoteRecordBean>> AccountDetaliedCall02(@Body RequestBody requestBody);

    /**
     * 资金记录(转入)
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<AccountDetailBuyInBean>> AccountDetaliedCall03(@Body RequestBody requestBody);

    /**
     * 资金记录(转出)
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<AccountDetailWithdrawalsBean>> AccountDetaliedCall04(@Body RequestBody requestBody);

    /**
     * 追号管理
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<ChaseNumberManageBean>> ChaseNumberManageCall(@Body RequestBody requestBody);

    /**
     * 投注记录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<LotteryBettingDetailBean>>> bettingDetailCall(@Body RequestBody requestBody);

    /**
     * 投注记录头部分
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<LotteryBettingDetailHearBean>>> bettingDetailHearCall(@Body RequestBody requestBody);

    /**
     * 追号记录
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<ChaseNumberDetailBean>>> chaseNumberDetailCall(@Body RequestBody requestBody);

    /**
     * 追号纪录头部分
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<ChaseNumberDetailHearBean>>> chaseNumberDetailHearCall(@Body RequestBody requestBody);

    /**
     * 停止追号
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> cancelChaseNumberCall(@Body RequestBody requestBody);

    /**
     * 获取追号数据调用
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<ChaseNumberBean>>> getChaseNumberCall(@Body RequestBody requestBody);

    /**
     * 个人中心消息提醒
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<MeRedPointBean>> messageRemindCall(@Body RequestBody requestBody);

    /**
     * 首页追号
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<HomeChaseNumberBean>> homeChaseNumberCall(@Body RequestBody requestBody);


    /**
     * 首页热门区域
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<HomeHotBean>>> homeHotAreaCall(@Body RequestBody requestBody);

    /**
     * 客户版本升级
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<CheckVersion>> appUpdate(@Body RequestBody requestBody);

    /**
     * 个人中心派发红包接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<RedPacketsBean>>> redPacketCall(@Body RequestBody requestBody);

    /**
     * 积分明细
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<IntegralDetailBean>> integraliDetailCall(@Body RequestBody requestBody);

    /**
     * 积分商城
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<IntegralMallBean>>> integralMallCall(@Body RequestBody requestBody);


    /**
     * 积分商城——————兑换接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<Object>> goExchangeCall(@Body RequestBody requestBody);

    /**
     * 积分商城——————列表接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<IntegralMallListBean>>> exchangeCall(@Body RequestBody requestBody);

    /**
     * 个人中心协议
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<UserProtocolBean>> protocolCall(@Body RequestBody requestBody);

    /**
     * 账号密码登录敏感字段过滤
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<SensitiveWordBean>> sensitiveFieldCall(@Body RequestBody requestBody);


    /**
     * 获取公告接口
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<AnnouncementBean>>> getAnnouncementCall(@Body RequestBody requestBody);

    /**
     * 红包领取人员列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<MeAccountRedHandselBean>> accountRedHandselCall(@Body RequestBody requestBody);

    /**
     * 获取赛程数据
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<FootballListBean>>> footballListCall(@Body RequestBody requestBody);
    /**
     * 轮播图
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<BannerBean>>> getBannerCall(@Body RequestBody requestBody);


    /**
     * 选号
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<SelectNumberDataBean>>> selectNumberCall(@Body RequestBody requestBody);
    /**
     * 选号列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<SelectNumberListDataBean>>> selectNumberListCall(@Body RequestBody requestBody);

    /**
     * 获取公告列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<List<NoticeCenterHttpBean>>> noticeCenterCall(@Body RequestBody requestBody);


    /**
     * 获取倒计时列表
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://lottery-api.example/lottery/")
    Call<BaseEntity<CuntdownTimeBean>> timeTimeCuntdownCall(@Body RequestBody requestBody);

}
