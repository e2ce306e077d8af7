/*
 * Exposes the circle module to other modules through the CircleService route. Three methods build
 * the circle home, party circle and chat message fragments, and getCircleMessage asks the server
 * for new messages. That request encrypts its parameters with a key built around the same
 * timestamp it sends in the URL. The result goes to the caller's callback; init does nothing.
 */
package com.elledor.webtv.module_circle.serviceimpl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleMessageBean;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_circle.circle.home.CircleHomeFragment;
import com.elledor.webtv.module_circle.circle.msg.chat.ChatMessageFragment;
import com.elledor.webtv.module_circle.circle.party.PartyCircleFragment;
import com.elledor.webtv.module_circle.common.CircleUrl;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The circle module's pages and message count for the other modules (home tab, party home).
 */
@Route(path = "/circles/services")
public class CircleServiceImpl implements CircleService {

    /**
     * Nothing to set up; all work happens in the calls below.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public BaseFragment getCircleHomeFragment(String columnId, HomeActivityInterface homeActivityInterface) {
        return CircleHomeFragment.newInstance(columnId, homeActivityInterface);
    }

    @Override
    public BaseFragment getPartyCircleFragment(String columnId) {
        return PartyCircleFragment.newInstance(columnId);
    }

    @Override
    public Fragment getChatMessageFragment() {
        return ChatMessageFragment.newInstance();
    }

    @Override
    public void getCircleMessage(CircleMessageCallBack callBack) {
        // Seventeen digits from year to milliseconds; the same value goes into both the key and
        // the URL.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Fixed text around the timestamp, so each request gets its own key.
        String key = "Z5" + timestamp + "I2863";
        // Query-style plain text, encrypted below; the values are not URL-encoded.
        String params = "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=newMessage&username=" + CommonUtils.getInstance().getUserName();
        // The body is the encrypted parameter string, and the same key is passed along with
        // encrypt(true).
        EasyHttp.post(CircleUrl.BASE_URL + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key, params))
                .encrypt(true)
                .secretKey(key)
                .execute(new SimpleCallBack<CircleMessageBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any ApiException becomes a bare onFailure; the error detail is not
                        // passed on.
                        callBack.onFailure();
                    }

                    @Override
                    public void onSuccess(CircleMessageBean bean) {
                        // Hands the parsed bean to the caller unchanged.
                        callBack.onSuccess(bean);
                    }
                });
    }
}
