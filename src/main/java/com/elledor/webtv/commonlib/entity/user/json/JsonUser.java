/*
 * Concrete subclass fixing BaseBean's type argument to UserBean, with an explicit empty
 * constructor.
 */
package com.elledor.webtv.commonlib.entity.user.json;

import com.elledor.webtv.commonlib.base.BaseBean;
import com.elledor.webtv.commonlib.entity.user.UserBean;

public class JsonUser extends BaseBean<UserBean> {
    public JsonUser() {
    }
}
