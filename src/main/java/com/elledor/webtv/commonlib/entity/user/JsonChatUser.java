/*
 * Concrete subclass fixing BaseBean's type argument to ChatUserBean, nothing more.
 */
package com.elledor.webtv.commonlib.entity.user;

import com.elledor.webtv.commonlib.base.BaseBean;

public class JsonChatUser extends BaseBean<ChatUserBean> {
    public JsonChatUser() {
    }
}
