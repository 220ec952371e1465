// Backend replacement: the REST endpoints the app calls and the in-memory state they work on.
package com.allania.server;

import com.allania.server.Model.Activity;
import com.allania.server.Model.ApiError;
import com.allania.server.Model.Coaching;
import com.allania.server.Model.Contact;
import com.allania.server.Model.FeedItem;
import com.allania.server.Model.FeedMark;
import com.allania.server.Model.Invite;
import com.allania.server.Model.Message;
import com.allania.server.Model.Profile;
import com.allania.server.Model.StoredFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.allania.server.Model.arr;
import static com.allania.server.Model.obj;
import static com.allania.server.Model.put;
import static com.allania.server.Model.str;

/** Every REST call runs under this object's lock, against the maps below. */
final class Api {
    /** Radius of "around the requester" for invites, invite options and help counters. */
    static final double NEARBY_METERS = 10_000;

    static final class Req {
        Profile user;
        String token;
        Map<String, String> query;
        JsonObject body;
        String uploadName;
        byte[] uploadBytes;
        String baseUrl;

        String q(String key) {
            return query.get(key);
        }

        int qi(String key, int def) {
            String v = query.get(key);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double qd(String key) {
            Double d = Model.dbl(query.get(key));
            if (d == null) throw new ApiError(400, "Missing parameter " + key);
            return d;
        }

        JsonObject body() {
            return body != null ? body : new JsonObject();
        }
    }

    /** A reply's data with the users it names and, for lists, its paging. */
    static final class Reply {
        JsonElement data;
        Collection<Profile> profiles = new ArrayList<>();
        Integer items;
        Integer totalItems;
        Integer totalPages;
    }

    static final class Result {
        final int status;
        final JsonObject body;

        Result(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Object handle(Req r);
    }

    ChatSocket socket;
    private final Course course = Course.load();
    private final SecureRandom random = new SecureRandom();
    private long ids = 0;
    private long nextUserId = 1001;

    private final Map<Long, Profile> users = new LinkedHashMap<>();
    private final Map<String, Long> byMobile = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> pending = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private final Map<String, List<Message>> conversations = new HashMap<>();
    private final Map<String, Long> readMarks = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<Long, List<FeedMark>> feeds = new HashMap<>();
    private final Map<String, FeedItem> feedItems = new HashMap<>();
    private final List<JsonObject> analytics = new ArrayList<>();
    private final List<Long> licenceRequests = new ArrayList<>();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = Set.of("v2/profile/authmobile", "v2/profile/codeconfirm",
            "v2/analytics/createOpenAnalyticsEvent");

    Api() {
        // profiles
        routes.put("v2/profile/authmobile", this::authMobile);
        routes.put("v2/profile/codeconfirm", this::codeConfirm);
        routes.put("v2/profile/get", r -> reply(userView(r.user, r.user), null));
        routes.put("v2/profile/create", this::createProfile);
        routes.put("v2/profile/update", this::updateProfile);
        routes.put("v2/profile/uploadimage", this::uploadImage);
        routes.put("v2/profile/setpushsettings", this::setPushSettings);
        routes.put("v2/profile/remove", this::removeProfile);
        routes.put("v2/profile/getuserprofile", r -> {
            Profile p = byProfileId(r.q("profileId"));
            return reply(userView(p, r.user), List.of(p));
        });
        routes.put("v2/profile/getbynameprefix", this::byNamePrefix);
        routes.put("v2/activity/getinviteoptions", r -> pageOfUsers(r, inviteOptions(r.user)));
        routes.put("v2/activity/gettrainingusers", r -> pageOfUsers(r, inviteOptions(r.user)));
        routes.put("v2/engagement/getUserOperators", r -> arr(views(operators(r.user), r.user)));
        routes.put("v2/profile/gethelpcontacts", this::helpContacts);
        routes.put("v2/profile/updatehelpcontacts", this::updateHelpContacts);
        routes.put("v2/profile/getservices", r -> page(r, accounts(r.user), List.of()));
        routes.put("v2/profile/addservice", this::addService);
        routes.put("v2/profile/removeservice", r -> {
            r.user.accounts.remove(str(r.body(), "accountId"));
            return page(r, accounts(r.user), List.of());
        });
        routes.put("v2/helpersplus/sendWantToJoin", r -> {
            licenceRequests.add(r.user.userId);
            return new JsonObject();
        });
        routes.put("v2/externalGroup/getexternalgroups_v2", r -> page(r, course.groups(r.user, subscribers()), List.of()));
        routes.put("v2/profile/addexternalgroup", r -> joinGroup(r, true));
        routes.put("v2/profile/removeexternalgroup", r -> joinGroup(r, false));
        // activities and emergencies
        routes.put("v2/activity/create", this::createActivity);
        routes.put("v1/musket_emergency.api/getUserActivity", r -> emergencyReply(visible(r.q("activityId"), r.user), r.user));
        routes.put("v1/musket_emergency.api/getCurrentUserEmergency", this::currentEmergency);
        routes.put("v2/activity/get", r -> eventReply(visible(r.q("activityId"), r.user), r.user));
        routes.put("v2/activity/getinvite", this::getInvite);
        routes.put("v2/activity/joinactivity", r -> answerInvite(r, 1));
        routes.put("v2/activity/rejectactivity", r -> answerInvite(r, 2));
        routes.put("v2/activity/leaveactivity", r -> answerInvite(r, 3));
        routes.put("v2/activity/invite", this::inviteMore);
        routes.put("v2/activity/resolve", this::resolve);
        routes.put("v2/activity/getactivities", r -> eventsPage(r, r.user));
        routes.put("v2/activity/getuseractivities", r -> eventsPage(r, byProfileId(r.q("profileId"))));
        routes.put("v2/engagement/getProfileEventsCount", this::eventsCount);
        // chat and files
        routes.put("v1/musket_message.api/getMessages", this::getMessages);
        routes.put("v1/musket_message.api/readMessages", this::readMessages);
        routes.put("v1/musket_message.api/getCountUnreadMessages", r -> unread(r.user, conversation(r.q("conversationId"), r.user)));
        routes.put("v1/musket_file.api/upload", this::uploadFile);
        // location
        routes.put("v2/location/update", this::updateLocation);
        routes.put("v2/location/getnearbymusketeerscounts", this::helpersAround);
        routes.put("v1/musket_location.api/getUsersLocatedInRadius",
                r -> (long) around(r.qd("lat"), r.qd("lon"), r.qd("radius"), r.user).size());
        routes.put("v2/defibrillator/getaround", r -> course.defibrillators(r.qd("lat"), r.qd("lon"),
                Model.dbl(r.q("radius")) != null ? r.qd("radius") : r.qd("radiusInMeters")));
        // feed, trust, relationships
        routes.put("v2/feed/getuserfeed", this::userFeed);
        routes.put("v2/feed/getfeeditem", this::feedItem);
        routes.put("v2/feed/updateviewed", r -> markFeed(r, m -> m.viewed = true));
        routes.put("v2/feed/exposed", r -> markFeed(r, m -> m.exposed = true));
        routes.put("v2/feed/updateliked", r -> markFeed(r, m -> {
            if (!m.liked) m.item.likes++;
            m.liked = true;
        }));
        routes.put("v2/feed/updateunliked", r -> markFeed(r, m -> {
            if (m.liked) m.item.likes--;
            m.liked = false;
        }));
        routes.put("v2/trust/trust", r -> trust(r, true));
        routes.put("v2/trust/untrust", r -> trust(r, false));
        routes.put("v2/trust/get", this::trustList);
        routes.put("v2/rel/getrel", this::relationships);
        routes.put("v2/trust/gettrustrecomm", this::recommendations);
        routes.put("v2/trust/hidetrustrecomm", r -> {
            r.user.recommendationsHidden = true;
            return new JsonObject();
        });
        // learning and engagement
        routes.put("v2/classes/getAllModulesAndUserCoaching", r -> course.modules(r.user));
        routes.put("v2/classes/getNewClassAndUserAnswers", r -> course.classView(r.q("classId"), r.user));
        routes.put("v2/helpersplus/addUserCoaching", r -> course.coachingJson(r.user, course.addCoaching(r.user,
                str(r.body(), "coachingId"), intOf(r.body(), "score", "learningScore"), now())));
        routes.put("v2/classes/submitExam", this::submitExam);
        routes.put("v2/classes/getUserEngagement", r -> engagement(r.user));
        routes.put("v2/classes/getDailyUserTrivia", r -> obj("dailyTrivia", course.nextTrivia(r.user)));
        routes.put("v2/classes/submitCorrectTrivia", this::submitTrivia);
        routes.put("v2/engagement/getAccountEngagement", this::accountEngagement);
        // analytics
        for (String path : List.of("v2/analytics/createOpenAnalyticsEvent", "v2/analytics/createConfirmedAnalyticsEvent",
                "v2/analytics/createAnalyticsEvent"))
            routes.put(path, r -> {
                analytics.add(obj("path", path, "userId", r.user != null ? r.user.userId : null, "event", r.body()));
                return new JsonObject();
            });
    }

