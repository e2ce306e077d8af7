/*
 * Builds chat profiles by asking the user server about each requested id. fetchProfiles starts one
 * asynchronous request per id, and all of them share one result list. Each reply adds one user to
 * that list. The reply that brings the list up to the requested count calls the chat-kit callback
 * and then empties the list, so users appear in reply order.
 */
package com.elledor.webtv.module_circle.circle.msg.chat;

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

  private CustomUserProvider() {}

  public static synchronized CustomUserProvider getInstance() {
    if (customUserProvider == null) {
      customUserProvider = new CustomUserProvider();
    }
    return customUserProvider;
  }

  /**
   * size is the number of ids in the whole batch, so completion is found by the shared list
   * reaching it rather than by a counter; with three ids, whichever reply arrives third triggers
   * done.
   */
  private void loadUserProfile(final String username, final int size, final List<LCChatKitUser> users, final LCChatProfilesCallBack callBack) {
    EasyHttp.post(CommonUtils.getInstance().getUserServerUrl())
        .params("method", "getUserInfo")
        .params("siteId", CommonUtils.getInstance().getSiteId() + "")
        .params("username", username)
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onError(ApiException e) {
            // A failed request still adds a placeholder holding only the username, so the batch
            // can still reach its size.
            users.add(new LCChatKitUser(username, "",""));
            if(users.size() == size) {
              callBack.done(users, null);
              users.clear();
            }

          }

          @Override
          public void onSuccess(String s) {
            JsonChatUser user = new Gson().fromJson(s, JsonChatUser.class);
            // Code 0 means the server returned the user, and the profile id then comes from the
            // phone field rather than the requested username; any other code falls back to a
            // placeholder.
            if(user.getCode() == 0) {
              ChatUserBean chatUserBean = user.getData();
              users.add(new LCChatKitUser(chatUserBean.getTelphone(), chatUserBean.getNickName(),chatUserBean.getLogo()));
            } else {
              users.add(new LCChatKitUser(username, "",""));
            }
            if(users.size() == size) {
              callBack.done(users, null);
              users.clear();
            }
          }
        });

  }

  @Override
  public void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack callBack) {
    final List<LCChatKitUser> fetched = new ArrayList<>();
    // With an empty list no request is sent and callBack is never invoked.
    for(String username : userIdList){
      loadUserProfile(username, userIdList.size(), fetched, callBack);
    }
  }
}
