/*
 * Registers the party group's routes. loadInto adds nine RouteMeta entries to the shared route
 * table: eight activities and one provider. Every entry has priority -1, and the extra is
 * Integer.MIN_VALUE everywhere except the home route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.party.party.PartyHomeActivity;
import com.elledor.party.party.center.PartyDataActivity;
import com.elledor.party.party.study.subject.PartySubjectActivity;
import com.elledor.party.party.study.subject.single.PartySubSingleActivity;
import com.elledor.party.party.supplement.PartySupplementActivity;
import com.elledor.party.party.supplement.department.PartyDepartmentActivity;
import com.elledor.party.party.test.challenge.PartyChallengeActivity;
import com.elledor.party.party.test.compare.PartyCompareActivity;
import com.elledor.party.serviceimp.PartyServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$party implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The home route carries extra 1, the only non-default extra in this group, so code that reads
    // route extras can treat this page apart from the others.
    atlas.put("/party/party_building_home", RouteMeta.build(RouteType.ACTIVITY, PartyHomeActivity.class, "/party/party_building_home", "party", new HashMap<String, Integer>() {{put("position", 3); }}, -1, 1));
    atlas.put("/party/party_subject", RouteMeta.build(RouteType.ACTIVITY, PartySubjectActivity.class, "/party/party_subject", "party", new HashMap<String, Integer>() {{put("catalogId", 3); put("logo", 8); put("style", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/party/party_subject_single", RouteMeta.build(RouteType.ACTIVITY, PartySubSingleActivity.class, "/party/party_subject_single", "party", new HashMap<String, Integer>() {{put("InnerCode", 8); put("logo", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // The code on bean appears nowhere else in these groups. isEdit shares its code with hasNew
    // and hasShare in the other groups.
    atlas.put("/party/party_supplement", RouteMeta.build(RouteType.ACTIVITY, PartySupplementActivity.class, "/party/party_supplement", "party", new HashMap<String, Integer>() {{put("isEdit", 0); put("bean", 9); put("token", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/party/party_supplement_department", RouteMeta.build(RouteType.ACTIVITY, PartyDepartmentActivity.class, "/party/party_supplement_department", "party", new HashMap<String, Integer>() {{put("depId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/party/party_user_center", RouteMeta.build(RouteType.ACTIVITY, PartyDataActivity.class, "/party/party_user_center", "party", new HashMap<String, Integer>() {{put("token", 8); }}, -1, Integer.MIN_VALUE));
    // Resolving /party/service yields a PartyServiceImpl object instead of starting a screen.
    atlas.put("/party/service", RouteMeta.build(RouteType.PROVIDER, PartyServiceImpl.class, "/party/service", "party", null, -1, Integer.MIN_VALUE));
    atlas.put("/party/test_challenge", RouteMeta.build(RouteType.ACTIVITY, PartyChallengeActivity.class, "/party/test_challenge", "party", new HashMap<String, Integer>() {{put("realName", 8); put("bestCount", 3); put("token", 8); }}, -1, Integer.MIN_VALUE));
    // test_compare and test_challenge both declare token and realName with the same codes, so the
    // same extras fit both routes. Besides those two, token also appears on party_supplement and
    // party_user_center.
    atlas.put("/party/test_compare", RouteMeta.build(RouteType.ACTIVITY, PartyCompareActivity.class, "/party/test_compare", "party", new HashMap<String, Integer>() {{put("winCount", 3); put("realName", 8); put("loseCount", 3); put("token", 8); }}, -1, Integer.MIN_VALUE));
  }
}
