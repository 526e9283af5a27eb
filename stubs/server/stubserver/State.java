// Stand-in for the app's backend (which cannot be had): the in-memory state of the stand-in server
// and the computation behind each endpoint. Every answer is computed from this state and the input.
package stubserver;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Users and tokens, the number table (fed by registrations and uploaded contacts), crowd-sourced
 * names, spam reports, tags, profile visits and notifications.
 * Business results are maps that Server writes as JSON; the status travels in "code".
 * All methods are synchronized: the HTTP dispatcher and a test thread may call in at once.
 */
final class State {
    static final int PAGE = 20;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A phone number. Its id is Data.id, SpamRequest.id and AddTag.number_id. */
    static final class Num {
        final int id;
        final String key;        // last 9 digits
        String mobile;           // digits only, the longest form seen
        String cc;               // ISO2, may be null
        Integer userId;          // set once the number is registered

        Num(int id, String key, String mobile, String cc) {
            this.id = id;
            this.key = key;
            this.mobile = mobile;
            this.cc = cc;
        }
    }

    static final class User {
        final int id;
        final Num num;
        String name = "", email = "", job = "", address = "";
        int titleId;
        String facebook = "", twitter = "", youtube = "", snap = "", tiktok = "", instagram = "", website = "";
        String company = "", field = "", empNum = "";
        String lat = "0.0", lng = "0.0";
        String fcmToken = "";
        boolean premium, trail, complete;
        String subscriptionId, subStart, subEnd;
        byte[] avatar;
        String avatarType;
        int avatarVersion;

        User(int id, Num num) {
            this.id = id;
            this.num = num;
        }
    }

    private record Visit(int visitorId, String lat, String lng, long time) {
    }

    private record Note(int id, int type, String[] title, String[] message, String url, long time) {
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Num> numbersByKey = new HashMap<>();
    private final Map<Integer, Num> numbersById = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, String>> names = new HashMap<>();      // number id -> uploader id -> name
    private final Map<Integer, Set<Integer>> uploads = new HashMap<>();           // uploader id -> number ids
    private final Map<Integer, Map<Integer, String>> spam = new HashMap<>();       // number id -> reporter id -> reason
    private final Map<Integer, Map<Integer, Integer>> numberTags = new HashMap<>(); // number id -> user id -> tag id
    private final Map<Integer, Deque<Visit>> visits = new HashMap<>();             // visited user id -> newest first
    private final Map<Integer, Deque<Note>> notes = new HashMap<>();               // user id -> newest first
    private int nextUserId = 1, nextNumberId = 1, nextNoteId = 1, nextSeeder = -1;

    /** @param base the public base URL ending in "/api/", for avatar and next-page links */
    State(String base) {
        this.base = base;
    }

    // ---------------------------------------------------------------- login and profile

    synchronized Map<String, Object> check(String mobile, String fcm, String lat, String lng, String lang) {
        String d = digits(mobile);
        if (d.isEmpty()) return result(400, Texts.pick(lang, "A mobile number is required", "رقم الجوال مطلوب"), "user", null);
        User u = userOf(numbersByKey.get(key(d)));
        if (u == null) return result(403, Texts.pick(lang, "This number is not registered", "هذا الرقم غير مسجل"), "user", null);
        if (!u.complete) return result(405, Texts.pick(lang, "Please complete your registration", "يرجى إكمال التسجيل"), "user", null);
        if (fcm != null && !fcm.isBlank()) u.fcmToken = fcm;
        setLocation(u, lat, lng);
        String token = issueToken(u);
        return result(200, Texts.pick(lang, "Signed in", "تم تسجيل الدخول"), "user", trueUser(u, token, lang));
    }

