/*
 * Registers an ARouter service at /party/service that implements QuestionService, with an init
 * hook that does nothing with the given context.
 */
package com.elledor.party.serviceimp;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.commonlib.service.QuestionService;

/**
 * 党建service
 */
@Route(path = "/party/service")
public class PartyServiceImpl implements QuestionService {
    @Override
    public void init(Context context) {

    }
}
