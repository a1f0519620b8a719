package standin.server;

import static standin.server.StandInServer.row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** STAND-IN data: what the stand-in backend starts with (one place, kept small). */
final class Seed {
    private Seed() {
    }

    static void fill(StandInServer s) {
        String img = s.url() + "files/";
        List<Map<String, Object>> banners = s.table("banners");
        banners.add(row("id", s.id(), "image", img + "banner1.png", "type", 1, "url", s.url() + "files/recycle.html", "content", ""));
        banners.add(row("id", s.id(), "image", img + "banner2.png", "type", 2, "url", "",
                "content", "<h3>垃圾分类小知识</h3><p>可回收物请保持干燥、清洁。</p>"));

        List<Map<String, Object>> life = s.table("lifeSvs");
        life.add(row("id", String.valueOf(s.id()), "typeName", "家电清洗", "typeIcon", img + "wash.png", "svrName", "上门清洗", "suggestPrice", 80.0));
        life.add(row("id", String.valueOf(s.id()), "typeName", "管道疏通", "typeIcon", img + "pipe.png", "svrName", "上门疏通", "suggestPrice", 60.0));
        life.add(row("id", String.valueOf(s.id()), "typeName", "家政保洁", "typeIcon", img + "clean.png", "svrName", "日常保洁", "suggestPrice", 120.0));

        List<Map<String, Object>> types = new ArrayList<>(Arrays.asList(
                row("id", s.id(), "typeName", "废纸", "typeIcon", img + "paper.png", "price", 1.2),
                row("id", s.id(), "typeName", "塑料瓶", "typeIcon", img + "plastic.png", "price", 2.0),
                row("id", s.id(), "typeName", "旧衣物", "typeIcon", img + "cloth.png", "price", 0.8)));
        List<Map<String, Object>> stations = s.table("stations");
        stations.add(station(s, "东湖打包站", "东湖小区", "东湖路88号", 114.3655, 30.5431, types));
        stations.add(station(s, "南湖打包站", "南湖花园", "南湖大道12号", 114.3301, 30.4902, types));
        stations.add(station(s, "光谷打包站", "光谷新城", "高新二路7号", 114.4201, 30.4770, types.subList(0, 2)));

        List<Map<String, Object>> villages = s.table("villages");
        for (Map<String, Object> st : stations) {
            Map<String, Object> addr = (Map<String, Object>) st.get("addr");
            villages.add(row("id", s.id(), "address", addr.get("village") + "（" + addr.get("detail") + "）",
                    "longitude", addr.get("longitude"), "latitude", addr.get("latitude")));
        }

        List<Map<String, Object>> bagPoints = s.table("bagPoints");
        bagPoints.add(row("id", s.id(), "city", "武汉市", "district", "武昌区", "villageDetail", "东湖小区", "detail", "3栋楼下",
                "longitude", 114.3660, "latitude", 30.5428));
        bagPoints.add(row("id", s.id(), "city", "武汉市", "district", "洪山区", "villageDetail", "南湖花园", "detail", "北门岗亭",
                "longitude", 114.3305, "latitude", 30.4899));

        List<Map<String, Object>> levels = s.table("svLevels");
        levels.add(row("id", s.id(), "level", 1, "levelName", "普通跑腿员", "price", 0.0));
        levels.add(row("id", s.id(), "level", 2, "levelName", "银牌跑腿员", "price", 99.0));
        levels.add(row("id", s.id(), "level", 3, "levelName", "金牌跑腿员", "price", 199.0));
        List<Map<String, Object>> suits = s.table("creditSuits");
        suits.add(row("id", s.id(), "credit", 50, "creditSysSend", 5, "status", 1, "priority", 1));
        suits.add(row("id", s.id(), "credit", 100, "creditSysSend", 15, "status", 1, "priority", 2));

        List<Map<String, Object>> goods = s.table("goods");
        goods.add(good(s, "环保购物袋", img + "bag.png", 9.9, "<p>可重复使用的无纺布购物袋。</p>"));
        goods.add(good(s, "竹制牙刷", img + "brush.png", 12.0, "<p>竹柄可降解。</p>"));
        goods.add(good(s, "分类垃圾桶", img + "bin.png", 59.0, "<p>四色分类，干湿分离。</p>"));
    }

    static Map<String, Object> station(StandInServer s, String name, String village, String detail,
                                       double lng, double lat, List<Map<String, Object>> types) {
        // Each station gets the same province, city and district whatever its coordinates, and all
        // stations share one fixed contact name and number.
        Map<String, Object> addr = row("id", s.id(), "province", "湖北省", "city", "武汉市", "district", "武昌区",
                "village", village, "detail", detail, "address", "武汉市" + village + detail, "longitude", lng, "latitude", lat);
        return row("id", s.id(), "stationName", name, "addr", addr, "images", Arrays.asList(s.url() + "files/station.png"),
                "servTimeStart", "08:00-18:00", "types", new ArrayList<>(types), "concatUser", "站长", "concatMobile", "13800000000");
    }

    private static Map<String, Object> good(StandInServer s, String title, String image, double price, String descr) {
        return row("id", s.id(), "title", title, "mainImage", image, "price", price, "sales", 0, "descr", descr);
    }
}
