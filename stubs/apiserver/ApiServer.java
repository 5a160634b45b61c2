/*
 * Serves an in-memory imitation of the branch API over HTTP on the loopback address. The
 * constructor loads the seed data, expands each pallet code range into a code-to-model map and
 * numbers the plans, and listen starts a four-thread daemon pool. Each request goes through serve,
 * which parses query, urlencoded or multipart input into a Req, returns saved uploads directly,
 * and otherwise runs handle under a lock on the server so state changes never overlap. handle
 * requires a token from login for every known path except login, then dispatches by path; unknown
 * paths get a 404 JSON failure and thrown exceptions a code "1" failure. Orders and plans share a
 * hold on the sheet and lists of scanned codes: detail calls take the hold, scan calls add or
 * remove codes, confirm calls need every row full before moving the order state on, and close
 * releases the hold. One shared counter supplies new ids, the newest-first order of plans and the
 * prefixes of uploaded file names.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's API server (the real one can't be had). It runs on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1 only, keeps its state in memory and starts from the
 * data file stubs/apiserver/seed.json. It answers the paths of UrlTools that the screens call, under
 * http://127.0.0.1:PORT/boot/, in the LzyResponse shape: code "0" = success, any other code =
 * failure with a message; status "1"/"0" is the business flag; payload in data (lists) or bean
 * (objects); commonFiled = branch name on the plan lists; token on login.
 *
 * Use: ApiServer.start(0) (a free port), getPort()/getBaseUrl(), stop(). main(args) runs it on
 * args[0] or 8090 and prints the base URL.
 */
public class ApiServer {

    /* ---------------- seed / state classes (field names = seed.json names) ---------------- */

    static class Seed {
        Branch branch;
        List<Account> accounts;
        List<PalletKind> palletModels;
        List<CodeRange> palletCodes;
        Map<String, Map<String, List<HistoryEntry>>> histories; // modelId -> rent/return/transfer
        List<CarType> carTypes;
        List<Vehicle> vehicles;
        List<Order> orders;
        List<Plan> plans;
        List<Message> messages;
        List<Damage> damaged;
    }

    static class Branch {
        String branchId, branchName, province, city, area, address, telephone, workTime;
    }

    static class Account {
        String account, password, name, payPassword;
    }

    static class PalletKind {
        String modelId, palletName, palletModel, thumbnail, bond, dailyrents, productType;
    }

    /** Pallet codes prefix + 3 digits, numbers from..to, all of one model. */
    static class CodeRange {
        String modelId, prefix;
        int from, to;
    }

    static class HistoryEntry {
        String companyName, operator, happenTime;
        List<String> palletList;
    }

    static class CarType {
        String name, value;
    }

    static class Vehicle {
        String branchVehicleId, branchVehicleName, branchVehicleMobile, branchVehicleNo;
        int branchVehicleType;
        double branchVehicleLength, branchVehicleLoad;
    }

    /** One row of an order or plan: a pallet model, the quantity and the codes recorded so far. */
    static class Row {
        String modelId;
        int quantity;
        List<String> codes = new ArrayList<String>();
    }

    /** Something that holds pallet rows and can be scanned. */
    static class Sheet {
        List<Row> rows = new ArrayList<Row>();
        String heldBy; // the account that opened the sheet for work; others can't open it meanwhile
    }

    /** An order batch row; type "0" lease, "1" return. */
    static class Order extends Sheet {
        String orderId, orderBatchId, orderNum, type, state, realFlg, deliveryMode, batchNum, batch, date;
        String companyName, receiveName, receiveMobile, receiveAddress, branchVehicleId;
    }

    /** A stock plan; kind "in" or "out"; stockType "0" (from a return order) or "1" (added by the branch). */
    static class Plan extends Sheet {
        String recordId, kind, stockType, orderId, orderBatchId, orderNum, companyName;
        String date, actualDate, outStockName;
        boolean done;
        transient int seq; // list order, newest first
    }

    static class Message {
        String messageId, title, content, createTime;
        boolean read;
    }

    static class Damage {
        String damagedId, palletCode, damagedTime, disposeType, description, imageUrl;
    }

    /** A parsed request: the path after /boot/, the parameters and uploaded files. */
    static class Req {
        String path;
        Map<String, String> params = new HashMap<String, String>();
        Map<String, Upload> files = new HashMap<String, Upload>();

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static class Upload {
        String fileName;
        byte[] bytes;
    }

    /* ---------------- paths (the UrlTools constants the screens call) ---------------- */

