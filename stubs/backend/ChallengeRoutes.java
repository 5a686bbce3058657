// Part of the backend stand-in (see BackendServer): the idiom challenge's paths (answer/question ... answer/lottery_draw).
// Per user it keeps the question number, the levels passed in the challenge and its start, the quick passes,
// the day's video skips, lottery draws (with their cooling), answers per day, the opened lucky red packets, the
// challenge's sign-in run and the refill its day's sign-in sped up; lives are the user's lives (BackendServer.User),
// spent one per level solved and refilled by their timer. Each question is built from its number: idioms that cross
// on a 9x9 board, some characters left blank, and a key pad of the blanks' characters and a few others.
package backend;

import static backend.BackendServer.map;
import static backend.BackendServer.yuan;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

final class ChallengeRoutes {
    static final String[] IDIOMS = {"一心一意", "心想事成", "一马当先", "马到成功", "成千上万", "万众一心", "千军万马", "事半功倍",
            "功成名就", "半途而废", "一鸣惊人", "人山人海", "海阔天空", "天长地久", "地大物博", "大功告成", "成人之美", "美中不足",
            "足智多谋", "十全十美", "百发百中", "中流砥柱", "先来后到", "人来人往", "自言自语", "言而有信", "信口开河", "天下无双"};
    /** Levels a challenge asks, the money it pays (fen) and its seconds. */
    static final int CG_LEVELS = 10;
    static final long CG_FEN = 100;
    static final long CG_MS = 3 * 24 * 3600 * 1000L;
    /** Withdrawal milestones: level, money (fen). */
    static final int[][] MILESTONES = {{3, 30}, {6, 50}, {10, 100}};
    /** A lucky red packet every RED_LEVELS answered questions, RED_FEN for each packet opened so far plus one. */
    static final int RED_LEVELS = 3, RED_FEN = 10;
    static final int FAST_START = 3, KEYS = 8;
    static final int SKIPS_PER_DAY = 3, SKIP_CD = 60, GQ_NUM = 1;
    static final int DRAWS_PER_DAY = 5, DRAW_CD = 30;
    static final int TASK_LEVELS = 5;
    /** The challenge's last PART_SECONDS are its timed part (the page's retain mode). */
    static final int PART_SECONDS = 3600;
    /** Sign-in energy for day 1..7 of a run. */
    static final int[] SIGN_LIVES = {1, 1, 2, 2, 2, 3, 5};
    /** Lottery prizes: label, lives, quick passes. */
    static final Object[][] PRIZES = {{"1能量", 1, 0}, {"闪电通关卡", 0, 1}, {"2能量", 2, 0}, {"1能量", 1, 0}, {"3能量", 3, 0}, {"2张通关卡", 0, 2}};

    static class State {
        int num = 1, answered, cgNum, fast = FAST_START;
        long start;
        String day = "";
        int skips, draws, drawsMade;
        long skipCdUntil, drawCdUntil, speedUntil;
        final Set<Integer> redOpened = new TreeSet<>();
        final Map<String, Integer> answersOn = new HashMap<>();
    }

    private final Map<String, State> states = new HashMap<>();
    private final BackendServer server;

    ChallengeRoutes(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Op> routes) {
        routes.put("answer/question", (u, p) -> question(u));
        routes.put("answer/submit", this::submit);
        routes.put("answer/fast_pass", (u, p) -> fastPass(u));
        routes.put("answer/red_package", (u, p) -> redPackage(u));
        routes.put("answer/back", (u, p) -> back(u));
        routes.put("answer/cg_sign_list", (u, p) -> signList(u));
        routes.put("answer/cg_sign_in", (u, p) -> signIn(u, p.get("value")));
        routes.put("answer/daily_task", (u, p) -> dailyTask(u, p.get("date")));
        routes.put("answer/lottery", (u, p) -> lottery(u, null));
        routes.put("answer/lottery_draw", (u, p) -> draw(u));
    }

    private State state(BackendServer.User u) {
        State s = states.computeIfAbsent(u.id, k -> new State());
        if (s.start == 0) s.start = System.currentTimeMillis();
        String today = LocalDate.now().toString();
        if (!today.equals(s.day)) {
            s.day = today;
            s.skips = SKIPS_PER_DAY;
            s.draws = DRAWS_PER_DAY;
        }
        return s;
    }



