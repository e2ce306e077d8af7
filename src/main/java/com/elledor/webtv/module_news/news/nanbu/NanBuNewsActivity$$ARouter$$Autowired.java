/*
 * Copies intent extras into NanBuNewsActivity's title, catalogId and type fields. The strings
 * become null when their extras are missing, while type falls back to its current value, so a
 * missing type leaves 0 on a fresh activity.
 */
package com.elledor.webtv.module_news.news.nanbu;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NanBuNewsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NanBuNewsActivity substitute = (NanBuNewsActivity) target;
        substitute.mTitle = substitute.getIntent().getStringExtra("title");
        substitute.catalogId = substitute.getIntent().getStringExtra("catalogId");
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
