/*
 * Puts one PROVIDER route for PartyServiceImpl into the map passed to loadInto, keyed by the
 * service interface name written in the put call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.party.serviceimp.PartyServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_party implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path "/party/service" has first segment "party", the group that ARouter$$Root$$module_party
    // also maps to a group class.
    providers.put("com.elledor.webtv.commonlib.service.QuestionService", RouteMeta.build(RouteType.PROVIDER, PartyServiceImpl.class, "/party/service", "party", null, -1, Integer.MIN_VALUE));
  }
}