    static final String LOGIN = "api/branch/branchLogin";
    static final String HOMEDATA = "api/branch/homePage";
    static final String ENTER_STOCK_PLAN = "api/branch/enterStock/list";
    static final String OUT_STOCK_PLAN = "api/branch/outStock/list";
    static final String SETTINGPASSWORD = "api/branch/pwd/change";
    static final String GET_ORDER_LIST = "api/branch/order/list";
    static final String IMAGE_UPLOAD = "api/imageUpload";
    static final String GET_PALLET_MODEL = "api/admin/palletModel/list";
    static final String DAMAGED_SCAN_SEARCH = "api/branch/damaged/scanSearch";
    static final String CAR_MANAGEMENT = "api/branch/vehicle/list";
    static final String DELETE_CAR = "api/branch/vehicle";
    static final String ADD_ENTER_STOCK = "api/branchAdmin/enterStock/add";
    static final String GET_CAR_TYPE = "api/branch/vehicle/type";
    static final String ADD_EDIT_CAR = "api/branch/vehicle/save";
    static final String GET_CAR_DETAILS = "api/branch/vehicle/info";
    static final String NET_WORK_DETATILS = "api/branch/info";
    static final String MASSAGE_LIST = "api/branch/message/list";
    static final String DAMAGED_LIST = "api/branch/damaged/list";
    static final String ADD_DAMAGED = "api/branch/damaged/add";
    static final String OUT_BOUND_DETAILS = "api/branch/outStock/outStockDetail";
    static final String OUT_BOUND_SCAN_CODE = "api/branch/outStock/scanSearch";
    static final String OUT_BOUND_SCAN_CODE_DETERMINE = "api/branch/outStock/scanConfirm";
    static final String OUT_BOUND_COMFRIM = "api/branch/outStock/outStockConfirm";
    static final String OUT_IN_NO_CONFRIM = "api/branch/outStock/colseConfirm";
    static final String IN_BOUND_DETAILS = "api/branch/enterStock/detail";
    static final String IN_BOUND_DETAILS_WD = "api/branch/enterStock/branchDetail";
    static final String IN_BOUND_SCAN_CODE = "api/branch/enterStock/scanSearch";
    static final String IN_BOUND_SCAN_CODE_DETERMINE = "api/branch/enterStock/scanConfirm";
    static final String IN_BOUND_COMFRIM_WD = "api/branch/enterStock/branchConfirm";
    static final String IN_BOUND_COMFRIM = "api/branch/enterStock/confirm";
    static final String CONFIGURATION_CEHICLE = "api/branch/order/vehicleChoice";
    static final String RECEIVE_TP = "api/branch/order/orderDetails";
    static final String RECEIVE_CONFRIM = "api/branch/order/orderConfirm";
    static final String RECEIVE_SCAN_CODE = "api/branch/order/scanSearch";
    static final String RECEIVE_SCAN_CODE_DETERMINE = "api/branch/order/scanConfirm";
    static final String RECEIVE_NO_CONFRIM = "api/branch/order/colseConfirm";
    static final String RECEIVE_ORDER_IN_STORAGE = "api/branchAdmin/receiveOrder/inStorage";
    static final String RENT_ORDER_OUT_STORAGE = "api/branchAdmin/rentOrder/delivery";
    /** Not a UrlTools path: the uploaded images, served under the base address. */
    static final String UPLOADS = "upload/";

    /** Lease order state -> leaseOrderStatus code (the text the adapter shows for realFlg "0"). */
    private static final Map<String, String> LEASE_STATUS = new HashMap<String, String>();

    static {
        LEASE_STATUS.put("6", "10"); // 已支付
        LEASE_STATUS.put("5", "3");  // 待出库
        LEASE_STATUS.put("0", "4");  // 待配送
        LEASE_STATUS.put("1", "5");  // 待验收
        LEASE_STATUS.put("2", "8");  // 已完成
        LEASE_STATUS.put("3", "0");  // 已取消
    }

    /* ---------------- server ---------------- */

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed db;
    private final Map<String, String> codeModel = new HashMap<String, String>(); // pallet code -> modelId
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final File uploadDir;
    private int counter; // for new ids and list order
    private HttpServer http;
    private ExecutorService pool;

    private ApiServer(Seed seed) throws IOException {
        db = seed;
        for (CodeRange r : db.palletCodes) {
            for (int n = r.from; n <= r.to; n++) {
                codeModel.put(r.prefix + String.format("%03d", n), r.modelId);
            }
        }
        // seed order is list order: the first plan gets the highest seq
        for (int i = 0; i < db.plans.size(); i++) {
            db.plans.get(i).seq = db.plans.size() - i;
        }
        counter = 1000;
        uploadDir = Files.createTempDirectory("apiserver-uploads").toFile();
    }

