// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Bank;
import backend.Model.Cate;
import backend.Model.Comment;
import backend.Model.Line;
import backend.Model.MoneyLog;
import backend.Model.Order;
import backend.Model.OrderLog;
import backend.Model.Printer;
import backend.Model.Product;
import backend.Model.Shop;
import backend.Model.Spec;

import java.util.Base64;

/**
 * The state at start. Shop A (13800138000 / 123456, verified) has categories, 12 products with
 * specs, orders in every state (ids 1001..1027), 25 money log entries, a bank account, an album
 * and two cloud printers. Shop B (13900139000 / 123456) is unverified and empty.
 */
final class Seed {
    static final String PICKUP_ORDER = "1005";
    static final String PICKUP_CODE = "88886666";
    /** A 16x16 orange PNG, the picture behind every seeded photo. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP40KNBEmIY1TCqYfhqAAAQzKQQWCO4EQAAAABJRU5ErkJggg==");
    private static final String[][] CUSTOMERS = {
            {"张先生", "13700001111", "上海市黄浦区南京东路100号", "3号楼502室", "1.2km", "31.2304", "121.4737"},
            {"李女士", "13700002222", "上海市静安区南京西路688号", "A座1201", "2.5km", "31.2286", "121.4547"},
            {"王同学", "13700003333", "上海市徐汇区漕溪北路18号", "学生公寓5号楼", "3.8km", "31.1935", "121.4365"},
    };

    private Seed() {
    }

    static void seed(Store st) {
        for (String f : new String[]{"food1.png", "food2.png", "id_photo.png", "shop_photo.png", "yz_photo.png",
                "cy_photo.png", "album1.png", "album2.png"}) {
            st.writeFile(f, PNG);
        }
        systemCates(st);

        Shop a = st.newShop("13800138000", "123456", "老王小吃");
        a.is_verify = "1";
        a.info = "本店新开业，全场满30减5，欢迎光临！营业时间 9:00-22:00。";
        String[][] verify = {{"verify", "1"}, {"id_name", "王大明"}, {"id_number", "310101198001011234"},
                {"id_photo", "id_photo.png"}, {"shop_photo", "shop_photo.png"}, {"yz_number", "91310101MA1FL0XX1A"},
                {"company_name", "上海老王餐饮有限公司"}, {"yz_photo", "yz_photo.png"},
                {"cy_number", "JY23101010000001"}, {"cy_photo", "cy_photo.png"}};
        for (String[] kv : verify) a.verify.put(kv[0], kv[1]);
        shopCates(a);
        products(st, a);
        orders(st, a);
        moneyLog(st, a);
        Bank bank = new Bank();
        bank.bank_name = "中国银行";
        bank.account_name = "王大明";
        bank.account_number = "6216610000012345678";
        a.bank = bank;
        a.album.add("album1.png");
        a.album.add("album2.png");
        a.printers.add(new Printer("P1", "前台打印机", "1"));
        a.printers.add(new Printer("P2", "后厨打印机", "0"));

        Shop b = st.newShop("13900139000", "123456", "小李快餐");
        defaultCates(st, b);
    }

    /** Two plain categories for a shop that has none of its own yet. */
    static void defaultCates(Store st, Shop s) {
        s.cates.add(new Cate(st.next("cate", 8), "热销"));
        s.cates.add(new Cate(st.next("cate", 8), "主食"));
    }

    private static Cate child(Cate parent, String id, String title) {
        Cate c = new Cate(id, title);
        parent.childrens.add(c);
        return c;
    }

    private static void shopCates(Shop a) {
        // 热销(1){招牌推荐 4, 新品尝鲜 5}, 主食(2){炒饭 6, 面食 7}, 饮品(3) without children
        Cate hot = new Cate("1", "热销"), main = new Cate("2", "主食"), drink = new Cate("3", "饮品");
        child(hot, "4", "招牌推荐");
        child(hot, "5", "新品尝鲜");
        child(main, "6", "炒饭");
        child(main, "7", "面食");
        a.cates.add(hot);
        a.cates.add(main);
        a.cates.add(drink);
    }

