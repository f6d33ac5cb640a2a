/*
 * Builds the value sets for Media rows and composes every media listing from one SELECT:
 * mediaListSql, then an extra AND clause, then the type clause, then orderSql. Placeholders are
 * filled by position, so queryMedia always binds the card key first, then the caller's arguments,
 * then the type pattern that typeClause appends. dateClause turns date phrases into clauses with
 * the help of NaturalDateParser. Every query returns an open Cursor that the caller must close.
 */
package com.ta.voicetag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ta.voicetag.cache.NaturalDateParser;
import com.ta.voicetag.main.CaptureMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per imported image or video; media_path is UNIQUE. The media lists join each row with its
 * current keyword (keyword_former_flag 0) and are scoped to one card's sdcard_id.
 */
public class MediaDatabase extends BaseDatabase {

    protected static final String tableName = "Media";

    /**
     * Matched with contains() against MIME types ("image/jpeg", "image/*") and used as the camera's
     * own type names.
     */
    public static final String imageType = "image";
    public static final String videoType = "video";

    /**
     * The LEFT JOIN keeps media that have no current keyword, with NULL keyword columns, and
     * repeats a media row once for each current keyword it has; the trailing space lets AND
     * clauses be appended directly.
     */
    private static final String mediaListSql =
            "SELECT Media._id AS alias_media_id, Media.media_path, keywords.keyword_id, keywords.keyword_text,"
                    + " Media.media_thumb_id, Media.thumb_path, Media.media_type, Media.date_tag_integer,"
                    + " Media.media_timestamp, Media.date_tag_ms, Media.date_tag_text, Media.date_tag_type,"
                    + " Media.media_latitude, Media.media_longitude, Media.media_geo_tag_loc"
                    + " FROM Media LEFT JOIN keywords ON keywords._id = Media._id AND keywords.keyword_former_flag = 0"
                    + " WHERE Media.sdcard_id = ? ";
    /**
     * Oldest media_timestamp comes first, and _id orders rows that share a timestamp.
     */
    private static final String orderSql = " ORDER BY Media.media_timestamp, Media._id";

    public MediaDatabase(Context context) {
        super(context);
    }

    /**
     * id is not stored: _id is the autoincrement key.
     */
    public ContentValues buildMediaValues(DateTagMode dateTagType, long dateTagInteger, long dateTagMs, String dateTagText,
            int id, int mediaId, String mediaPath, int mediaThumbId, long mediaTimestamp, String mediaType,
            String mediaDirPath, String thumbPath, String sdcardId, long mediaDateAdded, Double latitude,
            Double longitude, String geoTagLoc) {
        // mediaId goes to media_id, separate from the _id key. The enum is stored by name(), so
        // renaming a DateTagMode constant would stop existing rows from matching it.
        ContentValues values = new ContentValues();
        values.put("date_tag_type", dateTagType.name());
        values.put("date_tag_integer", dateTagInteger);
        values.put("date_tag_ms", dateTagMs);
        // A null latitude or longitude is stored as SQL NULL.
        values.put("media_longitude", longitude);
        values.put("media_latitude", latitude);
        values.put("media_date_added", mediaDateAdded);
        values.put("date_tag_text", dateTagText);
        values.put("media_geo_tag_loc", geoTagLoc);
        values.put("thumb_path", thumbPath);
        values.put("media_thumb_id", mediaThumbId);
        values.put("media_id", mediaId);
        values.put("media_path", mediaPath);
        values.put("sdcard_id", sdcardId);
        values.put("media_timestamp", mediaTimestamp);
        values.put("media_type", mediaType);
        values.put("media_dir_path", mediaDirPath);
        return values;
    }

    /**
     * Throws SQLiteConstraintException for a media_path already stored.
     */
    public long insertMedia(ContentValues values) {
        // Returns the new row's _id.
        return database.insertOrThrow(tableName, null, values);
    }

    public ContentValues buildDateValues(DateTagMode dateTagType, long dayNumber, long dateMs, String spokenDate) {
        // Holds only the four date columns, so updateById with these values changes the date tag
        // and leaves the rest of the row as it is.
        ContentValues values = new ContentValues();
        values.put("date_tag_type", dateTagType.name());
        values.put("date_tag_integer", dayNumber);
        values.put("date_tag_ms", dateMs);
        values.put("date_tag_text", spokenDate);
        return values;
    }