    /** Starts a fresh server (state from the seed) on 127.0.0.1:port; 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(loadSeed());
        server.listen(port);
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/boot/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ApiServer server = start(port);
        System.out.println("API server stand-in running at " + server.getBaseUrl());
        System.out.println("Point the app at it with -Dapi.base.url=" + server.getBaseUrl());
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "apiserver");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Finds seed.json: -Dapiserver.seed, ./stubs/apiserver, above the class location, the classpath. */
    static Seed loadSeed() throws IOException {
        Gson gson = new Gson();
        List<File> candidates = new ArrayList<File>();
        String prop = System.getProperty("apiserver.seed");
        if (prop != null && prop.length() > 0) {
            candidates.add(new File(prop));
        }
        candidates.add(new File("stubs/apiserver/seed.json"));
        try {
            URL where = ApiServer.class.getProtectionDomain().getCodeSource().getLocation();
            File dir = new File(where.toURI());
            for (int i = 0; i < 5 && dir != null; i++, dir = dir.getParentFile()) {
                candidates.add(new File(dir, "stubs/apiserver/seed.json"));
            }
        } catch (Exception ignored) {
            // no code source: rely on the other places
        }
        for (File f : candidates) {
            if (f.isFile()) {
                Reader in = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8);
                try {
                    return gson.fromJson(in, Seed.class);
                } finally {
                    in.close();
                }
            }
        }
        InputStream res = ApiServer.class.getResourceAsStream("seed.json");
        if (res == null) {
            throw new IOException("seed.json not found (looked in stubs/apiserver and on the classpath)");
        }
        Reader in = new InputStreamReader(res, StandardCharsets.UTF_8);
        try {
            return gson.fromJson(in, Seed.class);
        } finally {
            in.close();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        int status = 200;
        try {
            Req req = parse(ex);
            File uploaded = new File(uploadDir, new File(req.path).getName());
            if (req.path.startsWith(UPLOADS) && uploaded.isFile()) {
                send(ex, 200, Files.readAllBytes(uploaded.toPath()));
                return;
            }
            synchronized (this) {
                answer = handle(req);
            }
            if (answer == null) {
                status = 404;
                answer = fail("接口不存在: " + req.path);
                answer.put("code", "404");
            }
        } catch (Exception e) {
            answer = fail("服务器错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /* ---------------- request parsing: query, urlencoded form, multipart ---------------- */

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf("/boot/");
        req.path = at >= 0 ? path.substring(at + 6) : path.replaceFirst("^/", "");
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, req);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            String name = headerValue(head, "name");
            String fileName = headerValue(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    Upload up = new Upload();
                    up.fileName = fileName;
                    up.bytes = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                    req.files.put(name, up);
                } else {
                    req.params.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /* ---------------- answers ---------------- */

    private static Map<String, Object> ok(String message) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", "0");
        m.put("status", "1");
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", "1");
        m.put("status", "0");
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> okData(Object data) {
        Map<String, Object> m = ok("成功");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> okBean(Object bean) {
        Map<String, Object> m = ok("成功");
        m.put("bean", bean);
        return m;
    }

    /** Page number start (0-based), length rows per page. */
    private static <T> List<T> page(List<T> all, Req r) {
        long length = Math.max(0, r.getInt("length", 10));
        long from = Math.max(0, r.getInt("start", 0)) * length;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + length)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /* ---------------- dispatch ---------------- */

    private Map<String, Object> handle(Req r) {
        String p = r.path;
        if (!LOGIN.equals(p) && !isKnown(p)) {
            return null;
        }
        Account me = tokens.get(r.get("token"));
        if (!LOGIN.equals(p) && me == null) {
            return fail("请先登录");
        }
        switch (p) {
            case LOGIN:
                return login(r);
            case HOMEDATA:
                return home(me);
            case SETTINGPASSWORD:
                return payPassword(r, me);
            case NET_WORK_DETATILS:
                return okBean(db.branch);
            case GET_ORDER_LIST:
                return orderList(r);
            case RENT_ORDER_OUT_STORAGE:
                return rentOrderOut(r);
            case RECEIVE_ORDER_IN_STORAGE:
                return receiveOrderIn(r);
            case CONFIGURATION_CEHICLE:
                return vehicleChoice(r);
            case RECEIVE_TP:
                return receiveDetails(r, me);
            case RECEIVE_CONFRIM:
                return receiveConfirm(r, me);
            case RECEIVE_NO_CONFRIM:
            case OUT_IN_NO_CONFRIM:
                return close(r, me);
            case ENTER_STOCK_PLAN:
                return planList(r, "in");
            case OUT_STOCK_PLAN:
                return planList(r, "out");
            case ADD_ENTER_STOCK:
                return addEnterStock(r);
            case IN_BOUND_DETAILS:
            case IN_BOUND_DETAILS_WD:
                return planDetails(r, "in", me);
            case OUT_BOUND_DETAILS:
                return planDetails(r, "out", me);
            case IN_BOUND_COMFRIM:
            case IN_BOUND_COMFRIM_WD:
                return planConfirm(r, "in", me);
            case OUT_BOUND_COMFRIM:
                return planConfirm(r, "out", me);
            case IN_BOUND_SCAN_CODE:
            case OUT_BOUND_SCAN_CODE:
            case RECEIVE_SCAN_CODE:
                return scan(r, false);
            case IN_BOUND_SCAN_CODE_DETERMINE:
            case OUT_BOUND_SCAN_CODE_DETERMINE:
            case RECEIVE_SCAN_CODE_DETERMINE:
                return scan(r, true);
            case GET_PALLET_MODEL:
                return palletModels(r);
            case CAR_MANAGEMENT:
                return okData(page(vehicleList(), r));
            case GET_CAR_TYPE:
                return okData(db.carTypes);
            case GET_CAR_DETAILS:
                return vehicleDetails(r);
            case ADD_EDIT_CAR:
                return saveVehicle(r);
            case DELETE_CAR:
                return deleteVehicle(r);
            case MASSAGE_LIST:
                return messages(r);
            case DAMAGED_LIST:
                return damagedList(r);
            case DAMAGED_SCAN_SEARCH:
                return damagedSearch(r);
            case ADD_DAMAGED:
                return addDamaged(r);
            case IMAGE_UPLOAD:
                return upload(r);
            default:
                return null;
        }
    }

    private static boolean isKnown(String p) {
        for (java.lang.reflect.Field f : ApiServer.class.getDeclaredFields()) {
            if (f.getType() == String.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                try {
                    if (p.equals(f.get(null))) {
                        return true;
                    }
                } catch (IllegalAccessException ignored) {
                    // all path constants are readable here
                }
            }
        }
        return false;
    }

    /* ---------------- account, home, branch ---------------- */

    private Map<String, Object> login(Req r) {
        for (Account a : db.accounts) {
            if (a.account.equals(r.get("account")) && a.password.equals(r.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, a);
                Map<String, Object> m = ok("登录成功");
                m.put("token", token);
                return m;
            }
        }
        return fail("账号或密码错误");
    }

    private Map<String, Object> home(Account me) {
        int orders = 0;
        for (Order o : db.orders) {
            if (("0".equals(o.type) && ("6".equals(o.state) || "0".equals(o.state)))
                    || ("1".equals(o.type) && ("1".equals(o.state) || "2".equals(o.state) || "3".equals(o.state)))) {
                orders++;
            }
        }
        int out = 0, in = 0;
        for (Plan p : db.plans) {
            if (!p.done) {
                if ("out".equals(p.kind)) {
                    out++;
                } else {
                    in++;
                }
            }
        }
        int unread = 0;
        for (Message m : db.messages) {
            if (!m.read) {
                unread++;
            }
        }
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("branchName", db.branch.branchName);
        bean.put("branchId", db.branch.branchId);
        bean.put("account", me.account);
        bean.put("ordersCut", String.valueOf(orders));
        bean.put("outCut", String.valueOf(out));
        bean.put("enterCut", String.valueOf(in));
        bean.put("damagedCut", String.valueOf(db.damaged.size()));
        bean.put("unreadMessageCnt", String.valueOf(unread));
        return okBean(bean);
    }

    private Map<String, Object> payPassword(Req r, Account me) {
        String pwd = r.get("payPassword");
        if (!pwd.matches("\\d{6}")) {
            return fail("请输入6位数字支付密码");
        }
        me.payPassword = pwd;
        return ok("支付密码设置成功");
    }

    /* ---------------- pallets ---------------- */

    private PalletKind kind(String modelId) {
        for (PalletKind k : db.palletModels) {
            if (k.modelId.equals(modelId)) {
                return k;
            }
        }
        return null;
    }

    private Map<String, Object> palletModels(Req r) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (PalletKind k : db.palletModels) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("modelId", k.modelId);
            m.put("palletModel", k.palletModel);
            list.add(m);
        }
        return okData(page(list, r));
    }

    /** PalletInfoListModel of a row; the histories (租/还/转) come from the seed by model. */
    private Map<String, Object> palletInfo(Row row, boolean withHistory) {
        PalletKind k = kind(row.modelId);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("modelId", row.modelId);
        m.put("palletName", k.palletName);
        m.put("palletModel", k.palletModel);
        m.put("thumbnail", k.thumbnail);
        m.put("bond", k.bond);
        m.put("dailyrents", k.dailyrents);
        m.put("productType", k.productType);
        m.put("quantity", String.valueOf(row.quantity));
        if (withHistory) {
            Map<String, List<HistoryEntry>> h = db.histories.get(row.modelId);
            m.put("rentStatusList", history(h, "rent"));
            m.put("returnStatusList", history(h, "return"));
            m.put("transferStatusList", history(h, "transfer"));
        }
        return m;
    }

    private static List<HistoryEntry> history(Map<String, List<HistoryEntry>> h, String key) {
        List<HistoryEntry> list = h == null ? null : h.get(key);
        return list == null ? new ArrayList<HistoryEntry>() : list;
    }

    /** OutBoundDetailsModel: the sheet's rows (paged) with their codes, and buttonFlg. */
    private Map<String, Object> details(Sheet s, String orderNum, Req r) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Row row : page(s.rows, r)) {
            Map<String, Object> m = palletInfo(row, false);
            m.put("enterStockQuantity", String.valueOf(row.codes.size()));
            List<Map<String, Object>> codes = new ArrayList<Map<String, Object>>();
            for (String c : row.codes) {
                Map<String, Object> cm = new LinkedHashMap<String, Object>();
                cm.put("palletCode", c);
                codes.add(cm);
            }
            m.put("stockDetailList", codes);
            rows.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("orderNum", orderNum == null ? "" : orderNum);
        bean.put("buttonFlg", complete(s) ? "1" : "0");
        bean.put("data", rows);
        return bean;
    }

    private static boolean complete(Sheet s) {
        for (Row row : s.rows) {
            if (row.codes.size() < row.quantity) {
                return false;
            }
        }
        return true;
    }

    private static boolean heldByOther(Sheet s, Account me) {
        return s.heldBy != null && !s.heldBy.equals(me.account);
    }

    private static String busy(String name) {
        return "该" + name + "正在由其他人员处理";
    }

    private static List<Row> copyRows(List<Row> rows) {
        List<Row> copy = new ArrayList<Row>();
        for (Row row : rows) {
            Row c = new Row();
            c.modelId = row.modelId;
            c.quantity = row.quantity;
            copy.add(c);
        }
        return copy;
    }

    /* ---------------- orders ---------------- */

    private Order findOrder(String orderId, String orderBatchId) {
        for (Order o : db.orders) {
            if (o.orderId.equals(orderId) && (orderBatchId.length() == 0 || o.orderBatchId.equals(orderBatchId))) {
                return o;
            }
        }
        return null;
    }

    /** state = order type ("0" lease, "1" return), stateO = order state ("" = all). */
    private Map<String, Object> orderList(Req r) {
        String type = r.get("state");
        String state = r.get("stateO");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Order o : db.orders) {
            if ((type.length() == 0 || type.equals(o.type)) && (state.length() == 0 || state.equals(o.state))) {
                rows.add(orderRow(o));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("branchId", db.branch.branchId);
        bean.put("orderBatchList", page(rows, r));
        return okBean(bean);
    }

    private Map<String, Object> orderRow(Order o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("orderId", o.orderId);
        m.put("orderBatchId", o.orderBatchId);
        m.put("orderNum", o.orderNum);
        m.put("companyName", o.companyName);
        m.put("state", o.state);
        m.put("realFlg", o.realFlg);
        if ("0".equals(o.type)) {
            m.put("leaseOrderStatus", LEASE_STATUS.get(o.state));
        }
        m.put("deliveryMode", o.deliveryMode);
        m.put("batchNum", o.batchNum);
        m.put("batch", o.batch);
        m.put("date", o.date);
        m.put("receiveName", o.receiveName);
        m.put("receiveMobile", o.receiveMobile);
        m.put("receiveAddress", o.receiveAddress);
        Vehicle v = vehicle(o.branchVehicleId);
        if (v != null) {
            m.put("branchVehicleName", v.branchVehicleName);
            m.put("branchVehicleMobile", v.branchVehicleMobile);
            m.put("branchVehicleNo", v.branchVehicleNo);
        }
        m.put("carLink", "");
        List<Map<String, Object>> pallets = new ArrayList<Map<String, Object>>();
        for (Row row : o.rows) {
            pallets.add(palletInfo(row, true));
        }
        m.put("stockDetailList", pallets);
        m.put("branchName", db.branch.branchName);
        m.put("branchAddress", db.branch.province + db.branch.city + db.branch.area + db.branch.address);
        m.put("branchTelephone", db.branch.telephone);
        return m;
    }

    /** Outbound: lease 已支付(6) -> 待出库(5), and a pending outbound plan appears. */
    private Map<String, Object> rentOrderOut(Req r) {
        Order o = findOrder(r.get("orderId"), r.get("orderBatchId"));
        if (o == null || !"0".equals(o.type)) {
            return fail("订单不存在");
        }
        if (!"6".equals(o.state)) {
            return fail("订单当前状态不能出库");
        }
        o.state = "5";
        Plan p = newPlan("out", "", o);
        p.recordId = "CK" + counter;
        return ok("出库单已生成");
    }

    /** Inbound: return 已验收(3) -> 待入库(4), and a pending inbound plan (stockType "0") appears. */
    private Map<String, Object> receiveOrderIn(Req r) {
        Order o = findOrder(r.get("orderId"), "");
        if (o == null || !"1".equals(o.type)) {
            return fail("订单不存在");
        }
        if (!"3".equals(o.state)) {
            return fail("订单当前状态不能入库");
        }
        o.state = "4";
        Plan p = newPlan("in", "0", o);
        p.recordId = "RK" + counter;
        return ok("入库单已生成");
    }

    private Plan newPlan(String kind, String stockType, Order o) {
        Plan p = new Plan();
        p.kind = kind;
        p.stockType = stockType;
        p.orderId = o == null ? "" : o.orderId;
        p.orderBatchId = o == null ? "" : o.orderBatchId;
        p.orderNum = o == null ? "" : o.orderNum;
        p.companyName = o == null ? "" : o.companyName;
        p.date = o == null ? "" : o.date + " 00:00:00";
        p.actualDate = "";
        p.outStockName = "";
        if (o != null) {
            p.rows = copyRows(o.rows);
        }
        p.seq = ++counter;
        db.plans.add(p);
        return p;
    }

    /** Vehicle assignment: type "1" lease 待配送(0) -> 待验收(1); type "2" return 待取货(1) -> 待验收(2). */
    private Map<String, Object> vehicleChoice(Req r) {
        Vehicle v = vehicle(r.get("vehicleId"));
        if (v == null) {
            return fail("车辆不存在");
        }
        boolean lease = "1".equals(r.get("type"));
        Order o = findOrder(r.get("orderId"), lease ? r.get("orderBatchId") : "");
        if (o == null || !(lease ? "0" : "1").equals(o.type)) {
            return fail("订单不存在");
        }
        String from = lease ? "0" : "1";
        if (!from.equals(o.state)) {
            return fail("订单当前状态不能配车");
        }
        o.branchVehicleId = v.branchVehicleId;
        o.state = lease ? "1" : "2";
        return ok("配车成功");
    }

    /** RECEIVE_TP: rows of a return order; status "0" unless it is 待验收 and can be held for me. */
    private Map<String, Object> receiveDetails(Req r, Account me) {
        Order o = findOrder(r.get("orderId"), "");
        if (o == null) {
            return fail("订单不存在");
        }
        Map<String, Object> m = okBean(details(o, o.orderNum, r));
        if (!"1".equals(o.type) || !"2".equals(o.state)) {
            m.put("status", "0");
            m.put("message", "该订单不是待验收的回收订单");
        } else if (heldByOther(o, me)) {
            m.put("status", "0");
            m.put("message", busy("订单"));
        } else {
            o.heldBy = me.account;
        }
        return m;
    }

    /** Order check: return 待验收(2) -> 已验收(3) once every row has its codes. */
    private Map<String, Object> receiveConfirm(Req r, Account me) {
        Order o = findOrder(r.get("orderId"), "");
        if (o == null || !"1".equals(o.type)) {
            return fail("订单不存在");
        }
        if (!"2".equals(o.state)) {
            return fail("该订单当前不可验收");
        }
        if (heldByOther(o, me)) {
            return fail(busy("订单"));
        }
        if (!complete(o)) {
            return fail("当前有未扫的托盘,无法提交");
        }
        o.state = "3";
        o.heldBy = null;
        return ok("验收成功");
    }

    /** colseConfirm: releases the caller's hold on the sheets of recordId or orderId. */
    private Map<String, Object> close(Req r, Account me) {
        List<Sheet> sheets = new ArrayList<Sheet>();
        for (Plan p : db.plans) {
            if (p.recordId.equals(r.get("recordId")) || (p.orderId.length() > 0 && p.orderId.equals(r.get("orderId")))) {
                sheets.add(p);
            }
        }
        for (Order o : db.orders) {
            if (o.orderId.equals(r.get("orderId"))) {
                sheets.add(o);
            }
        }
        if (sheets.isEmpty()) {
            return fail("单据不存在");
        }
        for (Sheet s : sheets) {
            if (me.account.equals(s.heldBy)) {
                s.heldBy = null;
            }
        }
        return ok("已退出");
    }

    /* ---------------- plans ---------------- */

    private Plan findPlan(String kind, String recordId) {
        for (Plan p : db.plans) {
            if (p.kind.equals(kind) && p.recordId.equals(recordId)) {
                return p;
            }
        }
        return null;
    }

    private static String planName(String kind) {
        return "in".equals(kind) ? "入库单" : "出库单";
    }

    /** state: in "2" 待入库 / "3" 已入库, out "0" 待出库 / "1" 已出库, "" = all; newest first. */
    private Map<String, Object> planList(Req r, String kind) {
        String state = r.get("state");
        String pending = "in".equals(kind) ? "2" : "0";
        String done = "in".equals(kind) ? "3" : "1";
        List<Plan> plans = new ArrayList<Plan>();
        for (Plan p : db.plans) {
            if (p.kind.equals(kind) && (state.length() == 0 || (state.equals(pending) && !p.done)
                    || (state.equals(done) && p.done))) {
                plans.add(p);
            }
        }
        Collections.sort(plans, new java.util.Comparator<Plan>() {
            @Override
            public int compare(Plan a, Plan b) {
                return b.seq - a.seq;
            }
        });
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Plan p : page(plans, r)) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("recordId", p.recordId);
            m.put("orderId", p.orderId);
            m.put("orderBatchId", p.orderBatchId);
            m.put("orderNum", p.orderNum);
            m.put("companyName", p.companyName);
            m.put("stockType", p.stockType);
            m.put("date", p.date);
            m.put("actualDate", p.actualDate);
            m.put("outStockName", p.outStockName);
            m.put("link", "");
            m.put("linkSee", "");
            List<Map<String, Object>> pallets = new ArrayList<Map<String, Object>>();
            for (Row row : p.rows) {
                pallets.add(palletInfo(row, false));
            }
            m.put("stockDetailList", pallets);
            rows.add(m);
        }
        Map<String, Object> m = okData(rows);
        m.put("commonFiled", db.branch.branchName);
        return m;
    }

