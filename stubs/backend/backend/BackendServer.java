/*
 * A route request passes through serve, read, identify, its handler and the envelope. identify and
 * the handler run inside one synchronized block, so state changes happen one at a time. All of a
 * user's state sits in one JsonObject per device. Its daily object is replaced when the date
 * changes, so the video, task, mining and treasure limits restart together. Many routes call
 * completeTask, so an action such as a draw or a bind also ticks a task. One counter, nextId,
 * numbers users, uploads, records, addresses, sign-in logs and completions. reset() reseeds the
 * random generator with 1, so draws, codes and pieces repeat in the same order after each reset.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend (the hosts api-two, service, user-api, api.shop, cards-api, api,
 * api-one, server and cdn-one ".example" of the client code), which cannot be had. One in-memory
 * server that routes by path alone, seeded from seed.json next to this class; every reply is an
 * AppResponseDto envelope computed from its state and the request. Users are keyed by the
 * Device-Id header; an Account-Code header that does not name the device's user is answered with
 * res_code 401 (login expired). Rule violations are answered with res_code 400 and a message.
 * "{base}" in seeded strings (image URLs) becomes this server's address; it serves any image path.
 * Run alone: java -cp <classpath> backend.BackendServer [port] (default 8787).
 */
public class BackendServer {

    private static final Gson GSON = new Gson();
    private static final String GOING = "\u8fdb\u884c\u4e2d", OVER = "\u5df2\u7ed3\u675f", DRAWN = "\u5df2\u5f00\u5956";

    interface Route {
        Object handle(Req r) throws Exception;
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        String path, base;
        JsonObject data = new JsonObject(), page, query = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject user;
        int pageNum = 1, pageSize = 10;
        Object paged;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private JsonObject seed;
    private Map<String, JsonObject> users;        // device id -> user state (dto + per-user state)
    private Map<String, byte[]> stored;           // uploaded files by path
    private JsonArray goods, cheer, marquee, ranking, feedback;
    private int nextId;

