/*
 * Reads an XML resource of level elements into Level objects. The constructor parses the resource
 * in one pass, unless the context is a SettingsActivity. In that case levels stays empty, getLevel
 * returns null, and getLevelCount parses the resource again to count level start tags. The parser
 * field is replaced by each method that opens the resource.
 */
package com.dratania.fraction.levels;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.dratania.fraction.activity.SettingsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LevelsLoader {
    private final List<Level> levels;
    private XmlPullParser parser;

    public LevelsLoader(Context m, int levelsXmL) {
        levels = new ArrayList<>();
        XmlResourceParser xml = m.getResources().getXml(levelsXmL);
        parser = xml;
        try {
            if (!(m instanceof SettingsActivity)) {
                loadLevels();
            }
        } finally {
            // Closed even when parsing throws an unchecked exception.
            xml.close();
        }
    }

    /**
     * An index past the end gives the last level, so 3 levels and index 5 give index 2. The index
     * must not be negative.
     */
    public Level getLevel(int level) {
        if (level < levels.size()) {
            return levels.get(level);
        } else if (!levels.isEmpty()) {
            return levels.get(levels.size() - 1);
        } else
            return null;
    }

    /**
     * Returns the loaded count when there is one. Otherwise it counts level start tags in the
     * given resource, and returns 0 if parsing fails.
     */
    public int getLevelCount(Context m, int levelsXmL) {
        if (!levels.isEmpty()) return levels.size();
        XmlResourceParser xml = m.getResources().getXml(levelsXmL);
        parser = xml;
        int levelsCount = 0;
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("level")) {
                        levelsCount++;
                    }
                }
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            xml.close();
        }
        return levelsCount;
    }

    /**
     * A level start tag begins a new Level, and its end tag adds it to levels. Number, ex and
     * condition tags before the first level hit a null level, and those between levels go to the
     * previous one. Attributes are read by position: for number, the first is the variable name
     * and the second the formula. On a parse error, the levels read so far are kept.
     */
    private void loadLevels() {
        try {
            Level level = null;
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        switch (parser.getName()) {
                            case "level":
                                level = new Level();
                                break;
                            case "number":
                                level.addNumberExpression(parser.getAttributeValue(0),parser.getAttributeValue(1));
                                break;
                            case "ex":
                                level.addLevelExpression(parser.getAttributeValue(0));
                                break;
                            case "condition":
                                level.setLevelConditions(parser.getAttributeValue(0));
                                break;
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("level"))
                            levels.add(level);
                        break;
                }
                parser.next();
            }



        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }

}
