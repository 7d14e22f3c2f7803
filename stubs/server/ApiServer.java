/*
 * Serves the app's JSON endpoints from memory: handle drops "/public/api/" and the segment after
 * it, turns the rest into a key of method and path in which every all-digit segment becomes "#"
 * and the last such number is kept as the id, checks the bearer token unless the key is in PUBLIC,
 * and passes key, id, decoded form body and account to route, whose switch builds each reply with
 * the helpers below it. A NoSuchElementException, which raw and team throw for an unknown match or
 * team, becomes 404, any other RuntimeException becomes 400, and a null body is sent as {}. Daily
 * quotas are per-account counters keyed "date|kind" plus unlocks keyed "date|kind|matchId", so
 * they start over when the UTC date changes, and match dates are resolved against today on every
 * call. handle and the seeding methods are synchronized on the server, so the maps and nextId,
 * which numbers users, notes, slips and alerts alike, change under one lock.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the app's own REST API on app.example, backend.example and service.example, which
 * cannot be had: a small working replacement on the JDK's HTTP server, for local runs and tests.
 * The app reaches it with the system property win2win.api.base=http://127.0.0.1:PORT (read by
 * app.api.ApiHost). Users (hashed passwords, tokens, two-factor codes), daily free limits, notes,
 * slips and alerts live in memory; the sports data comes from data.json beside this file, loaded
 * at start (a date "D+n hh:mm:ss" is n days from today, UTC). Nobody is paid unless
 * setPaid/acceptReceipt says so. Run: java -cp CLASSES:GSON_JAR server.ApiServer [port] [data]
 */
public class ApiServer {

    public static final String DATA = "stubs/server/data.json";
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TIPS = {"smart_win_", "safe_win_", "risk_win_"};
    private static final Set<String> HIDDEN = Set.of("won", "tips", "odds", "trends", "live", "quaderel", "analysis");
    private static final Set<String> PUBLIC = Set.of("POST user/login", "POST user/login/two_factor", "POST user/refresh",
            "POST user/register", "POST user/register/guest", "POST user/reset_password", "PATCH user/update/push_id",
            "GET country", "GET settings");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<Long, JsonObject> matches = new LinkedHashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, String[]> receipts = new HashMap<>();
    /** Kept records nothing reads back but tests: devices, messages, password resets. */
    public final List<Map<String, String>> devices = new ArrayList<>(), messages = new ArrayList<>(), resets = new ArrayList<>();
    private long nextId = 1000;

    /** One user: its public fields, password hash, pending code, and what its requests stored. */
    private static final class Account {
        final JsonObject user = new JsonObject();
        String salt, hash, code, pendingCountryCode, pendingPhone, invitedBy;
        boolean verified;
        final Map<String, Integer> used = new HashMap<>();
        final Set<String> opened = new HashSet<>();
        final List<JsonObject> notes = new ArrayList<>(), slips = new ArrayList<>();
        final Map<Long, JsonObject> alerts = new HashMap<>();
    }

    private record Out(int status, Object body) {
    }

