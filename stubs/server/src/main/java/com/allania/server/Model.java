// Backend replacement: the records the server holds and the JSON helpers it builds replies with.
package com.allania.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {
    private Model() {
    }

    static final Gson GSON = new Gson();

    /** A person, with the profile, settings and activity data the app reads back. */
    static final class Profile {
        String id;
        long userId;
        String mobile;
        String countryCode = "";
        String language = "en";
        String name;
        String gender;
        String email;
        String placeId;
        String status = "fresh";
        Long birthday;
        final List<JsonObject> images = new ArrayList<>();
        boolean allowedNotifications = true;
        String inviteType = "all";
        List<String> enabledNotifications =
                new ArrayList<>(Arrays.asList("emergency", "training", "alert", "social", "assistance", "security"));
        JsonArray skills = new JsonArray();
        final List<Contact> contacts = new ArrayList<>();
        Double lat;
        Double lon;
        long locationTime;
        String deviceOs;
        String deviceId;
        String appVersion;
        final Set<Long> trusts = new LinkedHashSet<>();
        final List<String> accounts = new ArrayList<>();
        final Set<String> groups = new LinkedHashSet<>();
        boolean recommendationsHidden;
        final Set<String> classesPassed = new LinkedHashSet<>();
        final Set<String> correctTrivias = new LinkedHashSet<>();
        final Map<String, Long> modulesPassed = new LinkedHashMap<>();
        final Map<String, Coaching> coachings = new LinkedHashMap<>();
        final Map<String, Map<String, String>> examAnswers = new LinkedHashMap<>();

        boolean isEnabled() {
            return "enabled".equals(status);
        }

        boolean hasLocation() {
            return lat != null && lon != null;
        }
    }

    /** A help contact: a phone number, linked to a user when one has it. */
    static final class Contact {
        final String mobile;
        Long userId;
        String profileId;

        Contact(String mobile, Long userId, String profileId) {
            this.mobile = mobile;
            this.userId = userId;
            this.profileId = profileId;
        }
    }

    /** A user's result in a class. */
    static final class Coaching {
        String id;
        String coachingId;
        int score;
        long performedAt;
    }

    /** A request for help (v2 activity and v1 emergency under one id). */
    static final class Activity {
        String id;
        String shortId;
        String type;
        String category;
        String status = "opened";
        String conversationId;
        String description;
        String reason;
        long requester;
        double lat;
        double lon;
        long created;
        long updated;
        final List<Invite> invites = new ArrayList<>();

        Invite inviteOf(long userId) {
            for (Invite i : invites) if (i.recipient == userId) return i;
            return null;
        }

        boolean isOpened() {
            return "opened".equals(status);
        }

        /** The requester and every responder who joined. */
        List<Long> participants() {
            List<Long> result = new ArrayList<>();
            result.add(requester);
            for (Invite i : invites) if (i.status == 1) result.add(i.recipient);
            return result;
        }
    }

    /** An invite to an activity; status 0 pending, 1 accepted, 2 declined, 3 exit. */
    static final class Invite {
        String id;
        String activityId;
        long recipient;
        long sender;
        int status;
        long created;
        long updated;
    }

    /** A chat message; created is in milliseconds. */
    static final class Message {
        String id;
        String conversationId;
        long created;
        String message;
        long sender;
        int type;
        StoredFile file;
    }

    /** An uploaded file, served back under its URL path. */
    static final class StoredFile {
        String id;
        String name;
        byte[] bytes;
        long owner;

        String path() {
            return "/files/" + id + "/" + name;
        }
    }

    /** A feed item, shared by the feeds it is published to. */
    static final class FeedItem {
        String id;
        String contentType;
        String title;
        String text;
        Long userId;
        List<Long> userIds;
        String iconType;
        long publishDate;
        long likes;
    }

    /** A reader's marks on a feed item. */
    static final class FeedMark {
        final FeedItem item;
        boolean liked;
        boolean viewed;
        boolean exposed;

        FeedMark(FeedItem item) {
            this.item = item;
        }
    }

    /** A server-side error, answered in the envelope with its code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) put(o, (String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** Adds a value unless it is null, so replies leave out absent fields. */
    static void put(JsonObject o, String key, Object value) {
        if (value == null) return;
        o.add(key, tree(value));
    }

    static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return GSON.toJsonTree(value);
    }

    static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(tree(v));
        return a;
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> result = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) if (x != null && x.isJsonPrimitive()) result.add(x.getAsString());
        return result;
    }

    static Double dbl(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
