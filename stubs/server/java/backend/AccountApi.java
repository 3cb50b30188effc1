// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Order;
import backend.Model.Shop;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** App info, login, SMS codes, register, password reset, the shop's home figures. */
final class AccountApi {
    private AccountApi() {
    }

    static void routes(Map<String, BackendServer.Handler> r) {
        r.put("biz/app/info", AccountApi::appInfo);
        r.put("biz/app/bizprotocol", req -> Req.obj("url", req.base + "protocol"));
        r.put("biz/account/login", AccountApi::login);
        r.put("magic/sendsms", AccountApi::sendSms);
        r.put("biz/register/setmobile", AccountApi::register);
        r.put("biz/account/forgot", AccountApi::forgot);
        r.put("biz/waimai/info/index", AccountApi::index);
    }

    static JsonObject appInfo(Req r) {
        return Req.obj("siteurl", r.base, "wmbizurl", r.base + "identify", "attachurl", r.base + "attach/");
    }

    static JsonObject login(Req r) {
        String mobile = r.s("mobile"), passwd = r.s("passwd");
        if (mobile.isEmpty() || passwd.isEmpty()) throw Req.fail("请输入手机号和密码");
        Shop s = r.store.shops.get(mobile);
        if (s == null || !s.passwd.equals(passwd)) throw Req.fail("手机号或密码错误");
        s.register_id = r.s("register_id");
        r.message = "登录成功";
        return Req.obj("token", r.store.newToken(s), "shop_id", s.shop_id, "mobile", s.mobile,
                "shop_title", s.shop_title, "is_verify", s.is_verify);
    }

    static JsonObject sendSms(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
        String code = r.store.digits(6);
        r.store.smsCodes.put(mobile, code);
        // The code is printed to standard output instead of going out by SMS as it does from the
        // real backend. BackendServer.smsCode reads it back.
        System.out.println("SMS code for " + mobile + ": " + code);
        r.message = "验证码已发送";
        return null;
    }

    /** Checks the SMS code last sent to a mobile (the caller uses it up on success). */
    private static void checkCode(Req r, String mobile) {
        String sms = r.s("sms");
        if (sms.isEmpty() || !sms.equals(r.store.smsCodes.get(mobile))) throw Req.fail("验证码错误");
    }

    private static String password(Req r) {
        String passwd = r.s("passwd");
        if (passwd.length() < 6) throw Req.fail("密码至少6位");
        return passwd;
    }

    static JsonObject register(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
        if (r.store.shops.containsKey(mobile)) throw Req.fail("该手机号已注册");
        checkCode(r, mobile);
        Shop s = r.store.newShop(mobile, password(r), "商户" + mobile.substring(7));
        r.store.smsCodes.remove(mobile);
        Seed.defaultCates(r.store, s);
        r.message = "注册成功";
        return Req.obj("token", r.store.newToken(s), "shop_id", s.shop_id, "mobile", s.mobile,
                "shop_title", s.shop_title, "is_verify", s.is_verify);
    }

    static JsonObject forgot(Req r) {
        String mobile = r.s("mobile");
        Shop s = r.store.shops.get(mobile);
        if (s == null) throw Req.fail("该手机号未注册");
        checkCode(r, mobile);
        s.passwd = password(r);
        r.store.smsCodes.remove(mobile);
        r.message = "密码已重置，请重新登录";
        return null;
    }

    static JsonObject index(Req r) {
        Shop s = r.shop;
        LocalDate today = LocalDate.now();
        int todayOrders = 0, complete = 0, cancel = 0;
        double todayAmount = 0;
        for (Order o : s.orders) {
            LocalDate day = Instant.ofEpochSecond(Long.parseLong(o.dateline)).atZone(ZoneId.systemDefault()).toLocalDate();
            if (!day.equals(today)) continue;
            todayOrders++;
            if (o.status() == -1 || o.refund() == 2) cancel++;
            else todayAmount += Store.num(o.amount);
            if (o.status() == 8) complete++;
        }
        return Req.obj("is_verify", s.is_verify, "shop_title", s.shop_title, "mobile", s.mobile,
                "today_order", String.valueOf(todayOrders), "today_amount", Store.money(todayAmount),
                "complete_count", String.valueOf(complete), "cancel_count", String.valueOf(cancel),
                "yy_status", "1", "tsumsg_count", "0", "sysmsg_count", "0", "pijmsg_count", "0",
                "odrmsg_count", String.valueOf(s.orders.stream().filter(o -> o.status() == 0 && o.refund() == 0).count()));
    }
}