    /** Details; lookDetail "1" is the check before opening: status "0" for a done plan or one held by another. */
    private Map<String, Object> planDetails(Req r, String kind, Account me) {
        Plan p = findPlan(kind, r.get("recordId"));
        if (p == null) {
            return fail(planName(kind) + "不存在");
        }
        Map<String, Object> m = okBean(details(p, p.orderNum, r));
        if ("1".equals(r.get("lookDetail"))) {
            if (p.done) {
                m.put("status", "0");
                m.put("message", "该" + planName(kind) + ("in".equals(kind) ? "已完成入库" : "已完成出库"));
            } else if (heldByOther(p, me)) {
                m.put("status", "0");
                m.put("message", busy(planName(kind)));
            } else {
                p.heldBy = me.account;
            }
        }
        return m;
    }

    /** Confirm: the plan moves to the done tab; its order moves on (in -> 已入库(5), out -> 待配送(0)). */
    private Map<String, Object> planConfirm(Req r, String kind, Account me) {
        Plan p = findPlan(kind, r.get("recordId"));
        if (p == null) {
            return fail(planName(kind) + "不存在");
        }
        if (p.done) {
            return fail("该" + planName(kind) + ("in".equals(kind) ? "已完成入库" : "已完成出库"));
        }
        if (heldByOther(p, me)) {
            return fail(busy(planName(kind)));
        }
        if (!complete(p)) {
            return fail("当前有未扫的商品,无法提交");
        }
        p.done = true;
        p.heldBy = null;
        p.actualDate = now();
        p.outStockName = me.name;
        p.seq = ++counter;
        Order o = p.orderId.length() == 0 ? null : findOrder(p.orderId, p.orderBatchId);
        if (o != null) {
            o.state = "in".equals(kind) ? "5" : "0";
        }
        return ok("in".equals(kind) ? "入库成功" : "出库成功");
    }