    public ApiServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement m : data.getAsJsonArray("matches"))
            matches.put(m.getAsJsonObject().get("id").getAsLong(), m.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/public/api/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : DATA));
        System.out.println("Stand-in API server on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for tests and local runs: seed users, read codes, make a user paid ----

    /** Adds a verified user (no two-factor step) and returns its id. */
    public synchronized long addUser(String email, String password) {
        Account a = newAccount(email, password, "Test", "User", "+47", "+47" + (10000001 + nextId), null);
        a.verified = true;
        return a.user.get("id").getAsLong();
    }

    /** The two-factor code last sent to this user, or null. */
    public synchronized String code(String email) {
        Account a = byEmail(email);
        return a == null ? null : a.code;
    }

    /** Sets field ("pro_ends_at", "live_ends_at", "games_ends_at", "quaderel_ends_at") to now + days. */
    public synchronized void setPaid(String email, String field, int days) {
        byEmail(email).user.addProperty(field, FORMAT.format(now().plusDays(days)));
    }

    /** Sets one user field no endpoint sets, e.g. "ip_country" to "TR". */
    public synchronized void setUserField(String email, String field, String value) {
        byEmail(email).user.addProperty(field, value);
    }

    /** Lets purchase/save accept this receipt once, granting field for days (no billing server here). */
    public synchronized void acceptReceipt(String receipt, String field, int days) {
        receipts.put(receipt, new String[]{field, String.valueOf(days)});
    }

    /** Forgets every access token, so the next request gets 401 and the app must refresh. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        Out out;
        try {
            String[] segments = ex.getRequestURI().getPath().replaceFirst("^/public/api/[^/]+/", "").split("/");
            long id = 0;
            for (int i = 0; i < segments.length; i++)
                if (segments[i].matches("\\d+")) {
                    id = Long.parseLong(segments[i]);
                    segments[i] = "#";
                }
            String key = ex.getRequestMethod() + " " + String.join("/", segments);
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String header = ex.getRequestHeaders().getFirst("Authorization");
            Account me = header == null ? null : accessTokens.get(header.replaceFirst("^Bearer ", ""));
            out = me == null && !PUBLIC.contains(key) ? new Out(401, null) : route(key, id, form, me);
        } catch (NoSuchElementException e) {
            out = new Out(404, null);
        } catch (RuntimeException e) {
            out = new Out(400, null);
        }
        byte[] bytes = gson.toJson(out.body == null ? new JsonObject() : out.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out.status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private Out route(String key, long id, Map<String, String> f, Account me) {
        switch (key) {
            // users
            case "POST user/login": {
                Account a = byEmail(f.get("email"));
                if (a == null) return new Out(404, null);
                if (!a.hash.equals(hash(f.get("password"), a.salt))) return new Out(400, null);
                if (!a.verified) {
                    sendCode(a);
                    return new Out(203, null);
                }
                return new Out(200, issueToken(a));
            }
            case "POST user/login/two_factor": {
                Account a = byEmail(f.get("email"));
                if (a == null) return new Out(404, null);
                if (!a.hash.equals(hash(f.get("password"), a.salt)) || a.code == null || !a.code.equals(f.get("two_factor")))
                    return new Out(400, null);
                a.code = null;
                a.verified = true;
                return new Out(200, issueToken(a));
            }
            case "POST user/refresh": {
                Account a = refreshTokens.remove(f.get("refresh_token"));
                return a == null ? new Out(401, null) : new Out(200, issueToken(a));
            }
            case "POST user/me":
                me.user.addProperty("device_id", f.get("device_id"));
                return new Out(200, userJson(me));
            case "PATCH user/update/push_id":
                if (me != null) me.user.addProperty("push_id", f.get("push_id"));
                return new Out(200, null);
            case "POST user/register/guest": {
                for (Account a : accounts.values())
                    if (f.get("device_id") != null && f.get("device_id").equals(str(a.user, "device_id")) && str(a.user, "email").endsWith("@guest.example"))
                        return new Out(201, userJson(a));
                Account a = newAccount("guest" + (nextId + 1) + "@guest.example", "DEFAULT_PASSWORD", "Guest", "", "", "", null);
                a.verified = true;
                a.user.addProperty("device_id", f.get("device_id"));
                return new Out(201, userJson(a));
            }
            case "POST user/register": {
                Out bad = checkProfile(f, null);
                if (bad != null) return bad;
                Account a = newAccount(f.get("email"), f.get("password"), f.get("first_name"), f.get("last_name"),
                        f.get("country_code"), phone(f), f.get("birth_year"));
                sendCode(a);
                return new Out(201, null);
            }
            case "POST user/reset_password": {
                if (byEmail(f.get("email")) == null) return new Out(404, null);
                resets.add(Map.of("email", f.get("email"), "code", sixDigits()));
                return new Out(200, null);
            }
            case "PATCH user/update/me": {
                Out bad = checkProfile(f, me);
                if (bad != null) return bad;
                for (String k : new String[]{"first_name", "last_name", "email"}) me.user.addProperty(k, f.get(k));
                if (f.get("birth_year") != null && f.get("birth_year").matches("\\d{4}"))
                    me.user.addProperty("birth_year", Integer.parseInt(f.get("birth_year")));
                if (f.get("password") != null && !f.get("password").isEmpty()) me.hash = hash(f.get("password"), me.salt);
                if (phone(f).equals(str(me.user, "phone_number")))
                    return new Out(200, userJson(me));
                me.pendingCountryCode = f.get("country_code");
                me.pendingPhone = phone(f);
                sendCode(me);
                return new Out(203, userJson(me));
            }
            case "PATCH user/update/phone_number":
                if (me.code == null || !me.code.equals(f.get("two_factor")) || !phone(f).equals(me.pendingPhone))
                    return new Out(400, null);
                me.code = null;
                me.user.addProperty("country_code", me.pendingCountryCode);
                me.user.addProperty("phone_number", me.pendingPhone);
                return new Out(200, userJson(me));
            case "PATCH user/update/country":
                return set(me, "country", find("countries", f.get("country_id")));
            case "PATCH user/update/favorite_league":
                return set(me, "favorite_league", find("leagues", f.get("league_id")));
            case "PATCH user/update/favorite_team":
                return set(me, "favorite_team", team(Long.parseLong(f.get("team_id"))));
            case "PATCH user/update/operator":
                return set(me, "operator", find("operators", f.get("operator_id")));
            case "PATCH user/update/gender":
            case "PATCH user/update/odds_format":
            case "PATCH user/update/favorite_bet":
            case "PATCH user/update/favorite_operator": {
                String field = key.substring("PATCH user/update/".length());
                String value = f.get(field.equals("favorite_bet") ? "bet" : field.equals("favorite_operator") ? "operator" : field);
                if (value == null) return new Out(400, null);
                me.user.addProperty(field, value);
                return new Out(200, null);
            }
            case "PATCH invitation/redeem": {
                Account owner = accounts.values().stream().filter(a -> str(a.user, "invitation_code").equalsIgnoreCase(f.get("code")))
                        .findFirst().orElse(null);
                if (owner == null) return new Out(404, null);
                if (owner == me || me.invitedBy != null) return new Out(400, null);
                me.invitedBy = str(owner.user, "invitation_code");
                return new Out(200, null);
            }
            case "POST device/save":
                devices.add(Map.copyOf(f));
                return new Out(200, null);
            case "POST message/add":
                if (f.getOrDefault("body", "").isBlank()) return new Out(400, null);
                messages.add(Map.copyOf(f));
                return new Out(200, null);
            case "POST purchase/save": {
                String[] grant = receipts.remove(f.getOrDefault("receipt", ""));
                if (grant == null) return new Out(400, null);
                me.user.addProperty(grant[0], FORMAT.format(now().plusDays(Integer.parseInt(grant[1]))));
                return new Out(201, null);
            }
            // lists
            case "GET settings":
                return new Out(200, data.get("settings"));
            case "GET operator":
                return new Out(200, data.get("operators"));
            case "GET video":
                return new Out(200, data.get("videos"));
            case "GET country": {
                JsonArray countries = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("countries")) {
                    JsonObject country = c.getAsJsonObject().deepCopy();
                    JsonArray leagues = new JsonArray();
                    for (JsonElement l : country.getAsJsonArray("leagues")) leagues.add(find("leagues", l.getAsString()));
                    country.add("leagues", leagues);
                    // The country the request comes from; for this loopback server the data file names it.
                    country.addProperty("is_selected", str(country, "id").equals(str(data, "ip_country")));
                    countries.add(country);
                }
                return new Out(200, countries);
            }
            case "GET league":
                return new Out(200, data.get("leagues"));
            case "GET live/leagues": {
                Set<Long> ids = new HashSet<>();
                JsonArray leagues = new JsonArray();
                for (JsonObject m : select(m -> day(m).equals(today())))
                    if (ids.add(m.get("league").getAsLong())) leagues.add(find("leagues", m.get("league").getAsString()));
                return new Out(200, leagues);
            }
            case "POST team/search": {
                JsonArray teams = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("teams"))
                    if (contains(str(t.getAsJsonObject(), "name"), f.get("name"))) teams.add(team(t.getAsJsonObject().get("id").getAsLong()));
                return new Out(200, teams);
            }
            case "POST match":
            case "POST live": {
                Set<String> leagues = Set.of(f.getOrDefault("leagues", "").split(","));
                String played = f.get("is_played");
                boolean live = key.equals("POST live");
                JsonArray list = new JsonArray();
                for (JsonObject m : matches.values()) {
                    int status = m.get("status_id").getAsInt();
                    if ((live || "1".equals(f.get("is_today"))) && !day(m).equals(today())) continue;
                    if (played != null && (live ? status != 1 : status == 5) != played.equals("1")) continue;
                    if (!leagues.contains("") && !leagues.contains(m.get("league").getAsString())) continue;
                    String body = f.get("body");
                    if (body != null && !body.isEmpty() && !contains(str(team(m.get("home").getAsLong()), "name"), body)
                            && !contains(str(team(m.get("away").getAsLong()), "name"), body)) continue;
                    list.add(match(m));
                }
                return new Out(200, list);
            }
            case "GET match/#":
            case "GET live/#":
                return new Out(200, match(raw(id)));
            // one match's pages
            case "GET analysis/#": {
                JsonObject m = raw(id), out = new JsonObject();
                if (!access(me, "analyses", id, "pro_ends_at", "games_ends_at")) return denied(me);
                JsonObject analysis = m.has("analysis") ? m.getAsJsonObject("analysis").deepCopy() : new JsonObject();
                JsonObject tips = m.has("tips") ? m.getAsJsonObject("tips").deepCopy() : new JsonObject();
                for (String t : TIPS)
                    if (tips.has(t + "bet")) {
                        tips.add(t + "is_success", success(m, str(tips, t + "bet")));
                        tips.add(t + "fenlemex", note(me, id, str(tips, t + "bet")));
                    }
                analysis.add("tips", tips);
                analysis.add("home_odds_form", form(m.get("home").getAsLong(), id));
                analysis.add("away_odds_form", form(m.get("away").getAsLong(), id));
                out.add("data", analysis);
                out.addProperty("analyses", left(me, "analyses"));
                return new Out(200, out);
            }
            case "GET analysis/head2head/#":
                return new Out(200, headToHead(raw(id)));
            case "GET analysis/stats/#": {
                JsonObject m = raw(id), out = new JsonObject();
                out.add("home", stats(m.get("home").getAsLong()));
                out.add("away", stats(m.get("away").getAsLong()));
                return new Out(200, out);
            }
            case "GET form/#": {
                JsonObject m = raw(id), out = new JsonObject();
                out.add("home", form(m.get("home").getAsLong(), id));
                out.add("away", form(m.get("away").getAsLong(), id));
                return new Out(200, out);
            }
            case "GET coach/#": {
                JsonObject m = raw(id), out = new JsonObject();
                long home = m.get("home").getAsLong(), away = m.get("away").getAsLong();
                out.add("home_coach", teamData(home).get("coach"));
                out.add("away_coach", teamData(away).get("coach"));
                if (headToHead(m).size() > 0) out.add("matches", headToHead(m));
                out.add("home_matches", form(home, id));
                out.add("away_matches", form(away, id));
                return new Out(200, out);
            }
            case "GET referee/#": {
                JsonObject m = raw(id), out = new JsonObject();
                String referee = m.get("referee").getAsString();
                out.add("referee", find("referees", referee));
                for (String side : new String[]{"home", "away"}) {
                    long team = m.get(side).getAsLong();
                    out.add(side + "_matches", matchList(select(o -> o.get("status_id").getAsInt() == 5 && o.get("referee").getAsString().equals(referee)
                            && (o.get("home").getAsLong() == team || o.get("away").getAsLong() == team))));
                }
                return new Out(200, out);
            }
            case "POST standings":
                return new Out(200, standings(f.get("league_id"), f.get("group")));
            case "GET odds/#": {
                JsonArray rows = raw(id).has("odds") ? raw(id).getAsJsonArray("odds").deepCopy() : new JsonArray();
                for (JsonElement row : rows)
                    for (JsonElement odd : row.getAsJsonObject().getAsJsonArray("columns"))
                        odd.getAsJsonObject().add("fenlemex", note(me, id, str(odd.getAsJsonObject(), "bet")));
                return new Out(200, rows);
            }
            case "GET trends/#":
                return new Out(200, raw(id).has("trends") ? raw(id).get("trends") : new JsonArray());
            // live pages
            case "GET live/analyses/#": {
                if (!access(me, "live_analyses", id, "pro_ends_at", "live_ends_at")) return denied(me);
                JsonObject out = new JsonObject();
                out.addProperty("live_analyses", left(me, "live_analyses"));
                out.add("data", liveAnalyses(raw(id)));
                return new Out(200, out);
            }
            case "GET live/summary/#":
                return new Out(200, live(id, "summary"));
            case "GET live/stats/#":
                return new Out(200, live(id, "stats"));
            case "GET live/lineups/#":
                return new Out(200, live(id, "lineups"));
            case "POST live/commentaries": {
                long lastId = Long.parseLong(f.getOrDefault("last_id", "0"));
                List<JsonElement> newer = new ArrayList<>();
                for (JsonElement c : live(Long.parseLong(f.get("id")), "commentaries").getAsJsonArray())
                    if (c.getAsJsonObject().get("id").getAsLong() > lastId) newer.add(0, c);
                JsonArray out = new JsonArray();
                newer.forEach(out::add);
                return new Out(200, out);
            }
            case "GET live/alert/#":
                return new Out(200, me.alerts.containsKey(id) ? me.alerts.get(id) : JsonNull.INSTANCE);
            case "POST live/alert/add": {
                long matchId = raw(Long.parseLong(f.get("match_id"))).get("id").getAsLong();
                JsonObject alert = me.alerts.computeIfAbsent(matchId, k -> new JsonObject());
                if (!alert.has("id")) alert.addProperty("id", ++nextId);
                return new Out(200, alert);
            }
            case "DELETE live/alert/delete/#":
                return new Out(me.alerts.values().removeIf(a -> a.get("id").getAsLong() == id) ? 200 : 404, null);
            // unlocks after a watched ad
            case "POST user_analysis/save":
            case "POST user_live_analysis/save": {
                long matchId = raw(Long.parseLong(f.get("match_id"))).get("id").getAsLong();
                if (left(me, "ad_unlocks") <= 0) return new Out(400, null);
                use(me, "ad_unlocks");
                me.opened.add(today() + "|" + (key.contains("live") ? "live_analyses" : "analyses") + "|" + matchId);
                return new Out(200, null);
            }
            case "POST user_quaderel/save": {
                long matchId = raw(Long.parseLong(f.get("match_id"))).get("id").getAsLong();
                if (left(me, "quaderel") <= 0) return new Out(400, null);
                use(me, "quaderel");
                me.opened.add(today() + "|quaderel|" + matchId);
                return new Out(200, null);
            }
            // QuadeRel, game of the day
            case "POST quaderel": {
                // filter: "Side" (ft1/ftx/ft2 and double-chance bets) or "Goals" (the rest); sort: "success" or "percentage", highest first.
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : select(m -> m.has("quaderel") && (!"1".equals(f.get("is_today")) || !day(m).isBefore(today())))) {
                    boolean side = str(m.getAsJsonObject("quaderel"), "bet").matches("ft[1x2]|dc(1x|12|x2)");
                    if (f.get("filter") == null || f.get("filter").equals("Side") == side) rows.add(quadeRel(me, m));
                }
                if ("success".equals(f.get("sort"))) rows.sort((a, b) -> b.get("success").getAsInt() - a.get("success").getAsInt());
                if ("percentage".equals(f.get("sort")))
                    rows.sort((a, b) -> Double.compare(b.get("success").getAsDouble() / b.get("count").getAsInt(), a.get("success").getAsDouble() / a.get("count").getAsInt()));
                JsonArray list = new JsonArray();
                rows.forEach(list::add);
                return new Out(200, list);
            }
            case "GET quaderel/#":
                return new Out(200, quadeRel(me, raw(id)));
            case "GET game_of_the_day/get":
                return new Out(200, gameOfTheDay(me, subscribed(me, "pro_ends_at", "games_ends_at") || me.opened.contains(today() + "|game_of_the_day|")));
            case "GET game_of_the_day/list": {
                if (subscribed(me, "pro_ends_at", "games_ends_at") || me.opened.contains(today() + "|game_of_the_day|"))
                    return new Out(200, gameOfTheDay(me, true));
                if (left(me, "game_of_the_day") <= 0) return new Out(402, null);
                use(me, "game_of_the_day");
                me.opened.add(today() + "|game_of_the_day|");
                return new Out(201, gameOfTheDay(me, true));
            }
            // FenleMex (noted bets)
            case "POST fenlemex/add": {
                JsonObject m = raw(Long.parseLong(f.get("match_id")));
                if (m.get("status_id").getAsInt() != 1) return new Out(400, null);
                JsonObject note = note(me, m.get("id").getAsLong(), f.get("bet")) instanceof JsonObject n ? n : new JsonObject();
                if (!note.has("id")) {
                    note.addProperty("id", ++nextId);
                    note.addProperty("match_id", m.get("id").getAsLong());
                    note.addProperty("bet", f.get("bet"));
                    note.addProperty("odd", Double.parseDouble(f.get("odd")));
                    note.addProperty("type", f.getOrDefault("type", ""));
                    note.addProperty("created_at", FORMAT.format(now()));
                    me.notes.add(note);
                }
                return new Out(200, noteJson(note));
            }
            case "POST fenlemex/delete": {
                Set<String> ids = Set.of(f.getOrDefault("notebets", "").split(","));
                me.notes.removeIf(n -> ids.contains(n.get("id").getAsString()));
                return new Out(200, null);
            }
            case "POST fenlemex": {
                Set<String> types = Set.of(f.getOrDefault("type", "").split(","));
                JsonArray list = new JsonArray();
                for (JsonObject n : me.notes) {
                    JsonObject out = noteJson(n);
                    if (!types.contains("") && !types.contains(str(n, "type"))) continue;
                    if ("1".equals(f.get("is_success")) && !out.get("is_success").isJsonPrimitive()) continue;
                    if ("1".equals(f.get("is_success")) && !out.get("is_success").getAsBoolean()) continue;
                    list.add(out);
                }
                return new Out(200, list);
            }
            // WinSlips (FendeTec)
            case "POST fendetec/generate": {
                String type = f.get("type");
                int games = Integer.parseInt(f.get("games")), days = Integer.parseInt(f.get("time"));
                if (!subscribed(me, "pro_ends_at") && left(me, "winslips") <= 0) return new Out(402, null);
                JsonArray slip = new JsonArray();
                for (JsonObject m : select(m -> m.get("status_id").getAsInt() == 1 && !day(m).isAfter(today().plusDays(days)))) {
                    JsonElement odd = oddOf(m, type);
                    if (odd == null || slip.size() == games) continue;
                    JsonObject entry = new JsonObject();
                    entry.add("odd", odd);
                    entry.addProperty("bet", type);
                    entry.addProperty("type", type);
                    entry.add("is_success", JsonNull.INSTANCE);
                    entry.add("match", match(m));
                    slip.add(entry);
                }
                if (slip.size() < games) return new Out(501 + Math.min(slip.size(), 3), null);
                use(me, "winslips");
                return new Out(200, slip);
            }
            case "POST fendetec/add": {
                JsonObject slip = new JsonObject();
                slip.addProperty("id", ++nextId);
                slip.addProperty("odd", Double.parseDouble(f.get("odd")));
                slip.addProperty("type", f.get("type"));
                if (f.get("selection") != null) slip.addProperty("selection", f.get("selection"));
                slip.addProperty("created_at", FORMAT.format(now()));
                JsonArray picks = JsonParser.parseString(f.get("matches")).getAsJsonArray();
                for (JsonElement p : picks) raw(p.getAsJsonObject().get("id").getAsLong());
                slip.add("picks", picks);
                me.slips.add(slip);
                return new Out(200, null);
            }
            case "GET fendetec": {
                JsonArray list = new JsonArray();
                for (JsonObject s : me.slips) list.add(slipJson(s));
                return new Out(200, list);
            }
            case "DELETE fendetec/delete/#":
                return new Out(me.slips.removeIf(s -> s.get("id").getAsLong() == id) ? 200 : 404, null);
            // Rallania (success rates)
            case "POST rallania":
            case "POST rallania/user": {
                int days = switch (f.getOrDefault("type", "")) {
                    case "daily" -> 1;
                    case "weekly" -> 7;
                    case "monthly" -> 30;
                    case "annual" -> 365;
                    default -> throw new IllegalArgumentException("type");
                };
                Predicate<JsonObject> within = m -> m.get("status_id").getAsInt() == 5 && !date(m).isBefore(now().minusDays(days));
                return new Out(200, key.endsWith("user") ? rallaniaUser(me, within) : rallania(within));
            }
            default:
                return new Out(404, null);
        }
    }

    // ---- users ----

    private Account newAccount(String email, String password, String first, String last, String countryCode, String phone, String birthYear) {
        Account a = new Account();
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        a.salt = Base64.getEncoder().encodeToString(salt);
        a.hash = hash(password, a.salt);
        long id = ++nextId;
        a.user.addProperty("id", id);
        a.user.addProperty("first_name", first);
        a.user.addProperty("last_name", last);
        a.user.addProperty("email", email);
        a.user.addProperty("country_code", countryCode);
        a.user.addProperty("phone_number", phone);
        if (birthYear != null && birthYear.matches("\\d{4}")) a.user.addProperty("birth_year", Integer.parseInt(birthYear));
        StringBuilder code = new StringBuilder();
        while (code.length() < 6) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        a.user.addProperty("invitation_code", code.toString());
        a.user.addProperty("odds_format", "");
        a.user.addProperty("ip_country", "");
        accounts.put(id, a);
        return a;
    }

    /** 400 for a malformed email or phone number, 409 when another user has the email or phone. */
    private Out checkProfile(Map<String, String> f, Account me) {
        if (f.get("email") == null || !f.get("email").contains("@") || f.get("phone_number") == null
                || !f.get("phone_number").matches("\\d{6,15}") || f.get("country_code") == null) return new Out(400, null);
        if (me == null && (f.get("password") == null || f.get("password").isEmpty())) return new Out(400, null);
        for (Account a : accounts.values())
            if (a != me && (str(a.user, "email").equalsIgnoreCase(f.get("email")) || str(a.user, "phone_number").equals(phone(f))))
                return new Out(409, null);
        return null;
    }

    /** The stored phone number: country code and number, e.g. "+47" and "12345678" give "+4712345678". */
    private static String phone(Map<String, String> f) {
        return f.get("country_code") + f.get("phone_number");
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values())
            if (str(a.user, "email").equalsIgnoreCase(email)) return a;
        return null;
    }

    private static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(String.valueOf(password).toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** Keeps a new two-factor code; a real server would text it to the phone. */
    private void sendCode(Account a) {
        a.code = sixDigits();
    }

    private JsonObject issueToken(Account a) {
        byte[] bytes = new byte[24];
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 3600);
        for (String k : new String[]{"access_token", "refresh_token"}) {
            random.nextBytes(bytes);
            token.addProperty(k, Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
        }
        accessTokens.put(str(token, "access_token"), a);
        refreshTokens.put(str(token, "refresh_token"), a);
        return token;
    }

    /** The user with today's free quotas left. */
    private JsonObject userJson(Account a) {
        JsonObject user = a.user.deepCopy();
        user.remove("device_id");
        user.remove("push_id");
        for (String k : new String[]{"analyses", "live_analyses", "winslips", "game_of_the_day"}) user.addProperty(k, left(a, k));
        // QuadeRel counts the unlocks used today, not those left.
        user.addProperty("quaderel_extra", a.used.getOrDefault(today() + "|quaderel", 0));
        return user;
    }

    private Out set(Account me, String field, JsonElement value) {
        if (value == null) return new Out(404, null);
        me.user.add(field, value);
        return new Out(200, null);
    }

    // ---- daily free limits ----

    private int left(Account a, String kind) {
        return Math.max(0, data.getAsJsonObject("limits").get(kind).getAsInt() - a.used.getOrDefault(today() + "|" + kind, 0));
    }

    private void use(Account a, String kind) {
        a.used.merge(today() + "|" + kind, 1, Integer::sum);
    }

    private boolean subscribed(Account a, String... fields) {
        for (String field : fields)
            if (a.user.has(field) && LocalDateTime.parse(str(a.user, field), FORMAT).isAfter(now())) return true;
        return false;
    }

    /** Subscribers, a match already opened or unlocked today, or one more free open of the day. */
    private boolean access(Account a, String kind, long matchId, String... subscriptions) {
        raw(matchId);
        String key = today() + "|" + kind + "|" + matchId;
        if (subscribed(a, subscriptions) || a.opened.contains(key)) return true;
        if (left(a, kind) <= 0) return false;
        use(a, kind);
        a.opened.add(key);
        return true;
    }

    /** 501 while a watched ad may still unlock it today, 402 after that. */
    private Out denied(Account a) {
        return new Out(left(a, "ad_unlocks") > 0 ? 501 : 402, null);
    }

    // ---- sports data ----

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    private static LocalDate today() {
        return now().toLocalDate();
    }

    private static LocalDateTime date(JsonObject m) {
        String[] parts = str(m, "date").substring(1).split(" ");
        return LocalDateTime.parse(today().plusDays(Integer.parseInt(parts[0])) + "T" + parts[1]);
    }

    private static LocalDate day(JsonObject m) {
        return date(m).toLocalDate();
    }

    private JsonObject raw(long id) {
        JsonObject m = matches.get(id);
        if (m == null) throw new NoSuchElementException("no match " + id);
        return m;
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches.values()) if (filter.test(m)) list.add(m);
        return list;
    }

    /** The match as the app reads it: date resolved, league, teams and referee spelled out. */
    private JsonObject match(JsonObject m) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) if (!HIDDEN.contains(e.getKey())) out.add(e.getKey(), e.getValue());
        out.addProperty("date", FORMAT.format(date(m)));
        out.add("league", find("leagues", m.get("league").getAsString()));
        out.add("home", team(m.get("home").getAsLong()));
        out.add("away", team(m.get("away").getAsLong()));
        out.add("referee", find("referees", m.get("referee").getAsString()));
        return out;
    }

    private JsonArray matchList(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject m = match(list.get(i));
            // Past matches carry their closing 1X2 odds, which every past-match row shows.
            if (list.get(i).has("analysis")) {
                JsonObject odds = new JsonObject();
                for (String k : new String[] {"ft1", "ftx", "ft2"}) odds.add(k, list.get(i).getAsJsonObject("analysis").get(k));
                m.add("analysis", odds);
            }
            out.add(m);
        }
        return out;
    }

    /** The team's last five finished matches before this one, newest first. */
    private JsonArray form(long team, long exceptMatch) {
        JsonArray all = matchList(select(m -> m.get("status_id").getAsInt() == 5 && m.get("id").getAsLong() != exceptMatch
                && (m.get("home").getAsLong() == team || m.get("away").getAsLong() == team)));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(5, all.size()); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (list.equals("countries")) o.remove("leagues");
                return o;
            }
        return null;
    }

    private JsonObject teamData(long id) {
        return find("teams", String.valueOf(id));
    }

    private JsonObject team(long id) {
        JsonObject t = teamData(id);
        if (t == null) throw new NoSuchElementException("no team " + id);
        t.remove("coach");
        t.remove("stats");
        return t;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean contains(String text, String part) {
        return part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    /** Whether bet won: null until the match is finished. */
    private static JsonElement success(JsonObject m, String bet) {
        if (m.get("status_id").getAsInt() != 5) return JsonNull.INSTANCE;
        for (JsonElement won : m.getAsJsonArray("won")) if (won.getAsString().equals(bet)) return new JsonPrimitive(true);
        return new JsonPrimitive(false);
    }

    private JsonArray headToHead(JsonObject m) {
        Set<Long> teams = Set.of(m.get("home").getAsLong(), m.get("away").getAsLong());
        return matchList(select(o -> o.get("status_id").getAsInt() == 5
                && teams.contains(o.get("home").getAsLong()) && teams.contains(o.get("away").getAsLong())));
    }

    private JsonObject stats(long team) {
        JsonObject out = teamData(team).getAsJsonObject("stats").deepCopy();
        double goals = 0, cards = 0;
        List<JsonObject> played = select(m -> m.get("status_id").getAsInt() == 5 && (m.get("home").getAsLong() == team || m.get("away").getAsLong() == team));
        for (JsonObject m : played) {
            String side = m.get("home").getAsLong() == team ? "home" : "away";
            goals += m.get(side + "_ft").getAsDouble();
            cards += m.get(side + "_yellow_cards").getAsDouble() + m.get(side + "_red_cards").getAsDouble();
        }
        out.addProperty("goals", played.isEmpty() ? 0 : goals / played.size());
        out.addProperty("cards", played.isEmpty() ? 0 : cards / played.size());
        return out;
    }

    /** Tables from the league's finished matches: overall, home games only, away games only. */
    private JsonObject standings(String league, String group) {
        JsonObject out = new JsonObject();
        for (String table : new String[]{"overall", "home", "away"}) {
            Map<Long, int[]> rows = new LinkedHashMap<>();
            for (JsonObject m : select(o -> o.get("league").getAsString().equals(league) && o.get("status_id").getAsInt() == 5
                    && (group == null || group.isEmpty() || group.equals(str(o, "group"))))) {
                for (String side : new String[]{"home", "away"}) {
                    if (!table.equals("overall") && !table.equals(side)) continue;
                    String other = side.equals("home") ? "away" : "home";
                    int goals = m.get(side + "_ft").getAsInt(), against = m.get(other + "_ft").getAsInt();
                    int[] r = rows.computeIfAbsent(m.get(side).getAsLong(), k -> new int[5]);
                    r[0]++;
                    r[goals > against ? 1 : goals == against ? 2 : 3]++;
                    r[4] += goals - against;
                }
            }
            List<Map.Entry<Long, int[]>> sorted = new ArrayList<>(rows.entrySet());
            sorted.sort((a, b) -> a.getValue()[1] * 3 + a.getValue()[2] != b.getValue()[1] * 3 + b.getValue()[2]
                    ? (b.getValue()[1] * 3 + b.getValue()[2]) - (a.getValue()[1] * 3 + a.getValue()[2]) : b.getValue()[4] - a.getValue()[4]);
            JsonArray list = new JsonArray();
            // Zone labels ("Champions League", "Relegation") by place in the overall table.
            JsonArray zones = data.getAsJsonObject("zones").has(league) ? data.getAsJsonObject("zones").getAsJsonArray(league) : new JsonArray();
            for (Map.Entry<Long, int[]> e : sorted) {
                int[] r = e.getValue();
                JsonObject row = new JsonObject();
                row.add("team", team(e.getKey()));
                row.addProperty("mp", r[0]);
                row.addProperty("w", r[1]);
                row.addProperty("d", r[2]);
                row.addProperty("l", r[3]);
                row.addProperty("pts", r[1] * 3 + r[2]);
                row.addProperty("gd", r[4]);
                row.addProperty("data", table.equals("overall") && list.size() < zones.size() ? zones.get(list.size()).getAsString() : "");
                list.add(row);
            }
            out.add(table, list);
        }
        return out;
    }

    private JsonElement live(long id, String part) {
        JsonObject m = raw(id);
        return m.has("live") && m.getAsJsonObject("live").has(part) ? m.getAsJsonObject("live").get(part) : new JsonArray();
    }

    /** Each analysis with its sample: head-to-head games, the league's finished games, or both sides' recent form. */
    private JsonArray liveAnalyses(JsonObject m) {
        JsonArray analyses = live(m.get("id").getAsLong(), "analyses").getAsJsonArray().deepCopy();
        for (JsonElement a : analyses) {
            String type = str(a.getAsJsonObject(), "type");
            JsonArray groups = new JsonArray();
            if (type.contains("head2head") || type.equals("ft_next_goal")) groups.add(headToHead(m));
            else if (type.contains("league"))
                groups.add(matchList(select(o -> o.get("league").equals(m.get("league")) && o.get("status_id").getAsInt() == 5)));
            else if (!type.equals("system")) {
                groups.add(form(m.get("home").getAsLong(), m.get("id").getAsLong()));
                groups.add(form(m.get("away").getAsLong(), m.get("id").getAsLong()));
            }
            a.getAsJsonObject().add("matches", groups);
        }
        return analyses;
    }

    private JsonElement oddOf(JsonObject m, String bet) {
        if (!m.has("odds")) return null;
        for (JsonElement row : m.getAsJsonArray("odds"))
            for (JsonElement odd : row.getAsJsonObject().getAsJsonArray("columns"))
                if (str(odd.getAsJsonObject(), "bet").equals(bet)) return odd.getAsJsonObject().get("odd");
        return null;
    }

    private JsonElement note(Account me, long matchId, String bet) {
        for (JsonObject n : me.notes)
            if (n.get("match_id").getAsLong() == matchId && str(n, "bet").equals(bet)) return n;
        return JsonNull.INSTANCE;
    }

    private JsonObject noteJson(JsonObject n) {
        JsonObject m = raw(n.get("match_id").getAsLong()), out = n.deepCopy();
        out.add("is_success", success(m, str(n, "bet")));
        out.addProperty("status", m.get("status_id").getAsInt() == 5 ? "finished" : m.get("status_id").getAsInt() == 1 ? "pending" : "live");
        out.add("match", match(m));
        return out;
    }

    private JsonObject slipJson(JsonObject s) {
        JsonObject out = s.deepCopy();
        JsonArray list = new JsonArray();
        boolean lost = false, open = false;
        for (JsonElement p : out.remove("picks").getAsJsonArray()) {
            JsonObject pick = p.getAsJsonObject(), m = raw(pick.get("id").getAsLong()), entry = new JsonObject();
            entry.add("odd", pick.get("odd"));
            entry.add("bet", pick.get("bet"));
            entry.add("type", pick.get("type"));
            JsonElement ok = success(m, str(pick, "bet"));
            entry.add("is_success", ok);
            entry.add("match", match(m));
            lost |= !ok.isJsonNull() && !ok.getAsBoolean();
            open |= ok.isJsonNull();
            list.add(entry);
        }
        out.add("matches", list);
        if (lost || !open) out.addProperty("is_success", !lost);
        return out;
    }

    private JsonObject quadeRel(Account me, JsonObject m) {
        JsonObject q = m.getAsJsonObject("quaderel").deepCopy();
        long id = m.get("id").getAsLong();
        boolean open = subscribed(me, "pro_ends_at", "quaderel_ends_at") || me.opened.contains(today() + "|quaderel|" + id);
        q.add("fenlemex", open ? note(me, id, str(q, "bet")) : JsonNull.INSTANCE);
        if (!open) q.addProperty("bet", "");
        q.add("match", match(m));
        return q;
    }

    /** Today's game, or the latest one before; its bet stays "" until the user may see it. */
    private JsonObject gameOfTheDay(Account me, boolean open) {
        JsonObject game = null;
        for (JsonElement g : data.getAsJsonArray("game_of_the_day"))
            if (!day(raw(g.getAsJsonObject().get("match").getAsLong())).isAfter(today().plusDays(1))) game = g.getAsJsonObject();
        JsonObject out = game.deepCopy(), m = raw(game.get("match").getAsLong());
        out.add("match", match(m));
        out.add("is_success", success(m, str(game, "bet")));
        out.add("fenlemex", open ? note(me, m.get("id").getAsLong(), str(game, "bet")) : JsonNull.INSTANCE);
        if (!open) out.addProperty("bet", "");
        return out;
    }

    /** odd (average), success, total over decided picks. */
    private static void rate(JsonObject out, String prefix, List<double[]> picks) {
        double odds = 0;
        int success = 0;
        for (double[] p : picks) {
            odds += p[0];
            success += (int) p[1];
        }
        out.addProperty(prefix + "odd", picks.isEmpty() ? 0 : Math.round(odds / picks.size() * 100) / 100.0);
        out.addProperty(prefix + "success", success);
        out.addProperty(prefix + "total", picks.size());
    }

    private JsonObject rallania(Predicate<JsonObject> within) {
        List<double[]> tips = new ArrayList<>(), games = new ArrayList<>(), live = new ArrayList<>(), quaderel = new ArrayList<>();
        for (JsonObject m : select(within)) {
            if (m.has("tips"))
                for (String t : TIPS)
                    tips.add(new double[]{m.getAsJsonObject("tips").get(t + "odd").getAsDouble(), success(m, str(m.getAsJsonObject("tips"), t + "bet")).getAsBoolean() ? 1 : 0});
            for (JsonElement a : live(m.get("id").getAsLong(), "analyses").getAsJsonArray())
                if (a.getAsJsonObject().get("is_success").isJsonPrimitive())
                    live.add(new double[]{a.getAsJsonObject().get("odd").getAsDouble(), a.getAsJsonObject().get("is_success").getAsBoolean() ? 1 : 0});
            if (m.has("quaderel")) {
                JsonObject q = m.getAsJsonObject("quaderel");
                quaderel.add(new double[]{q.get("odd").getAsDouble(), success(m, str(q, "bet")).getAsBoolean() ? 1 : 0});
            }
            for (JsonElement g : data.getAsJsonArray("game_of_the_day"))
                if (g.getAsJsonObject().get("match").getAsLong() == m.get("id").getAsLong())
                    games.add(new double[]{g.getAsJsonObject().get("odd").getAsDouble(), success(m, str(g.getAsJsonObject(), "bet")).getAsBoolean() ? 1 : 0});
        }
        JsonObject out = new JsonObject();
        rate(out, "", tips);
        rate(out, "games_", games);
        rate(out, "live_", live);
        rate(out, "quaderel_", quaderel);
        return out;
    }

    private JsonObject rallaniaUser(Account me, Predicate<JsonObject> within) {
        List<double[]> all = new ArrayList<>();
        Map<String, List<double[]>> leagues = new LinkedHashMap<>(), bets = new LinkedHashMap<>();
        for (JsonObject n : me.notes) {
            JsonObject m = raw(n.get("match_id").getAsLong());
            if (!within.test(m)) continue;
            double[] pick = {n.get("odd").getAsDouble(), success(m, str(n, "bet")).getAsBoolean() ? 1 : 0};
            all.add(pick);
            leagues.computeIfAbsent(str(find("leagues", m.get("league").getAsString()), "name"), k -> new ArrayList<>()).add(pick);
            bets.computeIfAbsent(str(n, "bet"), k -> new ArrayList<>()).add(pick);
        }
        JsonObject out = new JsonObject();
        rate(out, "", all);
        for (String group : new String[]{"leagues", "bets"}) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<double[]>> e : (group.equals("leagues") ? leagues : bets).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty(group.equals("leagues") ? "league" : "bet", e.getKey());
                rate(row, "", e.getValue());
                row.remove("odd");
                list.add(row);
            }
            out.add(group, list);
        }
        return out;
    }
}