    private static void systemCates(Store st) {
        // 快餐简餐(101){中式快餐 103{盖浇饭 107, 炒饭炒面 108}, 面馆粉店 104{牛肉面 109, 米线 110}},
        // 饮品甜品(102){奶茶果汁 105{珍珠奶茶 111, 水果茶 112}, 甜品 106 without children},
        // 其他(113) without children
        Cate fast = new Cate("101", "快餐简餐"), drink = new Cate("102", "饮品甜品");
        Cate chinese = child(fast, "103", "中式快餐"), noodle = child(fast, "104", "面馆粉店");
        Cate tea = child(drink, "105", "奶茶果汁");
        child(drink, "106", "甜品");
        child(chinese, "107", "盖浇饭");
        child(chinese, "108", "炒饭炒面");
        child(noodle, "109", "牛肉面");
        child(noodle, "110", "米线");
        child(tea, "111", "珍珠奶茶");
        child(tea, "112", "水果茶");
        st.systemCates.add(fast);
        st.systemCates.add(drink);
        st.systemCates.add(new Cate("113", "其他"));
    }

    private static void products(Store st, Shop a) {
        // title, cate_id, cat_id, price, package_price, sale_sku, is_onsale, photo, intro
        String[][] rows = {
                {"扬州炒饭", "6", "108", "18.00", "1.00", "100", "1", "food1.png", "米饭粒粒分明，配料丰富"},
                {"蛋炒饭", "6", "108", "12.00", "1.00", "80", "1", "", "经典蛋炒饭"},
                {"牛肉炒饭", "4", "108", "22.00", "1.00", "50", "1", "food2.png", "招牌牛肉炒饭"},
                {"虾仁炒饭", "6", "108", "26.00", "1.00", "30", "0", "", "新鲜虾仁"},
                {"海鲜炒饭", "5", "108", "28.00", "1.00", "20", "1", "food1.png", "新品，海鲜满满"},
                {"红烧牛肉面", "7", "109", "20.00", "1.00", "60", "1", "food2.png", "大块牛肉"},
                {"炸酱面", "7", "109", "16.00", "1.00", "60", "1", "", "老北京风味"},
                {"酸辣粉", "7", "110", "12.00", "1.00", "40", "0", "", "微辣"},
                {"红烧肉盖饭", "4", "107", "25.00", "1.50", "40", "1", "food1.png", "肥而不腻"},
                {"鱼香肉丝盖饭", "5", "107", "22.00", "1.50", "40", "1", "", "下饭神器"},
                {"珍珠奶茶", "3", "111", "10.00", "0.50", "100", "1", "food2.png", "可选中杯、大杯"},
                {"柠檬茶", "3", "112", "9.00", "0.50", "100", "1", "", "清爽解腻"},
        };
        for (int i = 0; i < rows.length; i++) {
            String[] row = rows[i];
            Product p = new Product();
            p.product_id = st.next("product", 1);
            p.title = row[0];
            p.cate_id = row[1];
            p.cat_id = row[2];
            p.cate_name = ProductApi.shopCateName(a, row[1]);
            p.cat_name = ProductApi.systemCateName(st, row[2]);
            p.price = row[3];
            p.package_price = row[4];
            p.sale_sku = row[5];
            p.is_onsale = row[6];
            p.photo = row[7];
            p.intro = row[8];
            p.orderby = String.valueOf(10 * (i + 1));
            a.products.add(p);
        }
        spec(st, a.products.get(0), "大份", "22.00", "1.00", "50");
        spec(st, a.products.get(0), "小份", "15.00", "1.00", "50");
        spec(st, a.products.get(10), "中杯", "10.00", "0.50", "100");
        spec(st, a.products.get(10), "大杯", "13.00", "0.50", "100");
    }

