/*
 * Stand-in for the app's own HTTP server (https://server.example:443/): answers every route the Retrofit clients in
 * client/bigmouth/webserver declare with HTTP 200 and the envelope {"success","errCode","errMessage","data"}, also on
 * failure. Users are named by the raw token in the Authorization header; the answers come from StubStore.
 */
package com.bralarix.bigmouth.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class ApiDispatcher {
    private static final Object NO_DATA = new Object();
    private final StubStore store;

    ApiDispatcher(StubStore store) { this.store = store; }

    MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = HttpUrl.parse("https://server.example" + request.getPath());
        String path = url == null ? "" : url.encodedPath().replaceAll("^/+|/+$", "");
        String body = request.getBodySize() > 0 ? request.getBody().readUtf8() : "";
        JSONObject envelope = new JSONObject(true);
        try {
            Object data;
            synchronized (store) {
                data = route(path, url, body, request.getHeader("Authorization"));
            }
            envelope.put("success", true);
            envelope.put("errCode", "0");
            envelope.put("errMessage", "");
            if (data != NO_DATA) envelope.put("data", data);
        } catch (StubStore.Fail f) {
            envelope.put("success", false);
            envelope.put("errCode", f.code);
            envelope.put("errMessage", f.getMessage());
        } catch (RuntimeException e) {
            envelope.put("success", false);
            envelope.put("errCode", "400");
            envelope.put("errMessage", "请求参数错误:" + e);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static String q(HttpUrl url, String name) { return url.queryParameter(name); }

    private static int qi(HttpUrl url, String name) {
        String v = url.queryParameter(name);
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new StubStore.Fail("400", "参数错误:" + name + "=" + v);
        }
    }

    private static JSONObject json(String body) {
        JSONObject o = body.isEmpty() ? null : JSON.parseObject(body);
        if (o == null) throw new StubStore.Fail("400", "请求体为空");
        return o;
    }

    private Object route(String path, HttpUrl url, String body, String auth) {
        switch (path) {
            case "login": return store.login(q(url, "username"), q(url, "password"));
            case "userregister/email/generate/registercode": store.issueCode("email", q(url, "email")); return NO_DATA;
            case "userregister/email/register": return store.register("email", json(body));
            case "userregister/ali/phone/generate/registercode": store.issueCode("phone", q(url, "phone")); return NO_DATA;
            case "userregister/ali/phone/register": return store.register("phone", json(body));
            case "userregister/regist": return store.registerByInvitation(json(body));
            case "app/update/version/info": {
                String version = System.getProperty("stubs.app.version", "2.69");
                return StubStore.obj("version", version, "url", "https://server.example:443/app/download/bigmouth-" + version + ".apk",
                        "context", "版本 " + version + " 更新说明：修复问题，优化学习体验。");
            }
            default: break;
        }
        StubStore.User u = store.userByToken(auth);
        String bookId = q(url, "bookId");
        switch (path) {
            // ---- user, app, books, stories, sentences
            case "user/getregistecode/manage": store.invite(q(url, "phone"), q(url, "code")); return NO_DATA;
            case "user/about/me": return u.co;
            case "application/worker/id": return String.valueOf(store.nextId());
            case "referral/new/code": return store.newReferral(u);
            case "book/import/IMPORT_KEY_PLACEHOLDER/IMPORT_SECRET_PLACEHOLDER": book(bookId); store.pool(bookId).forEach(s -> store.rec(u, s.getString("sentenceId"))); return NO_DATA;
            case "book/query/all":
            case "book/query/allowUse": return store.books;
            case "book/checkoutbook": u.bookId = book(bookId).getString("bookId"); return NO_DATA;
            case "book/getcheckbook": return u.bookId == null ? store.books.get(0) : book(u.bookId);
            case "story/query/bookid": book(bookId); return store.stories.stream().filter(s -> s.getString("bookId").equals(bookId)).collect(Collectors.toList());
            case "sentence/query/story/id": return store.pool(bookId).stream().filter(s -> s.getString("storyId").equals(q(url, "storyId"))).map(store::sentenceCo).collect(Collectors.toList());
            case "sentence/query/sentences/id": return JSON.parseArray(body, String.class).stream().filter(store.sentences::containsKey).map(id -> store.sentenceCo(store.sentences.get(id))).collect(Collectors.toList());
            case "sentence/update": return updateSentence(json(body));
            case "sentence/query/function": return store.pool(bookId).stream().map(s -> s.getString("functionDesc")).distinct().collect(Collectors.toList());
            case "sentence/query/scene": return store.pool(bookId).stream().map(s -> s.getString("scene")).distinct().collect(Collectors.toList());
            case "sentence/get/url": {
                JSONObject s = store.sentence(json(body).getString("sentenceId"));
                return "https://sound-storage.example/audio/" + s.getString("bookId") + "/american/sentence/" + s.getIntValue("storyPosition") + "/" + s.getString("audioFile");
            }
            case "sentenceKnowledge/select/id": return store.knowledge(q(url, "sentenceId"));
            // ---- learning records
            case "sentenceLearning/book": return where(u, bookId, r -> true);
            case "sentenceLearning/learning/id": {
                JSONObject r = store.recById(u, q(url, "sentenceLearningId"));
                return where(u, bookId, x -> x == r);
            }
            case "sentenceLearning/collect": return where(u, bookId, r -> r.getIntValue("collect") == 1);
            case "sentenceLearning/difficulty": {
                List<JSONObject> list = where(u, bookId, r -> r.getIntValue("errorCount") > 0);
                list.sort((a, b) -> b.getIntValue("errorCount") - a.getIntValue("errorCount"));
                return list;
            }
            case "sentenceLearning/level": { int level = qi(url, "level"); return where(u, bookId, r -> r.getIntValue("level") == level); }
            case "sentenceLearning/levelGroup": {
                int level = qi(url, "level"), group = qi(url, "levelGroup");
                return where(u, bookId, r -> r.getIntValue("level") == level && r.getIntValue("levelGroup") == group);
            }
            case "sentenceLearning/story": return store.learningCos(u, store.pool(bookId).stream().filter(s -> s.getString("storyId").equals(q(url, "storyId"))).collect(Collectors.toList()));
            case "sentenceLearning/word": {
                String word = q(url, "word") == null ? "" : q(url, "word").toLowerCase(Locale.ROOT);
                return store.learningCos(u, store.pool(bookId).stream().filter(s -> StubStore.wordSet(s.getString("dialogue")).contains(word)).collect(Collectors.toList()));
            }
            case "sentenceLearning/sentence/byspeaktime": return where(u, bookId, timeBucket(q(url, "speakTime"), "speakTime", 2));
            case "sentenceLearning/sentence/bylistentime": return where(u, bookId, timeBucket(q(url, "listenTime"), "listenTime", 1));
            case "sentenceLearning/update/collect": store.updateCollect(u, json(body)); return NO_DATA;
            case "sentenceLearning/update/count": store.updateCounts(u, JSON.parseArray(body)); return NO_DATA;
            case "sentenceLearning/update/level": {
                JSONObject b = json(body);
                store.recById(u, b.getString("sentenceLearningId")).put("level", b.getIntValue("level"));
                return NO_DATA;
            }
            case "sentenceLearning/level/reset":
                store.pool(bookId).forEach(s -> { JSONObject r = store.rec(u, s.getString("sentenceId")); r.put("level", 0); r.put("levelGroup", 0); });
                return NO_DATA;
            case "sentenceLearning/update/level/group/split/random": store.splitGroups(u, bookId, true); return NO_DATA;
            case "sentenceLearning/update/level/group/split/order": store.splitGroups(u, bookId, false); return NO_DATA;
            case "sentenceLearning/sentence/all/learned":
                return where(u, bookId, r -> r.getIntValue("grade") >= 1 || r.getIntValue("readCount") + r.getIntValue("playCount") + r.getIntValue("translateCount") > 0);
            case "sentenceLearning/sentence/all/import": return where(u, bookId, r -> r.getIntValue("grade") >= 1);
            case "sentenceLearning/sentence/all/todayImprove": return store.todayImproved(u, bookId);
            case "sentenceLearning/sentence/all/master":
            case "sentenceLearning/sentence/strong/master/push": return where(u, bookId, StubStore::mastered);
            case "sentenceLearning/sentence/level/scene":
            case "sentenceLearning/sentence/level/scene/function": {
                String level = q(url, "level"), scene = q(url, "scene"), function = q(url, "function");
                return store.learningCos(u, store.pool(bookId).stream().filter(s -> matches(level, s.getString("targetLevel"))
                        && matches(scene, s.getString("scene")) && matches(function, s.getString("functionDesc"))).collect(Collectors.toList()));
            }
            case "sentenceLearning/level/count": return store.levelCounts(u, bookId);
            case "sentenceLearning/sentence/listentime/count": return store.timeCounts(u, bookId, "listenTime", 1);
            case "sentenceLearning/sentence/speaktime/count": return store.timeCounts(u, bookId, "speakTime", 2);
            case "sentenceLearning/sentence/strong/listen/slow": return where(u, bookId, r -> r.getIntValue("grade") >= 1 && r.getIntValue("grade") <= 7);
            case "sentenceLearning/sentence/strong/listen/back": return where(u, bookId, r -> StubStore.mastered(r) && StubStore.due(r, "nextLearningTime"));
            case "sentenceLearning/sentence/strong/listen/train/ex": return where(u, bookId, r -> r.getIntValue("listenReviewFails") > 0);
            case "sentenceLearning/sentence/strong/speak/slow": return where(u, bookId, r -> r.getIntValue("grade") >= 10 && r.getIntValue("outGrade") < 20);
            case "sentenceLearning/sentence/strong/speak/back": return where(u, bookId, r -> StubStore.mastered(r) && StubStore.due(r, "outNextLearningTime"));
            case "sentenceLearning/sentence/strong/speak/train/ex": return where(u, bookId, r -> r.getIntValue("speakReviewFails") > 0);
            case "sentenceLearning/learning/book/count": return store.bookCounts(u, bookId);
            // ---- recommendation
            case "recommend/sentence/query/recommend/init": store.pool(bookId).forEach(s -> store.rec(u, s.getString("sentenceId"))); return NO_DATA;
            case "recommend/sentence/query": return store.recommend(u, bookId, qi(url, "recommendType"));
            case "recommend/sentence/answer": return store.answer(u, json(body));
            case "recommend/sentence/count/group/grade": return store.gradeCounts(u, bookId);
            case "recommend/rule/set": {
                JSONObject rule = json(body);
                rule.put("userId", u.id());
                if (rule.getString("bookId") == null) rule.put("bookId", "0");
                u.rules.removeIf(r -> r.getString("bookId").equals(rule.getString("bookId")) && String.valueOf(r.getString("recommendRuleType")).equals(String.valueOf(rule.getString("recommendRuleType"))));
                rule.put("ruleId", "r" + store.nextId());
                u.rules.add(0, rule);
                return NO_DATA;
            }
            case "recommend/rule/query": return u.rules.stream().filter(r -> StubStore.blankBook(bookId) || r.getString("bookId").equals(bookId) || "0".equals(r.getString("bookId"))).collect(Collectors.toList());
            // ---- statistics, settings, logs
            case "learninginfocount/query": return store.learningInfo(u, bookId);
            case "learninginfocount/learnroad/query": return store.learnRoad(u, bookId);
            case "learningoutcomes/query/info": return store.outcomes(u);
            case "learningoutcomes/query/history/info": return store.history(u);
            case "learningoutcomes/update/setUserConfig": {
                String config = q(url, "userConfig");
                if (config == null || !(JSON.parse(config) instanceof JSONObject)) throw new StubStore.Fail("400", "配置格式错误");
                u.userConfigJson = config;
                return NO_DATA;
            }
            case "learningoutcomes/update/openImportNewSentenceExConfig": store.openImportEx(u); return NO_DATA;
            case "learnLog/log": {
                JSONObject log = json(body);
                log.put("learnLogId", "l" + store.nextId());
                log.put("userId", u.id());
                for (String k : new String[]{"startTime", "endTime"}) if (log.get(k) != null) log.put(k, log.getDate(k));
                u.logs.add(log);
                return NO_DATA;
            }
            case "learnLog/queryLimitOneMonth": {
                long since = System.currentTimeMillis() - 30 * StubStore.DAY_MS;
                List<JSONObject> logs = u.logs.stream().filter(l -> l.getDate("startTime") == null || l.getDate("startTime").getTime() >= since).collect(Collectors.toList());
                java.util.Collections.reverse(logs);
                return logs;
            }
            // ---- training material
            case "listentrain/query/ListenSlowComprehension": return store.listenSlow(q(url, "sentenceId"));
            case "listentrain/query/ListenRapidResponse": return store.listenRapid(q(url, "sentenceId"));
            case "listentrain/query/ListenOriginalRapidComprehension": return store.listenOriginal(q(url, "sentenceId"));
            case "listentrain/query/ListenSlowComprehensionList": return ids(url).stream().map(store::listenSlow).collect(Collectors.toList());
            case "listentrain/query/ListenRapidResponseList": return ids(url).stream().map(store::listenRapid).collect(Collectors.toList());
            case "listentrain/query/ListenOriginalRapidComprehensionList": return ids(url).stream().map(store::listenOriginal).collect(Collectors.toList());
            case "speaktrain/query/all": return store.speakTrain(q(url, "sentenceId"));
            case "dialogue/query/dialogue": return store.dialogue(q(url, "sentenceId"), Math.max(1, qi(url, "posNum")));
            case "dialogue/query/narrative": return store.narrative(q(url, "sentenceId"));
            case "word/query/word": return store.word(q(url, "word"));
            case "wordnew/add": store.addNewWord(u, q(url, "word")); return NO_DATA;
            case "wordnew/query": return new ArrayList<>(u.newWords.values());
            // ---- talk (users registered at the UDP relay)
            case "talk/app/getsessionid": return store.nextId();
            case "talk/app/querybyid": {
                JSONObject app;
                try {
                    app = store.talkers.get(Long.parseLong(String.valueOf(q(url, "id")).trim()));
                } catch (NumberFormatException e) {
                    throw new StubStore.Fail("400", "参数错误:id");
                }
                if (app == null || !store.online(app)) throw new StubStore.Fail("404", "用户不在线");
                return app;
            }
            case "talk/queryusersbytalkroom": return store.talkers.values().stream().filter(a -> store.online(a) && !u.id().equals(a.getString("id"))).collect(Collectors.toList());
            // ---- orders (stay unpaid; only StubServers.payOrder marks one paid)
            case "finance/order/edit/new": store.newOrder(u, json(body)); return NO_DATA;
            case "finance/order/edit/check":
                if (store.order(u, q(url, "orderId")).getIntValue("orderStatus") != 1) throw new StubStore.Fail("2001", "订单未支付");
                return NO_DATA;
            case "finance/order/edit/fail": {
                JSONObject o = store.order(u, q(url, "orderId"));
                if (o.getIntValue("orderStatus") == 1) throw new StubStore.Fail("2002", "订单已支付");
                o.put("orderStatus", 2);
                o.put("orderCheckDate", new Date());
                o.put("orderCheckUserId", u.id());
                return NO_DATA;
            }
            case "finance/order/edit/order": {
                JSONObject b = json(body);
                StubStore.copyOrderFields(b, store.order(u, b.getString("orderId")));
                return NO_DATA;
            }
            case "finance/order/query/userId":
                if (!u.id().equals(q(url, "userId"))) throw new StubStore.Fail("403", "无权查看其他用户的订单");
                return store.orders.values().stream().filter(o -> o.getString("userId").equals(u.id())).collect(Collectors.toList());
            case "finance/order/query/orderId": return store.order(u, q(url, "orderId"));
            case "finance/order/query/orderStatus": {
                int status = qi(url, "orderStatus");
                return store.orders.values().stream().filter(o -> o.getString("userId").equals(u.id()) && o.getIntValue("orderStatus") == status).collect(Collectors.toList());
            }
            default: throw new StubStore.Fail("404", "未知接口:" + path);
        }
    }

    private JSONObject book(String bookId) {
        return store.books.stream().filter(b -> b.getString("bookId").equals(bookId)).findFirst()
                .orElseThrow(() -> new StubStore.Fail("404", "书籍不存在:" + bookId));
    }

    private List<JSONObject> where(StubStore.User u, String bookId, Predicate<JSONObject> test) {
        return store.learningWhere(u, bookId, test);
    }

    /** The records of one bucket of timeCounts, named as the app's cards name it: "N秒" (bucket N / secondsPerStep) or "在学" (countElse). */
    private static Predicate<JSONObject> timeBucket(String label, String key, int secondsPerStep) {
        if ("在学".equals(label)) return r -> StubStore.timeBucket(r, key, secondsPerStep) == 11;
        String n = label == null ? "" : label.replaceAll("[^0-9]", "");
        if (n.isEmpty()) throw new StubStore.Fail("400", "参数错误:" + key + "=" + label);
        int t = Integer.parseInt(n) / secondsPerStep;
        return r -> StubStore.timeBucket(r, key, secondsPerStep) == t;
    }

    private static boolean matches(String wanted, String value) { return wanted == null || wanted.isEmpty() || wanted.equals(value); }

    private List<String> ids(HttpUrl url) {
        String v = q(url, "sentenceIds");
        List<String> out = new ArrayList<>();
        if (v != null) for (String id : v.replaceAll("[\\[\\]\"]", "").split("[,;\\s]+")) if (store.sentences.containsKey(id)) out.add(id);
        return out;
    }

    private Object updateSentence(JSONObject body) {
        JSONObject s = store.sentence(body.getString("sentenceId"));
        for (String k : new String[]{"dialogueCn", "scene", "functionDesc", "formality", "frequency", "patternType", "grammarPattern",
                "targetLevel", "status", "speakTimeAdd"})
            if (body.get(k) != null) s.put(k, body.get(k));
        return NO_DATA;
    }
}
