/*
 * Holds three string fields for one teacher image, each read and written by a plain getter and
 * setter with no checks.
 */
package com.telrivo.helper.home.bean;

public class TeacherImgBean {
    /**
     * Kept as a String rather than a boolean, so any flag value arrives as text and is not parsed
     * here.
     */
    private String is_assignment;
    private String path;
    private String old_name;

    public String getIs_assignment() {
        return is_assignment;
    }

    public void setIs_assignment(String is_assignment) {
        this.is_assignment = is_assignment;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }
}
