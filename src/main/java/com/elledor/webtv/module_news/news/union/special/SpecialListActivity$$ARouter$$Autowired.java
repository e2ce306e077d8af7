/*
 * When ARouter injects a SpecialListActivity, this fills its sectionId and mTitle from the
 * Intent's "sectionId" and "title" string extras.
 */
package com.elledor.webtv.module_news.news.union.special;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpecialListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SpecialListActivity substitute = (SpecialListActivity)target;
        // The key here is "sectionId", unlike the "id" key used for GovernmentDetailActivity. An
        // absent extra yields null.
        substitute.sectionId = substitute.getIntent().getStringExtra("sectionId");
        substitute.mTitle = substitute.getIntent().getStringExtra("title");
    }
}
