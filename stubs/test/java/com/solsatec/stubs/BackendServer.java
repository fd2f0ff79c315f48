/*
 * STAND-IN for the app's backend servers (api.example, app.example, server.example, service.example,
 * api.service.example, images.example, media.example), which cannot be had here. One small HTTP server
 * (com.sun.net.httpserver, 127.0.0.1) serving every path the app calls; the app reaches it through the
 * `asu.server` setting, which replaces scheme and host, so only paths count here. Accounts, friends,
 * groups, sport days, VIP contacts, hobby-group activities and reminders, feedback, logs and uploaded
 * files are kept in memory; travel, weather, news, movie, restaurant, number-location and translation
 * searches run over the data file it ships (backend-data.json next to this class on the test class path).
 * The verification code a real server would text to the phone is printed in this server's log.
 *
 * Envelope: success = HTTP 200 with the bare payload the callers parse (JSON object/array, or plain text
 * for getServiceDateTime, XML for version.xml, bytes for uploads and for the update package of the version
 * version.xml announces: a zip naming that version, no app inside); paged rankings also carry the header
 * `totalSize`. Business error = HTTP 400 with {"code":N,"msg":"..."}, e.g. 10001 wrong password,
 * 10002 phone already registered, 10003 unknown user, 10004 wrong verification code, 20001 already
 * friends; unknown path or file = 404, failure inside = 500 (same body).
 *
 * Start: `new BackendServer().start(port)` (port 0 = any free port, see port()), `stop()`; or main(port).
 */
