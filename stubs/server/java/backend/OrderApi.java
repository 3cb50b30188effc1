// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Comment;
import backend.Model.Order;
import backend.Model.OrderLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders: the tab lists, the detail, every step of the state model (the app's JudgeOrderStatus),
 * reminders, reviews and pickup codes.
 */
final class OrderApi {
    private OrderApi() {
    }

    static void routes(Map<String, BackendServer.Handler> r) {
        r.put("biz/waimai/app/config", req -> Req.obj("refuse", req.store.refuse));
        r.put("biz/v3/waimai/order/items", OrderApi::items);
        r.put("biz/v3/waimai/order/detail", req -> detail(order(req)));
        r.put("biz/v3/waimai/order/jiedan", OrderApi::jiedan);
        r.put("biz/waimai/order/order/cancel", OrderApi::cancel);
        r.put("biz/v3/waimai/order/pei", OrderApi::pei);
        r.put("biz/v3/waimai/order/qiang", OrderApi::qiang);
        r.put("biz/v3/waimai/order/delivered", OrderApi::delivered);
        r.put("biz/v3/waimai/order/refund", OrderApi::refund);
        r.put("biz/v3/waimai/order/refund_refused", OrderApi::refundRefused);
        r.put("biz/v3/waimai/order/cui_reply", OrderApi::cuiReply);
        r.put("biz/waimai/comment/reply", OrderApi::commentReply);
        r.put("biz/quan/get", OrderApi::quanGet);
        r.put("biz/quan/use", OrderApi::quanUse);
    }

    static Order order(Req r) {
        String id = r.s("order_id");
        for (Order o : r.shop.orders) {
            if (o.order_id.equals(id)) return o;
        }
        throw Req.fail("订单不存在");
    }

    /** Is the order in list tab `type` (1 new, 2 to deliver/delivering, 3 pickup, 4 reminded, 5 refunds, 6 all)? */
    static boolean inTab(Order o, int type) {
        int st = o.status();
        switch (type) {
            case 1: return st == 0 && o.refund() == 0;
            case 2: return st >= 1 && st <= 3 && o.pei() != 3 && o.refund() == 0;
            case 3: return o.pei() == 3 && st == 1;
            case 4: return o.cui() > 0 && st >= 1 && st <= 3;
            case 5: return o.refund() != 0;
            default: return true;
        }
    }

    static JsonObject items(Req r) {
        int type;
        try {
            type = Integer.parseInt(r.s("type").isEmpty() ? "6" : r.s("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1 || type > 6) throw Req.fail("订单类型错误");
        List<Order> hits = new ArrayList<>();
        for (Order o : r.shop.orders) {
            if (inTab(o, type)) hits.add(o);
        }
        hits.sort(Store.NEWEST);
        JsonArray items = new JsonArray();
        for (Order o : Store.page(hits, r.page())) {
            items.add(Req.obj("order_id", o.order_id, "order_status", o.order_status,
                    "order_status_label", Store.label(o), "refund_status", o.refund_status, "pei_type", o.pei_type,
                    "contact", o.contact, "mobile", o.mobile, "addr", o.addr, "amount", o.amount,
                    "dateline", o.dateline, "pei_time_label", o.pei_time_label, "cui_count", o.cui_count,
                    "reply_time", o.reply_time));
        }
        return Req.obj("items", items, "total_count", String.valueOf(hits.size()));
    }

    static JsonObject detail(Order o) {
        JsonObject d = BackendServer.GSON.toJsonTree(o).getAsJsonObject();
        d.addProperty("order_status_label", Store.label(o));
        return d;
    }

    static void log(Order o, String text) {
        o.logs.add(new OrderLog(text, Store.now()));
    }

    /** Fails unless the step applies to the order's current state. */
    static void check(boolean applies) {
        if (!applies) throw Req.fail("订单状态已变更");
    }

    /** No refund asked or done (a refused refund lets the order go on). */
    static boolean active(Order o) {
        return o.refund() == 0 || o.refund() == -1;
    }

    static JsonObject done(Req r, Order o, String message) {
        r.message = message;
        return detail(o);
    }

    static JsonObject jiedan(Req r) {
        Order o = order(r);
        check(o.status() == 0 && active(o));
        o.order_status = "1";
        log(o, "商家已接单");
        return done(r, o, "接单成功");
    }

    static JsonObject cancel(Req r) {
        Order o = order(r);
        String reason = r.need("reason", "请选择或填写取消原因");
        check(o.status() == 0 && active(o));
        o.order_status = "-1";
        log(o, "商家取消了订单：" + reason);
        return done(r, o, "订单已取消");
    }

    static JsonObject pei(Req r) {
        Order o = order(r);
        check(o.status() == 1 && o.pei() == 0 && active(o));
        o.order_status = "3";
        log(o, "商家已开始配送");
        return done(r, o, "已开始配送");
    }

    static JsonObject qiang(Req r) {
        Order o = order(r);
        check(o.status() == 1 && (o.pei() == 1 || o.pei() == 2) && active(o));
        o.order_status = "3";
        o.pei_type = "0";
        log(o, "商家接手配送，已开始配送");
        return done(r, o, "已改为商家配送");
    }

    static JsonObject delivered(Req r) {
        Order o = order(r);
        check(o.status() == 3 && active(o));
        o.order_status = "4";
        log(o, "订单已送达");
        return done(r, o, "订单已送达");
    }

    static JsonObject refund(Req r) {
        Order o = order(r);
        check(o.refund() == 1);
        o.refund_status = "2";
        String back = r.s("back");
        log(o, "商家同意退款" + (back.isEmpty() ? "" : "：" + back));
        return done(r, o, "退款成功");
    }

    static JsonObject refundRefused(Req r) {
        Order o = order(r);
        String reply = r.need("reply", "请填写拒绝原因");
        check(o.refund() == 1);
        o.refund_status = "-1";
        log(o, "商家拒绝退款：" + reply);
        return done(r, o, "已拒绝退款");
    }

    static JsonObject cuiReply(Req r) {
        Order o = order(r);
        String reply = r.need("reply", "请输入回复内容");
        check(o.cui() > 0 && o.reply_time.equals("0"));
        o.reply_time = Store.now();
        log(o, "商家回复催单：" + reply);
        return done(r, o, "回复成功");
    }

    static JsonObject commentReply(Req r) {
        String id = r.need("comment_id", "评价不存在");
        for (Order o : r.shop.orders) {
            Comment c = o.comment_info;
            if (c == null || !c.comment_id.equals(id)) continue;
            String reply = r.need("reply", "请输入回复内容");
            if (!c.reply.isEmpty()) throw Req.fail("该评价已回复");
            c.reply = reply;
            r.message = "回复成功";
            return Req.obj("comment_info", c, "order_id", o.order_id);
        }
        throw Req.fail("评价不存在");
    }

    /** The pickup order of a code, waiting for pickup (accepted); fails otherwise. */
    static Order pickup(Req r) {
        String code = r.need("code", "请输入核销码");
        for (Order o : r.shop.orders) {
            if (o.pei() != 3 || !o.code.equals(code)) continue;
            if (o.status() == 8) throw Req.fail("该核销码已使用");
            if (o.status() == 1 && active(o)) return o;
        }
        throw Req.fail("核销码无效");
    }

    static JsonObject quanGet(Req r) {
        Order o = pickup(r);
        return Req.obj("code", o.code, "order_id", o.order_id, "contact", o.contact, "mobile", o.mobile,
                "amount", o.amount, "dateline", o.dateline, "order_status", o.order_status,
                "order_status_label", Store.label(o), "product_list", o.products);
    }

    static JsonObject quanUse(Req r) {
        Order o = pickup(r);
        o.order_status = "8";
        log(o, "顾客已到店自提，核销成功");
        r.message = "核销成功";
        return Req.obj("code", o.code, "order_id", o.order_id, "order_status", o.order_status,
                "order_status_label", Store.label(o));
    }
}
