/*
 * Registers LoginInterceptor in ARouter's interceptor index under the integer key 8, which serves
 * as its priority when ARouter orders interceptors before a navigation proceeds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.elledor.webtv.commonlib.utils.router.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$library_common implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(8, LoginInterceptor.class);
    }
}
