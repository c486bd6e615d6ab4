// Stand-in for the weekly racing tournament's server job (a backend of the real app, not available here).
// It runs against the in-memory Firestore stand-in: from the Tournaments/OngoingTournament/UserData
// documents the app writes after each race it computes Shared/lastUpdate (week start and end, update
// interval, operator and level of the week, country points, all best times and total points by country)
// and one Shared/top300_{country} document per racing country (world and country top 300 by points and
// by time). When a week is over it archives it (ArchivedTournaments/UserData/{uid} with the user's past
// races and medals, ArchivedTournaments/YearLeagueTables/{yy}) and clears the week's user data. The
// week runs from Monday 14:00 UTC, as the app's tournament day does (UTILS). start() updates now and
// then every UPDATE_INTERVAL on the main looper; update() is one run.
package com.dratania.stubs;

import android.os.Handler;
import android.os.Looper;

import com.dratania.stdlib.Tournament.utils.UTILS;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public final class TournamentServer {

    public static final long UPDATE_INTERVAL = 10 * 60 * 1000L;
    public static final int MINIMUM_SUPPORTED_VERSION = 312;
    private static final int TOP = 300;
    private static Handler handler;
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            update();
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    private TournamentServer() {
    }

    /** Updates now, then every UPDATE_INTERVAL while the main looper runs. */
    public static synchronized void start() {
        if (handler != null) {
            handler.removeCallbacks(TICK);
        }
        handler = new Handler(Looper.getMainLooper());
        TICK.run();
    }

    /** One run of the server: archives a finished week, then publishes the running week's rankings. */
    public static synchronized void update() {
        long now = System.currentTimeMillis();
        android.util.Pair<Long, Long> week = UTILS.getInstance().getCurrentWeekUTCTournamentTime();
        DocumentReference lastUpdate = tournament("OngoingTournament").collection("Shared").document("lastUpdate");
        Map<String, Object> previous = lastUpdate.get().getResult().getData();
        List<Racer> racers = racers();
        if (previous != null && number(previous.get("tournamentStartTime")) != week.first) {
            archive(racers, number(previous.get("tournamentStartTime")), (int) number(previous.get("opType")));
            for (Racer racer : racers) {
                tournament("OngoingTournament").collection("UserData").document(racer.uid).delete();
            }
            racers.clear();
        }
        int weekNo = weekOfYear(week.first);
        Map<String, Object> shared = new LinkedHashMap<>();
        shared.put("lastUpdate", now);
        shared.put("updateInterval", UPDATE_INTERVAL);
        shared.put("tournamentStartTime", week.first);
        shared.put("tournamentEndTime", week.second);
        shared.put("tournamentDuration", week.second - week.first);
        shared.put("minimumSupportedVersion", (long) MINIMUM_SUPPORTED_VERSION);
        shared.put("opType", (long) (weekNo % 4));
        shared.put("level", (long) (1 + weekNo % 5));
        Map<String, Object> allCountries = new TreeMap<>();
        Map<String, Object> topTimes = new TreeMap<>();
        Map<String, Object> topPoints = new TreeMap<>();
        for (Racer racer : racers) {
            for (Map.Entry<Integer, Long> points : racer.countryRacePoints.entrySet()) {
                Map<String, Object> country = (Map<String, Object>) allCountries.computeIfAbsent(String.valueOf(points.getKey()), k -> new HashMap<>());
                country.put("racePoints", number(country.get("racePoints")) + points.getValue());
            }
            ((List<Object>) topTimes.computeIfAbsent(String.valueOf(racer.country), k -> new ArrayList<>())).add(racer.bestTime);
            ((List<Object>) topPoints.computeIfAbsent(String.valueOf(racer.country), k -> new ArrayList<>())).add(racer.totalPoints);
        }
        topTimes.values().forEach(times -> ((List<Long>) times).sort(null));
        topPoints.values().forEach(points -> ((List<Long>) points).sort(Comparator.reverseOrder()));
        shared.put("allCountries", allCountries);
        shared.put("topTimes", topTimes);
        shared.put("topPoints", topPoints);
        lastUpdate.set(shared);

        List<Racer> byPoints = sorted(racers, true);
        List<Racer> byTime = sorted(racers, false);
        List<String> written = new ArrayList<>();
        for (String country : topTimes.keySet()) {
            int id = Integer.parseInt(country);
            Map<String, Object> top = new LinkedHashMap<>();
            top.put("top300Points", entries(byPoints, -1, true));
            top.put("top300Times", entries(byTime, -1, false));
            top.put("countryTop300Points", entries(byPoints, id, true));
            top.put("countryTop300Times", entries(byTime, id, false));
            tournament("OngoingTournament").collection("Shared").document("top300_" + country).set(top);
            written.add("top300_" + country);
        }
        for (QueryDocumentSnapshot document : tournament("OngoingTournament").collection("Shared").get().getResult()) {
            if (!document.getId().equals("lastUpdate") && !written.contains(document.getId())) {
                tournament("OngoingTournament").collection("Shared").document(document.getId()).delete();
            }
        }
    }

    /** One racer of the week: the last race gives total points, country and city. */
    private static final class Racer {
        String uid, name;
        long bestTime, totalPoints, rights;
        int country, city;
        final Map<Integer, Long> countryRacePoints = new HashMap<>();
    }

    private static List<Racer> racers() {
        List<Racer> racers = new ArrayList<>();
        for (QueryDocumentSnapshot document : tournament("OngoingTournament").collection("UserData").get().getResult()) {
            Map<String, Object> data = document.getData();
            Object racesMap = data.get("racesMap");
            if (!(racesMap instanceof Map) || ((Map<?, ?>) racesMap).isEmpty()) {
                continue;
            }
            TreeMap<Long, Map<String, Object>> races = new TreeMap<>();
            for (Map.Entry<String, Object> race : ((Map<String, Object>) racesMap).entrySet()) {
                races.put(number(race.getKey()), (Map<String, Object>) race.getValue());
            }
            Racer racer = new Racer();
            racer.uid = document.getId();
            racer.name = String.valueOf(data.get("userName"));
            racer.bestTime = number(data.get("currentBestTime"));
            Map<String, Object> last = races.lastEntry().getValue();
            racer.totalPoints = number(last.get("totalPoints"));
            racer.country = (int) number(last.get("countryID"));
            racer.city = (int) number(last.get("cityID"));
            for (Map<String, Object> race : races.values()) {
                long raceTime = number(race.get("raceTime"));
                if (racer.bestTime <= 0 || raceTime > 0 && raceTime < racer.bestTime) {
                    racer.bestTime = raceTime;
                }
                racer.rights += number(race.get("nRight"));
                racer.countryRacePoints.merge((int) number(race.get("countryID")), number(race.get("racePoints")), Long::sum);
            }
            racers.add(racer);
        }
        return racers;
    }

    private static List<Racer> sorted(List<Racer> racers, boolean byPoints) {
        List<Racer> list = new ArrayList<>(racers);
        list.sort(byPoints ? Comparator.comparingLong((Racer r) -> -r.totalPoints).thenComparing(r -> r.uid)
                : Comparator.comparingLong((Racer r) -> r.bestTime).thenComparing(r -> r.uid));
        return list;
    }

    /** The first TOP racers (of one country, or of all when country is -1) keyed by user id. */
    private static Map<String, Object> entries(List<Racer> ranked, int country, boolean points) {
        Map<String, Object> entries = new LinkedHashMap<>();
        for (Racer racer : ranked) {
            if (entries.size() == TOP) break;
            if (country != -1 && racer.country != country) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put(points ? "totalPoints" : "raceTime", points ? racer.totalPoints : racer.bestTime);
            entry.put("uCountry", (long) racer.country);
            entry.put("username", racer.name);
            entry.put("cityID", (long) racer.city);
            entries.put(racer.uid, entry);
        }
        return entries;
    }

    /** Past race, medals and year league table of a finished week. */
    private static void archive(List<Racer> racers, long weekStart, int opType) {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.setTimeInMillis(weekStart);
        String yy = String.format("%02d", start.get(Calendar.YEAR) % 100);
        String yyww = yy + String.format("%02d", weekOfYear(weekStart));
        List<Racer> byPoints = sorted(racers, true);
        List<Racer> byTime = sorted(racers, false);
        Map<Integer, Long> countryPoints = new HashMap<>();
        for (Racer racer : racers) {
            racer.countryRacePoints.forEach((country, points) -> countryPoints.merge(country, points, Long::sum));
        }
        List<Integer> countryRanking = new ArrayList<>(countryPoints.keySet());
        countryRanking.sort(Comparator.comparingLong((Integer c) -> -countryPoints.get(c)).thenComparing(c -> c));

        DocumentReference tableReference = tournament("ArchivedTournaments").collection("YearLeagueTables").document(yy);
        Map<String, Object> table = data(tableReference);
        for (int i = 0; i < countryRanking.size(); i++) {
            String country = String.valueOf(countryRanking.get(i));
            Map<String, Object> points = map(table, "ylt_countries");
            points.put(country, number(points.get(country)) + countryPoints.get(countryRanking.get(i)));
            addMedal(medals(map(table, "countries_trophies"), country), i + 1, 9, 19);
        }
        for (Racer racer : racers) {
            int rankPoints = byPoints.indexOf(racer) + 1;
            int rankSpeed = byTime.indexOf(racer) + 1;
            List<Racer> countryByPoints = new ArrayList<>(byPoints);
            countryByPoints.removeIf(r -> r.country != racer.country);
            List<Racer> countryByTime = new ArrayList<>(byTime);
            countryByTime.removeIf(r -> r.country != racer.country);
            int rankPointsCountry = countryByPoints.indexOf(racer) + 1;
            int rankSpeedCountry = countryByTime.indexOf(racer) + 1;

            DocumentReference userReference = tournament("ArchivedTournaments").collection("UserData").document(racer.uid);
            Map<String, Object> user = data(userReference);
            user.put("totalPointYTD", number(user.get("totalPointYTD")) + racer.totalPoints);
            Map<String, Object> pastRace = new LinkedHashMap<>();
            pastRace.put("opType", (long) opType);
            pastRace.put("totalRacers", (long) racers.size());
            pastRace.put("racerSpeed", racer.bestTime);
            pastRace.put("totalPoints", racer.totalPoints);
            pastRace.put("nRights", racer.rights);
            pastRace.put("rankPoints", (long) rankPoints);
            pastRace.put("rankPointsCountry", (long) rankPointsCountry);
            pastRace.put("rankSpeed", (long) rankSpeed);
            pastRace.put("rankSpeedCountry", (long) rankSpeedCountry);
            pastRace.put("totalRacersCountry", (long) countryByPoints.size());
            pastRace.put("userCountryLT", (long) racer.country);
            map(user, "pastRaces").put(yyww, pastRace);
            addMedal(medals(user, "speedMedals"), rankSpeed, 99, 300);
            addMedal(medals(user, "pointsTrophy"), rankPoints, 99, 300);
            addMedal(medals(map(user, "speedMedalsCountry"), String.valueOf(racer.country)), rankSpeedCountry, 99, 300);
            addMedal(medals(map(user, "pointsTrophyCountry"), String.valueOf(racer.country)), rankPointsCountry, 99, 300);
            userReference.set(user);

            Map<String, Object> point = map(map(table, "ylt_point"), racer.uid);
            point.put("countryID", (long) racer.country);
            point.put("nPoints", number(point.get("nPoints")) + racer.totalPoints);
            point.put("username", racer.name);
            Map<String, Object> time = map(map(table, "ylt_time"), racer.uid);
            time.put("countryID", (long) racer.country);
            time.put("nsGold", number(time.get("nsGold")) + (rankSpeed <= 99 ? 1 : 0));
            time.put("username", racer.name);
        }
        tableReference.set(table);
    }

    private static DocumentReference tournament(String document) {
        return FirebaseFirestore.getInstance().collection("Tournaments").document(document);
    }

    private static Map<String, Object> data(DocumentReference reference) {
        Map<String, Object> data = reference.get().getResult().getData();
        return data == null ? new HashMap<>() : data;
    }

    private static Map<String, Object> map(Map<String, Object> parent, String key) {
        return (Map<String, Object>) parent.computeIfAbsent(key, k -> new HashMap<>());
    }

    private static Map<String, Object> medals(Map<String, Object> parent, String key) {
        Map<String, Object> medals = map(parent, key);
        for (String medal : new String[]{"gold", "silver", "bronze"}) {
            medals.putIfAbsent(medal, 0L);
        }
        return medals;
    }

    /** Gold up to rank gold, silver up to rank silver, bronze below. */
    private static void addMedal(Map<String, Object> medals, long rank, long gold, long silver) {
        String medal = rank <= gold ? "gold" : rank <= silver ? "silver" : "bronze";
        medals.put(medal, number(medals.get(medal)) + 1);
    }

    private static int weekOfYear(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** Numbers may come as Long, as Double (written from Gson maps) or as their text. */
    private static long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value == null) return 0;
        return (long) Double.parseDouble(value.toString());
    }
}
