/*
 * Stand-in for the app's backend server, which can't be had: the quiz interface of the question
 * module (QuestionUrl.baseUrl, the channel config's question url "<backend>/question/"). Every
 * request is a POST of a JSON body encrypted with DESede under the key that the url's timestamp
 * gives (basiclib's DESedeUtil.getUrlInfo); its "name" picks the operation: the site's current
 * activity, starting a run, answering, the count-down's end, a run's share and the ranking.
 * Answers are plain JSON envelopes, which the client takes as they are.
 * State: "questionActivities" (one quiz a site, seconds per question), "questionBank" (the
 * questions of an activity in the order they are asked: type 1 single, 2 multiple, 3 fill-in
 * with "(++)" for a blank) and "questionRecords" (one run each, by user and day).
 */
package com.elledor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class QuestionRoutes {
    static final String PATH = "/question";
    /** Runs a user may start a day (the home page's rule 3). */
    static final int RUNS_A_DAY = 3;
    /** Points for each right answer. */
    static final int COIN_A_QUESTION = 2;
    static final int RANK_PAGE_SIZE = 10;

    private QuestionRoutes() {
    }

    static void register(Routes routes) {
        routes.post(PATH, QuestionRoutes::dispatch);
        routes.get(PATH + "/share", QuestionRoutes::sharePage);
    }

    static Reply dispatch(Call call) {
        JsonObject body = body(call);
        if (body == null) {
            return Reply.fail(400, "请求无法解密");
        }
        String name = Store.str(body, "name");
        switch (name) {
            case "activityInfo":
                return activityInfo(call.store, body);
            case "beginChallenge":
                return begin(call.store, body);
            case "answerQuestion":
                return answer(call.store, body, false);
            case "answerTimeout":
                return answer(call.store, body, true);
            case "challengeShare":
                return share(call, body);
            case "rankingList":
                return ranking(call.store, body);
            default:
                return Reply.fail(400, "未知接口 " + name);
        }
    }

    /**
     * QuestionHomeBean {id, name, time} of the site's activity; an empty success (which the app
     * reads as "no activity") when the site has none.
     */
    static Reply activityInfo(Store store, JsonObject body) {
        JsonObject activity = activityOfSite(store, Store.str(body, "siteId"));
        return activity == null ? Reply.ok(null) : Reply.ok(Store.pick(activity, "id", "name", "time"));
    }

    /**
     * A new run of the user in the activity (subjectId), at most RUNS_A_DAY a day: its first
     * question.
     */
    static Reply begin(Store store, JsonObject body) {
        JsonObject user = store.userByName(Store.str(body, "username"));
        if (user == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "请先登录");
        }
        JsonObject activity = store.find("questionActivities", "id", Store.str(body, "subjectId"));
        List<JsonObject> questions = activity == null ? new ArrayList<JsonObject>()
                : questionsOf(store, Store.str(activity, "id"));
        if (questions.isEmpty()) {
            return Reply.fail(201, "暂无任何题目！");
        }
        String today = Store.now().substring(0, 10);
        int runs = 0;
        for (JsonObject record : recordsOf(store, Store.str(activity, "id"))) {
            if (Store.str(record, "username").equals(Store.str(user, "username"))
                    && Store.str(record, "time").startsWith(today)) {
                runs++;
            }
        }
        if (runs >= RUNS_A_DAY) {
            return Reply.fail(203, "今天的" + RUNS_A_DAY + "次答题机会已用完，明天再来吧！");
        }
        JsonObject record = new JsonObject();
        record.addProperty("activityId", Store.num(activity, "id"));
        record.addProperty("username", Store.str(user, "username"));
        record.addProperty("nickname", Store.str(user, "nickName"));
        record.addProperty("logo", Store.str(user, "logo"));
        record.addProperty("correctNum", 0);
        record.addProperty("coin", 0);
        record.addProperty("over", false);
        record.addProperty("questionId", Store.num(questions.get(0), "id"));
        record.addProperty("time", Store.now());
        store.insert("questionRecords", record);
        return Reply.ok(step(store, record, false, questions.get(0)));
    }

    /**
     * The answer to the run's current question (or its time-out, which ends the run): right
     * answers count and earn points, and give the next question until the bank is done; a wrong
     * answer or a time-out ends the run.
     */
    static Reply answer(Store store, JsonObject body, boolean timeout) {
        JsonObject record = store.findById("questionRecords", Store.num(body, "recordId"));
        if (record == null || Store.bool(record, "over")) {
            return Reply.fail(204, "本次挑战已结束");
        }
        if (Store.num(body, "questionId") != Store.num(record, "questionId")) {
            return Reply.fail(205, "题目已变化，请重新开始挑战");
        }
        JsonObject question = store.findById("questionBank", Store.num(record, "questionId"));
        boolean correct = !timeout && question != null
                && sameAnswer(Store.num(question, "type"), Store.str(question, "correctAnswer"), Store.str(body, "answer"));
        JsonObject next = null;
        if (correct) {
            record.addProperty("correctNum", Store.num(record, "correctNum") + 1);
            record.addProperty("coin", Store.num(record, "coin") + COIN_A_QUESTION);
            List<JsonObject> questions = questionsOf(store, Store.str(record, "activityId"));
            int index = questions.indexOf(question);
            next = index + 1 < questions.size() ? questions.get(index + 1) : null;
        }
        record.addProperty("over", next == null);
        if (next != null) {
            record.addProperty("questionId", Store.num(next, "id"));
        }
        return Reply.ok(step(store, record, correct, next != null ? next : question));
    }

    /**
     * Multiple choice in any order ("CA" is "AC"), fill-in blanks trimmed, single choice as is.
     */
    static boolean sameAnswer(long type, String expected, String given) {
        if (type == 2) {
            char[] a = expected.toUpperCase(Locale.ROOT).toCharArray();
            char[] b = given.toUpperCase(Locale.ROOT).toCharArray();
            Arrays.sort(a);
            Arrays.sort(b);
            return Arrays.equals(a, b);
        }
        if (type == 3) {
            return expected.replaceAll("\\s*[,，]\\s*", ",").trim().equals(given.replaceAll("\\s*[,，]\\s*", ",").trim());
        }
        return expected.trim().equalsIgnoreCase(given.trim());
    }

    /**
     * ClassicShareBean of a run: its points and a link to a page showing its result.
     */
    static Reply share(Call call, JsonObject body) {
        JsonObject record = call.store.findById("questionRecords", Store.num(body, "recordId"));
        if (record == null) {
            return Reply.fail(204, "没有这次挑战");
        }
        JsonObject activity = call.store.findById("questionActivities", Store.num(record, "activityId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("coin", Store.num(record, "coin"));
        bean.addProperty("title", Store.str(activity, "name"));
        bean.addProperty("desc", "我在答题挑战中连续答对" + Store.num(record, "correctNum") + "题，快来挑战吧！");
        bean.addProperty("img", call.base + "/static/question/share_e53935.png?w=120&h=120");
        bean.addProperty("linkUrl", call.base + PATH + "/share?recordId=" + Store.num(record, "id"));
        return Reply.ok(bean);
    }

    static Reply sharePage(Call call) {
        JsonObject record = call.store.findById("questionRecords", call.number(0, "recordId"));
        if (record == null) {
            return Reply.html(404, "<html><body><p>内容不存在</p></body></html>");
        }
        return Reply.html(200, "<html><head><meta charset=\"utf-8\"></head><body><h2>答题挑战</h2><p>"
                + Store.str(record, "nickname").replace("<", "&lt;") + " 连续答对 " + Store.num(record, "correctNum")
                + " 题</p></body></html>");
    }

    /**
     * QuestionRankBean list of the activity (subjectId): each user's best run (bestNum) and
     * number of runs (times) over all runs ("realtime") or those of last month ("lastMonth"),
     * sorted by "correctNum" or "times" (then by user); the page after the row (lastCorrectNum or
     * lastTimes, lastPhonenum) when lastPhonenum is given.
     */
    static Reply ranking(Store store, JsonObject body) {
        String month = null;
        if ("lastMonth".equals(Store.str(body, "range"))) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : recordsOf(store, Store.str(body, "subjectId"))) {
            if (month != null && !Store.str(record, "time").startsWith(month)) {
                continue;
            }
            JsonObject row = null;
            for (JsonObject existing : rows) {
                if (Store.str(existing, "username").equals(Store.str(record, "username"))) {
                    row = existing;
                }
            }
            if (row == null) {
                JsonObject user = store.userByName(Store.str(record, "username"));
                row = new JsonObject();
                row.addProperty("username", Store.str(record, "username"));
                row.addProperty("nickname", Store.str(user != null ? user : record, user != null ? "nickName" : "nickname"));
                row.addProperty("logo", Store.str(user != null ? user : record, "logo"));
                row.addProperty("bestNum", 0);
                row.addProperty("times", 0);
                rows.add(row);
            }
            row.addProperty("bestNum", Math.max(Store.num(row, "bestNum"), Store.num(record, "correctNum")));
            row.addProperty("times", Store.num(row, "times") + 1);
        }
        final String key = "times".equals(Store.str(body, "sort")) ? "times" : "bestNum";
        Comparator<JsonObject> order = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byKey = Long.compare(Store.num(b, key), Store.num(a, key));
                return byKey != 0 ? byKey : Store.str(a, "username").compareTo(Store.str(b, "username"));
            }
        };
        rows.sort(order);
        String lastUser = Store.str(body, "lastPhonenum");
        int from = 0;
        if (!lastUser.isEmpty()) {
            JsonObject cursor = new JsonObject();
            cursor.addProperty("username", lastUser);
            cursor.addProperty(key, Store.str(body, "bestNum".equals(key) ? "lastCorrectNum" : "lastTimes"));
            while (from < rows.size() && order.compare(rows.get(from), cursor) <= 0) {
                from++;
            }
        }
        return Reply.ok(Store.array(rows.subList(from, Math.min(rows.size(), from + RANK_PAGE_SIZE))));
    }

    /**
     * QuestionChallengeBean of the run after a step.
     */
    private static JsonObject step(Store store, JsonObject record, boolean correct, JsonObject question) {
        long best = 0;
        for (JsonObject other : recordsOf(store, Store.str(record, "activityId"))) {
            if (Store.str(other, "username").equals(Store.str(record, "username"))) {
                best = Math.max(best, Store.num(other, "correctNum"));
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("recordId", Store.num(record, "id"));
        bean.addProperty("correct", correct);
        bean.addProperty("correctNum", Store.num(record, "correctNum"));
        bean.addProperty("bestCorrectNum", best);
        bean.addProperty("coin", Store.num(record, "coin"));
        bean.addProperty("over", Store.bool(record, "over"));
        bean.addProperty("reward", "");
        if (question != null) {
            bean.add("question", Store.pick(question, "id", "type", "content", "correctAnswer", "imgUrl", "optionList"));
        }
        return bean;
    }

    private static JsonObject activityOfSite(Store store, String siteId) {
        List<JsonObject> activities = store.objects("questionActivities");
        for (JsonObject activity : activities) {
            if (Store.str(activity, "siteId").equals(siteId)) {
                return activity;
            }
        }
        return activities.isEmpty() ? null : activities.get(0);
    }

    private static List<JsonObject> questionsOf(Store store, String activityId) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject question : store.objects("questionBank")) {
            if (Store.str(question, "activityId").equals(activityId)) {
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Moves the seeded runs by whole months so that the newest falls in the month before the
     * backend starts: last month's ranking has its players on any day.
     */
    static void dateSeededRecords(Store store) {
        String newest = "";
        for (JsonObject record : store.objects("questionRecords")) {
            newest = Store.str(record, "time").compareTo(newest) > 0 ? Store.str(record, "time") : newest;
        }
        if (newest.isEmpty()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int months = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) - 1;
        calendar.setTimeInMillis(Store.millis(newest));
        months -= calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        SimpleDateFormat format = new SimpleDateFormat(Store.TIME_FORMAT, Locale.CHINA);
        for (JsonObject record : store.objects("questionRecords")) {
            calendar.setTimeInMillis(Store.millis(Store.str(record, "time")));
            calendar.add(Calendar.MONTH, months);
            record.addProperty("time", format.format(calendar.getTime()));
        }
    }

    private static List<JsonObject> recordsOf(Store store, String activityId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.objects("questionRecords")) {
            if (Store.str(record, "activityId").equals(activityId)) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * The request's JSON: the body decrypted with the key of the url's timestamp.
     */
    static JsonObject body(Call call) {
        String text = decrypt("XX" + call.text("timestamp") + "XXXXX", call.bodyText().trim());
        try {
            JsonElement json = text == null ? null : JsonParser.parseString(text);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String decrypt(String key, String text) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(keyBytes)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