    synchronized Map<String, Object> register(Multipart form, String lang) {
        String d = digits(form.text("mobile"));
        if (d.isEmpty()) return result(400, Texts.pick(lang, "A mobile number is required", "رقم الجوال مطلوب"), "user", null);
        String cc = iso(form.text("country_code"));
        Num n = number(d, cc);
        if (cc != null) n.cc = cc;
        User u = userOf(n);
        if (u != null && u.complete) {
            return result(409, Texts.pick(lang, "This number is already registered, please sign in",
                    "هذا الرقم مسجل بالفعل، يرجى تسجيل الدخول"), "user", null);
        }
        if (u == null) {
            u = new User(nextUserId++, n);
            users.put(u.id, u);
            n.userId = u.id;
        }
        u.name = clean(form.text("name"));
        u.email = clean(form.text("email"));
        u.job = clean(form.text("job"));
        u.titleId = titleId(form.text("title_id"));
        u.fcmToken = clean(form.text("fcm_token"));
        setLocation(u, form.text("lat"), form.text("lng"));
        setAvatar(u, form.file("image"));
        u.complete = !u.name.isEmpty();
        if (!u.complete) {
            return result(405, Texts.pick(lang, "A name is required to complete the registration",
                    "الاسم مطلوب لإكمال التسجيل"), "user", null);
        }
        String token = issueToken(u);
        return result(200, Texts.pick(lang, "Registered", "تم التسجيل"), "user", trueUser(u, token, lang));
    }

    /** Every part present is written; the mobile part is not (the number is the account). */
    synchronized Map<String, Object> update(String token, Multipart form, String lang) {
        User u = auth(token);
        if (u == null) return denied(lang, "user", new LinkedHashMap<>());
        String name = clean(form.text("name"));
        if (!name.isEmpty()) u.name = name;
        if (form.has("address")) u.address = clean(form.text("address"));
        if (form.has("email")) u.email = clean(form.text("email"));
        if (form.has("title_id")) u.titleId = titleId(form.text("title_id"));
        String cc = iso(form.text("country_code"));
        if (cc != null) u.num.cc = cc;
        if (form.has("facebook")) u.facebook = clean(form.text("facebook"));
        if (form.has("twitter")) u.twitter = clean(form.text("twitter"));
        if (form.has("youtube")) u.youtube = clean(form.text("youtube"));
        if (form.has("snap")) u.snap = clean(form.text("snap"));
        if (form.has("tiktok")) u.tiktok = clean(form.text("tiktok"));
        if (form.has("instagram")) u.instagram = clean(form.text("instagram"));
        if (form.has("website")) u.website = clean(form.text("website"));
        if (form.has("company")) u.company = clean(form.text("company"));
        if (form.has("field")) u.field = clean(form.text("field"));
        if (form.has("emp_num")) u.empNum = clean(form.text("emp_num"));
        setAvatar(u, form.file("image"));
        return result(200, Texts.pick(lang, "Profile updated", "تم تحديث الملف الشخصي"), "user", trueUser(u, token, lang));
    }

    synchronized Map<String, Object> profile(String token, String lang) {
        User u = auth(token);
        if (u == null) return denied(lang, "data", new LinkedHashMap<>());
        return result(200, "ok", "data", trueUser(u, token, lang));
    }

    /** Stands in for purchase validation. There is no key to validate against, so it never passes. */
    synchronized Map<String, Object> checkPayment(String token, String productId, String purchaseToken, String lang) {
        if (auth(token) == null) return denied(lang, null, null);
        // productId and purchaseToken are never read, so every signed-in caller gets code 402
        // whatever it bought, where a real purchase check turns on the token sent.
        return result(402, Texts.pick(lang, "The purchase could not be verified", "تعذر التحقق من عملية الشراء"), null, null);
    }

    // ---------------------------------------------------------------- lists and pages

