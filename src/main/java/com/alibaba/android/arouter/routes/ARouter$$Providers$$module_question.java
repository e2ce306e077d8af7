/*
 * Adds one PROVIDER route for QuestionServiceImpl to the caller's map, keyed by the
 * QuestionService interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elledor.question.serviceimpl.QuestionServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_question implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "question" is the first segment of "/question/service" and the only key
    // ARouter$$Root$$module_question registers.
    providers.put("com.elledor.webtv.commonlib.service.QuestionService", RouteMeta.build(RouteType.PROVIDER, QuestionServiceImpl.class, "/question/service", "question", null, -1, Integer.MIN_VALUE));
  }
}