package com.solsatec.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer implements HttpHandler {

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final long DAY = 86400000L;
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private final JSONObject data;
    private HttpServer server;
    private int seq = 10000;
    private final Random random = new Random();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> vcodes = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>(), requests = new HashMap<>(), members = new HashMap<>();
    private final Map<String, Map<String, String>> fnicks = new HashMap<>();
    private final List<JSONObject> groups = new ArrayList<>(), activities = new ArrayList<>(), reminds = new ArrayList<>(),
            records = new ArrayList<>();
    private final Map<String, TreeMap<Long, JSONObject>> sport = new HashMap<>();
    private final Map<String, JSONArray> vips = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend-data.json is not on the class path", e);
        }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        log("listening on http://127.0.0.1:" + port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void log(String s) {
        System.out.println("[BackendServer] " + s);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = decode(ex.getRequestURI().getRawPath());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> p = new HashMap<>(), names = new HashMap<>();
            Map<String, byte[]> up = new HashMap<>();
            read(ex, p, up, names);
            if (path.contains("/static/mimages/uploads/")) {
                String name = path.substring(path.indexOf("/uploads/") + 9);
                out = files.get(name);
                if (out == null) throw new Fail(404, "no file " + name);
                type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            } else if (path.endsWith("/update/android/version.xml")) {
                JSONObject v = data.getJSONObject("version");
                out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + v.getString("version")
                        + "</version><downloadUrl>http://app.example/static/update/android/asu-" + v.getString("version")
                        + ".apk</downloadUrl><description>" + v.getString("description") + "</description></update>").getBytes(UTF_8);
                type = "text/xml; charset=utf-8";
            } else if (path.endsWith("/update/android/asu-" + data.getJSONObject("version").getString("version") + ".apk")) {
                java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("version"));
                    zip.write(data.getJSONObject("version").getString("version").getBytes(UTF_8));
                }
                out = apk.toByteArray();
                type = "application/vnd.android.package-archive";
            } else {
                Object r = route(path.replaceFirst("^/(service/app|svc/app|server/app|api/app|main/app|api)/", ""), p, up, names, ex);
                out = (r instanceof String ? (String) r : JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect)).getBytes(UTF_8);
                if (r instanceof String) type = "text/plain; charset=utf-8";
            }
        } catch (Fail e) {
            status = e.code == 404 ? 404 : 400;
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(500, String.valueOf(e));
        }
        log(ex.getRequestMethod() + " " + path + " -> " + status + (status == 200 ? "" : " " + new String(out, UTF_8)));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(int code, String msg) {
        return obj("code", code, "msg", msg).toJSONString().getBytes(UTF_8);
    }

    /** URL text that came as raw UTF-8 bytes (the app does not encode some queries) is read back as UTF-8. */
    private static String decode(String s) {
        if (s == null) return "";
        if (s.chars().anyMatch(c -> c > 0x7f) && s.chars().allMatch(c -> c <= 0xff)) s = new String(s.getBytes(ISO_8859_1), UTF_8);
        return URLDecoder.decode(s.replace("+", "%2B"), UTF_8);
    }

    /** Parameters from the query, a form body, a JSON body or a multipart body (files go to up, their names to names). */
    private static void read(HttpExchange ex, Map<String, String> p, Map<String, byte[]> up, Map<String, String> names) throws IOException {
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) continue;
                String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                if (f.find()) {
                    up.put(n.group(1), v.getBytes(ISO_8859_1));
                    names.put(n.group(1), f.group(1));
                } else p.put(n.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else if (ct.contains("json") || text.startsWith("{")) {
            JSON.parseObject(text).forEach((k, v) -> p.put(k, v == null ? null : String.valueOf(v)));
        } else form(text, p);
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1).replace("+", " ")));
        }
    }

    private static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw new Fail(10000, "缺少参数 " + k);
        return v;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private Object route(String r, Map<String, String> p, Map<String, byte[]> up, Map<String, String> names, HttpExchange ex) {
        String uid = p.get("userId");
        switch (r) {
            // ---- accounts
            case "user/sendVcode": {
                String phone = need(p, "phoneNo"), type = nz(p.get("type"));
                if (!phone.matches("1[3578]\\d{9}")) throw new Fail(10005, "手机号码格式不正确");
                if ("1".equals(type) && find(phone) != null) throw new Fail(10002, "该手机号已注册");
                if ("3".equals(type) && find(phone) == null) throw new Fail(10003, "用户不存在");
                String code = String.format("%06d", random.nextInt(1000000));
                vcodes.put(phone, code);
                log("SMS to " + phone + ": verification code " + code);
                return obj("phoneNo", phone, "type", type);
            }
            case "user/register": {
                String phone = need(p, "phoneNo"), pwd = need(p, "passwd");
                if (find(phone) != null) throw new Fail(10002, "该手机号已注册");
                checkCode(phone, p.get("vcode"));
                JSONObject u = obj("id", String.valueOf(++seq), "phone", phone, "loginName", phone, "password", pwd,
                        "userHeader", "user/user_default.png", "createDate", System.currentTimeMillis());
                users.put(u.getString("id"), u);
                return u;
            }
            case "user/login": {
                JSONObject u = user(need(p, "phoneNo"));
                if (!u.getString("password").equals(p.get("passwd"))) throw new Fail(10001, "密码错误");
                u.put("token", UUID.randomUUID().toString().replace("-", ""));
                u.put("lastLoginDate", System.currentTimeMillis());
                return u;
            }
            case "user/forgetpwd": {
                JSONObject u = user(need(p, "phoneNo"));
                String pwd = need(p, "pwd");
                checkCode(u.getString("phone"), p.get("vcode"));
                u.put("password", pwd);
                return u;
            }
            case "user/update": {
                JSONObject u = user(uid);
                for (String k : new String[]{"nikeName", "sex", "area", "interests", "birthYear", "height", "weight"})
                    if (p.containsKey(k)) u.put(k, k.matches("birthYear|height|weight") ? Integer.valueOf(p.get(k)) : p.get(k));
                return u;
            }
            case "user/updateHeaer": {
                JSONObject u = user(uid);
                u.put("userHeader", save("user", u.getString("id"), up, names));
                return u;
            }
            case "user/getUserByPhone":
                return view(user(need(p, "phoneNo")), uid);
            case "user/getPhoneStatus": {
                JSONObject o = new JSONObject(true);
                for (String t : nz(p.get("phones")).split(",")) if (!t.isBlank()) o.put(t.trim(), find(t.trim()) != null ? "1" : "0");
                return o;
            }
            case "opinion/saveOpinion":
                return record("opinion", obj("userId", user(uid).getString("id"), "content", need(p, "content"), "links", p.get("links")));
            case "log/addErrorLogFile":
                return record("errorLog", obj("userId", uid, "model", p.get("model"), "type", p.get("type"), "file", save("log", uid, up, names)));
            case "async/callable/upCastOnelog": {
                JSONObject o = new JSONObject(new HashMap<>(p));
                o.put("file", save("castlog", p.get("userId"), up, names));
                return record("castLog", o);
            }
            case "activation/activationInfo":
                return record("activation", new JSONObject(new HashMap<>(p)));
            case "smartHome/airControl": // the air conditioner's on (1) / off (0) command, kept as sent
                record("airControl", obj("userId", uid, "option", need(p, "option"), "code", p.get("code")));
                return obj("result", 1000);

            // ---- friends
            case "friend/getUserFriends":
                return fr(user(uid).getString("id")).stream().map(f -> view(users.get(f), uid)).collect(Collectors.toList());
            case "friend/addFriend": {
                JSONObject me = user(uid), t = user(need(p, "fuserId"));
                if (me == t) throw new Fail(20002, "不能添加自己为好友");
                if (fr(me.getString("id")).contains(t.getString("id"))) throw new Fail(20001, "已经是好友");
                set(requests, t.getString("id")).add(me.getString("id"));
                return view(t, uid);
            }
            case "friend/friendConfirm": {
                String me = user(uid).getString("id");
                JSONObject o = user(need(p, "phoneNo"));
                String oid = o.getString("id");
                if (!set(requests, me).remove(oid)) throw new Fail(20003, "没有该好友请求");
                if ("1".equals(p.get("type"))) {
                    fr(me).add(oid);
                    fr(oid).add(me);
                }
                return view(o, me);
            }
            case "friend/delFriend": {
                String me = user(uid).getString("id");
                JSONObject o = user(need(p, "fuserId"));
                fr(me).remove(o.getString("id"));
                fr(o.getString("id")).remove(me);
                return view(o, me);
            }
            case "friend/updateNikeName": {
                String me = user(uid).getString("id");
                JSONObject o = user(need(p, "fuserId"));
                if (!fr(me).contains(o.getString("id"))) throw new Fail(20004, "对方不是你的好友");
                fnicks.computeIfAbsent(me, k -> new HashMap<>()).put(o.getString("id"), p.get("nikeName"));
                return view(o, me);
            }

            // ---- chat groups (groupId is the chat group number or the server id)
            case "group/add": {
                String me = user(uid).getString("id"), no = need(p, "groupNo");
                if (groups.stream().anyMatch(g -> no.equals(g.getString("groupNo")))) throw new Fail(30004, "群已存在");
                List<String> m = new ArrayList<>(List.of(me));
                for (String t : nz(p.get("members")).split(",")) {
                    JSONObject u = find(t.trim());
                    if (u != null && !m.contains(u.getString("id"))) m.add(u.getString("id"));
                }
                JSONObject g = obj("id", String.valueOf(++seq), "groupNo", no, "groupName", p.get("name"), "owner", me,
                        "members", m, "remarks", new JSONObject(), "screen", new JSONObject(), "createDate", System.currentTimeMillis());
                groups.add(g);
                return gview(g, me);
            }
            case "group/getUserGroups": {
                String me = user(uid).getString("id");
                return groups.stream().filter(g -> mem(g).contains(me)).map(g -> gview(g, me)).collect(Collectors.toList());
            }
            case "group/getGroupByNo":
                return gview(group(need(p, "groupNo"), uid, false), uid);
            case "group/getMenber": {
                JSONObject g = group(need(p, "groupId"), uid, false);
                return mem(g).stream().map(users::get).map(u -> obj("userId", u.getString("id"), "username", u.getString("phone"),
                        "userNick", u.getString("nikeName"), "userImg", u.getString("userHeader"), "groupId", g.getString("groupNo"),
                        "isAdmin", u.getString("id").equals(g.getString("owner")) ? "1" : "0")).collect(Collectors.toList());
            }
            case "group/updateName": {
                JSONObject g = group(need(p, "groupId"), uid, true);
                g.put("groupName", need(p, "name"));
                return gview(g, uid);
            }
            case "group/updateUserGroupName":
            case "group/screen": {
                JSONObject g = group(need(p, "groupId"), uid, false);
                g.getJSONObject(r.endsWith("screen") ? "screen" : "remarks").put(uid, r.endsWith("screen") ? p.get("status") : p.get("name"));
                return gview(g, uid);
            }
            case "group/addGroupUser": {
                JSONObject g = group(need(p, "groupId"), uid, false);
                for (String t : need(p, "phone").split(",")) {
                    String id = user(t.trim()).getString("id");
                    if (!mem(g).contains(id)) mem(g).add(id);
                }
                return gview(g, uid);
            }
            case "group/delGroupUser": {
                JSONObject g = group(need(p, "groupId"), uid, true);
                String id = user(need(p, "phone")).getString("id");
                if (id.equals(uid)) throw new Fail(30005, "不能删除自己");
                mem(g).remove(id);
                return gview(g, uid);
            }
            case "group/quit": {
                JSONObject g = group(need(p, "groupId"), uid, false);
                if (uid.equals(g.getString("owner"))) throw new Fail(30002, "群主不能退出群，请解散该群");
                mem(g).remove(uid);
                return gview(g, uid);
            }
            case "group/resolvingGroup": {
                JSONObject g = group(need(p, "groupId"), uid, true);
                groups.remove(g);
                return gview(g, uid);
            }

            // ---- sport
            case "sportDay/addSportDayList": {
                JSONArray days = JSON.parseArray(need(p, "spoartDayList"));
                for (Object o : days) {
                    JSONObject d = (JSONObject) o, u = user(d.getString("userId"));
                    JSONObject old = sport.computeIfAbsent(u.getString("id"), k -> new TreeMap<>()).put(d.getLong("ddayLong"), d);
                    if (old != null) {
                        Map<Integer, Object> h = new TreeMap<>();
                        for (JSONArray a : new JSONArray[]{old.getJSONArray("hours"), d.getJSONArray("hours")})
                            if (a != null) a.forEach(x -> h.put(((JSONObject) x).getInteger("dhour"), x));
                        d.put("hours", new ArrayList<>(h.values()));
                    }
                    if (d.get("targetNum") != null) u.put("targetNum", d.getInteger("targetNum"));
                }
                return obj("count", days.size());
            }
            case "uphour/getUpHourData": {
                long from = p.get("startDay") == null ? 0 : Long.parseLong(p.get("startDay"));
                return sport.getOrDefault(user(uid).getString("id"), new TreeMap<>()).values().stream()
                        .filter(d -> d.getLongValue("ddayLong") + DAY > from).collect(Collectors.toList());
            }
            case "uphour/week/current/top/": {
                List<JSONObject> l = weekTop(user(uid));
                ex.getResponseHeaders().set("totalSize", String.valueOf(l.size()));
                int a = Math.max(0, Integer.parseInt(need(p, "start"))), b = Math.min(l.size() - 1, Integer.parseInt(need(p, "stop")));
                return a > b ? new ArrayList<>() : l.subList(a, b + 1);
            }
            case "sportDay/getUserDaySortLastBouns": {
                JSONObject u = user(need(p, "phone"));
                List<JSONObject> l = weekTop(u);
                int i = 0;
                while (!l.get(i).getString("id").equals(u.getString("id"))) i++;
                int score = l.get(i).getIntValue("score");
                return obj("score", score, "rank", score == 0 ? -1 : i, "sortData", System.currentTimeMillis());
            }
            case "healthData/getBaiduWeather": {
                JSONObject t = weather(city(need(p, "cityname")), 0);
                return obj("weather", t.get("type"), "des", t.get("lowtemp") + "~" + t.get("hightemp") + " " + t.get("fengxiang") + t.get("fengli"),
                        "dayPictureUrl", "http://images.example/static/mimages/uploads/weather/" + t.get("type") + ".png");
            }

            // ---- VIP contacts, server time
            case "vip/addVip": {
                JSONArray a = JSON.parseArray(nz(p.get("vipListList")));
                a.forEach(o -> ((JSONObject) o).put("userId", uid));
                vips.put(user(uid).getString("id"), a);
                return a;
            }
            case "castSetUp/getServiceDateTime":
                return String.valueOf(System.currentTimeMillis());

            // ---- hobby groups: activities and reminders
            case "interestActivity/release": {
                String me = user(need(p, "createBy")).getString("id");
                JSONObject hg = hobby(need(p, "type"));
                JSONObject a = obj("title", need(p, "theme"), "location", p.get("address"), "description", p.get("explain"),
                        "imageUrl", p.get("img"), "groupName", hg.getString("name"), "userCount", 1, "startTime", time(p.get("stime")),
                        "endTime", time(p.get("etime")), "stopTime", time(p.get("stopTime")), "personLimit", p.get("personLimit"),
                        "createTime", System.currentTimeMillis(), "creatorId", me, "hgroupId", hg.getString("id"));
                activities.add(a);
                set(members, hg.getString("id")).add(me);
                return a;
            }
            case "remind/addRemind": {
                String me = user(uid).getString("id");
                JSONObject hg = hobby(p.get("hgroupId") == null || p.get("hgroupId").isEmpty() ? need(p, "type") : p.get("hgroupId"));
                String[] times = need(p, "times").split(","), reps = nz(p.get("repeats")).split(",");
                List<JSONObject> at = new ArrayList<>();
                for (int i = 0; i < times.length; i++)
                    at.add(obj("date", time(times[i].trim()), "repeatCount", Integer.parseInt("0" + reps[Math.min(i, reps.length - 1)].replaceAll("\\D", ""))));
                JSONObject g = obj("name", need(p, "title"), "intro", p.get("img"), "cover", p.get("content"), "banner", hg.getString("name"),
                        "memberCount", 1, "activities", at, "remarks", p.get("remarks"), "createTime", System.currentTimeMillis(),
                        "creatorId", me, "hgroupId", hg.getString("id"));
                reminds.add(g);
                set(members, hg.getString("id")).add(me);
                return g;
            }
            case "hobbygroup/findJoinHgs": {
                String me = user(uid).getString("id");
                List<JSONObject> l = data.getJSONArray("hobbyGroups").stream().map(o -> hobby(((JSONArray) o).getString(0)))
                        .filter(hg -> set(members, hg.getString("id")).contains(me)).map(hg -> hpage(hg, me, null, 2)).collect(Collectors.toList());
                return page(l, p);
            }
            case "hobbygroup/findHobbyGroupDetailById":
                return hpage(hobby(need(p, "hgroupId")), uid, p, Integer.MAX_VALUE);

            // ---- searches over the data file
            case "ctripFlight/domesticFlight": {
                String date = p.get("flayDate") == null || p.get("flayDate").isEmpty() ? LocalDate.now().toString() : p.get("flayDate");
                List<JSONObject> l = new ArrayList<>();
                for (Object o : data.getJSONArray("flights")) {
                    JSONObject f = (JSONObject) ((JSONObject) o).clone();
                    if (!same(f.getString("departCity"), p.get("departCity")) || !same(f.getString("arriveCity"), p.get("arriveCity"))) continue;
                    String dep = (String) f.remove("dep"), arr = (String) f.remove("arr");
                    f.put("takeOffTime", date + "T" + dep + ":00");
                    f.put("arriveTime", (arr.compareTo(dep) < 0 ? LocalDate.parse(date).plusDays(1).toString() : date) + "T" + arr + ":00");
                    l.add(f);
                }
                l.sort(Comparator.comparing(f -> "1".equals(p.get("orderBy")) ? f.getString("takeOffTime") : String.format("%08d", f.getIntValue("price"))));
                return l;
            }
            case "qunar/qunar_train_service/s2ssearch": {
                List<JSONObject> l = new ArrayList<>();
                for (Object o : data.getJSONArray("trains")) {
                    JSONObject t = (JSONObject) o;
                    int[] ij = span(t, p.get("from"), p.get("to"));
                    if (ij == null) continue;
                    JSONArray s = t.getJSONArray("stops"), a = s.getJSONArray(ij[0]), b = s.getJSONArray(ij[1]);
                    int km = b.getIntValue(3) - a.getIntValue(3);
                    List<JSONObject> seats = t.getJSONArray("seats").stream().map(x -> (JSONArray) x).map(x -> obj("seatType", x.getString(0),
                            "price", String.valueOf(Math.round(km * x.getDoubleValue(1))), "count", x.getString(2))).collect(Collectors.toList());
                    l.add(obj("trainNo", t.getString("no"), "trainCode", t.getString("no"), "startStation", a.getString(0), "endStation", b.getString(0),
                            "startTime", a.getString(2), "endTime", b.getString(1), "duration", minutes(clock(t).get(2 * ij[1]) - clock(t).get(2 * ij[0] + 1)),
                            "time", nz(p.get("date")), "seatInfos", seats, "priceList", seats));
                }
                return obj("trainList", l, "message", l.isEmpty() ? "没有找到车次" : "共" + l.size() + "趟车次");
            }
            case "qunar/qunar_train_service/traindetail": {
                JSONObject t = data.getJSONArray("trains").stream().map(o -> (JSONObject) o).filter(o -> o.getString("no").equalsIgnoreCase(nz(p.get("train"))))
                        .findFirst().orElseThrow(() -> new Fail(40001, "没有该车次"));
                JSONArray s = t.getJSONArray("stops");
                int[] ij = span(t, p.get("from"), p.get("to"));
                if (ij == null) ij = new int[]{0, s.size() - 1};
                List<Integer> c = clock(t);
                List<JSONObject> l = new ArrayList<>(List.of(obj("duration", minutes(c.get(2 * ij[1]) - c.get(2 * ij[0] + 1)),
                        "distance", String.valueOf(s.getJSONArray(ij[1]).getIntValue(3) - s.getJSONArray(ij[0]).getIntValue(3)))));
                for (int i = ij[0]; i <= ij[1]; i++) {
                    JSONArray st = s.getJSONArray(i);
                    int day = c.get(2 * i) / 1440;
                    l.add(obj("name", st.getString(0), "day", day == 0 ? "-" : "第" + (day + 1) + "天", "startTime", st.getString(1), "endTime", st.getString(2),
                            "stopTime", st.getString(1).equals("-") || st.getString(2).equals("-") ? "-" : (c.get(2 * i + 1) - c.get(2 * i)) + "分"));
                }
                return l;
            }
            case "meituan/searchdeals":
                return items("restaurants").filter(o -> same(o.getString("city"), p.get("city"))
                        && has(o.getString("district"), p.get("districtname")) && has(o.getString("category") + o.getString("dishes"), p.get("category"))
                        && has(o.getString("name") + o.getString("category") + o.getString("dishes"), p.get("keyword"))).collect(Collectors.toList());
            case "movie/index":
                return obj("data", obj("movie", page(items("films").filter(o -> has(o.toJSONString(), p.get("name"))).collect(Collectors.toList()),
                        obj("pageNo", p.get("page"), "pageSize", p.get("num")))));
            case "news/searchNews": {
                String kw = nz(p.get("kw"));
                List<JSONObject> l = items("news").filter(o -> has(o.getString("title") + o.getString("content"), kw) || kw.contains(o.getString("cn")))
                        .collect(Collectors.toList());
                if (l.isEmpty()) l = items("news").filter(o -> o.getString("cn").equals(p.get("cn"))).collect(Collectors.toList());
                return page(l, obj("pageNo", p.get("page"), "pageSize", p.get("size")));
            }
            case "belong/searchNumBelong": {
                List<JSONObject> l = new ArrayList<>();
                for (String t : nz(p.get("tel")).split(",")) {
                    String tel = t.trim();
                    JSONArray best = null;
                    for (Object o : data.getJSONArray("numbers")) {
                        JSONArray n = (JSONArray) o;
                        if (tel.startsWith(n.getString(0)) && (best == null || n.getString(0).length() > best.getString(0).length())) best = n;
                    }
                    if (!tel.isEmpty() && best != null) l.add(obj("tel", tel, "location", best.getString(1)));
                }
                return l;
            }
            case "baidu/weather/citylist": {
                String q = need(p, "cityname");
                return obj("errNum", 0, "retData", items("cities").filter(c -> q.contains(c.getString("name")) || c.getString("name").contains(q))
                        .map(c -> obj("name_cn", c.getString("name"), "area_id", c.getString("id"))).collect(Collectors.toList()));
            }
        }
        if (r.startsWith("vip/getVipList/")) {
            JSONArray a = vips.getOrDefault(user(uid != null ? uid : r.substring(15)).getString("id"), new JSONArray());
            return page(a.stream().map(o -> (JSONObject) o).collect(Collectors.toList()), p);
        }
        if (r.startsWith("baidu/weather/recentweathers/") || r.startsWith("baidu/weather/cityId/")) {
            String id = r.substring(r.lastIndexOf('/') + 1);
            JSONObject c = items("cities").filter(o -> o.getString("id").equals(id)).findFirst().orElseThrow(() -> new Fail(30010, "没有该城市"));
            List<JSONObject> f = new ArrayList<>();
            for (int i = 1; i <= 4; i++) f.add(weather(c, i));
            return obj("errNum", 0, "retData", obj("city", c.getString("name"), "cityid", id, "today", weather(c, 0), "forecast", f));
        }
        if (r.startsWith("fanyi/index_")) {
            String[] l = r.substring(12).split("_");
            String src = need(p, "name");
            return obj("from", l[0], "to", l[1], "trans_result", List.of(obj("src", src, "dst", translate(src, lang(l[0]), lang(l[1])))));
        }
        throw new Fail(404, "no such path " + r);
    }

    // ---- helpers

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private JSONObject record(String kind, JSONObject o) {
        o.put("id", String.valueOf(++seq));
        o.put("kind", kind);
        o.put("createDate", System.currentTimeMillis());
        records.add(o);
        log("stored " + kind + " " + o);
        return o;
    }

    /** Keeps the uploaded "file" part; the name it gets is the path under /static/mimages/uploads/. */
    private String save(String dir, String owner, Map<String, byte[]> up, Map<String, String> names) {
        if (!up.containsKey("file")) throw new Fail(10000, "缺少参数 file");
        String n = nz(names.get("file")), name = dir + "/" + owner + "_" + (++seq) + (n.contains(".") ? n.substring(n.lastIndexOf('.')) : "");
        files.put(name, up.get("file"));
        return name;
    }

    private JSONObject find(String idOrPhone) {
        if (idOrPhone == null) return null;
        JSONObject u = users.get(idOrPhone);
        return u != null ? u : users.values().stream().filter(o -> idOrPhone.equals(o.getString("phone"))).findFirst().orElse(null);
    }

    private JSONObject user(String idOrPhone) {
        JSONObject u = find(idOrPhone);
        if (u == null) throw new Fail(10003, "用户不存在");
        return u;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(vcodes.get(phone))) throw new Fail(10004, "验证码错误");
        vcodes.remove(phone);
    }

    private static Set<String> set(Map<String, Set<String>> m, String k) {
        return m.computeIfAbsent(k, x -> new LinkedHashSet<>());
    }

    private Set<String> fr(String id) {
        return set(friends, id);
    }

    /** Another user as the viewer sees him: without password and token, with the viewer's nickname for him. */
    private JSONObject view(JSONObject u, String viewer) {
        JSONObject v = (JSONObject) u.clone();
        String me = find(viewer) == null ? "" : find(viewer).getString("id");
        if (!u.getString("id").equals(me)) {
            v.remove("password");
            v.remove("token");
        }
        v.put("fnikeName", fnicks.getOrDefault(me, Map.of()).get(u.getString("id")));
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<String> mem(JSONObject g) {
        return (List<String>) g.get("members");
    }

    private JSONObject group(String gid, String uid, boolean owner) {
        JSONObject g = groups.stream().filter(o -> gid.equals(o.getString("groupNo")) || gid.equals(o.getString("id"))).findFirst()
                .orElseThrow(() -> new Fail(30001, "群不存在"));
        if (!mem(g).contains(uid)) throw new Fail(30003, "你不是该群成员");
        if (owner && !g.getString("owner").equals(uid)) throw new Fail(30002, "只有群主可以操作");
        return g;
    }

    private JSONObject gview(JSONObject g, String uid) {
        return obj("id", g.get("id"), "groupNo", g.get("groupNo"), "groupName", g.get("groupName"), "groupHeader", g.get("groupHeader"),
                "groupSize", mem(g).size(), "isAdmin", g.getString("owner").equals(uid) ? "1" : "0",
                "remarks", g.getJSONObject("remarks").get(uid), "notDisturb", g.getJSONObject("screen").getOrDefault(uid, "0"),
                "createDate", g.get("createDate"));
    }

    private static <T> List<T> page(List<T> l, Map<String, ?> p) {
        int size = p.get("pageSize") == null ? l.size() : Integer.parseInt(String.valueOf(p.get("pageSize")));
        int from = Math.min(l.size(), (p.get("pageNo") == null ? 0 : Integer.parseInt(String.valueOf(p.get("pageNo"))) - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    /** Week ranking of the user and his friends by the steps stored since Monday. */
    private List<JSONObject> weekTop(JSONObject u) {
        long monday = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<String> ids = new ArrayList<>(List.of(u.getString("id")));
        ids.addAll(fr(u.getString("id")));
        List<JSONObject> l = new ArrayList<>();
        for (String id : ids) {
            JSONObject v = view(users.get(id), u.getString("id"));
            v.put("score", sport.getOrDefault(id, new TreeMap<>()).tailMap(monday).values().stream().mapToInt(d -> d.getIntValue("dstepNum")).sum());
            l.add(v);
        }
        l.sort(Comparator.comparingInt(v -> -v.getIntValue("score")));
        return l;
    }

    private Stream<JSONObject> items(String k) {
        return data.getJSONArray(k).stream().map(o -> (JSONObject) o);
    }

    private static boolean same(String name, String q) {
        return q != null && !q.isEmpty() && (q.contains(name) || name.contains(q));
    }

    private static boolean has(String text, String q) {
        return q == null || q.isEmpty() || text.contains(q);
    }

    private JSONObject city(String q) {
        return items("cities").filter(c -> same(c.getString("name"), q)).findFirst().orElseThrow(() -> new Fail(30010, "没有该城市"));
    }

    /** The city's weather on today + offset days: its list of days from the data file, repeated over the year. */
    private static JSONObject weather(JSONObject c, int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        JSONArray w = c.getJSONArray("weather"), x = w.getJSONArray(d.getDayOfYear() % w.size());
        JSONObject o = obj("date", d.toString(), "week", WEEK[d.getDayOfWeek().getValue() - 1], "type", x.getString(0),
                "hightemp", x.getIntValue(2) + "℃", "lowtemp", x.getIntValue(1) + "℃", "fengxiang", x.getString(3), "fengli", x.getString(4));
        if (offset == 0) {
            o.put("curTemp", (x.getIntValue(1) + x.getIntValue(2)) / 2 + "℃");
            o.put("aqi", x.getString(5));
        }
        return o;
    }

    /** Indexes of the first stop in the from city and a later stop in the to city, or null. */
    private static int[] span(JSONObject t, String from, String to) {
        JSONArray s = t.getJSONArray("stops");
        for (int i = 0; i < s.size(); i++)
            for (int j = i + 1; j < s.size() && same(s.getJSONArray(i).getString(0), from); j++)
                if (same(s.getJSONArray(j).getString(0), to)) return new int[]{i, j};
        return null;
    }

    /** Minutes since the train's first day began, for each stop's arrival and departure ("-" takes the other one). */
    private static List<Integer> clock(JSONObject t) {
        List<Integer> c = new ArrayList<>();
        int last = 0;
        for (Object o : t.getJSONArray("stops")) {
            for (int k = 1; k <= 2; k++) {
                String hm = ((JSONArray) o).getString(k);
                if (hm.equals("-")) hm = ((JSONArray) o).getString(3 - k);
                int m = LocalTime.parse(hm).toSecondOfDay() / 60;
                while (m + 1440 * (last / 1440) < last) m += 1440;
                last = m + 1440 * (last / 1440);
                c.add(last);
            }
        }
        return c;
    }

    private static String minutes(int m) {
        return m / 60 + "小时" + m % 60 + "分";
    }

    /** "yyyy-MM-dd HH:mm", or "HH:mm" meaning its next occurrence, as epoch milliseconds. */
    private static Long time(String s) {
        if (s == null || s.isEmpty()) return null;
        LocalDateTime t = s.length() <= 5 ? LocalDate.now().atTime(LocalTime.parse(s)) : LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        if (s.length() <= 5 && t.isBefore(LocalDateTime.now())) t = t.plusDays(1);
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private JSONObject hobby(String id) {
        return data.getJSONArray("hobbyGroups").stream().map(o -> (JSONArray) o).filter(a -> a.getString(0).equals(id))
                .map(a -> obj("id", a.getString(0), "name", a.getString(1), "image", "hobby/" + a.getString(0) + ".png"))
                .findFirst().orElseThrow(() -> new Fail(50001, "没有该兴趣群"));
    }

    /**
     * One hobby group as a ReminderPage: title = id, subtitle = name, summary = image; groups = its reminders,
     * activities = its activities (creator's rows marked by status/channelId 1). With a detail request p: one list
     * by type, sorted by orderType and paged, pageNo = items in that list, totalPages = join state (0 joined,
     * 2 not joined), total = members.
     */
    private JSONObject hpage(JSONObject hg, String uid, Map<String, String> p, int max) {
        String id = hg.getString("id"), type = p == null ? null : p.get("type"), order = p == null ? "0" : nz(p.get("orderType"));
        List<List<JSONObject>> lists = new ArrayList<>();
        for (List<JSONObject> src : List.of(reminds, activities)) {
            boolean act = src == activities;
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : src) {
                if (!o.getString("hgroupId").equals(id)) continue;
                JSONObject v = (JSONObject) o.clone();
                v.put(act ? "creator" : "owner", view(users.get(o.getString("creatorId")), uid));
                v.put(act ? "channelId" : "status", o.getString("creatorId").equals(uid) ? 1 : 0);
                l.add(v);
            }
            l.sort(Comparator.comparingLong(v -> order.equals("1") ? -v.getIntValue(act ? "userCount" : "memberCount")
                    : order.equals("2") ? (act ? v.getLongValue("startTime") : v.getJSONArray("activities").getJSONObject(0).getLongValue("date"))
                    : -v.getLongValue("createTime")));
            lists.add(l);
        }
        JSONObject page = obj("title", id, "subtitle", hg.getString("name"), "summary", hg.getString("image"),
                "totalPages", set(members, id).contains(uid) ? 0 : 2, "total", set(members, id).size());
        if (p == null) {
            page.put("groups", lists.get(0).subList(0, Math.min(max, lists.get(0).size())));
            page.put("activities", lists.get(1).subList(0, Math.min(max, lists.get(1).size())));
            page.put("pageNo", lists.get(0).size() + lists.get(1).size());
        } else {
            List<JSONObject> l = lists.get("1".equals(type) ? 0 : 1);
            page.put("1".equals(type) ? "groups" : "activities", page(l, p));
            page.put("pageNo", l.size());
        }
        return page;
    }

    private static int lang(String code) {
        String c = code.toLowerCase();
        return c.startsWith("en") ? 1 : c.startsWith("ja") || c.startsWith("jp") ? 2 : 0;
    }

    /** The whole text from the word list, else its longest known pieces one after another; unknown text stays as it is. */
    private String translate(String s, int from, int to) {
        List<JSONArray> w = data.getJSONArray("words").stream().map(o -> (JSONArray) o).collect(Collectors.toList());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.length(); ) {
            JSONArray best = null;
            for (JSONArray row : w)
                if (s.regionMatches(true, i, row.getString(from), 0, row.getString(from).length())
                        && (best == null || row.getString(from).length() > best.getString(from).length())) best = row;
            if (best == null) {
                out.add(s.substring(i, i + 1));
                i++;
            } else {
                out.add(best.getString(to));
                i += best.getString(from).length();
            }
        }
        return (to == 1 ? String.join(" ", out).replaceAll("\\s+", " ") : String.join("", out).replace(" ", "")).trim();
    }
}
