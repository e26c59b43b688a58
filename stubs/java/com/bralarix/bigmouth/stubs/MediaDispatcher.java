/*
 * Stand-in for the audio, image and vendor hosts: serves the sentence MP3s of stubs/audio/ under the paths the app
 * builds (https://audio.example:443/audio/{book}/{storyPosition}/{file} and https://sound-storage.example/audio/...
 * for sentences, dialogue exchanges, alternatives and narrative sentences, the latter as the file of the sentence
 * that matches their text best), a plain price page whose button calls AndroidNative.startPayment("month"), and a
 * small solid PNG for https://www.image-server.example:443/imgs/main_page.png. Unknown paths get 404.
 */
package com.bralarix.bigmouth.stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class MediaDispatcher {
    private static final String PRICE_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>会员价格</title></head>\n"
            + "<body><h1>会员价格</h1><p>月度会员：30 元 / 30 天</p>\n"
            + "<button id=\"buy-month\" onclick=\"AndroidNative.startPayment('month')\">购买月度会员</button>\n</body></html>\n";
    private final StubStore store;
    private final Map<File, byte[]> cache = new ConcurrentHashMap<>();
    private byte[] png;

    MediaDispatcher(StubStore store) { this.store = store; }

    MockResponse dispatch(String host, RecordedRequest request) {
        HttpUrl url = HttpUrl.parse("https://" + host + request.getPath());
        String path = url == null ? "" : url.encodedPath();
        java.util.List<String> seg = url == null ? java.util.Collections.emptyList() : url.pathSegments();
        File file = null;
        try {
            synchronized (store) {
                if ("audio.example".equals(host) && seg.size() == 4 && "audio".equals(seg.get(0))) {
                    file = store.audioOf(seg.get(1), seg.get(3));
                } else if ("sound-storage.example".equals(host) && seg.size() >= 6 && "audio".equals(seg.get(0))
                        && "american".equals(seg.get(2)) && "sentence".equals(seg.get(3))) {
                    file = soundStorage(seg);
                }
            }
        } catch (StubStore.Fail | IndexOutOfBoundsException | NumberFormatException e) {
            file = null;
        }
        if (file != null) return bytes("audio/mpeg", cache.computeIfAbsent(file, MediaDispatcher::read));
        if ("www.vendor.example".equals(host) && "/price.html".equals(path))
            return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody(PRICE_PAGE);
        if ("www.image-server.example".equals(host) && "/imgs/main_page.png".equals(path)) return bytes("image/png", png());
        return new MockResponse().setResponseCode(404).setBody("not found: " + path);
    }

    /** seg = [audio, book, american, sentence, storyPosition, (file | sentenceId, kind, ...)]. */
    private File soundStorage(java.util.List<String> seg) {
        String book = seg.get(1);
        if (seg.size() == 6) return store.audioOf(book, seg.get(5));
        String sid = seg.get(5), kind = seg.get(6), last = seg.get(seg.size() - 1);
        JSONObject s = store.sentence(sid);
        if (!s.getString("bookId").equals(book) || !last.endsWith(".mp3")) return null;
        String id = last.substring(0, last.length() - 4);
        if ("dialogue".equals(kind) && seg.size() == 9) {
            String dialogueId = seg.get(7);
            if (!dialogueId.startsWith(sid + "-d")) return null;
            JSONObject d = store.dialogue(sid, Integer.parseInt(dialogueId.substring(sid.length() + 2)));
            for (Object e : d.getJSONArray("exchanges"))
                if (((JSONObject) e).getString("exchangeId").equals(id)) return store.nearestAudio(((JSONObject) e).getString("utteranceEn"), sid);
        } else if ("alternative".equals(kind) && seg.size() == 8 && id.startsWith(sid + "-a")) {
            JSONArray subs = s.getJSONArray("substitutions");
            int i = Integer.parseInt(id.substring(sid.length() + 2));
            return store.nearestAudio(s.getString("dialogue").replace(s.getString("slot"), subs.getJSONArray(i).getString(0)), sid);
        } else if ("narrative".equals(kind) && seg.size() == 9) {
            JSONObject n = store.narrative(sid);
            if (!n.getString("narrativeId").equals(seg.get(7))) return null;
            for (Object e : n.getJSONArray("sentences"))
                if (((JSONObject) e).getString("narrativeSentenceId").equals(id)) return store.nearestAudio(((JSONObject) e).getString("en"), sid);
        }
        return null;
    }

    private static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    private static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized byte[] png() {
        if (png == null) {
            BufferedImage image = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 200; y++) for (int x = 0; x < 360; x++) image.setRGB(x, y, 0x3F7FBF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            png = out.toByteArray();
        }
        return png;
    }
}
