/*
 * Fills an InformationActivity's injectable fields. The title, id and type strings are copied from
 * the launching intent's extras of the same names, and BrokeService is obtained from the router by
 * the path "/broke/service". An extra that is missing from the intent leaves its field null.
 */
package com.elledor.webtv.module_news.news.information.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.BrokeService;

public class InformationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InformationActivity substitute = (InformationActivity) target;
        substitute.mTitle = substitute.getIntent().getStringExtra("title");
        substitute.id = substitute.getIntent().getStringExtra("id");
        substitute.type = substitute.getIntent().getStringExtra("type");
        substitute.brokeService = (BrokeService) ARouter.getInstance().build("/broke/service").navigation();
    }
}