    // ---- dispatch

    synchronized Result handle(String route, Req r) {
        Handler h = routes.get(route);
        if (h == null) return new Result(404, envelope(404, "Not found: " + route, new JsonObject()));
        try {
            if (!open.contains(route)) {
                Long id = r.token == null ? null : tokens.get(r.token);
                if (id == null) throw new ApiError(200, "Authentication failed");
                r.user = users.get(id);
            }
            Object out = h.handle(r);
            Reply reply = out instanceof Reply ? (Reply) out : reply(Model.tree(out), null);
            JsonObject body = envelope(0, "", reply.data);
            if (!reply.profiles.isEmpty()) {
                JsonObject profiles = new JsonObject();
                for (Profile p : reply.profiles) if (p != null) profiles.add(String.valueOf(p.userId), userView(p, r.user));
                body.add("profiles", profiles);
            }
            put(body, "items", reply.items);
            put(body, "totalItems", reply.totalItems);
            put(body, "totalPages", reply.totalPages);
            return new Result(200, body);
        } catch (ApiError e) {
            // codeconfirm's data is a string and addservice's a list, so their errors carry an empty one
            JsonElement data = route.equals("v2/profile/codeconfirm") ? new JsonPrimitive("")
                    : route.equals("v2/profile/addservice") ? new JsonArray() : new JsonObject();
            return new Result(200, envelope(e.code, e.getMessage(), data));
        }
    }

    private static JsonObject envelope(int code, String messages, JsonElement data) {
        return obj("code", code, "data", data, "messages", messages, "version", "1");
    }

    private static Reply reply(JsonElement data, Collection<Profile> profiles) {
        Reply r = new Reply();
        r.data = data;
        if (profiles != null) r.profiles = profiles;
        return r;
    }

    /** One page of a list; page counts from 0, and an empty list still has one page. */
    private static Reply page(Req r, List<JsonElement> all, Collection<Profile> profiles) {
        int size = r.qi("size", Math.max(all.size(), 1));
        int pageNo = r.qi("page", 0);
        int from = Math.min(all.size(), pageNo * Math.max(size, 1));
        List<JsonElement> slice = all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
        Reply reply = reply(arr(slice), profiles);
        reply.items = slice.size();
        reply.totalItems = all.size();
        reply.totalPages = Math.max(1, (all.size() + size - 1) / Math.max(size, 1));
        return reply;
    }

