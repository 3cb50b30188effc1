// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.MoneyLog;
import backend.Model.Printer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The money log (balance, pages, one entry) and the cloud printers. */
final class MoneyPrintApi {
    private MoneyPrintApi() {
    }

    static void routes(Map<String, BackendServer.Handler> r) {
        r.put("biz/shop/money/log", MoneyPrintApi::log);
        r.put("biz/shop/money/log_detail", MoneyPrintApi::logDetail);
        r.put("biz/printer/items", req -> Req.obj("items", req.shop.printers));
        r.put("biz/printer/printorder", MoneyPrintApi::printOrder);
    }

    /** The balance is the sum of the shop's money log. */
    static String balance(List<MoneyLog> logs) {
        double sum = 0;
        for (MoneyLog l : logs) sum += Store.num(l.money);
        return Store.money(sum);
    }

    static JsonObject log(Req r) {
        List<MoneyLog> newest = new ArrayList<>(r.shop.moneyLogs);
        Collections.reverse(newest);
        return Req.obj("money", balance(newest), "total_count", String.valueOf(newest.size()),
                "items", Store.page(newest, r.page()));
    }

    static JsonObject logDetail(Req r) {
        String id = r.s("log_id");
        for (MoneyLog l : r.shop.moneyLogs) {
            if (l.log_id.equals(id)) return Req.obj("log", l);
        }
        throw Req.fail("记录不存在");
    }

    static JsonObject printOrder(Req r) {
        String orderId = OrderApi.order(r).order_id;
        String platId = r.s("plat_id");
        Printer printer = null;
        for (Printer p : r.shop.printers) {
            if (p.plat_id.equals(platId)) printer = p;
        }
        if (printer == null) throw Req.fail("打印机不存在");
        if (!printer.status.equals("1")) throw Req.fail("打印机不在线");
        String n = r.s("num").isEmpty() ? "1" : r.s("num");
        int num;
        try {
            num = (int) Double.parseDouble(n);
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1 || num > 99) throw Req.fail("打印份数应为1-99");
        r.store.printJobs.add("plat_id=" + platId + " order_id=" + orderId + " num=" + num);
        r.message = "打印成功";
        return Req.obj("plat_id", platId, "order_id", orderId, "num", String.valueOf(num));
    }
}
