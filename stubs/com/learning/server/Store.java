// API stand-in: the in-memory store (seeded from seed.json) and the answer of every /api/v1 path
// the app calls. Plain JDK + Gson, no Android classes.
package com.learning.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

class Store {
    static final String HOST = "http://cdn.learning.example", CDN = HOST + "/files/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface H { Object run(P p, JsonObject me) throws Exception; }

    static class Err extends RuntimeException {
        final int mStatus;
        Err(int status, String message) { super(message); mStatus = status; }
    }

    /** Request params; a missing key and an empty value are the same. */
    static class P extends HashMap<String, String> {
        String s(String k) { String v = get(k); return v == null ? "" : v; }
        long i(String k, long d) { try { return Long.parseLong(s(k).trim()); } catch (NumberFormatException e) { return d; } }
        boolean on(String k) { return "1".equals(s(k).trim()); }
    }

    private final Map<String, List<JsonObject>> mDb = new HashMap<>();
    private final Set<String> mRel = new LinkedHashSet<>();          // "kind:a:b", e.g. follow:<uid>:<uid>
    private final Map<String, JsonObject> mState = new HashMap<>();  // "<uid>:<subject>" -> my_answer, result, note, favorite
    private final LinkedHashMap<String, String> mLast = new LinkedHashMap<>(); // "<uid>:<cid>" -> last subject, oldest first
    private final Map<String, String> mTokens = new HashMap<>(), mCodes = new HashMap<>(), mUpTokens = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, H> mRoutes = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    final SmsSender mSms = new SmsSender();
    private int mSeq = 1000;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    if (e.getKey().equals("rel")) mRel.add(x.getAsString()); else all(e.getKey()).add(x.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
        routes();
    }

    // ---- helpers -------------------------------------------------------------------------------

    static Err err(String message) { return new Err(1, message); }
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static long n(JsonObject o, String k) { String v = s(o, k); return v.isEmpty() ? 0 : (long) Double.parseDouble(v); }
    static String id(JsonObject o) { return s(o, "id"); }
    static String uid(JsonObject me) { return me == null ? "" : id(me); }
    static long now() { return System.currentTimeMillis() / 1000; }
    static String url(String key) { return key.isEmpty() || key.startsWith("http") ? key : CDN + key; }
    static void inc(JsonObject o, String k, long d) { o.addProperty(k, n(o, k) + d); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject parse(String json) {
        try { return JsonParser.parseString(json).getAsJsonObject(); } catch (RuntimeException e) { return new JsonObject(); }
    }

    static Stream<JsonObject> rev(List<JsonObject> l) { return IntStream.range(0, l.size()).mapToObj(i -> l.get(l.size() - 1 - i)); }

    List<JsonObject> all(String c) { return mDb.computeIfAbsent(c, k -> new ArrayList<>()); }
    synchronized void add(String c, String json) { all(c).add(parse(json)); }
    Stream<JsonObject> where(String c, String k, String v) { return all(c).stream().filter(o -> v.equals(s(o, k))); }
    JsonObject get(String c, String id) { return where(c, "id", id).findFirst().orElse(null); }
    String newId() { return String.valueOf(++mSeq); }
    String hex() { return Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong()); }

    JsonObject must(String c, String id) {
        JsonObject o = get(c, id);
        if (o == null) throw new Err(404, "内容不存在或已删除");
        return o;
    }

    static JsonObject need(JsonObject me) {
        if (me == null) throw new Err(401, "请先登录");
        return me;
    }

    boolean has(String... r) { return mRel.contains(String.join(":", r)); }
    void set(boolean on, String... r) { if (on) mRel.add(String.join(":", r)); else mRel.remove(String.join(":", r)); }
    Stream<String[]> rels(String kind) { return mRel.stream().map(r -> r.split(":")).filter(r -> r[0].equals(kind)); }
    long count(String kind, int pos, String v) { return rels(kind).filter(r -> r[pos].equals(v)).count(); }

    /** id and every descendant id (by "pid") in collection c. */
    Set<String> under(String c, String id) {
        Set<String> in = new HashSet<>(Collections.singleton(id));
        for (int size = 0; size != in.size(); ) {
            size = in.size();
            all(c).forEach(o -> { if (in.contains(s(o, "pid"))) in.add(id(o)); });
        }
        return in;
    }

