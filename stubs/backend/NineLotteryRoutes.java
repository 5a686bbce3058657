// Part of the backend stand-in (see BackendServer): the nine-grid cash lottery (nine/*) and the Alipay
// pay-to-draw lottery (zfb_lottery/*). Per user it keeps the day's nine-grid draws, the draws that
// videos added, the gift won and not opened yet, the Alipay lottery's open order and whether today's
// paid draw was made; across users, the winners' lines that the pages show. A draw's prize is paid at
// once (gold, or cash to the balance that the lottery's withdrawal takes out).
package backend;

import static backend.BackendServer.map;
import static backend.BackendServer.yuan;

import com.alipay.sdk.app.PayTask;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class NineLotteryRoutes {
    static final int FREE_DRAWS = 3, VIDEO_DRAWS = 2, VIDEOS_PER_DAY = 2, GIFT_GOLD = 300;
    /** The nine cells: type (1 gold, 2 cash in fen, 3/4 gift) and value; cell 4 is the start. */
    static final int[][] CELLS = {{1, 100}, {2, 30}, {1, 200}, {3, 0}, {0, 0}, {1, 500}, {4, 0}, {2, 50}, {1, 50}};
    /** The Alipay lottery's cells (cash in fen); a draw costs PRICE_FEN. */
    static final int[] ZFB_CELLS = {30, 50, 80, 100, 188, 66, 50, 120, 30};
    static final int PRICE_FEN = 100;

    static class State {
        String day = "";
        int draws, extra, videos, gift;
        /** Draws ever made, of both lotteries: with the user's id they decide the next cell. */
        long total;
        boolean zfbDrawn;
        String order;
    }

    private final Map<String, State> states = new HashMap<>();
    private final List<String> winners = new ArrayList<>(), zfbWinners = new ArrayList<>();
    private final BackendServer server;

    NineLotteryRoutes(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Op> routes) {
        routes.put("bbz/nine/info", (u, p) -> nineInfo(u));
        routes.put("bbz/nine/draw", (u, p) -> nineDraw(u));
        routes.put("bbz/nine/video", (u, p) -> video(u, p.get("type")));
        routes.put("bbz/zfb_lottery/info", (u, p) -> zfbInfo(u));
        routes.put("bbz/zfb_lottery/pay", (u, p) -> pay(u));
        routes.put("bbz/zfb_lottery/draw", (u, p) -> zfbDraw(u));
    }

    private State state(BackendServer.User u) {
        State s = states.computeIfAbsent(u.id, k -> new State());
        String today = LocalDate.now().toString();
        if (!today.equals(s.day)) {
            s.day = today;
            s.draws = s.extra = s.videos = 0;
            s.zfbDrawn = false;
        }
        return s;
    }

    private static int left(State s) {
        return Math.max(0, FREE_DRAWS + s.extra - s.draws);
    }

    private static String name(BackendServer.User u) {
        String n = u.nickname.isEmpty() ? u.id : u.nickname;
        return n.substring(0, 1) + "**";
    }

    private static List<Object> lines(List<String> all, String key) {
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= Math.max(0, all.size() - 10); i--) list.add(map(key, all.get(i)));
        return list;
    }

    private Object nineInfo(BackendServer.User u) {
        State s = state(u);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < CELLS.length; i++) {
            int type = CELLS[i][0], value = CELLS[i][1];
            String label = type == 0 ? "抽奖" : type == 1 ? value + "金币" : type == 2 ? yuan(value) + "元" : "幸运礼包";
            list.add(map("index", i, "type", type, "name", label, "gold", type == 1 ? value : 0, "money", yuan(type == 2 ? value : 0)));
        }
        return map("list", list, "lunbo", lines(winners, "text"), "cxjdj_num", left(s),
                "lingqu_ad_type", s.videos < VIDEOS_PER_DAY ? 1 : 0, "lingqu_ad_num", VIDEO_DRAWS);
    }

    /** The withdrawal of a cash prize through the lottery's endpoint (bbz/lottery_withdraw): a captcha, and a phone check until a phone is bound. */
    private static Map<String, Object> withdrawRule(BackendServer.User u, String id, long fen) {
        return map("money", yuan(fen), "withdraw_id", id, "type", id, "prepay", 1, "bind_zfb", u.ali, "bind_wx", u.wx,
                "is_verify_captcha", true, "captcha_id", "lottery_withdraw", "is_verify_phone", u.phone.isEmpty());
    }

    /** The cell is decided by the user's id and the draws so far; the start cell is never drawn. */
    private static int pick(BackendServer.User u, State s, int cells, int skip) {
        int index = new Random(u.id.hashCode() + s.total++ * 0x9E3779B97F4A7C15L).nextInt(skip < 0 ? cells : cells - 1);
        return skip >= 0 && index >= skip ? index + 1 : index;
    }

    private Object nineDraw(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (left(s) <= 0) throw new BackendServer.Refused(5001, "今日抽奖次数已用完");
        int index = pick(u, s, CELLS.length, 4);
        int type = CELLS[index][0], value = CELLS[index][1];
        s.draws++;
        Map<String, Object> r = map("index", index, "type", type, "gold", 0);
        if (type == 1) {
            r.put("gold", value);
            r.put("did", String.valueOf(server.reward(u, "nine_lottery", value, 0).get("id")));
        } else if (type == 2) {
            server.reward(u, "nine_lottery", 0, value);
            winners.add(name(u) + " 抽中" + yuan(value) + "元现金");
            r.put("tixian_gui_ze", withdrawRule(u, "nine", value));
        } else {
            s.gift = type == 4 ? 2 * GIFT_GOLD : GIFT_GOLD;
        }
        r.put("info", nineInfo(u));
        return r;
    }

    /** A watched video: "draws" adds VIDEO_DRAWS (VIDEOS_PER_DAY times a day), "gift" opens the gift won. */
    private Object video(BackendServer.User u, String kind) throws BackendServer.Refused {
        State s = state(u);
        Map<String, Object> r = map("gold", 0);
        if ("gift".equals(kind)) {
            if (s.gift == 0) throw new BackendServer.Refused(5004, "没有待领取的礼包");
            server.reward(u, "nine_gift", s.gift, 0);
            r.put("gold", s.gift);
            s.gift = 0;
        } else {
            if (s.videos >= VIDEOS_PER_DAY) throw new BackendServer.Refused(5003, "今日视频次数已用完");
            s.videos++;
            s.extra += VIDEO_DRAWS;
        }
        r.put("info", nineInfo(u));
        return r;
    }

    private static boolean paid(State s) {
        return s.order != null && PayTask.isPaid(s.order);
    }

    private Object zfbInfo(BackendServer.User u) {
        State s = state(u);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ZFB_CELLS.length; i++) list.add(map("index", i, "name", yuan(ZFB_CELLS[i]) + "元", "money", yuan(ZFB_CELLS[i])));
        return map("list", list, "czList", lines(zfbWinners, "content"), "pay_status", paid(s) ? 1 : 0,
                // The page reads it (from the info it opened with) once its draw is withdrawn: that draw is the day's only one.
                "is_last_one", !s.zfbDrawn,
                "btn_jb_text", "100%中现金，可提现到支付宝", "zf_text", "支付" + yuan(PRICE_FEN) + "元抽现金",
                "guize_text", "<p>每天可参与一次：支付" + yuan(PRICE_FEN) + "元抽一次现金，奖金提现到支付宝。</p>");
    }

    /** The order of today's paid draw; the open one comes back until it is drawn. */
    private Object pay(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (s.zfbDrawn) throw new BackendServer.Refused(5002, "今日已参与，明日再来");
        if (s.order == null) s.order = UUID.randomUUID().toString().replace("-", "");
        return map("payInfo", "app_id=stand_in&method=alipay.trade.app.pay&out_trade_no=" + s.order
                + "&total_amount=" + yuan(PRICE_FEN) + "&subject=zfb_lottery_" + u.id);
    }

    /** Draws once the open order is paid (Alipay's trade query says so). */
    private Object zfbDraw(BackendServer.User u) throws BackendServer.Refused {
        State s = state(u);
        if (s.zfbDrawn) throw new BackendServer.Refused(5002, "今日已参与，明日再来");
        if (!paid(s)) throw new BackendServer.Refused(5005, "请先完成支付");
        s.order = null;
        s.zfbDrawn = true;
        int index = pick(u, s, ZFB_CELLS.length, -1);
        server.reward(u, "zfb_lottery", 0, ZFB_CELLS[index]);
        zfbWinners.add(name(u) + " 抽中" + yuan(ZFB_CELLS[index]) + "元");
        return map("index", index, "tixian_gui_ze", withdrawRule(u, "zfb", ZFB_CELLS[index]), "info", zfbInfo(u));
    }
}