    synchronized Map<String, Object> titles(String lang) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Texts.TITLES.length; i++) list.add(obj("id", i + 1, "title", Texts.pick(lang, Texts.TITLES[i][0], Texts.TITLES[i][1])));
        return result(200, "ok", "titles", list);
    }

    synchronized Map<String, Object> tags(String lang) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Texts.TAGS.length; i++) list.add(tag(i + 1, lang));
        return result(200, "ok", "data", list);
    }

    synchronized Map<String, Object> faq(String lang) {
        List<Object> list = new ArrayList<>();
        for (String[] f : Texts.FAQ) list.add(obj("question", Texts.pick(lang, f[0], f[1]), "answer", Texts.pick(lang, f[2], f[3])));
        return result(200, "ok", "data", list);
    }

    synchronized Map<String, Object> page(String[][] sections, String lang) {
        List<Object> list = new ArrayList<>();
        for (String[] s : sections) list.add(obj("title", Texts.pick(lang, s[0], s[1]), "details", Texts.pick(lang, s[2], s[3])));
        return result(200, "ok", "data", list);
    }

    // ---------------------------------------------------------------- contacts, spam, tags

    /** Replaces the uploader's set of names: each contact feeds the number table and the name index. */
    synchronized Map<String, Object> uploadContacts(String token, List<String[]> contacts, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, null, null);
        Set<Integer> previous = uploads.remove(me.id);
        if (previous != null) {
            for (int id : previous) names.getOrDefault(id, new HashMap<>()).remove(me.id);
        }
        Set<Integer> mine = new LinkedHashSet<>();
        int saved = 0;
        for (String[] c : contacts) {
            String name = clean(c[0]);
            String d = digits(c[1]);
            if (name.isEmpty() || d.isEmpty()) continue;
            Num n = number(d, me.num.cc);
            names.computeIfAbsent(n.id, k -> new LinkedHashMap<>()).put(me.id, name);
            mine.add(n.id);
            saved++;
        }
        uploads.put(me.id, mine);
        return result(200, Texts.pick(lang, saved + " contacts saved", "تم حفظ " + saved + " جهة اتصال"), null, null);
    }

    synchronized Map<String, Object> addSpam(String token, String mobile, Integer id, String reason, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, null, null);
        Num n = id == null ? null : numbersById.get(id);
        if (n == null) n = find(mobile);
        if (n == null) return result(404, Texts.pick(lang, "Unknown number", "رقم غير معروف"), null, null);
        Map<Integer, String> reports = spam.computeIfAbsent(n.id, k -> new LinkedHashMap<>());
        reports.put(me.id, reason == null ? "" : reason);
        return result(200, Texts.pick(lang, "Reported as spam (" + reports.size() + " reports)",
                "تم الإبلاغ عن الرقم كإزعاج (" + reports.size() + " بلاغ)"), null, null);
    }

    synchronized Map<String, Object> removeSpam(String token, String mobile, Integer id, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, null, null);
        Num n = id == null ? null : numbersById.get(id);
        if (n == null) n = find(mobile);
        Map<Integer, String> reports = n == null ? null : spam.get(n.id);
        if (reports == null || reports.remove(me.id) == null) {
            return result(404, Texts.pick(lang, "You have not reported this number", "لم تبلغ عن هذا الرقم"), null, null);
        }
        return result(200, Texts.pick(lang, "Spam report removed", "تم حذف البلاغ"), null, null);
    }

    /** One tag per user and number: a new one replaces the user's previous tag. */
    synchronized Map<String, Object> addTag(String token, String numberId, Integer tagId, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, null, null);
        Num n = numbersById.get(parseInt(numberId));
        if (n == null) return result(404, Texts.pick(lang, "Unknown number", "رقم غير معروف"), null, null);
        if (tagId == null || tagId < 1 || tagId > Texts.TAGS.length) return result(404, Texts.pick(lang, "Unknown tag", "وسم غير معروف"), null, null);
        numberTags.computeIfAbsent(n.id, k -> new LinkedHashMap<>()).put(me.id, tagId);
        return result(200, Texts.pick(lang, "Tag added", "تمت إضافة الوسم"), null, null);
    }

    // ---------------------------------------------------------------- search

    /** search/mobile: the number's profile and names. A registered owner other than the searcher gets a visit and a type-1 notification. */
    synchronized Map<String, Object> searchMobile(String token, String mobile, String lat, String lng, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, "data", new ArrayList<>());
        Num n = find(mobile);
        List<Object> data = n == null ? new ArrayList<>() : lookup(n, lang);
        User owner = userOf(n);
        if (owner != null && owner.complete && owner.id != me.id) visit(owner, me, lat, lng);
        return found(data, lang);
    }

    /** search/call/in and search/call/out: the same lookup, without a visit. */
    synchronized Map<String, Object> searchCall(String token, String mobile, String lang) {
        if (auth(token) == null) return denied(lang, "data", new ArrayList<>());
        Num n = find(mobile);
        return found(n == null ? new ArrayList<>() : lookup(n, lang), lang);
    }

    /** search/quick: numbers whose digits hold the typed digits (leading zeros dropped), one row each. */
    synchronized Map<String, Object> searchQuick(String token, String mobile, String lang) {
        if (auth(token) == null) return denied(lang, "data", new ArrayList<>());
        String q = digits(mobile).replaceFirst("^0+", "");
        List<Object> data = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Num n : numbersById.values()) {
                if (!n.mobile.contains(q)) continue;
                List<Object> rows = lookup(n, lang);
                if (!rows.isEmpty()) data.add(rows.get(0));
            }
        }
        return found(data, lang);
    }

    /** search/name: numbers with a name holding the text (any case), in the given country when both are known. */
    synchronized Map<String, Object> searchName(String token, String name, String cc, String lang) {
        if (auth(token) == null) return denied(lang, "data", new ArrayList<>());
        String q = clean(name).toLowerCase(Locale.ROOT);
        String country = iso(cc);
        List<Object> data = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Num n : numbersById.values()) {
                if (country != null && n.cc != null && !country.equals(n.cc)) continue;
                for (String candidate : namesOf(n)) {
                    if (candidate.toLowerCase(Locale.ROOT).contains(q)) {
                        data.add(obj("id", n.id, "name", candidate, "mobile", n.mobile, "country_code", cc(n)));
                        break;
                    }
                }
            }
        }
        return found(data, lang);
    }

    // ---------------------------------------------------------------- nearby, visits, notifications

    /** Users within {@code distanceKm} of (lat, lng) by haversine distance, nearest first. Also stores the caller's position. */
    synchronized Map<String, Object> nearby(String token, String lat, String lng, int distanceKm, String lang) {
        User me = auth(token);
        Map<String, Object> empty = obj("near_users", new ArrayList<>());
        if (me == null) return denied(lang, "data", empty);
        double[] here = point(lat, lng);
        if (here == null) return result(422, Texts.pick(lang, "Location is required", "الموقع مطلوب"), "data", empty);
        setLocation(me, lat, lng);
        List<Object[]> near = new ArrayList<>();
        for (User u : users.values()) {
            double[] p = point(u.lat, u.lng);
            if (u == me || !u.complete || p == null) continue;
            double km = haversineKm(here[0], here[1], p[0], p[1]);
            if (km <= distanceKm) near.add(new Object[]{km, u});
        }
        near.sort((a, b) -> Double.compare((double) a[0], (double) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] e : near) {
            User u = (User) e[1];
            list.add(obj("id", u.id, "name", u.name, "mobile", u.num.mobile, "country_code", cc(u.num),
                    "lat", u.lat, "lng", u.lng, "avatar", avatarUrl(u)));
        }
        return result(200, "ok", "data", obj("near_users", list));
    }

    synchronized Map<String, Object> views(String token, int page, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, "data", obj("visitors", new ArrayList<>(), "next_page_url", null));
        List<Visit> all = new ArrayList<>(visits.getOrDefault(me.id, new ArrayDeque<>()));
        List<Object> list = new ArrayList<>();
        for (Visit v : slice(all, page)) {
            User who = users.get(v.visitorId());
            list.add(obj("name", displayName(who), "mobile", who.num.mobile, "country_code", cc(who.num),
                    "lat", v.lat(), "lng", v.lng(), "date", date(v.time())));
        }
        return result(200, "ok", "data", obj("visitors", list, "next_page_url", next("views", all.size(), page)));
    }

    synchronized Map<String, Object> notifications(String token, int page, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, "data", obj("notifications", new ArrayList<>(), "next_page_url", null));
        List<Note> all = new ArrayList<>(notes.getOrDefault(me.id, new ArrayDeque<>()));
        List<Object> list = new ArrayList<>();
        for (Note n : slice(all, page)) {
            list.add(obj("id", n.id(), "title", Texts.pick(lang, n.title()[0], n.title()[1]),
                    "message", Texts.pick(lang, n.message()[0], n.message()[1]), "date", date(n.time()),
                    "url", n.url(), "type", n.type()));
        }
        return result(200, "ok", "data", obj("notifications", list, "next_page_url", next("notifications", all.size(), page)));
    }

    synchronized Map<String, Object> deleteNotification(String token, String id, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, null, null);
        Integer wanted = parseInt(id);
        Deque<Note> mine = notes.get(me.id);
        if (wanted == null || mine == null || !mine.removeIf(n -> n.id() == wanted)) {
            return result(404, Texts.pick(lang, "Notification not found", "الإشعار غير موجود"), null, null);
        }
        return result(200, Texts.pick(lang, "Notification deleted", "تم حذف الإشعار"), null, null);
    }

    synchronized Map<String, Object> deleteAllNotifications(String token, String lang) {
        User me = auth(token);
        if (me == null) return denied(lang, null, null);
        Deque<Note> mine = notes.remove(me.id);
        int count = mine == null ? 0 : mine.size();
        return result(200, Texts.pick(lang, count + " notifications deleted", "تم حذف " + count + " إشعار"), null, null);
    }

    /** The stored picture of user {@code id}: {bytes, content type}, or null. */
    synchronized Object[] avatar(int id) {
        User u = users.get(id);
        return u == null || u.avatar == null ? null : new Object[]{u.avatar, u.avatarType};
    }

    // ---------------------------------------------------------------- test accessors

    /** Registers a complete user directly and returns a fresh token for it. */
    synchronized String seedUser(String mobile, String countryCode, String name, double lat, double lng) {
        String d = digits(mobile);
        Num n = number(d, iso(countryCode));
        if (iso(countryCode) != null) n.cc = iso(countryCode);
        User u = userOf(n);
        if (u == null) {
            u = new User(nextUserId++, n);
            users.put(u.id, u);
            n.userId = u.id;
        }
        u.name = clean(name);
        u.complete = !u.name.isEmpty();
        setLocation(u, Double.toString(lat), Double.toString(lng));
        return issueToken(u);
    }

    /** Adds one crowd-sourced name for a number (as if from one more uploader) and returns the number id. */
    synchronized int seedContact(String mobile, String name) {
        Num n = number(digits(mobile), null);
        names.computeIfAbsent(n.id, k -> new LinkedHashMap<>()).put(nextSeeder--, clean(name));
        return n.id;
    }

    synchronized void setPremium(String mobile, boolean premium) {
        User u = userOf(find(mobile));
        if (u == null) throw new IllegalArgumentException("no user for " + mobile);
        u.premium = premium;
        u.subscriptionId = premium ? "package_per_month" : null;
        u.subStart = premium ? LocalDate.now().toString() : null;
        u.subEnd = premium ? LocalDate.now().plusMonths(1).toString() : null;
    }

    synchronized List<String> spamReasons(String mobile) {
        Num n = find(mobile);
        return n == null ? List.of() : List.copyOf(spam.getOrDefault(n.id, Map.of()).values());
    }

    synchronized List<String> tagsOf(String mobile) {
        Num n = find(mobile);
        List<String> out = new ArrayList<>();
        if (n != null) for (Map<String, Object> t : tagsOf(n, "en")) out.add((String) t.get("title"));
        return out;
    }

    synchronized List<String> visitorsOf(String mobile) {
        User u = userOf(find(mobile));
        List<String> out = new ArrayList<>();
        if (u != null) for (Visit v : visits.getOrDefault(u.id, new ArrayDeque<>())) out.add(users.get(v.visitorId()).num.mobile);
        return out;
    }

    synchronized String fcmTokenOf(String mobile) {
        User u = userOf(find(mobile));
        return u == null ? null : u.fcmToken;
    }

    synchronized List<Server.Notice> notificationsOf(String mobile) {
        User u = userOf(find(mobile));
        List<Server.Notice> out = new ArrayList<>();
        if (u != null) {
            for (Note n : notes.getOrDefault(u.id, new ArrayDeque<>())) out.add(new Server.Notice(n.id(), n.type(), n.title()[0], n.message()[0], n.url()));
        }
        return out;
    }

    // ---------------------------------------------------------------- internals

    private User auth(String token) {
        return token == null ? null : byToken.get(token);
    }

    private User userOf(Num n) {
        return n == null || n.userId == null ? null : users.get(n.userId);
    }

    private String issueToken(User u) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        String token = t.toString();
        byToken.put(token, u);
        return token;
    }

    /** The number with these digits (matched on the last 9), made if unseen. The longest digit form is kept. */
    private Num number(String digits, String cc) {
        String k = key(digits);
        Num n = numbersByKey.get(k);
        if (n == null) {
            n = new Num(nextNumberId++, k, digits, cc);
            numbersByKey.put(k, n);
            numbersById.put(n.id, n);
        } else {
            if (digits.length() > n.mobile.length()) n.mobile = digits;
            if (n.cc == null) n.cc = cc;
        }
        return n;
    }

    private Num find(String mobile) {
        String d = digits(mobile);
        return d.isEmpty() ? null : numbersByKey.get(key(d));
    }

    /** The registered name (if any) first, then the crowd-sourced names, most given first. */
    private List<String> namesOf(Num n) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (String name : names.getOrDefault(n.id, Map.of()).values()) count.merge(name, 1, Integer::sum);
        List<String> ordered = new ArrayList<>(count.keySet());
        ordered.sort((a, b) -> count.get(b) - count.get(a));
        User u = userOf(n);
        if (u != null && !u.name.isEmpty()) {
            ordered.remove(u.name);
            ordered.add(0, u.name);
        }
        return ordered;
    }

    /** The rows for one number: data[0] is the registered profile, or else the most given name; then the other names. */
    private List<Object> lookup(Num n, String lang) {
        List<Map<String, Object>> tags = tagsOf(n, lang);
        User owner = userOf(n);
        if (owner != null && !owner.complete) owner = null;
        List<Object> rows = new ArrayList<>();
        for (String name : namesOf(n)) {
            boolean profile = owner != null && rows.isEmpty();
            Map<String, Object> row = obj("id", n.id, "name", name, "mobile", n.mobile, "country_code", cc(n),
                    "avatar", profile ? avatarUrl(owner) : null, "tags", tags,
                    "lat", profile ? owner.lat : "0.0", "lng", profile ? owner.lng : "0.0",
                    "recommended", profile, "is_premium", profile && owner.premium,
                    "email", profile ? owner.email : null, "title", profile ? title(owner, lang) : null,
                    "operator", null);
            if (profile && owner.premium) {
                row.putAll(obj("facebook", owner.facebook, "twitter", owner.twitter, "youtube", owner.youtube,
                        "instagram", owner.instagram, "snap", owner.snap, "tiktok", owner.tiktok,
                        "company", owner.company, "field", owner.field, "emp_num", owner.empNum));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The tags put on a number, most used first. */
    private List<Map<String, Object>> tagsOf(Num n, String lang) {
        Map<Integer, Integer> count = new LinkedHashMap<>();
        for (int tagId : numberTags.getOrDefault(n.id, Map.of()).values()) count.merge(tagId, 1, Integer::sum);
        List<Integer> ids = new ArrayList<>(count.keySet());
        ids.sort((a, b) -> count.get(b) - count.get(a));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) out.add(tag(id, lang));
        return out;
    }

    private Map<String, Object> tag(int id, String lang) {
        return obj("id", id, "title", Texts.pick(lang, Texts.TAGS[id - 1][0], Texts.TAGS[id - 1][1]));
    }

    private void visit(User owner, User visitor, String lat, String lng) {
        Deque<Visit> v = visits.computeIfAbsent(owner.id, k -> new ArrayDeque<>());
        v.addFirst(new Visit(visitor.id, coordinate(lat), coordinate(lng), System.currentTimeMillis()));
        String who = displayName(visitor);
        Deque<Note> n = notes.computeIfAbsent(owner.id, k -> new ArrayDeque<>());
        n.addFirst(new Note(nextNoteId++, 1,
                new String[]{"New profile visit", "زيارة جديدة لملفك"},
                new String[]{who + " viewed your profile", who + " شاهد ملفك الشخصي"},
                "", System.currentTimeMillis()));
    }

    private Map<String, Object> trueUser(User u, String token, String lang) {
        return obj("id", u.id, "token", token, "name", u.name, "mobile", u.num.mobile, "country_code", cc(u.num),
                "email", u.email, "avatar", avatarUrl(u), "title", title(u, lang), "premium", u.premium,
                "subscription_id", u.subscriptionId, "sub_start", u.subStart, "sub_end", u.subEnd, "trail", u.trail,
                "field", u.field, "company", u.company, "twitter", u.twitter, "facebook", u.facebook,
                "youtube", u.youtube, "tiktok", u.tiktok, "snap", u.snap, "instagram", u.instagram,
                "website", u.website, "address", u.address, "emp_num", u.empNum);
    }

    /** The chosen title in the asked language, else the free-text job, else null. */
    private static String title(User u, String lang) {
        if (u.titleId >= 1 && u.titleId <= Texts.TITLES.length) return Texts.pick(lang, Texts.TITLES[u.titleId - 1][0], Texts.TITLES[u.titleId - 1][1]);
        return u.job.isEmpty() ? null : u.job;
    }

    private String avatarUrl(User u) {
        return u.avatar == null ? null : base + "avatar/" + u.id + "?v=" + u.avatarVersion;
    }

    private static void setAvatar(User u, Multipart.Part image) {
        if (image == null) return;
        u.avatar = image.data;
        u.avatarType = image.contentType == null || !image.contentType.startsWith("image/") ? "image/jpeg" : image.contentType;
        u.avatarVersion++;
    }

    /** Keeps a position only when both parts parse and it is not 0,0 ("0.0" means unknown). */
    private static void setLocation(User u, String lat, String lng) {
        double[] p = point(lat, lng);
        if (p == null) return;
        u.lat = Double.toString(p[0]);
        u.lng = Double.toString(p[1]);
    }

    private static double[] point(String lat, String lng) {
        try {
            double a = Double.parseDouble(lat.trim()), b = Double.parseDouble(lng.trim());
            if (Math.abs(a) > 90 || Math.abs(b) > 180 || (a == 0 && b == 0)) return null;
            return new double[]{a, b};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String coordinate(String s) {
        try {
            return Double.toString(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return "0.0";
        }
    }

    static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(Math.min(1, a)));
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private String next(String path, int total, int page) {
        return Math.max(page, 1) * PAGE < total ? base + path + "?page=" + (Math.max(page, 1) + 1) : null;
    }

    private static String date(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private static String displayName(User u) {
        return u.name.isEmpty() ? "+" + u.num.mobile : u.name;
    }

    private static String cc(Num n) {
        return n.cc == null ? "" : n.cc;
    }

    /** Digits only (any script's digits become 0-9). */
    static String digits(String s) {
        StringBuilder b = new StringBuilder();
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                int d = Character.digit(s.charAt(i), 10);
                if (d >= 0) b.append((char) ('0' + d));
            }
        }
        return b.toString();
    }

    static String key(String digits) {
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }

    /** An ISO2 country code from a code or an English or Arabic country name; null if none fits. */
    static String iso(String s) {
        String v = clean(s);
        if (v.length() == 2 && Character.isLetter(v.charAt(0)) && Character.isLetter(v.charAt(1))) return v.toUpperCase(Locale.ROOT);
        for (String code : Locale.getISOCountries()) {
            Locale c = new Locale("", code);
            if (v.equalsIgnoreCase(c.getDisplayCountry(Locale.ENGLISH)) || v.equals(c.getDisplayCountry(new Locale("ar")))) return code;
        }
        return null;
    }

    /** Trimmed text, with null and the literal "null" read as empty. */
    static String clean(String s) {
        if (s == null) return "";
        String t = s.trim();
        return t.equals("null") ? "" : t;
    }

    private static int titleId(String s) {
        Integer id = parseInt(s);
        return id == null || id < 1 || id > Texts.TITLES.length ? 0 : id;
    }

    static Integer parseInt(String s) {
        try {
            return Integer.valueOf(clean(s));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Map<String, Object> found(List<Object> data, String lang) {
        return result(200, data.isEmpty() ? Texts.pick(lang, "No result", "لا توجد نتائج")
                : Texts.pick(lang, "Found: " + data.size(), "النتائج: " + data.size()), "data", data);
    }

    /** code 415 (unknown or missing token), with an empty but present body member so callers do not fail on null. */
    private static Map<String, Object> denied(String lang, String member, Object empty) {
        return result(415, Texts.pick(lang, "Your session has ended, please sign in again", "انتهت جلستك، يرجى تسجيل الدخول مرة أخرى"), member, empty);
    }

    static Map<String, Object> result(int code, String message, String member, Object value) {
        Map<String, Object> m = obj("code", code, "message", message);
        if (member != null) m.put(member, value);
        return m;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