    private BackendServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        reset();
        routes();
    }

    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.server.start();
            return b;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("backend stand-in on " + b.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Feedback stored by add_feedback and add_mallfeedback: {account, path, content, imgs, time}. */
    public synchronized JsonArray feedback() {
        return feedback.deepCopy();
    }

    /** For tests: one request as another device (e.g. an invitee); returns the reply envelope. */
    public JsonObject call(String deviceId, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(baseUrl() + path).openConnection();
            c.setRequestProperty("Device-Id", deviceId);
            c.setDoOutput(true);
            c.getOutputStream().write((json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8));
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seeded state: no users, seeded catalogues. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        users = new LinkedHashMap<>();
        stored = new HashMap<>();
        goods = seed.getAsJsonArray("goods").deepCopy();
        cheer = seed.getAsJsonArray("cheer").deepCopy();
        marquee = seed.getAsJsonArray("marquee").deepCopy();
        ranking = new JsonArray();
        feedback = new JsonArray();
        nextId = 1000;
        random.setSeed(1);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        JsonObject env = new JsonObject();
        try {
            Req r = read(ex);
            if (stored.containsKey(r.path)) {
                out = stored.get(r.path);
                type = "application/octet-stream";
            } else if (r.path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                out = PNG;
                type = "image/png";
            } else {
                Route route = routes.get(r.path);
                if (route == null) {
                    throw new ApiError(404, "接口不存在: " + r.path);
                }
                Object data;
                synchronized (this) {
                    r.user = identify(ex, r.path);
                    data = route.handle(r);
                }
                env.addProperty("code", 200);
                env.addProperty("res_code", 200);
                env.addProperty("res_msg", "success");
                if (r.paged != null) {
                    env.addProperty("page", r.pageNum);
                    env.addProperty("pageSize", r.pageSize);
                    env.addProperty("countSize", (Integer) r.paged);
                }
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                out = env.toString().replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            out = error(500, "服务器错误: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static byte[] error(int code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("res_code", code);
        env.addProperty("res_msg", msg);
        env.add("data", null);
        return env.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                r.query.addProperty(java.net.URLDecoder.decode(p[0], "UTF-8"),
                        p.length > 1 ? java.net.URLDecoder.decode(p[1], "UTF-8") : "");
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(bos);
        byte[] body = bos.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            readMultipart(r, body, ct.substring(ct.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                if (o.has("data") && o.get("data").isJsonObject()) r.data = o.getAsJsonObject("data");
                if (o.has("pageQueryReq") && o.get("pageQueryReq").isJsonObject()) r.page = o.getAsJsonObject("pageQueryReq");
            }
        }
        if (r.page != null) {
            r.pageNum = Math.max(1, num(r.page, "page", 1));
            r.pageSize = Math.max(1, num(r.page, "pageSize", 10));
        }
        return r;
    }

    private static void readMultipart(Req r, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.files.put(file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name.find()) {
                r.query.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The device's user (created on first contact); 401 when the Account-Code header names another. */
    private JsonObject identify(HttpExchange ex, String path) {
        String device = ex.getRequestHeaders().getFirst("Device-Id");
        String code = ex.getRequestHeaders().getFirst("Account-Code");
        if (device == null || device.isEmpty()) device = "default";
        JsonObject u = users.get(device);
        if (u == null) {
            u = newUser(device);
            users.put(device, u);
        }
        if (code != null && !code.isEmpty() && !code.equals(str(dto(u), "accountCode"))
                && !path.endsWith("/register_login") && !path.endsWith(".json")) {
            throw new ApiError(401, "您未登录或登录过期，请重新登录");
        }
        String today = today();
        if (!today.equals(str(u, "day"))) {                  // daily counters start again each day
            u.addProperty("day", today);
            u.add("daily", new JsonObject());
        }
        return u;
    }

    private JsonObject newUser(String device) {
        int id = ++nextId;
        JsonObject d = seed.getAsJsonObject("user").deepCopy();
        d.addProperty("accountId", String.valueOf(id));
        d.addProperty("accountCode", "AC" + id);
        d.addProperty("exclusiveInviteCode", "IV" + id);
        d.addProperty("registerTime", now());
        JsonObject u = new JsonObject();
        u.addProperty("device", device);
        u.add("dto", d);
        u.add("addresses", new JsonArray());
        u.add("records", new JsonArray());
        u.add("follows", new JsonObject());
        u.add("invitees", new JsonArray());
        u.add("completions", new JsonArray());
        u.add("cheer", new JsonObject());
        u.add("signed", new JsonObject());
        u.addProperty("signStart", today());
        u.addProperty("probDraws", num(seed.getAsJsonObject("probability"), "drawCount", 0));
        u.addProperty("turnDraws", num(seed.getAsJsonObject("turntable"), "drawCount", 0));
        u.addProperty("watchCount", 0);
        return u;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // account and global (api-two, user-api)
        routes.put("/mapi/session/register_login", r -> dto(r.user));
        routes.put("/mapi/userinfo/get_use_info", r -> dto(r.user));
        routes.put("/mapi/session/logout", r -> set(dto(r.user), "isLogout", 1));
        routes.put("/mapi/session/login", r -> set(dto(r.user), "isLogout", 0));
        routes.put("/mapi/session/logout_account", r -> {
            JsonObject d = dto(r.user);
            d.addProperty("isOnceLogout", 1);
            d.addProperty("isBindingWechatAccount", 0);
            d.addProperty("oauthId", "");
            return null;
        });
        routes.put("/mapi/session/binding", r -> bindWeChat(r));
        routes.put("/mapi/third/oauth", r -> {
            bindWeChat(r);
            return dto(r.user);
        });
        routes.put("/mapi/valid/get_sms_code", r -> {
            need(r.data, "phoneNum");
            r.user.addProperty("smsPhone", str(r.data, "phoneNum"));
            return null;
        });
        routes.put("/mapi/session/sms_bind_telphone", r -> {
            if (!str(r.data, "phoneNum").equals(str(r.user, "smsPhone"))
                    || !seed.get("smsCode").getAsString().equals(str(r.data, "smsCode"))) {
                throw new ApiError(400, "验证码错误");
            }
            dto(r.user).addProperty("telephone", str(r.data, "phoneNum"));
            dto(r.user).addProperty("isBindingTelephone", 1);
            completeTask(r.user, "bind_tel");
            return null;
        });
        routes.put("/mapi/userinfo/edit_info", r -> {
            if (!str(r.data, "nickname").isEmpty()) dto(r.user).addProperty("nickname", str(r.data, "nickname"));
            if (!str(r.data, "headAvatar").isEmpty()) dto(r.user).addProperty("headAvatar", str(r.data, "headAvatar"));
            return null;
        });
        Route fb = r -> {
            need(r.data, "content");
            feedback.add(obj("account", str(dto(r.user), "accountCode"), "path", r.path,
                    "content", str(r.data, "content"), "imgs", str(r.data, "imgs"), "time", now()));
            return null;
        };
        routes.put("/mapi/userinfo/add_feedback", fb);
        routes.put("/mapi/userinfo/add_mallfeedback", fb);
        routes.put("/mapi/global/record_last_startup_time", r -> {
            r.user.addProperty("lastStartup", now());
            r.user.add("deviceInfo", r.data);
            return null;
        });
        routes.put("/mapi/file/upload", r -> {
            if (r.files.isEmpty()) throw new ApiError(400, "没有文件");
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String path = "/files/" + (++nextId) + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                stored.put(path, f.getValue());
                urls.add(r.base + path);
            }
            return String.join(",", urls);
        });
        routes.put("/mapi/global/get_global_info", r -> seed.get("globalInfo"));
        routes.put("/api/global/get_global_info", r -> seed.get("businessInfo"));
        routes.put("/cfg/AppAuditJson.json", r -> seed.get("audit"));

        // invites (api-two, service)
        routes.put("/mapi/session/sendShearPlateMsg", r -> {
            JsonObject inviter = null;
            for (JsonObject u : users.values()) {
                if (str(dto(u), "exclusiveInviteCode").equals(str(r.data, "msg"))) inviter = u;
            }
            if (inviter == null) throw new ApiError(400, "邀请码无效");
            if (inviter != r.user && str(dto(r.user), "inviterAccountId").isEmpty()) {
                dto(r.user).addProperty("inviterAccountId", str(dto(inviter), "accountId"));
                inviter.getAsJsonArray("invitees").add(str(r.user, "device"));
                completeTask(inviter, "invite_friend");
            }
            return null;
        });
        routes.put("/mapi/invite/get_invite_list", r -> {
            int type = num(r.data, "type", 1), all = 0, active = 0;
            JsonArray list = new JsonArray();
            int need = num(seed.getAsJsonObject("businessInfo").getAsJsonObject("inviteFriendSettingVo"), "activationConditionCount", 0);
            for (JsonElement dev : r.user.getAsJsonArray("invitees")) {
                JsonObject f = users.get(dev.getAsString());
                boolean act = num(f, "watchCount", 0) >= need || num(dto(f), "isBindingWechatAccount", 0) == 1;
                all++;
                if (act) active++;
                if (act == (type == 1)) {
                    list.add(obj("invitedHeadAvatar", str(dto(f), "headAvatar"), "invitedNickname", str(dto(f), "nickname"),
                            "inviteTime", str(dto(f), "registerTime").substring(0, 10)));
                }
            }
            return obj("inviterFriendCount", String.valueOf(all), "activeFriendCount", String.valueOf(active), "inviterFriendVos", list);
        });
        routes.put("/mapi/task/report_invite_task_watch_tv", r -> {
            int count = num(r.user, "watchCount", 0) + 1;
            r.user.addProperty("watchCount", count);
            int need = num(seed.getAsJsonObject("businessInfo").getAsJsonObject("inviteFriendSettingVo"), "activationConditionCount", 0);
            return obj("isComplete", count >= need ? 1 : 0);
        });

        // treasure box (api-two)
        routes.put("/treasure/interval/get_treasure_info", r -> treasureInfo(r.user));
        routes.put("/treasure/interval/unpack", r -> {
            JsonObject info = treasureInfo(r.user), t = seed.getAsJsonObject("treasure");
            if (num(info, "todayUnpackNum", 0) >= num(info, "perPersonPerDayUnpackNum", 0)) {
                throw new ApiError(400, "今日开宝箱次数已用完");
            }
            Long last = r.user.has("lastUnpack") ? r.user.get("lastUnpack").getAsLong() : null;
            if (last != null && System.currentTimeMillis() - last < t.get("unpackInterval").getAsLong()) {
                throw new ApiError(400, "宝箱还未冷却");
            }
            r.user.addProperty("lastUnpack", System.currentTimeMillis());
            daily(r.user).addProperty("treasure", num(daily(r.user), "treasure", 0) + 1);
            int reward = num(t, "reward", 0);
            credit(r.user, "gold", reward);
            return reward;
        });

        // cheer (api-two)
        routes.put("/mapi/call_active/page", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cheer) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("activeStatus", now().compareTo(str(a, "endTime")) >= 0 ? 3 : 2);
                for (JsonElement p : a.getAsJsonArray("prizes")) {
                    String st = prizeStatus(a, p.getAsJsonObject());
                    p.getAsJsonObject().addProperty("status", GOING.equals(st) ? 0 : OVER.equals(st) ? 1 : 2);
                    p.getAsJsonObject().addProperty("callActiveId", str(a, "id"));
                }
                list.add(a);
            }
            return page(r, list);
        });
        routes.put("/mapi/call_active/detail", r -> {
            JsonObject a = find(cheer, "id", str(r.data, "id"), "活动不存在");
            JsonArray prizes = new JsonArray();
            int mine = 0, total = 0;
            for (JsonElement e : a.getAsJsonArray("prizes")) {
                JsonObject p = e.getAsJsonObject(), sticks = sticks(r.user, p);
                JsonArray cards = sticks.getAsJsonArray("cards"), stats = new JsonArray(), winners = new JsonArray();
                for (JsonObject u : users.values()) {
                    JsonObject s = u.getAsJsonObject("cheer").getAsJsonObject(str(p, "id"));
                    if (s != null && num(s, "num", 0) > 0) {
                        stats.add(obj("avatar", str(dto(u), "headAvatar"), "userName", str(dto(u), "nickname"), "num", num(s, "num", 0),
                                "lastUpdateTime", str(s, "time"), "fulled", num(s, "num", 0) >= cards.size()));
                    }
                }
                if (p.has("winner")) winners.add(p.get("winner"));
                mine += num(sticks, "num", 0);
                total += num(p, "totalGlowStickNum", 0);
                prizes.add(obj("id", str(p, "id"), "status", prizeStatus(a, p), "name", str(p, "name"), "pic", str(p, "pic"),
                        "num", 1, "bindingId", str(p, "id"), "totalGlowStickNum", num(p, "totalGlowStickNum", 0),
                        "getGlowStickNum", num(p, "getGlowStickNum", 0), "myGlowStickNum", num(sticks, "num", 0),
                        "glowStickCards", cards, "winners", winners, "userStatistics", stats));
            }
            return obj("defDisplayGlowStickNum", seed.get("cheerSticks").getAsInt(), "goodLuckVal", mine + "/" + total,
                    "prizeDetailVos", prizes);
        });
        routes.put("/mapi/call_active/call", r -> {
            JsonObject a = null, p = null;
            for (JsonElement e : cheer) {
                for (JsonElement q : e.getAsJsonObject().getAsJsonArray("prizes")) {
                    if (str(q.getAsJsonObject(), "id").equals(str(r.data, "bindingId"))) {
                        a = e.getAsJsonObject();
                        p = q.getAsJsonObject();
                    }
                }
            }
            if (p == null) throw new ApiError(400, "奖品不存在");
            if (!GOING.equals(prizeStatus(a, p))) throw new ApiError(400, "该奖品应援已结束");
            JsonObject s = sticks(r.user, p);
            JsonObject stick = null;
            for (JsonElement c : s.getAsJsonArray("cards")) {
                if (stick == null && !c.getAsJsonObject().get("open").getAsBoolean()) stick = c.getAsJsonObject();
            }
            if (stick == null) throw new ApiError(400, "应援棒已全部点亮");
            String code = String.format("%06d", random.nextInt(1000000));
            stick.addProperty("open", true);
            stick.addProperty("lotteryYards", code);
            s.addProperty("num", num(s, "num", 0) + 1);
            s.addProperty("time", now());
            p.addProperty("getGlowStickNum", num(p, "getGlowStickNum", 0) + 1);
            if (num(p, "getGlowStickNum", 0) >= num(p, "totalGlowStickNum", 0)) {
                p.add("winner", obj("icon", str(dto(r.user), "headAvatar"), "code", code));
            }
            completeTask(r.user, "light_one_ming_wen");
            return null;
        });

        // award contact data (api-two)
        routes.put("/mapi/goods/submit_award_info", r -> {
            JsonObject rec = find(r.user.getAsJsonArray("records"), "exchangeRecordId", str(r.data, "exchangeId"), "兑换记录不存在");
            contact(r, rec);
            rec.addProperty("status", 2);
            return seed.get("kefu");
        });
        routes.put("/mapi/collect/submit_award_info", r -> {
            JsonObject j = joined(r.user, str(r.data, "joinCollectionId"));
            contact(r, j);
            j.addProperty("submitStatus", 0);
            j.addProperty("status", 1);
            return seed.get("kefu");
        });

        // probability lottery / doll machine (api-two, api)
        JsonObject prob = seed.getAsJsonObject("probability"), turn = seed.getAsJsonObject("turntable");
        routes.put("/doll/machine/list", r -> prob.get("prizes"));
        routes.put("/doll/machine/get_marquee_data", r -> marquee);
        routes.put("/probability/get_config", r -> {
            int draws = num(r.user, "probDraws", 0);
            boolean limit = num(daily(r.user), "probVideo", 0) >= num(prob, "videoLimit", 0);
            return obj("drawCount", draws, "lotteryDrawTimes", draws > 0, "watchVideoLimit", limit, "drawType", 1);
        });
        routes.put("/probability/get_draw_count", r -> obj("drawCount", videoBonus(r.user, prob, "probVideo", "probDraws")));
        routes.put("/probability/draw", r -> {
            JsonObject prize = draw(r.user, prob.getAsJsonArray("prizes"), "probDraws");
            if (!"none".equals(str(prize, "rewardType"))) {
                marquee.add(obj("head", str(dto(r.user), "headAvatar"), "account", str(dto(r.user), "nickname"),
                        "reward", str(prize, "elementsName") + "x" + num(prize, "num", 0)));
            }
            completeTask(r.user, "join_probability");
            JsonArray list = new JsonArray();
            list.add(prize);
            return list;
        });

        // turntable (api-one)
        routes.put("/turntable/get_turntable_config", r -> obj("accountRemainDrawNum", num(r.user, "turnDraws", 0),
                "latticeInfoDtos", turn.get("lattice"), "rule", str(turn, "rule"),
                "todayVideoNum", num(daily(r.user), "turnVideo", 0), "videoLimitNum", num(turn, "videoLimit", 0)));
        routes.put("/turntable/get_draw_count", r -> obj("drawCount", videoBonus(r.user, turn, "turnVideo", "turnDraws")));
        routes.put("/turntable/draw", r -> {
            JsonObject prize = draw(r.user, turn.getAsJsonArray("lattice"), "turnDraws");
            completeTask(r.user, "join_big_turn");
            JsonArray list = new JsonArray();
            list.add(prize);
            return list;
        });

        // tasks (server)
        routes.put("/mapi/task/select_task_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("tasks")) list.add(taskState(r.user, e.getAsJsonObject()));
            return list;
        });
        routes.put("/mapi/task/do_task", r -> {
            JsonObject t = find(seed.getAsJsonArray("tasks"), "id", str(r.data, "taskId"), "任务不存在");
            JsonObject c = completeTask(r.user, str(t, "keyId"));
            if (c == null) throw new ApiError(400, "今日任务次数已达上限");
            JsonArray rewards = new JsonArray();
            if (t.has("autoReward") && t.get("autoReward").getAsBoolean()) rewards = pay(r.user, c);
            return obj("taskCompleteId", num(c, "id", 0), "prizeKey", str(t, "prizeKey"), "amount", num(t, "amount", 0),
                    "isReceiveReward", num(c, "paid", 0), "status", 1, "taskRewardList", rewards);
        });
        routes.put("/mapi/task/receive_task_reward", r -> {
            JsonObject c = find(r.user.getAsJsonArray("completions"), "id", str(r.data, "taskCompleteId"), "任务未完成");
            if (num(c, "paid", 0) == 1) throw new ApiError(400, "奖励已领取");
            return pay(r.user, c);
        });

        // sign-in (api-two)
        routes.put("/mapi/sign/get_sign_config", r -> signConfig(r.user));
        routes.put("/mapi/sign/sign_in", r -> {
            int today = signToday(r.user), day = num(r.data, "signDay", today);
            JsonObject signed = r.user.getAsJsonObject("signed");
            if (day < 1 || day > today) throw new ApiError(400, "还不能签到");
            if (signed.has(String.valueOf(day))) throw new ApiError(400, "今日已签到");
            JsonObject cfg = seed.getAsJsonArray("signIn").get(day - 1).getAsJsonObject();
            int logId = ++nextId;
            signed.add(String.valueOf(day), obj("prizeLogId", logId, "double", 0));
            credit(r.user, "gold", num(cfg, "amount", 0));
            if (day == today) completeTask(r.user, "sign_daily");
            return gift(cfg, logId);
        });
        routes.put("/mapi/sign/double_reward", r -> {
            for (Map.Entry<String, JsonElement> e : r.user.getAsJsonObject("signed").entrySet()) {
                JsonObject s = e.getValue().getAsJsonObject();
                if (str(s, "prizeLogId").equals(str(r.data, "prizeLogId"))) {
                    if (num(s, "double", 0) == 1) throw new ApiError(400, "已领取双倍奖励");
                    s.addProperty("double", 1);
                    JsonObject cfg = seed.getAsJsonArray("signIn").get(Integer.parseInt(e.getKey()) - 1).getAsJsonObject();
                    credit(r.user, "gold", num(cfg, "amount", 0));
                    return gift(cfg, num(s, "prizeLogId", 0));
                }
            }
            throw new ApiError(400, "签到记录不存在");
        });

        // mall (api.shop)
        routes.put("/mapi/mall/category", r -> seed.get("categories"));
        routes.put("/mapi/mall/hot_words", r -> seed.get("hotWords"));
        routes.put("/mapi/mall/page", r -> {
            String cat = str(r.data, "categoryId"), name = str(r.data, "goodsName");
            if (!str(r.data, "hotWordId").isEmpty()) {
                name = str(find(seed.getAsJsonArray("hotWords"), "id", str(r.data, "hotWordId"), "热词不存在"), "hotWord");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                if ((cat.isEmpty() || cat.equals(str(g, "categoryId"))) && str(g, "goodsName").contains(name)) {
                    list.add(goodsView(r.user, g));
                }
            }
            return page(r, list);
        });
        routes.put("/mapi/mall/detail", r -> goodsView(r.user, find(goods, "id", str(r.data, "goodsId"), "商品不存在")));
        routes.put("/mapi/mall/focus_goods", r -> {
            find(goods, "id", str(r.data, "goodsId"), "商品不存在");
            JsonObject f = r.user.getAsJsonObject("follows");
            if (f.has(str(r.data, "goodsId"))) f.remove(str(r.data, "goodsId"));
            else f.addProperty(str(r.data, "goodsId"), true);
            return null;
        });
        routes.put("/mapi/mall/increase_click_num", r -> {
            JsonObject g = find(goods, "id", str(r.data, "goodsId"), "商品不存在");
            g.addProperty("clickNum", num(g, "clickNum", 0) + 1);
            return null;
        });
        routes.put("/mapi/mall/exchange", r -> {
            JsonObject g = find(goods, "id", str(r.data, "goodsId"), "商品不存在"), v = goodsView(r.user, g);
            JsonObject d = dto(r.user);
            JsonObject addr = null;
            for (JsonElement e : r.user.getAsJsonArray("addresses")) {
                if (str(e.getAsJsonObject(), "id").equals(str(r.data, "addressId"))) addr = e.getAsJsonObject();
            }
            String fail = num(g, "stock", 0) <= 0 ? "商品已兑完" : d.get("balance").getAsLong() < num(g, "prize", 0) ? "饭团不足"
                    : num(v, "isConditionOk", 1) == 0 ? "未满足兑换条件" : addr == null ? "请选择收货地址" : null;
            if (fail != null) return obj("status", 0, "failReason", fail);
            d.addProperty("balance", d.get("balance").getAsLong() - num(g, "prize", 0));
            g.addProperty("stock", num(g, "stock", 0) - 1);
            g.addProperty("realSale", num(g, "realSale", 0) + 1);
            r.user.getAsJsonArray("records").add(obj("exchangeRecordId", String.valueOf(++nextId), "goodsId", str(g, "id"),
                    "goodsName", str(g, "goodsName"), "pic", str(g, "pic"), "prize", String.valueOf(num(g, "prize", 0)),
                    "status", 3, "exchangeType", 1, "createTime", now(), "createTimeStr", now(), "courierCompany", "",
                    "trackingNumber", "", "address", addr.deepCopy()));
            return obj("status", 1, "failReason", "");
        });
        routes.put("/mapi/userinfo/exchange_list", r -> {
            JsonArray list = new JsonArray(), recs = r.user.getAsJsonArray("records");
            for (int i = recs.size() - 1; i >= 0; i--) list.add(recs.get(i));
            return page(r, list);
        });

        // addresses (api.shop): one default at most
        routes.put("/mapi/address/select_address_list", r -> r.user.getAsJsonArray("addresses"));
        routes.put("/mapi/address/add_address_info", r -> {
            JsonObject a = obj("id", String.valueOf(++nextId));
            r.user.getAsJsonArray("addresses").add(address(r, a));
            return null;
        });
        routes.put("/mapi/address/edit_address", r -> {
            address(r, find(r.user.getAsJsonArray("addresses"), "id", str(r.data, "id"), "地址不存在"));
            return null;
        });
        routes.put("/mapi/address/delete_address", r -> {
            JsonArray list = r.user.getAsJsonArray("addresses");
            list.remove(find(list, "id", str(r.data, "id"), "地址不存在"));
            return null;
        });

        // card collecting (cards-api)
        routes.put("/debris/activity_list", r -> seed.get("cards"));
        routes.put("/debris/join", r -> {
            if (r.user.has("debris") && num(r.user.getAsJsonObject("debris"), "status", 0) == 0) throw new ApiError(400, "已参加集卡活动");
            JsonObject c = find(seed.getAsJsonArray("cards"), "id", str(r.data, "debrisCollectionId"), "活动不存在");
            JsonObject j = obj("debriJoinId", String.valueOf(++nextId), "debriCollectionId", str(c, "id"),
                    "joined", 1, "status", 0, "showDialog", 0, "submitStatus", 0, "universalCardRate", 0,
                    "universalCardExchangeStatus", 0, "start", System.currentTimeMillis(),
                    "endTime", fmt(System.currentTimeMillis() + num(c, "days", 7) * 86400000L), "pieces", new JsonArray(), "tasks", new JsonObject());
            for (int i = 0; i < 9; i++) j.getAsJsonArray("pieces").add(0);
            for (JsonElement t : seed.getAsJsonArray("cardTasks")) j.getAsJsonObject("tasks").addProperty(str(t.getAsJsonObject(), "taskType"), 0);
            r.user.add("debris", j);
            completeTask(r.user, "join_collect_cards");
            return piece(j, c, 1 + random.nextInt(9));
        });
        routes.put("/debris/join_detail", r -> {
            JsonObject j = r.user.getAsJsonObject("debris");
            if (j == null) return obj("joined", 0);
            JsonObject c = find(seed.getAsJsonArray("cards"), "id", str(j, "debriCollectionId"), "活动不存在");
            if (num(j, "status", 0) == 0 && now().compareTo(str(j, "endTime")) >= 0) {
                j.addProperty("status", 2);
                j.addProperty("showDialog", 1);
            }
            JsonObject v = j.deepCopy();
            v.addProperty("hasMiningTimes", num(daily(r.user), "mining", 0));
            v.add("activityInfoVo", c);
            JsonArray details = new JsonArray(), tasks = new JsonArray();
            for (JsonElement n : j.getAsJsonArray("pieces")) details.add(obj("type", 1, "num", n.getAsInt()));
            for (JsonElement t : seed.getAsJsonArray("cardTasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                task.addProperty("status", num(j.getAsJsonObject("tasks"), str(task, "taskType"), 0));
                tasks.add(task);
            }
            v.add("debridDetailVoList", details);
            v.add("taskVoList", tasks);
            return v;
        });
        routes.put("/debris/charging", r -> {
            JsonObject j = joined(r.user, str(r.data, "joinCollectionId"));
            int rate = Math.min(100, num(j, "universalCardRate", 0) + 25);
            j.addProperty("universalCardRate", rate);
            if (rate >= 100) j.addProperty("universalCardExchangeStatus", 1);
            return obj("universalCardRate", rate);
        });
        routes.put("/debris/collect_card", r -> {
            JsonObject j = joined(r.user, str(r.data, "joinCollectionId"));
            JsonObject c = find(seed.getAsJsonArray("cards"), "id", str(j, "debriCollectionId"), "活动不存在");
            if (num(daily(r.user), "mining", 0) >= num(c, "miningLimitNum", 0)) throw new ApiError(400, "今日奖励达到上限");
            daily(r.user).addProperty("mining", num(daily(r.user), "mining", 0) + 1);
            int roll = random.nextInt(10);
            if (roll < 6) return piece(j, c, 1 + random.nextInt(9));
            if (roll < 8) {
                credit(r.user, "gold", 5);
                return obj("rewardType", "gold", "elementsName", "饭团", "num", 5, "title", str(c, "title"), "imgUrl", "{base}/img/rice.png");
            }
            return obj("rewardType", "none", "title", str(c, "title"));
        });
        routes.put("/debris/do_task", r -> {
            JsonObject t = joined(r.user, str(r.data, "debrisJoinId")).getAsJsonObject("tasks");
            String type = str(r.data, "taskType");
            if (!t.has(type)) throw new ApiError(400, "任务不存在");
            if (num(t, type, 0) == 0) t.addProperty(type, 1);
            return null;
        });
        routes.put("/debris/receive_task_reward", r -> {
            JsonObject j = joined(r.user, str(r.data, "debrisJoinId")), t = j.getAsJsonObject("tasks");
            String type = str(r.data, "taskType");
            if (num(t, type, 0) != 1) throw new ApiError(400, "任务未完成或奖励已领取");
            t.addProperty(type, 2);
            if (num(t, "1", 0) == 2 && num(t, "2", 0) == 2 && num(t, "4", 0) == 0) t.addProperty("4", 1);
            JsonObject c = find(seed.getAsJsonArray("cards"), "id", str(j, "debriCollectionId"), "活动不存在");
            return piece(j, c, 1 + random.nextInt(9));
        });
        routes.put("/debris/exchange", r -> {
            JsonObject j = joined(r.user, str(r.data, "debrisJoinId"));
            int n = num(r.data, "rewardId", 0), mark = num(r.data, "mark", 0);
            if (n < 1 || n > 9) throw new ApiError(400, "碎片不存在");
            if (mark == 1 && num(j, "universalCardExchangeStatus", 0) == 1) {
                j.addProperty("universalCardExchangeStatus", 0);
                j.addProperty("universalCardRate", 0);
            } else if (mark == 2 && num(j.getAsJsonObject("tasks"), "4", 0) == 1) {
                j.getAsJsonObject("tasks").addProperty("4", 2);
            } else {
                throw new ApiError(400, "没有兑换机会");
            }
            JsonArray p = j.getAsJsonArray("pieces");
            p.set(n - 1, new com.google.gson.JsonPrimitive(p.get(n - 1).getAsInt() + 1));
            return null;
        });
        routes.put("/debris/make_up", r -> {
            JsonObject j = joined(r.user, str(r.data, "joinCollectionId"));
            JsonObject c = find(seed.getAsJsonArray("cards"), "id", str(j, "debriCollectionId"), "活动不存在");
            JsonArray p = j.getAsJsonArray("pieces");
            int need = num(c, "cardGroupNum", 1);
            for (JsonElement e : p) if (e.getAsInt() < need) throw new ApiError(400, "碎片不足，无法合成");
            for (int i = 0; i < p.size(); i++) p.set(i, new com.google.gson.JsonPrimitive(p.get(i).getAsInt() - need));
            j.addProperty("submitStatus", 1);           // success (status 1) once the contact data is in
            String tel = str(dto(r.user), "telephone");
            ranking.add(obj("phone", tel.length() >= 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : str(dto(r.user), "nickname"),
                    "time", (System.currentTimeMillis() - j.get("start").getAsLong()) / 1000, "activityName", str(c, "title")));
            return null;
        });
        routes.put("/debris/close_activity", r -> {
            joined(r.user, str(r.data, "debrisJoinId"));
            r.user.remove("debris");
            return null;
        });
        routes.put("/debris/reward_list", r -> {
            List<JsonElement> list = new ArrayList<>();
            ranking.forEach(list::add);
            list.sort((a, b) -> Long.compare(a.getAsJsonObject().get("time").getAsLong(), b.getAsJsonObject().get("time").getAsLong()));
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        });
    }

    // ---------------------------------------------------------------- rules

    private Object bindWeChat(Req r) {
        need(r.data, "code");
        JsonObject d = dto(r.user);
        d.addProperty("isBindingWechatAccount", 1);
        d.addProperty("isOnceLogout", 0);
        d.addProperty("isLogout", 0);
        d.addProperty("oauthId", "wx_" + str(r.data, "code"));
        d.addProperty("weChatNickName", "微信用户" + str(d, "accountId"));
        completeTask(r.user, "bind_wx");
        return null;
    }

    private JsonObject treasureInfo(JsonObject u) {
        JsonObject t = seed.getAsJsonObject("treasure");
        return obj("lastUnpackDateTime", u.has("lastUnpack") ? fmt(u.get("lastUnpack").getAsLong()) : "",
                "perPersonPerDayUnpackNum", num(t, "perPersonPerDayUnpackNum", 0),
                "todayUnpackNum", num(daily(u), "treasure", 0), "unpackInterval", t.get("unpackInterval").getAsLong());
    }

    /** Adds a reward: gold/miniPoint to the balance, activity to activityNum, lotteryNum to draws. */
    private void credit(JsonObject u, String key, int amount) {
        JsonObject d = dto(u);
        if ("activity".equals(key)) d.addProperty("activityNum", num(d, "activityNum", 0) + amount);
        else if ("lotteryNum".equals(key)) u.addProperty("probDraws", num(u, "probDraws", 0) + amount);
        else if ("gold".equals(key) || "miniPoint".equals(key)) d.addProperty("balance", d.get("balance").getAsLong() + amount);
    }

    private int videoBonus(JsonObject u, JsonObject cfg, String counter, String draws) {
        if (num(daily(u), counter, 0) >= num(cfg, "videoLimit", 0)) throw new ApiError(400, "今日次数已用完，明天再来吧");
        daily(u).addProperty(counter, num(daily(u), counter, 0) + 1);
        int bonus = num(cfg, "videoBonus", 1);
        u.addProperty(draws, num(u, draws, 0) + bonus);
        return bonus;
    }

    private JsonObject draw(JsonObject u, JsonArray prizes, String draws) {
        if (num(u, draws, 0) <= 0) throw new ApiError(400, "抽奖次数不足");
        u.addProperty(draws, num(u, draws, 0) - 1);
        int total = 0;
        for (JsonElement e : prizes) total += num(e.getAsJsonObject(), "weight", 1);
        int roll = random.nextInt(Math.max(1, total));
        JsonObject prize = prizes.get(0).getAsJsonObject();
        for (JsonElement e : prizes) {
            roll -= num(e.getAsJsonObject(), "weight", 1);
            if (roll < 0) {
                prize = e.getAsJsonObject();
                break;
            }
        }
        credit(u, str(prize, "rewardType"), num(prize, "num", 0));
        return prize.deepCopy();
    }

    /** Records one completion of the task with that keyId, within its daily limit; null at the limit. */
    private JsonObject completeTask(JsonObject u, String keyId) {
        JsonObject t = null;
        for (JsonElement e : seed.getAsJsonArray("tasks")) if (str(e.getAsJsonObject(), "keyId").equals(keyId)) t = e.getAsJsonObject();
        if (t == null) return null;
        JsonObject done = daily(u).has("tasks") ? daily(u).getAsJsonObject("tasks") : new JsonObject();
        daily(u).add("tasks", done);
        int n = num(done, keyId, 0);
        if (n >= num(t, "limitNum", 1)) return null;
        done.addProperty(keyId, n + 1);
        JsonObject c = obj("id", ++nextId, "taskId", num(t, "id", 0), "paid", 0, "day", str(u, "day"));
        u.getAsJsonArray("completions").add(c);
        return c;
    }

    private JsonObject taskState(JsonObject u, JsonObject t) {
        JsonObject v = t.deepCopy();
        int n = daily(u).has("tasks") ? num(daily(u).getAsJsonObject("tasks"), str(t, "keyId"), 0) : 0;
        JsonObject unpaid = null, last = null;
        for (JsonElement e : u.getAsJsonArray("completions")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "taskId", 0) == num(t, "id", 0) && str(c, "day").equals(str(u, "day"))) {
                last = c;
                if (num(c, "paid", 0) == 0 && unpaid == null) unpaid = c;
            }
        }
        boolean full = n >= num(t, "limitNum", 1);
        v.addProperty("complateNum", n);
        v.addProperty("complateStatus", unpaid != null || full ? 1 : 0);
        if (unpaid != null || full) v.addProperty("taskCompleteId", num(unpaid != null ? unpaid : last, "id", 0));
        v.addProperty("isReceiveReward", unpaid == null && full ? 1 : 0);
        v.addProperty("rewardDesc", seed.getAsJsonObject("prizeNames").get(str(t, "prizeKey")).getAsString() + "+" + num(t, "amount", 0));
        v.addProperty("taskImage", seed.getAsJsonObject("prizeImgs").get(str(t, "prizeKey")).getAsString());
        v.add("prizeInfoVos", arr(obj("prizeKey", str(t, "prizeKey"))));
        return v;
    }

