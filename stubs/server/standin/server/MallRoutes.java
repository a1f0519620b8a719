package standin.server;

import static standin.server.Routes.find;
import static standin.server.StandInServer.cents;
import static standin.server.StandInServer.row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend endpoints of the mall (goods orders paid from the balance or by WeChat/Alipay),
 * memberships, the server's levels and credit, welfare activities, feedback and the order types:
 * each answer is computed from the server's stored state.
 */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(StandInServer s) {
        addresses(s);
        mall(s);
        members(s);
        credit(s);
        welfare(s);
        service(s);
    }

    /**
     * The caller's addresses, unless the address endpoints are already registered: rows of
     * s.table("addresses"); at most one per user has defaultAddr 1.
     */
    private static void addresses(StandInServer s) {
        String base = "gbg/clt/addr/ca/";
        if (!s.routes.containsKey(base + "addAddr")) {
            s.route(base + "addAddr", r -> {
                Map<String, Object> a = row("id", s.id(), "userId", r.user.get("id"));
                for (String k : new String[]{"concatUser", "concatMobile", "province", "city", "district", "village", "detail"}) {
                    if (r.get(k) == null || r.get(k).trim().isEmpty()) throw new StandInServer.Fail(1, "地址信息不完整");
                    a.put(k, r.get(k));
                }
                try {
                    a.put("longitude", Double.parseDouble(r.get("longitude")));
                    a.put("latitude", Double.parseDouble(r.get("latitude")));
                } catch (RuntimeException e) {
                    throw new StandInServer.Fail(1, "请选择小区位置");
                }
                a.put("address", "" + a.get("city") + a.get("district") + a.get("village") + a.get("detail"));
                a.put("defaultAddr", (int) r.num("defaultAddr", 0));
                if (Integer.valueOf(1).equals(a.get("defaultAddr"))) {
                    for (Map<String, Object> o : myAddresses(s, r)) o.put("defaultAddr", 0);
                }
                s.table("addresses").add(a);
                return a;
            });
        }
        if (!s.routes.containsKey(base + "addrList")) s.route(base + "addrList", r -> myAddresses(s, r));
        if (!s.routes.containsKey(base + "defaultAddr")) {
            s.route(base + "defaultAddr", r -> {
                for (Map<String, Object> a : myAddresses(s, r)) {
                    if (Integer.valueOf(1).equals(a.get("defaultAddr"))) return a;
                }
                throw new StandInServer.Fail(1, "暂无默认地址");
            });
        }
        if (!s.routes.containsKey(base + "addrDetail")) s.route(base + "addrDetail", r -> address(s, r, r.get("addrId")));
    }

    private static List<Map<String, Object>> myAddresses(StandInServer s, StandInServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.table("addresses")) {
            if (r.user.get("id").equals(a.get("userId"))) out.add(a);
        }
        return out;
    }

    private static Map<String, Object> address(StandInServer s, StandInServer.Req r, String id) {
        Map<String, Object> a = find(s.table("addresses"), id);
        if (!r.user.get("id").equals(a.get("userId"))) throw new StandInServer.Fail(1, "记录不存在");
        return a;
    }

    /**
     * Goods orders (orderType 4): SP1 unpaid, SP2 paid, SP4 shipped (by the merchant, outside the
     * app), SP5 received.
     */
    private static void mall(StandInServer s) {
        String base = "gbg/clt/goodsOrder/ca/";
        s.route(base + "goodsOrder", r -> {
            Map<String, Object> goods = find(s.table("goods"), r.get("goodsId"));
            Map<String, Object> addr = address(s, r, r.get("addrId"));
            int nums = (int) r.num("nums", 0);
            if (nums < 1) throw new StandInServer.Fail(1, "商品数量不正确");
            long id = s.id(), now = System.currentTimeMillis();
            Map<String, Object> detail = row("id", s.id(), "orderId", id, "addr", addr, "addrId", addr.get("id"),
                    "goods", goods, "goodsId", goods.get("id"), "goodsNum", nums, "userId", r.user.get("id"),
                    "createTime", now, "createUser", r.user.get("id"), "status", 1);
            Map<String, Object> order = row("id", id, "orderNum", "SP" + id, "orderType", 4, "orderStatus", "SP1",
                    "userId", r.user.get("id"), "gbServerId", null, "gmtCreate", now, "updateTime", now,
                    "totalAmount", cents(((Number) goods.get("price")).doubleValue() * nums), "subject", goods.get("title"),
                    "remarks", "", "addr", addr, "goodsOrderDetail", detail);
            s.table("orders").add(order);
            return order;
        });
        s.route(base + "payForGoodsOrder", r -> {
            Map<String, Object> order = myOrder(s, r, 4);
            if (!"SP1".equals(order.get("orderStatus"))) throw new StandInServer.Fail(1, "订单状态不可支付");
            Object pay = pay(s, r, (String) order.get("subject"), ((Number) order.get("totalAmount")).doubleValue(), (String) order.get("orderNum"));
            if (Boolean.TRUE.equals(pay)) {
                moveTo(order, "SP2");
                order.put("payType", 4);
                Map<String, Object> goods = (Map<String, Object>) ((Map<String, Object>) order.get("goodsOrderDetail")).get("goods");
                goods.put("sales", ((Number) goods.get("sales")).intValue()
                        + ((Number) ((Map<String, Object>) order.get("goodsOrderDetail")).get("goodsNum")).intValue());
            }
            return pay;
        });
        s.route(base + "confirmOrder", r -> {
            Map<String, Object> order = myOrder(s, r, 4);
            if (!"SP4".equals(order.get("orderStatus"))) throw new StandInServer.Fail(1, "订单尚未发货");
            moveTo(order, "SP5");
            order.put("gmtEnd", order.get("updateTime"));
            return true;
        });
        if (!s.routes.containsKey("gbg/clt/order/ca/orderItemByUser")) {
            s.route("gbg/clt/order/ca/orderItemByUser", r -> myOrder(s, r, 0));
        }
    }

    /**
     * Membership levels (level 1 is everyone's): a higher one is taken for points (integral) or
     * bought as an order of type 5 (VP1 unpaid, VP2 paid).
     */
    private static void members(StandInServer s) {
        List<Map<String, Object>> levels = s.table("vipLevels");
        levels.add(row("level", 1, "levelName", "普通会员", "integral", 0, "price", 0.0, "svTimes", 0, "shopDiscount", 1.0));
        levels.add(row("level", 2, "levelName", "白银会员", "integral", 1000, "price", 9.9, "svTimes", 2, "shopDiscount", 0.95));
        levels.add(row("level", 3, "levelName", "黄金会员", "integral", 3000, "price", 29.9, "svTimes", 5, "shopDiscount", 0.9));
        levels.add(row("level", 4, "levelName", "钻石会员", "integral", 6000, "price", 59.9, "svTimes", 10, "shopDiscount", 0.8));
        s.route("gbg/clt/vip/cn/vipList", r -> levels);
        s.route("gbg/clt/user/ca/exchangeVip", r -> {
            Map<String, Object> level = higherLevel(levels, r, r.get("level"));
            Map<String, Object> acct = s.account(r);
            synchronized (acct) {
                int have = ((Number) acct.get("integral")).intValue(), cost = ((Number) level.get("integral")).intValue();
                if (have < cost) throw new StandInServer.Fail(1, "积分不足");
                acct.put("integral", have - cost);
            }
            r.user.put("level", level.get("level"));
            return true;
        });
        s.route("gbg/clt/order/ca/buyVip", r -> {
            Map<String, Object> level = higherLevel(levels, r, r.get("vipLevel"));
            long id = s.id(), now = System.currentTimeMillis();
            Map<String, Object> order = row("id", id, "orderNum", "VP" + id, "orderType", 5, "orderStatus", "VP1",
                    "userId", r.user.get("id"), "gbServerId", null, "gmtCreate", now, "updateTime", now,
                    "totalAmount", level.get("price"), "subject", "升级" + level.get("levelName"), "remarks", "",
                    "vipOrderDetail", row("level", level.get("level"), "levelName", level.get("levelName")));
            Object pay = pay(s, r, (String) order.get("subject"), ((Number) level.get("price")).doubleValue(), (String) order.get("orderNum"));
            if (Boolean.TRUE.equals(pay)) {
                moveTo(order, "VP2");
                r.user.put("level", level.get("level"));
            }
            s.table("orders").add(order);
            return pay;
        });
    }

    /**
     * The server's levels and credit: credit is bought by suit (with its bonus) or by any amount,
     * paid like an order; once paid it joins the account's "credit" and a row of "creditRecords".
     */
    private static void credit(StandInServer s) {
        s.route("gbg/clt/svUserLevel/ca/levelList", r -> s.table("svLevels"));
        s.route("gbg/clt/creditSuit/ca/allSuit", r -> s.table("creditSuits"));
        s.route("gbg/clt/creditSuit/ca/rcgCredit", r -> {
            Map<String, Object> suit = find(s.table("creditSuits"), r.get("suitId"));
            int credit = (int) suit.get("credit"), send = (int) suit.get("creditSysSend");
            return rechargeCredit(s, r, "充值" + credit + "额外赠送" + send + "额度", credit, credit + send);
        });
        s.route("gbg/clt/creditSuit/ca/rcgCreditOnly", r -> {
            double amount = cents(r.dbl("rcgNum", 0));
            if (amount <= 0) throw new StandInServer.Fail(1, "充值金额需大于0");
            return rechargeCredit(s, r, "充值额度", amount, amount);
        });
        s.route("gbg/clt/svUser/ca/creditRecord", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> rec : s.table("creditRecords")) {
                if (r.user.get("id").equals(rec.get("userId"))) mine.add(rec);
            }
            return StandInServer.page(mine, r.num("page", 1), r.num("limit", 20));
        });
    }

    /** Pays the price by r's payType; once paid, the credit joins the account's and is recorded. */
    private static Object rechargeCredit(StandInServer s, StandInServer.Req r, String desc, double price, double credit) {
        Object pay = pay(s, r, desc, price, "CR" + s.id());
        if (Boolean.TRUE.equals(pay)) {
            Map<String, Object> acct = s.account(r);
            synchronized (acct) {
                acct.put("credit", cents(((Number) acct.getOrDefault("credit", 0.0)).doubleValue() + credit));
            }
            s.table("creditRecords").add(0, row("id", s.id(), "userId", r.user.get("id"), "rcdDesc", desc,
                    "amount", credit, "createTime", System.currentTimeMillis()));
        }
        return pay;
    }

    /** The level of this number, which must be above the caller's. */
    private static Map<String, Object> higherLevel(List<Map<String, Object>> levels, StandInServer.Req r, String level) {
        for (Map<String, Object> l : levels) {
            if (String.valueOf(l.get("level")).equals(level)) {
                if (((Number) l.get("level")).intValue() <= ((Number) r.user.get("level")).intValue()) {
                    throw new StandInServer.Fail(1, "已是该等级或更高等级会员");
                }
                return l;
            }
        }
        throw new StandInServer.Fail(1, "会员等级不存在");
    }

    /**
     * Welfare activities (welwareStatus 1 published, 2 started, 3 ended) and sign-ups (enjoy 1
     * signed up, 2 signed in, 3 left after the start, 4 cancelled before it; 0 none).
     */
    private static void welfare(StandInServer s) {
        String base = "gbg/clt/welware/";
        List<Map<String, Object>> welwares = s.table("welwares"), enjoys = s.table("welwareEnjoys");
        // enjoyStatus 0: not joined, 1: joined, 2: all; newest first.
        s.route(base + "cn/welwareList", r -> {
            long status = r.num("enjoyStatus", 2);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = welwares.size() - 1; i >= 0; i--) {
                Map<String, Object> w = seenBy(s, welwares.get(i), r);
                int enjoy = (int) w.get("enjoy");
                boolean joined = enjoy >= 1 && enjoy <= 3;
                if (status == 2 || status == 1 && joined || status == 0 && !joined) out.add(w);
            }
            return StandInServer.page(out, r.num("page", 1), r.num("limit", 20));
        });
        s.route(base + "cn/welwareDetails", r -> seenBy(s, find(welwares, r.get("welwareId")), r));
        s.route(base + "ca/myWelwareList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = welwares.size() - 1; i >= 0; i--) {
                if (r.user.get("id").equals(welwares.get(i).get("createUser"))) out.add(seenBy(s, welwares.get(i), r));
            }
            return StandInServer.page(out, r.num("page", 1), r.num("limit", 20));
        });
        s.route(base + "ca/newWelware", r -> {
            if ((((Number) r.user.get("gbgUserType")).intValue() & 32) == 0) throw new StandInServer.Fail(1, "仅公益组织可发布活动");
            for (String k : new String[]{"title", "content", "needs", "startTime", "endTime", "addrId"}) {
                if (r.get(k) == null || r.get(k).trim().isEmpty()) throw new StandInServer.Fail(1, "活动资料不完整");
            }
            Map<String, Object> addr = address(s, r, r.get("addrId"));
            String mobile = r.get("concatMobile");
            welwares.add(row("id", s.id(), "createUser", r.user.get("id"), "title", r.get("title"), "content", r.get("content"),
                    "descr", r.get("descr"), "concatMobile", mobile == null || mobile.isEmpty() ? addr.get("concatMobile") : mobile,
                    "province", addr.get("province"), "city", addr.get("city"), "district", addr.get("district"),
                    "village", addr.get("village"), "details", addr.get("detail"), "addrId", addr.get("id"),
                    "mainImage", r.get("mainImage"), "images", r.get("images"), "startTime", r.num("startTime", 0),
                    "endTime", r.num("endTime", 0), "needs", (int) r.num("needs", 0), "hadsNum", 0, "welwareStatus", 1));
            return true;
        });
        // userType 0 joins as a participant; 1 (creator, for debugging) only for the activity's creator.
        s.route(base + "ca/enjoy", r -> {
            Map<String, Object> w = find(welwares, r.get("welwareId"));
            long type = r.num("userType", -1);
            if (type != 0 && !(type == 1 && r.user.get("id").equals(w.get("createUser")))) throw new StandInServer.Fail(1, "用户类型不正确");
            if ((int) w.get("welwareStatus") == 3) throw new StandInServer.Fail(1, "活动已结束");
            synchronized (w) {
                Map<String, Object> e = enjoyOf(enjoys, w, r.user.get("id"));
                if (e != null && (int) e.get("enjoy") >= 1 && (int) e.get("enjoy") <= 3) throw new StandInServer.Fail(1, "您已报名该活动");
                if ((int) w.get("hadsNum") >= (int) w.get("needs")) throw new StandInServer.Fail(1, "报名人数已满");
                if (e == null) enjoys.add(e = row("id", s.id(), "welwareId", w.get("id"), "userId", r.user.get("id")));
                e.put("userType", (int) type);
                e.put("enjoy", 1);
                w.put("hadsNum", (int) w.get("hadsNum") + 1);
            }
            return true;
        });
        s.route(base + "ca/cancelEnjoy", r -> {
            Map<String, Object> e = find(enjoys, r.get("enjoyId"));
            if (!r.user.get("id").equals(e.get("userId"))) throw new StandInServer.Fail(1, "记录不存在");
            Map<String, Object> w = find(welwares, String.valueOf(e.get("welwareId")));
            synchronized (w) {
                if ((int) e.get("enjoy") != 1) throw new StandInServer.Fail(1, "当前状态不可取消");
                e.put("enjoy", (int) w.get("welwareStatus") == 1 ? 4 : 3);
                w.put("hadsNum", (int) w.get("hadsNum") - 1);
            }
            return true;
        });
        // The creator moves the activity on one step: 1 to 2 (start), 2 to 3 (end).
        s.route(base + "ca/startWelware", r -> {
            Map<String, Object> w = ownWelware(welwares, r);
            long to = r.num("welwareStatus", 0);
            if (to != (int) w.get("welwareStatus") + 1 || to > 3) throw new StandInServer.Fail(1, "活动状态不正确");
            w.put("welwareStatus", (int) to);
            return true;
        });
        // The creator signs in a signed-up user (scanned from the user's "uid_N" code) once started.
        s.route(base + "ca/sign", r -> {
            Map<String, Object> w = ownWelware(welwares, r);
            if ((int) w.get("welwareStatus") != 2) throw new StandInServer.Fail(1, "活动未开始或已结束");
            Map<String, Object> e = enjoyOf(enjoys, w, Long.valueOf(r.get("targetUid")));
            if (e == null || (int) e.get("enjoy") != 1) throw new StandInServer.Fail(1, "该用户未报名此活动");
            e.put("enjoy", 2);
            return true;
        });
    }

    /** A copy of the activity with the caller's sign-up: enjoy (0 none) and enjoyId. */
    private static Map<String, Object> seenBy(StandInServer s, Map<String, Object> w, StandInServer.Req r) {
        Map<String, Object> copy = new LinkedHashMap<>(w);
        Map<String, Object> e = r.user == null ? null : enjoyOf(s.table("welwareEnjoys"), w, r.user.get("id"));
        copy.put("enjoy", e == null ? 0 : e.get("enjoy"));
        copy.put("enjoyId", e == null ? 0 : e.get("id"));
        return copy;
    }

    private static Map<String, Object> enjoyOf(List<Map<String, Object>> enjoys, Map<String, Object> w, Object userId) {
        for (Map<String, Object> e : enjoys) {
            if (w.get("id").equals(e.get("welwareId")) && userId.equals(e.get("userId"))) return e;
        }
        return null;
    }

    private static Map<String, Object> ownWelware(List<Map<String, Object>> welwares, StandInServer.Req r) {
        Map<String, Object> w = find(welwares, r.get("welwareId"));
        if (!r.user.get("id").equals(w.get("createUser"))) throw new StandInServer.Fail(1, "仅活动发布者可操作");
        return w;
    }

    /** Feedback (anonymous allowed) and the order types the service-order tabs show. */
    private static void service(StandInServer s) {
        s.route("gbg/clt/feedback/cn/add", r -> {
            long type = r.num("fbType", 0);
            if (type < 1 || type > 4) throw new StandInServer.Fail(1, "请选择意见类型");
            if (r.get("content") == null || r.get("content").trim().isEmpty()) throw new StandInServer.Fail(1, "请输入具体问题");
            s.table("feedbacks").add(row("id", s.id(), "fbType", (int) type, "fbStatus", 0, "content", r.get("content"),
                    "mobile", r.get("mobile"), "email", r.get("email"), "userId", r.user == null ? 0L : r.user.get("id"),
                    "createTime", System.currentTimeMillis()));
            return true;
        });
        List<Map<String, Object>> types = s.table("orderTypes");
        for (Object[] t : new Object[][]{{1, "跑腿订单"}, {2, "回收订单"}, {3, "生活服务订单"}, {4, "商城订单"}, {9, "打包站订单"}}) {
            types.add(row("orderTypeId", t[0], "orderTypeName", t[1]));
        }
        s.route("gbg/clt/order/cn/getOrderType", r -> types);
    }

    /** One of the caller's orders by orderId, of the given type (0: any). */
    static Map<String, Object> myOrder(StandInServer s, StandInServer.Req r, int type) {
        Map<String, Object> order = find(s.table("orders"), r.get("orderId"));
        if (!r.user.get("id").equals(order.get("userId")) || type != 0 && type != ((Number) order.get("orderType")).intValue()) {
            throw new StandInServer.Fail(1, "订单不存在");
        }
        return order;
    }

    static void moveTo(Map<String, Object> order, String status) {
        order.put("orderStatus", status);
        order.put("updateTime", System.currentTimeMillis());
    }

    /**
     * Pays an amount by r's payType: 4 takes it from the balance (true, or a failure when short);
     * 1 answers WeChat prepay data and 2 an Alipay order string, which the app hands to its pay SDK.
     */
    static Object pay(StandInServer s, StandInServer.Req r, String subject, double amount, String orderNum) {
        int payType = (int) r.num("payType", 0);
        if (payType == 4) {
            Map<String, Object> acct = s.account(r);
            synchronized (acct) {
                double balance = ((Number) acct.get("balance")).doubleValue();
                if (balance < amount) throw new StandInServer.Fail(1, "环保金余额不足");
                acct.put("balance", cents(balance - amount));
            }
            s.record(acct, subject, amount, 2);
            return true;
        }
        String nonce = Long.toHexString(s.random.nextLong());
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (payType == 1) {
            // The prepay data carries fixed appid and partnerid values, a prepayid built from the
            // order number and a sign taken from String.hashCode. WeChat Pay works differently:
            // app payment needs the merchant's real appid and partnerid, a prepayid issued by
            // WeChat, and a sign computed with MD5 or HMAC-SHA256 over the sorted parameters and
            // the merchant key. The WeChat SDK would therefore not accept this data for a real
            // payment.
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wxstandin");
            wx.put("package", "Sign=WXPay");
            wx.put("partnerid", "standin");
            wx.put("prepayid", "wx" + orderNum);
            wx.put("noncestr", nonce);
            wx.put("timestamp", stamp);
            wx.put("sign", Integer.toHexString((orderNum + nonce + stamp).hashCode()));
            return wx;
        }
        if (payType == 2) {
            // The string has no sign or sign_type, and it puts out_trade_no, total_amount and the
            // unencoded subject at the top level. Alipay's alipay.trade.app.pay order string is
            // different: it is signed with the merchant's RSA key and carries those fields inside
            // a URL-encoded biz_content JSON. Alipay would therefore reject this string.
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderNum + "&total_amount=" + String.format("%.2f", amount)
                    + "&subject=" + subject + "&timestamp=" + stamp;
        }
        throw new StandInServer.Fail(1, "不支持的支付方式");
    }
}
