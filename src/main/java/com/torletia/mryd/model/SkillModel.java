package com.torletia.mryd.model;

/**
 * A skill a doctor can pick (key "skill").
 */
public class SkillModel {
    private String name;

    /**
     * Null until set, as the class gives no default.
     */
    public String getName() {
        return name;
    }
}
