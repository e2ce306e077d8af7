/*
 * Stand-in for the app's backend server, which can't be had: the civilisation-practice paths of
 * module_practice's PracticeUrl (host ChannelConfigImpl.getPracticeUrl, "<backend>/practice/"),
 * and the three topic/news paths it reads from the news host. State comes from the seed's
 * practice* lists: institutions (centre, stations, sites), teams, volunteers, activities with
 * their sign-ups, likes, comments, sign-ins and practice reports, the home menus, levels,
 * donation points, orders, brands, the points shop and the score bills. Lists are paged, details
 * found by id, searches and filters applied, and what a user posts (volunteer and team
 * applications, sign-ups, likes, comments, sign-ins, orders, donations, exchanges) shows in later
 * reads. A volunteer is known by the phone or volId the app sends.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class PracticeRoutes {
    static final String BASE = "/practice/";
    static final int PAGE_SIZE = 10;

    static final String INSTITUTIONS = "practiceInstitutions";
    static final String TEAMS = "practiceTeams";
    static final String VOLUNTEERS = "practiceVolunteers";
    static final String ACTIVITIES = "practiceActivities";
    static final String COMMENTS = "practiceComments";
    static final String SIGNS = "practiceSigns";
    static final String REPORTS = "practiceReports";
    static final String ORDERS = "practiceOrders";
    static final String EXCHANGES = "practiceExchanges";
    static final String BILLS = "practiceScoreBills";

    private PracticeRoutes() {
    }

    static void register(Routes routes) {
        // home
        routes.any(BASE + "menu/layoutList", PracticeRoutes::menus);
        routes.any(BASE + "ins/homeHL", PracticeRoutes::homeHighlights);
        // volunteers
        routes.any(BASE + "vol/isVol", PracticeRoutes::isVolunteer);
        routes.any(BASE + "vol/details", PracticeRoutes::volunteerDetails);
        routes.any(BASE + "vol/briefInfo", PracticeRoutes::volunteerDetails);
        routes.any(BASE + "vol/searchByPhone", call -> page(call, volunteers(call.store, v -> Store.str(v, "phoneNum").equals(call.text("phone"))), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/listBySite", call -> page(call, sorted(volunteers(call.store, v -> true), "totalScore"), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/listByScore", call -> page(call, sorted(volunteers(call.store, v -> true), "totalScore"), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/listByActNum", call -> page(call, sorted(volunteers(call.store, v -> true), "serviceNums"), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/listByActTime", call -> page(call, sorted(volunteers(call.store, v -> true), "serviceTimes"), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/search", call -> page(call, volunteers(call.store, v -> Store.str(v, "name").contains(call.text("key", "name"))), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/volByOrg", call -> page(call, volunteers(call.store, v -> inTeam(v, call.text("orgId"))), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/searchByOrg", call -> page(call, volunteers(call.store, v -> inTeam(v, call.text("orgId")) && Store.str(v, "name").contains(call.text("key"))), v -> volunteerBean(call.store, v)));
        routes.any(BASE + "vol/volLevel", call -> list(call.store.objects("practiceLevels")));
        routes.any(BASE + "vol/option", PracticeRoutes::signOptions);
        routes.any(BASE + "vol/join", PracticeRoutes::joinAsVolunteer);
        routes.any(BASE + "vol/updateLogo", PracticeRoutes::updateLogo);
        routes.any(BASE + "vol/scoreList", PracticeRoutes::scoreBills);
        // activities
        routes.any(BASE + "act/list", PracticeRoutes::siteActivities);
        routes.any(BASE + "act/listBySite", call -> page(call, activities(call.store, a -> underInstitution(call.store, a, call.text("instId"))), a -> activityBean(call.store, a, call.text("phone"))));
        routes.any(BASE + "act/listByOrg", call -> page(call, activities(call.store, a -> call.text("orgId").equals(Store.str(a, "orgId"))), a -> activityBean(call.store, a, "")));
        routes.any(BASE + "act/listByVol", call -> page(call, activities(call.store, a -> ids(a, "volIds").contains(call.text("volId"))), a -> activityBean(call.store, a, "")));
        routes.any(BASE + "act/listByMass", call -> page(call, activities(call.store, a -> ids(a, "massPhones").contains(call.text("phone"))), a -> activityBean(call.store, a, call.text("phone"))));
        routes.any(BASE + "act/notCheckList", PracticeRoutes::notReportedActivities);
        routes.any(BASE + "act/detail", PracticeRoutes::activityDetail);
        routes.any(BASE + "act/like", PracticeRoutes::likeActivity);
        routes.any(BASE + "vol/joinAct", PracticeRoutes::joinActivity);
        routes.any(BASE + "vol/mass", PracticeRoutes::joinActivityAsMass);
        routes.any(BASE + "vol/checkScore", PracticeRoutes::reportPractice);
        routes.any(BASE + "comment/list", PracticeRoutes::comments);
        routes.any(BASE + "comment/add", PracticeRoutes::addComment);
        routes.any(BASE + "vol/volSign", call -> sign(call, true));
        routes.any(BASE + "vol/volSignOut", call -> sign(call, false));
        routes.any(BASE + "vol/volSwSign", PracticeRoutes::scanSign);
        // institutions
        routes.any(BASE + "street/map", call -> list(institutions(call.store, i -> true), PracticeRoutes::mapBean));
        routes.any(BASE + "street/detail", PracticeRoutes::institutionDetail);
        routes.any(BASE + "street/simpleList", call -> list(institutions(call.store, i -> childOf(i, call.text("instId"))), PracticeRoutes::institutionBean));
        routes.any(BASE + "street/list", PracticeRoutes::institutionList);
        routes.any(BASE + "street/siteStreetList", PracticeRoutes::institutionList);
        routes.any(BASE + "street/placeList", PracticeRoutes::institutionList);
        routes.any(BASE + "ins/list", PracticeRoutes::institutionList);
        routes.any(BASE + "street/listByScore", call -> page(call, sorted(institutions(call.store, i -> true), "score"), PracticeRoutes::institutionBean));
        routes.any(BASE + "street/listByActNums", call -> page(call, sorted(institutionsWithStats(call.store), "actNums"), PracticeRoutes::institutionBean));
        routes.any(BASE + "street/listByActTime", call -> page(call, sorted(institutionsWithStats(call.store), "actTimes"), PracticeRoutes::institutionBean));
        routes.any(BASE + "street/search", PracticeRoutes::search);
        routes.any(BASE + "ins/brandList", call -> page(call, call.store.objects("practiceBrands"), b -> b));
        routes.any(BASE + "ins/contentList", call -> page(call, contents(call.store, "insId", call.text("insId")), c -> c));
        routes.any(BASE + "org/contentList", call -> page(call, contents(call.store, "orgId", call.text("orgId")), c -> c));
        routes.any(BASE + "rank/rankList", PracticeRoutes::rankList);
        // teams
        routes.any(BASE + "org/listBySite", call -> page(call, teams(call.store, t -> true), t -> teamBean(call.store, t, null)));
        routes.any(BASE + "org/listByIns", call -> page(call, teams(call.store, t -> underInstitution(call.store, t, call.text("insId"))), t -> teamBean(call.store, t, null)));
        routes.any(BASE + "org/listByVol", PracticeRoutes::teamsOfVolunteer);
        routes.any(BASE + "org/search", call -> page(call, teams(call.store, t -> Store.str(t, "name").contains(call.text("name", "key"))), t -> teamBean(call.store, t, null)));
        routes.any(BASE + "org/listByActNums", call -> page(call, sorted(teamsWithStats(call.store), "actNums"), t -> t));
        routes.any(BASE + "org/listByActTime", call -> page(call, sorted(teamsWithStats(call.store), "actTimes"), t -> t));
        routes.any(BASE + "org/details", PracticeRoutes::teamDetail);
        routes.any(BASE + "org/tags", call -> list(call.store.objects("practiceTags")));
        routes.any(BASE + "vol/joinOrg", call -> teamMembership(call, true));
        routes.any(BASE + "vol/exitOrg", call -> teamMembership(call, false));
        // donations and orders
        routes.any(BASE + "don/listBySite", call -> page(call, call.store.objects("practiceDonatePoints"), d -> d));
        routes.any(BASE + "don/add", PracticeRoutes::donate);
        routes.any(BASE + "order/option", PracticeRoutes::orderOptions);
        routes.any(BASE + "order/add", PracticeRoutes::addOrder);
        routes.any(BASE + "order/list", call -> page(call, orders(call.store, o -> call.text("volId").equals(Store.str(o, "volId"))), o -> orderBean(call.store, o)));
        routes.any(BASE + "order/listByMass", call -> page(call, orders(call.store, o -> call.text("phone").equals(Store.str(o, "phone"))), o -> orderBean(call.store, o)));
        // points shop
        routes.any(BASE + "shop/list", call -> page(call, call.store.objects("practiceShopItems"), i -> i));
        routes.any(BASE + "shop/details", PracticeRoutes::shopItem);
        routes.any(BASE + "shop/exchange", PracticeRoutes::exchange);
        routes.any(BASE + "shop/excList", PracticeRoutes::myExchanges);
        // topics and news the study pages read from the news host: NewsRoutes
    }

    // ------------------------------------------------------------------ helpers

    interface Bean {
        JsonObject of(JsonObject item);
    }

    static Reply page(Call call, List<JsonObject> all, Bean bean) {
        List<JsonObject> items = Store.page(all, call.page(), call.pageSize(PAGE_SIZE));
        return items.isEmpty() ? Reply.fail(Reply.CODE_EMPTY, "暂无数据") : list(items, bean);
    }

    static Reply list(List<JsonObject> items) {
        return list(items, item -> item);
    }

    static Reply list(List<JsonObject> items, Bean bean) {
        if (items.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(bean.of(item));
        }
        return Reply.ok(array);
    }

    static List<JsonObject> where(Store store, String list, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : store.objects(list)) {
            if (test.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    static List<JsonObject> sorted(List<JsonObject> items, String field) {
        items.sort(Comparator.comparingLong((JsonObject item) -> Store.num(item, field)).reversed());
        return items;
    }

    /** The values of a JSON array field as strings. */
    static List<String> ids(JsonObject item, String field) {
        List<String> values = new ArrayList<>();
        if (item.has(field) && item.get(field).isJsonArray()) {
            for (JsonElement element : item.getAsJsonArray(field)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    static JsonArray field(JsonObject item, String field) {
        if (!item.has(field) || !item.get(field).isJsonArray()) {
            item.add(field, new JsonArray());
        }
        return item.getAsJsonArray(field);
    }

    static boolean remove(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    static JsonObject byId(Store store, String list, String id) {
        try {
            return id.isEmpty() ? null : store.findById(list, Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject volunteerByPhone(Store store, String phone) {
        return phone.isEmpty() ? null : store.find(VOLUNTEERS, "phoneNum", phone);
    }

    static JsonObject copy(JsonObject item, String... drop) {
        JsonObject copy = item.deepCopy();
        for (String name : drop) {
            copy.remove(name);
        }
        return copy;
    }

    // ------------------------------------------------------------------ home

    /** PracticeHomeMenuListBean: the site's menu layout (top, menu, middle, bottom, information). */
    static Reply menus(Call call) {
        return Reply.ok(call.store.object("practiceMenus").deepCopy());
    }

    /**
     * PracticeNewHomeBean of an institution: counts of volunteers, activities, institutions and
     * teams, service hours, the recommended activities and the teams under it.
     */
    static Reply homeHighlights(Call call) {
        Store store = call.store;
        String insId = call.text("insId");
        JsonObject bean = new JsonObject();
        List<JsonObject> acts = activities(store, a -> underInstitution(store, a, insId));
        long seconds = 0;
        for (JsonObject volunteer : store.objects(VOLUNTEERS)) {
            seconds += Store.num(volunteer, "serviceTimes");
        }
        bean.addProperty("volCount", store.objects(VOLUNTEERS).size());
        bean.addProperty("actCount", acts.size());
        bean.addProperty("insCount", institutions(store, i -> true).size());
        bean.addProperty("orgCount", store.objects(TEAMS).size());
        bean.addProperty("serTime", String.valueOf(seconds));
        bean.addProperty("catalogId", "101");
        JsonArray recAct = new JsonArray();
        for (JsonObject act : acts) {
            recAct.add(activityBean(store, act, call.text("phone")));
        }
        bean.add("recAct", recAct);
        JsonArray org = new JsonArray();
        for (JsonObject team : teams(store, t -> underInstitution(store, t, insId))) {
            org.add(teamBean(store, team, null));
        }
        bean.add("org", org);
        bean.add("news", new JsonArray());
        return Reply.ok(bean);
    }

    // ------------------------------------------------------------------ volunteers

    static List<JsonObject> volunteers(Store store, Predicate<JsonObject> test) {
        return where(store, VOLUNTEERS, v -> "PASS".equals(Store.str(v, "status")) && test.test(v));
    }

    static boolean inTeam(JsonObject volunteer, String teamId) {
        return ids(volunteer, "orgIds").contains(teamId);
    }

    static JsonObject volunteerBean(Store store, JsonObject volunteer) {
        JsonObject bean = copy(volunteer, "orgIds", "status");
        bean.add("orgs", teamsOf(store, volunteer));
        bean.addProperty("qrcode", qrcode(volunteer));
        return bean;
    }

    /** The text of a volunteer's own code (shown as a QR image, read at sign-in). */
    static String qrcode(JsonObject volunteer) {
        return "vol:" + Store.str(volunteer, "id");
    }

    /** PracticeIsVolunteerBean of a phone: volId 0 for a phone without an application. */
    static Reply isVolunteer(Call call) {
        JsonObject volunteer = volunteerByPhone(call.store, call.text("phone"));
        JsonObject bean = new JsonObject();
        bean.addProperty("volId", volunteer == null ? 0 : Store.num(volunteer, "id"));
        bean.addProperty("status", volunteer == null ? "" : Store.str(volunteer, "status"));
        return Reply.ok(bean);
    }

    /** PracticeVolunteerDetailBean: the volunteer, the activities joined, the teams and ranks. */
    static Reply volunteerDetails(Call call) {
        Store store = call.store;
        JsonObject volunteer = byId(store, VOLUNTEERS, call.text("volId"));
        if (volunteer == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        String id = Store.str(volunteer, "id");
        JsonObject bean = volunteerBean(store, volunteer);
        JsonArray acts = new JsonArray();
        for (JsonObject act : activities(store, a -> ids(a, "volIds").contains(id))) {
            acts.add(activityBean(store, act, Store.str(volunteer, "phoneNum")));
        }
        bean.add("acts", acts);
        bean.addProperty("ranking", String.valueOf(rank(store, volunteer, "totalScore")));
        bean.addProperty("rankingByTime", String.valueOf(rank(store, volunteer, "serviceTimes")));
        bean.addProperty("rankingByActNum", String.valueOf(rank(store, volunteer, "serviceNums")));
        return Reply.ok(bean);
    }

    static int rank(Store store, JsonObject volunteer, String field) {
        int rank = 1;
        for (JsonObject other : volunteers(store, v -> true)) {
            if (Store.num(other, field) > Store.num(volunteer, field)) {
                rank++;
            }
        }
        return rank;
    }

    static JsonArray teamsOf(Store store, JsonObject volunteer) {
        JsonArray teams = new JsonArray();
        for (String teamId : ids(volunteer, "orgIds")) {
            JsonObject team = byId(store, TEAMS, teamId);
            if (team != null) {
                teams.add(teamBean(store, team, volunteer));
            }
        }
        return teams;
    }

    /** PracticeSignBean: the teams to join grouped by institution, and the service tags. */
    static Reply signOptions(Call call) {
        Store store = call.store;
        JsonArray orgList = new JsonArray();
        for (JsonObject institution : institutions(store, i -> true)) {
            JsonArray teams = new JsonArray();
            for (JsonObject team : teams(store, t -> Store.str(t, "institutionId").equals(Store.str(institution, "id")))) {
                JsonObject item = Store.pick(team, "id", "name", "institutionId", "siteId", "createDate");
                item.addProperty("isChecked", false);
                teams.add(item);
            }
            if (teams.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("insName", Store.str(institution, "name"));
                group.add("orgList", teams);
                orgList.add(group);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("orgList", orgList);
        bean.add("tagList", Store.array(store.objects("practiceTags")));
        return Reply.ok(bean);
    }

    /** A volunteer application: kept as NOT_VERIFY until reviewed; one per phone. */
    static Reply joinAsVolunteer(Call call) {
        String phone = call.text("phone");
        String name = call.text("name");
        if (phone.isEmpty() || name.isEmpty()) {
            return Reply.fail(201, "请填写姓名和手机号");
        }
        if (volunteerByPhone(call.store, phone) != null) {
            return Reply.envelope(306, "该号码已注册志愿者！", new JsonArray());
        }
        JsonObject volunteer = new JsonObject();
        volunteer.addProperty("siteId", call.number(1, "siteId"));
        volunteer.addProperty("name", name);
        volunteer.addProperty("phoneNum", phone);
        volunteer.addProperty("sex", call.text("sex"));
        volunteer.addProperty("logo", call.text("logo"));
        volunteer.addProperty("status", "NOT_VERIFY");
        volunteer.addProperty("level", 1);
        volunteer.addProperty("totalScore", 0);
        volunteer.addProperty("annualScore", 0);
        volunteer.addProperty("serviceNums", 0);
        volunteer.addProperty("serviceTimes", 0);
        volunteer.addProperty("loveQuantity", 0);
        volunteer.addProperty("permanentAddress", call.text("permanentAddress"));
        volunteer.addProperty("politicalFace", call.text("politicalFace"));
        volunteer.addProperty("workAddress", call.text("workAddress"));
        volunteer.addProperty("card", call.text("card"));
        volunteer.addProperty("tagIds", call.text("tagIds"));
        JsonArray orgIds = new JsonArray();
        for (String teamId : call.text("orgIds").split(",")) {
            if (!teamId.trim().isEmpty()) {
                orgIds.add(teamId.trim());
            }
        }
        volunteer.add("orgIds", orgIds);
        volunteer.addProperty("createDate", Store.now());
        call.store.insert(VOLUNTEERS, volunteer);
        return Reply.ok("1");
    }

    static Reply updateLogo(Call call) {
        JsonObject volunteer = byId(call.store, VOLUNTEERS, call.text("volId"));
        if (volunteer == null) {
            return Reply.fail(201, "志愿者不存在");
        }
        volunteer.addProperty("logo", call.text("logo"));
        return Reply.ok("修改成功");
    }

    /** PracticeScoreBillBean list of a volunteer, of a year and month when given. */
    static Reply scoreBills(Call call) {
        String volId = call.text("volId");
        String month = call.text("year") + (call.text("month").isEmpty() ? "" : "-" + pad(call.text("month")));
        List<JsonObject> bills = where(call.store, BILLS, b -> volId.equals(Store.str(b, "volId"))
                && Store.str(b, "createTime").startsWith(month.equals("-") ? "" : month));
        bills.sort(Store.newestFirst("createTime"));
        return list(bills, bill -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("time", Store.str(bill, "createTime"));
            bean.addProperty("type", Store.str(bill, "type"));
            bean.add(Store.str(bill, "type"), copy(bill, "type"));
            return bean;
        });
    }

    static String pad(String month) {
        return month.length() == 1 ? "0" + month : month;
    }

    static void addBill(Store store, JsonObject volunteer, String type, long score, String detail) {
        JsonObject bill = new JsonObject();
        bill.addProperty("volId", Store.num(volunteer, "id"));
        bill.addProperty("type", type);
        bill.addProperty("score", score);
        bill.addProperty("username", Store.str(volunteer, "phoneNum"));
        bill.addProperty("siteId", Store.num(volunteer, "siteId"));
        bill.addProperty("createTime", Store.now());
        bill.addProperty("detail", detail);
        store.insert(BILLS, bill);
    }

    // ------------------------------------------------------------------ activities

    static List<JsonObject> activities(Store store, Predicate<JsonObject> test) {
        List<JsonObject> acts = where(store, ACTIVITIES, test);
        acts.sort(Store.newestFirst("createDate"));
        return acts;
    }

    /** Activities of the site, by status (ALL or one), keyword and type ids ("0,3"). */
    static Reply siteActivities(Call call) {
        String status = call.text("status");
        String key = call.text("key");
        List<String> types = Arrays.asList(call.text("type").split(","));
        return page(call, activities(call.store, a -> (status.isEmpty() || "ALL".equals(status) || status.equals(Store.str(a, "status")))
                && Store.str(a, "name").contains(key) && (call.text("type").isEmpty() || types.contains(Store.str(a, "type")))),
                a -> activityBean(call.store, a, call.text("phone")));
    }

    /** True when the item (activity or team) belongs to the institution or one below it. */
    static boolean underInstitution(Store store, JsonObject item, String insId) {
        if (insId.isEmpty()) {
            return true;
        }
        String id = Store.str(item, "institutionId");
        for (int depth = 0; depth < 5 && !id.isEmpty() && !"0".equals(id); depth++) {
            if (id.equals(insId)) {
                return true;
            }
            JsonObject institution = byId(store, INSTITUTIONS, id);
            id = institution == null ? "" : Store.str(institution, "parentId");
        }
        return false;
    }

    /**
     * PracticeAcitivityBean as a phone sees it: counts of sign-ups, likes and comments, isLike,
     * isSign (1 signed up as volunteer, 2 as member of the public), isCheck (practice reported),
     * the volunteers signed up and the phone's sign-in state.
     */
    static JsonObject activityBean(Store store, JsonObject act, String phone) {
        JsonObject bean = copy(act, "volIds", "likes", "massPhones", "orgId");
        String id = Store.str(act, "id");
        List<String> volIds = ids(act, "volIds");
        JsonObject volunteer = volunteerByPhone(store, phone);
        String volId = volunteer == null ? "" : Store.str(volunteer, "id");
        bean.addProperty("volunteerNum", volIds.size() + ids(act, "massPhones").size());
        bean.addProperty("fabulous", ids(act, "likes").size());
        bean.addProperty("loveQuantity", ids(act, "likes").size());
        bean.addProperty("isLike", ids(act, "likes").contains(phone) ? 1 : 0);
        bean.addProperty("commentCount", where(store, COMMENTS, c -> id.equals(Store.str(c, "actId"))).size());
        bean.addProperty("isSign", !volId.isEmpty() && volIds.contains(volId) ? 1 : ids(act, "massPhones").contains(phone) ? 2 : 0);
        bean.addProperty("isCheck", !volId.isEmpty() && store.find(REPORTS, "key", id + "/" + volId) != null ? 1 : 0);
        JsonArray volunteers = new JsonArray();
        for (String signedUp : volIds) {
            JsonObject v = byId(store, VOLUNTEERS, signedUp);
            if (v != null) {
                volunteers.add(volunteerBean(store, v));
            }
        }
        bean.add("volunteers", volunteers);
        if (volunteer != null) {
            bean.add("vol", volunteerBean(store, volunteer));
        }
        JsonObject sign = volId.isEmpty() ? null : store.find(SIGNS, "key", id + "/" + volId);
        if (sign != null) {
            bean.add("volSignInfo", copy(sign, "key"));
        } else if (volIds.contains(volId)) {
            JsonObject none = new JsonObject();
            none.addProperty("activityId", Store.num(act, "id"));
            none.addProperty("volunteerId", Store.num(volunteer, "id"));
            none.addProperty("isSign", 0);
            bean.add("volSignInfo", none);
        }
        return bean;
    }

    static Reply activityDetail(Call call) {
        JsonObject act = byId(call.store, ACTIVITIES, call.text("actId"));
        if (act == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        act.addProperty("hitCount", Store.num(act, "hitCount") + 1);
        return Reply.ok(activityBean(call.store, act, call.text("phone")));
    }

    static Reply likeActivity(Call call) {
        JsonObject act = byId(call.store, ACTIVITIES, call.text("actId"));
        String phone = call.text("phone");
        if (act == null || phone.isEmpty()) {
            return Reply.fail(201, "点赞失败");
        }
        JsonArray likes = field(act, "likes");
        if (!remove(likes, phone)) {
            likes.add(phone);
        }
        return Reply.ok(String.valueOf(likes.size()));
    }

    /** A volunteer signs up for an activity that recruits and is not full. */
    static Reply joinActivity(Call call) {
        JsonObject act = byId(call.store, ACTIVITIES, call.text("actId"));
        JsonObject volunteer = byId(call.store, VOLUNTEERS, call.text("volId"));
        if (act == null || volunteer == null || !"PASS".equals(Store.str(volunteer, "status"))) {
            return Reply.fail(302, "志愿者不存在！");
        }
        JsonArray volIds = field(act, "volIds");
        if (ids(act, "volIds").contains(Store.str(volunteer, "id"))) {
            return Reply.fail(201, "您已报名该活动");
        }
        if (!"RECRUIT".equals(Store.str(act, "status"))) {
            return Reply.fail(313, "活动已结束！");
        }
        long demanded = Store.num(act, "quantityDemanded");
        if (demanded > 0 && volIds.size() >= demanded) {
            return Reply.fail(201, "报名人数已满");
        }
        volIds.add(Store.str(volunteer, "id"));
        return Reply.ok("报名成功");
    }

    /** A member of the public signs up by name and phone. */
    static Reply joinActivityAsMass(Call call) {
        JsonObject act = byId(call.store, ACTIVITIES, call.text("actId"));
        String phone = call.text("phone");
        if (act == null || phone.isEmpty() || call.text("name").isEmpty()) {
            return Reply.fail(201, "报名失败");
        }
        if (ids(act, "massPhones").contains(phone)) {
            return Reply.fail(201, "您已报名该活动");
        }
        field(act, "massPhones").add(phone);
        return Reply.ok("报名成功");
    }

    /** Activities the volunteer joined and has not reported yet (for the practice report). */
    static Reply notReportedActivities(Call call) {
        String volId = call.text("volId");
        return list(activities(call.store, a -> ids(a, "volIds").contains(volId)
                && call.store.find(REPORTS, "key", Store.str(a, "id") + "/" + volId) == null), a -> activityBean(call.store, a, ""));
    }

    /** A practice report (title, text, pictures) of a joined activity, kept for the points review. */
    static Reply reportPractice(Call call) {
        String volId = call.text("volId");
        String actId = call.text("actId");
        JsonObject volunteer = byId(call.store, VOLUNTEERS, volId);
        JsonObject act = byId(call.store, ACTIVITIES, actId);
        if (volunteer == null || act == null || !ids(act, "volIds").contains(volId)) {
            return Reply.fail(307, "志愿者未参加该活动！");
        }
        if (call.store.find(REPORTS, "key", actId + "/" + volId) != null) {
            return Reply.fail(309, "不能重复申请积分！");
        }
        JsonObject report = new JsonObject();
        report.addProperty("key", actId + "/" + volId);
        report.addProperty("title", call.text("title"));
        report.addProperty("desc", call.text("desc", "content"));
        report.addProperty("imgs", call.text("imgs"));
        report.addProperty("createDate", Store.now());
        call.store.insert(REPORTS, report);
        return Reply.ok("申报成功");
    }

    static Reply comments(Call call) {
        String actId = call.text("actId");
        List<JsonObject> comments = where(call.store, COMMENTS, c -> actId.equals(Store.str(c, "actId")));
        comments.sort(Store.newestFirst("createDate"));
        return page(call, comments, c -> Store.pick(c, "nickName", "logo", "content", "createDate"));
    }

    /** A comment by a signed-in phone, named after the volunteer (or the account). */
    static Reply addComment(Call call) {
        String phone = call.text("phone");
        String content = call.text("content");
        if (phone.isEmpty() || content.isEmpty() || byId(call.store, ACTIVITIES, call.text("actId")) == null) {
            return Reply.fail(201, "评论失败");
        }
        JsonObject volunteer = volunteerByPhone(call.store, phone);
        JsonObject user = call.store.userByName(phone);
        JsonObject comment = new JsonObject();
        comment.addProperty("actId", call.text("actId"));
        comment.addProperty("phone", phone);
        comment.addProperty("nickName", volunteer != null ? Store.str(volunteer, "name") : user != null ? Store.str(user, "nickName") : phone);
        comment.addProperty("logo", volunteer != null ? Store.str(volunteer, "logo") : user != null ? Store.str(user, "logo") : "");
        comment.addProperty("content", content);
        comment.addProperty("createDate", Store.now());
        call.store.insert(COMMENTS, comment);
        return Reply.ok("评论成功");
    }

    /**
     * Sign-in or sign-out at an activity (by location: addr; by code: qrCode). A volunteer signs
     * out only after signing in; signing out counts the service.
     */
    static Reply sign(Call call, boolean in) {
        JsonObject act = byId(call.store, ACTIVITIES, call.text("actId"));
        String code = call.text("qrCode");
        JsonObject volunteer = code.startsWith("vol:") ? byId(call.store, VOLUNTEERS, code.substring(4)) : null;
        if (volunteer == null) {
            volunteer = volunteerByPhone(call.store, call.text("phone"));
        }
        if (act == null || volunteer == null) {
            return Reply.fail(302, "志愿者不存在！");
        }
        return signAt(call.store, act, volunteer, in, call.text("addr"));
    }

    static Reply signAt(Store store, JsonObject act, JsonObject volunteer, boolean in, String addr) {
        String volId = Store.str(volunteer, "id");
        if (!ids(act, "volIds").contains(volId)) {
            return Reply.fail(307, "志愿者未参加该活动！");
        }
        String key = Store.str(act, "id") + "/" + volId;
        JsonObject sign = store.find(SIGNS, "key", key);
        if (in) {
            if (sign != null) {
                return Reply.fail(308, "已签到！");
            }
            sign = new JsonObject();
            sign.addProperty("key", key);
            sign.addProperty("activityId", Store.num(act, "id"));
            sign.addProperty("volunteerId", Store.num(volunteer, "id"));
            sign.addProperty("isSign", 1);
            sign.addProperty("signTime", Store.now());
            sign.addProperty("signInAddr", addr);
            store.insert(SIGNS, sign);
            return Reply.ok("签到成功");
        }
        if (sign == null) {
            return Reply.fail(307, "请先签到");
        }
        if (!Store.str(sign, "signOutTime").isEmpty()) {
            return Reply.fail(311, "已签退,无法重复签退！");
        }
        sign.addProperty("isSign", 2);
        sign.addProperty("signOutTime", Store.now());
        sign.addProperty("signOutAddr", addr);
        long seconds = Math.max(0, (Store.millis(Store.str(sign, "signOutTime")) - Store.millis(Store.str(sign, "signTime"))) / 1000);
        volunteer.addProperty("serviceTimes", Store.num(volunteer, "serviceTimes") + seconds);
        volunteer.addProperty("serviceNums", Store.num(volunteer, "serviceNums") + 1);
        return Reply.ok("签退成功");
    }

    /**
     * Sign by scanning an activity's code ("act:ID"): signIn answers 308 when already signed in
     * (the page then offers the sign-out), signOut signs out.
     */
    static Reply scanSign(Call call) {
        String code = call.text("actQrCode");
        JsonObject act = byId(call.store, ACTIVITIES, code.startsWith("act:") ? code.substring(4) : code);
        JsonObject volunteer = volunteerByPhone(call.store, call.text("phone"));
        if (act == null) {
            return Reply.fail(319, "二维码并非活动二维码，请扫活动二维码！");
        }
        if (volunteer == null) {
            return Reply.fail(302, "志愿者不存在！");
        }
        return signAt(call.store, act, volunteer, !"signOut".equals(call.text("signType")), "扫码");
    }

    // ------------------------------------------------------------------ institutions

    static List<JsonObject> institutions(Store store, Predicate<JsonObject> test) {
        return where(store, INSTITUTIONS, test);
    }

    static boolean childOf(JsonObject institution, String parentId) {
        return parentId.isEmpty() || parentId.equals(Store.str(institution, "parentId"))
                || parentId.equals(Store.str(institution, "id"));
    }

    static List<JsonObject> institutionsWithStats(Store store) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject institution : institutions(store, i -> true)) {
            result.add(institutionBean(store, institution));
        }
        return result;
    }

    static JsonObject institutionBean(JsonObject institution) {
        return institution.deepCopy();
    }

    /**
     * PracticeListBean as the map reads it: types 0-2 (centre, institute, station) as NORMAL of
     * that level, 3 (service point) as ENTERPRISE.
     */
    static JsonObject mapBean(JsonObject institution) {
        JsonObject bean = institution.deepCopy();
        long tier = Store.num(institution, "type");
        bean.addProperty("type", tier == 3 ? "ENTERPRISE" : "NORMAL");
        bean.addProperty("level", tier);
        return bean;
    }

    /**
     * PracticeListBean with its counts: activities, service hours and points of the activities
     * under it, its teams and the stations below it.
     */
    static JsonObject institutionBean(Store store, JsonObject institution) {
        JsonObject bean = institution.deepCopy();
        String id = Store.str(institution, "id");
        List<JsonObject> acts = activities(store, a -> underInstitution(store, a, id));
        long seconds = 0;
        long score = 0;
        for (JsonObject act : acts) {
            seconds += Store.num(act, "serviceTime") * 3600 * ids(act, "volIds").size();
            score += Store.num(act, "score") * ids(act, "volIds").size();
        }
        bean.addProperty("actNums", acts.size());
        bean.addProperty("actTotal", acts.size());
        bean.addProperty("actTimes", seconds);
        bean.addProperty("actScore", score);
        List<JsonObject> teams = teams(store, t -> underInstitution(store, t, id));
        bean.addProperty("orgTotal", teams.size());
        bean.addProperty("insTotal", institutions(store, i -> id.equals(Store.str(i, "parentId"))).size());
        long volTotal = 0;
        for (JsonObject team : teams) {
            volTotal += volunteers(store, v -> inTeam(v, Store.str(team, "id"))).size();
        }
        bean.addProperty("volTotal", volTotal);
        if (!acts.isEmpty()) {
            bean.add("act", activityBean(store, acts.get(0), ""));
        }
        return bean;
    }

    static Reply institutionDetail(Call call) {
        JsonObject institution = byId(call.store, INSTITUTIONS, call.text("instId"));
        if (institution == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonObject bean = institutionBean(call.store, institution);
        JsonArray orgs = new JsonArray();
        for (JsonObject team : teams(call.store, t -> Store.str(t, "institutionId").equals(Store.str(institution, "id")))) {
            orgs.add(teamBean(call.store, team, null));
        }
        bean.add("orgs", orgs);
        JsonArray streets = new JsonArray();
        for (JsonObject child : institutions(call.store, i -> Store.str(institution, "id").equals(Store.str(i, "parentId")))) {
            streets.add(institutionBean(call.store, child));
        }
        bean.add("streetList", streets);
        return Reply.ok(bean);
    }

    /** Institutions below instId (all when empty), of a type when given, paged. */
    static Reply institutionList(Call call) {
        String parent = call.text("instId", "insId");
        String type = call.text("type");
        List<JsonObject> found = institutions(call.store, i -> !Store.str(i, "id").equals(parent)
                && (parent.isEmpty() || underParent(call.store, i, parent))
                && (type.isEmpty() || type.equals(Store.str(i, "type"))));
        return page(call, found, i -> institutionBean(call.store, i));
    }

    static boolean underParent(Store store, JsonObject institution, String parent) {
        String id = Store.str(institution, "parentId");
        for (int depth = 0; depth < 5 && !id.isEmpty() && !"0".equals(id); depth++) {
            if (id.equals(parent)) {
                return true;
            }
            JsonObject up = byId(store, INSTITUTIONS, id);
            id = up == null ? "" : Store.str(up, "parentId");
        }
        return false;
    }

    /** PracticeSearchBean: activities and institutions whose name holds the key. */
    static Reply search(Call call) {
        String key = call.text("key");
        String type = call.text("type");
        if (key.isEmpty()) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonArray acts = new JsonArray();
        for (JsonObject act : activities(call.store, a -> Store.str(a, "name").contains(key))) {
            acts.add(activityBean(call.store, act, ""));
        }
        JsonArray insts = new JsonArray();
        for (JsonObject institution : institutions(call.store, i -> Store.str(i, "name").contains(key)
                && (type.isEmpty() || type.equals(Store.str(i, "type"))))) {
            insts.add(institutionBean(call.store, institution));
        }
        if (acts.size() == 0 && insts.size() == 0) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonObject bean = new JsonObject();
        bean.add("act", acts);
        bean.add("inst", insts);
        return Reply.ok(bean);
    }

    static List<JsonObject> contents(Store store, String field, String id) {
        List<JsonObject> found = where(store, "practiceContents", c -> id.equals(Store.str(c, field)));
        found.sort(Store.newestFirst("createDate"));
        return found;
    }

    /** PracticeRankBean of the tops: institutions, teams and volunteers by the type's measure. */
    static Reply rankList(Call call) {
        long type = call.number(3, "type");
        String volField = type == 1 ? "serviceTimes" : type == 2 ? "serviceNums" : "totalScore";
        String groupField = type == 1 ? "actTimes" : type == 2 ? "actNums" : "actScore";
        JsonObject bean = new JsonObject();
        bean.add("insList", Store.array(top(sorted(institutionsWithStats(call.store), type == 3 ? "score" : groupField))));
        bean.add("orgList", Store.array(top(sorted(teamsWithStats(call.store), groupField))));
        List<JsonObject> vols = new ArrayList<>();
        for (JsonObject volunteer : sorted(volunteers(call.store, v -> true), volField)) {
            vols.add(volunteerBean(call.store, volunteer));
        }
        bean.add("volList", Store.array(top(vols)));
        return Reply.ok(bean);
    }

    static List<JsonObject> top(List<JsonObject> items) {
        return items.size() > 5 ? items.subList(0, 5) : items;
    }

    // ------------------------------------------------------------------ teams

    static List<JsonObject> teams(Store store, Predicate<JsonObject> test) {
        return where(store, TEAMS, test);
    }

    static List<JsonObject> teamsWithStats(Store store) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject team : teams(store, t -> true)) {
            result.add(teamBean(store, team, null));
        }
        return result;
    }

    /**
     * PracticeTeamBean with its members, activities, hours and points, its institution's name
     * and, for a volunteer, the role in it (userOrgId set when a member).
     */
    static JsonObject teamBean(Store store, JsonObject team, JsonObject volunteer) {
        JsonObject bean = team.deepCopy();
        String id = Store.str(team, "id");
        List<JsonObject> members = volunteers(store, v -> inTeam(v, id));
        List<JsonObject> acts = activities(store, a -> id.equals(Store.str(a, "orgId")));
        long seconds = 0;
        long score = 0;
        for (JsonObject act : acts) {
            seconds += Store.num(act, "serviceTime") * 3600 * ids(act, "volIds").size();
            score += Store.num(act, "score") * ids(act, "volIds").size();
        }
        bean.addProperty("volNums", members.size());
        bean.addProperty("actNums", acts.size());
        bean.addProperty("actTimes", seconds);
        bean.addProperty("actScore", score);
        bean.addProperty("totalScore", score);
        StringBuilder names = new StringBuilder();
        for (JsonObject member : members) {
            names.append(names.length() == 0 ? "" : "、").append(Store.str(member, "name"));
        }
        bean.addProperty("volListName", names.toString());
        JsonObject institution = byId(store, INSTITUTIONS, Store.str(team, "institutionId"));
        bean.addProperty("streetName", institution == null ? "" : Store.str(institution, "name"));
        if (volunteer != null && inTeam(volunteer, id)) {
            bean.addProperty("userOrgId", Store.num(volunteer, "id"));
            bean.addProperty("role", Store.str(volunteer, "role").isEmpty() ? "member" : Store.str(volunteer, "role"));
        }
        return bean;
    }

    static Reply teamsOfVolunteer(Call call) {
        JsonObject volunteer = byId(call.store, VOLUNTEERS, call.text("volId"));
        if (volunteer == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        JsonArray teams = teamsOf(call.store, volunteer);
        return teams.size() == 0 ? Reply.fail(Reply.CODE_EMPTY, "暂无数据") : Reply.ok(teams);
    }

    static Reply teamDetail(Call call) {
        JsonObject team = byId(call.store, TEAMS, call.text("orgId"));
        if (team == null) {
            return Reply.fail(Reply.CODE_EMPTY, "暂无数据");
        }
        return Reply.ok(teamBean(call.store, team, byId(call.store, VOLUNTEERS, call.text("volId"))));
    }

    static Reply teamMembership(Call call, boolean join) {
        JsonObject team = byId(call.store, TEAMS, call.text("orgId"));
        JsonObject volunteer = byId(call.store, VOLUNTEERS, call.text("volId"));
        if (team == null || volunteer == null) {
            return Reply.fail(201, join ? "申请失败" : "退出失败");
        }
        JsonArray orgIds = field(volunteer, "orgIds");
        String id = Store.str(team, "id");
        if (join) {
            if (inTeam(volunteer, id)) {
                return Reply.fail(317, "已加入该队伍！");
            }
            orgIds.add(id);
            return Reply.ok("加入成功");
        }
        return remove(orgIds, id) ? Reply.ok("退出成功") : Reply.fail(318, "未加入该队伍！");
    }

    // ------------------------------------------------------------------ donations and orders

    static Reply donate(Call call) {
        if (byId(call.store, "practiceDonatePoints", call.text("addrId")) == null || call.text("phone").isEmpty()
                || call.text("content").isEmpty()) {
            return Reply.fail(201, "请填写完整信息");
        }
        JsonObject donation = new JsonObject();
        for (String name : new String[]{"addrId", "name", "address", "phone", "posCode", "content", "remark"}) {
            donation.addProperty(name, call.text(name));
        }
        donation.addProperty("createDate", Store.now());
        call.store.insert("practiceDonations", donation);
        return Reply.ok("登记成功");
    }

    /** PracticeOrderListBean: the order types and the institutions an order can go to. */
    static Reply orderOptions(Call call) {
        JsonObject bean = new JsonObject();
        bean.add("types", Store.array(call.store.objects("practiceOrderTypes")));
        JsonArray streets = new JsonArray();
        for (JsonObject institution : institutions(call.store, i -> childOf(i, call.text("instId")))) {
            streets.add(Store.pick(institution, "id", "name", "address", "type"));
        }
        bean.add("streetList", streets);
        return Reply.ok(bean);
    }

    static Reply addOrder(Call call) {
        if (call.text("detail").isEmpty() || call.text("phone").isEmpty() || call.text("type").isEmpty()) {
            return Reply.fail(201, "请填写完整信息");
        }
        JsonObject order = new JsonObject();
        for (String name : new String[]{"siteId", "volId", "insId", "address", "detail", "name", "creator", "type", "imgs", "phone"}) {
            order.addProperty(name, call.text(name));
        }
        order.addProperty("status", 0);
        order.addProperty("createDate", Store.now());
        call.store.insert(ORDERS, order);
        return Reply.ok("提交成功");
    }

    static List<JsonObject> orders(Store store, Predicate<JsonObject> test) {
        List<JsonObject> found = where(store, ORDERS, test);
        found.sort(Store.newestFirst("createDate"));
        return found;
    }

    /** PracticeOrderBean: the order with its type's name and its pictures. */
    static JsonObject orderBean(Store store, JsonObject order) {
        JsonObject bean = Store.pick(order, "id", "detail", "address", "status");
        JsonObject type = store.find("practiceOrderTypes", "name", Store.str(order, "type"));
        bean.addProperty("typeName", type == null ? "" : Store.str(type, "name"));
        bean.addProperty("parentTypeName", "群众点单");
        JsonArray images = new JsonArray();
        for (String url : Store.str(order, "imgs").split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("url", url.trim());
                images.add(image);
            }
        }
        bean.add("images", images);
        return bean;
    }

    // ------------------------------------------------------------------ points shop

    static Reply shopItem(Call call) {
        JsonObject item = byId(call.store, "practiceShopItems", call.text("itemId"));
        return item == null ? Reply.fail(Reply.CODE_EMPTY, "暂无数据") : Reply.ok(item.deepCopy());
    }

    /** Exchanges an item for points: the volunteer needs the points and the item stock. */
    static Reply exchange(Call call) {
        JsonObject item = byId(call.store, "practiceShopItems", call.text("itemId"));
        JsonObject volunteer = byId(call.store, VOLUNTEERS, call.text("volId"));
        if (item == null) {
            return Reply.fail(301, "商品不存在！");
        }
        if (volunteer == null) {
            return Reply.fail(302, "志愿者不存在！");
        }
        long point = Store.num(item, "point");
        if (Store.num(item, "stock") <= 0) {
            return Reply.fail(304, "库存不足！");
        }
        if (Store.num(volunteer, "totalScore") < point) {
            return Reply.fail(303, "积分不足！");
        }
        volunteer.addProperty("totalScore", Store.num(volunteer, "totalScore") - point);
        item.addProperty("stock", Store.num(item, "stock") - 1);
        item.addProperty("receipt", Store.num(item, "receipt") + 1);
        JsonObject exchange = new JsonObject();
        exchange.addProperty("itemId", Store.num(item, "id"));
        exchange.addProperty("volunteerId", Store.num(volunteer, "id"));
        exchange.addProperty("point", point);
        exchange.addProperty("code", "EX" + (1000 + call.store.nextId(EXCHANGES)));
        exchange.addProperty("useState", false);
        exchange.addProperty("useTime", "");
        exchange.addProperty("createTime", Store.now());
        call.store.insert(EXCHANGES, exchange);
        addBill(call.store, volunteer, "exchange", point, "兑换：" + Store.str(item, "itemName"));
        return Reply.ok("兑换成功");
    }

    /** PracticeScoreMyShoppingBean list: the volunteer's exchanges with their items. */
    static Reply myExchanges(Call call) {
        String volId = call.text("volId");
        List<JsonObject> found = where(call.store, EXCHANGES, e -> volId.equals(Store.str(e, "volunteerId")));
        found.sort(Store.newestFirst("createTime"));
        return page(call, found, exchange -> {
            JsonObject bean = exchange.deepCopy();
            JsonObject item = byId(call.store, "practiceShopItems", Store.str(exchange, "itemId"));
            if (item != null) {
                JsonObject info = Store.pick(item, "itemName", "itemPic", "itemDesc", "point", "total", "receipt");
                info.addProperty("exchangeTime", Store.str(exchange, "createTime"));
                bean.add("item", info);
            }
            return bean;
        });
    }
}