    public int updateById(ContentValues values, String id) {
        // Returns the number of rows changed: 1 for an existing _id and 0 for an unknown one.
        return database.update(tableName, values, "_id = ?", new String[] { id });
    }

    /**
     * Removes the keyword rows too, since the cascade is not on for this connection.
     */
    public boolean deleteById(int id) {
        // Keyword rows are deleted first. The result is true only when a Media row was removed,
        // whatever happened to the keywords.
        database.delete("keywords", "_id = ?", new String[] { String.valueOf(id) });
        return database.delete(tableName, "_id = ?", new String[] { String.valueOf(id) }) > 0;
    }

    public Cursor getMaxId() {
        // Always returns one row; its _id is NULL when the table is empty.
        return database.rawQuery("SELECT MAX( _id ) AS _id FROM Media", null);
    }

    public Cursor queryDistinctLocations() {
        // Returns each location once. The filter drops empty strings, and it drops NULL locations
        // too, since NULL <> '' is not true.
        return database.query(true, tableName, new String[] { "media_geo_tag_loc" }, "media_geo_tag_loc <> ''", null, null, null, null, null);
    }

    public Cursor queryKeywordsBySdcard(String sdcardKey) {
        // Returns every keyword row of the card's media, earlier keywords included, because
        // keyword_former_flag is not filtered here.
        return database.rawQuery("SELECT keywords.* FROM keywords JOIN Media ON keywords._id = Media._id WHERE Media.sdcard_id = ?",
                new String[] { sdcardKey });
    }

    /**
     * One row per folder; the bare columns come from the folder's lowest _id. dir_is_visible is NULL
     * for a folder without a Directory row yet.
     */
    public Cursor queryDirectories(String sdcardKey, CaptureMode mode) {
        // The card key is added first because its placeholder comes before the one typeClause may
        // add.
        List<String> args = new ArrayList<String>();
        args.add(sdcardKey);
        return database.rawQuery("SELECT Media.media_dir_path, Media.media_path, MIN( Media._id ) AS _id, Media.media_thumb_id,"
                + " Media.thumb_path, Media.media_type, Directory.dir_is_visible"
                + " FROM Media LEFT JOIN Directory ON Directory.dir_path = Media.media_dir_path AND Directory.sdcard_id = Media.sdcard_id"
                + " WHERE Media.sdcard_id = ? " + typeClause(mode, args) + " GROUP BY Media.media_dir_path",
                args.toArray(new String[args.size()]));
    }

    public Cursor queryDirectoryMedia(String dirPath, String sdcardKey, CaptureMode mode) {
        return queryMedia("AND Media.media_dir_path = ? ", new String[] { dirPath }, sdcardKey, mode);
    }

    public Cursor queryVisibleMedia(String sdcardKey, CaptureMode mode) {
        // Drops folders whose Directory row on this card has dir_is_visible = 1 and keeps folders
        // with no such row. The card key is bound twice: once here for the subquery, and once in
        // front of it by queryMedia.
        return queryMedia("AND Media.media_dir_path NOT IN ( SELECT dir_path FROM Directory WHERE dir_is_visible = 1 AND sdcard_id = ? ) ",
                new String[] { sdcardKey }, sdcardKey, mode);
    }

    public Cursor queryKeywordOnly(String text, String sdcardKey, CaptureMode mode) {
        // The text is trimmed and wrapped in %, so "cat " matches any keyword containing "cat"; a
        // % or _ typed in the text acts as a wildcard.
        return queryMedia("AND keywords.keyword_text LIKE ? ", new String[] { "%" + text.trim() + "%" }, sdcardKey, mode);
    }

    public Cursor queryLocationSearch(String text, String sdcardKey, CaptureMode mode) {
        return queryMedia("AND Media.media_geo_tag_loc LIKE ? ", new String[] { "%" + text.trim() + "%" }, sdcardKey, mode);
    }