    private Reply pageOfUsers(Req r, List<Profile> list) {
        return page(r, views(list, r.user), List.of());
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String newId() {
        return String.format("%08x%016x", now(), ++ids);
    }

    // ---- users

    private Profile newProfile(String mobile) {
        Profile p = new Profile();
        p.id = newId();
        p.userId = nextUserId++;
        p.mobile = mobile;
        users.put(p.userId, p);
        byMobile.put(mobile, p.userId);
        return p;
    }

    private Profile byProfileId(String profileId) {
        for (Profile p : users.values()) if (p.id.equals(profileId)) return p;
        throw new ApiError(502, "Profile does not exist");
    }

    private Profile byUserId(long userId) {
        Profile p = users.get(userId);
        if (p == null) throw new ApiError(502, "Profile does not exist");
        return p;
    }

    private List<Profile> enabledUsers() {
        List<Profile> result = new ArrayList<>();
        for (Profile p : users.values()) if (p.isEnabled()) result.add(p);
        return result;
    }

    /** A user as the viewer sees it; own contacts and e-mail only to the user itself. */
    JsonObject userView(Profile p, Profile viewer) {
        boolean self = viewer != null && viewer.userId == p.userId;
        JsonObject o = obj("id", p.id, "userId", p.userId, "language", p.language, "mobile", p.mobile,
                "countryCode", p.countryCode, "allowedNotifications", p.allowedNotifications, "birthday", p.birthday,
                "gender", p.gender, "images", arr(p.images), "isProfileCompleted", p.name != null && p.birthday != null,
                "mobileHash", Model.md5(p.mobile), "name", p.name, "status", p.status, "placeId", p.placeId,
                "emergencyDefaultInviteType", p.inviteType, "enabledNotifications", arr(p.enabledNotifications),
                "isTrusted", viewer != null && viewer.trusts.contains(p.userId), "isDeleted", "deleted".equals(p.status),
                "skills", p.skills, "totalFeedbacks", 0, "totalTrusts", p.trusts.size(),
                "totalTrustedByOthers", trustedBy(p).size(), "lat", p.lat != null ? p.lat : 0.0,
                "lon", p.lon != null ? p.lon : 0.0);
        if (self) {
            put(o, "email", p.email);
            o.add("contacts", contactsJson(p));
        }
        return o;
    }

    private List<JsonElement> views(Collection<Profile> list, Profile viewer) {
        List<JsonElement> result = new ArrayList<>();
        for (Profile p : list) result.add(userView(p, viewer));
        return result;
    }

    private JsonArray contactsJson(Profile p) {
        JsonArray a = new JsonArray();
        for (Contact c : p.contacts) a.add(obj("userId", c.userId, "mobile", c.mobile, "profileId", c.profileId));
        return a;
    }

    private List<Profile> trustedBy(Profile p) {
        List<Profile> result = new ArrayList<>();
        for (Profile o : users.values()) if (o.trusts.contains(p.userId)) result.add(o);
        return result;
    }

    private List<Profile> around(double lat, double lon, double radius, Profile except) {
        List<Profile> result = new ArrayList<>();
        for (Profile p : enabledUsers())
            if ((except == null || p.userId != except.userId) && p.hasLocation()
                    && Model.distance(lat, lon, p.lat, p.lon) <= radius) result.add(p);
        return result;
    }

    /** Users one may invite or train with: trusted, help contacts, then those nearby. */
    private List<Profile> inviteOptions(Profile me) {
        Set<Profile> result = new LinkedHashSet<>();
        for (long id : me.trusts) result.add(users.get(id));
        for (Contact c : me.contacts) if (c.userId != null) result.add(users.get(c.userId));
        if (me.hasLocation()) result.addAll(around(me.lat, me.lon, NEARBY_METERS, me));
        result.removeIf(p -> p == null || p.userId == me.userId || !p.isEnabled());
        return new ArrayList<>(result);
    }

    /** Users who share a community with the caller. */
    private List<Profile> operators(Profile me) {
        List<Profile> result = new ArrayList<>();
        for (Profile p : enabledUsers())
            if (p.userId != me.userId && p.accounts.stream().anyMatch(me.accounts::contains)) result.add(p);
        return result;
    }

    private Object authMobile(Req r) {
        JsonObject b = r.body();
        String mobile = str(b, "mobile");
        if (mobile == null || !mobile.matches("\\+[1-9]\\d{6,14}")) throw new ApiError(101, "Wrong mobile format");
        Long id = byMobile.get(mobile);
        Profile p = id != null ? users.get(id) : newProfile(mobile);
        if (str(b, "countryCode") != null) p.countryCode = str(b, "countryCode");
        if (str(b, "language") != null) p.language = str(b, "language");
        p.appVersion = str(b, "currentVersion");
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        String code = String.format("%06d", random.nextInt(1_000_000));
        pending.put(token, new String[]{String.valueOf(p.userId), code});
        lastCodes.put(mobile, code);
        // The code is printed and kept for lastCode, whereas the backend this replaces would send
        // it to the mobile by SMS.
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return obj("apikey", token);
    }

    private Object codeConfirm(Req r) {
        String[] entry = r.token == null ? null : pending.get(r.token);
        if (entry == null) throw new ApiError(200, "Authentication failed");
        String code = str(r.body(), "code", "smsCode", "validationCode");
        if (code == null) for (String k : r.body().keySet()) if (code == null) code = str(r.body(), k);
        if (!entry[1].equals(code)) throw new ApiError(202, "Wrong validation code");
        pending.remove(r.token);
        long userId = Long.parseLong(entry[0]);
        tokens.put(r.token, userId);
        Profile p = users.get(userId);
        if ("fresh".equals(p.status)) p.status = "confirmed";
        return r.token;
    }

    private Object createProfile(Req r) {
        applyProfile(r.user, r.body());
        if (List.of("fresh", "confirmed", "created", "enabled").contains(r.user.status)) r.user.status = "enabled";
        return userView(r.user, r.user);
    }

    private Object updateProfile(Req r) {
        applyProfile(r.user, r.body());
        return userView(r.user, r.user);
    }

    /** Sets only the keys present. */
    private static void applyProfile(Profile p, JsonObject b) {
        if (str(b, "name") != null) p.name = str(b, "name");
        if (str(b, "birthday") != null) p.birthday = (long) Double.parseDouble(str(b, "birthday"));
        if (str(b, "gender") != null) p.gender = str(b, "gender");
        if (str(b, "language") != null) p.language = str(b, "language");
        if (b.has("email")) p.email = str(b, "email");
        if (b.has("placeId")) p.placeId = str(b, "placeId");
        if (b.has("skills") && b.get("skills").isJsonArray()) p.skills = b.getAsJsonArray("skills");
        if (str(b, "allowedNotifications") != null) p.allowedNotifications = b.get("allowedNotifications").getAsBoolean();
        if (str(b, "emergencyDefaultInviteType") != null) p.inviteType = str(b, "emergencyDefaultInviteType");
        if (b.has("enabledNotifications")) p.enabledNotifications = Model.strings(b, "enabledNotifications");
    }

    private StoredFile store(Req r, long owner) {
        if (r.uploadBytes == null) throw new ApiError(700, "No file");
        StoredFile f = new StoredFile();
        f.id = newId();
        f.name = r.uploadName.replaceAll("[^A-Za-z0-9._-]", "_");
        f.bytes = r.uploadBytes;
        f.owner = owner;
        files.put(f.id, f);
        return f;
    }

    StoredFile file(String path) {
        String[] parts = path.split("/");
        synchronized (this) {
            return parts.length > 2 ? files.get(parts[2]) : null;
        }
    }

    private Object uploadImage(Req r) {
        StoredFile f = store(r, r.user.userId);
        r.user.images.clear();
        r.user.images.add(obj("fileTag", "avatar", "size", f.bytes.length, "url", r.baseUrl + f.path()));
        return userView(r.user, r.user);
    }

    private Object setPushSettings(Req r) {
        r.user.deviceOs = str(r.body(), "deviceOs");
        r.user.deviceId = str(r.body(), "deviceId");
        return new JsonObject();
    }

    private Object removeProfile(Req r) {
        if (!r.user.id.equals(str(r.body(), "profileId"))) throw new ApiError(802, "Access denied");
        r.user.status = "deleted";
        byMobile.remove(r.user.mobile);
        tokens.values().removeIf(id -> id == r.user.userId);
        for (Profile p : users.values()) p.trusts.remove(r.user.userId);
        return new JsonObject();
    }

    private Object byNamePrefix(Req r) {
        String prefix = String.valueOf(r.q("namePrefix")).toLowerCase(Locale.ROOT);
        List<Profile> found = new ArrayList<>();
        for (Profile p : enabledUsers()) {
            if (p.userId == r.user.userId || p.name == null) continue;
            for (String word : p.name.toLowerCase(Locale.ROOT).split("\\s+"))
                if (word.startsWith(prefix) || p.name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    found.add(p);
                    break;
                }
        }
        found.sort(Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT)));
        return pageOfUsers(r, found);
    }