    boolean inCat(P p, JsonObject o) { return p.s("cid").isEmpty() || under("cats", p.s("cid")).contains(s(o, "cid")); }

    /** An item with tag values ("tagv") matches when every tag param it has a value for is empty or equal. */
    static boolean match(JsonObject o, P p) {
        JsonObject tv = o.getAsJsonObject("tagv");
        if (tv != null) for (String k : tv.keySet()) if (!p.s(k).isEmpty() && !p.s(k).equals(s(tv, k))) return false;
        return true;
    }

    /** Paid content: the category and its ancestors must be free or bought by the caller. */
    void open(String cid, JsonObject me) {
        for (JsonObject c = get("cats", cid); c != null; c = get("cats", s(c, "pid"))) {
            if (n(c, "coin") > 0 && !has("bought", uid(me), id(c))) throw new Err(402, "请先购买「" + s(c, "name") + "」");
        }
    }

    void spend(JsonObject me, long coin) {
        if (n(me, "coin") < coin) throw new Err(402, "金币余额不足，请先充值");
        inc(me, "coin", -coin);
    }

    void code(P p) {
        String c = mCodes.get(p.s("mobile"));
        if (c == null || !c.startsWith(p.s("code").trim() + "@") || p.s("code").isBlank()) throw err("验证码错误");
        if (now() - Long.parseLong(c.substring(c.indexOf('@') + 1)) > 600) throw err("验证码已过期，请重新获取");
        mCodes.remove(p.s("mobile"));
    }

    static void password(P p) {
        if (p.s("password").length() < 6) throw err("密码至少6位");
    }

    JsonObject login(JsonObject u) {
        String token = hex();
        mTokens.put(token, id(u));
        return user(u, u, token);
    }

    JsonObject state(String u, String sid) { return mState.computeIfAbsent(u + ":" + sid, k -> new JsonObject()); }
    /** The questions of a category and of all its sub-categories. */
    Stream<JsonObject> qs(String cid) { Set<String> in = under("cats", cid); return all("subjects").stream().filter(q -> in.contains(s(q, "cid"))); }
    long did(String u, String cid) { return qs(cid).filter(q -> mState.containsKey(u + ":" + id(q)) && mState.get(u + ":" + id(q)).has("result")).count(); }
    /** How many users have a state that passes f on one of the questions. */
    long people(List<JsonObject> qs, Predicate<JsonObject> f) {
        Set<String> ids = qs.stream().map(Store::id).collect(Collectors.toSet());
        return mState.entrySet().stream().filter(e -> ids.contains(e.getKey().substring(e.getKey().indexOf(':') + 1)) && f.test(e.getValue()))
                .map(e -> e.getKey().substring(0, e.getKey().indexOf(':'))).distinct().count();
    }
    Stream<JsonObject> comments(P p) { return all("comments").stream().filter(c -> n(c, "type") == p.i("type", 0) && s(c, "target").equals(p.s("id"))); }
    JsonObject target(P p) { return must(p.i("type", 0) == 1 ? "articles" : "posts", p.s("id")); }

    static JsonObject page(Stream<? extends JsonElement> items, P p) {
        List<JsonElement> l = items.collect(Collectors.toList());
        long page = Math.max(1, p.i("page", 1)), size = Math.max(1, p.i("pagesize", 20));
        JsonArray a = new JsonArray();
        l.stream().skip((page - 1) * size).limit(size).forEach(a::add);
        return obj("list", a, "page", page, "pagesize", size, "total", l.size());
    }

    // ---- views (what the app's beans read) -------------------------------------------------------

    JsonObject user(JsonObject u, JsonObject me, String token) {
        JsonObject v = u.deepCopy();
        String id = id(u);
        v.remove("password");
        v.remove("mobile");
        v.addProperty("headimg", url(s(u, "headimg")));
        v.addProperty("user_sign", s(u, "sign"));
        v.addProperty("following", has("follow", uid(me), id) ? 1 : 0);
        v.addProperty("opponent", has("follow", id, uid(me)) ? 1 : 0);
        v.addProperty("count_fans", count("follow", 2, id));
        v.addProperty("count_follow", count("follow", 1, id));
        v.addProperty("count_qz_post", where("posts", "uid", id).count());
        if (!id.equals(uid(me))) {
            v.remove("coin");
            if (n(u, "birth_hidden") == 1) v.addProperty("birth", 0);
        }
        if (token != null) v.addProperty("token", token);
        return v;
    }

