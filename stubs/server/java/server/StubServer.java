// Stand-in for the app's backend: serves the HTTP API the app calls, on 127.0.0.1, from in-memory state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import server.Http.Fail;
import server.Http.Raw;
import server.Http.Req;
import server.State.BeanLog;
import server.State.Order;
import server.State.Reimburse;
import server.State.Report;
import server.State.User;

import static server.Http.m;
import static server.Http.money;
import static server.Http.time;

public final class StubServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final HttpServer server;
    private final State state;
    private final Random random = new Random();

    private StubServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        HttpServer http;
        final StubServer stub;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            stub = new StubServer(http, new State());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                stub.handle(ex);
            }
        });
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public State state() {
        return state;
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at http://127.0.0.1:" + stub.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Req r = Http.read(ex);
            Object reply;
            synchronized (state) {
                try {
                    Object data = route(r);
                    reply = data instanceof Raw ? data : m("status", 0, "error", "", "data", data);
                } catch (Fail f) {
                    reply = m("status", f.status, "error", f.getMessage());
                }
            }
            raw = reply instanceof Raw ? (Raw) reply : new Raw(200, "application/json; charset=utf-8",
                    Http.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            raw = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(raw.body);
        out.close();
    }

    private static String tail(Req r, String method, String prefix) {
        return r.method.equals(method) && r.path.startsWith(prefix) && r.path.length() > prefix.length()
                ? r.path.substring(prefix.length()) : null;
    }

    private Object route(Req r) {
        String id;
        if ((id = tail(r, "GET", "api/user/verify/captcha/")) != null) {
            String code = state.captchas.get(id);
            return code == null ? Raw.notFound() : new Raw(200, "image/png", Http.png(code, 160, 60));
        }
        if ((id = tail(r, "POST", "api/user/cashpledge/order/")) != null) {
            return refund(r, id);
        }
        if ((id = tail(r, "GET", "api/user/car/order/")) != null) {
            Order o = order(user(r), id, "ZC");
            return bill(o);
        }
        if ((id = tail(r, "GET", "api/carBrand/")) != null) {
            return find("brands", "brandId", id, "车型不存在");
        }
        if ((id = tail(r, "GET", "api/carPark/")) != null) {
            return park(r, find("parks", "id", id, "停车场不存在"));
        }
        if ((id = tail(r, "GET", "files/")) != null) {
            Http.Upload f = state.files.get(id);
            return f == null ? Raw.notFound() : new Raw(200, type(id), f.bytes);
        }
        if ((id = tail(r, "GET", "img/")) != null) {
            return new Raw(200, "image/png", Http.png(id.replace(".png", ""), 320, 180));
        }
        if (tail(r, "GET", "html/") != null) {
            return page(r);
        }
        String operate = r.p("operate");
        switch (r.method + " " + r.path + (operate == null ? "" : "?" + operate)) {
            case "GET api/user":
                return profile(user(r));
            case "POST api/user?userAuth":
            case "POST api/user?userAuth1":
            case "POST api/user?userAuth2":
                certify(r, operate);
                return null;
            case "POST api/user?freeDepositAuth":
            case "POST api/user?updateFreeDepositAuth":
                freeDeposit(r);
                return null;
            case "POST api/user?updateProfile":
                updateProfile(r);
                return null;
            case "POST api/user?logout":
                user(r);
                state.tokens.remove(r.token);
                return null;
            case "GET api/identity":
                return state.data.get("identities");
            case "GET api/user/verify?generateCaptcha":
                return captcha();
            case "GET api/user/verify?getVerifyCode":
                sendSms(r);
                return null;
            case "POST api/user/verify?register":
                return register(r);
            case "POST api/user/verify?login":
                return login(r);
            case "POST api/user/car?rent":
                return rent(r);
            case "POST api/user/car?control":
                return control(r);
            case "POST api/user/car?status":
                return carStatus(r);
            case "POST api/user/car?startUsing":
                return startUsing(r);
            case "POST api/user/car?cancel":
                trip(user(r), "1").status = "0";
                return null;
            case "POST api/user/car?return":
                return giveBack(r);
            case "GET api/user/car":
                return tripOf(current(user(r)));
            case "GET api/user/car/order":
                return rentOrders(r);
            case "POST api/user/pay?chooseOrderPayType":
                return pay(r);
            case "POST api/user/cashpledge?cashPledge":
                return deposit(r);
            case "POST api/user/account?charge":
                return charge(r);
            case "GET api/user/cashpledge/order":
                return deposits(r);
            case "GET api/user/getCashPledgeStatus":
                return pledgeStatus(r);
            case "POST api/user/complain/submitComplain":
                report(r, "complain", "orderId", "comment");
                return null;
            case "POST api/user/accident/submitSingleAccident":
                report(r, "singleAccident", "orderId", "distancePhoto", "closePhoto", "damagePhoto", "describe");
                return null;
            case "POST api/user/accident/submitBothAccident":
                report(r, "bothAccident", "orderId", "otherName", "otherMobile", "distancePhoto", "closePhoto",
                        "damagePhoto", "impactedPhoto", "describe");
                return null;
            case "POST api/user/accident/submitCarFault":
                report(r, "carFault", "orderId", "faultType", "faultPhoto", "describe");
                return null;
            case "POST api/user/accident/submitOther":
                report(r, "other", "orderId", "otherPhoto", "describe");
                return null;
            case "GET api/home/provinces":
                return regions(state.data.getAsJsonArray("provinces"));
            case "GET api/home/cities":
                return regions(region(state.data.getAsJsonArray("provinces"), r.need("parentRegionId"), "cities"));
            case "GET api/home/districts":
                return regions(region(cities(), r.need("parentRegionId"), "districts"));
            case "GET api/car":
                return page(r, cars(r));
            case "GET api/carPark":
                return page(r, parks(r));
            case "GET api/user/account/log":
                return beanLog(r);
            case "GET api/user/weizhang/listWeiZhang":
                return violations(r);
            case "POST api/user/reimburse/submitAccident":
                return reimburse(r);
            case "GET api/user/reimburse/listReimburseRecord":
                return reimburses(r);
            case "POST api/user/reimburse/cancelReimburse":
                cancelReimburse(r);
                return null;
            case "POST api/user/activity/returnSilverBeans":
                return reward(r);
            case "POST api/user/activity/payGive":
                takeReward(r);
                return null;
            case "POST api/user/carReminder/setCarReminder":
                user(r).reminderParkIds.add(find("parks", "id", r.need("carParkId"), "停车场不存在").get("id").getAsString());
                return null;
            case "POST api/user/carSubscribe/carSubscribe":
                subscribe(r);
                return null;
            case "POST api/user/carSubscribe/getHasCarSubscribe":
                // The booked park's id, empty with no booking.
                return user(r).subscribeParkId;
            case "POST api/user/carSubscribe/cancelCarSubscribe":
                cancelSubscribe(r);
                return null;
            case "GET api/user/other/order":
                return extraOrders(r);
            case "POST api/user/activity/signUp?signUp":
                user(r).trainSigned = true;
                return null;
            case "GET api/user/activity/listQrActivityRecordDetail":
                return invites(r);
            case "POST api/files":
                return upload(r);
            default:
                return Raw.notFound();
        }
    }

    // ---- users, tokens, verification ----

    private User user(Req r) {
        User u = r.token == null ? null : state.tokens.get(r.token);
        if (u == null) {
            throw new Fail(101, "登录已过期，请重新登录");
        }
        return u;
    }

    private String mobile(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(9900, "手机号格式错误");
        }
        return mobile;
    }

    private String token(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        state.tokens.put(token, u);
        return token;
    }

    private Map<String, Object> profile(User u) {
        return m("status", u.status, "freeDepositStatus", u.freeDepositStatus, "cashPledgeStatus", u.cashPledgeStatus,
                "face", u.face, "userName", u.mobile, "realName", u.realName, "identityId", u.identityId,
                "identityName", u.identityId.isEmpty() ? "" : find("identities", "id", u.identityId, "").get("name").getAsString(),
                "address", u.address, "area", u.area, "email", u.email, "cashPledge", money(u.cashPledge),
                "goldBeans", money(u.gold), "silverBeans", money(u.silver));
    }

    private String captcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        String id = "c" + (++state.seq);
        state.captchas.put(id, code.toString());
        state.lastCaptcha = code.toString();
        return id;
    }

    private void sendSms(Req r) {
        String mobile = mobile(r);
        String type = r.need("type");
        String captchaId = r.need("captchaId");
        if (!r.need("captcha").equalsIgnoreCase(state.captchas.get(captchaId))) {
            throw new Fail(9900, "图形验证码错误");
        }
        state.captchas.remove(captchaId);
        boolean registered = state.users.containsKey(mobile);
        if ("0".equals(type) && registered) {
            throw new Fail(9900, "该手机号已注册");
        } else if ("2".equals(type) && !registered) {
            throw new Fail(9900, "该手机号未注册");
        } else if (!"0".equals(type) && !"2".equals(type)) {
            throw new Fail(9900, "参数type错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state.smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
    }

    private void checkSms(Req r, String mobile) {
        if (!r.need("verify").equals(state.smsCodes.get(mobile))) {
            throw new Fail(9900, "短信验证码错误");
        }
        state.smsCodes.remove(mobile);
    }

    private String register(Req r) {
        String mobile = mobile(r);
        String realName = r.need("realName");
        String referrer = r.p("referrer");
        User ref = referrer == null || referrer.isEmpty() ? null : state.users.get(referrer);
        if (state.users.containsKey(mobile)) {
            throw new Fail(9900, "该手机号已注册");
        } else if (ref == null && referrer != null && !referrer.isEmpty()) {
            throw new Fail(9900, "推荐人不存在");
        }
        checkSms(r, mobile);
        User u = new User();
        u.id = ++state.seq;
        u.mobile = mobile;
        u.realName = realName;
        u.referrer = ref;
        u.registerTime = System.currentTimeMillis();
        state.users.put(mobile, u);
        if (ref != null) {
            double beans = state.data.get("inviteSilverBeans").getAsDouble();
            ref.silver += beans;
            state.log(ref, 0, beans, "201");
        }
        return token(u);
    }

    private Map<String, Object> login(Req r) {
        String mobile = mobile(r);
        User u = state.users.get(mobile);
        if (u == null) {
            throw new Fail(9900, "该手机号未注册");
        }
        checkSms(r, mobile);
        return m("tokenId", token(u));
    }

    // ---- profile, certification, deposit waiver ----

    private void certify(Req r, String step) {
        User u = user(r);
        if ("userAuth".equals(step)) {
            u.qq = r.need("qq");
            u.email = r.need("email");
            u.weiXin = r.need("weiXin");
            u.status = "4";
        } else if ("userAuth1".equals(step)) {
            if ("0".equals(u.status)) {
                throw new Fail(9900, "请先填写联系方式");
            }
            List<String> imgs = r.all("idCardImgs");
            if (imgs.size() < 3 || imgs.contains("")) {
                throw new Fail(9900, "请上传身份证正反面及手持身份证照片");
            }
            u.realName = r.need("realName");
            u.idCard = r.need("idCard");
            u.idCardImgs = imgs;
            u.status = "2";
            u.authenticeTime = System.currentTimeMillis();
        } else {
            if (!"2".equals(u.status) && !"1".equals(u.status)) {
                throw new Fail(9900, "请先完成实名认证");
            }
            u.driverLicenseImg = r.need("driverLicenseImg");
            u.status = "1";
        }
    }

    private void freeDeposit(Req r) {
        User u = user(r);
        boolean teacher = "1".equals(u.identityId);
        if (!teacher && !"2".equals(u.identityId)) {
            throw new Fail(9900, "只有教师和学生才能申请免押金认证");
        }
        List<String> imgs = r.all("relatedImgs");
        String remark = r.p("freeDepositRemark");
        boolean complete = remark != null && !remark.trim().isEmpty() && imgs.size() > 0 && !imgs.get(0).isEmpty()
                && (teacher || imgs.size() > 1 && !imgs.get(1).isEmpty());
        u.relatedImgs = imgs;
        u.freeDepositRemark = remark;
        u.freeDepositStatus = complete ? "1" : "9";
    }

    private void updateProfile(Req r) {
        User u = user(r);
        if (r.p("regionId") != null) {
            String names = null;
            for (JsonElement p : state.data.getAsJsonArray("provinces")) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                    for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                        if (r.p("regionId").equals(d.getAsJsonObject().get("regionId").getAsString())) {
                            names = name(p) + " " + name(c) + " " + name(d);
                        }
                    }
                }
            }
            if (names == null) {
                throw new Fail(9900, "参数regionId错误");
            }
            u.regionId = r.p("regionId");
            u.area = names;
        }
        if (r.p("identityId") != null) {
            find("identities", "id", r.p("identityId"), "参数identityId错误");
            u.identityId = r.p("identityId");
        }
        if (r.p("face") != null) {
            u.face = r.p("face");
        }
        if (r.p("address") != null) {
            u.address = r.p("address");
        }
        if (r.p("email") != null) {
            u.email = r.p("email");
        }
    }

    private Object upload(Req r) {
        Http.Upload f = Http.part(r, "file");
        if (f == null) {
            throw new Fail(9900, "缺少参数file");
        }
        int dot = f.name.lastIndexOf('.');
        String name = "f" + (++state.seq) + (dot < 0 ? "" : f.name.substring(dot).toLowerCase());
        state.files.put(name, f);
        return r.base + "files/" + name;
    }

    private static String type(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    private Raw page(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonElement title = state.data.getAsJsonObject("pages").get(name);
        if (title == null) {
            return Raw.notFound();
        }
        String t = title.getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>"
                + t + "</h1><p>" + t + "（测试服务器页面）</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- fixed data: parks, cars, brands, regions ----

    private JsonObject find(String list, String key, String value, String error) {
        for (JsonElement e : state.data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(9900, error);
    }

    private static String name(JsonElement region) {
        return region.getAsJsonObject().get("regionName").getAsString();
    }

    private JsonArray cities() {
        JsonArray all = new JsonArray();
        for (JsonElement p : state.data.getAsJsonArray("provinces")) {
            all.addAll(p.getAsJsonObject().getAsJsonArray("cities"));
        }
        return all;
    }

    private static JsonArray region(JsonArray parents, String parentId, String children) {
        for (JsonElement e : parents) {
            if (e.getAsJsonObject().get("regionId").getAsString().equals(parentId)) {
                return e.getAsJsonObject().getAsJsonArray(children);
            }
        }
        throw new Fail(9900, "参数parentRegionId错误");
    }

    private static List<Object> regions(JsonArray list) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(m("regionId", e.getAsJsonObject().get("regionId"), "regionName", e.getAsJsonObject().get("regionName")));
        }
        return out;
    }

    /** Distance in km from the request's userLatitude/userLongitude, or null without them. */
    private static Double distance(Req r, String lat, String lon) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(r.p("userLatitude")));
            double lat2 = Math.toRadians(Double.parseDouble(lat));
            double dLon = Math.toRadians(Double.parseDouble(lon) - Double.parseDouble(r.p("userLongitude")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private List<JsonObject> byDistance(Req r, List<JsonObject> list, String lat, String lon) {
        final Map<JsonObject, Double> d = new IdentityHashMap<>();
        for (JsonObject o : list) {
            Double km = distance(r, o.get(lat).getAsString(), o.get(lon).getAsString());
            if (km != null) {
                o.addProperty("distance", String.format(Locale.US, "%.5f", km));
                d.put(o, km);
            }
        }
        if (d.size() == list.size()) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(d.get(a), d.get(b));
                }
            });
        }
        return list;
    }

    private boolean busy(String carId) {
        for (Order o : state.orders.values()) {
            if (o.car != null && "123".contains(o.status) && o.car.get("id").getAsString().equals(carId)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> cars(Req r) {
        String parkId = r.p("carParkId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            String id = car.get("id").getAsString();
            if ((parkId == null || parkId.equals(car.get("carParkId").getAsString())) && !busy(id)) {
                car.addProperty("imgUrl", r.base + car.get("imgUrl").getAsString());
                car.add("carCharge", charge(car));
                out.add(car);
            }
        }
        return byDistance(r, out, "latitude", "longitude");
    }

    private JsonObject charge(JsonObject car) {
        return find("brands", "brandId", car.get("carSeriesId").getAsString(), "车型不存在").getAsJsonObject("carCharge");
    }

    private JsonObject park(Req r, JsonObject park) {
        JsonObject p = park.deepCopy();
        p.addProperty("panoramaUrl", r.base + p.get("panoramaUrl").getAsString());
        int free = 0;
        for (JsonElement e : state.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (car.get("carParkId").equals(park.get("id")) && !busy(car.get("id").getAsString())) {
                free++;
            }
        }
        p.addProperty("excessCars", String.valueOf(free));
        return p;
    }

    private List<JsonObject> parks(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.data.getAsJsonArray("parks")) {
            out.add(park(r, e.getAsJsonObject()));
        }
        return byDistance(r, out, "positionY", "positionX");
    }

    /** One page of a list, with totalCount when isNeedCount is 1. */
    private static Map<String, Object> page(Req r, List<?> all) {
        int page = r.count("page", 1);
        int size = r.count("pageSize", 20);
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        Map<String, Object> out = m("list", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
        if ("1".equals(r.p("isNeedCount"))) {
            out.put("totalCount", String.valueOf(all.size()));
        }
        return out;
    }

    // ---- rentals ----

    /** The user's unfinished rent order (status 1 to 4), or null. */
    private Order current(User u) {
        Order found = null;
        for (Order o : state.orders.values()) {
            if (o.user == u && "ZC".equals(o.type) && "1234".contains(o.status)) {
                found = o;
            }
        }
        return found;
    }

    /** The user's current rent order, which must be in one of the given statuses. */
    private Order trip(User u, String statuses) {
        Order o = current(u);
        if (o == null || !statuses.contains(o.status)) {
            throw new Fail(9900, "当前没有可操作的订单");
        }
        return o;
    }

    private Order order(User u, String id, String type) {
        Order o;
        try {
            o = state.orders.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null || o.user != u || (type != null && !type.equals(o.type))) {
            throw new Fail(9900, "订单不存在");
        }
        return o;
    }

    private static Map<String, Object> tripOf(Order o) {
        if (o == null) {
            return null;
        }
        return m("status", o.status, "orderId", String.valueOf(o.id), "orderNO", o.orderNO,
                "confirmTime", time(o.confirmTime), "carParkName", o.park.get("name"), "chepaiNO", o.car.get("chepaiNO"),
                "pastSeconds", String.valueOf((System.currentTimeMillis() - o.confirmTime) / 1000),
                "carParkId", o.park.get("id"));
    }

    private Map<String, Object> rent(Req r) {
        User u = user(r);
        JsonObject car = find("cars", "id", r.need("carId"), "车辆不存在");
        if (!car.get("carParkId").getAsString().equals(r.need("carParkId"))) {
            throw new Fail(9900, "车辆不在该停车场");
        } else if (!"1".equals(u.status)) {
            throw new Fail(9900, "请先完成实名认证");
        } else if (!"1".equals(u.cashPledgeStatus) && !"1".equals(u.freeDepositStatus)) {
            throw new Fail(9900, "请先缴纳押金");
        } else if (current(u) != null) {
            throw new Fail(9900, "您有未完成的订单");
        } else if (busy(car.get("id").getAsString())) {
            throw new Fail(9900, "该车辆已被租用");
        }
        Order o = state.newOrder(u, "ZC");
        o.status = "1";
        o.car = car;
        o.park = find("parks", "id", car.get("carParkId").getAsString(), "停车场不存在");
        return tripOf(o);
    }

    private String control(Req r) {
        Order o = trip(user(r), "123");
        String type = r.need("orderType");
        String oper = r.need("orderOper");
        if (!"lock".equals(type) && !"findCar".equals(type) || !"0".equals(oper) && !"1".equals(oper)) {
            throw new Fail(9900, "参数orderType或orderOper错误");
        } else if ("lock".equals(type) && "1".equals(o.status)) {
            throw new Fail(9900, "请先开始用车");
        }
        o.commands.add(type + ":" + oper + ":" + r.p("unFireTime"));
        if ("lock".equals(type)) {
            o.defend = "1".equals(oper) ? "0" : "1";
            if ("1".equals(oper) && "2".equals(o.status)) {
                o.status = "3";
            }
        }
        return Http.GSON.toJson(m("errno", 0, "error", ""));
    }

    /** Works out time, mileage and fee from useAt to end: the period price in force each minute, 30 km/h. */
    private void bill(Order o, long end) {
        JsonObject charge = charge(o.car);
        o.seconds = Math.max(0, (end - o.useAt) / 1000);
        o.minutes = Math.max(1, (o.seconds + 59) / 60);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(o.useAt);
        double time = 0;
        for (long i = 0; i < o.minutes; i++, c.add(Calendar.MINUTE, 1)) {
            String price = null;
            for (JsonElement p : charge.getAsJsonArray("changePeriods")) {
                String start = p.getAsJsonObject().get("startTime").getAsString();
                if (Integer.parseInt(start.substring(start.indexOf(' ') + 1, start.indexOf(' ') + 3)) <= c.get(Calendar.HOUR_OF_DAY)) {
                    price = p.getAsJsonObject().get("prices").getAsString();
                }
            }
            time += Double.parseDouble(price);
        }
        o.mileage = Math.round(o.seconds / 12.0) / 10.0;
        o.timeAmount = time;
        o.mileageAmount = o.mileage * charge.getAsJsonObject("changeDistance").get("prices").getAsDouble();
        o.orderAmount = Math.round((o.timeAmount + o.mileageAmount) * 100) / 100.0;
    }

    private String carStatus(Req r) {
        Order o = trip(user(r), "23");
        bill(o, System.currentTimeMillis());
        return Http.GSON.toJson(m("vehicleId", o.car.get("id"), "onlineState", "1",
                "parkingCondition", "2".equals(o.status) ? "1" : "0", "engine", "0",
                "leftFrontDoor", "0", "leftBackDoor", "0", "rightFrontDoor", "0", "rightBackDoor", "0",
                "isInDefend", o.defend, "totalSeconds", String.valueOf(o.seconds),
                "currMileage", String.valueOf(o.mileage), "timeAmount", money(o.timeAmount),
                "mileageAmount", money(o.mileageAmount), "totalAmount", money(o.orderAmount),
                "reportTime", time(System.currentTimeMillis())));
    }

    private Object startUsing(Req r) {
        Order o = trip(user(r), "1");
        o.useAt = System.currentTimeMillis();
        o.status = "2";
        return null;
    }

    private Map<String, Object> giveBack(Req r) {
        Order o = trip(user(r), "23");
        o.endAt = System.currentTimeMillis();
        bill(o, o.endAt);
        o.status = "4";
        return bill(o);
    }

    /** What PayActivity reads, for the return reply and the order detail. */
    private static Map<String, Object> bill(Order o) {
        return m("id", String.valueOf(o.id), "orderNO", o.orderNO, "status", o.status,
                "mileageAmount", money(o.mileageAmount), "mileage", String.valueOf(o.mileage),
                "otherAmount", money(0), "timeAmount", money(o.timeAmount), "totalTime", o.minutes + "分钟",
                "usableSilverBeans", money(Math.min(o.user.silver, o.orderAmount)), "orderAmount", money(o.orderAmount),
                "userGoldBeans", money(o.user.gold));
    }

    private Map<String, Object> rentOrders(Req r) {
        User u = user(r);
        String status = r.p("status");
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (o.user == u && "ZC".equals(o.type) && (status == null || status.equals(o.status))) {
                list.add(0, m("id", String.valueOf(o.id), "orderNO", o.orderNO, "status", o.status,
                        "chepaiNO", o.car.get("chepaiNO"), "startTime", o.useAt == 0 ? "" : time(o.useAt),
                        "endTime", o.endAt == 0 ? "" : time(o.endAt), "totalTime", o.minutes + "分钟",
                        "mileage", String.valueOf(o.mileage), "silverBeans", money(o.silverBeans),
                        "goldBeans", money(o.goldBeans), "realAmount", money(o.realAmount), "orderAmount", money(o.orderAmount)));
            }
        }
        return page(r, list);
    }

    private Map<String, Object> extraOrders(Req r) {
        User u = user(r);
        String status = r.p("status");
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (o.user == u && "EW".equals(o.type) && (status == null || status.equals(o.status))) {
                list.add(0, m("id", String.valueOf(o.id), "orderNO", o.orderNO, "maintenanceFee", money(o.maintenanceFee),
                        "rescueFee", money(o.rescueFee), "delayFee", money(o.delayFee),
                        "orderAmount", money(o.orderAmount), "realAmount", money(o.realAmount)));
            }
        }
        return page(r, list);
    }

    // ---- payments, deposit, beans ----

    private Object pay(Req r) {
        User u = user(r);
        Order o = order(u, r.need("orderId"), null);
        String payType = r.need("payType");
        if (!o.type.equals(r.need("orderType"))) {
            throw new Fail(9900, "参数orderType错误");
        } else if (!o.unpaid()) {
            throw new Fail(9900, "该订单无需支付");
        }
        double silver = r.num("silverBeans");
        double gold = r.num("goldBeans");
        if (silver > u.silver + 0.001 || gold > u.gold + 0.001) {
            throw new Fail(9900, "余额不足");
        }
        o.paySilver = silver;
        o.payGold = gold;
        if ("1".equals(payType)) {
            if (silver + gold < o.orderAmount - 0.001) {
                throw new Fail(9900, "余额不足");
            }
            state.paid(o);
            return null;
        }
        r.need("realAmount");
        if ("EW".equals(o.type) && Math.abs(r.num("realAmount") - o.realAmount) > 0.001) {
            throw new Fail(9900, "支付金额错误");
        }
        String amount = money(r.num("realAmount"));
        if ("2".equals(payType)) {
            r.need("wxPayType");
            String nonce = Long.toHexString(random.nextLong());
            // The prepay fields are fixed or random, and sign is a fixed prefix plus the nonce
            // rather than a signature computed over the other fields as WeChat Pay requires, so
            // the WeChat SDK cannot complete a real payment with them; this branch also never
            // calls state.paid, so the order stays unpaid.
            return m("appid", "wx0000000000000000", "partnerid", "1000000001", "prepayid", "wx" + o.orderNO,
                    "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STUB" + nonce.toUpperCase());
        } else if ("3".equals(payType)) {
            // The order string ends in sign=STUB, not an RSA2 signature over its parameters as
            // Alipay's app payment checks, so it cannot complete a real payment; like the WeChat
            // branch, it leaves the order unpaid.
            return m("param", "app_id=2000000000000000&method=alipay.trade.app.pay&out_trade_no=" + o.orderNO
                    + "&total_amount=" + amount + "&sign_type=RSA2&sign=STUB");
        }
        throw new Fail(9900, "参数payType错误");
    }

    private Map<String, Object> deposit(Req r) {
        User u = user(r);
        if ("1".equals(u.cashPledgeStatus)) {
            throw new Fail(9900, "您已缴纳押金");
        }
        Order o = state.newOrder(u, "YJ");
        o.status = "0";
        o.orderAmount = state.data.get("cashPledge").getAsDouble();
        return m("orderId", String.valueOf(o.id), "orderAmount", money(o.orderAmount));
    }

    /** A gold-bean top-up order ("CZ") of the amount sent, one bean a yuan. */
    private Map<String, Object> charge(Req r) {
        User u = user(r);
        if (r.num("goldBeans") <= 0) {
            throw new Fail(9900, "参数goldBeans错误");
        }
        Order o = state.newOrder(u, "CZ");
        o.status = "0";
        o.orderAmount = r.num("goldBeans");
        return m("orderId", String.valueOf(o.id), "orderAmount", money(o.orderAmount));
    }

    private Map<String, Object> deposits(Req r) {
        User u = user(r);
        String status = r.p("status");
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (o.user == u && "YJ".equals(o.type) && !"0".equals(o.status) && (status == null || status.equals(o.status))) {
                list.add(0, m("id", String.valueOf(o.id), "orderNO", o.orderNO, "realAmount", money(o.realAmount),
                        "confirmTime", time(o.confirmTime), "status", o.status));
            }
        }
        return page(r, list);
    }

    /** Deposit refund: the stand-in refunds at once. */
    private Object refund(Req r, String id) {
        User u = user(r);
        Order o = order(u, id, "YJ");
        if (!"applyRefund".equals(r.p("operate"))) {
            throw new Fail(9900, "参数operate错误");
        } else if (!"1".equals(o.status)) {
            throw new Fail(9900, "该押金不可退");
        } else if (current(u) != null) {
            throw new Fail(9900, "您有未完成的订单");
        }
        o.status = "6";
        u.cashPledgeStatus = "0";
        u.cashPledge = 0;
        return null;
    }

    private Map<String, Object> pledgeStatus(Req r) {
        User u = user(r);
        int paid = 0;
        for (Order o : state.orders.values()) {
            if (o.user == u && "YJ".equals(o.type) && "1".equals(o.status)) {
                paid = o.id;
            }
        }
        return m("cashPledgeStatus", u.cashPledgeStatus, "cashPledgeOrderId", paid);
    }

    private Map<String, Object> beanLog(Req r) {
        User u = user(r);
        String inOrOut = r.p("inOrOut");
        double gold = 0;
        double silver = 0;
        List<Object> list = new ArrayList<>();
        for (BeanLog l : state.beanLogs) {
            if (l.user != u) {
                continue;
            }
            if ("102".equals(l.inOrOut)) {
                gold += l.gold;
                silver += l.silver;
            }
            if (inOrOut == null || inOrOut.equals(l.inOrOut)) {
                list.add(0, m("createTime", time(l.time), "goldBeans", money(l.gold), "silverBeans", money(l.silver)));
            }
        }
        Map<String, Object> out = page(r, list);
        out.put("useGoldBeans", money(u.gold));
        out.put("traceGoldBeans", money(gold));
        out.put("useSilverBeans", money(u.silver));
        out.put("traceSilverBeans", money(silver));
        return out;
    }

    /** The silver beans a paid rent order earns: a tenth of its amount, at least 1. */
    private String reward(Req r) {
        Order o = order(user(r), r.need("orderId"), "ZC");
        if (!"5".equals(o.status) || o.rewardTaken) {
            return "";
        }
        o.reward = String.valueOf(Math.max(1, (int) (o.orderAmount / 10)));
        return o.reward;
    }

    private void takeReward(Req r) {
        User u = user(r);
        Order o = order(u, r.need("orderId"), "ZC");
        if (o.reward == null || o.rewardTaken || !o.reward.equals(r.need("silverBeansNum"))) {
            throw new Fail(9900, "领取失败");
        }
        o.rewardTaken = true;
        u.silver += Double.parseDouble(o.reward);
        state.log(u, 0, Double.parseDouble(o.reward), "201");
    }

    // ---- reports, reimbursements, subscriptions, invites ----

    private void report(Req r, String kind, String... required) {
        User u = user(r);
        for (String name : required) {
            r.need(name);
        }
        order(u, r.need("orderId"), null);
        Report rep = new Report();
        rep.user = u;
        rep.kind = kind;
        rep.params = r.params;
        rep.time = System.currentTimeMillis();
        state.reports.add(rep);
    }

    private List<JsonObject> plates(User u) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Order o : state.orders.values()) {
            String plate = o.car == null ? null : o.car.get("chepaiNO").getAsString();
            if (o.user == u && o.useAt > 0 && !seen.contains(plate)) {
                seen.add(plate);
                JsonArray list = state.data.getAsJsonObject("violations").getAsJsonArray(plate);
                for (int i = 0; list != null && i < list.size(); i++) {
                    JsonObject v = list.get(i).getAsJsonObject().deepCopy();
                    v.addProperty("userName", u.mobile);
                    out.add(v);
                }
            }
        }
        return out;
    }

    private Map<String, Object> violations(Req r) {
        String handled = r.p("weiZhangHandled");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : plates(user(r))) {
            if (handled == null || handled.equals(v.get("weiZhangHandled").getAsString())) {
                list.add(v);
            }
        }
        return page(r, list);
    }

    private Object reimburse(Req r) {
        User u = user(r);
        r.need("invoice");
        r.need("fuelMeter");
        r.need("plateNo");
        r.need("remark");
        if (r.num("reimburseAmount") <= 0) {
            throw new Fail(9900, "参数reimburseAmount错误");
        }
        Reimburse b = new Reimburse();
        b.id = ++state.seq;
        b.user = u;
        b.createTime = System.currentTimeMillis();
        b.orderNo = "BX" + time(b.createTime).replaceAll("\\D", "") + b.id;
        b.reimburseAmount = money(r.num("reimburseAmount"));
        b.params = r.params;
        state.reimburses.put(b.id, b);
        return null;
    }

    private Map<String, Object> reimburses(Req r) {
        User u = user(r);
        String st = r.p("state");
        List<Object> list = new ArrayList<>();
        for (Reimburse b : state.reimburses.values()) {
            if (b.user == u && (st == null || st.equals(b.state))) {
                list.add(0, m("id", String.valueOf(b.id), "state", b.state, "orderNo", b.orderNo,
                        "reimburseAmount", b.reimburseAmount, "createTime", time(b.createTime)));
            }
        }
        return page(r, list);
    }

    private void cancelReimburse(Req r) {
        User u = user(r);
        Reimburse b = null;
        try {
            b = state.reimburses.get(Integer.valueOf(r.need("reimburseId")));
        } catch (NumberFormatException ignored) {
            // left null: reported below
        }
        if (b == null || b.user != u || !"00".equals(b.state)) {
            throw new Fail(9900, "该报销申请不可取消");
        }
        b.state = "01";
    }

    private void subscribe(Req r) {
        User u = user(r);
        JsonObject park = find("parks", "id", r.need("carParkId"), "停车场不存在");
        if (!u.subscribeParkId.isEmpty()) {
            throw new Fail(9900, "您已有预约");
        }
        u.subscribeParkId = park.get("id").getAsString();
    }

    private void cancelSubscribe(Req r) {
        User u = user(r);
        if (u.subscribeParkId.isEmpty()) {
            throw new Fail(9900, "您没有预约");
        }
        u.subscribeParkId = "";
    }

    private Map<String, Object> invites(Req r) {
        User u = user(r);
        String auth = r.p("isAuthentice");
        List<Object> list = new ArrayList<>();
        for (User i : state.users.values()) {
            if (i.referrer == u && (!"1".equals(auth) || i.authenticeTime > 0)) {
                list.add(0, m("registerUser", i.mobile, "silverBeans", state.data.get("inviteSilverBeans").getAsString(),
                        "registerTime", time(i.registerTime), "authenticeTime", i.authenticeTime > 0 ? time(i.authenticeTime) : ""));
            }
        }
        return page(r, list);
    }
}