    private Object helpContacts(Req r) {
        List<JsonElement> list = new ArrayList<>();
        contactsJson(r.user).forEach(list::add);
        List<Profile> profiles = new ArrayList<>();
        for (Contact c : r.user.contacts) if (c.userId != null) profiles.add(users.get(c.userId));
        return page(r, list, profiles);
    }

    private Object updateHelpContacts(Req r) {
        List<Contact> contacts = new ArrayList<>();
        for (String profileId : Model.strings(r.body(), "profileIds")) {
            Profile p = byProfileId(profileId);
            contacts.add(new Contact(p.mobile, p.userId, p.id));
        }
        for (String mobile : Model.strings(r.body(), "mobiles")) {
            Long id = byMobile.get(mobile);
            contacts.add(new Contact(mobile, id, id != null ? users.get(id).id : null));
        }
        r.user.contacts.clear();
        r.user.contacts.addAll(contacts);
        return userView(r.user, r.user);
    }

    private List<JsonElement> accounts(Profile p) {
        List<JsonElement> result = new ArrayList<>();
        for (String id : p.accounts) result.add(obj("accountId", id, "accountName", id, "certificate", false));
        return result;
    }

    /** The Helpers Plus licence check: this replacement holds no community key, so every key is refused. */
    private Object addService(Req r) {
        throw new ApiError(404, "Invalid join key");
    }

    private Map<String, Integer> subscribers() {
        Map<String, Integer> counts = new HashMap<>();
        for (Profile p : users.values()) for (String g : p.groups) counts.merge(g, 1, Integer::sum);
        return counts;
    }

    private Object joinGroup(Req r, boolean join) {
        String id = str(r.body(), "id", "groupId", "externalGroupId", "socialEventId");
        if (id == null) for (String k : r.body().keySet()) if (id == null) id = str(r.body(), k);
        JsonObject group = course.group(id);
        if (group == null) throw new ApiError(404, "No such group");
        if (join && !r.user.groups.contains(id)) {
            int max = group.get("maxNumber").getAsInt();
            if (max > 0 && subscribers().getOrDefault(id, 0) >= max) throw new ApiError(404, "This group is full");
            r.user.groups.add(id);
        } else if (!join) {
            r.user.groups.remove(id);
        }
        return new JsonArray();
    }

    // ---- activities

    private static int v1Category(String category) {
        switch (String.valueOf(category)) {
            case "police": return 0;
            case "fire": return 2;
            case "rescue": return 3;
            case "violence": return 4;
            default: return 1;
        }
    }

    private static int v1Status(String status) {
        return "canceled".equals(status) ? 1 : "resolved".equals(status) ? 2 : 0;
    }

    private static final String[] INVITE_STATUS = {"waiting", "accept", "decline", "exit"};

    private Object createActivity(Req r) {
        JsonObject b = r.body();
        JsonObject loc = b.has("location") && b.get("location").isJsonObject() ? b.getAsJsonObject("location") : new JsonObject();
        Double lat = Model.dbl(str(loc, "lat", "latitude"));
        Double lon = Model.dbl(str(loc, "lon", "longitude"));
        if (lat == null || lon == null) throw new ApiError(1000, "No location");
        Activity a = new Activity();
        a.id = newId();
        a.shortId = Long.toString(36L * 36 * 36 * 36 + activities.size() + 1, 36).toUpperCase(Locale.ROOT);
        a.type = str(b, "activityType", "type");
        if (a.type == null) a.type = "emergency";
        a.category = str(b, "category", "activityCategory");
        if (a.category == null) a.category = "unknown";
        a.conversationId = newId();
        a.requester = r.user.userId;
        a.lat = lat;
        a.lon = lon;
        a.created = a.updated = now();
        activities.put(a.id, a);
        conversations.put(a.conversationId, new ArrayList<>());
        r.user.lat = lat;
        r.user.lon = lon;

        List<String> targets = new ArrayList<>(Model.strings(b, "invitedProfileIds"));
        targets.addAll(Model.strings(b, "targets"));
        Set<Profile> recipients = new LinkedHashSet<>();
        if (!targets.isEmpty()) {
            for (String t : targets) recipients.add(byProfileId(t));
        } else {
            String policy = str(b, "inviteType", "invitingPolicy");
            if (!"contacts".equals(policy)) for (long id : r.user.trusts) recipients.add(users.get(id));
            if (!"trusts".equals(policy))
                for (Contact c : r.user.contacts) if (c.userId != null) recipients.add(users.get(c.userId));
            if (policy == null || "all".equals(policy)) recipients.addAll(around(lat, lon, NEARBY_METERS, r.user));
        }
        for (Profile p : recipients) if (p != null && p.isEnabled() && p.userId != a.requester) invite(a, p, r.user);
        return eventReply(a, r.user);
    }

