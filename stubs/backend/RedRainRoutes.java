// Part of the backend stand-in (see BackendServer): the red-envelope rain's paths. Per user it keeps
// the red envelope (opened by the sign-in, its amount towards the 100-yuan target, withdrawn or not),
// the day's rain chances and their cooling time, the rain that is open and its coins, the rain tasks
// (started, done, claimed) and the day's lottery task progress; for the walk's rain (walk_*), the
// day's chances, the started round and the rounds paid. It also serves the rain's rules and
// customer-service pages.
package backend;

import static backend.BackendServer.map;
import static backend.BackendServer.yuan;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class RedRainRoutes {
    static final long TARGET_FEN = 10000;
    static final int CHANCES_PER_DAY = 5;
    static final int FALL_SECONDS = 15;
    static final long COOL_MS = 5 * 60 * 1000L;
    static final int MAX_COINS_PER_RAIN = 200;
    static final int TASK_GOLD = 60;
    /** Task gold turns into red money, 0.01 yuan for each GOLD_PER_FEN. */
    static final int GOLD_PER_FEN = BackendServer.GOLD_PER_YUAN / 100;
    static final int DAILY_DRAWS = 3;
    /** The walk rain: seconds a round rains, gold and money (fen) a caught packet pays, packets a round can pay, rounds of its withdraw task. */
    static final int WALK_FALL_SECONDS = 10, WALK_PACKET_GOLD = 10, WALK_PACKET_FEN = 1, WALK_MAX_PACKETS = 100, WALK_TASK_ROUNDS = 3;
    /** Rain tasks: id, kind ("1" idiom page, "2" lottery, "3" red groups, "4" video), title. */
    static final String[][] TASKS = {
            {"1", "1", "去答题赚金币"}, {"2", "2", "抽现金大奖"}, {"3", "3", "逛红包群"}, {"4", "4", "看视频领机会"},
    };

    static class State {
        String day = "";
        /** entered: the envelope's page was entered since it was opened; rain: a consumed rain not paid yet. */
        boolean entered, signed, withdrawn, rain;
        long fen;
        int used, extra, switches, draws, gold;
        int walkUsed, walkPaid;
        boolean walkRound;
        long coolUntil;
        final Set<String> done = new TreeSet<>();
        final Set<String> claimed = new TreeSet<>();
    }

    private final Map<String, State> states = new HashMap<>();
    private final BackendServer server;

    RedRainRoutes(BackendServer server) {
        this.server = server;
    }

    static final String RULES = "pages/red_rules", KEFU = "pages/red_kefu";

    void register(Map<String, BackendServer.Op> routes) {
        server.pages.put(RULES, "<html><body><h3>红包雨规则</h3><p>每天" + CHANCES_PER_DAY + "次红包雨，每次最多"
                + MAX_COINS_PER_RAIN / 100 + "元；看视频领取，集满100元即可提现。</p></body></html>");
        server.pages.put(KEFU, "<html><body><h3>在线客服</h3><p>提现预计24小时内到账，如有疑问请留言。</p></body></html>");
        BackendServer.Op withdraw = routes.get("bbz/withdraw");
        routes.put("bbz/withdraw", (u, p) -> "red".equals(p.get("withdraw_id")) ? withdraw(u, p) : withdraw.apply(u, p));
        routes.put("bbz/red/info", (u, p) -> info(u));
        routes.put("bbz/red/first_enter", (u, p) -> firstEnter(u));
        routes.put("bbz/red/sign", (u, p) -> sign(u, p.get("type")));
        routes.put("bbz/red/withdraw_info", (u, p) -> withdrawInfo(u));
        routes.put("bbz/red/task_start", (u, p) -> startTask(u, p.get("id")));
        routes.put("bbz/red/task_reward", (u, p) -> claimTask(u, p.get("id")));
        routes.put("bbz/red/ad_count", (u, p) -> taskDone(u, p.get("id"), "4"));
        routes.put("bbz/red/switch_group", (u, p) -> switchGroup(u));
        routes.put("bbz/red/fall_info", (u, p) -> fallInfo(u));
        routes.put("bbz/red/fall_consume", (u, p) -> consume(u));
        routes.put("bbz/red/fall_coin", (u, p) -> coins(u, p.get("first"), "1".equals(p.get("second"))));
        routes.put("bbz/red/daily_task", (u, p) -> dailyTask(u));
        routes.put("bbz/red/walk_home", (u, p) -> walkHome(u));
        routes.put("bbz/red/walk_start", (u, p) -> walkStart(u));
        routes.put("bbz/red/walk_fall_info", (u, p) -> walkFallInfo(u));
        routes.put("bbz/red/walk_reward", (u, p) -> walkReward(u, p.get("clicks")));
    }

    private State state(BackendServer.User u) {
        State s = states.computeIfAbsent(u.id, k -> new State());
        String today = LocalDate.now().toString();
        if (!today.equals(s.day)) {
            s.day = today;
            s.used = s.extra = s.draws = s.walkUsed = s.walkPaid = 0;
            s.walkRound = false;
            s.done.clear();
            s.claimed.clear();
        }
        return s;
    }



    private static int chances(State s) {
        return Math.max(0, CHANCES_PER_DAY + s.extra - s.used);
    }

    private Object info(BackendServer.User u) {
        State s = state(u);
        long now = System.currentTimeMillis();
        boolean cool = now < s.coolUntil;
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String[] t : TASKS) {
            String status = s.claimed.contains(t[0]) ? "2" : s.done.contains(t[0]) ? "1" : "0";
            tasks.add(map("id", t[0], "renWuId", t[1], "title", t[2], "gold", TASK_GOLD, "status", status));
        }
        long left = Math.max(0, TARGET_FEN - s.fen);
        String name = u.nickname;
        String pic = server.url() + "img/red_avatar_" + u.id + ".png";
        return map("red", yuan(s.fen), "cha", yuan(left), "cha_gold", left * BackendServer.GOLD_PER_YUAN / 100,
                "wt_gold", s.gold, "wt_gold_cha", GOLD_PER_FEN - s.gold, "red_fall_time", FALL_SECONDS,
                "gz_url", server.url() + RULES, "kefu_url", server.url() + KEFU,
                "user_pic", pic, "user_name", name, "user_pic_wx", u.wx ? pic : "", "user_name_wx", u.wx ? name : "",
                "user_pic_zfb", u.ali ? pic : "", "user_name_zfb", u.ali ? name : "", "is_zf", u.ali, "is_wx", u.wx,
                "shengYuTimes", String.valueOf(chances(s)),
                "is_over", s.withdrawn ? 3 : s.signed && left == 0 ? 2 : chances(s) == 0 ? 1 : 0, "is_cool", cool ? 1 : 0,
                "cooling_duration", cool ? (s.coolUntil - now + 999) / 1000 : -1,
                "nextTime", Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds(),
                "renwu", tasks);
    }

    /** firstEnter 0: no envelope is open (the page offers one); 1: the first visit of an opened one; 2: later visits. */
    private Object firstEnter(BackendServer.User u) {
        State s = state(u);
        boolean open = s.signed && !s.withdrawn;
        int first = !open ? 0 : s.entered ? 2 : 1;
        if (open) s.entered = true;
        return map("firstEnter", first, "bmNum", open ? 1 : 2, "btn_text", "开心收下", "bottom_text", "集满100元即可提现",
                "userPic", server.url() + "img/red_avatar_" + u.id + ".png", "userName", u.nickname, "isZf", u.ali, "isWx", u.wx);
    }

    /** The sign-in opens a red envelope (again once the last one was withdrawn): a start amount between 80 and 95 yuan. */
    private Object sign(BackendServer.User u, String type) throws BackendServer.Refused {
        State s = state(u);
        if (s.signed && !s.withdrawn) throw new BackendServer.Refused(4101, "红包已领取");
        s.signed = true;
        s.withdrawn = s.entered = false;
        s.gold = 0;
        s.fen = 8000 + Math.floorMod(u.id.hashCode() + s.switches, 1500);
        return map("uGold", yuan(s.fen), "payType", type);
    }

    /** A full envelope's withdrawal always asks the captcha, and the phone check until a phone is bound. */
    private Object withdrawInfo(BackendServer.User u) {
        State s = state(u);
        return map("money", yuan(s.fen), "tid", "red", "type", s.fen >= TARGET_FEN ? "1" : "0", "isZf", u.ali,
                "isWx", u.wx, "isVerifyCaptcha", s.fen >= TARGET_FEN, "isVerifyPhone", u.phone.isEmpty(),
                "captchaId", "red", "verifyMode", "1");
    }

    /** The envelope's withdrawal (bbz/withdraw with withdraw_id "red"): only a full one, at most its amount; prepay "1" only checks. */
    private Object withdraw(BackendServer.User u, Map<String, String> p) throws BackendServer.Refused {
        State s = state(u);
        long fen;
        try {
            fen = Math.round(Double.parseDouble(p.getOrDefault("money", "")) * 100);
        } catch (NumberFormatException e) {
            throw new BackendServer.Refused(4000, "提现金额有误");
        }
        if (fen > s.fen || s.withdrawn) throw new BackendServer.Refused(11005, "余额不足，当前红包" + yuan(s.withdrawn ? 0 : s.fen) + "元");
        if (fen < TARGET_FEN) throw new BackendServer.Refused(4003, "集满100元才可提现");
        boolean ali = "2".equals(p.get("tx_type"));
        String to = ali ? "支付宝" : "微信";
        if (ali ? !u.ali : !u.wx) throw new BackendServer.Refused(4005, "请先绑定" + to);
        boolean pre = "1".equals(p.get("prepay"));
        if (!pre) {
            s.withdrawn = true;
            server.count(u, "withdraw");
            server.record(u, "withdraw", map("withdraw_id", "red", "money", yuan(fen), "pay_type", to));
        }
        return map("prepay", pre ? 1 : 2, "money", yuan(fen), "txType", ali ? 2 : 1,
                "withdraw_tips", pre ? "可提现" + yuan(fen) + "元到" + to : "成功提现" + yuan(fen) + "元",
                "withdraw_tips2", pre ? "" : "预计24小时内到账" + to);
    }

    /** A new envelope group: the withdrawn or full envelope is set aside, and the next sign-in opens a new one. */
    private Object switchGroup(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (!s.withdrawn && s.fen < TARGET_FEN) throw new BackendServer.Refused(4108, "红包未集满，不能更换");
        s.switches++;
        s.signed = s.withdrawn = s.entered = false;
        s.fen = 0;
        return map("switches", s.switches);
    }

    private static String[] task(String id) throws BackendServer.Refused {
        for (String[] t : TASKS) if (t[0].equals(id) || t[1].equals(id)) return t;
        throw new BackendServer.Refused(4104, "任务不存在");
    }

    /** Starting a page task counts it as done; the video task is done when its video was watched. */
    private Object startTask(BackendServer.User u, String id) throws BackendServer.Refused {
        String[] t = task(id);
        return "4".equals(t[1]) ? map("id", t[0], "status", "0") : taskDone(u, t[0], t[1]);
    }

    private Object taskDone(BackendServer.User u, String id, String kind) throws BackendServer.Refused {
        String[] t = task(id == null || id.isEmpty() ? kind : id);
        State s = state(u);
        if (!s.claimed.contains(t[0])) s.done.add(t[0]);
        return map("id", t[0], "status", s.claimed.contains(t[0]) ? "2" : "1");
    }

    /** A done task gives its gold (towards the red money) and one more rain chance, once a day. */
    private Object claimTask(BackendServer.User u, String id) throws BackendServer.Refused {
        String[] t = task(id);
        State s = state(u);
        if (!s.done.contains(t[0]) || s.claimed.contains(t[0])) throw new BackendServer.Refused(4105, "任务未完成或已领取");
        s.claimed.add(t[0]);
        s.extra++;
        s.gold += TASK_GOLD;
        long fen = Math.min(s.gold / GOLD_PER_FEN, TARGET_FEN - s.fen);
        s.fen += fen;
        s.gold -= fen * GOLD_PER_FEN;
        return map("gold", TASK_GOLD, "shengYuTimes", String.valueOf(chances(s)));
    }

    /** The next rain: its most coins and the chances usable now (none while cooling or without an open envelope). */
    private Object fallInfo(BackendServer.User u) {
        State s = state(u);
        boolean playable = s.signed && !s.withdrawn && System.currentTimeMillis() >= s.coolUntil;
        return map("maximumAvailable", Math.min(MAX_COINS_PER_RAIN, TARGET_FEN - s.fen), "shengYuTimes", playable ? chances(s) : 0,
                "fallTime", FALL_SECONDS);
    }

    /** One rain takes one chance and starts the cooling time; it stays open until its coins are paid. */
    private Object consume(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (chances(s) == 0) throw new BackendServer.Refused(4102, "今日次数已用完");
        if (System.currentTimeMillis() < s.coolUntil) throw new BackendServer.Refused(4103, "冷却中，请稍后再来");
        s.used++;
        s.rain = true;
        s.coolUntil = System.currentTimeMillis() + COOL_MS;
        Map<String, Object> m = new LinkedHashMap<>(map("maximumAvailable", Math.min(MAX_COINS_PER_RAIN, TARGET_FEN - s.fen)));
        m.put("shengYuTimes", chances(s));
        m.put("fallTime", FALL_SECONDS);
        return m;
    }

    /**
     * The coins caught in the open rain, one fen each, up to the rain's maximum and the target: with
     * second "0" what they would make, with "1" paid into the envelope (once, closing the rain).
     */
    private Object coins(BackendServer.User u, String total, boolean pay) throws BackendServer.Refused {
        State s = state(u);
        long caught;
        try {
            caught = Math.max(0, Long.parseLong(total == null ? "0" : total.trim()));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refused(4106, "金币数无效");
        }
        if (!s.rain) throw new BackendServer.Refused(4107, "本轮红包已领取");
        long add = Math.min(Math.min(caught, MAX_COINS_PER_RAIN), TARGET_FEN - s.fen);
        if (pay) {
            s.fen += add;
            s.rain = false;
        }
        long red = pay ? s.fen : s.fen + add;
        return map("red", yuan(red), "cha", yuan(TARGET_FEN - red), "add", yuan(add));
    }

    /** The lottery's daily task: draw DAILY_DRAWS times to unlock a cash withdrawal. */
    private Object dailyTask(BackendServer.User u) {
        State s = state(u);
        s.draws++;
        // is_tx: the task's reward was taken (from the daily task list, not in the app): the lotteries toast a done, untaken task.
        return map("xjdrwtx", map("finish_num", Math.min(s.draws, DAILY_DRAWS), "need_num", DAILY_DRAWS,
                "is_tx", false));
    }

    /** For tests only: the user's open envelope is full (the 100 yuan take many days of rains and cooling). */
    void fillEnvelope(String userId) {
        states.get(userId).fen = TARGET_FEN;
    }

    // ---- the walk's rain ----

    private Object walkHome(BackendServer.User u) {
        State s = state(u);
        return map("shengYuNum", CHANCES_PER_DAY - s.walkUsed,
                "taskList", map("textOne", "今日红包雨 <font color='#FFE83A2F'>" + Math.min(s.walkPaid, WALK_TASK_ROUNDS) + "</font>/" + WALK_TASK_ROUNDS + " 次",
                        "textTwo", "完成" + WALK_TASK_ROUNDS + "次即可领取提现奖励"),
                // Nothing in the app withdraws this task's reward yet, so it is never taken.
                "hbyrwtx", map("finish_num", Math.min(s.walkPaid, WALK_TASK_ROUNDS), "need_num", WALK_TASK_ROUNDS, "is_tx", false));
    }

    /** A round takes one of the day's chances. */
    private Object walkStart(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (s.walkUsed >= CHANCES_PER_DAY) throw new BackendServer.Refused(4102, "今日次数已用完");
        s.walkUsed++;
        s.walkRound = true;
        return map("shengYuNum", CHANCES_PER_DAY - s.walkUsed);
    }

    /** The started round; with none started (the home's envelope opens the rain at once), one starts here. */
    private Object walkFallInfo(BackendServer.User u) throws BackendServer.Refused {
        if (!state(u).walkRound) walkStart(u);
        return map("ad_type", "reward_video", "fall_time", WALK_FALL_SECONDS);
    }

    /** The started round pays its caught packets once: gold and money, recorded as a reward (its id is the did). */
    private Object walkReward(BackendServer.User u, String clicks) throws BackendServer.Refused {
        State s = state(u);
        if (!s.walkRound) throw new BackendServer.Refused(4107, "本轮红包已领取");
        int caught;
        try {
            caught = Math.min(WALK_MAX_PACKETS, Math.max(0, Integer.parseInt(clicks == null ? "0" : clicks.trim())));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refused(4106, "红包数无效");
        }
        s.walkRound = false;
        s.walkPaid++;
        Map<String, Object> r = server.reward(u, "walk_red_rain", (long) caught * WALK_PACKET_GOLD, (long) caught * WALK_PACKET_FEN);
        return map("gold", caught * WALK_PACKET_GOLD, "did", String.valueOf(r.get("id")), "red", yuan((long) caught * WALK_PACKET_FEN));
    }
}