    /** ADD_ENTER_STOCK: date, plateModel (modelId), quantity -> a pending inbound plan, stockType "1". */
    private Map<String, Object> addEnterStock(Req r) {
        if (kind(r.get("plateModel")) == null) {
            return fail("请选择托盘型号");
        }
        int quantity = r.getInt("quantity", 0);
        if (quantity <= 0) {
            return fail("请输入正确的入库数量");
        }
        if (r.get("date").length() == 0) {
            return fail("请选择计划入库时间");
        }
        Plan p = newPlan("in", "1", null);
        p.recordId = "RK" + counter;
        p.date = r.get("date");
        Row row = new Row();
        row.modelId = r.get("plateModel");
        row.quantity = quantity;
        p.rows.add(row);
        return ok("入库计划添加成功");
    }

    /* ---------------- scanning ---------------- */

    /**
     * scanSearch (confirm false): one palletCode -> bean PalletModel. scanConfirm (confirm true):
     * palletCodes comma separated -> recorded (scanType "1") or removed (scanType "0") on their rows.
     */
    private Map<String, Object> scan(Req r, boolean confirm) {
        Sheet s;
        if (r.path.startsWith("api/branch/order/")) {
            Order o = findOrder(r.get("orderId"), "");
            if (o == null || !"1".equals(o.type)) {
                return fail("订单不存在");
            }
            if (!"2".equals(o.state)) {
                return fail("该订单当前不可验收");
            }
            s = o;
        } else {
            String kind = r.path.startsWith("api/branch/enterStock/") ? "in" : "out";
            Plan p = findPlan(kind, r.get("recordId"));
            if (p == null) {
                return fail(planName(kind) + "不存在");
            }
            if (p.done) {
                return fail("该" + planName(kind) + "已完成");
            }
            s = p;
        }
        boolean add = !"0".equals(r.get("scanType"));
        List<String> codes = new ArrayList<String>();
        for (String c : (confirm ? r.get("palletCodes") : r.get("palletCode")).split(",")) {
            if (c.trim().length() > 0) {
                codes.add(c.trim());
            }
        }
        if (codes.isEmpty()) {
            return fail("请先扫描托盘");
        }
        // check every code against the sheet as it would be after the codes before it
        Set<String> added = new HashSet<String>();
        Set<String> removed = new HashSet<String>();
        Map<Row, Integer> delta = new HashMap<Row, Integer>();
        for (String c : codes) {
            String modelId = codeModel.get(c);
            if (modelId == null) {
                return fail("托盘编号" + c + "不存在");
            }
            Row row = null;
            boolean recorded = added.contains(c);
            for (Row x : s.rows) {
                if (x.modelId.equals(modelId) && row == null) {
                    row = x;
                }
                if (x.codes.contains(c) && !removed.contains(c)) {
                    recorded = true;
                }
            }
            if (row == null) {
                return fail("托盘" + c + "的型号不在本单中");
            }
            int count = row.codes.size() + (delta.containsKey(row) ? delta.get(row) : 0);
            if (add) {
                if (recorded) {
                    return fail("托盘" + c + "已扫描");
                }
                if (count >= row.quantity) {
                    return fail("该型号托盘已扫满");
                }
                added.add(c);
                delta.put(row, (delta.containsKey(row) ? delta.get(row) : 0) + 1);
            } else {
                if (!recorded) {
                    return fail("托盘" + c + "未扫描");
                }
                removed.add(c);
                delta.put(row, (delta.containsKey(row) ? delta.get(row) : 0) - 1);
            }
            if (!confirm) {
                PalletKind k = kind(modelId);
                Map<String, Object> bean = new LinkedHashMap<String, Object>();
                bean.put("modelId", k.modelId);
                bean.put("palletModel", k.palletModel);
                Map<String, Object> m = okBean(bean);
                m.put("message", "扫描成功");
                return m;
            }
        }
        for (String c : codes) {
            for (Row x : s.rows) {
                if (add && x.modelId.equals(codeModel.get(c)) && x.codes.size() < x.quantity) {
                    x.codes.add(c);
                    break;
                }
                if (!add && x.codes.remove(c)) {
                    break;
                }
            }
        }
        return ok((add ? "已添加" : "已删除") + codes.size() + "个托盘");
    }