    static JsonObject photo(JsonObject ph) {
        JsonObject v = ph.deepCopy();
        v.addProperty("url", url(s(ph, "url")));
        return v;
    }

    JsonObject tag(JsonObject t, JsonObject me) {
        JsonObject v = t.deepCopy();
        JsonArray child = new JsonArray();
        v.addProperty("logo", url(s(t, "logo")));
        v.addProperty("favorite", has("colfav", uid(me), id(t)) ? 1 : 0);
        where("tags", "pid", id(t)).forEach(c -> child.add(tag(c, me)));
        if (child.size() > 0) v.add("child", child);
        return v;
    }

    JsonObject post(JsonObject o, JsonObject me, boolean full) {
        JsonObject v = o.deepCopy(), t = get("tags", s(o, "column"));
        JsonArray items = new JsonArray(), images = new JsonArray(), column = new JsonArray();
        String id = id(o);
        boolean big = false;
        for (JsonElement e : o.getAsJsonArray("content")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            if (it.has("url")) it.addProperty("url", url(s(it, "url")));
            if (it.has("photo")) it.add("photo", photo(it.getAsJsonObject("photo")));
            if (s(it, "type").equals("cover")) { big = true; images.add(s(it, "url")); }
            if (s(it, "type").equals("image")) images.add(s(it.getAsJsonObject("photo"), "url"));
            items.add(it);
        }
        if (t != null) column.add(tag(t, me));
        v.add("column", column);
        v.add("user", user(get("users", s(o, "uid")), me, null));
        v.add("flag", obj("recommend", n(o, "recommend"), "in_column", n(o, "in_column")));
        v.add("cover", obj("style", big ? "1" : images.size() < 2 ? "2" : images.size() < 4 ? "3" : "4", "image", images));
        v.addProperty("count_read", n(o, "count_read"));
        v.addProperty("count_comment", all("comments").stream().filter(c -> n(c, "type") == 0 && s(c, "target").equals(id)).count());
        v.addProperty("count_like", count("plike", 2, id));
        v.addProperty("liked", has("plike", uid(me), id) ? 1 : 0);
        if (full) v.add("content", items); else v.remove("content");
        return v;
    }

    JsonObject comment(JsonObject c, JsonObject me, boolean withQuote) {
        JsonObject v = c.deepCopy(), q = withQuote ? get("comments", s(c, "quote_id")) : null;
        if (!c.has("status")) v.addProperty("status", 1);
        v.addProperty("like", count("clike", 2, id(c)));
        v.addProperty("liked", has("clike", uid(me), id(c)) ? 1 : 0);
        v.add("user", user(get("users", s(c, "uid")), me, null));
        if (c.has("photo")) v.add("photo", photo(c.getAsJsonObject("photo")));
        if (q != null) v.add("quote", comment(q, me, false));
        return v;
    }

    String path(JsonObject c) {
        JsonObject parent = get("cats", s(c, "pid"));
        return (parent == null ? "" : path(parent) + "/") + s(c, "name");
    }

    JsonObject cat(JsonObject c, JsonObject me) {
        JsonObject v = c.deepCopy();
        String id = id(c);
        v.remove("tagdef");
        v.addProperty("logo", url(s(c, "logo")));
        v.addProperty("bought", has("bought", uid(me), id) ? 1 : 0);
        v.addProperty("path", path(c));
        v.addProperty("count", qs(id).count() + Stream.of("articles", "teachers").mapToLong(k -> where(k, "cid", id).count()).sum());
        v.add("extra", obj("total_click", n(c, "clicks")));
        return v;
    }

    JsonObject subject(JsonObject q, JsonObject me) {
        JsonObject v = q.deepCopy(), st = mState.get(uid(me) + ":" + id(q)), im = q.getAsJsonObject("images");
        v.addProperty("my_answer", s(st, "my_answer"));
        v.addProperty("result", st != null && st.has("result") ? n(st, "result") : -1);
        v.addProperty("note", s(st, "note"));
        v.addProperty("favorite", n(st, "favorite"));
        for (String k : new String[]{"count_total", "count_correct", "count_favorite"}) v.addProperty(k, String.valueOf(n(q, k)));
        if (im != null) {
            JsonObject vi = obj("stem", url(s(im, "stem")), "analy", url(s(im, "analy")), "option", new JsonArray());
            if (im.has("option")) im.getAsJsonArray("option").forEach(x -> vi.getAsJsonArray("option").add(url(x.getAsString())));
            v.add("images", vi);
        }
        return v;
    }

