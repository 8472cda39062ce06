/*
 * Replacement for the app's business API (the UrlType calls of the business screens), part of BackendServer.
 * State is held in memory, loaded from business.json for each server. The caller is the X-User-Id header
 * (sent by NetManager when logged in; none gives 401 "Unauthorized"), its shop X-Shop-Id (else the employee's).
 * Every reply is the envelope of BackendServer.ok. Days in the data are offsets from today (0 today, -1 yesterday).
 */
package com.peldeto.g3.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class BusinessRoutes {
    static final int PAGE = 10;

    static class Employee { String id, shop_id, name, avatar; }
    static class Msg { String id, user_id, title, content, status, push_type, data_id, create_time; JsonObject params; }
    static class Sale { String user_id, shop_id; int day; double money; }
    static class Sell { String shop_id, goods_id, goods_name, style_number; double price, weight; int day; }
    static class Data {
        List<Employee> employees;
        Map<String, Integer> carts;
        List<Msg> messages;
        List<Sale> sales;
        Map<String, List<String>> caches;
        Object ds_mv;
        double[] price_intervals, weight_intervals;
        List<Sell> sells;
        Map<String, Integer> stocks;
        List<Map<String, Object>> restock_records, allocation_bills, other_allot_bills;
        Map<String, String> exh_books;
    }

    final Data d = BackendServer.load("business.json", Data.class);
    final Set<String> tokens = new HashSet<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();

    static void register(BackendServer s) {
        BusinessRoutes b = new BusinessRoutes();
        s.on("POST", "seller/cart/count", r -> b.auth(r, u -> map("count", b.d.carts.getOrDefault(u, 0))));
        s.on("POST", "push/hasmsg", r -> b.auth(r, u -> {
            long n = b.d.messages.stream().filter(m -> u.equals(m.user_id) && "0".equals(m.status)).count();
            return map("state", n > 0, "data", n);
        }));
        s.on("POST", "push/list", r -> b.auth(r, u -> b.list(u, r)));
        s.on("POST", "push/checked", r -> b.auth(r, u -> b.message(u, r.tail(), true)));
        s.on("POST", "push/delete", r -> b.auth(r, u -> b.message(u, r.tail(), false)));
        s.on("POST", "user/upload/token", r -> b.auth(r, u -> {
            String t = UUID.randomUUID().toString();
            b.tokens.add(t);
            return map("token", t);
        }));
        s.on("POST", "user/upload/log", r -> b.auth(r, u -> {
            if (!b.tokens.remove(String.valueOf(r.param("token")))) return BackendServer.reply(403, map("message", "token无效"));
            if (r.file("files0") == null) return BackendServer.reply(400, map("message", "没有文件"));
            for (int i = 0; r.file("files" + i) != null; i++) {
                b.logs.add(map("user_id", u, "name", r.fileName("files" + i), "content", new String(r.file("files" + i), "UTF-8")));
            }
            return map("state", true, "count", b.logs.size());
        }));
        s.on("POST", "system/cache/clean", r -> b.auth(r, u -> {
            List<String> c = b.d.caches.remove(b.shop(r, u));
            return c == null || c.isEmpty() ? map("state", false, "msg", "没有需要校正的数据")
                    : map("state", true, "msg", "已校正" + c.size() + "项数据");
        }));
        s.on("POST", "seller/rank/today", r -> b.auth(r, u -> b.rank(u, b.shop(r, u))));
        s.on("POST", "base/dsmv", r -> b.auth(r, u -> b.d.ds_mv));
        s.on("POST", "user/avatar", r -> b.auth(r, u -> {
            if (r.file("avatar") == null) return map("state", false, "msg", "没有头像文件");
            String key = "avatar/" + u + "_" + b.files.size() + ".png";
            b.files.put(key, r.file("avatar"));
            b.employee(u).avatar = key;
            return map("state", true, "msg", "", "data", key);
        }));
        s.on("GET", "file/download", r -> b.files.containsKey(r.param("key")) ? b.files.get(r.param("key"))
                : BackendServer.reply(404, map("message", "文件不存在")));
        s.on("POST", "v2/seller/restock/detail", r -> b.auth(r, u -> b.restockDetail(r)));
        s.on("POST", "v2/seller/restock/saverecord", r -> b.auth(r, u -> {
            int amount;
            try {
                amount = Integer.parseInt(String.valueOf(r.param("amount")).trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) return map("state", false, "msg", "补货数量必须大于0");
            Map<String, Object> rec = new LinkedHashMap<>(r.params());
            rec.put("amount", amount);
            rec.put("user_id", u);
            rec.put("id", b.d.restock_records.size() + 1);
            b.d.restock_records.add(rec);
            return map("state", true, "msg", "", "data", rec.get("id"));
        }));
        s.on("POST", "allocation/bill/info", r -> b.auth(r, u -> {
            for (Map<String, Object> bill : b.d.allocation_bills) {
                if (r.tail().equals(bill.get("bill_id"))) return bill;
            }
            return BackendServer.reply(400, map("message", "调拨单不存在"));
        }));
        s.on("POST", "goods/others/allot/bill/list", r -> b.auth(r, u -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bill : b.d.other_allot_bills) {
                if (match(r.param("mode"), bill.get("mode")) && match(r.param("audit"), bill.get("audit"))
                        && (r.param("bill_id") == null || r.param("bill_id").equals(bill.get("bill_id")))) out.add(bill);
            }
            return page(out, r.param("page_start"));
        }));
        s.on("POST", "exh/order/isbook", r -> b.auth(r, u -> {
            String bill = b.d.exh_books.get(r.tail());
            return map("state", bill != null, "data", bill == null ? "" : bill);
        }));
    }

    interface UserRoute { Object handle(String user) throws Exception; }

    /** Runs the route for the calling user and wraps its result in the envelope; no user gives 401. */
    Object auth(BackendServer.Req r, UserRoute route) throws Exception {
        String u = r.header("X-User-Id");
        if (u == null || u.isEmpty()) return BackendServer.reply(401, map("message", "Unauthorized"));
        Object res = route.handle(u);
        return res instanceof BackendServer.Reply ? res : BackendServer.ok(res);
    }

    Employee employee(String u) {
        for (Employee e : d.employees) if (e.id.equals(u)) return e;
        Employee e = new Employee();
        e.id = u;
        d.employees.add(e);
        return e;
    }

    String shop(BackendServer.Req r, String u) {
        String s = r.header("X-Shop-Id");
        return s != null && !s.isEmpty() ? s : employee(u).shop_id;
    }

    /** Newest first; status -1 all, 0 unread, 1 read; pages of PAGE from start. */
    Object list(String u, BackendServer.Req r) {
        String status = r.param("status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = d.messages.size() - 1; i >= 0; i--) {
            Msg m = d.messages.get(i);
            if (!u.equals(m.user_id) || (status != null && !"-1".equals(status) && !status.equals(m.status))) continue;
            out.add(map("id", m.id, "title", m.title, "content", m.content, "status", m.status, "push_type", m.push_type,
                    "data_id", m.data_id, "create_time", m.create_time, "params", m.params == null ? null : m.params.toString()));
        }
        return page(out, r.param("start"));
    }

    /** Marks a message of the user read, or deletes it. */
    Object message(String u, String id, boolean read) {
        for (Msg m : d.messages) {
            if (m.id.equals(id) && u.equals(m.user_id)) {
                if (read) m.status = "1";
                else d.messages.remove(m);
                return map("state", true);
            }
        }
        return BackendServer.reply(400, map("message", "消息不存在"));
    }

    /** Today's sales of the shop's employees: the user's money, rank and the share of colleagues beaten. */
    Object rank(String u, String shop) {
        Map<String, Double> money = new HashMap<>();
        for (Employee e : d.employees) if (shop != null && shop.equals(e.shop_id)) money.put(e.id, 0d);
        money.put(u, 0d);
        for (Sale s : d.sales) {
            if (s.day == 0 && money.containsKey(s.user_id) && shop != null && shop.equals(s.shop_id)) money.merge(s.user_id, s.money, Double::sum);
        }
        double mine = money.get(u);
        int above = 0, below = 0;
        for (double m : money.values()) {
            if (m > mine) above++;
            else if (m < mine) below++;
        }
        int others = money.size() - 1;
        return map("state", true, "data", map("money", String.valueOf(mine), "rank", String.valueOf(above + 1),
                "victory", String.valueOf(others == 0 ? 100 : Math.round(below * 100.0 / others))));
    }

    /**
     * Sales of the goods name in the shop over the time ("day", "week", "month" = the last 1/7/30 days, or
     * "y-m-d,y-m-d" days), one row per style and price interval and one per style and weight interval.
     */
    Object restockDetail(BackendServer.Req r) {
        String shop = r.param("shopId"), name = r.param("goodsName"), time = String.valueOf(r.param("time"));
        LocalDate today = LocalDate.now();
        Set<LocalDate> days = new HashSet<>();
        int last = "day".equals(time) || "today".equals(time) ? 1 : "week".equals(time) ? 7 : "month".equals(time) ? 30 : 0;
        for (int i = 0; i < last; i++) days.add(today.minusDays(i));
        if (last == 0) {
            try {
                for (String t : time.split(",")) {
                    String[] p = t.trim().split("-");
                    days.add(LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
                }
            } catch (RuntimeException e) {
                return BackendServer.reply(400, map("message", "时间格式错误:" + time));
            }
        }
        Map<String, Map<String, Object>> pri = new LinkedHashMap<>(), wgt = new LinkedHashMap<>();
        Map<String, Integer> pOrder = new HashMap<>(), wOrder = new HashMap<>();
        for (Sell s : d.sells) {
            if (!s.shop_id.equals(shop) || (name != null && !s.goods_name.equals(name)) || !days.contains(today.plusDays(s.day))) continue;
            add(pri, pOrder, s, interval(d.price_intervals, s.price, ""));
            add(wgt, wOrder, s, interval(d.weight_intervals, s.weight, "g"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> pl = sorted(pri, pOrder, rows), wl = sorted(wgt, wOrder, rows);
        return map("data", rows.isEmpty() ? null : rows, "pri_interval", pl, "wgt_interval", wl);
    }

    void add(Map<String, Map<String, Object>> rows, Map<String, Integer> order, Sell s, Object[] iv) {
        order.put((String) iv[0], (Integer) iv[1]);
        Map<String, Object> row = rows.computeIfAbsent(iv[0] + "|" + s.style_number, k -> map("goods_id", s.goods_id,
                "goods_name", s.goods_name, "style_number", s.style_number, "interval", iv[0], "sell_count", 0,
                "sell_weight", 0d, "stock_count", d.stocks.getOrDefault(s.style_number, 0)));
        row.put("sell_count", (Integer) row.get("sell_count") + 1);
        row.put("sell_weight", Math.round(((Double) row.get("sell_weight") + s.weight) * 100) / 100.0);
    }

    /** Adds the rows by interval order, then style, and returns the intervals that have rows, in order. */
    static List<String> sorted(Map<String, Map<String, Object>> rows, Map<String, Integer> order, List<Map<String, Object>> out) {
        List<Map<String, Object>> l = new ArrayList<>(rows.values());
        l.sort(Comparator.comparing((Map<String, Object> m) -> order.get(m.get("interval"))).thenComparing(m -> (String) m.get("style_number")));
        out.addAll(l);
        List<String> ivs = new ArrayList<>();
        for (Map<String, Object> m : l) if (!ivs.contains(m.get("interval"))) ivs.add((String) m.get("interval"));
        return ivs;
    }

    /** The label and index of the interval holding v: bounds [0,1000,3000] give "0-1000", "1000-3000", "3000以上". */
    static Object[] interval(double[] bounds, double v, String unit) {
        int i = bounds.length - 1;
        while (i > 0 && v < bounds[i]) i--;
        String label = i == bounds.length - 1 ? num(bounds[i]) + unit + "以上" : num(bounds[i]) + "-" + num(bounds[i + 1]) + unit;
        return new Object[]{label, i};
    }

    static String num(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static boolean match(String filter, Object value) {
        return filter == null || "-1".equals(filter) || filter.equals(num(((Number) value).doubleValue()));
    }

    static <T> List<T> page(List<T> all, String start) {
        int from = Math.min(all.size(), Math.max(0, start == null ? 0 : Integer.parseInt(start)));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