    private Invite invite(Activity a, Profile recipient, Profile sender) {
        Invite i = a.inviteOf(recipient.userId);
        if (i != null) return i;
        i = new Invite();
        i.id = newId();
        i.activityId = a.id;
        i.recipient = recipient.userId;
        i.sender = sender.userId;
        i.created = i.updated = now();
        a.invites.add(i);
        return i;
    }

    /** The activity, if the caller requested it or was invited to it. */
    private Activity visible(String activityId, Profile me) {
        Activity a = activityId == null ? null : activities.get(activityId);
        if (a == null || a.requester != me.userId && a.inviteOf(me.userId) == null)
            throw new ApiError(404, "No such activity");
        return a;
    }

    JsonObject eventView(Activity a, Profile viewer) {
        JsonObject o = obj("id", a.id, "activityStatus", a.status, "activityType", a.type, "category", a.category,
                "conversationId", a.conversationId, "createdDate", a.created, "requesterUserId", a.requester,
                "shortId", a.shortId, "location", obj("lat", a.lat, "lon", a.lon), "description", a.description,
                "updateDate", a.updated);
        List<Message> messages = conversations.get(a.conversationId);
        if (!messages.isEmpty()) put(o, "lastMessageReceivedTime", messages.get(messages.size() - 1).created / 1000);
        if (viewer.userId == a.requester) {
            put(o, "inviteStatus", "accept");
            put(o, "isAccepted", true);
            put(o, "isParticipating", true);
        } else {
            Invite i = a.inviteOf(viewer.userId);
            if (i != null) {
                put(o, "activityInviteId", i.id);
                put(o, "inviteStatus", INVITE_STATUS[i.status]);
                put(o, "isAccepted", i.status == 1);
                put(o, "isParticipating", i.status == 1);
                put(o, "inviteStatusUpdateDate", i.updated);
            }
        }
        if (viewer.hasLocation()) put(o, "distanceInMeters", (float) Model.distance(viewer.lat, viewer.lon, a.lat, a.lon));
        return o;
    }

    private Reply eventReply(Activity a, Profile viewer) {
        return reply(eventView(a, viewer), List.of(users.get(a.requester)));
    }

    private JsonObject responderJson(Invite i, Profile viewer) {
        return obj("status", i.status, "sender", i.sender, "recipient", userView(users.get(i.recipient), viewer),
                "created", i.created, "updated", i.updated);
    }

    JsonObject emergencyView(Activity a, Profile viewer) {
        JsonArray invites = new JsonArray();
        for (Invite i : a.invites) invites.add(responderJson(i, viewer));
        List<String> attachments = new ArrayList<>();
        for (Message m : conversations.get(a.conversationId))
            if (m.file != null && m.sender == a.requester) attachments.add(m.message);
        return obj("attachments", arr(attachments), "category", v1Category(a.category), "conversationId", a.conversationId,
                "description", a.description != null ? a.description : "", "drillMode", a.type.endsWith("raining"),
                "drillModeFirst", "firstTraining".equals(a.type), "id", a.id, "invites", invites, "lat", a.lat, "lon", a.lon,
                "requester", userView(users.get(a.requester), viewer), "requesterId", a.requester, "shortId", a.shortId,
                "status", v1Status(a.status), "created", a.created, "updated", a.updated);
    }

    private Reply emergencyReply(Activity a, Profile viewer) {
        return reply(emergencyView(a, viewer), List.of(users.get(a.requester)));
    }

    /** The caller's newest open activity, as requester or as a responder who joined. */
    private Object currentEmergency(Req r) {
        Activity current = null;
        for (Activity a : activities.values())
            if (a.isOpened() && a.participants().contains(r.user.userId)) current = a;
        if (current == null) throw new ApiError(404, "No current emergency");
        return emergencyReply(current, r.user);
    }

    private Object getInvite(Req r) {
        String inviteId = r.q("inviteId");
        for (Activity a : activities.values())
            for (Invite i : a.invites)
                if (i.id.equals(inviteId) && i.recipient == r.user.userId) return eventReply(a, r.user);
        throw new ApiError(601, "Invite not found");
    }

    /** Join (1), reject (2) or leave (3); the requester and those who joined hear of it on the socket. */
    private Object answerInvite(Req r, int status) {
        String inviteId = str(r.body(), "inviteId");
        String activityId = str(r.body(), "activityId");
        for (Activity a : activities.values()) {
            Invite i = a.inviteOf(r.user.userId);
            if (i == null || !(i.id.equals(inviteId) || a.id.equals(activityId))) continue;
            if (status != 3 && !a.isOpened()) throw new ApiError(601, "This activity is closed");
            List<Long> before = a.participants();
            i.status = status;
            i.updated = now();
            Set<Long> notify = new LinkedHashSet<>(before);
            notify.addAll(a.participants());
            for (long id : notify) {
                JsonObject responder = responderJson(i, users.get(id));
                send(id, "changeEmergencyInviteStatus", obj("id", a.id, "invites", arr(List.of(responder.toString()))));
            }
            return eventReply(a, r.user);
        }
        throw new ApiError(status == 3 ? 602 : 601, "Invite not found");
    }

    /** Each entry names a profile id or a mobile; the app sends the chosen profile ids as mobileNumbers. */
    private Object inviteMore(Req r) {
        Activity a = visible(str(r.body(), "activityId"), r.user);
        if (!a.participants().contains(r.user.userId)) throw new ApiError(802, "Access denied");
        List<String> entries = new ArrayList<>(Model.strings(r.body(), "mobileNumbers"));
        entries.addAll(Model.strings(r.body(), "profileIds"));
        for (String entry : entries) {
            Profile p = null;
            for (Profile u : users.values()) if (u.id.equals(entry)) p = u;
            if (p == null && byMobile.containsKey(entry)) p = users.get(byMobile.get(entry));
            if (p != null && p.isEnabled() && p.userId != a.requester) invite(a, p, r.user);
        }
        return new JsonObject();
    }

    /** The requester closes the activity; those in it and those invited get its v1 emergency, as a JSON string, on the socket. */
    private Object resolve(Req r) {
        Activity a = visible(str(r.body(), "activityId"), r.user);
        if (a.requester != r.user.userId) throw new ApiError(802, "Access denied");
        if (a.isOpened()) {
            a.status = "resolved";
            a.reason = str(r.body(), "reason");
            if (str(r.body(), "description") != null) a.description = str(r.body(), "description");
            a.updated = now();
            publishResolved(a);
            Set<Long> told = new LinkedHashSet<>(a.participants());
            for (Invite i : a.invites) told.add(i.recipient);
            for (long id : told)
                send(id, "emergencyChangeStatus", new JsonPrimitive(emergencyView(a, users.get(id)).toString()));
        }
        return emergencyReply(a, r.user);
    }

