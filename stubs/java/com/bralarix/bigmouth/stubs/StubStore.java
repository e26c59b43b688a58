/*
 * Stand-in for the app's own HTTP server, data side: an in-memory store seeded from stubs/data/seed.json (books,
 * stories, sentences with their listen/speak training material, dialogues, narratives, dictionary words) plus all
 * the app posts (users, learning records, answers, logs, new words, rules, settings, orders) and the talk users the
 * UDP relay registers. Every answer of ApiDispatcher and MediaDispatcher is computed here from that state.
 */
package com.bralarix.bigmouth.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class StubStore {
    /** Step sequences of the three train types (listen, speak, integrated); the last step of each is its review. */
    static final int[] LISTEN = {1, 2, 3, 4, 5, 6, 7, 10}, SPEAK = {11, 12, 13, 14, 15, 20}, INTEGR = {21, 23, 25, 27, 30};
    static final int GROUP_SIZE = 4, NEW_PER_DAY = 8, NEW_EX_STEP = 4;
    static final long DAY_MS = 24L * 3600 * 1000;
    static final String[] SENTENCE_CO_KEYS = {"sentenceId", "bookId", "storyId", "dialogue", "dialogueCn", "chunks",
            "recommendDifficult", "wordDifficult", "sentenceLengthDifficult", "chunkDifficult", "patternDifficult",
            "patternType", "grammarPattern", "scene", "formality", "frequency", "functionDesc", "audioFile", "audioScript",
            "position", "storyPosition", "status", "targetLevel", "keyVocabulary", "speakTimeAdd"};

    /** A failure answered as {"success":false,"errCode":code,"errMessage":message}. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    static final class User {
        final JSONObject co = new JSONObject(true);               // the UserCo the app reads
        final Map<String, JSONObject> recs = new LinkedHashMap<>(); // sentenceId -> learning record
        final List<JSONObject> answers = new ArrayList<>(), logs = new ArrayList<>(), rules = new ArrayList<>();
        final Map<String, JSONObject> newWords = new LinkedHashMap<>();
        String userConfigJson, bookId;
        LocalDate exDay;
        int ex, lastTrainType = -1;
        String id() { return co.getString("userId"); }
    }

    final List<String> levels, functions;
    final List<JSONObject> books = new ArrayList<>(), stories = new ArrayList<>();
    final Map<String, JSONObject> sentences = new LinkedHashMap<>();
    final Map<String, JSONObject> words = new HashMap<>();
    final JSONArray seedDialogues, seedNarratives;
    final File audioDir;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), invitations = new HashMap<>(), referrals = new HashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<Long, JSONObject> talkers = new ConcurrentHashMap<>();
    final Map<Long, InetSocketAddress> talkAddresses = new ConcurrentHashMap<>();
    final List<String> log = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong(10000);
    private final Random random = new SecureRandom();

    static StubStore load(File stubsDir) throws IOException {
        String text = new String(Files.readAllBytes(new File(stubsDir, "data/seed.json").toPath()), StandardCharsets.UTF_8);
        return new StubStore(JSON.parseObject(text), new File(stubsDir, "audio"));
    }

    StubStore(JSONObject seed, File audioDir) {
        this.audioDir = audioDir;
        levels = seed.getJSONArray("levels").toJavaList(String.class);
        functions = seed.getJSONArray("functions").toJavaList(String.class);
        seed.getJSONArray("books").forEach(b -> books.add((JSONObject) b));
        Map<String, JSONObject> storyById = new HashMap<>();
        for (Object o : seed.getJSONArray("stories")) {
            stories.add((JSONObject) o);
            storyById.put(((JSONObject) o).getString("storyId"), (JSONObject) o);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("sentences")) {
            JSONObject s = (JSONObject) o;
            JSONObject story = storyById.get(s.getString("storyId"));
            s.put("bookId", story.getString("bookId"));
            s.put("storyPosition", story.getIntValue("storyPosition"));
            if (s.getString("audioFile") == null) s.put("audioFile", s.getString("sentenceId") + ".mp3");
            s.put("audioScript", s.getString("dialogue"));
            JSONArray vocab = new JSONArray();
            for (Object v : s.getJSONArray("keyVocabulary")) {
                JSONArray pair = (JSONArray) v;
                vocab.add(obj("en", pair.getString(0), "zh", pair.getString(1)));
            }
            s.put("vocab", vocab);
            s.put("keyVocabulary", vocab.toJSONString());
            String[] ws = s.getString("dialogue").split("\\s+");
            int longWords = (int) Arrays.stream(ws).filter(w -> w.replaceAll("[^A-Za-z]", "").length() >= 7).count();
            int wordD = Math.min(5, 1 + longWords), lenD = Math.min(5, 1 + ws.length / 3);
            int chunkD = Math.min(5, s.getString("chunks").split("/").length), patternD = levelRank(s.getString("targetLevel")) + 1;
            s.put("wordDifficult", wordD);
            s.put("sentenceLengthDifficult", lenD);
            s.put("chunkDifficult", chunkD);
            s.put("patternDifficult", patternD);
            s.put("recommendDifficult", Math.round((wordD + lenD + chunkD + patternD) / 4f));
            s.put("status", 1);
            s.put("speakTimeAdd", 0);
            list.add(s);
        }
        list.sort(Comparator.comparing((JSONObject s) -> s.getString("bookId")).thenComparingInt(s -> s.getIntValue("storyPosition"))
                .thenComparingInt(s -> s.getIntValue("position")));
        list.forEach(s -> sentences.put(s.getString("sentenceId"), s));
        seedDialogues = seed.getJSONArray("dialogues");
        seedNarratives = seed.getJSONArray("narratives");
        int w = 0;
        for (Object o : seed.getJSONArray("words")) {
            JSONObject src = (JSONObject) o;
            String wordId = "w" + (++w);
            JSONArray forms = new JSONArray(), poses = new JSONArray();
            int f = 0, p = 0;
            for (Object fo : src.getJSONArray("forms")) {
                JSONArray a = (JSONArray) fo;
                forms.add(obj("formId", wordId + "f" + (++f), "wordId", wordId, "formType", a.getString(0), "formText", a.getString(1)));
            }
            for (Object po : src.getJSONArray("pos")) {
                JSONArray a = (JSONArray) po;
                String posId = wordId + "p" + (++p), defId = posId + "d1";
                JSONObject example = obj("exampleId", defId + "e1", "definitionId", defId, "exampleEn", a.getString(3), "exampleCn", a.getString(4));
                JSONObject def = obj("definitionId", defId, "posId", posId, "definitionEn", a.getString(1), "definitionCn", a.getString(2),
                        "examples", new JSONArray(Collections.singletonList(example)));
                poses.add(obj("posId", posId, "wordId", wordId, "posName", a.getString(0), "definitions", new JSONArray(Collections.singletonList(def))));
            }
            JSONObject dto = obj("wordId", wordId, "baseForm", src.getString("baseForm"), "phonetic", src.getString("phonetic"),
                    "cefrLevel", src.getString("cefrLevel"), "difficulty", src.getString("difficulty"), "frequency", src.getString("frequency"),
                    "wordForms", forms, "partOfSpeeches", poses);
            words.put(src.getString("baseForm").toLowerCase(Locale.ROOT), dto);
            forms.forEach(fo -> words.putIfAbsent(((JSONObject) fo).getString("formText").toLowerCase(Locale.ROOT), dto));
        }
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    int levelRank(String level) { return Math.max(0, levels.indexOf(level)); }

    static LocalDate day(Date d) { return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(); }

    static Date endOf(LocalDate d) { return Date.from(d.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().minusMillis(1)); }

    static boolean blankBook(String bookId) { return bookId == null || bookId.isEmpty() || "0".equals(bookId); }

    void log(String line) {
        log.add(line);
        System.out.println("[stubs] " + line);
        StubServers.appendLog(line);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    long nextId() { return seq.incrementAndGet(); }

    static boolean validPhone(String phone) { return phone != null && phone.matches("1\\d{10}"); }

    static Set<String> wordSet(String text) {
        return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^a-z']+")).filter(w -> !w.isEmpty()).collect(Collectors.toSet());
    }

    JSONObject sentence(String sentenceId) {
        JSONObject s = sentenceId == null ? null : sentences.get(sentenceId);
        if (s == null) throw new Fail("404", "句子不存在:" + sentenceId);
        return s;
    }

    /** The sentences of one course book, or of all with a blank book; sentences of a book not in books (the level test's) are in none. */
    List<JSONObject> pool(String bookId) {
        return sentences.values().stream().filter(s -> blankBook(bookId) ? books.stream().anyMatch(b -> b.getString("bookId").equals(s.getString("bookId")))
                : bookId.equals(s.getString("bookId"))).collect(Collectors.toList());
    }

    JSONObject sentenceCo(JSONObject s) {
        JSONObject o = new JSONObject(true);
        for (String k : SENTENCE_CO_KEYS) o.put(k, s.get(k));
        return o;
    }

    // ---------------------------------------------------------------- users

    User userByToken(String auth) {
        String token = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        User u = token == null ? null : users.get(tokens.get(token));
        if (u == null) throw new Fail("401", "登录已失效，请重新登录");
        return u;
    }

    void issueCode(String kind, String address) {
        if ("phone".equals(kind) ? !validPhone(address) : address == null || !address.contains("@"))
            throw new Fail("1001", "phone".equals(kind) ? "手机号码不正确" : "email不正确");
        String code = digits(6);
        codes.put(kind + ":" + address, code);
        log("REGISTRATION CODE " + kind + "=" + address + " code=" + code);
    }

    String lastCode(String address) {
        for (int i = log.size() - 1; i >= 0; i--) {
            String[] p = log.get(i).split(" ");
            if (p.length == 4 && p[2].endsWith("=" + address) && p[3].startsWith("code=")) return p[3].substring(5);
        }
        return null;
    }

    /** Phone or email registration with the code issued by issueCode; a known phone/email gets the user back. */
    JSONObject register(String kind, JSONObject body) {
        String address = body.getString(kind), code = body.getString("registCode");
        if (address == null || code == null || !code.equals(codes.get(kind + ":" + address))) throw new Fail("1002", "验证码错误");
        codes.remove(kind + ":" + address);
        return userFor(kind, address, body, code).co;
    }

    /** Invitation registration: a code made by user/getregistecode/manage for this phone, or a referral code. */
    JSONObject registerByInvitation(JSONObject body) {
        String phone = body.getString("phone"), code = body.getString("registCode");
        if (!validPhone(phone)) throw new Fail("1001", "手机号码不正确");
        if (code != null && code.equals(invitations.get(phone))) invitations.remove(phone);
        else if (code != null && referrals.containsKey(code)) body.put("referralUserId", referrals.remove(code));
        else throw new Fail("1003", "邀请码无效");
        return userFor("phone", phone, body, code).co;
    }

    private User userFor(String kind, String address, JSONObject body, String code) {
        User u = users.values().stream().filter(x -> address.equals(x.co.getString(kind))).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            Date now = new Date();
            u.co.put("userId", String.valueOf(nextId()));
            u.co.put("uid", UUID.randomUUID().toString());
            u.co.put("nameNote", body.getString("name") == null ? address : body.getString("name"));
            u.co.put("phone", body.getString("phone"));
            u.co.put("email", body.getString("email"));
            u.co.put("expiration", new Date(now.getTime() - DAY_MS));  // unpaid: membership already over
            u.co.put("registerTime", now);
            u.co.put("userType", 0);
            u.co.put("registType", "email".equals(kind) ? 2 : 1);
            if (body.getString("referralUserId") != null) u.co.put("referralUserId", body.getString("referralUserId"));
            users.put(u.id(), u);
            log("USER CREATED userId=" + u.id() + " " + kind + "=" + address);
        }
        u.co.put("registCode", code);
        return u;
    }

    JSONObject login(String userId, String password) {
        User u = userId == null ? null : users.get(userId);
        if (u == null || password == null || !password.equals(u.co.getString("registCode"))) throw new Fail("1004", "用户名或注册码错误");
        String token = "stub." + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id());
        u.co.put("userToken", token);
        return obj("jwt", token);
    }

    void invite(String phone, String code) {
        if (!validPhone(phone) || code == null || code.isEmpty()) throw new Fail("1001", "手机号码或邀请码不正确");
        invitations.put(phone, code);
        log("INVITATION CODE phone=" + phone + " code=" + code);
    }

    JSONObject newReferral(User u) {
        String code;
        do { code = digits(6); } while (referrals.containsKey(code));
        referrals.put(code, u.id());
        return obj("referralUserId", u.id(), "referralCode", code, "referralTime", new Date());
    }

    // ---------------------------------------------------------------- membership and orders (unpaid unless a test says so)

    void setExpiration(String userId, Date expiration) {
        User u = users.get(userId);
        if (u == null) throw new Fail("404", "用户不存在");
        u.co.put("expiration", expiration);
    }

    JSONObject order(User u, String orderId) {
        JSONObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || !u.id().equals(o.getString("userId"))) throw new Fail("404", "订单不存在");
        return o;
    }

    JSONObject newOrder(User u, JSONObject body) {
        JSONObject o = obj("orderId", "O" + nextId(), "userId", u.id(), "orderStatus", 0, "orderWriteDate", new Date(), "orderWriteUserId", u.id());
        copyOrderFields(body, o);
        orders.put(o.getString("orderId"), o);
        return o;
    }

    static void copyOrderFields(JSONObject from, JSONObject to) {
        for (String k : new String[]{"transactionId", "price", "startDate", "endDate", "type", "orderType", "note", "platform", "orderTimeNums"})
            if (from.containsKey(k)) to.put(k, from.get(k));
    }

    void payOrder(String orderId) {
        JSONObject o = orders.get(orderId);
        if (o == null) throw new Fail("404", "订单不存在");
        User u = users.get(o.getString("userId"));
        Date exp = u.co.getDate("expiration");
        long from = Math.max(System.currentTimeMillis(), exp.getTime());
        u.co.put("expiration", new Date(from + 30 * DAY_MS * Math.max(1, o.getIntValue("orderTimeNums"))));
        o.put("orderStatus", 1);
        o.put("orderCheckDate", new Date());
    }

    // ---------------------------------------------------------------- learning records

    JSONObject rec(User u, String sentenceId) {
        return u.recs.computeIfAbsent(sentenceId, sid -> obj("sentenceLearningId", u.id() + "-" + sid, "userId", u.id()));
    }

    JSONObject recById(User u, String sentenceLearningId) {
        String prefix = u.id() + "-";
        if (sentenceLearningId == null || !sentenceLearningId.startsWith(prefix) || !sentences.containsKey(sentenceLearningId.substring(prefix.length())))
            throw new Fail("404", "学习记录不存在:" + sentenceLearningId);
        return rec(u, sentenceLearningId.substring(prefix.length()));
    }

    JSONObject learningCo(User u, JSONObject s) {
        JSONObject o = sentenceCo(s);
        o.remove("status");
        o.put("difficulty", s.getIntValue("recommendDifficult"));
        o.putAll(rec(u, s.getString("sentenceId")));
        o.remove("importTime");
        return o;
    }

    List<JSONObject> learningCos(User u, List<JSONObject> list) {
        return list.stream().map(s -> learningCo(u, s)).collect(Collectors.toList());
    }

    List<JSONObject> learningWhere(User u, String bookId, java.util.function.Predicate<JSONObject> recTest) {
        return learningCos(u, pool(bookId).stream().filter(s -> recTest.test(rec(u, s.getString("sentenceId")))).collect(Collectors.toList()));
    }

    static boolean due(JSONObject r, String key) {
        Date d = r.getDate(key);
        return d == null || d.getTime() <= System.currentTimeMillis();
    }

    static boolean mastered(JSONObject r) { return r.getIntValue("grade") >= 10 && r.getIntValue("outGrade") >= 20; }

    void updateCounts(User u, JSONArray counts) {
        for (Object o : counts) {
            JSONObject c = (JSONObject) o, r = recById(u, c.getString("sentenceLearningId"));
            r.put("readCount", r.getIntValue("readCount") + c.getIntValue("read"));
            r.put("playCount", r.getIntValue("playCount") + c.getIntValue("play"));
            r.put("translateCount", r.getIntValue("translateCount") + c.getIntValue("translate"));
            r.put("learningCount", r.getIntValue("learningCount") + 1);
            r.put("lastlearningTime", new Date());
        }
    }

    void updateCollect(User u, JSONObject body) {
        String id = body.getString("sentenceLearningId");
        JSONObject r = id != null ? recById(u, id) : rec(u, sentence(body.getString("sentenceId")).getString("sentenceId"));
        r.put("collect", body.getIntValue("collect") == 1 ? 1 : 0);
    }

    /** Splits each level of the book into 8 groups by sentence order (or shuffled). */
    void splitGroups(User u, String bookId, boolean shuffle) {
        Map<Integer, List<JSONObject>> byLevel = new TreeMap<>();
        for (JSONObject s : pool(bookId)) {
            JSONObject r = rec(u, s.getString("sentenceId"));
            byLevel.computeIfAbsent(r.getIntValue("level"), k -> new ArrayList<>()).add(r);
        }
        for (List<JSONObject> rs : byLevel.values()) {
            if (shuffle) Collections.shuffle(rs, random);
            for (int i = 0; i < rs.size(); i++) rs.get(i).put("levelGroup", i * 8 / rs.size());
        }
    }

    List<JSONObject> levelCounts(User u, String bookId) {
        Map<Integer, JSONObject> m = new TreeMap<>();
        for (JSONObject s : pool(bookId)) {
            JSONObject r = rec(u, s.getString("sentenceId"));
            JSONObject c = m.computeIfAbsent(r.getIntValue("level"), l -> obj("level", l, "sentenceCount", 0));
            c.put("sentenceCount", c.getIntValue("sentenceCount") + 1);
            String g = "group" + Math.min(7, r.getIntValue("levelGroup"));
            c.put(g, c.getIntValue(g) + 1);
        }
        return new ArrayList<>(m.values());
    }

    /**
     * The proficiency bucket of a record for listenTime or speakTime (latest reaction time in ms): its seconds / secondsPerStep,
     * rounded, once the skill is passed (listenSuccess / speakSuccess) with a timed answer; 11 ("在学", countElse) while the
     * skill is still learnt (listening: imported; speaking: listening passed) or when slower than bucket 10; -1 before that.
     */
    static int timeBucket(JSONObject r, String key, int secondsPerStep) {
        boolean listen = "listenTime".equals(key);
        if (listen ? r.getIntValue("grade") < 1 : r.getIntValue("listenSuccess") != 1) return -1;
        int ms = r.getIntValue(key);
        if (r.getIntValue(listen ? "listenSuccess" : "speakSuccess") != 1 || ms <= 0) return 11;
        return Math.min(11, Math.round(ms / (1000f * secondsPerStep)));
    }

    JSONObject timeCounts(User u, String bookId, String key, int secondsPerStep) {
        JSONObject c = obj("sentenceCount", 0);
        for (JSONObject s : pool(bookId)) {
            int t = timeBucket(rec(u, s.getString("sentenceId")), key, secondsPerStep);
            if (t < 0) continue;
            String k = t > 10 ? "countElse" : "count" + t;
            c.put(k, c.getIntValue(k) + 1);
            c.put("sentenceCount", c.getIntValue("sentenceCount") + 1);
        }
        return c;
    }

    List<JSONObject> bookCounts(User u, String bookId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : books) {
            String id = b.getString("bookId");
            if (!blankBook(bookId) && !bookId.equals(id)) continue;
            JSONObject c = obj("bookId", id, "playCount", 0, "readCount", 0, "translateCount", 0);
            for (JSONObject s : pool(id)) {
                JSONObject r = rec(u, s.getString("sentenceId"));
                for (String k : new String[]{"playCount", "readCount", "translateCount"}) c.put(k, c.getIntValue(k) + r.getIntValue(k));
            }
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- recommendation and answers

    JSONObject config(User u) {
        try {
            JSONObject c = u.userConfigJson == null ? null : JSON.parseObject(u.userConfigJson);
            return c == null ? new JSONObject() : c;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    int startLevelRank(User u) {
        for (JSONObject r : u.rules) if ("1".equals(r.getString("recommendRuleType"))) return levelRank(r.getString("level"));
        return 0;
    }

    int importedToday(User u) {
        LocalDate today = LocalDate.now();
        return (int) u.recs.values().stream().filter(r -> r.getDate("importTime") != null && day(r.getDate("importTime")).equals(today)).count();
    }

    int exToday(User u) { return LocalDate.now().equals(u.exDay) ? u.ex : 0; }

    void openImportEx(User u) {
        u.ex = exToday(u) + NEW_EX_STEP;
        u.exDay = LocalDate.now();
    }

    static int first(int[] seq) { return seq[0]; }

    static int next(int[] seq, int step) {
        for (int i = 0; i < seq.length; i++) if (seq[i] == step) return seq[Math.min(i + 1, seq.length - 1)];
        return seq[0];
    }

    /** Where a failed step sends the sentence back to (7 to 6, 10 to 7, 15 to 13, 20 to 15); other steps stay. */
    static int back(int step) {
        switch (step) {
            case 7: return 6;
            case 10: return 7;
            case 15: return 13;
            case 20: return 15;
            default: return step;
        }
    }

    /**
     * The next group for recommend/sentence/query. Basic training (type 0, and every other group of type 2): sentences in
     * the listen steps 1-7 first, then speak steps 11-15 of listen-mastered sentences, then today's new sentences
     * (starting level, chosen scenes), then due reviews (steps 10/20). Type 1 (and type 2 in turn): dialogue/narrative
     * steps 21-30 of imported sentences.
     */
    JSONObject recommend(User u, String bookId, int recommendType) {
        List<JSONObject> pool = pool(bookId);
        if (pool.isEmpty()) return obj("result", false, "msg", "没有可学习的句子", "sentenceLearningCos", new JSONArray());
        JSONObject cfg = config(u);
        boolean anyImported = pool.stream().anyMatch(s -> rec(u, s.getString("sentenceId")).getIntValue("grade") >= 1);
        boolean integrated = recommendType == 1 ? anyImported
                : recommendType == 2 && u.lastTrainType != 2 && pool.stream().anyMatch(s -> rec(u, s.getString("sentenceId")).getIntValue("grade") >= 10);
        if (integrated) {
            List<JSONObject> cands = pool.stream().filter(s -> rec(u, s.getString("sentenceId")).getIntValue("grade") >= 1).collect(Collectors.toList());
            return lowestStepGroup(u, cands, 2, "integrGrade", INTEGR, 0, null);
        }
        boolean reviewFirst = cfg.getIntValue("prioritizeReview") == 1;
        if (reviewFirst) {
            JSONObject review = reviewGroup(u, pool, false);
            if (review != null) return review;
        }
        List<JSONObject> listening = pool.stream().filter(s -> {
            int g = rec(u, s.getString("sentenceId")).getIntValue("grade");
            return g >= 1 && g <= 7;
        }).collect(Collectors.toList());
        if (!listening.isEmpty()) return lowestStepGroup(u, listening, 0, "grade", LISTEN, 0, null);
        if (cfg.getIntValue("stopSpeak") != 1) {
            List<JSONObject> speaking = pool.stream().filter(s -> {
                JSONObject r = rec(u, s.getString("sentenceId"));
                return r.getIntValue("grade") >= 10 && r.getIntValue("outGrade") < 20;
            }).collect(Collectors.toList());
            if (!speaking.isEmpty()) return lowestStepGroup(u, speaking, 1, "outGrade", SPEAK, 0, null);
        }
        int room = NEW_PER_DAY + exToday(u) - importedToday(u);
        if (room > 0 && cfg.getIntValue("stopLearning") != 1) {
            Set<String> scenes = new HashSet<>(cfg.getJSONArray("scenes") == null ? Collections.emptyList() : cfg.getJSONArray("scenes").toJavaList(String.class));
            int start = startLevelRank(u);
            List<JSONObject> fresh = pool.stream().filter(s -> rec(u, s.getString("sentenceId")).getIntValue("grade") == 0)
                    .sorted(Comparator.comparingInt((JSONObject s) -> scenes.contains(s.getString("scene") + "--" + s.getString("targetLevel")) ? 0 : 1)
                            .thenComparingInt(s -> levelRank(s.getString("targetLevel")) >= start ? 0 : 1))
                    .limit(Math.min(room, GROUP_SIZE)).collect(Collectors.toList());
            if (!fresh.isEmpty()) {
                boolean firstEver = u.recs.values().stream().noneMatch(r -> r.getDate("importTime") != null);
                Date now = new Date();
                for (JSONObject s : fresh) {
                    JSONObject r = rec(u, s.getString("sentenceId"));
                    r.put("grade", 1);
                    r.put("importTime", now);
                    r.put("listenLevel", 1);
                }
                return group(u, fresh, 0, 1, firstEver ? 1 : 0,
                        firstEver ? "欢迎开始学习！本组引入" + fresh.size() + "个新句子，先听熟再开口。" : null, 0);
            }
        }
        JSONObject review = reviewFirst ? null : reviewGroup(u, pool, false);
        if (review == null) review = reviewGroup(u, pool, true);
        if (review != null) return review;
        return obj("result", false, "msg", room <= 0 ? "今日新句已学完，可在设置中追加新句" : "没有可学习的句子", "sentenceLearningCos", new JSONArray());
    }

    private JSONObject lowestStepGroup(User u, List<JSONObject> cands, int trainType, String key, int[] seq, int tipId, String tip) {
        int step = cands.stream().mapToInt(s -> Math.max(first(seq), rec(u, s.getString("sentenceId")).getIntValue(key))).min().getAsInt();
        List<JSONObject> group = cands.stream().filter(s -> Math.max(first(seq), rec(u, s.getString("sentenceId")).getIntValue(key)) == step)
                .limit(GROUP_SIZE).collect(Collectors.toList());
        return group(u, group, trainType, step, tipId, tip, 0);
    }

    /** Review of mastered sentences: the due ones, or with extra=true the least recently reviewed ones. */
    private JSONObject reviewGroup(User u, List<JSONObject> pool, boolean extra) {
        List<JSONObject> done = pool.stream().filter(s -> mastered(rec(u, s.getString("sentenceId")))).collect(Collectors.toList());
        if (done.isEmpty()) return null;
        List<JSONObject> listen = done.stream().filter(s -> due(rec(u, s.getString("sentenceId")), "nextLearningTime")).collect(Collectors.toList());
        List<JSONObject> speak = done.stream().filter(s -> due(rec(u, s.getString("sentenceId")), "outNextLearningTime")).collect(Collectors.toList());
        if (!extra && listen.isEmpty() && speak.isEmpty()) return null;
        if (extra) {
            boolean listenNext = done.stream().mapToInt(s -> rec(u, s.getString("sentenceId")).getIntValue("listenSuccessTimes")).sum()
                    <= done.stream().mapToInt(s -> rec(u, s.getString("sentenceId")).getIntValue("speakSuccessTimes")).sum();
            String key = listenNext ? "nextLearningTime" : "outNextLearningTime";
            List<JSONObject> oldest = done.stream().sorted(Comparator.comparingLong(s -> {
                Date d = rec(u, s.getString("sentenceId")).getDate(key);
                return d == null ? 0 : d.getTime();
            })).limit(GROUP_SIZE).collect(Collectors.toList());
            return group(u, oldest, listenNext ? 0 : 1, listenNext ? 10 : 20, 2, "今天的复习任务已完成！本组为额外巩固练习。", 1);
        }
        boolean listenFirst = listen.size() >= speak.size();
        List<JSONObject> g = (listenFirst ? listen : speak).stream().limit(GROUP_SIZE).collect(Collectors.toList());
        return group(u, g, listenFirst ? 0 : 1, listenFirst ? 10 : 20, 0, null, 1);
    }

    private JSONObject group(User u, List<JSONObject> list, int trainType, int step, int tipId, String tip, int mock) {
        u.lastTrainType = trainType;
        for (JSONObject s : list) rec(u, s.getString("sentenceId")).put("mockTrain", mock);
        return obj("result", true, "msg", "", "index", 0, "step", step, "mockTrain", mock, "tipId", tipId, "trainType", trainType,
                "tipMessage", tip == null ? null : JSON.toJSONString(obj("id", tipId, "stage", mock == 1 ? "复习" : "新句", "title", tip.substring(0, tip.indexOf('！') + 1),
                        "desc", tip.substring(tip.indexOf('！') + 1), "primaryText", "开始练习", "secondaryText", "稍后再练")), "sentenceLearningCos", learningCos(u, list));
    }

    /** recommend/sentence/answer: moves the sentence along its train type's steps and reports the new step as grade. */
    JSONObject answer(User u, JSONObject dto) {
        JSONObject r = recById(u, dto.getString("sentenceLearningId"));
        int trainType = dto.getIntValue("trainType"), times = dto.getIntValue("times");
        boolean ok = dto.getBooleanValue("result");
        int[] seq = trainType == 0 ? LISTEN : trainType == 1 ? SPEAK : INTEGR;
        String key = trainType == 0 ? "grade" : trainType == 1 ? "outGrade" : "integrGrade";
        String prefix = trainType == 0 ? "" : trainType == 1 ? "out" : "integr";
        int step = Math.max(first(seq), r.getIntValue(key));
        int after = ok ? next(seq, step) : back(step);
        Date now = new Date();
        r.put(key, after);
        r.put(trainType == 0 ? "gradeCount" : prefix + "GradeCount", r.getIntValue(trainType == 0 ? "gradeCount" : prefix + "GradeCount") + 1);
        r.put(trainType == 0 ? "lastlearningTime" : prefix + "LastlearningTime", now);
        r.put("learningCount", r.getIntValue("learningCount") + 1);
        r.put("upgrade", after > step ? 1 : 0);
        r.put("diff", after - step);
        if (!ok) r.put("errorCount", r.getIntValue("errorCount") + 1);
        // the latest timed pass is the sentence's reaction time; the untimed extension exercise (type 1) leaves it
        if (ok && times > 0 && trainType < 2 && dto.getIntValue("type") != 1) r.put(trainType == 0 ? "listenTime" : "speakTime", times);
        if (step == 10 || step == 20) {
            String p = step == 10 ? "listen" : "speak", nextKey = step == 10 ? "nextLearningTime" : "outNextLearningTime";
            int interval = Math.max(1, r.getIntValue(p + "IntervalDays"));
            if (ok) {
                r.put(p + "SuccessTimes", r.getIntValue(p + "SuccessTimes") + 1);
                JSONArray list = r.getString(p + "TimeList") == null ? new JSONArray() : JSON.parseArray(r.getString(p + "TimeList"));
                list.add(times);
                while (list.size() > 10) list.remove(0);
                r.put(p + "TimeList", list.toJSONString());
                r.put(p + "IntervalDays", interval * 2);
                r.put(nextKey, new Date(now.getTime() + interval * DAY_MS));
            } else {
                r.put(p + "ReviewFails", r.getIntValue(p + "ReviewFails") + 1);
                r.put(p + "IntervalDays", 1);
            }
        }
        if (after == 10 && step != 10) {
            r.put("listenSuccess", 1);
            r.put("nextLearningTime", new Date(now.getTime() + DAY_MS));
        }
        if (after == 20 && step != 20) {
            r.put("speakSuccess", 1);
            r.put("outNextLearningTime", new Date(now.getTime() + DAY_MS));
        }
        if (trainType == 2) r.put("integrNextLearningTime", new Date(now.getTime() + DAY_MS));
        r.put("listenLevel", Math.max(0, indexOf(LISTEN, r.getIntValue("grade")) + (r.getIntValue("grade") > 0 ? 1 : 0)));
        r.put("speakLevel", Math.max(0, indexOf(SPEAK, r.getIntValue("outGrade")) + (r.getIntValue("outGrade") > 0 ? 1 : 0)));
        u.answers.add(obj("time", now, "sentenceId", r.getString("sentenceLearningId").substring(u.id().length() + 1), "trainType", trainType,
                "step", step, "after", after, "result", ok, "times", times, "type", dto.getIntValue("type"), "index", dto.getIntValue("index")));
        return obj("grade", after);
    }

    static int indexOf(int[] seq, int v) {
        for (int i = 0; i < seq.length; i++) if (seq[i] == v) return i;
        return -1;
    }

    List<JSONObject> gradeCounts(User u, String bookId) {
        Map<Integer, Integer> m = new TreeMap<>();
        for (JSONObject s : pool(bookId)) m.merge(rec(u, s.getString("sentenceId")).getIntValue("grade"), 1, Integer::sum);
        return m.entrySet().stream().map(e -> obj("groupKey", e.getKey(), "count", e.getValue())).collect(Collectors.toList());
    }

    List<JSONObject> todayImproved(User u, String bookId) {
        LocalDate today = LocalDate.now();
        Set<String> ids = u.answers.stream().filter(a -> day(a.getDate("time")).equals(today) && a.getIntValue("after") > a.getIntValue("step"))
                .map(a -> a.getString("sentenceId")).collect(Collectors.toSet());
        return learningCos(u, pool(bookId).stream().filter(s -> ids.contains(s.getString("sentenceId"))).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- statistics

    /**
     * One day's figures (the LearningHistoryDto keys), from the answers, imports and learning logs of that day. Every answer
     * is an effort point and a failed one also an error point (the app shows effort - errors as valid practice);
     * learnedSentence is the running count of learned sentences, whose growth the calendar shows.
     */
    JSONObject dayStats(User u, LocalDate d) {
        int effort = 0, errors = 0, reviews = 0, improves = 0, lUp = 0, sUp = 0, lThrough = 0, sThrough = 0;
        long lSum = 0, sSum = 0;
        for (JSONObject a : u.answers) {
            if (!day(a.getDate("time")).equals(d)) continue;
            boolean ok = a.getBooleanValue("result");
            int step = a.getIntValue("step"), after = a.getIntValue("after"), tt = a.getIntValue("trainType");
            effort++;
            if (!ok) errors++;
            boolean review = step == 10 || step == 20 || step == 30;
            if (review && ok) {
                reviews++;
                if (step == 10) { lThrough++; lSum += a.getIntValue("times"); }
                if (step == 20) { sThrough++; sSum += a.getIntValue("times"); }
            }
            if (!review && after > step) {
                improves++;
                if (tt == 0) lUp++; else if (tt == 1) sUp++;
            }
        }
        int imports = (int) u.recs.values().stream().filter(r -> r.getDate("importTime") != null && day(r.getDate("importTime")).equals(d)).count();
        long time = u.logs.stream().filter(l -> l.getDate("startTime") != null && day(l.getDate("startTime")).equals(d)).mapToLong(l -> l.getLongValue("learnTimeMs")).sum();
        Date date = Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
        return obj("historyId", u.id() + "-" + d.toString().replace("-", ""), "userId", u.id(), "learningDate", date,
                "dailyEffortPoints", effort, "dailyErrorPoints", errors, "importNewSentenceToday", imports, "learnedSentence", learnedAt(u, endOf(d)),
                "todayReview", reviews, "todayLevelImprove", improves, "masterSentence", masterFirmlyAt(u, endOf(d)),
                "listenSpeed", lThrough == 0 ? 0 : (int) (lSum / lThrough), "listenThrough", lThrough, "listenUpgrade", lUp,
                "speakSpeed", sThrough == 0 ? 0 : (int) (sSum / sThrough), "speakThrough", sThrough, "speakUpgrade", sUp, "learnTimeMs", time);
    }

    /** Sentences reviewed successfully at least twice by the given time. */
    int masterFirmlyAt(User u, Date end) {
        Map<String, Integer> n = new HashMap<>();
        for (JSONObject a : u.answers)
            if (a.getBooleanValue("result") && (a.getIntValue("step") == 10 || a.getIntValue("step") == 20) && !a.getDate("time").after(end))
                n.merge(a.getString("sentenceId"), 1, Integer::sum);
        return (int) n.values().stream().filter(c -> c >= 2).count();
    }

    /** Sentences whose speaking reached the review step (20) by the given time. */
    int learnedAt(User u, Date end) { return reached(u, 20, end).size(); }

    /** Sentences whose answers reached the step by the given time (listening 10 before speaking 20, so those of 20 are among those of 10). */
    Set<String> reached(User u, int step, Date end) {
        return u.answers.stream().filter(a -> a.getIntValue("after") == step && !a.getDate("time").after(end)).map(a -> a.getString("sentenceId")).collect(Collectors.toSet());
    }

    /** Summed reaction time (ms) of the latest passed answer of the train type of each given sentence. */
    int latestTimes(User u, int trainType, Set<String> ids) {
        Map<String, Integer> ms = new HashMap<>();
        for (JSONObject a : u.answers) if (a.getBooleanValue("result") && a.getIntValue("trainType") == trainType) ms.put(a.getString("sentenceId"), a.getIntValue("times"));
        return ids.stream().mapToInt(id -> ms.getOrDefault(id, 0)).sum();
    }

    SortedSet<LocalDate> activeDays(User u) {
        SortedSet<LocalDate> days = new TreeSet<>();
        u.answers.forEach(a -> days.add(day(a.getDate("time"))));
        u.logs.stream().filter(l -> l.getDate("startTime") != null).forEach(l -> days.add(day(l.getDate("startTime"))));
        u.recs.values().stream().filter(r -> r.getDate("importTime") != null).forEach(r -> days.add(day(r.getDate("importTime"))));
        return days;
    }

    JSONObject outcomes(User u) {
        LocalDate today = LocalDate.now();
        JSONObject t = dayStats(u, today);
        Collection<JSONObject> recs = u.recs.values();
        JSONArray reviews6 = new JSONArray(), improves6 = new JSONArray(), master7 = new JSONArray(), learned7 = new JSONArray();
        for (int i = 7; i >= 1; i--) {
            LocalDate d = today.minusDays(i);
            if (i <= 6) {
                JSONObject ds = dayStats(u, d);
                reviews6.add(ds.getIntValue("todayReview"));
                improves6.add(ds.getIntValue("todayLevelImprove"));
            }
            master7.add(masterFirmlyAt(u, endOf(d)));
            learned7.add(learnedAt(u, endOf(d)));
        }
        long listenN = u.answers.stream().filter(a -> a.getIntValue("step") == 10 && a.getBooleanValue("result")).count();
        long speakN = u.answers.stream().filter(a -> a.getIntValue("step") == 20 && a.getBooleanValue("result")).count();
        long listenMs = u.answers.stream().filter(a -> a.getIntValue("step") == 10 && a.getBooleanValue("result")).mapToLong(a -> a.getIntValue("times")).sum();
        long speakMs = u.answers.stream().filter(a -> a.getIntValue("step") == 20 && a.getBooleanValue("result")).mapToLong(a -> a.getIntValue("times")).sum();
        int improve = t.getIntValue("todayLevelImprove"), review = t.getIntValue("todayReview");
        Set<String> listened = reached(u, 10, new Date()), spoken = reached(u, 20, new Date());
        return obj("userId", u.id(), "registerTime", u.co.getDate("registerTime"), "expiration", u.co.getDate("expiration"),
                "sumEffortPoints", (int) u.answers.stream().filter(a -> day(a.getDate("time")).isBefore(today)).count(),
                "dailyEffortPoints", t.getIntValue("dailyEffortPoints"), "dailyErrorPoints", t.getIntValue("dailyErrorPoints"),
                "trainStatus", improve + review >= 20 ? 1 : 0, "trainStepType", Math.max(0, u.lastTrainType),
                "listenCount", listened.size(), "speakCount", spoken.size(),
                "learnTimeMs", u.logs.stream().mapToLong(l -> l.getLongValue("learnTimeMs")).sum(),
                "studyDays", (int) activeDays(u).stream().filter(d -> d.isBefore(today)).count(),
                "listenTimeSum", latestTimes(u, 0, listened), "speakTimeSum", latestTimes(u, 1, spoken),
                "listenSpeed", listenN == 0 ? 0 : (int) (listenMs / listenN), "speakSpeed", speakN == 0 ? 0 : (int) (speakMs / speakN),
                "listenSlow", (int) recs.stream().filter(r -> r.getIntValue("grade") >= 1 && r.getIntValue("grade") <= 7).count(),
                "listenTask", (int) recs.stream().filter(r -> mastered(r) && due(r, "nextLearningTime")).count(),
                "speakSlow", (int) recs.stream().filter(r -> r.getIntValue("grade") >= 10 && r.getIntValue("outGrade") < 20).count(),
                "speakTask", (int) recs.stream().filter(r -> mastered(r) && due(r, "outNextLearningTime")).count(),
                "upgradeCount", improve, "listenUpgrade", t.getIntValue("listenUpgrade"), "speakUpgrade", t.getIntValue("speakUpgrade"),
                "importNewSentenceToday", t.getIntValue("importNewSentenceToday"),
                "importNewSentenceTimes", (int) recs.stream().filter(r -> r.getDate("importTime") != null).map(r -> day(r.getDate("importTime"))).distinct().count(),
                "listenThrough", t.getIntValue("listenThrough"), "speakThrough", t.getIntValue("speakThrough"),
                "importNewSentenceBase", NEW_PER_DAY, "importNewSentenceConfig", NEW_EX_STEP, "importNewSentenceEx", exToday(u),
                "todayLevelImprove", improve, "todayReview", review, "masterFirmly", masterFirmlyAt(u, new Date()),
                "totalSentences", (int) recs.stream().filter(r -> r.getIntValue("grade") >= 1).count(),
                "preSixDayReviews", reviews6.toJSONString(), "preSixDayImproves", improves6.toJSONString(),
                "preSevenDayMasterFirmlys", master7.toJSONString(), "preSevenDayLearnedFirmlys", learned7.toJSONString(),
                "userConfigJson", u.userConfigJson, "trainTargetHigh", 20, "trainTargetLow", 10);
    }

    List<JSONObject> history(User u) {
        return activeDays(u).stream().filter(d -> d.isBefore(LocalDate.now().plusDays(1))).map(d -> dayStats(u, d)).collect(Collectors.toList());
    }

    JSONObject learningInfo(User u, String bookId) {
        LocalDate today = LocalDate.now();
        Set<String> answeredToday = u.answers.stream().filter(a -> day(a.getDate("time")).equals(today)).map(a -> a.getString("sentenceId")).collect(Collectors.toSet());
        int total = 0, fresh = 0, success = 0, lTask = 0, lLearnTask = 0, lReview = 0, lLearn = 0, sTask = 0, sLearnTask = 0, sReview = 0, sLearn = 0;
        int lHigh = 0, lMid = 0, lLow = 0, sHigh = 0, sMid = 0, sLow = 0;
        for (JSONObject s : pool(bookId)) {
            String sid = s.getString("sentenceId");
            JSONObject r = rec(u, sid);
            int g = r.getIntValue("grade"), og = r.getIntValue("outGrade");
            boolean doneToday = answeredToday.contains(sid);
            if (g == 0) { fresh++; continue; }
            total++;
            if (mastered(r)) success++;
            if (g >= 10) lHigh++; else if (g >= 5) lMid++; else lLow++;
            if (og >= 20) sHigh++; else if (og >= 13) sMid++; else if (g >= 10) sLow++;
            if (g <= 7) { lLearnTask++; if (!doneToday) lLearn++; }
            if (mastered(r) && due(r, "nextLearningTime")) { lTask++; if (!doneToday) lReview++; }
            if (g >= 10 && og < 20) { sLearnTask++; if (!doneToday) sLearn++; }
            if (mastered(r) && due(r, "outNextLearningTime")) { sTask++; if (!doneToday) sReview++; }
        }
        JSONObject t = dayStats(u, today);
        return obj("newSentences", fresh, "successSentences", success, "totalSentences", total,
                "todayMinutes", (int) (t.getLongValue("learnTimeMs") / 60000), "todayLearned", t.getIntValue("learnedSentence"),
                "todayLevelImprove", t.getIntValue("todayLevelImprove"),
                "listenReviewTask", lTask, "listenLearningTask", lLearnTask, "listenReview", lReview, "listenLearning", lLearn,
                "speakReviewTask", sTask, "speakLearningTask", sLearnTask, "speakReview", sReview, "speakLearning", sLearn,
                "listenProficiency", total == 0 ? 0 : lHigh * 100 / total, "listenHighLevel", lHigh, "listenMediumLevel", lMid, "listenLowLevel", lLow,
                "speakProficiency", total == 0 ? 0 : sHigh * 100 / total, "speakHighLevel", sHigh, "speakMediumLevel", sMid, "speakLowLevel", sLow);
    }

    List<JSONObject> learnRoad(User u, String bookId) {
        Map<String, JSONObject> m = new LinkedHashMap<>();
        for (JSONObject s : pool(bookId)) {
            JSONObject r = rec(u, s.getString("sentenceId"));
            JSONObject c = m.computeIfAbsent(s.getString("scene") + "--" + s.getString("targetLevel"),
                    k -> obj("scene", s.getString("scene"), "targetLevel", s.getString("targetLevel"), "count", 0, "countImport", 0,
                            "countMaster", 0, "countNoImport", 0, "countSuccess", 0));
            c.put("count", c.getIntValue("count") + 1);
            String k = r.getIntValue("grade") >= 1 ? "countImport" : "countNoImport";
            c.put(k, c.getIntValue(k) + 1);
            if (r.getIntValue("grade") >= 10) c.put("countSuccess", c.getIntValue("countSuccess") + 1);
            if (mastered(r)) c.put("countMaster", c.getIntValue("countMaster") + 1);
        }
        m.values().forEach(c -> c.put("rate", (c.getIntValue("countSuccess") * 100 / c.getIntValue("count")) + "%"));
        return new ArrayList<>(m.values());
    }

    // ---------------------------------------------------------------- training material

    JSONObject listenSlow(String sid) {
        JSONObject s = sentence(sid);
        JSONArray correct = new JSONArray(), wrong = new JSONArray();
        correct.add(obj("text", s.getString("dialogue"), "translation", s.getString("dialogueCn")));
        for (Object m : s.getJSONArray("meanings")) correct.add(obj("text", s.getString("dialogue"), "translation", m));
        // Distractors: the next other sentences of the same book, each with its own translation.
        List<JSONObject> book = pool(s.getString("bookId"));
        Set<String> seen = new HashSet<>(Collections.singleton(s.getString("dialogue")));
        for (int k = 1, at = book.indexOf(s); k < book.size() && wrong.size() < 3; k++) {
            JSONObject o = book.get((at + k) % book.size());
            if (seen.add(o.getString("dialogue"))) wrong.add(obj("text", o.getString("dialogue"), "translation", o.getString("dialogueCn")));
        }
        return obj("sentenceId", sid, "originalSentence", s.getString("dialogue"), "originalTranslation", s.getString("dialogueCn"),
                "trainJson", obj("correctGroup", correct, "distractorGroup", wrong).toJSONString());
    }

    JSONObject listenRapid(String sid) {
        JSONObject s = sentence(sid);
        List<String> options = new ArrayList<>(s.getJSONArray("wrongMeanings").toJavaList(String.class));
        int answer = Math.floorMod(sid.hashCode(), options.size() + 1);
        options.add(answer, s.getString("dialogueCn"));
        return obj("sentenceId", sid, "trainJson", obj("sentenceId", sid, "promptEn", s.getString("dialogue"), "responseOptionsZh", options,
                "answerIndex", answer).toJSONString());
    }

    JSONObject listenOriginal(String sid) {
        JSONObject s = sentence(sid);
        String function = s.getString("functionDesc");
        List<String> options = new ArrayList<>();
        options.add(function);
        int i = functions.indexOf(function);
        for (int k = 1; options.size() < 3 && k < functions.size(); k++) options.add(functions.get(Math.floorMod(i + k * 3, functions.size())));
        Collections.rotate(options, Math.floorMod(sid.hashCode(), 3));
        JSONArray items = new JSONArray();
        for (Object o : s.getJSONArray("trueFalse")) {
            JSONArray a = (JSONArray) o;
            items.add(obj("promptEn", a.getString(0), "promptZh", a.getString(1), "correctAnswer", a.getBooleanValue(2)));
        }
        return obj("sentenceId", sid, "trainJson", obj("functionLabel", function, "functionOptionsZh", options,
                "targetMeaningFull", s.getString("dialogueCn"), "trueFalseItems", items).toJSONString());
    }

    JSONObject speakTrain(String sid) {
        JSONObject s = sentence(sid);
        JSONArray subs = new JSONArray(), distractors = new JSONArray(), cues = new JSONArray();
        for (Object o : s.getJSONArray("substitutions")) subs.add(obj("phrase", ((JSONArray) o).getString(0), "contextZh", ((JSONArray) o).getString(1)));
        for (Object o : s.getJSONArray("distractors")) {
            JSONArray a = (JSONArray) o;
            distractors.add(obj("sentence", a.getString(0), "errorType", a.getString(1), "noteZh", a.getString(2)));
        }
        for (String c : s.getString("chunks").split("/")) cues.add(c.trim());
        return obj("sentenceId", sid, "trainJson", obj("sentenceId", sid, "coreSentence", s.getString("dialogue"),
                "templateWithReplace", s.getString("dialogue").replace(s.getString("slot"), "[REPLACE]"),
                "coreScenariosZh", s.getJSONArray("coreScenariosZh"), "substitutions", subs, "distractors", distractors,
                "tags", Arrays.asList(s.getString("scene"), s.getString("functionDesc"), s.getString("targetLevel")), "cueChunksEn", cues).toJSONString());
    }

    JSONObject knowledge(String sid) {
        JSONObject s = sentence(sid);
        String info = s.getString("aiInfo");
        if (info == null) {
            StringBuilder b = new StringBuilder();
            b.append("【句型】").append(s.getString("patternType")).append("：").append(s.getString("grammarPattern")).append('\n');
            b.append("【功能】").append(s.getString("functionDesc")).append("（").append(s.getString("formality")).append("，使用频率")
                    .append(s.getString("frequency")).append("）\n【场景】").append(s.getString("scene")).append("，").append(s.getJSONArray("coreScenariosZh").getString(0)).append('\n');
            b.append("【关键词】");
            for (Object v : s.getJSONArray("vocab")) b.append(((JSONObject) v).getString("en")).append("：").append(((JSONObject) v).getString("zh")).append("；");
            b.append("\n【常见错误】");
            for (Object o : s.getJSONArray("distractors")) b.append(((JSONArray) o).getString(0)).append("（").append(((JSONArray) o).getString(2)).append("）");
            info = b.toString();
        }
        return obj("sentenceKnowledgeId", "k" + sid, "aiInfo", info);
    }

    List<JSONObject> storySentences(JSONObject s) {
        return sentences.values().stream().filter(x -> x.getString("storyId").equals(s.getString("storyId"))).collect(Collectors.toList());
    }

    JSONObject story(String storyId) {
        return stories.stream().filter(x -> x.getString("storyId").equals(storyId)).findFirst().orElse(null);
    }

    /** The seeded dialogue of the sentence and posNum, else one built from the sentence's story around it. */
    JSONObject dialogue(String sid, int posNum) {
        JSONObject s = sentence(sid);
        String did = sid + "-d" + posNum;
        JSONArray exchanges = new JSONArray();
        String context = null;
        for (Object o : seedDialogues) {
            JSONObject d = (JSONObject) o;
            if (!sid.equals(d.getString("sentenceId")) || d.getIntValue("posNum") != posNum) continue;
            context = d.getString("scenarioContext");
            for (Object e : d.getJSONArray("exchanges")) {
                JSONArray a = (JSONArray) e;
                exchanges.add(exchange(s, did, exchanges.size() + 1, a.getString(0), a.getString(1), a.getString(2), a.getString(3), a.getString(4)));
            }
        }
        if (context == null) {
            List<JSONObject> st = storySentences(s);
            int at = st.indexOf(s), from, to;
            if (posNum == 1) { from = Math.max(0, at - 1); to = Math.min(st.size() - 1, from + 1); }
            else if (posNum == 2) { to = Math.min(st.size() - 1, at + 1); from = Math.max(0, to - 1); }
            else { from = 0; to = st.size() - 1; }
            for (int i = from; i <= to; i++) {
                JSONObject x = st.get(i);
                boolean student = (i - at) % 2 == 0;
                exchanges.add(exchange(s, did, exchanges.size() + 1, student ? "Student" : "Partner", x.getString("dialogue"), x.getString("dialogueCn"),
                        student ? "用英语表达：" + x.getString("dialogueCn") : "", x.getString("functionDesc") + "，" + x.getString("formality")));
            }
            context = story(s.getString("storyId")).getString("storyTitle") + "：" + s.getJSONArray("coreScenariosZh").getString(0) + "。按提示用英语完成对话。";
        }
        return obj("dialogueId", did, "sentenceId", sid, "posNum", posNum, "scenarioContext", context, "exchanges", exchanges);
    }

    private JSONObject exchange(JSONObject s, String did, int step, String role, String en, String zh, String prompt, String notes) {
        String sid = s.getString("sentenceId");
        JSONArray alternatives = new JSONArray();
        if (en.equals(s.getString("dialogue"))) {
            JSONArray subs = s.getJSONArray("substitutions");
            for (int i = 1; i < subs.size(); i++) {
                String variation = en.replace(s.getString("slot"), subs.getJSONArray(i).getString(0));
                alternatives.add(obj("alternativeId", sid + "-a" + i, "variation", variation, "useCase", subs.getJSONArray(i).getString(1), "audioScript", variation));
            }
        }
        return obj("exchangeId", did + "-" + step, "dialogueId", did, "sentenceId", sid, "step", step, "role", role, "utteranceEn", en,
                "utteranceZh", zh, "learnerPrompt", prompt, "audioScript", en, "alternativeExpressions", alternatives.toJSONString(),
                "difficultyVariants", null, "pragmaticNotes", notes);
    }

    /** The seeded narrative of the sentence, else its story told sentence by sentence. */
    JSONObject narrative(String sid) {
        JSONObject s = sentence(sid);
        String nid = sid + "-n", clues = null;
        JSONArray out = new JSONArray();
        for (Object o : seedNarratives) {
            JSONObject n = (JSONObject) o;
            if (!sid.equals(n.getString("sentenceId"))) continue;
            clues = n.getString("contextClues");
            for (Object e : n.getJSONArray("sentences")) {
                JSONArray a = (JSONArray) e;
                out.add(narrativeSentence(nid, sid, out.size() + 1, a.getString(0), a.getString(1), a.getString(2)));
            }
        }
        if (clues == null) {
            for (JSONObject x : storySentences(s))
                out.add(narrativeSentence(nid, sid, out.size() + 1, x.getString("dialogue"), x.getString("dialogueCn"), x.getString("functionDesc")));
            clues = story(s.getString("storyId")).getString("storyTitle") + "（" + s.getString("scene") + "）";
        }
        return obj("narrativeId", nid, "sentenceId", sid, "contextClues", clues, "sentences", out);
    }

    private static JSONObject narrativeSentence(String nid, String sid, int num, String en, String zh, String hint) {
        return obj("narrativeSentenceId", nid + "-" + num, "narrativeId", nid, "sentenceId", sid, "sentenceNum", num, "en", en, "zh", zh,
                "audioScript", en, "pragmaticHint", hint);
    }

    /** A dictionary word, or one built from the key vocabulary of the sentences that teach it. */
    JSONObject word(String query) {
        String w = query == null ? "" : query.trim().toLowerCase(Locale.ROOT).replaceAll("^[^a-z']+|[^a-z']+$", "");
        JSONObject dto = words.get(w);
        if (dto != null) return dto;
        JSONArray defs = new JSONArray();
        String level = null;
        for (JSONObject s : sentences.values())
            for (Object v : s.getJSONArray("vocab")) {
                if (!((JSONObject) v).getString("en").equalsIgnoreCase(w)) continue;
                String defId = "v" + s.getString("sentenceId") + "d" + (defs.size() + 1);
                defs.add(obj("definitionId", defId, "posId", "v" + w, "definitionEn", "", "definitionCn", ((JSONObject) v).getString("zh"),
                        "examples", new JSONArray(Collections.singletonList(obj("exampleId", defId + "e1", "definitionId", defId,
                                "exampleEn", s.getString("dialogue"), "exampleCn", s.getString("dialogueCn"))))));
                level = level == null ? s.getString("targetLevel") : level;
            }
        if (defs.isEmpty()) throw new Fail("404", "未查到单词:" + query);
        return obj("wordId", "v" + w, "baseForm", w, "phonetic", "", "cefrLevel", level, "difficulty", "", "frequency", "",
                "wordForms", new JSONArray(), "partOfSpeeches", new JSONArray(Collections.singletonList(obj("posId", "v" + w, "wordId", "v" + w,
                        "posName", w.contains(" ") ? "phrase" : "word", "definitions", defs))));
    }

    JSONObject addNewWord(User u, String word) {
        if (word == null || word.trim().isEmpty()) throw new Fail("1001", "单词不能为空");
        String key = word.trim().toLowerCase(Locale.ROOT);
        JSONObject w = u.newWords.computeIfAbsent(key, k -> obj("wordNewId", "n" + nextId(), "userId", u.id(), "word", word.trim(), "readNumber", 0, "writeNumber", 0));
        w.put("writeNumber", w.getIntValue("writeNumber") + 1);
        return w;
    }

    // ---------------------------------------------------------------- audio files

    File sentenceAudio(JSONObject s) {
        File f = new File(audioDir, s.getString("audioFile"));
        return f.isFile() ? f : null;
    }

    File audioOf(String bookId, String audioFile) {
        return sentences.values().stream().filter(s -> s.getString("bookId").equals(bookId) && s.getString("audioFile").equals(audioFile))
                .findFirst().map(this::sentenceAudio).orElse(null);
    }

    /** The file of the sentence whose words overlap the text most (an exact sentence first); the given sentence if none overlaps. */
    File nearestAudio(String text, String sid) {
        Set<String> t = wordSet(text);
        JSONObject best = sentences.get(sid);
        double bestScore = 0;
        for (JSONObject s : sentences.values()) {
            Set<String> w = wordSet(s.getString("dialogue"));
            Set<String> both = new HashSet<>(w);
            both.retainAll(t);
            Set<String> any = new HashSet<>(w);
            any.addAll(t);
            double score = any.isEmpty() ? 0 : both.size() / (double) any.size();
            if (score > bestScore) { bestScore = score; best = s; }
        }
        return best == null ? null : sentenceAudio(best);
    }

    // ---------------------------------------------------------------- talk users (filled by the UDP relay)

    void registerTalker(long id, String userName, String localAddress, int localPort, InetSocketAddress from) {
        talkers.put(id, obj("id", id, "userName", userName, "localAddress", localAddress, "localPort", localPort,
                "intentNetAddress", from.getAddress().getHostAddress(), "port", from.getPort(), "registDate", new Date()));
        talkAddresses.put(id, from);
    }

    boolean online(JSONObject app) { return System.currentTimeMillis() - app.getDate("registDate").getTime() < 60_000; }
}
