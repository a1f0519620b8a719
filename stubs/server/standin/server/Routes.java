/*
 * Every endpoint here reads and writes the tables, accounts, SMS codes and tokens held on the
 * StandInServer passed to register; no handler calls an outside service, and the only library used
 * is Apache POI for the Excel export.
 */
package standin.server;

import static standin.server.StandInServer.byDistance;
import static standin.server.StandInServer.page;
import static standin.server.StandInServer.row;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** STAND-IN backend endpoints: each answer is computed from the server's stored state. */
final class Routes {
    private Routes() {
    }

    /** A finished recycling order: GB5, or GB6 once commented. */
    private static final List<String> FINISHED = Arrays.asList("GB5", "GB6");
    /** The 收益数据 list's orders: finished recycling orders and station orders (SGB1). */
    private static final List<String> EARNED = Arrays.asList("GB5", "GB6", "SGB1");

    static void register(StandInServer s) {
        accounts(s);
        home(s);
        staff(s);
        cash(s);
        GbgRoutes.register(s);
        EduRoutes.register(s);
        StaffRoutes.register(s);
        MallRoutes.register(s);
        SvLifeRoutes.register(s);
    }

    /** SMS codes, registration, tokens and the account itself. */
    private static void accounts(StandInServer s) {
        s.route("upms/smsCode/", r -> {
            String mobile = r.path.substring("upms/smsCode/".length());
            if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail(1, "手机号格式不正确");
            // The code is only stored in smsCodes for checkCode to compare, and no message is sent
            // from here; a newer request for the same mobile replaces the older code.
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            s.smsCodes.put(mobile, code);
            return true;
        });
        s.route("gbg/clt/user/cn/reg", r -> {
            String mobile = r.get("mobile");
            checkCode(s, mobile, r.get("code"));
            if (s.accounts.containsKey(mobile)) throw new StandInServer.Fail(1, "该手机号已注册");
            int roles = (int) r.num("userType", 0);
            if (roles <= 0) throw new StandInServer.Fail(1, "请选择用户类型");
            s.createAccount(mobile, r.get("password"), roles);
            String nickname = r.get("nickname");
            if (nickname != null && !nickname.isEmpty()) user(s, mobile).put("nickname", nickname);
            return true;
        });
        s.route("auth/oauth/token", r -> {
            if ("refresh_token".equals(r.get("grant_type"))) {
                StandInServer.Session old = s.refreshTokens.remove(r.get("refresh_token"));
                if (old == null) throw new StandInServer.HttpFail(401, "Invalid refresh token");
                s.tokens.remove(old.access);
                return new StandInServer.Raw(s.tokenReply(s.issue(old.mobile)));
            }
            if (!"password".equals(r.get("grant_type"))) throw new StandInServer.HttpFail(400, "Unsupported grant type");
            Map<String, Object> acct = s.accounts.get(r.get("username"));
            if (acct == null || !acct.get("password").equals(r.get("password"))) {
                throw new StandInServer.HttpFail(400, "Bad credentials");
            }
            return new StandInServer.Raw(s.tokenReply(s.issue(r.get("username"))));
        });
        s.route("auth/mobile/token", r -> {
            checkCode(s, r.get("mobile"), r.get("code"));
            if (!s.accounts.containsKey(r.get("mobile"))) throw new StandInServer.HttpFail(400, "Bad credentials");
            return new StandInServer.Raw(s.tokenReply(s.issue(r.get("mobile"))));
        });
        s.route("gbg/clt/user/cn/forgetPass", r -> {
            checkCode(s, r.get("mobile"), r.get("code"));
            Map<String, Object> acct = s.accounts.get(r.get("mobile"));
            if (acct == null) throw new StandInServer.Fail(1, "该手机号未注册");
            acct.put("password", r.get("newPass"));
            return true;
        });
        s.route("gbg/clt/user/ca/updPass", r -> {
            Map<String, Object> acct = s.account(r);
            if (!acct.get("password").equals(r.get("password"))) throw new StandInServer.Fail(1, "原密码错误");
            acct.put("password", r.get("newPass"));
            return true;
        });
        s.route("gbg/clt/user/ca/acctInfo", r -> accountInfo(s, r));
        s.route("gbg/clt/user/ca/userInfo", r -> r.user);
        s.route("gbg/clt/user/ca/updUserInfo", r -> {
            for (String k : Arrays.asList("nickname", "avatar")) {
                if (r.get(k) != null) r.user.put(k, r.get(k));
            }
            return r.user;
        });
        s.route("gbg/clt/user/ca/addSvPermission", r -> {
            // The permission bit 4 is granted to any caller straight away; no condition is checked
            // and no review step follows.
            r.user.put("gbgUserType", ((Number) r.user.get("gbgUserType")).intValue() | 4);
            return true;
        });
    }

