// Stand-in for the app's four servers: the old monthly prayer-times API (legacy.prayer-data.example), the v1 prayer-times and emirates APIs (v1.prayer-data.example) and the daily content feed (content.example), all on https://127.0.0.1:443.
package stubs.servers;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves four JSON endpoints over HTTPS, using a PKCS12 keystore whose path and password come from
 * system properties; main must run first because it sets dataDir, which every handler reads. Each
 * handler is wrapped by endpoint, which answers 404 for any path other than the exact context path
 * and 405 for a wrong method, turns any exception into a 500, and always closes the exchange. The
 * prayer-time handlers reload locations.json on every request, find the city and its country, and
 * compute each day through compute with the adhan library, using the country's named method and
 * the city's time zone. The two v1 handlers first require a non-empty x-api-key header. The daily
 * content handler sets Last_Updated_At from content.json's modification time, truncated to
 * seconds, and sets today's date on every Daily_Hikma entry.
 */
public final class StubServers {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setPrettyPrinting().create();
    private static final DateTimeFormatter OLD_DATE = DateTimeFormatter.ofPattern("MM/dd/uuuu", Locale.US);
    private static final DateTimeFormatter V1_DATE =
            DateTimeFormatter.ofPattern("dd/MM/uuuu", Locale.US).withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    /** Hijri months: the short form the v1 "hejri" field carries, then the English and Arabic names PrayerTimesV2Mapper knows. */
    private static final String[][] HIJRI_MONTHS = {
            {"Muh", "Muharram", "محرم"},
            {"Saf", "Safar", "صفر"},
            {"Rab1", "Rab\u012b\u02bf al-Awwal", "ربيع الأول"},
            {"Rab2", "Rab\u012b\u02bf al-Th\u0101n\u012b", "ربيع الثاني"},
            {"Jum1", "Jum\u0101d\u0101 al-\u016al\u0101", "جمادى الأولى"},
            {"Jum2", "Jum\u0101d\u0101 al-Th\u0101niyah", "جمادى الثانية"},
            {"Raj", "Rajab", "رجب"},
            {"Sha", "Sha\u02bfb\u0101n", "شعبان"},
            {"Ram", "Ramadan", "رمضان"},
            {"Shaw", "Shawwal", "شوال"},
            {"DhuQ", "Dh\u016b al-Qa\u02bfdah", "ذو القعدة"},
            {"DhuH", "Dh\u016b al-\u1e24ijjah", "ذو الحجة"},
    };

    private static Path dataDir;

