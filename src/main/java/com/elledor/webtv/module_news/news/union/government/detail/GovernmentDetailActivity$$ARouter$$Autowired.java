/*
 * When ARouter injects a GovernmentDetailActivity, this copies the launching Intent's "id",
 * "title" and "cover" string extras into its sectionId, mTitle and cover fields.
 */
package com.elledor.webtv.module_news.news.union.government.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GovernmentDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GovernmentDetailActivity substitute = (GovernmentDetailActivity)target;
        // The extra key is "id", not "sectionId", so callers must bundle the section under "id".
        // getStringExtra returns null for an absent key, so a missing extra leaves the field null.
        substitute.sectionId = substitute.getIntent().getStringExtra("id");
        substitute.mTitle = substitute.getIntent().getStringExtra("title");
        substitute.cover = substitute.getIntent().getStringExtra("cover");
    }
}