    /* ---------------- vehicles ---------------- */

    private Vehicle vehicle(String id) {
        if (id == null) {
            return null;
        }
        for (Vehicle v : db.vehicles) {
            if (v.branchVehicleId.equals(id)) {
                return v;
            }
        }
        return null;
    }

    private Map<String, Object> vehicleBean(Vehicle v) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("branchVehicleId", v.branchVehicleId);
        m.put("branchVehicleName", v.branchVehicleName);
        m.put("branchVehicleMobile", v.branchVehicleMobile);
        m.put("branchVehicleType", v.branchVehicleType);
        String typeName = "";
        for (CarType t : db.carTypes) {
            if (t.value.equals(String.valueOf(v.branchVehicleType))) {
                typeName = t.name;
            }
        }
        m.put("branchVehicleTypeName", typeName);
        m.put("branchVehicleNo", v.branchVehicleNo);
        m.put("branchVehicleLength", v.branchVehicleLength);
        m.put("branchVehicleLoad", v.branchVehicleLoad);
        return m;
    }

    private List<Map<String, Object>> vehicleList() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Vehicle v : db.vehicles) {
            list.add(vehicleBean(v));
        }
        return list;
    }

    private Map<String, Object> vehicleDetails(Req r) {
        Vehicle v = vehicle(r.get("branchVehicleId"));
        return v == null ? fail("车辆不存在") : okBean(vehicleBean(v));
    }

    /** Save: a new vehicle (empty branchVehicleId, listed first) or the one with that id. */
    private Map<String, Object> saveVehicle(Req r) {
        if (r.get("branchVehicleName").length() == 0) {
            return fail("请输入司机姓名");
        }
        if (!r.get("branchVehicleMobile").matches("\\d{11}")) {
            return fail("请输入正确的手机号");
        }
        if (r.get("branchVehicleNo").length() == 0) {
            return fail("请输入车牌号");
        }
        double length, load;
        try {
            length = Double.parseDouble(r.get("branchVehicleLength"));
            load = Double.parseDouble(r.get("branchVehicleLoad"));
        } catch (NumberFormatException e) {
            return fail("请输入正确的车辆长度和载重");
        }
        Vehicle v;
        String id = r.get("branchVehicleId");
        if (id.length() > 0) {
            v = vehicle(id);
            if (v == null) {
                return fail("车辆不存在");
            }
        } else {
            v = new Vehicle();
            v.branchVehicleId = "V" + (++counter);
            db.vehicles.add(0, v);
        }
        v.branchVehicleName = r.get("branchVehicleName");
        v.branchVehicleMobile = r.get("branchVehicleMobile");
        v.branchVehicleNo = r.get("branchVehicleNo");
        v.branchVehicleType = r.getInt("branchVehicleType", v.branchVehicleType);
        v.branchVehicleLength = length;
        v.branchVehicleLoad = load;
        return ok("保存成功");
    }

    private Map<String, Object> deleteVehicle(Req r) {
        Vehicle v = vehicle(r.get("branchVehicleId"));
        if (v == null) {
            return fail("车辆不存在");
        }
        db.vehicles.remove(v);
        return ok("删除成功");
    }

    /* ---------------- messages, damage records, upload ---------------- */

    /** Newest first; the messages answered count as read. */
    private Map<String, Object> messages(Req r) {
        List<Message> all = new ArrayList<Message>(db.messages);
        Collections.reverse(all);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Message msg : page(all, r)) {
            msg.read = true;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("messageId", msg.messageId);
            m.put("title", msg.title);
            m.put("content", msg.content);
            m.put("createTime", msg.createTime);
            rows.add(m);
        }
        return okData(rows);
    }

    private Map<String, Object> damagedBean(String palletCode, String time) {
        PalletKind k = kind(codeModel.get(palletCode));
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("palletCode", palletCode);
        m.put("palletModel", k == null ? "" : k.palletModel);
        m.put("thumbnail", k == null ? "" : k.thumbnail);
        m.put("damagedTime", time);
        return m;
    }

    private Map<String, Object> damagedList(Req r) {
        List<Damage> all = new ArrayList<Damage>(db.damaged);
        Collections.reverse(all);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Damage d : page(all, r)) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("damagedId", d.damagedId);
            m.putAll(damagedBean(d.palletCode, d.damagedTime));
            m.put("disposeType", d.disposeType);
            m.put("description", d.description);
            m.put("imageUrl", d.imageUrl);
            rows.add(m);
        }
        return okData(rows);
    }

    private Map<String, Object> damagedSearch(Req r) {
        String code = r.get("palletCode");
        if (!codeModel.containsKey(code)) {
            return fail("托盘编号不存在");
        }
        return okBean(damagedBean(code, now()));
    }

    private Map<String, Object> addDamaged(Req r) {
        String code = r.get("palletCode");
        if (!codeModel.containsKey(code)) {
            return fail("托盘编号不存在");
        }
        if (r.get("description").length() == 0) {
            return fail("请填写故障描述");
        }
        String type = r.get("disposeType");
        if (!"1".equals(type) && !"2".equals(type)) {
            return fail("请选择处理方式");
        }
        Damage d = new Damage();
        d.damagedId = "D" + (++counter);
        d.palletCode = code;
        d.damagedTime = now();
        d.disposeType = type;
        d.description = r.get("description");
        d.imageUrl = r.get("imageUrl");
        db.damaged.add(d);
        return ok("提交成功");
    }

    /** Multipart part "file" is kept in a temp dir; bean = its path under the base address. */
    private Map<String, Object> upload(Req r) {
        Upload up = r.files.get("file");
        if (up == null || up.bytes.length == 0) {
            return fail("请选择图片");
        }
        String name = new File(up.fileName.length() == 0 ? "image" : up.fileName).getName();
        File target = new File(uploadDir, (++counter) + "_" + name);
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                out.write(up.bytes);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return fail("上传失败");
        }
        Map<String, Object> m = okBean(UPLOADS + target.getName());
        m.put("message", "上传成功");
        return m;
    }
}
