/*
 * Routes fills the server's map from request path to handler, and each handler reads or changes
 * rows in the in-memory store held by CourseServer, then returns JSON or throws a Refusal carrying
 * a message for the app. A few shared helpers tie the areas together. settle turns an order's
 * content ids into purchase rows and, when the buyer has an agent recommender, into commission
 * rows. bought then checks those purchase rows wherever lessons, media or orders need to know what
 * a user owns. handIn grades an answer sheet against the question bank and writes the record,
 * wrong-book and stats rows that the review and class screens later read back.
 */
package server;

import static server.CourseServer.eq;
import static server.CourseServer.i;
import static server.CourseServer.now;
import static server.CourseServer.o;
import static server.CourseServer.obj;
import static server.CourseServer.pick;
import static server.CourseServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The course server's paths: one handler per path, each computing its data from the store. */
final class Routes {
    private static final String V3 = "/api/v3/";

    private Routes() {
    }

    static void register(CourseServer s) {
        Map<String, CourseServer.Handler> m = s.routes;
        JsonObject settings = obj(s.db, "settings");

        // ---- start ----
        m.put(V3 + "diy/url", r -> {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : obj(settings, "urls").entrySet()) {
                out.addProperty(e.getKey(), r.host + s(e.getValue()));
            }
            return out;
        });
        m.put(V3 + "share/index", r -> huodong(s, "index", "index_image"));
        m.put(V3 + "share/set", r -> {
            JsonObject h = huodong(s, "set", "set_image");
            return i(h, "id") == 0 ? null : h;
        });
        m.put(V3 + "user/myinfo", r -> userView(s, r.user()));
        m.put(V3 + "user/logininfo", r -> {
            JsonObject u = r.user();
            u.addProperty("system", r.str("system"));
            u.addProperty("jixing", r.str("jixing"));
            u.addProperty("logintime", now());
            return null;
        });
        m.put("/api/Version/update", r -> {
            JsonElement v = obj(settings, "version").get(r.str("os").isEmpty() ? "android" : r.str("os"));
            if (v == null) throw new CourseServer.Refusal(0, "暂无版本信息");
            JsonObject out = v.getAsJsonObject().deepCopy();
            out.addProperty("url", r.host + s(out, "url"));
            return out;
        });

        // ---- home ----
        m.put(V3 + "index/banner", r -> {
            List<JsonObject> rows = s.where("banners", b -> true);
            rows.sort(CourseServer.by("weigh").reversed());
            return CourseServer.list(rows, b -> {
                JsonObject v = pick(b, "id", "image", "type", "set_id", "url", "huodong_id");
                if (s(b, "url").startsWith("/")) v.addProperty("url", r.host + s(b, "url"));
                return v;
            });
        });
        m.put(V3 + "course/index", r -> {
            List<JsonObject> rows = s.where("courses", c -> !s(c, "home_cover").isEmpty());
            return CourseServer.list(CourseServer.page(rows, 0, 4), c -> card(s, c));
        });
        m.put(V3 + "index/set", r -> {
            List<JsonObject> rows = s.where("courses", c -> i(c, "recommend") == 1);
            if (r.str("dingzhi").equals("1")) {
                JsonObject mine = obj(r.user(), "dingzhi");
                String target = s(mine, "content_id");
                if (!target.isEmpty()) {
                    rows = s.where("courses", c -> c.has("dingzhi") && c.get("dingzhi").toString()
                            .matches(".*[\\[,]" + target + "[,\\]].*"));
                }
            }
            rows.sort(CourseServer.by("time").reversed());
            return CourseServer.list(rows, c -> card(s, c));
        });
        m.put(V3 + "index/weekly", r -> {
            List<JsonObject> rows = s.where("weeklies", w -> true);
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(CourseServer.page(rows, 0, 3), w -> weeklyView(s, w));
        });
        m.put(V3 + "course/language", r -> CourseServer.list(s.where("languages", l -> true),
                l -> pick(l, "id", "name", "img")));
        m.put(V3 + "dingzhi/index", r -> {
            JsonObject out = pick(obj(s.db, "dingzhi"), "grade", "content", "interest");
            JsonObject mine = r.user == null ? null : r.user.getAsJsonObject("dingzhi");
            out.add("myinfo", mine == null ? JsonNull.INSTANCE : mine.deepCopy());
            return out;
        });
        m.put(V3 + "Message/lists", r -> {
            int uid = r.user == null ? -1 : r.uid();
            List<JsonObject> rows = s.where("messages", x -> i(x, "user_id") == 0 || i(x, "user_id") == uid);
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(rows, x -> pick(x, "id", "title", "content", "createtime", "extras"));
        });
        m.put(V3 + "course/all", r -> {
            List<JsonObject> rows;
            if (r.str("users").equals("1")) {
                JsonObject u = r.user();
                rows = s.where("courses", c -> !s.where("purchases", p -> eq(p, "user_id", s(u, "user_id"))
                        && eq(p, "set_id", s(c, "id")) && bought(s, u, i(p, "content_id")) != null).isEmpty());
            } else {
                String lang = r.str("language");
                rows = s.where("courses", c -> lang.isEmpty() || lang.equals("0") || eq(c, "language", lang));
            }
            rows.sort(CourseServer.by("time").reversed());
            return CourseServer.list(rows, c -> card(s, c));
        });

