// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Cate;
import backend.Model.Order;
import backend.Model.Shop;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/** All state of the stand-in: the shops, tokens, SMS codes, print jobs and uploaded files. */
final class Store {
    static final int PAGE_SIZE = 10;

    final Map<String, Shop> shops = new LinkedHashMap<>(); // by mobile
    final Map<String, Shop> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code sent
    final List<String> printJobs = new ArrayList<>();
    final List<Cate> systemCates = new ArrayList<>();
    final List<String> bankList = Arrays.asList("中国银行", "工商银行", "建设银行", "农业银行", "招商银行");
    final List<String> refuse = Arrays.asList("商品已售完", "店铺太忙", "不在配送范围");
    final Path attachDir;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();

    Store() throws IOException {
        attachDir = Files.createTempDirectory("backend-attach");
    }

    /** Next id of a kind ("shop", "product", "order", ...), starting at first. */
    String next(String kind, int first) {
        int id = seq.getOrDefault(kind, first);
        seq.put(kind, id + 1);
        return String.valueOf(id);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    Shop newShop(String mobile, String passwd, String title) {
        Shop s = new Shop();
        s.shop_id = next("shop", 1);
        s.mobile = mobile;
        s.passwd = passwd;
        s.shop_title = title;
        for (String k : new String[]{"verify", "id_name", "id_number", "id_photo", "shop_photo", "yz_number",
                "company_name", "yz_photo", "cy_number", "cy_photo"}) {
            s.verify.put(k, "");
        }
        s.verify.put("verify", "-1");
        shops.put(mobile, s);
        return s;
    }

    String newToken(Shop s) {
        String token = hex(16);
        tokens.put(token, s);
        return token;
    }

    /** Copies an uploaded temp file into the attach dir; returns the stored name. */
    String saveFile(Path src, String ext) throws IOException {
        String name = "u" + hex(8) + "." + ext;
        Files.copy(src, attachDir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        return name;
    }

    void writeFile(String name, byte[] bytes) {
        try {
            Files.write(attachDir.resolve(name), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void deleteFiles() {
        try (Stream<Path> files = Files.list(attachDir)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(attachDir);
        } catch (IOException ignored) {
            // temp dir; nothing else to do
        }
    }

    // ---- small helpers shared by the handlers ----

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String now() {
        return String.valueOf(nowSeconds());
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** One page (1-based, 10 a page) of a list; empty past the end. */
    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Orders newest first. */
    static final Comparator<Order> NEWEST = Comparator
            .comparingLong((Order o) -> Long.parseLong(o.dateline))
            .thenComparingLong(o -> Long.parseLong(o.order_id)).reversed();

    /** The Chinese label of an order's state (same model as the app's JudgeOrderStatus). */
    static String label(Order o) {
        switch (o.refund()) {
            case 1: return "退款中";
            case 2: return "已退款";
            case -1: return "拒绝退款";
            default: break;
        }
        switch (o.status()) {
            case -1: return "已取消";
            case 0: return "待接单";
            case 1: return o.pei() == 3 ? "待自提" : (o.pei() == 0 ? "待配送" : "待骑手接单");
            case 2: return "骑手已接单";
            case 3: return "配送中";
            case 4: return "已送达";
            case 8: return "已完成";
            default: return "未知状态";
        }
    }
}
