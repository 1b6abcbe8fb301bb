// A small stand-in for the app's server (which cannot be had here), used by tests and the start command.
package com.dortaria.app.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class StubServer implements HttpHandler {
    private static final String PHONE = "1\\d{10}";
    private static final long CODE_LIFE_MS = 60_000;
    private static StubServer instance;

    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Object> seed;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, long[]> sms = new HashMap<>();
    private final List<byte[]> uploads = new ArrayList<>();
    private boolean navError;
    private final Set<String> hiddenCompetitions = new HashSet<>();
    private String appVersion;
    private int seq = 1000;

    private static final class Member {
        Map<String, Object> info;
        String newIncome;
        final List<Object> cards = new ArrayList<>(), orders = new ArrayList<>(), likes = new ArrayList<>(),
                follows = new ArrayList<>(), notices = new ArrayList<>(), addresses = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    private StubServer(String base) {
        this.base = base;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = map(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        appVersion = (String) map(seed.get("version")).get("appVersionNumber");
    }

    /** Starts the server on the app.host port once per JVM; a taken port means it already runs. */
    public static synchronized StubServer startOnce() {
        if (instance != null) return instance;
        StubServer s = new StubServer(System.getProperty("app.host", "http://127.0.0.1:18080"));
        URI uri = URI.create(s.base);
        IOException[] failed = new IOException[1];
        // Started from a daemon thread, so the server's own thread is a daemon and never holds the JVM.
        Thread starter = new Thread(() -> {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
                server.createContext("/", s);
                server.start();
            } catch (BindException e) {
                // already running
            } catch (IOException e) {
                failed[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failed[0] != null) throw new UncheckedIOException(failed[0]);
        return instance = s;
    }

    // Test hooks go through HTTP, so they reach the running server from any class loader.
    public String lastSms(String phone) {
        return call("/sms?phone=" + enc(phone), null);
    }

    public Map<String, Object> member(String phone) {
        return map(gson.fromJson(call("/stub/member?phone=" + enc(phone), null), Map.class));
    }

    /** Logs the phone in through the real endpoints; returns the login data {"member":…,"token":…}. */
    public String login(String phone) {
        call("/rest/members/infoApi/sendIdentifyingCode", "phone=" + enc(phone));
        String body = call("/rest/members/infoApi/login", "phone=" + enc(phone) + "&code=" + lastSms(phone));
        return gson.toJson(map(gson.fromJson(body, Map.class)).get("data"));
    }

    public void setNavError(boolean error) {
        call("/stub/navError?on=" + error, null);
    }

    /** Leaves the competition out of the live schedules' Competition map (its matches still name it). */
    public void hideCompetition(String key, boolean hide) {
        call("/stub/hideCompetition?key=" + enc(key) + "&on=" + hide, null);
    }

    /** Repeats the member's likes, follows, notices and orders until each list holds count entries. */
    public void fill(String phone, int count) {
        call("/stub/fill?phone=" + enc(phone) + "&count=" + count, null);
    }

    public void setAppVersion(String number) {
        call("/stub/version?number=" + enc(number), null);
    }

    private String call(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(Req.readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = route(ex.getRequestURI().getPath().replaceAll("/+", "/"), new Req(ex));
            if (out == null) status = 404;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = err();
        }
        byte[] body;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = (out instanceof String ? (String) out : out == null ? "" : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (out instanceof String ? "text/plain" : "application/json") + ";charset=utf-8");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object route(String path, Req r) {
        if (path.matches("/upload/\\d{1,9}\\.png")) {
            int n = Integer.parseInt(path.substring(8, path.length() - 4));
            return n >= 1 && n <= uploads.size() ? uploads.get(n - 1) : null;
        }
        if (path.matches("/img/[a-z]+\\.png")) {
            // The placeholder pictures the seed names, kept beside this file; others are a 404.
            try (InputStream in = StubServer.class.getResourceAsStream(path.substring(1))) {
                return in == null ? null : Req.readAll(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        switch (path) {
            case "/ip":
                // The caller's address in a small page, for the update check's address lookup.
                return "<html><body>Your IP: " + r.ip + "</body></html>";
            case "/sms":
                long[] sent = sms.get(r.get("phone"));
                return sent == null ? "" : String.format("%06d", sent[0]);
            case "/stub/member":
                Member found = members.get(r.get("phone"));
                return found == null ? "null" : gson.toJson(found.info);
            case "/stub/navError":
                navError = Boolean.parseBoolean(r.get("on"));
                return ok(null);
            case "/stub/hideCompetition":
                if (Boolean.parseBoolean(r.get("on"))) hiddenCompetitions.add(r.get("key")); else hiddenCompetitions.remove(r.get("key"));
                return ok(null);
            case "/stub/fill":
                Member filled = members.get(r.get("phone"));
                int count = Integer.parseInt(r.get("count"));
                for (List<Object> l : Arrays.asList(filled.likes, filled.follows, filled.notices, filled.orders)) {
                    for (int i = 0, n = l.size(); l.size() < count; i++) l.add(l.get(i % n));
                }
                return ok(null);
            case "/stub/version":
                appVersion = r.get("number");
                return ok(null);
            case "/rest/members/infoApi/sendIdentifyingCode":
                if (!r.get("phone").matches(PHONE)) return err();
                sms.put(r.get("phone"), new long[]{random.nextInt(1_000_000), System.currentTimeMillis()});
                return ok(map("expire", 60));
            case "/rest/members/infoApi/login":
                return login(r);
            case "/rest/nav/info/queryTab":
                return navError || r.get("channelId").isEmpty() ? err() : ok(seed.get("navTabs"));
            case "/rest/news/operationApi/operationList":
                return ok(filter(seed.get("ads"), m -> r.get("position").equals(m.get("position"))));
            case "/rest/version/infoApi/queryEdition":
                Map<String, Object> v = map(seed.get("version"));
                return ok(map("isUpdateThisPageApk", v.get("isUpdateThisPageApk"), "appVersionNumber", appVersion,
                        "appVersionName", appVersion.equals(v.get("appVersionNumber")) ? v.get("appVersionName") : appVersion + ".0",
                        "downloadUrl", base + "/" + v.get("downloadUrl")));
            case "/rest/news/infoApi/queryPopular":
                return ok(seed.get("popular"));
            case "/rest/news/infoApi/querySearch":
                return page(filter(seed.get("news"), m -> ((String) m.get("title")).contains(r.get("keyword"))), r);
            case "/rest/editor/upload":
                byte[] file = r.files.get("file");
                if (file == null || file.length == 0) return err();
                uploads.add(file);
                return map("msg", "ok", "rows", Collections.singletonList("upload/" + uploads.size() + ".png"));
            case "/rest/money/payment/updateOrderStatus":
                Map<String, Object> order = orderByNumber(r.get("orderNumber"));
                return order == null ? err() : ok(order.get("orderStatus"));
            case "/rest/money/payment/doPost":
                return pay(orderByNumber(r.get("orderNumber")));
            case "/rest/football/hotGaming":
                return ok(items("football", "items", 0, m -> Boolean.TRUE.equals(m.get("hot"))));
            case "/rest/football/EUGaming":
                return ok(items("football", "items", 0, m -> r.get("Continent").equals(m.get("continent"))));
            case "/rest/football/region":
                return ok(items("football", "leagues", 0,
                        m -> r.get("Continent").equals(m.get("continent")) && r.get("indexs").equals(m.get("indexs"))));
            case "/rest/crawler/basketball/fmatchType":
                return ok(items("basketball", "items", 1, m -> list(m.get("tabs")).contains(r.get("type"))));
            case "/rest/crawler/basketball/sonType":
                return ok(items("basketball", "leagues", 1, m -> r.get("type").equals(m.get("parent"))));
            case "/rest/news/Football/FootballShData":
                return ok(schedule("football"));
            case "/rest/news/broadcast/basketballMatchInTimes":
                return ok(schedule("basketball"));
            case "/rest/news/broadcast/scores":
                return ok(map("LiveData", scores()));
            case "/rest/news/Football/competitionLotteryScheduleFootba":
                return ok(lottery("football", "JC", r.get("date")));
            case "/rest/news/Football/beijingRace":
                return ok(lottery("football", "BD", r.get("degree")));
            case "/rest/news/Football/theOutcomeColor":
                return ok(lottery("football", "ZC", r.get("degree")));
            case "/rest/news/broadcast/competitionLotterySchedule":
                return ok(lottery("basketball", "JC", r.get("date")));
            default:
                return path.startsWith("/rest/member") || path.startsWith("/rest/goodsClassif/infoApi/queryadds")
                        ? memberCall(path, r) : null;
        }
    }

    private Object login(Req r) {
        String phone = r.get("phone");
        if (!phone.matches(PHONE)) return map("msg", "error", "wng", "手机号码格式不正确");
        long[] sent = sms.get(phone);
        if (sent == null || !String.format("%06d", sent[0]).equals(r.get("code"))
                || System.currentTimeMillis() - sent[1] > CODE_LIFE_MS) {
            return map("msg", "error", "wng", "验证码错误");
        }
        sms.remove(phone);
        Member m = members.get(phone);
        if (m == null) members.put(phone, m = newMember(phone));
        byte[] t = new byte[16];
        random.nextBytes(t);
        m.info.put("token", String.format("%032x", new java.math.BigInteger(1, t)));
        return ok(map("member", m.info, "token", m.info.get("token")));
    }

    private Member newMember(String phone) {
        Map<String, Object> tpl = map(seed.get("member"));
        Member m = new Member();
        m.info = map("id", String.valueOf(++seq), "phone", phone, "nickName", "球迷" + phone.substring(7), "headSculpture", "",
                "sex", "", "individualResume", "", "balance", tpl.get("balance"), "bankCardNum", "0");
        m.newIncome = (String) tpl.get("newIncome");
        m.likes.addAll(filter(seed.get("news"), n -> list(tpl.get("likes")).contains(n.get("id"))));
        m.follows.addAll(filter(seed.get("goods"), g -> list(tpl.get("follows")).contains(g.get("id"))));
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        for (Object o : list(tpl.get("notices"))) {
            m.notices.add(map("id", String.valueOf(++seq), "title", map(o).get("title"), "content", map(o).get("content"), "createTime", now));
        }
        for (Object o : list(tpl.get("orders"))) {
            Map<String, Object> g = filter(seed.get("goods"), x -> x.get("id").equals(map(o).get("goods"))).get(0);
            m.orders.add(map("id", String.valueOf(++seq), "orderNumber", "DD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + seq,
                    "goodsName", g.get("goodsName"), "goodsImg", g.get("goodsImg"), "totalMoney", map(o).get("totalMoney"),
                    "orderStatus", map(o).get("orderStatus"), "createTime", now));
        }
        for (Object o : list(tpl.get("addresses"))) {
            Map<String, Object> a = new LinkedHashMap<>(map(o));
            a.put("id", String.valueOf(++seq));
            a.put("phone", phone);
            m.addresses.add(a);
        }
        return m;
    }

    private Object memberCall(String path, Req r) {
        String id = r.first("id", "memberId", "memberid");
        Member m = null;
        for (Member x : members.values()) if (x.info.get("id").equals(id)) m = x;
        if (m == null || !m.info.get("token").equals(r.get("token"))) return err();
        switch (path) {
            case "/rest/members/infoApi/updateMemberSex":
                return r.get("sex").matches("[12]") ? set(m, "sex", r.get("sex")) : err();
            case "/rest/members/infoApi/updateMemberName":
                return r.get("nickName").trim().isEmpty() ? err() : set(m, "nickName", r.get("nickName"));
            case "/rest/members/infoApi/updateMemberResume":
                return set(m, "individualResume", r.get("individualResume"));
            case "/rest/members/infoApi/updateMemberHead":
                return r.get("headSculpture").isEmpty() ? err() : set(m, "headSculpture", r.get("headSculpture"));
            case "/rest/members/infoApi/queryBalance":
                return ok(map("balance", m.info.get("balance"), "newIncome", m.newIncome, "bankcard", m.info.get("bankCardNum")));
            case "/rest/members/infoApi/userMemberBankCard":
                return ok(m.cards);
            case "/rest/members/infoApi/insertMemberBankCard":
                for (String k : Arrays.asList("cardUsername", "cardType", "card", "cardTel")) if (r.get(k).trim().isEmpty()) return err();
                m.cards.add(map("id", String.valueOf(++seq), "cardUsername", r.get("cardUsername"), "cardType", r.get("cardType"),
                        "card", r.get("card"), "cardTel", r.get("cardTel")));
                return set(m, "bankCardNum", String.valueOf(m.cards.size()));
            case "/rest/members/infoApi/deleteMemberBankCard":
                if (!m.cards.removeIf(c -> map(c).get("id").equals(r.get("cardId")))) return err();
                return set(m, "bankCardNum", String.valueOf(m.cards.size()));
            case "/rest/member/feedbackInfo/save":
                if (r.get("feedbackName").trim().isEmpty()) return err();
                m.feedback.add(r.get("feedbackName"));
                return ok(null);
            case "/rest/members/infoApi/fabulousList":
                return page(m.likes, r);
            case "/rest/members/infoApi/goodsCollectionList":
                return page(m.follows, r);
            case "/rest/members/infoApi/noticeList":
                return page(m.notices, r);
            case "/rest/members/infoApi/orderList":
                String state = r.get("orderStatus");
                return page(filter(m.orders, o -> state.isEmpty() || state.equals(o.get("orderStatus"))), r);
            case "/rest/members/infoApi/confirm":
                for (Object o : m.orders) {
                    Map<String, Object> order = map(o);
                    if ((order.get("id").equals(r.get("orderId")) || order.get("orderNumber").equals(r.get("orderId")))
                            && "3".equals(order.get("orderStatus"))) {
                        order.put("orderStatus", "4");
                        return ok(null);
                    }
                }
                return err();
            case "/rest/goodsClassif/infoApi/queryadds":
                return ok(m.addresses);
            default:
                return null;
        }
    }

    private Object set(Member m, String key, String value) {
        m.info.put(key, value);
        return ok(null);
    }

    private Map<String, Object> orderByNumber(String number) {
        for (Member m : members.values()) {
            for (Object o : m.orders) if (map(o).get("orderNumber").equals(number)) return map(o);
        }
        return null;
    }

    // The payment stand-in shows the order but never pays it: the order stays unpaid.
    private Object pay(Map<String, Object> order) {
        if (order == null || !"1".equals(order.get("orderStatus"))) return err();
        return ok("<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><h3>订单支付</h3>"
                + "<p>订单号：" + order.get("orderNumber") + "</p><p>商品：" + order.get("goodsName") + "</p><p>金额：¥"
                + order.get("totalMoney") + "</p><p>支付通道暂未开通，订单仍为待付款。</p></body></html>");
    }

    private List<Object> items(String sport, String key, int type, Predicate<Map<String, Object>> keep) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : filter(map(seed.get(sport)).get(key), keep)) {
            out.add(map("id", m.get("id"), "itemName", m.get("itemName"), "itemImgUrl", base + "/" + m.get("itemImgUrl"), "type", type,
                    "continent", m.get("continent"), "indexs", m.get("indexs")));
        }
        return out;
    }

    private Map<String, Object> live(String sport) {
        return map(map(seed.get("live")).get(sport));
    }

    private static LocalDate day(Map<String, Object> match) {
        return LocalDate.now().plusDays(((Number) match.get("day")).longValue());
    }

    private Map<String, Object> schedule(String sport) {
        Map<String, Object> src = live(sport);
        boolean football = sport.equals("football");
        Map<String, Object> teams = new LinkedHashMap<>();
        map(src.get("Team")).forEach((k, name) -> teams.put(k, football ? map("Name", name) : name));
        List<Object> schedule = new ArrayList<>();
        for (Object o : list(src.get("matches"))) {
            Map<String, Object> m = map(o);
            long date = day(m).atTime(LocalTime.parse((String) m.get("time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            Map<String, Object> s = map("Id", Arrays.asList(m.get("id"), m.get("c"), m.get("a"), m.get("b")), "Date", date);
            if (football) {
                s.put("Half", m.get("half"));
                s.put("ScoreAll", m.get("scoreAll"));
                s.put("Score", m.get("score"));
            }
            schedule.add(s);
        }
        Map<String, Object> competitions = new LinkedHashMap<>(map(src.get("Competition")));
        competitions.keySet().removeAll(hiddenCompetitions);
        return map("Competition", competitions, "Team", teams, "Schedule", schedule);
    }

    private Map<String, Object> scores() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> m : filter(live("basketball").get("matches"), x -> x.get("status") != null)) {
            List<Object> score = list(m.get("score"));
            out.put((String) m.get("id"), map("Status", m.get("status"), "AScore", Collections.singletonList(score.get(0)),
                    "BScore", Collections.singletonList(score.get(1))));
        }
        return out;
    }

    private Map<String, Object> lottery(String sport, String kind, String date) {
        String wanted = date.replace("-", "");
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> m : filter(live(sport).get("matches"), x -> list(x.get("lottery")).contains(kind))) {
            if (day(m).format(DateTimeFormatter.BASIC_ISO_DATE).equals(wanted)) ids.add(map("matchId", m.get("id")));
        }
        return map("LotteryS", ids);
    }

    private Map<String, Object> page(List<?> all, Req r) {
        int number = r.get("pageNumber").isEmpty() ? 1 : Integer.parseInt(r.get("pageNumber"));
        int size = r.get("pageSize").isEmpty() ? 20 : Integer.parseInt(r.get("pageSize"));
        if (number < 1 || size < 1) return err();
        int from = Math.min((number - 1) * size, all.size());
        Map<String, Object> out = ok(new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        out.put("pageNumber", number);
        out.put("totalPages", Math.max(1, (all.size() + size - 1) / size));
        return out;
    }

    private static Map<String, Object> ok(Object data) {
        return map("msg", "ok", "data", data);
    }

    private static Map<String, Object> err() {
        return map("msg", "error");
    }

    private static List<Map<String, Object>> filter(Object items, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(items)) if (keep.test(map(o))) out.add(map(o));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? Collections.emptyList() : (List<Object>) o;
    }
}
