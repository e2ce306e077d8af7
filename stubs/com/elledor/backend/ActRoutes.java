/*
 * Stand-in for the app's backend server, which can't be had: the activity paths of
 * module_activities' ActUrl (host ChannelConfigImpl.getActivityUrl, "<backend>/activity/") -
 * activity lists (by site, signed up, collected), details, collecting, the sign-up form, sign-up
 * checks and sign-ups, albums, players (paged by votes or by id, search, details with ranking),
 * votes (one player, or the new rule's spread of votes), comments, and the live programmes'
 * support/oppose votes (sAct). Statuses come from the seeded times against the clock. Encrypted
 * requests carry their form in a DESede body whose key is made from the url's timestamp, in the
 * forms the module's callers build it.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class ActRoutes {
    static final String BASE = "/activity/";
    static final int PAGE_SIZE = 10;
    /** Sign-up answers the detail page maps: not open yet, over, signed up already, full. */
    static final int CODE_APPLY_NOT_STARTED = 211;
    static final int CODE_APPLY_ENDED = 212;
    static final int CODE_SIGNED_UP = 214;
    static final int CODE_FULL = 222;
    /** Vote answers the player screens map. */
    static final int CODE_DAY_VOTES_USED = 206;
    static final int CODE_VOTE_REFUSED = 208;
    static final int CODE_SAME_PLAYER = 215;
    static final int CODE_VOTED = 219;
    /** Key forms (prefix, suffix around the timestamp) of the module's encrypted requests. */
    private static final String[][] KEY_FORMS = {{"XX", "XXXXX"}, {"YOUR_KEY_PREFIX", "YOUR_KEY_SUFFIX"},
            {"<KEY_PREFIX>", "<KEY_SUFFIX>"}};

    private ActRoutes() {
    }

    static void register(Routes routes) {
        routes.any(BASE + "act/listBySite", ActRoutes::listBySite);
        routes.any(BASE + "act/userList", call -> listOfUser(call, false));
        routes.any(BASE + "act/collectionList", call -> listOfUser(call, true));
        routes.any(BASE + "act/actDetails", ActRoutes::details);
        routes.any(BASE + "act/collection", ActRoutes::collect);
        routes.any(BASE + "act/playerView", ActRoutes::formViews);
        routes.any(BASE + "act/album", ActRoutes::album);
        routes.any(BASE + "player/isSign", ActRoutes::isSign);
        routes.any(BASE + "player/joinActEncrypt", ActRoutes::join);
        routes.any(BASE + "player/listByVote", ActRoutes::playersByVotes);
        routes.any(BASE + "player/list", ActRoutes::playersAfterId);
        routes.any(BASE + "player/search", ActRoutes::searchPlayers);
        routes.any(BASE + "player/details", ActRoutes::playerDetails);
        routes.any(BASE + "vote/addVoteEncrypt", ActRoutes::vote);
        routes.any(BASE + "vote/extraAddVote", ActRoutes::extraVote);
        routes.any(BASE + "comment/add", ActRoutes::addComment);
        routes.any(BASE + "comment/listByAct", ActRoutes::comments);
        routes.any(BASE + "sAct/detail", ActRoutes::surveyDetail);
        routes.any(BASE + "sAct/vote/addEncrypt", ActRoutes::surveyVote);
    }

    // ------------------------------------------------------------------ activities

    /**
     * The site's activities, newest first, 10 after the cursor actId (0: the first page).
     */
    static Reply listBySite(Call call) {
        String siteId = call.text("siteId");
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : call.store.objects("activities")) {
            if (siteId.isEmpty() || Store.str(act, "siteId").equals(siteId)) {
                acts.add(act);
            }
        }
        return Reply.ok(listPage(acts, call.number(0, "actId")));
    }

    /**
     * The activities the user (phone) signed up for, or collected.
     */
    static Reply listOfUser(Call call, boolean collected) {
        String phone = call.text("phone");
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject act : call.store.objects("activities")) {
            long actId = Store.num(act, "id");
            if (collected ? isCollected(call.store, actId, phone) : playerOf(call.store, actId, phone) != null) {
                acts.add(act);
            }
        }
        return Reply.ok(listPage(acts, call.number(0, "actId")));
    }

    private static JsonArray listPage(List<JsonObject> acts, long cursor) {
        acts.sort(Comparator.comparingLong((JsonObject act) -> Store.num(act, "id")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject act : acts) {
            if ((cursor <= 0 || Store.num(act, "id") < cursor) && page.size() < PAGE_SIZE) {
                page.add(listItem(act));
            }
        }
        return page;
    }

    /**
     * ActivityListTempBean: the activity with its statuses from its times, its vote and album (the
     * activity's own status counts from 1, as ActivityConstant reads it).
     */
    static JsonObject listItem(JsonObject act) {
        JsonObject item = new JsonObject();
        item.add("activity", Store.pick(act, "id", "actName", "digest", "posterUrl", "detail", "result",
                "address", "createTime", "startTime", "endTime", "applyStartTime", "applyEndTime", "pageViews",
                "peopleNumber", "isVote", "isAlbum", "isComment", "isApply", "isExcess", "showResult"));
        item.addProperty("actStatus", status(Store.str(act, "startTime"), Store.str(act, "endTime")) + 1);
        item.addProperty("applyStatus", status(Store.str(act, "applyStartTime"), Store.str(act, "applyEndTime")));
        JsonObject vote = act.has("vote") && act.get("vote").isJsonObject() ? act.getAsJsonObject("vote") : null;
        item.addProperty("voteStatus", vote == null ? 0 : status(Store.str(vote, "startTime"), Store.str(vote, "endTime")));
        if (vote != null) {
            item.add("vote", vote.deepCopy());
        }
        item.add("images", images(act));
        return item;
    }

    /**
     * 0 not started, 1 under way, 2 over, by the clock.
     */
    static int status(String start, String end) {
        long now = System.currentTimeMillis();
        if (!start.isEmpty() && now < Store.millis(start)) {
            return 0;
        }
        return !end.isEmpty() && now > Store.millis(end) ? 2 : 1;
    }

    private static JsonArray images(JsonObject act) {
        return act.has("images") ? act.getAsJsonArray("images").deepCopy() : new JsonArray();
    }

    private static JsonObject activity(Call call) {
        return call.store.findById("activities", call.number(0, "actId"));
    }

    /**
     * ActDetailsBean of actId for the user (phone): collected or not, counts, live and column.
     */
    static Reply details(Call call) {
        JsonObject act = activity(call);
        if (act == null) {
            return Reply.fail(404, "活动不存在");
        }
        long actId = Store.num(act, "id");
        String phone = call.text("phone");
        JsonObject details = new JsonObject();
        details.add("activity", listItem(act));
        if (act.has("live")) {
            details.add("activityLive", act.get("live").deepCopy());
        }
        if (act.has("catalog")) {
            details.add("catalog", act.get("catalog").deepCopy());
        }
        if (act.has("vote")) {
            details.add("vote", act.get("vote").deepCopy());
        }
        details.add("images", images(act));
        details.addProperty("commentCount", commentsOf(call.store, actId).size());
        details.addProperty("isCollection", isCollected(call.store, actId, phone) ? 1 : 0);
        int players = playersOf(call.store, actId).size();
        long limit = Store.num(act, "peopleNumber");
        details.addProperty("isFull", limit > 0 && players >= limit ? 1 : 0);
        int collections = 0;
        for (JsonObject entry : call.store.objects("actCollections")) {
            if (Store.num(entry, "actId") == actId) {
                collections++;
            }
        }
        details.addProperty("sumCollection", collections);
        details.addProperty("sumPlayer", players);
        long votes = 0;
        for (JsonObject player : playersOf(call.store, actId)) {
            votes += Store.num(player, "voteNumber");
        }
        details.addProperty("sumVote", votes);
        return Reply.ok(details);
    }

    /**
     * Collects (flag 1) or drops (flag 0) actId for the signed-up user phone.
     */
    static Reply collect(Call call) {
        JsonObject act = activity(call);
        String phone = call.text("phone");
        if (call.store.userByName(phone) == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效");
        }
        if (act == null) {
            return Reply.fail(404, "活动不存在");
        }
        long actId = Store.num(act, "id");
        JsonArray collections = call.store.list("actCollections");
        for (int i = collections.size() - 1; i >= 0; i--) {
            JsonObject entry = collections.get(i).getAsJsonObject();
            if (Store.num(entry, "actId") == actId && Store.str(entry, "phone").equals(phone)) {
                collections.remove(i);
            }
        }
        if ("1".equals(call.text("flag"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("actId", actId);
            entry.addProperty("phone", phone);
            collections.add(entry);
        }
        return Reply.ok(null);
    }

    private static boolean isCollected(Store store, long actId, String phone) {
        for (JsonObject entry : store.objects("actCollections")) {
            if (Store.num(entry, "actId") == actId && Store.str(entry, "phone").equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sign-up form the activity defines (ActivityViewBean list).
     */
    static Reply formViews(Call call) {
        JsonObject act = activity(call);
        if (act == null) {
            return Reply.fail(404, "活动不存在");
        }
        return Reply.ok(act.has("views") ? act.getAsJsonArray("views").deepCopy() : new JsonArray());
    }

    static Reply album(Call call) {
        JsonObject act = activity(call);
        return act == null ? Reply.fail(404, "活动不存在") : Reply.ok(images(act));
    }

    // ------------------------------------------------------------------ sign-up

    /**
     * Whether userName may sign up for actId now: 200, or the code that says why not.
     */
    static Reply isSign(Call call) {
        return signUpRefusal(call.store, activity(call), call.text("userName"), Reply.ok(null));
    }

    private static Reply signUpRefusal(Store store, JsonObject act, String userName, Reply allowed) {
        if (act == null) {
            return Reply.fail(404, "活动不存在");
        }
        if (store.userByName(userName) == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效");
        }
        int applyStatus = status(Store.str(act, "applyStartTime"), Store.str(act, "applyEndTime"));
        if (Store.num(act, "isApply") != 1 || applyStatus == 2) {
            return Reply.fail(CODE_APPLY_ENDED, "报名已结束");
        }
        if (applyStatus == 0) {
            return Reply.fail(CODE_APPLY_NOT_STARTED, "报名未开始");
        }
        long actId = Store.num(act, "id");
        if (playerOf(store, actId, userName) != null) {
            return Reply.fail(CODE_SIGNED_UP, "您已报名");
        }
        long limit = Store.num(act, "peopleNumber");
        if (limit > 0 && playersOf(store, actId).size() >= limit) {
            return Reply.fail(CODE_FULL, "名额已满");
        }
        return allowed;
    }

    /**
     * A sign-up (encrypted form): the answers (playerViewString) become a player of the activity,
     * named by the answer shown by default, with the chosen picture as cover.
     */
    static Reply join(Call call) {
        Map<String, String> form = form(call);
        String userName = value(form, "userName");
        JsonObject act = call.store.findById("activities", parseLong(value(form, "actId")));
        Reply refused = signUpRefusal(call.store, act, userName, null);
        if (refused != null) {
            return refused;
        }
        JsonArray results;
        try {
            results = JsonParser.parseString(value(form, "playerViewString")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(201, "参数异常");
        }
        JsonObject user = call.store.userByName(userName);
        String name = Store.str(user, "nickName");
        String cover = value(form, "userAvatar");
        for (JsonElement element : results) {
            JsonObject result = element.getAsJsonObject();
            if (Store.num(result, "isShow") == 1 && !Store.str(result, "resultText").isEmpty()) {
                name = Store.str(result, "resultText");
            } else if (Store.num(result, "isShow") == 2 && !Store.str(result, "resultText").isEmpty()) {
                cover = Store.str(result, "resultText");
            }
        }
        JsonObject player = new JsonObject();
        player.addProperty("actId", Store.num(act, "id"));
        player.addProperty("playerName", name);
        player.addProperty("applyUrl", cover);
        player.addProperty("userName", userName);
        player.addProperty("phone", value(form, "phone"));
        player.addProperty("voteNumber", 0);
        player.add("results", results);
        player.add("works", new JsonArray());
        player.addProperty("createTime", Store.now());
        call.store.insert("actPlayers", player);
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ players

    static List<JsonObject> playersOf(Store store, long actId) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonObject player : store.objects("actPlayers")) {
            if (Store.num(player, "actId") == actId) {
                players.add(player);
            }
        }
        return players;
    }

    private static JsonObject playerOf(Store store, long actId, String userName) {
        for (JsonObject player : playersOf(store, actId)) {
            if (!userName.isEmpty() && (Store.str(player, "userName").equals(userName)
                    || Store.str(player, "phone").equals(userName))) {
                return player;
            }
        }
        return null;
    }

    private static List<JsonObject> byVotes(Store store, long actId, boolean ascending) {
        List<JsonObject> players = playersOf(store, actId);
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject p) -> Store.num(p, "voteNumber"));
        players.sort((ascending ? order : order.reversed()).thenComparingLong(p -> Store.num(p, "id")));
        return players;
    }

    /**
     * PlayerVOBean: the player, its votes, its ranking in the activity, answers and works.
     */
    static JsonObject playerVO(Store store, JsonObject player) {
        JsonObject vo = new JsonObject();
        vo.add("player", Store.pick(player, "id", "playerName", "applyUrl"));
        vo.addProperty("voteNumber", Store.num(player, "voteNumber"));
        vo.addProperty("ranking", byVotes(store, Store.num(player, "actId"), false).indexOf(player) + 1);
        vo.add("results", player.has("results") ? player.get("results").deepCopy() : new JsonArray());
        vo.add("playerWorksList", player.has("works") ? player.get("works").deepCopy() : new JsonArray());
        vo.addProperty("applyCoverWidth", Store.num(player, "applyCoverWidth"));
        vo.addProperty("applyCoverHeight", Store.num(player, "applyCoverHeight"));
        vo.addProperty("isSelected", 0);
        return vo;
    }

    private static JsonArray playerVOs(Store store, List<JsonObject> players) {
        JsonArray array = new JsonArray();
        for (JsonObject player : players) {
            array.add(playerVO(store, player));
        }
        return array;
    }

    /**
     * Players of actId by votes (type 1 fewest first, else most first), page by page.
     */
    static Reply playersByVotes(Call call) {
        List<JsonObject> players = byVotes(call.store, call.number(0, "actId"), "1".equals(call.text("type")));
        return Reply.ok(playerVOs(call.store, Store.page(players, call.page(), PAGE_SIZE)));
    }

    /**
     * Players of actId in sign-up order, 10 after the cursor playerId (0: the first).
     */
    static Reply playersAfterId(Call call) {
        long cursor = call.number(0, "playerId");
        List<JsonObject> players = new ArrayList<>();
        for (JsonObject player : playersOf(call.store, call.number(0, "actId"))) {
            if (Store.num(player, "id") > cursor && players.size() < PAGE_SIZE) {
                players.add(player);
            }
        }
        return Reply.ok(playerVOs(call.store, players));
    }

    /**
     * Players of actId whose name holds text, or whose number is text.
     */
    static Reply searchPlayers(Call call) {
        String text = call.text("text");
        List<JsonObject> players = new ArrayList<>();
        for (JsonObject player : playersOf(call.store, call.number(0, "actId"))) {
            if (!text.isEmpty() && (Store.str(player, "playerName").contains(text)
                    || Store.str(player, "id").equals(text))) {
                players.add(player);
            }
        }
        return Reply.ok(playerVOs(call.store, players));
    }

    static Reply playerDetails(Call call) {
        JsonObject player = call.store.findById("actPlayers", call.number(0, "playerId"));
        return player == null ? Reply.fail(404, "选手不存在") : Reply.ok(playerVO(call.store, player));
    }

    // ------------------------------------------------------------------ votes

    /**
     * Why userName may not vote in act today, or null: signed in, voting open.
     */
    private static Reply voteRefusal(Store store, JsonObject act, String userName) {
        if (act == null) {
            return Reply.fail(404, "活动不存在");
        }
        if (store.userByName(userName) == null) {
            return Reply.fail(CODE_VOTE_REFUSED, "请先登录");
        }
        JsonObject vote = act.has("vote") ? act.getAsJsonObject("vote") : null;
        int voteStatus = vote == null ? 0 : status(Store.str(vote, "startTime"), Store.str(vote, "endTime"));
        if (voteStatus != 1 || status(Store.str(act, "startTime"), Store.str(act, "endTime")) != 1) {
            return Reply.fail(CODE_VOTE_REFUSED, voteStatus == 0 ? "投票未开始" : "投票已结束");
        }
        return null;
    }

    private static List<JsonObject> votesToday(Store store, long actId, String userName) {
        String today = Store.now().substring(0, 10);
        List<JsonObject> votes = new ArrayList<>();
        for (JsonObject vote : store.objects("actVotes")) {
            if (Store.num(vote, "actId") == actId && Store.str(vote, "userName").equals(userName)
                    && Store.str(vote, "time").startsWith(today)) {
                votes.add(vote);
            }
        }
        return votes;
    }

    private static void addVotes(Store store, JsonObject player, String userName, long number) {
        JsonObject vote = new JsonObject();
        vote.addProperty("actId", Store.num(player, "actId"));
        vote.addProperty("playerId", Store.num(player, "id"));
        vote.addProperty("userName", userName);
        vote.addProperty("number", number);
        vote.addProperty("time", Store.now());
        store.list("actVotes").add(vote);
        player.addProperty("voteNumber", Store.num(player, "voteNumber") + number);
    }

    /**
     * One vote (encrypted form actId, userName, playerId): one per player a day, at most the
     * vote's voteNum a day in the activity.
     */
    static Reply vote(Call call) {
        Map<String, String> form = form(call);
        String userName = value(form, "userName");
        JsonObject act = call.store.findById("activities", parseLong(value(form, "actId")));
        Reply refused = voteRefusal(call.store, act, userName);
        if (refused != null) {
            return refused;
        }
        JsonObject player = call.store.findById("actPlayers", parseLong(value(form, "playerId")));
        if (player == null || Store.num(player, "actId") != Store.num(act, "id")) {
            return Reply.fail(404, "选手不存在");
        }
        List<JsonObject> today = votesToday(call.store, Store.num(act, "id"), userName);
        for (JsonObject vote : today) {
            if (Store.num(vote, "playerId") == Store.num(player, "id")) {
                return Reply.fail(CODE_SAME_PLAYER, "对同一选手只能投一票");
            }
        }
        long perDay = Math.max(1, Store.num(act.getAsJsonObject("vote"), "voteNum"));
        if (today.size() >= perDay) {
            return Reply.fail(CODE_DAY_VOTES_USED, "您已用完今日票数");
        }
        addVotes(call.store, player, userName, Math.max(1, parseLong(value(form, "number"))));
        return Reply.ok(null);
    }

    /**
     * The new rule's vote (encrypted form actId, userName, playVote [{playerId, number}]): the
     * day's votes spread at once, each player at least perMinVote, all of them voteNum.
     */
    static Reply extraVote(Call call) {
        Map<String, String> form = form(call);
        String userName = value(form, "userName");
        JsonObject act = call.store.findById("activities", parseLong(value(form, "actId")));
        Reply refused = voteRefusal(call.store, act, userName);
        if (refused != null) {
            return refused;
        }
        JsonObject rule = act.getAsJsonObject("vote");
        if (!votesToday(call.store, Store.num(act, "id"), userName).isEmpty()) {
            return Reply.fail(CODE_DAY_VOTES_USED, "您已用完今日票数");
        }
        JsonArray spread;
        try {
            spread = JsonParser.parseString(value(form, "playVote")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(201, "参数异常");
        }
        long total = 0;
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement element : spread) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject player = call.store.findById("actPlayers", Store.num(entry, "playerId"));
            long number = Store.num(entry, "number");
            if (player == null || Store.num(player, "actId") != Store.num(act, "id")
                    || number < Store.num(rule, "perMinVote")) {
                return Reply.fail(CODE_VOTE_REFUSED, "投票数据有误");
            }
            players.add(player);
            total += number;
        }
        if (players.isEmpty() || total != Store.num(rule, "voteNum")) {
            return Reply.fail(CODE_VOTE_REFUSED, "请将所有票全部投完");
        }
        for (int i = 0; i < players.size(); i++) {
            addVotes(call.store, players.get(i), userName, Store.num(spread.get(i).getAsJsonObject(), "number"));
        }
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ comments

    private static List<JsonObject> commentsOf(Store store, long actId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.objects("actComments")) {
            if (Store.num(comment, "actId") == actId) {
                comments.add(comment);
            }
        }
        comments.sort(Store.newestFirst("commentTime"));
        return comments;
    }

    /**
     * A comment by the signed-up user phone; later reads of the activity show it first.
     */
    static Reply addComment(Call call) {
        String phone = call.text("phone");
        JsonObject act = activity(call);
        if (call.store.userByName(phone) == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效");
        }
        if (act == null || call.text("content").isEmpty()) {
            return Reply.fail(201, "参数异常");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("actId", Store.num(act, "id"));
        comment.addProperty("content", call.text("content"));
        comment.addProperty("commenterNickName", call.text("nickName"));
        comment.addProperty("commenterAvatar", call.text("avatar"));
        comment.addProperty("phone", phone);
        comment.addProperty("commentTime", Store.now());
        call.store.insert("actComments", comment);
        return Reply.ok(null);
    }

    /**
     * Comments of actId, newest first, 10 after the cursor commentId (0: the first page).
     */
    static Reply comments(Call call) {
        long cursor = call.number(0, "commentId");
        List<JsonObject> all = commentsOf(call.store, call.number(0, "actId"));
        int from = 0;
        if (cursor > 0) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (Store.num(all.get(i), "id") == cursor) {
                    from = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject comment : all.subList(from, Math.min(all.size(), from + PAGE_SIZE))) {
            page.add(Store.pick(comment, "id", "content", "commenterNickName", "commenterAvatar", "commentTime"));
        }
        return Reply.ok(page);
    }

    // ------------------------------------------------------------------ live programme votes

    /**
     * TeleVoteBean of sActId with the voter's own choices.
     */
    static Reply surveyDetail(Call call) {
        JsonObject survey = call.store.findById("surveyActs", call.number(0, "sActId"));
        if (survey == null) {
            return Reply.fail(404, "投票不存在");
        }
        String voter = call.text("voter");
        JsonArray entities = new JsonArray();
        for (JsonElement element : survey.getAsJsonArray("entities")) {
            JsonObject entity = element.getAsJsonObject().deepCopy();
            long support = Store.num(entity, "support");
            long oppose = Store.num(entity, "oppose");
            entity.addProperty("sactId", Store.num(survey, "id"));
            entity.addProperty("supportPer", support + oppose == 0 ? 0 : support / (double) (support + oppose));
            entity.addProperty("opposePer", support + oppose == 0 ? 0 : oppose / (double) (support + oppose));
            JsonObject own = surveyVote(call.store, Store.num(entity, "id"), voter);
            entity.addProperty("userSupport", own != null && Store.num(own, "isSupport") == 1 ? 1 : 0);
            entity.addProperty("userOppose", own != null && Store.num(own, "isSupport") == 0 ? 1 : 0);
            entities.add(entity);
        }
        JsonObject bean = new JsonObject();
        bean.add("entityList", entities);
        bean.add("surveyAct", Store.pick(survey, "id", "title", "startTime", "endTime", "status", "siteId",
                "createTime", "creator"));
        return Reply.ok(bean);
    }

    private static JsonObject surveyVote(Store store, long entityId, String voter) {
        for (JsonObject vote : store.objects("surveyVotes")) {
            if (Store.num(vote, "sActEntId") == entityId && Store.str(vote, "voter").equals(voter)) {
                return vote;
            }
        }
        return null;
    }

    /**
     * Support (isSupport 1) or oppose (0) one item, once per voter (encrypted form).
     */
    static Reply surveyVote(Call call) {
        Map<String, String> form = form(call);
        String voter = value(form, "voter");
        JsonObject survey = call.store.findById("surveyActs", parseLong(value(form, "sActId")));
        if (call.store.userByName(voter) == null) {
            return Reply.fail(Reply.CODE_NOT_SIGNED_IN, "尚未登录或登录已失效");
        }
        if (survey == null || status(Store.str(survey, "startTime"), Store.str(survey, "endTime")) != 1) {
            return Reply.fail(CODE_VOTE_REFUSED, "不在投票时间内");
        }
        long entityId = parseLong(value(form, "sActEntId"));
        for (JsonElement element : survey.getAsJsonArray("entities")) {
            JsonObject entity = element.getAsJsonObject();
            if (Store.num(entity, "id") != entityId) {
                continue;
            }
            if (surveyVote(call.store, entityId, voter) != null) {
                return Reply.fail(CODE_VOTED, "您已投票");
            }
            boolean support = "1".equals(value(form, "isSupport"));
            String field = support ? "support" : "oppose";
            entity.addProperty(field, Store.num(entity, field) + 1);
            JsonObject vote = new JsonObject();
            vote.addProperty("sActEntId", entityId);
            vote.addProperty("voter", voter);
            vote.addProperty("isSupport", support ? 1 : 0);
            call.store.list("surveyVotes").add(vote);
            return Reply.ok(null);
        }
        return Reply.fail(404, "投票项不存在");
    }

    // ------------------------------------------------------------------ request form

    /**
     * The parameters with the encrypted body's form over them (Base64 DESede/ECB/PKCS5 under one
     * of the module's key forms around the url's timestamp).
     */
    static Map<String, String> form(Call call) {
        Map<String, String> form = new LinkedHashMap<>(call.params());
        String timestamp = call.text("timestamp");
        String body = call.bodyText().trim();
        if (!timestamp.isEmpty() && !body.isEmpty() && !body.startsWith("{")) {
            for (String[] key : KEY_FORMS) {
                String plain = decrypt(key[0] + timestamp + key[1], body);
                // a wrong key now and then passes the padding check; its text is no valid UTF-8
                if (plain != null && plain.contains("=") && !plain.contains("\uFFFD")) {
                    Call.parseForm(plain.replace("+", "%2B"), form);
                    break;
                }
            }
        }
        return form;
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

    private static String value(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
