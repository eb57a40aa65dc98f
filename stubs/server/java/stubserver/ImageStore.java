/*
 * Stand-in for the hospital's image store (part of PacsServer): what the imagechanges viewer downloads from the
 * url that Other/ImageView.php answers, and the news pictures. Pixels are not stored: each image is a phantom
 * computed from its `series` row (body ellipse, bone ring and spine, a lesion whose place and size come from the
 * record, the sequence and the image number), in HU, as signed 16-bit little-endian samples.
 * URLs, all under http://127.0.0.1:PORT/ipacs2/image/ :
 *   r{IRID}.json          sequence JSON of an image record: [{"dicom":[{"items":[{31 keys}, ...]}, ...]}]
 *                         ([{"dicom":[]}] for a record without sequences, [] for an unknown record)
 *   s{ISID}i{k}p{p}.dat   raw piece p (0-based) of image k (1-based): 12-byte header (bytes 0-1 index = first row,
 *                         bytes 6-7 sumCount = rows per piece, both LE, so index/sumCount = p), then the rows' samples
 *   s{ISID}i{k}.jpg       thumbnail (CJpg) of image k, windowed with the sequence's IWL/IWW
 *   news{IID}.jpg/.png    news thumbnail (CThumbnailUrl) / picture (CPicUrl)
 */