    private Object eventsPage(Req r, Profile of) {
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities.values())
            if (a.requester == of.userId || a.inviteOf(of.userId) != null && (of == r.user || a.inviteOf(of.userId).status == 1))
                list.add(0, a);
        List<JsonElement> views = new ArrayList<>();
        Set<Profile> requesters = new LinkedHashSet<>();
        for (Activity a : list) {
            views.add(eventView(a, r.user));
            requesters.add(users.get(a.requester));
        }
        return page(r, views, requesters);
    }

    private Object eventsCount(Req r) {
        long physical = 0, violence = 0;
        for (Activity a : activities.values()) {
            if (!a.participants().contains(r.user.userId)) continue;
            if ("violence".equals(a.category)) violence++;
            else physical++;
        }
        return obj("physical", physical, "violence", violence);
    }

    // ---- chat

    private Activity byConversation(String conversationId) {
        for (Activity a : activities.values()) if (a.conversationId.equals(conversationId)) return a;
        throw new ApiError(804, "No such conversation");
    }

    private List<Message> conversation(String conversationId, Profile me) {
        Activity a = byConversation(conversationId);
        if (a.requester != me.userId && a.inviteOf(me.userId) == null) throw new ApiError(802, "Access denied");
        return conversations.get(conversationId);
    }

    private JsonObject messageJson(Message m) {
        return obj("id", m.id, "conversationId", m.conversationId, "created", m.created, "message", m.message,
                "sender", m.sender, "type", m.type);
    }

    private Message post(Activity a, long sender, String text, int type, StoredFile file, String fileUrl) {
        Message m = new Message();
        m.id = newId();
        m.conversationId = a.conversationId;
        List<Message> list = conversations.get(a.conversationId);
        long last = list.isEmpty() ? 0 : list.get(list.size() - 1).created;
        m.created = Math.max(System.currentTimeMillis(), last + 1);
        m.sender = sender;
        m.type = type;
        m.file = file;
        m.message = file != null ? fileUrl : text;
        list.add(m);
        JsonObject data = messageJson(m);
        if (file != null) data.add("file", obj("id", file.id, "url", fileUrl));
        for (long id : a.participants()) send(id, "createMessage", data);
        return m;
    }

    private Object getMessages(Req r) {
        List<Message> list = conversation(r.q("conversationId"), r.user);
        Double after = Model.dbl(r.q("after"));
        long afterMs = after == null ? 0 : Math.round(after * 1000);
        JsonArray result = new JsonArray();
        for (Message m : list) if (m.created > afterMs) result.add(messageJson(m));
        return result;
    }

    private Object readMessages(Req r) {
        String conversationId = str(r.body(), "conversationId");
        List<Message> list = conversation(conversationId, r.user);
        if (!list.isEmpty()) readMarks.put(r.user.userId + "/" + conversationId, list.get(list.size() - 1).created);
        return new JsonObject();
    }

    private int unread(Profile me, List<Message> list) {
        int n = 0;
        if (list.isEmpty()) return 0;
        long mark = readMarks.getOrDefault(me.userId + "/" + list.get(0).conversationId, 0L);
        for (Message m : list) if (m.sender != me.userId && m.created > mark) n++;
        return n;
    }

    private Object uploadFile(Req r) {
        String conversationId = r.q("handlerParams[conversationId]");
        conversation(conversationId, r.user);
        Activity a = byConversation(conversationId);
        StoredFile f = store(r, r.user.userId);
        post(a, r.user.userId, null, messageType(r.q("handlerParams[type]")), f, r.baseUrl + f.path());
        return new JsonObject();
    }

    private static int messageType(String type) {
        if (type == null) return 4;
        if (type.matches("\\d+")) return Integer.parseInt(type);
        String t = type.toLowerCase(Locale.ROOT);
        return t.contains("audio") ? 1 : t.contains("image") || t.contains("picture") ? 2 : t.contains("video") ? 3 : 4;
    }

    /** A socket frame from a logged-in user. */
    synchronized void onSocket(long userId, String method, JsonObject params) {
        Profile me = byUserId(userId);
        switch (String.valueOf(method)) {
            case "saveUserLocation": {
                Double lat = Model.dbl(str(params, "lat"));
                Double lon = Model.dbl(str(params, "lon"));
                if (lat != null && lon != null) setLocation(me, lat, lon, now());
                break;
            }
            case "createMessage": {
                Activity a = byConversation(str(params, "conversationId"));
                if (!a.participants().contains(userId)) throw new ApiError(802, "Access denied");
                if (!a.isOpened()) throw new ApiError(805, "This chat has expired");
                String type = str(params, "type");
                post(a, userId, String.valueOf(str(params, "message")), type == null ? 0 : messageType(type), null, null);
                break;
            }
            case "isTyping": {
                Activity a = byConversation(str(params, "conversationId"));
                for (long id : a.participants())
                    if (id != userId) send(id, "isTyping", obj("userId", userId, "conversationId", a.conversationId));
                break;
            }
            default:
                break;
        }
    }

    synchronized Long userIdForKey(String key) {
        return key == null ? null : tokens.get(key);
    }

    private void send(long userId, String eventName, JsonElement data) {
        if (socket != null) socket.send(userId, eventName, data);
    }

    // ---- location

    private void setLocation(Profile p, double lat, double lon, long time) {
        if (time >= p.locationTime) {
            p.lat = lat;
            p.lon = lon;
            p.locationTime = time;
        }
    }

    private Object updateLocation(Req r) {
        JsonObject b = r.body();
        List<JsonObject> fixes = new ArrayList<>();
        if (b.has("missed") && b.get("missed").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("missed")) if (e.isJsonObject()) fixes.add(e.getAsJsonObject());
        if (b.has("current") && b.get("current").isJsonObject()) fixes.add(b.getAsJsonObject("current"));
        for (JsonObject f : fixes) {
            Double lat = Model.dbl(str(f, "lat"));
            Double lon = Model.dbl(str(f, "lon"));
            Double time = Model.dbl(str(f, "time"));
            if (lat != null && lon != null) setLocation(r.user, lat, lon, time != null ? time.longValue() : now());
        }
        if (str(b, "appVersion") != null) r.user.appVersion = str(b, "appVersion");
        return new JsonObject();
    }

