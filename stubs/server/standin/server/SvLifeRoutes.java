package standin.server;

import static standin.server.StandInServer.page;
import static standin.server.StandInServer.row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN backend endpoints of errand orders (orderType 1, SV*), life-service orders (orderType 3,
 * LS*) and the comments users leave on servers, plus the address calls those order screens need
 * when no other file has registered them. Statuses: SV1 unpaid, SV2 paid and waiting in the pool,
 * SV7 taken, SV8 done, SV9 commented, SV4/SV5 cancelled by the user/server; LS1 unpaid, LS2 paid
 * (or paid offline) and dispatched, LS5 served, LS7 confirmed by the user, LS8 commented,
 * LS3/LS4/LS6 cancelled before payment/by the user after it/by the server.
 */
final class SvLifeRoutes {
    private SvLifeRoutes() {
    }

    static void register(StandInServer s) {
        List<Map<String, Object>> svTypes = s.table("svTypes");
        svTypes.add(svType(s, "跑腿", svType(s, "帮我买", 15.0), svType(s, "帮我送", 12.0)));
        svTypes.add(svType(s, "代办", svType(s, "代缴费", 10.0), svType(s, "代排队", 30.0)));
        addresses(s);
        orders(s);
        sv(s);
        life(s);
        comments(s);
    }

    private static Map<String, Object> svType(StandInServer s, String name, double price) {
        return row("id", String.valueOf(s.id()), "typeName", name, "suggestPrice", price);
    }

    private static Map<String, Object> svType(StandInServer s, String name, Map<String, Object>... children) {
        return row("id", String.valueOf(s.id()), "typeName", name, "suggestPrice", 0.0, "children", Arrays.asList(children));
    }

    /** Registers a path only when no other file has (the address and order-detail calls are shared). */
    private static void shared(StandInServer s, String path, StandInServer.Handler h) {
        if (!s.routes.containsKey(path)) s.route(path, h);
    }

    private static void addresses(StandInServer s) {
        String base = "gbg/clt/addr/ca/";
        shared(s, base + "addAddr", r -> {
            for (String k : Arrays.asList("concatUser", "concatMobile", "detail")) {
                if (r.get(k) == null || r.get(k).trim().isEmpty()) throw new StandInServer.Fail(1, "请完善地址信息");
            }
            List<Map<String, Object>> mine = myAddresses(s, r);
            Map<String, Object> a = row("id", s.id(), "userId", r.user.get("id"));
            for (String k : Arrays.asList("concatUser", "concatMobile", "province", "city", "district", "village", "detail")) {
                a.put(k, r.get(k) == null ? "" : r.get(k));
            }
            a.put("address", "" + a.get("city") + a.get("district") + a.get("village") + a.get("detail"));
            a.put("longitude", r.dbl("longitude", 0));
            a.put("latitude", r.dbl("latitude", 0));
            boolean isDefault = mine.isEmpty() || r.num("defaultAddr", 0) == 1;
            if (isDefault) {
                for (Map<String, Object> o : mine) o.put("defaultAddr", 0);
            }
            a.put("defaultAddr", isDefault ? 1 : 0);
            s.table("addresses").add(a);
            return a;
        });
        shared(s, base + "addrList", r -> myAddresses(s, r));
        // The one marked default, else the first; none yet is an error (the screens then leave the fields empty).
        shared(s, base + "defaultAddr", r -> {
            List<Map<String, Object>> mine = myAddresses(s, r);
            for (Map<String, Object> a : mine) {
                if (Integer.valueOf(1).equals(a.get("defaultAddr"))) return a;
            }
            if (mine.isEmpty()) throw new StandInServer.Fail(1, "暂无收货地址");
            return mine.get(0);
        });
        shared(s, base + "addrDetail", r -> address(s, r, r.get("addrId")));
    }