    private static void spec(Store st, Product p, String title, String price, String pack, String sku) {
        Spec s = new Spec();
        s.spec_id = st.next("spec", 1);
        s.title = title;
        s.price = price;
        s.package_price = pack;
        s.sale_sku = sku;
        p.specs.add(s);
    }

    /** A new order of shop a, placed minutesAgo; items are pairs (product number 1..12, count). */
    private static Order order(Store st, Shop a, int minutesAgo, String status, String pei, int... items) {
        Order o = new Order();
        o.order_id = st.next("order", 1001);
        String[] c = CUSTOMERS[Integer.parseInt(o.order_id) % CUSTOMERS.length];
        o.contact = c[0];
        o.mobile = c[1];
        o.addr = c[2];
        o.house = c[3];
        o.juli = c[4];
        o.lat = c[5];
        o.lng = c[6];
        o.order_status = status;
        o.pei_type = pei;
        o.dateline = String.valueOf(Store.nowSeconds() - minutesAgo * 60L);
        o.freight = pei.equals("3") ? "0" : "3.00";
        o.pei_time_label = pei.equals("3") ? "尽快自提" : "尽快送达";
        double pack = 0;
        for (int i = 0; i < items.length; i += 2) {
            Product p = a.products.get(items[i] - 1);
            Line l = new Line();
            l.product_name = p.title;
            l.product_number = String.valueOf(items[i + 1]);
            l.product_price = p.price;
            o.products.add(l);
            pack += Store.num(p.package_price) * items[i + 1];
        }
        o.package_price = Store.money(pack);
        if (pei.equals("3")) o.code = st.digits(8);
        a.orders.add(o);
        return o;
    }

    private static Comment comment(Store st, Order o, String content, String score, String reply) {
        Comment c = new Comment();
        c.comment_id = st.next("comment", 1);
        c.content = content;
        c.score = score;
        c.reply = reply;
        c.dateline = String.valueOf(Long.parseLong(o.dateline) + 3600);
        return c;
    }

    private static void orders(Store st, Shop a) {
        Order o = order(st, a, 5, "0", "0", 1, 2, 11, 1);                    // 1001 new, shop delivers
        o.is_new = "1";
        o.intro = "少放辣，不要香菜";
        o.hongbao = "2.00";
        o.first_youhui = "3.00";
        order(st, a, 8, "0", "3", 2, 1);                                     // 1002 new pickup
        order(st, a, 20, "1", "0", 6, 1, 12, 2);                             // 1003 accepted, shop delivers (pei)
        order(st, a, 25, "1", "1", 3, 1);                                    // 1004 accepted, third party (qiang)
        order(st, a, 30, "1", "3", 9, 1, 11, 1).code = PICKUP_CODE;          // 1005 accepted pickup
        order(st, a, 35, "2", "1", 7, 2);                                    // 1006 taken by a rider
        o = order(st, a, 40, "3", "0", 1, 1, 2, 1);                          // 1007 delivering, reminded
        o.cui_count = "2";
        order(st, a, 45, "3", "1", 10, 1);                                   // 1008 delivering, third party
        order(st, a, 60, "4", "0", 5, 1);                                    // 1009 delivered
        order(st, a, 90, "8", "0", 3, 2).coupon = "5.00";                    // 1010 completed, no review
        o = order(st, a, 120, "8", "0", 6, 1);                               // 1011 review unanswered
        o.comment_info = comment(st, o, "面很劲道，牛肉给得足", "5", "");
        o = order(st, a, 150, "8", "1", 9, 1);                               // 1012 review answered
        o.comment_info = comment(st, o, "送得有点慢，味道不错", "4", "抱歉久等了，感谢您的支持！");
        order(st, a, 180, "-1", "0", 8, 1);                                  // 1013 cancelled
        order(st, a, 50, "1", "0", 2, 2).refund_status = "1";                // 1014 refund asked
        order(st, a, 200, "4", "0", 12, 3).refund_status = "-1";             // 1015 refund refused
        order(st, a, 220, "1", "0", 1, 1).refund_status = "2";               // 1016 refunded
        o = order(st, a, 55, "3", "0", 11, 2);                               // 1017 delivering, reminder answered
        o.cui_count = "1";
        o.reply_time = String.valueOf(Long.parseLong(o.dateline) + 900);
        for (int i = 0; i < 10; i++) {                                       // 1018..1027 more new orders
            order(st, a, 240 + 7 * i, "0", "0", 1 + i, 1, 12, 1).order_youhui = i % 2 == 0 ? "1.00" : "0";
        }
        a.orders.get(0).online_pay = "1";
        a.orders.get(2).online_pay = "0";
        for (Order each : a.orders) {
            total(each);
            history(each);
        }
    }

