/*
 * Registers the "question" group in ARouter's route table: three activity routes and one provider
 * route. Each is keyed by a lower-case path that equals its stored path. loadInto only writes into
 * the map it is given and keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.question.question.QuestionHomeActivity;
import com.elledor.question.question.challenge.QuestionChallengeActivity;
import com.elledor.question.question.rank.QuestionRankActivity;
import com.elledor.question.serviceimpl.QuestionServiceImpl;

import java.util.Map;

public class ARouter$$Group$$question implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/question/challenge", RouteMeta.build(RouteType.ACTIVITY, QuestionChallengeActivity.class, "/question/challenge", "question", null, -1, Integer.MIN_VALUE));
        atlas.put("/question/home", RouteMeta.build(RouteType.ACTIVITY, QuestionHomeActivity.class, "/question/home", "question", null, -1, Integer.MIN_VALUE));
        atlas.put("/question/rank", RouteMeta.build(RouteType.ACTIVITY, QuestionRankActivity.class, "/question/rank", "question", null, -1, Integer.MIN_VALUE));
        // A PROVIDER route: resolving /question/service returns a QuestionServiceImpl instance
        // rather than opening a screen. ARouter sends provider postcards past its interceptors.
        atlas.put("/question/service", RouteMeta.build(RouteType.PROVIDER, QuestionServiceImpl.class, "/question/service", "question", null, -1, Integer.MIN_VALUE));
    }
}