    private static int secondsTo(long until) {
        return (int) Math.max(0, (until - System.currentTimeMillis() + 999) / 1000);
    }

    static Map<String, Object> live(BackendServer.User u) {
        return map("lives", u.lives, "next_live_time", u.lives >= BackendServer.MAX_LIVES ? -1 : secondsTo(u.nextLifeAt));
    }

    /** The running challenge as the answer home shows it: seconds left, the refill's speed-up and levels passed. */
    Map<String, Object> cgingInfo(BackendServer.User u) {
        State s = state(u);
        return map("remainingTime", (int) Math.max(0, (s.start + CG_MS - System.currentTimeMillis()) / 1000), "sjjsb_time", sjjsb(u),
                "cgNum", s.cgNum);
    }

    /** Seconds left of the refill that the day's sign-in sped up (it halved what was left); the challenge page counts them double. */
    private int sjjsb(BackendServer.User u) {
        long until = state(u).speedUntil;
        return u.nextLifeAt == until ? secondsTo(until) : 0;
    }

    /**
     * The challenge's money is paid once, when it is passed; the challenge is then over and its money waits to be
     * withdrawn (answer/withdraw).
     */
    private void pass(BackendServer.User u, State s) {
        if (!u.claimed.add("challenge_" + s.start)) return;
        server.reward(u, "challenge", 0, CG_FEN);
        server.count(u, "cg_passed");
        u.signedUp = false;
    }

    /** For tests only: the user's challenge is passed at once. */
    void passNow(BackendServer.User u) {
        State s = state(u);
        s.cgNum = CG_LEVELS;
        pass(u, s);
    }

    /** A new sign-up starts a new challenge. */
    void restart(BackendServer.User u) {
        states.remove(u.id);
    }

    /** The first milestone at or past level n (0 past the last). */
    private static int milestone(int n) {
        for (int[] m : MILESTONES) if (m[0] >= n) return m[0];
        return 0;
    }

    /**
     * The current question with the lives and the challenge's state, as the answer page reads them: the board is disabled
     * with no lives left, the challenge's last PART_SECONDS are its timed part, and a sped-up refill's time is given at the
     * normal speed (the page counts sjjsb_time seconds double).
     */
    private Object question(BackendServer.User u) {
        State s = state(u);
        long now = System.currentTimeMillis();
        int left = (int) Math.max(0, (s.start + CG_MS - now) / 1000), speed = sjjsb(u);
        List<Object> gks = new ArrayList<>();
        boolean next = true;
        for (int[] m : MILESTONES) {
            int status = s.cgNum >= m[0] ? 1 : next ? 2 : 0;
            next &= status == 1;
            gks.add(map("gkNum", m[0], "gkStatus", status, "withdraMsg", "第" + m[0] + "关可提现" + yuan(m[1]) + "元"));
        }
        Map<String, Object> cgInfo = map("distanceGk", Math.max(0, CG_LEVELS - s.cgNum), "cashMoney", yuan(CG_FEN), "cgNum", s.cgNum,
                "fastNum", s.fast, "is_disable", u.lives <= 0, "disable_msg", u.lives <= 0 ? "能量值不足，签到或抽奖可得能量" : "",
                "is_sign", signedToday(u) ? 1 : 0, "gkList", gks,
                "remainingTime", left, "partTime", left <= PART_SECONDS ? left : 0, "partTimeMax", PART_SECONDS,
                "cj_surplus_count", s.draws, "cj_cd_time", secondsTo(s.drawCdUntil), "sjjsb_time", speed,
                "adReward", map("gqNum", GQ_NUM, "cgLookSkipDayNum", s.skips, "cgLookSkipCd", secondsTo(s.skipCdUntil)));
        Map<String, Object> live = live(u);
        live.put("next_live_time", (Integer) live.get("next_live_time") + speed);
        Map<String, Object> q = map("questions", board(s.num), "live", live, "cgInfo", cgInfo);
        q.putAll(rates(s));
        return q;
    }

