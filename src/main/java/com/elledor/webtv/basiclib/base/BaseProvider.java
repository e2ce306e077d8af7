/*
 * Marker interface extending ARouter's IProvider that adds no methods of its own.
 */
package com.elledor.webtv.basiclib.base;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseProvider extends IProvider {
}
