// Part of the backend stand-in (see BackendServer): the red-envelope rain's paths. Per user it keeps
// the red amount towards the 100-yuan target, the day's rain chances and their cooling time, the
// rain tasks (started, done, claimed) and the day's lottery task progress; for the walk's rain
// (walk_*), the day's chances, the started round and the rounds paid.
package backend;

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
    /** Rain tasks: id, kind ("1" walk page, "2" lottery, "3" red groups, "4" video), title. */
    static final String[][] TASKS = {
            {"1", "1", "去走路赚金币"}, {"2", "2", "抽现金大奖"}, {"3", "3", "逛红包群"}, {"4", "4", "看视频领机会"},
    };

    static class State {
        String day = "";
        boolean entered, signed;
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

    void register(Map<String, BackendServer.Op> routes) {
        routes.put("bbz/red/info", (u, p) -> info(u));
        routes.put("bbz/red/first_enter", (u, p) -> firstEnter(u));
        routes.put("bbz/red/sign", (u, p) -> sign(u, p.get("type")));
        routes.put("bbz/red/withdraw_info", (u, p) -> withdrawInfo(u));
        routes.put("bbz/red/task_start", (u, p) -> startTask(u, p.get("id")));
        routes.put("bbz/red/task_reward", (u, p) -> claimTask(u, p.get("id")));
        routes.put("bbz/red/ad_count", (u, p) -> taskDone(u, p.get("id"), "4"));
        routes.put("bbz/red/switch_group", (u, p) -> map("switches", ++state(u).switches));
        routes.put("bbz/red/fall_info", (u, p) -> fallInfo(u));
        routes.put("bbz/red/fall_consume", (u, p) -> consume(u));
        routes.put("bbz/red/fall_coin", (u, p) -> coins(u, p.get("first")));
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

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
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
        return map("red", yuan(s.fen), "cha", yuan(left), "cha_gold", left * BackendServer.GOLD_PER_YUAN / 100,
                "wt_gold", s.gold, "wt_gold_cha", GOLD_PER_FEN - s.gold, "red_fall_time", FALL_SECONDS, "gz_url", "", "kefu_url", "",
                "user_pic", "", "user_name", name, "user_pic_wx", "", "user_name_wx", u.wx ? name : "",
                "user_pic_zfb", "", "user_name_zfb", u.ali ? name : "", "is_zf", u.ali, "is_wx", u.wx,
                "shengYuTimes", String.valueOf(chances(s)),
                "is_over", left == 0 ? 2 : chances(s) == 0 ? 1 : 0, "is_cool", cool ? 1 : 0,
                "cooling_duration", cool ? (s.coolUntil - now + 999) / 1000 : -1,
                "nextTime", Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds(),
                "renwu", tasks);
    }

    private Object firstEnter(BackendServer.User u) {
        State s = state(u);
        boolean first = !s.entered;
        s.entered = true;
        return map("firstEnter", first ? 1 : 0, "bmNum", s.signed ? 1 : 2, "btn_text", "开心收下",
                "bottom_text", "集满100元即可提现", "userPic", "", "userName", u.nickname, "isZf", u.ali, "isWx", u.wx);
    }

    /** The first sign-in opens the red envelope: a start amount between 80 and 95 yuan. */
    private Object sign(BackendServer.User u, String type) throws BackendServer.Refused {
        State s = state(u);
        if (s.signed) throw new BackendServer.Refused(4101, "红包已领取");
        s.signed = true;
        s.fen = 8000 + Math.floorMod(u.id.hashCode(), 1500);
        return map("uGold", yuan(s.fen), "payType", type);
    }

    private Object withdrawInfo(BackendServer.User u) {
        State s = state(u);
        return map("money", yuan(s.fen), "tid", "red", "type", s.fen >= TARGET_FEN ? "1" : "0", "isZf", u.ali,
                "isWx", u.wx, "isVerifyCaptcha", u.captchaFails > 0, "isVerifyPhone", u.phone.isEmpty(),
                "captchaId", "red", "verifyMode", "1");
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

    private Object fallInfo(BackendServer.User u) {
        State s = state(u);
        return map("maximumAvailable", Math.min(MAX_COINS_PER_RAIN, TARGET_FEN - s.fen), "shengYuTimes", chances(s),
                "fallTime", FALL_SECONDS);
    }

    /** One rain takes one chance and starts the cooling time. */
    private Object consume(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (chances(s) == 0) throw new BackendServer.Refused(4102, "今日次数已用完");
        if (System.currentTimeMillis() < s.coolUntil) throw new BackendServer.Refused(4103, "冷却中，请稍后再来");
        s.used++;
        s.coolUntil = System.currentTimeMillis() + COOL_MS;
        return fallInfo(u);
    }

    /** The coins caught in a rain, one fen each, up to the rain's maximum and the target. */
    private Object coins(BackendServer.User u, String total) throws BackendServer.Refused {
        State s = state(u);
        long caught;
        try {
            caught = Math.max(0, Long.parseLong(total == null ? "0" : total.trim()));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refused(4106, "金币数无效");
        }
        long add = Math.min(Math.min(caught, MAX_COINS_PER_RAIN), TARGET_FEN - s.fen);
        s.fen += add;
        return map("red", yuan(s.fen), "cha", yuan(TARGET_FEN - s.fen), "add", yuan(add));
    }

    /** The lottery's daily task: draw DAILY_DRAWS times to unlock a cash withdrawal. */
    private Object dailyTask(BackendServer.User u) {
        State s = state(u);
        s.draws++;
        return map("xjdrwtx", map("finish_num", Math.min(s.draws, DAILY_DRAWS), "need_num", DAILY_DRAWS,
                "is_tx", s.draws >= DAILY_DRAWS));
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
