/*
 * Fills ARouter's route table with the forty-five destinations of the "practice" group: forty-four
 * activities and one service provider, each bound to its path. ARouter passes its route map to
 * loadInto, which adds one RouteMeta per path, and later navigation looks the route up in that map
 * by key. The only state touched is the map passed in. As with any Map.put, an entry whose key is
 * already present is replaced by the new RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.module_practice.activity.PracticeActActivity;
import com.elledor.module_practice.activity.detail.PracticeActDetailActivity;
import com.elledor.module_practice.activity.detail.apply.PracticeActApplyActivity;
import com.elledor.module_practice.activity.detail.comment.PracticeActCommentActivity;
import com.elledor.module_practice.brand.PracticeBrandDetailActivity;
import com.elledor.module_practice.brand.PracticeBrandListActivity;
import com.elledor.module_practice.center.PracticeCenterActivity;
import com.elledor.module_practice.center.level.PracticeLevelActivity;
import com.elledor.module_practice.donate.PracticeDonateListActivity;
import com.elledor.module_practice.donate.detail.PracticeDonateDetailActivity;
import com.elledor.module_practice.donate.newdonate.PracticeNewDonateListActivity;
import com.elledor.module_practice.map.PracticeMapActivity;
import com.elledor.module_practice.map.sign.PracticeSignHomeActivity;
import com.elledor.module_practice.newhome.PracticeHomeActivity;
import com.elledor.module_practice.newhome.code.PracticeQRCodeActivity;
import com.elledor.module_practice.newhome.scan.PracticeScanActivity;
import com.elledor.module_practice.order.PracticeOrderActivity;
import com.elledor.module_practice.order.mine.PracticeOrderMineActivity;
import com.elledor.module_practice.order.mine.detail.PracticeOrderDetailActivity;
import com.elledor.module_practice.order.type.PracticeOrderTypeActivity;
import com.elledor.module_practice.rank.PracticeRankActivity;
import com.elledor.module_practice.rank.person.PracticeScoreRankActivity;
import com.elledor.module_practice.rank.street.PracticeStreetRankActivity;
import com.elledor.module_practice.rank.team.PracticeTeamRankActivity;
import com.elledor.module_practice.score.PracticeScoreActivity;
import com.elledor.module_practice.score.mine.act.PracticeScoreMyActActivity;
import com.elledor.module_practice.score.mine.bill.PracticeScoreBillActivity;
import com.elledor.module_practice.score.mine.shopping.PracticeScoreMyShoppingActivity;
import com.elledor.module_practice.score.shop.PracticeScoreShopActivity;
import com.elledor.module_practice.score.shop.detail.PracticeScoreShopDetailActivity;
import com.elledor.module_practice.search.PracticeSearchActivity;
import com.elledor.module_practice.service.PracticeServiceActivity;
import com.elledor.module_practice.serviceimpl.PracticeServiceImpl;
import com.elledor.module_practice.study.PracticeStudyActivity;
import com.elledor.module_practice.study.detail.PracticeNewStudyActivity;
import com.elledor.module_practice.substreet.SubStreetMainActivity;
import com.elledor.module_practice.substreet.detail.StreetDetailActivity;
import com.elledor.module_practice.substreet.show.SubStreetShowActivity;
import com.elledor.module_practice.team.detail.PracticeTeamDetailActivity;
import com.elledor.module_practice.team.list.PracticeTeamListActivity;
import com.elledor.module_practice.volunteer.list.PracticeVolunteerActivity;
import com.elledor.module_practice.volunteer.newlist.PracticeNewVolActivity;
import com.elledor.module_practice.volunteer.newlist.search.PracticeVolSearchActivity;
import com.elledor.module_practice.volunteer.sign.PracticeVolunteerSignActivity;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrigationSearchActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup contract, whose single loadInto method is the only entry point.
 * The class holds no fields, so one instance can fill any number of maps.
 */
