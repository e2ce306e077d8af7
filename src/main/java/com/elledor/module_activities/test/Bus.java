/*
 * Simple holder of a name and a number, each set by its own constructor, so whichever value the
 * chosen constructor does not set stays at its default, null or 0.
 */
package com.elledor.module_activities.test;

import javax.inject.Inject;

public class Bus {

    private int number;
    private String name;

    @Inject
    public Bus(String Name){
        this.name = Name;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public Bus(int number) {
        this.number = number;

    }

}
