package standin.server;

import static standin.server.StandInServer.row;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN backend endpoints for addresses (with AMap's district and input-tip answers), garbage
 * types and the door-to-door recycling order (orderType 2): the user's cart and order, the
 * server's grab, settlement items and ending, and the cancels and comment on the way.
 */
final class GbgRoutes {
    private GbgRoutes() {
    }

    /** Statuses: GB1 in the pool, GB3 taken, GB5 finished, GB6 commented, GB7/GB8 cancelled by user/server. */
    private static final List<String> OPEN = Arrays.asList("GB1", "GB2", "GB3", "GB4");
    private static final List<String> TAKEN = Arrays.asList("GB3", "GB4");

    static void register(StandInServer s) {
        seedTypes(s);
        addresses(s);
        amap(s);
        types(s);
        userOrder(s);
        serverOrder(s);
    }

    // ---- seed: a small type tree per root type 1-4 (4 has no category level) ----

    private static void seedTypes(StandInServer s) {
        String img = s.url() + "files/";
        List<Map<String, Object>> t = s.table("gbgTypes");
        t.add(category(s, 1, "纸类", type(s, "废纸", img, 1.2), type(s, "纸箱", img, 1.5)));
        t.add(category(s, 1, "塑料", type(s, "塑料瓶", img, 2.0)));
        t.add(category(s, 1, "酒类", sku(type(s, "白酒", img, 0), "规格", "1瓶", 35.0, "2瓶", 70.0)));
        t.add(category(s, 2, "大家电", sku(type(s, "冰箱", img, 20), "款式", "单门", 30.0, "双门", 60.0)));
        t.add(category(s, 2, "小家电", type(s, "电饭煲", img, 0.5)));
        t.add(category(s, 3, "家具", type(s, "沙发", img, 0), type(s, "床垫", img, 0)));
        Map<String, Object> phone = sku(type(s, "手机", img, 0), "成色", "完好", 30.0, "损坏", 10.0);
        phone.put("rootType", 4);
        t.add(phone);
        Map<String, Object> battery = type(s, "电池", img, 0.3);
        battery.put("rootType", 4);
        t.add(battery);
    }

    private static Map<String, Object> type(StandInServer s, String name, String img, double price) {
        return row("id", s.id(), "typeName", name, "typeIcon", img + "type.png", "price", price,
                "skuList", new ArrayList<>(), "children", new ArrayList<>());
    }

    private static Map<String, Object> category(StandInServer s, int root, String name, Map<String, Object>... items) {
        Map<String, Object> c = type(s, name, s.url() + "files/", 0);
        c.put("rootType", root);
        c.put("children", new ArrayList<>(Arrays.asList(items)));
        return c;
    }

    /** One sku group, the first option chosen. */
    private static Map<String, Object> sku(Map<String, Object> type, String name, String d1, double p1, String d2, double p2) {
        List<Map<String, Object>> items = Arrays.asList(row("desc", d1, "price", p1), row("desc", d2, "price", p2));
        ((List<Object>) type.get("skuList")).add(row("skuName", name, "skuValue", items.get(0), "skuItem", items));
        return type;
    }

    /** A leaf type by id, anywhere in the tree. */
    private static Map<String, Object> leaf(StandInServer s, long id) {
        for (Map<String, Object> t : s.table("gbgTypes")) {
            if (((Number) t.get("id")).longValue() == id) return t;
            for (Map<String, Object> c : (List<Map<String, Object>>) t.get("children")) {
                if (((Number) c.get("id")).longValue() == id) return c;
            }
        }
        throw new StandInServer.Fail(1, "垃圾类型不存在");
    }

    private static void types(StandInServer s) {
        s.route("gbg/clt/gbgType/cn/chTypes", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("gbgTypes")) {
                if (r.num("rootType", 0) == ((Number) t.get("rootType")).longValue()) out.add(t);
            }
            return out;
        });
        // The root types with (hasChild=1) or without their trees.
        s.route("gbg/clt/gbgType/cn/types", r -> {
            String[] names = {"可再生垃圾回收", "废弃家电回收", "大件回收", "电子产品回收"};
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> t : s.table("gbgTypes")) {
                    if (r.num("hasChild", 0) == 1 && ((Number) t.get("rootType")).intValue() == i) children.add(t);
                }
                out.add(row("id", (long) i, "typeName", names[i - 1], "children", children));
            }
            return out;
        });
    }

    // ---- addresses ----

    private static void addresses(StandInServer s) {
        String base = "gbg/clt/addr/ca/";
        s.route(base + "addAddr", r -> {
            Map<String, Object> a = row("id", s.id(), "userId", r.user.get("id"));
            fillAddress(s, a, r);
            s.table("addresses").add(a);
            return a;
        });
        s.route(base + "updAddr", r -> fillAddress(s, address(s, r, r.get("addrId")), r));
        s.route(base + "delAddr", r -> s.table("addresses").remove(address(s, r, r.get("addrId"))));
        s.route(base + "addrList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.table("addresses")) {
                if (r.user.get("id").equals(a.get("userId"))) out.add(a);
            }
            return out;
        });
        s.route(base + "defaultAddr", r -> {
            for (Map<String, Object> a : s.table("addresses")) {
                if (r.user.get("id").equals(a.get("userId")) && Integer.valueOf(1).equals(a.get("defaultAddr"))) return a;
            }
            throw new StandInServer.Fail(1, "暂无默认地址");
        });
        s.route(base + "addrDetail", r -> address(s, r, r.get("addrId")));
    }

    /** Name, mobile, region, village with its position, and detail are needed; one default per user. */
    private static Map<String, Object> fillAddress(StandInServer s, Map<String, Object> a, StandInServer.Req r) {
        for (String k : Arrays.asList("concatUser", "concatMobile", "province", "city", "district", "village", "detail")) {
            if (r.get(k) == null || r.get(k).trim().isEmpty()) throw new StandInServer.Fail(1, "地址信息不完整");
        }
        for (String k : Arrays.asList("concatUser", "concatMobile", "province", "city", "district", "village", "detail")) a.put(k, r.get(k));
        try {
            a.put("longitude", Double.parseDouble(r.get("longitude")));
            a.put("latitude", Double.parseDouble(r.get("latitude")));
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(1, "请选择小区位置");
        }
        a.put("address", r.get("city") + r.get("district") + r.get("village") + r.get("detail"));
        int def = (int) r.num("defaultAddr", 0);
        if (def == 1) {
            for (Map<String, Object> o : s.table("addresses")) {
                if (a.get("userId").equals(o.get("userId"))) o.put("defaultAddr", 0);
            }
        }
        a.put("defaultAddr", def);
        return a;
    }

    /** One of the caller's addresses. */
    private static Map<String, Object> address(StandInServer s, StandInServer.Req r, String id) {
        Map<String, Object> a = Routes.find(s.table("addresses"), id);
        if (!r.user.get("id").equals(a.get("userId"))) throw new StandInServer.Fail(1, "地址不存在");
        return a;
    }

    // ---- AMap web answers (raw JSON) ----

    private static final Map<String, List<String>> REGIONS = new LinkedHashMap<>();

    static {
        REGIONS.put("中国", Arrays.asList("湖北省", "北京市"));
        REGIONS.put("湖北省", Arrays.asList("武汉市", "宜昌市"));
        REGIONS.put("北京市", Arrays.asList("北京城区"));
        REGIONS.put("武汉市", Arrays.asList("武昌区", "洪山区", "江汉区"));
        REGIONS.put("宜昌市", Arrays.asList("西陵区", "伍家岗区"));
        REGIONS.put("北京城区", Arrays.asList("东城区", "海淀区"));
    }

    private static void amap(StandInServer s) {
        // keywords names a region; subdistrict=1 lists its children (a leaf region has none).
        s.route("v3/config/district", r -> {
            String name = r.get("keywords");
            // AMap's district service answers for any administrative region and gives each entry
            // fields such as adcode, center and level. This stub knows only the names in REGIONS
            // and returns just a name and children for each.
            boolean known = REGIONS.containsKey(name) || REGIONS.values().stream().anyMatch(l -> l.contains(name));
            List<Map<String, Object>> districts = new ArrayList<>();
            if (known) {
                List<Map<String, Object>> children = new ArrayList<>();
                // In AMap, subdistrict values of 2 and 3 also return deeper levels, while here any
                // positive value lists only one level of children.
                if (r.num("subdistrict", 0) > 0) {
                    for (String c : REGIONS.getOrDefault(name, List.of())) children.add(row("name", c, "districts", List.of()));
                }
                districts.add(row("name", name, "districts", children));
            }
            return new StandInServer.Raw(row("status", "1", "info", "OK", "count", String.valueOf(districts.size()), "districts", districts));
        });
        // Tips: the stations' villages whose names hold the keyword, within the city when citylimit.
        s.route("v3/assistant/inputtips", r -> {
            String key = r.get("keywords") == null ? "" : r.get("keywords").trim();
            boolean limit = "true".equals(r.get("citylimit")) && r.get("city") != null && !r.get("city").isEmpty();
            List<Map<String, Object>> tips = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> st : s.table("stations")) {
                Map<String, Object> a = (Map<String, Object>) st.get("addr");
                String name = (String) a.get("village");
                // AMap's input tips search its full place index and return fields such as id and
                // adcode. Here the tips come only from the villages of stored stations, and a
                // village name that has already been given is skipped.
                if (key.isEmpty() || !name.contains(key) || seen.contains(name) || (limit && !r.get("city").equals(a.get("city")))) continue;
                seen.add(name);
                tips.add(row("name", name, "district", a.get("province") + "" + a.get("city") + a.get("district"),
                        "address", a.get("detail"), "location", a.get("longitude") + "," + a.get("latitude")));
            }
            return new StandInServer.Raw(row("status", "1", "info", "OK", "count", String.valueOf(tips.size()), "tips", tips));
        });
    }

    // ---- the user's side ----

    private static void userOrder(StandInServer s) {
        String base = "gbg/clt/gbgOrder/ca/";
        s.route(base + "addCacheItem", r -> {
            Map<String, Object> item = item(s, r);
            item.put("userId", r.user.get("id"));
            s.table("cacheItems").add(item);
            return true;
        });
        s.route(base + "cacheItemList", r -> cart(s, r));
        s.route(base + "delCacheItem", r -> s.table("cacheItems").removeIf(i ->
                r.user.get("id").equals(i.get("userId")) && String.valueOf(i.get("id")).equals(r.get("itemId"))));
        s.route(base + "clearCacheItem", r -> {
            s.table("cacheItems").removeIf(i -> r.user.get("id").equals(i.get("userId")));
            return true;
        });
        // The cart becomes the order's items.
        s.route(base + "order", r -> {
            List<Map<String, Object>> cart = cart(s, r);
            if (cart.isEmpty()) throw new StandInServer.Fail(1, "请添加待回收垃圾");
            Map<String, Object> o = newOrder(s, r, cart, 0);
            s.table("cacheItems").removeAll(cart);
            return o;
        });
        s.route(base + "quickOrder", r -> newOrder(s, r, new ArrayList<>(), 1));
        s.route("gbg/clt/order/ca/orderItemByUser", r -> {
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            if (!r.user.get("id").equals(o.get("userId"))) throw new StandInServer.Fail(1, "订单不存在");
            return o;
        });
        s.route(base + "cancelGbgOrderByUser", r -> {
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            if (!r.user.get("id").equals(o.get("userId")) || !OPEN.contains(o.get("orderStatus"))) {
                throw new StandInServer.Fail(1, "订单当前状态不能取消");
            }
            close(o, "GB7", "userCancelReason", r.get("reason"));
            return true;
        });
        s.route(base + "commentGbgOrderByUser", r -> {
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            if (!r.user.get("id").equals(o.get("userId")) || !"GB5".equals(o.get("orderStatus"))) {
                throw new StandInServer.Fail(1, "订单当前状态不能评价");
            }
            long star = r.num("stars", 0), pro = r.num("proStars", 0), atitude = r.num("atitudeStars", 0);
            for (long v : new long[]{star, pro, atitude}) {
                if (v < 1 || v > 5) throw new StandInServer.Fail(1, "请为服务打分");
            }
            // The same rows as the errand and life-service comments (the servers' comment lists read them all).
            s.table("comments").add(0, row("id", s.id(), "orderId", o.get("id"), "svrId", o.get("gbServerId"), "userId", r.user.get("id"),
                    "user", r.user, "content", r.get("content") == null ? "" : r.get("content"), "star", star, "proStar", pro,
                    "atitudeStar", atitude, "tags", r.get("tags") == null ? "" : r.get("tags"), "images", r.get("images"),
                    "createTime", System.currentTimeMillis()));
            o.put("orderStatus", "GB6");
            o.put("updateTime", System.currentTimeMillis());
            return true;
        });
    }

    private static List<Map<String, Object>> cart(StandInServer s, StandInServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : s.table("cacheItems")) {
            if (r.user.get("id").equals(i.get("userId"))) out.add(i);
        }
        return out;
    }

    /**
     * An item of a leaf type. With sku groups its value is the type's price plus the chosen
     * options' prices (one piece); by weight it is price per kg times the weight (0 = 面议).
     */
    private static Map<String, Object> item(StandInServer s, StandInServer.Req r) {
        Map<String, Object> type = leaf(s, r.num("typeId", 0));
        double weight = r.dbl("weight", 0);
        if (weight <= 0) throw new StandInServer.Fail(1, "请输入重量");
        List<Map<String, Object>> skus = new ArrayList<>();
        String sku = r.get("sku");
        if (sku != null && sku.startsWith("[")) skus = s.gson.fromJson(sku, new TypeToken<List<Map<String, Object>>>() { }.getType());
        double price = ((Number) type.get("price")).doubleValue();
        for (Map<String, Object> g : skus) {
            Map<String, Object> chosen = (Map<String, Object>) g.get("skuValue");
            if (chosen == null) throw new StandInServer.Fail(1, "请选择" + g.get("skuName"));
            price += ((Number) chosen.get("price")).doubleValue();
        }
        double value = price * weight;
        return row("id", s.id(), "type", row("id", type.get("id"), "typeName", type.get("typeName"), "typeIcon", type.get("typeIcon")),
                "sku", sku == null ? "" : sku, "skuList", skus, "estimateValue", StandInServer.cents(value),
                "itemValue", StandInServer.cents(value), "truthValue", StandInServer.cents(r.dbl("truthValue", 0)),
                "totalWeight", weight, "remarks", r.get("remarks"));
    }

    private static Map<String, Object> newOrder(StandInServer s, StandInServer.Req r, List<Map<String, Object>> items, int quick) {
        Map<String, Object> addr = address(s, r, r.get("addrId"));
        long start = r.num("svStartTime", 0), end = r.num("svEndTime", 0);
        if (start <= 0 || end < start) throw new StandInServer.Fail(1, "请选择上门时间");
        double money = 0;
        List<String> names = new ArrayList<>();
        for (Map<String, Object> i : items) {
            double v = ((Number) i.get("estimateValue")).doubleValue();
            money = money < 0 || v <= 0 ? -1 : money + v;
            String name = (String) ((Map<String, Object>) i.get("type")).get("typeName");
            if (!names.contains(name)) names.add(name);
        }
        money = Math.max(money, 0);
        long id = s.id(), now = System.currentTimeMillis();
        Map<String, Object> detail = row("id", s.id(), "orderId", id, "createTime", now, "svStartTime", start, "svEndTime", end,
                "addrId", addr.get("id"), "addr", new LinkedHashMap<>(addr), "gbgImages", r.get("gbgImages"),
                "userRemarks", r.get("userRemarks"), "estimateWeight", r.dbl("estimateWeight", 0), "estimateMoney", StandInServer.cents(money),
                "quickOrder", quick, "orderItems", new ArrayList<>(items), "totalWeight", 0.0, "totalMoney", 0.0, "svUser", null);
        Map<String, Object> o = row("id", id, "orderNum", "GB" + id, "orderType", 2, "orderStatus", "GB1", "userId", r.user.get("id"),
                "gbServerId", null, "gmtCreate", now, "createTime", now, "updateTime", now, "gmtEnd", null,
                "totalAmount", StandInServer.cents(money), "weight", 0.0, "subject", quick == 1 ? "一键回收" : String.join("、", names),
                "remarks", r.get("userRemarks"), "bagNum", r.get("bagNum"), "addr", detail.get("addr"), "gbgOrderDetail", detail);
        s.table("orders").add(o);
        return o;
    }

    private static void close(Map<String, Object> o, String status, String reasonKey, String reason) {
        long now = System.currentTimeMillis();
        o.put("orderStatus", status);
        o.put(reasonKey, reason == null ? "" : reason);
        o.put("gmtEnd", now);
        o.put("updateTime", now);
    }

    // ---- the server's side ----

    private static Map<String, Object> detail(Map<String, Object> o) {
        return (Map<String, Object>) o.get("gbgOrderDetail");
    }

    /** A recycling order the caller took and still works on. */
    private static Map<String, Object> taken(StandInServer s, StandInServer.Req r) {
        Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
        if (!r.user.get("id").equals(o.get("gbServerId"))) throw new StandInServer.Fail(1, "订单不存在");
        if (!TAKEN.contains(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单已结束");
        return o;
    }

    private static void serverOrder(StandInServer s) {
        String base = "gbg/clt/gbgOrder/ca/";
        s.route("gbg/clt/order/ca/getGbgOrderInPoolByOrderId", r -> {
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            if (o.get("gbServerId") != null || !"GB1".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单已被接走");
            Map<String, Object> a = (Map<String, Object>) o.get("addr");
            return StandInServer.byDistance(List.of(o), r, m -> new double[]{((Number) a.get("longitude")).doubleValue(),
                    ((Number) a.get("latitude")).doubleValue()}).get(0);
        });
        // Taking an order from the pool: servers only, and certified ones.
        s.route(base + "getGbgOrderBySvr", r -> {
            Map<String, Object> acct = s.account(r);
            if ((((Number) r.user.get("gbgUserType")).intValue() & 4) == 0) throw new StandInServer.Fail(1, "您还不是跑腿员");
            if (!Integer.valueOf(1).equals(acct.get("authed"))) throw new StandInServer.Fail(990029, "请先完成实名认证");
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            synchronized (o) {
                if (o.get("gbServerId") != null || !"GB1".equals(o.get("orderStatus"))) throw new StandInServer.Fail(1, "订单已被接走");
                o.put("gbServerId", r.user.get("id"));
                o.put("orderStatus", "GB3");
                o.put("updateTime", System.currentTimeMillis());
                detail(o).put("svUser", row("id", r.user.get("id"), "userId", r.user.get("id"), "realname", acct.get("authedName"),
                        "auth", 1, "user", r.user));
            }
            return o;
        });
        s.route("gbg/clt/order/ca/orderItemBySvr", r -> {
            Map<String, Object> o = Routes.find(s.table("orders"), r.get("orderId"));
            if (!r.user.get("id").equals(o.get("gbServerId"))) throw new StandInServer.Fail(1, "订单不存在");
            return o;
        });
        // Items weighed or priced at the door join the order's items.
        s.route(base + "addOrderItemBySvr", r -> {
            Map<String, Object> o = taken(s, r);
            Map<String, Object> item = item(s, r);
            double truth = r.dbl("truthValue", 0);
            // A weighed item (its type has no sku groups) is worth its type's unit price x weight,
            // as in the user's cart; a priced one the price asked at the door.
            if (((List<?>) leaf(s, r.num("typeId", 0)).get("skuList")).isEmpty()) {
                item.put("truthValue", item.get("itemValue"));
            } else if (truth > 0) {
                item.put("itemValue", StandInServer.cents(truth));
                item.put("estimateValue", StandInServer.cents(r.dbl("estimateValue", truth)));
            }
            ((List<Object>) detail(o).get("orderItems")).add(item);
            return true;
        });
        s.route(base + "delOrderItemBySvr", r -> ((List<Map<String, Object>>) detail(taken(s, r)).get("orderItems"))
                .removeIf(i -> String.valueOf(i.get("id")).equals(r.get("orderItemId"))));
        s.route(base + "cancelGbgOrderBySvrAfterGet", r -> {
            close(taken(s, r), "GB8", "svrCancelReason", r.get("reason"));
            return true;
        });
        // Ending: the checked price and weight finish the order and the price is paid to the user.
        s.route(base + "endGbgOrderBySvr", r -> {
            Map<String, Object> o = taken(s, r);
            double price = StandInServer.cents(r.dbl("price", -1)), weight = r.dbl("weight", 0);
            if (price < 0) throw new StandInServer.Fail(1, "请输入核算后金额");
            if (weight <= 0) throw new StandInServer.Fail(1, "请输入核算后重量");
            o.put("orderStatus", "GB5");
            o.put("gmtEnd", System.currentTimeMillis());
            o.put("updateTime", o.get("gmtEnd"));
            o.put("totalAmount", price);
            o.put("weight", weight);
            detail(o).put("totalMoney", price);
            detail(o).put("totalWeight", weight);
            for (Map<String, Object> acct : s.accounts.values()) {
                if (((Map<String, Object>) acct.get("user")).get("id").equals(o.get("userId"))) {
                    synchronized (acct) {
                        acct.put("balance", StandInServer.cents(((Number) acct.get("balance")).doubleValue() + price));
                    }
                    s.record(acct, "回收订单" + o.get("orderNum") + "收入", price, 1);
                }
            }
            return true;
        });
    }
}