public class ARouter$$Group$$practice implements IRouteGroup {
    /**
     * Writes into the supplied atlas instead of returning a result. A null atlas fails with a
     * NullPointerException on the first put.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Every entry passes RouteMeta.build the same arguments in the same order: route type,
        // destination class, stored path, group name, a parameter-type map, priority and extra.
        // The map is null here, so no query parameters get typed conversion. Priority -1 and extra
        // Integer.MIN_VALUE are the values an @Route annotation takes when it gives no priority or
        // extras.
        atlas.put("/practice/home", RouteMeta.build(RouteType.ACTIVITY, PracticeHomeActivity.class, "/practice/home", "practice", null, -1, Integer.MIN_VALUE));
        // The group argument "practice" equals the first path segment, as it does for every entry
        // in this method.
        atlas.put("/practice/map", RouteMeta.build(RouteType.ACTIVITY, PracticeMapActivity.class, "/practice/map", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/order", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderActivity.class, "/practice/order", "practice", null, -1, Integer.MIN_VALUE));
        // The key keeps its capital D while the stored path is fully lower-case. Navigation finds
        // the entry by key, so a request for "/practice/orderdetail" would not match this map
        // entry.
        atlas.put("/practice/orderDetail", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderDetailActivity.class, "/practice/orderdetail", "practice", null, -1, Integer.MIN_VALUE));
        // Same case split: the key is "/practice/orderType" and the stored RouteMeta path is
        // "/practice/ordertype".
        atlas.put("/practice/orderType", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderTypeActivity.class, "/practice/ordertype", "practice", null, -1, Integer.MIN_VALUE));
        // From here on the snake_case keys need no lower-casing, so key and stored path are
        // identical strings.
        atlas.put("/practice/practice_act_detail", RouteMeta.build(RouteType.ACTIVITY, PracticeActDetailActivity.class, "/practice/practice_act_detail", "practice", null, -1, Integer.MIN_VALUE));
        // The key says activity_list while the class is PracticeActActivity. Navigation depends
        // only on the key, so renaming the class only requires updating this reference.
        atlas.put("/practice/practice_activity_list", RouteMeta.build(RouteType.ACTIVITY, PracticeActActivity.class, "/practice/practice_activity_list", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_apply", RouteMeta.build(RouteType.ACTIVITY, PracticeActApplyActivity.class, "/practice/practice_apply", "practice", null, -1, Integer.MIN_VALUE));
        // The brand detail and brand list routes reach two separate activities in the brand
        // package.
        atlas.put("/practice/practice_brand_detail", RouteMeta.build(RouteType.ACTIVITY, PracticeBrandDetailActivity.class, "/practice/practice_brand_detail", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_brand_list", RouteMeta.build(RouteType.ACTIVITY, PracticeBrandListActivity.class, "/practice/practice_brand_list", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_center", RouteMeta.build(RouteType.ACTIVITY, PracticeCenterActivity.class, "/practice/practice_center", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_comment", RouteMeta.build(RouteType.ACTIVITY, PracticeActCommentActivity.class, "/practice/practice_comment", "practice", null, -1, Integer.MIN_VALUE));
        // The donate detail, list and new keys reach three different classes: donate.detail,
        // donate and donate.newdonate respectively.
        atlas.put("/practice/practice_donate_detail", RouteMeta.build(RouteType.ACTIVITY, PracticeDonateDetailActivity.class, "/practice/practice_donate_detail", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_donate_list", RouteMeta.build(RouteType.ACTIVITY, PracticeDonateListActivity.class, "/practice/practice_donate_list", "practice", null, -1, Integer.MIN_VALUE));
        // practice_donate_new maps to PracticeNewDonateListActivity, a class separate from the
        // practice_donate_list route above, so the two keys open different screens.
        atlas.put("/practice/practice_donate_new", RouteMeta.build(RouteType.ACTIVITY, PracticeNewDonateListActivity.class, "/practice/practice_donate_new", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_level", RouteMeta.build(RouteType.ACTIVITY, PracticeLevelActivity.class, "/practice/practice_level", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_order_mine", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderMineActivity.class, "/practice/practice_order_mine", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_qr_code", RouteMeta.build(RouteType.ACTIVITY, PracticeQRCodeActivity.class, "/practice/practice_qr_code", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_scan", RouteMeta.build(RouteType.ACTIVITY, PracticeScanActivity.class, "/practice/practice_scan", "practice", null, -1, Integer.MIN_VALUE));
        // The score keys that follow reach classes in score.mine and score.shop. Their shared
        // prefix is only a naming habit and has no effect on lookup.
        atlas.put("/practice/practice_score", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreActivity.class, "/practice/practice_score", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_score_bill", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreBillActivity.class, "/practice/practice_score_bill", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_score_my_act", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreMyActActivity.class, "/practice/practice_score_my_act", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_score_my_shop", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreMyShoppingActivity.class, "/practice/practice_score_my_shop", "practice", null, -1, Integer.MIN_VALUE));
        // practice_score_rank resolves to PracticeScoreRankActivity in the rank.person package,
        // not in the score package, despite its key sitting among the score routes.
        atlas.put("/practice/practice_score_rank", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreRankActivity.class, "/practice/practice_score_rank", "practice", null, -1, Integer.MIN_VALUE));
        // The shop and shop detail routes reach score.shop and score.shop.detail; each is a
        // separate activity with its own key.
        atlas.put("/practice/practice_score_shop", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreShopActivity.class, "/practice/practice_score_shop", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_score_shop_detail", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreShopDetailActivity.class, "/practice/practice_score_shop_detail", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_search", RouteMeta.build(RouteType.ACTIVITY, PracticeSearchActivity.class, "/practice/practice_search", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_service", RouteMeta.build(RouteType.ACTIVITY, PracticeServiceActivity.class, "/practice/practice_service", "practice", null, -1, Integer.MIN_VALUE));
        // practice_sign_home points to an activity under map.sign, so this key and /practice/map
        // reach two different activities from the same package tree.
        atlas.put("/practice/practice_sign_home", RouteMeta.build(RouteType.ACTIVITY, PracticeSignHomeActivity.class, "/practice/practice_sign_home", "practice", null, -1, Integer.MIN_VALUE));
        // practice_street_detail and the two sub_street keys below reach classes in the substreet
        // package, though their keys follow no single prefix.
        atlas.put("/practice/practice_street_detail", RouteMeta.build(RouteType.ACTIVITY, StreetDetailActivity.class, "/practice/practice_street_detail", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_study", RouteMeta.build(RouteType.ACTIVITY, PracticeStudyActivity.class, "/practice/practice_study", "practice", null, -1, Integer.MIN_VALUE));
        // practice_study_new reaches PracticeNewStudyActivity in study.detail, which is distinct
        // from the practice_study route on the previous line.
        atlas.put("/practice/practice_study_new", RouteMeta.build(RouteType.ACTIVITY, PracticeNewStudyActivity.class, "/practice/practice_study_new", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_sub_street", RouteMeta.build(RouteType.ACTIVITY, SubStreetMainActivity.class, "/practice/practice_sub_street", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_sub_street_show", RouteMeta.build(RouteType.ACTIVITY, SubStreetShowActivity.class, "/practice/practice_sub_street_show", "practice", null, -1, Integer.MIN_VALUE));
        // practice_tag_search resolves to PracticeOrigationSearchActivity under
        // volunteer.sign.search. Nothing in the key points to that class, so search for this path
        // when tracing its callers.
        atlas.put("/practice/practice_tag_search", RouteMeta.build(RouteType.ACTIVITY, PracticeOrigationSearchActivity.class, "/practice/practice_tag_search", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_team_detail", RouteMeta.build(RouteType.ACTIVITY, PracticeTeamDetailActivity.class, "/practice/practice_team_detail", "practice", null, -1, Integer.MIN_VALUE));
        // The team detail and team list keys reach team.detail and team.list, two separate
        // activities.
        atlas.put("/practice/practice_team_list", RouteMeta.build(RouteType.ACTIVITY, PracticeTeamListActivity.class, "/practice/practice_team_list", "practice", null, -1, Integer.MIN_VALUE));
        // practice_vol_new and volSearch both reach classes in volunteer.newlist, while
        // practice_volunteer reaches volunteer.list.
        atlas.put("/practice/practice_vol_new", RouteMeta.build(RouteType.ACTIVITY, PracticeNewVolActivity.class, "/practice/practice_vol_new", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_volunteer", RouteMeta.build(RouteType.ACTIVITY, PracticeVolunteerActivity.class, "/practice/practice_volunteer", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/practice_volunteer_sign", RouteMeta.build(RouteType.ACTIVITY, PracticeVolunteerSignActivity.class, "/practice/practice_volunteer_sign", "practice", null, -1, Integer.MIN_VALUE));
        // The three rank keys reach PracticeRankActivity, PracticeStreetRankActivity and
        // PracticeTeamRankActivity. rankInst and rankTeam are camel-case keys stored with
        // lower-case paths, like orderDetail above.
        atlas.put("/practice/rank", RouteMeta.build(RouteType.ACTIVITY, PracticeRankActivity.class, "/practice/rank", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/rankInst", RouteMeta.build(RouteType.ACTIVITY, PracticeStreetRankActivity.class, "/practice/rankinst", "practice", null, -1, Integer.MIN_VALUE));
        atlas.put("/practice/rankTeam", RouteMeta.build(RouteType.ACTIVITY, PracticeTeamRankActivity.class, "/practice/rankteam", "practice", null, -1, Integer.MIN_VALUE));
        // This is the group's only PROVIDER entry. Resolving /practice/service yields a
        // PracticeServiceImpl instance instead of starting an activity. ARouter creates that
        // instance once and reuses it, and it sends provider postcards past its interceptors.
        atlas.put("/practice/service", RouteMeta.build(RouteType.PROVIDER, PracticeServiceImpl.class, "/practice/service", "practice", null, -1, Integer.MIN_VALUE));
        // The last entry again pairs a camel-case key with a lower-case stored path. A new route
        // must use a key not already in the map, or it replaces the earlier entry.
        atlas.put("/practice/volSearch", RouteMeta.build(RouteType.ACTIVITY, PracticeVolSearchActivity.class, "/practice/volsearch", "practice", null, -1, Integer.MIN_VALUE));
    }
}