    JsonObject article(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("cover", url(s(a, "cover")));
        v.addProperty("url", n(a, "video") == 1 ? HOST + "/video/" + id(a) + ".mp4" : "/article/" + id(a) + ".html");
        v.addProperty("count_read", String.valueOf(n(a, "count_read")));
        return v;
    }

    JsonObject teacher(JsonObject t) {
        JsonObject v = t.deepCopy();
        v.addProperty("headimg", url(s(t, "headimg")));
        v.addProperty("coin", String.valueOf(n(t, "coin")));
        v.addProperty("count_answer", String.valueOf(where("questions", "askto", id(t)).filter(q -> n(q, "replied") == 1).count()));
        return v;
    }

    JsonObject question(JsonObject q, JsonObject me) {
        JsonObject v = q.deepCopy();
        v.add("askto", teacher(get("teachers", s(q, "askto"))));
        v.add("user", user(get("users", s(q, "uid")), me, null));
        v.addProperty("count_read", String.valueOf(n(q, "count_read")));
        if (q.has("photo")) v.add("photo", photo(q.getAsJsonObject("photo")));
        return v;
    }

    // ---- the API -------------------------------------------------------------------------------

    private void on(String path, H h) { mRoutes.put(path, h); }

    private void routes() {
        on("user/smscode", (p, me) -> {
            String m = p.s("mobile").trim(), code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
            if (!m.matches("1\\d{10}")) throw err("请输入正确的手机号");
            mCodes.put(m, code + "@" + now());
            mSms.send(m, code);
            return "验证码已发送";
        });
        on("user/login", (p, me) -> {
            JsonObject u = where("users", "mobile", p.s("mobile").trim()).findFirst().orElseThrow(() -> err("该手机号尚未注册"));
            if ("code".equals(p.s("type"))) code(p); else if (!s(u, "password").equals(p.s("password"))) throw err("手机号或密码错误");
            return login(u);
        });
        on("user/register", (p, me) -> {
            String m = p.s("mobile").trim();
            if (!m.matches("1\\d{10}")) throw err("请输入正确的手机号");
            if (where("users", "mobile", m).findFirst().isPresent()) throw err("该手机号已注册，请直接登录");
            password(p);
            code(p);
            JsonObject u = obj("id", newId(), "mobile", m, "password", p.s("password"), "username", "学员" + m.substring(7),
                    "headimg", "", "sex", 0, "sign", "", "province", "", "city", "", "birth", 0, "birth_hidden", 0, "coin", 0);
            all("users").add(u);
            return login(u);
        });
        on("user/resetpassword", (p, me) -> {
            JsonObject u = where("users", "mobile", p.s("mobile").trim()).findFirst().orElseThrow(() -> err("该手机号尚未注册"));
            password(p);
            code(p);
            u.addProperty("password", p.s("password"));
            return "密码已重置，请重新登录";
        });
        on("user/modify", (p, me) -> {
            need(me);
            if (p.s("username").length() > 20) throw err("昵称不能超过20个字");
            if (!p.s("sex").isEmpty() && !p.s("sex").matches("[012]")) throw err("性别错误");
            for (String k : new String[]{"username", "headimg", "province", "city", "user_sign"}) {
                if (!p.s(k).isEmpty()) me.addProperty(k.equals("user_sign") ? "sign" : k, p.s(k));
            }
            for (String k : new String[]{"sex", "birth", "birth_hidden"}) if (!p.s(k).isEmpty()) me.addProperty(k, p.i(k, 0));
            return user(me, me, p.s("token"));
        });
        on("user/info", (p, me) -> user(p.s("id").isEmpty() ? need(me) : must("users", p.s("id")), me, null));
        on("user/follow", (p, me) -> {
            String u = uid(need(me)), t = id(must("users", p.s("id")));
            if (t.equals(u)) throw err("不能关注自己");
            set(!p.on("cancel"), "follow", u, t);
            return p.on("cancel") ? "已取消关注" : "关注成功";
        });
        on("user/fanslist", (p, me) -> {
            String u = p.s("uid").isEmpty() ? uid(need(me)) : id(must("users", p.s("uid")));
            int side = "fans".equals(p.s("type")) ? 2 : 1;
            return page(rels("follow").filter(r -> r[side].equals(u)).map(r -> user(get("users", r[3 - side]), me, null)), p);
        });
        on("user/mycomment", (p, me) -> {
            String u = uid(need(me));
            boolean send = "send".equals(p.s("type"));
            return page(rev(all("comments")).filter(c -> n(c, "type") == 0 && (send ? u.equals(s(c, "uid")) : !u.equals(s(c, "uid"))
                    && (u.equals(s(get("posts", s(c, "target")), "uid")) || u.equals(s(get("comments", s(c, "quote_id")), "uid")))))
                    .map(c -> {
                        JsonObject v = comment(c, me, false), post = get("posts", s(c, "target"));
                        return obj("id", id(c), "content", s(c, "content"), "posttime", n(c, "posttime"), "user", v.get("user"),
                                "photo", v.get("photo"), "arc_id", id(post), "arc_title", s(post, "title"), "arc_summary", s(post, "summary"));
                    }), p);
        });

        on("qz/columnlist", (p, me) -> {
            JsonArray a = new JsonArray();
            where("tags", "pid", "0").forEach(t -> a.add(tag(t, me)));
            return a;
        });
        on("qz/columnfavorite", (p, me) -> {
            String u = uid(need(me)), t = id(must("tags", p.s("cid")));
            set(!p.on("cancel"), "colfav", u, t);
            return p.on("cancel") ? "已取消关注" : "关注成功";
        });
        on("qz/articlelist", (p, me) -> {
            String g = p.s("group"), id = p.s("id");
            Set<String> in = under("tags", id);
            Stream<JsonObject> l = rev(all("posts")).filter(o -> switch (g) {
                case "user" -> id.equals(s(o, "uid"));
                case "qz", "column" -> in.contains(s(o, "column"));
                default -> true;
            }).filter(o -> (!p.on("recommend") || n(o, "recommend") == 1) && (!p.on("in_column") || n(o, "in_column") == 1));
            if (p.on("hot")) l = l.sorted(Comparator.comparingLong(o -> -n(o, "count_read") - 10 * count("plike", 2, id(o))));
            return page(l.map(o -> post(o, me, false)), p);
        });
        on("qz/article", (p, me) -> {
            JsonObject o = must("posts", p.s("id"));
            inc(o, "count_read", 1);
            return post(o, me, true);
        });
        on("qz/articlepost", (p, me) -> {
            String u = uid(need(me));
            JsonObject t = get("tags", p.s("column"));
            List<JsonObject> blocks = new ArrayList<>();
            JsonArray items = new JsonArray();
            String summary = "";
            if (p.s("title").isBlank()) throw err("请输入标题");
            if (t == null) throw err("请选择圈子");
            try {
                JsonParser.parseString(p.s("content")).getAsJsonArray().forEach(e -> blocks.add(e.getAsJsonObject()));
            } catch (RuntimeException e) {
                throw err("内容格式错误");
            }
            blocks.sort(Comparator.comparingLong(b -> n(b, "sort")));
            for (JsonObject b : blocks) {
                String type = s(b, "type"), body = s(b, "body");
                JsonObject photo = b.has("extra") ? b.getAsJsonObject("extra").deepCopy() : new JsonObject();
                photo.addProperty("url", s(b, "url"));
                if (type.equals("text") && summary.isEmpty()) summary = body.length() > 60 ? body.substring(0, 60) : body;
                if (type.equals("text")) items.add(obj("type", type, "content", body));
                if (type.equals("cover")) items.add(obj("type", type, "url", s(b, "url")));
                if (type.equals("image")) items.add(obj("type", type, "content", body, "photo", photo));
            }
            if (items.size() == 0) throw err("请输入内容");
            JsonObject o = obj("id", newId(), "uid", u, "column", id(t), "title", p.s("title").trim(), "summary", summary,
                    "posttime", now(), "recommend", 0, "in_column", 0, "count_read", 0, "content", items);
            all("posts").add(o);
            return post(o, me, true);
        });
        on("qz/articlelike", (p, me) -> {
            set(true, "plike", uid(need(me)), id(must("posts", p.s("id"))));
            return "点赞成功";
        });
        on("qz/comment", (p, me) -> {
            target(p);
            // A deleted comment (status 0) is not listed; it shows only as a quote ("deleted").
            return page(comments(p).filter(c -> !"0".equals(s(c, "status"))).map(c -> comment(c, me, true)), p);
        });
        on("qz/commentlike", (p, me) -> {
            set(true, "clike", uid(need(me)), id(must("comments", p.s("id"))));
            return "点赞成功";
        });
        on("qz/commentpost", (p, me) -> {
            String u = uid(need(me));
            target(p);
            if (p.s("content").isBlank() && p.s("url").isEmpty()) throw err("请输入评论内容");
            JsonObject q = p.s("quote_id").isEmpty() ? null : must("comments", p.s("quote_id"));
            JsonObject c = obj("id", newId(), "type", p.i("type", 0), "target", p.s("id"), "uid", u, "content", p.s("content"),
                    "posttime", now(), "floor", comments(p).count() + 1, "quote_id", q == null ? "" : id(q), "status", 1);
            if (!p.s("url").isEmpty()) {
                JsonObject photo = parse(p.s("extra"));
                photo.addProperty("url", p.s("url"));
                c.add("photo", photo);
            }
            all("comments").add(c);
            return "评论成功";
        });

        on("cms/category", (p, me) -> {
            String pid = p.s("pid").isEmpty() ? "0" : p.s("pid");
            JsonObject parent = pid.equals("0") ? null : must("cats", pid);
            JsonArray l = new JsonArray();
            open(pid, me);
            if (parent != null) inc(parent, "clicks", 1);
            where("cats", "pid", pid).filter(c -> match(c, p)).forEach(c -> l.add(cat(c, me)));
            return obj("list", l, "tags", parent == null ? null : parent.get("tagdef"));
        });
        on("cms/article", (p, me) -> {
            JsonObject c = must("cats", p.s("cid"));
            open(id(c), me);
            inc(c, "clicks", 1);
            JsonObject page = page(rev(where("articles", "cid", id(c)).collect(Collectors.toList())).filter(a -> match(a, p)).map(this::article), p);
            page.add("tags", c.get("tagdef"));
            return page;
        });
        on("cms/articleshow", (p, me) -> {
            JsonObject a = must("articles", p.s("id"));
            open(s(a, "cid"), me);
            inc(a, "count_read", 1);
            return article(a);
        });
        on("cms/tests", (p, me) -> {
            JsonArray a = new JsonArray();
            String u = uid(me) + ":", cid = p.i("cid", 0) == 0 ? "0" : p.s("cid");
            List<String> keys = new ArrayList<>(mLast.keySet());
            Collections.reverse(keys);
            for (String k : keys) {
                JsonObject c = k.startsWith(u) ? get("cats", k.substring(u.length())) : null;
                if (c != null && (cid.equals("0") || under("cats", cid).contains(id(c)))) {
                    a.add(obj("cid", id(c), "path", path(c), "answer", did(uid(me), id(c)), "total", qs(id(c)).count()));
                }
            }
            return a;
        });
        on("cms/question", (p, me) -> {
            JsonObject c = must("cats", p.s("cid"));
            String cid = id(c), u = uid(me);
            List<JsonObject> qs = qs(cid).collect(Collectors.toList());
            JsonArray l = new JsonArray();
            open(cid, me);
            inc(c, "clicks", 1);
            if (p.on("restart")) {
                qs.forEach(q -> { JsonObject st = mState.get(u + ":" + id(q)); if (st != null) { st.remove("my_answer"); st.remove("result"); } });
                mLast.remove(u + ":" + cid);
            }
            if (!p.on("nolist")) qs.forEach(q -> l.add(subject(q, me)));
            return obj("list", l, "category", cat(c, me), "last", mLast.getOrDefault(u + ":" + cid, ""), "total", qs.size(),
                    "did", String.valueOf(people(qs, st -> st.has("result"))), "favorite", String.valueOf(people(qs, st -> n(st, "favorite") == 1)));
        });
        on("cms/answer", (p, me) -> {
            String u = uid(need(me)), a = Arrays.stream(p.s("answer").split(",")).map(String::trim).filter(x -> !x.isEmpty()).sorted().collect(Collectors.joining(","));
            JsonObject q = must("subjects", p.s("id")), st = state(u, id(q));
            boolean right = a.equals(s(q, "answer"));
            if (a.isEmpty()) throw err("请选择答案");
            st.addProperty("my_answer", a);
            st.addProperty("result", right ? 1 : 0);
            st.remove("cleared");
            inc(q, "count_total", 1);
            inc(q, right ? "count_correct" : "count_wrong", 1);
            mLast.remove(u + ":" + s(q, "cid"));
            mLast.put(u + ":" + s(q, "cid"), id(q));
            return right ? "回答正确" : "回答错误";
        });
        on("cms/note", (p, me) -> {
            state(uid(need(me)), id(must("subjects", p.s("id")))).addProperty("note", p.s("note"));
            return "笔记已保存";
        });
        on("cms/favorite", (p, me) -> {
            JsonObject q = must("subjects", p.s("id")), st = state(uid(need(me)), id(q));
            int f = p.on("cancel") ? 0 : 1;
            inc(q, "count_favorite", f - n(st, "favorite"));
            st.addProperty("favorite", f);
            return f == 1 ? "已收藏" : "已取消收藏";
        });
        on("cms/myquestion", (p, me) -> {
            String u = uid(need(me)), type = p.s("type");
            Predicate<JsonObject> f = switch (type) {
                case "favorite" -> st -> n(st, "favorite") == 1;
                case "incorrect" -> st -> st.has("result") && n(st, "result") == 0 && !st.has("cleared");
                case "note" -> st -> !s(st, "note").isEmpty();
                default -> throw err("类型错误");
            };
            List<JsonObject> qs = all("subjects").stream().filter(q -> mState.containsKey(u + ":" + id(q)) && f.test(mState.get(u + ":" + id(q)))).collect(Collectors.toList());
            if ("clear".equals(p.s("action"))) {
                for (JsonObject q : qs) {
                    JsonObject st = mState.get(u + ":" + id(q));
                    if (type.equals("favorite")) { inc(q, "count_favorite", -1); st.addProperty("favorite", 0); }
                    if (type.equals("incorrect")) st.addProperty("cleared", 1);
                    if (type.equals("note")) st.addProperty("note", "");
                }
                qs.clear();
            }
            return page(qs.stream().map(q -> subject(q, me)), p);
        });
        on("cms/keypoint", (p, me) -> {
            ToLongFunction<JsonObject> k = q -> n(q, "favorite".equals(p.s("group")) ? "count_favorite" : "count_wrong");
            return page(all("subjects").stream().filter(q -> inCat(p, q) && k.applyAsLong(q) > 0)
                    .sorted(Comparator.comparingLong(k).reversed()).map(q -> subject(q, me)), p);
        });

        on("ask/teacherlist", (p, me) -> page(all("teachers").stream().filter(t -> inCat(p, t)).map(this::teacher), p));
        on("ask/teacher", (p, me) -> teacher(must("teachers", p.s("id"))));
        on("ask/questionlist", (p, me) -> {
            String to = p.s("askto");
            Stream<JsonObject> l = rev(all("questions")).filter(q -> inCat(p, q) && (to.isEmpty() ? n(q, "replied") == 1 : to.equals(s(q, "askto"))));
            if (to.isEmpty()) l = l.sorted(Comparator.comparingLong(q -> -n(q, "count_read")));
            return page(l.map(q -> question(q, me)), p);
        });
        on("ask/question", (p, me) -> {
            JsonObject q = must("questions", p.s("id"));
            inc(q, "count_read", 1);
            return question(q, me);
        });
        on("ask/ask", (p, me) -> {
            JsonObject t = must("teachers", p.s("id"));
            need(me);
            if (p.s("question").isBlank() && p.s("image").isEmpty()) throw err("请输入问题内容");
            spend(me, n(t, "coin"));
            JsonObject q = obj("id", newId(), "cid", s(t, "cid"), "uid", id(me), "askto", id(t), "question", p.s("question").trim(),
                    "answer", "", "replied", 0, "count_read", 0, "count_like", 0, "time", now());
            if (!p.s("image").isEmpty()) {
                JsonObject photo = parse(p.s("extra"));
                photo.addProperty("url", p.s("image"));
                q.add("photo", photo);
            }
            all("questions").add(q);
            return "提问成功，老师回答后会通知你";
        });

        on("pay/spend", (p, me) -> {
            JsonObject c = must("cats", p.s("tid"));
            if (has("bought", uid(need(me)), id(c))) return "已购买";
            spend(me, n(c, "coin"));
            set(true, "bought", id(me), id(c));
            return "购买成功";
        });
        on("pay/ratio", (p, me) -> all("recharges"));
        on("pay/generate", (p, me) -> {
            JsonObject r = must("recharges", p.s("pid"));
            String no = "LE" + now() + newId(), amount = String.format(Locale.ROOT, "%.2f", r.get("amount").getAsDouble());
            JsonObject o = obj("order_no", no, "amount", amount, "time_pay", now(), "uid", uid(need(me)), "pid", id(r),
                    "coin", n(r, "coin") + n(r, "added"), "paid", 0, "order_str", "app_id=learning&method=alipay.trade.app.pay&out_trade_no="
                            + no + "&total_amount=" + amount + "&subject=" + (n(r, "coin") + n(r, "added")) + "金币");
            all("orders").add(o);
            return o;
        });
        // Only paid orders are recharges; nothing here marks an order paid.
        on("pay/history", (p, me) -> page(rev(all("orders")).filter(o -> uid(need(me)).equals(s(o, "uid")) && n(o, "paid") == 1), p));

        on("system/ad", (p, me) -> {
            JsonArray a = new JsonArray();
            all("banners").stream().filter(b -> p.s("id").isEmpty() || p.s("id").equals(s(b, "pos")))
                    .forEach(b -> { JsonObject v = b.deepCopy(); v.addProperty("image", url(s(b, "image"))); a.add(v); });
            return a;
        });
        on("system/feedback", (p, me) -> {
            if (p.s("content").isBlank()) throw err("请输入反馈内容");
            all("feedback").add(obj("id", newId(), "uid", uid(me), "content", p.s("content"), "time", now()));
            return "感谢您的反馈";
        });
        on("qiniu/uptoken", (p, me) -> {
            JsonArray a = new JsonArray();
            need(me);
            try {
                for (JsonElement e : JsonParser.parseString(p.s("filename")).getAsJsonArray()) {
                    String f = e.getAsString(), ext = f.contains(".") ? f.substring(f.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "";
                    String key = "up" + newId() + ext, token = hex();
                    mUpTokens.put(key, token);
                    a.add(obj("file", f, "key", key, "token", token, "url", url(key)));
                }
            } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                throw err("文件名格式错误");
            }
            return a;
        });
    }

