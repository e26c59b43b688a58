/*
 * Stand-in for the AI and speech services the app calls, in the request and reply shapes its own clients use
 * (utils/TongYiLLM, utils/QWenTTS, utils/asr/bytejump/SaucAsr, client/coze):
 * - chat completions (dashscope.aliyuncs.com/compatible-mode/v1/chat/completions): a tutor reply computed from the
 *   practice sentence and the learner's last message, ending with ===NEXT_SENTENCE=== once the learner has answered;
 * - TTS (dashscope.aliyuncs.com/api/v1/services/aigc/multimodal-generation/generation): 24 kHz mono PCM16 made of one
 *   soft tone per word (60 ms per letter), as a WAV url (served under /tts/) or streamed as SSE base64 chunks;
 * - streaming ASR (wss://openspeech.bytedance.com/api/v3/sauc/bigmodel): cannot recognise speech, so it reports what it
 *   measures in the PCM it gets, e.g. "3 words, 1.6 seconds" (voiced bursts by energy), and "" for silence;
 * - grammar bot (api.coze.cn/open_api/v2/chat): sentence type, words with a rough part of speech and the main verb.
 */
package com.bralarix.bigmouth.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

final class AiDispatcher {
    static final String MARK = "[系统提供句子]：", NEXT = "===NEXT_SENTENCE===";
    static final int TTS_RATE = 24000;
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, byte[]> wavs = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> e) { return size() > 32; }
    });

    MockResponse dispatch(String host, RecordedRequest request) {
        HttpUrl url = HttpUrl.parse("https://" + host + request.getPath());
        String path = url == null ? "" : url.encodedPath(), method = request.getMethod();
        String body = request.getBodySize() > 0 ? request.getBody().readUtf8() : "";
        String auth = request.getHeader("Authorization");
        boolean bearer = auth != null && auth.startsWith("Bearer ") && auth.length() > 7;
        try {
            if ("dashscope.aliyuncs.com".equals(host)) {
                if ("GET".equals(method) && path.startsWith("/tts/") && path.endsWith(".wav")) {
                    byte[] wav = wavs.get(path.substring(5, path.length() - 4));
                    return wav == null ? error(404, "NotFound", "no such audio") : new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav));
                }
                if (!bearer) return error(401, "InvalidApiKey", "Authorization Bearer key is required");
                // The stub ignores any "stream" flag and always returns one JSON completion,
                // unlike the OpenAI-compatible endpoint, which answers with server-sent events
                // when stream is true.
                if ("/compatible-mode/v1/chat/completions".equals(path)) return chat(JSON.parseObject(body));
                if ("/api/v1/services/aigc/multimodal-generation/generation".equals(path))
                    return tts(JSON.parseObject(body), "enable".equalsIgnoreCase(request.getHeader("X-DashScope-SSE")));
            } else if ("api.coze.cn".equals(host) && "/open_api/v2/chat".equals(path)) {
                return coze(JSON.parseObject(body), bearer);
            } else if ("openspeech.bytedance.com".equals(host) && "/api/v3/sauc/bigmodel".equals(path)) {
                for (String h : new String[]{"X-Api-App-Key", "X-Api-Access-Key", "X-Api-Resource-Id"})
                    if (request.getHeader(h) == null) return error(401, "Unauthorized", "missing header " + h);
                return new MockResponse().withWebSocketUpgrade(new AsrSession());
            }
        } catch (RuntimeException e) {
            return error(400, "InvalidParameter", String.valueOf(e.getMessage()));
        }
        return error(404, "NotFound", "no such path: " + path);
    }

    private static MockResponse error(int status, String code, String message) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
                .setBody(StubStore.obj("code", code, "message", message, "error", StubStore.obj("message", message, "type", code)).toJSONString());
    }

    // ------------------------------------------------------------------ chat

    private MockResponse chat(JSONObject req) {
        JSONArray messages = req == null ? null : req.getJSONArray("messages");
        if (messages == null || messages.isEmpty()) return error(400, "invalid_request_error", "messages is required");
        String sentence = null;
        int at = -1;
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            String content = m.getString("content") == null ? "" : m.getString("content");
            if ("user".equals(m.getString("role")) && content.startsWith(MARK)) {
                sentence = content.substring(MARK.length()).trim();
                at = i;
            } else if ("system".equals(m.getString("role")) && sentence == null) {
                int example = content.indexOf("### 示例"), mark = content.indexOf(MARK);
                if (mark >= 0 && (example < 0 || mark < example)) sentence = content.substring(mark + MARK.length()).split("\n")[0].trim();
            }
        }
        List<String> learner = new ArrayList<>();
        for (int i = at + 1; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if ("user".equals(m.getString("role")) && m.getString("content") != null) learner.add(m.getString("content").trim());
        }
        String reply;
        if (learner.isEmpty()) {
            reply = sentence == null ? "Hello! Which sentence would you like to practise today?"
                    : "Let's practise this sentence: \"" + sentence + "\" Say it aloud, then use it to tell me something about yourself.";
        } else {
            String last = learner.get(learner.size() - 1), lower = last.toLowerCase(Locale.ROOT);
            if (lower.contains("skip") || lower.contains("next") || last.contains("换一句") || last.contains("下一句") || last.contains("不练")) {
                reply = "OK! Let's move on to the next one.";
            } else if (sentence == null) {
                reply = "You said \"" + last + "\" (" + StubStore.wordSet(last).size() + " words). Well done for speaking up!";
            } else {
                List<String> target = words(sentence);
                Set<String> said = StubStore.wordSet(last);
                List<String> missing = new ArrayList<>();
                for (String w : target) if (!said.contains(w) && !missing.contains(w)) missing.add(w);
                int used = target.size() - (int) target.stream().filter(missing::contains).count();
                if (missing.isEmpty()) reply = "Excellent! You said \"" + sentence + "\" with every word in place.";
                else if (used > 0) reply = "Good try! You used " + used + " of the " + target.size() + " words of \"" + sentence
                        + "\". Listen again for: " + String.join(", ", missing.subList(0, Math.min(3, missing.size()))) + ".";
                else reply = "I see, you said \"" + last + "\". Now try to answer with the sentence \"" + sentence + "\".";
            }
            reply += "\n" + NEXT;
        }
        JSONObject message = StubStore.obj("role", "assistant", "content", reply);
        JSONObject choice = StubStore.obj("index", 0, "message", message, "finish_reason", "stop");
        int promptWords = 0;
        // Token counts here are whitespace-separated words, unlike the real service, where usage
        // counts the model's tokens.
        for (int i = 0; i < messages.size(); i++) promptWords += String.valueOf(messages.getJSONObject(i).getString("content")).split("\\s+").length;
        JSONObject out = StubStore.obj("id", "chatcmpl-" + ids.incrementAndGet(), "object", "chat.completion",
                "created", System.currentTimeMillis() / 1000, "model", req.getString("model"), "choices", Collections.singletonList(choice),
                "usage", StubStore.obj("prompt_tokens", promptWords, "completion_tokens", reply.split("\\s+").length,
                        "total_tokens", promptWords + reply.split("\\s+").length));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toJSONString());
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^a-z']+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    // ------------------------------------------------------------------ TTS

    private MockResponse tts(JSONObject req, boolean sse) {
        JSONObject input = req == null ? null : req.getJSONObject("input");
        String text = input == null ? null : input.getString("text");
        if (text == null || text.trim().isEmpty()) return error(400, "InvalidParameter", "input.text is required");
        byte[] pcm = synthesize(text);
        String requestId = UUID.randomUUID().toString();
        if (sse) {
            StringBuilder b = new StringBuilder();
            int chunk = TTS_RATE / 10 * 2;
            for (int off = 0; off < pcm.length; off += chunk) {
                String data = Base64.getEncoder().encodeToString(Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + chunk)));
                b.append("data: ").append(sseEvent(data, null, requestId)).append("\n\n");
            }
            b.append("data: ").append(sseEvent("", "stop", requestId)).append("\n\n");
            return new MockResponse().setHeader("Content-Type", "text/event-stream;charset=UTF-8").setChunkedBody(b.toString(), 8192);
        }
        String id = Long.toHexString(System.nanoTime()) + ids.incrementAndGet();
        wavs.put(id, wav(pcm));
        JSONObject audio = StubStore.obj("url", "https://dashscope.aliyuncs.com/tts/" + id + ".wav", "id", id,
                "expires_at", System.currentTimeMillis() / 1000 + 86400);
        JSONObject out = StubStore.obj("output", StubStore.obj("audio", audio, "finish_reason", "stop"), "request_id", requestId,
                "usage", StubStore.obj("characters", text.length()));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toJSONString());
    }

    private static String sseEvent(String data, String finish, String requestId) {
        JSONObject output = StubStore.obj("audio", StubStore.obj("data", data), "finish_reason", finish);
        return JSON.toJSONString(StubStore.obj("output", output, "request_id", requestId), com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    /** One soft tone per word, 60 ms per letter; pitch from the word, pauses between words and longer ones at punctuation. */
    static byte[] synthesize(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        silence(out, 50);
        for (String token : text.trim().split("\\s+")) {
            String w = token.replaceAll("[^\\p{L}\\p{N}']", "");
            if (!w.isEmpty()) {
                int ms = Math.max(120, 60 * w.length());
                double freq = 180 + Math.floorMod(w.toLowerCase(Locale.ROOT).hashCode(), 9) * 20;
                int n = TTS_RATE * ms / 1000, ramp = TTS_RATE / 100;
                for (int i = 0; i < n; i++) {
                    double env = Math.min(1, Math.min(i, n - 1 - i) / (double) ramp);
                    double t = i / (double) TTS_RATE;
                    short v = (short) (9000 * env * (Math.sin(2 * Math.PI * freq * t) + 0.3 * Math.sin(4 * Math.PI * freq * t)) / 1.3);
                    out.write(v & 0xff);
                    out.write((v >> 8) & 0xff);
                }
            }
            silence(out, token.matches(".*[.,!?;:]$") ? 200 : 80);
        }
        return out.toByteArray();
    }

    private static void silence(ByteArrayOutputStream out, int ms) {
        out.write(new byte[TTS_RATE * ms / 1000 * 2], 0, TTS_RATE * ms / 1000 * 2);
    }

    static byte[] wav(byte[] pcm) {
        Buffer b = new Buffer();
        b.writeUtf8("RIFF").writeIntLe(36 + pcm.length).writeUtf8("WAVE").writeUtf8("fmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
                .writeIntLe(TTS_RATE).writeIntLe(TTS_RATE * 2).writeShortLe(2).writeShortLe(16).writeUtf8("data").writeIntLe(pcm.length).write(pcm);
        return b.readByteArray();
    }

    // ------------------------------------------------------------------ ASR

    /** One recognition session: a config text frame, binary PCM16 frames, then {"event":"finish"}. */
    static final class AsrSession extends WebSocketListener {
        private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        private int rate = 16000, frames;
        private String last = "";

        @Override
        public void onOpen(WebSocket webSocket, Response response) { }

        @Override
        public synchronized void onMessage(WebSocket webSocket, String text) {
            JSONObject m;
            try {
                m = JSON.parseObject(text);
            } catch (RuntimeException e) {
                webSocket.close(1003, "bad json");
                return;
            }
            if (m != null && m.getJSONObject("audio") != null && m.getJSONObject("audio").getIntValue("rate") > 0)
                rate = m.getJSONObject("audio").getIntValue("rate");
            if (m != null && "finish".equals(m.getString("event"))) {
                webSocket.send(result(describe(pcm.toByteArray(), rate), true));
                webSocket.close(1000, "finished");
            }
        }

        @Override
        public synchronized void onMessage(WebSocket webSocket, ByteString bytes) {
            pcm.write(bytes.toByteArray(), 0, bytes.size());
            if (++frames % 5 == 0) {
                String text = describe(pcm.toByteArray(), rate);
                if (!text.equals(last)) {
                    last = text;
                    webSocket.send(result(text, false));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) { webSocket.close(1000, null); }

        private static String result(String text, boolean fin) {
            return StubStore.obj("result", StubStore.obj("text", text), "final", fin).toJSONString();
        }
    }

    /** Voiced bursts of little-endian PCM16: 20 ms frames above an energy threshold, split by pauses of 60 ms or more. */
    static String describe(byte[] pcm, int rate) {
        int frame = Math.max(1, rate / 50), n = pcm.length / 2 / frame;
        if (n == 0) return "";
        double[] rms = new double[n];
        for (int f = 0; f < n; f++) {
            double sum = 0;
            for (int i = 0; i < frame; i++) {
                int k = (f * frame + i) * 2;
                short v = (short) ((pcm[k] & 0xff) | (pcm[k + 1] << 8));
                sum += (double) v * v;
            }
            rms[f] = Math.sqrt(sum / frame);
        }
        double[] sorted = rms.clone();
        Arrays.sort(sorted);
        double max = sorted[n - 1], threshold = Math.max(500, Math.max(sorted[n / 10] * 3, max * 0.1));
        if (max < 500) return "";
        int bursts = 0, firstVoiced = -1, lastVoiced = -1, run = 0, gap = 99;
        for (int f = 0; f <= n; f++) {
            boolean voiced = f < n && rms[f] > threshold;
            if (voiced) {
                if (firstVoiced < 0) firstVoiced = f;
                lastVoiced = f;
                if (gap >= 3 && run >= 3) bursts++;
                if (gap >= 3) run = 0;
                run++;
                gap = 0;
            } else {
                gap++;
            }
        }
        if (run >= 3) bursts++;
        if (bursts == 0) return "";
        double seconds = (lastVoiced - firstVoiced + 1) * 0.02;
        return bursts + (bursts == 1 ? " word, " : " words, ") + String.format(Locale.ROOT, "%.1f seconds", seconds);
    }

    // ------------------------------------------------------------------ grammar bot

    private static final Map<String, String> LEXICON = new HashMap<>();

    static {
        lex("代词", "i you he she it we they me him her us them someone something everyone anyone");
        lex("冠词", "a an the");
        lex("限定词", "this that these those my your his its our their some any another every each");
        lex("介词", "in on at to for with from of by about into near under after before over");
        lex("连词", "and but or so because if");
        lex("情态动词", "can could will would shall should may might must");
        lex("助动词", "do does did");
        lex("系动词", "am is are was were be been");
        lex("副词", "not very please too here there now again really just straight only also left right away");
        lex("疑问词", "what where when why how who which whose");
        lex("感叹词", "oh wow hello hi hey thanks ok");
        lex("数词", "one two three four five six seven eight nine ten eleven twelve twenty hundred");
        lex("形容词", "nice good great large small big cheap new old hot cold long short kind free");
        lex("动词", "go get have has had like want need see know take make help tell call buy pay book order try open close turn wait "
                + "check think keep meet send fix look serve board come give let say speak talk eat drink sit stand walk find leave stay change cross grab");
        lex("缩写", "i'm i'd it's you've let's don't can't that's you're we're they're i've");
    }

    private static void lex(String label, String words) {
        for (String w : words.split(" ")) LEXICON.put(w, label);
    }

    static String tag(String word, boolean first) {
        String w = word.toLowerCase(Locale.ROOT);
        String label = LEXICON.get(w);
        if (label != null) return label;
        if (!first && Character.isUpperCase(word.charAt(0))) return "专有名词";
        if (w.matches("\\d+")) return "数词";
        if (w.endsWith("ly")) return "副词";
        if (w.endsWith("ing")) return "现在分词/动名词";
        if (w.endsWith("ed")) return "过去式/过去分词";
        if (w.endsWith("er") && w.length() > 4)
            for (int cut = 1; cut <= 3; cut++) if ("形容词".equals(LEXICON.get(w.substring(0, w.length() - cut)))) return "形容词比较级";
        if (w.matches(".*(ful|ous|ive|able|ible|al|ic|less)")) return "形容词";
        if (w.endsWith("s") && "动词".equals(LEXICON.get(w.substring(0, w.length() - 1)))) return "动词（第三人称单数）";
        return "名词";
    }

    static String analyse(String sentence) {
        List<String> tokens = new ArrayList<>();
        for (String t : sentence.split("[^A-Za-z0-9']+")) if (!t.isEmpty()) tokens.add(t);
        if (tokens.isEmpty()) return "没有找到可以分析的英文句子。";
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++) tags.add(tag(tokens.get(i), i == 0));
        String end = sentence.trim().isEmpty() ? "" : sentence.trim().substring(sentence.trim().length() - 1);
        String firstTag = tags.get(0), type;
        if ("?".equals(end)) type = "疑问句".concat("疑问词".equals(firstTag) ? "（特殊疑问句，以疑问词 " + tokens.get(0) + " 开头）"
                : "（一般疑问句，以" + firstTag + " " + tokens.get(0) + " 开头）");
        else if ("!".equals(end)) type = "感叹句";
        else if ("动词".equals(firstTag) || tokens.get(0).equalsIgnoreCase("let's") || tokens.get(0).equalsIgnoreCase("please")) type = "祈使句（以动词原形开头，表示请求或建议）";
        else type = "陈述句";
        String verb = null;
        for (int i = 0; i < tokens.size() && verb == null; i++) if (tags.get(i).startsWith("动词")) verb = tokens.get(i) + "（" + tags.get(i) + "）";
        for (int i = 0; i < tokens.size() && verb == null; i++)
            if (tags.get(i).contains("分词") || tags.get(i).equals("过去式/过去分词")) verb = tokens.get(i) + "（" + tags.get(i) + "）";
        for (int i = 0; i < tokens.size() && verb == null; i++)
            if (tags.get(i).equals("系动词") || tags.get(i).equals("缩写") && tokens.get(i).matches("(?i).*'(m|s|re)")) verb = tokens.get(i) + "（系动词）";
        StringBuilder b = new StringBuilder();
        b.append("句子：").append(sentence.trim()).append('\n');
        b.append("句型：").append(type).append('\n');
        b.append("词数：").append(tokens.size()).append('\n');
        b.append("逐词分析：\n");
        for (int i = 0; i < tokens.size(); i++) b.append(i + 1).append(". ").append(tokens.get(i)).append(" —— ").append(tags.get(i)).append('\n');
        b.append("主要动词：").append(verb == null ? "无（省略句）" : verb);
        return b.toString();
    }

    private MockResponse coze(JSONObject req, boolean bearer) {
        JSONObject out;
        String query = req == null ? null : req.getString("query");
        if (!bearer) out = StubStore.obj("code", 4100, "msg", "authentication is invalid");
        else if (query == null || query.trim().isEmpty()) out = StubStore.obj("code", 4000, "msg", "query is required");
        else {
            String sentence = query.replaceAll("\\s*语法分析\\s*$", "");
            JSONObject answer = StubStore.obj("role", "assistant", "type", "answer", "content", analyse(sentence), "content_type", "text");
            out = StubStore.obj("code", 0, "msg", "success", "conversation_id", req.getString("conversation_id"), "messages", Collections.singletonList(answer));
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toJSONString());
    }
}
