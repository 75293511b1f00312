/*
 * Relic is the Room entity stored in the Relic table, one row per object, and its nested RelicDao
 * declares the queries for inserting rows, fetching by ID, filtering by type and grade, listing
 * distinct grades and counting rows. Room builds objects through the no-argument constructor and
 * the setters, while the full constructor serves direct construction. The nested RelicType enum
 * pairs names with int ids.
 */
package com.pm10.memorize_relic.logic.model;

import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Insert;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import java.util.List;

@Entity
public class Relic {

    /**
     * Primary key supplied by the caller, not generated, so inserting an ID that already exists
     * fails the insert.
     */
    @PrimaryKey
    @ColumnInfo(name = "ID")
    private int id;

    @ColumnInfo(name = "RelicType")
    private int relicType;

    @ColumnInfo(name = "Source")
    private String source;

    @ColumnInfo(name = "Content")
    private String content;

    @ColumnInfo(name = "Grade")
    private int grade;

    @ColumnInfo(name = "Lesson")
    private int lesson;

    @ColumnInfo(name = "Translate")
    private String translate;

    @ColumnInfo(name = "Virtue")
    private String virtue;

    /**
     * Stored as INTEGER 1 or 0; any nonzero value read back becomes true.
     */
    @ColumnInfo(name = "IsBookmark")
    private boolean bookmark;


    public Relic() {}

    /**
     * Ignored by Room, which uses the empty constructor plus setters instead.
     */
    @Ignore
    public Relic(int id, int relicType, String source, String content, int grade, int lesson, String translate, String virtue, boolean isBookmark) {
        this.id = id;
        this.relicType = relicType;
        this.source = source;
        this.content = content;
        this.grade = grade;
        this.lesson = lesson;
        this.translate = translate;
        this.virtue = virtue;
        this.bookmark = isBookmark;
    }

    public String getContent() {
        return content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getRelicType() {
        return relicType;
    }

    public void setRelicType(int relicType) {
        this.relicType = relicType;
    }

    public String getSource() {
        return source;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public int getLesson() {
        return lesson;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGrade() {
        return grade;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getVirtue() {
        return virtue;
    }

    public void setVirtue(String virtue) {
        this.virtue = virtue;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    @Dao
    public interface RelicDao{
        @Insert
        void insert(Relic relic);

        /**
         * Returns null when no row has the given ID.
         */
        @Query("SELECT * FROM Relic WHERE ID =:relicID")
        Relic getRelicById(int relicID);

        /**
         * SQLite matches column names without regard to case, so relicType and grade hit RelicType
         * and Grade; the result is an empty list, not null, when nothing matches.
         */
        @Query("SELECT * FROM Relic WHERE relicType =:relicType AND grade =:relicGrade")
        List<Relic> getRelicsByTypeAndGrade(int relicType, int relicGrade);

        /**
         * Each grade appears once, in no guaranteed order since the query has no ORDER BY.
         */
        @Query("SELECT DISTINCT Grade FROM Relic WHERE relicType =:relicType")
        List<Integer> getGrades(int relicType);

        @Query("SELECT COUNT(*) FROM Relic")
        int getCount();

    }


    public enum RelicType{
        BAYAN(1),MONAJAT(2),All(0);

        private int id;

        RelicType(int id) {
            this.id =id;
        }

        public int getId() {
            return id;
        }
    }

}
