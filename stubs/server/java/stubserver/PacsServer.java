/*
 * Stand-in for the hospital's PHP interface server (http://HOST/ipacs2/php/interface/...), which the dadahd app
 * calls for institutions, login, news, consultations, reports and templates, and for its image store
 * (http://HOST/ipacs2/image/...: sequence JSON, raw pixel pieces, thumbnails; see ImageStore). The real server
 * cannot be had. Data lives in a fresh in-memory H2 database per server, made from schema.sql + seed.sql on the
 * class path; every answer is read from it or computed, and every write changes it.
 * Answers follow what the app's callbacks parse: {"cbm":"OK"|"ERR","cms":payload}, all values as JSON strings.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.h2.tools.RunScript;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PacsServer {
    private static final String API = "/ipacs2/php/interface/", IMAGES = "/ipacs2/image/";
    /** The 23 paths the app calls (case matters, as on the real server). */
    private static final Set<String> ENDPOINTS = Set.of("user/Organization.php", "user/Login.php", "index.php", "news/news.php",
            "Other/feedback.php", "other/Checkupdate.php", "Consultation/pad_GetConsultationList.php", "Report/Pad_lookReport.php",
            "Report/changestatus.php", "Other/ImageView.php", "Other/Checkpart.php", "Other/Checktype.php",
            "Report/Pad_writeReport.php", "Report/Pad_UpdateReport.php", "template/CreateTemplate.php", "template/GetTemplate.php",
            "Report/Pad_FileReport.php", "Report/returnstatus.php", "Report/AddReport.php", "Report/DeleteReport.php",
            "report/pad_getreportlist.php", "Report/ExamineReport.php", "Report/MomentExamineReport.php");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private static String time(String column) {
        return "COALESCE(FORMATDATETIME(c." + column + ", 'yyyy-MM-dd HH:mm:ss'), '') " + column;
    }

    /** The 15 keys of a consultation list row. */
    private static final String ROW = "SELECT c.IID, c.NO, (SELECT COALESCE(SUM(s.INUM), 0) FROM series s WHERE s.IRID = c.IRID) ImgNum,"
            + " c.CXM, c.CAGE, c.CXB, c.CPART, c.CTYPE, c.IZT, c.CBGYS, " + time("CJCSJ") + ", " + time("DSQSJ") + ", "
            + time("DBGSJ") + ", c.IRID, c.IJZ FROM consultation c";
    /** The 30 keys of a case with one of its reports (r may be missing: empty texts). Parameters: image base, bid, cid, inst. */
    private static final String DETAIL = "SELECT COALESCE(CAST(r.CBID AS VARCHAR), '') CBID, c.NO, c.CXM, c.CAGE, c.CBSCS, c.CXB,"
            + " c.CPART, c.CTYPE, c.IZT, c.CFKYS, c.CZYNO, c.CMZNO, c.CFKPHONE, " + time("CJCSJ") + ", " + time("DSQSJ") + ","
            + " COALESCE(NULLIF(r.CBGYS, ''), c.CBGYS) CBGYS, COALESCE(r.CSHYS, '') CSHYS, " + time("DBGSJ") + ", c.IJZ,"
            + " COALESCE(r.CJCFF, '') CJCFF, c.CBRDH, c.CHNO, c.CKS,"
            + " COALESCE((SELECT ? || 's' || MIN(s.ISID) || 'i1.jpg' FROM series s WHERE s.IRID = c.IRID), '') CPicUrl,"
            + " COALESCE(r.CYXBX, '') CYXBX, COALESCE(r.CYXJG, '') CYXJG, COALESCE(r.IYX, '0') IYX, c.CMC, c.CBWS,"
            + " (SELECT COALESCE(SUM(s.INUM), 0) FROM series s WHERE s.IRID = c.IRID) CNUM"
            + " FROM consultation c LEFT JOIN report r ON r.CBID = ? AND r.IID = c.IID WHERE c.IID = ? AND c.IINST = ?";

    private final Connection db;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, task -> {
        Thread t = new Thread(task, "pacs-server");
        t.setDaemon(true);
        return t;
    });
    private final ImageStore images = new ImageStore(this);
    /** http://127.0.0.1:PORT/ipacs2/ */
    final String root;

    private PacsServer(int port) throws IOException, SQLException {
        db = new org.h2.Driver().connect("jdbc:h2:mem:pacs-" + UUID.randomUUID()
                + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", new Properties());
        for (String script : new String[]{"/schema.sql", "/seed.sql"}) {
            try (Reader in = new InputStreamReader(PacsServer.class.getResourceAsStream(script), StandardCharsets.UTF_8)) {
                RunScript.execute(db, in);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/ipacs2/";
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with a freshly seeded database. */
    public static PacsServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new PacsServer(port);
        } catch (IOException | SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/ipacs2/php/interface/", the app's ServerSetting.BASE_URL. */
    public String baseUrl() {
        return root + "php/interface/";
    }

    public synchronized List<Map<String, Object>> query(String sql, Object... params) {
        try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), rs.getObject(i));
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int update(String sql, Object... params) {
        try (PreparedStatement st = prepare(sql, params)) {
            st.execute();
            return st.getUpdateCount();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
        return st;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            db.close();
        } catch (SQLException ignored) {
        }
    }

    public static void main(String[] a) throws InterruptedException {
        PacsServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join(); // runs until killed
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath();
            Object answer = null;
            if (path.startsWith(API)) {
                Map<String, String> p = params(ex);
                synchronized (this) { // one request at a time: checks and writes of a request stay together
                    answer = api(path.substring(API.length()), p);
                }
            } else if (path.startsWith(IMAGES)) {
                answer = images.serve(path.substring(IMAGES.length()));
                if (answer instanceof byte[]) type = "application/octet-stream";
                if (answer instanceof ImageStore.Picture pic) {
                    type = pic.type();
                    answer = pic.bytes();
                }
            }
            if (answer == null) {
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=UTF-8";
            } else {
                body = answer instanceof byte[] b ? b : json(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query string and form body (application/x-www-form-urlencoded, UTF-8) together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (part == null || part.isEmpty()) continue;
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return p;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- endpoints

    private Object api(String name, Map<String, String> p) {
        if (!ENDPOINTS.contains(name)) return null;
        switch (name) {
            case "user/Organization.php":
                return answer("OK", query("SELECT CName, CDB_HOST, CDB_USER, CDB_PWD, CDB_DBNAME FROM institution ORDER BY IID"));
            case "index.php": {
                int size = number(p.get("pagenum"), 10), page = Math.max(1, number(p.get("page"), 1));
                return answer("OK", query("SELECT IID, CTitle, CContent, ? || 'news' || IID || '.jpg' CThumbnailUrl, DPublishTime"
                        + " FROM news ORDER BY DPublishTime DESC, IID DESC LIMIT ? OFFSET ?", images(), size, (page - 1) * size));
            }
            case "news/news.php":
                return answer("OK", query("SELECT CTitle, DPublishTime, REPLACE(CContent, CHAR(13) || CHAR(10), '&br') CContent,"
                        + " ? || 'news' || IID || '.png' CPicUrl FROM news WHERE IID = ?", images(), id(p.get("iid"))));
            case "other/Checkupdate.php": {
                List<Map<String, Object>> rows = query("SELECT IID, Updatestate, ? || UpdateUrl UpdateUrl, versions, remark"
                        + " FROM appversion WHERE ITYPE = ? ORDER BY IID", root, id(p.get("type")));
                return rows.isEmpty() ? answer("ERR", "无版本信息") : answer("OK", rows);
            }
        }
        Integer inst = institution(p.get("mysqldb"));
        if (inst == null) return answer("ERR", "数据库连接参数错误");
        String uid = p.getOrDefault("uid", "");
        Long cid = id(p.get("cid"));
        switch (name) {
            case "user/Login.php": {
                List<Map<String, Object>> user = query("SELECT uid, utype, name, hospital FROM users"
                        + " WHERE login = ? AND pwd = ? AND IINST = ?", p.get("user"), p.get("pwd"), inst);
                return user.isEmpty() ? answer("ERR", "用户名或密码错误") : answer("OK", user.get(0));
            }
            case "Other/feedback.php":
                update("INSERT INTO feedback (uid, IINST, CContent, DTime) VALUES (?, ?, ?, LOCALTIMESTAMP)", uid, inst, p.get("back"));
                return answer("OK", "反馈成功，谢谢您的意见");
            case "Consultation/pad_GetConsultationList.php":
                return consultations(inst, p);
            case "Other/Checkpart.php":
                return answer("OK", query("SELECT CMC FROM checkpart GROUP BY CMC ORDER BY MIN(CID)"));
            case "Other/Checktype.php":
                return answer("OK", query("SELECT CMC FROM checktype ORDER BY CID"));
            case "template/GetTemplate.php":
                return templates(p.get("sysno"), p.get("arg"), uid);
            case "template/CreateTemplate.php": {
                String title = p.get("mbmc");
                if (title == null || title.trim().isEmpty()) return answer("ERR", "模板名称不能为空");
                List<Map<String, Object>> part = query("SELECT p.CID FROM checkpart p JOIN checktype t ON t.CID = p.ITYPE"
                        + " WHERE t.CMC = ? AND p.CMC = ?", p.get("type"), p.get("part"));
                if (part.isEmpty()) return answer("ERR", "检查类型或部位不存在");
                update("INSERT INTO template (ICID, CMBMC, CJCFF, CYXBX, CYXJG, IGX, uid) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        part.get(0).get("CID"), title, text(p, "jcff"), text(p, "yxbx"), text(p, "yxjg"), number(p.get("gx"), 0), id(uid));
                return answer("OK", "模板保存成功");
            }
        }
        Map<String, Object> c = one("SELECT IID, IZT, IRID, CLOCK, ICLAIM FROM consultation WHERE IID = ? AND IINST = ?", cid, inst);
        if (c == null) return answer("ERR", "病例不存在");
        int status = (Integer) c.get("IZT");
        Object lock = c.get("CLOCK");
        String doctor = userName(uid);
        switch (name) {
            case "Report/Pad_lookReport.php":
                return answer("OK", detail(inst, cid, defaultReport(cid)));
            case "Other/ImageView.php":
                return c.get("IRID") == null || !String.valueOf(c.get("IRID")).equals(p.get("rid"))
                        ? answer("ERR", "图像信息为空") : Map.of("url", images() + "r" + c.get("IRID") + ".json");
            case "report/pad_getreportlist.php":
                return answer("OK", query("SELECT CBID, CFONT FROM report WHERE IID = ? ORDER BY CBID", cid));
            case "Report/changestatus.php": // claims the case: 1/2 for writing (1 moves to 2), 3/4 for auditing
                if (status == 0) return answer("ERR", "还未会诊，无报告");
                if (status == 5) return answer("ERR", "该报告已审核完毕");
                if (lock != null && !String.valueOf(lock).equals(uid))
                    return answer("ERR", "该病例正由" + userName(String.valueOf(lock)) + "编辑");
                update("UPDATE consultation SET CLOCK = ?, ICLAIM = CASE WHEN CLOCK IS NULL THEN IZT ELSE ICLAIM END,"
                        + " IZT = CASE WHEN IZT = 1 THEN 2 ELSE IZT END WHERE IID = ?", id(uid), cid);
                return answer("OK", "可以编辑");
            case "Report/returnstatus.php": // gives back the status changestatus claimed
                if (lock == null || !String.valueOf(lock).equals(uid)) return answer("ERR", "该病例未被您锁定");
                update("UPDATE consultation SET IZT = COALESCE(ICLAIM, IZT), ICLAIM = NULL, CLOCK = NULL WHERE IID = ?", cid);
                return answer("OK", "已退出编辑");
            case "Report/Pad_writeReport.php": {
                Long bid = report(cid, p);
                if (bid == null && blank(p.get("bid"))) bid = addReport(cid); // writing starts: the case gets its first report
                Map<String, Object> detail = detail(inst, cid, bid);
                return "".equals(detail.get("CBID")) ? answer("ERR", "报告不存在") : answer("OK", detail);
            }
            case "Report/AddReport.php":
                return answer("OK", String.valueOf(addReport(cid)));
            case "Report/DeleteReport.php":
                return update("DELETE FROM report WHERE CBID = ? AND IID = ?", id(p.get("bid")), cid) == 0
                        ? answer("ERR", "报告不存在") : answer("OK", "报告已删除");
            case "Report/Pad_UpdateReport.php": // saves the draft; a case being written stays 会诊中 after returnstatus
                if (!saveTexts(cid, p, "CBGYS", doctor)) return answer("ERR", "报告不存在");
                update("UPDATE consultation SET IZT = 2, ICLAIM = 2, CBGYS = ? WHERE IID = ? AND IZT IN (1, 2)", doctor, cid);
                return answer("OK", "报告已保存");
            case "Report/Pad_FileReport.php":
                if (status != 1 && status != 2) return answer("ERR", "当前状态不能归档");
                update("UPDATE report SET CBGYS = ? WHERE CBID = ? AND IID = ?", doctor, report(cid, p), cid);
                update("UPDATE consultation SET IZT = 3, DBGSJ = LOCALTIMESTAMP(0), CBGYS = ?, CLOCK = NULL, ICLAIM = NULL"
                        + " WHERE IID = ?", doctor, cid);
                return answer("OK", "报告已归档");
            case "Report/MomentExamineReport.php": // stage diagnosis of the named (or default) report
            case "Report/ExamineReport.php": {
                boolean last = name.equals("Report/ExamineReport.php");
                if (status != 3 && status != 4) return answer("ERR", "当前状态不能审核");
                if (!saveTexts(cid, p, "CSHYS", doctor)) return answer("ERR", "报告不存在");
                update("UPDATE consultation SET IZT = ?, CLOCK = NULL, ICLAIM = NULL WHERE IID = ?", last ? 5 : 4, cid);
                return answer("OK", last ? "审核完成" : "阶段诊断已保存");
            }
        }
        return null;
    }

    private Object consultations(int inst, Map<String, String> p) {
        StringBuilder where = new StringBuilder(" WHERE c.IINST = ?");
        List<Object> args = new ArrayList<>(List.of(inst));
        filter(where, args, "c.IZT = ?", id(p.get("state")));
        if (p.containsKey("remark")) { // query mode
            filter(where, args, "c.CXM LIKE ?", like(p.get("name")));
            filter(where, args, "c.NO LIKE ?", like(p.get("patno")));
            filter(where, args, "c.CPART = ?", blank(p.get("part")) ? null : p.get("part").trim());
            filter(where, args, "c.CTYPE = ?", blank(p.get("type")) ? null : p.get("type"));
            try {
                filter(where, args, "c.DSQSJ >= ?", blank(p.get("begin")) ? null : LocalDate.parse(p.get("begin").trim(), DAY));
                filter(where, args, "c.DSQSJ < ?", blank(p.get("end")) ? null : LocalDate.parse(p.get("end").trim(), DAY).plusDays(1));
            } catch (RuntimeException e) {
                return answer("ERR", "日期格式错误");
            }
        }
        long total = ((Number) query("SELECT COUNT(*) n FROM consultation c" + where, args.toArray()).get(0).get("n")).longValue();
        int size = Math.max(1, number(p.get("pagenum"), 20)), page = Math.max(1, number(p.get("page"), 1));
        args.addAll(Arrays.asList(size, (page - 1) * size));
        List<Map<String, Object>> rows = query(ROW + where + " ORDER BY c.DSQSJ DESC, c.IID DESC LIMIT ? OFFSET ?", args.toArray());
        Map<String, Object> answer = answer(total > 0 ? "OK" : "ERR", rows); // ERR: the query screen's 'empty' toast
        answer.put("pages", String.valueOf(total));
        answer.put("partNum", String.valueOf(rows.size()));
        return answer;
    }

    private static void filter(StringBuilder where, List<Object> args, String condition, Object value) {
        if (value == null) return;
        where.append(" AND ").append(condition);
        args.add(value);
    }

    /** sysno 01: parts of a type name; 03: templates of a part CID (shared or the user's own); 04: one template by TID. */
    private Object templates(String sysno, String arg, String uid) {
        switch (String.valueOf(sysno)) {
            case "01":
                return answer("OK", query("SELECT p.CMC CPart, p.CID FROM checkpart p JOIN checktype t ON t.CID = p.ITYPE"
                        + " WHERE t.CMC = ? ORDER BY p.CID", arg));
            case "03":
                return answer("OK", query("SELECT CMBMC, TID FROM template WHERE ICID = ? AND (IGX = 1 OR uid = ?) ORDER BY TID",
                        id(arg), id(uid)));
            case "04":
                return answer("OK", query("SELECT TID, CMBMC, CYXBX, CYXJG, CJCFF FROM template WHERE TID = ?", id(arg)));
            default:
                return answer("ERR", List.of());
        }
    }

    private Map<String, Object> detail(int inst, Long cid, Long bid) {
        return one(DETAIL, images(), bid, cid, inst);
    }

    private Long defaultReport(Long cid) {
        Object bid = query("SELECT MIN(CBID) b FROM report WHERE IID = ?", cid).get(0).get("b");
        return bid == null ? null : ((Number) bid).longValue();
    }

    /** The report a request names by bid, else the case's default one. */
    private Long report(Long cid, Map<String, String> p) {
        return blank(p.get("bid")) ? defaultReport(cid) : id(p.get("bid"));
    }

    private long addReport(Long cid) {
        return ((Number) query("SELECT CBID FROM FINAL TABLE (INSERT INTO report (IID, CFONT)"
                + " VALUES (?, '报告' || ((SELECT COUNT(*) FROM report WHERE IID = ?) + 1)))", cid, cid).get(0).get("CBID")).longValue();
    }

    /** Stores jcff/yxbx/yxjg/lyx into the named (or default) report and signs it in the given doctor column. */
    private boolean saveTexts(Long cid, Map<String, String> p, String signColumn, String doctor) {
        return update("UPDATE report SET CJCFF = COALESCE(?, CJCFF), CYXBX = COALESCE(?, CYXBX), CYXJG = COALESCE(?, CYXJG),"
                + " IYX = COALESCE(?, IYX), " + signColumn + " = ? WHERE CBID = ? AND IID = ?",
                p.get("jcff"), p.get("yxbx"), p.get("yxjg"), p.get("lyx"), doctor, report(cid, p), cid) > 0;
    }

    private Integer institution(String mysqldb) {
        Map<String, Object> row = one("SELECT IID FROM institution WHERE CDB_HOST || ',' || CDB_USER || ',' || CDB_PWD || ','"
                + " || CDB_DBNAME = ?", mysqldb);
        return row == null ? null : (Integer) row.get("IID");
    }

    private String userName(String uid) {
        Map<String, Object> row = one("SELECT name FROM users WHERE uid = ?", id(uid));
        return row == null ? "" : (String) row.get("name");
    }

    private Map<String, Object> one(String sql, Object... params) {
        List<Map<String, Object>> rows = query(sql, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    String images() {
        return root + "image/";
    }

    // ---- small helpers

    static Map<String, Object> answer(String cbm, Object cms) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cbm", cbm);
        m.put("cms", cms);
        return m;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String like(String s) {
        return blank(s) ? null : "%" + s.trim() + "%";
    }

    private static String text(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    /** A decimal id, or null when absent or not a number (then it matches nothing). */
    static Long id(String s) {
        try {
            return s == null ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int number(String s, int otherwise) {
        Long n = id(s);
        return n == null ? otherwise : n.intValue();
    }

    /** JSON as the PHP server writes it: every value a string, SQL NULL as null, times as yyyy-MM-dd HH:mm:ss. */
    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        json(b, v);
        return b.toString();
    }

    private static void json(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                b.append(sep);
                string(b, String.valueOf(e.getKey()));
                b.append(':');
                json(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List<?> l) {
            b.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) b.append(',');
                json(b, l.get(i));
            }
            b.append(']');
        } else if (v instanceof Timestamp t) {
            string(b, t.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        } else {
            string(b, String.valueOf(v));
        }
    }

    private static void string(StringBuilder b, String s) {
        b.append('"');
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
                    else b.append(ch);
            }
        }
        b.append('"');
    }
}
