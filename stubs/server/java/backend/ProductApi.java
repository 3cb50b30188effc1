// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Cate;
import backend.Model.Product;
import backend.Model.Shop;
import backend.Model.Spec;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Products (search, on/off shelf, create, update), the shop's and the system's categories, specs. */
final class ProductApi {
    private ProductApi() {
    }

    static void routes(Map<String, BackendServer.Handler> r) {
        r.put("biz/waimai/product/product/items", ProductApi::items);
        r.put("biz/waimai/product/product/batch_status", ProductApi::batchStatus);
        r.put("biz/waimai/product/product/create", req -> save(req, new Product()));
        r.put("biz/waimai/product/product/update", req -> save(req, product(req.shop, req.need("product_id", "商品不存在"))));
        r.put("biz/waimai/product/cate/items", req -> Req.obj("items", req.shop.cates));
        r.put("biz/waimai/cate/system", req -> {
            req.datas = BackendServer.GSON.toJsonTree(req.store.systemCates).getAsJsonArray();
            return null;
        });
        r.put("biz/waimai/product/spec/items", ProductApi::specs);
        r.put("biz/waimai/product/spec/create", ProductApi::specCreate);
        r.put("biz/waimai/product/spec/delete", ProductApi::specDelete);
    }

    static Product product(Shop s, String id) {
        for (Product p : s.products) {
            if (p.product_id.equals(id)) return p;
        }
        throw Req.fail("商品不存在");
    }

    static JsonObject json(Req r, Product p) {
        JsonObject o = BackendServer.GSON.toJsonTree(p).getAsJsonObject();
        o.addProperty("photo", r.url(p.photo));
        return o;
    }

    static JsonObject items(Req r) {
        String title = r.s("title");
        List<Product> hits = new ArrayList<>();
        for (Product p : r.shop.products) {
            if (p.title.contains(title)) hits.add(p);
        }
        hits.sort(Comparator.comparingInt((Product p) -> Integer.parseInt(p.orderby))
                .thenComparingInt(p -> Integer.parseInt(p.product_id)));
        JsonArray items = new JsonArray();
        for (Product p : Store.page(hits, r.page())) items.add(json(r, p));
        return Req.obj("items", items, "total_count", String.valueOf(hits.size()));
    }

    static JsonObject batchStatus(Req r) {
        String status = r.s("status");
        if (!status.equals("0") && !status.equals("1")) throw Req.fail("参数错误");
        String ids = r.need("ids", "请选择商品");
        List<Product> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) chosen.add(product(r.shop, id.trim()));
        }
        if (chosen.isEmpty()) throw Req.fail("请选择商品");
        for (Product p : chosen) p.is_onsale = status;
        r.message = status.equals("1") ? "上架成功" : "下架成功";
        return null;
    }

    /** Name of a shop category: "Parent-Child" for a child, the title for a top category. */
    static String shopCateName(Shop s, String id) {
        String name = cateName(s.cates, id, "");
        if (name == null) throw Req.fail("店铺分类不存在");
        return name;
    }

    /** Name of a system category: its path joined by "-". */
    static String systemCateName(Store st, String id) {
        String name = cateName(st.systemCates, id, "");
        if (name == null) throw Req.fail("系统分类不存在");
        return name;
    }

    private static String cateName(List<Cate> cates, String id, String prefix) {
        for (Cate c : cates) {
            if (c.cate_id.equals(id)) return prefix + c.title;
            String sub = cateName(c.childrens, id, prefix + c.title + "-");
            if (sub != null) return sub;
        }
        return null;
    }

    /** A price field: required, a number >= 0, written with two decimals. */
    static String price(Req r, String key, boolean required) {
        String v = required ? r.need(key, "请将信息补充完整") : r.s(key);
        if (v.isEmpty()) return "0.00";
        double d;
        try {
            d = Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Req.fail("价格格式不正确");
        }
        if (d < 0 || Double.isNaN(d) || Double.isInfinite(d)) throw Req.fail("价格格式不正确");
        return Store.money(d);
    }

    /** A whole number field with a default. */
    static String count(Req r, String key, String dflt, String error) {
        String v = r.s(key);
        if (v.isEmpty()) return dflt;
        if (!v.matches("\\d{1,9}")) throw Req.fail(error);
        return String.valueOf(Integer.parseInt(v));
    }

    /** create (new Product) and update (the existing one) take the same fields. */
    static JsonObject save(Req r, Product p) {
        String cateId = r.need("cate_id", "请将信息补充完整");
        String catId = r.need("cat_id", "请将信息补充完整");
        String title = r.need("title", "请将信息补充完整");
        String price = price(r, "price", true);
        String packagePrice = price(r, "package_price", true);
        String cateName = shopCateName(r.shop, cateId);
        String catName = systemCateName(r.store, catId);
        // fields left out keep their value (update) or take a default (create)
        String sku = count(r, "sale_sku", p.sale_sku == null ? "0" : p.sale_sku, "库存格式不正确");
        String orderby = count(r, "orderby", p.orderby == null ? "50" : p.orderby, "排序格式不正确");
        String onsale = r.s("is_onsale").isEmpty() ? (p.is_onsale == null ? "1" : p.is_onsale)
                : r.s("is_onsale").equals("0") ? "0" : "1";
        String intro = r.data.has("intro") || p.intro == null ? r.s("intro") : p.intro;
        String photo = r.file("photo");
        boolean isNew = p.product_id == null;
        if (isNew) {
            p.product_id = r.store.next("product", 1);
            r.shop.products.add(p);
        }
        p.cate_id = cateId;
        p.cat_id = catId;
        p.cate_name = cateName;
        p.cat_name = catName;
        p.title = title;
        p.price = price;
        p.package_price = packagePrice;
        p.sale_sku = sku;
        p.orderby = orderby;
        p.intro = intro;
        p.is_onsale = onsale;
        if (photo != null) p.photo = photo;
        r.message = isNew ? "添加成功" : "修改成功";
        return json(r, p);
    }

    static JsonObject specs(Req r) {
        Product p = product(r.shop, r.need("product_id", "商品不存在"));
        return Req.obj("product_id", p.product_id, "product_name", p.title, "items", p.specs);
    }

    static JsonObject specCreate(Req r) {
        Product p = product(r.shop, r.need("product_id", "商品不存在"));
        String title = r.need("title", "请输入规格名称");
        if (r.s("price").isEmpty()) throw Req.fail("请输入规格价格");
        Spec sp = new Spec();
        sp.price = price(r, "price", true);
        sp.package_price = price(r, "package_price", false);
        sp.sale_sku = count(r, "sale_sku", "0", "库存格式不正确");
        sp.title = title;
        sp.spec_id = r.store.next("spec", 1);
        p.specs.add(sp);
        r.message = "添加成功";
        return Req.obj("spec_id", sp.spec_id, "product_name", p.title, "items", p.specs);
    }

    static JsonObject specDelete(Req r) {
        String id = r.need("spec_id", "规格不存在");
        for (Product p : r.shop.products) {
            if (p.specs.removeIf(sp -> sp.spec_id.equals(id))) {
                r.message = "删除成功";
                return null;
            }
        }
        throw Req.fail("规格不存在");
    }
}