    private static List<Map<String, Object>> myAddresses(StandInServer s, StandInServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.table("addresses")) {
            if (r.user.get("id").equals(a.get("userId"))) out.add(a);
        }
        return out;
    }

    private static Map<String, Object> address(StandInServer s, StandInServer.Req r, String id) {
        for (Map<String, Object> a : myAddresses(s, r)) {
            if (String.valueOf(a.get("id")).equals(id)) return a;
        }
        throw new StandInServer.Fail(1, "地址不存在");
    }

    /** The order as its user or as the server who took it sees it, and the pool fetches. */
    private static void orders(StandInServer s) {
        String base = "gbg/clt/order/ca/";
        shared(s, base + "orderItemByUser", r -> {
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            if (!r.user.get("id").equals(o.get("userId"))) throw new StandInServer.Fail(1, "订单不存在");
            return o;
        });
        shared(s, base + "orderItemBySvr", r -> taken(s, r, r.get("orderId")));
        // Read only: an errand order still waiting in the pool, with its distance from the server.
        s.route(base + "getSvOrderInPoolByOrderId", r -> {
            Map<String, Object> o = order(s, r.get("orderId"), 1);
            if (!"SV2".equals(o.get("orderStatus")) || o.get("gbServerId") != null) throw new StandInServer.Fail(1, "订单已被接走");
            return withDistance(o, r);
        });
        // A dispatched life order goes to the certified server whose app takes it first.
        s.route(base + "getLifeSvOrderInPoolByOrderId", r -> {
            certified(s, r);
            Map<String, Object> o = order(s, r.get("orderId"), 3);
            synchronized (o) {
                if (!"LS2".equals(o.get("orderStatus")) || o.get("gbServerId") != null) throw new StandInServer.Fail(1, "订单已被接走");
                assign(o, r, "lifeSvOrderDetail");
            }
            return withDistance(o, r);
        });
    }

    private static void sv(StandInServer s) {
        String base = "gbg/clt/svOrder/ca/";
        s.route("gbg/clt/svType/cn/svs", r -> {
            if (r.num("hasChild", 0) == 1) return s.table("svTypes");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("svTypes")) {
                Map<String, Object> copy = new LinkedHashMap<>(t);
                copy.remove("children");
                out.add(copy);
            }
            return out;
        });
        s.route(base + "order", r -> {
            Map<String, Object> type = null;
            for (Map<String, Object> t : s.table("svTypes")) {
                for (Map<String, Object> c : (List<Map<String, Object>>) t.get("children")) {
                    if (c.get("id").equals(r.get("svTypeId"))) type = c;
                }
            }
            if (type == null) throw new StandInServer.Fail(1, "请选择服务类型");
            return newOrder(s, r, 1, "SV1", "svOrderDetail", type);
        });
        s.route(base + "orderPrepay", r -> prepay(s, r, 1, "SV1", "SV2"));
        s.route(base + "cancelSvOrderByUser", r -> {
            Map<String, Object> o = mine(s, r, 1);
            String st = (String) o.get("orderStatus");
            if (!Arrays.asList("SV1", "SV2", "SV7").contains(st)) throw new StandInServer.Fail(1, "订单当前状态不能取消");
            if (!"SV1".equals(st)) refund(s, o);
            return close(o, "SV4", "userCancelReason", r.get("reason"));
        });
        s.route(base + "commentSvOrderByUser", r -> comment(s, r, 1, "SV8", "SV9"));
        // Taking an errand order from the pool needs a certified server.
        s.route(base + "getSvOrderBySvr", r -> {
            certified(s, r);
            Map<String, Object> o = order(s, r.get("orderId"), 1);
            synchronized (o) {
                if (!"SV2".equals(o.get("orderStatus")) || o.get("gbServerId") != null) throw new StandInServer.Fail(1, "订单已被接走");
                assign(o, r, "svOrderDetail");
                o.put("orderStatus", "SV7");
            }
            return o;
        });
        // Done: the server is paid the order's amount.
        s.route(base + "endSvOrderBySvr", r -> {
            Map<String, Object> o = taken(s, r, r.get("orderId"));
            if (!"SV7".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单当前状态不能完成");
            o.put("orderStatus", "SV8");
            o.put("gmtEnd", System.currentTimeMillis());
            pay(s, s.account(r), o, "代劳服务收入");
            return true;
        });
        s.route(base + "cancelSvOrderBySvrAfterGet", r -> {
            Map<String, Object> o = taken(s, r, r.get("orderId"));
            if (!"SV7".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单当前状态不能取消");
            refund(s, o);
            return close(o, "SV5", "svrCancelReason", r.get("reason"));
        });
    }

    private static void life(StandInServer s) {
        String base = "gbg/clt/lifeSvOrder/ca/";
        s.route(base + "order", r -> {
            Map<String, Object> type = Routes.find(s.table("lifeSvs"), r.get("svTypeId"));
            return newOrder(s, r, 3, "LS1", "lifeSvOrderDetail", type);
        });
        // 16 is paid offline, to the server at the door: the order is dispatched unpaid.
        s.route(base + "orderPrepay", r -> {
            if (r.num("payType", 0) != 16) return prepay(s, r, 3, "LS1", "LS2");
            Map<String, Object> o = mine(s, r, 3);
            if (!"LS1".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单已支付");
            o.put("payType", 16);
            o.put("orderStatus", "LS2");
            return true;
        });
        s.route(base + "cancelLifeSvOrderByUser", r -> {
            Map<String, Object> o = mine(s, r, 3);
            if (!"LS1".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单当前状态不能取消");
            return close(o, "LS3", "userCancelReason", r.get("reason"));
        });
        s.route(base + "cancelLifeSvOrderByUserBeforeGet", r -> {
            Map<String, Object> o = mine(s, r, 3);
            if (!"LS2".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "服务人员已上门，不能取消");
            refund(s, o);
            return close(o, "LS4", "userCancelReason", r.get("reason"));
        });
        s.route(base + "svrSubmit", r -> {
            Map<String, Object> o = taken(s, r, r.get("orderId"));
            if (!"LS2".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单当前状态不能完成");
            o.put("orderStatus", "LS5");
            return true;
        });
        s.route(base + "cancelLifeSvOrderBySvrAfterPay", r -> {
            Map<String, Object> o = taken(s, r, r.get("orderId"));
            if (!Arrays.asList("LS2", "LS5").contains(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单当前状态不能取消");
            refund(s, o);
            return close(o, "LS6", "svrCancelReason", r.get("reason"));
        });
        // The user confirms the service: the server is paid what was paid online.
        s.route(base + "userSubmit", r -> {
            Map<String, Object> o = mine(s, r, 3);
            if (!"LS5".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "服务尚未完成");
            o.put("orderStatus", "LS7");
            o.put("gmtEnd", System.currentTimeMillis());
            if (!Integer.valueOf(16).equals(o.get("payType"))) {
                pay(s, acctOf(s, o.get("gbServerId")), o, "生活服务收入");
            }
            return true;
        });
        s.route(base + "commentLifeSvOrderByUser", r -> comment(s, r, 3, "LS7", "LS8"));
    }

    /** Comments on a server, and those the caller wrote or received, newest first; stars are averages. */
    private static void comments(StandInServer s) {
        String base = "gbg/clt/comment/ca/";
        s.route(base + "commentBySvrId", r -> page(bySvr(s, r.get("svrId")), r.num("page", 1), r.num("limit", 20)));
        s.route(base + "commentStarBySvrId", r -> {
            List<Map<String, Object>> all = bySvr(s, r.get("svrId"));
            double star = 0, pro = 0, atitude = 0;
            Set<String> tags = new LinkedHashSet<>();
            for (Map<String, Object> c : all) {
                star += ((Number) c.get("star")).doubleValue();
                pro += ((Number) c.get("proStar")).doubleValue();
                atitude += ((Number) c.get("atitudeStar")).doubleValue();
                for (String t : String.valueOf(c.get("tags")).split(",")) {
                    if (!t.isEmpty()) tags.add(t);
                }
            }
            int n = Math.max(all.size(), 1);
            return row("star", star / n, "proStar", pro / n, "atitudeStar", atitude / n, "tags", String.join(",", tags));
        });
        s.route(base + "myComment", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.table("comments")) {
                // The comments the caller wrote, and (a server's 我的 tab) those left on the caller.
                if (r.user.get("id").equals(c.get("userId")) || r.user.get("id").equals(c.get("svrId"))) out.add(c);
            }
            return page(out, r.num("page", 1), r.num("limit", 20));
        });
    }

    private static List<Map<String, Object>> bySvr(StandInServer s, String svrId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.table("comments")) {
            if (String.valueOf(c.get("svrId")).equals(svrId)) out.add(c);
        }
        return out;
    }

    private static Object comment(StandInServer s, StandInServer.Req r, int type, String from, String to) {
        Map<String, Object> o = mine(s, r, type);
        if (!from.equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单当前状态不能评价");
        long star = r.num("stars", 0), pro = r.num("proStars", 0), atitude = r.num("atitudeStars", 0);
        for (long v : new long[]{star, pro, atitude}) {
            if (v < 1 || v > 5) throw new StandInServer.Fail(1, "请为服务打分");
        }
        s.table("comments").add(0, row("id", s.id(), "orderId", o.get("id"), "svrId", o.get("gbServerId"), "userId", r.user.get("id"),
                "user", r.user, "content", r.get("content") == null ? "" : r.get("content"), "star", star, "proStar", pro,
                "atitudeStar", atitude, "tags", r.get("tags") == null ? "" : r.get("tags"), "images", r.get("images"),
                "createTime", System.currentTimeMillis()));
        o.put("orderStatus", to);
        return true;
    }

    /** A new unpaid order of the type at one of the caller's addresses. */
    private static Map<String, Object> newOrder(StandInServer s, StandInServer.Req r, int orderType, String status,
                                                String detailKey, Map<String, Object> type) {
        Map<String, Object> addr = address(s, r, r.get("addrId"));
        String mobile = r.get("concatMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new StandInServer.Fail(1, "请输入正确的联系方式");
        double amount;
        try {
            amount = StandInServer.cents(Double.parseDouble(r.get("prepay")));
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(1, "预付金额不正确");
        }
        long now = System.currentTimeMillis(), id = s.id();
        Map<String, Object> detail = row("id", s.id(), "orderId", id, "addrId", addr.get("id"), "addr", new LinkedHashMap<>(addr),
                "concatUser", r.get("concatUser"), "concatMobile", mobile, "orderDetail", r.get("orderDetail"),
                "svTypeId", Long.parseLong(String.valueOf(type.get("id"))), "type", type, "apm", r.num("apm", 0), "createTime", now);
        Map<String, Object> o = row("id", id, "orderNum", (orderType == 1 ? "SV" : "LS") + now + id, "orderType", orderType,
                "orderStatus", status, "userId", r.user.get("id"), "gbServerId", null, "subject", type.get("typeName"),
                "totalAmount", amount, "remarks", r.get("orderDetail"), "gmtCreate", now, "createTime", now, "updateTime", now,
                "addr", detail.get("addr"), detailKey, detail);
        s.table("orders").add(o);
        return o;
    }

    /** 4 pays from the balance (failing when short); 1 and 2 hand back the payment request, still unpaid. */
    private static Object prepay(StandInServer s, StandInServer.Req r, int type, String unpaid, String paid) {
        Map<String, Object> o = mine(s, r, type);
        if (!unpaid.equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单已支付");
        double amount = ((Number) o.get("totalAmount")).doubleValue();
        long payType = r.num("payType", 0);
        if (payType == 4) {
            Map<String, Object> acct = s.account(r);
            synchronized (acct) {
                double balance = ((Number) acct.get("balance")).doubleValue();
                if (balance < amount) throw new StandInServer.Fail(1, "余额不足");
                acct.put("balance", StandInServer.cents(balance - amount));
            }
            s.record(acct, "支付订单" + o.get("orderNum"), amount, 2);
            o.put("payType", 4);
            o.put("orderStatus", paid);
            return true;
        }
        String nonce = Long.toHexString(s.random.nextLong());
        if (payType == 1) {
            // The fields have the shape of a WeChat Pay app payment request, but appid and
            // partnerid are fixed strings and sign is only the hex Java hashCode of the order
            // number plus nonce. WeChat Pay instead signs these parameters with MD5 or HMAC-SHA256
            // using the merchant key. So this request only works against this stub and nothing on
            // WeChat's side accepts it.
            return row("appid", "wx-stand-in", "package", "Sign=WXPay", "partnerid", "stand-in", "prepayid", "wx" + o.get("orderNum"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((o.get("orderNum") + nonce).hashCode()));
        }
        if (payType == 2) {
            // The string looks like an Alipay app order string, but it has no sign, sign_type or
            // biz_content, and app_id is fixed. Alipay requires an RSA-signed order string, so
            // this one only round-trips through this stub. The order stays unpaid, as it does for
            // payType 1.
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.get("orderNum") + "&subject=" + o.get("subject")
                    + "&total_amount=" + String.format("%.2f", amount) + "&nonce=" + nonce;
        }
        throw new StandInServer.Fail(1, "不支持的支付方式");
    }

    /** What the user paid from the balance goes back to it. */
    private static void refund(StandInServer s, Map<String, Object> o) {
        if (!Integer.valueOf(4).equals(o.get("payType"))) return;
        pay(s, acctOf(s, o.get("userId")), o, "订单退款");
    }

    private static void pay(StandInServer s, Map<String, Object> acct, Map<String, Object> o, String desc) {
        double amount = ((Number) o.get("totalAmount")).doubleValue();
        synchronized (acct) {
            acct.put("balance", StandInServer.cents(((Number) acct.get("balance")).doubleValue() + amount));
        }
        s.record(acct, desc + " " + o.get("orderNum"), amount, 1);
    }

    private static Object close(Map<String, Object> o, String status, String reasonKey, String reason) {
        o.put("orderStatus", status);
        o.put(reasonKey, reason == null ? "" : reason);
        o.put("updateTime", System.currentTimeMillis());
        return true;
    }

    private static void certified(StandInServer s, StandInServer.Req r) {
        if (!Integer.valueOf(1).equals(s.account(r).get("authed"))) throw new StandInServer.Fail(990029, "请先完成实名认证");
    }

    /** The caller becomes the order's server: svUser is what the user's screens show of them. */
    private static void assign(Map<String, Object> o, StandInServer.Req r, String detailKey) {
        Object id = r.user.get("id");
        o.put("gbServerId", id);
        Map<String, Object> detail = (Map<String, Object>) o.get(detailKey);
        detail.put("svServerId", id);
        detail.put("getOrderTime", System.currentTimeMillis());
        detail.put("svUser", row("id", id, "userId", id, "realname", r.user.get("nickname"), "user", r.user, "auth", 1));
    }

    private static Map<String, Object> order(StandInServer s, String id, int type) {
        Map<String, Object> o = Routes.find(s.table("orders"), id);
        if (((Number) o.get("orderType")).intValue() != type) throw new StandInServer.Fail(1, "订单不存在");
        return o;
    }

    private static Map<String, Object> mine(StandInServer s, StandInServer.Req r, int type) {
        Map<String, Object> o = order(s, r.get("orderId"), type);
        if (!r.user.get("id").equals(o.get("userId"))) throw new StandInServer.Fail(1, "订单不存在");
        return o;
    }

    private static Map<String, Object> taken(StandInServer s, StandInServer.Req r, String id) {
        Map<String, Object> o = Routes.find(s.table("orders"), id);
        if (!r.user.get("id").equals(o.get("gbServerId"))) throw new StandInServer.Fail(1, "订单不存在");
        return o;
    }

    private static Map<String, Object> acctOf(StandInServer s, Object userId) {
        for (Map<String, Object> a : s.accounts.values()) {
            if (((Map<String, Object>) a.get("user")).get("id").equals(userId)) return a;
        }
        throw new StandInServer.Fail(1, "账户不存在");
    }

    private static Map<String, Object> withDistance(Map<String, Object> o, StandInServer.Req r) {
        Map<String, Object> addr = (Map<String, Object>) o.get("addr");
        Map<String, Object> copy = new LinkedHashMap<>(o);
        copy.put("distance", StandInServer.km(r.dbl("longitude", 0), r.dbl("latitude", 0),
                ((Number) addr.get("longitude")).doubleValue(), ((Number) addr.get("latitude")).doubleValue()));
        return copy;
    }
}
