// Stand-in for the app's backend: the stub server's state, kept in memory for the life of the process.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** The fixed data of data.json: parks, cars, brands, regions, identities, violations, pages. */
    final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Reimburse> reimburses = new LinkedHashMap<>();
    final Map<String, Http.Upload> files = new HashMap<>();
    final List<BeanLog> beanLogs = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    String lastCaptcha;
    int seq = 1000;

    State() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        try {
            data = Http.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } finally {
            in.close();
        }
    }

    /** The last SMS code sent to the phone number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The text of the last captcha image generated. */
    public synchronized String lastCaptchaCode() {
        return lastCaptcha;
    }

    /** The parameters (first values) of the last report of this kind ("complain", "carFault", ...), or null. */
    public synchronized Map<String, String> lastReport(String kind) {
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i).kind.equals(kind)) {
                Map<String, String> out = new HashMap<>();
                for (Map.Entry<String, List<String>> e : reports.get(i).params.entrySet()) {
                    out.put(e.getKey(), e.getValue().get(0));
                }
                return out;
            }
        }
        return null;
    }

    /**
     * Adds an unpaid extra-fee order ("EW") for the user with this phone number, as the back office
     * does after a trip (repairs, rescue, late return); returns its id.
     */
    public synchronized String addExtraOrder(String mobile, double maintenanceFee, double rescueFee, double delayFee) {
        Order o = newOrder(users.get(mobile), "EW");
        o.status = "0";
        o.maintenanceFee = maintenanceFee;
        o.rescueFee = rescueFee;
        o.delayFee = delayFee;
        o.orderAmount = o.realAmount = maintenanceFee + rescueFee + delayFee;
        return String.valueOf(o.id);
    }

    /** Takes a reduction off what is left to pay of an extra-fee order, as the back office grants it. */
    public synchronized void reduce(String orderId, double reduction) {
        Order o = orders.get(Integer.valueOf(orderId));
        o.realAmount = o.orderAmount - reduction;
    }

    /** The ids of the car parks the user with this phone number asked to be reminded of. */
    public synchronized Set<String> reminderParkIds(String mobile) {
        return new LinkedHashSet<>(users.get(mobile).reminderParkIds);
    }

    /** Marks an unpaid rent, deposit, top-up or extra-fee order paid, as a WeChat or Alipay notification would. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(Integer.valueOf(orderId));
        if (o == null || !o.unpaid()) {
            throw new IllegalStateException("no unpaid order " + orderId);
        }
        paid(o);
    }

    void paid(Order o) {
        User u = o.user;
        double silver = Math.min(o.orderAmount, Math.min(o.paySilver, u.silver));
        double gold = Math.min(o.orderAmount - silver, Math.min(o.payGold, u.gold));
        u.silver -= silver;
        u.gold -= gold;
        if (silver > 0 || gold > 0) {
            log(u, gold, silver, "102");
        }
        o.silverBeans = silver;
        o.goldBeans = gold;
        o.realAmount = Math.max(0, o.orderAmount - silver - gold);
        if ("ZC".equals(o.type)) {
            o.status = "5";
        } else if ("CZ".equals(o.type)) {
            o.status = "1";
            u.gold += o.orderAmount;
            log(u, o.orderAmount, 0, "201");
        } else if ("EW".equals(o.type)) {
            o.status = "1";
        } else {
            o.status = "1";
            o.confirmTime = System.currentTimeMillis();
            u.cashPledgeStatus = "1";
            u.cashPledge = o.orderAmount;
        }
    }

    void log(User u, double gold, double silver, String inOrOut) {
        BeanLog l = new BeanLog();
        l.user = u;
        l.gold = gold;
        l.silver = silver;
        l.inOrOut = inOrOut;
        l.time = System.currentTimeMillis();
        beanLogs.add(l);
    }

    Order newOrder(User u, String type) {
        Order o = new Order();
        o.id = ++seq;
        o.user = u;
        o.type = type;
        o.confirmTime = System.currentTimeMillis();
        o.orderNO = type + Http.time(o.confirmTime).replaceAll("\\D", "") + o.id;
        orders.put(o.id, o);
        return o;
    }

    static class User {
        int id;
        String mobile;
        String realName;
        User referrer;
        long registerTime;
        long authenticeTime;
        String status = "0";
        String freeDepositStatus = "0";
        String cashPledgeStatus = "0";
        double cashPledge;
        double gold;
        double silver;
        String face = "";
        String identityId = "";
        String regionId = "";
        String area = "";
        String address = "";
        String email = "";
        String qq;
        String weiXin;
        String idCard;
        List<String> idCardImgs;
        String driverLicenseImg;
        List<String> relatedImgs;
        String freeDepositRemark;
        String subscribeParkId = "";
        final Set<String> reminderParkIds = new LinkedHashSet<>();
        boolean trainSigned;
    }

    /** A rent order ("ZC"), a deposit order ("YJ"), a gold-bean top-up order ("CZ") or an extra-fee order ("EW"). */
    static class Order {
        int id;
        String type;
        User user;
        String orderNO;
        /** ZC: 0 cancelled, 1 booked, 2 picked up, 3 in use, 4 returned, 5 paid. YJ: 0 unpaid, 1 paid, 6 refunded. CZ, EW: 0 unpaid, 1 paid. */
        String status;
        long confirmTime;
        JsonObject car;
        JsonObject park;
        long useAt;
        long endAt;
        String defend = "1";
        final List<String> commands = new ArrayList<>();
        long seconds;
        long minutes;
        double mileage;
        double timeAmount;
        double mileageAmount;
        double orderAmount;
        double maintenanceFee;
        double rescueFee;
        double delayFee;
        double paySilver;
        double payGold;
        double silverBeans;
        double goldBeans;
        double realAmount;
        String reward;
        boolean rewardTaken;

        boolean unpaid() {
            return "ZC".equals(type) ? "4".equals(status) : "0".equals(status);
        }
    }

    static class BeanLog {
        User user;
        long time;
        double gold;
        double silver;
        /** "201" income, "102" consumption. */
        String inOrOut;
    }

    /** A complaint, accident or fault report, with the parameters the app sent. */
    static class Report {
        User user;
        String kind;
        Map<String, List<String>> params;
        long time;
    }

    static class Reimburse {
        int id;
        User user;
        String orderNo;
        String reimburseAmount;
        /** "00" applying, "01" cancelled, "02" written off. */
        String state = "00";
        long createTime;
        Map<String, List<String>> params;
    }
}