    private Object helpersAround(Req r) {
        List<Profile> near = around(r.qd("lat"), r.qd("lon"), r.qd("radiusInMeters"), r.user);
        Map<String, Long> perSkill = new LinkedHashMap<>();
        for (String s : List.of("firstAid", "police", "fireFighter")) perSkill.put(s, 0L);
        for (Profile p : near) {
            Set<String> skills = new LinkedHashSet<>();
            for (JsonElement s : p.skills) if (s.isJsonObject() && str(s.getAsJsonObject(), "type") != null)
                skills.add(str(s.getAsJsonObject(), "type"));
            for (String s : skills) perSkill.merge(s, 1L, Long::sum);
        }
        return obj("total", (long) near.size(), "countPerSkill", Model.GSON.toJsonTree(perSkill));
    }

    // ---- feed, trust, relationships

    private void publish(FeedItem item, Collection<Long> readers) {
        feedItems.put(item.id, item);
        for (long reader : readers) feeds.computeIfAbsent(reader, k -> new ArrayList<>()).add(0, new FeedMark(item));
    }

    private FeedItem feedItem(String type, String title, String text, String icon) {
        FeedItem f = new FeedItem();
        f.id = newId();
        f.contentType = type;
        f.title = title;
        f.text = text;
        f.iconType = icon;
        f.publishDate = now();
        return f;
    }

    private static String displayName(Profile p) {
        return p.name != null ? p.name : p.mobile;
    }

    /** The requester is shown who came to help (to trust them); each helper gets a success story. */
    private void publishResolved(Activity a) {
        Profile requester = users.get(a.requester);
        List<Long> helpers = new ArrayList<>(a.participants());
        helpers.remove(a.requester);
        String icon = List.of("police", "fire", "medical").contains(a.category) ? a.category
                : "violence".equals(a.category) ? "security" : "medical";
        if (!helpers.isEmpty()) {
            FeedItem f = feedItem("TRUST_LIST", "Your request was resolved",
                    helpers.size() + " people came to help you", icon);
            f.userIds = helpers;
            publish(f, List.of(a.requester));
            FeedItem story = feedItem("GENERIC", "Thank you for helping",
                    "You helped " + displayName(requester), "successStory");
            story.userId = a.requester;
            publish(story, helpers);
        }
    }

    private JsonObject feedJson(FeedMark m) {
        FeedItem f = m.item;
        JsonObject content = obj("title", f.title, "text", f.text, "likes", f.likes, "userId", f.userId,
                "userIds", f.userIds == null ? null : arr(f.userIds), "iconType", f.iconType);
        return obj("id", f.id, "contentType", f.contentType, "content", content, "liked", m.liked,
                "publishDate", f.publishDate);
    }

    private List<Profile> feedUsers(FeedItem f) {
        List<Profile> result = new ArrayList<>();
        if (f.userId != null) result.add(users.get(f.userId));
        if (f.userIds != null) for (long id : f.userIds) result.add(users.get(id));
        return result;
    }

    private Object userFeed(Req r) {
        List<JsonElement> list = new ArrayList<>();
        Set<Profile> profiles = new LinkedHashSet<>();
        for (FeedMark m : feeds.getOrDefault(r.user.userId, List.of())) {
            list.add(feedJson(m));
            profiles.addAll(feedUsers(m.item));
        }
        return page(r, list, profiles);
    }

    private FeedMark mark(Profile me, String id) {
        for (FeedMark m : feeds.getOrDefault(me.userId, List.of())) if (m.item.id.equals(id)) return m;
        throw new ApiError(404, "No such feed item");
    }

    private Object feedItem(Req r) {
        FeedMark m = mark(r.user, r.q("id"));
        return reply(feedJson(m), feedUsers(m.item));
    }

    private Object markFeed(Req r, java.util.function.Consumer<FeedMark> change) {
        long n = 0;
        for (String id : Model.strings(r.body(), "itemIds")) {
            change.accept(mark(r.user, id));
            n++;
        }
        return n;
    }

    private Object trust(Req r, boolean trust) {
        for (String s : Model.strings(r.body(), "userIds")) {
            Profile p = byUserId((long) Double.parseDouble(s));
            if (p.userId == r.user.userId) continue;
            if (trust && r.user.trusts.add(p.userId)) {
                FeedItem f = feedItem("TRUST", "New trust", displayName(r.user) + " trusts you", "trust");
                f.userId = r.user.userId;
                publish(f, List.of(p.userId));
            } else if (!trust) {
                r.user.trusts.remove(p.userId);
            }
        }
        return new JsonObject();
    }

    private Object trustList(Req r) {
        Profile p = byProfileId(r.q("profileId"));
        List<Profile> list = new ArrayList<>();
        if (Boolean.parseBoolean(r.q("isUserTrust"))) for (long id : p.trusts) list.add(users.get(id));
        else list.addAll(trustedBy(p));
        list.removeIf(u -> !u.isEnabled());
        return pageOfUsers(r, list);
    }

    /** How the caller and another user are related, with a description each. */
    private List<JsonObject> relationsTo(Profile me, Profile other) {
        List<JsonObject> result = new ArrayList<>();
        String name = displayName(other);
        if (me.trusts.contains(other.userId)) result.add(rel("trustHim", "You trust " + name, null, null));
        if (other.trusts.contains(me.userId)) result.add(rel("trustsMe", name + " trusts you", null, null));
        for (Contact c : me.contacts)
            if (Long.valueOf(other.userId).equals(c.userId)) result.add(rel("isMyHelpContact", name + " is your help contact", null, null));
        for (Contact c : other.contacts)
            if (Long.valueOf(me.userId).equals(c.userId)) result.add(rel("hisHelpContact", "You are a help contact of " + name, null, null));
        List<String> shared = new ArrayList<>();
        for (Activity a : activities.values())
            if (a.participants().contains(me.userId) && a.participants().contains(other.userId)) shared.add(a.id);
        if (!shared.isEmpty()) result.add(rel("sharedActivity", "You took part in " + shared.size() + " activities together", shared, null));
        if (me.hasLocation() && other.hasLocation() && Model.distance(me.lat, me.lon, other.lat, other.lon) <= NEARBY_METERS)
            result.add(rel("sameArea", name + " is in your area", null, null));
        List<Long> common = new ArrayList<>();
        for (long id : me.trusts) if (other.trusts.contains(id)) common.add(id);
        if (!common.isEmpty()) result.add(rel("friendOf", "You trust the same people", null, common));
        return result;
    }

