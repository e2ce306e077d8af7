/*
 * Stand-in for the app's backend server, which can't be had: the party-building paths of
 * PartyUrl - the study page's columns ("/home/catalog"; a column's info, sub-columns and news are
 * the news paths of NewsRoutes, the columns "newsSections" 501-504 and their "news"),
 * the party sign-in by phone with its SMS code, the profile (register, update, user centre),
 * zones and departments, the pass challenge ("/dt/...Pass") and the PK ("/dt/...Pk").
 * The party token (Authorization) is a session of the app user with the member's phone; a request
 * without a valid one gets 403, which the screens answer by signing in again.
 * A PK is played against the last recorded run of another member ("partyPkRecords"): their
 * answers, read one by one, are the opponent's, and the run played here is recorded for others.
 * State: "partyCatalogs", "partyZones", "partyDepartments",
 * "partyMembers", "partyQuestions", "partyPassRecords", "partyPkRecords"; SMS codes go to the
 * outbox of UserRoutes ("captchas", type "party").
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class PartyRoutes {
    static final int CODE_NO_PROFILE = 201;
    static final int CODE_FORBIDDEN = 403;
    /** Seconds for one question of the pass challenge and of a PK. */
    static final int QUESTION_SECONDS = 60;
    static final int PK_QUESTIONS = 3;
    static final int POINTS_A_QUESTION = 1;
    static final int POINTS_A_WIN = 3;
    static final String SMS_TYPE = "party";

    private static final Random RANDOM = new Random();

    private PartyRoutes() {
    }

    static void register(Routes routes) {
        routes.any("/home/catalog", PartyRoutes::catalogs);
        routes.any("/user/app/login", PartyRoutes::login);
        routes.any("/user/getSmsMsg", PartyRoutes::sendCode);
        routes.any("/user/register", PartyRoutes::registerProfile);
        routes.any("/user/update", PartyRoutes::updateProfile);
        routes.any("/user/center", PartyRoutes::centre);
        routes.any("/zone/streetList", call -> Reply.ok(call.store.list("partyZones")));
        routes.any("/zone/depList", PartyRoutes::departments);
        routes.any("/dt/beginPass", PartyRoutes::beginPass);
        routes.any("/dt/answerPass", call -> answerPass(call, false));
        routes.any("/dt/passTimeout", call -> answerPass(call, true));
        routes.any("/dt/beginPk", PartyRoutes::beginPk);
        routes.any("/dt/answerPk", call -> answerPk(call, false));
        routes.any("/dt/pkTimeout", call -> answerPk(call, true));
    }

    // ------------------------------------------------------------------ study

    /**
     * PartyBuildConfigBean list of the site, by "sort".
     */
    static Reply catalogs(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.objects("partyCatalogs")) {
            if (Store.str(row, "siteId").equals(call.text("siteId"))) {
                rows.add(row.deepCopy());
            }
        }
        rows.sort(Comparator.comparingLong(row -> Store.num(row, "sort")));
        return Reply.ok(Store.array(rows));
    }

    // ------------------------------------------------------------------ members

    /**
     * PartyLoginBean {Authorization, userInfo} of the member with the phone; 201 when the phone
     * has no party profile yet, or no account of the app.
     */
    static Reply login(Call call) {
        JsonObject member = call.store.find("partyMembers", "phone", call.text("phone"));
        JsonObject user = call.store.userByName(call.text("phone"));
        if (member == null || user == null) {
            return Reply.fail(CODE_NO_PROFILE, "请补充资料");
        }
        return Reply.ok(loginBean(call.store, member, call.store.openSession(user)));
    }

    static Reply sendCode(Call call) {
        String phone = call.text("phone");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail(400, "手机号不正确");
        }
        JsonArray codes = call.store.list("captchas");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject old = codes.get(i).getAsJsonObject();
            if (phone.equals(Store.str(old, "telphone")) && SMS_TYPE.equals(Store.str(old, "type"))) {
                codes.remove(i);
            }
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("telphone", phone);
        sent.addProperty("type", SMS_TYPE);
        sent.addProperty("captcha", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        sent.addProperty("sentAt", System.currentTimeMillis());
        sent.addProperty("time", Store.now());
        call.store.insert("captchas", sent);
        System.out.println("[sms] " + phone + " 验证码 " + Store.str(sent, "captcha"));
        return Reply.ok(true);
    }

    /**
     * A new profile for the phone (checked against the SMS code): signs the member in.
     */
    static Reply registerProfile(Call call) {
        String phone = call.text("phone");
        JsonObject user = call.store.userByName(phone);
        if (user == null) {
            return Reply.fail(400, "该手机号未注册");
        }
        JsonObject sent = null;
        for (JsonObject code : call.store.objects("captchas")) {
            if (phone.equals(Store.str(code, "telphone")) && SMS_TYPE.equals(Store.str(code, "type"))) {
                sent = code;
            }
        }
        if (sent == null || !Store.str(sent, "captcha").equals(call.text("code"))) {
            return Reply.fail(209, "验证码错误");
        }
        if (call.store.find("partyMembers", "phone", phone) != null) {
            return Reply.fail(210, "资料已存在");
        }
        call.store.list("captchas").remove(sent);
        JsonObject member = new JsonObject();
        member.addProperty("phone", phone);
        member.addProperty("siteId", Store.num(user, "siteId"));
        member.addProperty("headIcon", Store.str(user, "logo"));
        Reply wrong = applyProfile(call, member);
        if (wrong != null) {
            return wrong;
        }
        for (String counter : new String[]{"integral", "studyCount", "topicCount", "recordCount",
                "bestPassCount", "pkCorrectCount", "pkWrongCount"}) {
            member.addProperty(counter, 0);
        }
        call.store.insert("partyMembers", member);
        return Reply.ok(loginBean(call.store, member, call.store.openSession(user)));
    }

    static Reply updateProfile(Call call) {
        JsonObject member = member(call);
        if (member == null) {
            return forbidden();
        }
        Reply wrong = applyProfile(call, member);
        return wrong != null ? wrong : Reply.ok(true);
    }

    /**
     * Name, identity card, zone, department (0 for none), political face and work status.
     */
    private static Reply applyProfile(Call call, JsonObject member) {
        if (call.text("name").isEmpty() || !call.text("card").matches("\\d{17}[\\dXx]")) {
            return Reply.fail(400, "资料不完整");
        }
        if (zone(call.store, call.text("zoneId")) == null) {
            return Reply.fail(400, "所在区域不存在");
        }
        long depId = call.number(0, "depId");
        if (depId != 0 && call.store.find("partyDepartments", "id", String.valueOf(depId)) == null) {
            return Reply.fail(400, "所在单位不存在");
        }
        member.addProperty("name", call.text("name"));
        member.addProperty("card", call.text("card").toUpperCase(Locale.ROOT));
        member.addProperty("zone", call.number(0, "zoneId"));
        member.addProperty("dep", depId);
        member.addProperty("polFace", call.text("polFace"));
        member.addProperty("isWork", call.number(0, "isWork"));
        return null;
    }

    /**
     * PartyUserInfo of the signed-in member, with zone and department as objects and the ranks
     * among the members of the site.
     */
    static Reply centre(Call call) {
        JsonObject member = member(call);
        if (member == null) {
            return forbidden();
        }
        JsonObject info = member.deepCopy();
        info.add("zone", zoneBean(zone(call.store, Store.str(member, "zone"))));
        JsonObject dep = call.store.find("partyDepartments", "id", Store.str(member, "dep"));
        info.add("dep", dep == null ? null : Store.pick(dep, "id", "name"));
        info.addProperty("passTopNum", rank(call.store, member, "bestPassCount"));
        info.addProperty("pkTopNum", rank(call.store, member, "pkCorrectCount"));
        return Reply.ok(info);
    }

    /**
     * Departments of a level (2 units, 3 towns, 4 communities) whose name holds the keyword.
     */
    static Reply departments(Call call) {
        JsonArray found = new JsonArray();
        for (JsonObject dep : call.store.objects("partyDepartments")) {
            if (Store.str(dep, "level").equals(call.text("level")) && Store.str(dep, "name").contains(call.text("name"))) {
                found.add(Store.pick(dep, "id", "name"));
            }
        }
        return Reply.ok(found);
    }

    // ------------------------------------------------------------------ pass challenge

    /**
     * A new run: the questions in bank order, one minute each, until a wrong answer or the end.
     */
    static Reply beginPass(Call call) {
        JsonObject member = member(call);
        if (member == null) {
            return forbidden();
        }
        List<JsonObject> questions = call.store.objects("partyQuestions");
        if (questions.isEmpty()) {
            return Reply.fail(202, "暂无题目");
        }
        JsonObject record = new JsonObject();
        record.addProperty("phone", Store.str(member, "phone"));
        record.addProperty("correctCount", 0);
        record.addProperty("index", 0);
        record.addProperty("over", false);
        record.addProperty("time", Store.now());
        call.store.insert("partyPassRecords", record);
        member.addProperty("recordCount", Store.num(member, "recordCount") + 1);
        return Reply.ok(passBean(call.store, record, false, questions.get(0)));
    }

    static Reply answerPass(Call call, boolean timeout) {
        JsonObject member = member(call);
        if (member == null) {
            return forbidden();
        }
        JsonObject record = call.store.findById("partyPassRecords", call.number(0, "recordId"));
        if (record == null || !Store.str(record, "phone").equals(Store.str(member, "phone")) || Store.bool(record, "over")) {
            return Reply.fail(204, "本次闯关已结束");
        }
        List<JsonObject> questions = call.store.objects("partyQuestions");
        JsonObject question = questions.get((int) Store.num(record, "index"));
        if (!timeout && call.number(0, "questionId") != Store.num(question, "id")) {
            return Reply.fail(205, "题目已变化");
        }
        boolean correct = !timeout && QuestionRoutes.sameAnswer(Store.num(question, "type"),
                Store.str(question, "correctAnswer"), call.text("answer"));
        JsonObject next = null;
        if (correct) {
            record.addProperty("correctCount", Store.num(record, "correctCount") + 1);
            member.addProperty("integral", Store.num(member, "integral") + POINTS_A_QUESTION);
            int index = (int) Store.num(record, "index") + 1;
            if (index < questions.size()) {
                record.addProperty("index", index);
                next = questions.get(index);
            }
        }
        record.addProperty("over", next == null);
        member.addProperty("bestPassCount", Math.max(Store.num(member, "bestPassCount"), Store.num(record, "correctCount")));
        return Reply.ok(passBean(call.store, record, correct, next != null ? next : question));
    }

    private static JsonObject passBean(Store store, JsonObject record, boolean correct, JsonObject question) {
        JsonObject bean = new JsonObject();
        bean.addProperty("recordId", Store.num(record, "id"));
        bean.addProperty("id", Store.num(record, "id"));
        bean.addProperty("correct", correct);
        bean.addProperty("over", Store.bool(record, "over"));
        bean.addProperty("correctCount", Store.num(record, "correctCount"));
        bean.addProperty("best", Store.num(store.find("partyMembers", "phone", Store.str(record, "phone")), "bestPassCount"));
        bean.addProperty("timeout", QUESTION_SECONDS);
        bean.addProperty("totalTime", QUESTION_SECONDS * store.list("partyQuestions").size());
        bean.add("question", questionBean(question));
        return bean;
    }

    // ------------------------------------------------------------------ PK

    /**
     * A match against the latest recorded run of another member: the first of PK_QUESTIONS
     * questions.
     */
    static Reply beginPk(Call call) {
        JsonObject member = member(call);
        if (member == null) {
            return forbidden();
        }
        JsonObject opponentRun = null;
        for (JsonObject run : call.store.objects("partyPkRecords")) {
            if (!Store.str(run, "phone").equals(Store.str(member, "phone")) && Store.bool(run, "over")) {
                opponentRun = run;
            }
        }
        List<JsonObject> questions = call.store.objects("partyQuestions");
        if (opponentRun == null || questions.isEmpty()) {
            return Reply.fail(202, "暂时没有匹配到对手");
        }
        List<JsonObject> picked = new ArrayList<>(questions);
        Collections.shuffle(picked, RANDOM);
        JsonArray ids = new JsonArray();
        for (JsonObject question : picked.subList(0, Math.min(PK_QUESTIONS, picked.size()))) {
            ids.add(Store.num(question, "id"));
        }
        JsonObject run = new JsonObject();
        run.addProperty("phone", Store.str(member, "phone"));
        run.addProperty("opponentRun", Store.num(opponentRun, "id"));
        run.add("questionIds", ids);
        run.add("answers", new JsonArray());
        run.addProperty("over", false);
        run.addProperty("time", Store.now());
        call.store.insert("partyPkRecords", run);
        return Reply.ok(pkBean(call.store, run, false));
    }

    /**
     * The answer to the current question (or the time-out, which ends the match with the
     * questions left unanswered); the match's result when it is over.
     */
    static Reply answerPk(Call call, boolean timeout) {
        JsonObject member = member(call);
        if (member == null) {
            return forbidden();
        }
        JsonObject run = call.store.findById("partyPkRecords", call.number(0, "pkRecordId"));
        if (run == null || !Store.str(run, "phone").equals(Store.str(member, "phone")) || Store.bool(run, "over")) {
            return Reply.fail(204, "本场PK已结束");
        }
        JsonArray ids = run.getAsJsonArray("questionIds");
        JsonArray answers = run.getAsJsonArray("answers");
        JsonObject question = call.store.findById("partyQuestions", ids.get(answers.size()).getAsLong());
        if (!timeout && call.number(0, "questionId") != Store.num(question, "id")) {
            return Reply.fail(205, "题目已变化");
        }
        boolean right = !timeout && QuestionRoutes.sameAnswer(Store.num(question, "type"),
                Store.str(question, "correctAnswer"), call.text("answer"));
        do {
            JsonObject answer = new JsonObject();
            answer.addProperty("correct", right);
            // the app sends the seconds left on the count-down; the time taken is the rest
            answer.addProperty("seconds", timeout ? QUESTION_SECONDS
                    : QUESTION_SECONDS - Math.min(QUESTION_SECONDS, call.number(QUESTION_SECONDS, "seconds")));
            answers.add(answer);
        } while (timeout && answers.size() < ids.size());
        boolean over = answers.size() == ids.size();
        run.addProperty("over", over);
        if (over) {
            boolean win = win(run, call.store.findById("partyPkRecords", Store.num(run, "opponentRun")));
            run.addProperty("win", win);
            member.addProperty(win ? "pkCorrectCount" : "pkWrongCount", Store.num(member, win ? "pkCorrectCount" : "pkWrongCount") + 1);
            if (win) {
                member.addProperty("integral", Store.num(member, "integral") + POINTS_A_WIN);
            }
        }
        return Reply.ok(pkBean(call.store, run, right));
    }

    /**
     * More right answers wins; at a tie, less time.
     */
    static boolean win(JsonObject run, JsonObject opponent) {
        int count = Math.min(run.getAsJsonArray("answers").size(), opponent.getAsJsonArray("answers").size());
        long[] mine = tally(run, count);
        long[] theirs = tally(opponent, count);
        return mine[0] != theirs[0] ? mine[0] > theirs[0] : mine[1] < theirs[1];
    }

    /**
     * Right answers and seconds over the first count answers of a run.
     */
    private static long[] tally(JsonObject run, int count) {
        long[] tally = new long[2];
        JsonArray answers = run.getAsJsonArray("answers");
        for (int i = 0; i < count && i < answers.size(); i++) {
            JsonObject answer = answers.get(i).getAsJsonObject();
            tally[0] += Store.bool(answer, "correct") ? 1 : 0;
            tally[1] += Store.num(answer, "seconds");
        }
        return tally;
    }

    private static JsonObject pkBean(Store store, JsonObject run, boolean right) {
        JsonArray ids = run.getAsJsonArray("questionIds");
        int answered = run.getAsJsonArray("answers").size();
        JsonObject opponentRun = store.findById("partyPkRecords", Store.num(run, "opponentRun"));
        JsonObject bean = new JsonObject();
        bean.addProperty("pkRecordId", Store.num(run, "id"));
        bean.addProperty("correct", right);
        bean.addProperty("timeout", QUESTION_SECONDS);
        bean.addProperty("total", ids.size());
        bean.addProperty("number", Math.min(answered + 1, ids.size()));
        bean.addProperty("over", Store.bool(run, "over"));
        bean.addProperty("win", Store.bool(run, "win"));
        bean.add("player", player(store, run, answered));
        bean.add("pkPlayer", player(store, opponentRun, answered));
        if (answered < ids.size()) {
            bean.add("question", questionBean(store.findById("partyQuestions", ids.get(answered).getAsLong())));
        }
        return bean;
    }

    /**
     * PartyPlayerBean of a run over its first count answers.
     */
    private static JsonObject player(Store store, JsonObject run, int count) {
        JsonObject member = store.find("partyMembers", "phone", Store.str(run, "phone"));
        long[] tally = tally(run, count);
        JsonObject player = new JsonObject();
        player.addProperty("name", Store.str(member, "name"));
        player.addProperty("headIcon", Store.str(member, "headIcon"));
        player.addProperty("correctCount", tally[0]);
        player.addProperty("time", tally[1] + "s");
        return player;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject questionBean(JsonObject question) {
        JsonObject bean = Store.pick(question, "id", "type", "content", "correctAnswer", "imgUrl", "optionList");
        bean.addProperty("userSolution", "");
        return bean;
    }

    /**
     * The member of the request's party token, or null.
     */
    static JsonObject member(Call call) {
        JsonObject user = call.user();
        return user == null ? null : call.store.find("partyMembers", "phone", Store.str(user, "telphone"));
    }

    private static Reply forbidden() {
        return Reply.fail(CODE_FORBIDDEN, "403 登录授权失败");
    }

    private static JsonObject loginBean(Store store, JsonObject member, String token) {
        JsonObject bean = new JsonObject();
        bean.addProperty("Authorization", token);
        bean.add("userInfo", member.deepCopy());
        return bean;
    }

    /**
     * A zone of any level (county, town, community) by id.
     */
    private static JsonObject zone(Store store, String id) {
        List<JsonElement> open = new ArrayList<>();
        store.list("partyZones").forEach(open::add);
        while (!open.isEmpty()) {
            JsonObject zone = open.remove(0).getAsJsonObject();
            if (Store.str(zone, "id").equals(id)) {
                return zone;
            }
            if (zone.has("children")) {
                zone.getAsJsonArray("children").forEach(open::add);
            }
        }
        return null;
    }

    private static JsonObject zoneBean(JsonObject zone) {
        return zone == null ? null : Store.pick(zone, "id", "name");
    }

    /**
     * 1-based place of the member by the field among the members of the site.
     */
    private static long rank(Store store, JsonObject member, String field) {
        long place = 1;
        for (JsonObject other : store.objects("partyMembers")) {
            if (Store.str(other, "siteId").equals(Store.str(member, "siteId")) && Store.num(other, field) > Store.num(member, field)) {
                place++;
            }
        }
        return place;
    }
}
