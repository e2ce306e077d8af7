/*
 * Supplies chat-kit user profiles by asking the user server about each name. fetchProfiles posts
 * one getUserInfo request per name through EasyHttp, and each reply adds one user to the batch
 * list it created. A successful reply yields the server's phone, nickname and logo. A non-zero
 * code or a network error yields a placeholder holding just the name, so failed lookups still
 * count toward the batch size. A single lazily created instance is shared through getInstance.
 */
package com.elledor.webtv.commonlib.utils;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import com.google.gson.Gson;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.ChatUserBean;
import com.elledor.webtv.commonlib.entity.user.JsonChatUser;

import java.util.ArrayList;
import java.util.List;

public class CustomUserProvider implements LCChatProfileProvider {
    private static CustomUserProvider customUserProvider;

    private CustomUserProvider() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CustomUserProvider getInstance() {
        if (customUserProvider == null) {
            customUserProvider = new CustomUserProvider();
        }
        return customUserProvider;
    }

    @Override
    public void fetchProfiles(List<String> list, final LCChatProfilesCallBack callBack) {
        // Starts one request per name; the callback fires once all of them have come back. Each
        // call gathers its results in a list of its own, so overlapping fetches do not mix.
        final List<LCChatKitUser> batchUsers = new ArrayList<LCChatKitUser>();
        for (final String username : list) {
            // The batch size is the list size, so duplicate names each get their own request and
            // entry. An empty list starts no request, and the callback is never called.
            fetchUserProfile(username, list.size(), callBack, batchUsers);
        }
    }

    private void fetchUserProfile(final String finalName, final int length, final LCChatProfilesCallBack callBack,
                                  final List<LCChatKitUser> chatUsers) {
        EasyHttp.post(CommonUtils.getInstance().getUserServerUrl())
                .params("method", "getUserInfo")
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("username", finalName)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JsonChatUser jsonChatUser = new Gson().fromJson(s, JsonChatUser.class);
                        // Code 0 marks a found user. The chat id then comes from the response's
                        // phone field rather than from the requested name.
                        if (jsonChatUser.getCode() == 0) {
                            ChatUserBean chatUserBean = jsonChatUser.getData();
                            chatUsers.add(new LCChatKitUser(chatUserBean.getTelphone(), chatUserBean.getNickName(), chatUserBean.getLogo()));
                        } else {
                            // The placeholder keeps the requested name as its id, with an empty
                            // nickname and avatar, so the count still advances.
                            chatUsers.add(new LCChatKitUser(finalName, "", ""));
                        }
                        // Fires when the count matches the batch size, then clears the batch's
                        // list.
                        if (chatUsers.size() == length) {
                            callBack.done(chatUsers, null);
                            chatUsers.clear();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors add the same placeholder, so one failed request does not hold
                        // back the rest of the batch.
                        chatUsers.add(new LCChatKitUser(finalName, "", ""));
                        if (chatUsers.size() == length) {
                            callBack.done(chatUsers, null);
                            chatUsers.clear();
                        }
                    }
                });
    }
}