    private static void total(Order o) {
        double sum = Store.num(o.package_price) + Store.num(o.freight);
        for (Line l : o.products) sum += Store.num(l.product_price) * Integer.parseInt(l.product_number);
        sum -= Store.num(o.first_youhui) + Store.num(o.hongbao) + Store.num(o.order_youhui) + Store.num(o.coupon);
        o.amount = Store.money(sum);
    }

    /** The order's log as the steps that led to its seeded state, a minute apart. */
    private static void history(Order o) {
        long t = Long.parseLong(o.dateline);
        int st = o.status();
        boolean rider = o.pei() == 1 || o.pei() == 2, pickup = o.pei() == 3;
        o.logs.add(new OrderLog("顾客下单成功，等待商家接单", String.valueOf(t)));
        if (st == -1) o.logs.add(new OrderLog("商家取消了订单：店铺太忙", String.valueOf(t += 60)));
        if (st >= 1) o.logs.add(new OrderLog("商家已接单", String.valueOf(t += 60)));
        if (st >= 2 && rider) o.logs.add(new OrderLog("骑手已接单", String.valueOf(t += 60)));
        if (st >= 3 && !pickup) o.logs.add(new OrderLog("开始配送", String.valueOf(t += 60)));
        for (int i = 0; i < o.cui(); i++) o.logs.add(new OrderLog("顾客催单", String.valueOf(t += 60)));
        if (!o.reply_time.equals("0")) o.logs.add(new OrderLog("商家回复催单：马上就到", o.reply_time));
        if (st >= 4 && !pickup) o.logs.add(new OrderLog("订单已送达", String.valueOf(t += 60)));
        if (st == 8) o.logs.add(new OrderLog(pickup ? "顾客已到店自提" : "订单已完成", String.valueOf(t += 60)));
        if (o.refund() != 0) o.logs.add(new OrderLog("顾客申请退款：不想要了", String.valueOf(t += 60)));
        if (o.refund() == 2) o.logs.add(new OrderLog("商家同意退款", String.valueOf(t += 60)));
        if (o.refund() == -1) o.logs.add(new OrderLog("商家拒绝退款：餐品已送达", String.valueOf(t += 60)));
    }

    /** 25 entries, log ids 1..25 (25 newest), six hours apart: order income and every fifth a withdrawal. */
    private static void moneyLog(Store st, Shop a) {
        long now = Store.nowSeconds();
        for (int i = 1; i <= 25; i++) {
            MoneyLog l = new MoneyLog();
            l.log_id = st.next("moneylog", 1);
            l.dateline = String.valueOf(now - (26 - i) * 6 * 3600L);
            if (i % 5 == 0) {
                l.money = "-100.00";
                l.intro = "提现到银行卡（中国银行 尾号5678）";
            } else {
                l.money = Store.money(50 + 2.5 * i);
                l.intro = "订单收入，订单号" + (900 + i);
            }
            a.moneyLogs.add(l);
        }
    }
}