    private JsonArray pay(JsonObject u, JsonObject c) {
        JsonObject t = find(seed.getAsJsonArray("tasks"), "id", str(c, "taskId"), "任务不存在");
        c.addProperty("paid", 1);
        credit(u, str(t, "prizeKey"), num(t, "amount", 0));
        String key = str(t, "prizeKey");
        return arr(obj("amount", num(t, "amount", 0), "prizeKey", key, "prizeName", seed.getAsJsonObject("prizeNames").get(key).getAsString(),
                "prizeImg", seed.getAsJsonObject("prizeImgs").get(key).getAsString()));
    }

    /** Day of the 7-day sign-in cycle (1..7) counted from the user's first day; a new cycle clears the marks. */
    private int signToday(JsonObject u) throws Exception {
        long days = (new SimpleDateFormat("yyyy-MM-dd").parse(today()).getTime()
                - new SimpleDateFormat("yyyy-MM-dd").parse(str(u, "signStart")).getTime()) / 86400000L;
        if (days >= 7) {
            u.addProperty("signStart", fmt(System.currentTimeMillis() - (days % 7) * 86400000L).substring(0, 10));
            u.add("signed", new JsonObject());
        }
        return (int) (days % 7) + 1;
    }

    private JsonObject signConfig(JsonObject u) throws Exception {
        int today = signToday(u);
        JsonObject signed = u.getAsJsonObject("signed"), mine = signed.getAsJsonObject(String.valueOf(today));
        JsonArray days = new JsonArray(), keys = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("signIn")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            int n = num(d, "dayNum", 0);
            d.addProperty("isToday", n == today ? 1 : 0);
            d.addProperty("isSign", signed.has(String.valueOf(n)) ? 1 : 0);
            d.addProperty("reissue", n < today && !signed.has(String.valueOf(n)) ? 1 : 0);
            days.add(d);
        }
        keys.add("miniPoint");
        JsonObject gift = mine == null ? null : gift(seed.getAsJsonArray("signIn").get(today - 1).getAsJsonObject(), num(mine, "prizeLogId", 0));
        return obj("appSignConfigDtoList", days, "signGift", gift, "todayIndex", today, "hasSigned", mine != null,
                "rewardDouble", mine == null ? 0 : num(mine, "double", 0), "prizeLogId", mine == null ? null : num(mine, "prizeLogId", 0),
                "elementKes", keys);
    }

    private JsonObject gift(JsonObject cfg, int logId) {
        return obj("prizeLogId", logId, "dayNum", num(cfg, "dayNum", 0), "amount", num(cfg, "amount", 0), "prizeKey", "miniPoint",
                "prizeName", "饭团", "prizeImg", str(cfg, "imgUrl"), "rewardDesc", str(cfg, "rewardDesc"));
    }

    private String prizeStatus(JsonObject activity, JsonObject prize) {
        if (num(prize, "getGlowStickNum", 0) >= num(prize, "totalGlowStickNum", 0)) return DRAWN;
        return now().compareTo(str(activity, "endTime")) >= 0 ? OVER : GOING;
    }

    /** The user's light sticks for a prize: the first ones free, all closed at first. */
    private JsonObject sticks(JsonObject u, JsonObject prize) {
        JsonObject all = u.getAsJsonObject("cheer");
        if (!all.has(str(prize, "id"))) {
            JsonArray cards = new JsonArray();
            for (int i = 0; i < seed.get("cheerSticks").getAsInt(); i++) {
                cards.add(obj("free", i < seed.get("cheerFreeSticks").getAsInt(), "open", false, "lotteryYards", ""));
            }
            all.add(str(prize, "id"), obj("num", 0, "cards", cards, "time", ""));
        }
        return all.getAsJsonObject(str(prize, "id"));
    }

    private JsonObject goodsView(JsonObject u, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("status", u.getAsJsonObject("follows").has(str(g, "id")) ? 1 : 0);
        v.addProperty("isConditionOk", u.getAsJsonArray("invitees").size() >= num(g, "needInvites", 0) ? 1 : 0);
        v.addProperty("goodsStatus", num(g, "stock", 0) > 0 ? 1 : 0);
        return v;
    }

    private JsonObject address(Req r, JsonObject a) {
        for (String n : new String[]{"realName", "telephone", "province", "city", "district", "detail"}) {
            need(r.data, n);
            a.addProperty(n, str(r.data, n));
        }
        boolean def = num(r.data, "isDefault", 0) == 1;
        if (def) {
            for (JsonElement e : r.user.getAsJsonArray("addresses")) e.getAsJsonObject().addProperty("isDefault", 0);
        }
        a.addProperty("isDefault", def ? 1 : 0);
        return a;
    }

    private JsonObject joined(JsonObject u, String joinId) {
        JsonObject j = u.getAsJsonObject("debris");
        if (j == null || !str(j, "debriJoinId").equals(joinId)) throw new ApiError(400, "未参加该集卡活动");
        return j;
    }

    private JsonObject piece(JsonObject j, JsonObject c, int n) {
        JsonArray p = j.getAsJsonArray("pieces");
        p.set(n - 1, new com.google.gson.JsonPrimitive(p.get(n - 1).getAsInt() + 1));
        return obj("rewardType", "card", "rewardId", n, "cardName", n + "号碎片", "elementsName", n + "号碎片", "num", 1,
                "title", str(c, "title"), "cardGroupNum", num(c, "cardGroupNum", 0), "imgUrl", str(c, "smallImgUrl"));
    }

    private void contact(Req r, JsonObject target) {
        need(r.data, "telephone");
        target.addProperty("telephone", str(r.data, "telephone"));
        target.addProperty("qq", str(r.data, "qq"));
    }

    private static JsonArray page(Req r, JsonArray all) {
        JsonArray out = new JsonArray();
        for (int i = (r.pageNum - 1) * r.pageSize; i < Math.min(all.size(), r.pageNum * r.pageSize); i++) out.add(all.get(i));
        r.paged = all.size();
        return out;
    }

    // ---------------------------------------------------------------- json helpers

    private static JsonObject dto(JsonObject u) {
        return u.getAsJsonObject("dto");
    }

    private static JsonObject daily(JsonObject u) {
        return u.getAsJsonObject("daily");
    }

    private static Object set(JsonObject o, String key, int value) {
        o.addProperty(key, value);
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value, String missing) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        throw new ApiError(400, missing);
    }

    private static void need(JsonObject o, String key) {
        if (str(o, key).trim().isEmpty()) throw new ApiError(400, "缺少参数 " + key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A small PNG for any image path the server has no file for. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4H9UDRwzEcQAbsR5RLB9pJgAAAABJRU5ErkJggg==");
}
