/*
 * ARouter service that lets other modules reach integral features: coin gain, exchange rate, lucky
 * draw and sign-in info. Each call is delegated to the IntergralUtils singleton together with the
 * caller's callback. init only stores the context.
 */
package com.elledor.cloud.webtv.module_integral.serviceimp;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.cloud.webtv.module_integral.common.IntergralUtils;
import com.elledor.webtv.commonlib.service.IntergralService;

/**
 * Other modules look this implementation up by this route path.
 */
@Route(path = "/intergral/service")
public class IntergralServiceImpl implements IntergralService {
    private Context mContext;

    @Override
    public void gainCoin(String userId, String behaviorCode, GainCoinCallBack coinCallBack) {
        IntergralUtils.getInstance().gainCoin(userId,behaviorCode,coinCallBack);
    }

    @Override
    public void getExchangerRate(ExchangerRate exchangerRate) {
        IntergralUtils.getInstance().queryExchangeRate(exchangerRate);
    }

    @Override
    public void getLuckDraw(LuckDraw luckDraw) {
        IntergralUtils.getInstance().queryLuckDraw(luckDraw);
    }

    @Override
    public void getSignInfo(SignInCallBack signInCallBack) {
        // Sign-in info is fetched through queryUserInfo, and results arrive on the caller's
        // callback.
        IntergralUtils.getInstance().queryUserInfo(signInCallBack);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
