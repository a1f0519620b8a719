package standin.server;

import static standin.server.StandInServer.cents;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend endpoints for the recycling bags, the packing-station staff (packer) and the
 * patroller.
 *
 * Bags ("bags": bagNum, userId, createTime): a bag is printed unassigned (QR text "bn_" + bagNum),
 * a user claims it (getBag), fills it, and hands it over. An order that carries the bag's number
 * under "bagNum" holds the bag (a station order made from a scanned bag, or a recycling order
 * booked with it) until a patroller confirms it (resetBagInfoByTour sets the order's bagNum to
 * "0", as the API's comment says); the bag can then be used again.
 *
 * A packer belongs to one station through a row of "staff" (userId, stationId). A packer with no
 * row yet is linked to the first seeded station the first time a station call asks for it. The
 * station's types carry "rootType" (the four recycling categories, 1 to 4); seeded types without
 * one are renewables (1).
 */
final class StaffRoutes {
    private StaffRoutes() {
    }

    static void register(StandInServer s) {
        for (int i = 1; i <= 3; i++) s.addBag();
        bags(s);
        packer(s);
        patroller(s);
    }

    /** The user's side: claim a bag, check it, list them. */
    private static void bags(StandInServer s) {
        s.route("gbg/clt/bag/ca/getBag", r -> {
            Map<String, Object> bag = bag(s, r.get("bagNum"));
            synchronized (bag) {
                if (bag.get("userId") != null) throw new StandInServer.Fail(990046, "该环保袋已被领取");
                bag.put("userId", r.user.get("id"));
                bag.put("createTime", System.currentTimeMillis());
            }
            return true;
        });
        // A bag can be used when it is the caller's and no order holds it.
        s.route("gbg/clt/bag/ca/bagCanUser", r -> {
            Map<String, Object> bag = bag(s, r.get("bagNum"));
            return r.user.get("id").equals(bag.get("userId")) && holder(s, (String) bag.get("bagNum")) == null;
        });
        s.route("gbg/clt/bag/ca/getBagInfoByUser", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> bag : s.table("bags")) {
                if (r.user.get("id").equals(bag.get("userId"))) mine.add(0, bag);
            }
            return page(mine, r.num("page", 1), r.num("limit", 20));
        });
    }

    /** The packing station: the customer, the staged items, the order that pays the customer. */
    private static void packer(StandInServer s) {
        String base = "gbg/clt/pkgStationMng/ca/";
        s.route(base + "getUserInfo", r -> userById(s, r.num("userId", 0)));
        // The bag must be known and claimed: its owner is the one paid.
        s.route(base + "sureBagInfo", r -> claimed(s, r.get("bagNum")));
        s.route("gbg/clt/pkgStation/ca/stationTypesByStaff", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : types(station(s, r))) {
                if (((Number) t.getOrDefault("rootType", 1)).longValue() == r.num("rootType", 1)) out.add(t);
            }
            return out;
        });
        s.route(base + "cacheItemList", r -> cache(s, r));
        s.route(base + "addCacheItem", r -> {
            Map<String, Object> type = type(s, r, r.get("typeId"));
            double weight = r.dbl("weight", 0), price = r.dbl("price", 0);
            if (weight <= 0 || price < 0) throw new StandInServer.Fail(1, "重量或价格不正确");
            Map<String, Object> item = item(s, type, weight, price, r.get("sku"));
            item.put("pkgerId", r.user.get("id"));
            s.table("cacheItems").add(item);
            return true;
        });
        s.route(base + "delCacheItem", r -> {
            Map<String, Object> item = Routes.find(s.table("cacheItems"), r.get("itemId"));
            if (!r.user.get("id").equals(item.get("pkgerId"))) throw new StandInServer.Fail(1, "记录不存在");
            return s.table("cacheItems").remove(item);
        });
        s.route(base + "clearCacheItem", r -> {
            s.table("cacheItems").removeAll(cache(s, r));
            return true;
        });
        // remarks "typeId:weight:unit price;..." are the items; the customer is the user, or the
        // owner of the scanned bag, and is paid the total into the balance.
        s.route(base + "order", r -> {
            String bagNum = r.get("bagNum");
            Map<String, Object> user;
            if (bagNum != null && !bagNum.isEmpty()) {
                if (holder(s, bagNum) != null) throw new StandInServer.Fail(1, "该环保袋已绑定订单");
                user = userById(s, ((Number) claimed(s, bagNum).get("userId")).longValue());
            } else {
                user = userById(s, r.num("userId", 0));
                bagNum = null;
            }
            Map<String, Object> station = station(s, r);
            List<Map<String, Object>> items = new ArrayList<>();
            List<String> names = new ArrayList<>();
            double kg = 0, money = 0;
            for (String part : (r.get("remarks") == null ? "" : r.get("remarks")).split(";")) {
                if (part.trim().isEmpty()) continue;
                String[] f = part.split(":");
                Map<String, Object> type;
                double weight, price;
                try {
                    type = type(s, r, f[0]);
                    weight = Double.parseDouble(f[1]);
                    price = Double.parseDouble(f[2]);
                } catch (RuntimeException e) {
                    throw new StandInServer.Fail(1, "回收物信息不正确");
                }
                Map<String, Object> item = item(s, type, weight, price, "");
                items.add(item);
                if (!names.contains(type.get("typeName"))) names.add((String) type.get("typeName"));
                kg += weight;
                money += (double) item.get("truthValue");
            }
            if (items.isEmpty()) throw new StandInServer.Fail(1, "请先添加回收物");
            long now = System.currentTimeMillis(), id = s.id();
            Map<String, Object> order = row("id", id, "orderNum", "SGB" + id, "orderType", 9, "orderStatus", "SGB1",
                    "userId", user.get("id"), "gbPkgerId", r.user.get("id"), "gbPkgId", station.get("id"), "bagNum", bagNum,
                    "subject", String.join(",", names), "totalAmount", cents(money), "weight", cents(kg),
                    "createTime", now, "gmtCreate", now, "gmtEnd", now, "updateTime", now);
            order.put("stationOrderDetail", row("id", s.id(), "orderId", id, "createTime", now, "updateTime", now, "createUser", r.user.get("id"),
                    "status", 1, "stationId", String.valueOf(station.get("id")), "pkgerId", r.user.get("id"), "svUserId", user.get("id"),
                    "totalWeight", cents(kg), "totalMoney", cents(money), "commission", 0.0, "orderItems", items,
                    "staff", row("user", r.user)));
            s.table("orders").add(order);
            Map<String, Object> acct = s.accounts.get((String) user.get("mobile"));
            synchronized (acct) {
                acct.put("balance", cents(((Number) acct.get("balance")).doubleValue() + money));
            }
            s.record(acct, station.get("stationName") + "回收结算", money, 1);
            return order;
        });
        // The caller's station orders in [startTime, endTime], newest first; staff and items only when asked.
        s.route(base + "myStationOrders", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders")) {
                if (!Integer.valueOf(9).equals(o.get("orderType")) || !r.user.get("id").equals(o.get("gbPkgerId"))) continue;
                long t = ((Number) o.get("gmtCreate")).longValue();
                if (t >= r.num("startTime", 0) && t <= r.num("endTime", Long.MAX_VALUE)) {
                    Map<String, Object> copy = new LinkedHashMap<>(o);
                    Map<String, Object> detail = new LinkedHashMap<>((Map<String, Object>) o.get("stationOrderDetail"));
                    if (!"true".equals(r.get("needStaffInfo"))) detail.remove("staff");
                    if (!"true".equals(r.get("needItems"))) detail.remove("orderItems");
                    copy.put("stationOrderDetail", detail);
                    out.add(0, copy);
                }
            }
            return page(out, r.num("page", 1), r.num("size", 20));
        });
    }

    /** The patroller: a scanned bag's order, its confirmation, and exception reports. */
    private static void patroller(StandInServer s) {
        s.route("gbg/clt/bagEx/ca/bagInfo", r -> row("order", holder(s, bag(s, r.get("bagNum")).get("bagNum").toString())));
        s.route("gbg/clt/bag/ca/resetBagInfoByTour", r -> {
            Map<String, Object> order = holder(s, r.get("bagNum"));
            if (order == null) throw new StandInServer.Fail(1, "该环保袋未绑定订单");
            order.put("bagNum", "0");
            return true;
        });
        // exStatus 1 (broken bag) is about a bag's order; 2 and 3 come with bagNum "0".
        s.route("gbg/clt/bagEx/ca/addEx", r -> {
            String bagNum = r.get("bagNum");
            int status = (int) r.num("exStatus", 0);
            if (status < 1 || status > 3) throw new StandInServer.Fail(1, "异常类型不正确");
            if (r.get("remarks") == null || r.get("remarks").trim().isEmpty()) throw new StandInServer.Fail(1, "请输入异常原因");
            Map<String, Object> order = "0".equals(bagNum) ? null : holder(s, bag(s, bagNum).get("bagNum").toString());
            if (status == 1 && order == null) throw new StandInServer.Fail(1, "该环保袋未绑定订单");
            s.table("bagEx").add(row("id", String.valueOf(s.id()), "userId", r.user.get("id"), "bagNum", bagNum,
                    "orderId", order == null ? null : order.get("id"), "remarks", r.get("remarks"), "exStatus", status,
                    "exImages", r.get("exImages"), "createTime", System.currentTimeMillis()));
            return true;
        });
        s.route("gbg/clt/bagEx/ca/myEx", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ex : s.table("bagEx")) {
                if (!r.user.get("id").equals(ex.get("userId"))) continue;
                Map<String, Object> copy = new LinkedHashMap<>(ex);
                Map<String, Object> order = null;
                for (Map<String, Object> o : s.table("orders")) {
                    if (o.get("id").equals(ex.get("orderId"))) order = o;
                }
                copy.put("orderVO", order);
                out.add(0, copy);
            }
            return page(out, r.num("page", 1), r.num("limit", 20));
        });
        s.route("gbg/clt/bagEx/ca/delEx", r -> {
            Map<String, Object> ex = Routes.find(s.table("bagEx"), r.get("exId"));
            if (!r.user.get("id").equals(ex.get("userId"))) throw new StandInServer.Fail(1, "记录不存在");
            return s.table("bagEx").remove(ex);
        });
    }

    private static Map<String, Object> bag(StandInServer s, String bagNum) {
        for (Map<String, Object> bag : s.table("bags")) {
            if (bag.get("bagNum").equals(bagNum)) return bag;
        }
        throw new StandInServer.Fail(1, "环保袋不存在");
    }

    private static Map<String, Object> claimed(StandInServer s, String bagNum) {
        Map<String, Object> bag = bag(s, bagNum);
        if (bag.get("userId") == null) throw new StandInServer.Fail(1, "该环保袋未被领取");
        return bag;
    }

    /** The order that holds the bag now, or null. */
    private static Map<String, Object> holder(StandInServer s, String bagNum) {
        for (Map<String, Object> o : s.table("orders")) {
            if (bagNum != null && bagNum.equals(o.get("bagNum"))) return o;
        }
        return null;
    }

    private static Map<String, Object> userById(StandInServer s, long id) {
        for (Map<String, Object> acct : s.accounts.values()) {
            Map<String, Object> user = (Map<String, Object>) acct.get("user");
            if (((Number) user.get("id")).longValue() == id) return user;
        }
        throw new StandInServer.Fail(1, "用户不存在");
    }

    /** The caller's station (see the class comment). */
    private static Map<String, Object> station(StandInServer s, StandInServer.Req r) {
        if ((((Number) r.user.get("gbgUserType")).intValue() & (8 | 16)) == 0) throw new StandInServer.Fail(1, "您不是打包站员工");
        synchronized (s.table("staff")) {
            for (Map<String, Object> st : s.table("staff")) {
                if (r.user.get("id").equals(st.get("userId"))) return Routes.find(s.table("stations"), st.get("stationId").toString());
            }
            Map<String, Object> first = s.table("stations").get(0);
            s.table("staff").add(row("id", s.id(), "userId", r.user.get("id"), "stationId", first.get("id")));
            return first;
        }
    }

    private static List<Map<String, Object>> types(Map<String, Object> station) {
        return (List<Map<String, Object>>) station.get("types");
    }

    /** One of the caller's station's types. */
    private static Map<String, Object> type(StandInServer s, StandInServer.Req r, String typeId) {
        try {
            return Routes.find(types(station(s, r)), typeId);
        } catch (StandInServer.Fail f) {
            throw new StandInServer.Fail(1, "本站不回收该类垃圾");
        }
    }

    private static List<Map<String, Object>> cache(StandInServer s, StandInServer.Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> item : s.table("cacheItems")) {
            if (r.user.get("id").equals(item.get("pkgerId"))) mine.add(item);
        }
        return mine;
    }

    /** An item in the GarbageCacheItemBean shape: its value is weight times unit price. */
    private static Map<String, Object> item(StandInServer s, Map<String, Object> type, double weight, double price, String sku) {
        double value = cents(weight * price);
        return row("id", s.id(), "type", row("id", type.get("id"), "typeName", type.get("typeName"), "typeIcon", type.get("typeIcon")),
                "sku", sku == null ? "" : sku, "totalWeight", weight, "itemValue", value, "truthValue", value, "estimateValue", value);
    }
}
