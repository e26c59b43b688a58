/*
 * Entry point of the stand-ins for the app's outside services: one HTTPS MockWebServer on 127.0.0.1:443 serving every
 * host named in the code (server.example: ApiDispatcher; audio/image/vendor hosts: MediaDispatcher; AI and speech
 * hosts: AiDispatcher) with target/stub-certs/server.p12, and the UDP relay on 127.0.0.1:9876. Runs point the hosts at
 * 127.0.0.1 with -Djdk.net.hosts.file=target/stub-certs/hosts. start() is idempotent within the JVM (also across class
 * loaders); the static hooks below are the only way to change membership or orders (no HTTP route does).
 * Settings (system properties): stubs.dir (stubs), stubs.keystore (target/stub-certs/server.p12), stubs.keystore.password
 * (changeit), stubs.https.port (443), stubs.udp.port (9876), stubs.app.version (2.69, read on each update query),
 * stubs.log (target/stubs.log). Registration codes are logged as "[stubs] REGISTRATION CODE phone=<phone> code=<code>".
 */
package com.bralarix.bigmouth.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServers {
    private static final String CONTROL = "bigmouth.stubs.control";
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer https;
    private static UdpRelay relay;
    private static StubStore store;

    private StubServers() { }

    /** Starts the HTTPS server and the UDP relay unless this JVM already runs them. */
    public static synchronized void start() {
        if (System.getProperties().get(CONTROL) != null) return;
        try {
            store = StubStore.load(new File(System.getProperty("stubs.dir", "stubs")));
            ApiDispatcher api = new ApiDispatcher(store);
            MediaDispatcher media = new MediaDispatcher(store);
            AiDispatcher ai = new AiDispatcher();
            MOCK_LOG.setLevel(Level.WARNING);
            https = new MockWebServer();
            https.useHttps(sslContext().getSocketFactory(), false);
            https.setProtocolNegotiationEnabled(false);
            https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            https.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    drainRecorded();
                    String host = String.valueOf(request.getHeader("Host")).replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
                    try {
                        switch (host) {
                            case "server.example": return api.dispatch(request);
                            case "audio.example": case "sound-storage.example": case "www.vendor.example": case "www.image-server.example":
                                return media.dispatch(host, request);
                            case "dashscope.aliyuncs.com": case "api.coze.cn": case "openspeech.bytedance.com":
                                return ai.dispatch(host, request);
                            default: return new MockResponse().setResponseCode(404).setBody("unknown host " + host);
                        }
                    } catch (RuntimeException e) {
                        return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                    }
                }
            });
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            https.start(loopback, Integer.getInteger("stubs.https.port", 443));
            relay = new UdpRelay(store, new InetSocketAddress(loopback, Integer.getInteger("stubs.udp.port", 9876)));
            relay.start();
            System.getProperties().put(CONTROL, (Function<Object[], Object>) StubServers::control);
            store.log("LISTENING https://127.0.0.1:" + https.getPort() + " (all stand-in hosts), udp 127.0.0.1:" + relay.port());
        } catch (Exception e) {
            stopOwned();
            throw new IllegalStateException("stand-ins failed to start: " + e, e);
        }
    }

    /** Stops the servers of this JVM (whichever class loader started them). */
    public static void stop() {
        if (System.getProperties().get(CONTROL) != null) call("stop");
    }

    /** Test hook: sets a user's membership expiry (registration sets it in the past, i.e. unpaid). */
    public static void setMembershipExpiration(String userId, Date expiration) { call("expiration", userId, expiration); }

    /** Test hook: marks an order paid and extends its user's membership by 30 days per ordered period. */
    public static void payOrder(String orderId) { call("payOrder", orderId); }

    /** The last registration or invitation code logged for a phone number or email address, or null. */
    public static String registrationCode(String phoneOrEmail) { return (String) call("code", phoneOrEmail); }

    /** The stand-ins' log lines so far. */
    @SuppressWarnings("unchecked")
    public static List<String> log() { return (List<String>) call("log"); }

    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        System.out.println("[stubs] running; run the app with -Djdk.net.hosts.file=target/stub-certs/hosts "
                + "-Djavax.net.ssl.trustStore=target/stub-certs/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit; Ctrl-C stops");
        Thread.currentThread().join();
    }

    @SuppressWarnings("unchecked")
    private static Object call(Object... args) {
        Object control = System.getProperties().get(CONTROL);
        if (control == null) throw new IllegalStateException("stand-ins are not running; call StubServers.start()");
        return ((Function<Object[], Object>) control).apply(args);
    }

    private static Object control(Object[] args) {
        String op = (String) args[0];
        if ("stop".equals(op)) {
            stopOwned();
            return null;
        }
        synchronized (store) {
            try {
                switch (op) {
                    case "expiration": store.setExpiration((String) args[1], (Date) args[2]); return null;
                    case "payOrder": store.payOrder((String) args[1]); return null;
                    case "code": return store.lastCode((String) args[1]);
                    case "log": return new ArrayList<>(store.log);
                    default: throw new IllegalArgumentException("unknown operation " + op);
                }
            } catch (StubStore.Fail f) {
                throw new IllegalArgumentException(f.getMessage());
            }
        }
    }

    /** MockWebServer keeps every request for takeRequest(); nothing here reads them, so they are dropped. */
    private static void drainRecorded() {
        MockWebServer server = https;
        try {
            while (server != null && server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                // dropped
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static synchronized void stopOwned() {
        System.getProperties().remove(CONTROL);
        if (relay != null) relay.close();
        if (https != null) {
            try {
                https.shutdown();
            } catch (IOException ignored) {
                // already down
            }
        }
        relay = null;
        https = null;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("stubs.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stub-certs/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Appends a log line to stubs.log (target/stubs.log); the store also prints it and keeps it for registrationCode(). */
    static void appendLog(String line) {
        File file = new File(System.getProperty("stubs.log", "target/stubs.log"));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return;
        try (Writer w = new FileWriter(file, true)) {
            w.write("[stubs] " + line + System.lineSeparator());
        } catch (IOException ignored) {
            // the log file is a convenience; stdout and the in-memory log stay
        }
    }
}
