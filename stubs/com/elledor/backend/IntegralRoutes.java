/*
 * Stand-in for the app's backend server, which can't be had: module_integral's one endpoint
 * (IntergralUrl.apiUrl, the backend's /integral/api). Each request is a JSON body encrypted
 * under the key made from the url's timestamp; its "name" picks the action: the user's coins and
 * money, the exchange rate, exchanging coins for money, the cash-out limits, binding an Alipay
 * account, asking for a cash-out, the cash-out, money and message histories (paged by the last
 * date), marking messages read, signing in, the task centre and coins for a behaviour, the lucky
 * activities and a draw's page address (the service config points here too); and the gold page
 * (/h5/gold) listing the user's coin records. The accounts live in "integralAccounts", the rules
 * in "integralConfig", the lucky activities in "integralLuckyActs". Failures carry the codes
 * IntergralUtils turns into texts.
 */
package com.elledor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class IntegralRoutes {
    static final int PAGE_SIZE = 10;
    static final int CODE_SIGNED = 12;
    static final int CODE_NO_BEHAVIOUR = 14;
    static final int CODE_NO_USER = 15;
    static final int CODE_COIN_SHORT = 21;
    static final int CODE_COIN_TOO_FEW = 22;
    static final int CODE_NO_ALIPAY = 31;
    static final int CODE_NO_WECHAT = 32;
    static final int CODE_MONEY_SHORT = 33;
    static final int CODE_OUT_OF_RANGE = 35;
    static final int CODE_NO_PLATFORM = 36;

    private IntegralRoutes() {
    }

    static void register(Routes routes) {
        routes.post("/integral/api", IntegralRoutes::api);
        routes.get("/h5/gold", IntegralRoutes::coinPage);
    }

    /**
     * The gold page (IntergralUrl.shareUrl; name=newsCoinList): the user's coin records as HTML.
     */
    static Reply coinPage(Call call) {
        JsonObject account = account(call.store, call.text("username"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>金币明细</title></head><body><h3>金币明细</h3>");
        if (account == null) {
            html.append("<p>请先登录</p>");
        } else {
            html.append("<p>我的金币：").append(Store.num(account, "coin")).append("</p><ul>");
            for (JsonElement record : newestFirst(records(account, "coinRecords"), "date")) {
                html.append("<li>").append(CommonRoutes.escape(Store.str(record.getAsJsonObject(), "date")))
                        .append(" +").append(Store.num(record.getAsJsonObject(), "coin")).append("</li>");
            }
            html.append("</ul>");
        }
        return Reply.html(200, html.append("</body></html>").toString());
    }

    static Reply api(Call call) {
        String plain = UserRoutes.decrypt("XX" + call.text("timestamp") + "XXXXX", call.bodyText().trim());
        JsonObject request;
        try {
            request = JsonParser.parseString(plain == null ? call.bodyText() : plain).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail(3, "参数异常");
        }
        JsonObject config = call.store.object("integralConfig");
        String name = Store.str(request, "name");
        if ("coinRate".equals(name)) {
            JsonObject rate = new JsonObject();
            rate.addProperty("rate", Store.num(config, "rate"));
            return Reply.ok(rate);
        }
        if ("cashLimit".equals(name)) {
            JsonObject limits = new JsonObject();
            limits.add("cashLimit", config.get("cashLimit"));
            return Reply.ok(limits);
        }
        if ("queryLuckyAct".equals(name)) {
            JsonArray acts = new JsonArray();
            for (JsonObject act : call.store.objects("integralLuckyActs")) {
                acts.add(Store.pick(act, "actId", "logo"));
            }
            return Reply.ok(acts);
        }
        if ("getLotteryUrl".equals(name)) {
            JsonObject act = call.store.find("integralLuckyActs", "actId", Store.str(request, "actId"));
            return act == null ? Reply.fail(3, "活动不存在") : Reply.ok(Store.pick(act, "url", "title"));
        }
        JsonObject account = account(call.store, Store.str(request, "username"));
        if (account == null) {
            return Reply.fail(CODE_NO_USER, "用户不存在");
        }
        switch (name) {
            case "userInfo":
                return Reply.ok(userInfo(account, config));
            case "myCoin":
                return Reply.ok(wallet(account));
            case "exchangeCoin":
                return exchange(account, config, (int) Store.num(request, "coin"));
            case "bindAlipay":
                account.addProperty("alipayAccount", Store.str(request, "alipayAccount"));
                account.addProperty("alipayName", Store.str(request, "alipayName"));
                return Reply.ok(userInfo(account, config));
            case "applyCash":
                return applyCash(account, config, (int) Store.num(request, "money"), Store.str(request, "platform"));
            case "cashHistory":
                return page(account, "cashes", "gmtCreate", Store.str(request, "lastDate"));
            case "myWallet":
                return page(account, "moneyRecords", "date", Store.str(request, "lastDate"));
            case "msgHistory":
                return page(account, "messages", "date", Store.str(request, "lastDate"));
            case "flagMsg":
                for (JsonElement message : records(account, "messages")) {
                    message.getAsJsonObject().addProperty("flag", 1);
                }
                return Reply.ok("");
            case "signIn":
                return signIn(account, config);
            case "taskCenter":
                return Reply.ok(taskCenter(account, config));
            default:
                // the behaviour is the request's name ("readNews", "watchLive"); "gainCoin" carries
                // the behaviour's code in type ("3" a circle post, "4" a comment, "7" a circle comment)
                return gainCoin(account, config, "gainCoin".equals(name) ? Store.str(request, "type") : name);
        }
    }

    static JsonObject account(Store store, String username) {
        if (store.userByName(username) == null) {
            return null;
        }
        JsonObject account = store.find("integralAccounts", "username", username);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("username", username);
            account.addProperty("coin", 0);
            account.addProperty("money", 0);
            store.list("integralAccounts").add(account);
        }
        return account;
    }

    private static JsonArray records(JsonObject account, String name) {
        if (!account.has(name)) {
            account.add(name, new JsonArray());
        }
        return account.getAsJsonArray(name);
    }

    private static String today(int daysBack) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - daysBack * 86400000L));
    }

    private static int coinsOn(JsonObject account, String day) {
        int sum = 0;
        for (JsonElement record : records(account, "coinRecords")) {
            if (Store.str(record.getAsJsonObject(), "date").startsWith(day)) {
                sum += Store.num(record.getAsJsonObject(), "coin");
            }
        }
        return sum;
    }

    private static double money(JsonObject account) {
        return account.get("money").getAsDouble();
    }

    private static JsonObject userInfo(JsonObject account, JsonObject config) {
        JsonObject info = Store.pick(account, "alipayAccount", "alipayName", "wxName", "wxOpenid");
        info.addProperty("coinRate", Store.num(config, "rate"));
        info.addProperty("currCoin", Store.num(account, "coin"));
        info.addProperty("currMoney", money(account));
        info.addProperty("todayCoin", coinsOn(account, today(0)));
        info.addProperty("sign", today(0).equals(Store.str(account, "lastSign")));
        return info;
    }

    /**
     * WallerBean: the coins and money, today's and yesterday's coins, and the coin and exchange
     * records, newest first.
     */
    private static JsonObject wallet(JsonObject account) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("currCoin", Store.num(account, "coin"));
        wallet.addProperty("currMoney", money(account));
        wallet.addProperty("todayCoin", coinsOn(account, today(0)));
        wallet.addProperty("yesterdayCoin", coinsOn(account, today(1)));
        wallet.add("coinList", newestFirst(records(account, "coinRecords"), "date"));
        wallet.add("exchangeList", newestFirst(records(account, "exchanges"), "date"));
        return wallet;
    }

    /**
     * Coins to money at the rate: at least a tenth of the rate (rounded up) and no more than held.
     */
    private static Reply exchange(JsonObject account, JsonObject config, int coin) {
        long rate = Store.num(config, "rate");
        if (coin < (rate + 9) / 10 || coin <= 0) {
            return Reply.fail(CODE_COIN_TOO_FEW, "金币太少");
        }
        if (coin > Store.num(account, "coin")) {
            return Reply.fail(CODE_COIN_SHORT, "金币不足");
        }
        double money = Math.round(coin * 100.0 / rate) / 100.0;
        account.addProperty("coin", Store.num(account, "coin") - coin);
        account.addProperty("money", Math.round((money(account) + money) * 100) / 100.0);
        JsonObject exchange = record("coin", coin, "date", Store.now());
        exchange.addProperty("type", 1);
        records(account, "exchanges").add(exchange);
        JsonObject moneyRecord = record("coin", coin, "date", Store.now());
        moneyRecord.addProperty("money", money);
        records(account, "moneyRecords").add(moneyRecord);
        JsonObject message = record("type", 1, "date", Store.now());
        message.addProperty("flag", 0);
        message.addProperty("coin", coin);
        message.addProperty("money", money);
        message.addProperty("rate", rate);
        records(account, "messages").add(message);
        return Reply.ok("");
    }

    /**
     * A cash-out of one of the allowed amounts to the bound account of the platform (1 Alipay,
     * 2 WeChat): the money is taken at once and the request waits for review.
     */
    private static Reply applyCash(JsonObject account, JsonObject config, int money, String platform) {
        boolean allowed = false;
        for (JsonElement limit : config.getAsJsonArray("cashLimit")) {
            allowed |= limit.getAsInt() == money;
        }
        if (!allowed) {
            return Reply.fail(CODE_OUT_OF_RANGE, "提现金额不在范围内");
        }
        if (!"1".equals(platform) && !"2".equals(platform)) {
            return Reply.fail(CODE_NO_PLATFORM, "未知的支付平台");
        }
        if ("1".equals(platform) && Store.str(account, "alipayAccount").isEmpty()) {
            return Reply.fail(CODE_NO_ALIPAY, "未绑定支付宝账号");
        }
        if ("2".equals(platform) && Store.str(account, "wxOpenid").isEmpty()) {
            return Reply.fail(CODE_NO_WECHAT, "未绑定微信账号");
        }
        if (money > money(account)) {
            return Reply.fail(CODE_MONEY_SHORT, "提现余额不足");
        }
        account.addProperty("money", Math.round((money(account) - money) * 100) / 100.0);
        JsonArray cashes = records(account, "cashes");
        JsonObject cash = record("id", cashes.size() + 1, "gmtCreate", Store.now());
        cash.addProperty("money", money);
        cash.addProperty("poundage", 0);
        cash.addProperty("process", 1);
        cash.addProperty("descript", "1".equals(platform) ? "提现到支付宝" : "提现到微信");
        cash.addProperty("gmtModified", Store.now());
        cashes.add(cash);
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", Store.str(account, "username") + "-" + cashes.size());
        order.addProperty("money", money);
        order.addProperty("platform", Integer.parseInt(platform));
        order.addProperty("poundage", 0);
        return Reply.ok(order);
    }

    /**
     * Signing in once a day; days in a row go on (after the last of the week's rewards the week
     * starts again) and the day's reward is that day's coins.
     */
    private static Reply signIn(JsonObject account, JsonObject config) {
        if (today(0).equals(Store.str(account, "lastSign"))) {
            return Reply.fail(CODE_SIGNED, "今天已经签到");
        }
        JsonArray coins = config.getAsJsonArray("signCoins");
        long days = today(1).equals(Store.str(account, "lastSign")) ? Store.num(account, "signDays") % coins.size() + 1 : 1;
        int coin = coins.get((int) days - 1).getAsInt();
        account.addProperty("signDays", days);
        account.addProperty("lastSign", today(0));
        addCoins(account, coin, "signIn");
        JsonObject sign = new JsonObject();
        sign.addProperty("coin", coin);
        sign.addProperty("days", days);
        return Reply.ok(sign);
    }

    private static JsonObject taskCenter(JsonObject account, JsonObject config) {
        JsonArray coins = config.getAsJsonArray("signCoins");
        boolean signed = today(0).equals(Store.str(account, "lastSign"));
        long days = signed || today(1).equals(Store.str(account, "lastSign")) ? Store.num(account, "signDays") : 0;
        if (!signed && days == coins.size()) {
            days = 0;
        }
        JsonObject task = new JsonObject();
        task.add("coinLimit", config.get("coinLimit").deepCopy());
        task.addProperty("signDays", String.valueOf(days));
        task.addProperty("signIn", signed);
        task.addProperty("tomorrow", coins.get((int) ((signed ? days : days + 1) % coins.size())).getAsInt());
        task.add("coinList", coins.deepCopy());
        return task;
    }

    /**
     * Coins for a behaviour (its name or code), up to the behaviour's daily limit.
     */
    private static Reply gainCoin(JsonObject account, JsonObject config, String type) {
        JsonObject behaviours = config.getAsJsonObject("behaviours");
        if (!behaviours.has(type)) {
            return Reply.fail(CODE_NO_BEHAVIOUR, "行为不存在");
        }
        JsonObject behaviour = behaviours.getAsJsonObject(type);
        int earned = 0;
        for (JsonElement record : records(account, "coinRecords")) {
            JsonObject coinRecord = record.getAsJsonObject();
            if (type.equals(Store.str(coinRecord, "type")) && Store.str(coinRecord, "date").startsWith(today(0))) {
                earned += Store.num(coinRecord, "coin");
            }
        }
        int coin = (int) Math.min(Store.num(behaviour, "coin"), Store.num(behaviour, "limit") - earned);
        if (coin <= 0) {
            return Reply.fail(13, "金币达到上限");
        }
        addCoins(account, coin, type);
        JsonObject gained = new JsonObject();
        gained.addProperty("coin", coin);
        return Reply.ok(gained);
    }

    private static void addCoins(JsonObject account, int coin, String type) {
        account.addProperty("coin", Store.num(account, "coin") + coin);
        JsonObject record = record("coin", coin, "date", Store.now());
        record.addProperty("type", type);
        records(account, "coinRecords").add(record);
    }

    private static JsonObject record(String key, long value, String dateKey, String date) {
        JsonObject record = new JsonObject();
        record.addProperty(key, value);
        record.addProperty(dateKey, date);
        return record;
    }

    private static JsonArray newestFirst(JsonArray records, String dateKey) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement record : records) {
            sorted.add(record.getAsJsonObject());
        }
        sorted.sort((a, b) -> Store.str(b, dateKey).compareTo(Store.str(a, dateKey)));
        return Store.array(sorted);
    }

    /**
     * Newest first, the records older than lastDate ("" for the first page).
     */
    private static Reply page(JsonObject account, String name, String dateKey, String lastDate) {
        JsonArray page = new JsonArray();
        for (JsonElement record : newestFirst(records(account, name), dateKey)) {
            String date = Store.str(record.getAsJsonObject(), dateKey);
            if ((lastDate.isEmpty() || date.compareTo(lastDate) < 0) && page.size() < PAGE_SIZE) {
                page.add(record);
            }
        }
        return Reply.ok(page);
    }
}