    /** What the user-side tabs read when they first show. */
    private static void home(StandInServer s) {
        s.route("gbg/clt/banner/cn/getBanners", r -> s.table("banners"));
        s.route("gbg/clt/lifeSvType/cn/svs", r -> s.table("lifeSvs"));
        s.route("gbg/clt/lifeSvType/cn/svDetails", r -> find(s.table("lifeSvs"), r.get("svId")));
        s.route("gbg/clt/pkgStation/cn/pkgStations", r ->
                page(byDistance(s.table("stations"), r, Routes::addrLngLat), r.num("page", 1), r.num("limit", 20)));
        s.route("gbg/clt/pkgStation/cn/pkgStationDetails", r -> {
            Map<String, Object> st = find(s.table("stations"), r.get("pkgStationId"));
            return byDistance(List.of(st), r, Routes::addrLngLat).get(0);
        });
        s.route("gbg/clt/bag/cn/bagPoints", r ->
                page(byDistance(s.table("bagPoints"), r, Routes::lngLat), r.num("page", 1), r.num("limit", 20)));
        // A bag point within 3 km means bags can be picked up nearby.
        s.route("gbg/clt/bag/cn/hasBagPoints", r -> {
            List<Map<String, Object>> near = byDistance(s.table("bagPoints"), r, Routes::lngLat);
            return !near.isEmpty() && (double) near.get(0).get("distance") <= 3;
        });
        s.route("gbg/clt/goods/cn/goodsPage", r -> page(s.table("goods"), r.num("page", 1), r.num("limit", 20)));
        s.route("gbg/clt/goods/cn/goodsDetail", r -> find(s.table("goods"), r.get("goodsId")));
        s.route("gbg/clt/gbgOrder/ca/gbgOrderStatistics", r -> {
            double kg = 0;
            for (Map<String, Object> o : s.table("orders")) {
                if (mine(o, r) && FINISHED.contains(o.get("orderStatus"))) kg += ((Number) o.getOrDefault("weight", 0)).doubleValue();
            }
            // Savings per kg of recycled goods, as the mine tab shows them.
            return row("totalWeight", fmt(kg), "emissionWeight", fmt(kg * 2.5), "treeWeight", fmt(kg * 0.02),
                    "cWeight", fmt(kg * 0.0027), "oilWeight", fmt(kg * 0.0012), "landWeight", fmt(kg * 0.0004));
        });
        s.route("gbg/clt/order/ca/myOrdersByUser", r -> page(orders(s, r, true), r.num("page", 1), r.num("limit", 20)));
        // The export of that list: the caller's orders created in [startTime, endTime], one Excel row each.
        s.route("gbg/clt/gbgOrder/ca/gbgOrderDownUrl", r -> {
            HSSFWorkbook book = new HSSFWorkbook();
            HSSFSheet sheet = book.createSheet("收益数据");
            String[] titles = {"时间", "名称", "重量(kg)", "金额(元)"};
            HSSFRow head = sheet.createRow(0);
            for (int i = 0; i < titles.length; i++) head.createCell(i).setCellValue(titles[i]);
            SimpleDateFormat time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            for (Map<String, Object> o : s.table("orders")) {
                long t = ((Number) o.getOrDefault("gmtCreate", 0L)).longValue();
                // The caller's own orders, and for a packer the station orders they settled.
                boolean listed = mine(o, r) || r.user.get("id").equals(o.get("gbPkgerId"));
                if (!listed || !EARNED.contains(o.get("orderStatus")) || t < r.num("startTime", 0) || t > r.num("endTime", Long.MAX_VALUE)) continue;
                HSSFRow line = sheet.createRow(sheet.getLastRowNum() + 1);
                line.createCell(0).setCellValue(time.format(new Date(t)));
                line.createCell(1).setCellValue(String.valueOf(o.get("subject")));
                line.createCell(2).setCellValue(((Number) o.get("weight")).doubleValue());
                line.createCell(3).setCellValue(((Number) o.get("totalAmount")).doubleValue());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            book.write(out);
            // The reply is the raw bytes of the .xls workbook itself, not a link to a stored file.
            return out.toByteArray();
        });
    }

    /** What the server, packer and patroller tabs read when they first show. */
    private static void staff(StandInServer s) {
        s.route("gbg/clt/svUser/ca/svAcctInfo", r -> {
            Map<String, Object> acct = s.account(r);
            Map<String, Object> info = accountInfo(s, r);
            // Only credit comes from the account. creditMax, both level names and nextLvExp are
            // the same constants for every caller, and the seeded svLevels table is not consulted.
            info.put("svUser", row("credit", acct.getOrDefault("credit", 0.0), "creditMax", 100.0));
            info.put("curLvName", "普通跑腿员");
            info.put("nextLvName", "银牌跑腿员");
            info.put("nextLvExp", 100);
            return info;
        });
        s.route("gbg/clt/svUser/ca/certification", r -> {
            for (String k : Arrays.asList("realname", "idno", "idImg1", "idImg2")) {
                if (r.get(k) == null || r.get(k).isEmpty()) throw new StandInServer.Fail(1, "认证资料不完整");
            }
            Map<String, Object> acct = s.account(r);
            // The account is marked certified at once. The only check is that the four fields are
            // non-empty, the two image values are not kept, and no review follows.
            acct.put("authed", 1);
            acct.put("authedName", r.get("realname"));
            acct.put("authedIdno", r.get("idno"));
            return true;
        });
        // svStatus=0 toggles taking orders; only a certified server may take them.
        s.route("gbg/clt/svUser/ca/changeSvStatus", r -> {
            Map<String, Object> acct = s.account(r);
            if (!Integer.valueOf(1).equals(acct.get("authed"))) throw new StandInServer.Fail(990029, "请先完成实名认证");
            boolean on = r.num("svStatus", 0) == 0 ? !(boolean) acct.get("svStatus") : r.num("svStatus", 0) == 1;
            acct.put("svStatus", on);
            return on;
        });
        s.route("gbg/clt/svUser/ca/heart", r -> System.currentTimeMillis());
        s.route("gbg/clt/svVillage/cn/svVillages", r -> {
            List<Long> mine = r.user == null ? List.of() : (List<Long>) s.accounts.get((String) r.user.get("mobile")).get("villages");
            List<Map<String, Object>> rows = byDistance(s.table("villages"), r, Routes::lngLat);
            for (Map<String, Object> v : rows) v.put("bind", mine.contains(((Number) v.get("id")).longValue()) ? 1 : 0);
            return page(rows, r.num("page", 1), r.num("limit", 20));
        });
        s.route("gbg/clt/svVillage/ca/mySvVillage", r -> {
            List<Long> mine = (List<Long>) s.account(r).get("villages");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : s.table("villages")) {
                if (mine.contains(((Number) v.get("id")).longValue())) {
                    Map<String, Object> copy = new java.util.LinkedHashMap<>(v);
                    copy.put("bind", 1);
                    out.add(copy);
                }
            }
            return out;
        });
        s.route("gbg/clt/svVillage/ca/addSvVillage", r -> {
            long id = Long.parseLong(find(s.table("villages"), r.get("villageId")).get("id").toString());
            List<Long> mine = (List<Long>) s.account(r).get("villages");
            if (!mine.contains(id)) mine.add(id);
            return true;
        });
        s.route("gbg/clt/svVillage/ca/delSvVillage", r -> ((List<Long>) s.account(r).get("villages")).remove(Long.valueOf(r.get("villageId"))));
        s.route("gbg/clt/order/ca/statisticInfoBySvr", r -> {
            int n = 0;
            double kg = 0;
            long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Map<String, Object> o : s.table("orders")) {
                if (r.user.get("id").equals(o.get("gbServerId")) && FINISHED.contains(o.get("orderStatus"))
                        && ((Number) o.getOrDefault("gmtEnd", 0L)).longValue() >= dayStart) {
                    n++;
                    kg += ((Number) o.getOrDefault("weight", 0)).doubleValue();
                }
            }
            return row("succNum", n, "totalWeight", kg);
        });
        // The pool: unassigned orders of the type that wait for a taker (not unpaid, closed or
        // ended), within the server's distance (0 = any).
        s.route("gbg/clt/order/ca/orderPoolBySvr", r -> {
            List<Map<String, Object>> pool = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders")) {
                if (o.get("gbServerId") == null && o.get("gmtEnd") == null && r.num("orderType", 0) == ((Number) o.get("orderType")).longValue()
                        && !Arrays.asList("SV1", "SV4").contains(o.get("orderStatus"))) pool.add(o);
            }
            List<Map<String, Object>> near = byDistance(pool, r, Routes::orderLngLat);
            long dis = r.num("distance", 0);
            if (dis > 0) near.removeIf(o -> (double) o.get("distance") > dis);
            return page(near, r.num("page", 1), r.num("limit", 20));
        });
        s.route("gbg/clt/order/ca/myOrdersBySvr", r -> page(orders(s, r, false), r.num("page", 1), r.num("limit", 20)));
        s.route("gbg/clt/pkgStationMng/ca/myOrderStatistics", r -> {
            double kg = 0, commission = 0;
            for (Map<String, Object> o : s.table("orders")) {
                long t = ((Number) o.getOrDefault("gmtCreate", 0L)).longValue();
                if (r.user.get("id").equals(o.get("gbPkgerId")) && t >= r.num("startTime", 0) && t <= r.num("endTime", Long.MAX_VALUE)) {
                    kg += ((Number) o.getOrDefault("weight", 0)).doubleValue();
                    commission += ((Number) o.getOrDefault("totalAmount", 0)).doubleValue();
                }
            }
            return row("weight", kg, "commission", commission);
        });
    }

    /** Withdrawal channels, withdrawals out of the balance, and the balance records. */
    private static void cash(StandInServer s) {
        String base = "upms/clt/account/ca/";
        s.route(base + "drawChannelList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> ch : s.table("channels")) {
                if (r.user.get("id").equals(ch.get("userId"))) out.add(ch);
            }
            return out;
        });
        s.route(base + "addDrawChannel", r -> {
            Map<String, Object> ch = row("id", String.valueOf(s.id()), "userId", r.user.get("id"));
            s.table("channels").add(fillChannel(ch, r));
            return true;
        });
        // chid names one of the caller's channels; its fields are replaced by the request's.
        s.route(base + "updDrawChannel", r -> {
            fillChannel(channel(s, r, r.get("chid")), r);
            return true;
        });
        // The amount leaves the balance for frozBlc until the transfer is made; the code is the
        // last SMS code sent to the account's mobile.
        s.route(base + "draw", r -> {
            Map<String, Object> ch = channel(s, r, r.get("channelId"));
            double amt;
            try {
                amt = StandInServer.cents(r.dbl("amt", 0));
            } catch (NumberFormatException e) {
                throw new StandInServer.Fail(1, "提现金额不正确");
            }
            Map<String, Object> acct = s.account(r);
            synchronized (acct) {
                double balance = ((Number) acct.get("balance")).doubleValue();
                if (amt <= 0) throw new StandInServer.Fail(1, "提现金额需大于0");
                if (amt > balance) throw new StandInServer.Fail(1, "可提现余额不足");
                checkCode(s, (String) r.user.get("mobile"), r.get("code"));
                // No transfer is started here; the amount only moves from balance to frozBlc, and
                // a record is written.
                acct.put("balance", StandInServer.cents(balance - amt));
                acct.put("frozBlc", StandInServer.cents(((Number) acct.get("frozBlc")).doubleValue() + amt));
            }
            String to = Integer.valueOf(1).equals(ch.get("channelType")) ? "支付宝 " + ch.get("aliPay") : ch.get("bankName") + " " + ch.get("cardNum");
            s.record(acct, "提现到" + to, amt, 2);
            return true;
        });
        s.route(base + "accountRecords", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> rec : s.table("accountRecords")) {
                if (r.user.get("id").equals(rec.get("userId"))) mine.add(rec);
            }
            return page(mine, r.num("page", 1), r.num("limit", 20));
        });
    }

    /** Type 1 (Alipay) needs the account and the owner's name; type 2 (bank card) the card, owner and bank. */
    private static Map<String, Object> fillChannel(Map<String, Object> ch, StandInServer.Req r) {
        int type = (int) r.num("channelType", 0);
        List<String> keys = type == 1 ? List.of("aliPay", "cardOwner") : type == 2 ? List.of("cardNum", "cardOwner", "bankName") : null;
        if (keys == null) throw new StandInServer.Fail(1, "提现渠道类型不正确");
        for (String k : keys) {
            if (r.get(k) == null || r.get(k).trim().isEmpty()) throw new StandInServer.Fail(1, "提现渠道资料不完整");
        }
        ch.put("channelType", type);
        for (String k : Arrays.asList("aliPay", "cardOwner", "bankName", "cardNum", "cardMobile")) ch.put(k, r.get(k));
        return ch;
    }

    /** One of the caller's channels. */
    private static Map<String, Object> channel(StandInServer s, StandInServer.Req r, String id) {
        Map<String, Object> ch = find(s.table("channels"), id);
        if (!r.user.get("id").equals(ch.get("userId"))) throw new StandInServer.Fail(1, "记录不存在");
        return ch;
    }

    /** The caller's orders (as user, or as the server who took them), filtered by type and status lists. */
    private static List<Map<String, Object>> orders(StandInServer s, StandInServer.Req r, boolean asUser) {
        List<String> statuses = list(r.get("orderStatus"));
        List<String> types = list(r.get("orderType"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.table("orders")) {
            boolean own = asUser ? mine(o, r) : r.user.get("id").equals(o.get("gbServerId"));
            if (own && (statuses.isEmpty() || statuses.contains(String.valueOf(o.get("orderStatus"))))
                    && (types.isEmpty() || types.contains("0") || types.contains(String.valueOf(o.get("orderType"))))) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<String> list(String csv) {
        return csv == null || csv.isEmpty() ? List.of() : Arrays.asList(csv.split(","));
    }

    private static boolean mine(Map<String, Object> order, StandInServer.Req r) {
        return r.user.get("id").equals(order.get("userId"));
    }

    static Map<String, Object> accountInfo(StandInServer s, StandInServer.Req r) {
        Map<String, Object> acct = s.account(r);
        int integral = ((Number) acct.get("integral")).intValue();
        return row("id", r.user.get("id"), "userId", r.user.get("id"), "balance", acct.get("balance"), "frozBlc", acct.get("frozBlc"),
                "integral", integral, "nextLvIntegral", (integral / 1000 + 1) * 1000, "authed", acct.get("authed"),
                "authedName", acct.get("authedName"), "authedIdno", acct.get("authedIdno"), "status", 1, "user", r.user,
                "createTime", acct.get("createTime"));
    }

    static Map<String, Object> user(StandInServer s, String mobile) {
        return (Map<String, Object>) s.accounts.get(mobile).get("user");
    }

    static void checkCode(StandInServer s, String mobile, String code) {
        if (code == null || !code.equals(s.smsCodes.get(mobile))) throw new StandInServer.Fail(1, "验证码错误");
        s.smsCodes.remove(mobile);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> m : rows) {
            if (String.valueOf(m.get("id")).equals(id)) return m;
        }
        throw new StandInServer.Fail(1, "记录不存在");
    }

    private static double[] lngLat(Map<String, Object> m) {
        return new double[]{((Number) m.get("longitude")).doubleValue(), ((Number) m.get("latitude")).doubleValue()};
    }

    private static double[] addrLngLat(Map<String, Object> m) {
        return lngLat((Map<String, Object>) m.get("addr"));
    }

    private static double[] orderLngLat(Map<String, Object> m) {
        Object addr = m.get("addr");
        return addr == null ? new double[]{0, 0} : lngLat((Map<String, Object>) addr);
    }

    private static String fmt(double v) {
        return String.format("%.2f", v);
    }
}
