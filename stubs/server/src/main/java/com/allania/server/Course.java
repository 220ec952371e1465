// Backend replacement: the course, trivia, external groups and defibrillators it ships in course.json.
package com.allania.server;

import com.allania.server.Model.ApiError;
import com.allania.server.Model.Coaching;
import com.allania.server.Model.Profile;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.allania.server.Model.obj;
import static com.allania.server.Model.put;

final class Course {
    private final JsonObject data;

    private Course(JsonObject data) {
        this.data = data;
    }

    static Course load() {
        try (Reader r = new InputStreamReader(Course.class.getResourceAsStream("/com/allania/server/course.json"),
                StandardCharsets.UTF_8)) {
            return new Course(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("course.json", e);
        }
    }

    private Iterable<JsonObject> each(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject module(String moduleId) {
        for (JsonObject m : each("modules")) if (m.get("id").getAsString().equals(moduleId)) return m;
        return null;
    }

    private JsonObject moduleOfClass(String classId) {
        for (JsonObject m : each("modules"))
            for (JsonElement c : m.getAsJsonArray("classes"))
                if (c.getAsJsonObject().get("id").getAsString().equals(classId)) return m;
        throw new ApiError(404, "No such class");
    }

    private JsonObject lclass(String classId) {
        for (JsonElement c : moduleOfClass(classId).getAsJsonArray("classes"))
            if (c.getAsJsonObject().get("id").getAsString().equals(classId)) return c.getAsJsonObject();
        throw new ApiError(404, "No such class");
    }

    String moduleCategory(String moduleId) {
        JsonObject m = module(moduleId);
        return m == null ? null : m.get("category").getAsString();
    }

    JsonObject coachingJson(Profile p, Coaching c) {
        return obj("_id", c.id, "userId", p.userId, "coachingId", c.coachingId, "score", c.score, "performedAt", c.performedAt);
    }

    /** Records a result; a class counts as passed at 100, and a module once all its classes are. */
    Coaching addCoaching(Profile p, String classId, int score, long now) {
        JsonObject module = moduleOfClass(classId);
        Coaching c = p.coachings.get(classId);
        if (c == null) {
            c = new Coaching();
            c.id = classId + "-" + p.userId;
            c.coachingId = classId;
            p.coachings.put(classId, c);
        }
        c.score = Math.max(c.score, score);
        c.performedAt = now;
        if (c.score == 100) {
            p.classesPassed.add(classId);
            boolean all = true;
            for (JsonElement e : module.getAsJsonArray("classes"))
                all &= p.classesPassed.contains(e.getAsJsonObject().get("id").getAsString());
            if (all) p.modulesPassed.putIfAbsent(module.get("id").getAsString(), now);
        }
        return c;
    }

    private List<JsonObject> questions(JsonObject lclass) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement lesson : lclass.getAsJsonArray("lessons"))
            for (JsonElement section : lesson.getAsJsonObject().getAsJsonArray("sections"))
                for (JsonElement item : section.getAsJsonObject().getAsJsonArray("items"))
                    if (item.getAsJsonObject().has("question")) result.add(item.getAsJsonObject().getAsJsonObject("question"));
        return result;
    }

    /** Percent of the class's questions answered with a correct answer. */
    int score(String classId, Map<String, String> answers) {
        List<JsonObject> questions = questions(lclass(classId));
        if (questions.isEmpty()) return 100;
        int correct = 0;
        for (JsonObject q : questions)
            for (JsonElement a : q.getAsJsonArray("answers"))
                if (a.getAsJsonObject().get("correct").getAsBoolean()
                        && a.getAsJsonObject().get("id").getAsString().equals(answers.get(q.get("id").getAsString()))) correct++;
        return Math.round(100f * correct / questions.size());
    }

    /** A class with the user's result, whether it is the next one to take, and the user's last exam answers. */
    private JsonObject classJson(JsonObject lclass, Profile p, boolean current) {
        JsonObject c = lclass.deepCopy();
        String id = c.get("id").getAsString();
        c.addProperty("isCurrent", current);
        Coaching coaching = p.coachings.get(id);
        if (coaching != null) c.add("userCoaching", coachingJson(p, coaching));
        Map<String, String> answers = p.examAnswers.get(id);
        if (answers != null)
            for (JsonObject q : questions(c))
                for (JsonElement a : q.getAsJsonArray("answers"))
                    if (a.getAsJsonObject().get("id").getAsString().equals(answers.get(q.get("id").getAsString())))
                        q.add("selectedAnswer", a);
        return c;
    }

    JsonArray modules(Profile p) {
        JsonArray result = new JsonArray();
        for (JsonObject m : each("modules")) {
            JsonObject out = m.deepCopy();
            JsonArray classes = new JsonArray();
            JsonArray coachings = new JsonArray();
            boolean currentFound = false;
            for (JsonElement e : m.getAsJsonArray("classes")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                boolean current = !currentFound && !p.classesPassed.contains(id);
                currentFound |= current;
                classes.add(classJson(e.getAsJsonObject(), p, current));
                if (p.coachings.containsKey(id)) coachings.add(coachingJson(p, p.coachings.get(id)));
            }
            out.add("classes", classes);
            out.add("userCoaching", coachings);
            result.add(out);
        }
        return result;
    }

    JsonObject classView(String classId, Profile p) {
        JsonObject module = moduleOfClass(classId);
        String current = null;
        for (JsonElement e : module.getAsJsonArray("classes")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (current == null && !p.classesPassed.contains(id)) current = id;
        }
        return classJson(lclass(classId), p, classId.equals(current));
    }

    int triviaCount() {
        return data.getAsJsonArray("trivia").size();
    }

    boolean isTrivia(String id) {
        for (JsonObject t : each("trivia")) if (t.get("id").getAsString().equals(id)) return true;
        return false;
    }

    /** The first trivia the user has not yet answered right, or null when none is left. */
    JsonObject nextTrivia(Profile p) {
        for (JsonObject t : each("trivia")) if (!p.correctTrivias.contains(t.get("id").getAsString())) return t;
        return null;
    }

    JsonObject group(String id) {
        for (JsonObject g : each("externalGroups")) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    List<JsonElement> groups(Profile p, Map<String, Integer> subscribers) {
        List<JsonElement> result = new ArrayList<>();
        for (JsonObject g : each("externalGroups")) {
            JsonObject out = g.deepCopy();
            String id = g.get("id").getAsString();
            int max = g.get("maxNumber").getAsInt();
            put(out, "availableNumber", Math.max(0, max - subscribers.getOrDefault(id, 0)));
            put(out, "subscribed", p.groups.contains(id));
            result.add(out);
        }
        return result;
    }

    /** Defibrillators within the radius (metres), nearest first; coordinates are [lat, lon]. */
    JsonArray defibrillators(double lat, double lon, double radius) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject d : each("defibrillators")) if (distance(d, lat, lon) <= radius) near.add(d);
        near.sort(Comparator.comparingDouble(d -> distance(d, lat, lon)));
        JsonArray result = new JsonArray();
        near.forEach(result::add);
        return result;
    }

    private static double distance(JsonObject d, double lat, double lon) {
        JsonArray c = d.getAsJsonObject("loc").getAsJsonArray("coordinates");
        return Model.distance(lat, lon, c.get(0).getAsDouble(), c.get(1).getAsDouble());
    }
}