package stubserver;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class ImageStore {
    record Picture(String type, byte[] bytes) {
    }

    private static final Pattern SEQUENCES = Pattern.compile("r(\\d{1,9})\\.json"),
            IMAGE = Pattern.compile("s(\\d{1,9})i(\\d{1,5})(?:p(\\d{1,3})\\.dat|\\.jpg)"),
            NEWS = Pattern.compile("news(\\d{1,9})\\.(jpg|png)");
    private final PacsServer server;

    ImageStore(PacsServer server) {
        this.server = server;
    }

    /** The answer for a name under image/: a JSON value, a Picture, raw bytes, or null (404). */
    Object serve(String name) {
        Matcher m;
        if ((m = SEQUENCES.matcher(name)).matches()) return sequences(Integer.parseInt(m.group(1)));
        if ((m = NEWS.matcher(name)).matches()) return news(Integer.parseInt(m.group(1)), m.group(2).equals("png"));
        if (!(m = IMAGE.matcher(name)).matches()) return null;
        List<Map<String, Object>> rows = server.query("SELECT * FROM series WHERE ISID = ?", Integer.parseInt(m.group(1)));
        int k = Integer.parseInt(m.group(2));
        if (rows.isEmpty() || k < 1 || k > number(rows.get(0), "INUM")) return null;
        Map<String, Object> s = rows.get(0);
        short[] pixels = pixels(s, k);
        if (m.group(3) == null) return new Picture("image/jpeg", thumbnail(s, pixels));
        int piece = Integer.parseInt(m.group(3));
        return piece < number(s, "IPIECES") ? piece(s, pixels, piece) : null;
    }

    private Object sequences(int rid) {
        List<Map<String, Object>> cases = server.query("SELECT c.NO, c.CXM, c.CXB, c.CAGE, c.CJCSJ, i.CName FROM consultation c"
                + " JOIN institution i ON i.IID = c.IINST WHERE c.IRID = ?", rid);
        if (cases.isEmpty()) return List.of();
        Map<String, Object> c = cases.get(0);
        Timestamp examined = (Timestamp) c.get("CJCSJ");
        String base = server.images();
        List<Object> dicom = new ArrayList<>();
        for (Map<String, Object> s : server.query("SELECT * FROM series WHERE IRID = ? ORDER BY ISNUM", rid)) {
            List<Object> items = new ArrayList<>();
            for (int k = 1; k <= number(s, "INUM"); k++) {
                String image = base + "s" + s.get("ISID") + "i" + k;
                List<String> pieces = new ArrayList<>();
                for (int p = 0; p < number(s, "IPIECES"); p++) pieces.add(image + "p" + p + ".dat");
                items.add(map("IID", number(s, "ISID") * 1000 + k, "PID", c.get("NO"), "INum", k, "CJpg", image + ".jpg",
                        "CLocalStr", "", "CModality", s.get("CMODALITY"), "CImageType", "ORIGINAL\\PRIMARY",
                        "CImageID", "1.2.156.600734." + rid + "." + s.get("ISNUM") + "." + k, "DSJ", examined,
                        "CHos", c.get("CName"), "CDes", s.get("CDES"), "CPName", c.get("CXM"), "CPUID", c.get("NO"),
                        "DPDate", examined.toLocalDateTime().toLocalDate(), "CSex", "男".equals(c.get("CXB")) ? "M" : "F",
                        "CAge", c.get("CAGE"), "ISNum", 1, "IQNum", s.get("ISNUM"), "IINum", k, "IRow", s.get("IROW"),
                        "ICol", s.get("ICOL"), "CSpace", s.get("CSPACE"), "IWL", s.get("IWL"), "IWW", s.get("IWW"),
                        "CO", "1\\0\\0\\0\\1\\0", "CVec", "", "CBZ", "", "CThick", s.get("CTHICK"), "CTre", "", "CRect", "",
                        "CURL", String.join(",", pieces)));
            }
            dicom.add(map("items", items));
        }
        return List.of(map("dicom", dicom));
    }

    /** Image k of a sequence, row-major (IROW rows of ICOL samples). */
    static short[] pixels(Map<String, Object> s, int k) {
        int rows = number(s, "IROW"), cols = number(s, "ICOL"), n = number(s, "INUM");
        int air = number(s, "IAIR"), body = number(s, "IBODY"), bone = number(s, "IBONE"), lesion = number(s, "ILHU");
        double mid = (n + 1) / 2.0, t = (k - mid) / mid;              // -1..1 through the sequence
        double size = 1 - 0.04 * Math.abs(k - mid);                    // the body gets smaller away from the middle
        double lx = number(s, "ILX") / 100.0 + 0.03 * t, ly = number(s, "ILY") / 100.0;
        double lr = number(s, "ILR") / 100.0 * Math.sqrt(1 - 0.8 * t * t);
        short[] px = new short[rows * cols];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                double u = (2 * x + 1.0) / cols - 1, v = (2 * y + 1.0) / rows - 1;
                double e = Math.hypot(u / (0.9 * size), v / (0.8 * size));
                int value = air;
                if (e >= 0.88 && e <= 1 || Math.hypot(u, v - 0.5 * size) < 0.12) value = bone;
                else if (Math.hypot(u - lx, v - ly) <= lr && e < 1) value = lesion;
                else if (e < 1) value = body + (x * 31 + y * 17 + k * 7) % 9 - 4;
                px[y * cols + x] = (short) value;
            }
        }
        return px;
    }

    static byte[] piece(Map<String, Object> s, short[] px, int p) {
        int rows = number(s, "IROW"), cols = number(s, "ICOL"), per = (rows + number(s, "IPIECES") - 1) / number(s, "IPIECES");
        int from = Math.min(rows, p * per), to = Math.min(rows, from + per);
        ByteBuffer b = ByteBuffer.allocate(12 + (to - from) * cols * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(0, (short) from).putShort(6, (short) per).position(12);
        for (int i = from * cols; i < to * cols; i++) b.putShort(px[i]);
        return b.array();
    }

    /** Grey as the viewer maps it: 0 at or below WL-WW/2, 255 at or above WL+WW/2, linear between. */
    static int grey(int v, int wl, int ww) {
        if (v >= wl + ww / 2) return 255;
        if (v <= wl - ww / 2) return 0;
        return (int) ((float) (v - (wl - ww / 2)) / ww * 255.0);
    }

    private static byte[] thumbnail(Map<String, Object> s, short[] px) {
        int rows = number(s, "IROW"), cols = number(s, "ICOL"), wl = number(s, "IWL"), ww = number(s, "IWW");
        BufferedImage img = new BufferedImage(cols, rows, BufferedImage.TYPE_BYTE_GRAY);
        WritableRaster raster = img.getRaster();
        for (int i = 0; i < px.length; i++) raster.setSample(i % cols, i / cols, 0, grey(px[i], wl, ww));
        return encode(img, "jpg");
    }

    private Object news(int iid, boolean big) {
        if (server.query("SELECT IID FROM news WHERE IID = ?", iid).isEmpty()) return null;
        int w = big ? 480 : 160, h = big ? 270 : 90;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color colour = Color.getHSBColor(iid * 0.23f % 1, 0.55f, 0.85f);
        g.setPaint(new GradientPaint(0, 0, colour, w, h, colour.darker().darker()));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 150));
        for (int i = 0; i < 2 + iid % 3; i++) {
            int d = h / 3 + i * h / 8;
            g.fillOval((int) (w * (0.2 + 0.25 * i)) - d / 2, h / 2 - d / 2 + (i % 2 == 0 ? -h / 8 : h / 8), d, d);
        }
        g.dispose();
        return new Picture(big ? "image/png" : "image/jpeg", encode(img, big ? "png" : "jpg"));
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int number(Map<String, Object> row, String column) {
        return ((Number) row.get(column)).intValue();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