    private static JsonObject rel(String type, String description, List<String> activityIds, List<Long> userIds) {
        return obj("relType", type, "activityIds", arr(activityIds != null ? activityIds : List.of()),
                "description", description, "userIds", arr(userIds != null ? userIds : List.of()));
    }

    private Object relationships(Req r) {
        Profile other = byUserId((long) r.qd("toUserId"));
        List<JsonObject> rels = relationsTo(r.user, other);
        Set<Profile> profiles = new LinkedHashSet<>();
        profiles.add(other);
        for (JsonObject o : rels) for (String id : Model.strings(o, "userIds")) profiles.add(users.get(Long.parseLong(id)));
        return reply(arr(rels), profiles);
    }

    /** People related to the caller whom the caller does not trust yet. */
    private Object recommendations(Req r) {
        List<JsonElement> list = new ArrayList<>();
        List<Profile> profiles = new ArrayList<>();
        if (!r.user.recommendationsHidden)
            for (Profile p : enabledUsers()) {
                if (p.userId == r.user.userId || r.user.trusts.contains(p.userId)) continue;
                List<JsonObject> rels = relationsTo(r.user, p);
                if (rels.isEmpty()) continue;
                list.add(obj("userId", p.userId, "relationships", arr(rels)));
                profiles.add(p);
            }
        return page(r, list, profiles);
    }

    // ---- learning and engagement

    private static int intOf(JsonObject b, String... keys) {
        String v = str(b, keys);
        if (v == null) throw new ApiError(400, "Missing " + keys[0]);
        return (int) Double.parseDouble(v);
    }

    private Object submitExam(Req r) {
        JsonObject b = r.body();
        String classId = str(b, "classId", "learningClassId");
        Map<String, String> answers = new LinkedHashMap<>();
        JsonElement list = b.get("answers");
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray())
                if (e.isJsonObject()) answers.put(str(e.getAsJsonObject(), "questionId"), str(e.getAsJsonObject(), "answerId"));
        int score = course.score(classId, answers);
        r.user.examAnswers.put(classId, answers);
        course.addCoaching(r.user, classId, score, now());
        return obj("score", score, "classId", classId, "userEngagement", engagement(r.user));
    }

    private Object submitTrivia(Req r) {
        String id = str(r.body(), "triviaId");
        if (!course.isTrivia(id)) throw new ApiError(404, "No such trivia");
        r.user.correctTrivias.add(id);
        return obj("userEngagement", engagement(r.user), "dailyTrivia", course.nextTrivia(r.user));
    }

    JsonObject engagement(Profile p) {
        JsonArray modules = new JsonArray();
        p.modulesPassed.forEach((id, date) -> modules.add(obj("moduleId", id, "category", course.moduleCategory(id),
                "completionDate", date)));
        List<String> attended = new ArrayList<>();
        for (Activity a : activities.values()) {
            Invite i = a.inviteOf(p.userId);
            if (i != null && (i.status == 1 || i.status == 3)) attended.add(a.id);
        }
        return obj("id", p.id, "userId", p.userId, "userName", p.name != null ? p.name : "",
                "avatarUrl", p.images.isEmpty() ? "" : str(p.images.get(0), "url"), "triviaCount", (long) course.triviaCount(),
                "classesPassed", arr(p.classesPassed), "correctTrivias", arr(p.correctTrivias), "modulesPassed", modules,
                "attendedEvents", arr(attended));
    }

    private static int points(Profile p) {
        return p.classesPassed.size() * 100 + p.correctTrivias.size() * 10;
    }

    /** The members of a community ranked by points, and the caller's place among them (0 if not a member). */
    private Object accountEngagement(Req r) {
        String accountId = r.q("accountId");
        List<Profile> members = new ArrayList<>();
        for (Profile p : enabledUsers()) if (p.accounts.contains(accountId)) members.add(p);
        members.sort(Comparator.comparingInt(Api::points).reversed());
        JsonArray list = new JsonArray();
        for (Profile p : members) list.add(engagement(p));
        return obj("engagements", list, "userRanking", members.indexOf(r.user) + 1);
    }

    // ---- accessors for tests

    synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized JsonObject userJson(String mobile) {
        Long id = byMobile.get(mobile);
        return id == null ? null : userView(users.get(id), users.get(id));
    }

    synchronized String addUser(String mobile, String name, double lat, double lon) {
        Long existing = byMobile.get(mobile);
        Profile p = existing != null ? users.get(existing) : newProfile(mobile);
        p.name = name;
        if (p.birthday == null) p.birthday = now() - 30L * 365 * 24 * 3600;
        p.status = "enabled";
        p.countryCode = "";
        setLocation(p, lat, lon, now());
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, p.userId);
        return token;
    }

    synchronized void setStatus(String mobile, String status) {
        Long id = byMobile.get(mobile);
        if (id != null) users.get(id).status = status;
    }

    synchronized void revokeKeys(String mobile) {
        Long id = byMobile.get(mobile);
        if (id == null) return;
        tokens.values().removeIf(v -> v.longValue() == id);
        if (socket != null) socket.logout(id);
    }

    synchronized List<String> emergenciesJson() {
        List<String> result = new ArrayList<>();
        for (Activity a : activities.values()) result.add(emergencyView(a, users.get(a.requester)).toString());
        return result;
    }

    synchronized List<String> messagesJson(String conversationId) {
        List<String> result = new ArrayList<>();
        for (Message m : conversations.getOrDefault(conversationId, List.of())) result.add(messageJson(m).toString());
        return result;
    }

    synchronized List<String> feedJson(String mobile) {
        List<String> result = new ArrayList<>();
        Long id = byMobile.get(mobile);
        if (id != null) for (FeedMark m : feeds.getOrDefault(id, List.of())) result.add(feedJson(m).toString());
        return result;
    }

    synchronized List<String> analyticsEvents() {
        List<String> result = new ArrayList<>();
        for (JsonObject o : analytics) result.add(o.toString());
        return result;
    }

    synchronized List<String> licenceRequests() {
        List<String> result = new ArrayList<>();
        for (long id : licenceRequests) result.add(users.get(id).mobile);
        return result;
    }
}
