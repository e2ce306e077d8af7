/*
 * Fixes BaseBean's type parameter to List<AdvHomeBean>, giving advert lists a concrete type.
 */
package com.elledor.webtv.commonlib.entity.home;

import com.elledor.webtv.commonlib.base.BaseBean;
import com.elledor.webtv.commonlib.entity.news.AdvHomeBean;

import java.util.List;

public class JsonHomeAdv extends BaseBean<List<AdvHomeBean>> {
}