    // ---- entry points from ApiServer -------------------------------------------------------------

    /** One API call (path after /api/v1/) or an upload ("/upload"): the JSON envelope. */
    synchronized String call(String path, P p, byte[] body) {
        JsonObject env = new JsonObject();
        try {
            Object data;
            if (path.equals("/upload")) {
                if (p.s("key").isEmpty() || !p.s("token").equals(mUpTokens.get(p.s("key")))) throw new Err(403, "上传凭证无效");
                mFiles.put(p.s("key"), body);
                data = obj("key", p.s("key"), "url", url(p.s("key")));
            } else {
                H h = mRoutes.get(path.substring("/api/v1/".length()));
                if (h == null) throw new Err(404, "接口不存在");
                data = h.run(p, get("users", mTokens.getOrDefault(p.s("token"), "")));
            }
            env.addProperty("status", 0);
            env.addProperty("message", "ok");
            env.add("data", GSON.toJsonTree(data));
        } catch (Err e) {
            env.addProperty("status", e.mStatus);
            env.addProperty("message", e.getMessage());
        } catch (Exception e) {
            env.addProperty("status", 500);
            env.addProperty("message", "服务器错误：" + e);
        }
        return GSON.toJson(env);
    }

    /** A stored upload, or an article's web page; null if unknown. */
    synchronized byte[] file(String path) {
        if (path.startsWith("/files/")) return mFiles.get(path.substring(7));
        JsonObject a = path.matches("/article/[^/]+\\.html") ? get("articles", path.substring(9, path.length() - 5)) : null;
        if (a == null || n(a, "video") == 1) return null;
        inc(a, "count_read", 1);
        String title = s(a, "title").replace("&", "&amp;").replace("<", "&lt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h2>" + title + "</h2>" + s(a, "body") + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
