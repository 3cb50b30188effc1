// The backend's stand-in (stubs/server): not the real backend, a small in-memory replacement.
package backend;

import backend.Model.Bank;
import backend.Model.Shop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** Shop settings: info and bulletin, verification (identity, licences), bank account, album. */
final class ShopApi {
    private ShopApi() {
    }

    static void routes(Map<String, BackendServer.Handler> r) {
        r.put("biz/shop/shop/info", ShopApi::info);
        r.put("biz/v3/shop/shop/set_info", ShopApi::setInfo);
        r.put("biz/shop/shop/dianzhu", req -> submit(req, new String[]{"id_name", "id_number"}, "id_photo", "shop_photo"));
        r.put("biz/shop/shop/yyzy", req -> submit(req, new String[]{"yz_number", "company_name"}, "yz_photo"));
        r.put("biz/shop/shop/cyxk", req -> submit(req, new String[]{"cy_number"}, "cy_photo"));
        r.put("biz/shop/money/bank", ShopApi::bank);
        r.put("biz/shop/money/set_bank", ShopApi::setBank);
        r.put("biz/shop/shop/album", ShopApi::album);
        r.put("biz/shop/shop/album_add", ShopApi::albumAdd);
    }

    /** The verify record with photos as full URLs. */
    static JsonObject verify(Req r, Shop s) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, String> e : s.verify.entrySet()) {
            v.addProperty(e.getKey(), e.getKey().endsWith("_photo") ? r.url(e.getValue()) : e.getValue());
        }
        return v;
    }

    static JsonObject info(Req r) {
        Shop s = r.shop;
        return Req.obj("shop_id", s.shop_id, "shop_title", s.shop_title, "mobile", s.mobile, "info", s.info,
                "is_verify", s.is_verify, "verify", verify(r, s));
    }

    static JsonObject setInfo(Req r) {
        r.shop.info = r.need("info", "请输入公告内容");
        r.message = "保存成功";
        return Req.obj("info", r.shop.info);
    }

    /** Stores one part of the verification (fields plus photos) and puts it up for review. */
    static JsonObject submit(Req r, String[] fields, String... photos) {
        for (String f : fields) r.need(f, "请将信息补充完整");
        for (String p : photos) {
            if (!r.hasFile(p)) throw Req.fail("请将信息补充完整");
        }
        Shop s = r.shop;
        for (String f : fields) s.verify.put(f, r.s(f));
        for (String p : photos) s.verify.put(p, r.file(p));
        s.verify.put("verify", "0");
        r.message = "提交成功，请等待审核";
        return Req.obj("verify", verify(r, s));
    }

    static JsonObject bank(Req r) {
        return Req.obj("bank_list", r.store.bankList, "my_bank", r.shop.bank);
    }

    static JsonObject setBank(Req r) {
        String name = r.need("bank_name", "请将信息补充完整");
        String holder = r.need("account_name", "请将信息补充完整");
        String number = r.need("account_number", "请将信息补充完整").replace(" ", "");
        if (!r.store.bankList.contains(name)) throw Req.fail("暂不支持该银行");
        if (!number.matches("\\d{8,30}")) throw Req.fail("银行卡号格式不正确");
        Bank b = new Bank();
        b.bank_name = name;
        b.account_name = holder;
        b.account_number = number;
        r.shop.bank = b;
        r.message = "保存成功";
        return Req.obj("my_bank", b);
    }

    static JsonObject album(Req r) {
        JsonArray urls = new JsonArray();
        for (String name : r.shop.album) urls.add(r.url(name));
        return Req.obj("photo_list", urls);
    }

    static JsonObject albumAdd(Req r) {
        String name = r.file("photo");
        if (name == null) throw Req.fail("请选择图片");
        r.shop.album.add(name);
        JsonObject out = album(r);
        r.message = "上传成功";
        return out;
    }
}