        // ---- account ----
        m.put(V3 + "user/captcha", r -> {
            String mobile = mobile(r.str("mobile"));
            // The code is kept only in the in-memory map and printed to standard output; no text
            // message is actually sent to the phone number.
            String code = String.valueOf(100000 + s.random.nextInt(900000));
            s.codes.put(mobile, code);
            System.out.println("[server] SMS to " + mobile + ": 验证码 " + code);
            r.msg = "验证码已发送";
            return null;
        });
        m.put(V3 + "user/mobilelogin", r -> {
            String mobile = mobile(r.str("mobile"));
            String code = s.codes.get(mobile);
            if (code == null || !code.equals(r.str("captcha"))) throw new CourseServer.Refusal(0, "验证码错误");
            s.codes.remove(mobile);
            r.msg = "登录成功";
            return o("userinfo", login(s, userByMobile(s, mobile, true)));
        });
        m.put(V3 + "user/login", r -> {
            JsonObject u = userByMobile(s, mobile(r.str("mobile")), false);
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equalsIgnoreCase(r.str("password"))) {
                throw new CourseServer.Refusal(0, "手机号或密码错误");
            }
            r.msg = "登录成功";
            return o("userinfo", login(s, u));
        });
        m.put(V3 + "user/password", r -> {
            String md5 = r.need("password", "请输入新密码");
            if (!md5.matches("[0-9a-fA-F]{32}")) throw new CourseServer.Refusal(0, "密码格式错误");
            r.user().addProperty("password", md5.toLowerCase());
            r.msg = "密码设置成功";
            return null;
        });
        m.put(V3 + "user/profile", r -> {
            JsonObject u = r.user();
            if (!r.str("name").isEmpty()) u.addProperty("name", r.str("name"));
            if (!r.str("avatar").isEmpty()) u.addProperty("avatar", r.str("avatar"));
            r.msg = "修改成功";
            return userView(s, u);
        });
        m.put(V3 + "user/zhuxiao", r -> {
            int uid = r.uid();
            s.remove("users", u -> i(u, "user_id") == uid);
            s.tokens.values().removeIf(id -> id == uid);
            r.msg = "账号已注销";
            return null;
        });
        m.put(V3 + "Team/weixin", r -> {
            // A real WeChat binding would exchange this code with WeChat for an openid. Here no
            // call is made, and the openid is just the code with a fixed prefix.
            r.need("code", "微信授权失败");
            r.user().addProperty("weixin", true);
            r.user().addProperty("openid", "wx_" + r.str("code"));
            r.msg = "绑定成功";
            return null;
        });
        m.put(V3 + "Team/weixin_del", r -> {
            if (!r.user().get("weixin").getAsBoolean()) throw new CourseServer.Refusal(0, "未绑定微信");
            r.user().addProperty("weixin", false);
            r.user().remove("openid");
            r.msg = "解绑成功";
            return null;
        });
        m.put(V3 + "diy/hezuo", r -> obj(s.db, "hezuo").deepCopy());

        course(s, m);
        orders(s, m);
        talk(s, m);
        practice(s, m);
        review(s, m);
        learnerExtras(s, m);
        agent(s, m);
        crm(s, m);
        eduClass(s, m);
    }

    // ---- course detail and lessons ----

    static void course(CourseServer s, Map<String, CourseServer.Handler> m) {
        m.put(V3 + "course/getContent", r -> {
            JsonObject set = s.get("courses", "id", r.need("set_id", "缺少课程"), "课程");
            JsonObject out = pick(set, "id", "name", "cover", "tag", "share_title", "share_desc", "share_img",
                    "expiry_time", "jieshao", "xuzhi", "pingjia");
            JsonArray list = new JsonArray();
            int all = 0;
            int allNew = 0;
            boolean allbuy = true;
            for (JsonObject c : s.where("contents", c -> eq(c, "set_id", s(set, "id")))) {
                JsonObject v = contentCard(s, r.user, c);
                list.add(v);
                all += i(v, "sum");
                allNew += i(v, "new_sum");
                allbuy &= v.get("is_buy").getAsBoolean();
            }
            out.addProperty("all_sum", all);
            out.addProperty("all_new_sum", allNew);
            out.addProperty("allbuy", allbuy && list.size() > 0);
            JsonObject h = huodong(s, "set", "set_image");
            out.add("share", i(h, "id") == 0 ? JsonNull.INSTANCE : pick(h, "id", "set_image"));
            out.add("content", list);
            return out;
        });
        m.put(V3 + "coursecontent/contentinfo", r -> {
            JsonObject c = s.get("contents", "id", r.need("content_id", "缺少课程"), "课程");
            int uid = r.uid();
            JsonObject last = null;
            for (JsonObject p : s.where("progress", p -> i(p, "user_id") == uid && eq(p, "content_id", s(c, "id")))) {
                if (last == null || i(p, "time_stop") >= i(last, "time_stop")) last = p;
            }
            JsonArray rows = new JsonArray();
            for (JsonObject cl : s.where("classes", x -> eq(x, "content_id", s(c, "id")))) {
                JsonObject v = classView(cl, last);
                JsonArray related = new JsonArray();
                for (JsonElement id : cl.getAsJsonArray("related")) {
                    JsonObject rel = s.find("classes", "id", s(id));
                    if (rel != null) related.add(classView(rel, last));
                }
                v.add("class_info", related);
                JsonArray sub = new JsonArray();
                sub.add(v);
                rows.add(o("sublist", sub));
            }
            JsonObject out = pick(c, "id", "set_id", "name", "cover", "content", "jiangyi_img", "jianjie_img");
            out.addProperty("up", c.has("ups") ? c.getAsJsonArray("ups").size() : 0);
            out.addProperty("is_buy", c.get("is_free").getAsBoolean() || bought(s, r.user, i(c, "id")) != null);
            out.addProperty("is_collect", !s.where("collects", x -> i(x, "user_id") == uid && eq(x, "content_id", s(c, "id"))).isEmpty());
            out.add("classinfo", rows);
            return out;
        });
        m.put(V3 + "course/getVideo", r -> {
            JsonObject cl = s.get("classes", "id", r.need("id", "缺少课时"), "课时");
            watchable(s, r, cl);
            return o("id", cl.get("id"), "title", cl.get("title"), "video_id", cl.get("video_id"), "vid", cl.get("video_id"),
                    "playauth", playAuth(cl.get("video_id")), "duration", cl.get("duration"));
        });
        m.put(V3 + "coursecontent/viewvideo", r -> media(s, r, r.need("video_id", "缺少视频")));
        m.put(V3 + "coursecontent/viewaudio", r -> media(s, r, r.need("audio_id", "缺少音频")));
        m.put(V3 + "course/doclass", r -> {
            int uid = r.uid();
            JsonObject cl = s.get("classes", "id", r.need("class_id", "缺少课时"), "课时");
            JsonObject p = null;
            for (JsonObject x : s.where("progress", x -> i(x, "user_id") == uid && eq(x, "class_id", s(cl, "id")))) p = x;
            if (p == null) {
                p = s.insert("progress", o("id", s.nextId("progress", "id"), "user_id", uid, "class_id", cl.get("id"),
                        "content_id", cl.get("content_id"), "set_id", contentSet(s, cl), "homework_son_id", r.str("homework_son_id")));
            }
            for (String k : new String[]{"time_start", "time_stop", "time", "alltime", "percentage"}) {
                p.addProperty(k, Double.parseDouble("0" + r.str(k).replaceAll("[^0-9.]", "")));
            }
            p.addProperty("success", p.get("percentage").getAsDouble() >= 0.9 ? 1 : 0);
            return null;
        });
        m.put(V3 + "user/addMyCourse", r -> {
            int uid = r.uid();
            JsonObject c = s.get("contents", "id", r.need("content_id", "缺少课程"), "课程");
            if (s.where("collects", x -> i(x, "user_id") == uid && eq(x, "content_id", s(c, "id"))).isEmpty()) {
                s.insert("collects", o("user_id", uid, "set_id", c.get("set_id"), "content_id", c.get("id"), "createtime", now()));
            }
            r.msg = "收藏成功";
            return null;
        });
        m.put(V3 + "user/delMyCourse", r -> {
            int uid = r.uid();
            String id = r.need("course_id", "缺少课程");
            s.remove("collects", x -> i(x, "user_id") == uid && eq(x, "content_id", id));
            r.msg = "已取消收藏";
            return null;
        });
        m.put(V3 + "diy/erweima", r -> {
            JsonObject set = s.find("courses", "id", r.str("set_id"));
            JsonArray images = new JsonArray();
            images.add(set == null ? s(obj(s.db, "settings"), "poster") : s(set, "cover"));
            String download = r.host + s(obj(obj(s.db, "settings"), "version").getAsJsonObject("android"), "url");
            return o("download", download, "android_download", download, "image", images);
        });
    }

    static JsonObject contentCard(CourseServer s, JsonObject user, JsonObject c) {
        JsonObject v = pick(c, "id", "name", "cover", "price", "old_price", "sum", "is_free");
        JsonObject p = bought(s, user, i(c, "id"));
        v.addProperty("new_sum", s.where("classes", x -> eq(x, "content_id", s(c, "id"))).size());
        v.addProperty("time", p == null ? 0 : i(p, "time"));
        v.addProperty("is_buy", p != null);
        return v;
    }

    static JsonObject classView(JsonObject cl, JsonObject last) {
        JsonObject v = pick(cl, "id", "title", "cover", "is_free", "video_id", "duration");
        v.addProperty("sel", last != null && eq(last, "class_id", s(cl, "id")));
        return v;
    }

    /** The user's live purchase of a content, or null. */
    static JsonObject bought(CourseServer s, JsonObject user, int contentId) {
        if (user == null) return null;
        for (JsonObject p : s.where("purchases", p -> eq(p, "user_id", s(user, "user_id")) && i(p, "content_id") == contentId)) {
            if (i(p, "time") == 0 || i(p, "time") > now()) return p;
        }
        return null;
    }

    static int contentSet(CourseServer s, JsonObject cl) {
        JsonObject c = s.find("contents", "id", s(cl, "content_id"));
        return c == null ? 0 : i(c, "set_id");
    }

    static void watchable(CourseServer s, CourseServer.Req r, JsonObject cl) {
        JsonObject c = s.find("contents", "id", s(cl, "content_id"));
        boolean free = i(cl, "is_free") == 1 || (c != null && c.get("is_free").getAsBoolean());
        if (!free && bought(s, r.user(), i(cl, "content_id")) == null) throw new CourseServer.Refusal(0, "请购买后观看");
    }

    /**
     * The play auth is built locally as Base64 of a small JSON holding the vid and the current
     * time. It is not a credential issued by a video service.
     */
    static String playAuth(JsonElement vid) {
        return Base64.getEncoder().encodeToString(("{\"vid\":\"" + s(vid) + "\",\"t\":" + now() + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Play auth for a video or audio the store knows: a lesson (checked), a weekly reading, or a media row. */
    static JsonObject media(CourseServer s, CourseServer.Req r, String vid) {
        r.user();
        String title;
        int duration;
        JsonObject cl = s.find("classes", "video_id", vid);
        JsonObject w = s.find("weeklies", "audio_id", vid);
        if (w == null) w = s.find("weeklies", "audio_id_new", vid);
        JsonObject md = s.find("media", "vid", vid);
        if (cl != null) {
            watchable(s, r, cl);
            title = s(cl, "title");
            duration = i(cl, "duration");
        } else if (w != null) {
            title = s(w, "title");
            duration = i(w, "duration");
        } else if (md != null) {
            title = s(md, "title");
            duration = i(md, "duration");
        } else {
            throw new CourseServer.Refusal(0, "媒体不存在");
        }
        JsonObject meta = o("VideoId", vid, "Title", title, "Duration", String.valueOf(duration), "duration", String.valueOf(duration),
                "title", title, "CoverURL", "/uploads/cover_" + vid + ".png");
        return o("vid", vid, "playauth", playAuth(new JsonPrimitive(vid)), "VideoMeta", meta, "videoMeta", meta);
    }

    // ---- orders (nothing here makes an order paid; see CourseServer.markPaid) ----

    static void orders(CourseServer s, Map<String, CourseServer.Handler> m) {
        m.put(V3 + "pay/createOrder", r -> {
            int uid = r.uid();
            JsonObject set = s.get("courses", "id", r.need("id", "缺少课程"), "课程");
            BigDecimal money = BigDecimal.ZERO;
            BigDecimal old = BigDecimal.ZERO;
            JsonArray ids = new JsonArray();
            for (String id : r.need("content_id", "请选择课程").split("[,\\s]+")) {
                if (id.isEmpty()) continue;
                JsonObject c = s.find("contents", "id", id);
                if (c == null || !eq(c, "set_id", s(set, "id"))) throw new CourseServer.Refusal(0, "课程不存在");
                if (bought(s, r.user, i(c, "id")) != null) throw new CourseServer.Refusal(0, s(c, "name") + "已购买");
                money = money.add(new BigDecimal(s(c, "price")));
                old = old.add(new BigDecimal(s(c, "old_price")));
                ids.add(c.get("id"));
            }
            if (ids.size() == 0) throw new CourseServer.Refusal(0, "请选择课程");
            if (!r.str("amount").isEmpty() && new BigDecimal(r.str("amount")).compareTo(money) != 0) {
                throw new CourseServer.Refusal(0, "订单金额有误");
            }
            if (!r.str("old_order_no").isEmpty()) {
                JsonObject prev = s.find("orders", "order_no", r.str("old_order_no"));
                if (prev != null && i(prev, "user_id") == uid && i(prev, "pay_status") == 0) prev.addProperty("pay_status", 3);
            }
            String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", s.random.nextInt(10000));
            s.insert("orders", o("order_id", s.nextId("orders", "order_id"), "order_no", no, "user_id", uid, "set_id", set.get("id"), "content_ids", ids,
                    "money", money.setScale(2).toPlainString(), "old_money", old.setScale(2).toPlainString(),
                    "payment", r.str("payment").isEmpty() ? "wechat" : r.str("payment"), "pay_status", 0,
                    "createtime", now(), "pay_time", 0));
            r.msg = "下单成功";
            return new JsonPrimitive(no);
        });
        m.put(V3 + "pay/pay", r -> {
            JsonObject order = myOrder(s, r, r.need("orderid", "缺少订单"));
            if (i(order, "pay_status") != 0) throw new CourseServer.Refusal(0, i(order, "pay_status") == 1 ? "订单已支付" : "订单已关闭");
            if (!r.str("amount").isEmpty() && new BigDecimal(r.str("amount")).compareTo(new BigDecimal(s(order, "money"))) != 0) {
                throw new CourseServer.Refusal(0, "支付金额有误");
            }
            // The prepay id is made up locally rather than obtained by placing an order with
            // WeChat Pay, so no payment is created outside this server.
            String prepay = "wx" + CourseServer.newToken().substring(0, 28);
            order.addProperty("prepay_id", prepay);
            String nonce = CourseServer.newToken().substring(0, 16);
            String ts = String.valueOf(now());
            // WeChat Pay's app signature covers appid, noncestr, package, partnerid, prepayid and
            // timestamp, sorted and followed by the merchant key. This one hashes only four of
            // those fields, with no key.
            String sign = md5("appid=" + s(obj(s.db, "settings"), "wx_appid") + "&noncestr=" + nonce + "&prepayid=" + prepay + "&timestamp=" + ts);
            return o("appid", s(obj(s.db, "settings"), "wx_appid"), "partnerid", s(obj(s.db, "settings"), "wx_partnerid"),
                    "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign);
        });
        m.put(V3 + "pay/deleteOrder", r -> {
            JsonObject order = myOrder(s, r, r.need("order_no", "缺少订单"));
            if (i(order, "pay_status") != 0) throw new CourseServer.Refusal(0, "该订单不能取消");
            order.addProperty("pay_status", 3);
            r.msg = "订单已取消";
            return null;
        });
        m.put(V3 + "Custom/orderList", r -> {
            int uid = r.uid();
            String st = r.str("pay_status");
            List<JsonObject> rows = s.where("orders", x -> i(x, "user_id") == uid
                    && (st.isEmpty() || st.equals("all") || eq(x, "pay_status", st)));
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(CourseServer.page(rows, r.num("offset"), r.num("limit")), x -> {
                JsonObject v = orderView(s, x);
                JsonArray names = new JsonArray();
                for (JsonElement c : v.getAsJsonArray("content")) names.add(c.getAsJsonObject().get("name"));
                v.add("content", names);
                return v;
            });
        });
        m.put(V3 + "Custom/order", r -> orderView(s, myOrder(s, r, r.need("order_no", "缺少订单"))));
    }

    static JsonObject myOrder(CourseServer s, CourseServer.Req r, String no) {
        JsonObject order = s.find("orders", "order_no", no);
        if (order == null || i(order, "user_id") != r.uid()) throw new CourseServer.Refusal(0, "订单不存在");
        return order;
    }

    static JsonObject orderView(CourseServer s, JsonObject x) {
        JsonObject v = pick(x, "order_id", "order_no", "set_id", "money", "old_money", "payment", "pay_status", "createtime", "pay_time");
        JsonObject set = s.find("courses", "id", s(x, "set_id"));
        v.addProperty("set", set == null ? "" : s(set, "name"));
        v.addProperty("course_set_id", s(x, "set_id"));
        v.addProperty("course_content_id", String.join(",", s(x.get("content_ids")).replaceAll("[\\[\\]]", "")));
        v.addProperty("deduct_money", new BigDecimal(s(x, "old_money")).subtract(new BigDecimal(s(x, "money"))).toPlainString());
        v.addProperty("pay_time_text", i(x, "pay_time") == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(i(x, "pay_time") * 1000L)));
        JsonArray content = new JsonArray();
        for (JsonElement id : x.getAsJsonArray("content_ids")) {
            JsonObject c = s.find("contents", "id", s(id));
            if (c != null) content.add(pick(c, "id", "name", "cover", "old_price", "price"));
        }
        v.add("content", content);
        return v;
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- lesson comments and the forum ----

    static void talk(CourseServer s, Map<String, CourseServer.Handler> m) {
        m.put(V3 + "talk/class_theme", r -> {
            String cid = r.need("class_id", "缺少课时");
            List<JsonObject> rows = s.where("talks", t -> eq(t, "class_id", cid));
            rows.sort(CourseServer.by("updatetime").reversed());
            return CourseServer.list(rows, t -> talkView(s, r.user, t));
        });
        m.put(V3 + "talk/theme_comment", r -> {
            String tid = r.need("theme_id", "缺少评论");
            List<JsonObject> rows = s.where("comments", c -> eq(c, "talk_id", tid));
            rows.sort(CourseServer.by("createtime"));
            return CourseServer.list(rows, c -> commentView(s, r.user, c));
        });
        m.put(V3 + "talk/add_talk", r -> {
            JsonObject cl = s.get("classes", "id", r.need("class_id", "缺少课时"), "课时");
            String text = r.need("content", "请输入评论内容");
            s.insert("talks", o("id", s.nextId("talks", "id"), "user_id", r.uid(), "content_id", cl.get("content_id"),
                    "class_id", cl.get("id"), "content", text, "createtime", now(), "updatetime", now(), "ups", new JsonArray()));
            r.msg = "评论成功";
            return null;
        });
        m.put(V3 + "talk/add_comment", r -> {
            JsonObject t = s.get("talks", "id", r.need("talk_id", "缺少评论"), "评论");
            String text = r.need("content", "请输入回复内容");
            s.insert("comments", o("id", s.nextId("comments", "id"), "talk_id", t.get("id"), "user_id", r.uid(),
                    "content", text, "createtime", now(), "ups", new JsonArray()));
            t.addProperty("updatetime", now());
            r.msg = "回复成功";
            return null;
        });
        m.put(V3 + "talk/up", r -> {
            JsonObject row = s.get(r.str("type").equals("comment") ? "comments" : "talks", "id", r.need("id", "缺少评论"), "评论");
            JsonArray ups = row.getAsJsonArray("ups");
            JsonElement me = new JsonPrimitive(r.uid());
            ups.remove(me);
            if (!r.str("switch").equals("0")) ups.add(me);
            r.msg = r.str("switch").equals("0") ? "已取消点赞" : "点赞成功";
            return o("up", ups.size(), "user_up", ups.contains(me));
        });
        m.put(V3 + "talk/mytalk", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("talks", t -> i(t, "user_id") == uid);
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(rows, t -> {
                JsonObject v = talkView(s, r.user, t);
                JsonObject c = s.find("contents", "id", s(t, "content_id"));
                v.add("content_info", c == null ? JsonNull.INSTANCE
                        : o("content_name", c.get("name"), "remarks", c.get("remarks"), "cover", c.get("cover")));
                return v;
            });
        });
        m.put(V3 + "talk/mycomment", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("comments", c -> i(c, "user_id") == uid);
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(rows, c -> {
                JsonObject v = commentView(s, r.user, c);
                JsonObject t = s.find("talks", "id", s(c, "talk_id"));
                v.add("talk", t == null ? JsonNull.INSTANCE : talkView(s, r.user, t));
                return v;
            });
        });
    }

    static JsonObject author(CourseServer s, JsonObject row) {
        JsonObject u = s.find("users", "user_id", s(row, "user_id"));
        return o("user_name", u == null ? "已注销用户" : u.get("name"), "user_logo", u == null ? "" : u.get("avatar"));
    }

    static JsonObject talkView(CourseServer s, JsonObject user, JsonObject t) {
        JsonObject v = pick(t, "id", "user_id", "content_id", "class_id", "content", "createtime", "updatetime");
        for (Map.Entry<String, JsonElement> e : author(s, t).entrySet()) v.add(e.getKey(), e.getValue());
        v.addProperty("up", t.getAsJsonArray("ups").size());
        v.addProperty("user_up", user != null && t.getAsJsonArray("ups").contains(user.get("user_id")));
        v.addProperty("comment_sum", s.where("comments", c -> eq(c, "talk_id", s(t, "id"))).size());
        return v;
    }

    static JsonObject commentView(CourseServer s, JsonObject user, JsonObject c) {
        JsonObject v = pick(c, "id", "talk_id", "user_id", "content", "createtime");
        for (Map.Entry<String, JsonElement> e : author(s, c).entrySet()) v.add(e.getKey(), e.getValue());
        v.addProperty("up", c.getAsJsonArray("ups").size());
        v.addProperty("user_up", user != null && c.getAsJsonArray("ups").contains(user.get("user_id")));
        return v;
    }

    // ---- practice ----

    static void practice(CourseServer s, Map<String, CourseServer.Handler> m) {
        m.put(V3 + "my/cate_info", r -> CourseServer.list(s.where("exam_cates", c -> r.str("type").isEmpty()
                || c.getAsJsonArray("types").toString().matches(".*\\b" + r.str("type") + "\\b.*")), c -> pick(c, "id", "name")));
        m.put(V3 + "exam/pointList", r -> s.get("exam_cates", "id", r.need("id", "缺少分类"), "分类").get("levels").deepCopy());
        m.put(V3 + "exam/pointExamnew", r -> {
            String point = r.need("ponitid", "缺少考点");
            String hard = r.str("hard_type");
            List<JsonObject> rows = s.where("questions", q -> eq(q, "point_id", point)
                    && (hard.isEmpty() || hard.equals("0") || eq(q, "hard", hard)));
            if (rows.isEmpty()) throw new CourseServer.Refusal(0, "暂无习题");
            return numbered(CourseServer.list(rows, q -> questionView(s, r, q)));
        });
        m.put(V3 + "exam/examinfo", r -> questionView(s, r, s.get("questions", "id", r.need("exam_id", "缺少题目"), "题目")));
        m.put(V3 + "exam/examinfonew", r -> questionView(s, r, s.get("questions", "id", r.need("exam_id", "缺少题目"), "题目")));
        m.put(V3 + "course/getClassExam", r -> {
            String cid = r.need("class_id", "缺少课时");
            List<JsonObject> rows = s.where("questions", q -> eq(q, "class_id", cid));
            if (rows.isEmpty()) throw new CourseServer.Refusal(0, "本课时暂无练习");
            return numbered(CourseServer.list(rows, q -> questionView(s, r, q)));
        });
        m.put(V3 + "Papers/pointList_three", r -> CourseServer.list(s.where("papers", x -> eq(x, "cate_id", r.str("id"))),
                x -> pick(x, "id", "name")));
        m.put(V3 + "Papers/paper_exam", r -> {
            JsonObject paper = s.get("papers", "id", r.need("papers_id", "缺少试卷"), "试卷");
            JsonArray out = new JsonArray();
            for (JsonElement id : paper.getAsJsonArray("questions")) {
                JsonObject q = s.find("questions", "id", s(id));
                if (q != null) out.add(questionView(s, r, q));
            }
            return numbered(out);
        });
        m.put(V3 + "user/addMyExam", r -> {
            int uid = r.uid();
            JsonObject q = s.get("questions", "id", r.need("exam_id", "缺少题目"), "题目");
            if (s.where("exam_collects", x -> i(x, "user_id") == uid && eq(x, "exam_id", s(q, "id"))).isEmpty()) {
                s.insert("exam_collects", o("user_id", uid, "exam_id", q.get("id"), "type", r.str("type").isEmpty() ? "1" : r.str("type"),
                        "createtime", now()));
            }
            r.msg = "收藏成功";
            return null;
        });
        m.put(V3 + "user/deleteMyExam", r -> {
            int uid = r.uid();
            String id = r.need("exam_id", "缺少题目");
            s.remove("exam_collects", x -> i(x, "user_id") == uid && eq(x, "exam_id", id));
            r.msg = "已取消收藏";
            return null;
        });
        m.put(V3 + "doexam/doexam", r -> handIn(s, r, r.num("examtype") == 6 ? "6" : "1", false));
        m.put(V3 + "doexam/doexam_class", r -> handIn(s, r, r.str("homework_son_id").matches("0?") ? "2" : "3", false));
        m.put(V3 + "doexam/dopapers", r -> handIn(s, r, "4", true));
        m.put(V3 + "Doexam/mobile", r -> {
            JsonObject rec = s.get("records", "id", r.need("speed_exam_id", "缺少记录"), "记录");
            if (i(rec, "user_id") != r.uid()) throw new CourseServer.Refusal(0, "记录不存在");
            return JsonParser.parseString(s(rec, "mobile_json").isEmpty() ? "[]" : s(rec, "mobile_json"));
        });
        m.put(V3 + "my/ex_exam", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("records", x -> i(x, "user_id") == uid && (r.str("cate_id").isEmpty() || eq(x, "cate_id", r.str("cate_id"))));
            rows.sort(CourseServer.by("time_start").reversed());
            return CourseServer.list(CourseServer.page(rows, r.num("offset"), r.num("limit")), x -> x.deepCopy());
        });
        m.put(V3 + "my/examinfo", r -> {
            int uid = r.uid();
            int seconds = 0;
            int sum = 0;
            for (JsonObject x : s.where("records", x -> i(x, "user_id") == uid)) {
                seconds += i(x, "time");
                sum += i(x, "exam_sum");
            }
            return o("time", seconds / 60, "sum", sum, "wrong_sum", s.where("wrongs", x -> i(x, "user_id") == uid).size(),
                    "shoucang_sum", s.where("exam_collects", x -> i(x, "user_id") == uid).size());
        });
    }

    /** Gives each question of a list its number (xuhao) from 1. */
    static JsonArray numbered(JsonArray questions) {
        for (int k = 0; k < questions.size(); k++) questions.get(k).getAsJsonObject().addProperty("xuhao", k + 1);
        return questions;
    }

    /** A question as the app reads it, with the user's marks. */
    static JsonObject questionView(CourseServer s, CourseServer.Req r, JsonObject q) {
        JsonObject user = r.user;
        JsonObject v = q.deepCopy();
        for (String media : new String[]{"listening_audio_url", "audio_url"}) {
            if (s(v, media).startsWith("/")) v.addProperty(media, r.host + s(v, media));
        }
        v.remove("point_id");
        v.remove("class_id");
        JsonObject[] path = pointPath(s, i(q, "point_id"));
        v.addProperty("exam_category_id_point", path == null ? "" : s(path[3], "name"));
        v.addProperty("exam_tag_text", tagName(s, s(q, "exam_tag")));
        v.addProperty("xuhao", 1);
        int uid = user == null ? -1 : i(user, "user_id");
        v.addProperty("shoucang", !s.where("exam_collects", x -> i(x, "user_id") == uid && eq(x, "exam_id", s(q, "id"))).isEmpty());
        JsonObject st = null;
        for (JsonObject x : s.where("exam_stats", x -> i(x, "user_id") == uid && eq(x, "exam_id", s(q, "id")))) st = x;
        v.addProperty("user_exam_info_sum", st == null ? 0 : i(st, "sum"));
        v.addProperty("user_exam_info_false", st == null ? 0 : i(st, "false"));
        if (v.has("sub_qusetion")) {
            for (JsonElement sub : v.getAsJsonArray("sub_qusetion")) {
                sub.getAsJsonObject().addProperty("exam_tag_text", tagName(s, s(sub.getAsJsonObject(), "exam_tag")));
            }
        }
        return v;
    }

    static String tagName(CourseServer s, String tag) {
        for (JsonElement t : obj(s.db, "exam_settings").getAsJsonArray("tags")) {
            if (eq(t.getAsJsonObject(), "id", tag)) return s(t.getAsJsonObject(), "name");
        }
        return "";
    }

    /** cate, level, chapter and point of a knowledge point id, or null. */
    static JsonObject[] pointPath(CourseServer s, int pointId) {
        for (JsonObject c : s.where("exam_cates", c -> true)) {
            for (JsonElement l : c.getAsJsonArray("levels")) {
                for (JsonElement ch : l.getAsJsonObject().getAsJsonArray("info")) {
                    for (JsonElement pt : ch.getAsJsonObject().getAsJsonArray("info")) {
                        if (i(pt.getAsJsonObject(), "id") == pointId) {
                            return new JsonObject[]{c, l.getAsJsonObject(), ch.getAsJsonObject(), pt.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** 0 right, 1 wrong, 2 unanswered, 3 not graded (written answer). */
    static int grade(JsonObject item, String on) {
        int type = i(item, "type");
        if (type == 9 || type == 43) return 3;
        if (on.isEmpty()) return 2;
        for (JsonElement a : item.getAsJsonArray("answer")) {
            JsonObject ans = a.getAsJsonObject();
            if (type == 7 || type == 42 || type == 71) {
                return ans.get("answer").isJsonArray() && ans.getAsJsonArray("answer").contains(new JsonPrimitive(on)) ? 0 : 1;
            }
            if (s(ans, "checkbox").equals("on")) return s(ans, "on").equals(on) ? 0 : 1;
        }
        return 1;
    }

    /** Grades a hand-in against the bank, stores the record, the wrong book and the stats. */
    static JsonElement handIn(CourseServer s, CourseServer.Req r, String type, boolean report) {
        int uid = r.uid();
        JsonElement exam = r.p.get("exam");
        if (exam != null && exam.isJsonPrimitive()) exam = JsonParser.parseString(exam.getAsString());
        if (exam == null || !exam.isJsonArray() || exam.getAsJsonArray().size() == 0) throw new CourseServer.Refusal(0, "答题卡为空");
        int right = 0;
        int graded = 0;
        Map<Integer, Integer> wrongByPoint = new LinkedHashMap<>();
        JsonObject first = null;
        for (JsonElement e : exam.getAsJsonArray()) {
            JsonObject q = s.get("questions", "id", s(e.getAsJsonObject(), "id"), "题目");
            if (first == null) first = q;
            boolean wrong = false;
            for (JsonElement in : e.getAsJsonObject().getAsJsonArray("info")) {
                JsonObject item = q;
                if (q.has("sub_qusetion")) {
                    for (JsonElement sub : q.getAsJsonArray("sub_qusetion")) {
                        if (eq(sub.getAsJsonObject(), "id", s(in.getAsJsonObject(), "id"))) item = sub.getAsJsonObject();
                    }
                }
                int g = grade(item, s(in.getAsJsonObject(), "on"));
                if (g < 2) graded++;
                if (g == 0) right++;
                wrong |= g == 1;
            }
            JsonObject st = null;
            for (JsonObject x : s.where("exam_stats", x -> i(x, "user_id") == uid && eq(x, "exam_id", s(q, "id")))) st = x;
            if (st == null) st = s.insert("exam_stats", o("user_id", uid, "exam_id", q.get("id"), "sum", 0, "false", 0));
            st.addProperty("sum", i(st, "sum") + 1);
            if (wrong) {
                st.addProperty("false", i(st, "false") + 1);
                wrongByPoint.merge(i(q, "point_id"), 1, Integer::sum);
                if (s.where("wrongs", x -> i(x, "user_id") == uid && eq(x, "exam_id", s(q, "id"))).isEmpty()) {
                    s.insert("wrongs", o("user_id", uid, "exam_id", q.get("id"), "type", type, "createtime", now()));
                }
            }
        }
        JsonArray baogao = new JsonArray();
        for (Map.Entry<Integer, Integer> w : wrongByPoint.entrySet()) {
            JsonObject[] path = pointPath(s, w.getKey());
            baogao.add(o("id", w.getKey(), "name", path == null ? "课程练习" : s(path[3], "name"), "wrong", w.getValue()));
        }
        int acc = graded == 0 ? 0 : Math.round(right * 100f / graded);
        JsonObject[] path = pointPath(s, i(first, "point_id"));
        JsonObject cl = s.find("classes", "id", r.str("class_ids").replaceAll(".*,", ""));
        JsonObject paper = s.find("papers", "id", r.str("papers_id"));
        String title = paper != null ? s(paper, "name") : path != null ? s(path[3], "name") : cl != null ? s(cl, "title") : "练习";
        long start = (long) Double.parseDouble("0" + r.str("time_start"));
        long stop = r.str("time_stop").isEmpty() ? now() : (long) Double.parseDouble(r.str("time_stop"));
        JsonObject rec = s.insert("records", o("id", s.nextId("records", "id"), "user_id", uid, "type", type, "title", title,
                "exam_category_id", path == null ? "" : s(path[0], "id") + "," + s(path[2], "id") + "," + s(path[3], "id"),
                "cate_id", path == null ? (paper == null ? 0 : i(paper, "cate_id")) : i(path[0], "id"),
                "papers_id", r.str("papers_id"), "class_ids", r.str("class_ids"), "homework_son_id", r.num("homework_son_id"),
                "mode", r.num("mode"), "time_start", start, "time_stop", stop, "time", Math.max(0, stop - start), "acc", acc,
                "exam_sum", exam.getAsJsonArray().size(), "mobile_json", r.str("mobile_json"), "json", exam.toString(), "baogao", baogao,
                "chapter", path == null ? "" : s(path[2], "name"), "set_name", "", "content_name", cl == null ? "" : s(cl, "title")));
        r.msg = "交卷成功";
        return report ? baogao : o("id", rec.get("id"), "acc", acc, "right", right, "wrong", graded - right, "baogao", baogao);
    }

    // ---- review (wrong book, favourites, study records) ----

    static void review(CourseServer s, Map<String, CourseServer.Handler> m) {
        JsonObject ex = obj(s.db, "exam_settings");
        CourseServer.Handler filters = r -> o("cate", CourseServer.list(s.where("exam_cates", c -> true),
                c -> o("id", s(c, "id"), "name", c.get("name"))), "type", ex.get("types"), "exam_tag", ex.get("tags"),
                "hard_type", ex.get("hard_type"), "time", ex.get("time"));
        m.put(V3 + "user/myExamselect", filters);
        m.put(V3 + "my/examchoose", filters);
        m.put(V3 + "user/myWrongExamlists", r -> examList(s, r, "wrongs"));
        m.put(V3 + "user/myExamlists", r -> examList(s, r, "exam_collects"));
        m.put(V3 + "user/myWrongExam", r -> examGroups(s, r, "wrongs"));
        m.put(V3 + "user/myExam", r -> examGroups(s, r, "exam_collects"));
        m.put(V3 + "user/myWrongExamlist", r -> examList(s, r, "wrongs"));
        m.put(V3 + "user/myExamlist", r -> examList(s, r, "exam_collects"));
        m.put(V3 + "user/delMyWrongExam", r -> {
            int uid = r.uid();
            String id = r.need("exam_id", "缺少题目");
            s.remove("wrongs", x -> i(x, "user_id") == uid && eq(x, "exam_id", id));
            r.msg = "已移出错题本";
            return null;
        });
        m.put(V3 + "my/examlist", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("records", x -> i(x, "user_id") == uid && in(r.str("type"), s(x, "type"))
                    && in(r.str("cateone"), s(x, "cate_id")) && recent(r.str("time"), i(x, "time_start")));
            rows.sort(CourseServer.by("time_start").reversed());
            return CourseServer.list(CourseServer.page(rows, r.num("offset"), r.num("limit")), x -> x.deepCopy());
        });
        m.put(V3 + "my/classchoose", r -> tree(s, s.where("progress", x -> i(x, "user_id") == r.uid())));
        m.put(V3 + "user/myCoursecate", r -> tree(s, s.where("collects", x -> i(x, "user_id") == r.uid())));
        m.put(V3 + "my/class", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("progress", x -> i(x, "user_id") == uid
                    && (r.str("content_id").isEmpty() || eq(x, "content_id", r.str("content_id"))));
            rows.sort(CourseServer.by("time_stop").reversed());
            return CourseServer.list(CourseServer.page(rows, r.num("offset"), r.num("limit")), x -> {
                JsonObject v = x.deepCopy();
                JsonObject cl = s.find("classes", "id", s(x, "class_id"));
                JsonObject c = s.find("contents", "id", s(x, "content_id"));
                JsonObject set = s.find("courses", "id", s(x, "set_id"));
                v.addProperty("title", cl == null ? "" : s(cl, "title"));
                v.addProperty("content_name", c == null ? "" : s(c, "name"));
                v.addProperty("set_name", set == null ? "" : s(set, "name"));
                v.addProperty("chapter", c == null ? "" : s(c, "name"));
                v.addProperty("class_info", cl == null ? "" : s(cl, "title"));
                return v;
            });
        });
        m.put(V3 + "user/myCourse", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("collects", x -> i(x, "user_id") == uid
                    && (r.str("set_id").isEmpty() || eq(x, "set_id", r.str("set_id")))
                    && (r.str("content_id").isEmpty() || eq(x, "content_id", r.str("content_id"))));
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(rows, x -> {
                JsonObject c = s.find("contents", "id", s(x, "content_id"));
                return o("name", c == null ? "" : c.get("name"), "createtime", x.get("createtime"), "content_id", x.get("content_id"),
                        "set_id", x.get("set_id"), "cover", c == null ? "" : c.get("cover"));
            });
        });
    }

    static boolean in(String csv, String value) {
        return csv.isEmpty() || Arrays.asList(csv.split(",")).contains(value);
    }

    static boolean recent(String days, long time) {
        return days.isEmpty() || days.equals("0") || time >= now() - Long.parseLong(days) * 86400;
    }

    /** Wrong-book or favourite questions, filtered as the app's filter panel sends them. */
    static JsonArray examList(CourseServer s, CourseServer.Req r, String table) {
        int uid = r.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : s.where(table, x -> i(x, "user_id") == uid && in(r.str("type"), s(x, "type"))
                && recent(r.str("time"), i(x, "createtime")))) {
            JsonObject q = s.find("questions", "id", s(x, "exam_id"));
            if (q == null) continue;
            JsonObject[] path = pointPath(s, i(q, "point_id"));
            if (!r.str("cid").isEmpty() && !eq(q, "point_id", r.str("cid"))) continue;
            if (!in(r.str("cateone"), path == null ? "" : s(path[0], "id")) || !in(r.str("hard_type"), s(q, "hard"))
                    || !in(r.str("exam_tag"), s(q, "exam_tag"))) continue;
            rows.add(x);
        }
        rows.sort(CourseServer.by("createtime").reversed());
        return CourseServer.list(CourseServer.page(rows, r.num("offset"), r.num("limit")), x -> {
            JsonObject q = s.find("questions", "id", s(x, "exam_id"));
            return o("exam_id", x.get("exam_id"), "tag", tagName(s, s(q, "exam_tag")),
                    "content", s(q, "content").replaceAll("<[^>]+>", ""), "createtime", x.get("createtime"));
        });
    }

    /** Wrong-book or favourite questions of one category, grouped by knowledge point. */
    static JsonArray examGroups(CourseServer s, CourseServer.Req r, String table) {
        int uid = r.uid();
        Map<Integer, Integer> count = new LinkedHashMap<>();
        for (JsonObject x : s.where(table, x -> i(x, "user_id") == uid)) {
            JsonObject q = s.find("questions", "id", s(x, "exam_id"));
            JsonObject[] path = q == null ? null : pointPath(s, i(q, "point_id"));
            if (path != null && (r.str("cate_id").isEmpty() || eq(path[0], "id", r.str("cate_id")))) {
                count.merge(i(path[3], "id"), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : count.entrySet()) {
            out.add(o("cid", e.getKey(), "name", s(pointPath(s, e.getKey())[3], "name"), "count", e.getValue()));
        }
        return out;
    }

    /** {set name: {content name: {set_id, content_id}}} over rows holding set_id and content_id. */
    static JsonObject tree(CourseServer s, List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        for (JsonObject x : rows) {
            JsonObject set = s.find("courses", "id", s(x, "set_id"));
            JsonObject c = s.find("contents", "id", s(x, "content_id"));
            if (set == null || c == null) continue;
            if (!out.has(s(set, "name"))) out.add(s(set, "name"), new JsonObject());
            out.getAsJsonObject(s(set, "name")).add(s(c, "name"), o("set_id", set.get("id"), "content_id", c.get("id")));
        }
        return out;
    }

    // ---- weekly reading, exam plan, points, course codes and referrer ----

    static void learnerExtras(CourseServer s, Map<String, CourseServer.Handler> m) {
        JsonObject settings = obj(s.db, "settings");
        CourseServer.Handler cates = r -> CourseServer.list(s.where("weekly_cates", c -> true), c -> pick(c, "id", "name"));
        m.put(V3 + "index/weekly_cate", cates);
        m.put(V3 + "index/weekly_cate_list", r -> {
            String cid = r.str("c_id");
            List<JsonObject> rows = s.where("weeklies", w -> cid.isEmpty() || cid.equals("0") || eq(w, "c_id", cid));
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(rows, w -> weeklyView(s, w));
        });
        m.put(V3 + "index/weeklyget", r -> {
            JsonObject w = s.get("weeklies", "id", r.need("id", "缺少文章"), "文章");
            JsonObject out = weeklyView(s, w);
            out.add("originalcontent", w.get("original"));
            out.add("explaincontent", w.get("explain"));
            out.add("audio_id_new", w.get("audio_id_new"));
            return out;
        });
        m.put(V3 + "dingzhi/update", r -> {
            JsonObject u = r.user();
            JsonObject dz = obj(s.db, "dingzhi");
            if (sub(dz.getAsJsonArray("grade"), r.str("grade_id")) == null) throw new CourseServer.Refusal(0, "请选择年级");
            JsonObject target = sub(dz.getAsJsonArray("content"), r.str("content_id"));
            if (target == null) throw new CourseServer.Refusal(0, "请选择目标分数");
            if (r.num("testtime") <= 0) throw new CourseServer.Refusal(0, "请选择考试日期");
            u.add("dingzhi", o("grade_id", r.num("grade_id"), "content_id", r.num("content_id"), "inter_ids", r.str("inter_ids"),
                    "content_score", r.str("content_score").isEmpty() ? s(target, "name") : r.str("content_score"),
                    "testtime", r.num("testtime"), "remarks", target.get("remarks")));
            r.msg = "保存成功";
            return null;
        });
        // points
        m.put(V3 + "score/scoreList", r -> {
            JsonObject u = r.user();
            List<JsonObject> logs = s.where("score_logs", x -> eq(x, "user_id", s(u, "user_id")));
            logs.sort(CourseServer.by("createtime").reversed());
            int limit = r.num("limit");
            JsonObject h = huodong(s, "set", "score_image");
            return o("score", u.get("score"), "lianqian", streak(s, u),
                    "share", i(h, "id") == 0 ? JsonNull.INSTANCE : pick(h, "id", "score_image"),
                    "log", CourseServer.list(CourseServer.page(logs, Math.max(0, r.num("offset") - 1) * limit, limit), x -> x.deepCopy()));
        });
        m.put(V3 + "score/score", r -> {
            JsonObject u = r.user();
            if (streak(s, u) > 0 && signedOn(s, u, day(now()))) throw new CourseServer.Refusal(0, "今日已签到");
            addScore(s, u, "每日签到", i(settings, "sign_score"));
            r.msg = "签到成功，积分+" + i(settings, "sign_score");
            return o("score", u.get("score"), "lianqian", streak(s, u));
        });
        m.put(V3 + "score/scoreshop", r -> {
            String set = r.str("set_id");
            return CourseServer.list(s.where("contents", c -> c.has("score") && (set.isEmpty() || set.equals("0") || eq(c, "set_id", set))), c -> {
                JsonObject course = s.find("courses", "id", s(c, "set_id"));
                return o("set_id", c.get("set_id"), "name", s(course, "name") + " · " + s(c, "name"), "content",
                        o("id", c.get("id"), "cover", c.get("cover"), "old_price", c.get("old_price"), "score", c.get("score"),
                                "duihuan", r.user != null && i(r.user, "score") >= i(c, "score")));
            });
        });
        m.put(V3 + "score/scorebuy", r -> {
            JsonObject u = r.user();
            JsonObject c = s.get("contents", "id", r.need("content_id", "缺少课程"), "课程");
            if (!c.has("score")) throw new CourseServer.Refusal(0, "该课程不支持积分兑换");
            JsonObject to = userByMobile(s, mobile(r.str("mobile")), false);
            if (to == null) throw new CourseServer.Refusal(0, "该账号不存在");
            if (bought(s, to, i(c, "id")) != null) throw new CourseServer.Refusal(0, "已兑换过该课程");
            if (i(u, "score") < i(c, "score")) throw new CourseServer.Refusal(0, "积分不足");
            addScore(s, u, "兑换课程：" + s(c, "name"), -i(c, "score"));
            grant(s, to, c, "score");
            r.msg = "兑换成功";
            return null;
        });
        m.put(V3 + "share/list", r -> {
            JsonObject u = r.user();
            JsonObject h = s.get("huodong", "id", r.need("huodong_id", "缺少活动"), "活动");
            List<JsonObject> invited = s.where("users", x -> eq(x, "recommender_id", s(u, "user_id")));
            int earned = 0;
            for (JsonObject x : s.where("score_logs", x -> eq(x, "user_id", s(u, "user_id")) && s(x, "source").equals("邀请好友"))) {
                earned += i(x, "score");
            }
            return o("count", invited.size(), "score", earned,
                    "huodong", pick(h, "id", "name", "desc", "rule", "huodong1_image", "huodong2_image"),
                    "log", CourseServer.list(invited, x -> o("mobile", s(x, "mobile").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"),
                            "createtime", x.get("createtime"))));
        });
        // course codes and referrer
        m.put(V3 + "Custom/coupon_duihuan_pad", r -> {
            JsonObject u = r.user();
            JsonObject cp = s.find("coupons", "code", r.need("coupon_code", "请输入课程码").trim());
            if (cp == null) throw new CourseServer.Refusal(0, "课程码无效");
            if (i(cp, "used_by") != 0) throw new CourseServer.Refusal(0, "课程码已被使用");
            JsonArray ids = cp.getAsJsonArray("content_ids");
            BigDecimal old = BigDecimal.ZERO;
            for (JsonElement id : ids) old = old.add(new BigDecimal(s(s.get("contents", "id", s(id), "课程"), "old_price")));
            String no = "KC" + now() + String.format("%03d", s.random.nextInt(1000));
            JsonObject order = s.insert("orders", o("order_id", s.nextId("orders", "order_id"), "order_no", no, "user_id", u.get("user_id"),
                    "set_id", cp.get("set_id"), "content_ids", ids.deepCopy(), "money", "0.00", "old_money", old.setScale(2).toPlainString(),
                    "payment", "coupon", "pay_status", 0, "createtime", now(), "pay_time", 0, "coupon", cp.get("code")));
            settle(s, order);
            cp.add("used_by", u.get("user_id"));
            cp.addProperty("used_time", now());
            r.msg = "兑换成功";
            return null;
        });
        m.put(V3 + "Custom/duihuanlist", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("orders", x -> i(x, "user_id") == uid && s(x, "payment").equals("coupon"));
            rows.sort(CourseServer.by("pay_time").reversed());
            return CourseServer.list(rows, x -> {
                JsonObject v = orderView(s, x);
                StringBuilder name = new StringBuilder(s(v, "set"));
                for (JsonElement c : v.getAsJsonArray("content")) name.append(" · ").append(s(c.getAsJsonObject(), "name"));
                return o("name", name.toString(), "pay_time_text", v.get("pay_time_text"), "order_no", x.get("order_no"));
            });
        });
        m.put(V3 + "Custom/bind", r -> {
            JsonObject u = r.user();
            String code = r.need("recommender_code", "请输入推荐人手机号");
            JsonObject ref = s.find("users", "mobile", code);
            if (ref == null) ref = s.find("users", "user_id", code);
            if (ref == null) throw new CourseServer.Refusal(0, "推荐人不存在");
            if (eq(ref, "user_id", s(u, "user_id")) || eq(ref, "recommender_id", s(u, "user_id"))) {
                throw new CourseServer.Refusal(0, "不能绑定该推荐人");
            }
            if (i(u, "recommender_id") != 0) throw new CourseServer.Refusal(0, "已绑定推荐人");
            u.add("recommender_id", ref.get("user_id"));
            addScore(s, ref, "邀请好友", i(settings, "invite_score"));
            r.msg = "绑定成功";
            return null;
        });
        m.put(V3 + "Custom/mycode", r -> {
            JsonObject u = r.user();
            return o("code", u.get("mobile"), "myrecommender", CourseServer.list(s.where("users", x -> eq(x, "recommender_id", s(u, "user_id"))),
                    x -> o("mobile", x.get("mobile"), "score", i(settings, "invite_score"), "source", "邀请好友", "createtime", x.get("createtime"))));
        });
    }

    static JsonObject sub(JsonArray groups, String id) {
        for (JsonElement g : groups) {
            if (eq(g.getAsJsonObject(), "id", id)) return g.getAsJsonObject();
            for (JsonElement x : g.getAsJsonObject().getAsJsonArray("data")) {
                if (eq(x.getAsJsonObject(), "id", id)) return x.getAsJsonObject();
            }
        }
        return null;
    }

    static long day(long time) {
        return (time + 8 * 3600) / 86400;
    }

    static boolean signedOn(CourseServer s, JsonObject u, long day) {
        return !s.where("score_logs", x -> eq(x, "user_id", s(u, "user_id")) && s(x, "source").equals("每日签到")
                && day(i(x, "createtime")) == day).isEmpty();
    }

    /** Consecutive sign-in days up to today (or yesterday), counted in weeks of 7 as the app shows them. */
    static int streak(CourseServer s, JsonObject u) {
        long d = day(now());
        if (!signedOn(s, u, d)) d--;
        int n = 0;
        while (signedOn(s, u, d - n)) n++;
        return n == 0 ? 0 : (n - 1) % 7 + 1;
    }

    static void addScore(CourseServer s, JsonObject u, String source, int delta) {
        u.addProperty("score", i(u, "score") + delta);
        s.insert("score_logs", o("user_id", u.get("user_id"), "source", source, "plus", delta >= 0 ? 1 : 2,
                "score", Math.abs(delta), "createtime", now()));
    }

    static void commission(CourseServer s, JsonObject agent, JsonObject buyer, JsonObject order, JsonObject set, int ratio,
            BigDecimal paid) {
        s.insert("commissions", o("agent_id", agent.get("user_id"), "buyer_id", buyer.get("user_id"), "order_no", order.get("order_no"),
                "set_name", set == null ? "" : set.get("name"), "order_money", paid.setScale(2).toPlainString(), "ratio", ratio,
                "money", paid.multiply(BigDecimal.valueOf(ratio)).divide(BigDecimal.valueOf(100), 2,
                        java.math.RoundingMode.DOWN).toPlainString(), "createtime", now()));
    }

    /** Gives a user one part of a course outside an order payment (points). */
    static void grant(CourseServer s, JsonObject u, JsonObject c, String how) {
        JsonObject set = s.find("courses", "id", s(c, "set_id"));
        long days = set == null ? 0 : i(set, "expiry_time");
        s.insert("purchases", o("user_id", u.get("user_id"), "set_id", c.get("set_id"), "content_id", c.get("id"),
                "order_no", how, "time", days == 0 ? 0 : now() + days * 86400));
    }

    // ---- agent (team leader "1" / member "2") ----

    static void agent(CourseServer s, Map<String, CourseServer.Handler> m) {
        JsonObject settings = obj(s.db, "settings");
        JsonObject team = obj(settings, "team");
        m.put(V3 + "Team/index", r -> {
            r.user();
            return o("guize", r.host + s(team, "guize"), "tuanzhang_share_img", team.get("tuanzhang_share_img"),
                    "tuanyuan_share_img", team.get("tuanyuan_share_img"));
        });
        m.put(V3 + "Team/me", r -> {
            JsonObject u = agentUser(r);
            List<JsonObject> rows = s.where("commissions", x -> eq(x, "agent_id", s(u, "user_id")));
            JsonObject out = earnings(rows, r);
            out.addProperty("time_allmoney", balance(s, u).toPlainString());
            out.addProperty("my_shouyi_sum", out.remove("shouyi_sum").getAsString());
            out.add("my_xiaoshou_sum", out.remove("xiaoshou_sum"));
            return out;
        });
        m.put(V3 + "Team/chengyuan", r -> {
            JsonObject u = leader(r);
            String id = r.str("chengyuan_id");
            List<JsonObject> members = s.where("users", x -> eq(x, "leader_id", s(u, "user_id")) && (id.isEmpty() || eq(x, "user_id", id)));
            if (!id.isEmpty() && members.isEmpty()) throw new CourseServer.Refusal(0, "成员不存在");
            List<JsonObject> rows = s.where("commissions", x -> members.stream().anyMatch(mb -> eq(x, "agent_id", s(mb, "user_id"))));
            return earnings(rows, r);
        });
        m.put(V3 + "Team/chengyuanlist", r -> {
            JsonObject u = leader(r);
            return CourseServer.list(teamPage(s.where("users", x -> eq(x, "leader_id", s(u, "user_id"))), r), x -> {
                BigDecimal money = BigDecimal.ZERO;
                BigDecimal sales = BigDecimal.ZERO;
                for (JsonObject c : s.where("commissions", c -> eq(c, "agent_id", s(x, "user_id")))) {
                    money = money.add(new BigDecimal(s(c, "money")));
                    sales = sales.add(new BigDecimal(s(c, "order_money")));
                }
                return o("user_id", s(x, "user_id"), "name", x.get("name"), "mobile", x.get("mobile"),
                        "money", money.setScale(2).toPlainString(), "order_money", sales.setScale(2).toPlainString(), "ratio", i(x, "ratio"));
            });
        });
        m.put(V3 + "Team/viewbank", r -> {
            JsonObject bank = s.find("banks", "user_id", r.uid());
            return bank == null ? null : pick(bank, "card", "address", "cardholder", "mobile");
        });
        m.put(V3 + "Team/addbank", r -> {
            int uid = r.uid();
            String card = r.need("card", "请输入银行卡号").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw new CourseServer.Refusal(0, "银行卡号格式不正确");
            r.need("address", "请输入开户行");
            r.need("cardholder", "请输入持卡人姓名");
            if (!r.str("mobile").isEmpty()) mobile(r.str("mobile"));
            s.remove("banks", x -> i(x, "user_id") == uid);
            s.insert("banks", o("user_id", uid, "card", card, "address", r.str("address"), "cardholder", r.str("cardholder"),
                    "mobile", r.str("mobile")));
            r.msg = "保存成功";
            return null;
        });
        m.put(V3 + "Team/money", r -> {
            JsonObject u = r.user();
            BigDecimal cash;
            try {
                cash = new BigDecimal(r.need("money", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new CourseServer.Refusal(0, "金额格式不正确");
            }
            if (s.find("banks", "user_id", r.uid()) == null) throw new CourseServer.Refusal(0, "请先绑定银行卡");
            if (cash.compareTo(new BigDecimal("100")) < 0) throw new CourseServer.Refusal(0, "超过100元才可提现");
            if (cash.compareTo(balance(s, u)) > 0) throw new CourseServer.Refusal(0, "可提现金额不足");
            s.insert("withdrawals", o("user_id", u.get("user_id"), "cash", cash.setScale(2).toPlainString(), "createtime", now(),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "is_apply", 1, "bz", "审核中"));
            r.msg = "提现申请已提交";
            return null;
        });
        m.put(V3 + "Team/money_list", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("withdrawals", x -> i(x, "user_id") == uid);
            rows.sort(CourseServer.by("createtime").reversed());
            return CourseServer.list(teamPage(rows, r), x -> pick(x, "cash", "createtime", "time", "is_apply", "bz"));
        });
        // As with user/captcha, the code is only stored and printed, not texted. This one has four
        // digits, so it ranges from 1000 to 9999.
        m.put(V3 + "Team/captcha", r -> {
            leader(r);
            String mobile = mobile(r.str("mobile"));
            String code = String.valueOf(1000 + s.random.nextInt(9000));
            s.codes.put(mobile, code);
            System.out.println("[server] SMS to " + mobile + ": 验证码 " + code);
            r.msg = "验证码已发送";
            return null;
        });
        m.put(V3 + "Team/addchengyuan", r -> {
            JsonObject u = leader(r);
            String mobile = mobile(r.str("mobile"));
            String name = r.need("name", "姓名不能为空");
            int ratio = ratio(r.str("ratio"));
            if (!r.str("captcha").equals(s.codes.get(mobile))) throw new CourseServer.Refusal(0, "验证码错误");
            s.codes.remove(mobile);
            JsonObject x = userByMobile(s, mobile, true);
            if (eq(x, "user_id", s(u, "user_id")) || i(x, "leader_id") != 0 || s(x, "type").equals("1")) {
                throw new CourseServer.Refusal(0, "该用户已是团队成员");
            }
            x.addProperty("name", name);
            x.addProperty("type", "2");
            x.add("leader_id", u.get("user_id"));
            x.addProperty("ratio", String.valueOf(ratio));
            r.msg = "绑定成功";
            return null;
        });
        m.put(V3 + "Team/ratio", r -> {
            JsonObject u = leader(r);
            JsonObject x = s.find("users", "user_id", r.need("chengyuan_id", "缺少成员"));
            if (x == null || !eq(x, "leader_id", s(u, "user_id"))) throw new CourseServer.Refusal(0, "成员不存在");
            x.addProperty("ratio", String.valueOf(ratio(r.str("ratio"))));
            r.msg = "设置成功";
            return null;
        });
        m.put(V3 + "Team/task", r -> {
            JsonObject u = agentUser(r);
            // the app shows each task as sales money reached out of a target in yuan
            java.math.BigDecimal sales = java.math.BigDecimal.ZERO.setScale(2);
            for (JsonObject c : s.where("commissions", x -> eq(x, "agent_id", s(u, "user_id")))) sales = sales.add(new java.math.BigDecimal(s(c, "order_money")));
            java.math.BigDecimal num = sales;
            return CourseServer.list(toList(settings.getAsJsonArray("team_tasks")), t -> {
                return o("title", t.get("title"), "jianjie", t.get("jianjie"), "num", num.toPlainString(), "target", t.get("target"),
                        "wancheng", num.compareTo(new java.math.BigDecimal(s(t, "target"))) >= 0 ? 1 : 0);
            });
        });
        m.put(V3 + "Team/share", r -> {
            JsonObject u = agentUser(r);
            return o("share_title", team.get("share_title"), "share_desc", team.get("share_desc"), "share_img", team.get("share_img"),
                    "url", "/share/index/recommend?user_id=" + s(u, "user_id"));
        });
        m.put(V3 + "Tuan/my", r -> {
            JsonObject u = r.user();
            List<JsonObject> invited = s.where("users", x -> eq(x, "recommender_id", s(u, "user_id")));
            JsonArray imgs = new JsonArray();
            for (JsonElement img : team.getAsJsonArray("tuan_imgs")) imgs.add(r.host + s(img));
            return o("money", balance(s, u).toPlainString(), "num", String.valueOf(invited.size()), "score", s(u, "score"),
                    "level", s(u, "type").equals("1") ? 2 : s(u, "type").equals("2") ? 1 : 0, "url", "/share/index/recommend?user_id=",
                    "user_id", s(u, "user_id"), "imgs", imgs,
                    "myrecommender", CourseServer.list(invited, x -> o("mobile", x.get("mobile"), "createtime", x.get("createtime"))),
                    "moneylist", CourseServer.list(s.where("withdrawals", x -> eq(x, "user_id", s(u, "user_id"))),
                            x -> o("bz", s(x, "time") + " 提现" + s(x, "cash") + "元 " + s(x, "bz"))));
        });
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject agentUser(CourseServer.Req r) {
        JsonObject u = r.user();
        if (!s(u, "type").equals("1") && !s(u, "type").equals("2")) throw new CourseServer.Refusal(0, "您还不是推广会员");
        return u;
    }

    static JsonObject leader(CourseServer.Req r) {
        JsonObject u = r.user();
        if (!s(u, "type").equals("1")) throw new CourseServer.Refusal(0, "仅团长可操作");
        return u;
    }

    static int ratio(String text) {
        int ratio;
        try {
            ratio = Integer.parseInt(text.replace("%", "").trim());
        } catch (NumberFormatException e) {
            throw new CourseServer.Refusal(0, "比例不正确");
        }
        if (ratio < 10 || ratio > 50) throw new CourseServer.Refusal(0, "比例不正确");
        return ratio;
    }

    /** The agent screens page as limit = page index, offset = that page's end (0/20, 1/40...). */
    static <T> List<T> teamPage(List<T> rows, CourseServer.Req r) {
        int size = r.num("offset") / (r.num("limit") + 1);
        return CourseServer.page(rows, r.num("limit") * size, size);
    }

    /** Earnings minus withdrawals that were not refused. */
    static BigDecimal balance(CourseServer s, JsonObject u) {
        BigDecimal b = BigDecimal.ZERO.setScale(2);
        for (JsonObject c : s.where("commissions", x -> eq(x, "agent_id", s(u, "user_id")))) b = b.add(new BigDecimal(s(c, "money")));
        for (JsonObject w : s.where("withdrawals", x -> eq(x, "user_id", s(u, "user_id")) && i(x, "is_apply") != 3)) {
            b = b.subtract(new BigDecimal(s(w, "cash")));
        }
        return b;
    }

    /** Totals and the list (SyData) over commission rows. */
    static JsonObject earnings(List<JsonObject> rows, CourseServer.Req r) {
        BigDecimal[] sum = new BigDecimal[6];
        Arrays.fill(sum, BigDecimal.ZERO.setScale(2));
        long today = day(now());
        for (JsonObject c : rows) {
            BigDecimal money = new BigDecimal(s(c, "money"));
            BigDecimal sales = new BigDecimal(s(c, "order_money"));
            long age = today - day(i(c, "createtime"));
            sum[0] = sum[0].add(money);
            sum[1] = sum[1].add(sales);
            if (age == 0) sum[2] = sum[2].add(money);
            if (age == 0) sum[3] = sum[3].add(sales);
            if (age < 7) sum[4] = sum[4].add(sales);
            if (age < 30) sum[5] = sum[5].add(sales);
        }
        rows.sort(CourseServer.by("createtime").reversed());
        return o("shouyi_sum", sum[0].toPlainString(), "xiaoshou_sum", sum[1].toPlainString(),
                "my_shouyi_sum_today", sum[2].toPlainString(), "my_xiaoshou_sum_today", sum[3].toPlainString(),
                "my_xiaoshou_sum_week", sum[4].toPlainString(), "my_xiaoshou_sum_month", sum[5].toPlainString(),
                "list", CourseServer.list(teamPage(rows, r), c -> {
                    JsonObject buyer = null;
                    for (JsonObject x : r.s.where("users", x -> eq(x, "user_id", s(c, "buyer_id")))) buyer = x;
                    return o("mobile", buyer == null ? "" : buyer.get("mobile"), "createtime", c.get("createtime"), "money", c.get("money"),
                            "ratio", i(c, "ratio"), "set_name", c.get("set_name"), "order_money", c.get("order_money"));
                }));
    }

    // ---- recruitment (crm 2 = agent, 1 = market manager, 3 = both) ----

    static void crm(CourseServer s, Map<String, CourseServer.Handler> m) {
        JsonObject crm = obj(s.db, "crm");
        m.put(V3 + "Crm/Schoollist", r -> {
            if (i(r.user(), "crm") == 0) throw new CourseServer.Refusal(0, "您还不是招生代理");
            JsonArray projects = new JsonArray();
            JsonArray schools = new JsonArray();
            for (JsonObject sc : s.where("crm_schools", x -> true)) {
                JsonObject v = pick(sc, "id", "name", "img");
                JsonArray ps = new JsonArray();
                for (JsonElement pr : sc.getAsJsonArray("project")) {
                    ps.add(pick(pr.getAsJsonObject(), "id", "name", "videoId"));
                    projects.add(pick(pr.getAsJsonObject(), "id", "name"));
                }
                v.add("project", ps);
                schools.add(v);
            }
            return o("url", r.host + s(crm, "brochure"), "school", schools, "project", projects,
                    "time", crm.get("time"), "status", crm.get("status"), "zhouqi", crm.get("zhouqi"));
        });
        m.put(V3 + "Crm/Myinfo", r -> {
            JsonObject u = crmAgent(r);
            return CourseServer.list(s.where("crm_schools", x -> true), sc -> {
                List<JsonObject> mine = s.where("crm_customs", c -> eq(c, "agent_id", s(u, "user_id")) && eq(c, "school_id", s(sc, "id")));
                int yongjin = 0;
                int paid = 0;
                for (JsonObject c : mine) {
                    if (s(c, "status").equals("11")) {
                        paid++;
                        yongjin += i(project(s, c), "yongjin");
                    }
                }
                return o("id", sc.get("id"), "name", sc.get("name"), "yongjin", yongjin, "yongjinlist", paid, "yaoqing", mine.size());
            });
        });
        m.put(V3 + "Crm/MyinfoList", r -> {
            JsonObject u = crmAgent(r);
            return CourseServer.list(customs(s, r, i(u, "user_id")), c -> customView(s, c));
        });
        m.put(V3 + "Crm/CustomInfo", r -> customView(s, myCustom(s, r, "custom_id")));
        m.put(V3 + "Crm/Zengke", r -> {
            JsonObject c = myCustom(s, r, "crmcustom_id");
            if (i(c, "zengke") != 0) throw new CourseServer.Refusal(0, "已赠送过课程");
            c.addProperty("zengke", 1);
            r.msg = "赠课成功";
            return new JsonArray();
        });
        m.put(V3 + "Crm/Tuisong", r -> {
            JsonObject c = myCustom(s, r, "crmcustom_id");
            if (i(c, "tuisong") != 1) throw new CourseServer.Refusal(0, "已推送");
            c.addProperty("tuisong", 2);
            r.msg = "推送成功";
            return new JsonArray();
        });
        m.put(V3 + "Crm/AddRemark", r -> {
            JsonObject c = myCustom(s, r, "custom_id");
            JsonArray imgs = strings(r.p.get("imgs"));
            JsonArray audios = strings(r.p.get("audios"));
            if (r.str("text").isEmpty() && imgs.size() == 0 && audios.size() == 0) throw new CourseServer.Refusal(0, "请填写跟进内容");
            c.getAsJsonArray("dailiremark").add(o("createtime", now(), "text", r.str("text"), "imgs", imgs, "audios", audios));
            r.msg = "提交成功";
            return new JsonArray();
        });
        m.put(V3 + "Crm/shenqingchakan", r -> {
            JsonObject u = r.user();
            JsonObject c = s.get("crm_customs", "id", r.need("crmcustom_id", "缺少学员"), "学员");
            s.insert("crm_chakan", o("user_id", u.get("user_id"), "custom_id", c.get("id"), "reason", r.str("shenqingyuanyin"),
                    "status", 0, "createtime", now()));
            r.msg = "申请已提交";
            return new JsonObject();
        });
        m.put(V3 + "Crm/yongjinjiesuan", r -> {
            JsonObject u = crmAgent(r);
            JsonObject range = null;
            for (JsonElement z : crm.getAsJsonArray("zhouqi")) {
                if (eq(z.getAsJsonObject(), "id", r.str("zhouqiid"))) range = obj(obj(z.getAsJsonObject(), "jidu"), r.str("jidu"));
            }
            if (range == null || range.size() == 0) throw new CourseServer.Refusal(0, "结算周期不存在");
            long from = i(range, "starttime");
            long to = i(range, "stoptime");
            List<JsonObject> paid = s.where("crm_customs", c -> eq(c, "agent_id", s(u, "user_id")) && s(c, "status").equals("11")
                    && i(c, "shoukuantime") >= from && i(c, "shoukuantime") < to);
            int all = 0;
            for (JsonObject c : paid) all += i(project(s, c), "yongjin");
            int half = all / 2;
            int status = to < now() ? 2 : 0;
            return o("allmoney", all, "allsum", paid.size(),
                    "dakuan1", o("time", to, "bili", 0.5, "money", half, "dakuanstatus", status, "chajia", 0),
                    "dakuan2", o("time", to + 90 * 86400L, "bili", 0.5, "money", all - half, "dakuanstatus", 0),
                    "list", CourseServer.list(paid, c -> customView(s, c)));
        });
        // market expansion
        m.put(V3 + "Crm/Shichangerweima", r -> o("type", "gonghaike-crm", "shichang_id", i(manager(r), "user_id")));
        m.put(V3 + "Crm/Daililist", r -> {
            JsonObject u = manager(r);
            return o("list", CourseServer.list(s.where("crm_agents", a -> eq(a, "shichang_id", s(u, "user_id")) && i(a, "status") == 1),
                    a -> agentView(s, a)));
        });
        m.put(V3 + "Crm/Dailishenqinglist", r -> {
            JsonObject u = manager(r);
            return CourseServer.list(s.where("crm_agents", a -> eq(a, "shichang_id", s(u, "user_id")) && i(a, "status") == 0),
                    a -> agentView(s, a));
        });
        m.put(V3 + "Crm/Dailishenhe", r -> {
            JsonObject u = manager(r);
            JsonObject a = null;
            for (JsonObject x : s.where("crm_agents", x -> eq(x, "shichang_id", s(u, "user_id")) && eq(x, "shenqingren", r.str("shenqingren")))) a = x;
            if (a == null) throw new CourseServer.Refusal(0, "申请不存在");
            JsonObject agent = s.get("users", "user_id", s(a, "shenqingren"), "用户");
            int status = r.num("status");
            if (status < 1 || status > 3) throw new CourseServer.Refusal(0, "操作不正确");
            a.addProperty("status", status);
            a.addProperty("bz", r.str("bz"));
            if (status == 1) {
                agent.addProperty("crm", i(agent, "crm") | 2);
                agent.add("admin_id", u.get("user_id"));
            } else if (status == 3) {
                agent.addProperty("crm", i(agent, "crm") & 1);
            }
            r.msg = status == 1 ? "已通过" : status == 2 ? "已拒绝" : "已终止";
            return null;
        });
        m.put(V3 + "Crm/Dailiinfo", r -> CourseServer.list(customs(s, r, i(managedAgent(s, r), "shenqingren")), c -> customView(s, c)));
        m.put(V3 + "Crm/Dailiinfocount", r -> {
            r.p.remove("limit");
            return o("count", customs(s, r, i(managedAgent(s, r), "shenqingren")).size());
        });
        // applying as an agent (after scanning a manager's code)
        m.put(V3 + "Crm/Dailistatus", r -> {
            JsonObject u = r.user();
            if ((i(u, "crm") & 2) != 0) {
                r.msg = "您已是招生代理";
                return o("status", 0);
            }
            if (!s.where("crm_agents", a -> eq(a, "shenqingren", s(u, "user_id")) && i(a, "status") == 0).isEmpty()) {
                r.msg = "申请审核中，请耐心等待";
                return o("status", 1);
            }
            return o("status", 2);
        });
        m.put(V3 + "Crm/Dailishenqing", r -> o("area", crm.get("area"), "hangye", crm.get("hangye")));
        m.put(V3 + "Crm/Dailishenqingtijiao", r -> {
            JsonObject u = r.user();
            JsonObject boss = s.find("users", "user_id", r.need("shichang_id", "二维码无效"));
            if (boss == null || (i(boss, "crm") & 1) == 0) throw new CourseServer.Refusal(0, "二维码无效");
            String name = r.need("name", "请填写姓名");
            String email = r.need("email", "请填写邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new CourseServer.Refusal(0, "邮箱格式不正确");
            if ((i(u, "crm") & 2) != 0) throw new CourseServer.Refusal(0, "您已是招生代理");
            s.remove("crm_agents", a -> eq(a, "shenqingren", s(u, "user_id")) && i(a, "status") != 1);
            s.insert("crm_agents", o("shenqingren", u.get("user_id"), "shichang_id", boss.get("user_id"), "name", name, "email", email,
                    "hangye", r.need("hangye", "请选择行业"), "area", r.need("area", "请选择地区"), "status", 0, "createtime", now(), "bz", ""));
            r.msg = "申请已提交";
            return new JsonObject();
        });
        // The upload address and upload auth are built here from the host and a generated id, and
        // no video service is contacted. The new media row's duration stays 0.
        m.put(V3 + "Audio/upload", r -> {
            r.user();
            String vid = "audio-" + CourseServer.newToken().substring(0, 12);
            s.insert("media", o("vid", vid, "title", r.need("title", "缺少标题"), "duration", 0, "type", "audio", "filename", r.str("filename")));
            String auth = Base64.getEncoder().encodeToString(("{\"vid\":\"" + vid + "\"}").getBytes(StandardCharsets.UTF_8));
            return o("RequestId", CourseServer.newToken(), "UploadAddress", Base64.getEncoder().encodeToString(
                    (r.host + "/vod/" + vid).getBytes(StandardCharsets.UTF_8)), "UploadAuth", auth, "VideoId", vid);
        });
        // The uploaded bytes are kept in the server's in-memory file map under a generated
        // /uploads path. No other storage is written to.
        CourseServer.Handler upload = r -> {
            r.user();
            if (r.file == null || r.file.length == 0) throw new CourseServer.Refusal(0, "请选择文件");
            String ext = r.fileName == null || !r.fileName.contains(".") ? "" : r.fileName.substring(r.fileName.lastIndexOf('.'));
            String url = "/uploads/u" + CourseServer.newToken().substring(0, 12) + ext;
            s.files.put(url, r.file);
            r.msg = "上传成功";
            return o("url", url, "fullurl", r.host + url);
        };
        m.put("/api/common/upload", upload);
        m.put(V3 + "common/upload", upload);
        m.put("/common/upload", upload);
    }

    static JsonArray strings(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) return e.getAsJsonArray().deepCopy();
        for (String x : e.getAsString().replaceAll("^\\[|\\]$", "").split(",\\s*")) {
            if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    static JsonObject crmAgent(CourseServer.Req r) {
        JsonObject u = r.user();
        if ((i(u, "crm") & 2) == 0) throw new CourseServer.Refusal(0, "您还不是招生代理");
        return u;
    }

    static JsonObject manager(CourseServer.Req r) {
        JsonObject u = r.user();
        if ((i(u, "crm") & 1) == 0) throw new CourseServer.Refusal(0, "您没有市场拓展权限");
        return u;
    }

    static JsonObject managedAgent(CourseServer s, CourseServer.Req r) {
        JsonObject u = manager(r);
        for (JsonObject a : s.where("crm_agents", a -> eq(a, "shichang_id", s(u, "user_id")) && eq(a, "shenqingren", r.str("shenqingren")))) {
            return a;
        }
        throw new CourseServer.Refusal(0, "代理不存在");
    }

    static JsonObject myCustom(CourseServer s, CourseServer.Req r, String key) {
        JsonObject u = r.user();
        JsonObject c = s.get("crm_customs", "id", r.need(key, "缺少学员"), "学员");
        boolean managed = !s.where("crm_agents", a -> eq(a, "shichang_id", s(u, "user_id")) && eq(a, "shenqingren", s(c, "agent_id"))).isEmpty();
        if (!eq(c, "agent_id", s(u, "user_id")) && !managed) throw new CourseServer.Refusal(0, "学员不存在");
        return c;
    }

    static List<JsonObject> customs(CourseServer s, CourseServer.Req r, int agentId) {
        String status = r.str("status");
        List<JsonObject> rows = s.where("crm_customs", c -> i(c, "agent_id") == agentId
                && (r.str("yixiangschool_id").isEmpty() || r.str("yixiangschool_id").equals("0") || eq(c, "school_id", r.str("yixiangschool_id")))
                && (r.str("yixiangproject_id").isEmpty() || r.str("yixiangproject_id").equals("0") || eq(c, "project_id", r.str("yixiangproject_id")))
                && (status.isEmpty() || status.equals("0") || eq(c, "status", status)) && recent(r.str("time"), i(c, "createtime")));
        rows.sort(CourseServer.by("createtime").reversed());
        return CourseServer.page(rows, r.num("offset"), r.num("limit"));
    }

    static JsonObject project(CourseServer s, JsonObject c) {
        for (JsonObject sc : s.where("crm_schools", x -> eq(x, "id", s(c, "school_id")))) {
            for (JsonElement pr : sc.getAsJsonArray("project")) {
                if (eq(pr.getAsJsonObject(), "id", s(c, "project_id"))) return pr.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static JsonObject customView(CourseServer s, JsonObject c) {
        JsonObject v = pick(c, "id", "name", "mobile", "edu", "address", "createtime", "status", "money", "shoukuantime", "tuisong",
                "zengke", "baomingfangshi", "dailiremark");
        String status = s(c, "status");
        for (JsonElement st : obj(s.db, "crm").getAsJsonArray("status")) {
            if (eq(st.getAsJsonObject(), "id", status)) v.add("status_text", st.getAsJsonObject().get("name"));
        }
        JsonObject school = s.find("crm_schools", "id", s(c, "school_id"));
        JsonObject pr = project(s, c);
        v.add("crmproject", o("name", pr.get("name")));
        v.add("yixiangschool", o("name", school == null ? "" : s(school, "name")));
        v.add("dangwei_old", JsonNull.INSTANCE);
        if (status.equals("11")) {
            int yj = i(pr, "yongjin");
            v.add("dangwei", o("name", pr.get("name"), "money", String.valueOf(yj), "chajia", 0, "dakuanstatus", 0,
                    "time", c.get("shoukuantime"), "list", CourseServer.list(Arrays.asList(o("time", c.get("shoukuantime"),
                            "money", String.valueOf(yj / 2), "dakuanstatus", 0), o("time", i(c, "shoukuantime") + 90 * 86400L,
                            "money", String.valueOf(yj - yj / 2), "dakuanstatus", 0)), x -> x)));
        } else {
            v.add("dangwei", JsonNull.INSTANCE);
        }
        return v;
    }

    static JsonObject agentView(CourseServer s, JsonObject a) {
        JsonObject u = s.find("users", "user_id", s(a, "shenqingren"));
        JsonObject v = pick(a, "shenqingren", "name", "createtime", "hangye", "email", "area");
        v.addProperty("yaoqing_count", s.where("crm_customs", c -> eq(c, "agent_id", s(a, "shenqingren"))).size());
        v.add("custom", o("mobile", u == null ? "" : u.get("mobile"), "avatar", u == null ? "" : u.get("avatar")));
        return v;
    }

    // ---- classes, homework, class tests, answer-sheet scans ----

    static void eduClass(CourseServer s, Map<String, CourseServer.Handler> m) {
        m.put(V3 + "Educlass/choose_class", r -> {
            JsonObject school = s.find("edu_schools", "daima", r.need("daima", "请输入学校代码"));
            if (school == null) throw new CourseServer.Refusal(0, "学校代码不存在");
            return CourseServer.list(toList(school.getAsJsonArray("classes")), c -> o("id", c.get("id"), "i_id", school.get("i_id"),
                    "class_name", c.get("class_name")));
        });
        m.put(V3 + "Educlass/apply_class", r -> {
            JsonObject u = r.user();
            String cid = r.need("educlass_id", "请选择班级");
            JsonObject cls = null;
            for (JsonObject sc : s.where("edu_schools", x -> eq(x, "i_id", r.str("i_id")))) {
                for (JsonObject c : toList(sc.getAsJsonArray("classes"))) if (eq(c, "id", cid)) cls = c;
            }
            if (cls == null) throw new CourseServer.Refusal(0, "班级不存在");
            String name = r.need("name", "请填写姓名");
            if (!s.where("class_members", x -> eq(x, "user_id", s(u, "user_id")) && eq(x, "edu_class_id", cid) && i(x, "status") != 3).isEmpty()) {
                throw new CourseServer.Refusal(0, "已申请过该班级");
            }
            s.insert("class_members", o("edu_class_id", cls.get("id"), "user_id", u.get("user_id"), "i_id", r.num("i_id"),
                    "class_name", cls.get("class_name"), "status", 2, "token", "", "name", name, "createtime", now()));
            r.msg = "申请已提交，等待老师审核";
            return null;
        });
        m.put(V3 + "Educlass/inclass", r -> {
            JsonObject u = r.user();
            JsonObject last = null;
            for (JsonObject x : s.where("class_members", x -> eq(x, "user_id", s(u, "user_id")))) last = x;
            if (last == null) throw new CourseServer.Refusal(0, "尚未申请班级");
            int st = i(last, "status");
            return o("code", st == 1 || st == 0 ? 1 : st == 3 ? 2 : 0, "class_name", last.get("class_name"));
        });
        m.put(V3 + "Educlass/apply_noclass", r -> {
            JsonObject u = r.user();
            JsonObject x = null;
            for (JsonObject y : s.where("class_members", y -> eq(y, "user_id", s(u, "user_id")) && eq(y, "edu_class_id", r.str("educlass_id")))) x = y;
            if (x == null) throw new CourseServer.Refusal(0, "未加入该班级");
            if (i(x, "status") == 2) {
                JsonObject gone = x;
                s.remove("class_members", y -> y == gone);
                r.msg = "已撤回入班申请";
            } else if (i(x, "status") == 1) {
                x.addProperty("status", 0);
                r.msg = "退班申请已提交";
            } else {
                throw new CourseServer.Refusal(0, "退班申请审核中");
            }
            return null;
        });
        m.put(V3 + "Homework/content", r -> {
            JsonObject member = classMember(s, r);
            int uid = i(member, "user_id");
            List<JsonObject> rows = s.where("homeworks", h -> eq(h, "edu_class_id", s(member, "edu_class_id")));
            JsonArray out = new JsonArray();
            for (JsonObject h : rows) {
                JsonArray sub = new JsonArray();
                boolean done = true;
                boolean late = false;
                for (JsonObject it : toList(h.getAsJsonArray("items"))) {
                    JsonObject prog = null;
                    for (JsonObject p : s.where("progress", p -> i(p, "user_id") == uid && eq(p, "homework_son_id", s(it, "id")) && i(p, "success") == 1)) prog = p;
                    JsonObject rec = null;
                    for (JsonObject x : s.where("records", x -> i(x, "user_id") == uid && eq(x, "homework_son_id", s(it, "id")))) rec = x;
                    // 0 not done, 1 done in time, 2 done after the stop time
                    boolean video = !s(it, "video_id").isEmpty();
                    JsonObject fin = video ? prog : rec;
                    int st = fin == null ? 0 : i(fin, "time_stop") <= i(h, "stoptime") ? 1 : 2;
                    done &= st > 0;
                    late |= st == 2;
                    JsonObject v = pick(it, "id", "type", "class_name", "course_set_id", "course_content_id", "course_class_id", "video_id");
                    v.addProperty("video_status", video ? st : 0);
                    v.addProperty("exam_status", video ? 0 : st);
                    v.addProperty("exam_sum", s.where("questions", q -> eq(q, "class_id", s(it, "course_class_id"))).size());
                    v.addProperty("acc", rec == null ? "0" : s(rec, "acc"));
                    v.addProperty("speed_exam_id", rec == null ? 0 : i(rec, "id"));
                    sub.add(v);
                }
                // 4 in progress, 0 past the stop time, 1 done, 2 done late
                int status = done ? (late ? 2 : 1) : i(h, "stoptime") < now() ? 0 : 4;
                if (!r.str("work_status").isEmpty() && !r.str("work_status").equals("-1") && r.num("work_status") != status) continue;
                long left = i(h, "stoptime") - now();
                out.add(o("id", h.get("id"), "video", h.get("video"), "title", h.get("title"), "work_status", status,
                        "stoptime", h.get("stoptime"), "over_time_text", left > 0 ? "剩余" + (left / 86400) + "天" : "已截止",
                        "video_istrue", now() >= i(h, "starttime"), "video_text", "作业尚未开始", "sublist", sub));
            }
            return out;
        });
        m.put(V3 + "Test/content", r -> {
            JsonObject member = classMember(s, r);
            return CourseServer.list(s.where("test_types", t -> true), t -> {
                List<JsonObject> tests = s.where("class_tests", x -> eq(x, "edu_class_id", s(member, "edu_class_id")) && eq(x, "test_type", s(t, "id")));
                long start = Long.MAX_VALUE;
                long stop = 0;
                for (JsonObject x : tests) {
                    start = Math.min(start, i(x, "starttime"));
                    stop = Math.max(stop, i(x, "stoptime"));
                }
                if (tests.isEmpty()) start = 0;
                return o("id", t.get("id"), "type", tests.isEmpty() ? 0 : now() >= start && now() <= stop ? 2 : 1, "test_type", t.get("id"), "name", t.get("name"),
                        "status", tests.isEmpty() ? "暂无测试" : tests.size() + "场测试", "starttime", start, "stoptime", stop,
                        "starttime_text", date(start), "stoptime_text", date(stop));
            });
        });
        m.put(V3 + "Test/testlist", r -> {
            JsonObject member = classMember(s, r);
            int uid = i(member, "user_id");
            return CourseServer.list(s.where("class_tests", x -> eq(x, "edu_class_id", s(member, "edu_class_id"))
                    && (r.str("test_type").isEmpty() || eq(x, "test_type", r.str("test_type")))), x -> {
                JsonObject rec = null;
                for (JsonObject y : s.where("records", y -> i(y, "user_id") == uid && s(y, "type").equals("5") && eq(y, "test_id", s(x, "id")))) rec = y;
                int type = rec != null ? 4 : now() < i(x, "starttime") ? 1 : now() <= i(x, "stoptime") ? 2 : 3;
                return o("id", x.get("id"), "papers_id", x.get("papers_id"), "test_name", x.get("test_name"), "test_type", x.get("test_type"),
                        "starttime", x.get("starttime"), "stoptime", x.get("stoptime"), "starttime_text", date(i(x, "starttime")),
                        "stoptime_text", date(i(x, "stoptime")), "type", type, "status", rec == null ? 0 : 1,
                        "speed_exam_id", rec == null ? 0 : i(rec, "id"), "score", rec == null ? paperScore(s, s(x, "papers_id")) : i(rec, "score"),
                        "system_score", rec == null ? 0 : i(rec, "acc"), "mobile_json", rec == null ? "" : s(rec, "mobile_json"));
            });
        });
        m.put(V3 + "Test/dotest", r -> {
            classMember(s, r);
            JsonObject test = s.get("class_tests", "id", r.need("id", "缺少测试"), "测试");
            if (now() > i(test, "stoptime")) throw new CourseServer.Refusal(0, "考试已结束");
            if (r.p.get("mobile_json") != null && !r.p.get("mobile_json").isJsonPrimitive()) r.p.addProperty("mobile_json", r.p.get("mobile_json").toString());
            r.p.addProperty("papers_id", s(test, "papers_id"));
            JsonElement out = handIn(s, r, "5", true);
            JsonObject rec = s.arr("records").get(s.arr("records").size() - 1).getAsJsonObject();
            rec.add("test_id", test.get("id"));
            rec.addProperty("score", paperScore(s, s(test, "papers_id")));
            return out;
        });
        // AnswerSheetActivity hands a class test (type 5) in here
        m.put(V3 + "doexam/dotest", m.get(V3 + "Test/dotest"));
        m.put(V3 + "my/zuoyeexam", r -> {
            int uid = r.uid();
            List<JsonObject> rows = s.where("records", x -> i(x, "user_id") == uid && (s(x, "type").equals("3") || s(x, "type").equals("5")));
            rows.sort(CourseServer.by("time_start").reversed());
            return CourseServer.list(CourseServer.page(rows, r.num("offset"), r.num("limit")), x -> x.deepCopy());
        });
        m.put(V3 + "xunfei/os", r -> {
            JsonObject u = r.user();
            String code = r.need("code", "未识别到答案");
            s.insert("sheet_scans", o("user_id", u.get("user_id"), "answers", code, "homework_custom_id", r.str("homework_custom_id"),
                    "papers_edu_id", r.str("papers_edu_id"), "createtime", now()));
            r.msg = "上传成功";
            return null;
        });
    }

    /** The class membership a request acts for: its son_token's, else the user's admitted one. */
    static JsonObject classMember(CourseServer s, CourseServer.Req r) {
        String son = r.str("son_token");
        for (JsonObject x : s.where("class_members", x -> i(x, "status") == 1 || i(x, "status") == 0)) {
            if (!son.isEmpty() ? eq(x, "token", son) : r.user != null && eq(x, "user_id", s(r.user, "user_id"))) {
                if (r.user == null) r.user = s.find("users", "user_id", s(x, "user_id"));
                return x;
            }
        }
        r.user();
        throw new CourseServer.Refusal(0, "请先加入班级");
    }

    /** A paper's total: the sum of its questions' scores. */
    static int paperScore(CourseServer s, String papersId) {
        int total = 0;
        for (JsonElement id : s.get("papers", "id", papersId, "试卷").getAsJsonArray("questions")) total += i(s.find("questions", "id", s(id)), "score");
        return total;
    }

    static String date(long time) {
        return time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000));
    }

    // ---- shared views and helpers ----

    /** A course set in lists; its price is the lowest price of its parts ("from"). */
    static JsonObject card(CourseServer s, JsonObject c) {
        JsonObject v = pick(c, "id", "name", "cover", "home_cover", "tubiao", "tag", "is_free", "language", "time", "jingxuan");
        JsonObject low = null;
        for (JsonObject x : s.where("contents", x -> eq(x, "set_id", s(c, "id")))) {
            if (low == null || Double.parseDouble(s(x, "price")) < Double.parseDouble(s(low, "price"))) low = x;
        }
        v.addProperty("price", low == null ? "" : s(low, "price"));
        v.addProperty("old_price", low == null ? "" : s(low, "old_price"));
        return v;
    }

    static JsonObject huodong(CourseServer s, String flag, String image) {
        for (JsonObject h : s.where("huodong", x -> x.has(flag) && x.get(flag).getAsBoolean())) {
            return o("id", h.get("id"), "name", h.get("name"), image, h.get(image));
        }
        return o("id", 0, image, "");
    }

    static JsonObject weeklyView(CourseServer s, JsonObject w) {
        JsonObject out = pick(w, "id", "c_id", "title", "thumbimage", "createtime", "jingxuan", "audio_id");
        JsonObject cate = s.find("weekly_cates", "id", s(w, "c_id"));
        out.addProperty("name", cate == null ? "" : s(cate, "name"));
        out.addProperty("tag_color", cate == null ? "" : s(cate, "tag_color"));
        return out;
    }

    static JsonObject userView(CourseServer s, JsonObject u) {
        JsonObject out = pick(u, "user_id", "mobile", "name", "avatar", "score", "type", "weixin", "jianzhang",
                "is_backend", "crm", "admin_id");
        List<JsonObject> classes = s.where("class_members", x -> eq(x, "user_id", s(u, "user_id")) && i(x, "status") != 3);
        out.add("info", classes.isEmpty() ? JsonNull.INSTANCE : CourseServer.list(classes, x -> x.deepCopy()));
        return out;
    }

    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new CourseServer.Refusal(0, "请输入正确的手机号");
        return mobile;
    }

    static JsonObject userByMobile(CourseServer s, String mobile, boolean create) {
        JsonObject u = s.find("users", "mobile", mobile);
        if (u == null && create) {
            int id = s.nextId("users", "user_id");
            u = s.insert("users", o("user_id", id, "mobile", mobile, "password", "", "name", "用户" + mobile.substring(7),
                    "avatar", "", "score", 0, "type", "0", "weixin", false, "jianzhang", 0, "is_backend", 0, "crm", 0,
                    "admin_id", 0, "courses", new JsonArray(), "createtime", now(), "money", "0.00"));
        }
        return u;
    }

    /** Issues a token for the user; returns the login's userinfo. */
    static JsonObject login(CourseServer s, JsonObject u) {
        String token = CourseServer.newToken();
        s.tokens.put(token, i(u, "user_id"));
        return o("user_id", u.get("user_id"), "mobile", u.get("mobile"), "score", u.get("score"), "token", token,
                "name", u.get("name"), "avatar", u.get("avatar"));
    }

    /** Completes a paid order: the course becomes the buyer's. */
    static void settle(CourseServer s, JsonObject order) {
        if (i(order, "pay_status") == 1) return;
        order.addProperty("pay_status", 1);
        order.addProperty("pay_time", now());
        JsonObject set = s.find("courses", "id", s(order, "set_id"));
        long days = set == null ? 0 : i(set, "expiry_time");
        JsonObject buyer = s.find("users", "user_id", s(order, "user_id"));
        JsonObject agent = buyer == null ? null : s.find("users", "user_id", s(buyer, "recommender_id"));
        BigDecimal paid = new BigDecimal(s(order, "money"));
        if (agent != null && (s(agent, "type").equals("1") || s(agent, "type").equals("2")) && paid.signum() > 0) {
            int leaderRatio = i(obj(s.db, "settings"), "leader_ratio");
            int ratio = s(agent, "type").equals("1") ? leaderRatio : i(agent, "ratio");
            commission(s, agent, buyer, order, set, ratio, paid);
            JsonObject lead = s.find("users", "user_id", s(agent, "leader_id"));
            if (lead != null && leaderRatio > ratio) commission(s, lead, buyer, order, set, leaderRatio - ratio, paid);
        }
        s.insert("messages", o("id", s.nextId("messages", "id"), "user_id", order.get("user_id"), "title", "购买成功",
                "content", "你购买的课程" + (set == null ? "" : "《" + s(set, "name") + "》") + "已开通，快去学习吧。", "createtime", now(),
                "extras", "{\"type\":\"order\"}"));
        for (JsonElement id : order.getAsJsonArray("content_ids")) {
            s.insert("purchases", o("user_id", order.get("user_id"), "set_id", order.get("set_id"), "content_id", id,
                    "order_no", order.get("order_no"), "time", days == 0 ? 0 : now() + days * 86400));
        }
    }
}
