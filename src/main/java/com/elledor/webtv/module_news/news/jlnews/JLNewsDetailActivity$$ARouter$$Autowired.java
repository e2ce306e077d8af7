/*
 * Copies the launching intent's "id" string extra into the activity's newsId field when ARouter
 * injects the activity.
 */
package com.elledor.webtv.module_news.news.jlnews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JLNewsDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        JLNewsDetailActivity substitute = (JLNewsDetailActivity)target;
        // A missing extra leaves newsId null, and that null is passed to the presenter and share
        // calls.
        substitute.newsId = substitute.getIntent().getStringExtra("id");
    }
}
