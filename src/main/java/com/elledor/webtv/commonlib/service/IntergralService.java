/*
 * Route-provider contract for the points module. Each call returns void and answers through its
 * own two-method callback: onSuccess gets the parsed bean or list, and onFailure gets a message
 * string. It covers sign-in info, earning coins, the winners' ticker and the exchange rate.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.entity.intergral.ExchangerRateBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.entity.user.LuckDrawAdvBean;

import java.util.List;

/**
 * 积分模块路由服务
 */
public interface IntergralService extends IProvider {
    //签到
    interface SignInCallBack{
        void onSuccess(IntegralUserInfoBean integralUserInfoBean);
        void onFailure(String message);
    }
    //获奖所在公告
    interface LuckDraw{
        void onSuccess(List<LuckDrawAdvBean> data);
        void onFailure(String message);
    }

    interface ExchangerRate{
        void onSuccess(ExchangerRateBean data);
        void onFailure(String message);
    }

    interface GainCoinCallBack{
        void onSuccess(CoinBean data);
        void onFailure(String message);
    }
    //获取金币
    void gainCoin(String userName,String body,GainCoinCallBack callBack );

    /**
     * The result arrives in SignInCallBack.onSuccess as the user's points info.
     */
    void getSignInfo(SignInCallBack callBack);
    //获取走马灯信息
    void getLuckDraw(LuckDraw luckDraw);
    //兑换的汇率
    void getExchangerRate(ExchangerRate exchangerRate);


}
