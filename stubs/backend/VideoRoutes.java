// Part of the backend stand-in (see BackendServer): the charging-video feed. A category's videos are paged
// by offset (bbz/video_list); each video is a short MP4 the server writes itself (videos/<n>.mp4: one second
// of 32x32 H.264 in a grey of its own), with a cover picture (img/) and a ringtone page (pages/ring), whose
// script closes it through the app's bridge KuYinExt.
package backend;

import static backend.BackendServer.map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoRoutes {
    /** Video categories: id, name, number of videos. */
    static final String[][] CATEGORIES = {{"315873", "充电动画", "30"}};

    private final BackendServer server;

    VideoRoutes(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Op> routes, HttpServer http) {
        routes.put("bbz/video_list", (u, p) -> list(p));
        http.createContext("/videos/", this::video);
        http.createContext("/pages/ring", this::ringPage);
    }


    /** [ps] videos of a category from the [offset]-th on; code "2000" once past the last one. */
    private Object list(Map<String, String> p) throws BackendServer.Refused {
        String[] category = null;
        for (String[] c : CATEGORIES) if (c[0].equals(p.get("category"))) category = c;
        if (category == null) throw new BackendServer.Refused(404, "没有该分类");
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        int ps = Integer.parseInt(p.getOrDefault("ps", "10"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = offset + 1; n <= Math.min(Integer.parseInt(category[2]), offset + ps); n++) {
            list.add(map("id", String.valueOf(n), "title", category[1] + " " + n, "img", server.url() + "img/video_" + n + ".png",
                    "videourl", server.url() + "videos/" + n + ".mp4", "ringurl", server.url() + "pages/ring?id=" + n));
        }
        return map("data", map("code", list.isEmpty() ? "2000" : "200", "list", list));
    }

    private void video(HttpExchange ex) throws IOException {
        int n = Integer.parseInt(ex.getRequestURI().getPath().replaceAll("\\D", ""));
        byte[] body = mp4(40 + n * 5 % 180);
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The ringtone page of a video: its button closes the page through the app's KuYinExt bridge. */
    private void ringPage(HttpExchange ex) throws IOException {
        String id = String.valueOf(ex.getRequestURI().getQuery()).replaceAll("\\D", "");
        byte[] body = ("<html><head><title>视频铃声</title></head><body><h3>视频铃声</h3><p>充电动画 " + id + "</p>"
                + "<button onclick='KuYinExt.closeWindow()'>完成</button></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Bits of an H.264 NAL unit's payload, most significant first. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (v >> i & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = n = 0;
                }
            }
            return this;
        }

        /** Exp-Golomb code of v. */
        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }

        Bits bytes(int count, int v) {
            for (int i = 0; i < count; i++) u(8, v);
            return this;
        }

        /** The NAL unit: its header byte, the payload with its stop bit, and emulation prevention bytes. */
        byte[] nal(int header) {
            u(1, 1).align();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros == 2 && (b & 0xFF) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        int size = 8;
        for (byte[] part : parts) size += part.length;
        d.writeInt(size);
        d.writeBytes(type);
        for (byte[] part : parts) d.write(part);
        return b.toByteArray();
    }

    private static byte[] ints(int... values) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        for (int v : values) d.writeInt(v);
        return b.toByteArray();
    }

    /**
     * One second of 32x32 constrained-baseline H.264 (ten IDR frames of I_PCM macroblocks, so the samples are
     * stored as they are) in one grey [shade], in an MP4 file (ftyp, moov, mdat).
     */
    static byte[] mp4(int shade) throws IOException {
        int mbs = 2, frames = 10, side = mbs * 16;
        byte[] sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(mbs - 1).ue(mbs - 1)
                .u(1, 1).u(1, 1).u(1, 0).u(1, 0).nal(0x67);
        byte[] pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0)
                .u(1, 0).u(1, 0).u(1, 0).nal(0x68);
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        int[] stsz = new int[3 + frames];
        stsz[2] = frames;
        for (int f = 0; f < frames; f++) {
            Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(f % 2).u(1, 0).u(1, 0).ue(0);
            for (int m = 0; m < mbs * mbs; m++) slice.ue(25).align().bytes(256, shade).bytes(128, 128);
            byte[] nal = slice.nal(0x65);
            mdat.write(ints(nal.length));
            mdat.write(nal);
            stsz[3 + f] = nal.length + 4;
        }
        ByteArrayOutputStream avcC = new ByteArrayOutputStream();
        avcC.write(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1, 0, (byte) sps.length});
        avcC.write(sps);
        avcC.write(new byte[]{1, 0, (byte) pps.length});
        avcC.write(pps);
        ByteArrayOutputStream avc1 = new ByteArrayOutputStream();
        avc1.write(new byte[]{0, 0, 0, 0, 0, 0, 0, 1});
        avc1.write(new byte[16]);
        avc1.write(new byte[]{0, (byte) side, 0, (byte) side});
        avc1.write(ints(0x480000, 0x480000, 0));
        avc1.write(new byte[]{0, 1});
        avc1.write(new byte[32]);
        avc1.write(new byte[]{0, 0x18, -1, -1});
        avc1.write(box("avcC", avcC.toByteArray()));
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(512), "isomiso2avc1mp41".getBytes());
        byte[] moov = null;
        // The sample table points into mdat, after moov: the second pass knows moov's size.
        for (int pass = 0; pass < 2; pass++) {
            int offset = ftyp.length + (moov == null ? 0 : moov.length) + 8;
            byte[] stbl = box("stbl", box("stsd", ints(0, 1), box("avc1", avc1.toByteArray())), box("stts", ints(0, 1, frames, 100)),
                    box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(stsz)), box("stco", ints(0, 1, offset)));
            byte[] minf = box("minf", box("vmhd", ints(1, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
            byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, 1000, 0x55C40000)),
                    box("hdlr", ints(0, 0), "vide".getBytes(), ints(0, 0, 0), "VideoHandler\0".getBytes()), minf);
            byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix, ints(side << 16, side << 16));
            moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000), new byte[]{1, 0, 0, 0}, ints(0, 0), matrix,
                    new byte[24], ints(2)), box("trak", tkhd, mdia));
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp);
        file.write(moov);
        file.write(box("mdat", mdat.toByteArray()));
        return file.toByteArray();
    }
}
