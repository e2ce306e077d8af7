/*
 * Contributes no providers: loadInto leaves the given map untouched, so this module exposes
 * nothing by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$library_common implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        
    }
}