    /** The lucky red packet's bar (answered questions in the current run of RED_LEVELS) and the withdrawal bar. */
    private static Map<String, Object> rates(State s) {
        int inRun = s.answered % RED_LEVELS == 0 && s.answered > 0 ? RED_LEVELS : s.answered % RED_LEVELS;
        return map("level_rate_start", inRun, "level_rate_end", RED_LEVELS,
                "question_red_record", inRun == RED_LEVELS && s.redOpened.contains(s.answered / RED_LEVELS),
                "withdraw_rate_start", s.cgNum, "withdraw_rate_end", milestone(s.cgNum), "level_video_switch", 0);
    }

    /**
     * Answers the current question (id and num must name it): close "0", solved on the board, spends a life and is
     * refused with none left; "1", skipped after a video, spends one of the day's skips and starts their cooling.
     */
    private Object submit(BackendServer.User u, Map<String, String> p) throws BackendServer.Refused {
        State s = state(u);
        if (!String.valueOf(s.num).equals(p.get("num")) || !String.valueOf(1000 + s.num).equals(p.get("id"))) {
            throw new BackendServer.Refused(4101, "题目已更新，请刷新");
        }
        long now = System.currentTimeMillis();
        if ("1".equals(p.get("close"))) {
            if (s.skips <= 0) throw new BackendServer.Refused(4102, "今日跳过次数已用完");
            if (now < s.skipCdUntil) throw new BackendServer.Refused(4103, "冷却中，请稍候");
            s.skips--;
            s.skipCdUntil = now + SKIP_CD * 1000L;
            s.cgNum += GQ_NUM;
        } else {
            if (u.lives <= 0) throw new BackendServer.Refused(3002, "能量值不足，签到或抽奖可得能量");
            if (u.lives >= BackendServer.MAX_LIVES) u.nextLifeAt = now + BackendServer.LIFE_MS;
            u.lives--;
            s.cgNum++;
        }
        s.num++;
        s.answered++;
        s.answersOn.merge(LocalDate.now().toString(), 1, Integer::sum);
        boolean finished = s.cgNum >= CG_LEVELS;
        if (finished) pass(u, s);
        Map<String, Object> result = map("finishCg", finished);
        result.putAll(rates(s));
        return result;
    }

    /** Fills one blank of the current question: needs a quick pass left and a life. */
    private Object fastPass(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (s.fast <= 0) throw new BackendServer.Refused(3003, "闪电通关卡已用完，抽奖可得");
        if (u.lives <= 0) throw new BackendServer.Refused(3002, "能量值不足!");
        s.fast--;
        return map("fastNum", s.fast);
    }

    /** Opens the lucky red packet of the last full run of RED_LEVELS questions, once. */
    private Object redPackage(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        int run = s.answered / RED_LEVELS;
        if (run == 0) throw new BackendServer.Refused(4104, "再答" + (RED_LEVELS - s.answered) + "题可开红包");
        if (!s.redOpened.add(run)) throw new BackendServer.Refused(4105, "红包已领取");
        long fen = (long) RED_FEN * s.redOpened.size();
        server.reward(u, "challenge_red", 0, fen);
        return map("red", yuan(fen));
    }

    /** What to hold out to a user leaving: the sign-in, a draw, a skip, then the day's withdrawal task; else nothing. */
    private Object back(BackendServer.User u) {
        State s = state(u);
        long now = System.currentTimeMillis();
        String today = LocalDate.now().toString();
        int left = TASK_LEVELS - s.answersOn.getOrDefault(today, 0);
        String type = null, text = null;
        if (!signedToday(u)) {
            type = "qqd";
            text = "今天还没签到，签到可领能量";
        } else if (s.draws > 0 && now >= s.drawCdUntil) {
            type = "qcj";
            text = "还有" + s.draws + "次抽奖机会，能量和闪电通关卡等你拿";
        } else if (s.skips > 0 && now >= s.skipCdUntil) {
            type = "ksp";
            text = "看个视频就能跳过本关";
        } else if (left > 0) {
            type = "txw";
            text = "今天再过" + left + "关就完成提现任务";
        }
        return map("outres", map("is_show", type == null ? 0 : 1, "type", type, "tip_obj", map("date", today, "text", text)));
    }

