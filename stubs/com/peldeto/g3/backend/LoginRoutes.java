/*
 * Replacement for the app's login API, part of BackendServer. Accounts and companies are loaded from logins.json
 * for each server and kept in memory. Replies use the envelope of BackendServer.ok; a refused call answers
 * {"data":null,"error":true,"message":[reason]}. SMS codes are not sent anywhere: the send call answers with the
 * code (the stand-in for the SMS arriving), keeps it 5 minutes (a resend within that time gives the same code),
 * and a login uses it up.
 *   POST login/phone/check  phone                  -> {registered, password (has one), type}
 *   POST login/code/send    phone                  -> {code}
 *   POST login/password     phone, password        -> login result
 *   POST login/code         phone, code            -> login result (an unknown phone becomes a new consumer)
 *   POST user/sms           account, nom           -> {code}           (operations login, nom = company code)
 *   POST user/login         account, password, domain, mode, nom, code
 *        -> {super_admin:true} (super admin, mode 0: ask), {companies:[..]} (none, or several and no domain),
 *           or the login result; mode 1 logs a super admin in with manager mode 1; nom+code: operations login
 *           into the company with that code.
 * Login result: {type, token, companies:[the company], auth: AuthInfoVO (business), wifi (the shop's fence)}.
 */
package com.peldeto.g3.backend;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class LoginRoutes {
    static final long CODE_TTL = 5 * 60 * 1000;

    static class Shop { String name, wifi; JsonElement rang_set; }
    static class Company { int id; String name, domain, code; Map<String, Shop> shops; }
    static class Member { String domain, shop_id; }
    static class User {
        String id, phone, password, type, name, sex, role, job_id;
        boolean super_admin;
        List<Member> members;
        JsonElement authorizes, titles;
    }
    static class Data { List<Company> companies; List<User> users; }
    static class Code { String code; long time; }

    final Data d = BackendServer.load("logins.json", Data.class);
    final Map<String, Code> codes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    static void register(BackendServer s) {
        LoginRoutes l = new LoginRoutes();
        s.on("POST", "login/phone/check", r -> {
            String phone = r.param("phone");
            if (!isPhone(phone)) return fail("手机号格式不正确");
            User u = l.user(phone);
            return BackendServer.ok(map("registered", u != null, "password", u != null && !empty(u.password),
                    "type", u == null ? "consumer" : u.type));
        });
        s.on("POST", "login/code/send", r -> {
            String phone = r.param("phone");
            return isPhone(phone) ? BackendServer.ok(map("code", l.issue(phone))) : fail("手机号格式不正确");
        });
        s.on("POST", "login/password", r -> {
            User u = l.user(r.param("phone"));
            if (u == null) return fail("账号不存在");
            if (empty(u.password)) return fail("该账号未设置密码，请使用验证码登录");
            if (!u.password.equals(r.param("password"))) return fail("密码错误");
            return l.login(u, null, 0);
        });
        s.on("POST", "login/code", r -> {
            String phone = r.param("phone");
            String error = l.useCode(phone, r.param("code"));
            if (error != null) return fail(error);
            User u = l.user(phone);
            if (u == null) {
                u = new User();
                u.id = "c" + (l.d.users.size() + 100);
                u.phone = phone;
                u.type = "consumer";
                u.name = "用户" + phone.substring(7);
                l.d.users.add(u);
            }
            return l.login(u, null, 0);
        });
        s.on("POST", "user/sms", r -> {
            User u = l.user(r.param("account"));
            if (u == null) return fail("账号不存在");
            if (l.companyByCode(r.param("nom")) == null) return fail("企业编号不存在");
            return BackendServer.ok(map("code", l.issue(u.phone)));
        });
        s.on("POST", "user/login", r -> {
            User u = l.user(r.param("account"));
            if (u == null) return fail("账号不存在");
            if (empty(u.password) || !u.password.equals(r.param("password"))) return fail("密码错误");
            if (!"business".equals(u.type)) return fail("该账号不是企业账号");
            int mode = empty(r.param("mode")) ? 0 : Integer.parseInt(r.param("mode"));
            String nom = r.param("nom"), domain = r.param("domain");
            if (!empty(nom)) {
                Company c = l.companyByCode(nom);
                if (c == null) return fail("企业编号不存在");
                String error = l.useCode(u.phone, r.param("code"));
                if (error != null) return fail(error);
                Member m = new Member();
                m.domain = c.domain;
                m.shop_id = c.shops.keySet().iterator().next();
                return l.login(u, m, mode);
            }
            if (u.super_admin && mode == 0) return BackendServer.ok(map("super_admin", true));
            List<Member> members = new ArrayList<>();
            for (Member m : u.members) {
                if (empty(domain) || m.domain.equals(domain)) members.add(m);
            }
            if (!empty(domain) && members.isEmpty()) return fail("不属于该企业");
            if (members.size() != 1) {
                List<Object> list = new ArrayList<>();
                for (Member m : members) list.add(l.companyOf(l.company(m.domain)));
                return BackendServer.ok(map("companies", list));
            }
            return l.login(u, members.get(0), mode);
        });
    }

    User user(String phoneOrId) {
        for (User u : d.users) {
            if (u.phone.equals(phoneOrId) || u.id.equals(phoneOrId)) return u;
        }
        return null;
    }

    Company company(String domain) {
        for (Company c : d.companies) {
            if (c.domain.equals(domain)) return c;
        }
        return null;
    }

    Company companyByCode(String code) {
        for (Company c : d.companies) {
            if (c.code.equals(code)) return c;
        }
        return null;
    }

    /** The pending code of the phone, or a new one. */
    String issue(String phone) {
        Code c = codes.get(phone);
        if (c == null || System.currentTimeMillis() - c.time > CODE_TTL) {
            c = new Code();
            c.code = String.format("%06d", random.nextInt(1000000));
            c.time = System.currentTimeMillis();
            codes.put(phone, c);
        }
        return c.code;
    }

    /** Checks and uses up the phone's code; the reason when refused. */
    String useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() - c.time > CODE_TTL) {
            codes.remove(phone);
            return "验证码已过期";
        }
        if (!c.code.equals(code)) return "验证码错误";
        codes.remove(phone);
        return null;
    }

    Map<String, Object> companyOf(Company c) {
        return map("id", c.id, "name", c.name, "domain", c.domain);
    }

    /** A business account logs into its membership's company and shop (none: refused); a consumer just gets a token. */
    Object login(User u, Member m, int mode) {
        String token = UUID.randomUUID().toString();
        Map<String, Object> data = map("type", u.type, "token", token);
        if ("business".equals(u.type)) {
            if (m == null && !u.members.isEmpty()) m = u.members.get(0);
            if (m == null) return fail("当前无企业");
            Company c = company(m.domain);
            Shop shop = c.shops.get(m.shop_id);
            data.put("companies", Collections.singletonList(companyOf(c)));
            data.put("wifi", shop.wifi);
            data.put("auth", map("user", map("id", u.id, "user_name", u.name, "user_avatar", "", "user_sex", u.sex,
                    "mobile", u.phone, "roleName", u.role, "job_id", u.job_id), "configs", new HashMap<>(),
                    "company_code", c.code, "company_name", c.name, "shop_id", m.shop_id, "shop_name", shop.name,
                    "manager_mode", u.super_admin && mode == 1 ? 1 : 0, "authorizes", u.authorizes, "titles", u.titles,
                    "rang_set", shop.rang_set));
        }
        return BackendServer.ok(data);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static Object fail(String message) {
        Map<String, Object> m = map("data", null, "error", true);
        m.put("message", Collections.singletonList(message));
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
