/*
 * Describes one game as read from JSON: display data, colors, per-section configuration and player
 * progress. Gson fills the fields, using the @SerializedName keys where the JSON names differ from
 * the field names. Scores are computed bottom-up: each Level turns its trial counts into a
 * percentage, each Section averages its levels, and the game averages its sections. Colors keeps
 * the raw hex digits and adds '#' plus, for some getters, an alpha byte on each read. The two
 * transient View fields hold runtime UI references and are never part of the JSON.
 */
package com.dratania.common.common.Models;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.dratania.common.common.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Game {

    private String name;
    public int drawable;

    // Associated views
    private transient View logoView;
    /**
     * Marked transient like logoView, so Gson neither fills nor writes it; it stays null until
     * setLargeLogoView is called.
     */
    private transient View largeLogoView;

    /**
     * The JSON key "picName" fills this field.
     */
    @SerializedName("picName")
    private String unLockedLevelImage;

    public String getName() {
        return name;
    }

    /**
     * Resolves titleStringId as the name of a string resource at runtime. getIdentifier returns 0
     * when no resource has that name, and getString(0) then throws, so an unknown id gives ""
     * instead of a crash.
     */
    public String getLocalizedName(Context context) {
        int ressourceId = context.getResources().getIdentifier(titleStringId,
                "string", context.getPackageName());
        try {
            return context.getResources().getString(ressourceId);
        } catch (Exception e) {
            return "";
        }
    }

    public String getUnLockedLevelImage() {
        return unLockedLevelImage;
    }

    public void setUnLockedLevelImage(String unLockedLevelImage) {
        this.unLockedLevelImage = unLockedLevelImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String logo;
    public List<Float> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(List<Float> speeds) {
        this.speeds = speeds;
    }

    /**
     * Gson builds Game through its no-arg constructor, so this initializer runs first; if the JSON
     * has no speeds key, the list stays empty rather than null.
     */
    private List<Float> speeds=new ArrayList<>();

    /**
     * Read from the JSON key "nSections"; nothing compares it with sections.size().
     */
    @SerializedName("nSections")
    private int totalSections;
    private Settings settings;
    private int percentage;
    /**
     * Holds a string resource name, not a resource int; getLocalizedName resolves it at call time.
     */
    @SerializedName("title_string_id")
    private String titleStringId;

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /**
     * Returns the same Colors object as getColors. The color string set by setColor is read only
     * in toString.
     */
    public Colors getColor() {
        return colors;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private String color;
    /**
     * Inner class filled by Gson from the settings object; powMultFactor maps string keys to float
     * multipliers.
     */
    public class Settings {
        private Map<String, Float> powMultFactor;

        public Map<String, Float> getPowMultFactor() {
            return powMultFactor;
        }
    }
    @SerializedName("totalLevels")
    private int levels;
    private Colors colors;
    @SerializedName("sections")
    private List<Section> sections;
    /**
     * Written only by setScore and shown only in toString; getScore ignores it and recomputes from
     * the sections.
     */
    private int score;

    /**
     * Truncating integer average of the section scores: sections scoring 100, 50 and 33 give 183/3
     * = 61. An empty list returns 0 to avoid dividing by zero. sections must already be set, from
     * JSON or setSections.
     */
    public int getScore() {
        int total = 0;
        if(sections.size()==0){
            return 0;
        }
        for(Section s : sections){
            total+=s.getScore();
        }
        return total/sections.size();
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getTotalSections() {
        return totalSections;
    }

    public void setTotalSections(int totalSections) {
        this.totalSections = totalSections;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public Colors getColors() {
        return colors;
    }

    public void setColors(Colors colors) {
        this.colors = colors;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Each field holds hex digits with no leading '#'. The getters build strings for Android color
     * parsing: a plain '#' gives #RRGGBB, and a two-digit prefix gives #AARRGGBB.
     */
    public class Colors {


        @SerializedName("mainText")
        private String text;

        public String getText() {
            return "#"+text;
        }

        public void setText(String text) {
            this.text = text;
        }


        @SerializedName("bannerBackground")
        private String bannerBg;

        public String getBannerBg() {
            // Adds alpha byte 0x70, so a stored "1A2B3C" becomes "#701A2B3C", a partly transparent
            // banner.
            return "#70"+bannerBg;
        }


        @SerializedName("activityCardBgnd")
        private String gameCardBg;

        public void setBannerBg(String bannerBg) {
            this.bannerBg = bannerBg;
        }

        public String getGameCardBg() {
            // Uses the same stored color as getLevelText but with alpha 0x85 instead of 0xB3.
            return "#85"+gameCardBg;
        }


        /**
         * Reuses gameCardBg at the more opaque alpha 0xB3; no separate level-text color is read
         * from the JSON.
         */
        public String getLevelText() {
            return "#B3"+gameCardBg;
        }


        public void setGameCardBg(String gameCardBg) {
            this.gameCardBg = gameCardBg;
        }

        private String progressBar0;
        private String progressBar1;
        private String progressBar2;
        private String progressBar3;
        private String progressBar4;

        public String getProgressBar0() {

            return "#"+progressBar0;
        }

        public String getProgressBar1() {
            return "#"+progressBar1;
        }

        public String getProgressBar2() {
            return "#"+progressBar2;
        }

        public String getProgressBar3() {
            return "#"+progressBar3;
        }

        public String getProgressBar4() {
            return "#"+progressBar4;
        }

        @SerializedName("linGradTop")
        private String gradTop;

        @SerializedName("linGradBottom")
        private String gradBottom;

        public String getLinGradTop() {
            return "#"+gradTop;
        }

        public String getLinGradBotto() {
            return "#"+gradBottom;
        }

        /**
         * Unlike the other getters, returns the raw gradBottom digits with no '#' added.
         */
        public String getBannerShadow() {
            return gradBottom;
        }

        /**
         * Prints the stored raw values, without the '#' or alpha prefixes the getters add.
         */
        @Override
        public String toString() {
            return "Colors{" +
                    "text='" + text + '\'' +
                    ", bannerBg='" + bannerBg + '\'' +
                    ", gameCardBg='" + gameCardBg + '\'' +
                    ", progressBar0='" + progressBar0 + '\'' +
                    ", progressBar1='" + progressBar1 + '\'' +
                    ", progressBar2='" + progressBar2 + '\'' +
                    ", progressBar3='" + progressBar3 + '\'' +
                    ", progressBar4='" + progressBar4 + '\'' +
                    ", linGradTop='" + gradTop + '\'' +
                    ", linGradBotto='" + gradBottom + '\'' +
                    '}';
        }
    }

    public View getLogoView() {
        return logoView;
    }

    public void setLogoView(View logoView) {
        this.logoView = logoView;
    }

    public View getLargeLogoView() {
        return largeLogoView;
    }

    public void setLargeLogoView(View largeLogoView) {
        this.largeLogoView = largeLogoView;
    }


    @Override
    public String toString() {
        return "Game{" +
                "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", totalSections=" + totalSections +
                ", levels=" + levels +
                ", colors=" + colors +
                ", sections=" + sections +
                ", percentage=" + percentage +
                ", color='" + color + '\'' +
                ", score=" + score +
                '}';
    }

    /**
     * Static nested, so Gson can create it without an enclosing Game. It holds both the section's
     * configuration from JSON and the progress in levelsList.
     */
    public static class Section {
        String name;
        public String getCategory() {
            return category;
        }
        private String category;


        /**
         * Read from the JSON key "levelEquivalence", one string per entry.
         */
        @SerializedName("levelEquivalence")
        private List<String> levels;
        @SerializedName("nLevels")
        int totalLevels;
        @SerializedName("trials")
        List<Integer> trials;
        /**
         * Written only by setScore and read only by toString; getScore computes from levelsList
         * instead.
         */
        private int score;

        private  List<Float> levelPulseAmplitude;
        @SerializedName("section_string_id")
        private String sectionStringId;

        @SerializedName("picName")
        private String unLockedLevelImage;

        public String getUnLockedLevelImage() {
            return unLockedLevelImage;
        }

        public void setUnLockedLevelImage(String unLockedLevelImage) {
            this.unLockedLevelImage = unLockedLevelImage;
        }

        /**
         * Per-level progress objects; getScore averages their scores.
         */
        private List<Level> levelsList;

        private List<String> initialPower;

        /**
         * Returns entry i of initialPower; an index outside the list throws
         * IndexOutOfBoundsException.
         */
        public String getInitialPower(int i) {
            return initialPower.get(i);
        }

        public String getBoostPower() {
            return boostPower;
        }

        private String boostPower;

        /**
         * levelSettings.get(i) is a table of rows [value, count], both held as integer strings.
         * The counts are added up row by row, and the first row whose running total is above level
         * supplies the value. With rows {"3","2"},{"5","4"}: levels 0–1 give 3, levels 2–5 give 5,
         * and level 9 runs past every row, so it falls back to the last row's value, 5. A
         * non-numeric cell throws NumberFormatException, and an empty table throws on index -1.
         */
        public int getLevelSetting(int i,int level){
            int total=0;
            for(int j=0;j<levelSettings.get(i).length;j++){
                total+=Integer.parseInt(levelSettings.get(i)[j][1]);
                if(level<total){
                    return Integer.parseInt(levelSettings.get(i)[j][0]);
                }
            }
            return Integer.parseInt(levelSettings.get(i)[levelSettings.get(i).length-1][0]);
        }

        public String getName() {
            return name;
        }

        /**
         * Resolves sectionStringId as a string resource name. On failure it reports the id and
         * package through AnalyticsHelper.logCrash and returns the raw sectionStringId; the
         * game-level lookup returns "" instead.
         */
        public String getLocalizedSectionName(Context context) {
            int ressourceId = context.getResources().getIdentifier(sectionStringId,
                    "string",context.getPackageName());
            try {
                return context.getResources().getString(ressourceId);
            }catch (Exception e){
                AnalyticsHelper.logCrash("SectionsFragment.java:330 getlocalizedseciotn name"+ressourceId+" "+
                        context.getPackageName());
                return sectionStringId;
            }
        }
        /**
         * Each element is a 2-D table that Gson reads from nested JSON arrays of strings;
         * getLevelSetting indexes it by section setting.
         */
        private List<String[][]> levelSettings;


        public List<String[][]> getLevelSettings() {
            return levelSettings;
        }



        public List<Float> getLevelPulseAmplitude() {
            return levelPulseAmplitude;
        }

        public void setLevelPulseAmplitude(List<Float> levelPulseAmplitude) {
            this.levelPulseAmplitude = levelPulseAmplitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getLevels() {
            return levels;
        }

        public void setLevels(List<String> levels) {
            this.levels = levels;
        }

        public int getTotalLevels() {
            return totalLevels;
        }

        public void setTotalLevels(int totalLevels) {
            this.totalLevels = totalLevels;
        }

        /**
         * Truncating integer average of the level scores, also logged under the tag "scored". A
         * null or empty levelsList returns 0. For example, levels scoring 100 and 66 give 166/2 =
         * 83.
         */
        public int getScore() {
            int total = 0;
            if(levelsList==null||levelsList.size()==0){
                return 0;
            }
            for(Level s : levelsList){
                total+=s.getScore();
            }
            Log.d("scored",total/levelsList.size()+"");
            return total/levelsList.size();
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<Level> getLevelsList() {
            return levelsList;
        }

        public void setLevelsList(List<Level> levelsList) {
            this.levelsList = levelsList;
        }

        public List<Integer> getTrials() {
            return trials;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "name='" + name + '\'' +
                    ", totalLevels=" + totalLevels +
                    ", score=" + score +
                    ", levels=" + levels +
                    '}';
        }

        /**
         * Progress for one level: how many trials it has and how many of them succeeded.
         */
        public static class Level {
            private int id;
            private int trials;
            private boolean lock;
            private int successfulTrials;

            public Level(int trials) {
                this.trials = trials;
            }
            /**
             * No-arg constructor that Gson or callers can use; all fields start at 0 or false.
             */
            public Level(){}

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTrials() {
                return trials;
            }

            public void setTrials(int trials) {
                this.trials = trials;
            }

            public boolean isLock() {
                return lock;
            }

            public void setLock(boolean lock) {
                this.lock = lock;
            }

            /**
             * Success percentage, truncated and capped at 100 because successfulTrials is clamped
             * to trials. For example, 2 of 3 gives 200/3 = 66, and 5 of 3 gives 100. trials == 0
             * returns 0 to avoid dividing by zero.
             */
            public int getScore() {
                if(trials==0){
                    return 0;
                }
                return (100 * Math.min(successfulTrials, trials)) / trials;
            }

            public int getSuccessfulTrials() {
                return successfulTrials;
            }

            public void setSuccessfulTrials(int successfulTrials) {
                this.successfulTrials = successfulTrials;
            }

        }
    }
}