    // ---- the challenge's sign-in: one a day, SIGN_LIVES energy for day 1..7 of a run ----

    private static boolean signedToday(BackendServer.User u) {
        return LocalDate.now().toString().equals(u.lastSign.get("challenge"));
    }

    private static int runDays(BackendServer.User u) {
        String last = u.lastSign.get("challenge");
        boolean running = signedToday(u) || LocalDate.now().minusDays(1).toString().equals(last);
        return running ? u.signDays.getOrDefault("challenge", 0) : 0;
    }

    private Object signList(BackendServer.User u) {
        int days = runDays(u);
        int done = signedToday(u) ? (days - 1) % 7 + 1 : days % 7;
        int today = signedToday(u) ? done : done + 1;
        List<Object> list = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            list.add(map("day", d, "video_money", String.valueOf(SIGN_LIVES[d - 1]), "is_today", d == today, "is_signed", d <= done ? 1 : 0));
        }
        return map("signed_finish", signedToday(u) && done == 7, "sign_days", days, "daily_gold", list);
    }

    private Object signIn(BackendServer.User u, String dayAsked) throws BackendServer.Refused {
        if (signedToday(u)) throw new BackendServer.Refused(2001, "今日已签到");
        int days = runDays(u);
        int day = days % 7 + 1;
        if (dayAsked != null && !dayAsked.isEmpty() && !dayAsked.equals(String.valueOf(day))) {
            throw new BackendServer.Refused(2002, "今天是第" + day + "天签到");
        }
        u.signDays.put("challenge", days + 1);
        u.lastSign.put("challenge", LocalDate.now().toString());
        int lives = SIGN_LIVES[day - 1];
        u.lives += lives;
        if (u.lives >= BackendServer.MAX_LIVES) u.nextLifeAt = 0;
        // A refill still running goes twice as fast for what is left of it.
        long now = System.currentTimeMillis();
        if (u.nextLifeAt > now) state(u).speedUntil = u.nextLifeAt = now + (u.nextLifeAt - now) / 2;
        return map("day", day, "sign_days", days + 1, "gold", lives);
    }

    /** The challenge's withdrawal task of a day: TASK_LEVELS levels answered that day. */
    private Object dailyTask(BackendServer.User u, String date) {
        State s = state(u);
        String day = date == null || date.isEmpty() ? LocalDate.now().toString() : date;
        return map("cgrwtx", map("finish_num", s.answersOn.getOrDefault(day, 0), "need_num", TASK_LEVELS, "is_tx", false));
    }

    // ---- the lottery wheel ----

    private Object lottery(BackendServer.User u, Map<String, Object> won) {
        State s = state(u);
        List<Object> labels = new ArrayList<>();
        for (Object[] prize : PRIZES) labels.add(prize[0]);
        Map<String, Object> m = map("prizes", labels, "left", s.draws, "cd_time", secondsTo(s.drawCdUntil));
        if (won != null) m.putAll(won);
        return m;
    }

    /** A draw: decided by the user's id and draws made so far; pays its lives or quick passes at once. */
    private Object draw(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        long now = System.currentTimeMillis();
        if (s.draws <= 0) throw new BackendServer.Refused(5001, "今日抽奖次数已用完");
        if (now < s.drawCdUntil) throw new BackendServer.Refused(5002, "抽奖冷却中，请稍候");
        int index = new Random(u.id.hashCode() * 31L + s.drawsMade).nextInt(PRIZES.length);
        Object[] prize = PRIZES[index];
        u.lives += (Integer) prize[1];
        if (u.lives >= BackendServer.MAX_LIVES) u.nextLifeAt = 0;
        s.fast += (Integer) prize[2];
        s.draws--;
        s.drawsMade++;
        s.drawCdUntil = now + DRAW_CD * 1000L;
        server.count(u, "draw");
        return lottery(u, map("index", index, "prize", prize[0]));
    }

    // ---- the board ----

    /** Question n: idiom A across row 3, idiom B down through a character they share, from question 3 on a third across B. */
    static Map<String, Object> board(int n) {
        Random r = new Random(n * 7919L);
        Map<Integer, String> at = new LinkedHashMap<>();
        List<int[]> placed = new ArrayList<>();
        List<String> idioms = new ArrayList<>();
        int want = n >= 3 ? 3 : 2;
        while (idioms.size() < want) {
            at.clear();
            placed.clear();
            idioms.clear();
            place(IDIOMS[r.nextInt(IDIOMS.length)], new int[]{3, r.nextInt(6), 0}, at, placed, idioms);
            for (int k = 1; k < want && cross(r, at, placed, idioms); k++) {
            }
        }
        // Blanks: one character of each idiom (two from question 5), never a shared cell, no two of one character.
        Set<Integer> blanks = new TreeSet<>();
        Set<String> blankChars = new LinkedHashSet<>();
        Map<Integer, Integer> uses = new HashMap<>();
        for (int[] p : placed) for (int k = 0; k < 4; k++) uses.merge(cell(p, k), 1, Integer::sum);
        for (int i = 0; i < idioms.size(); i++) {
            for (int left = n >= 5 ? 2 : 1, k0 = r.nextInt(4), k = 0; k < 4 && left > 0; k++) {
                int id = cell(placed.get(i), (k0 + k) % 4);
                if (uses.get(id) > 1 || !blankChars.add(at.get(id))) continue;
                blanks.add(id);
                left--;
            }
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < idioms.size(); i++) {
            List<Object> grids = new ArrayList<>();
            for (int k = 0; k < 4; k++) {
                int id = cell(placed.get(i), k);
                grids.add(map("id", id, "space", blanks.contains(id)));
            }
            out.add(map("chars", List.of(idioms.get(i).split("")), "grids", grids));
        }
        // The key pad: the blanks' characters and others not on it yet, shuffled.
        List<String> keys = new ArrayList<>(blankChars);
        while (keys.size() < KEYS) {
            String ch = String.valueOf(IDIOMS[r.nextInt(IDIOMS.length)].charAt(r.nextInt(4)));
            if (!keys.contains(ch)) keys.add(ch);
        }
        Collections.shuffle(keys, r);
        return map("id", 1000 + n, "question_num", n, "idiom", out, "answer_str", keys);
    }

    /** The cell (row * 9 + column) of character k of an idiom placed at {row, column, 1 down / 0 across}. */
    private static int cell(int[] place, int k) {
        return place[2] == 0 ? place[0] * 9 + place[1] + k : (place[0] + k) * 9 + place[1];
    }

    private static void place(String word, int[] p, Map<Integer, String> at, List<int[]> placed, List<String> idioms) {
        for (int k = 0; k < 4; k++) at.put(cell(p, k), word.substring(k, k + 1));
        placed.add(p);
        idioms.add(word);
    }

    /**
     * Places an idiom not on the board yet across the last placed one (the other way), through a character they
     * share, inside the board and touching no other cell; false when none fits.
     */
    private static boolean cross(Random r, Map<Integer, String> at, List<int[]> placed, List<String> idioms) {
        int[] last = placed.get(placed.size() - 1);
        String word = idioms.get(idioms.size() - 1);
        List<int[]> fits = new ArrayList<>();
        List<String> words = new ArrayList<>();
        for (String w : IDIOMS) {
            if (idioms.contains(w)) continue;
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (word.charAt(i) != w.charAt(j)) continue;
                    int shared = cell(last, i);
                    int row = shared / 9, col = shared % 9;
                    int[] p = last[2] == 0 ? new int[]{row - j, col, 1} : new int[]{row, col - j, 0};
                    if (p[0] < 0 || p[1] < 0 || p[0] + (p[2] == 1 ? 3 : 0) > 8 || p[1] + (p[2] == 0 ? 3 : 0) > 8) continue;
                    boolean free = true;
                    for (int k = 0; k < 4; k++) free &= k == j || !at.containsKey(cell(p, k));
                    if (!free) continue;
                    fits.add(p);
                    words.add(w);
                }
            }
        }
        if (fits.isEmpty()) return false;
        int pick = r.nextInt(fits.size());
        place(words.get(pick), fits.get(pick), at, placed, idioms);
        return true;
    }
}
