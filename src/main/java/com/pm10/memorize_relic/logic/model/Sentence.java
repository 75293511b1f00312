/*
 * Sentence is a plain holder of an id, lesson number, text and bookmark flag; only the bookmark
 * can change after construction, and the three-argument constructor starts it unbookmarked.
 */
package com.pm10.memorize_relic.logic.model;

public class Sentence {

    private int id;
    private int lesson;

    private boolean isBookmarked;
    private String text;

    public Sentence() {

    }

    public int getLesson() {
        return lesson;
    }


    public String getText(){
        return text;
    }

    public int getId() {
        return id;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public Sentence(int id, int lesson, String text) {
        this.id = id;
        this.lesson = lesson;
        this.text = text;
        isBookmarked = false;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }
}
