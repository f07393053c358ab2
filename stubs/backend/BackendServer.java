// Stand-in for the service's backend server (the host behind UrlConfig.BASE_URL), which cannot be had
// here: a small working replacement serving every path the app calls under PATH, on 127.0.0.1 only,
// keeping its data in memory, seeded from stubs/backend/seed.json (scene catalogue, newest app version
// and its file, one ready user). Every answer is computed from its state and the request. SMS codes are
// printed on System.out, standing in for the SMS gateway. See ../shared/API.md for the paths.
// Alone: mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dbackend.port=8080]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
    public static final String PATH = "/smart-smoke/v1.1";
    /** Paths answered without the login token: the six account paths, and the detector's report. */
    private static final List<String> OPEN = Arrays.asList("/app/user/send", "/app/user/isReally",
            "/app/user/mobile/isok", "/app/user/register", "/user/login", "/app/user/forget/pwd", "/device/report");

    public static class User { public int id; public String userName, mobile, passWord, token; public int role; }
    public static class Device { public String imei, deviceName, operation, deviceType, address, rssi, zjycbj, imsi, desc;
                                 public int ownerUid, sid, addressId; public List<String[]> users = new ArrayList<>(); }
    public static class Area { public int addressId, areaId, uid; public String areaName, address, city; public Double lat, lng; }
    public static class Alarm { public int id, uid, isRead; public String imei, deviceName, operation; public long times; }
    public static class UserScene { public int id, uid, sid; public String scenarioName; }

    public String newestVersion;
    public String fileUrl;
    /** Print each request on System.out (main turns it on). */
    public boolean verbose;

    private final int wantedPort;
    private final String filePath;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<Integer, String> catalogue = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Area> areas = new ArrayList<>();
    private final List<Alarm> alarms = new ArrayList<>();
    private final List<UserScene> userScenes = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final User readyUser;
    private int lastId;
    private HttpServer http;

    public BackendServer(int port) {
        wantedPort = port;
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("scenes")) {
            JsonObject s = e.getAsJsonObject();
            catalogue.put(s.get("id").getAsInt(), s.get("scenarioName").getAsString());
        }
        newestVersion = seed.get("newestVersion").getAsString();
        filePath = seed.get("filePath").getAsString();
        JsonObject r = seed.getAsJsonObject("readyUser");
        readyUser = addUser(r.get("mobile").getAsString(), r.get("passWord").getAsString(), r.get("role").getAsInt());
        readyUser.userName = r.get("userName").getAsString();
    }

    public void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + wantedPort, e);
        }
        http.createContext("/", this::handle);
        http.start();
        fileUrl = "http://127.0.0.1:" + getPort() + filePath;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int getPort() {
        return http == null ? wantedPort : http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = new BackendServer(Integer.getInteger("backend.port", 8080));
        s.verbose = true;
        s.start();
        System.out.println("Backend stand-in at " + s.getBaseUrl() + " (ready user " + s.readyUser.mobile
                + " / " + s.readyUser.passWord + "); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    // ---- state, for tests to read and seed ----

    public synchronized User readyUser() { return readyUser; }

    public synchronized User addUser(String mobile, String passWord, int role) {
        User u = new User();
        u.id = ++lastId;
        u.userName = mobile;
        u.mobile = mobile;
        u.passWord = passWord;
        u.role = role;
        u.token = UUID.randomUUID().toString();
        users.add(u);
        return u;
    }

    public synchronized User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized UserScene addUserScene(User u, int sid) {
        UserScene s = new UserScene();
        s.id = ++lastId;
        s.uid = u.id;
        s.sid = sid;
        s.scenarioName = catalogue.get(sid);
        userScenes.add(s);
        return s;
    }

    public synchronized Area addArea(User u, String areaName, String address, String city, Double lat, Double lng) {
        Area a = new Area();
        a.addressId = ++lastId;
        a.areaId = ++lastId;
        a.uid = u.id;
        a.areaName = areaName;
        a.address = address;
        a.city = city;
        a.lat = lat;
        a.lng = lng;
        areas.add(a);
        return a;
    }

    /** A device in state "00" (online), type "1", no alarm yet. */
    public synchronized Device addDevice(User owner, String imei, String deviceName, int sid, int addressId) {
        Device d = new Device();
        d.imei = imei;
        d.deviceName = deviceName;
        d.operation = "00";
        d.deviceType = "1";
        d.rssi = "0";
        d.zjycbj = "0";
        d.ownerUid = owner.id;
        d.sid = sid;
        d.addressId = addressId;
        Area a = area(addressId);
        d.address = a == null ? "" : a.address;
        devices.put(imei, d);
        return d;
    }

    public synchronized Device device(String imei) { return imei == null ? null : devices.get(imei); }

    /** What a detector sends: sets the device's state and adds an unread alarm record for its owner. */
    public synchronized void report(String imei, String operation) {
        Device d = devices.get(imei);
        Alarm a = new Alarm();
        a.id = ++lastId;
        a.uid = d.ownerUid;
        a.imei = imei;
        a.deviceName = d.deviceName;
        a.operation = operation;
        a.times = System.currentTimeMillis();
        alarms.add(a);
        d.operation = operation;
        if ("01".equals(operation)) d.zjycbj = String.valueOf(a.times);
    }

    /** The user's alarm records, newest first. */
    public synchronized List<Alarm> alarms(User u) {
        List<Alarm> r = new ArrayList<>();
        for (Alarm a : alarms) if (a.uid == u.id) r.add(0, a);
        return r;
    }

    public synchronized List<Area> areas(User u) {
        List<Area> r = new ArrayList<>();
        for (Area a : areas) if (a.uid == u.id) r.add(a);
        return r;
    }

    public synchronized List<UserScene> userScenes(User u) {
        List<UserScene> r = new ArrayList<>();
        for (UserScene s : userScenes) if (s.uid == u.id) r.add(s);
        return r;
    }

    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            if (path.equals(filePath)) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("stand-in package of version " + newestVersion + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    q.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                form(text, q);
            }
            Map<String, Object> r = null;
            if (path.startsWith(PATH + "/")) {
                synchronized (this) {
                    r = answer(path.substring(PATH.length()), q, ex.getRequestHeaders().getFirst("token"));
                }
            }
            if (verbose) System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + q + " -> "
                    + (r == null ? "404" : r.get("code") + " " + r.get("message")));
            if (r == null) send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> q, String token) {
        if (!OPEN.contains(path) && byToken(token) == null) return reply(3, "请重新登录");
        String mobile = q.get("mobile");
        switch (path) {
            // account
            case "/app/user/send": {
                if (!isMobile(mobile)) return reply(2, "请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[backend] SMS code for " + mobile + ": " + code);
                return reply(0, "验证码已发送");
            }
            case "/app/user/isReally":
                return q.get("code") != null && q.get("code").equals(codes.get(mobile))
                        ? reply(0, "验证成功") : reply(2, "验证码错误");
            case "/app/user/mobile/isok":
                return user(mobile) == null ? reply(0, "该手机号可以注册") : reply(1, "该手机号已注册");
            case "/app/user/register": {
                if (!isMobile(mobile) || empty(q.get("passWord"))) return reply(2, "手机号或密码不正确");
                if (user(mobile) != null) return reply(2, "该手机号已注册");
                addUser(mobile, q.get("passWord"), 3);
                return reply(0, "注册成功");
            }
            case "/user/login": {
                User u = null;
                for (User x : users) if (x.mobile.equals(q.get("userName")) || x.userName.equals(q.get("userName"))) u = x;
                if (u == null || !u.passWord.equals(q.get("passWord"))) return reply(2, "用户名或密码错误");
                return reply(0, "登录成功", map("id", u.id, "userName", u.userName, "mobile", u.mobile,
                        "role", u.role, "token", u.token));
            }
            case "/app/user/forget/pwd": {
                User u = user(mobile);
                if (u == null) return reply(1, "该手机号未注册");
                if (empty(q.get("passWord"))) return reply(2, "密码不能为空");
                u.passWord = q.get("passWord");
                return reply(0, "密码重置成功");
            }
            case "/app/user/update-user/passWord": {
                User u = userById(num(q, "uid"));
                if (u == null) return reply(1, "用户不存在");
                if (!u.passWord.equals(q.get("passWord"))) return reply(2, "原密码错误");
                if (empty(q.get("newPassWord"))) return reply(2, "新密码不能为空");
                u.passWord = q.get("newPassWord");
                return reply(0, "密码修改成功");
            }
            case "/app/user/replace-user/mobile": {
                User u = userById(num(q, "uid"));
                String newMobile = q.get("newMobile");
                if (u == null) return reply(1, "用户不存在");
                if (!u.passWord.equals(q.get("passWord"))) return reply(2, "密码错误");
                if (!isMobile(newMobile)) return reply(2, "请输入正确的手机号");
                if (user(newMobile) != null) return reply(2, "该手机号已注册");
                if (u.userName.equals(u.mobile)) u.userName = newMobile;
                u.mobile = newMobile;
                return reply(0, "手机号修改成功");
            }
            case "/app/ver/update": {
                boolean newer = compareVersions(newestVersion, q.get("version")) > 0;
                return reply(0, newer ? "发现新版本" : "已是最新版本",
                        newer ? map("publicState", 1, "fileUrl", fileUrl) : map("publicState", 0));
            }
            // scenes
            case "/user/scenario/all/list": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> e : catalogue.entrySet()) list.add(map("id", e.getKey(), "scenarioName", e.getValue()));
                return reply(0, "查询成功", list);
            }
            case "/user/scenario/one/list": {
                List<Object> list = new ArrayList<>();
                for (UserScene s : userScenes)
                    if (s.uid == num(q, "uid")) list.add(map("id", s.id, "sid", s.sid, "scenarioName", s.scenarioName));
                return reply(0, "查询成功", list);
            }
            case "/add/user/scenario": {
                User u = userById(num(q, "uid"));
                int sid = num(q, "scenarioid");
                if (u == null) return reply(1, "用户不存在");
                if (!catalogue.containsKey(sid)) return reply(1, "场景不存在");
                for (UserScene s : userScenes) if (s.uid == u.id && s.sid == sid) return reply(2, "该场景已添加");
                addUserScene(u, sid);
                return reply(0, "添加成功");
            }
            case "/remove/user/scenario": {
                for (Iterator<UserScene> it = userScenes.iterator(); it.hasNext(); ) {
                    UserScene s = it.next();
                    if (s.id == num(q, "id") && s.uid == num(q, "uid")) {
                        it.remove();
                        return reply(0, "删除成功");
                    }
                }
                return reply(1, "场景不存在");
            }
            case "/user/device/count": {
                int all = 0, fire = 0, online = 0;
                for (Device d : devices.values()) {
                    if (d.ownerUid != num(q, "uid")) continue;
                    all++;
                    if ("01".equals(d.operation)) fire++;
                    if ("00".equals(d.operation)) online++;
                }
                return reply(0, "查询成功", Collections.singletonList(map("imeiSum", all, "bjSum", fire, "zxSum", online)));
            }
            // devices
            case "/scenario/device":
            case "/device/query/address": {
                List<Object> list = new ArrayList<>();
                for (Device d : devices.values()) {
                    boolean in = path.equals("/scenario/device") ? d.ownerUid == num(q, "uid") && d.sid == num(q, "sid")
                            : d.addressId == num(q, "address_id");
                    if (in) list.add(map("imei", d.imei, "deviceName", d.deviceName, "operation", d.operation,
                            "deviceType", d.deviceType));
                }
                return page(list, q, "暂无设备");
            }
            case "/device/query/imei": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                return reply(0, "查询成功", map("imei", d.imei, "deviceName", d.deviceName, "operation", d.operation,
                        "deviceType", d.deviceType, "zjycbj", d.zjycbj, "rssi", d.rssi, "address", d.address));
            }
            case "/device/register": {
                String imei = empty(q.get("imei")) ? q.get("protocol_id") : q.get("imei");
                User u = userById(num(q, "user_id"));
                Area a = area(num(q, "address_id"));
                if (u == null) return reply(1, "用户不存在");
                if (empty(q.get("deviceName")) || empty(imei)) return reply(2, "设备名称和编号不能为空");
                if (devices.containsKey(imei)) return reply(2, "该设备已被注册");
                if (a == null || a.uid != u.id) return reply(2, "防区不存在");
                if (!catalogue.containsKey(num(q, "sid"))) return reply(2, "场景不存在");
                Device d = addDevice(u, imei, q.get("deviceName"), num(q, "sid"), a.addressId);
                d.deviceType = empty(q.get("type")) ? "1" : q.get("type");
                d.imsi = q.get("imsi");
                d.desc = q.get("desc");
                return reply(0, "设备添加成功");
            }
            case "/device/del/device": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                if (d.ownerUid != num(q, "uid")) return reply(2, "无权删除该设备");
                devices.remove(d.imei);
                for (Iterator<Alarm> it = alarms.iterator(); it.hasNext(); ) if (it.next().imei.equals(d.imei)) it.remove();
                return reply(0, "删除成功");
            }
            case "/device/replace/name": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                if (empty(q.get("deviceName"))) return reply(2, "设备名称不能为空");
                d.deviceName = q.get("deviceName");
                return reply(0, "修改成功");
            }
            case "/device/update/deviceStatus": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                d.operation = "00";
                return reply(0, "已确认为误报");
            }
            case "/device/query/users/mobiles": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                List<Object> list = new ArrayList<>();
                for (String[] x : d.users) list.add(map("userName", x[0], "mobile", x[1]));
                return reply(0, "查询成功", list);
            }
            case "/device/add/users/mobiles": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                if (!isMobile(mobile) || empty(q.get("userName"))) return reply(2, "请输入正确的用户名和手机号");
                for (String[] x : d.users) if (x[1].equals(mobile)) return reply(2, "该用户已添加");
                if (d.users.size() >= 20) return reply(2, "最多添加20个用户");
                d.users.add(new String[]{q.get("userName"), mobile});
                return reply(0, "添加成功");
            }
            case "/device/del/users/mobiles": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                for (Iterator<String[]> it = d.users.iterator(); it.hasNext(); ) {
                    if (it.next()[1].equals(mobile)) {
                        it.remove();
                        return reply(0, "删除成功");
                    }
                }
                return reply(1, "该用户不存在");
            }
            // alarms
            case "/device/query/police": {
                List<Object> list = new ArrayList<>();
                int unread = 0;
                User u = userById(num(q, "uid"));
                if (u == null) return reply(1, "用户不存在");
                for (Alarm a : alarms(u)) {
                    if (a.isRead == 0) unread++;
                    list.add(map("id", a.id, "deviceName", a.deviceName, "imei", a.imei, "operation", a.operation,
                            "times", String.valueOf(a.times), "isRead", a.isRead));
                }
                Map<String, Object> r = page(list, q, null);
                r.put("keepField", unread);
                return r;
            }
            case "/device/read": {
                for (Alarm a : alarms) {
                    if (a.id == num(q, "id")) {
                        a.isRead = 1;
                        return reply(0, "操作成功");
                    }
                }
                return reply(1, "记录不存在");
            }
            case "/device/report": {
                Device d = device(q.get("imei"));
                if (d == null) return reply(1, "设备不存在");
                if (empty(q.get("operation"))) return reply(2, "状态不能为空");
                report(d.imei, q.get("operation"));
                if (!empty(q.get("rssi"))) d.rssi = q.get("rssi");
                return reply(0, "上报成功");
            }
            // areas
            case "/app/user/address/list": {
                List<Object> list = new ArrayList<>();
                for (Area a : areas) {
                    if (a.uid != num(q, "uid")) continue;
                    Map<String, Object> m = map("address_id", a.addressId, "area_id", a.areaId, "address", a.address,
                            "areaName", a.areaName, "city", a.city);
                    if (a.lat != null) m.put("lat", a.lat);
                    if (a.lng != null) m.put("lng", a.lng);
                    list.add(m);
                }
                return page(list, q, "暂无防区");
            }
            case "/device/add/address": {
                User u = userById(num(q, "uid"));
                if (u == null) return reply(1, "用户不存在");
                if (empty(q.get("areaName")) || empty(q.get("address"))) return reply(2, "防区名称和地址不能为空");
                addArea(u, q.get("areaName"), q.get("address"), q.get("city"), dbl(q.get("lat")), dbl(q.get("lng")));
                return reply(0, "添加成功");
            }
            case "/device/replace-device/address": {
                Area a = area(num(q, "address_id"));
                if (a == null || a.areaId != num(q, "area_id")) return reply(1, "防区不存在");
                if (empty(q.get("areaName")) || empty(q.get("address"))) return reply(2, "防区名称和地址不能为空");
                a.areaName = q.get("areaName");
                a.address = q.get("address");
                a.city = q.get("city");
                if (dbl(q.get("lat")) != null) a.lat = dbl(q.get("lat"));
                if (dbl(q.get("lng")) != null) a.lng = dbl(q.get("lng"));
                for (Device d : devices.values()) if (d.addressId == a.addressId) d.address = a.address;
                return reply(0, "修改成功");
            }
            case "/app/user/remove/address": {
                Area a = area(num(q, "address_id"));
                if (a == null || a.areaId != num(q, "area_id")) return reply(1, "防区不存在");
                areas.remove(a);
                return reply(0, "删除成功");
            }
            case "/address/info": {
                Area a = area(num(q, "addressId"));
                if (a == null) return reply(1, "防区不存在");
                int all = 0, online = 0, fire = 0, low = 0;
                for (Device d : devices.values()) {
                    if (d.addressId != a.addressId) continue;
                    all++;
                    if ("00".equals(d.operation)) online++;
                    if ("01".equals(d.operation)) fire++;
                    if ("02".equals(d.operation)) low++;
                }
                return reply(0, "查询成功", map("address", a.address, "imeiCount", all, "zaixianCount", online,
                        "baojinCount", fire, "didianCount", low));
            }
            case "/smoke/map": {
                List<Object> list = new ArrayList<>();
                for (Area a : areas)
                    if (a.uid == num(q, "uid") && a.lat != null && a.lng != null)
                        list.add(map("id", a.addressId, "lat", String.valueOf(a.lat), "lng", String.valueOf(a.lng)));
                return list.isEmpty() ? reply(1, "暂无防区坐标", list) : reply(0, "查询成功", list);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> page(List<Object> all, Map<String, String> q, String noneMessage) {
        int index = Math.max(1, num(q, "pageIndex"));
        List<Object> part = new ArrayList<>(all.subList(Math.min(all.size(), (index - 1) * 10), Math.min(all.size(), index * 10)));
        Map<String, Object> r = part.isEmpty() && noneMessage != null ? reply(1, noneMessage, part) : reply(0, "查询成功", part);
        r.put("tp", (all.size() + 9) / 10);
        return r;
    }

    private static Map<String, Object> reply(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("success", code == 0);
        return r;
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> r = reply(code, message);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private User byToken(String token) {
        for (User u : users) if (u.token.equals(token)) return u;
        return null;
    }

    private User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    private Area area(int addressId) {
        for (Area a : areas) if (a.addressId == addressId) return a;
        return null;
    }

    private static int num(Map<String, String> q, String key) {
        try {
            return (int) Double.parseDouble(q.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Double dbl(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean isMobile(String s) { return s != null && s.matches("1\\d{10}"); }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try {
            return i < v.length ? Integer.parseInt(v[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
