// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records the stand-in keeps in memory. Field names are the JSON keys the app reads, so Gson
 * can write most of them as they are; every value is a String, as the app expects.
 */
final class Model {
    private Model() {
    }

    static final class Shop {
        String shop_id, mobile, passwd, shop_title, is_verify = "0", info = "", register_id = "";
        /** verify, id_name, id_number, id_photo, shop_photo, yz_number, company_name, yz_photo, cy_number, cy_photo (photos as stored file names). */
        final Map<String, String> verify = new LinkedHashMap<>();
        final List<Cate> cates = new ArrayList<>();
        final List<Product> products = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<MoneyLog> moneyLogs = new ArrayList<>(); // oldest first
        final List<String> album = new ArrayList<>(); // stored file names
        final List<Printer> printers = new ArrayList<>();
        Bank bank; // null until set
    }

    static final class Cate {
        final String cate_id, title;
        final List<Cate> childrens = new ArrayList<>();

        Cate(String id, String title) {
            this.cate_id = id;
            this.title = title;
        }
    }

    static final class Product {
        String product_id, title, photo = "", cate_id, cat_id, cate_name, cat_name, price, package_price,
                sale_sku, orderby, intro, is_onsale;
        final transient List<Spec> specs = new ArrayList<>();
    }

    static final class Spec {
        String spec_id, title, price, package_price, sale_sku;
    }

    static final class Order {
        String order_id, order_status = "0", refund_status = "0", pei_type = "0", is_new = "0";
        final List<Line> products = new ArrayList<>();
        String package_price = "0", freight = "0", first_youhui = "0", hongbao = "0", order_youhui = "0",
                coupon = "0", amount = "0", online_pay = "1";
        String contact, mobile, addr, house, juli, dateline, pei_time_label = "尽快送达", lat, lng, intro = "";
        final List<OrderLog> logs = new ArrayList<>();
        String cui_count = "0", reply_time = "0";
        Comment comment_info;
        transient String code = ""; // pickup code, pei_type 3 only

        int status() {
            return Integer.parseInt(order_status);
        }

        int refund() {
            return Integer.parseInt(refund_status);
        }

        int pei() {
            return Integer.parseInt(pei_type);
        }

        int cui() {
            return Integer.parseInt(cui_count);
        }
    }

    static final class Line {
        String product_name, product_number, product_price;
    }

    static final class OrderLog {
        final String log, dateline;

        OrderLog(String log, String dateline) {
            this.log = log;
            this.dateline = dateline;
        }
    }

    static final class Comment {
        String comment_id, content, score, reply = "", dateline;
    }

    static final class MoneyLog {
        String log_id, money, intro, dateline;
    }

    static final class Printer {
        final String plat_id, title, status;

        Printer(String platId, String title, String status) {
            this.plat_id = platId;
            this.title = title;
            this.status = status;
        }
    }

    static final class Bank {
        String bank_name, account_name, account_number;
    }
}
