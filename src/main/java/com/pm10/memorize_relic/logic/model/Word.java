/*
 * Word pairs an id with its text, both settable, and carries its own list of punctuation strings.
 */
package com.pm10.memorize_relic.logic.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Word {

    public Word() {
    }

    private int id;

    private String text;

    public int getId() {
        return id;
    }

    public String getText(){
        return text;
    }

    public void setId(int id){
        this.id = id;
    }

    public Word(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public void setText(String text){
        this.text = text;
    }

    /**
     * Each Word gets its own mutable copy of this list, so changing one instance's list leaves the
     * others untouched.
     */
    public final List<String> punctuation = new ArrayList<>(Arrays.asList("...", "،", " ","."));

}
