// Part of the backend stand-in (see BackendServer): the legacy idiom page's paths (answer/idiom_question ...
// answer/idiom_open_red). Per user it keeps the question number and the questions answered, the lucky red packets
// opened and the day's opened red packets of the result layer; the board is ChallengeRoutes.board. Each answer
// spends one of the user's lives (BackendServer.User); an answer given with none left is wrong: the question stays.
package backend;

import static backend.BackendServer.map;
import static backend.BackendServer.yuan;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class IdiomRoutes {
    /** A lucky red packet every RED_LEVELS questions answered right; RED_FEN for each one opened so far plus one. */
    static final int RED_LEVELS = 3, RED_FEN = 10;
    /** The result layer's red packets: how many on the grid, how many open a day, FEN for the first (more for each next). */
    static final int GRID_REDS = 6, DAY_REDS = 3, GRID_FEN = 5;
    /** The lives page, which the result layer's "+" opens after its video. */
    static final String LIVES_PAGE = "answer/lives.html";

    static class State {
        int num = 1, answered;
        String day = "";
        final Set<Integer> redOpened = new TreeSet<>();
        final Set<Integer> gridOpened = new TreeSet<>();
    }

    private final Map<String, State> states = new HashMap<>();
    private final BackendServer server;

    IdiomRoutes(BackendServer server) {
        this.server = server;
        server.pages.put(LIVES_PAGE, "<html><body><h3>体力</h3><p>每答一题用1点体力，每" + BackendServer.LIFE_MS / 60000
                + "分钟恢复1点，最多" + BackendServer.MAX_LIVES + "点；看视频可多领体力。</p></body></html>");
    }

    void register(Map<String, BackendServer.Op> routes) {
        routes.put("answer/idiom_question", (u, p) -> question(u));
        routes.put("answer/idiom_submit", (u, p) -> submit(u, p.get("num")));
        routes.put("answer/idiom_page", (u, p) -> page(u));
        routes.put("answer/idiom_red", (u, p) -> red(u));
        routes.put("answer/idiom_red_list", (u, p) -> map("list", grid(state(u))));
        routes.put("answer/idiom_open_red", (u, p) -> openRed(u, p.get("index")));
    }

    private State state(BackendServer.User u) {
        State s = states.computeIfAbsent(u.id, k -> new State());
        String today = LocalDate.now().toString();
        if (!today.equals(s.day)) {
            s.day = today;
            s.gridOpened.clear();
        }
        return s;
    }

    /** The first withdrawal milestone at or past n questions answered: {level, fen}. */
    private static int[] milestone(int n) {
        for (int[] m : ChallengeRoutes.MILESTONES) if (m[0] >= n) return m;
        return ChallengeRoutes.MILESTONES[ChallengeRoutes.MILESTONES.length - 1];
    }

    /** The lucky red packet's bar (the user's first packet opens without a video), the withdrawal bar and its rule. */
    private static Map<String, Object> rates(State s) {
        int inRun = s.answered > 0 && s.answered % RED_LEVELS == 0 ? RED_LEVELS : s.answered % RED_LEVELS;
        int[] m = milestone(s.answered), rule = milestone(s.answered + 1);
        return map("level_rate_start", inRun, "level_rate_end", RED_LEVELS,
                "question_red_record", inRun == RED_LEVELS && s.redOpened.contains(s.answered / RED_LEVELS),
                "is_first_get_question_red", s.redOpened.isEmpty(), "withdraw_rate_start", Math.min(s.answered, m[0]), "withdraw_rate_end", m[0],
                "withdraw_rule_num", Math.max(0, rule[0] - s.answered), "withdraw_rule_money", yuan(rule[1]));
    }

    private Map<String, Object> page(BackendServer.User u) {
        State s = state(u);
        return map("live", ChallengeRoutes.live(u), "remove_red_num", DAY_REDS - s.gridOpened.size(), "withdrawalLimit", yuan(u.fen));
    }

    private Object question(BackendServer.User u) {
        State s = state(u);
        Map<String, Object> q = map("questions", ChallengeRoutes.board(s.num), "live", ChallengeRoutes.live(u),
                "remove_red_num", DAY_REDS - s.gridOpened.size(), "withdrawal_limit", yuan(u.fen), "user_flow_Nums", s.answered,
                "ti_li_url", server.url() + LIVES_PAGE,
                // lucky red packets reached but not opened
                "user_profile", map("close_red_num", s.answered / RED_LEVELS - s.redOpened.size()));
        q.putAll(rates(s));
        return q;
    }

    /** The current question (num must name it) answered: right for a life, which moves to the next; wrong with none left. */
    private Object submit(BackendServer.User u, String num) throws BackendServer.Refused {
        State s = state(u);
        if (!String.valueOf(s.num).equals(num)) throw new BackendServer.Refused(4101, "题目已更新，请刷新");
        boolean right = u.lives > 0;
        if (right) {
            if (u.lives >= BackendServer.MAX_LIVES) u.nextLifeAt = System.currentTimeMillis() + BackendServer.LIFE_MS;
            u.lives--;
            s.num++;
            s.answered++;
        }
        int[] m = milestone(s.answered + 1);
        Map<String, Object> result = map("right", right, "user_live", ChallengeRoutes.live(u),
                "withdraw_rule_msg", right ? "再答对" + (m[0] - s.answered) + "题可提现" + yuan(m[1]) + "元" : "体力不足，领取体力后再答");
        result.putAll(rates(s));
        return result;
    }

    /** Opens the lucky red packet of the last full run of RED_LEVELS questions, once. */
    private Object red(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        int run = s.answered / RED_LEVELS;
        if (run == 0) throw new BackendServer.Refused(4104, "再答" + (RED_LEVELS - s.answered) + "题可开红包");
        if (!s.redOpened.add(run)) throw new BackendServer.Refused(4105, "红包已领取");
        long fen = (long) RED_FEN * s.redOpened.size();
        server.reward(u, "idiom_red", 0, fen);
        return map("red", yuan(fen));
    }

    private static List<Object> grid(State s) {
        boolean left = s.gridOpened.size() < DAY_REDS;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < GRID_REDS; i++) list.add(map("index", i, "status", left && !s.gridOpened.contains(i) ? 1 : 0));
        return list;
    }

    /** Opens red packet index of the grid: DAY_REDS a day, GRID_FEN more for each opened today. */
    private Object openRed(BackendServer.User u, String index) throws BackendServer.Refused {
        State s = state(u);
        int i;
        try {
            i = Integer.parseInt(index);
        } catch (NumberFormatException e) {
            throw new BackendServer.Refused(4106, "红包不存在");
        }
        if (i < 0 || i >= GRID_REDS) throw new BackendServer.Refused(4106, "红包不存在");
        if (s.gridOpened.size() >= DAY_REDS) throw new BackendServer.Refused(4107, "今日红包已拆完，请明日再来");
        if (!s.gridOpened.add(i)) throw new BackendServer.Refused(4105, "红包已领取");
        long fen = (long) GRID_FEN * s.gridOpened.size();
        server.reward(u, "idiom_open_red", 0, fen);
        return map("red", yuan(fen));
    }
}
