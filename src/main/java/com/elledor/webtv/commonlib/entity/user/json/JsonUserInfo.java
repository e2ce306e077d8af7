/*
 * Concrete subclass fixing BaseBean's type argument to UserInfoBean; its constructor does nothing.
 */
package com.elledor.webtv.commonlib.entity.user.json;

import com.elledor.webtv.commonlib.base.BaseBean;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;

public class JsonUserInfo extends BaseBean<UserInfoBean> {
    public JsonUserInfo() {
    }
}