    public static void main(String[] args) throws Exception {
        dataDir = Path.of(System.getProperty("stubs.data", "stubs/servers"));
        char[] pass = System.getProperty("stubs.storepass", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("stubs.keystore")))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/pt/PTMonthlyAPI", endpoint("GET", StubServers::oldMonthly));
        server.createContext("/api/v1/prayertimes", endpoint("POST", StubServers::v1PrayerTimes));
        server.createContext("/api/v1/location/emirates", endpoint("GET", StubServers::emirates));
        server.createContext("/api/daily_content", endpoint("GET", StubServers::dailyContent));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stub servers listening on https://127.0.0.1:443");
    }

    private interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    /** Exact path and method only; anything else is 404 / 405. */
    private static HttpHandler endpoint(String method, Handler handler) {
        return ex -> {
            try {
                if (!ex.getRequestURI().getPath().equals(ex.getHttpContext().getPath())) {
                    send(ex, 404, message("Not found"));
                } else if (!ex.getRequestMethod().equals(method)) {
                    send(ex, 405, message("Method not allowed"));
                } else {
                    handler.handle(ex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, message(String.valueOf(e)));
            } finally {
                ex.close();
            }
        };
    }

    // ---- S1: GET api/pt/PTMonthlyAPI?countryid&cityid&year&month (legacy.prayer-data.example) ----

    private static void oldMonthly(HttpExchange ex) throws Exception {
        Map<String, String> q = query(ex);
        int countryId, cityId, year, month;
        try {
            countryId = Integer.parseInt(q.get("countryid"));
            cityId = Integer.parseInt(q.get("cityid"));
            year = Integer.parseInt(q.get("year"));
            month = Integer.parseInt(q.get("month"));
        } catch (NumberFormatException e) {
            send(ex, 400, message("countryid, cityid, year and month must be numbers"));
            return;
        }
        JsonObject locations = load("locations.json");
        JsonObject city = findCity(locations, cityId);
        if (city == null || city.get("country_id").getAsInt() != countryId || month < 1 || month > 12) {
            send(ex, 404, message("No prayer times for countryid=" + countryId + " cityid=" + cityId + " month=" + month));
            return;
        }
        JsonObject country = findCountry(locations, countryId);
        JsonArray pray = new JsonArray();
        LocalDate first = LocalDate.of(year, month, 1);
        for (LocalDate d = first; d.getMonthValue() == month; d = d.plusDays(1)) {
            Day day = compute(city, country, d);
            JsonObject p = new JsonObject();
            p.addProperty("City", city.get("name").getAsString());
            p.addProperty("CityE", city.get("name_en").getAsString());
            p.addProperty("Date", OLD_DATE.format(d));
            p.addProperty("Fajr", day.fajr);
            p.addProperty("Shorooq", day.sunrise);
            p.addProperty("Duhr", day.dhuhr);
            p.addProperty("Asr", day.asr);
            p.addProperty("Maghrib", day.maghrib);
            p.addProperty("Isha", day.isha);
            p.addProperty("HDay", String.valueOf(day.hijri.get(ChronoField.DAY_OF_MONTH)));
            p.addProperty("HDate", String.valueOf(day.hijri.get(ChronoField.MONTH_OF_YEAR)));
            p.addProperty("HMonth", hijriMonth(day.hijri)[2]);
            p.addProperty("HMonthE", hijriMonth(day.hijri)[1]);
            p.addProperty("HYear", String.valueOf(day.hijri.get(ChronoField.YEAR)));
            pray.add(p);
        }
        JsonObject c = new JsonObject();
        c.addProperty("Name", country.get("name").getAsString());
        c.addProperty("NameE", country.get("name_en").getAsString());
        c.add("Pray", pray);
        JsonObject item = new JsonObject();
        item.add("Country", c);
        JsonArray reply = new JsonArray();
        reply.add(item);
        send(ex, 200, reply);
    }

    // ---- S2: POST api/v1/prayertimes {start_date,end_date,city_id} (v1.prayer-data.example) ----

    private static void v1PrayerTimes(HttpExchange ex) throws Exception {
        if (apiKeyMissing(ex)) return;
        boolean english = String.valueOf(ex.getRequestHeaders().getFirst("Accept-Language")).startsWith("en");
        LocalDate start, end;
        int cityId;
        try (Reader body = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject req = JsonParser.parseReader(body).getAsJsonObject();
            start = LocalDate.parse(req.get("start_date").getAsString(), V1_DATE);
            end = LocalDate.parse(req.get("end_date").getAsString(), V1_DATE);
            cityId = Integer.parseInt(req.get("city_id").getAsString());
        } catch (RuntimeException e) {
            send(ex, 400, v1Error("Invalid request", "body must be {start_date, end_date (dd/MM/yyyy), city_id}"));
            return;
        }
        JsonObject locations = load("locations.json");
        JsonObject city = findCity(locations, cityId);
        if (city == null) {
            send(ex, 200, v1Error("City not found", "city_id " + cityId + " is unknown"));
            return;
        }
        JsonObject country = findCountry(locations, city.get("country_id").getAsInt());
        Locale locale = english ? Locale.ENGLISH : Locale.forLanguageTag("ar");
        JsonArray times = new JsonArray();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            Day day = compute(city, country, d);
            JsonObject t = new JsonObject();
            t.addProperty("date", V1_DATE.format(d));
            t.addProperty("day", d.getDayOfWeek().getDisplayName(TextStyle.FULL, locale));
            t.addProperty("hejri", day.hijri.get(ChronoField.DAY_OF_MONTH) + "/" + day.hijri.get(ChronoField.MONTH_OF_YEAR) + "/"
                    + day.hijri.get(ChronoField.YEAR) + " (" + hijriMonth(day.hijri)[0] + ")");
            t.addProperty("fajer", day.fajr);
            t.addProperty("imsak", day.imsak);
            t.addProperty("shuroq", day.sunrise);
            t.addProperty("dhohur", day.dhuhr);
            t.addProperty("aser", day.asr);
            t.addProperty("sunset", day.sunset);
            t.addProperty("maghreb", day.maghrib);
            t.addProperty("sunset2", day.sunset);
            t.addProperty("isha", day.isha);
            t.addProperty("isha2", day.isha);
            times.add(t);
        }
        JsonObject date = new JsonObject();
        date.addProperty("start_date", V1_DATE.format(start));
        date.addProperty("end_date", V1_DATE.format(end));
        JsonObject location = new JsonObject();
        location.addProperty("country", country.get(english ? "name_en" : "name").getAsString());
        location.addProperty("country_iso", country.get("iso").getAsString());
        location.addProperty("city", city.get(english ? "name_en" : "name").getAsString());
        JsonObject meta = new JsonObject();
        meta.add("date", date);
        meta.add("location", location);
        JsonObject result = new JsonObject();
        result.add("prayer_times", times);
        result.add("meta_data", meta);
        JsonObject reply = new JsonObject();
        reply.add("errors", JsonNull.INSTANCE);
        reply.addProperty("message", "OK");
        reply.add("result", result);
        send(ex, 200, reply);
    }

    // ---- S3: GET api/v1/location/emirates (v1.prayer-data.example) ----

    private static void emirates(HttpExchange ex) throws Exception {
        if (apiKeyMissing(ex)) return;
        JsonObject reply = new JsonObject();
        reply.add("errors", JsonNull.INSTANCE);
        reply.addProperty("message", "OK");
        reply.add("result", load("locations.json").get("emirates"));
        send(ex, 200, reply);
    }

    // ---- S4: GET api/daily_content (content.example) ----

    private static void dailyContent(HttpExchange ex) throws Exception {
        JsonObject content = load("content.json");
        Instant stamp = Files.getLastModifiedTime(dataDir.resolve("content.json")).toInstant().truncatedTo(ChronoUnit.SECONDS);
        content.addProperty("Last_Updated_At", stamp.toString());
        String today = LocalDate.now().toString();
        for (JsonElement hikma : content.getAsJsonArray("Daily_Hikma")) {
            hikma.getAsJsonObject().addProperty("date", today);
        }
        send(ex, 200, content);
    }

    // ---- prayer times ----

    private record Day(HijrahDate hijri, String fajr, String imsak, String sunrise, String dhuhr, String asr,
                       String sunset, String maghrib, String isha) {
    }

    /** Times for one day at the city's coordinates, by the method its country names in locations.json, in the city's time zone. */
    private static Day compute(JsonObject city, JsonObject country, LocalDate d) {
        CalculationParameters params = CalculationMethod.valueOf(country.get("method").getAsString()).getParameters();
        PrayerTimes t = new PrayerTimes(
                new Coordinates(city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble()),
                new DateComponents(d.getYear(), d.getMonthValue(), d.getDayOfMonth()), params);
        DateTimeFormatter f = TIME.withZone(ZoneId.of(city.get("time_zone").getAsString()));
        Instant fajr = t.fajr.toInstant();
        Instant maghrib = t.maghrib.toInstant();
        return new Day(HijrahDate.from(d),
                f.format(fajr),
                f.format(fajr.minus(Duration.ofMinutes(10))),
                f.format(t.sunrise.toInstant()),
                f.format(t.dhuhr.toInstant()),
                f.format(t.asr.toInstant()),
                f.format(maghrib.minus(Duration.ofMinutes(params.methodAdjustments.maghrib))),
                f.format(maghrib),
                f.format(t.isha.toInstant()));
    }

    private static String[] hijriMonth(HijrahDate h) {
        return HIJRI_MONTHS[h.get(ChronoField.MONTH_OF_YEAR) - 1];
    }

    // ---- data files and helpers ----

    /** The data files start with a "//" line saying what they stand in for; Gson's lenient parser skips it. */
    private static JsonObject load(String name) throws Exception {
        try (Reader r = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static JsonObject findCity(JsonObject locations, int id) {
        JsonArray all = new JsonArray();
        for (JsonElement emirate : locations.getAsJsonArray("emirates")) {
            all.addAll(emirate.getAsJsonObject().getAsJsonArray("cities"));
        }
        all.addAll(locations.getAsJsonArray("other_cities"));
        for (JsonElement c : all) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject findCountry(JsonObject locations, int id) {
        for (JsonElement c : locations.getAsJsonArray("countries")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        }
        throw new IllegalStateException("country " + id + " missing from locations.json");
    }

    private static boolean apiKeyMissing(HttpExchange ex) throws Exception {
        String key = ex.getRequestHeaders().getFirst("x-api-key");
        if (key != null && !key.isEmpty()) return false;
        send(ex, 401, v1Error("Unauthorized", "x-api-key header is missing"));
        return true;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject v1Error(String message, String error) {
        JsonObject o = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(error);
        o.add("errors", errors);
        o.addProperty("message", message);
        o.add("result", JsonNull.INSTANCE);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws java.io.IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
