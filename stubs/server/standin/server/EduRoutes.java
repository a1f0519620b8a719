package standin.server;

import static standin.server.StandInServer.row;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the juhe garbage-classification API (voiceRubbish/*, raw JSON as juhe answers),
 * the backend's environmental-education categories, and Alibaba OSS storage (objects PUT through
 * the stand-in as the OSS client's proxy, served back by GET). Answers come from a small
 * classification table (item -> category) and the stored objects.
 */
final class EduRoutes {
    /** Education type (GarbageServices.getEduType) -> the category name the app maps back to it. */
    static final String[] CATEGORIES = {null, "可回收物", "有害垃圾", "湿垃圾", "干垃圾"};
    /** Item name, category type, and the colour a photo of it mostly shows (for imgDisti). */
    static final Object[][] ITEMS = {
            {"杂志", 1, 0xD8D0B8}, {"纸箱", 1, 0xB5835A}, {"塑料瓶", 1, 0x4FA3E0}, {"可乐瓶", 1, 0xC0202A},
            {"废书本", 1, 0xE8E4D8}, {"玻璃杯", 1, 0xDDEEF0}, {"旧书包", 1, 0x303A60},
            {"电池", 2, 0x202020}, {"充电电池", 2, 0x2E7D32}, {"过期药品", 2, 0xF0F0F0}, {"荧光灯管", 2, 0xFAFAE6},
            {"坚果壳", 3, 0x8B5A2B}, {"西瓜皮", 3, 0x3C8C3C}, {"小龙虾", 3, 0xD84020}, {"饼干", 3, 0xE0B060},
            {"餐巾纸", 4, 0xFFFFFF}, {"塑料袋", 4, 0xF0F0E0}, {"烟头", 4, 0xC8B090},
    };

    private EduRoutes() {
    }

    static void register(StandInServer s) {
        Map<String, Integer> searches = new ConcurrentHashMap<>();
        // Text search: type 1 finds names containing the query (or contained in it), 2 the exact name.
        s.route("voiceRubbish/search", r -> {
            String q = r.get("q") == null ? "" : r.get("q").trim();
            if (q.isEmpty()) return new StandInServer.Raw(juhe("请输入要查询的垃圾名称", new ArrayList<>()));
            searches.merge(q, 1, Integer::sum);
            List<Map<String, Object>> found = find(q, r.num("type", 1) == 2);
            return new StandInServer.Raw(juhe(found.isEmpty() ? "暂未收录“" + q + "”" : "查询成功", found));
        });
        // Speech: the recording's bytes read as the spoken text (silence reads as nothing).
        s.route("voiceRubbish/disti", r -> {
            byte[] audio = Base64.getMimeDecoder().decode(r.get("speech") == null ? "" : r.get("speech"));
            String text = new String(audio, StandardCharsets.UTF_8).replaceAll("[\\x00-\\x20\\ufffd]+", " ").trim();
            text = text.isEmpty() ? "" : text.split(" ")[0];
            List<Map<String, Object>> found = text.isEmpty() ? new ArrayList<>() : find(text, r.num("type", 1) == 2);
            return new StandInServer.Raw(juhe(text.isEmpty() ? "未识别到语音" : "查询成功", row("speechText", text, "list", found)));
        });
        // Photo: the item whose colour is nearest to the picture's average colour, when near enough.
        s.route("voiceRubbish/imgDisti", r -> {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(r.get("image"))));
            if (img == null) return new StandInServer.Raw(juhe("图片格式不正确", new ArrayList<>()));
            long red = 0, green = 0, blue = 0, n = (long) img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int p = img.getRGB(x, y);
                    red += p >> 16 & 0xff;
                    green += p >> 8 & 0xff;
                    blue += p & 0xff;
                }
            }
            String best = null;
            double bestDistance = 60;
            for (Object[] item : ITEMS) {
                int c = (int) item[2];
                double d = Math.sqrt(Math.pow((c >> 16 & 0xff) - red / n, 2) + Math.pow((c >> 8 & 0xff) - green / n, 2) + Math.pow((c & 0xff) - blue / n, 2));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = (String) item[0];
                }
            }
            List<Object> groups = new ArrayList<>();
            if (best != null) groups.add(row("keyword", best, "list", find(best, true)));
            return new StandInServer.Raw(juhe(best == null ? "未识别出物品" : "识别成功", groups));
        });
        // The most searched names first, then the rest of the table.
        s.route("voiceRubbish/hotSearch", r -> {
            List<String> names = new ArrayList<>(searches.keySet());
            names.sort((a, b) -> searches.get(b) - searches.get(a));
            for (Object[] item : ITEMS) {
                if (!names.contains(item[0])) names.add((String) item[0]);
            }
            return new StandInServer.Raw(juhe("查询成功", names.subList(0, Math.min(10, names.size()))));
        });
        s.route("gbg/clt/gbgEduType/cn/getType", r -> {
            int type = (int) r.num("type", 0);
            if (type < 1 || type >= CATEGORIES.length) throw new StandInServer.Fail(1, "没有这个分类");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object[] item : ITEMS) {
                if ((int) item[1] == type) items.add(row("name", item[0], "icon", s.url() + "files/" + item[0] + ".png"));
            }
            return row("id", String.valueOf(type), "typeName", CATEGORIES[type], "typeIcon", s.url() + "files/type" + type + ".png",
                    "guide", GUIDES[type], "desc", CATEGORIES[type] + "共收录" + items.size() + "种常见物品",
                    "mainImage", List.of(s.url() + "files/edu" + type + ".png"), "items", items);
        });
        storage(s);
    }

    private static final String[] GUIDES = {null, "轻投轻放，清洁干燥，避免污染", "投放时请注意轻放，易破损的请连带包装投放",
            "从产生时就与其他品种垃圾分开，投放前沥干水分", "尽量沥干水分，难以辨识类别的生活垃圾投入干垃圾容器内"};

    private static Map<String, Object> juhe(String reason, Object result) {
        return row("reason", reason, "result", result, "error_code", 0);
    }

    private static List<Map<String, Object>> find(String q, boolean exact) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] item : ITEMS) {
            String name = (String) item[0];
            if (exact ? name.equals(q) : name.contains(q) || q.contains(name)) {
                out.add(row("itemName", name, "itemCategory", CATEGORIES[(int) item[1]]));
            }
        }
        return out;
    }

    /**
     * The OSS bucket: the client's PUT (through the stand-in as its proxy) stores the body under
     * the object's path; a GET of that path serves it back.
     */
    private static void storage(StandInServer s) {
        Map<String, Object[]> objects = new ConcurrentHashMap<>();
        for (String dir : new String[]{"/image/", "/video/"}) {
            s.http.createContext(dir, ex -> {
                String path = ex.getRequestURI().getPath();
                byte[] body = ex.getRequestBody().readAllBytes();
                int status = 200;
                if ("PUT".equals(ex.getRequestMethod())) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth == null || !auth.startsWith("OSS ")) {
                        status = 403;
                    } else {
                        objects.put(path, new Object[]{body, ex.getRequestHeaders().getFirst("Content-Type")});
                        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                    }
                    body = new byte[0];
                } else if (objects.containsKey(path)) {
                    body = (byte[]) objects.get(path)[0];
                    ex.getResponseHeaders().set("Content-Type", String.valueOf(objects.get(path)[1]));
                } else {
                    status = 404;
                    body = new byte[0];
                }
                ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            });
        }
    }
}