    public Cursor queryDateSearch(String phrase, String sdcardKey, CaptureMode mode) {
        List<String> args = new ArrayList<String>();
        String where = "AND " + dateClause(phrase, args);
        return queryMedia(where, args.toArray(new String[args.size()]), sdcardKey, mode);
    }

    /**
     * Keyword or location, narrowed by the date phrase when there is one.
     */
    public Cursor queryKeywordSearch(String keyword, String location, String date, String sdcardKey, CaptureMode mode) {
        // Keyword and location share one OR group, and a null or blank date adds no date
        // condition.
        List<String> args = new ArrayList<String>();
        args.add("%" + keyword.trim() + "%");
        args.add("%" + location.trim() + "%");
        String where = "AND ( keywords.keyword_text LIKE ? OR Media.media_geo_tag_loc LIKE ? ) ";
        if (date != null && date.trim().length() > 0) {
            where += "AND " + dateClause(date, args);
        }
        return queryMedia(where, args.toArray(new String[args.size()]), sdcardKey, mode);
    }

    private Cursor queryMedia(String where, String[] whereArgs, String sdcardKey, CaptureMode mode) {
        // For example, a keyword search for "cat" and "park" in IMAGE mode binds [card key, %cat%,
        // %park%, %image%], matching the placeholders from left to right.
        List<String> args = new ArrayList<String>();
        args.add(sdcardKey);
        for (String arg : whereArgs) {
            args.add(arg);
        }
        String type = typeClause(mode, args);
        return database.rawQuery(mediaListSql + where + type + orderSql, args.toArray(new String[args.size()]));
    }

    private String typeClause(CaptureMode mode, List<String> args) {
        // Appends its argument to args and returns the clause, so it must run after every other
        // argument is added because its placeholder comes last. Any mode other than IMAGE or
        // VIDEO, null included, adds no filter.
        if (mode == CaptureMode.IMAGE) {
            args.add("%" + imageType + "%");
        } else if (mode == CaptureMode.VIDEO) {
            args.add("%" + videoType + "%");
        } else {
            return "";
        }
        return "AND Media.media_type LIKE ? ";
    }

    /**
     * NaturalDateParser gives "from,to" in ms, a spoken date as formatSpokenDate stores it in
     * date_tag_text, or month names and a year ("june july august 2012"); an unknown phrase is
     * searched by its own words (e.g. "January"). Month words are alternatives, a year must match.
     */
    private String dateClause(String phrase, List<String> args) {
        String date = NaturalDateParser.getInstance().parse(phrase.trim());
        if (date == null) {
            date = phrase.trim();
        }
        // Two signed integers joined by a comma become an inclusive ms range; for example,
        // "100,200" binds 100 and 200 to BETWEEN.
        if (date.matches("-?\\d+,-?\\d+")) {
            String[] range = date.split(",");
            args.add(range[0]);
            args.add(range[1]);
            return "Media.date_tag_ms BETWEEN ? AND ? ";
        }
        // A result that starts with a space is compared whole against date_tag_text, the leading
        // space included.
        if (date.startsWith(" ")) {
            args.add(date);
            return "Media.date_tag_text = ? ";
        }
        List<String> words = new ArrayList<String>();
        List<String> years = new ArrayList<String>();
        // Four-digit tokens are taken as years and every other token as a month word; each becomes
        // a %token% pattern.
        for (String word : date.trim().split("\\s+")) {
            (word.matches("\\d{4}") ? years : words).add("%" + word + "%");
        }
        // Starting the group with 0 keeps it false until a word matches, and starting it with 1
        // makes it true when there are no words. For example, "june july 2012" gives ( 0 OR LIKE
        // %june% OR LIKE %july% ) AND LIKE %2012%.
        StringBuilder clause = new StringBuilder(words.isEmpty() ? "( 1 " : "( 0 ");
        for (int i = 0; i < words.size(); i++) {
            clause.append("OR Media.date_tag_text LIKE ? ");
        }
        clause.append(") ");
        for (int i = 0; i < years.size(); i++) {
            clause.append("AND Media.date_tag_text LIKE ? ");
        }
        // Words are added before years, the same order as their placeholders.
        args.addAll(words);
        args.addAll(years);
        return clause.toString();
    }
}
